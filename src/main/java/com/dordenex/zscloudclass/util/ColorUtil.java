/*
 * Converts between packed ARGB ints and [red, green, blue] arrays; packing always sets alpha to
 * opaque.
 */
package com.dordenex.zscloudclass.util;

/**
 * Description 色值工具类
 */
public class ColorUtil {
    public static int arrayToColor(int[] colorArray) {
        // E.g. {255, 128, 0} packs to 0xFFFF8000; values above 255 spill into the next channel.
        int red = colorArray[0] << 16;
        int green = colorArray[1] << 8;
        int blue = colorArray[2];
        int alpha = 0b11111111 << 24;
        return alpha | red | green | blue;
    }

    public static int[] colorToArray(int color) {
        // Alpha is dropped: 0xFFFF8000 gives {255, 128, 0}.
        int red = color >> 16 & 0xff;
        int green = color >> 8 & 0xff;
        int blue = color & 0xff;


        return new int[]{red,green,blue};

    }
}
