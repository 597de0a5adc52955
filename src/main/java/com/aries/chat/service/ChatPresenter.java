/*
 * Presenter for chat, group and classroom features that sends requests along two paths. Calls
 * declared by ChatContract.IPresenter go to a ChatContract.IModel obtained from
 * ChatModel.getInstance. Each such call passes an anonymous AbstractChatContract that overrides
 * only the callback matching that request, and that callback forwards the response to the attached
 * view unless destroy has cleared it. The other public methods bypass model and view. They build a
 * call on the inherited mApiService and hand it, with a caller-supplied listener, to the inherited
 * execute or executeObservable. Results on this second path come back only through that listener.
 */
package com.aries.chat.service;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aries.chat.model.ClassModule;
import com.aries.chat.model.ClassPluginsList;
import com.aries.chat.model.ClassroomDetail;
import com.aries.chat.model.ClassroomTools;
import com.aries.chat.model.MemberRoleBen;
import com.aries.chat.model.OptionVotersBean;
import com.aries.chat.model.QuestionnareBeanWrapper;
import com.aries.chat.model.RollCallBean;
import com.aries.chat.model.RollCallGroupMax;
import com.aries.chat.model.RollCallMax;
import com.aries.chat.model.ScoreBoardInfoData;
import com.aries.chat.model.SquadListData;
import com.aries.chat.model.SucessBean;
import com.aries.chat.model.TeamworkDetailsBean;
import com.aries.chat.model.UnVotersBean;
import com.aries.chat.model.VotesDetailsBean;
import com.aries.chat.service.bean.ClassroomMediaInfo;
import com.aries.chat.service.bean.RcUserToken;
import com.aries.common.bean.AgreeJoinGroupBean;
import com.aries.common.bean.ApplyCountBean;
import com.aries.common.bean.CreateGroupBean;
import com.aries.common.bean.DeleteJoinGroupBean;
import com.aries.common.bean.DestoryGroupBean;
import com.aries.common.bean.ExitGroupBean;
import com.aries.common.bean.GroupApplyListBean;
import com.aries.common.bean.GroupClassListBean;
import com.aries.common.bean.GroupInfoBean;
import com.aries.common.bean.GroupLeaderListBean;
import com.aries.common.bean.GroupListBean;
import com.aries.common.bean.GroupModuleListBean;
import com.aries.common.bean.JoinGroupBean;
import com.aries.common.bean.MutedBean;
import com.aries.common.bean.MutedStateBean;
import com.aries.common.bean.UpdateGroupBean;
import com.aries.common.bean.UserListBean;
import com.aries.common.bean.recommd.CoachSectionNameList;
import com.aries.common.manager.UserManager;
import com.aries.common.service.BaseLifecyclePresenter;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ViewUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;
import java.util.TreeMap;

public class ChatPresenter extends BaseLifecyclePresenter<ChatApi> implements ChatContract.IPresenter {

    /**
     * Request layer behind every contract method. Only the view constructor assigns it; the owner
     * constructors leave it null, so the contract methods need an instance created with a view.
     */
    private ChatContract.IModel model;
    /**
     * Receiver of every forwarded contract response. Each callback checks it for null because
     * destroy clears it while a request may still be outstanding, so a late response is dropped
     * instead of reaching a view that is gone.
     */
    private ChatContract.IView mView;

    /**
     * Gives the base class a null activity, so this instance gets no FragmentActivity owner
     * through the base constructor. It is the only constructor that sets both the view and the
     * model.
     */
    public ChatPresenter(ChatContract.IView view) {
        super((FragmentActivity) null);
        this.mView = view;
        model = ChatModel.getInstance();
    }

    /**
     * Ties the base presenter to an activity owner but sets neither model nor mView. Instances
     * built this way can use the listener-taking methods such as getClassGroupList_V2, but not the
     * contract methods that call model.
     */
    public ChatPresenter(FragmentActivity owner) {
        super(owner);
    }

    /**
     * Same as the activity constructor but with a fragment owner; model and mView stay null here
     * too.
     */
    public ChatPresenter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Clears the view first so any callback arriving afterwards skips delivery, then lets the
     * model release its state. The null check on model lets this run on instances from the owner
     * constructors, where model was never set.
     */
    @Override
    public void destroy() {
        mView = null;
        if (model != null) model.destroy();
    }

