/*
 * Binds each top-played video into an item_top_video_compony row. The row shows the rank title,
 * lesson name, the course name in 《》, a formatted duration, the total watch time and a cover
 * image. The two time values are formatted through DateUtils.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.widget.ImageView;

import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.TopPlayVideoListBean;

public class ComponyTopVideoAdapter extends BaseQuickAdapter<TopPlayVideoListBean.TopPlayVideoBean, BaseViewHolder> {


    public ComponyTopVideoAdapter() {
        super(R.layout.item_top_video_compony);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopPlayVideoListBean.TopPlayVideoBean item) {
        helper.setText(R.id.tv_rank_title,item.titleName);
        helper.setText(R.id.tv_video_title,item.lessonName);
        helper.setText(R.id.tv_course_name, "《" + item.courseName + "》");
        // duration goes through Long.valueOf before formatting. If the field is a String, it must
        // hold a plain integer, or Long.valueOf throws NumberFormatException.
        helper.setText(R.id.time, DateUtils.time2mmss(Long.valueOf(item.duration)));
        // totalWatchTime gets the same Long.valueOf conversion and the same constraint, then is
        // formatted as hours and minutes by longtime2hhmm.
        helper.setText(R.id.tv_total_watch_time, DateUtils.longtime2hhmm(Long.valueOf(item.totalWatchTime)));
        // Glide shows common_ic_default_horizontal until the cover at item.img has loaded.
        Glide.with(mContext).load(item.img).placeholder(R.mipmap.common_ic_default_horizontal).into((ImageView)helper.getView(R.id.iv_cover));
    }
}
