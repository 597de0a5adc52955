/*
 * Spaces and paints dividers between items of a RecyclerView laid out by a GridLayoutManager,
 * using the leftRight and topBottom gaps and the mDivider drawable held by the parent class.
 * getItemOffsets reserves the gap around each item, and onDraw later reads those insets back
 * through the layout manager's decoration sizes to place the divider inside them. In vertical
 * orientation spans are columns and span groups are rows; the horizontal branches mirror this with
 * the axes swapped.
 */
package com.aries.common.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * gridlayoutmanager线性分割线委托实现类
 */
public class GridEntrust extends SpacesItemDecorationEntrust {

    /**
     * @param leftRight 左右间隔距离(px)
     * @param topBottom 顶部底部间隔距离(px)
     * @param mColor    绘制分割线颜色
     */
    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast throws ClassCastException if the RecyclerView uses any other layout manager, so
        // this decoration can only be attached to grids.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        if (mDivider == null || manager.getChildCount() == 0) {
            return;
        }
        int spanCount = manager.getSpanCount();
        int childCount = parent.getChildCount();
        if (manager.getOrientation() == GridLayoutManager.VERTICAL) {

            for (int j = 0; j < childCount; j++) {
                View child = parent.getChildAt(j);
                // 竖项目分割线
                float center = ((float) (manager.getLeftDecorationWidth(child) + manager.getRightDecorationWidth(child)) * spanCount / (spanCount + 1.0f) + 1 - leftRight) / 2;
                // All operands here are ints, so the division truncates before the float
                // assignment. With a bottom inset equal to topBottom this is 1 / 2 = 0.
                float base = (manager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;

                int mPosition = parent.getChildAdapterPosition(child);
                int span = lookup.getSpanSize(mPosition);
                int index = lookup.getSpanIndex(mPosition, manager.getSpanCount());
            /*最上边*/
                boolean mIsFirstLine = manager.getSpanSizeLookup().getSpanGroupIndex(mPosition, spanCount) == 0;
                // 非首行的行首项：绘制其上方的横向分割线
                if (!mIsFirstLine && index == 0) {
                    // Only the first item of a row draws this horizontal line, spanning the width
                    // minus the left inset, so each row gap is painted once. The first row's top
                    // inset is the outer edge and stays blank.
                    int left = (manager.getLeftDecorationWidth(child));
                    int right = (parent.getWidth() - manager.getLeftDecorationWidth(child));
                    int top = (int) (child.getTop() - base) - topBottom;
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                //判断是否是最后一列
                if (!(index + span == spanCount)) {
                    // Items whose span ends at the last column skip this, leaving the outer right
                    // inset unpainted.
                    int left = (int) (child.getRight() + center);
                    int right = left + leftRight;
                    int top = mIsFirstLine ? child.getTop() : (int) (child.getTop() - base);
                    int bottom = (int) (child.getBottom() + base);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        } else {

            for (int j = 0; j < childCount; j++) {
                View child = parent.getChildAt(j);
                // Mirror of the vertical case. center is again a truncated integer half, and base
                // is the float counterpart of the vertical center. With the insets from
                // getItemOffsets both come to about 0, so the lines hug the item edges.
                float center = (manager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float base = (float) (manager.getTopDecorationHeight(child) + manager.getBottomDecorationHeight(child)) * spanCount / (spanCount + 1.0f) - topBottom;
                base /= 2;

                int mPosition = parent.getChildAdapterPosition(child);
                int span = lookup.getSpanSize(mPosition);
                int index = lookup.getSpanIndex(mPosition, manager.getSpanCount());
                /*最上边*/
                boolean mIsFirstLine = manager.getSpanSizeLookup().getSpanGroupIndex(mPosition, spanCount) == 0;
                // 非首列的列首项：绘制其左侧的竖向分割线
                if (!mIsFirstLine && index == 0) {
                    int left = (int) (child.getLeft() - center) - leftRight;
                    int right = left + leftRight;
                    int top = (manager.getTopDecorationHeight(child));
                    int bottom = (parent.getHeight() - manager.getTopDecorationHeight(child));
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                //判断是否是最后一行
                if (!(index + span == spanCount)) {
                    int left = mIsFirstLine ? child.getLeft() : (int) (child.getLeft() - center);
                    int right = (int) (child.getRight() + base);
                    int top = (int) (child.getBottom() + center);
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int pos = parent.getChildAdapterPosition(view);
        int spanCount = manager.getSpanCount();

        if (manager.getOrientation() == GridLayoutManager.VERTICAL) {

            //行号
            if (manager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount) == 0) {
                // Only the first row gets a top inset while every item gets a bottom inset, so
                // each gap between rows is exactly topBottom rather than doubled.
                outRect.top = topBottom;
            }
            //底部横向分割线
            outRect.bottom = topBottom;

            //列号
            if (lp.getSpanSize() == spanCount) {//总列数
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // Worked with spanCount 3 and leftRight 30: span indices 0, 1 and 2 get left/right
                // of 30/10, 20/20 and 10/30. The outer edges and both inner gaps are then 30, and
                // every item gives up 40, which keeps the column widths equal.
                float mLeft = ((float) (spanCount - lp.getSpanIndex())) / spanCount;
                outRect.left = (int) ((mLeft) * leftRight);//左侧 = (总列数 - 列号) x (对应比例值)
                outRect.right = (int) ((float) leftRight * (spanCount + 1f) / spanCount - outRect.left);//右侧 = (横分割线 * (总列数 + 1f) / 总列数) - 左侧
            }
        } else {
            // Horizontal mirror: the first column group gets a left inset and every item a right
            // one, while topBottom is split across spans in the same proportions.
            if (manager.getSpanSizeLookup().getSpanGroupIndex(pos, spanCount) == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;
            if (lp.getSpanSize() == spanCount) {//总列数
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                float mLeft = ((float) (spanCount - lp.getSpanIndex())) / spanCount;
                outRect.top = (int) ((mLeft) * topBottom);//顶部 = (总列数 - 列号) x (对应比例值)
                outRect.bottom = (int) ((float) topBottom * (spanCount + 1f) / spanCount - outRect.top);//底部 = (竖分割线 * (总列数 + 1f) / 总列数) - 顶部
            }
        }
    }
}
