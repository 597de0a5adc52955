package com.aries.chat.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.aries.chat.R;
import com.aries.chat.model.CardBagBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Grid of vote cards: each card shows its picture on its colour. The transition names
 * "<position>container" and "<position>img" pair a card with its page in CardBagPageActivity.
 */
public class CardBagAdapter extends BaseQuickAdapter<CardBagBean, BaseViewHolder> {

    public CardBagAdapter(Context context, List<CardBagBean> data) {
        super(R.layout.chat_item_cardbag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardBagBean item) {
        View container = helper.getView(R.id.img_container);
        ImageView img = helper.getView(R.id.item_img);
        container.setBackgroundColor(item.getColor());
        img.setImageResource(item.getImg());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int position = helper.getAdapterPosition();
            container.setTransitionName(position + "container");
            img.setTransitionName(position + "img");
        }
    }
}
