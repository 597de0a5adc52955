/*
 * Binds each course search result to a row. The name is shown with the first case-insensitive
 * occurrence of the search keyword wrapped in a font tag and rendered through Html.fromHtml. The
 * image is handed to ViewUtils.intoListIvHorizontal. A tap opens HtmlActivity with a
 * DiscoveryShareDailyParams that carries the result's url and name. The keyword is fixed at
 * construction and read on every bind.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.bean.DiscoveryShareDailyParams;
import com.aries.common.bean.SearchResultListData;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.activity.HtmlActivity;

public class SearchResultCourseAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {
    /**
     * Only assigned in the constructor, so every row of this adapter is highlighted against the
     * same keyword.
     */
    private String keyWord;

    public SearchResultCourseAdapter(String keyWord) {
        super(R.layout.item_search_result_course);
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultListData.SearchResultBean item) {

        // Both sides are upper-cased so the match ignores case; index is -1 when the keyword is
        // absent, which takes neither branch below and leaves the name plain.
        int index = item.name.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase());
        String name = item.name;
        if (!TextUtils.isEmpty(keyWord)) {
            if (index > 0) {
                // The text before and after the match is kept, and the wrapped span is
                // keyWord.length() characters long from index. Example: name "Learn Java", keyword
                // "java" gives index 6 and "Learn <font color='#fda12e'>Java</font>".
                name = item.name.substring(0, index) + "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" +
                        item.name.substring(index + keyWord.length());
            } else if (index == 0) {
                // The matched span keeps the name's own case. Example: name "Java Basics",
                // keyword "java" gives index 0 and "<font color='#fda12e'>Java</font> Basics".
                name = "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" + item.name.substring(index + keyWord.length());
            }
        }
        ((TextView)helper.getView(R.id.tv_title)).setText(Html.fromHtml(name));
        ViewUtils.intoListIvHorizontal(item.image,(ImageView)helper.getView(R.id.riv_title));
        // The listener is set on every bind, so a recycled row's earlier listener is replaced and
        // the click refers to the item bound now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HtmlActivity.class);
                DiscoveryShareDailyParams shareDailyParams = new DiscoveryShareDailyParams();
                // The share link and title come straight from the search result; they travel
                // together under the "share_info" extra.
                shareDailyParams.shareLink = item.url;
                shareDailyParams.shareTitle = item.name;
                intent.putExtra("share_info", shareDailyParams);
                mContext.startActivity(intent);

            }
        });
    }
}
