/*
 * Binds each self-built course to a grid cell that shows its vertical cover image and its course
 * name.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.widget.ImageView;

import com.aries.common.bean.JoinCourseListBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.lantalio.common.util.utils.StringUtils;

/**
 * 自建课
 */
public class SelfCourseGridAdapter extends BaseQuickAdapter<JoinCourseListBean.SelfCourse, BaseViewHolder> {

    /**
     * The caller picks the layout, which must contain iv_course_pic and tv_course_name.
     */
    public SelfCourseGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JoinCourseListBean.SelfCourse item) {
        ImageView ivCoursePic = (ImageView) helper.getView(R.id.iv_course_pic);

        // Glide is only called when a vertical image URL exists. Otherwise any pending load is
        // cleared and the default image is shown.
        if (!StringUtils.isEmpty(item.verticalCourseImage)){
            // dontAnimate makes the image swap in without a fade, which keeps recycled cells from
            // flickering.
            Glide.with(mContext)
                    .load(item.verticalCourseImage)
                    .dontAnimate()
                    .placeholder(R.mipmap.common_ic_default_vertical)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(ivCoursePic);
        } else {
            // A recycled cell may still have a request running for an earlier course, and clearing
            // it stops that image from later replacing the default.
            Glide.with(mContext).clear(ivCoursePic);
            ivCoursePic.setImageResource(R.mipmap.common_ic_default_vertical);
        }
        helper.setText(R.id.tv_course_name, item.courseName);

    }
}
