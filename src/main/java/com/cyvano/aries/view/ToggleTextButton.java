/*
 * Draws a two-segment toggle as a custom ViewGroup holding one TextView per label, placed side by
 * side. onMeasure sums the children's widths and takes the tallest child's height, adding padding,
 * unless both specs are exact. onLayout places the children left to right. On finger lift,
 * onTouchEvent picks the left or right half, reports index 0 or 1 to the listener, and swaps black
 * and white backgrounds. No segment is highlighted until the first tap.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvano.aries.R;

public class ToggleTextButton extends ViewGroup {
    private OnSelectListener mListener;
    /**
     * tabCount must not exceed the length of tabTexts, because createItemView indexes that array
     * by position. onTouchEvent reads children 0 and 1 directly, so two children are required.
     */
    private int tabCount = 2;
    private String[] tabTexts = new String[]{"最好", "最差"};

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    public ToggleTextButton(Context context) {
        this(context, null);
    }

    public ToggleTextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.shape_28d9a1_12);
        addInnerTabView();
    }

    private void addInnerTabView() {
        for (int i = 0; i < tabCount; i++) {
            // LayoutParams here is ViewGroup.LayoutParams, which measureChild reads to size each
            // label to its text.
            addView(createItemView(i), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private TextView createItemView(int position) {
        TextView tv = new TextView(getContext());
        tv.setText(tabTexts[position]);
        tv.setTextSize(16);
        tv.setTextColor(Color.WHITE);
        // Padding is in raw pixels, so the labels' spacing changes with screen density.
        tv.setPadding(10, 5, 10, 5);
        return tv;
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // When both dimensions are exact, the view takes them and the children are measured within.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            //如果当前ViewGroup的宽高为精确值
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);

        } else {
            int contentWeight = 0;
            int contentHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // measureChild subtracts this view's padding from the parent spec before measuring
                // the child.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                //如果包裹子view
                contentWeight += Math.max(0, childWidth);
                contentHeight = Math.max(childHeight, contentHeight);

            }

            contentWeight += getPaddingStart() + getPaddingEnd();
            contentHeight += getPaddingTop() + getPaddingBottom();
            // resolveSizeAndState uses the content size under UNSPECIFIED and the spec size under
            // EXACTLY. Under AT_MOST it uses the smaller of the two and sets the too-small flag
            // when the content is larger.
            int measureWidth = resolveSizeAndState(contentWeight, widthMeasureSpec, 0);
            int measureHeight = resolveSizeAndState(contentHeight, heightMeasureSpec, 0);
            setMeasuredDimension(measureWidth, measureHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // currentRight is the left edge of the next child. Children are top-aligned at the top
        // padding and are neither wrapped nor centred.
        int currentRight = getPaddingStart();
        int currentBottom = getPaddingTop();
        //遍历子布局
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            //直接放置到屏幕
            child.layout(currentRight, currentBottom, currentRight + child.getMeasuredWidth(),
                    currentBottom + child.getMeasuredHeight());
            currentRight = currentRight + child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP acts. Returning true for every event keeps the gesture stream after DOWN,
        // so the UP event arrives.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                // x is relative to this view. With a width of 200, x=99 selects 0 and x=100
                // selects 1. A lift at x≤0 also falls to index 1.
                if (0 < x && x < getWidth() / 2f) {
                    if (mListener != null) {
                        mListener.onSelect(0);
                    }
                    // The highlight is only a background colour set on tap; no selected state is
                    // stored.
                    getChildAt(0).setBackgroundColor(Color.BLACK);
                    getChildAt(1).setBackgroundColor(Color.WHITE);
                } else {
                    if (mListener != null) {
                        mListener.onSelect(1);
                    }
                    getChildAt(0).setBackgroundColor(Color.WHITE);
                    getChildAt(1).setBackgroundColor(Color.BLACK);
                }
                break;
        }
        return true;
    }
}
