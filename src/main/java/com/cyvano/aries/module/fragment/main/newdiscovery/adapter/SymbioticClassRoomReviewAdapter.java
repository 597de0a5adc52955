/*
 * Fills classroom review rows with a cover loaded through Glide, a title, and one info line that
 * joins the start date and the address.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.widget.ImageView;

import com.aries.common.bean.SymbioClassroomReviewList;
import com.aries.common.util.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

/**
 * 共生课堂-回顾列表
 *
 */
public class SymbioticClassRoomReviewAdapter extends BaseQuickAdapter<SymbioClassroomReviewList.SymbioClassroomReview, BaseViewHolder> {

    public SymbioticClassRoomReviewAdapter() {
        super(R.layout.item_symbiotic_classroom_review);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymbioClassroomReviewList.SymbioClassroomReview item) {
        ImageView imageView = helper.getView(R.id.icv_review_cover);
        // The default horizontal placeholder is shown until the cover arrives, so a recycled row
        // does not keep showing the previous item's picture while loading.
        Glide.with(mContext)
                .load(item.cover)
                .placeholder(R.mipmap.common_ic_default_horizontal)
                .into(imageView);
        helper.setText(R.id.tv_review_title, item.title);
        // The start time is formatted as yyyy-MM-dd and separated from the address by two spaces
        // in the same text view.
        helper.setText(R.id.tv_review_info, DateUtils.date2String(item.startTime, "yyyy-MM-dd") + "  " + item.address);
    }

}
