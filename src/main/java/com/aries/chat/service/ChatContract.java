/*
 * Declares the model–view–presenter contract for the chat and group features. IPresenter lists the
 * requests a screen can make, IModel lists the operations that carry them out, and IView lists the
 * callbacks that deliver each result. Most IModel methods take the same kind of inputs as their
 * IPresenter counterpart plus an AbstractChatContract argument that IPresenter leaves out. Every
 * IView callback receives the response wrapped in BaseEntity together with a String token. Both
 * IModel and IPresenter end with destroy, the teardown entry point for an implementation.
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
 * The outer interface only groups the three nested roles and declares no members of its own.
 */
public interface ChatContract {

    /**
     * Result callbacks; the BaseEntity type argument fixes the payload each screen must handle,
     * and results with no specific payload type use BaseEntity<Object>.
     */
    interface IView {
        /**
         * Visitor and user token results share RcUserToken as payload; onRequestToken also takes a
         * show flag, matching the show parameter of requestRcUserToken.
         */
        void onRequestVisitorToken(BaseEntity<RcUserToken> response, String token);

        void onRequestToken(BaseEntity<RcUserToken> response, String token, boolean show);

        void onCreateGroup(BaseEntity<CreateGroupBean> response, String token);

        void onQueryGroupList(BaseEntity<GroupListBean> response, String token);

        /**
         * The three group-list callbacks share GroupListBean, so the payload type alone does not
         * tell them apart; only the callback invoked does, matching queryGroupList,
         * queryGroupList2 and queryGroupList3.
         */
        void onQueryGroupList2(BaseEntity<GroupListBean> response, String token);

        void onQueryGroupList3(BaseEntity<GroupListBean> response, String token);

        void onQueryCourseGroupList(BaseEntity<GroupListBean> response, String token);

        void onQueryRollCallDetail(BaseEntity<RollCallBean> response, String token);

        void onStartRollcall(BaseEntity<RollCallBean> response, String token);

        void onGetMuted(BaseEntity<MutedStateBean> response, String token);

        void onQueryUsersInfo(BaseEntity<UserListBean> response, String token);

        void onQueryGroupUserInfo(BaseEntity<GroupUserListBean> response, String token);

        /**
         * Unlike the other callbacks, this one carries an int show, mirroring the int show
         * parameter of teacherJoinGroup, and its payload is a plain String map rather than a bean.
         */
        void onTeacherJoinGroup(BaseEntity<Map<String, String>> response, String token, int show);

        void onJoinGroup(BaseEntity<JoinGroupBean> response, String token);

        void onQueryGroupInfo(BaseEntity<GroupInfoBean> response, String token);

        void onQueryClassLeadersList(BaseEntity<GroupLeaderListBean> response, String token);

        void onExitGroup(BaseEntity<ExitGroupBean> response, String token);

        void onDestroyGroup(BaseEntity<DestoryGroupBean> response, String token);

        /**
         * Yes/no checks come back as Map<String, Boolean> payloads whose keys are not defined in
         * this contract.
         */
        void onIsRegisterRongYun(BaseEntity<Map<String, Boolean>> response, String token);

        void onIsCreateGroup(BaseEntity<Map<String, Boolean>> response, String token);

        void onUpdateGroupRule(BaseEntity<Object> response, String token);

        void onUpdateGroupInfo(BaseEntity<UpdateGroupBean> response, String token);

        void onTransferGroupOwner(BaseEntity<Object> response, String token);

        void onCancelGroupManage(BaseEntity<Object> response, String token);

        void onSetGroupManage(BaseEntity<Object> response, String token);

        void onSetMuted(BaseEntity<MutedBean> response, String token);

        void onQueryMemberRole(BaseEntity<MemberRoleBen> response, String token);

        void onGetApply(BaseEntity<ApplyCountBean> response, String token);

        /**
         * These results come back as Map<String, Integer>, with keys not defined in this contract.
         */
        void onGetClassByGroupId(BaseEntity<Map<String, Integer>> response, String token);

        void onGetRandomNum(BaseEntity<RollCallMax> response, String token);

        void onGetRandomGroupNum(BaseEntity<RollCallGroupMax> response, String token);

        void onSendmodulemsg(BaseEntity<Map<String, Integer>> response, String token);

        void onDeleteJoinGroup(BaseEntity<DeleteJoinGroupBean> response, String token);

