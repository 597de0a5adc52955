/*
 * Renders company search hits: the name with the keyword highlighted, an intro line and a logo
 * with a default placeholder. Tapping opens HtmlActivity with share params. Their link is a fixed
 * enterprise page url carrying the item's businessId as companyId, and their title is the company
 * name.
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

public class SearchResultComponyAdapter extends BaseQuickAdapter<SearchResultListData.SearchResultBean, BaseViewHolder> {

    public SearchResultComponyAdapter(String keyWord) {
        super(R.layout.item_search_result_compony);
        this.keyWord = keyWord;
    }

    private String keyWord;

    @Override
    protected void convert(BaseViewHolder helper, final SearchResultListData.SearchResultBean item) {
        // Case-insensitive position of the keyword in the name; -1 means no match, and the name
        // stays unhighlighted.
        int index = item.name.toUpperCase().indexOf(ViewUtils.getContent(keyWord).toUpperCase()); //不区分大小写
        String nameStr = item.name;
        if (TextUtils.isEmpty(keyWord)) {
            nameStr = item.name;
        } else {
            if (index > 0) {
                nameStr = item.name.substring(0, index) + "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" + item.name.substring(index + keyWord.length());
            } else if (index == 0) {
                // A match at position 0 has no prefix, so the string starts directly with the font
                // tag.
                nameStr = "<font color='#fda12e'>" + item.name.substring(index, index + keyWord.length()) + "</font>" + item.name.substring(index + keyWord.length());
            } else {
                nameStr = item.name;
            }
        }
        ((TextView) helper.getView(com.necer.R.id.tv_title)).setText(Html.fromHtml(nameStr));

        // The intro uses desc as plain text, with no highlighting or HTML parsing.
        helper.setText(R.id.tv_intro, item.desc);
        ViewUtils.intoImageDefault(item.image, helper.<ImageView>getView(R.id.icv_title), R.mipmap.iv_default_company_logo);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries only the share_info extra, and the page link to open travels
                // inside it.
                Intent intent = new Intent(mContext, HtmlActivity.class);
                DiscoveryShareDailyParams shareParams = new DiscoveryShareDailyParams();
                shareParams.shareLink = "https://h5.example/appH5/AppRevision/studentEnterprise.html?companyId=" + item.businessId;
                shareParams.shareTitle = item.name;
                intent.putExtra("share_info", shareParams);
                mContext.startActivity(intent);
            }
        });
    }
}
