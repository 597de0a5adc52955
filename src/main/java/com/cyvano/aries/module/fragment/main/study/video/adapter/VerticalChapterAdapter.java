/*
 * Binds a course's chapter list into four row layouts, chosen by each item's type: video, chapter
 * title, lesson title and empty. For a video row, convert first compares the item's video position
 * with playCurrent to style the playing row, and looks up a watched percentage for the other rows.
 * It then draws the download ring and state icon, and last applies the lock and hide-download
 * overrides. The setters only store state and never refresh the list, so the caller must redraw
 * rows afterwards.
 */
package com.cyvano.aries.module.fragment.main.study.video.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.cyvano.aries.view.DownloadRoundProgressBar;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.common.util.utils.TimeFormat;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 类描述：视频章节选集 数据适配器
 */
public class VerticalChapterAdapter extends BaseMultiItemQuickAdapter<ChapterInfo.CoursesBean, BaseViewHolder> {


    /**
     * Video position of the row styled as playing. It starts at 0, so until setPlayCurrent is
     * called the item at video position 0 is treated as current.
     */
    private int playCurrent;

    private boolean currentPaused;
    private boolean hideDownload;

    private String flowerCardShowName = "花语卡";

    /**
     * Watched progress keyed by ProgressUtil.getProgressId. When it is null or empty, every
     * non-playing row shows no percentage.
     */
    private Map<String, ProgressBean> mProgressMap;

    /**
     * The EMPTY layout gets no binding in convert, so it shows exactly as inflated.
     */
    public VerticalChapterAdapter(List<ChapterInfo.CoursesBean> data) {
        super(data);
        addItemType(ChapterInfo.CoursesBean.VIDEO, R.layout.item_chapter_vertical);
        addItemType(ChapterInfo.CoursesBean.CHAPTER_TITLE, R.layout.item_chapter_title);
        addItemType(ChapterInfo.CoursesBean.LESSON_TITLE, R.layout.item_lesson_title);
        addItemType(ChapterInfo.CoursesBean.EMPTY, R.layout.item_video_empty);
    }

    /**
     * Choosing a new current video clears the paused flag, so the new row reads as playing. Call
     * setCurrentPaused after this, not before, or the pause is lost.
     */
    public void setPlayCurrent(int current) {
        playCurrent = current;
        currentPaused = false;

    }

    public void setCurrentPaused(boolean currentPaused) {
        this.currentPaused = currentPaused;
    }


    /**
     * One-way switch with no reset. convert checks it last, so it hides both download views
     * whatever the download state or lock.
     */
    public void hideDownloadAction() {
        hideDownload = true;
    }


