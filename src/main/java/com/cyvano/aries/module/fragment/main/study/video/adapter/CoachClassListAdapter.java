/*
 * Binds coach class summaries to the item_coach_course_class row: student count, watch percentage,
 * average study time in minutes, class start date, logo, class name and company name. The layout
 * is fixed in the no-argument constructor, so rows come in through the adapter's own data methods.
 */
package com.cyvano.aries.module.fragment.main.study.video.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.CoachClassListBean;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.Date;

public class CoachClassListAdapter extends BaseQuickAdapter<CoachClassListBean.CoachClassBean, BaseViewHolder> {

    public CoachClassListAdapter() {
        super(R.layout.item_coach_course_class);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachClassListBean.CoachClassBean item) {
        ImageView dataIvClassAvatar = helper.getView(R.id.data_iv_class_avatar);
        TextView dataTvClassName = helper.getView(R.id.data_tv_class_name);
        TextView dataTvCommonetCount = helper.getView(R.id.data_tv_commonet_count);
        TextView dataTvCourseName = helper.getView(R.id.data_tv_course_name);
        TextView dataTvIdeaCount = helper.getView(R.id.data_tv_idea_count);
        TextView dataTvStudyProgress = helper.getView(R.id.data_tv_study_progress);
        TextView tvTime = helper.getView(com.lantalio.audio.R.id.tv_time);

        dataTvStudyProgress.setText(item.studentCount);
        // watchPercent is joined to the percent sign as it is, with no rounding or clamping.
        dataTvIdeaCount.setText(item.watchPercent + "%");
        // TextUtils.isEmpty covers both null and empty, and both show 0min. Any other value must
        // parse as a number of seconds: "90" is 1.5 minutes and rounds up to 2min, while a
        // non-numeric value makes Double.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(item.aveStudyTime)) {
            dataTvCommonetCount.setText("0min");
        } else {
            // 平均学习时长：秒转分钟，向上取整
            dataTvCommonetCount.setText((int) Math.ceil(Double.valueOf(item.aveStudyTime) / 60) + "min");
        }

        // classStartTime goes straight into new Date, so it is read as epoch milliseconds.
        tvTime.setText(DateUtils.getTime6(new Date(item.classStartTime)));

        ViewUtils.intoListIv(item.logo, dataIvClassAvatar);
        dataTvClassName.setText(ViewUtils.getContent(item.className));
        dataTvCourseName.setText(ViewUtils.getContent(item.companyName));
    }
}
