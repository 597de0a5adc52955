/*
 * Adds a vote entry to the chat extension panel. For users still in the group, it copies the group
 * ids and vote type from the conversation fragment's bundle into the launch intent of
 * VoteListTabActivity. The membership rule matches the other group plugins, and a null bundle
 * leaves the tap with no effect.
 */
package com.aries.chat.pluginModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aries.chat.R;
import com.aries.chat.activity.ConversationActivity;
import com.aries.chat.activity.VoteListTabActivity;
import com.aries.chat.fragment.MyConversationFragment;
import com.aries.common.util.ToastUtils;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

/**
 * 投票
 */

public class VotePlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.rc_chat_icon_vote_default);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.chat_vote);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension, int groupId) {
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

        // Requires the fragment to be a MyConversationFragment; otherwise the cast throws.
        Bundle bundle = ((MyConversationFragment) fragment).getBundle();
        if (bundle != null) {
            String groupId1 = bundle.getString("groupIds");
            // Bundle.getInt returns 0 when isVoteType is absent, so in that case the list opens
            // with type 0.
            int isVoteType = bundle.getInt("isVoteType");
            Intent intent = new Intent(fragment.getActivity(), VoteListTabActivity.class);
            // Unlike the sign-in entry, the key groupIds is kept unchanged when passed on.
            intent.putExtra("groupIds", groupId1);
            intent.putExtra("isVoteType", isVoteType);
            fragment.getActivity().startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int i1, Intent data) {

    }
}
