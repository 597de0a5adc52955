/*
 * Lists a live chapter's homework, one row per assignment, with its name, assignment time and a
 * status area. Depending on status, that area shows a do-homework button, an awaiting-correction
 * label or a star rating. coachFlag is fixed at construction and hides the do-homework button when
 * it equals 1. Taps on the more-results view are passed to the adapter's item-child click
 * listener.
 */
package com.cyvano.aries.module.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.live.bean.ChapterHomeworkListData;

import java.util.Date;
import java.util.List;

public class LiveTaskListAdapter extends BaseQuickAdapter<ChapterHomeworkListData.ChapterHomeworkListBean, BaseViewHolder> {
    public Context context;
    public String liveId;
    public int coachFlag;


    public LiveTaskListAdapter( List data, Context context, int coachFlag) {
        super(R.layout.item_live_task, data);
        this.context = context;
        this.coachFlag = coachFlag;
    }

    public void setIntentExtra(String liveId) {
        this.liveId = liveId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChapterHomeworkListData.ChapterHomeworkListBean chapterHomeworkListBean) {

        helper.setText(R.id.tv_title, chapterHomeworkListBean.workName);
        // workTime is taken as epoch milliseconds.
        helper.setText(R.id.tv_time, "布置于" + DateUtils.generateTimeExculdeDay(
                new Date(chapterHomeworkListBean.workTime)));

        TextView btnDoneTask = helper.getView(R.id.tv_done_task);
        TextView btnCheckWait = helper.getView(R.id.tv_wait_for_correct);
        RatingBar ratingBar = helper.getView(R.id.rating_bar_spoken);

        /*
         * 0.“做作业”； 1.“待批改”
         * 2.显示评分星级。
         * coachFlag 为 1 时隐藏“做作业”
         */

        if (chapterHomeworkListBean.status == 0) {
            // For example, status 0 with coachFlag 1 leaves all three status views hidden, while
            // coachFlag 0 shows only the button.
            if (coachFlag==1){
                btnDoneTask.setVisibility(View.GONE);
            }else {
                btnDoneTask.setVisibility(View.VISIBLE);
            }
            btnCheckWait.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
        } else if (chapterHomeworkListBean.status == 1) {
            btnDoneTask.setVisibility(View.GONE);
            btnCheckWait.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        } else if (chapterHomeworkListBean.status == 2) {
            btnDoneTask.setVisibility(View.GONE);
            btnCheckWait.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            // score is applied as the star rating as is, with no rescaling.
            ratingBar.setRating(chapterHomeworkListBean.score);
        }

        // A status outside 0 to 2 touches none of the three views. The more-results view is
        // registered as a child click target, so its taps reach the adapter's
        // OnItemChildClickListener with this row's position.
        helper.addOnClickListener(R.id.tv_more_result);
    }


}
