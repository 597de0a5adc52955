/*
 * Shows one row per day, each with a date heading and a nested list of that day's entries drawn by
 * ScheduleInfoAdapter. The heading combines month, day and weekday from Joda-Time with the lunar
 * month and day from the calendar library's NDate.
 */
package com.cyvano.aries.module.schedule.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.necer.entity.NDate;
import com.necer.utils.Util;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.bean.CalendarListBean;

import java.util.List;

import org.joda.time.LocalDate;

public class ScheduleListAdapter extends BaseQuickAdapter<ScheduleListAdapter.ScheduleListBean, BaseViewHolder> {

    public ScheduleListAdapter() {
        super(R.layout.item_schedule_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleListBean item) {
        TextView textView = helper.getView(R.id.tv_time);
        // time must hold epoch milliseconds as a decimal string; any other text makes
        // Long.parseLong throw NumberFormatException.
        LocalDate localDate = new LocalDate(Long.parseLong(item.time));
        NDate nDate = Util.getNDate(localDate);
        textView.setText(localDate.toString("M月d日 EEEE 农历 " + nDate.lunar.lunarMonthStr + nDate.lunar.lunarDayStr));
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and inner adapter are created on every bind, so nested lists carry
        // no state from one bind to the next.
        recyclerView.setAdapter(new ScheduleInfoAdapter());

        ((ScheduleInfoAdapter) recyclerView.getAdapter()).setNewData(item.list);


    }

    public static class ScheduleListBean {
        public String time;
        public List<CalendarListBean.CalendarInfoBean> list;
    }

}
