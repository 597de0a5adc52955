/*
 * RecyclerView whose height is capped at half the screen height. It measures with an AT_MOST spec,
 * so it wraps shorter content and stops growing at the cap.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 高度随内容变化，但最多为屏幕高度的一半
 */
public class ConstraintHeightRecyclerView extends RecyclerView {

    public ConstraintHeightRecyclerView(Context context) {
        super(context);
    }

    public ConstraintHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // heightPixels is the display height in pixels; e.g. 2000 px gives a cap of 1000 px.
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        // The incoming heightSpec is replaced, so any height limit from the parent does not reach
        // the measurement.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
