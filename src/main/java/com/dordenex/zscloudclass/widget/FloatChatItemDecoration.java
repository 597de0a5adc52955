package com.dordenex.zscloudclass.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the floating chat strip: a gap of 4dp above every message but the first.
 */
public class FloatChatItemDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACE_DP = 4f;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, position > 0 ? Math.round(SPACE_DP * view.getResources().getDisplayMetrics().density) : 0, 0, 0);
    }
}
