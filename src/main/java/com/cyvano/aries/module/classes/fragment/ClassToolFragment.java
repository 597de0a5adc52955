/*
 * Shows a full-width tool sheet at the bottom of the screen for one group conversation. Each of
 * its six tool buttons passes the group id, the title and a fixed tool key to AManager's
 * startConversationActivity, then closes the sheet. Callers create it through newInstance.
 * onCreate reads those arguments back, then onCreateDialog builds the views and initView wires
 * them up. The two call buttons are hidden when the manager flag is false, and the sheet closes
 * only through a button, never by back or an outside tap.
 */
package com.cyvano.aries.module.classes.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aries.common.manager.AManager;
import com.aries.common.util.ScreenUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.classes.bean.CourseLeader;

import io.rong.imlib.model.Conversation;

import java.util.List;

public class ClassToolFragment extends DialogFragment {

    private View iv_vote, iv_call, iv_call_group, iv_vote_card, iv_customVote, iv_sign,layout_call;

    private String groupId, title;

    private boolean isManager;

    private List<CourseLeader.UserInfos> list;


    /**
     * The arguments go into the fragment's Bundle so they survive the framework recreating the
     * fragment. The keys must match the ones onCreate reads.
     */
    public static ClassToolFragment newInstance(String groupId, String title, boolean isManager) {

        Bundle bundle = new Bundle();

        bundle.putString("groupId", groupId);
        bundle.putString("title", title);
        bundle.putBoolean("isManager", isManager);

        ClassToolFragment classToolFragment = new ClassToolFragment();

        classToolFragment.setArguments(bundle);

        return classToolFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        groupId = bundle.getString("groupId");

        isManager = bundle.getBoolean("isManager");

        title = bundle.getString("title");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.BottomShowDialog);

        // Inflated with a null parent, so the layout root's own size attributes are ignored and
        // the window width set below decides the sheet width.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.class_dialog_tools, null);

        dialog.setContentView(view);

        iv_vote = view.findViewById(R.id.iv_vote);

        iv_call = view.findViewById(R.id.iv_call);

        iv_call_group = view.findViewById(R.id.iv_call_group);

        iv_vote_card = view.findViewById(R.id.iv_vote_card);

        iv_customVote = view.findViewById(R.id.iv_customVote);

        iv_sign = view.findViewById(R.id.iv_sign);


        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        // Sets the window to full screen width, e.g. 1080 px on a 1080-pixel-wide screen, so with
        // bottom gravity the sheet spans edge to edge.
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());

        dialogWindow.setAttributes(layoutParams);

        // 设置window属性
        dialogWindow.setGravity(Gravity.BOTTOM);
        // DialogFragment applies its own cancelable flag to its dialog, so the fragment-level
        // setCancelable(false) below is what actually blocks the back key.
        dialog.setCancelable(false);
        // 是否可以按返回键取消
        setCancelable(false);

        // Must run after the findViewById calls above, since it sets visibility and listeners on
        // those fields. It also relies on isManager, which onCreate has already read.
        initView();

        //关闭
        view.findViewById(R.id.iv_close_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        return dialog;
    }

    /**
     * Non-managers lose the two call buttons, and the other four buttons are always shown.
     */
    private void initView() {

        if (!isManager) {

            iv_call.setVisibility(View.GONE);

            iv_call_group.setVisibility(View.GONE);
        }

        iv_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every tool handler passes the same group conversation type name, groupId and
                // title and differs only in the last key string. Adding a tool therefore needs a
                // new button id and a new key.
                AManager.getInstance().startConversationActivity(getActivity(), Conversation.ConversationType.GROUP.getName(), groupId, title, "vote");

                // Closes the sheet once the request is handed off. Each handler below does the
                // same.
                dismiss();
            }
        });

        iv_customVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AManager.getInstance().startConversationActivity(getActivity(), Conversation.ConversationType.GROUP.getName(), groupId, title, "customVote");

                dismiss();
            }
        });

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AManager.getInstance().startConversationActivity(getActivity(), Conversation.ConversationType.GROUP.getName(), groupId, title, "call");

                dismiss();
            }
        });

        iv_call_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AManager.getInstance().startConversationActivity(getActivity(), Conversation.ConversationType.GROUP.getName(), groupId, title, "callGroup");

                dismiss();
            }
        });

        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AManager.getInstance().startConversationActivity(getActivity(), Conversation.ConversationType.GROUP.getName(), groupId, title, "sign");

                dismiss();
            }
        });

        iv_vote_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AManager.getInstance().startConversationActivity(getActivity(), Conversation.ConversationType.GROUP.getName(), groupId, title, "vote_card");

                dismiss();
            }
        });
    }


}
