/*
 * Fills a course grid cell with the vertical cover image, course name, study progress and
 * recruitment time range. Glide loads the cover when a URL is present. Otherwise the pending load
 * is cleared first, so a recycled cell cannot later receive another course's image, and the
 * default picture is set.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.widget.ImageView;

import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.lantalio.common.util.utils.StringUtils;

public class CourseGridAdapter extends BaseQuickAdapter<CourseList.RT.CourseRT, BaseViewHolder> {

    public CourseGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseList.RT.CourseRT item) {
        ImageView mIvCoursePic = helper.getView(R.id.iv_course_pic);
        if (!StringUtils.isEmpty(item.verticalCourseImage)) {
            Glide.with(mContext).load(item.verticalCourseImage).dontAnimate()
                    .placeholder(R.mipmap.common_ic_default_vertical)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(mIvCoursePic);
        } else {
            Glide.with(mContext).clear(mIvCoursePic);
            mIvCoursePic.setImageResource(R.mipmap.common_ic_default_vertical);
        }

        helper.setText(R.id.tv_course_name, item.courseName);

        // Progress 0 hides the label, 1 to 99 shows the value as given, and 100 or more is capped
        // at 100%. For example, 45 gives "已学45%" and 130 gives "已学100%".
        int percent = item.progress;
        if (percent == 0) {
            helper.setGone(R.id.tv_course_percent, false);
        } else if (percent < 100) {
            helper.setGone(R.id.tv_course_percent, true);
            helper.setText(R.id.tv_course_percent, "已学" + percent + "%");
        } else {
            helper.setGone(R.id.tv_course_percent, true);
            helper.setText(R.id.tv_course_percent, "已学100%");
        }
        helper.setText(R.id.tv_time, DateUtils.getTime7(item.recruitStartTime, item.recruitEndTime));
    }
}
