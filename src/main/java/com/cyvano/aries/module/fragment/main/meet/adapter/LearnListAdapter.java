/*
 * Binds each course row with the course name, the teacher name and a horizontal cover image loaded
 * by Glide.
 */
package com.cyvano.aries.module.fragment.main.meet.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.dordenex.college.R;

import java.util.List;

public class LearnListAdapter extends BaseQuickAdapter<LearnCourse.CourseListBean, BaseViewHolder> {
    public LearnListAdapter(int layoutResId, @Nullable List<LearnCourse.CourseListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, LearnCourse.CourseListBean item) {

        helper.setText(R.id.tv_course_name, item.getCourseName());

        helper.setText(R.id.tv_name, item.getTeacherName());

        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // Glide shows the default horizontal placeholder while the cover loads, skips the fade-in,
        // and lets its automatic disk cache strategy decide what is cached.
        Glide.with(mContext)
                .load(item.getAcrossCourseImage())
                .dontAnimate()
                .placeholder(R.mipmap.common_ic_default_horizontal)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(ivPhoto);

    }

}
