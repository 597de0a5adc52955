/*
 * Opens the group sign-in list from the chat extension panel. After the membership check, it reads
 * the group id from the conversation fragment's bundle. It then starts SignListActivity with the
 * user id, that group id and a manager flag. The manager flag comes from ConversationActivity when
 * that is the host, and from the host intent's isManager extra otherwise. If the bundle is null,
 * the tap does nothing more and shows no message.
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
import com.aries.chat.fragment.MyConversationFragment;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ToastUtils;
import com.ralsano.common.signin.activity.SignListActivity;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class SignPlugin implements IPluginModule {

    public static final String IS_CREATER = "IS_CREATER";
    public static final String IS_CREATERORHELP = "IS_CREATERORHELP";

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.rc_chat_pop_icon_sign_default);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.sign);
    }

    @Override
    public void onClick(final Fragment fragment, RongExtension extension, int groupId) {
        // Removed members get a toast and no navigation. Hosts other than ConversationActivity
        // must supply isInGroup, which defaults to false.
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
        // The cast assumes the panel lives in a MyConversationFragment; any other fragment type
        // throws ClassCastException here.
        Bundle bundle = ((MyConversationFragment) fragment).getBundle();
        if (bundle != null) {
            // The bundle key is groupIds but the extra passed on is groupId. The value is null if
            // the bundle lacks the key.
            String groupId1 = bundle.getString("groupIds");
            Intent intent = new Intent(fragment.getActivity(), SignListActivity.class);
            // The uid comes from the app's user manager rather than from the IM client.
            intent.putExtra("uid", UserManager.getInstance().getUid());
            intent.putExtra("groupId", groupId1);
            if (fragment.getActivity() instanceof ConversationActivity) {
                intent.putExtra("manager", ((ConversationActivity) fragment.getActivity()).isManager());
            } else {
                // Defaults to false when the host intent has no isManager extra.
                intent.putExtra("manager", fragment.getActivity().getIntent().getBooleanExtra("isManager", false));
            }
            fragment.getActivity().startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int i1, Intent data) {

    }
}
