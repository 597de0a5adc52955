/*
 * Adds space above the items strictly between startPosition and the last adapter position, and
 * never adds bottom space.
 */
package com.aries.common.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceTopNoBottomItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int startPosition = 0;//从哪个位置开始添加space

    public SpaceTopNoBottomItemDecoration(int space) {
        this.space = space;
    }

    public SpaceTopNoBottomItemDecoration(int startPosition, int space) {
        this.startPosition = startPosition;
        this.space = space;
    }

    /**
     * 设置开始间距的item位置
     */
    public void setStartPosition(int position) {
        startPosition = position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items and startPosition 0, positions 1 to 3 get top space. Position 0 and the
        // last item, position 4, get none.
        if (parent.getChildAdapterPosition(view) > startPosition
                && parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1) {
            outRect.top = space;
        }
    }
}
