/*
 * A bottom-sheet dialog fragment for picking a whole week from a month calendar. Each date
 * selection fills two shared arrays with the first and last timestamps of that date's week and
 * their "M/d" labels. It also shows the range and, with a LigaturePainter, highlights the week.
 * Confirm passes the arrays to the listener, if one is set, and dismisses. The boolean argument
 * "forbidSelectLaterDate" picks a layout variant. onStart restyles the window as a full-width
 * white panel at the bottom.
 */
package com.cyvano.aries.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aries.common.util.DateUtils;
import com.necer.calendar.MonthCalendar;
import com.necer.entity.NDate;
import com.necer.listener.OnMonthSelectListener;
import com.necer.painter.LigaturePainter;
import com.cyvano.aries.R;

import java.util.List;

public class CalendarBottomDialogFr extends DialogFragment {
    private View frView;
    /**
     * Index 0 holds the first day of the chosen week and index 1 its last day; until the first
     * selection they stay 0 and null.
     */
    private long[] timeFrameArray=new long[2];
    private String[] timeStrArray=new String[2];
    private Window window;
    private TextView tvDateDuration;
    private OnCameraTypeSelectListener typeSelectListener;


    public void setTypeSelectListener(OnCameraTypeSelectListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }

    public interface OnCameraTypeSelectListener{
        void onCameraTypeSelect(long[] timeFrameArray,String[] timeStrArray);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Missing arguments or a false flag use the default layout.
        if(getArguments() == null || !getArguments().getBoolean("forbidSelectLaterDate", false)){
            frView = inflater.inflate(R.layout.dialog_fr_calendar_bottom, null);
        }else {
            frView = inflater.inflate(R.layout.dialog_fr_calendar_bottom_forbid_later, null);
        }
        initView();
        return frView;
    }

    private void initView(){
        MonthCalendar monthCalendar = frView.findViewById(R.id.monthCalendar);
        tvDateDuration = frView.findViewById(R.id.tv_date_duration);
        monthCalendar.setOnMonthSelectListener(new OnMonthSelectListener() {
            @Override
            public void onMonthSelect(NDate date, boolean isClick) {
                long firstDateOfWeek = DateUtils.getFirstDayOfWeek(date.localDate.toDate());
                long lastDateOfWeek = DateUtils.getLastDayOfWeek(date.localDate.toDate());
                tvDateDuration.setText(DateUtils.date2String(firstDateOfWeek,"Y/M/d")+"-"+DateUtils.date2String(lastDateOfWeek,"Y/M/d"));
                timeFrameArray[0] = firstDateOfWeek;
                timeFrameArray[1] = lastDateOfWeek;
                timeStrArray[0] = DateUtils.date2String(firstDateOfWeek,"M/d");
                timeStrArray[1] = DateUtils.date2String(lastDateOfWeek,"M/d");
                // Only a LigaturePainter draws the joined week. It receives every date string of
                // the week, and notifyAllView redraws so the highlight follows the new selection.
                if(monthCalendar.getCalendarPainter() instanceof LigaturePainter){
                    List<String> dates = DateUtils.getWholeWeekDate(date.localDate.toDate());
                    ((LigaturePainter)(monthCalendar.getCalendarPainter())).setPointList(dates);
                    monthCalendar.notifyAllView();
                }

            }
        });
        frView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(typeSelectListener != null){
                    // The listener gets the fragment's own arrays, not copies.
                    typeSelectListener.onCameraTypeSelect(timeFrameArray,timeStrArray);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onStart(){
        super.onStart();
        window=getDialog().getWindow();
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Anchors the window to the bottom at screen width; clearing the decor padding removes the
        // default inset so the sheet reaches both edges.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(windowParams);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.horizontalMargin=0;
        window.setAttributes(attributes);
        window.getDecorView().setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        // An opaque white decor background covers the transparent window background set above.
        window.getDecorView().setBackgroundColor(0xFFFFFFFF);
    }
}
