/*
 * Renders live-course rows from item_live_course, showing a name, a number, a time range and a
 * status badge chosen by liveStatus and havePlayback. convert reads only the item's no field and
 * its liveTaskOpenDto, so every bound item needs a non-null liveTaskOpenDto.
 */
package com.cyvano.aries.module.classes.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.LiveCourseBean;

import java.util.Date;

/**
 * <p>描述：直播列表</p>
 */
public class LiveCourseListAdapter extends BaseQuickAdapter<LiveCourseBean, BaseViewHolder> {
    /**
     * Starts true; toggleType inverts it.
     */
    private boolean type_asc = true;

    public LiveCourseListAdapter() {
        super(R.layout.item_live_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseBean item) {
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_point = helper.getView(R.id.tv_point);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_end_time = helper.getView(R.id.tv_end_time);
        tv_name.setText(item.liveTaskOpenDto.liveName);
        tv_end_time.setText(item.liveTaskOpenDto.liveName);
        tv_point.setText(item.no);
        // The range is the start formatted by getTime10, a dash, then the end as hour and minute;
        // both come from millisecond timestamps wrapped in Date.
        tv_end_time.setText(String.format("%s-%s", DateUtils.getTime10(new Date(item.liveTaskOpenDto.planStartTime)), DateUtils.date2HHmm(new Date(item.liveTaskOpenDto.planEndTime))));
        //liveStatus直播状态  0预告   1直播中   2直播结束  //havePlayback是否有回放 0 无回放 1直播回放
        if (item.liveTaskOpenDto.liveStatus == 1) {
            // Status 1 shows the 直播中 badge on the shape_ff8d70_12 background, with the status text
            // in its own colour.
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_point.setTextColor(Color.parseColor("#333333"));
            tv_status.setTextColor(Color.parseColor("#FF8D70"));
            tv_end_time.setTextColor(Color.parseColor("#999999"));
            tv_status.setText("直播中");
            tv_status.setBackgroundResource(R.drawable.shape_ff8d70_12);
            tv_status.setVisibility(View.VISIBLE);
        } else if (item.liveTaskOpenDto.liveStatus == 2) {
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_point.setTextColor(Color.parseColor("#333333"));
            tv_end_time.setTextColor(Color.parseColor("#999999"));
            tv_status.setTextColor(Color.parseColor("#999999"));
            // An ended live shows 回放 when havePlayback is 1 and 已结束 for any other value; both use
            // the same status text colour.
            if (item.liveTaskOpenDto.havePlayback == 1) {
                tv_status.setText("回放");
                tv_status.setBackgroundResource(R.drawable.shape_a69a62_12);
            }else {
                tv_status.setText("已结束");
                tv_status.setBackgroundResource(R.drawable.shape_999999_12);
            }
            tv_status.setVisibility(View.VISIBLE);
        } else {
            // Any status other than 1 or 2, including 0 and unknown codes, gets the 预告 badge. Each
            // branch resets every colour and the visibility because rows are recycled.
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_point.setTextColor(Color.parseColor("#333333"));
            tv_end_time.setTextColor(Color.parseColor("#999999"));
            tv_status.setTextColor(Color.parseColor("#FFA421"));
            tv_status.setText("预告");
            tv_status.setBackgroundResource(R.drawable.shape_ffa421_12_0);
            tv_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inverts type_asc on each call, so two calls restore the original value.
     */
    public void toggleType() {
        type_asc = !type_asc;
    }
}
