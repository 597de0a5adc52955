/*
 * Besides the data it displays, each bar holds pixel bounds that VerticalColumnarGraphView writes
 * during every onDraw. The same view reads those bounds back to hit-test taps. So the bounds
 * reflect the last draw and are all zero before the first one.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget.barchart;

import android.graphics.RectF;

/**
 * 柱状图的一根柱子:颜色、高度比例(0~1)、顶部显示的值、标签,以及绘制时算出的位置。
 */
public class ColumnarItem {
    private int color;
    private float ratio;
    private String value;
    private String label;
    private float left;
    private float top;
    private float right;
    private float bottom;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getRatio() {
        return ratio;
    }

    /**
     * The ratio is not clamped: onDraw multiplies it by the plot height, so 0.5 on a 200 px plot
     * gives a 100 px bar, and values outside 0..1 are drawn as given.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        this.right = right;
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    /** 把柱子的位置写进 rectF */
    public void initRectF(RectF rectF) {
        rectF.set(left, top, right, bottom);
    }
}
