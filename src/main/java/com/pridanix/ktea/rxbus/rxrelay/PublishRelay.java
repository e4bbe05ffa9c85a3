/*
 * Fans values out through a copy-on-write list of Subscription entries. subscribeActual adds an
 * entry only after the observer's onSubscribe returns, and dispose removes it. accept walks a
 * snapshot of the list, so an observer added or removed during an emission does not change who
 * gets the value being emitted.
 */
package com.pridanix.ktea.rxbus.rxrelay;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Delivers each accepted value to the observers subscribed at that moment. */
public final class PublishRelay<T> extends Relay<T> {

    private final CopyOnWriteArrayList<Subscription<T>> subscriptions = new CopyOnWriteArrayList<>();

    public static <T> PublishRelay<T> create() {
        return new PublishRelay<T>();
    }

    private PublishRelay() {
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Subscription<T> subscription = new Subscription<T>(observer, this);
        // onSubscribe runs before the add, so an observer that disposes inside it is never listed
        // and never receives a value.
        observer.onSubscribe(subscription);
        if (!subscription.isDisposed()) {
            subscriptions.add(subscription);
        }
    }

    @Override
    public void accept(T value) {
        // Null is rejected before any observer is reached.
        if (value == null) throw new NullPointerException("value == null");
        for (Subscription<T> s : subscriptions) {
            // An entry disposed after the snapshot was taken is still skipped here.
            if (!s.isDisposed()) s.observer.onNext(value);
        }
    }

    @Override
    public boolean hasObservers() {
        return !subscriptions.isEmpty();
    }

    /**
     * The AtomicBoolean holds the disposed flag; compareAndSet lets only the first dispose call
     * remove the entry, so repeated or concurrent calls remove it once.
     */
    static final class Subscription<T> extends AtomicBoolean implements Disposable {
        final Observer<? super T> observer;
        final PublishRelay<T> parent;

        Subscription(Observer<? super T> observer, PublishRelay<T> parent) {
            this.observer = observer;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            if (compareAndSet(false, true)) parent.subscriptions.remove(this);
        }

        @Override
        public boolean isDisposed() {
            return get();
        }
    }
}
