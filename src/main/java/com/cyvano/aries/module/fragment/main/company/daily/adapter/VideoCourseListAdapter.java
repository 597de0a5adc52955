/*
 * Binds WonderVideoBean related videos to the same row layout the course list uses: duration,
 * cover, title, introduction and watch count.
 */
package com.cyvano.aries.module.fragment.main.company.daily.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.utils.DataUtil;

import tv.danmaku.ijk.media.example.bean.WonderVideoBean;

public class VideoCourseListAdapter extends BaseQuickAdapter<WonderVideoBean, BaseViewHolder> {
    public VideoCourseListAdapter() {
        super(R.layout.item_daily_course_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, WonderVideoBean item) {
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        TextView tvTime = helper.getView(R.id.time);
        if (!TextUtils.isEmpty(item.videoDuration)) {
            // The duration is parsed as a double and truncated, so "12.8" becomes 12; text that is
            // not numeric throws NumberFormatException.
            tvTime.setText(DateUtils.time2mmss(new Double(item.videoDuration).longValue()));
        } else {
            tvTime.setText("");
        }
        ViewUtils.intoListIvHorizontal(item.videoCover, ivLogo);
        helper.setText(R.id.tv_title, item.videotitle);
        helper.setText(R.id.tv_desc, item.introduce);
        // The count is set only when watchNum is positive. At zero the view is cleared.
        if (item.watchNum > 0) {
            helper.setText(R.id.play_count, DataUtil.generateTenThousandCount(item.watchNum));
        } else {
            helper.setText(R.id.play_count, "");
        }
    }
}
