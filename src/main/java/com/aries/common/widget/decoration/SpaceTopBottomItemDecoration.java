/*
 * Leaves space pixels above every item and the same space again under the adapter's last item
 * only, so the list ends with a gap as wide as those between items.
 */
package com.aries.common.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个 item 上方留 space 的间距，最后一个 item 下方也留 space
 */
public class SpaceTopBottomItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceTopBottomItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
