/*
 * Binds offline timetable entries, showing the course name, the address and a schedule line built
 * from the company_timetable_begin_end string resource. That resource is filled with the start
 * date, the weekday and the start and end clock times. A tap on any entry opens the company
 * timetable screen for the current user's SaaS company, not for the tapped entry.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.bean.Timetable;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.Date;
import java.util.List;

public class CommonOfflinePlanCourseAdapter extends BaseQuickAdapter<Timetable, BaseViewHolder> {

    public Context context;

    public CommonOfflinePlanCourseAdapter(Context context, List<Timetable> data) {
        super(R.layout.common_course_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Timetable item) {

        helper.setText(R.id.tv_title, item.getCourseName());
        helper.setText(R.id.tv_time, item.getAddress());

        helper.setVisible(R.id.tv_location, true);
        // Begin and end times are read as epoch milliseconds; the weekday comes from the start
        // date only.
        Date start = new Date(item.getBeginTime());
        Date end = new Date(item.getEndTime());
        helper.setText(R.id.tv_location, helper.itemView.getResources().getString(R.string.company_timetable_begin_end
                , DateUtils.date2MMdd2(start), DateUtils.getWeek(start), DateUtils.date2HHmm(start), DateUtils.date2HHmm(end)));

        ImageView cover=helper.getView(R.id.iv_logo);
        ViewUtils.intoListIv(item.getCourseImg(), cover);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending "" turns the SaaS company id into the string the activity starter
                // takes.
                AManager.getInstance().startCompanyTimetablesActivity(context
                        , UserManager.getInstance().getSaasCompanyId()+"");
            }
        });
    }
}
