/*
 * Renders an article-share chat message on the shared card layout and opens the article's web page
 * when tapped. Binding first lets BaseMessageUIProvider place the card by message direction, then
 * fills the image, title and description. The conversation summary is the title, or an empty
 * string when there is none.
 */
package com.aries.chat.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.aries.chat.message.ArticleShareMessage;
import com.aries.common.manager.AManager;
import com.aries.common.util.ViewUtils;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class ArticleShareMessageProvider extends BaseMessageUIProvider<ArticleShareMessage> {

    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder holder, io.rong.imkit.widget.adapter.ViewHolder parentHolder, ArticleShareMessage messageContent, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        super.bindMessageContentViewHolder(holder, parentHolder, messageContent, uiMessage, i, list, iViewProviderListener);
        // The tag is the BaseMessageUIProvider.ViewHolder stored when the base class inflated the
        // view, so this cast depends on that creation path.
        BaseMessageUIProvider.ViewHolder viewHolder = (BaseMessageUIProvider.ViewHolder)holder.itemView.getTag();
        ViewUtils.intoListIv(messageContent.getImg(),viewHolder.ivType);
        viewHolder.tvContent.setText(messageContent.getTitle());
        viewHolder.tvHint.setText(messageContent.getDescribe());
    }

    @Override
    public Spannable getSummarySpannable(Context context, ArticleShareMessage message) {
        // A null message or empty title yields an empty SpannableString rather than the null the
        // base class returns.
        if (message != null && !TextUtils.isEmpty(message.getTitle())) {
            return new SpannableString(message.getTitle());
        }
        return new SpannableString("");
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ArticleShareMessage;
    }

    @Override
    protected boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, ArticleShareMessage voteMessage, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The content is read from the UiMessage's wrapped Message, not from the typed parameter.
        ArticleShareMessage messageContent = (ArticleShareMessage) uiMessage.getMessage().getContent();
        AManager.getInstance().startHtmlActivity(holder.itemView.getContext(),messageContent.getH5Ulr(),messageContent.getTitle(),false);
        // Returning true reports the tap as handled.
        return true;
    }
}
