/*
 * Binds each video entry to a fixed row layout, showing a cover image loaded through ViewUtils, a
 * formatted duration, a title passed through ViewUtils.getContent and a push date.
 */
package com.cyvano.aries.module.study.adapter;

import android.widget.ImageView;

import com.aries.common.bean.ChenSuperVideoInfo;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.Date;

public class ChenSuperVideoAdapter extends BaseQuickAdapter<ChenSuperVideoInfo.ChenSuperVideoBean, BaseViewHolder> {

    public ChenSuperVideoAdapter() {
        super(R.layout.item_chen_super_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChenSuperVideoInfo.ChenSuperVideoBean item) {
        ImageView ivCover = helper.getView(R.id.id_chen_cover);
        ViewUtils.intoListIvHorizontal(item.videoCover, ivCover);
        helper.setText(R.id.id_chen_duration, DateUtils.time2mmss(item.videoDuration));
        helper.setText(R.id.id_chen_title, ViewUtils.getContent(item.videotitle));
        // pushTime goes through the Date(long) constructor, so it is read as milliseconds since
        // the epoch, not seconds.
        helper.setText(R.id.id_chen_push_time, DateUtils.date2YearOrMonth(new Date(item.pushTime)));
    }
}
