/*
 * Binds training-camp search results to rows. The title, and a description built from
 * searchCriteria6 followed by searchCriteria1, each get their first case-insensitive keyword match
 * wrapped in a font tag and rendered through Html.fromHtml. An enrollment label is then set from
 * searchCriteriaMsg1. Per the code's own note, "1" means ended, "2" means closed, and any other
 * value, null included since equals is called on the literal, means open. Each case has its own
 * text, text color and background. A tap opens HtmlActivity with the url and name when the url is
 * non-empty.
 */
package com.cyvano.aries.module.fragment.main.discovery.adapter;

import android.graphics.Color;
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

public class SearchResultTrainingCampAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {

    /**
     * Shared by both highlight passes in convert and only assigned in the constructor.
     */
    private String keyWord;
    public SearchResultTrainingCampAdapter(String keyWord) {
        super(R.layout.item_search_training_camp_list);
        this.keyWord=keyWord;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultListData.SearchResultBean item) {
        ViewUtils.intoListIvHorizontal(item.image, (ImageView) helper.getView(R.id.iv_cover));
        // Example: name "Python Camp", keyword "camp" gives index 7 and "Python <font
        // color='#fda12e'>Camp</font>".
        int index = item.name.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase());
        String name = item.name;
        if (!TextUtils.isEmpty(keyWord)) {
            // The index 0 branch gives the same result as this formula with an empty prefix; it
            // only avoids the prefix substring.
            if (index > 0) {
                name = item.name.substring(0, index) + "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" +
                        item.name.substring(index + keyWord.length());
            } else if (index == 0) {
                name = "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" + item.name.substring(index + keyWord.length());
            }
        }
        ((TextView)helper.getView(R.id.tv_title)).setText(Html.fromHtml(name));

        // The two criteria are joined before matching, so a keyword spanning the boundary between
        // them can still match. The same concatenation builds desc on the next line, so index2 is
        // an offset into exactly that string.
        int index2 = (item.searchCriteria6 + item.searchCriteria1).toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase());
        String desc = item.searchCriteria6 + item.searchCriteria1;
        if (!TextUtils.isEmpty(keyWord)) {
            if (index2 > 0) {
                // Example: searchCriteria6 "Online ", searchCriteria1 "camp", keyword "CAMP" gives
                // desc "Online camp", index2 7 and "Online <font color='#fda12e'>camp</font>",
                // keeping the text's own lowercase.
                desc = desc.substring(0, index2) + "<font color='#fda12e'>" + desc.substring(index2, index2 + keyWord.length()) + "</font>" +
                        desc.substring(index2 + keyWord.length());
            } else if (index2 == 0) {
                // A match at the very start has no prefix, hence this branch; -1 or an empty
                // keyword leaves desc plain.
                desc = "<font color='#fda12e'>" + desc.substring(index2, index2 + keyWord.length()) + "</font>" + desc.substring(index2 + keyWord.length());
            }
        }
        ((TextView)helper.getView(R.id.tv_desc)).setText(Html.fromHtml(desc));

        //报名状态 1结束 2截止 其他开启
        if ("1".equals(item.searchCriteriaMsg1)) {
            ((TextView)helper.getView(R.id.tv_apply)).setText("报名已结束");
            ((TextView)helper.getView(R.id.tv_apply)).setTextColor(Color.parseColor("#333333"));
            ((TextView)helper.getView(R.id.tv_apply)).setBackgroundResource(R.drawable.shape_f5f6fa_4);
        } else if ("2".equals(item.searchCriteriaMsg1)) {
            ((TextView)helper.getView(R.id.tv_apply)).setText("报名已截止");
            ((TextView)helper.getView(R.id.tv_apply)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView)helper.getView(R.id.tv_apply)).setBackgroundResource(R.drawable.shape_ff4f21_4);
        } else {
            ((TextView)helper.getView(R.id.tv_apply)).setText("报名已开启");
            ((TextView)helper.getView(R.id.tv_apply)).setTextColor(Color.parseColor("#FFFFFF"));
            ((TextView)helper.getView(R.id.tv_apply)).setBackgroundResource(R.drawable.shape_ff4f21_4);
        }

        // Set on every bind, so a recycled row opens the item bound now.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and "", so a camp without a url makes the tap
                // do nothing.
                if (!TextUtils.isEmpty(item.url)) {
                    mContext.startActivity(HtmlActivity.createIntent(mContext, item.url, item.name));
                }
            }
        });
    }
}
