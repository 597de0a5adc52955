/*
 * Fills rows of a question list with the question text, its answer count, its own date and a
 * collect icon. setMyListMode decides whether the answer button and collect icon appear. convert
 * reads the flag on every bind, so set it before rows are bound.
 */
package com.cyvano.aries.module.fragment.main.company.question.adapter;

import android.widget.ImageView;

import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;

import java.util.Date;
import java.util.Locale;

public class CompanyNewAskAdapter extends BaseQuickAdapter<CompanyGodQuestionBean, BaseViewHolder> {
    private boolean myListMode;

    public CompanyNewAskAdapter() {
        super(R.layout.item_company_new_question);
    }

    public void setMyListMode(boolean myListMode) {
        this.myListMode = myListMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyGodQuestionBean item) {
        ImageView ivCollection = helper.getView(R.id.iv_collection);
        if (item.favorite) {
            ivCollection.setImageResource(R.mipmap.collected);
        } else {
            ivCollection.setImageResource(R.mipmap.not_collected);
        }
        helper.setText(R.id.tv_title, item.content);
        // For example, 2 gives "2回答", while 0 shows the fixed no-answers text.
        if (item.discussCount > 0) {
            helper.setText(R.id.tv_count, String.format(Locale.CHINA, "%d回答", item.discussCount));
        } else {
            helper.setText(R.id.tv_count, "暂无回答");
        }
        helper.setText(R.id.tv_date, DateUtils.getTime6(new Date(item.createTime)));
        // Outside my-list mode both views are shown and registered for child clicks. In my-list
        // mode setGone(..., false) hides them, so no taps on them reach the listener.
        if (!myListMode) {
            helper.addOnClickListener(R.id.tv_answer);
            helper.addOnClickListener(R.id.iv_collection);
            helper.setGone(R.id.tv_answer, true);
            helper.setGone(R.id.iv_collection, true);
        } else {
            helper.setGone(R.id.tv_answer, false);
            helper.setGone(R.id.iv_collection, false);
        }
    }
}