        void onGetGroupApplyList(BaseEntity<GroupApplyListBean> response, String token);

        void onAgreeJoinGroup(BaseEntity<AgreeJoinGroupBean> response, String token);

        void onDynamicmodules(BaseEntity<ClassModule> response, String token);

        void onGetModuleList(BaseEntity<GroupModuleListBean> response, String token);

        void onArticleShare(BaseEntity<Object> response, String token);
    }

    /**
     * Each operation takes an AbstractChatContract argument, placed last in most signatures but
     * second in queryGroupList, queryGroupList2, queryCourseGroupList, teacherJoinGroup and
     * queryMemberRole, and third in queryGroupList3, so implementations must match positions
     * exactly.
     */
    interface IModel {

        void requestVisitorToken(AbstractChatContract presenter);

        void requestRcUserToken(String uid, boolean show, AbstractChatContract presenter);

        void createGroup(String uid, String groupName, AbstractChatContract presenter);

        /**
         * Apart from the inserted presenter argument, the order matches IPresenter.queryGroupList:
         * groupType, then labId.
         */
        void queryGroupList(String uid, AbstractChatContract presenter, String groupType, String labId);

        void queryGroupList2(String uid, AbstractChatContract presenter, String groupType);

        /**
         * Here groupType comes before labId, while IPresenter.queryGroupList3 takes rcLabId before
         * rcGroupType, so values must be passed by meaning, not by position.
         */
        void queryGroupList3(String uid,String classId, AbstractChatContract presenter,String groupType,String labId,String status,String branchClassId);

        /**
         * The last argument is named courseId here but classId in IPresenter.queryCourseGroupList.
         */
        void queryCourseGroupList(String uid, AbstractChatContract presenter,String labId, String courseId);

        void queryRollCallDetail(String rollCallId, AbstractChatContract presenter);

        /**
         * classId is a boolean both here and in IPresenter.startRollcall, and the leading String
         * names differ (rollCallId, groupId, labId here versus uid, packageId, rollCallId there),
         * so the mapping between them is set by the presenter implementation, not by this
         * contract.
         */
        void startRollcall(String rollCallId, String groupId, String labId, boolean classId, String code, AbstractChatContract abstractChatPresenter);

        /**
         * The group roll-call operations have no callback of their own in IView.
         */
        void queryRollCallGroupDetail(String rollCallId, AbstractChatContract abstractChatPresenter);

        void startRollcallGroup(String rollCallId, String groupId, String classId, String code, AbstractChatContract abstractChatPresenter);

        void getMuted(String rollCallId, String packageId, String companyId, AbstractChatContract abstractChatPresenter);

        void queryUsersInfo(String token, AbstractChatContract abstractChatPresenter);

        void articleShare(String content, String packageId, String companyId, String groupId, String userId, Long pkId, AbstractChatContract abstractChatPresenter);

        void queryGroupUserInfo(String token, AbstractChatContract abstractChatPresenter);

        void teacherJoinGroup(String token, AbstractChatContract abstractChatPresenter, String companyId, String userId, String areaId, int show);

        void joinGroup(String token, String userId, AbstractChatContract abstractChatPresenter);

        void queryGroupInfo(String token, AbstractChatContract abstractChatPresenter);

        void queryClassLeadersList(String token, AbstractChatContract abstractChatPresenter);

        void exitGroup(String token, String userId, String code, AbstractChatContract abstractChatPresenter);

        void destroyGroup(String token, String userId, AbstractChatContract abstractChatPresenter);

        void isRegisterRongYun(String token, AbstractChatContract abstractChatPresenter);

        void isCreateGroup(String token, AbstractChatContract abstractChatPresenter);

        void updateGroupRule(String token, String userId, String msg, AbstractChatContract abstractChatPresenter);

        void updateGroupInfo(String token, String userId, String msg, AbstractChatContract abstractChatPresenter);

        void transferGroupOwner(String token, String userId, String msg, AbstractChatContract abstractChatPresenter);

        void cancelGroupManage(String token, String userId, String msg, AbstractChatContract abstractChatPresenter);

        void setGroupManage(String token, String userId, String msg, AbstractChatContract abstractChatPresenter);

        void setMuted(String token, String userId, String msg, String code, AbstractChatContract abstractChatPresenter);

