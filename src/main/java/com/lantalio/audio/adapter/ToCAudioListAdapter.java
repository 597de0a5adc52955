/*
 * Binds Song items into rows with a play-state icon and colour, title, total duration, a free
 * badge and a last-watched label. getTime turns a count of seconds into HH:MM:SS text. Each bind
 * rebuilds the row from the Song's fields, loading the animated playing icon through Glide.
 */
package com.lantalio.audio.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantalio.audio.R;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.util.Utils;

/**
 * 面向 C端的音频列表适配器
 */
public class ToCAudioListAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {

    public ToCAudioListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Song item) {

        ImageView iv = holder.getView(R.id.iv_icon);
        TextView tv = holder.getView(R.id.tv_name);
        // Clearing first stops a GIF load from an earlier bind of this recycled view from landing
        // on top of the static icon set below.
        Glide.with(mContext).clear(iv);
        // isCurrentPlaying wins over isPause when both are set.
        if (item.isCurrentPlaying) {
            tv.setTextColor(Color.parseColor("#61D8BB"));
            Glide.with(mContext).asGif()
                    .load(R.mipmap.iv_playing)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv);
        } else if (item.isPause) {
            tv.setTextColor(Color.parseColor("#61D8BB"));
            iv.setImageResource(R.mipmap.ic_pause_current);
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
            iv.setImageResource(R.mipmap.iv_audio_list_pause);
        }

        holder.setText(R.id.tv_name, item.title);
        holder.setText(R.id.tv_total, Utils.formatTime(item.getDuration() / 1000, false));
        // The badge shows only when getIsFree() returns exactly 1.
        holder.setVisible(R.id.img_free, item.getIsFree() == 1);

        // A lastTime of 0 hides the label, and a lastTime equal to duration shows "已看完". Any other
        // value is divided by 1000 and formatted, e.g. 65000 shows "上次观看 00:01:05".
        if (item.lastTime != 0) {
            holder.setVisible(R.id.tv_last_time, true);
            if (item.lastTime == Long.parseLong(item.duration + "")) {
                holder.setText(R.id.tv_last_time, "已看完");
            } else {
                holder.setText(R.id.tv_last_time, "上次观看 " + getTime(item.lastTime / 1000));
            }

        } else {
            holder.setVisible(R.id.tv_last_time, false);
        }

    }

    /**
     * Splits the seconds into hours, minutes and remaining seconds and pads each value below 10
     * with a leading zero, e.g. 3725 gives "01:02:05". Hours of 100 or more print in full, so
     * 360000 gives "100:00:00".
     */
    public static String getTime(long second) {
        long hours = second / 3600;
        long minutes = (second - hours * 3600) / 60;
        long seconds = second - hours * 3600 - minutes * 60;

        StringBuilder mFormatBuilder = new StringBuilder();
        mFormatBuilder.setLength(0);

        String hoursString;
        String minutesString;
        String secondsString;
        if (hours < 10) {
            hoursString = "0" + String.valueOf(hours);
        } else {
            hoursString = String.valueOf(hours);
        }

        if (minutes < 10) {
            minutesString = "0" + String.valueOf(minutes);
        } else {
            minutesString = String.valueOf(minutes);
        }

        if (seconds < 10) {
            secondsString = "0" + String.valueOf(seconds);
        } else {
            secondsString = String.valueOf(seconds);
        }

        mFormatBuilder.append(hoursString).append(":").append(minutesString).append(":").append(secondsString);
        return mFormatBuilder.toString();
    }


    /**
     * 文件点击
     */
    private OnItemSelectedListener mListener;

    public interface OnItemSelectedListener {
        void onSelectedClick(Song item);
    }

    public void setOnSelectedClick(OnItemSelectedListener listener) {
        mListener = listener;
    }

}
