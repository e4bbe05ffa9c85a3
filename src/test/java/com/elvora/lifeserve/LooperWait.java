/*
 * Polls the paused main looper against wall time. untilTrue runs every posted task and then tests
 * a condition, while settle advances the looper clock; both sleep briefly so background threads
 * can post their results.
 */
package com.elvora.lifeserve;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work done on other threads that posts back to the (paused) main looper. */
public final class LooperWait {
    private LooperWait() {}

    public static void untilTrue(BooleanSupplier done) {
        // Gives up after ten seconds of wall time with an AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The check runs after idle, so a result posted back during this pass is already seen.
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the work already under way (replies, delayed posts) land for a while. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Each pass advances the looper clock 50 ms and runs delayed posts due by then.
            // settle(100) takes about ten passes of at least 10 ms each, so the clock can move
            // several hundred ms.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
