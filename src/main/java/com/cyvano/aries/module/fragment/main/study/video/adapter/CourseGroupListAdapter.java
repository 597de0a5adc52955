/*
 * Binds course rows for a group or class list: first teacher name, course and class names, study
 * progress, the recruit date range and the vertical cover. A flag view marks a course whose
 * recruit window has ended or not yet begun. The flag is hidden while the current time is inside
 * that window.
 */
package com.cyvano.aries.module.fragment.main.study.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CourseGroupListAdapter extends BaseQuickAdapter<CourseList.RT.CourseRT, BaseViewHolder> {


    public CourseGroupListAdapter(int layoutResId, List<CourseList.RT.CourseRT> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseList.RT.CourseRT item) {

        // Only the first teacher name is shown. With no names the teacher view is cleared on
        // this bind.
        if (!CollectionsUtil.isListEmpty(item.teacherNames)) {
            helper.setText(R.id.tv_teacher_name, item.teacherNames.get(0));
        } else {
            helper.setText(R.id.tv_teacher_name, "");
        }
        helper.setText(com.dordenex.college.R.id.tv_course_name, item.courseName);
        helper.setText(R.id.tv_class_name, item.className);
        // %d needs progress to be an integer type, and %% prints a literal percent sign, so
        // progress 45 gives the learned label followed by 45%.
        helper.setText(R.id.tv_percent, String.format(Locale.CHINA, "已学%d%%", item.progress));

        // Both recruit times are epoch milliseconds, formatted the same way and joined with a
        // tilde.
        helper.setText(R.id.tv_end_time, String.format("%s~%s", DateUtils.getTime6(new Date(item.recruitStartTime)),
                DateUtils.getTime6(new Date(item.recruitEndTime))));

        ImageView mIvCoverImage = helper.getView(com.lantalio.audio.R.id.iv_head);
        TextView tv_end_flag = helper.getView(R.id.tv_end_flag);
        ViewUtils.intoUserIv(item.verticalCourseImage, mIvCoverImage);

        // The end is tested first, so a window lying wholly in the past shows the expired text. A
        // row at exactly recruitEndTime still counts as open. Setting GONE in the last branch
        // clears a flag left over from a recycled row.
        if (item.recruitEndTime < System.currentTimeMillis()) {
            tv_end_flag.setVisibility(View.VISIBLE);
            tv_end_flag.setText("课程视频已过期");
        } else if (item.recruitStartTime > System.currentTimeMillis()) {
            tv_end_flag.setVisibility(View.VISIBLE);
            tv_end_flag.setText("课程视频未开始");
        } else {
            tv_end_flag.setVisibility(View.GONE);
        }
    }

}
