/*
 * Reserves whitespace around GridLayoutManager items without painting anything. onDraw only
 * performs its early checks, and getItemOffsets sets the gaps from the inherited leftRight,
 * topBottom and position fields.
 */
package com.aries.common.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 纯留白配置实体类
 */
public class GridJustSpacingEntrust extends SpacesItemDecorationEntrust {

    /**
     * 纯留白配置实体类
     *
     * @param leftRight 左右预留间距
     * @param topBottom 顶部底部预留间距
     * @param mColor    分割线颜色
     */
    public GridJustSpacingEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        if (mDivider == null || manager.getChildCount() == 0) {
            return;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int pos = parent.getChildAdapterPosition(view);
        int spanCount = manager.getSpanCount();
        int itemCount = parent.getAdapter().getItemCount();
        int row = itemCount / spanCount;
        int cell = itemCount % spanCount;

        if (manager.getOrientation() == GridLayoutManager.VERTICAL) {


            //行号
            if (manager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount) >= position) {
                outRect.top = topBottom;
            }

            //列号
            float mLeft = (float) leftRight / spanCount;
            int startMargin = (int) (lp.getSpanIndex() * mLeft);
            int endMargin = (int) (mLeft * (spanCount - lp.getSpanIndex() - 1));
            outRect.left = startMargin;
            outRect.right = endMargin;


        } else {

            //行号
            if (manager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount) >= position) {
                outRect.left = leftRight;
            }

            //列号
            if (lp.getSpanIndex() >= position) {
                outRect.top = topBottom;
            }

        }
    }
}
