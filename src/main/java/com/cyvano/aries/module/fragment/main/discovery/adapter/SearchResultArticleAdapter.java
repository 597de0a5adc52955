/*
 * Renders article search hits inside a category row. Each hit shows the title with the first
 * case-insensitive keyword match colored, the publish date, the read count and a cover image, and
 * a tap opens the article screen. The keyword is fixed for the adapter's life by the constructor.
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
import com.aries.common.util.DateUtils;
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.discovery.activity.DiscoveryDailyArticleActivity;

public class SearchResultArticleAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {

    public SearchResultArticleAdapter(String keyWord) {
        super(R.layout.item_search_result_article);
        this.keyWord = keyWord;
    }

    private String keyWord;

    @Override
    protected void convert(BaseViewHolder helper, final SearchResultListData.SearchResultBean item) {
        // Case-insensitive match of the keyword in the title. The matched span keeps the title's
        // own case, so with title "Java Basics" and keyword "java" the colored part reads "Java".
        int index = item.name.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase()); //不区分大小写
        String name = item.name;
        // An empty keyword shows the title as is. Otherwise index selects between text before the
        // match (index > 0), a match at the start (index 0) or no match (-1).
        if (TextUtils.isEmpty(keyWord)) {
            name = item.name;
        } else {
            if (index > 0) {
                // Splits the title into prefix, the matched span wrapped in a font tag, and
                // suffix. For title Learn Java with keyword java, index is 6 and the span covers
                // characters 6 to 10.
                name = item.name.substring(0, index) + "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" + item.name.substring(index + keyWord.length());
            } else if (index == 0) {
                name = "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" + item.name.substring(index + keyWord.length());
            } else {
                name = item.name;
            }
        }
        ((TextView) helper.getView(com.necer.R.id.tv_title)).setText(Html.fromHtml(name));
        // pushTime is formatted as year-month-day only, with no time of day.
        helper.setText(com.lantalio.audio.R.id.tv_time, DateUtils.date2String(item.pushTime, "yyyy-MM-dd"));
        // The read count is followed by a fixed suffix meaning people have read it.
        helper.setText(R.id.tv_read_num, item.timesRead + "人阅读");
        ViewUtils.intoImageDefault(item.image, helper.<ImageView>getView(R.id.icv_title), R.mipmap.iv_default_company_logo);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DiscoveryDailyArticleActivity.class);
                DiscoveryShareDailyParams shareParams = new DiscoveryShareDailyParams();
                // The article id is passed as a string and the position is fixed at 0. The whole
                // params object travels to the article screen under the share_info key.
                shareParams.dailySplendId = "" + item.businessId;
                shareParams.shareLink = item.url;
                shareParams.position = 0;
                shareParams.sharePic = item.image;
                shareParams.shareTitle = mContext.getString(R.string.discovery_share_title);
                intent.putExtra("share_info", shareParams);
                mContext.startActivity(intent);
            }
        });
    }
}