    /**
     * Supplies ChatApi as the service type, matching the base class's type argument. mApiService
     * in the direct request methods below is used as that type.
     */
    @Override
    protected Class<ChatApi> createApi() {
        return ChatApi.class;
    }

    /**
     * Pattern shared by all the contract methods below: the model runs the request and calls back
     * the one overridden method of a fresh AbstractChatContract. That method passes the data, plus
     * the uid and isNew values the model hands back, on to the view.
     */
    @Override
    public void requestRcUserToken(String uid, boolean isNew) {
        model.requestRcUserToken(uid, isNew, new AbstractChatContract() {
            @Override
            public void onRequestToken(BaseEntity<RcUserToken> data, String uid, boolean isNew) {
                if (mView != null) mView.onRequestToken(data, uid, isNew);
            }
        });
    }

    @Override
    public void requestVisitorToken() {
        // No uid is sent with this request, yet the callback still receives a uid from the model
        // and forwards it to the view unchanged.
        model.requestVisitorToken(new AbstractChatContract() {
            @Override
            public void onRequestVisitorToken(BaseEntity<RcUserToken> data, String uid) {
                if (mView != null) mView.onRequestVisitorToken(data, uid);
            }
        });
    }


    @Override
    public void createGroup(String uid, String groupName) {
        model.createGroup(uid, groupName, new AbstractChatContract() {
            @Override
            public void onCreateGroup(BaseEntity<CreateGroupBean> data, String uid) {
                if (mView != null) mView.onCreateGroup(data, uid);
            }
        });
    }

    @Override
    public void destroyGroup(String uid, String groupId) {
        model.destroyGroup(uid, groupId, new AbstractChatContract() {
            @Override
            public void onDestroyGroup(BaseEntity<DestoryGroupBean> data, String uid) {
                if (mView != null) mView.onDestroyGroup(data, uid);
            }
        });
    }

    @Override
    public void joinGroup(String uid, String groupId) {
        model.joinGroup(uid, groupId, new AbstractChatContract() {
            @Override
            public void onJoinGroup(BaseEntity<JoinGroupBean> data, String uid) {
                if (mView != null) mView.onJoinGroup(data, uid);
            }
        });
    }

    @Override
    public void exitGroup(String uid, String groupId, String messageType) {
        model.exitGroup(uid, groupId, messageType, new AbstractChatContract() {
            @Override
            public void onExitGroup(BaseEntity<ExitGroupBean> data, String uid) {
                if (mView != null) mView.onExitGroup(data, uid);
            }
        });
    }

    @Override
    public void queryGroupInfo(String groupId) {
        model.queryGroupInfo(groupId, new AbstractChatContract() {
            @Override
            public void onQueryGroupInfo(BaseEntity<GroupInfoBean> data, String uid) {
                if (mView != null) mView.onQueryGroupInfo(data, uid);
            }
        });
    }

    @Override
    public void updateGroupInfo(String uid, String groupId, String groupName) {
        model.updateGroupInfo(uid, groupId, groupName, new AbstractChatContract() {
            @Override
            public void onUpdateGroupInfo(BaseEntity<UpdateGroupBean> data, String uid) {
                if (mView != null) mView.onUpdateGroupInfo(data, uid);
            }
        });
    }

    /**
     * The model takes the callback object before courseType and courseId, so those two follow it
     * in that order rather than coming last.
     */
    @Override
    public void queryGroupList(String uid, String courseType, String courseId) {
        model.queryGroupList(uid, new AbstractChatContract() {
            @Override
            public void onQueryGroupList(BaseEntity<GroupListBean> data, String uid) {
                if (mView != null) mView.onQueryGroupList(data, uid);
            }
        }, courseType, courseId);
    }

    /**
     * The trailing arguments here are courseId then courseType, the reverse of queryGroupList,
     * matching this method's own parameter order.
     */
    @Override
    public void queryCourseGroupList(String uid, String courseId, String courseType) {
        model.queryCourseGroupList(uid, new AbstractChatContract() {
            @Override
            public void onQueryCourseGroupList(BaseEntity<GroupListBean> data, String uid) {
                if (mView != null) mView.onQueryCourseGroupList(data, uid);
            }
        }, courseId, courseType);
    }

