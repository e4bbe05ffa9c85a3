/*
 * String-in, string-out decimal arithmetic: every argument goes through value(), and the result is
 * rounded to the caller's scale and printed without exponent notation.
 */
package com.elvora.lifeserve.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact arithmetic on decimal strings such as prices; null or blank counts as 0. */
public final class BigDecimalUtils {

    private BigDecimalUtils() {
    }

    /** a × b, rounded half-up to {@code scale} decimals, e.g. mul("19.9", "3", 2) = "59.70". */
    public static String mul(String a, String b, int scale) {
        // HALF_UP rounds a trailing 5 away from zero, so mul("0.125", "1", 2) gives "0.13".
        return value(a).multiply(value(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** a − b, rounded half-up to {@code scale} decimals, e.g. sub("59.70", "10", 2) = "49.70". */
    public static String sub(String a, String b, int scale) {
        return value(a).subtract(value(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** True when a ≥ b. */
    public static boolean compare(String a, String b) {
        // compareTo ignores scale, so compare("2.0", "2.00") is true.
        return value(a).compareTo(value(b)) >= 0;
    }

    private static BigDecimal value(String s) {
        // Text that is not a number throws NumberFormatException.
        return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }
}
