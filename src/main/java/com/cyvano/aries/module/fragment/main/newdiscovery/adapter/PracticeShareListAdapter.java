/*
 * Binds practice share videos with a horizontal cover, a duration shown as mm:ss, a play count, a
 * title and the company name.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import tv.danmaku.ijk.media.example.bean.WonderVideoBean;

public class PracticeShareListAdapter extends BaseQuickAdapter<WonderVideoBean, BaseViewHolder> {
    public PracticeShareListAdapter() {

        super(R.layout.item_practice_share_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, WonderVideoBean item) {

        ViewUtils.intoListIvHorizontal(item.videoCover, helper.<ImageView>getView(R.id.iv_cover));
        // Empty or null durations clear the time label. A non-empty value must parse as a long, or
        // Long.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(item.videoDuration))
            ((TextView) helper.getView(R.id.time)).setText(DateUtils.time2mmss(Long.valueOf(item.videoDuration)));
        else
            helper.setText(R.id.time, "");
        // watchNum + "" shows the raw number with no unit, so 350 shows "350".
        helper.setText(R.id.play_count, item.watchNum + "");
        helper.setText(R.id.tv_title, item.videotitle);
        // companyDto must be non-null, because its name is read with no check.
        helper.setText(R.id.tv_compony, item.companyDto.name);
    }
}
