// Stand-in for NCalendar 4.x (com.necer.ncalendar:ncalendar), not served here: the calendar's
// default painter. It draws the day number with its lunar day below, a filled circle on the
// selected day, and a dot under each day in the point list (colored from the point color map).
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.necer.entity.NDate;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InnerPainter implements CalendarPainter {

    private static final int SOLAR_COLOR = Color.parseColor("#333333");
    private static final int LUNAR_COLOR = Color.parseColor("#999999");
    private static final int SELECT_COLOR = Color.parseColor("#4DC192");
    private static final int TODAY_COLOR = Color.parseColor("#4DC192");
    private static final int POINT_COLOR = Color.parseColor("#4DC192");
    private static final int OTHER_MONTH_ALPHA = 90;

    protected final float density;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LocalDate> pointList = new ArrayList<>();
    private final Map<LocalDate, Integer> pointColorMap = new HashMap<>();

    public InnerPainter(float density) {
        this.density = density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Days as "yyyy-MM-dd" text; each gets a dot. Replaces the earlier list.
     */
    public void setPointList(List<String> list) {
        pointList.clear();
        if (list != null) {
            for (String day : list) {
                pointList.add(new LocalDate(day));
            }
        }
    }

    /**
     * Dot colors per day; a day in the point list without a color here gets the default color.
     */
    public void setPointColorList(Map<LocalDate, Integer> colorMap) {
        pointColorMap.clear();
        if (colorMap != null) {
            pointColorMap.putAll(colorMap);
        }
    }

    protected boolean hasPoint(LocalDate date) {
        return pointList.contains(date);
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, NDate date, boolean isCurrentMonth, boolean isSelected, boolean isToday) {
        int alpha = isCurrentMonth ? 255 : OTHER_MONTH_ALPHA;
        float cx = rect.centerX();
        float cy = rect.centerY();
        boolean filled = isSelected && isCurrentMonth;
        if (filled) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(SELECT_COLOR);
            canvas.drawCircle(cx, cy, Math.min(rect.width(), rect.height()) * 0.42f, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(16 * density);
        paint.setColor(filled ? Color.WHITE : (isToday ? TODAY_COLOR : SOLAR_COLOR));
        paint.setAlpha(alpha);
        canvas.drawText(String.valueOf(date.localDate.getDayOfMonth()), cx, cy, paint);

        paint.setTextSize(10 * density);
        paint.setColor(filled ? Color.WHITE : LUNAR_COLOR);
        paint.setAlpha(alpha);
        canvas.drawText(date.lunar.lunarDayStr, cx, cy + 13 * density, paint);

        if (hasPoint(date.localDate)) {
            drawPoint(canvas, rect, date.localDate, filled ? Color.WHITE : 0, alpha);
        }
    }

    /** Draws the dot of a marked day; {@code color} 0 means the day's own color. */
    protected void drawPoint(Canvas canvas, RectF rect, LocalDate date, int color, int alpha) {
        Integer dayColor = pointColorMap.get(date);
        paint.setColor(color != 0 ? color : (dayColor != null ? dayColor : POINT_COLOR));
        paint.setAlpha(alpha);
        canvas.drawCircle(rect.centerX(), rect.bottom - 4 * density, 2 * density, paint);
    }
}