    /**
     * isTeacher goes to the model and comes back in the callback, so the view receives it
     * alongside the result map from this request.
     */
    @Override
    public void teacherJoinGroup(String uid, String courseId, String courseType, String url, int isTeacher) {
        model.teacherJoinGroup(uid, new AbstractChatContract() {
            @Override
            public void onTeacherJoinGroup(BaseEntity<Map<String, String>> data, String uid, int isTeacher) {
                if (mView != null) mView.onTeacherJoinGroup(data, uid, isTeacher);
            }
        }, courseId, courseType, url, isTeacher);
    }

    /**
     * groupId is passed after the callback object, following the model's parameter order for this
     * request.
     */
    @Override
    public void queryMemberRole(String uid, String groupId) {
        model.queryMemberRole(uid, new AbstractChatContract() {
            @Override
            public void onQueryMemberRole(BaseEntity<MemberRoleBen> data, String uid) {
                if (mView != null) mView.onQueryMemberRole(data, uid);
            }
        }, groupId);
    }

    @Override
    public void updateGroupRule(String uid, String groupId, String rule) {
        model.updateGroupRule(uid, groupId, rule, new AbstractChatContract() {
            @Override
            public void onUpdateGroupRule(BaseEntity<Object> data, String uid) {
                // The base AbstractChatContract implementation runs before the view is told. Only
                // updateGroupRule, setGroupManage, cancelGroupManage, transferGroupOwner and
                // getClassByGroupId call super in this order.
                super.onUpdateGroupRule(data, uid);
                if (mView != null) mView.onUpdateGroupRule(data, uid);
            }
        });
    }

    @Override
    public void setGroupManage(String uid, String groupId, String isManager) {
        model.setGroupManage(uid, groupId, isManager, new AbstractChatContract() {
            @Override
            public void onSetGroupManage(BaseEntity<Object> data, String uid) {
                // Base implementation first, then the view, as in updateGroupRule.
                super.onSetGroupManage(data, uid);
                if (mView != null) mView.onSetGroupManage(data, uid);
            }
        });
    }

    @Override
    public void cancelGroupManage(String uid, String groupId, String isManager) {
        model.cancelGroupManage(uid, groupId, isManager, new AbstractChatContract() {
            @Override
            public void onCancelGroupManage(BaseEntity<Object> data, String uid) {
                // Base implementation first, then the view, as in updateGroupRule.
                super.onCancelGroupManage(data, uid);
                if (mView != null) mView.onCancelGroupManage(data, uid);
            }
        });
    }

    @Override
    public void transferGroupOwner(String uid, String groupId, String uidGive) {
        model.transferGroupOwner(uid, groupId, uidGive, new AbstractChatContract() {
            @Override
            public void onTransferGroupOwner(BaseEntity<Object> data, String uid) {
                // Base implementation first, then the view, as in updateGroupRule.
                super.onTransferGroupOwner(data, uid);
                if (mView != null) mView.onTransferGroupOwner(data, uid);
            }
        });
    }

    /**
     * groupId is a Long here, unlike the String group ids elsewhere in this presenter; it is
     * passed to the model as given.
     */
    @Override
    public void articleShare(String title, String describe, String img, String h5Url, String uid, Long groupId) {
        model.articleShare(title, describe, img, h5Url, uid, groupId, new AbstractChatContract() {
            @Override
            public void onArticleShare(BaseEntity<Object> data, String uid) {
                if (mView != null) mView.onArticleShare(data, uid);
            }
        });
    }

    @Override
    public void queryGroupList2(String uid, String groupId) {
        model.queryGroupList2(uid, new AbstractChatContract() {
            @Override
            public void onQueryGroupList2(BaseEntity<GroupListBean> data, String uid) {
                if (mView != null) mView.onQueryGroupList2(data, uid);
            }
        }, groupId);
    }

