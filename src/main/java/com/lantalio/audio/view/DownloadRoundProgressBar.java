/*
 * Draws a circular progress ring. onDraw strokes a full background circle, then an arc whose sweep
 * is progress/max of 360 degrees; forColumnUse picks the stroke width and colour.
 */
package com.lantalio.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条: a grey ring with the progress drawn as an arc from the top, clockwise.
 */
public class DownloadRoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int max = 100;
    private int progress;
    /**
     * Column (mini player) use draws a thinner ring in the accent colour.
     */
    private boolean forColumnUse;

    public DownloadRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setForColumnUse(boolean forColumnUse) {
        this.forColumnUse = forColumnUse;
        invalidate();
    }

    /**
     * It neither redraws nor clamps the current progress again, so set max before progress.
     */
    public void setMax(int max) {
        this.max = max;
    }

    /**
     * Values are clamped to 0..max.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width of 2 or 3 dp; at density 2 a width of 3 dp gives 6 px.
        float strokeWidth = getResources().getDisplayMetrics().density * (forColumnUse ? 2 : 3);
        mPaint.setStrokeWidth(strokeWidth);
        float half = strokeWidth / 2;
        // Inset by half the stroke so the ring is not clipped at the view's edge.
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor(forColumnUse ? "#61D8BB" : "#a69a62"));
        // Skipped when max is 0 or below, so there is no division by zero. Example: progress 25 of
        // 100 sweeps 90 degrees.
        if (max > 0) {
            canvas.drawArc(mOval, -90, 360f * progress / max, false, mPaint);
        }
    }
}
