/*
 * Splits a packed ARGB int into an {r, g, b} array, dropping alpha, and packs such an array back
 * as opaque.
 */
package com.dordenex.tcc.util;

public class ColorUtil {

    public static int[] colorToArray(int color) {
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = (color) & 0xff;
        return new int[] {r, g, b};
    }

    public static int arrayToColor(int[] rgb) {
        int a = 0xff;
        // Components are not masked, so each must be 0–255; {255,128,0} gives 0xFFFF8000.
        return (a << 24) | (rgb[0] << 16) | (rgb[1] << 8) | rgb[2];
    }

}
