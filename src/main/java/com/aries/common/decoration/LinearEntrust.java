/*
 * Spacing and divider strategy for RecyclerViews that do not use a grid. Each item whose adapter
 * position is at least position gets a gap before it: on top in vertical lists and on the left in
 * horizontal ones. getItemOffsets reserves that gap, and onDraw fills it with the divider when a
 * colour was given. Both call isVertical, so the gap and the drawn strip sit on the same side.
 */
package com.aries.common.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * linearlayoutmanager分割线委托实现类：第 position 项起在前面留间距
 */
public class LinearEntrust extends SpacesItemDecorationEntrust {

    public LinearEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    /**
     * Anything that is not a LinearLayoutManager, including a null manager, counts as vertical.
     */
    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return !(manager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no colour there is no drawable, so only the spacing from getItemOffsets shows.
        if (mDivider == null || parent.getChildCount() == 0) {
            return;
        }
        boolean vertical = isVertical(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Skips items before position. With the default of 1, adapter position 0 gets no
            // strip; a child with no adapter position reports NO_POSITION (-1) and is skipped too.
            if (parent.getChildAdapterPosition(child) < position) {
                continue;
            }
            if (vertical) {
                // The strip fills the topBottom gap above the child across the padded width. For
                // example, a child top of 200 with topBottom 10 draws from 190 to 200.
                int bottom = child.getTop();
                mDivider.setBounds(parent.getPaddingLeft(), bottom - topBottom, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = child.getLeft();
                // Horizontal case: a strip leftRight wide, ending at the child's left edge and
                // spanning the padded height.
                mDivider.setBounds(right - leftRight, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the same position rule as onDraw, so the reserved gap matches the drawn strip.
        boolean spaced = parent.getChildAdapterPosition(view) >= position;
        if (isVertical(parent)) {
            // Only the leading edge gets space; the other three sides stay 0.
            outRect.set(0, spaced ? topBottom : 0, 0, 0);
        } else {
            outRect.set(spaced ? leftRight : 0, 0, 0, 0);
        }
    }
}
