/*
 * Lists SaaS companies to switch between, showing each name, an optional logo and a check mark on
 * the selected entry.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.SaasListDataBean;

import java.util.List;

public class SwitchSaasListAdapter extends BaseQuickAdapter<SaasListDataBean.SaasListItem, BaseViewHolder> {

    public SwitchSaasListAdapter(List<SaasListDataBean.SaasListItem> list) {
        super(R.layout.item_switch_saas, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SaasListDataBean.SaasListItem item) {

        helper.setText(R.id.tv_company_name,item.name);
        // An empty or null logo hides the image view. Otherwise the view is shown again and loaded
        // with the default company logo as a fallback.
        if(TextUtils.isEmpty(item.logo)){
            helper.getView(R.id.iv_company_logo).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.iv_company_logo).setVisibility(View.VISIBLE);
            ViewUtils.intoImageDefault(item.logo,(ImageView)helper.getView(R.id.iv_company_logo),R.mipmap.iv_default_company_logo);
        }
        // Only checked == 1 counts as selected, shown with green text; any other value shows the
        // row as unselected.
        if(item.checked==1){
            helper.getView(R.id.iv_check_status).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.tv_company_name)).setTextColor(mContext.getResources().getColor(R.color.color_28D9A1));
        }else {
            helper.getView(R.id.iv_check_status).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.tv_company_name)).setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

    }

}
