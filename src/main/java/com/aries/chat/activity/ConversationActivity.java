/*
 * Hosts one chat conversation: it reads the target id and type from the launching URI, hands them
 * to the embedded conversation fragment and, for group chats, runs a chain of server queries that
 * shapes the header and the extension panel. The group query fills the member cache and the
 * caller's role, then requests the dynamic class tools and the class id. The class-id reply
 * installs or removes the roll-call plugins and fires any one-shot tool named by the fromClassTool
 * parameter. A sign-in check shows or hides a banner above the chat, and EventBus events keyed by
 * the group id close the screen, re-run the group query or recheck sign-in.
 */
package com.aries.chat.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aries.chat.R;
import com.aries.chat.fragment.MyConversationFragment;
import com.aries.chat.model.ClassModule;
import com.aries.chat.pluginModule.CustomChatPlugin;
import com.aries.chat.pluginModule.RollCallGroupPlugin;
import com.aries.chat.pluginModule.RollCallPlugin;
import com.aries.chat.pluginModule.SignPlugin;
import com.aries.chat.pluginModule.VoteCardPlugin;
import com.aries.chat.pluginModule.VotePlugin;
import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.GroupListBean;
import com.aries.common.event.ExitGroupEvent;
import com.aries.common.event.GroupRefreshEvent;
import com.aries.common.event.SignCountRefreshEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.widget.PublicEditTipsDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;
import com.ralsano.common.signin.activity.SignListActivity;
import com.ralsano.common.signin.activity.SignManagerRouterActivity;
import com.ralsano.common.signin.bean.SignListBean;
import com.ralsano.common.signin.bean.SignListInfo;
import com.ralsano.common.signin.retrofit.SignPresenter;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Handles clicks from the back button, the header's right area and the sign-in banner through one
 * onClick that switches on view id.
 */
