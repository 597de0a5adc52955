/*
 * Binds online live-stream rows: each LiveBean shows its title, a start time formatted by
 * DateUtils, the anchor name and a cover image loaded through ViewUtils.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.widget.ImageView;

import com.aries.common.bean.live.LiveBean;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.Date;
import java.util.List;

/**
 * 在线直播
 */
public class CompanyLiveAdapter extends BaseQuickAdapter<LiveBean, BaseViewHolder> {

    public CompanyLiveAdapter(List<LiveBean> data) {
        super(R.layout.item_online_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveBean item) {
        helper.setText(R.id.tv_title, item.title);
        // The time is wrapped in a Date, so it must be milliseconds since the epoch; a value in
        // seconds would show a date close to 1970.
        helper.setText(R.id.tv_time, DateUtils.generateDayTimeNoPrefix(new Date(item.time)));
        helper.setText(R.id.tv_teacher, item.anchorMame);

        ImageView iv = helper.getView(R.id.iv_logo);
        ViewUtils.intoListIv(item.cover, iv);
    }
}
