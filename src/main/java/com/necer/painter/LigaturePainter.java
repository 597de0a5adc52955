package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.necer.entity.NDate;

import org.joda.time.LocalDate;

/**
 * Calendar painter that joins the marked days into one band instead of dots: each day of the
 * point list gets a light strip across its cell, rounded where the run of marked days starts and
 * ends, and the day itself is drawn as InnerPainter draws it.
 */
public class LigaturePainter extends InnerPainter {

    private static final int BAND_COLOR = Color.parseColor("#334DC192");

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF band = new RectF();
    private final Path path = new Path();

    public LigaturePainter(float density) {
        super(density);
        bandPaint.setColor(BAND_COLOR);
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, NDate date, boolean isCurrentMonth, boolean isSelected, boolean isToday) {
        if (hasPoint(date.localDate)) {
            float half = rect.height() * 0.4f;
            boolean joinsLeft = hasPoint(date.localDate.minusDays(1));
            boolean joinsRight = hasPoint(date.localDate.plusDays(1));
            band.set(joinsLeft ? rect.left : rect.centerX() - half, rect.centerY() - half,
                    joinsRight ? rect.right : rect.centerX() + half, rect.centerY() + half);
            float left = joinsLeft ? 0 : half;
            float right = joinsRight ? 0 : half;
            path.reset();
            path.addRoundRect(band, new float[]{left, left, right, right, right, right, left, left}, Path.Direction.CW);
            canvas.drawPath(path, bandPaint);
        }
        super.onDrawDay(canvas, rect, date, isCurrentMonth, isSelected, isToday);
    }

    @Override
    protected void drawPoint(Canvas canvas, RectF rect, LocalDate date, int color, int alpha) {
        // The band marks the day.
    }
}