public class ConversationActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Built in initData, and its callbacks carry the group flow forward. onDestroy releases it.
     */
    private ChatContract.IPresenter mPresenter;

    private RelativeLayout rlRight;
    private ImageView imgBack;
    private ImageView imgGroup;
    private TextView tvTitle;
    private View layout_chat_top;
    private GroupListBean.Group mGroupBean;
    /**
     * Created only when mIsGroup is true. Every later use is reached only for a group
     * conversation: through onRestart's guard, through events matched against mGroupId, or through
     * the banner that refreshSignState shows.
     */
    private SignPresenter signPresenter;
    /**
     * Set only in initView, from the URI's last path segment, so it is decided before initData
     * runs.
     */
    private boolean mIsGroup;
    private String mGroupId;
    private String targetId;
    private boolean isInGroup = false;    // 是否在群聊中

    private List<GroupListBean.User> users;      // 群组成员
    private boolean isManager;      // 是否是管理员

    /**
     * Stays 0 until onGetClassByGroupId succeeds. While it is 0, setMyExtensionModule removes the
     * group roll-call plugin, and the header click passes "0" as the class id.
     */
    private int classId;

    // 是否自动触发一次课堂小工具
    private boolean autoVote = false;
    /**
     * Each flag is set from fromClassTool by an exact string match on the same value, so at most
     * one is true. setMyExtensionModule acts on them once and then clears all six.
     */
    private boolean autoRollCall = false;
    private boolean autoRollCallGroup = false;
    private boolean autoCustomVote = false;
    private boolean autoSign = false;
    private boolean autoVote_card = false;

    // 已添加到扩展面板的课堂小工具 moduleId
    private final Set<Object> mAddedToolIds = new HashSet<>();

    /**
     * The order matters: initView resolves mIsGroup and binds the views, initListener needs those
     * views, and initData reads mIsGroup to decide whether to start the group queries.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    protected int doGetLayoutResId() {
        skipStatusBarTransparent();
        return R.layout.chat_conversation_activity;
    }

    @Override
    public void initData() {
        // Only the overridden callbacks react here. Each one checks for a non-null entity, a
        // non-null payload and status "SUCCESS" before it reads any data.
        mPresenter = new ChatPresenter(new AbstractChatContract() {

            @Override
            public void onQueryGroupList2(BaseEntity<GroupListBean> e, String msg) {
                if(e!=null && e.getRt()!=null && "SUCCESS".equals(e.status)){
                    List<GroupListBean.Group> mList = e.getRt().groupList;
                    if (mList != null && mList.size() > 0) {
                        // Only the first group in the reply is used, and the title is set from it
                        // before the member check below.
                        mGroupBean = mList.get(0);
                        tvTitle.setText(mGroupBean.groupName);
                        // The header icons and the follow-up requests appear only when the group
                        // has an id and at least one member. Otherwise both icons are hidden.
                        if (mGroupBean != null && mGroupBean.groupId != null && mGroupBean.users.size() > 0) {

                            rlRight.setVisibility(View.VISIBLE);
                            imgGroup.setVisibility(View.VISIBLE);

                            //存储群组用户信息
                            users = mGroupBean.users;
                            // Pushes each member's display name into the IM kit's per-group user
                            // cache. Members with an empty uid are skipped.
                            for (GroupListBean.User user : users) {
                                if (!TextUtils.isEmpty(user.uid)){
                                    RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(mGroupBean.groupId, user.uid, user.name));
                                }
                            }

                            // If the current user matches no member, isManager and isInGroup keep
                            // their previous values. Both start as false. If the user is listed
                            // twice, the last entry's role decides.
                            String uid = RongIMClient.getInstance().getCurrentUserId();
                            for (GroupListBean.User user : users
                                 ) {
                                if (uid.equals(user.uid)){
                                    isManager = user.role.equals("2")||user.role.equals("3");//角色为2或3时为管理员
                                    isInGroup = true;
                                }
                            }
                            // These two requests are sent only after isManager is known, because
                            // the class-id callback passes isManager to setMyExtensionModule.
                            mPresenter.dynamicmodules(mUid, mGroupId);
                            mPresenter.getClassByGroupId(mUid, mGroupId);
                        } else {
                            rlRight.setVisibility(View.GONE);
                            imgGroup.setVisibility(View.GONE);
                        }
                    }
                }else{
                    // A failed or non-success reply hides the header icons that initView showed
                    // for group URIs. A successful reply with an empty group list leaves them
                    // unchanged.
                    rlRight.setVisibility(View.GONE);
                    imgGroup.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDynamicmodules(BaseEntity<ClassModule> e, String msg) {
                // A successful, non-empty tool list is handed to addClassTools. Any other reply
                // adds nothing.
                if(e!=null && e.getRt()!=null && "SUCCESS".equals(e.status)) {
                    List<ClassModule.ClassToolBean> allClassTools = e.getRt().classToolList; //所有课堂小工具

                    if(!CollectionsUtil.isListEmpty(allClassTools)){
                        addClassTools(allClassTools);
                    }
                }
            }

            @Override
            public void onSendmodulemsg(BaseEntity<Map<String, Integer>> e, String msg) {
                super.onSendmodulemsg(e, msg);

                if(e!=null && e.getRt()!=null && "SUCCESS".equals(e.status)) {
                    Map<String, Integer> rt2 = e.getRt();
                    int code = rt2.get("code");
                }
            }

            @Override
            public void onGetClassByGroupId(BaseEntity<Map<String, Integer>> e, String msg) {
                super.onGetClassByGroupId(e, msg);
                if (e != null && e.getRt() != null && "SUCCESS".equals(e.status)) {
                    Map<String, Integer> rt2 = e.getRt();
                    classId = rt2.get("classId");
                }
                // Runs whether or not the class query succeeded. On failure classId stays 0, but
                // the single roll-call plugin and any pending auto-trigger are still handled.
                setMyExtensionModule(isManager);
            }
        });
        // The same id is used as the fragment target, as mGroupId for group chats, and in
        // onDestroy's check.
        targetId = getQueryParameter("targetId");

                // The fragment is opened with the conversation type from the URI, GROUP when it
                // has none. mIsGroup only gates the group queries below.
                MyConversationFragment fragment = (MyConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

                fragment.initConversation(targetId, conversationTypeOf(getIntent().getData()), getIntent().getExtras());

                // The fragment's bundle is shared state. setMyExtensionModule and onRestart later
                // write isVoteType into the same bundle before plugins are clicked.
                fragment.getBundle().putString("groupIds",targetId);

        String action = getQueryParameter("fromClassTool");

        // An empty or missing parameter leaves every auto flag false. For example, "callGroup"
        // sets only autoRollCallGroup.
        if (!TextUtils.isEmpty(action)){
            autoVote = "vote".equals(action);
            autoRollCall = "call".equals(action);
            autoRollCallGroup = "callGroup".equals(action);
            autoCustomVote = "customVote".equals(action);
            autoSign = "sign".equals(action);
            autoVote_card= "vote_card".equals(action);

        }

        // mGroupId is assigned before the query because the success callback passes mGroupId to
        // the tool and class-id requests.
        if (mIsGroup) {
            signPresenter = new SignPresenter();
            mGroupId = targetId;
            mPresenter.queryGroupList2(UserManager.getInstance().getUid(), targetId);
            refreshSignState();
        }

        String action2 = getQueryParameter("fromShare");
        // Only the exact value "1" opens the dialog that asks whether to stay on this page.
        if ("1".equals(action2)){
            showExitDialog();
        }

    }

    /**
     * Matches the URI's last path segment against each conversation type's lower-cased name, using
     * Locale.US so device locale cannot change the comparison. A null URI, or a segment that
     * matches no type, falls back to GROUP.
     */
    private Conversation.ConversationType conversationTypeOf(Uri uri) {
        if (uri != null) {
            for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
                if (t.getName().toLowerCase(Locale.US).equals(uri.getLastPathSegment())) {
                    return t;
                }
            }
        }
        return Conversation.ConversationType.GROUP;
    }

    /**
     * Cancelling dismisses the dialog and finishes the activity. Confirming only dismisses it, so
     * the user stays in the chat.
     */
    private void showExitDialog() {
        final PublicEditTipsDialog dialog = new PublicEditTipsDialog(this);
        dialog.setConentDesc("是否留在本页面","取消", "确定");
        dialog.show();

        dialog.setonCancelListener(new PublicEditTipsDialog.onCancelListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
                ConversationActivity.this.finish();
            }
        });
        dialog.setOnExitListener(new PublicEditTipsDialog.onExitListener() {
            @Override
            public void onExitClick() {
                dialog.dismiss();

            }
        });

    }

    /**
     * Each tool's icon is loaded asynchronously with Glide. A tool is added to the plugin board
     * only when its icon drawable is ready, so tools can appear in any order, or not at all if no
     * drawable is delivered.
     */
    private void addClassTools(List<ClassModule.ClassToolBean> itemList) {
        Fragment conversationFragment = getSupportFragmentManager().findFragmentById(R.id.conversation);
        final RongExtension rongExtension = (RongExtension) conversationFragment.getView().findViewById(io.rong.imkit.R.id.rc_extension);


        for (ClassModule.ClassToolBean item: itemList) {
            final ClassModule.ClassToolBean bean = item;
            Glide.with(this)
                    .load(item.moduleIcon)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Set.add returns false for a moduleId already present. This keeps a
                            // tool from being added twice when the group query runs again after a
                            // GroupRefreshEvent.
                            if (!mAddedToolIds.add(bean.moduleId)) {
                                return;
                            }
                            CustomChatPlugin rollCallPlugin = new CustomChatPlugin(bean.moduleId, bean.moduleName, resource,
                                    bean.handleType, bean.moduleUrl, bean.cardTitle, bean.cardContent, bean.isShare);
                            rongExtension.getPluginBoard().addPlugin(rollCallPlugin);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });

        }
    }

    /**
     * Asks whether the current user has an open sign-in in this group. The banner is shown when
     * the reply's "data" is true and hidden when it is false. A failed reply leaves the banner as
     * it was.
     */
    private void refreshSignState(){
        signPresenter.checkHasUnSign(mGroupId, mUid, new OnResultListener<Map<String, Boolean>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Boolean>> entity) {
                if(entity!=null && entity.getRt()!=null && "SUCCESS".equals(entity.status)) {
                    boolean result = entity.getRt().get("data");
                    if(result){
                        layout_chat_top.setVisibility(View.VISIBLE);
                    } else {
                        layout_chat_top.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Reconciles the roll-call plugins with the caller's role, then fires at most one pending
     * auto-trigger. It needs users to be set and the conversation fragment's view to exist, so it
     * runs only from the class-id callback.
     */
    public void setMyExtensionModule(boolean isManager) {
        //获取fragment:
        Fragment conversationFragment = getSupportFragmentManager().findFragmentById(R.id.conversation);
        final RongExtension rongExtension = (RongExtension) conversationFragment.getView().findViewById(io.rong.imkit.R.id.rc_extension);
        final MyConversationFragment fragment = (MyConversationFragment) conversationFragment;

        // Both plugins get true when the group has more than one member. For example, 2 members
        // gives true and 1 member gives false.
        RollCallPlugin rollCallPlugin = new RollCallPlugin(users.size() > 1);
        RollCallGroupPlugin rollCallGroupPlugin = new RollCallGroupPlugin(users.size() > 1);

        //获取当前已有的扩展项
        List<IPluginModule> pluginModules = rongExtension.getPluginBoard().getPluginModules();


        // A manager gets RollCallPlugin if the board has none yet. The group roll-call is added
        // only when a class id is known, and any existing one is removed when it is not. A
        // non-manager has both removed.
        if (isManager) {
            boolean needAdd = true;
            for (IPluginModule module : pluginModules) {
                if (module instanceof RollCallPlugin) {
                    needAdd = false;
                    break;
                }
            }
            if (needAdd){
                //将自定义扩展添加到 `RongExtension`
                rongExtension.getPluginBoard().addPlugin(rollCallPlugin);
            }

            if(classId > 0) {
                boolean needAdd2 = true;
                for (IPluginModule module : pluginModules) {
                    if (module instanceof RollCallGroupPlugin) {
                        needAdd2 = false;
                        break;
                    }
                }
                if (needAdd2) {
                    rongExtension.getPluginBoard().addPlugin(rollCallGroupPlugin);
                }
            } else {
                for (IPluginModule module : pluginModules) {
                    if (module instanceof RollCallGroupPlugin) {
                        rongExtension.getPluginBoard().removePlugin(module);
                    }
                }
            }
        } else {
            for (IPluginModule module : pluginModules) {
                if (module instanceof RollCallPlugin) {
                    rongExtension.getPluginBoard().removePlugin(module);
                }
                if (module instanceof RollCallGroupPlugin) {
                    rongExtension.getPluginBoard().removePlugin(module);
                }
            }
        }

        // The vote, sign and vote-card triggers look for the plugin instance already on the board
        // and click the first match. If no such plugin is present, nothing happens.
        if (autoVote){
            for (IPluginModule module : pluginModules) {
                if (module instanceof VotePlugin) {
                    fragment.getBundle().putInt("isVoteType",1);//创建投票
                    module.onClick(fragment, rongExtension,0);
                    break;
                }
            }
        }
        if (autoCustomVote){
            for (IPluginModule module : pluginModules) {
                if (module instanceof VotePlugin) {
                    fragment.getBundle().putInt("isVoteType",2);//自定义投票
                    module.onClick(fragment, rongExtension,0);
                    break;
                }
            }
        }
        // These two click the instances built at the top of this method, not ones found on the
        // board.
        if (autoRollCall){
            rollCallPlugin.onClick(fragment, rongExtension,0);
        }
        if (autoRollCallGroup){
            rollCallGroupPlugin.onClick(fragment, rongExtension,0);
        }
        if (autoSign){
            for (IPluginModule module : pluginModules) {
                if (module instanceof SignPlugin) {
                    module.onClick(fragment, rongExtension,0);
                    break;
                }
            }
        }
        if (autoVote_card){
            for (IPluginModule module : pluginModules) {
                if (module instanceof VoteCardPlugin) {
                    module.onClick(fragment, rongExtension,0);
                    break;
                }
            }
        }
        // Clearing the flags keeps a later pass through this method, such as one caused by a
        // GroupRefreshEvent, from opening the tool again.
        autoVote = false;
        autoRollCall = false;
        autoRollCallGroup = false;
        autoCustomVote = false;
        autoSign = false;
        autoVote_card = false;
    }

    @Override
    protected void initView() {
        tvTitle = $(R.id.common_tv_title);
        imgBack = $(R.id.common_rl_back);
        imgGroup = $(R.id.img_group);
        rlRight = $(R.id.rl_right_view);
        layout_chat_top = $(R.id.layout_chat_top);
        layout_chat_top.setOnClickListener(this);

        // The title starts from the URI's title parameter, and onQueryGroupList2 later replaces it
        // with the group name.
        tvTitle.setText(getQueryParameter("title"));

        Uri uri = getIntent().getData();
        if (uri != null) {
            String type = uri.getLastPathSegment();
            // Only a segment equal to the lower-cased GROUP name marks the conversation as a group
            // and shows the header icons. Any other type leaves mIsGroup false.
            if (RongPushClient.ConversationType.GROUP.getName().toLowerCase(Locale.US).equals(type)) {
                mIsGroup = true;
                rlRight.setVisibility(View.VISIBLE);
                imgGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to the screen, a group chat rechecks the sign-in banner. It also sets
        // isVoteType to -1, which is neither the 1 nor the 2 that the vote auto-triggers write.
        if (mIsGroup) {
            refreshSignState();


            Fragment conversationFragment = getSupportFragmentManager().findFragmentById(R.id.conversation);
            MyConversationFragment fragment = (MyConversationFragment) conversationFragment;

            fragment.getBundle().putInt("isVoteType",-1);

        }
    }

    /**
     * Reports whether the current user appeared in the last successful member list. It is false
     * until the group query has succeeded.
     */
    public boolean getIsInGroup(){
        return isInGroup;
    }

    public boolean isManager(){
        return  isManager;
    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        rlRight.setOnClickListener(this);
    }

    /**
     * The handlers below compare the event's data with mGroupId. For a non-group conversation
     * mGroupId stays null, so the comparison is false and nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupExitGroupEvent(ExitGroupEvent event) {
        if (null != event && null != event.getData() && event.getData().equals(mGroupId)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupRefreshEvent(GroupRefreshEvent event) {
        if (null != event && null != event.getData() && event.getData().equals(mGroupId)) {
            // Re-running the group query repeats the whole chain: member cache, class tools
            // (deduplicated by moduleId) and plugin reconciliation.
            mPresenter.queryGroupList2(UserManager.getInstance().getUid(), mGroupId);
        }
    }

    /**
     * This overload shares a name with the one above. EventBus delivers to it by its
     * SignCountRefreshEvent parameter type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupRefreshEvent(SignCountRefreshEvent event) {
        if (null != event && null != event.getData() && event.getData().equals(mGroupId)) {
            refreshSignState();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_rl_back) {
            finish();
        } else if (v.getId() == R.id.rl_right_view) {
            if (mGroupBean != null && mGroupBean.groupId != null) {
                // Opens group info only after a successful group query has set mGroupBean. The
                // class id is passed as a string, for example "0" when none is known.
                AManager.getInstance().startGroupInfoActivity(this, mGroupBean.groupId, classId+"");
            }
        } else if (v.getId() == R.id.layout_chat_top) {
            // The destination depends on how many sign-ins the list holds. More than one opens the
            // list screen, exactly one opens that sign-in's manager screen with its signId, and
            // zero or a failed reply does nothing.
            signPresenter.signList(mGroupId, mUid, "", new OnResultListener<SignListInfo>() {
                @Override
                public void onResult(BaseEntity<SignListInfo> entity) {
                    if(entity!=null && entity.getRt()!=null && "SUCCESS".equals(entity.status)) {
                        List<SignListBean> mList = entity.getRt().list;
                        if(mList!=null && mList.size()>1){
                            Intent intent = new Intent(ConversationActivity.this, SignListActivity.class);
                            intent.putExtra("uid", UserManager.getInstance().getUid());
                            intent.putExtra("groupId", mGroupId);
                            intent.putExtra("manager", isManager());
                            startActivity(intent);
                        } else if(mList!=null && mList.size()==1){
                            Intent intent = new Intent(ConversationActivity.this, SignManagerRouterActivity.class);
                            intent.putExtra("uid", mUid);
                            intent.putExtra("user_image", "");
                            intent.putExtra("groupId", mGroupId);
                            intent.putExtra("check_id", mList.get(0).signId);
                            intent.putExtra("manager", isManager());
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are null-checked because signPresenter exists only for group chats, and
        // mPresenter does not exist if initData never ran.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        if (signPresenter != null) {
            signPresenter.destroy();
        }

        // Stores a preference flag that is true only when this conversation's target equals the
        // fixed id below, and false for every other target.
        if("KEFU154452528312689".equals(targetId)){
            PreferenceHelper.setBoolean("CustomerServiceCount", true);
        } else {
            PreferenceHelper.setBoolean("CustomerServiceCount", false);
        }
    }

    private void initMembersProvider() {
    }

}
