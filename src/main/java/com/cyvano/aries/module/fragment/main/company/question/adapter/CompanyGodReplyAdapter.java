/*
 * Fills each row of a featured-reply list from one question bean. A row shows the question text
 * with a question icon, then the reply's text, author, company, avatar, date and like count. Taps
 * on the collect icon go to the adapter's child-click listener.
 */
package com.cyvano.aries.module.fragment.main.company.question.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.view.ImageTextView;

import java.util.Date;
import java.util.Locale;

public class CompanyGodReplyAdapter extends BaseQuickAdapter<CompanyGodQuestionBean, BaseViewHolder> {
    public CompanyGodReplyAdapter() {
        super(R.layout.item_god_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyGodQuestionBean item) {
        ImageView ivCollection = helper.getView(R.id.iv_collection);
        ImageTextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvAnswer = helper.getView(R.id.tv_answer);
        // The icon is chosen on every bind because recycled rows still show the previous item's
        // image.
        if (item.favorite) {
            ivCollection.setImageResource(R.mipmap.collected);
        } else {
            ivCollection.setImageResource(R.mipmap.not_collected);
        }
        tvTitle.setImage(R.mipmap.question);
        tvTitle.setText(item.content);
        // Reads myDiscuss, its user and its userCompany without checks, so every item must carry a
        // reply with both filled in.
        tvAnswer.setText(item.myDiscuss.content);
        helper.setText(R.id.tv_name, item.myDiscuss.user.name);
        helper.setText(R.id.tv_company, item.myDiscuss.userCompany.name);
        ViewUtils.intoUserIv(item.myDiscuss.user.avatar, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_date, DateUtils.getTime6(new Date(item.myDiscuss.createTime)));
        // A positive count is shown with the suffix, so 5 gives "5赞同". Zero or a negative count
        // shows the fixed no-likes text.
        if (item.myDiscuss.likeCount > 0) {
            helper.setText(R.id.tv_useful_count, String.format(Locale.CHINA, "%d赞同", item.myDiscuss.likeCount));
        } else {
            helper.setText(R.id.tv_useful_count, "暂无赞同");
        }
        helper.addOnClickListener(R.id.iv_collection);
    }
}
