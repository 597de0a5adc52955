/*
 * Binds ranking rows for people (type 1) or companies (any other type). The first three layout
 * positions get gold, silver and bronze cup icons and a matching border on the avatar or logo.
 * Later rows have the cup cleared and a transparent border. After that, the person block or the
 * company block is shown and filled, and study time is set through DateUtils.longtime2hhmm.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.aries.common.bean.SquareStudyRankingData;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cyvano.aries.R;

public class RankingPersonComponyAdapter extends BaseQuickAdapter<SquareStudyRankingData.SquareStudyRankingItem, BaseViewHolder> {

    /**
     * Any value other than 1 takes the company branches, both for the border and for which block
     * is shown.
     */
    private int type;
    //type 1 个人排行
    public RankingPersonComponyAdapter(int type) {
        super(R.layout.item_ranking_person_compony);
        this.type=type;

    }

    @Override
    protected void convert(BaseViewHolder helper, SquareStudyRankingData.SquareStudyRankingItem item) {
// The medal depends on the row's layout position, not on any rank field in the item: position 0 is
// gold, 1 silver, 2 bronze.
if(helper.getLayoutPosition()==0){
        helper.setImageResource(R.id.iv_cup, R.mipmap.goldmedal);
    // The cast target follows type: a CircleImageView avatar for people and a RoundedImageView
    // logo for companies, so the layout must hold those view types.
    if(type==1){
        ((CircleImageView)helper.getView(R.id.iv_avatar)).setBorderColor(mContext.getResources().getColor(R.color.color_FFDB5A));

    }else {
        ((RoundedImageView)helper.getView(R.id.iv_comony)).setBorderColor(mContext.getResources().getColor(R.color.color_FFDB5A));

    }
}else  if(helper.getLayoutPosition()==1){
    helper.setImageResource(R.id.iv_cup, R.mipmap.silvermedal);
        if(type==1){
            ((CircleImageView)helper.getView(R.id.iv_avatar)).setBorderColor(mContext.getResources().getColor(R.color.color_DEDEDD));

        }else {
            ((RoundedImageView)helper.getView(R.id.iv_comony)).setBorderColor(mContext.getResources().getColor(R.color.color_DEDEDD));

        }


}else  if(helper.getLayoutPosition()==2){
    helper.setImageResource(R.id.iv_cup, R.mipmap.bronzemedal);
        if(type==1){
            ((CircleImageView)helper.getView(R.id.iv_avatar)).setBorderColor(mContext.getResources().getColor(R.color.color_EFBF92));

        }else {
            ((RoundedImageView)helper.getView(R.id.iv_comony)).setBorderColor(mContext.getResources().getColor(R.color.color_EFBF92));

        }
}else {
    // Clearing the cup and making the border transparent resets a recycled holder that showed a
    // medal for a top-three row.
    helper.<ImageView>getView(R.id.iv_cup).setImageDrawable(null);
        if(type==1){
            ((CircleImageView)helper.getView(R.id.iv_avatar)).setBorderColor(Color.TRANSPARENT);
        }else {
            ((RoundedImageView)helper.getView(R.id.iv_comony)).setBorderColor(Color.TRANSPARENT);
        }
}
        if(type==1){
            // With this adapter helper, setGone(id, true) makes the view visible and false hides
            // it, so this shows the person block and hides the company block.
            helper.setGone(R.id.rl_person,true);
            helper.setGone(R.id.ll_compony,false);
            ViewUtils.intoUserIv(item.avatar, helper.<ImageView>getView(R.id.iv_avatar));
            helper.setText(R.id.tv_person, ViewUtils.getContent(item.userName));
            helper.setText(R.id.tv_person_compony, ViewUtils.getContent(item.companyName));
        }else {
            helper.setGone(R.id.rl_person,false);
            helper.setGone(R.id.ll_compony,true);
            // The company logo goes through the same user-image loader used for avatars.
            ViewUtils.intoUserIv(item.companyLog, helper.<ImageView>getView(R.id.iv_comony));
            helper.setText(R.id.tv_compony, ViewUtils.getContent(item.companyName));
        }

        helper.setText(R.id.tv_time, DateUtils.longtime2hhmm(item.studyTime));
    }
}
