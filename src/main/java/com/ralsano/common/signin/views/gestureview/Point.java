package com.ralsano.common.signin.views.gestureview;

/**
 * 手势控件的一个节点: its centre and its index in the 3x3 grid (0 at the top left).
 */
public class Point {
    public float x;
    public float y;
    public int index;

    public Point(float x, float y, int index) {
        this.x = x;
        this.y = y;
        this.index = index;
    }
}
