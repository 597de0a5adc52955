/*
 * Fills item_recommd_course_item rows from course beans with a vertical cover image, the course
 * name, and a fee tag toggled by the free flag; taps on the cover are reported as child clicks.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.recommd.CourseInfo;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class RecommdCourseAdapter extends BaseQuickAdapter<CourseInfo.CourseBean, BaseViewHolder> {

    public RecommdCourseAdapter() {
        super(R.layout.item_recommd_course_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo.CourseBean item) {
        ImageView imageView = helper.getView(R.id.id_course_cover);
        ViewUtils.intoListIv(item.verticalCourseImage, imageView);
        // With this BaseViewHolder the boolean means visible: the tag shows only when isFree is
        // exactly 1, and it is GONE, taking no space, for any other value.
        helper.setGone(R.id.id_course_fee_tag, item.isFree == 1);
        helper.setText(R.id.id_course_name, ViewUtils.getContent(item.courseName));
        // Cover taps go to the listener passed to setOnItemChildClickListener, not to the item
        // click listener.
        helper.addOnClickListener(R.id.id_course_cover);
    }
}
