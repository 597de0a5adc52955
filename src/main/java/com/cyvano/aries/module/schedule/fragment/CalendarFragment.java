/*
 * Shows a month calendar with a list of the selected day's schedule entries. setNewData takes
 * entries keyed by day-start time, marks each key's day with a dot coloured by entry type, and
 * refreshes the list for the remembered day. Selecting a day looks up the same map, so keys must
 * be the exact decimal string of DateUtils.getStartTimeOfDay for that day. Year and month changes
 * go to the listener passed to setOnMonthSelectListener.
 */
package com.cyvano.aries.module.schedule.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.common.base.BaseFragment;
import com.aries.common.util.DateUtils;
import com.aries.common.util.DensityUtil;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.entity.NDate;
import com.necer.listener.OnMonthSelectListener;
import com.necer.listener.OnYearMonthChangedListener;
import com.necer.painter.InnerPainter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.activity.ScheduleActivity;
import com.cyvano.aries.module.schedule.adapter.ScheduleInfoAdapter;
import com.cyvano.aries.module.schedule.bean.CalendarListBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CalendarFragment extends BaseFragment {

    /**
     * This id comes from the calendar library's R class, so the inflated layout must use that id.
     */
    @BindView(com.necer.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.monthCalendar)
    MonthCalendar monthCalendar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * The last selected day. It stays null until the first selection, and until then setNewData
     * leaves the list alone.
     */
    private LocalDate localDate;
    /**
     * This listener is called on year or month changes, not when a day is selected.
     */
    private OnMonthSelectListener listener;
    private ScheduleInfoAdapter adapter;

    private Map<String, List<CalendarListBean.CalendarInfoBean>> calendarMap;

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ScheduleInfoAdapter();
        // Indents list items by 27 dp, converted to pixels.
        adapter.setMarginLeft(DensityUtil.dip2px(27));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        monthCalendar.setOnMonthSelectListener(new OnMonthSelectListener() {
            @Override
            public void onMonthSelect(NDate nDate, boolean b) {
                localDate = nDate.localDate;
                // The pattern "M月d日" gives, for example, 3月5日 for March 5; the lunar month and day
                // strings from NDate follow it.
                tv_time.setText(nDate.localDate.toString("M月d日") + " 农历" + nDate.lunar.lunarMonthStr + nDate.lunar.lunarDayStr);
                if (calendarMap != null && calendarMap.size() > 0) {
                    // A day at any hour maps to the same day-start value, and "" + time must equal
                    // a map key character for character.
                    long time = DateUtils.getStartTimeOfDay(nDate.localDate.toDate(), null);
                    List<CalendarListBean.CalendarInfoBean> list = calendarMap.get("" + time);

                    if (!CollectionsUtil.isListEmpty(list)) {
                        adapter.setNewData(list);
                    } else {
                        // Passing null to setNewData empties the list, so a day with no entries
                        // shows nothing instead of the previous day's entries.
                        adapter.setNewData(null);
                    }
                } else {
                    adapter.setNewData(null);
                }
            }
        });
        monthCalendar.setOnYearMonthChangeListener(new OnYearMonthChangedListener() {
            @Override
            public void onYearMonthChanged(BaseCalendar baseCalendar, NDate nDate, int i, int i1, boolean b) {
                if (listener != null) {
                    listener.onMonthSelect(nDate, b);
                }
            }
        });

    }

    public LocalDate getLocalDate() {
        return localDate;
    }

    public void setOnMonthSelectListener(OnMonthSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_schedule_calendar;
    }

    /**
     * result must be non-null. Each key must parse as a long, or Long.parseLong throws
     * NumberFormatException.
     */
    public void setNewData(Map<String, List<CalendarListBean.CalendarInfoBean>> result) {
        calendarMap = result;
        List<String> pointList = new ArrayList<>();
        //添加日历标记
        for (String time : result.keySet()) {
            Log.d("CalendarFragment", time);
            pointList.add(DateUtils.getCurrentTime(new Date(Long.parseLong(time))));
        }

        Map<LocalDate, Integer> dateColorMap = new LinkedHashMap<>();
        for (Map.Entry<String, List<CalendarListBean.CalendarInfoBean>> entry : result.entrySet()) {
            String timeStr = entry.getKey();
            List<CalendarListBean.CalendarInfoBean> calendarInfoBeans = entry.getValue();

            // -1 means no type seen yet. The first entry sets the type, and any later different
            // type sets it to 0 and stops the loop. For example, types [2,2] look up "2", [2,3]
            // look up "0", and an empty list looks up "-1".
            int type = -1;
            for (CalendarListBean.CalendarInfoBean beans : calendarInfoBeans) {
                if (type == -1) {
                    type = beans.type;
                } else if (type != beans.type) {
                    type = 0;
                    break;
                }

            }
            String color = ScheduleActivity.typeColorMap.get("" + type);
            // A type with no colour in typeColorMap gets no colour entry. A malformed colour
            // string makes Color.parseColor throw IllegalArgumentException.
            if (!TextUtils.isEmpty(color)) {
                // Joda builds the LocalDate from the milliseconds in the default time zone.
                dateColorMap.put(new LocalDate(Long.valueOf(timeStr)), Color.parseColor(color));
            }
        }
        // This cast throws ClassCastException if the calendar uses any painter other than
        // InnerPainter.
        InnerPainter innerPainter = (InnerPainter) monthCalendar.getCalendarPainter();
        innerPainter.setPointList(pointList);
        innerPainter.setPointColorList(dateColorMap);

        // Redraws the calendar so the new points and colours show.
        monthCalendar.notifyAllView();

        // Refreshes the list for the remembered day, so new data appears without selecting the day
        // again.
        if (localDate != null) {
            long l = DateUtils.getStartTimeOfDay(localDate.toDate(), null);
            List<CalendarListBean.CalendarInfoBean> ll = result.get("" + l);

            if (!CollectionsUtil.isListEmpty(ll)) {
                adapter.setNewData(ll);
            } else {
                adapter.setNewData(null);
            }
        }
    }
}
