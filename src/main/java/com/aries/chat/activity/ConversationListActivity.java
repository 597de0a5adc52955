/*
 * Shows the user's group conversations. On creation it binds the views, then the click and mention
 * listeners, then builds a presenter and sends two queries with the current user id. The
 * group-list reply becomes a set of group ids, passed as the "groupSet" argument to a conversation
 * list fragment placed in R.id.conversation. The create-group reply can reveal the add button.
 * Main-thread subscriber methods refresh a connection banner, insert a mentioned member and
 * refresh a group's cached info. onDestroy releases the presenter and clears the mention listener
 * on the shared RongMentionManager singleton.
 */
package com.aries.chat.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.chat.R;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.GroupInfoBean;
import com.aries.common.bean.GroupListBean;
import com.aries.common.event.ChatGroupReciverEvent;
import com.aries.common.event.GroupRefreshEvent;
import com.aries.common.event.MentionMemberEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ToastUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversationlist.ConversationListFragment;
import io.rong.imkit.feature.mention.IMentionedInputListener;
import io.rong.imkit.feature.mention.RongMentionManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationListActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Built in initData. It stays null until then, and onGroupRefreshEvent later uses it to query
     * group info.
     */
    private ChatContract.IPresenter mPresenter;
    private TextView tvTitle;
    private ImageView imgBack;
    private RelativeLayout rlRight;
    private ImageView imgAdd;
    private RelativeLayout rlGroupList;
    /**
     * A banner that changeStatus shows while the IM client is not connected.
     */
    private View view_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initListener sets click listeners on views bound here, and the callbacks
        // from initData touch rlRight and imgAdd.
        initView();
        initListener();
        initData();

    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.chat_conversation_list_activity;
    }

    @Override
    public void initData() {


        // Only three callbacks are overridden; each one ignores the error string and checks the
        // status and payload itself.
        mPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onQueryGroupInfo(BaseEntity<GroupInfoBean> groupListBeanBaseEntity, String error) {
                // A reply counts only with a non-null payload and status "SUCCESS"; calling equals
                // on the literal also tolerates a null status.
                if (groupListBeanBaseEntity != null && groupListBeanBaseEntity.getRt() != null && "SUCCESS".equals(groupListBeanBaseEntity.status)){
                    GroupListBean.Group group = groupListBeanBaseEntity.getRt().groupInfo;
                    // A null cover becomes an empty string, so Uri.parse always gets a value.
                    RongIM.getInstance().refreshGroupInfoCache(new Group(group.groupId,group.groupName,Uri.parse(group.cover == null ? "" : group.cover)));
                }
            }

            @Override
            public void onIsCreateGroup(BaseEntity<Map<String, Boolean>> mapBaseEntity, String error) {

                super.onIsCreateGroup(mapBaseEntity, error);
                if (mapBaseEntity != null && mapBaseEntity.getRt() != null && "SUCCESS".equals(mapBaseEntity.status)) {
                    // The button is shown only when the flag is true; otherwise it keeps its
                    // layout visibility.
                    if (mapBaseEntity.getRt().get("isCreateGroup")) {
                        rlRight.setVisibility(View.VISIBLE);
                        imgAdd.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onQueryGroupList2(BaseEntity<GroupListBean> groupList, String error) {
                if (groupList != null && groupList.getRt() != null && "SUCCESS".equals(groupList.status)) {

                    List<GroupListBean.Group> groups = groupList.getRt().groupList;
                    // The set drops duplicate ids, so ["7", "7", "9"] becomes {"7", "9"}. HashSet
                    // is Serializable, which putSerializable needs.
                    HashSet<String> groupSet = new HashSet<String>();
                    // A null or empty list returns before any fragment is added, so the
                    // conversation container stays as the layout left it.
                    if (groups == null || groups.isEmpty()) {
                        return;
                    }

                    for (GroupListBean.Group group : groups) {
                        groupSet.add(group.groupId);
                    }
                    addConversationListFragment(groupSet);
                } else if (groupList != null && "TOAST".equals(groupList.status)) {
                    ToastUtils.show(ConversationListActivity.this, groupList.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

        // Both requests use the same uid, and their callbacks arrive independently, in any order.
        mPresenter.isCreateGroup(UserManager.getInstance().getUid());
        mPresenter.queryGroupList2(UserManager.getInstance().getUid(),"");
    }

    private void addConversationListFragment(HashSet<String> groupSet) {
        ConversationListFragment fragment = new ConversationListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupSet", groupSet);
        fragment.setArguments(bundle);

        // replace swaps out any earlier fragment, and commitAllowingStateLoss lets a late
        // asynchronous reply commit even after the state is saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.conversation, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initView() {
        tvTitle = $(R.id.common_tv_title);
        imgBack = $(R.id.common_rl_back);
        rlRight = $(R.id.rl_right_view);
        rlGroupList = $(R.id.rl_my_group_list);
        imgAdd = $(R.id.img_add);
        view_top = $(R.id.view_top);
        tvTitle.setText(R.string.chat_group_list_title);
        // Reads the connection status once here; later changes arrive through
        // ChatGroupReciverEvent.
        changeStatus();
    }

    private void changeStatus(){
        // Any status other than CONNECTED shows the banner.
        if (!RongIMClient.getInstance()
                .getCurrentConnectionStatus()
                .equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
            view_top.setVisibility(View.VISIBLE);
        } else {
            view_top.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        rlGroupList.setOnClickListener(this);


        // Every mention input, in any conversation type, opens the member list for id with mode 3
        // and returns true. The chosen member comes back as a MentionMemberEvent.
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(Conversation.ConversationType conversationType, String id) {
                AManager.getInstance().startGroupMemberListActivity(ConversationListActivity.this, id, 3);
                return true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatGroupReciverEvent event) {
        // Re-reads the connection status on each such event, so the banner follows reconnects.
        changeStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMentionMemberEvent(MentionMemberEvent event){

        // A null avatar is mapped to an empty string before Uri.parse.
        if (event != null && event.getData() != null){
            GroupListBean.User user = event.getData();
            RongMentionManager.getInstance().mentionMember(new UserInfo(user.uid, user.name, Uri.parse(user.avatar == null ? "" : user.avatar)));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupRefreshEvent(GroupRefreshEvent event){
        if (event != null && event.getData() != null){
            // The event data must be a String group id, or the cast throws. The reply is handled
            // in onQueryGroupInfo, which refreshes the IM group cache.
            mPresenter.queryGroupInfo((String) event.getData());
            //刷新缓存
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_right_view) {
            AManager.getInstance().startCreateGroupActivity(this);
        } else if (v.getId() == R.id.rl_my_group_list) {
            AManager.getInstance().startGroupListActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.destroy();
        }
        // Clears the global listener so the singleton no longer holds this activity after it is
        // destroyed.
        RongMentionManager.getInstance().setMentionedInputListener(null);
    }

}
