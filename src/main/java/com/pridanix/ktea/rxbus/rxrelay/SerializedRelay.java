/*
 * Wraps another relay. Subscriptions go straight to actual, while accept coordinates callers
 * through this object's monitor, guarding the emitting flag and the queue together.
 */
package com.pridanix.ktea.rxbus.rxrelay;

import io.reactivex.Observer;

/**
 * Lets one thread emit at a time: values accepted while another thread emits are queued in an
 * AppendOnlyLinkedArrayList and emitted, in order, by that thread before it lets go.
 */
final class SerializedRelay<T> extends Relay<T> {

    private final Relay<T> actual;
    private boolean emitting;
    private AppendOnlyLinkedArrayList<T> queue;

    SerializedRelay(Relay<T> actual) {
        this.actual = actual;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        actual.subscribe(observer);
    }

    @Override
    public void accept(T value) {
        // The lock covers only the flag and the queue; actual.accept runs outside it, so observers
        // are called without the lock held.
        synchronized (this) {
            if (emitting) {
                if (queue == null) queue = new AppendOnlyLinkedArrayList<T>(4);
                queue.add(value);
                return;
            }
            emitting = true;
        }
        actual.accept(value);
        // Drains until the queue is found null under the lock, and emitting is cleared only then,
        // so no queued value is left behind. For example, thread A emits v1 while B queues v2; A's
        // next pass takes [v2] and emits it, then finds null and stops.
        for (;;) {
            AppendOnlyLinkedArrayList<T> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                // Swapping in null gives later callers a fresh queue while this batch is emitted
                // outside the lock.
                queue = null;
            }
            q.accept(actual);
        }
    }

    @Override
    public boolean hasObservers() {
        return actual.hasObservers();
    }
}