        /**
         * Takes token and token1 around the presenter argument, where IPresenter.queryMemberRole
         * takes token and userId.
         */
        void queryMemberRole(String token, AbstractChatContract abstractChatPresenter, String token1);

        void getApply(String token, AbstractChatContract abstractChatPresenter);

        void getClassByGroupId(String token, String userId, AbstractChatContract abstractChatPresenter);

        void getRandomNum(String token, String userId, String num, AbstractChatContract abstractChatPresenter);

        void getRandomGroupNum(String token, String userId, String num, AbstractChatContract abstractChatPresenter);

        /**
         * num comes before classId here, the reverse of IPresenter.getClassroomRandomGroupNum;
         * neither this method nor startClassroomRollcallGroup has a dedicated IView callback.
         */
        void getClassroomRandomGroupNum(String token, String userId, String num, String classId, AbstractChatContract abstractChatPresenter);

        void startClassroomRollcallGroup(String token, String userId, String num, String code, String abracode, AbstractChatContract abstractChatPresenter);

        void sendmodulemsg(String token, String userId, String num, AbstractChatContract abstractChatPresenter);

        void deleteJoinGroup(String token, String userId, String num, AbstractChatContract abstractChatPresenter);

        void getGroupApplyList(String token, String userId, AbstractChatContract abstractChatPresenter);

        void agreeJoinGroup(String token, String userId, String num, AbstractChatContract abstractChatPresenter);
        void getModuleList(String token, String userId, String num, AbstractChatContract abstractChatPresenter);

        void dynamicmodules(String token, String userId, AbstractChatContract abstractChatPresenter);

        void destroy();
    }

    /**
     * Requests a view can issue; the parameters largely mirror IModel without the
     * AbstractChatContract argument, though several are renamed or reordered as noted on IModel.
     */
    interface IPresenter {

        void requestVisitorToken();

        void requestRcUserToken(String uid, boolean show);

        void createGroup(String uid, String groupName);

        void queryGroupList(String uid, String groupType, String labId);

        void queryGroupList2(String uid, String groupType);

        void queryGroupList3(String uid,String classId,String rcLabId,String rcGroupType,String rcStatus,String rcBranchClassId);

        void queryCourseGroupList(String uid, String labId, String classId);

        void queryRollCallDetail(String rollCallId);

        void startRollcall(String uid, String packageId, String rollCallId, boolean classId, String code);

        void queryRollCallGroupDetail(String uid);

        void startRollcallGroup(String packageId, String rollCallId, String classId, String code);

        void getMuted(String rollCallId, String packageId, String companyId);

        void queryUsersInfo(String s);

        void articleShare(String content, String packageId, String companyId, String groupId, String userId, Long pkId);

        void queryGroupUserInfo(String rollCallId);

        void teacherJoinGroup(String groupId, String companyId, String userId, String areaId, int show);

        /**
         * Takes userId then groupId, whereas IModel.joinGroup takes token then userId.
         */
        void joinGroup(String userId, String groupId);

        void queryGroupInfo(String groupId);

        void queryClassLeadersList(String groupId);

        void exitGroup(String groupId, String userId, String type);

        void destroyGroup(String groupId, String userId);

        void isRegisterRongYun(String oppositeUserId);

        void isCreateGroup(String token);

        void updateGroupRule(String token, String userId, String msg);

        void updateGroupInfo(String token, String userId, String msg);

        void transferGroupOwner(String token, String userId, String msg);

        void cancelGroupManage(String token, String userId, String msg);

        void setGroupManage(String token, String userId, String msg);

        void setMuted(String token, String userId, String msg, String code);

        void queryMemberRole(String token, String userId);

        void getApply(String token);

        void getClassByGroupId(String token, String userId);

        void getRandomNum(String token, String userId, String num);

        void getRandomGroupNum(String token, String userId, String num);

        void getClassroomRandomGroupNum(String token, String userId, String classId, String num);

        void startClassroomRollcallGroup(String token, String userId, String num, String code, String abracode);

        void sendmodulemsg(String token, String userId, String code);

        void deleteJoinGroup(String token, String userId, String code);

        void getGroupApplyList(String token, String userId);

        void agreeJoinGroup(String token, String userId, String code);

        void getModuleList(String token, String userId, String code);

        void dynamicmodules(String token, String userId);

        /**
         * Teardown entry point that mirrors IModel.destroy.
         */
        void destroy();
    }
}
