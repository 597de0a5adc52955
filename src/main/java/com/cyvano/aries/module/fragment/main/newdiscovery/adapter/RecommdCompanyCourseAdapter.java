/*
 * Binds company course cards with a title, the company name and a horizontal cover loaded from
 * advIcon.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyCourseBean;

public class RecommdCompanyCourseAdapter extends BaseQuickAdapter<CompanyCourseBean, BaseViewHolder> {
    public RecommdCompanyCourseAdapter() {
        super(R.layout.item_company_course_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyCourseBean item) {
        ImageView mCover = helper.getView(R.id.iv_logo);
        helper.setText(R.id.tv_title, item.courseName);
        helper.setText(R.id.tv_name, item.courseCompanyName);
        // Uses the horizontal loader, unlike the book and lab adapters, which use intoListIv.
        ViewUtils.intoListIvHorizontal(item.advIcon, mCover);

    }


}
