/*
 * Converts the geometry between points into angles and tests whether a point lies inside a circle.
 * getDegrees picks a quadrant by comparing the end point with the start point. It then adds or
 * subtracts an acute angle from switchDegrees, which delegates to MathUtil.pointTotoDegrees.
 */
package com.ralsano.common.signin.views.gestureview;

public class LockUtil {

    /**
     * @param y1 直角三角形对边
     * @param x1 直角三角形底边
     * @return 角度
     */
    public static float switchDegrees(float y1, float x1) {
        // The opposite side is passed first, so the result is atan2(y1, x1) in degrees; with the
        // non-negative lengths that getDegrees supplies, it stays between 0 and 90.
        double degree = MathUtil.pointTotoDegrees(y1, x1);
        float degrees = (float) (degree);
        return degrees;
    }

    /**
     * 根据线的起点和终点得到线相当于x轴的角度
     *
     * @param p1 起点
     * @param p2 终点
     * @return 角度
     */
    public static float getDegrees(Point p1, Point p2) {
        float src_x = p1.x;
        float src_y = p1.y;
        float dst_x = p2.x;
        float dst_y = p2.y;
        // Identical points match neither inner branch of the first test and fall through to return
        // this 0.
        float degrees = 0.0f;

        if (dst_x == src_x) {
            if (dst_y > src_y) {
                degrees = 90.0f;
                return degrees;
            } else if (dst_y < src_y) {
                degrees = 270.0f;
                return degrees;
            }
        } else if (dst_y == src_y) {
            if (dst_x > src_x) {
                degrees = 0.0f;
                return degrees;
            } else if (dst_x < src_x) {
                degrees = 180.0f;
                return degrees;
            }
        } else if (dst_x > src_x) {
            if (dst_y > src_y) {
                // In this quadrant the acute angle is measured from the x axis, so (0,0) to (1,1)
                // gives 0 + 45 = 45.
                degrees = 0.0f + switchDegrees(Math.abs(dst_y - src_y), Math.abs(dst_x - src_x));
                return degrees;
            } else if (dst_y < src_y) {
                degrees = 360.0f - switchDegrees(Math.abs(dst_y - src_y), Math.abs(dst_x - src_x));
                return degrees;
            }
        } else if (dst_x < src_x) {
            if (dst_y > src_y) {
                // Here the acute angle is measured from the y axis instead, so (0,0) to (-1,1)
                // gives 90 + 45 = 135.
                degrees = 90.0f + switchDegrees(Math.abs(dst_x - src_x), Math.abs(dst_y - src_y));
                return degrees;
            } else if (dst_y < src_y) {
                degrees = 270.0f - switchDegrees(Math.abs(dst_x - src_x), Math.abs(dst_y - src_y));
                return degrees;
            }
        }
        return degrees;
    }

    /**
     * 判断某一点是否在我们规定的圆里面  (sx-x)²+(sy-y)² < r²
     *
     * @param sx 圆心x
     * @param sy 圆心y
     * @param s  半径
     */
    public static boolean checkInRound(float sx, float sy, float s, float ex, float ey) {
        double xie = Math.sqrt((sx - ex) * (sx - ex) + (sy - ey)
                * (sy - ey));
        // The comparison is strict, so a point exactly on the circle counts as outside: centre
        // (0,0), s = 5 and point (3,4) give a distance of 5, which is not less than 5, so the
        // result is false.
        if (xie < s) {
            return true;
        }
        return false;

    }
}
