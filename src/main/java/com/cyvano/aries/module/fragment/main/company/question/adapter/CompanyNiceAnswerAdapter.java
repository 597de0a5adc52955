/*
 * Fills rows of the good-answer list: a question title with a badge icon; the top reply's avatar,
 * author, company, text, likes and date; a feature marker; and a collect icon. When setkeyWords
 * has stored a non-empty keyword, the first place it appears in the title is coloured. Changing
 * the keyword affects only later binds, so rows already on screen keep their old text until they
 * are rebound.
 */
package com.cyvano.aries.module.fragment.main.company.question.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyGodQuestionBean;
import com.cyvano.aries.view.ImageTextView;

import java.util.Date;
import java.util.Locale;

public class CompanyNiceAnswerAdapter extends BaseQuickAdapter<CompanyGodQuestionBean, BaseViewHolder> {
    /**
     * Null or empty turns highlighting off, because convert tests it with TextUtils.isEmpty.
     */
    private String keyWords;

    public CompanyNiceAnswerAdapter() {
        super(R.layout.item_company_nice_answer);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyGodQuestionBean item) {
        ImageTextView tvTitle = helper.getView(R.id.tv_title);
        // myDiscuss and its nested user and company are read before discussCount is checked, so
        // items with no replies still need them.
        ViewUtils.intoUserIv(item.myDiscuss.user.avatar, (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.myDiscuss.user.name);
        helper.setText(R.id.tv_company, item.myDiscuss.userCompany.name);
        helper.setText(R.id.tv_desc, item.myDiscuss.content);
        if (item.myDiscuss.likeCount > 0) {
            helper.setText(R.id.tv_like_count, String.format(Locale.CHINA, "%d赞同", item.myDiscuss.likeCount));
        } else {
            helper.setText(R.id.tv_like_count, "暂无赞同");
        }
        helper.setText(R.id.tv_date, DateUtils.getTime6(new Date(item.myDiscuss.createTime)));
        // isGodAnswer equal to 1 takes priority over hot, so an item with both gets the question
        // icon. Image id 0 is passed when neither applies.
        if (item.isGodAnswer == 1) {
            tvTitle.setImage(R.mipmap.question);
        } else if (item.hot) {
            tvTitle.setImage(R.mipmap.hot_answer);
        } else {
            tvTitle.setImage(0);
        }


        // With no replies, the author block is hidden and two fields are overwritten: the count
        // shows the fixed no-answers text, and the date falls back to the question's own
        // createTime. Visibility is set in both branches because holders are reused.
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
            helper.setText(R.id.tv_date, DateUtils.getTime6(new Date(item.createTime)));
        }

        if (item.isGodAnswer == 1) {
            helper.getView(R.id.image).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.image).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.iv_collection);
        // The icon is picked from favorite on every bind, and taps on it go to the adapter's
        // child-click listener.
        helper.setImageResource(R.id.iv_collection, item.favorite ? R.mipmap.collected : R.mipmap.not_collected);
        if (TextUtils.isEmpty(keyWords)) {
            tvTitle.setText(item.content);
        } else {
            String content= item.content;
            // Matching is exact and case-sensitive, and only the first occurrence is coloured. For
            // example, keyword "pay" in "pay and pay" colours characters 0 to 3 only.
            if (content.contains(keyWords)) {
                //关键词点亮显示
                int index = content.indexOf(keyWords);
                SpannableString spanText = new SpannableString(content);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour exactly on index to index plus the
                // keyword length.
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#A69A62")),
                        index, index + keyWords.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(spanText);
            } else {
                tvTitle.setText(item.content);
            }
        }
    }

    public void setkeyWords(String s) {
        this.keyWords = s;
    }
}
