package com.aries.chat.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.aries.chat.service.AbstractChatContract;
import com.aries.chat.service.ChatContract;
import com.aries.chat.service.ChatPresenter;
import com.aries.common.bean.GroupInfoBean;
import com.aries.common.bean.GroupListBean;
import com.aries.common.bean.UserListBean;
import com.aries.common.manager.UserManager;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Singleton cache of group and user info. groups collects the group ids seen during a paged load
 * and is later used to spot group conversations no longer in the list.
 */
public class ChatGroupUserInfoManager {

    private Map<String, Group> groupMap = new HashMap<>();
    private Map<String, UserInfo> userMap = new HashMap<>();
    private HashSet<String> groups = new HashSet<>();

    /**
     * Every handler acts only when the entity is non-null, its status is "SUCCESS" and its payload
     * is non-null. Any other response leaves the caches as they were.
     */
    private ChatContract.IPresenter mPresenter = new ChatPresenter(new AbstractChatContract() {

        @Override
        public void onQueryGroupList2(BaseEntity<GroupListBean> entity, String error) {
            if (entity != null) {
                GroupListBean groupListBean = entity.getRt();
                if (groupListBean != null) {
                    if ("SUCCESS".equals(entity.status)) {
                        // Both maps are cleared here, but groups is only added to, so ids from
                        // earlier responses stay in it.
                        groupMap.clear();
                        userMap.clear();

                        List<GroupListBean.Group> list = groupListBean.groupList;

                        if (list != null) {
                            for (GroupListBean.Group group : list) {
                                ChatManager.getInstance().refreshGroupInfoCache(
                                        new Group(group.groupId, group.groupName, Uri.parse(group.cover == null ? "" : group.cover)));

                                groups.add(group.groupId);

                                for (GroupListBean.User user : group.users) {
                                    // Users with an empty uid are skipped and never cached.
                                    if (!TextUtils.isEmpty(user.uid)) {
                                        ChatManager.getInstance().refreshUserInfoCache(
                                                new UserInfo(user.uid, user.name, Uri.parse(user.avatar)));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onQueryGroupList3(BaseEntity<GroupListBean> entity, String error) {
            if (entity != null) {
                if ("SUCCESS".equals(entity.status)) {
                    GroupListBean groupListBean = entity.getRt();
                    if (groupListBean != null) {
                        //获取列表
                        List<GroupListBean.Group> groupList = groupListBean.groupList;
                        //放入到group列表
                        if (CollectionsUtil.isListEmpty(groupList)) {
                            return;
                        } else {
                            for (GroupListBean.Group group : groupList) {
                                groups.add(group.groupId);
                                //更新群信息
                                ChatManager.getInstance().refreshGroupInfoCache(
                                        new Group(group.groupId, group.groupName, Uri.parse(group.cover == null ? "" : group.cover)));
                            }
                        }

                        //下一页
                        int nextId = groupListBean.nextId;
                        // A nextId of -1 marks the last page. Only then has groups received every
                        // page, so it can be compared with local conversations.
                        if (nextId == -1) {
                            //清空群聊过期数据
                            clearGroupInvalidCount();
                        }
                        // The next request sends nextId as its page number.
                        queryGroupListPageNum = nextId;
                        queryGroupList3();

                    }
                }
            }
        }

        @Override
        public void onQueryGroupInfo(BaseEntity<GroupInfoBean> entity, String error) {
            if (entity != null) {
                GroupInfoBean groupInfoBean = entity.getRt();
                if (groupInfoBean != null) {
                    if ("SUCCESS".equals(entity.status)) {
                        GroupListBean.Group groupInfo = groupInfoBean.groupInfo;
                        if (groupInfo != null) {

                            ChatManager.getInstance().refreshGroupInfoCache(
                                    new Group(groupInfo.groupId, groupInfo.groupName, Uri.parse(groupInfo.cover == null ? "" : groupInfo.cover)));
                        }
                    }
                }
            }
        }

        @Override
        public void onQueryUsersInfo(BaseEntity<UserListBean> entity, String error) {
            if (entity != null) {
                UserListBean userListBean = entity.getRt();
                if (userListBean != null) {
                    if ("SUCCESS".equals(entity.status)) {
                        if (userListBean != null) {
                            if (userListBean.getUsers() != null) {
                                for (UserListBean.User user : userListBean.getUsers()) {
                                    if (!TextUtils.isEmpty(user.uid)) {
                                        ChatManager.getInstance().refreshUserInfoCache(
                                                new UserInfo(user.uid, user.name, Uri.parse(user.avatar)));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    });

    //群聊异常过期数据
    private void clearGroupInvalidCount() {
        // An empty set means nothing was loaded. Going on would clear unread status for every
        // group conversation.
        if (groups.isEmpty()) {
            return;
        }
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null) {
                    try {
                        for (Conversation conversation : conversations) {
                            // Group conversations whose target id is not in groups have their
                            // unread status cleared. parseInt throws on a non-numeric id, and the
                            // catch then skips the remaining conversations.
                            if (!groups.contains(conversation.getTargetId())) {
                                ChatManager.getInstance().clearMessagesUnreadStatus(Integer.parseInt(conversation.getTargetId()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                LogCatUtil.DLog("college-tag-getConversationList", String.valueOf(e.getValue()));
            }
        }, Conversation.ConversationType.GROUP);
    }

    private ChatGroupUserInfoManager() {
    }

    /**
     * The instance is created when Holder is first loaded on getInstance, and the JVM's class
     * initialization makes this happen once.
     */
    private static class Holder {
        private final static ChatGroupUserInfoManager chatGroupUserInfoManager = new ChatGroupUserInfoManager();
    }

    public static ChatGroupUserInfoManager getInstance() {
        return Holder.chatGroupUserInfoManager;
    }

    private int queryGroupListPageNum = 0;

    /**
     * Caches, group ids and the page number are reset before the first request, so a reload always
     * starts at page 0.
     */
    public void initData() {
        clearData();
        groups.clear();
        queryGroupListPageNum = 0;
        queryGroupList3();
    }

    private void queryGroupList3() {
        mPresenter.queryGroupList3(UserManager.getInstance().getUid(),
                "edu/getAllGroupList",
                "",
                "",
                "-1",
                "" + queryGroupListPageNum);//开始页码
    }


    /**
     * On a miss this returns null and starts an async query. The result arrives later through
     * onQueryUsersInfo, and the caller gets null this time.
     */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = userMap.get(userId);
        if (userInfo == null) {
            mPresenter.queryUsersInfo(userId);
        }
        return userInfo;
    }

    public Group getGroupInfo(String groupId) {
        Group groupInfo = groupMap.get(groupId);
        if (groupInfo == null) {
            mPresenter.queryGroupInfo(groupId);
        }
        return groupInfo;
    }

    public void refreshUserInfo(UserInfo userInfo) {
        userMap.put(userInfo.getUserId(), userInfo);
    }

    public void refreshGroupInfo(Group group) {
        groupMap.put(group.getId(), group);
    }

    /**
     * This is the live set, not a copy, so changes made by callers affect clearGroupInvalidCount.
     */
    public HashSet<String> getGroups() {
        return groups;
    }

    public void clearData() {
        userMap.clear();
        groupMap.clear();
    }
}
