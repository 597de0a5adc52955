/*
 * Small math helpers for the gesture view: the distance between two points, a two-argument
 * arctangent in degrees, and a measure-spec resolver that falls back to a fixed size of 400.
 */
package com.ralsano.common.signin.views.gestureview;

import android.view.View;

public class MathUtil {

    /**
     * 先判断两点的坐标距离
     */
    public static double distance(double x1, double y1, double x2, double y2) {

        //两点x轴距离平方与y轴距离平方之和再开根号
        return Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2) * Math.abs(y1 - y2));

    }


    /**
     * 坐标轴点换算角度
     *
     * @param x x轴点
     * @param y y轴点
     * @return 角度
     */
    public static double pointTotoDegrees(double x, double y) {

        // The result ranges from -180 to 180, and the first argument is the vertical component.
        return Math.toDegrees(Math.atan2(x, y));

    }

    //改变size
    public static int measure(int measureSpec) {
        int result = 0;
        int specMode = View.MeasureSpec.getMode(measureSpec);//获得测量模式
        int specSize = View.MeasureSpec.getSize(measureSpec);
        // AT_MOST 300 yields 300, AT_MOST 600 yields 400, and UNSPECIFIED yields 400.
        final int desiredSize = 400;//x,x轴,y轴最小长度通过此值调节

        if (specMode == View.MeasureSpec.EXACTLY) {//精确
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {//模糊至多

            result = Math.min(specSize, desiredSize);
        } else {
            result = desiredSize;
        }
        return result;
    }
}
