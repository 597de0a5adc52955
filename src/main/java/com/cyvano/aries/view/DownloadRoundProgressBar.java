/*
 * Draws a circular progress ring: a full track circle, with an arc over it that starts at the top
 * and sweeps clockwise in proportion to progress/max. The setters clamp their values and
 * invalidate. onDraw recomputes the geometry from the current size on every pass.
 */
package com.cyvano.aries.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载进度圆环
 */
public class DownloadRoundProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public DownloadRoundProgressBar(Context context) {
        this(context, null);
    }

    public DownloadRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadRoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Both strokes are 2dp, converted to pixels with the screen density.
        ringPaint.setStrokeWidth(2 * density);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(2 * density);
        // Starts with the non-list colors; callers switch with setForColumnUse(true).
        setForColumnUse(false);
    }

    /**
     * 列表中使用时为浅底绿色进度，否则为深底白色进度
     */
    public void setForColumnUse(boolean forColumnUse) {
        ringPaint.setColor(forColumnUse ? Color.parseColor("#E5E5E5") : Color.parseColor("#66000000"));
        progressPaint.setColor(forColumnUse ? Color.parseColor("#61D8BB") : Color.WHITE);
        invalidate();
    }

    public void setMax(int max) {
        // A non-positive max falls back to 100, which also keeps the sweep division in onDraw away
        // from zero.
        this.max = max <= 0 ? 100 : max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        // Clamps into 0..max; with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the stroke's outer edge touches the square. A
        // 100x60 view with a 4px stroke gives size 60, left 22 and top 2, so the oval spans 22..78
        // by 2..58.
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // -90 degrees is the top; progress 25 of 100 sweeps 90 degrees, ending at the right.
        canvas.drawArc(oval, -90, progress * 360f / max, false, progressPaint);
    }
}
