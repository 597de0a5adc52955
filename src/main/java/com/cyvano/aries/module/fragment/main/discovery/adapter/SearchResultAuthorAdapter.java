/*
 * Renders author search hits: cover, name with the keyword highlighted, intro, and two stat lines.
 * In each stat line a criteria value is highlighted inside its message text. Tapping opens the
 * author's url in HtmlActivity, titled with the author's name.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.SearchResultListData;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;

import java.util.regex.Pattern;

public class SearchResultAuthorAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {

    public SearchResultAuthorAdapter(String keyWord) {
        super(R.layout.item_search_author_list);
        this.keyWord = keyWord;
    }

    private String keyWord;

    @Override
    protected void convert(BaseViewHolder helper, final SearchResultListData.SearchResultBean item) {
        ViewUtils.intoListIvHorizontal(item.image, (ImageView) helper.getView(R.id.iv_author_cover));
        // Name highlighting uses the same prefix, colored match and suffix scheme as the other
        // search adapters, matching case-insensitively.
        int index = item.name.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase()); //不区分大小写
        String name = item.name;
        if (TextUtils.isEmpty(keyWord)) {
            name = item.name;
        } else {
            if (index > 0) {
                name = item.name.substring(0, index) + "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" + item.name.substring(index + keyWord.length());
            } else if (index == 0) {
                name = "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" + item.name.substring(index + keyWord.length());
            } else {
                name = item.name;
            }
        }
        ((TextView) helper.getView(R.id.tv_author_name)).setText(Html.fromHtml(name));
        helper.setText(R.id.tv_author_intro, item.searchCriteria1);

        // This highlight is a case-sensitive literal substring match of searchCriteria2 inside
        // searchCriteriaMsg1. Pattern.quote stops regex characters in the value from being read as
        // a pattern.
        if (ViewUtils.getContent(item.searchCriteriaMsg1).contains(item.searchCriteria2)) {
            // split drops trailing empty strings, so a value at the very end leaves one piece.
            // Splitting Fans 120 on 120 yields [Fans ] and takes the else branch. Fans 120 total
            // yields two pieces and keeps text on both sides.
            if (item.searchCriteriaMsg1.split(Pattern.quote(item.searchCriteria2)).length > 1) {
                helper.setText(R.id.tv_watch_count, Html.fromHtml(item.searchCriteriaMsg1.split(Pattern.quote(item.searchCriteria2))[0] + "<font color='#fda12e'>"
                        + item.searchCriteria2 + "</font>" + item.searchCriteriaMsg1.split(Pattern.quote(item.searchCriteria2))[1]));
            } else {
                // A match at the end keeps the prefix before the value and appends the highlighted
                // value. A message exactly equal to the value splits into zero pieces and also
                // lands here, giving just the colored value.
                helper.setText(R.id.tv_watch_count, Html.fromHtml(item.searchCriteriaMsg1.substring(0, item.searchCriteriaMsg1.indexOf(item.searchCriteria2)) + "<font color='#fda12e'>"
                        + item.searchCriteria2 + "</font>"));
            }
        } else {
            // With no match the message is shown unchanged as plain text, without HTML parsing.
            helper.setText(R.id.tv_watch_count, item.searchCriteriaMsg1);
        }
        // Applies the same scheme to searchCriteria3 inside searchCriteriaMsg2 for the second stat
        // line.
        if (ViewUtils.getContent(item.searchCriteriaMsg2).contains(item.searchCriteria3)) {
            if (item.searchCriteriaMsg2.split(Pattern.quote(item.searchCriteria3)).length > 1) {
                helper.setText(R.id.tv_book_count, Html.fromHtml(item.searchCriteriaMsg2.split(Pattern.quote(item.searchCriteria3))[0] + "<font color='#fda12e'>"
                        + item.searchCriteria3 + "</font>" + item.searchCriteriaMsg2.split(Pattern.quote(item.searchCriteria3))[1]));
            } else {
                helper.setText(R.id.tv_book_count, Html.fromHtml(item.searchCriteriaMsg2.substring(0, item.searchCriteriaMsg2.indexOf(item.searchCriteria3)) + "<font color='#fda12e'>"
                        + item.searchCriteria3 + "</font>"));
            }
        } else {
            helper.setText(R.id.tv_book_count, item.searchCriteriaMsg2);
        }


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name passed here is the raw name, not the highlighted HTML.
                mContext.startActivity(HtmlActivity.createIntent(mContext, item.url, item.name));
            }
        });

    }
}
