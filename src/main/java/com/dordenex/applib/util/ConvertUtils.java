/*
 * Converts dp and sp to pixels with the app's display density, adding 0.5 before truncating. For
 * example, 10dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.dordenex.applib.util;

public class ConvertUtils {

    public static int dp2px(float dpValue) {
        float scale = Utils.getApp().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        float fontScale = Utils.getApp().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
