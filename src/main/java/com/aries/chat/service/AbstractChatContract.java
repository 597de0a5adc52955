/*
 * Gives an adapter for the chat view callbacks: every method it overrides from ChatContract.IView
 * has an empty body, so a subclass overrides only the responses it cares about and the rest are
 * dropped silently. Each callback takes the server's BaseEntity wrapper with its typed payload
 * plus a message string. A few carry an extra argument, such as the token refresh flag or an int
 * position.
 */
package com.aries.chat.service;

import com.aries.chat.model.ClassModule;
import com.aries.chat.model.MemberRoleBen;
import com.aries.chat.model.RollCallBean;
import com.aries.chat.model.RollCallGroupMax;
import com.aries.chat.model.RollCallMax;
import com.aries.chat.service.bean.RcUserToken;
import com.aries.common.bean.AgreeJoinGroupBean;
import com.aries.common.bean.ApplyCountBean;
import com.aries.common.bean.CreateGroupBean;
import com.aries.common.bean.DeleteJoinGroupBean;
import com.aries.common.bean.DestoryGroupBean;
import com.aries.common.bean.ExitGroupBean;
import com.aries.common.bean.GroupApplyListBean;
import com.aries.common.bean.GroupInfoBean;
import com.aries.common.bean.GroupLeaderListBean;
import com.aries.common.bean.GroupListBean;
import com.aries.common.bean.GroupModuleListBean;
import com.aries.common.bean.GroupUserListBean;
import com.aries.common.bean.JoinGroupBean;
import com.aries.common.bean.MutedBean;
import com.aries.common.bean.MutedStateBean;
import com.aries.common.bean.UpdateGroupBean;
import com.aries.common.bean.UserListBean;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

/**
 * Abstract although it leaves no method abstract, so it is only usable through a subclass that
 * overrides the callbacks it needs.
 */
public abstract class AbstractChatContract implements ChatContract.IView {
    /**
     * The String-to-Boolean map arrives unread; a subclass that needs the result must override
     * this and look up the keys itself.
     */
    @Override
    public void onIsRegisterRongYun(BaseEntity<Map<String, Boolean>> response, String message) {

    }


    /**
     * isRefresh travels with the token response, so an override can branch on it without keeping
     * its own state; it is ignored here.
     */
    @Override
    public void onRequestToken(BaseEntity<RcUserToken> response, String message,
                               boolean isRefresh) {

    }

    @Override
    public void onRequestVisitorToken(BaseEntity<RcUserToken> response,
                                      String message) {

    }

    @Override
    public void onQueryUsersInfo(BaseEntity<UserListBean> response,
                                 String message) {
    }

    @Override
    public void onQueryClassLeadersList(BaseEntity<GroupLeaderListBean> response, String message) {

    }


    @Override
    public void onQueryMemberRole(BaseEntity<MemberRoleBen> response, String message) {

    }

    @Override
    public void onQueryGroupUserInfo(BaseEntity<GroupUserListBean> response,
                                     String message) {

    }

    @Override
    public void onQueryGroupInfo(BaseEntity<GroupInfoBean> response,
                                 String message) {

    }


    @Override
    public void onCreateGroup(BaseEntity<CreateGroupBean> response, String message) {

    }

    @Override
    public void onDestroyGroup(BaseEntity<DestoryGroupBean> response, String message) {

    }

    @Override
    public void onJoinGroup(BaseEntity<JoinGroupBean> response, String message) {

    }

    /**
     * onQueryGroupList, onQueryGroupList2 and onQueryGroupList3 all receive GroupListBean, so one
     * subclass can send the three into shared handling.
     */
    @Override
    public void onQueryGroupList(BaseEntity<GroupListBean> response, String message) {

    }

    @Override
    public void onQueryGroupList2(BaseEntity<GroupListBean> response, String message) {

    }

    @Override
    public void onQueryGroupList3(BaseEntity<GroupListBean> response, String message) {

    }

    @Override
    public void onQueryRollCallDetail(BaseEntity<RollCallBean> response, String message) {

    }

    @Override
    public void onQueryCourseGroupList(BaseEntity<GroupListBean> response, String message) {

    }

    /**
     * These Object-typed responses (transfer owner, set or cancel manager, group rule, article
     * share) carry an untyped payload; an override must cast it or ignore it.
     */
    @Override
    public void onTransferGroupOwner(BaseEntity<Object> response, String message) {

    }

    @Override
    public void onSetGroupManage(BaseEntity<Object> response, String message) {

    }

    @Override
    public void onCancelGroupManage(BaseEntity<Object> response, String message) {

    }

    @Override
    public void onUpdateGroupInfo(BaseEntity<UpdateGroupBean> response, String message) {

    }

    @Override
    public void onGetModuleList(BaseEntity<GroupModuleListBean> response, String message) {

    }

    @Override
    public void onSetMuted(BaseEntity<MutedBean> response, String message) {

    }

    @Override
    public void onGetMuted(BaseEntity<MutedStateBean> response, String message) {

    }

    @Override
    public void onUpdateGroupRule(BaseEntity<Object> response, String message) {

    }

    @Override
    public void onGetApply(BaseEntity<ApplyCountBean> response, String message) {

    }

    @Override
    public void onGetGroupApplyList(BaseEntity<GroupApplyListBean> response, String message) {

    }

    /**
     * The extra int clickPoi comes along with the join result unchanged and is ignored here.
     */
    @Override
    public void onTeacherJoinGroup(BaseEntity<Map<String, String>> response, String message, int clickPoi) {

    }

    @Override
    public void onAgreeJoinGroup(BaseEntity<AgreeJoinGroupBean> response, String message) {

    }

    @Override
    public void onDeleteJoinGroup(BaseEntity<DeleteJoinGroupBean> response, String message) {

    }

    @Override
    public void onIsCreateGroup(BaseEntity<Map<String, Boolean>> response, String message) {

    }

    /**
     * onStartRollcall and onQueryRollCallDetail share the RollCallBean payload type.
     */
    @Override
    public void onStartRollcall(BaseEntity<RollCallBean> response, String message) {

    }

    /**
     * onGetRandomNum receives RollCallMax while onGetRandomGroupNum receives RollCallGroupMax, the
     * payload types of ChatApi.getRandomNum and ChatApi.getRandomGroupNum.
     */
    @Override
    public void onGetRandomNum(BaseEntity<RollCallMax> response, String message) {

    }

    @Override
    public void onGetRandomGroupNum(BaseEntity<RollCallGroupMax> response, String message) {

    }

    @Override
    public void onDynamicmodules(BaseEntity<ClassModule> response, String message) {

    }

    @Override
    public void onSendmodulemsg(BaseEntity<Map<String, Integer>> response, String message) {

    }

    @Override
    public void onExitGroup(BaseEntity<ExitGroupBean> response, String message) {

    }

    @Override
    public void onArticleShare(BaseEntity<Object> response, String message) {

    }

    /**
     * The payload is a String-to-Integer map, the same type ChatApi.getClassByGroupId returns.
     */
    @Override
    public void onGetClassByGroupId(BaseEntity<Map<String, Integer>> response, String message) {

    }
}
