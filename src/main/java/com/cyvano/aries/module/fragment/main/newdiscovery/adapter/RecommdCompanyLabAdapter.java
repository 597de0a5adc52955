/*
 * Binds lab cards with a background of 4dp rounded corners filled with the item's backColor, and
 * the icon loaded into iv_head.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.util.DensityUtil;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.bean.CompanyLabBean;

public class RecommdCompanyLabAdapter extends BaseQuickAdapter<CompanyLabBean, BaseViewHolder> {
    public RecommdCompanyLabAdapter() {
        super(R.layout.item_company_lab);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyLabBean item) {
        View root=helper.getView(R.id.root);
        ImageView mCover = helper.getView(R.id.iv_head);
        // Color.parseColor throws on a null or unparsable backColor. The exception is caught, so
        // binding goes on, but the root keeps the background it already had.
        try {
            GradientDrawable gradientDrawable=new GradientDrawable();
            // The corner radius is 4dp converted to pixels.
            gradientDrawable.setCornerRadius(DensityUtil.dip2px(4));
            // backColor must be in a form Color.parseColor accepts, such as "#RRGGBB", "#AARRGGBB"
            // or a supported color name.
            gradientDrawable.setColor(Color.parseColor(item.backColor));
            root.setBackground(gradientDrawable);
        }catch (Exception e){
            e.printStackTrace();
        }


        ViewUtils.intoListIv(item.advIcon, mCover);

    }


}
