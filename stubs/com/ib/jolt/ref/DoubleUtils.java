// Stand-in for the maker's reference-data library (com.ib.jolt), which can't be had:
// only the members the project calls, written from its callers.
package com.ib.jolt.ref;

public class DoubleUtils {
    /** True for a usable number: not NaN, not infinite and not the Double.MAX_VALUE "unset" marker. */
    public static boolean isValid(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value) && value != Double.MAX_VALUE;
    }
}
