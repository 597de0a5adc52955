/*
 * Renders a vote-cast notice as a centered line of text whose last four characters open the vote
 * result screen. It extends the IM library's BaseMessageItemProvider and builds its own holder
 * with a single TextView. Tapping the whole item opens the same screen and also passes the voter's
 * user id when the message has user info. The conversation-list summary is the user name followed
 * by a fixed suffix.
 */
package com.aries.chat.message.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aries.chat.R;
import com.aries.chat.activity.VoteResultActivity;
import com.aries.common.config.AppConfig;
import com.aries.common.manager.UserManager;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class VoteStateMessageProvider extends BaseMessageItemProvider<VoteStateMessage> {

    {
        // Set at construction time: the notice is centered, has no content bubble and no portrait,
        // and showSummaryWithName is turned off.
        mConfig.centerInHorizontal = true;
        mConfig.showSummaryWithName = false;
        mConfig.showContentBubble=false;
        mConfig.showPortrait =false;
    }

    /**
     * The holder holds only the text view; onCreateMessageContentViewHolder stores it in the
     * view's tag, and binding reads it back from there.
     */
    public class ViewHolder {

        public TextView tvContent;
    }

    @Override
    protected io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout params from the layout's root element are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_rc_vote_state_message_item, null);
        ViewHolder holder = new ViewHolder();
        holder.tvContent = view.findViewById(R.id.tv_content);
        view.setTag(holder);
        return new io.rong.imkit.widget.adapter.ViewHolder(parent.getContext(), view);
    }

    @Override
    protected void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder rootViewHolder, io.rong.imkit.widget.adapter.ViewHolder newContentViewHolder, final VoteStateMessage model, final UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        final VoteStateMessage voteMessage = (VoteStateMessage) message.getContent();

        ViewHolder viewHolder = (ViewHolder) rootViewHolder.itemView.getTag();

        SpannableString sp;
        // 自己发送的消息显示“你”，否则显示投票者名称
        if (message.getSenderUserId().equals(UserManager.getInstance().getUid())) {
            // For the current user's own messages the name slot holds "你" instead of the stored
            // user name.
            sp = new SpannableString(AppConfig.app.getString(R.string.chat_vote_someone_vote,
                    "你"));
        } else {
            sp = new SpannableString(AppConfig.app.getString(R.string.chat_vote_someone_vote,
                    voteMessage.getUserName()));
        }
        // The span opens the result screen with only the vote id and the group id; unlike
        // onItemClick, it never adds uuid.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(widget.getContext(), VoteResultActivity.class);
                intent.putExtra("voteid", voteMessage.getVoteId());
                intent.putExtra("groupIds", message.getTargetId());
                widget.getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The base paint settings are applied first, and then only the color is changed,
                // so the link style otherwise stays the same.
                ds.setColor(AppConfig.app.getResources().getColor(R.color.color_38B1FC));
            }
        };
        // The span always covers the last four characters of the formatted text. For example, with
        // a 12-character string it spans indices 8 to 12, so the resource text must be at least
        // four characters long and end with the part meant to be tapped.
        sp.setSpan(clickableSpan, sp.length() - 4, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvContent.setText(sp);
    }


    @Override
    protected boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, VoteStateMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // A tap on the item opens the same result screen as the span and adds uuid when user info
        // is present.
        Intent intent = new Intent(holder.itemView.getContext(), VoteResultActivity.class);
        intent.putExtra("voteid", content.getVoteId());
        intent.putExtra("groupIds", message.getTargetId());
        if (content.getUserInfo() != null) {
            intent.putExtra("uuid", content.getUserInfo().getUserId());
        }
        holder.itemView.getContext().startActivity(intent);
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof VoteStateMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, VoteStateMessage model) {

        SpannableString sp;
        // The summary is the stored user name followed by a fixed suffix. It does not swap in "你"
        // for the current user the way the row text does.
        sp = new SpannableString(model.getUserName() + "已投票");
        return sp;
    }
}
