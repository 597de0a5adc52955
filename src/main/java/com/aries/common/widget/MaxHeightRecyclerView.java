/*
 * RecyclerView that caps its measured width and height at the android:maxWidth and
 * android:maxHeight values given in XML. During measuring, each positive cap replaces the parent's
 * measure spec with an AT_MOST spec of that size, so the list sizes to its content up to the cap.
 */
package com.aries.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.R;

public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * -1 means no cap; only values above zero are applied in onMeasure.
     */
    private int maxHeight = -1;
    private int maxWidth = -1;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.common_recyclerView);
        if (a.hasValue(R.styleable.common_recyclerView_android_maxHeight)) {
            maxHeight = a.getDimensionPixelSize(R.styleable.common_recyclerView_android_maxHeight, -1);
        }

        if (a.hasValue(R.styleable.common_recyclerView_android_maxWidth)) {
            maxWidth = a.getDimensionPixelSize(R.styleable.common_recyclerView_android_maxWidth, -1);
        }

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int newWidthSpec = widthSpec;
        int newHeightSpec = heightSpec;
        if (maxWidth > 0) {
            // The parent's spec is replaced, not combined: maxHeight 400 px below yields AT_MOST
            // 400 even when the parent offered EXACTLY 600.
            newWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        if (maxHeight > 0) {
            newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(newWidthSpec, newHeightSpec);
    }
}
