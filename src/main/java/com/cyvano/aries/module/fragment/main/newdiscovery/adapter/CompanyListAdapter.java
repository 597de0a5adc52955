/*
 * Binds a company row with its name, description and logo. The logo goes through
 * ViewUtils.intoListIv, and no click handling is set here.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.CompanyListBean;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantalio.share.R;

public class CompanyListAdapter extends BaseQuickAdapter<CompanyListBean.CompanyBean, BaseViewHolder> {

    /**
     * The layout the caller passes must contain tv_name, tv_desc and iv_logo.
     */
    public CompanyListAdapter(int layoutResId) {
        super(layoutResId);

    }


    @Override
    protected void convert(BaseViewHolder helper, CompanyListBean.CompanyBean item) {
        helper.setText(R.id.tv_name, item.companyName);
        helper.setText(com.cyvano.aries.R.id.tv_desc, item.companyDesc);

        ImageView imageView = helper.getView(com.cyvano.aries.R.id.iv_logo);
        ViewUtils.intoListIv(item.companyLogo,imageView);
    }

}
