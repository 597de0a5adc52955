/*
 * Stand-in for RongCloud IMKit's
 * io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider (not served): renders
 * one message type in the conversation's list. The item frame shows the sender's name and portrait
 * (from the message's user info or the user info provider; a group member's group nickname first)
 * on the sender's side, and holds the provider's own content view, bound by
 * bindMessageContentViewHolder(contentHolder, itemHolder, …); a tap on the content goes to
 * onItemClick. getSummarySpannable is the conversation list's line for the message.
 */
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public abstract class BaseMessageItemProvider<T extends MessageContent> {
    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t, UiMessage uiMessage,
                                                         int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position, List<UiMessage> list,
                                           IViewProviderListener<UiMessage> listener);

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    public abstract Spannable getSummarySpannable(Context context, T t);

    public boolean isItemViewType(UiMessage item) {
        return item != null && item.getContent() != null && isMessageViewType(item.getContent());
    }

    public MessageItemProviderConfig getConfig() {
        return mConfig;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFrame frame = new ItemFrame(parent.getContext());
        ViewHolder content = onCreateMessageContentViewHolder(frame.contentFrame, viewType);
        frame.content = content;
        frame.contentFrame.addView(content.itemView);
        return new ViewHolder(parent.getContext(), frame);
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(ViewHolder holder, final UiMessage uiMessage, final int position, final List<UiMessage> list,
                               final IViewProviderListener<UiMessage> listener) {
        final ItemFrame frame = (ItemFrame) holder.itemView;
        frame.bindFrame(mConfig, uiMessage);
        final T content = (T) uiMessage.getContent();
        bindMessageContentViewHolder(frame.content, holder, content, uiMessage, position, list, listener);
        frame.content.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(frame.content, content, uiMessage, position, list, listener);
            }
        });
    }

    /** The conversation list's line: the sender's name (when the config says so) and the summary. */
    @SuppressWarnings("unchecked")
    public CharSequence getSummary(Context context, Message message) {
        Spannable summary = getSummarySpannable(context, (T) message.getContent());
        CharSequence text = summary == null ? "" : summary;
        if (!mConfig.showSummaryWithName) return text;
        String name = displayName(new UiMessage(message));
        return name == null ? text : new SpannableString(name + ": " + text);
    }

    static String displayName(UiMessage uiMessage) {
        if (uiMessage.getConversationType() == Conversation.ConversationType.GROUP) {
            GroupUserInfo member = RongUserInfoManager.getInstance().getGroupUserInfo(uiMessage.getTargetId(), uiMessage.getSenderUserId());
            if (member != null && member.getNickname() != null) return member.getNickname();
        }
        UserInfo user = uiMessage.getUserInfo();
        if (user != null && user.getName() != null) return user.getName();
        return uiMessage.getSenderUserId();
    }

    /** Name, portrait and content frame of one message. */
    static class ItemFrame extends LinearLayout {
        final TextView nameView;
        final ImageView portraitView;
        final FrameLayout contentFrame;
        final LinearLayout row;
        ViewHolder content;

        ItemFrame(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad / 2, pad, pad / 2);
            nameView = new TextView(context);
            nameView.setTextColor(Color.GRAY);
            addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            int size = (int) (40 * context.getResources().getDisplayMetrics().density);
            portraitView = new ImageView(context);
            portraitView.setBackgroundColor(Color.LTGRAY);
            row.addView(portraitView, new LayoutParams(size, size));
            contentFrame = new FrameLayout(context);
            LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            contentParams.leftMargin = pad;
            contentParams.rightMargin = pad;
            row.addView(contentFrame, contentParams);
            addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void bindFrame(MessageItemProviderConfig config, UiMessage uiMessage) {
            boolean sent = uiMessage.getMessageDirection() == Message.MessageDirection.SEND;
            int gravity = config.centerInHorizontal ? Gravity.CENTER_HORIZONTAL : (sent ? Gravity.END : Gravity.START);
            setGravity(gravity);
            row.setLayoutDirection(sent && !config.centerInHorizontal ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
            boolean framed = !config.centerInHorizontal;
            nameView.setVisibility(framed ? VISIBLE : GONE);
            nameView.setText(displayName(uiMessage));
            portraitView.setVisibility(framed && config.showPortrait ? VISIBLE : GONE);
            UserInfo user = uiMessage.getUserInfo();
            if (framed && config.showPortrait && user != null && user.getPortraitUri() != null) {
                Glide.with(getContext()).load(user.getPortraitUri()).into(portraitView);
            }
            if (config.showContentBubble) {
                GradientDrawable bubble = new GradientDrawable();
                bubble.setCornerRadius(8 * getResources().getDisplayMetrics().density);
                bubble.setColor(sent ? Color.rgb(0xC8, 0xE6, 0xFF) : Color.WHITE);
                contentFrame.setBackground(bubble);
            } else {
                contentFrame.setBackground(null);
            }
        }
    }
}
