/*
 * Adds vertical space between RecyclerView items. Items whose adapter position is greater than
 * startPosition get space above them, and the last item also gets space below.
 */
package com.aries.common.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceTopItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int startPosition = 0;//从哪个位置开始添加space

    public SpaceTopItemDecoration(int space) {
        this.space = space;
    }

    public SpaceTopItemDecoration(int startPosition, int space) {
        this.startPosition = startPosition;
        this.space = space;
    }

    /**
     * 设置开始间距的item位置
     */
    public void setStartPosition(int position) {
        // The value is read on each getItemOffsets call, so only offsets computed afterwards use
        // it.
        startPosition = position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The comparison is strict, so the item at startPosition gets no top space. With
        // startPosition 2, only positions 3 and up get it.
        if (parent.getChildAdapterPosition(view) > startPosition) {
            outRect.top = space;
        }
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
