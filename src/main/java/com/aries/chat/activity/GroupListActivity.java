/*
 * Shows the group list, optionally as a picker for sharing an article. The title comes from the
 * "show_title" query parameter, or a default string. When a "title" parameter is present, the
 * fragment in R.id.conversation switches to share mode, and tapping a group asks for confirmation.
 * On confirm, a loading dialog shows and the presenter shares the article to that group. On
 * success the code opens the group's conversation and finishes; otherwise it shows the error or a
 * default message. selectGroup carries the chosen group from the dialog to the reply callback.
 */
package com.aries.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.chat.R;
import com.aries.chat.fragment.GroupListFragment;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.GroupListBean;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.lantalio.net.netr.bean.BaseEntity;

public class GroupListActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView imgBack;
    /**
     * Read from query parameters in initData; only title decides whether share mode is on.
     */
    private String title, describe, img, h5Url;
    private ChatPresenter chatPresenter;
    /**
     * Set when the dialog opens, so onArticleShare knows which conversation to open.
     */
    private GroupListBean.Group selectGroup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs first so chatPresenter exists before any confirm click can use it.
        initView();
        initListener();
        initData();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_group_list_activity;
    }

    @Override
    public void initData() {

        title = getQueryParameter("title");
        describe = getQueryParameter("describe");
        img = getQueryParameter("img");
        h5Url = getQueryParameter("h5Url");

        // Without a title, the fragment keeps its default behavior and no click listener is set
        // here.
        if (!TextUtils.isEmpty(title)){
            // The fragment comes from the layout under R.id.conversation; this code does not add
            // it.
            GroupListFragment fragment = (GroupListFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
            fragment.setShareMode(true);
            fragment.setOnItemClickListener(new GroupListFragment.OnItemClickListener() {
                @Override
                public void onClick(GroupListBean.Group group) {
                    showPublishDialog(group);
                }
            });
        }

    }

    private void showPublishDialog(GroupListBean.Group group) {
        // Stored before the dialog shows; opening another dialog overwrites it.
        selectGroup = group;
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        dialog.setConentDesc("发送给 " + group.groupName + "?", "取消", "确认");
        dialog.show();
        dialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });

        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                // The loading dialog is dismissed in onArticleShare.
                showLoadingDialog();
                // Long.valueOf parses the groupId string; a non-numeric id throws
                // NumberFormatException.
                chatPresenter.articleShare(title,describe,img,h5Url,UserManager.getInstance().getUid(),Long.valueOf(group.groupId));
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void initView() {
        tvTitle = $(R.id.common_tv_title);
        imgBack = $(R.id.common_rl_back);
        if (TextUtils.isEmpty(getQueryParameter("show_title"))) {
            tvTitle.setText(R.string.chat_group_list);
        } else {
            tvTitle.setText(getQueryParameter("show_title"));
        }


        chatPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onArticleShare(BaseEntity<Object> data, String error) {
                // Dismissed before branching, so both outcomes clear the loading state.
                dismissLoadingDialog();
                // On success, opens the chosen group's conversation and closes the picker.
                // Otherwise the error is shown.
                if (data != null && "SUCCESS".equals(data.status) && data.getRt() != null){
                    ToastUtils.show(GroupListActivity.this, "发送成功", Toast.LENGTH_SHORT);
                    AManager.getInstance().startConversationActivity(GroupListActivity.this, "group", selectGroup.groupId, "", "", "1");
                    finish();
                } else {
                    // An empty or null error falls back to the default failure text.
                    ToastUtils.show(GroupListActivity.this, TextUtils.isEmpty(error) ? "发送失败，请稍后重试" : error, Toast.LENGTH_SHORT);
                }
            }
        });

    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_rl_back) {
            finish();
        }
    }


}
