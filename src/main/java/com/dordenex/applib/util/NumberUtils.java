/*
 * Formats a float or double to a fixed number of decimal places with half-up rounding, returning
 * plain digits with no exponent.
 */
package com.dordenex.applib.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberUtils {

    /**
     * 保留 fractionDigits 位小数（四舍五入）
     */
    public static String format(float value, int fractionDigits) {
        // String.valueOf gives the shortest decimal text, so 2.675f becomes 2.68 at two places
        // rather than rounding its binary expansion.
        return new BigDecimal(String.valueOf(value)).setScale(fractionDigits, RoundingMode.HALF_UP).toPlainString();
    }

    public static String format(double value, int fractionDigits) {
        return new BigDecimal(String.valueOf(value)).setScale(fractionDigits, RoundingMode.HALF_UP).toPlainString();
    }
}
