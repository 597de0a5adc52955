/*
 * Stand-in for RongCloud IMKit's conversation fragment (not served): the messages of one
 * conversation from the stand-in IM store, drawn by the registered providers, above the input
 * extension (id rc_extension). The list follows the store: a sent or received message shows at
 * once, and opening the conversation clears its unread count.
 */
package io.rong.imkit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.R;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationFragment extends Fragment {
    protected Conversation.ConversationType mConversationType;
    protected String mTargetId;
    private RecyclerView messageList;
    private RongExtension extension;
    private final MessageListAdapter adapter = new MessageListAdapter();
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /** Sets the conversation this fragment shows; may come before or after the view exists. */
    public void initConversation(String targetId, Conversation.ConversationType type, Bundle bundle) {
        mTargetId = targetId;
        mConversationType = type;
        if (extension != null) bind();
    }

    public String getTargetId() {
        return mTargetId;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new RecyclerView(inflater.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(inflater.getContext());
        extension.setId(R.id.rc_extension);
        root.addView(extension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RongIMClient.getInstance().addStoreObserver(refresher);
        RongUserInfoManager.getInstance().addObserver(refresher);
        if (mTargetId != null) bind();
    }

    private void bind() {
        extension.bindToConversation(this, mConversationType, mTargetId);
        refresh();
    }

    private void refresh() {
        if (mTargetId == null || mConversationType == null || messageList == null) return;
        // a list in the middle of a layout takes the change with the next store event
        if (messageList.isComputingLayout()) return;
        adapter.setMessages(RongIMClient.getInstance().getStoredMessages(mConversationType, mTargetId));
        if (adapter.getItemCount() > 0) messageList.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mTargetId != null && mConversationType != null) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, System.currentTimeMillis(), null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension != null) extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeStoreObserver(refresher);
        RongUserInfoManager.getInstance().removeObserver(refresher);
        if (extension != null) extension.unbind();
        extension = null;
        super.onDestroyView();
    }
}
