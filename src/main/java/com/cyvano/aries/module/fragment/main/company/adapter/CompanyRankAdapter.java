/*
 * Raw-typed adapter that inflates adapter_company_rank_item for each list element and binds
 * nothing, so rows show only what the layout defines.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

import java.util.List;

/**
 * 企业排行
 */
public class CompanyRankAdapter extends BaseQuickAdapter {

    public CompanyRankAdapter(List data) {
        super(R.layout.adapter_company_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }
}
