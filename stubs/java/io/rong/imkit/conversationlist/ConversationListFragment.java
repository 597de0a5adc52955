/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.conversationlist.ConversationListFragment (not
 * served): the conversations of the stand-in IM store, latest first, without chat rooms. It shows
 * those the list config's data processor keeps (and, given a "groupSet" argument, only those
 * group ids); each row has the group's or user's name from the info providers, the summary of
 * the latest message and the unread count. A tap opens the conversation through the app's
 * rong:// conversation route.
 */
package io.rong.imkit.conversationlist;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.MessageListAdapter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class ConversationListFragment extends Fragment {
    private final List<Conversation> rows = new ArrayList<Conversation>();
    private final RowAdapter adapter = new RowAdapter();
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RongIMClient.getInstance().addStoreObserver(refresher);
        RongUserInfoManager.getInstance().addObserver(refresher);
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(refresher);
        RongUserInfoManager.getInstance().removeObserver(refresher);
        super.onDestroyView();
    }

    private void refresh() {
        List<Conversation> list = new ArrayList<Conversation>();
        Collection<?> groupSet = groupSet();
        for (Conversation conversation : RongIMClient.getInstance().conversationsOf()) {
            if (conversation.getConversationType() == Conversation.ConversationType.CHATROOM) continue;
            if (groupSet != null && conversation.getConversationType() == Conversation.ConversationType.GROUP
                    && !groupSet.contains(conversation.getTargetId())) continue;
            list.add(conversation);
        }
        List<Conversation> kept = RongConfigCenter.conversationListConfig().getDataProcessor().filtered(list);
        rows.clear();
        if (kept != null) rows.addAll(kept);
        adapter.notifyDataSetChanged();
    }

    private Collection<?> groupSet() {
        Bundle args = getArguments();
        Serializable set = args == null ? null : args.getSerializable("groupSet");
        return set instanceof Collection ? (Collection<?>) set : null;
    }

    private String titleOf(Conversation conversation) {
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null && !TextUtils.isEmpty(group.getName())) return group.getName();
        } else if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            if (user != null && !TextUtils.isEmpty(user.getName())) return user.getName();
        }
        return TextUtils.isEmpty(conversation.getConversationTitle()) ? conversation.getTargetId() : conversation.getConversationTitle();
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView summary;
        final TextView unread;

        RowHolder(LinearLayout row, TextView title, TextView summary, TextView unread) {
            super(row);
            this.title = title;
            this.summary = summary;
            this.unread = unread;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(parent.getContext());
            title.setTextColor(Color.BLACK);
            TextView summary = new TextView(parent.getContext());
            summary.setTextColor(Color.GRAY);
            summary.setSingleLine(true);
            texts.addView(title);
            texts.addView(summary);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView unread = new TextView(parent.getContext());
            unread.setTextColor(Color.RED);
            row.addView(unread);
            return new RowHolder(row, title, summary, unread);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            final Conversation conversation = rows.get(position);
            final String title = titleOf(conversation);
            holder.title.setText(title);
            holder.summary.setText(conversation.getLatestMessage() == null ? ""
                    : MessageListAdapter.summaryOf(holder.itemView.getContext(), conversation.getLatestMessage()));
            int count = conversation.getUnreadMessageCount();
            holder.unread.setText(count > 0 ? String.valueOf(count) : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startConversation(v.getContext(), conversation.getConversationType(), conversation.getTargetId(), title);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