    /**
     * url comes before the callback object and groupId, status, classId and page follow it, in
     * that order, matching the model's signature.
     */
    @Override
    public void queryGroupList3(String uid, String url, String groupId, String status, String classId, String page) {
        model.queryGroupList3(uid, url, new AbstractChatContract() {
            @Override
            public void onQueryGroupList3(BaseEntity<GroupListBean> data, String uid) {
                if (mView != null) mView.onQueryGroupList3(data, uid);
            }
        }, groupId, status, classId, page);
    }

    @Override
    public void queryGroupUserInfo(String groupId) {

    }

    @Override
    public void queryClassLeadersList(String groupId) {
        model.queryClassLeadersList(groupId, new AbstractChatContract() {
            @Override
            public void onQueryClassLeadersList(BaseEntity<GroupLeaderListBean> data, String uid) {
                if (mView != null) mView.onQueryClassLeadersList(data, uid);
            }
        });
    }

    @Override
    public void getGroupApplyList(String uid, String groupId) {
        model.getGroupApplyList(uid, groupId, new AbstractChatContract() {
            @Override
            public void onGetGroupApplyList(BaseEntity<GroupApplyListBean> data, String uid) {
                if (mView != null) mView.onGetGroupApplyList(data, uid);
            }
        });
    }

    @Override
    public void agreeJoinGroup(String uid, String applyId, String status) {
        model.agreeJoinGroup(uid, applyId, status, new AbstractChatContract() {
            @Override
            public void onAgreeJoinGroup(BaseEntity<AgreeJoinGroupBean> data, String uid) {
                if (mView != null) mView.onAgreeJoinGroup(data, uid);
            }
        });
    }

    @Override
    public void deleteJoinGroup(String uid, String applyId, String status) {
        model.deleteJoinGroup(uid, applyId, status, new AbstractChatContract() {
            @Override
            public void onDeleteJoinGroup(BaseEntity<DeleteJoinGroupBean> data, String uid) {
                if (mView != null) mView.onDeleteJoinGroup(data, uid);
            }
        });
    }

    @Override
    public void queryUsersInfo(String uids) {
        model.queryUsersInfo(uids, new AbstractChatContract() {
            @Override
            public void onQueryUsersInfo(BaseEntity<UserListBean> data, String uid) {
                if (mView != null) mView.onQueryUsersInfo(data, uid);
            }
        });
    }

    @Override
    public void setMuted(String uid, String muteTime, String groupId, String userId) {
        model.setMuted(uid, muteTime, groupId, userId, new AbstractChatContract() {
            // The callback's second argument is named muteTime and is passed to the view in the
            // same position, whatever value the model supplies there.
            @Override
            public void onSetMuted(BaseEntity<MutedBean> data, String muteTime) {
                if (mView != null) mView.onSetMuted(data, muteTime);
            }
        });
    }

    @Override
    public void getMuted(String uid, String groupId, String userId) {
        model.getMuted(uid, groupId, userId, new AbstractChatContract() {
            @Override
            public void onGetMuted(BaseEntity<MutedStateBean> data, String muteTime) {
                if (mView != null) mView.onGetMuted(data, muteTime);
            }
        });
    }

    @Override
    public void getApply(String uid) {
        model.getApply(uid, new AbstractChatContract() {
            @Override
            public void onGetApply(BaseEntity<ApplyCountBean> data, String muteTime) {
                if (mView != null) mView.onGetApply(data, muteTime);
            }
        });
    }

    @Override
    public void getModuleList(String uid, String groupId, String platform) {
        model.getModuleList(uid, groupId, platform, new AbstractChatContract() {
            // The second callback argument, named isManager, is forwarded in the same position;
            // the request's platform value is not echoed back by this code.
            @Override
            public void onGetModuleList(BaseEntity<GroupModuleListBean> data, String isManager) {
                if (mView != null) mView.onGetModuleList(data, isManager);
            }
        });
    }

    @Override
    public void startRollcall(String uid, String groupId, String rcType, boolean isClassGroup, String classId) {
        // isClassGroup and classId go to the model together with the roll call type; the classId
        // seen in the callback is whatever the model passes back.
        model.startRollcall(uid, groupId, rcType, isClassGroup, classId, new AbstractChatContract() {
            @Override
            public void onStartRollcall(BaseEntity<RollCallBean> data, String classId) {
                if (mView != null) mView.onStartRollcall(data, classId);
            }
        });
    }

