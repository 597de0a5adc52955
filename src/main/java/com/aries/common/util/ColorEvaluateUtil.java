/*
 * Blends two ARGB colours by splitting each into four 8-bit channels, interpolating each channel
 * on its own, and packing them back together.
 */
package com.aries.common.util;

/**
 * 两种颜色之间按比例取色（ARGB 各通道线性插值）
 */
public class ColorEvaluateUtil {

    /**
     * @param fraction   0 为 startValue，1 为 endValue
     * @param startValue 起始颜色
     * @param endValue   结束颜色
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // Each step is truncated toward zero. Fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives 127
        // in each colour channel, so the result is 0xFF7F7F7F.
        return ((startA + (int) (fraction * (endA - startA))) << 24)
                | ((startR + (int) (fraction * (endR - startR))) << 16)
                | ((startG + (int) (fraction * (endG - startG))) << 8)
                | (startB + (int) (fraction * (endB - startB)));
    }
}
