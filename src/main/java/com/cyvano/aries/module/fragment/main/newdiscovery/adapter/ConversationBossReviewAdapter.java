/*
 * Binds a past conversation session row with its home image, the session name and the guest title;
 * no click handling is set here.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.ConvesationBossReviewList;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class ConversationBossReviewAdapter extends BaseQuickAdapter<ConvesationBossReviewList.ConvesationBossReview, BaseViewHolder> {

    public ConversationBossReviewAdapter() {
        // The layout is fixed to item_conversation_boss_review, so callers pass no layout id.
        super(R.layout.item_conversation_boss_review);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvesationBossReviewList.ConvesationBossReview item) {
        ImageView iv = helper.getView(R.id.icv_review_conver_boss);

        Glide.with(mContext).load(item.imgHome).placeholder(R.mipmap.common_ic_default_horizontal).into(iv);

        helper.setText(com.necer.R.id.tv_title, item.name);
        helper.setText(R.id.tv_guest_title, item.guestTitle);

    }
}
