/*
 * Shows a group's QR code screen with its name, a nine-cell grid of member avatars and a QR image
 * loaded from a URL. onCreate reads the group id and whether to show an "enter group" button, then
 * builds the views and starts the QR image request. initListener creates the ChatPresenter, and
 * onCreate then queries the group. The query callback fills the name and the avatar grid. The
 * enter button opens the group conversation and closes this screen.
 */
package com.aries.chat.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.chat.R;
import com.aries.chat.adapter.NineGridImageViewAdapter;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.chat.service.ScanPresenter;
import com.aries.chat.service.bean.CreateGroupCodeBean;
import com.aries.chat.view.NineGridImageView;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.GroupListBean;
import com.aries.common.manager.AManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.TitleView;
import com.aries.qrcode.util.InitUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

public class GroupQrcodeActivity extends CommonBaseActivity {

    private TextView groupNameTv;
    private NineGridImageView gridImg;
    private ChatPresenter chatPresenter;
    private GroupListBean.Group mGroup;
    private String groupId;

    /**
     * Bundle key under which the button flag is saved alongside the group id.
     */
    private final static String ALLOW_JUMP_CHAT = "allowJumpChat";
    private boolean allowJumpChat; //是否显示进入群聊按钮

    private ScanPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Query parameters take priority; the saved bundle is used only when no group id was
        // passed in, and then the button flag is restored with it.
        initData();
        if (groupId == null && savedInstanceState != null) {
            groupId = savedInstanceState.getString("bundle_key");
            allowJumpChat = savedInstanceState.getBoolean(ALLOW_JUMP_CHAT);
        }
        // initListener must run before the query below because it creates chatPresenter.
        initView();
        initListener();

        showLoadingDialog();
        chatPresenter.queryGroupList2("", groupId);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_activity_group_qrcode;
    }

    @Override
    public void initData() {
        groupId = getQueryParameter("group_id_param");
        String jump = getQueryParameter("jump_group_chat");
        // Only the exact text "true" enables the button; "TRUE", "1" or a missing parameter leave
        // it hidden.
        if (jump != null && jump.equals(String.valueOf(Boolean.TRUE))) {
            allowJumpChat = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bundle_key", groupId);
        outState.putBoolean(ALLOW_JUMP_CHAT, allowJumpChat);
    }

    @Override
    protected void initView() {
        TitleView titleView = findViewById(R.id.id_title);
        titleView.setTitle(getString(R.string.chat_group_qr));
        TextView enterTextView = findViewById(R.id.tv_enter_group);
        groupNameTv = findViewById(R.id.id_group_name);
        gridImg = findViewById(R.id.grid_img);
        setGridImage();
        final ImageView qrcodeIv = findViewById(R.id.iv_qr_code);
        // The button flag is fixed by the time the view is built, so its visibility is set once
        // here.
        enterTextView.setVisibility(allowJumpChat ? View.VISIBLE : View.GONE);
        enterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a group id there is nothing to open, so the tap is ignored and the
                // screen stays.
                if (groupId == null) {
                    return;
                }
                AManager.getInstance().startConversationActivity(GroupQrcodeActivity.this, "group", groupId, "");
                finish();
            }
        });

        // The library is initialised before the QR code request below is made.
        InitUtil.initZXingLibrary(this);

        // The QR request is skipped when there is no group id, leaving the image view as the
        // layout defines it.
        if (groupId != null) {
            mPresenter = new ScanPresenter();
            mPresenter.creategroupcode(groupId, new OnResultListener<CreateGroupCodeBean>() {
                @Override
                public void onResult(BaseEntity<CreateGroupCodeBean> value) {
                    // The image is loaded only for a "SUCCESS" response with a body and a
                    // non-empty imgUrl; in every other case nothing changes and no error is shown.
                    if (value != null
                            && value.getRt() != null
                            && "SUCCESS".equals(value.status)
                            && !StringUtils.isEmpty(value.getRt().imgUrl)) {
                        ViewUtils.intoListIv(value.getRt().imgUrl, qrcodeIv);
                    }
                }
            });
        }
    }

    private void setGridImage() {
        // The adapter only says how to draw one user; which users appear is set later by
        // setImagesData when the group query returns.
        NineGridImageViewAdapter<GroupListBean.User> adapter = new NineGridImageViewAdapter<GroupListBean.User>() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, GroupListBean.User s) {
                ViewUtils.intoUserIv(s.avatar, imageView);
            }
        };
        gridImg.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        chatPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onQueryGroupList2(BaseEntity<GroupListBean> message, String message1) {
                dismissLoadingDialog();
                // Unlike other callers of this query, success is not checked through the status
                // string; any response with a body and at least one group is displayed, and only
                // its first group is used.
                if (null != message && null != message.getRt()) {
                    List<GroupListBean.Group> list = message.getRt().getGroupList();
                    if (list != null && list.size() > 0) {
                        mGroup = list.get(0);
                        if (null != mGroup) {
                            // A missing group name is shown as empty text.
                            groupNameTv.setText(null == mGroup.groupName ? "" : mGroup.groupName);
                            gridImg.setImagesData(mGroup.users);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Only chatPresenter is released here.
        super.onDestroy();
        if (chatPresenter != null) {
            chatPresenter.destroy();
        }
    }
}
