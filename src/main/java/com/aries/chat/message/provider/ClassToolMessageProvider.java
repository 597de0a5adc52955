/*
 * Renders a class-tool custom message on the shared card and opens its URL in a web page that may
 * offer sharing. Binding lets the base class place the card, then fills the icon, title and text
 * from the message content. A tap passes the url, title, text, image and a share flag derived from
 * the message's isShare string.
 */
package com.aries.chat.message.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import com.aries.chat.message.ClassToolCustomMessage;
import com.aries.common.manager.AManager;
import com.aries.common.util.ViewUtils;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class ClassToolMessageProvider extends BaseMessageUIProvider<ClassToolCustomMessage> {


    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder viewHolder, io.rong.imkit.widget.adapter.ViewHolder viewHolder1,
                                                ClassToolCustomMessage classToolCustomMessage, UiMessage uiMessage,
                                                int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        super.bindMessageContentViewHolder(viewHolder, viewHolder1, classToolCustomMessage, uiMessage, i, list, iViewProviderListener);
        // The tag is the base class's ViewHolder set at inflate time.
        BaseMessageUIProvider.ViewHolder mViewHolder = (BaseMessageUIProvider.ViewHolder)viewHolder.itemView.getTag();
        // The content comes from the UiMessage's wrapped Message, the same source the click
        // handler uses.
        ClassToolCustomMessage toolMessage = (ClassToolCustomMessage) uiMessage.getMessage().getContent();
        ViewUtils.intoListIv(toolMessage.getImg(),mViewHolder.ivType);
        mViewHolder.tvContent.setText(toolMessage.getTitle());
        mViewHolder.tvHint.setText(toolMessage.getContent());
    }

    @Override
    public Spannable getSummarySpannable(Context context, ClassToolCustomMessage message) {
        // A null message or empty title gives an empty summary, never null.
        if (message != null && !TextUtils.isEmpty(message.getTitle())) {
            return new SpannableString(message.getTitle());
        }
        return new SpannableString("");
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ClassToolCustomMessage;
    }

    @Override
    protected boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder viewHolder, ClassToolCustomMessage voteMessage, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ClassToolCustomMessage toolMessage = (ClassToolCustomMessage) uiMessage.getMessage().getContent();
        // Sharing is on only when isShareOn accepts the message's isShare value; returning true
        // reports the tap as handled.
        AManager.getInstance().startHtmlActivityShare(viewHolder.itemView.getContext(),toolMessage.getUrl(),toolMessage.getTitle(),toolMessage.getContent(),toolMessage.getImg(),isShareOn(toolMessage.getIsShare()));
        return true;
    }

    /**
     * Any positive integer enables sharing: "1" gives true, while "0" or "-1" gives false. Null,
     * empty or non-numeric text such as "yes" makes Integer.parseInt throw NumberFormatException,
     * which is caught and treated as false.
     */
    private static boolean isShareOn(String isShare) {
        try {
            return Integer.parseInt(isShare) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }


}
