/*
 * Shows the company ranking with each row's logo, name and rank text passed through
 * ViewUtils.getContent. Rows at layout positions 0, 1 and 2 get gold, silver and bronze
 * backgrounds, rank colors and logo borders. Every other row is reset to no background, dark text
 * and a transparent border. Styling follows the layout position only, not the item's no field.
 */
package com.cyvano.aries.module.fragment.main.company.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.ComponyRankListData;

public class ComponyComponyRankAdapter extends BaseQuickAdapter<ComponyRankListData.ComponyComponyRankList.ComponyComponyRank, BaseViewHolder> {
    public ComponyComponyRankAdapter() {
        super(R.layout.item_compony_compony_rank);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComponyRankListData.ComponyComponyRankList.ComponyComponyRank item) {
        // Rows are recycled, so every branch sets all three properties; without the final reset a
        // lower row could keep a medal style. Positions include any header views, so a header
        // would take position 0.
        if (helper.getLayoutPosition() == 0) {
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_goldmetal_line_radius3));
            ((TextView) helper.getView(R.id.tv_compony_rank_num)).setTextColor(Color.parseColor("#FFE27B"));
            ((CircleImageView) helper.getView(R.id.iv_compony_logo)).setBorderColor(mContext.getResources().getColor(R.color.color_FFDB5A));
        } else if (helper.getLayoutPosition() == 1) {
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_silvermetal_line_radius3));
            ((TextView) helper.getView(R.id.tv_compony_rank_num)).setTextColor(Color.parseColor("#D2D2DE"));
            ((CircleImageView) helper.getView(R.id.iv_compony_logo)).setBorderColor(mContext.getResources().getColor(R.color.color_EDEDED));
        } else if (helper.getLayoutPosition() == 2) {
            helper.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_bronzemetal_line_radius3));
            ((TextView) helper.getView(R.id.tv_compony_rank_num)).setTextColor(Color.parseColor("#F2CCA8"));
            ((CircleImageView) helper.getView(R.id.iv_compony_logo)).setBorderColor(mContext.getResources().getColor(R.color.color_EFBF92));
        } else {
            helper.itemView.setBackground(null);
            ((TextView) helper.getView(R.id.tv_compony_rank_num)).setTextColor(Color.parseColor("#333333"));
            ((CircleImageView) helper.getView(R.id.iv_compony_logo)).setBorderColor(Color.TRANSPARENT);
        }

        // The logo loads after its border color is set, and the rank text comes from the item
        // rather than from the position that chose the style.
        ViewUtils.intoUserIv(item.companyLog, (ImageView) helper.getView(R.id.iv_compony_logo));
        helper.setText(R.id.tv_compony_name, ViewUtils.getContent(item.companyName));
        helper.setText(R.id.tv_compony_rank_num, ViewUtils.getContent(item.no));
    }
}
