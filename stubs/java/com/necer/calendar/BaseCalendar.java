// Stand-in for NCalendar 4.x (com.necer.ncalendar:ncalendar), not served here: a calendar view that
// shows a grid of days (weeks start on Monday), selects the tapped day and reports it, and moves
// to the next or previous page on a horizontal swipe (or a tap on a day of another page).
// Subclasses say what a page is (MonthCalendar: one month).
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.entity.NDate;
import com.necer.listener.OnMonthSelectListener;
import com.necer.listener.OnYearMonthChangedListener;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;
import com.necer.utils.Util;

import org.joda.time.LocalDate;

import java.util.List;

public abstract class BaseCalendar extends View {

    private CalendarPainter calendarPainter;
    private OnMonthSelectListener onMonthSelectListener;
    private OnYearMonthChangedListener onYearMonthChangedListener;
    /** The selected day; it always lies on the page shown. */
    protected LocalDate selectedDate = new LocalDate();
    private final GestureDetector gestureDetector;
    private final RectF cellRect = new RectF();

    public BaseCalendar(Context context) {
        this(context, null);
    }

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarPainter = new InnerPainter(getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = dateAt(e.getX(), e.getY());
                if (date != null) {
                    select(date, true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    select(pageShift(selectedDate, velocityX < 0 ? 1 : -1), true);
                    return true;
                }
                return false;
            }
        });
    }

    /** Days of the page that holds {@code date}, row by row, seven to a row. */
    protected abstract List<LocalDate> pageDays(LocalDate date);

    /** Whether {@code date} belongs to the page of {@code pageOf} (and is not padding). */
    protected abstract boolean isOnPage(LocalDate date, LocalDate pageOf);

    /** The day to select when moving {@code offset} pages from {@code date}. */
    protected abstract LocalDate pageShift(LocalDate date, int offset);

    public void setOnMonthSelectListener(OnMonthSelectListener listener) {
        this.onMonthSelectListener = listener;
        // The day selected when the calendar opens (today) is reported at once.
        if (listener != null) {
            listener.onMonthSelect(Util.getNDate(selectedDate), false);
        }
    }

    public void setOnYearMonthChangeListener(OnYearMonthChangedListener listener) {
        this.onYearMonthChangedListener = listener;
    }

    public CalendarPainter getCalendarPainter() {
        return calendarPainter;
    }

    /** Redraws every day, e.g. after the painter's points changed. */
    public void notifyAllView() {
        invalidate();
    }

    private void select(LocalDate date, boolean isClick) {
        boolean pageChanged = !isOnPage(date, selectedDate);
        selectedDate = date;
        invalidate();
        NDate nDate = Util.getNDate(date);
        if (pageChanged && onYearMonthChangedListener != null) {
            onYearMonthChangedListener.onYearMonthChanged(this, nDate, date.getYear(), date.getMonthOfYear(), isClick);
        }
        if (onMonthSelectListener != null) {
            onMonthSelectListener.onMonthSelect(nDate, isClick);
        }
    }

    private int rows() {
        return pageDays(selectedDate).size() / 7;
    }

    private LocalDate dateAt(float x, float y) {
        List<LocalDate> days = pageDays(selectedDate);
        int rows = days.size() / 7;
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        int col = (int) (x / (getWidth() / 7f));
        int row = (int) (y / ((float) getHeight() / rows));
        if (col < 0 || col > 6 || row < 0 || row >= rows) {
            return null;
        }
        return days.get(row * 7 + col);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = (int) (rows() * 50 * getResources().getDisplayMetrics().density);
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LocalDate> days = pageDays(selectedDate);
        int rows = days.size() / 7;
        float cellWidth = getWidth() / 7f;
        float cellHeight = (float) getHeight() / rows;
        LocalDate today = new LocalDate();
        for (int i = 0; i < days.size(); i++) {
            LocalDate day = days.get(i);
            cellRect.set((i % 7) * cellWidth, (i / 7) * cellHeight, (i % 7 + 1) * cellWidth, (i / 7 + 1) * cellHeight);
            calendarPainter.onDrawDay(canvas, cellRect, Util.getNDate(day), isOnPage(day, selectedDate),
                    day.equals(selectedDate), day.equals(today));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