    @Override
    protected void convert(BaseViewHolder helper, ChapterInfo.CoursesBean item) {
        switch (helper.getItemViewType()) {
            case ChapterInfo.CoursesBean.VIDEO:
                int playPos = item.getVideoPosition();
                int duration = item.getTotalVideoSec();
                int progress;
                //正在播放的视频处理
                if (playPos == playCurrent) {
                    // In the library's BaseViewHolder, setGone with true shows a view and false
                    // hides it. So the playing row shows the status text and note buttons, and
                    // hides the card tag and duration.
                    helper.setTextColor(R.id.tv_name, Color.parseColor("#A69A62"));
                    helper.setGone(R.id.tv_process, true);
                    helper.setGone(R.id.ll_note, true);
                    helper.setGone(R.id.tv_card, false);
                    helper.setGone(R.id.tv_total,false);

                    if (currentPaused) {
                        helper.setText(R.id.tv_process, "已暂停");
                    } else {
                        helper.setText(R.id.tv_process, "正在播放");
                    }
                    // The note buttons get child-click handling only on the playing row, where
                    // they are visible.
                    helper.addOnClickListener(R.id.tv_text_note);
                    helper.addOnClickListener(R.id.tv_voice_note);
                } else {
                    helper.setGone(R.id.ll_note, false);
                    helper.setGone(R.id.tv_card, true);
                    helper.setGone(R.id.tv_total,true);
                    helper.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
                    String id = ProgressUtil.getProgressId(item);
                    // An empty id or an empty map gives 0 before any lookup, and a missing entry
                    // also gives 0.
                    if (StringUtils.isEmpty(id) || CollectionsUtil.isMapEmpty(mProgressMap)) {
                        progress = 0;
                    } else {
                        ProgressBean bean = mProgressMap.get(id);
                        if(bean != null){
                            progress = bean.getWatchPercent();
                        } else {
                            progress = 0;
                        }

                        // Caps the shown value: a watch percent of 130 is drawn as 已学 100%.
                        if (progress > 100) {
                            progress = 100;
                        }
                    }
                    // With zero progress the status text is hidden, so unwatched rows show no
                    // label.
                    if (progress > 0) {
                        helper.setGone(R.id.tv_process, true);
                        helper.setText(R.id.tv_process, "已学 " + progress + "%");
                    } else {
                        helper.setGone(R.id.tv_process, false);
                    }
                }
                helper.setText(R.id.tv_name, item.getTitle());
                helper.setText(R.id.tv_play_count, String.format(Locale.CHINA, "%d次播放",  item.videoWatchNum));
                helper.setText(R.id.tv_total, TimeFormat.getTime(duration));
                // The card tag shows only on non-playing rows that have a flower card. The playing
                // branch already hid it and here only its text is set, while rows without a card
                // hide it.
                if(item.haveFlowerCard){
                    helper.setText(R.id.tv_card,flowerCardShowName);
                }else {
                    helper.setGone(R.id.tv_card,false);
                }
                //设置进度
                DownloadRoundProgressBar progressBar = helper.getView(R.id.downLoadProgressBar);
                progressBar.setForColumnUse(true);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(100);
                // The totalSize guard avoids dividing by zero. Otherwise the float ratio is
                // truncated: 30 of 120 gives 25, and 119 of 120 gives 99.
                if (item.totalSize <= 0) {
                    progressBar.setProgress(0);
                } else {
                    LogCatUtil.DLog("aries-tag","item.currentSize= " + item.currentSize + "   item.totalSize= " + item.totalSize + "  videoId: " + item.getVideoId() + "  progress = " + (int) (item.currentSize * 1.0f / item.totalSize * 100));
                    progressBar.setProgress((int) (item.currentSize * 1.0f / item.totalSize * 100));
                }
                // Rows are recycled, so both download views are reset to the in-progress look
                // before the state branch picks one.
                helper.getView(R.id.rl_download_success).setVisibility(View.GONE);
                helper.getView(R.id.rl_progress_bar).setVisibility(View.VISIBLE);
                ImageView iv_down_state = helper.getView(R.id.iv_down_state);
                //判断下载状态
                if (item.getDownLoadState() == DownloadState.WAITING) {
                    iv_down_state.setImageResource(R.mipmap.iv_download_waiting);
                } else if (item.getDownLoadState() == DownloadState.STOPPED || item.downLoadState == DownloadState.ERROR) {
                    iv_down_state.setImageResource(R.mipmap.iv_download_pause);
                } else if (item.getDownLoadState() == DownloadState.LOADING) {
                    iv_down_state.setImageResource(R.mipmap.iv_downloading);
                } else if (item.getDownLoadState() == DownloadState.SUCCESS) {
                    helper.getView(R.id.rl_download_success).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rl_progress_bar).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.rl_download_success).setVisibility(View.GONE);
                    helper.getView(R.id.rl_progress_bar).setVisibility(View.VISIBLE);
                    iv_down_state.setImageResource(R.mipmap.iv_download_click);
                }
                helper.addOnClickListener(R.id.rl_progress_bar);
                helper.addOnClickListener(R.id.tv_card);
                // Runs after the download branch, so a locked video hides the download controls
                // even when its download succeeded.
                if (!item.openStudy) {

                    helper.setTextColor(R.id.tv_name, Color.parseColor("#666666"));
                    helper.setGone(R.id.rl_progress_bar, false);
                    helper.getView(R.id.rl_download_success).setVisibility(View.GONE);
                    helper.setGone(R.id.rl_lock, true);
                } else {
                    helper.setGone(R.id.rl_lock, false);
                }
                if(hideDownload){
                    helper.getView(R.id.rl_download_success).setVisibility(View.GONE);
                    helper.getView(R.id.rl_progress_bar).setVisibility(View.GONE);
                }
                break;
            case ChapterInfo.CoursesBean.CHAPTER_TITLE:
                helper.setText(R.id.tv_title, item.getTitle());
                // Setting empty text explicitly keeps a recycled row from showing an earlier
                // chapter's speaker.
                if (!TextUtils.isEmpty(item.speaker)) {
                    helper.setText(R.id.tv_speak, item.speaker);
                } else {
                    helper.setText(R.id.tv_speak, "");
                }
                break;
            case ChapterInfo.CoursesBean.LESSON_TITLE:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the reference as given, so later changes to the same map show on the next bind.
     */
    public void setProgressMap(Map<String, ProgressBean> map) {
        mProgressMap = map;
    }

    /**
     * Rows already drawn keep the old card text until they are rebound.
     */
    public void setFlowerCardShowName(String flowerCardShowName) {
        this.flowerCardShowName = flowerCardShowName;
    }

    public String getFlowerCardShowName() {
        return flowerCardShowName;
    }
}
