/*
 * Lists share groups, each with its member count and a chosen icon. The host gets child-click
 * callbacks from a group's member label only while that group is not selected.
 */
package com.cyvano.aries.module.schedule.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.schedule.bean.CalendarShareGroupUserListBean;

import java.util.Locale;

public class ScheduleGroupListAdapter extends BaseQuickAdapter<CalendarShareGroupUserListBean, BaseViewHolder> {

    public ScheduleGroupListAdapter() {
        super(R.layout.schedule_group_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, final CalendarShareGroupUserListBean item) {
        // Example: a group named Sales with three users shows Sales(3人).
        holder.setText(R.id.tv_name, String.format(Locale.CHINA, "%s(%d人)", item.groupName,item.userList.size()));
        ImageView view = holder.getView(R.id.iv_choose);
        final TextView tv_member = holder.getView(R.id.tv_member);
        if(item.selected){
            view.setImageResource(R.mipmap.iv_schedule_choose);
            tv_member.setTextColor(Color.parseColor("#666666"));
            // Holders are reused, so a listener registered while the row was unselected has to be
            // removed here.
            tv_member.setOnClickListener(null);
        }else{
            tv_member.setTextColor(Color.parseColor("#38B1FC"));
            view.setImageResource(R.mipmap.iv_schedule_unchoose);
            holder.addOnClickListener(R.id.tv_member);
        }

    }
}
