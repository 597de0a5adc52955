/*
 * Binds each course row: a stretched cover image, the course name, the slogan, and the total video
 * time with a localized suffix.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.module.fragment.main.discovery.bean.DiscoveryCourseList;
import com.dordenex.college.R;
import com.lantalio.common.util.utils.StringUtils;

public class MyCourseAdapter extends BaseQuickAdapter<DiscoveryCourseList.RT.Course, BaseViewHolder> {

    public MyCourseAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, DiscoveryCourseList.RT.Course item) {
        TextView tv_course_name = helper.getView(R.id.tv_course_name);
        TextView tv_total_count = helper.getView(com.cyvano.aries.R.id.tv_total_count);
        TextView tv_ad = helper.getView(com.cyvano.aries.R.id.tv_ad);
        RoundedImageView iv_course_pic = helper.getView(com.cyvano.aries.R.id.iv_course_pic);
        iv_course_pic.setScaleType(ImageView.ScaleType.FIT_XY);

        // With no image URL, Glide is given a null model, which clears any earlier request and
        // image on the view so a recycled row doesn't keep the previous course's cover.
        if (!StringUtils.isEmpty(item.verticalCourseImage)) {
            Glide.with(mContext).load(item.verticalCourseImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_course_pic);
        } else {
            Glide.with(mContext).load((String) null).into(iv_course_pic);
        }

        // Text fields change only when the course has a non-empty value; an empty value leaves the
        // view as it was.
        if (!StringUtils.isEmpty(item.courseName)) {
            tv_course_name.setText(item.courseName);
        }
        if (!StringUtils.isEmpty(item.courseSlogan)) {
            tv_ad.setText(item.courseSlogan);
        }
        if (!StringUtils.isEmpty(item.videoTotalTime)) {
            // E.g. a videoTotalTime of 45 shows as 45 followed by the discovery_wonderful_video
            // string.
            tv_total_count.setText(item.videoTotalTime + mContext.getString(com.cyvano.aries.R.string.discovery_wonderful_video));
        }
    }
}
