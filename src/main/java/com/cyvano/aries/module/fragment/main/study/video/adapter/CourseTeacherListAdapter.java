/*
 * Binds course records for a teacher list, using a layout supplied by the caller.
 */
package com.cyvano.aries.module.fragment.main.study.video.adapter;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;

import java.util.List;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CourseTeacherListAdapter extends BaseQuickAdapter<CourseList.RT.CourseRT, BaseViewHolder> {


    /**
     * The layout passed here must contain tv_teacher_name, tv_course_name and iv_head, because
     * convert looks each one up by id. The list becomes the adapter's data.
     */
    public CourseTeacherListAdapter(int layoutResId, List<CourseList.RT.CourseRT> data) {
        super(layoutResId, data);
    }

    /**
     * Binds like CourseGroupListAdapter but with only the first teacher name, course name and
     * cover. The teacher name is cleared when the list is empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, CourseList.RT.CourseRT item) {

        if (!CollectionsUtil.isListEmpty(item.teacherNames)) {
            helper.setText(R.id.tv_teacher_name, item.teacherNames.get(0));
        } else {
            helper.setText(R.id.tv_teacher_name, "");
        }
        helper.setText(com.dordenex.college.R.id.tv_course_name, item.courseName);

        ImageView mIvCoverImage = helper.getView(com.lantalio.audio.R.id.iv_head);
        // intoUserIv receives verticalCourseImage as it is, with no null check here.
        ViewUtils.intoUserIv(item.verticalCourseImage, mIvCoverImage);
    }

}
