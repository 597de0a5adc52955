/*
 * Renders the personal ranking list on the company home page. The row's position decides its
 * styling. The first three rows get a gold, silver or bronze cup, a matching bordered background
 * and an avatar border colour. Every later row has those three cleared. After that, each row binds
 * the avatar, user name and company name the same way.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.ComponyRankListData;

/**
 * 描述：公司首页个人排行
 */

public class ComponyPersonRankAdapter extends BaseQuickAdapter<ComponyRankListData.ComponyPersonRankList.ComponyPersonRank, BaseViewHolder> {
    public ComponyPersonRankAdapter() {
        super(R.layout.item_compony_person_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComponyRankListData.ComponyPersonRankList.ComponyPersonRank item) {
        // The medal comes from the row's layout position, not from any field on the item. The
        // ranking therefore follows the order of the adapter's data list.
        if (helper.getLayoutPosition() == 0) {
            helper.setImageResource(R.id.iv_cup, R.mipmap.goldmedal);
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_goldmetal_line_radius3));
            CircleImageView iv_avatar_gold = (CircleImageView) helper.getView(R.id.iv_avatar);
            iv_avatar_gold.setBorderColor(mContext.getResources().getColor(R.color.color_FFDB5A));
        } else if (helper.getLayoutPosition() == 1) {
            helper.setImageResource(R.id.iv_cup, R.mipmap.silvermedal);
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_silvermetal_line_radius3));
            CircleImageView iv_avatar_sliver = (CircleImageView) helper.getView(R.id.iv_avatar);
            iv_avatar_sliver.setBorderColor(mContext.getResources().getColor(R.color.color_EDEDED));
        } else if (helper.getLayoutPosition() == 2) {
            helper.setImageResource(R.id.iv_cup, R.mipmap.bronzemedal);
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bronzemetal_line_radius3));
            CircleImageView iv_avatar_bronze = (CircleImageView) helper.getView(R.id.iv_avatar);
            iv_avatar_bronze.setBorderColor(mContext.getResources().getColor(R.color.color_EFBF92));
        } else {
            ((ImageView) helper.getView(R.id.iv_cup)).setImageDrawable(null);
            // Rows are recycled, so this branch undoes everything the medal branches set: the cup
            // image, the background and the avatar border. Without it, a reused view from a
            // top-three row would keep its medal styling.
            helper.itemView.setBackground(null);
            CircleImageView iv_avatar_plain = (CircleImageView) helper.getView(R.id.iv_avatar);
            iv_avatar_plain.setBorderColor(Color.TRANSPARENT);
        }
        // The avatar is loaded after the border colour is chosen. The same CircleImageView is
        // fetched again here through the holder.
        ViewUtils.intoUserIv(item.avatar, (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_username, ViewUtils.getContent(item.userName));
        helper.setText(R.id.tv_company_name,  ViewUtils.getContent(item.companyName));
    }
}
