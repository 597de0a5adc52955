/*
 * Renders a course's lesson list as chapter headers mixed with lesson rows. Each lesson row marks
 * whether it is the one currently playing, shows watch progress and, for a logged-in user who has
 * added the course, a download control. The host drives it through setPlayCurrent,
 * setCurrentPaused and setCourseAdded; none of these refreshes the list, so the caller must notify
 * the adapter afterwards.
 */
package com.cyvano.aries.module.study.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.aries.common.manager.UserManager;
import com.aries.common.model.CourseListModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.view.DownloadRoundProgressBar;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class CourseStudyAdapter extends BaseMultiItemQuickAdapter<CourseListModel, BaseViewHolder> {

    /**
     * Id of the current lesson; while null, as it is until setPlayCurrent runs, no row matches and
     * every lesson draws in the idle style.
     */
    private String videoId;

    private boolean currentPaused;

    private boolean isCourseAdded;

    /**
     * Set once from a non-empty uid at construction and never re-read, so a login after the
     * adapter is built leaves downloads hidden.
     */
    private boolean userInfoValide;

    private boolean isfree;

    /**
     * Choosing a lesson clears the paused flag, so the new lesson shows as playing until
     * setCurrentPaused(true) is called.
     */
    public void setPlayCurrent(String videoId) {
        this.videoId = videoId;
        currentPaused = false;
    }

    public void setCourseAdded(boolean courseAdded) {
        isCourseAdded = courseAdded;
    }

    public void setCurrentPaused(boolean currentPaused) {
        this.currentPaused = currentPaused;
    }

    public CourseStudyAdapter(List<CourseListModel> data,boolean isfrees) {
        super(data);
        // 1: lesson video item, 2: chapter title
        addItemType(1, R.layout.item_course_study_chapter_item);
        addItemType(2, R.layout.item_course_study_chapter_title);
        userInfoValide = !StringUtils.isEmpty(UserManager.getInstance().getUid());
        isfree = isfrees;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListModel item) {
        switch (item.getItemType()) {
            case 2:
                helper.setText(R.id.tv_title, item.getName());
                break;
            case 1:
                String vId = item.getLesson().videoId;
                // duration is turned into a long through its string form, so it must print as a
                // plain integer; a value such as 12.0 makes parseLong throw.
                long duration = Long.parseLong("" + item.getLesson().duration);
                GifImageView iv_icon = helper.getView(R.id.iv_icon);
                if (vId.equals(videoId)) {
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_61d8bb));
                    if (currentPaused) {
                        helper.setText(R.id.tv_process, "已暂停");
                        helper.setImageResource(R.id.iv_icon, R.mipmap.ic_pause_current);
                    } else {
                        helper.setText(R.id.tv_process, "正在播放");
                        iv_icon.setImageResource(R.mipmap.iv_playing);
                    }
                } else {
                    // Icon, label and colour are all reset because recycled rows may still carry
                    // the playing style of another lesson.
                    helper.setImageResource(R.id.iv_icon, R.mipmap.ic_play_white);
                    helper.setText(R.id.tv_process, "");
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_655d6b));
                }
                helper.setText(R.id.tv_name, item.getLesson().chapterName);
                helper.setText(R.id.tv_total,getTime(duration));

                // The badge appears only for lessons marked "1" inside a course that is not free
                // as a whole; isFree is the receiver here, so it must not be null.
                helper.setVisible(R.id.img_free,item.getLesson().isFree.equals("1")&&!isfree);

                if (item.getLesson().lastTime != 0) {
                    helper.setVisible(R.id.tv_last_time, true);
                    // lastTime is in milliseconds and duration in seconds. With a duration of 125,
                    // a lastTime of 125000 or 125999 counts as watched to the end through integer
                    // division. A lastTime of 124999 shows 00:02:04 instead.
                    if (item.getLesson().lastTime / 1000 == Long.parseLong("" + item.getLesson().duration)) {
                        helper.setText(R.id.tv_last_time,"已看完");
                    } else {
                        helper.setText(R.id.tv_last_time,"上次观看 " + getTime(item.getLesson().lastTime/1000));
                    }
                }else {
                    helper.setVisible(R.id.tv_last_time, false);
                }



                if(isCourseAdded && userInfoValide) {
                    if (item.downLoadState != DownloadState.SUCCESS) {
                        DownloadRoundProgressBar roundProgressBar = helper.getView(R.id.downLoadProgressBar);
                        roundProgressBar.setForColumnUse(true);
                        roundProgressBar.setMax(100);
                        if (item.totalSize <= 0) {
                            roundProgressBar.setProgress(0);
                        } else {
                            // The ratio is taken in float and then truncated, so 30 of 120 gives
                            // 25; the check above avoids dividing by zero.
                            roundProgressBar.setProgress((int) (item.currentSize * 1.0f / item.totalSize * 100));
                        }
                    }
                    ImageView ivDownload = helper.getView(R.id.iv_down_state);
                    // Each state sets both containers' visibility so that a recycled row never
                    // keeps another state's layout; any unlisted state falls through to the final
                    // click-to-download icon.
                    if (item.downLoadState == DownloadState.WAITING){
                        helper.getView(R.id.rl_download_success).setVisibility(View.GONE);
                        helper.getView(R.id.rl_progress_bar).setVisibility(View.VISIBLE);
                        ivDownload.setImageResource(R.mipmap.iv_download_waiting);
                    }else if (item.downLoadState == DownloadState.STOPPED || item.downLoadState == DownloadState.ERROR){
                        helper.getView(R.id.rl_download_success).setVisibility(View.GONE);
                        helper.getView(R.id.rl_progress_bar).setVisibility(View.VISIBLE);
                        ivDownload.setImageResource(R.mipmap.iv_download_pause);
                    }else if (item.downLoadState == DownloadState.LOADING){
                        helper.getView(R.id.rl_download_success).setVisibility(View.GONE);
                        helper.getView(R.id.rl_progress_bar).setVisibility(View.VISIBLE);
                        ivDownload.setImageResource(R.mipmap.iv_downloading);
                    }else if (item.downLoadState == DownloadState.SUCCESS){
                        helper.getView(R.id.rl_download_success).setVisibility(View.VISIBLE);
                        helper.getView(R.id.rl_progress_bar).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.rl_download_success).setVisibility(View.GONE);
                        helper.getView(R.id.rl_progress_bar).setVisibility(View.VISIBLE);
                        ivDownload.setImageResource(R.mipmap.iv_download_click);
                    }
                    // Taps on the progress area go to the adapter's item-child click listener, not
                    // the item click listener.
                    helper.addOnClickListener(R.id.rl_progress_bar);
                }else {
                    // Without both an added course and a login, both download containers are
                    // hidden.
                    helper.getView(R.id.rl_download_success).setVisibility(View.GONE);
                    helper.getView(R.id.rl_progress_bar).setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Formats seconds as hh:mm:ss with two-digit padding. For 3725 this gives 1 hour,
     * (3725-3600)/60 = 2 minutes and 5 seconds, so "01:02:05"; hours above 99 print in full, as in
     * "100:00:00".
     */
    public static String getTime(long  totalSecond){
        long hour = totalSecond/3600;
        long minute = (totalSecond - hour * 60*60)/60;
        long second = totalSecond - hour * 60*60 - minute * 60;
        return (hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour))
                + ":" + (minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute))
                + ":" + (second < 10 ? "0" + String.valueOf(second) : String.valueOf(second));
    }
}
