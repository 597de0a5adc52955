/*
 * Spaces the cells of a RecyclerView laid out by a GridLayoutManager. Each gap between
 * neighbouring columns is split across the two cells so that every column keeps the same width.
 * With edges included, the outer sides also get mSpace and every row gets mSpace below it. Without
 * edges, only the inner gaps and the space between rows are added.
 */
package com.aries.common.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    protected int mSpace = 10;
    private boolean mIncludeEdge = true;

    public GridItemDecoration(int space) {
        mSpace = space;
    }

    public GridItemDecoration(int space, boolean includeEdge) {
        mSpace = space;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager leaves outRect untouched, so no spacing is added.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) return;
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        int position = parent.getChildLayoutPosition(view);
        int spanCount = layoutManager.getSpanCount();
        int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(position); // item占了几个span

        int spanPosition = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount); //  所处的spanIndex 第几列
        // The item ends its row when the next position starts again at span index 0.
        boolean isEndLine = layoutManager.getSpanSizeLookup().getSpanIndex(position + 1, spanCount) == 0;

        if (mIncludeEdge) {
            // With mSpace 10 and 3 columns, column 0 gets left 10 and right 3, column 1 gets 7 and
            // 6, and column 2 gets 4 and 10. Each inner gap then sums to 10 (3+7 and 6+4).
            outRect.left = mSpace - spanPosition * mSpace / spanCount;
            outRect.right = (spanPosition + 1) * mSpace / spanCount;
            if (position < spanCount) outRect.top = mSpace;  // top edge
            outRect.bottom = mSpace;  // item bottom
        } else {
            // With mSpace 10 and 3 columns, column 0 gets left 0 and right 7, column 1 gets 3 and
            // 4, and column 2 gets 6 and 0. The inner gaps sum to 10 (7+3 and 4+6).
            outRect.left = spanPosition * mSpace / spanCount; // left edge
            outRect.right = isEndLine ? 0 : mSpace - (spanPosition + 1) * mSpace / spanCount; // right edge
            if (position >= spanCount) outRect.top = mSpace; // item top
        }
    }
}
