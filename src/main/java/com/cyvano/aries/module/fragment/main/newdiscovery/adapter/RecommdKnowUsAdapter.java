/*
 * Shows one horizontal about-us image per row in item_recommd_know_us_item; no text is bound.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.recommd.KnowUsInfo;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class RecommdKnowUsAdapter extends BaseQuickAdapter<KnowUsInfo.KnowUsBean, BaseViewHolder> {

    public RecommdKnowUsAdapter() {
        super(R.layout.item_recommd_know_us_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowUsInfo.KnowUsBean item) {
        ImageView coverImageView = helper.getView(R.id.id_know_us_cover);
        ViewUtils.intoListIvHorizontal(item.aboutImg, coverImageView);
        // The cover is the only view wired for taps; they reach the adapter's child-click
        // listener, which receives the row position so the caller can look up the item.
        helper.addOnClickListener(R.id.id_know_us_cover);
    }
}
