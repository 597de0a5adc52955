/*
 * Draws one unit cell of a countdown: a two-digit number, a unit label from string resources
 * chosen by the TYPE_ constant, and a separator view shown for every unit except seconds.
 */
package com.cyvano.aries.module.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.aries.common.widget.BaseConstraintLayout;
import com.cyvano.aries.R;

public class TimePointView extends BaseConstraintLayout {

    public final static int TYPE_DAY = 0;

    public final static int TYPE_HOUR = 1;

    public final static int TYPE_MINUTE = 2;

    public final static int TYPE_SECOND = 3;

    private TextView timeTv;

    private TextView timeTextTv;

    private TextView dotTv;


    public TimePointView(Context context) {
        super(context);
    }

    public TimePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.layout_preview_time_point;
    }

    @Override
    protected void initView() {
        timeTv = findViewById(R.id.id_preview_time);
        timeTextTv = findViewById(R.id.id_preview_time_text);
        dotTv = findViewById(R.id.id_dot_time);
    }

    /**
     * The number is set on every call; values under 10 get a leading zero, so 7 shows 07 and 12
     * shows 12. An unknown type leaves the label and separator as they were.
     */
    public void updateView(int type, long time){
        timeTv.setText(time < 10 ? "0" + time : String.valueOf(time));
        switch (type){
            case TYPE_DAY:
                dotTv.setVisibility(View.VISIBLE);
                timeTextTv.setText(R.string.live_day);
                break;
            case TYPE_HOUR:
                dotTv.setVisibility(View.VISIBLE);
                timeTextTv.setText(R.string.live_hour);
                break;
            case TYPE_MINUTE:
                dotTv.setVisibility(View.VISIBLE);
                timeTextTv.setText(R.string.live_minute);
                break;
            case TYPE_SECOND:
                // Seconds is the last cell, so its separator is hidden; the day, hour and minute
                // cells show theirs.
                dotTv.setVisibility(View.GONE);
                timeTextTv.setText(R.string.live_second);
                break;
            default:
                break;
        }
    }
}
