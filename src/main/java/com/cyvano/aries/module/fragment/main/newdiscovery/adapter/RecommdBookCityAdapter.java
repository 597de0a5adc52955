/*
 * Binds book cards with a cover image and a title. A tap on the cover goes to the host's item
 * child click listener.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.recommd.BookCityInfo;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class RecommdBookCityAdapter extends BaseQuickAdapter<BookCityInfo.Commodity, BaseViewHolder> {


    public RecommdBookCityAdapter() {
        super(R.layout.item_recommd_book_city_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookCityInfo.Commodity commodity) {
        ImageView mBookCover = holder.getView(R.id.id_book_cover);
        ViewUtils.intoListIv(commodity.commodityImg, mBookCover);
        holder.setText(R.id.id_book_name, ViewUtils.getContent(commodity.commodityTitle));
        // Only the cover is registered, so taps on the title do not reach the child click
        // listener.
        holder.addOnClickListener(R.id.id_book_cover);


    }


}
