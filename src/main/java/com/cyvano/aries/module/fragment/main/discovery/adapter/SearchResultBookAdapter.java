/*
 * Renders book search hits. Each hit shows a cover, an author line and a title with keyword
 * highlights, a presale marker, intro texts, view, like and share counters that appear only when
 * positive, a price and a publisher. Tapping builds a JSON payload with the book id and hands it
 * to AManager to open an HTML screen with an empty url.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aries.common.bean.SearchResultListData;
import com.aries.common.manager.AManager;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;

public class SearchResultBookAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {

    public SearchResultBookAdapter(String keyWord) {
        super(R.layout.item_search_book_list);
        this.keyWord = keyWord;
    }

    private String keyWord;

    @Override
    protected void convert(BaseViewHolder helper, final SearchResultListData.SearchResultBean item) {
        ViewUtils.intoListIvHorizontal(item.image, (ImageView) helper.getView(R.id.iv_book_cover));
        // searchCriteria5 is highlighted like names: the search is case-insensitive, and the
        // colored span keeps the original characters.
        int index = item.searchCriteria5.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase()); //不区分大小写
        String searchCriteria5 = item.searchCriteria5;
        if (TextUtils.isEmpty(keyWord)) {
            searchCriteria5 = item.searchCriteria5;
        } else {
            if (index > 0) {
                searchCriteria5 = item.searchCriteria5.substring(0, index) + "<font color='#fda12e'>" + item.searchCriteria5.substring(index, index + keyWord.length()) + "</font>" + item.searchCriteria5.substring(index + keyWord.length());
            } else if (index == 0) {
                searchCriteria5 = "<font color='#fda12e'>" + item.searchCriteria5.substring(index, index + keyWord.length()) + "</font>" + item.searchCriteria5.substring(index + keyWord.length());
            } else {
                searchCriteria5 = item.searchCriteria5;
            }
        }
        ((TextView) helper.getView(R.id.tv_author)).setText(Html.fromHtml(searchCriteria5 + " " + item.searchCriteria4));

        // Title highlighting repeats the scheme with its own index, so a keyword can be colored in
        // both the author line and the title.
        int index1 = item.name.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase()); //不区分大小写
        String name = item.name;
        if (TextUtils.isEmpty(keyWord)) {
            name = item.name;
        } else {
            if (index1 > 0) {
                name = item.name.substring(0, index1) + "<font color='#fda12e'>" + item.name.substring(index1, index1 + keyWord.length()) + "</font>" + item.name.substring(index1 + keyWord.length());
            } else if (index1 == 0) {
                name = "<font color='#fda12e'>" + item.name.substring(index1, index1 + keyWord.length()) + "</font>" + item.name.substring(index1 + keyWord.length());
            } else {
                name = item.name;
            }
        }
        ((TextView) helper.getView(R.id.tv_book_name)).setText(Html.fromHtml(name));

        // isRelease 0 shows the presale badge (setGone true means visible); any other value hides
        // it.
        if (item.isRelease == 0) { //0 预售，1已发售
            helper.setGone(R.id.iv_presell, true);
        } else {
            helper.setGone(R.id.iv_presell, false);
        }

        helper.setText(R.id.tv_author_intro, item.searchCriteria3);
        helper.setText(R.id.tv_book_intro, item.searchCriteria2);

        // Each counter is hidden when it is zero or negative, so an item with 0 likes shows no
        // empty badge.
        if (item.timesView > 0) {
            helper.setGone(R.id.tv_view_count, true);
            helper.setText(R.id.tv_view_count, item.timesView + "");
        } else {
            helper.setGone(R.id.tv_view_count, false);
        }
        if (item.timesLike > 0) {
            helper.setGone(R.id.tv_like_count, true);
            helper.setText(R.id.tv_like_count, item.timesLike + "");
        } else {
            helper.setGone(R.id.tv_like_count, false);
        }
        if (item.timesShare > 0) {
            helper.setGone(R.id.tv_share_count, true);
            helper.setText(R.id.tv_share_count, item.timesShare + "");
        } else {
            helper.setGone(R.id.tv_share_count, false);
        }
        // Price is prefixed with a fullwidth currency sign and shown as androidPrice without
        // further formatting.
        helper.setText(R.id.tv_price, "\uffe5" + item.androidPrice);
        helper.setText(R.id.tv_publish_house, item.searchCriteria1);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payload names a bottom-view plugin and carries businessId as bookId. The url
                // argument passed alongside it is empty.
                JSONObject object = new JSONObject();
                object.put("pluginType", "bookBottom");
                object.put("extrasType", "bottomViewPlugin");
                object.put("bookId", item.businessId);
                AManager.getInstance().startHtmlActivity(mContext, "", object.toJSONString());
            }
        });
    }
}
