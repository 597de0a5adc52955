/*
 * Binds a conversation video row: a cover with the default horizontal placeholder, a read count,
 * and a title and intro passed through ViewUtils.getContent.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.ConvesationBossVideoList;
import com.aries.common.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class ConversationBossVideoAdapter extends BaseQuickAdapter<ConvesationBossVideoList.ConvesationBossVideo, BaseViewHolder> {

    public ConversationBossVideoAdapter() {
        super(R.layout.item_conversation_boss_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvesationBossVideoList.ConvesationBossVideo item) {
        ImageView imageView = helper.getView(R.id.icv_videolist_item);

        Glide.with(mContext).load(item.cover).placeholder(R.mipmap.common_ic_default_horizontal).into(imageView);
        // timesRead is joined with 看过, so 25 shows "25看过".
        helper.setText(R.id.tv_videolist_item, item.timesRead + "看过");
        helper.setText(com.necer.R.id.tv_title, ViewUtils.getContent(item.displayTitle));
        helper.setText(R.id.tv_intro, ViewUtils.getContent(item.introduce));
    }
}