    @Override
    public void startRollcallGroup(String uid, String groupId, String rcType, String classId) {
        model.startRollcallGroup(uid, groupId, rcType, classId, new AbstractChatContract() {
            // Reports through onStartRollcall, the same callback as startRollcall. The view
            // therefore cannot tell a group roll call from a single one by callback alone, only
            // from the data.
            @Override
            public void onStartRollcall(BaseEntity<RollCallBean> data, String classId) {
                if (mView != null) mView.onStartRollcall(data, classId);
            }
        });
    }

    @Override
    public void startClassroomRollcallGroup(String uid, String groupId, String rcType, String classId, String classRoomId) {
        model.startClassroomRollcallGroup(uid, groupId, rcType, classId, classRoomId, new AbstractChatContract() {
            // Also reports through onStartRollcall, so single, group and classroom group roll
            // calls all reach the view through one method.
            @Override
            public void onStartRollcall(BaseEntity<RollCallBean> data, String classId) {
                if (mView != null) mView.onStartRollcall(data, classId);
            }
        });
    }

    @Override
    public void getClassroomRandomGroupNum(String uid, String groupId, String id, String classroomId) {
        model.getClassroomRandomGroupNum(uid, groupId, id, classroomId, new AbstractChatContract() {
            // Shares onGetRandomGroupNum with getRandomGroupNum, so the classroom and plain
            // variants arrive at the view through one callback.
            @Override
            public void onGetRandomGroupNum(BaseEntity<RollCallGroupMax> data, String classId) {
                if (mView != null) mView.onGetRandomGroupNum(data, classId);
            }
        });
    }

    @Override
    public void getRandomNum(String uid, String groupId, String classId) {
        model.getRandomNum(uid, groupId, classId, new AbstractChatContract() {
            @Override
            public void onGetRandomNum(BaseEntity<RollCallMax> data, String classId) {
                if (mView != null) mView.onGetRandomNum(data, classId);
            }
        });
    }

    @Override
    public void getRandomGroupNum(String uid, String groupId, String classId) {
        model.getRandomGroupNum(uid, groupId, classId, new AbstractChatContract() {
            @Override
            public void onGetRandomGroupNum(BaseEntity<RollCallGroupMax> data, String classId) {
                if (mView != null) mView.onGetRandomGroupNum(data, classId);
            }
        });
    }

    @Override
    public void queryRollCallDetail(String rollCallId) {
        model.queryRollCallDetail(rollCallId, new AbstractChatContract() {
            @Override
            public void onQueryRollCallDetail(BaseEntity<RollCallBean> data, String classId) {
                if (mView != null) mView.onQueryRollCallDetail(data, classId);
            }
        });
    }

    @Override
    public void queryRollCallGroupDetail(String rollCallId) {
        model.queryRollCallGroupDetail(rollCallId, new AbstractChatContract() {
            // The group detail request reports through onQueryRollCallDetail, the same callback as
            // queryRollCallDetail.
            @Override
            public void onQueryRollCallDetail(BaseEntity<RollCallBean> data, String classId) {
                if (mView != null) mView.onQueryRollCallDetail(data, classId);
            }
        });
    }

    @Override
    public void isCreateGroup(String uid) {
        model.isCreateGroup(uid, new AbstractChatContract() {
            @Override
            public void onIsCreateGroup(BaseEntity<Map<String, Boolean>> data, String classId) {
                if (mView != null) mView.onIsCreateGroup(data, classId);
            }
        });
    }

    @Override
    public void isRegisterRongYun(String uid) {
        model.isRegisterRongYun(uid, new AbstractChatContract() {
            @Override
            public void onIsRegisterRongYun(BaseEntity<Map<String, Boolean>> data, String classId) {
                if (mView != null) mView.onIsRegisterRongYun(data, classId);
            }
        });
    }

    @Override
    public void dynamicmodules(String uid, String groupId) {
        model.dynamicmodules(uid, groupId, new AbstractChatContract() {
            @Override
            public void onDynamicmodules(BaseEntity<ClassModule> data, String classId) {
                if (mView != null) mView.onDynamicmodules(data, classId);
            }
        });
    }

