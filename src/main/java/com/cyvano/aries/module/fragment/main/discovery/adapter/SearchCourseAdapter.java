/*
 * Binds course search results: cover image, free badge, title, introduction and a space-separated
 * list of teacher names; a null item leaves the row unbound.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.CourseInfoBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class SearchCourseAdapter extends BaseQuickAdapter<CourseInfoBean.CourseInfo, BaseViewHolder> {

    public SearchCourseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean.CourseInfo item) {
        if (item != null) {
            // 图片
            ImageView imgBg = helper.getView(R.id.img_course_bg);
            ViewUtils.intoListIv(item.verticalCourseImage, imgBg);

            // 是否免费
            if ("1".equals(item.isFree)) {
                helper.setVisible(R.id.img_isfree, true);
            } else {
                helper.setVisible(R.id.img_isfree, false);

            }

            // 标题
            helper.setText(com.necer.R.id.tv_title, ViewUtils.getContent(item.courseName));
            // 课程介绍
            helper.setText(R.id.tv_teacher_name, ViewUtils.getContent(item.courseIntroduce));
            // 老师姓名以空格分开
            List<CourseInfoBean.Teacher> listTeacher = item.listTeacher;
            // Each teacher name is followed by one space, so two teachers A and B give "A B " with
            // a trailing space; an empty list clears the view so a recycled row drops old names.
            if (!CollectionsUtil.isListEmpty(listTeacher)) {
                StringBuilder teacherName = new StringBuilder();
                for (CourseInfoBean.Teacher teacher : listTeacher) {
                    teacherName.append(teacher.teacherName).append(" ");
                }
                helper.setText(R.id.tv_message, teacherName.toString());
            } else {
                helper.setText(R.id.tv_message, "");
            }

        }
    }

}
