/*
 * Builds a course class page whose tabs come from a server-side classroom config, and wires the
 * group chat tab to the IM library. initData reads the course, type and class ids and asks
 * CourseStudyPresenter for the config. initViewPager then creates community, chat or coach tabs
 * from each entry's module id and takes mGroupId from the config. When a chat tab exists, a chain
 * of ChatPresenter callbacks runs in order: group list, then class tools and class-by-group
 * lookup. That chain caches group info, works out the user's role, and sets the chat input
 * plugins. It can also open one plugin automatically, chosen by the "fromClassTool" query
 * parameter.
 */
package com.cyvano.aries.module.fragment.main.study.course_classroom;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aries.chat.fragment.MyConversationFragment;
import com.aries.chat.manager.ChatManager;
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
import com.aries.common.base.BaseFragment;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.GroupListBean;
import com.aries.common.event.GroupRefreshEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.api.CourseStudyPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.ClassroomConfigDataBean;
import com.cyvano.aries.module.fragment.main.study.video.video.MyVideoView;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 课程班级页面--聊天
 */

public class CourseClassroomFragment extends BaseFragment {

    private TabLayout tbClassroom;
    private ViewPager vpClassroom;
    private View vlineClassroom;
    private String mUid;
    /**
     * mGroupId comes from the classroom config in initViewPager, not from the arguments, so it
     * stays null until that response arrives.
     */
    private String mCourseId, mCourseType, mClassId, mGroupId;
    private ClassroomCommunityFragment communityFragment;
    private TextView tvMessageCount, tvStudentCount;
    private boolean isSoftKeyOpened;
    private ChatContract.IPresenter mPresenter;
    private MyConversationFragment conversationFragment;
    /**
     * Set only by onQueryGroupList2, when the current IM user is found among the group's members.
     */
    private boolean isManager;//是否为群组的管理者
    private boolean isInGroup;//是否是群组的成员

    public MyConversationFragment getConversationFragment() {
        return conversationFragment;
    }

    /**
     * mGroupBean is the first group of the latest group-list response, and users is its member
     * list. setMyExtensionModule reads users after the group-list callback has filled it.
     */
    private GroupListBean.Group mGroupBean;
    private List<GroupListBean.User> users;
    private CourseStudyPresenter courseStudyPresenter;
    /**
     * Each auto flag is true only when fromClassTool equals its own keyword. The keywords differ,
     * so at most one is true, and it makes setMyExtensionModule click that plugin once the chat is
     * configured.
     */
    private boolean autoVote, autoVote_card,autoSign;
    private boolean autoRollCall, autoRollCallGroup, classChatGroup,autoCustomVote;
    /**
     * These are the pager's own layout params, fetched once and then mutated and re-applied by the
     * keyboard listener.
     */
    private RelativeLayout.LayoutParams params;
    private ClassroomAriescoachFragment ariescoachFragment;
    /**
     * Supplied from outside through setVideoView, then paused and resumed when voice recording
     * toggles in the chat tab.
     */
    private MyVideoView mVideoView;
    /**
     * Tab fragments, kept in the same order as the config entries and titles passed to the
     * adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The keys stored here are the ones initData reads back from getArguments.
     */
    public static CourseClassroomFragment newInstance(String courseId, String courseType, String classId) {

        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("courseType", courseType);
        args.putString("classId", classId);
        CourseClassroomFragment fragment = new CourseClassroomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_course_classroom;
    }

    @Override
    protected boolean setLazyMode() {
        return true;
    }

    @Override
    public void initView() {
        tbClassroom = mContentView.findViewById(R.id.tb_course_classroom);
        vpClassroom = mContentView.findViewById(R.id.vp_course_classroom);
        tvMessageCount = mContentView.findViewById(R.id.tv_people_count);
        tvStudentCount = mContentView.findViewById(R.id.tv_class_student_count);
        vlineClassroom = mContentView.findViewById(R.id.vline_course_classroom);
        params = (RelativeLayout.LayoutParams) vpClassroom.getLayoutParams();
        // ViewPager treats a limit below 1 as 1, and initViewPager replaces this value once the
        // tab count is known.
        vpClassroom.setOffscreenPageLimit(0);
    }

