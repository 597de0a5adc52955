/*
 * Binds Song items into list rows for BaseQuickAdapter. convert fills each row's title, idea
 * count, watched percentage, play-state colour and icon, and duration, and wires the row's text
 * icon to the listener stored by setOnSelectedClick. Rows reflect the isCurrentPlaying and isPause
 * flags as they stand when convert runs, so a row changes only when it is bound again.
 */
package com.lantalio.audio.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantalio.audio.R;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.util.Utils;
import com.lantalio.common.util.utils.DisplayUtil;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.StringUtils;

/**
 * 语音列表适配器
 */
public class AudioListAdapter extends BaseQuickAdapter<Song, BaseViewHolder> {

    public AudioListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final Song item) {

        TextView tvLearnTime = holder.getView(R.id.tv_idea_count);
        TextView tv = holder.getView(R.id.tv_courseName);
        //章节提示
        String text = "";
        if (!TextUtils.isEmpty(item.type)) {
            if (item.type.equals("1")) {
                text = item.getChapterSort();
            } else if (item.type.equals("2")) {
                text = item.getChapterSort() + "." + item.getLessonSort();
            } else if (item.type.equals("3")) {
                text = item.getChapterSort() + "." + item.getLessonSort() + "." + item.getLessonVideoSort();
            }
        }
        StringUtils.isEmpty(text);

        // Shows an empty string whenever StringUtils.isEmpty reports the title empty, so the text
        // view never keeps an earlier row's title.
        tv.setText(StringUtils.isEmpty(item.title) ? "" : item.title);

        // A new listener is attached on each bind and captures this row's item. mListener is read
        // at click time, so a listener set after binding still works, and with none set the click
        // does nothing.
        holder.getView(R.id.iv_audio_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSelectedClick(item);
                }
            }
        });

        // A count of zero blanks the label rather than showing 0; any other count is shown as its
        // number, e.g. 7 becomes "7".
        if (item.getIdeaCount() == 0) {
            tvLearnTime.setText("");
        } else {
            tvLearnTime.setText(item.getIdeaCount() + "");
        }

        TextView tv_last_time = holder.getView(R.id.tv_last_time);
        TextView tvAlreadyStudyPercent = holder.getView(R.id.tv_already_study_percent);
        ImageView ivPlay = holder.getView(R.id.iv_play);
        //已学百分比
        int percent = item.watchPercent;
        tvAlreadyStudyPercent.setVisibility(View.VISIBLE);
        if (item.watchPercent >= 100) {
            percent = 100;
        } else if (percent <= 0) {
            tvAlreadyStudyPercent.setVisibility(View.GONE);
        }

        tvAlreadyStudyPercent.setText("已学" + percent + "%");

        // isCurrentPlaying is checked before isPause, so a song with both set shows as playing.
        // Playing also replaces the percentage text and forces the label visible even if the step
        // above hid it.
        if (item.isCurrentPlaying) {
            tvAlreadyStudyPercent.setText("正在播放");
            tvAlreadyStudyPercent.setVisibility(View.VISIBLE);
            tv.setTextColor(Color.parseColor("#a69a62"));
            ivPlay.setImageResource(R.mipmap.iv_playing);
        } else if (item.isPause) {
            tv.setTextColor(Color.parseColor("#a69a62"));
            ivPlay.setImageResource(R.mipmap.ic_pause_current);
        } else {
            tv.setTextColor(Color.parseColor("#333333"));
            ivPlay.setImageResource(R.mipmap.iv_audio_list_pause);
        }

        // Duration is in milliseconds and is formatted in seconds, e.g. 125000 becomes 125. It is
        // only shown when positive, otherwise the text is cleared.
        if (item.getDuration() > 0) {
            tv_last_time.setText(Utils.formatTime(item.getDuration() / 1000, false));
        } else {
            tv_last_time.setText("");
        }
    }


    private Handler handler = new Handler();

    public boolean isAnimator = false;

    /**
     * 条目从右侧滑入的动画
     */
    private void inAnimator(final BaseViewHolder holder) {
        ValueAnimator valueAnima = ValueAnimator.ofInt(screenWidth - DisplayUtil.getInstance().dip2px(30),
                DisplayUtil.getInstance().dip2px(14));
        valueAnima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int d = (Integer) animation.getAnimatedValue();
                holder.getView(R.id.audio_list_rootView).setX(d);
            }
        });
        valueAnima.addListener(new AnimatorListenerAdapter() {
                                   @Override
                                   public void onAnimationStart(Animator animation) {
                                       super.onAnimationStart(animation);
                                   }

                                   @Override
                                   public void onAnimationEnd(Animator animation) {
                                       super.onAnimationEnd(animation);
                                       isAnimator = true;
                                   }
                               }

        );
        valueAnima.setDuration(800);
        valueAnima.start();
    }


    private int screenWidth = 0;

    {
        WindowManager wm = (WindowManager) GlobalContext.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }


    /**
     * 文件点击
     */
    private OnItemSelectedListener mListener;

    /**
     * Callback fired from a row's iv_audio_text icon with the Song bound to that row.
     */
    public interface OnItemSelectedListener {
        public void onSelectedClick(Song item);
    }

    /**
     * Replaces any earlier listener; null leaves the icon clicks doing nothing.
     */
    public void setOnSelectedClick(OnItemSelectedListener listener) {
        mListener = listener;
    }


}
