package com.ib.support.indicator;

import com.ib.jolt.ref.DoubleUtils;

/**
 * Number checks of the indicator bounds ({@link Range2}).
 */
public final class DoubleUtil {
    /** Switches the bound checks to the lower bound only; plain default off. */
    public static boolean controlFlag;

    private DoubleUtil() {
    }

    /** A usable bound: not NaN, not infinite and not the Double.MAX_VALUE "unset" marker. */
    public static boolean isValid(double value) {
        return DoubleUtils.isValid(value);
    }
}
