/*
 * Binds rows of a replay list: each row shows the live name, a number, a start-to-end time span,
 * and a download bar with its state and percent progress. The row whose liveId equals the stored
 * selection is drawn in a highlight colour, and taps on the download bar reach the host through
 * the adapter's child-click listener.
 */
package com.cyvano.aries.module.live.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.LiveCourseBean;
import com.cyvano.aries.view.AriesDownLoadBar;

import java.util.Date;

public class LiveBackListAdapter extends BaseQuickAdapter<LiveCourseBean, BaseViewHolder> {

    private boolean type_asc = true;
    /**
     * liveId of the highlighted row, 0 until setCurrentSelect is called.
     */
    private int currentSelect = 0;


    public LiveBackListAdapter() {
        super(R.layout.item_live_back);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        AriesDownLoadBar aDown = helper.getView(R.id.downLoadBar);
        textView.setText(item.liveTaskOpenDto.liveName);

        TextView tv_end_time = helper.getView(R.id.tv_end_time);
        helper.setText(R.id.tv_point, item.no);
        if (currentSelect == item.liveId) {
            textView.setTextColor(Color.parseColor("#a69a62"));
        } else {
            textView.setTextColor(Color.parseColor("#333333"));
        }
        // The start time gets a date-and-time format and the end time only hours and minutes,
        // joined by a hyphen.
        tv_end_time.setText(String.format("%s-%s", DateUtils.getTime10(new Date(item.liveTaskOpenDto.planStartTime)), DateUtils.date2HHmm(new Date(item.liveTaskOpenDto.planEndTime))));
        aDown.setDownState(item.downState);
        if (item.videoSize != 0) {
            // The percent is truncated to an int, e.g. 30 of 120 units gives 25; a zero videoSize
            // takes the branch below instead of dividing by zero.
            aDown.setProgress((int) ((item.currentSize * 1f / item.videoSize) * 100));
        } else {
            aDown.setProgress(0);
        }
        if (item.liveTaskOpenDto.showDownload) {
            aDown.setVisibility(View.VISIBLE);
        } else {
            aDown.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.downLoadBar);
    }

    /**
     * Only stores the id; rows pick it up on their next bind, so the caller has to refresh the
     * adapter.
     */
    public void setCurrentSelect(int currentSelect) {
        this.currentSelect = currentSelect;
    }

    public void toggleType() {
        this.type_asc = !type_asc;
    }
}
