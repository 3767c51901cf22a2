package com.ralnoren.mylibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting.
 */
public class MathUtils {
    /** Two decimals, rounded half up: 1.234 gives "1.23", 2 gives "2.00". */
    public static String doubleToStringWith2(double value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** True when the value has no fraction, e.g. 30.0. */
    public static boolean isIntegerValue(double value) {
        return value == Math.rint(value) && !Double.isInfinite(value);
    }
}
