package com.aries.common.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 间距/分割线，按 LayoutManager 选择委托：
 * GridLayoutManager 用 GridEntrust（type 为 1 时用 GridJustSpacingEntrust，只留间距），其他用 LinearEntrust
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    private final int mColor;
    private final int type;
    private SpacesItemDecorationEntrust mEntrust;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this(leftRight, topBottom, 0, 0);
    }

    public SpacesItemDecoration(int leftRight, int topBottom, int mColor) {
        this(leftRight, topBottom, mColor, 0);
    }

    /**
     * @param type 1：网格只留间距
     */
    public SpacesItemDecoration(int leftRight, int topBottom, int mColor, int type) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.mColor = mColor;
        this.type = type;
    }

    private SpacesItemDecorationEntrust getEntrust(RecyclerView.LayoutManager manager) {
        if (mEntrust == null) {
            if (manager instanceof GridLayoutManager) {
                mEntrust = type == 1 ? new GridJustSpacingEntrust(leftRight, topBottom, mColor)
                        : new GridEntrust(leftRight, topBottom, mColor);
            } else {
                mEntrust = new LinearEntrust(leftRight, topBottom, mColor);
            }
        }
        return mEntrust;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        getEntrust(parent.getLayoutManager()).onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getEntrust(parent.getLayoutManager()).getItemOffsets(outRect, view, parent, state);
    }
}