    @Override
    public void getClassByGroupId(String uid, String groupId) {
        model.getClassByGroupId(uid, groupId, new AbstractChatContract() {
            @Override
            public void onGetClassByGroupId(BaseEntity<Map<String, Integer>> data, String classId) {
                // Base implementation runs before the view is told, as in updateGroupRule.
                super.onGetClassByGroupId(data, classId);
                if (mView != null) mView.onGetClassByGroupId(data, classId);
            }
        });
    }

    @Override
    public void sendmodulemsg(String uid, String groupId, String moduleId) {
        model.sendmodulemsg(uid, groupId, moduleId, new AbstractChatContract() {
            @Override
            public void onSendmodulemsg(BaseEntity<Map<String, Integer>> data, String classId) {
                if (mView != null) mView.onSendmodulemsg(data, classId);
            }
        });
    }

    /**
     * Direct path: execute, inherited from the base presenter, receives the listener and the
     * ChatApi call. model and mView are never touched, so this works on instances from any
     * constructor.
     */
    public void getClassGroupList_V2(String classroomId, OnResultListener<GroupClassListBean> listener){
        execute(listener,mApiService.getClassGroupList_V2(classroomId));
    }

    public void getMyClassGroupList(String uid, String classId, OnResultListener<GroupClassListBean> listener){
        execute(listener,mApiService.getMyClassGroupList(uid,classId));
    }

    public void classToolsRecord(String uid,String groupId,String classId,String squadId,String classRoomId,int isTeacher,int pageNumber,int pageSize,OnResultListener<ClassroomTools> listener){
        // pageSize is passed before pageNumber, and both become strings by concatenation with an
        // empty string. For example, pageNumber 2 and pageSize 20 go out as "20" then "2". The
        // last two arguments are fixed string constants passed as they stand.
        execute(listener,mApiService.classToolsRecord(uid,groupId,classId,squadId,classRoomId,isTeacher,""+pageSize,""+pageNumber,"20210125",""));
    }

    public void listClassTools(String uid, String groupId, String classRoomId, String classId, OnResultListener<ClassPluginsList> listener) {
        // The final argument is a fixed string constant sent with every call.
        execute(listener, mApiService.listClassTools(uid,groupId, classRoomId, classId,"20241114"));
    }

    /**
     * uid, classroomId and teamId go to the API call in that order; the result reaches only the
     * given listener.
     */
    public void getScoreBoardInfo(String uid, String classroomId, String teamId,OnResultListener<ScoreBoardInfoData> listener) {
        execute(listener, mApiService.getScoreBoardInfo(uid, classroomId, teamId));
    }

    /**
     * The caller builds the whole parameter map, and it is passed to the API call as is. Being a
     * TreeMap, its keys iterate in sorted order. The next four vote methods follow the same
     * pattern.
     */
    public void requestDoVote(TreeMap<String, String> map, OnResultListener<SucessBean> listener) {
        execute(listener, mApiService.requestDoVote(map));
    }

    public void requestOptionVoters(TreeMap<String, String> map, OnResultListener<OptionVotersBean> listener) {
        execute(listener, mApiService.requestOptionVoters(map));
    }

    public void requestVoteDetails(TreeMap<String, String> map, OnResultListener<VotesDetailsBean> listener) {
        execute(listener, mApiService.requestVoteDetails(map));
    }

    public void deleteVote(TreeMap<String, String> map, OnResultListener<SucessBean> listener) {
        execute(listener, mApiService.deleteVote(map));
    }

    public void requestUnvoters(TreeMap<String, String> map, OnResultListener<UnVotersBean> listener) {
        execute(listener, mApiService.requestUnvoters(map));
    }

    public void queryRollCallDetail1(String rollcallId,OnResultListener<RollCallBean> listener) {
        // Calls mApiService.queryRollCallDetail directly and delivers to the listener, not through
        // the model and view as queryRollCallDetail does.
        execute(listener, mApiService.queryRollCallDetail(rollcallId));
    }

