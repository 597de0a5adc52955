/*
 * Makes a GridLayoutAnimationController layout animation work on a RecyclerView laid out by a
 * GridLayoutManager. The framework calls attachLayoutAnimationParameters for each child during an
 * animated layout, and this override fills in that child's grid position from the span count. With
 * no adapter, or with any other layout manager, the default ViewGroup parameters are used.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持 gridLayoutAnimation 的 RecyclerView:用 GridLayoutManager 时给每个子 view 填好行列参数。
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        LayoutManager layoutManager = getLayoutManager();
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // The parameters object is created once per child and then reused on later layout
            // passes.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // This is ceiling division: 10 children over 3 columns give (10 + 2) / 3 = 4 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;
            // Cells are counted back from the last child, which always gets the bottom-right cell.
            // With count 10 and 3 columns, index 9 gets column 2 and row 3, index 1 gets column 0
            // and row 1, and index 0 gets column 2 and row 0.
            animationParams.column = columns - 1 - (count - 1 - index) % columns;
            animationParams.row = animationParams.rowsCount - 1 - (count - 1 - index) / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
