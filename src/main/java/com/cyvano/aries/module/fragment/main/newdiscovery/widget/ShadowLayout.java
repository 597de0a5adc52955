/*
 * Draws a white rounded card with a soft shadow into a bitmap the size of the view and uses that
 * bitmap as the background. The content is padded in by the shadow radius so children sit inside
 * the card. onSizeChanged rebuilds the bitmap when the new size is positive and one of these
 * holds: there is no background yet, redraw on resize is on (the default), or a redraw was forced.
 * invalidateShadow forces a rebuild through the next onLayout. The force flag is cleared before
 * each rebuild so that one request draws only once.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.aries.common.util.DensityUtil;

/**
 * 带阴影背景的 FrameLayout:按当前大小画一张圆角阴影图作背景,内容留出阴影的边距。
 */
public class ShadowLayout extends FrameLayout {

    private final int mShadowColor = 0x22000000;
    private final float mShadowRadius = DensityUtil.dip2px(4);
    private final float mCornerRadius = DensityUtil.dip2px(6);
    private boolean mInvalidateShadowOnSizeChanged = true;
    private boolean mForceInvalidateShadow = false;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The padding is the shadow radius truncated to whole pixels, so the content starts at
        // about the card's inset edge.
        int pad = (int) mShadowRadius;
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        // Returning 0 keeps the previous background bitmap's size from setting a minimum size, so
        // the view measures from its content and padding alone.
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && (getBackground() == null || mInvalidateShadowOnSizeChanged || mForceInvalidateShadow)) {
            mForceInvalidateShadow = false;
            setBackgroundCompat(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mForceInvalidateShadow) {
            mForceInvalidateShadow = false;
            setBackgroundCompat(right - left, bottom - top);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        mInvalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    /** 下次布局时重画阴影 */
    public void invalidateShadow() {
        mForceInvalidateShadow = true;
        requestLayout();
        invalidate();
    }

    private void setBackgroundCompat(int w, int h) {
        // Each rebuild allocates a new ARGB_8888 bitmap of w*h*4 bytes: 400x200 px takes 320,000
        // bytes.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The card is inset by the shadow radius on every side so the blur from setShadowLayer
        // stays inside the bitmap.
        RectF shadowRect = new RectF(mShadowRadius, mShadowRadius, w - mShadowRadius, h - mShadowRadius);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setStyle(Paint.Style.FILL);
        // Zero x and y offsets spread the shadow evenly around all four edges.
        shadowPaint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);
        canvas.drawRoundRect(shadowRect, mCornerRadius, mCornerRadius, shadowPaint);
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }
}
