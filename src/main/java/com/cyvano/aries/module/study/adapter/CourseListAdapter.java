/*
 * Binds a course to a list row with a cover image, a free badge, title, introduction, teacher name
 * and position, and a studied count; every text goes through ViewUtils.getContent before display.
 */
package com.cyvano.aries.module.study.adapter;

import android.widget.ImageView;

import com.aries.common.bean.CourseListBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class CourseListAdapter extends BaseQuickAdapter<CourseListBean.Course,BaseViewHolder> {

    public CourseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListBean.Course item) {
        if (item != null) {
            ImageView ivCourseBg = helper.getView(R.id.img_course_bg);
            ViewUtils.intoListIv(item.verticalCourseImage, ivCourseBg);
            // The badge shows only when isFree is exactly "1"; setting it false otherwise clears a
            // badge left on a recycled row.
            if ("1".equals(item.isFree)) {
                helper.setVisible(R.id.img_isfree, true);
            } else {
                helper.setVisible(R.id.img_isfree, false);
            }
            helper.setText(R.id.tv_title, ViewUtils.getContent(item.courseName));
            helper.setText(R.id.tv_message, ViewUtils.getContent(item.courseIntroduce));
            helper.setText(R.id.tv_teacher_name, ViewUtils.getContent(item.teacherName));
            helper.setText(R.id.tv_teacher_title, ViewUtils.getContent(item.teacherPosition));
            // The studied number is followed directly by the course_study_count string resource,
            // with no separator added here.
            helper.setText(R.id.tv_count, ViewUtils.getContent(item.studiedStudentCount) + mContext.getString(R.string.course_study_count));
        }
    }
}
