// Stand-in for Android-PickerView 4.1's view.TimePickerView (com.bigkoo.pickerview), written from
// this project's callers: a bottom panel (or dialog) with one number wheel per chosen field
// (year, month, day, hour, minute, second) and cancel/confirm; confirm hands the picked time to
// the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Builds a white panel with a cancel/confirm bar and one NumberPicker per field that the builder's
 * type array turns on. The panel is shown in a Dialog when isDialog is set, or else added as a
 * dimmed overlay to the decor view or the activity's content view. mDate is the one shared state:
 * setWheels copies it into the wheels, and each wheel change copies the wheels back through
 * readWheels and refits the day wheel's range to the month. Confirm reads the wheels once more
 * before handing mDate's time to the listener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final TimePickerBuilder mBuilder;
    private final Calendar mDate = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private final LinearLayout mContent;
    private FrameLayout mOverlay;
    private Dialog mDialog;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;

        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.WHITE);
        mContent.setClickable(true);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        int pad = (int) (16 * density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(pad, pad / 2, pad, pad / 2);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
        titleBar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContent.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                    updateDayRange();
                }
            });
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        mContent.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (builder.isDialog) {
            mDialog = new Dialog(context);
            mDialog.setContentView(mContent);
        }
        setWheels();
    }

    /** The time the wheels show when the picker opens. */
    public void setDate(Calendar date) {
        if (date != null) {
            mDate.setTimeInMillis(date.getTimeInMillis());
        }
        setWheels();
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void show() {
        show(true);
    }

    /**
     * withAnim is ignored, so the panel appears without the slide-in the library plays when it is
     * true. A call while the overlay is already attached does nothing.
     */
    public void show(boolean withAnim) {
        if (mDialog != null) {
            mDialog.show();
            return;
        }
        if (mOverlay != null && mOverlay.getParent() != null) {
            return;
        }
        ViewGroup decorView = mBuilder.decorView;
        if (decorView == null && mBuilder.context instanceof Activity) {
            decorView = ((Activity) mBuilder.context).findViewById(android.R.id.content);
        }
        if (decorView == null) {
            return;
        }
        if (mOverlay == null) {
            mOverlay = new FrameLayout(mBuilder.context);
            mOverlay.setBackgroundColor(0x60000000);
            mOverlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mOverlay.addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        decorView.addView(mOverlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mOverlay != null && mOverlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    private void returnData() {
        readWheels();
        if (mBuilder.timeSelectListener != null) {
            mBuilder.timeSelectListener.onTimeSelect(mDate.getTime(), null);
        }
    }

    /** Shown fields come from the wheels; hidden ones keep the value set by setDate. */
    private void readWheels() {
        int day = mWheels[2] != null ? mWheels[2].getValue() : mDate.get(Calendar.DAY_OF_MONTH);
        // Day 1 first, so that a month change never rolls a 31st over into the next month.
        mDate.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] == null || FIELDS[i] == Calendar.DAY_OF_MONTH) {
                continue;
            }
            int value = mWheels[i].getValue();
            mDate.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
        }
        mDate.set(Calendar.DAY_OF_MONTH, Math.min(day, mDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void setWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    wheel.setMinValue(MIN_YEAR);
                    wheel.setMaxValue(MAX_YEAR);
                    wheel.setValue(mDate.get(Calendar.YEAR));
                    break;
                case Calendar.MONTH:
                    wheel.setMinValue(1);
                    wheel.setMaxValue(12);
                    wheel.setValue(mDate.get(Calendar.MONTH) + 1);
                    break;
                case Calendar.DAY_OF_MONTH:
                    break;
                case Calendar.HOUR_OF_DAY:
                    wheel.setMinValue(0);
                    wheel.setMaxValue(23);
                    wheel.setValue(mDate.get(Calendar.HOUR_OF_DAY));
                    break;
                default:
                    wheel.setMinValue(0);
                    wheel.setMaxValue(59);
                    wheel.setValue(mDate.get(FIELDS[i]));
            }
        }
        updateDayRange();
    }

    private void updateDayRange() {
        NumberPicker dayWheel = mWheels[2];
        if (dayWheel == null) {
            return;
        }
        dayWheel.setMinValue(1);
        dayWheel.setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayWheel.setValue(mDate.get(Calendar.DAY_OF_MONTH));
    }
}
