/*
 * Base class for the spacing strategies. It keeps the horizontal and vertical gap sizes, an
 * optional solid-colour divider and the start position, and leaves offset calculation and drawing
 * to subclasses. SpacesItemDecoration builds one, calls setPosition, and then forwards its onDraw
 * and getItemOffsets calls to it.
 */
package com.aries.common.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线委托基类：按 LayoutManager 类型由子类计算间距并绘制分割线
 */
public abstract class SpacesItemDecorationEntrust {

    protected int leftRight;
    protected int topBottom;
    /**
     * 颜色为 0 时不绘制，只留间距
     */
    protected Drawable mDivider;
    /**
     * 从第几行（列表为第几项）起在前面留间距，默认 1：首行不留
     */
    protected int position = 1;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // Colour 0 leaves mDivider null, and LinearEntrust checks for that before drawing. 0 is
        // also fully transparent black, so it cannot act as a visible divider colour anyway.
        if (mColor != 0) {
            mDivider = new ColorDrawable(mColor);
        }
    }

    /**
     * No range check: with 0, every item, including the first, gets a gap.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);

    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
