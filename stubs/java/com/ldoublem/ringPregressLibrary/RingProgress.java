// Stand-in for RingProgress (com.ldoublem.ringPregressLibrary), not served here: a view that draws
// a ring and fills it from 0 to the ring's progress over the given time, telling the listener when
// the fill ends. The ring's name and value texts are drawn in its middle.
package com.ldoublem.ringPregressLibrary;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class RingProgress extends View {

    private static final int TRACK_COLOR = Color.parseColor("#33FFFFFF");

    private Ring ring;
    private float shownProgress;
    private AnimatorListenerAdapter animatorListener;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RingProgress(Context context) {
        this(context, null);
    }

    public RingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimatorListenerAdapter(AnimatorListenerAdapter listener) {
        this.animatorListener = listener;
    }

    /** Shows {@code ring} and fills it to its progress in {@code duration} ms. */
    public void setData(Ring ring, int duration) {
        // This stub holds a single Ring, while the library's setData takes a list of rings and
        // draws each of them.
        this.ring = ring;
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0, ring.progress);
        animator.setDuration(Math.max(0, duration));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            shownProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - size / 2 + stroke / 2, cy - size / 2 + stroke / 2, cx + size / 2 - stroke / 2, cy + size / 2 - stroke / 2);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(TRACK_COLOR);
        canvas.drawArc(oval, 0, 360, false, paint);
        if (ring == null) {
            return;
        }
        paint.setShader(new SweepGradient(cx, cy, ring.startColor, ring.endColor));
        canvas.drawArc(oval, -90, 360 * shownProgress / 100f, false, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(ring.endColor);
        paint.setTextSize(size / 6f);
        if (!TextUtils.isEmpty(ring.value)) {
            canvas.drawText(ring.value, cx, cy, paint);
        }
        if (!TextUtils.isEmpty(ring.name)) {
            canvas.drawText(ring.name, cx, cy + size / 5f, paint);
        }
    }
}
