/*
 * RecyclerView decoration that adds gaps between items, with an optional colour divider. It hands
 * each call to a strategy object chosen from the layout manager. The public constructors differ
 * only in colour, start position and the just-spacing flag; only the four-argument one sets that
 * flag. The strategy is created on first use and then kept, so the decoration stays bound to the
 * first layout manager type it sees.
 */
package com.aries.common.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 间距/分割线，按 LayoutManager 选择委托：
 * GridLayoutManager 用 GridEntrust（四个参数时用 GridJustSpacingEntrust，只留间距），其他用 LinearEntrust
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    private final int mColor;
    /**
     * Start index handed to the strategy; it is 1 from the two shorter constructors.
     */
    private final int position;
    private final boolean justSpacing;
    /**
     * Created lazily by getEntrust and never replaced, even if the RecyclerView later gets a
     * different layout manager.
     */
    private SpacesItemDecorationEntrust mEntrust;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        // Colour 0 means the strategy builds no divider drawable and only leaves space.
        this(leftRight, topBottom, 0, 1, false);
    }

    public SpacesItemDecoration(int leftRight, int topBottom, int mColor) {
        this(leftRight, topBottom, mColor, 1, false);
    }

    /**
     * 网格只留间距
     *
     * @param position 从第几行起在上方留间距（列表为第几项起）
     */
    public SpacesItemDecoration(int leftRight, int topBottom, int mColor, int position) {
        // justSpacing matters only for a GridLayoutManager. With any other manager, this still
        // builds a LinearEntrust that uses the given position.
        this(leftRight, topBottom, mColor, position, true);
    }

    private SpacesItemDecoration(int leftRight, int topBottom, int mColor, int position, boolean justSpacing) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.mColor = mColor;
        this.position = position;
        this.justSpacing = justSpacing;
    }

    /**
     * GridLayoutManager is tested first because it extends LinearLayoutManager. If it were not,
     * LinearEntrust would treat a grid as a plain list.
     */
    private SpacesItemDecorationEntrust getEntrust(RecyclerView.LayoutManager manager) {
        if (mEntrust == null) {
            if (manager instanceof GridLayoutManager) {
                mEntrust = justSpacing ? new GridJustSpacingEntrust(leftRight, topBottom, mColor)
                        : new GridEntrust(leftRight, topBottom, mColor);
            } else {
                mEntrust = new LinearEntrust(leftRight, topBottom, mColor);
            }
            // Replaces the base class default of 1 with this decoration's position.
            mEntrust.setPosition(position);
        }
        return mEntrust;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A null layout manager falls to LinearEntrust, which treats the list as vertical.
        getEntrust(parent.getLayoutManager()).onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets and drawing share one strategy, so the gaps reserved here match what onDraw
        // paints.
        getEntrust(parent.getLayoutManager()).getItemOffsets(outRect, view, parent, state);
    }
}
