/*
 * Measures a view with no size limit in either direction and returns the width and height it
 * wants, which works before the view has been laid out.
 */
package com.cyvano.aries.utils;

import android.view.View;

/**
 * 测量还没有显示的 View 的大小
 */
public class MeasureTempViewUtils {

    /**
     * 以不限大小的方式测量 view，返回 {宽, 高}（像素）
     */
    public static int[] measureView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
