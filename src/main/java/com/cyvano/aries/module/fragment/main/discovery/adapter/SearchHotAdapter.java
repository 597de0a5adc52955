/*
 * Renders the hot search keyword ranking: each row's number badge shows its rank, the top three
 * positions get distinct backgrounds, and the keyword and its remark sit beside the badge.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import com.aries.common.bean.SearchKeywordListData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class SearchHotAdapter extends BaseQuickAdapter<SearchKeywordListData.SearchKeyword, BaseViewHolder> {

    public SearchHotAdapter() {
        super(R.layout.item_search_hot);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchKeywordListData.SearchKeyword item) {
        // The rank follows the holder's layout position: 0, 1 and 2 each get their own background
        // and every later row shares one; every branch sets a background, so reused rows are
        // always restyled.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(com.dordenex.college.R.id.tv_num).setBackground(mContext.getResources().getDrawable(R.drawable.bg_e12e25_radus4));
        } else if (helper.getLayoutPosition() == 1) {
            helper.getView(com.dordenex.college.R.id.tv_num).setBackground(mContext.getResources().getDrawable(R.drawable.bg_fd7122_radus4));
        } else if (helper.getLayoutPosition() == 2) {
            helper.getView(com.dordenex.college.R.id.tv_num).setBackground(mContext.getResources().getDrawable(R.drawable.bg_fcb82b_radus4));
        } else {
            helper.getView(com.dordenex.college.R.id.tv_num).setBackground(mContext.getResources().getDrawable(R.drawable.bg_bfc5c5_radus4));
        }
        // The shown rank is one-based, so layout position 2 displays "3".
        helper.setText(com.dordenex.college.R.id.tv_num, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(com.necer.R.id.tv_title, item.keyword);
        helper.setText(R.id.tv_desc, item.remark);
    }
}
