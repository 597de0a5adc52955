/*
 * Part of the RongCloud IMKit stand-in (not served): the conversation's message list. Each
 * message is drawn by the first registered provider (RongIM.registerMessageTemplate) that claims
 * it, else by DefaultMessageItemProvider.
 */
package io.rong.imkit.conversation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.DefaultMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;

public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<UiMessage> items = new ArrayList<UiMessage>();
    private final DefaultMessageItemProvider defaultProvider = new DefaultMessageItemProvider();
    private final IViewProviderListener<UiMessage> listener = new IViewProviderListener<UiMessage>() {
        @Override
        public void onViewClick(int clickType, UiMessage data) {
        }
    };

    public void setMessages(List<Message> messages) {
        items.clear();
        for (Message message : messages) items.add(new UiMessage(message));
        notifyDataSetChanged();
    }

    public List<UiMessage> getItems() {
        return items;
    }

    private BaseMessageItemProvider<?> providerOf(int viewType) {
        List<BaseMessageItemProvider<?>> templates = RongIM.getMessageTemplates();
        return viewType > 0 && viewType <= templates.size() ? templates.get(viewType - 1) : defaultProvider;
    }

    @Override
    public int getItemViewType(int position) {
        List<BaseMessageItemProvider<?>> templates = RongIM.getMessageTemplates();
        for (int i = 0; i < templates.size(); i++) {
            if (templates.get(i).isItemViewType(items.get(position))) return i + 1;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return providerOf(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        providerOf(holder.getItemViewType()).bindViewHolder(holder, items.get(position), position, items, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The summary the conversation list shows for message. */
    public static CharSequence summaryOf(android.content.Context context, Message message) {
        UiMessage uiMessage = new UiMessage(message);
        for (BaseMessageItemProvider<?> provider : RongIM.getMessageTemplates()) {
            if (provider.isItemViewType(uiMessage)) return provider.getSummary(context, message);
        }
        return new DefaultMessageItemProvider().getSummary(context, message);
    }
}
