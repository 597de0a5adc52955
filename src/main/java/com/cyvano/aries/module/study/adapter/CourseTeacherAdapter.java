/*
 * Binds each teacher to a row showing the name, the introduction and an avatar loaded by Glide;
 * the caller supplies the layout and the initial list.
 */
package com.cyvano.aries.module.study.adapter;

import android.widget.ImageView;

import com.aries.common.bean.CourseInfoBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.List;

public class CourseTeacherAdapter extends BaseQuickAdapter<CourseInfoBean.Teacher, BaseViewHolder> {

    public CourseTeacherAdapter(int layoutResId, List<CourseInfoBean.Teacher> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoBean.Teacher item) {
        helper.setText(R.id.tv_main_teacher, item.teacherName);
        ImageView headImg = helper.getView(R.id.iv_main_avatar);
        // A null introduction becomes an empty string, so a recycled row does not keep the
        // previous teacher's text.
        helper.setText(R.id.tv_main_content, item.teacherIntroduce == null ? "" : item.teacherIntroduce);
        // Glide shows the default avatar placeholder while the photo loads and caches it on disk
        // using its automatic strategy.
        Glide.with(mContext)
                .load(item.teacherVPhoto)
                .placeholder(R.mipmap.common_ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(headImg);
    }
}
