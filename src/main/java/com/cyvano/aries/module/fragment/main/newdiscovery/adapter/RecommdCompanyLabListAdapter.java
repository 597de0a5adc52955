/*
 * Binds company entries into item_company_lab_list rows. Each bind frames the head image with a
 * border in the item's own color, then fills the name and introduction texts. It then loads the
 * advert icon into that same image view, so the border drawable sits behind the icon as its
 * background.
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

public class RecommdCompanyLabListAdapter extends BaseQuickAdapter<CompanyLabBean, BaseViewHolder> {

    public RecommdCompanyLabListAdapter() {
        super(R.layout.item_company_lab_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyLabBean item) {
        ImageView imageView = helper.getView(R.id.iv_head);
        // A new drawable is made on every bind because the stroke color differs per item; one
        // shared drawable would show a single color in every row.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DensityUtil.dip2px(4));
        gd.setColor(Color.parseColor("#ffffff"));
        // backColor must be a string Color.parseColor accepts, such as "#RRGGBB" or "#AARRGGBB";
        // any other value throws IllegalArgumentException and the row fails to bind.
        gd.setStroke(DensityUtil.dip2px(1), Color.parseColor(item.backColor));
        imageView.setBackground(gd);
        helper.setText(R.id.tv_name, item.companyName);
        helper.setText(R.id.tv_desc, item.introduction);
        ViewUtils.intoListIv(item.advIcon, imageView);
    }
}
