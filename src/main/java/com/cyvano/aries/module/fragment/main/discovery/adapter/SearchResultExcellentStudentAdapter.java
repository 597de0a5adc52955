/*
 * Binds student search results to rows. The name, the searchCriteria6 text and the description
 * each go through setHighLightText, so each of the three fields gets its own first keyword match
 * highlighted. A tap opens HtmlActivity through its createIntent helper with the url and name, but
 * only when the url is non-empty.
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

public class SearchResultExcellentStudentAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {
    /**
     * Set once in the constructor and read by every setHighLightText call.
     */
    private String keyWord;

    public SearchResultExcellentStudentAdapter(String keyWord) {
        super(R.layout.item_search_excellent_student_list);
       this.keyWord=keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultListData.SearchResultBean item) {
        ViewUtils.intoListIvHorizontal(item.image, (ImageView) helper.getView(R.id.iv_cover));
        // Each field is matched on its own, so one row can show the keyword highlighted in up to
        // three views.
        setHighLightText((TextView) helper.getView(R.id.tv_author_name), item.name);
        setHighLightText((TextView) helper.getView(R.id.tv_identity), item.searchCriteria6);
        setHighLightText((TextView) helper.getView(R.id.tv_desc), item.desc);
        // Set on every bind, so a recycled row's listener is replaced and captures the item bound
        // now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for null or "", so a result without a url makes the
                // tap do nothing.
                if (!TextUtils.isEmpty(item.url)) {
                    mContext.startActivity(HtmlActivity.createIntent(mContext, item.url, item.name));
                }
            }
        });
    }

    // 设置高亮文字
    private void setHighLightText(TextView textView, String content) {
        // Only the first case-insensitive match is wrapped in an orange font tag, and the result
        // is rendered as HTML. An empty keyword or no match leaves content unchanged. Example:
        // content "Top Student", keyword "student" gives index 4 and "Top <font
        // color='#fda12e'>Student</font>".
        int index = ViewUtils.getContent(content).toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase());
        String name = content;
        if (!TextUtils.isEmpty(keyWord)) {
            if (index > 0) {
                // The substrings use keyWord.length() as the span width, so the wrapped text keeps
                // the content's own case rather than the keyword's.
                name = content.substring(0, index) + "<font color='#fda12e'>" + content.substring(index, index + keyWord.length()) + "</font>" +
                        content.substring(index + keyWord.length());
            } else if (index == 0) {
                // A match at 0 has no prefix to keep, which is the only reason for this separate
                // branch.
                name = "<font color='#fda12e'>" + content.substring(index, index + keyWord.length()) + "</font>" + content.substring(index + keyWord.length());
            }
        }
        textView.setText(Html.fromHtml(ViewUtils.getContent(name)));
    }
}
