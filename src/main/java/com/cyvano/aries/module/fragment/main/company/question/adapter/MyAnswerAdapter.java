/*
 * Fills rows of the user's answer list with the question text, the user's reply text, its like
 * count and its date. The reply fields are all read from myDiscuss, so every item needs one. No
 * child clicks are registered.
 */
package com.cyvano.aries.module.fragment.main.company.question.adapter;

import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;

import java.util.Date;
import java.util.Locale;

public class MyAnswerAdapter extends BaseQuickAdapter<CompanyGodQuestionBean, BaseViewHolder> {
    public MyAnswerAdapter() {
        super(R.layout.item_company_answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyGodQuestionBean item) {
        helper.setText(R.id.tv_title, item.content);
        helper.setText(R.id.tv_desc,item.myDiscuss.content);
        // For example, 4 becomes "4赞同", while zero shows the fixed no-likes text.
        if (item.myDiscuss.likeCount>0) {
            helper.setText(R.id.tv_count, String.format(Locale.CHINA, "%d赞同", item.myDiscuss.likeCount));
        } else {
            helper.setText(R.id.tv_count, "暂无赞同");
        }
        helper.setText(R.id.tv_date, DateUtils.getTime6(new Date(item.myDiscuss.createTime)));
    }
}
