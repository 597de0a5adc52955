/*
 * Adds a roll-call entry to the chat extension panel. A tap is refused with a toast when the
 * plugin was built disabled, in which case the notice says at least two group members are needed.
 * It is also refused when the user is no longer in the group. Otherwise RollCallDialogFragment
 * opens as a child dialog, with the current IM user id as uid and the conversation's target id as
 * groupId.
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
import com.aries.chat.fragment.RollCallDialogFragment;
import com.aries.common.util.ToastUtils;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;

/**
 * 随机点名
 */

public class RollCallPlugin implements IPluginModule {
    /**
     * Set only through the constructor, so the default true is always overwritten.
     */
    private boolean enable = true;

    public RollCallPlugin(boolean enable) {
        this.enable = enable;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.rc_chat_pop_icon_call_default);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.chat_call);
    }

    @Override
    public void onClick(Fragment fragment, RongExtension extension, int groupId) {

        if (!enable) {
            ToastUtils.show(fragment.getContext(), "群成员不少于2人时，才能使用随机点名", Toast.LENGTH_SHORT);
            return;
        }
        // ConversationActivity answers membership directly. Any other host activity must carry an
        // isInGroup boolean extra, and a missing extra is read as false, which blocks the action.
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
        Bundle args = new Bundle();
        // The user id comes from the IM client here, unlike the sign-in entry, which reads it from
        // the app's user manager.
        args.putString("uid", RongIMClient.getInstance().getCurrentUserId());
        args.putString("groupId", extension.getTargetId());

        // A new dialog is built on each tap, and its arguments are set before show so the dialog
        // can read them.
        RollCallDialogFragment fragment1 = new RollCallDialogFragment();
        fragment1.setArguments(args);
        fragment1.show(fragment.getChildFragmentManager(), "dialog");
    }

    @Override
    public void onActivityResult(int requestCode, int i1, Intent data) {

    }
}
