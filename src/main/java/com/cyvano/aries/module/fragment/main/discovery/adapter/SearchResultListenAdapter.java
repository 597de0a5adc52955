/*
 * Binds audio-article search results to rows. The title gets the first case-insensitive keyword
 * match wrapped in a font tag and is rendered as HTML. The push time is formatted with the "MM/dd"
 * pattern. A tap starts ListenArticleActivity with the url under "link" and the business id under
 * "id".
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aries.common.bean.SearchResultListData;
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.activity.ListenArticleActivity;

public class SearchResultListenAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {
    private String keyWord;

    public SearchResultListenAdapter(String keyWord) {
        super(R.layout.item_search_result_listen);
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultListData.SearchResultBean item) {

        // An index of -1 (no match) or an empty keyword leaves the title unchanged.
        int index = item.name.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase());
        String name = item.name;
        if (!TextUtils.isEmpty(keyWord)) {
            if (index > 0) {
                // Example: name "Daily Listen", keyword "listen" gives index 6 and "Daily <font
                // color='#fda12e'>Listen</font>", keeping the name's own case.
                name = item.name.substring(0, index) + "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" +
                        item.name.substring(index + keyWord.length());
            } else if (index == 0) {
                name = "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" + item.name.substring(index + keyWord.length());
            }
        }
        ((TextView)helper.getView(R.id.tv_title)).setText(Html.fromHtml(name));
        helper.setText(R.id.tv_time, DateUtils.date2String(item.pushTime, "MM/dd"));
        // Set on every bind, so a recycled row opens the item bound now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ListenArticleActivity.class);
                intent.putExtra("link", item.url);
                // businessId is held as a String but sent as an int extra; Integer.parseInt throws
                // NumberFormatException at tap time if it is not a decimal integer.
                intent.putExtra("id", Integer.parseInt(item.businessId));
                mContext.startActivity(intent);
            }
        });
    }
}
