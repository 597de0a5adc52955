/*
 * Shows a group's summary and lets the current user ask to join it, then switches to a result
 * panel or opens the group conversation on success. The group id comes from the launch query
 * parameter, or from saved state after recreation, and keys both presenter queries started in
 * onCreate. Presenter callbacks fill in the name, member avatars and count, record whether the
 * group skips verification, and turn the join response into either updateView(true) or a toast.
 * The hasResult flag set by updateView decides whether onDestroy broadcasts an event asking for
 * the user type to be queried again.
 */
package com.aries.chat.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.chat.R;
import com.aries.chat.adapter.NineGridImageViewAdapter;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.chat.view.NineGridImageView;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.GroupInfoBean;
import com.aries.common.bean.GroupListBean;
import com.aries.common.bean.JoinGroupBean;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.TitleView;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyForGroupActivity extends CommonBaseActivity {
    private ChatPresenter chatPresenter;
    private NineGridImageView gridImg;
    private String groupId;
    private RelativeLayout groupMsgRl;
    private TextView groupNameTv;
    /**
     * Set by updateView; true once a join succeeded, which makes onDestroy post its event.
     */
    private boolean hasResult;
    private GroupListBean.Group mGroup;
    private TextView numTv;
    private TextView resultTv;
    private RelativeLayout rlResult;
    /**
     * Becomes true only when the group-info response reports rules 0; until that response arrives,
     * a successful join shows the result panel instead of opening the conversation.
     */
    private boolean skipVerify;
    private TitleView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        // The query parameter wins; the saved value is used only when the launch carries none, for
        // example after the activity is recreated.
        if (this.groupId == null && savedInstanceState != null) {
            this.groupId = savedInstanceState.getString("bundle_key");
        }
        // initView runs before initListener even though its join button uses chatPresenter; this
        // works because the presenter exists before any click can arrive.
        initView();
        initListener();
        // Both queries need the presenter created in initListener, so they must come after it.
        this.chatPresenter.queryGroupList2("", this.groupId);
        this.chatPresenter.queryGroupInfo(this.groupId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back when no query parameter is present.
        outState.putString("bundle_key", this.groupId);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_activity_apply_for_group;
    }

    @Override
    public void initData() {
        this.groupId = getQueryParameter("group_id_param");
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.iv_qrcode)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyForGroupActivity.this.showLoadingDialog();
                // The loading dialog shown here is dismissed at the start of onJoinGroup, whatever
                // the outcome.
                ApplyForGroupActivity.this.chatPresenter.joinGroup(UserManager.getInstance().getUid(), ApplyForGroupActivity.this.groupId);
            }
        });
        this.titleView = (TitleView) findViewById(R.id.id_apply_title);
        this.titleView.updateLineVisibility(false);
        this.gridImg = (NineGridImageView) findViewById(R.id.grid_img);
        this.numTv = (TextView) findViewById(R.id.tv_group_num);
        setGridImage();
        this.resultTv = (TextView) findViewById(R.id.id_apply_result);
        this.groupMsgRl = (RelativeLayout) findViewById(R.id.rl_group_msg);
        this.groupNameTv = (TextView) findViewById(R.id.tv_group_name);
        this.rlResult = (RelativeLayout) findViewById(R.id.rl_result);
        findViewById(R.id.tv_result_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyForGroupActivity.this.finish();
            }
        });
        // Starts in the apply state, with the summary visible and the result panel hidden.
        updateView(false);
    }

    private void updateView(boolean hasResult) {
        this.hasResult = hasResult;
        // Groups without verification open the conversation directly once joined
        if (hasResult && this.skipVerify) {
            // The conversation title is whatever groupNameTv shows at that moment, which the
            // group-list callback sets when its response has arrived.
            AManager.getInstance().startConversationActivity(this, Conversation.ConversationType.GROUP.getName(), this.groupId, this.groupNameTv.getText().toString());
            finish();
        }
        if (hasResult) {
            this.titleView.setTitle(getString(R.string.chat_join_result_title));
            // The result panel and the group summary are never shown together.
            this.rlResult.setVisibility(View.VISIBLE);
            this.groupMsgRl.setVisibility(View.GONE);
            return;
        }
        this.titleView.setTitle(getString(R.string.chat_apply_title));
        this.rlResult.setVisibility(View.GONE);
        this.groupMsgRl.setVisibility(View.VISIBLE);
    }

    private void setGridImage() {
        NineGridImageViewAdapter<GroupListBean.User> mAdapter = new NineGridImageViewAdapter<GroupListBean.User>() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, GroupListBean.User user) {
                // Each member's avatar is loaded into the cell ImageView that the grid hands over.
                ViewUtils.intoUserIv(user.avatar, imageView);
            }
        };
        this.gridImg.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        this.chatPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onQueryGroupList2(BaseEntity<GroupListBean> baseEntity, String errorMsg) {
                // A failed or empty response leaves the summary views as they were.
                if (baseEntity == null || baseEntity.getRt() == null) {
                    return;
                }
                List<GroupListBean.Group> datas = baseEntity.getRt().getGroupList();
                if (datas != null && datas.size() > 0) {
                    // Only the first group of the returned list is shown; the query is keyed by
                    // this groupId.
                    ApplyForGroupActivity.this.mGroup = datas.get(0);
                    if (ApplyForGroupActivity.this.mGroup != null) {
                        String str = "";
                        ApplyForGroupActivity.this.groupNameTv.setText(ApplyForGroupActivity.this.mGroup.groupName == null ? "" : ApplyForGroupActivity.this.mGroup.groupName);
                        if (ApplyForGroupActivity.this.mGroup.groupName != null) {
                            str = ApplyForGroupActivity.this.mGroup.groupName;
                        }
                        // The result panel shows the same group name, with null mapped to an empty
                        // string.
                        ApplyForGroupActivity.this.resultTv.setText(str);
                        ApplyForGroupActivity.this.gridImg.setImagesData(ApplyForGroupActivity.this.mGroup.users);
                        ApplyForGroupActivity.this.numTv.setText(ApplyForGroupActivity.this.getResources().getString(R.string.chat_group_member_num, ApplyForGroupActivity.this.mGroup.users == null ? 1 : ApplyForGroupActivity.this.mGroup.users.size()));
                    }
                }
            }

            @Override
            public void onQueryGroupInfo(BaseEntity<GroupInfoBean> baseEntity, String errorMsg) {
                super.onQueryGroupInfo(baseEntity, errorMsg);
                // A rules value of 0 sets skipVerify, so a later successful join opens the
                // conversation directly; other values leave it false.
                if (baseEntity != null && baseEntity.getRt() != null && baseEntity.getRt().groupInfo.rules == 0) {
                    ApplyForGroupActivity.this.skipVerify = true;
                }
            }

            @Override
            public void onJoinGroup(BaseEntity<JoinGroupBean> baseEntity, String errorMsg) {
                ApplyForGroupActivity.this.dismissLoadingDialog();
                // A response counts only when its status is the string SUCCESS and it carries a
                // body; anything else, including a null entity, ends in the generic failure toast.
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status) && baseEntity.getRt() != null) {
                    JoinGroupBean bean = baseEntity.getRt();
                    // Only SUCCESS switches the view; repeat applications, missing permission, a
                    // missing group and other codes each end with a toast and keep the apply
                    // screen open.
                    if (bean.resultCode == JoinGroupBean.SUCCESS) {
                        ApplyForGroupActivity.this.updateView(true);
                    } else if (bean.resultCode == JoinGroupBean.APPLAY_REPEAT) {
                        ToastUtils.show(ApplyForGroupActivity.this, ApplyForGroupActivity.this.getString(R.string.chat_apply_fail_repeat), Toast.LENGTH_SHORT);
                    } else if (bean.resultCode == JoinGroupBean.NO_AUTHORITY) {
                        String str;
                        if (bean.resultMessage == null) {
                            str = "";
                        } else {
                            str = bean.resultMessage;
                        }
                        // For NO_AUTHORITY the server's own message is shown, or an empty toast
                        // when it is null.
                        ToastUtils.show(ApplyForGroupActivity.this, str, Toast.LENGTH_SHORT);
                    } else if (bean.resultCode == JoinGroupBean.NOT_EXIST) {
                        ToastUtils.show(ApplyForGroupActivity.this, ApplyForGroupActivity.this.getString(R.string.chat_group_not_exist), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.show(ApplyForGroupActivity.this, ApplyForGroupActivity.this.getString(R.string.chat_apply_fail), Toast.LENGTH_SHORT);
                    }
                } else {
                    ToastUtils.show(ApplyForGroupActivity.this, ApplyForGroupActivity.this.getString(R.string.chat_apply_fail), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatPresenter chatPresenter = this.chatPresenter;
        if (chatPresenter != null) {
            // The presenter is released only if initListener got as far as creating it.
            chatPresenter.destroy();
        }
        if (this.hasResult) {
            // Posted only when a join succeeded; the string key identifies the event for its
            // subscribers.
            EventBus.getDefault().post(new MessageEvent<>("USER_QUERY_USER_TYPE"));
        }
    }
}
