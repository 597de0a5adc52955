/*
 * Binds the user's own joined courses: first teacher name, course name, vertical cover, and an
 * avatar strip of learners with their count. The strip is hidden when there are no avatars.
 */
package com.cyvano.aries.module.fragment.main.study.video.adapter;

import android.view.View;
import android.widget.ImageView;

import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.LinearCircleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CourseSelfListAdapter extends BaseQuickAdapter<JoinCourseListBean.SelfCourse, BaseViewHolder> {


    public CourseSelfListAdapter(int layoutResId, List<JoinCourseListBean.SelfCourse> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinCourseListBean.SelfCourse item) {

        // Only the first teacher is shown. With no teachers the name view is cleared on this
        // bind.
        if (!CollectionsUtil.isListEmpty(item.listTeacher)) {
            helper.setText(R.id.tv_teacher_name, item.listTeacher.get(0).teacherName);
        } else {
            helper.setText(R.id.tv_teacher_name, "");
        }
        helper.setText(com.dordenex.college.R.id.tv_course_name, item.courseName);

        ImageView mIvCoverImage = helper.getView(com.lantalio.audio.R.id.iv_head);
        ViewUtils.intoUserIv(item.verticalCourseImage, mIvCoverImage);
        LinearCircleView linearCircleView = helper.getView(R.id.ll_avatar_container);
        ArrayList<String> avatarList = item.avatarList;
        // A null or empty avatarList sets the strip to GONE, so a recycled row never shows another
        // course's learners.
        if (avatarList != null && avatarList.size() > 0) {
            linearCircleView.setVisibility(View.VISIBLE);
            // setTextSize is chained straight into setData. studiedStudentCount goes through
            // Integer.valueOf, so if it is a String that is not a whole number, the bind throws
            // NumberFormatException.
            linearCircleView.setTextSize(10).setData(avatarList,
                    25,
                    3,
                    Integer.valueOf(item.studiedStudentCount),
                    "",
                    "人正在学习",
                    "#FF999999");
        } else {
            linearCircleView.setVisibility(View.GONE);
        }
    }

}