    @Override
    public void initListener() {
        //监听键盘的收起和展开
        setListenerToRootView();
    }

    /**
     * While the keyboard is up, the BELOW rule is dropped so the pager is no longer anchored under
     * the divider. When the keyboard hides, the rule is restored and any open comment input in the
     * community or coach tab is closed.
     */
    private void setListenerToRootView() {
        SoftKeyBoardChangeListener.setListener(getActivity(), new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isSoftKeyOpened = true;
                params.removeRule(RelativeLayout.BELOW);
                vpClassroom.setLayoutParams(params);
            }

            @Override
            public void keyBoardHide(int height) {
                isSoftKeyOpened = false;
                params.addRule(RelativeLayout.BELOW, R.id.vline_course_classroom);
                vpClassroom.setLayoutParams(params);

                if (communityFragment != null) {
                    communityFragment.hideCommentInput();
                }

                if(ariescoachFragment != null){
                    ariescoachFragment.hideCommentInput();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The user id comes from preferences, with an empty string when none is stored.
        mUid = PreferenceHelper.getString("user_info_id", "");
        mCourseId = getArguments().getString("courseId");
        mCourseType = getArguments().getString("courseType");
        mClassId = getArguments().getString("classId");
        // The callbacks form a chain. A successful group list triggers the dynamic-module and
        // class-by-group requests, and the class-by-group reply finally configures the plugin
        // board.
        mPresenter = new ChatPresenter(new AbstractChatContract() {
            @Override
            public void onQueryGroupList2(BaseEntity<GroupListBean> t, String msg) {
                // Only a non-null body with status "SUCCESS" is handled, and any other reply
                // leaves the cached group, roles and plugins as they were.
                if (t != null && t.getRt() != null && "SUCCESS".equals(t.status)) {
                    List<GroupListBean.Group> groupList = t.getRt().groupList;
                    // Every early return here stops the chain, so no class tools are added and
                    // setMyExtensionModule is not called for this reply.
                    if (groupList == null || groupList.size() <= 0)
                        return;

                    // Only the first group in the list is used.
                    mGroupBean = groupList.get(0);
                    if (mGroupBean == null || mGroupBean.groupId == null)
                        return;
                    if (mGroupBean.users.size() <= 0)
                        return;

                    users = mGroupBean.users;
                    // Puts the group's name and cover into the IM library's cache. A missing cover
                    // is passed as a null Uri instead of being parsed.
                    ChatManager.getInstance().refreshGroupInfoCache(new Group(
                            mGroupBean.groupId,
                            mGroupBean.groupName,
                            mGroupBean.cover == null ? null : Uri.parse(mGroupBean.cover)
                    ));
                    for (GroupListBean.User s : users) {
                        // Members with an empty uid are skipped, because a group member cache
                        // entry needs an id.
                        if (!TextUtils.isEmpty(s.uid)) {
                            RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(
                                    mGroupBean.groupId,
                                    s.uid,
                                    s.name
                            ));
                        }
                    }

                    String currentUserId = RongIMClient.getInstance().getCurrentUserId();
                    for (GroupListBean.User s : users) {
                        // Worked example: a member with role "3" whose uid matches the current IM
                        // user makes isManager true. Role "1" sets isInGroup but leaves isManager
                        // false.
                        if (currentUserId.equals(s.uid)) {
                            isManager = (s.role.equals("2") || s.role.equals("3"));
                            isInGroup = true;
                        }
                    }

                    // Puts the role flags onto the host activity's intent and sets it back, so
                    // later getIntent calls on that activity carry them.
                    Intent intent = getActivity().getIntent();
                    intent.putExtra("isManager", isManager);
                    intent.putExtra("isInGroup", isInGroup);
                    getActivity().setIntent(intent);

                    // Both follow-up requests use mGroupId from the classroom config, not
                    // mGroupBean.groupId.
                    mPresenter.dynamicmodules(mUid, mGroupId);
                    mPresenter.getClassByGroupId(mUid, mGroupId);
                }
            }

            @Override
            public void onDynamicmodules(BaseEntity<ClassModule> t, String msg) {
                if (t != null && t.getRt() != null && "SUCCESS".equals(t.status)) {
                    List<ClassModule.ClassToolBean> classToolList = t.getRt().classToolList;
                    // A null or empty tool list skips addClassTools, so custom plugins already on
                    // the board stay.
                    if (!CollectionsUtil.isListEmpty(classToolList)) {
                        addClassTools(classToolList);
                    }
                }
            }

            @Override
            public void onGetClassByGroupId(BaseEntity<Map<String, Integer>> t, String msg) {
                super.onGetClassByGroupId(t, msg);
                if (t != null && t.getRt() != null && "SUCCESS".equals(t.status)) {
                    Integer classId = t.getRt().get("classId");
                    // Worked example: a classId of 0 gives false, and any positive id such as 12
                    // gives true.
                    classChatGroup = classId > 0;
                }
                // This runs even when the reply failed. In that case classChatGroup keeps its
                // previous value, which is false until a successful reply sets it.
                setMyExtensionModule(isManager);
            }
        });
        // The cast requires the host activity to be a CommonBaseActivity. The chosen keyword, such
        // as "vote", sets autoVote and clears the other five flags.
        String fromClassTool = ((CommonBaseActivity) getActivity()).getQueryParameter("fromClassTool");
        if (!TextUtils.isEmpty(fromClassTool)) {
            autoVote = "vote".equals(fromClassTool);
            autoRollCall = "call".equals(fromClassTool);
            autoRollCallGroup = "callGroup".equals(fromClassTool);
            autoCustomVote = "customVote".equals(fromClassTool);
            autoSign = "sign".equals(fromClassTool);
            autoVote_card = "vote_card".equals(fromClassTool);
        }

        courseStudyPresenter = new CourseStudyPresenter();

        // The config reply fills the two counters and builds the tabs, and every later step
        // depends on the mGroupId it provides.
        courseStudyPresenter.queryClassroomConfig(mUid, mCourseId, mCourseType, mClassId, new OnResultListener<ClassroomConfigDataBean>() {
            @Override
            public void onResult(BaseEntity<ClassroomConfigDataBean> t) {
                if (t == null || !"SUCCESS".equals(t.status)) {
                    return;
                }

                if (t.getRt() == null) {
                    return;
                }

                ClassroomConfigDataBean rt = t.getRt();
                // Appending an empty string turns each count into a String before it reaches
                // setText.
                tvMessageCount.setText(rt.totalStudyNumber + "");
                tvStudentCount.setText(rt.classNumber + "");
                initViewPager(rt);


            }
        });
    }

    /**
     * Creates one tab per config entry with module id 1, 2 or 3. Other ids get no fragment, yet
     * their title is still added.
     */
    private void initViewPager(ClassroomConfigDataBean info) {
        mGroupId = info.groupId;
        List<String> titles = new ArrayList<>();
        // Stays -1 when no chat tab is configured, and the send-success listeners then leave the
        // current page unchanged.
        int finalConversationPoi = -1;

        // Worked example: module ids [1, 2, 3] give three tabs with the chat at index 1, and the
        // offscreen limit below becomes 2. The index equals the fragment position only while every
        // earlier entry also produced a fragment.
        for (int i = 0; i < info.confList.size(); i++) {
            titles.add(info.confList.get(i).title);

            if (info.confList.get(i).moduleId == 1) {
                communityFragment = ClassroomCommunityFragment.newInstance(mCourseId, mCourseType, mClassId, mGroupId, "",false);
                fragments.add(communityFragment);
            } else if (info.confList.get(i).moduleId == 2) {
                conversationFragment = new MyConversationFragment();
                conversationFragment.initConversation(mGroupId, Conversation.ConversationType.GROUP, null);
                fragments.add(conversationFragment);
                finalConversationPoi = i;
            } else if (info.confList.get(i).moduleId == 3) {
                ariescoachFragment = ClassroomAriescoachFragment.newInstance(mCourseId, mCourseType, mClassId, "",mGroupId);
                fragments.add(ariescoachFragment);
            }
        }

        // The chat-related wiring below, including the group query that drives plugin setup,
        // happens only when a module 2 entry created the conversation tab.
        if (conversationFragment != null) {
            if (communityFragment != null) {
                communityFragment.setHasChatroom(true);
            }
            if (ariescoachFragment != null) {
                ariescoachFragment.setHasChatroom(true);
            }
            // Copied into a local variable so the anonymous listeners can capture it.
            int finalConversationPoi1 = finalConversationPoi;
            if (communityFragment != null) {
                communityFragment.setCommunityPassListener(new ClassroomCommunityFragment.OnCommunityPassListener() {
                    @Override
                    public void onSendChatMessageSucess() {
                        // After a message is sent from the community or coach tab, the pager
                        // switches to the chat tab.
                        if (finalConversationPoi1 >= 0) {
                            vpClassroom.setCurrentItem(finalConversationPoi1);
                        }
                    }
                });
            }

            if (ariescoachFragment != null) {
                ariescoachFragment.setCommunityPassListener(new ClassroomAriescoachFragment.OnCommunityPassListener() {
                    @Override
                    public void onSendChatMessageSucess() {
                        if (finalConversationPoi1 >= 0) {
                            vpClassroom.setCurrentItem(finalConversationPoi1);
                        }
                    }
                });
            }


            // Starts the group-list chain. Only this call and matching GroupRefreshEvents trigger
            // it.
            mPresenter.queryGroupList2(UserManager.getInstance().getUid(), mGroupId);

            conversationFragment.setConversationResultListener(new MyConversationFragment.ConversationResultListener() {
                @Override
                public void onVoiceInputToggle(boolean isRecordingVoice) {
                    // Recording stops the video, and ending the recording resumes it.
                    if (isRecordingVoice) {
                        mVideoView.onStop();
                    } else {
                        mVideoView.resume();
                    }
                }
            });

        }

        ClassroomViewPagerAdapter mViewPagerAdapter = new ClassroomViewPagerAdapter(getFragmentManager(), fragments, titles);
        // Setting the limit to one less than the tab count keeps every tab alive when the user
        // switches pages.
        vpClassroom.setOffscreenPageLimit(fragments.size() - 1);
        vpClassroom.setAdapter(mViewPagerAdapter);
        // Tab labels come from the titles list handed to the adapter.
        tbClassroom.setupWithViewPager(vpClassroom);
    }

    public void setMyExtensionModule(boolean isAdmin) {
        // Does nothing until the chat fragment's view exists, because the extension bar is looked
        // up inside that view.
        if (conversationFragment == null || conversationFragment.getView() == null) {
            return;
        }
        RongExtension rongExtension = (RongExtension) conversationFragment.getView().findViewById(R.id.rc_extension);
        // Both plugins are created up front so the auto roll-call clicks below can use them, even
        // when they are not on the board. The constructor argument is true when the group has more
        // than one member.
        RollCallPlugin rollCallPlugin = new RollCallPlugin(users.size() > 1);
        RollCallGroupPlugin rollCallGroupPlugin = new RollCallGroupPlugin(users.size() > 1);

        // Fetched once. Adds and removes below go through the plugin board, and the later
        // auto-click loops search this same reference.
        List<IPluginModule> pluginModules = rongExtension.getPluginBoard().getPluginModules();
        // Admins get the roll-call plugin if it is not already present. Group roll call is added
        // only for a class chat group and removed otherwise. Non-admins have both removed.
        if (isAdmin) {
            boolean mAddCall = true, mAddCallGroup = true;

            for (IPluginModule module : pluginModules) {
                if (module instanceof RollCallPlugin) {
                    mAddCall = false;
                    break;
                }
            }

            if (mAddCall) {
                rongExtension.getPluginBoard().addPlugin(rollCallPlugin);
            }

            if (classChatGroup) {
                for (IPluginModule module : pluginModules) {
                    if (module instanceof RollCallGroupPlugin) {
                        mAddCallGroup = false;
                        break;
                    }
                }

                if (mAddCallGroup) {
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
                if (module instanceof RollCallPlugin
                        || module instanceof RollCallGroupPlugin) {
                    rongExtension.getPluginBoard().removePlugin(module);
                }
            }
        }

        // Both vote flags click the same VotePlugin. Before the click, they put a different
        // isVoteType into the conversation bundle: 1 for "vote" and 2 for "customVote".
        if (autoVote) {
            for (IPluginModule module : pluginModules) {
                if (module instanceof VotePlugin) {
                    conversationFragment.getBundle().putInt("isVoteType",1);
                    module.onClick(conversationFragment, rongExtension, 0);
                    break;
                }
            }
        }

        if (autoCustomVote) {
            for (IPluginModule module : pluginModules) {
                if (module instanceof VotePlugin) {
                    conversationFragment.getBundle().putInt("isVoteType",2);
                    module.onClick(conversationFragment, rongExtension, 0);
                    break;
                }
            }
        }

        // These clicks use the instances created above, and they fire whether or not the user is
        // an admin.
        if (autoRollCall) {
            rollCallPlugin.onClick(conversationFragment, rongExtension, 0);
        }
        if (autoRollCallGroup) {
            rollCallGroupPlugin.onClick(conversationFragment, rongExtension, 0);
        }

        if (autoSign) {
            for (IPluginModule module : pluginModules) {
                if (module instanceof SignPlugin) {
                    module.onClick(conversationFragment, rongExtension, 0);
                    break;
                }
            }
        }

        if (autoVote_card) {
            for (IPluginModule module : pluginModules) {
                if (module instanceof VoteCardPlugin) {
                    module.onClick(conversationFragment, rongExtension, 0);
                    break;
                }
            }
        }
    }

    /**
     * Replaces every CustomChatPlugin on the board with one plugin per class tool from the
     * dynamic-module reply.
     */
    private void addClassTools(List<ClassModule.ClassToolBean> classToolList) {
        if (conversationFragment == null || conversationFragment.getView() == null) {
            return;
        }
        RongExtension rongExtension = (RongExtension) conversationFragment.getView().findViewById(R.id.rc_extension);
        // The loop iterates over a copy so that removing plugins does not change the list being
        // walked.
        for (IPluginModule module : new ArrayList<>(rongExtension.getPluginBoard().getPluginModules())) {
            if (module instanceof CustomChatPlugin) {
                rongExtension.getPluginBoard().removePlugin(module);
            }
        }
        // Each icon loads asynchronously, and a plugin is added only in onResourceReady. Plugins
        // therefore appear in load-completion order, and a tool whose icon fails to load gets no
        // plugin.
        for (ClassModule.ClassToolBean bean : classToolList) {
            Glide.with(this)
                    .load(bean.moduleIcon)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            rongExtension.getPluginBoard().addPlugin(
                                    new CustomChatPlugin(bean.moduleId, bean.moduleName, resource,
                                            bean.handleType, bean.moduleUrl, bean.cardTitle, bean.cardContent, bean.isShare));
                        }
                    });
        }
    }

    /**
     * initData assigns mCourseId from the arguments, so a value set before initData runs is
     * replaced.
     */
    public void setCourseId(String courseId) {
        mCourseId = courseId;
    }

    public boolean getIsInGroup() {
        return isInGroup;
    }

    public boolean isManager() {
        return isManager;
    }

    /**
     * 消息发生变化用户需要刷新群聊信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupRefreshEvent(GroupRefreshEvent event) {
        // An event without data, or for a different group, is ignored. Before the config arrives
        // mGroupId is null, so no event matches.
        if (event == null || event.getData() == null) {
            return;
        }

        if (event.getData().equals(mGroupId)) {
            mPresenter.queryGroupList2(UserManager.getInstance().getUid(), mGroupId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are released because their callbacks touch this fragment's views.
        if (mPresenter != null) {
            mPresenter.destroy();
        }

        if (courseStudyPresenter != null) {
            courseStudyPresenter.destroy();
        }

        // Records in preferences whether this page showed that one fixed group id. Any other
        // group, including a null id, stores false.
        if ("KEFU154452528312689".equals(mGroupId)) {
            PreferenceHelper.setBoolean("CustomerServiceCount", true);
        } else {
            PreferenceHelper.setBoolean("CustomerServiceCount", false);

        }
    }

    /**
     * The chat tab's voice-input listener calls into this view, so it needs to be set before
     * recording toggles.
     */
    public void setVideoView(MyVideoView videoView) {
        mVideoView = videoView;
    }
}
