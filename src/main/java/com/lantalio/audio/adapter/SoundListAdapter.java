/*
 * Binds Song items into rows showing title, watched percentage, play state, duration and release
 * date. The playing state loads an animated icon through Glide while the other states set static
 * images. Clicks on the iv_audio_text child go through the base adapter's child-click mechanism
 * rather than a listener held here.
 */
package com.lantalio.audio.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantalio.audio.R;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.util.Utils;

/**
 * 语音 list 列表
 */
public class SoundListAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {

    public SoundListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Song item) {

        View view = holder.itemView;

        TextView tv = holder.getView(R.id.tv_courseName);
        tv.setText(item.title);
        TextView tv_last_time = holder.getView(R.id.tv_last_time);
        TextView tvAlreadyStudyPercent = holder.getView(R.id.tv_already_study_percent);
        TextView tvCreateTime = holder.getView(R.id.tv_create_time);
        ImageView ivPlay = holder.getView(R.id.iv_play);
        //已学百分比
        int percent = item.watchPercent;
        tvAlreadyStudyPercent.setVisibility(View.VISIBLE);
        // The percentage is clamped: 120 shows "已学100%", and 0 or below hides the label.
        if (item.watchPercent >= 100) {
            percent = 100;
        } else if (percent <= 0) {
            tvAlreadyStudyPercent.setVisibility(View.GONE);
        }
        tvAlreadyStudyPercent.setText("已学" + percent + "%");

        // Clearing first cancels any GIF request from an earlier bind of this recycled view, which
        // could otherwise finish after setImageResource and replace the static icon.
        Glide.with(mContext).clear(ivPlay);
        // Playing takes precedence over pause and forces the label visible with "正在播放", even when
        // the percentage was hidden.
        if (item.isCurrentPlaying) {
            tvAlreadyStudyPercent.setText("正在播放");
            tvAlreadyStudyPercent.setVisibility(View.VISIBLE);
            tv.setTextColor(Color.parseColor("#61D8BB"));
            Glide.with(mContext).asGif()
                    .load(R.mipmap.iv_playing)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPlay);
        } else if (item.isPause) {
            tv.setTextColor(Color.parseColor("#61D8BB"));
            ivPlay.setImageResource(R.mipmap.ic_pause_current);
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
            ivPlay.setImageResource(R.mipmap.iv_audio_list_pause);
        }

        if (item.getDuration() > 0) {
            tv_last_time.setText(Utils.formatTime(item.getDuration() / 1000, false));
        } else {
            tv_last_time.setText("");
        }

        // A zero or negative release time blanks the date, so a recycled row keeps no earlier
        // value.
        if (item.releaseTime > 0) {
            tvCreateTime.setText(DateUtils.getFormatTimeByYearOrDay(item.releaseTime));
        } else {
            tvCreateTime.setText("");
        }


        // Registers the child view with BaseQuickAdapter so its taps reach the item-child-click
        // listener set on the adapter, along with the row position.
        holder.addOnClickListener(R.id.iv_audio_text);
    }
}