    public void queryRollCallGroupDetail1(String rollcallId,OnResultListener<RollCallBean> listener){
        // An empty string fills the endpoint's second argument on every call.
        execute(listener, mApiService.queryRollCallGroupDetail(rollcallId,""));
    }
    public void queryTeamworkDetail(String classroomId, String groupId, String omsClassroomId, String businessId, boolean isFromInteraction, OnResultListener<TeamworkDetailsBean> listener) {
        // uid is taken from UserManager at call time rather than from the caller.
        // isFromInteraction is a boolean here, unlike the String form in
        // queryQuestionnareCardDetail.
        execute(listener, mApiService.queryTeamworkDetail(UserManager.getInstance().getUid(), classroomId, groupId, omsClassroomId, businessId, isFromInteraction));
    }

    public void queryQuestionnareCardDetail(String classroomId, String groupId, String omsClassroomId, String businessId,
                                            String isFromInteraction, OnResultListener<QuestionnareBeanWrapper> listener) {
        // Same argument order as queryTeamworkDetail, with uid from UserManager, but
        // isFromInteraction arrives and is sent as a String.
        execute(listener, mApiService.queryQuestionnareCardDetail(UserManager.getInstance().getUid(),classroomId, groupId, omsClassroomId, businessId, isFromInteraction));
    }

    public void queryClassroomSquadId(String omsClassroomId, OnResultListener<SquadListData> listener) {
        // Only omsClassroomId comes from the caller; uid is read from UserManager.
        execute(listener, mApiService.queryClassroomSquadId(UserManager.getInstance().getUid(), omsClassroomId));
    }

    public void classRoomDetail(String uid, String classroomId, OnResultListener<ClassroomDetail> listener) {
        // Unlike the neighbouring methods, uid is a caller argument here, not read from
        // UserManager.
        execute(listener, mApiService.classRoomDetail(uid,classroomId));
    }

    public void getClassroomTabList(String groupId, int type, OnResultListener<CoachSectionNameList> listener) {
        // groupId and the integer type go straight to the endpoint; the result reaches only the
        // given listener.
        execute(listener, mApiService.getClassroomTabList(groupId, type));
    }

    /**
     * 用户是否能加入该班级的小组
     **/
    public void userJoinGroup(int isStudent, int groupId, OnResult3Listener<Object> listener) {
        // Uses executeObservable with an OnResult3Listener instead of execute. The current uid
        // comes from UserManager, and isStudent and groupId are sent as ints.
        executeObservable(listener, mApiService.userJoinGroup(UserManager.getInstance().getUid(), isStudent, groupId));
    }

    public void getClassRoomMaterials(String classRoomId, String teamId, OnResultListener<ClassroomMediaInfo> listener) {
        // uid comes from UserManager; classRoomId and teamId are passed through in that order.
        execute(listener,mApiService.getClassRoomMaterials(UserManager.getInstance().getUid(),classRoomId,teamId));
    }

    public void queryRecentlyBusinessId(int classRoomId, int groupId, int type, boolean isLoad, OnResult3Listener<Map<String, Integer>> listener){
        // isLoad is not sent to the server; it goes to executeObservable as an extra argument
        // after the call. classRoomId and groupId are ints here, unlike the String ids of most
        // other methods.
        executeObservable(listener,mApiService.queryRecentlyBusinessId(UserManager.getInstance().getUid(),classRoomId,groupId,type),isLoad);
    }

    public void studentJoinGroup(String channelId, OnResultListener<Map<String,String>> listener){
        // The UserManager uid is passed through ViewUtils.getContent before it is sent with
        // channelId.
        execute(listener,mApiService.studentJoinGroup(ViewUtils.getContent(UserManager.getInstance().getUid()), channelId));
    }

    /**
     * Overload of the three-argument contract sendmodulemsg. It calls mApiService itself with a
     * map rather than going through the model.
     */
    public void sendmodulemsg(String classId, String groupId){
        // A TreeMap, so the entries iterate in key order: groupId, moduleId, platform, uid.
        Map<String, String> map = new TreeMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("groupId", groupId);
        // The first parameter, named classId, is the value sent under the moduleId key.
        map.put("moduleId", classId);
        // platform is always sent as "1" from this overload, whereas the contract methods that
        // take a platform let the caller choose it.
        map.put("platform", "1");
        // A null listener is passed, so no caller is given the response, and nothing reaches mView
        // either.
        execute(null, mApiService.sendmodulemsg(map));
    }

}
