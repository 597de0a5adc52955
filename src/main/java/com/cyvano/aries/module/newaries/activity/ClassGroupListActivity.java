/*
 * Lists the user's class groups and can also serve as a share target. When a title or fileURI
 * query parameter is present, tapping a group opens a confirm dialog. Confirming shares an article
 * through ChatPresenter or sends the image at fileURI through RongIMClient. On success the
 * activity opens that group's conversation and finishes. onCreate runs initView first because the
 * presenter it creates is needed by the dialog's confirm action.
 */
package com.cyvano.aries.module.newaries.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.GroupListBean;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.PublicEditTipsDialog;
import com.cyvano.aries.R;
import com.cyvano.aries.module.newaries.fragment.schoolbag.ClassGroupListFragment;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class ClassGroupListActivity extends CommonBaseActivity implements View.OnClickListener {

    private ImageView imgBack;
    private String title, describe, img, h5Url, fileURI;
    private TextView tvTitle;
    private ChatPresenter chatPresenter;
    /**
     * Remembers the tapped group because both success callbacks use it to open the conversation.
     */
    private GroupListBean.Group selectGroup;

    public static Intent createIntent(Context context,boolean isTeacher,String showTitle) {
        Intent intent = new Intent(context, ClassGroupListActivity.class);
        intent.putExtra("isTeacher",isTeacher);
        intent.putExtra("show_title",showTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    public void initData() {
        // Reads the share payload. title marks an article share and fileURI marks an image share.
        title = getQueryParameter("title");
        describe = getQueryParameter("describe");
        img = getQueryParameter("img");
        h5Url = getQueryParameter("h5Url");
        fileURI = getQueryParameter("fileURI");
        tvTitle = $(R.id.common_tv_title);
        // With neither value set, this is plain list browsing, and no item click handler is
        // installed here.
        if(TextUtils.isEmpty(title) && TextUtils.isEmpty(fileURI)) {
            tvTitle.setText("班级群");
        } else {
            // The list fragment is looked up by its container ID in the layout and switched into
            // share mode, where taps go to showPublishDialog.
            ClassGroupListFragment fragment = (ClassGroupListFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
            fragment.setShareMode(true);
            fragment.setOnItemClickListener(new ClassGroupListFragment.OnItemClickListener() {
                @Override
                public void onClick(GroupListBean.Group group) {
                    showPublishDialog(group);
                }
            });

            tvTitle.setText("选择发送的班群");
        }
    }

    private void showPublishDialog(GroupListBean.Group group) {
        selectGroup = group;
        PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        // The prompt includes the group's name, with the cancel and confirm button labels passed
        // after it.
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
                // The loading dialog stays up after the confirm dialog closes. It is dismissed in
                // the share or send callbacks.
                showLoadingDialog();
                // The article takes precedence: if both title and fileURI are set, only the
                // article is shared.
                if (!TextUtils.isEmpty(title)) {
                    // group.groupId is parsed with Long.valueOf here, so it must be numeric text.
                    // The image path passes the same ID as a string.
                    chatPresenter.articleShare(title, describe, img, h5Url, UserManager.getInstance().getUid(), Long.valueOf(group.groupId));
                } else if (!TextUtils.isEmpty(fileURI)) {
                    sendImage(group);
                }
                dialog.dismiss();
            }
        });
    }

    private void sendImage(GroupListBean.Group group) {
        Uri file = Uri.parse(fileURI);
        // The same Uri serves as both arguments, so the picked file acts as both the thumbnail and
        // the full image source.
        ImageMessage imageFileUriMessagess = ImageMessage.obtain(file, file);
        RongIMClient.getInstance().sendImageMessage(Conversation.ConversationType.GROUP, group.groupId, imageFileUriMessagess, null, null, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // A send failure shows a retry toast and closes the activity.
                ToastUtils.show(ClassGroupListActivity.this,"发送失败，请稍后重试",Toast.LENGTH_SHORT);
                finish();
            }

            @Override
            public void onSuccess(Message message) {
                dismissLoadingDialog();
                ToastUtils.show(ClassGroupListActivity.this,"发送成功",Toast.LENGTH_SHORT);
                // Uses selectGroup, which was set when the dialog opened, to open the group
                // conversation in the "group" mode.
                AManager.getInstance().startConversationActivity(ClassGroupListActivity.this, "group", selectGroup.groupId, "", "","1");
                finish();
            }

            @Override
            public void onProgress(Message message, int i) {

            }
        });
    }

    @Override
    protected void initView() {
        imgBack = $(com.necer.R.id.common_rl_back);
        // The article share result arrives here. Its success branch mirrors the image send's
        // onSuccess.
        chatPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onArticleShare(BaseEntity<Object> baseEntity, String err) {
                // Only status "SUCCESS" with a non-null rt counts. Any other result closes the
                // loading dialog and shows the error.
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status) && baseEntity.getRt() != null) {
                    dismissLoadingDialog();
                    ToastUtils.show(ClassGroupListActivity.this,"发送成功",Toast.LENGTH_SHORT);
                    AManager.getInstance().startConversationActivity(ClassGroupListActivity.this, "group", selectGroup.groupId, "", "","1");
                    finish();
                } else {
                    dismissLoadingDialog();
                    ToastUtils.show(ClassGroupListActivity.this, TextUtils.isEmpty(err) ? "发送失败，请稍后重试" : err, Toast.LENGTH_SHORT);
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
        // Only the back button is registered with this listener in initListener.
        if (v.getId() == com.necer.R.id.common_rl_back){
            finish();
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_class_group_list_activity;
    }
}
