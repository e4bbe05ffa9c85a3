/*
 * Static time helper; getSystemTime returns wall-clock epoch milliseconds, which move when the
 * device clock is changed.
 */
package com.elvora.lifeserve.utils;

/** Date and time helpers. */
public final class DateUtils {

    private DateUtils() {
    }

    /** Current time in epoch milliseconds. */
    public static long getSystemTime() {
        return System.currentTimeMillis();
    }
}
