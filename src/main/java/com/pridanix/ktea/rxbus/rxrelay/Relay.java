/*
 * Base for the relays: subclasses supply accept and hasObservers, and toSerialized wraps any relay
 * so that concurrent accept calls reach it one at a time.
 */
package com.pridanix.ktea.rxbus.rxrelay;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/** An Observable that is also a Consumer: each accepted value goes to the current observers. */
public abstract class Relay<T> extends Observable<T> implements Consumer<T> {

    @Override
    public abstract void accept(T value);

    public abstract boolean hasObservers();

    /** A relay whose accept may be called from several threads at once. */
    public final Relay<T> toSerialized() {
        // An already serialized relay is returned as is, so wrapping never nests.
        if (this instanceof SerializedRelay) {
            return this;
        }
        return new SerializedRelay<T>(this);
    }
}
