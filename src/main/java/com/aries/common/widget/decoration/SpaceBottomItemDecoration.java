/*
 * Leaves space pixels under every item by setting only the bottom offset; nothing is drawn, so the
 * gap shows whatever lies behind the list.
 */
package com.aries.common.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个 item 下方留 space 的间距
 */
public class SpaceBottomItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceBottomItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
