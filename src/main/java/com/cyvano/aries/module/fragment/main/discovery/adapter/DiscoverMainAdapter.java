/*
 * Binds each daily boutique row: a cover image with a default picture, a media-type badge, the
 * push time, the read count and the title.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.necer.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryDailyBoutique;
import com.lantalio.common.util.utils.StringUtils;

import java.util.Date;

public class DiscoverMainAdapter extends BaseQuickAdapter<DiscoveryDailyBoutique.RT.DailyBoutique, BaseViewHolder> {

    public DiscoverMainAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscoveryDailyBoutique.RT.DailyBoutique item) {

        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(com.lantalio.audio.R.id.tv_time);
        TextView tv_follow = helper.getView(com.dordenex.college.R.id.tv_follow);
        RoundedImageView iv_photo = helper.getView(R.id.iv_photo);
        ImageView tv_show_type = helper.getView(com.dordenex.college.R.id.tv_show_type);
        // FIT_XY stretches the cover to the view bounds regardless of aspect ratio.
        iv_photo.setScaleType(ImageView.ScaleType.FIT_XY);
        if (!StringUtils.isEmpty(item.img)) {
            // The placeholder shows while loading, and the else branch sets the same default so a
            // recycled row without an image drops the previous cover.
            Glide.with(mContext).load(item.img).placeholder(com.cyvano.aries.R.mipmap.common_ic_default_vertical)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_photo);
        } else {
            iv_photo.setImageResource(com.cyvano.aries.R.mipmap.common_ic_default_vertical);
        }

        // Reset to visible first, because a row reused after a type 1 item would otherwise keep
        // its badge gone. Type 2 shows the video icon and type 3 the audio icon; any other value
        // leaves the badge visible with whatever image the view last held.
        tv_show_type.setVisibility(View.VISIBLE);
        switch (item.type) {
            case 1:
                //文字
                tv_show_type.setVisibility(View.GONE);
                break;
            case 2:
                //视频
                tv_show_type.setImageResource(com.cyvano.aries.R.mipmap.iv_discovery_video);
                break;
            case 3:
                //音频
                tv_show_type.setImageResource(com.cyvano.aries.R.mipmap.iv_discovery_audio);
                break;
            default:
                break;
        }

        if (!StringUtils.isEmpty(item.pushTime)) {
            // pushTime holds epoch milliseconds as a string; a non-numeric value throws
            // NumberFormatException from Long.valueOf.
            tv_time.setText(DateUtils.generateTimeExculdeDay(new Date(Long.valueOf(item.pushTime))));
        }
        // The read count is set unconditionally and concatenated with the localized suffix, e.g.
        // 120 followed by the discovery_read_count text.
        tv_follow.setText(item.timesRead + mContext.getString(com.cyvano.aries.R.string.discovery_read_count));

        if (!StringUtils.isEmpty(item.title)) {
            tv_content.setText(item.title);
        }
    }
}
