/*
 * Binds company course list rows with a title, the company name, a line with lesson and learner
 * counts, and a horizontal cover.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseBean;

public class RecommdCompanyCourseListAdapter extends BaseQuickAdapter<CompanyCourseBean, BaseViewHolder> {
    public RecommdCompanyCourseListAdapter() {
        super(R.layout.item_company_course_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyCourseBean item) {
        ImageView mCover = helper.getView(R.id.iv_logo);
        helper.setText(R.id.tv_title, item.courseName);
        helper.setText(R.id.tv_name, item.courseCompanyName);
        // %s turns each value into a string, so 12 lessons and 300 learners show "12课时  学员300人". A
        // null value would show as "null".
        helper.setText(R.id.tv_count,String.format("%s课时  学员%s人",item.courseLearnTime,item.courseStudyCount));
        ViewUtils.intoListIvHorizontal(item.advIcon,mCover);

    }


}
