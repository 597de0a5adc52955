/*
 * Fills one course tile with its vertical cover image, a free badge and the course name; the
 * caller supplies the layout, and CourseFlagListAdapter uses this adapter inside each category
 * row.
 */
package com.cyvano.aries.module.study.adapter;

import android.widget.ImageView;

import com.aries.common.bean.CourseFlagListBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class CourseFlagAdapter extends BaseQuickAdapter<CourseFlagListBean.Course, BaseViewHolder> {
    public CourseFlagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseFlagListBean.Course item) {
        if (item != null) {
            ImageView ivCourseBg = helper.getView(R.id.img_course_bg);
            ViewUtils.intoListIv(item.verticalCourseImage, ivCourseBg);
            // Only the exact string "1" shows the badge, and null hides it; the else branch also
            // clears a badge left on a recycled tile.
            if ("1".equals(item.isFree)) {
                helper.setVisible(R.id.img_isfree, true);
            } else {
                helper.setVisible(R.id.img_isfree, false);
            }
            helper.setText(R.id.tv_title, ViewUtils.getContent(item.courseName));
        }
    }
}
