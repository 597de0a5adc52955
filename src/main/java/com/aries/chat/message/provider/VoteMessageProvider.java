/*
 * Binds vote messages into the shared card layout and opens the vote result screen when a card is
 * tapped. The card shows the vote type as its label and the vote title as its hint. Only binding,
 * the list summary and the click are overridden; view creation is left to the base class.
 */
package com.aries.chat.message.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;

import com.aries.chat.R;
import com.aries.chat.activity.VoteResultActivity;
import com.aries.chat.message.VoteMessage;
import com.aries.common.config.AppConfig;

import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class VoteMessageProvider extends BaseMessageUIProvider<VoteMessage> {

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof VoteMessage;
    }


    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder rootViewHolder, io.rong.imkit.widget.adapter.ViewHolder newContentViewHolder, VoteMessage model, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        super.bindMessageContentViewHolder(rootViewHolder, newContentViewHolder, model, message, position, list, listener);
        ViewHolder viewHolder = (ViewHolder) rootViewHolder.itemView.getTag();
        // Every vote message uses the same icon. The label comes from the vote's type name and the
        // hint from its title.
        viewHolder.ivType.setImageResource(R.mipmap.rc_chat_icon_vote_default);
        viewHolder.tvContent.setText(model.getTypeName());
        viewHolder.tvHint.setText(model.getTitle());
    }

    @Override
    public Spannable getSummarySpannable(Context context, VoteMessage model) {
        String userName = "";
        GroupNotificationMessageData groupData = model.getGroupData();
        if (groupData != null) {
            model.getGroupData().getTargetGroupName();
            // The user name is taken only when group data and user info are present. Otherwise it stays empty.
            userName = model.getUserInfo() != null ? model.getUserInfo().getName() : "";
        }
        // Without this guard, a UserInfo that has a null name would put the text "null" into the
        // summary.
        if (userName == null) {
            userName = "";
        }
        // The summary is the vote_pushcontent resource with the user name filled in. When the
        // message has no group data or no user info, the name slot is empty.
        return new SpannableString(AppConfig.app.getString(R.string.vote_pushcontent, userName));
    }

    @Override
    protected boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, VoteMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The vote id and the conversation target id always go to the result screen.
        Intent intent = new Intent(holder.itemView.getContext(), VoteResultActivity.class);
        intent.putExtra("voteid", content.getVoteId());
        intent.putExtra("groupIds", message.getTargetId());
        if (content.getUserInfo() != null) {
            // The uuid extra is added only when the message carries user info, so the result
            // screen may receive it or not.
            intent.putExtra("uuid", content.getUserInfo().getUserId());
        }
        holder.itemView.getContext().startActivity(intent);
        return true;
    }
}
