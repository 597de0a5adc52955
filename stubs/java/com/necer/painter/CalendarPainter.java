// Stand-in for NCalendar 4.x (com.necer.ncalendar:ncalendar), not served here: draws one day cell of
// the calendar. BaseCalendar calls it for every cell it shows.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.necer.entity.NDate;

public interface CalendarPainter {
    void onDrawDay(Canvas canvas, RectF rect, NDate date, boolean isCurrentMonth, boolean isSelected, boolean isToday);
}
