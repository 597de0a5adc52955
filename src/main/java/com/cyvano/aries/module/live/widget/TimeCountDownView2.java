/*
 * Runs a countdown to a target time across four TimePointView2 cells from layout_time_count_down2,
 * redrawing on each RxTimerProUtil tick keyed on this view. updateView maps the given gap onto the
 * local clock, draws once and starts a fresh timer. Each tick stores the current time and redraws.
 * When the time is up it cancels the timer, zeroes every cell and posts LiveCountDownEvent(false)
 * on the default EventBus.
 */
package com.cyvano.aries.module.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.aries.common.event.LiveCountDownEvent;
import com.aries.common.util.RxTimerProUtil;
import com.aries.common.widget.BaseConstraintLayout;
import com.cyvano.aries.R;

import org.greenrobot.eventbus.EventBus;

public class TimeCountDownView2 extends BaseConstraintLayout {

    private TimePointView2 dayPointView;
    private TimePointView2 hourPointView;
    private TimePointView2 minutePointView;
    private TimePointView2 secondPointView;

    private long startTime;

    private long endTime;

    public TimeCountDownView2(Context context) {
        super(context);
    }

    public TimeCountDownView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountDownView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        dayPointView = findViewById(R.id.id_time_day);
        hourPointView = findViewById(R.id.id_time_hour);
        minutePointView = findViewById(R.id.id_time_minute);
        secondPointView = findViewById(R.id.id_time_second);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.layout_time_count_down2;
    }

    /**
     * Only the difference expectTime - nowTime counts, taken as milliseconds because it is added
     * to currentTimeMillis. With a gap of 3600000 the cells read 00 01 00 00. The timer is
     * cancelled before interval so that repeated calls never leave two running.
     */
    public void updateView(long nowTime, long expectTime) {
        this.startTime = System.currentTimeMillis();
        this.endTime = this.startTime + (expectTime - nowTime);
        updateTime();
        RxTimerProUtil.cancel(this);
        RxTimerProUtil.interval(this, 1, 1, new RxTimerProUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                TimeCountDownView2.this.startTime = System.currentTimeMillis();
                updateTime();
            }
        });
    }

    private void updateTime() {
        // Read fresh from the clock on each tick instead of being decremented, so slow ticks
        // cannot make the display fall behind.
        long totalTime = endTime - startTime;
        if (totalTime <= 0) {
            RxTimerProUtil.cancel(this);
            dayPointView.updateView(TimePointView2.TYPE_DAY, 0);
            hourPointView.updateView(TimePointView2.TYPE_HOUR, 0);
            minutePointView.updateView(TimePointView2.TYPE_MINUTE, 0);
            secondPointView.updateView(TimePointView2.TYPE_SECOND, 0);
            EventBus.getDefault().post(new LiveCountDownEvent(false));
        } else {
            // Truncated to whole seconds. For example, 3725000 ms is 3725 s: 0 days, 1 hour, 2
            // minutes and 5 seconds.
            totalTime = totalTime / 1000;
            long day = totalTime / (24 * 60 * 60);
            long hour = (totalTime % (24 * 60 * 60)) / (60 * 60);
            long minute = (totalTime % (60 * 60)) / 60;
            long second = totalTime % 60;
            dayPointView.updateView(TimePointView2.TYPE_DAY, day);
            hourPointView.updateView(TimePointView2.TYPE_HOUR, hour);
            minutePointView.updateView(TimePointView2.TYPE_MINUTE, minute);
            secondPointView.updateView(TimePointView2.TYPE_SECOND, second);
        }
    }

    /**
     * Halts the timer without the end event, leaving the cells at their last values.
     */
    public void cancel() {
        RxTimerProUtil.cancel(this);
    }
}
