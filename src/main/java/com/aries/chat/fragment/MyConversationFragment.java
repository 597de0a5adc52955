package com.aries.chat.fragment;

import android.os.Bundle;

import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * The group conversation: the kit's conversation with a bundle that the host screen and the
 * plugins share (groupIds, isVoteType, …), and a listener for the host screen.
 */
public class MyConversationFragment extends ConversationFragment {

    private Bundle bundle = new Bundle();
    private ConversationResultListener conversationResultListener;

    /**
     * bundle is copied into the shared bundle; a null bundle leaves it empty.
     */
    @Override
    public void initConversation(String targetId, Conversation.ConversationType type, Bundle bundle) {
        if (bundle != null) {
            this.bundle.putAll(bundle);
        }
        super.initConversation(targetId, type, bundle);
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setConversationResultListener(ConversationResultListener listener) {
        this.conversationResultListener = listener;
    }

    public ConversationResultListener getConversationResultListener() {
        return conversationResultListener;
    }

    public interface ConversationResultListener {
        /**
         * isRecordingVoice is true while voice input records, false after.
         */
        void onVoiceInputToggle(boolean isRecordingVoice);
    }
}
