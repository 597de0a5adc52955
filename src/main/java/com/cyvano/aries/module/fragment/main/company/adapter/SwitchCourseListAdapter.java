/*
 * Lists school-bag courses to switch between, marking the current one with a check icon and orange
 * name text.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;

import java.util.List;

public  class SwitchCourseListAdapter extends BaseQuickAdapter<HomeSchoolbagCourseList.SchoolbagCourseBean, BaseViewHolder> {


    /**
     * The adapter holds no selection of its own; each bean's getCurrentSelect decides the
     * highlight.
     */
    public SwitchCourseListAdapter(List<HomeSchoolbagCourseList.SchoolbagCourseBean> list) {
        super(R.layout.item_switch_course, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeSchoolbagCourseList.SchoolbagCourseBean item) {
        helper.setText(R.id.tv_company_name, item.getCourseName());
        // Both branches set the icon visibility and the text color, so a recycled row never keeps
        // the previous row's highlight.
        if (item.getCurrentSelect()) {
            helper.getView(R.id.iv_check_status).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_company_name)).setTextColor(Color.parseColor("#FF4F21"));
        } else {
            helper.getView(R.id.iv_check_status).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_company_name)).setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

    }

}
