/*
 * Renders each reply as a single text line: the author's nickname in blue followed by a full-width
 * colon, then the HTML-escaped reply, with newlines turned into <br/> so Html.fromHtml keeps the
 * line breaks.
 */
package com.cyvano.aries.module.fragment.main.study.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.bean.ForumDiscussBean;

public class CommunityCommentAdapter extends BaseQuickAdapter<ForumDiscussBean.RecordsBean, BaseViewHolder> {

    public CommunityCommentAdapter() {
        super(R.layout.item_community_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumDiscussBean.RecordsBean item) {

        TextView content = helper.getView(R.id.tv_content);
        content.setText(Html.fromHtml("<font color=#537AA2>" + item.user.nickName + "：</font>" + TextUtils.htmlEncode(item.content).replaceAll("\n", "<br/>")));
    }
}
