/*
 * Binds recommended course cards with a horizontal cover, a lesson count, the title and the school
 * name. setMData swaps the backing list's contents in place instead of handing the adapter a new
 * list.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseBean;

import java.util.List;

public class HomeRecommandCourseAdapter extends BaseQuickAdapter<CompanyCourseBean, BaseViewHolder> {
    public HomeRecommandCourseAdapter() {
        super(R.layout.item_recommd_course_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyCourseBean item) {
        ViewUtils.intoListIvHorizontal(item.advIcon, helper.<ImageView>getView(R.id.icv_recommond_course));
        // The count gets the "节课" suffix, so a courseLearnTime of 12 shows "12节课".
        helper.setText(R.id.tv_lesson_count, item.courseLearnTime + "节课");
        helper.setText(R.id.tv_title, item.courseName);
        helper.setText(R.id.tv_school, item.courseCompanyName);
    }

    /**
     * Clears and refills the list returned by getData() only when both lists are non-null, so a
     * null records keeps the old rows. No notify call is made here, so the caller must refresh the
     * adapter before the change shows.
     */
    public void setMData(List<CompanyCourseBean> records) {
        if (getData() != null && records != null) {
            getData().clear();
            getData().addAll(records);
        }
    }
}
