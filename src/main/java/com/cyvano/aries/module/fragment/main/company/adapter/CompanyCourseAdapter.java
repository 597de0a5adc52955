/*
 * Turns each Timetable into an offline course row showing a formatted time range, the address, the
 * course name and a cover image loaded through ViewUtils.intoListIv.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.widget.ImageView;

import com.aries.common.bean.Timetable;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.Date;
import java.util.List;

public class CompanyCourseAdapter extends BaseQuickAdapter<Timetable, BaseViewHolder> {

    public CompanyCourseAdapter(List<Timetable> data) {
        super(R.layout.item_offline_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Timetable item) {
        // Begin and end are read as epoch milliseconds. The string resource takes four arguments:
        // begin month-day, weekday, begin hour-minute and end hour-minute. The end date's day is
        // never shown.
        Date beginDate = new Date(item.getBeginTime());
        Date endDate = new Date(item.getEndTime());
        helper.setText(R.id.tv_time, helper.itemView.getResources().getString(R.string.company_timetable_begin_end,
                DateUtils.date2MMdd2(beginDate), DateUtils.getWeek(beginDate), DateUtils.date2HHmm(beginDate), DateUtils.date2HHmm(endDate)));
        helper.setText(R.id.tv_location, item.getAddress());
        helper.setText(R.id.tv_title, item.getCourseName());
        ImageView iv = helper.getView(R.id.iv_logo);
        ViewUtils.intoListIv(item.getCourseImg(), iv);
    }
}
