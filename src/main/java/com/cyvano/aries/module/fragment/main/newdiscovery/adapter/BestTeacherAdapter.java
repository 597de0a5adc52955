/*
 * Binds teacher cards: avatar, name, college with position, course and student counts, and a
 * follow icon whose taps go to the adapter's child-click listener. Empty counts are shown as 0.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.aries.common.bean.TeacherListBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class BestTeacherAdapter extends BaseQuickAdapter<TeacherListBean.BestTeacherBean,BaseViewHolder> {

    public BestTeacherAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherListBean.BestTeacherBean bean) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_logo);
        ImageView iv_follow = (ImageView) helper.getView(R.id.iv_follow);
        // Only the value 1 counts as followed; any other value shows the unfollowed icon.
        if (1==bean.isFollowed){
            iv_follow.setImageResource(R.mipmap.iv_teacher_follow);
        }else {
            iv_follow.setImageResource(R.mipmap.iv_teacher_un_follow);
        }
        // Registers the follow icon with the adapter's child-click mechanism, so the owner of this
        // adapter handles follow taps by view id.
        helper.addOnClickListener(R.id.iv_follow);
        ViewUtils.intoUserIv(bean.teacherVPhoto, imageView);
        helper.setText(R.id.name, bean.teacherName);
        // College and position are joined with two spaces.
        helper.setText(R.id.school_level, bean.teacherCollege + "  " + bean.teacherPosition);
        // Counts are strings; null or empty shows "0", otherwise the text is shown as is.
        if (TextUtils.isEmpty(bean.courseCount)){
            helper.setText(R.id.course_num, "0");
        }else {
            helper.setText(R.id.course_num, bean.courseCount);
        }
        if (TextUtils.isEmpty(bean.studentCount)){
            helper.setText(R.id.study_num, "0");
        }else {
            helper.setText(R.id.study_num, bean.studentCount);
        }
    }
}
