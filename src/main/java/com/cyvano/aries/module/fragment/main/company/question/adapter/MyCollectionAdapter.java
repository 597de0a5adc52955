/*
 * Shows the user's collected items in one list that mixes two row kinds. Type 0 uses the
 * new-question layout and type 1 the good-answer layout, and convert fills each one by the
 * holder's view type. The two branches repeat most of CompanyNewAskAdapter and
 * CompanyNiceAnswerAdapter with small differences, so a change to either layout may need matching
 * edits here.
 */
package com.cyvano.aries.module.fragment.main.company.question.adapter;

import android.view.View;
import android.widget.ImageView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.view.ImageTextView;

import java.util.Date;
import java.util.Locale;

/**
 * note: 我的收藏
 */
public class MyCollectionAdapter extends BaseMultiItemQuickAdapter<CompanyGodQuestionBean, BaseViewHolder> {

    /**
     * Starts with no data, and items are supplied later. Each item's type must be 0 or 1 to match
     * one of the layouts registered here.
     */
    public MyCollectionAdapter() {
        super(null);
        addItemType(1, R.layout.item_company_nice_answer);
        addItemType(0, R.layout.item_company_new_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyGodQuestionBean item) {
        // The view type comes from the item's own type through the multi-item adapter, so cases 0
        // and 1 line up with the two registered layouts.
        switch (helper.getItemViewType()) {
            case 0:
                ImageView ivCollection = helper.getView(R.id.iv_collection);
                if (item.favorite) {
                    ivCollection.setImageResource(R.mipmap.collected);
                } else {
                    ivCollection.setImageResource(R.mipmap.not_collected);
                }
                helper.setText(R.id.tv_title, item.content);

                if (item.discussCount>0) {
                    helper.setText(R.id.tv_count, String.format(Locale.CHINA, "%d回答", item.discussCount));
                } else {
                    helper.setText(R.id.tv_count, "暂无回答");
                }
                // The date comes from myDiscuss.createTime, so type 0 items need a non-null
                // myDiscuss.
                helper.setText(R.id.tv_date, DateUtils.getTime6(new Date(item.myDiscuss.createTime)));
                // The answer button is always hidden in this list, and no child click is
                // registered for this row kind's collect icon.
                helper.setGone(R.id.tv_answer, false);
                break;
            case 1:
                ImageTextView tvTitle = helper.getView(R.id.tv_title);
                ViewUtils.intoUserIv(item.myDiscuss.user.avatar, (ImageView) helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_name, item.myDiscuss.user.name);
                helper.setText(R.id.tv_company, item.myDiscuss.userCompany.name);
                helper.setText(R.id.tv_desc, item.myDiscuss.content);
                // There is no zero check here, so 0 likes show as "0赞同". The text is replaced only
                // when discussCount is zero.
                helper.setText(R.id.tv_like_count, String.format(Locale.CHINA, "%d赞同", item.myDiscuss.likeCount));
                helper.setText(R.id.tv_date, DateUtils.getTime6(new Date(item.myDiscuss.createTime)));

                // Only hot chooses a badge here. isGodAnswer is not read, so the question icon and
                // the feature marker stay as the layout inflates them.
                if (item.hot) {
                    tvTitle.setImage(R.mipmap.hot_answer);
                } else {
                    tvTitle.setImage(0);
                }

                helper.setText(R.id.tv_title, item.content);
                // Visibility is set in both branches because holders are recycled. When there are
                // no replies the date still comes from myDiscuss.
                if (item.discussCount > 0) {
                    helper.getView(R.id.iv_head).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_company).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_desc).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_head).setVisibility(View.GONE);
                    helper.getView(R.id.tv_name).setVisibility(View.GONE);
                    helper.getView(R.id.tv_company).setVisibility(View.GONE);
                    helper.getView(R.id.tv_desc).setVisibility(View.GONE);

                    helper.setText(R.id.tv_like_count, "暂无回答");
                }
                helper.addOnClickListener(R.id.iv_collection);
                helper.setImageResource(R.id.iv_collection, item.favorite ? R.mipmap.collected : R.mipmap.not_collected);
                break;
        }
    }
}
