/*
 * setImagesData rebuilds the children. It clears them, hides the view when there is no data or no
 * adapter, and otherwise picks a column count and has the adapter make and fill one ImageView per
 * item, up to nine. onMeasure makes the view a square and every child an equal square cell, and
 * onLayout places the cells row by row with a gap of about 2 dp. The column count set by
 * setImagesData is the state that measure and layout read. setAdapter has to come before
 * setImagesData, because data given without an adapter only hides the view.
 */
package com.aries.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aries.chat.adapter.NineGridImageViewAdapter;

import java.util.List;

/**
 * Square collage of up to nine pictures (a group's member avatars): one picture fills it, two to
 * four make a 2x2 grid, five to nine a 3x3 grid. The adapter makes the image views and loads each
 * item into one.
 */
public class NineGridImageView<T> extends ViewGroup {
    /**
     * Items after the ninth are never shown.
     */
    private static final int MAX_COUNT = 9;

    private NineGridImageViewAdapter<T> mAdapter;
    private List<T> mImgDataList;
    private int mColumnCount;
    private final int mGap;

    public NineGridImageView(Context context) {
        this(context, null);
    }

    public NineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example: at density 3 the gap is 6 px.
        mGap = Math.round(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setImagesData(List<T> lists) {
        removeAllViews();
        mImgDataList = lists;
        if (lists == null || lists.isEmpty() || mAdapter == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(lists.size(), MAX_COUNT);
        // Example: 3 items give 2 columns and 2 rows with one empty cell; 5 items give 3 columns
        // and 2 rows.
        mColumnCount = count == 1 ? 1 : (count <= 4 ? 2 : 3);
        for (int i = 0; i < count; i++) {
            ImageView imageView = mAdapter.generateImageView(getContext());
            addView(imageView, generateDefaultLayoutParams());
            mAdapter.onDisplayImage(getContext(), imageView, lists.get(i));
        }
        requestLayout();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The side is the width when the height is unconstrained, the height when the width is
        // unconstrained, and otherwise the smaller of the two.
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width
                : (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? height : Math.min(width, height));
        if (mColumnCount > 0) {
            // Example: side 300, gap 6 and 3 columns give (300 - 12) / 3 = 96; the max with 0
            // stops a negative size when the side is smaller than the gaps.
            int cell = (side - mGap * (mColumnCount - 1)) / mColumnCount;
            int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mColumnCount == 0) return;
        int count = getChildCount();
        // Ceiling division: 5 items in 3 columns give 2 rows. With side 300, cell 96 and gap 6,
        // the block is 198 high, so top is 51.
        int rows = (count + mColumnCount - 1) / mColumnCount;
        int cell = (getMeasuredWidth() - mGap * (mColumnCount - 1)) / mColumnCount;
        // Rows are centred vertically when the grid has fewer rows than columns.
        int top = (getMeasuredHeight() - (rows * cell + (rows - 1) * mGap)) / 2;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = column * (cell + mGap);
            int childTop = top + row * (cell + mGap);
            // Columns start at the left edge; pixels lost to integer division stay at the right
            // edge.
            child.layout(left, childTop, left + cell, childTop + cell);
        }
    }
}
