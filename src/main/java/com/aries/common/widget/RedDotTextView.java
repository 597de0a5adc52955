package com.aries.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.aries.common.util.DensityUtil;

public class RedDotTextView extends AppCompatTextView {
    Paint mPaint;//画笔
    private float mRadius;//圆的半径
    private boolean showReddot;

    public RedDotTextView(Context context) {
        super(context);
        init();
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FF4F21"));
        mPaint.setStyle(Paint.Style.FILL);
        mRadius = DensityUtil.dip2px(3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showReddot) {
            Rect bounds = new Rect();
            String str = getText().toString();
            getPaint().getTextBounds(str, 0, str.length(), bounds);
            // The dot starts right where the text bounds end (x = left padding + text width +
            // radius) at the top edge. It is placed from getTextBounds and ignores gravity.
            canvas.drawCircle(getPaddingLeft() + bounds.width() + mRadius, mRadius, mRadius, mPaint);
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (showReddot) {
            Rect bounds = new Rect();
            String str = getText().toString();
            getPaint().getTextBounds(str, 0, str.length(), bounds);
            // Width becomes padding plus text width plus the dot's diameter, within the parent's
            // limit. The cast applies to mRadius before multiplying, so a radius of 7.5 adds 14, not 15.
            setMeasuredDimension(resolveSize(getPaddingLeft() + bounds.width() + getPaddingRight() + (int) mRadius * 2, widthMeasureSpec), getMeasuredHeight());
        }
    }

    /**
     * requestLayout picks up the changed width; invalidate draws or clears the dot.
     */
    public void setShowReddot(boolean showReddot) {
        this.showReddot = showReddot;
        requestLayout();
        invalidate();
    }
}
