/*
 * Adds a vote-card entry to the chat extension panel that opens CardBagActivity for users still in
 * the group. Membership is read from ConversationActivity when that hosts the fragment, or else
 * from the host intent's isInGroup extra, where a missing extra means not a member.
 */
package com.aries.chat.pluginModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aries.chat.R;
import com.aries.chat.activity.CardBagActivity;
import com.aries.chat.activity.ConversationActivity;
import com.aries.common.util.ToastUtils;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

/**
 * 投票
 */

public class VoteCardPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.rc_chat_pop_icon_vote_card_default);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.chat_vote_card);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension, int groupId) {
        // A failed check shows the removed-from-group toast and returns before any navigation.
        if (fragment.getActivity() instanceof ConversationActivity) {
            if (!((ConversationActivity) fragment.getActivity()).getIsInGroup()) {
                ToastUtils.show(fragment.getContext(), "您已被移除本群，无法使用此功能", Toast.LENGTH_SHORT);
                return;
            }
        } else {
            String isinGroup = fragment.getActivity().getIntent().getBooleanExtra("isInGroup", false) + "";
            if (!Boolean.parseBoolean(isinGroup)) {
                ToastUtils.show(fragment.getContext(), "您已被移除本群，无法使用此功能", Toast.LENGTH_SHORT);
                return;
            }
        }
        // The activity starts with no extras, so it gets no group or user id from this plugin.
        Intent intent = new Intent(fragment.getActivity(), CardBagActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int i1, Intent data) {

    }
}
