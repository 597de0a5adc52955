/*
 * Fills each question row with its title, an answer count or "暂无回答" when there are none, and its
 * creation time; tapping the answer button opens QuestionAnswerActivity for the item's topic id.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.view.View;

import com.aries.common.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.question.QuestionAnswerActivity;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;

import java.util.Date;
import java.util.Locale;

public class ClassroomQuestionAdapter extends BaseQuickAdapter<CompanyGodQuestionBean, BaseViewHolder> {

    public ClassroomQuestionAdapter() {
        super(R.layout.item_classroom_question);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CompanyGodQuestionBean item) {
        helper.setText(R.id.tv_title, item.content);
        if (item.discussCount > 0) {
            // Formatting with a fixed locale keeps the digits consistent; for example, 3 becomes
            // "3回答".
            helper.setText(R.id.tv_answer_count, String.format(Locale.CHINA, "%d回答", item.discussCount));
        } else {
            helper.setText(R.id.tv_answer_count, "暂无回答");
        }
        helper.setText(R.id.tv_answer_time, DateUtils.getTime6(new Date(item.createTime)));
        helper.getView(R.id.tv_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric topic id is converted to a string because startAction takes it in
                // that form.
                QuestionAnswerActivity.startAction(mContext, item.topicId + "");
            }
        });
    }
}
