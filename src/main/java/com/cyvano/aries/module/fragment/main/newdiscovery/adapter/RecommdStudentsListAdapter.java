/*
 * Fills item_recommd_stu_company_list rows from company entries. The head image gets a 4 dp
 * rounded white background outlined in the item's backColor. The name and introduction go into
 * their texts, and the advert icon is then loaded over that background.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.aries.common.util.DensityUtil;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabBean;

public class RecommdStudentsListAdapter extends BaseQuickAdapter<CompanyLabBean, BaseViewHolder> {

    public RecommdStudentsListAdapter() {
        super(R.layout.item_recommd_stu_company_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyLabBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        // A separate drawable is created per bind so that each row can show its own outline color
        // without affecting the others.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DensityUtil.dip2px(4));
        gd.setColor(Color.parseColor("#ffffff"));
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB"; a backColor in any other form throws
        // IllegalArgumentException and stops this row from binding.
        gd.setStroke(DensityUtil.dip2px(1), Color.parseColor(item.backColor));
        imageView.setBackground(gd);
        helper.setText(R.id.tv_name, item.companyName);
        helper.setText(R.id.tv_desc, item.introduction);
        ViewUtils.intoListIv(item.advIcon, imageView);
    }
}
