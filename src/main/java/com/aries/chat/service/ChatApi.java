/*
 * Declares the HTTP endpoints that the chat and classroom-tool features call, as a Retrofit
 * service interface: each method names a POST path relative to the configured base URL, and its
 * annotated parameters become the request. Most calls put their values in the query string through
 * @Query or @QueryMap, a few send a form body through @Field, and one uploads a multipart part.
 * Almost every method returns an RxJava Flowable of BaseEntity wrapping a typed payload;
 * queryRecentlyBusinessId and userJoinGroup return Observable, and the payload of uploadImage is
 * not wrapped. Several payload types match callbacks in AbstractChatContract, such as
 * GroupListBean and RollCallBean.
 */
package com.aries.chat.service;

import com.aries.chat.config.CreateQuickBean;
import com.aries.chat.model.BooleanSuccesBean;
import com.aries.chat.model.ClassModule;
import com.aries.chat.model.ClassPluginsList;
import com.aries.chat.model.ClassroomDetail;
import com.aries.chat.model.ClassroomTools;
import com.aries.chat.model.MemberRoleBen;
import com.aries.chat.model.OptionVotersBean;
import com.aries.chat.model.PreparePublishBean;
import com.aries.chat.model.QuestionnareBeanWrapper;
import com.aries.chat.model.RollCallBean;
import com.aries.chat.model.RollCallGroupMax;
import com.aries.chat.model.RollCallMax;
import com.aries.chat.model.ScoreBoardInfoData;
import com.aries.chat.model.SquadListData;
import com.aries.chat.model.SucessBean;
import com.aries.chat.model.TeamworkDetailsBean;
import com.aries.chat.model.UnVotersBean;
import com.aries.chat.model.UploadImage;
import com.aries.chat.model.VoteNumBean;
import com.aries.chat.model.VotesDetailsBean;
import com.aries.chat.model.VotesListBean;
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
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ChatApi {

    /**
     * 创建群聊
     */
    @POST("chat/createGroup")
    Flowable<BaseEntity<CreateGroupBean>> createGroup(@QueryMap Map<String, String> param);

    /**
     * 解散群聊（课堂）
     *
     * @param param
     * @return
     */
    @POST("chat/destroyGroup")
    Flowable<BaseEntity<DestoryGroupBean>> destoryGroup(@QueryMap Map<String, String> param);

    /**
     * 加入群聊
     */
    @POST("chat/joinGroup")
    Flowable<BaseEntity<JoinGroupBean>> joinGroup(@QueryMap Map<String, String> param);

    /**
     * Sends the whole map as query parameters, unlike studentJoinGroup, which takes uid and
     * classId as separate arguments; both answer with a String-to-String map. That payload type
     * equals the one AbstractChatContract.onTeacherJoinGroup receives.
     */
    @POST("chat/teacherJoinGroup")
    Flowable<BaseEntity<Map<String, String>>> teacherJoinGroup(@QueryMap Map<String, String> param);

    /**
     * 拉取群聊
     */
    @POST("chat/groupBasicInfo")
    Flowable<BaseEntity<GroupListBean>> queryGroupList(@QueryMap Map<String, String> param);

    /**
     * 群信息（groupInfo）
     */
    @POST("chat/getGroupInfo")
    Flowable<BaseEntity<GroupInfoBean>> getGroupInfo(@QueryMap Map<String, String> param);

    /**
     * Targets chat/getGroupListV2 and yields the same GroupListBean as queryGroupList and
     * queryGroupList3, so callers can route all three into one list model. The three differ only
     * in endpoint, and for queryGroupList3 the endpoint is a string supplied by the caller.
     */
    @POST("chat/getGroupListV2")
    Flowable<BaseEntity<GroupListBean>> queryGroupList2(@QueryMap Map<String, String> param);

    /**
     * 根据已加入的群聊列表批量获取群聊信息
     *
     * @return
     */
    @POST("{PATH}")
    Flowable<BaseEntity<GroupListBean>> queryGroupList3(@Path(value = "PATH", encoded = true) String id, @QueryMap Map<String, String> param);

    /**
     * 获取随机点名课堂详情
     *
     * @param rollCallId
     * @return
     */
    @POST("classTools/randomRollCall/queryRollCallDetail")
    Flowable<BaseEntity<RollCallBean>> queryRollCallDetail(@Query("rollCallId") String rollCallId);


    /**
     * 获取用户聊天列表
     */
    @POST("chat/getGroupListByRole")
    Flowable<BaseEntity<GroupListBean>> queryCourseGroupList(@QueryMap Map<String, String> param);

    /**
     * 移交群组管理员权限
     *
     * @param param
     * @return
     */
    @POST("chat/transferGroupOwner")
    Flowable<BaseEntity<Object>> transferGroupOwner(@QueryMap Map<String, String> param);

    /**
     * 设置次管理员
     *
     * @param param
     * @return
     */
    @POST("chat/setGroupManage")
    Flowable<BaseEntity<Object>> setGroupManage(@QueryMap Map<String, String> param);

    /**
     * 取消次管理员
     *
     * @param param
     * @return
     */
    @POST("chat/cancelGroupManage")
    Flowable<BaseEntity<Object>> cancelGroupManage(@QueryMap Map<String, String> param);

    /**
     * 获取群模块列表
     *
     * @param param
     * @return
     */
    @POST("chat/getGroupModule")
    Flowable<BaseEntity<GroupModuleListBean>> getModuleList(@QueryMap Map<String, String> param);

    /**
     * 设置禁言
     *
     * @param param
     * @return
     */
    @POST("chat/setMuted")
    Flowable<BaseEntity<MutedBean>> setMuted(@QueryMap Map<String, String> param);

    /**
     * 查询是否禁言
     *
     * @param param
     * @return
     */
    @POST("chat/getMuted")
    Flowable<BaseEntity<MutedStateBean>> getMuted(@QueryMap Map<String, String> param);

    /**
     * 更新群规
     *
     * @param param
     * @return
     */
    @POST("chat/updateGroupRule")
    Flowable<BaseEntity<Object>> updateGroupRule(@QueryMap Map<String, String> param);

    /**
     * 获取用户通知和申请总数
     *
     * @param param
     * @return
     */
    @POST("chat/getApply")
    Flowable<BaseEntity<ApplyCountBean>> getApply(@QueryMap Map<String, String> param);

    /**
     * 获取入群申请列表
     *
     * @param param
     * @return
     */
    @POST("chat/getGroupApplyList")
    Flowable<BaseEntity<GroupApplyListBean>> getGroupApplyList(@QueryMap Map<String, String> param);

    /**
     * 同意入群
     *
     * @param param
     * @return
     */
    @POST("chat/agreeJoinGroup")
    Flowable<BaseEntity<AgreeJoinGroupBean>> agreeJoinGroup(@QueryMap Map<String, String> param);

    /**
     * 拒绝入群
     *
     * @param param
     * @return
     */
    @POST("chat/rejectJoinGroup")
    Flowable<BaseEntity<DeleteJoinGroupBean>> rejectJoinGroup(@QueryMap Map<String, String> param);

    /**
     * 学员加班级group
     *
     * @param uid
     * @param classId
     * @return
     */
    @POST("chat/studentJoinGroup")
    Flowable<BaseEntity<Map<String, String>>> studentJoinGroup(@Query("uid") String uid, @Query("classId") String classId);

    /**
     * 更新群公告
     *
     * @param param
     * @return
     */
    @POST("chat/updateGroupInfo")
    Flowable<BaseEntity<UpdateGroupBean>> updateGroupInfo(@QueryMap Map<String, String> param);

    /**
     * 是否创建群聊
     *
     * @param uid
     * @return
     */
    @POST("chat/isCreateGroup")
    Flowable<BaseEntity<Map<String, Boolean>>> isCreateGroup(@Query("uid") String uid);


    /**
     * 开始点名
     */
    @POST("classTools/randomRollCall/startRollCall")
    Flowable<BaseEntity<RollCallBean>> startRollcall(@QueryMap Map<String, String> params);

    /**
     * 通过课堂开始群点名
     */
    @POST("classTools/randomRollCallForGroup/startClassRoomRollCall")
    Flowable<BaseEntity<RollCallBean>> startClassRoomRollCallGroup(@QueryMap Map<String, String> params);

    /**
     * 开始点名
     */
    @POST("classTools/randomRollCallForGroup/startRollCall")
    Flowable<BaseEntity<RollCallBean>> startRollcallGroup(@QueryMap Map<String, String> params);

    /**
     * 随机点一人（根据点名组）
     *
     * @param param
     * @return
     */
    @POST("classTools/randomRollCall/getRandomNum")
    Flowable<BaseEntity<RollCallMax>> getRandomNum(@QueryMap Map<String, String> param);

    /**
     * 根据点名组Id随机点n人
     *
     * @param params
     * @return
     */
    @POST("classTools/randomRollCallForGroup/getRandomNum")
    Flowable<BaseEntity<RollCallGroupMax>> getRandomGroupNum(@QueryMap Map<String, String> params);

    /**
     * 根据点名组Id随机点n人（课堂端）
     *
     * @return
     */
    @POST("classTools/randomRollCallForGroup/getClassRoomRandomNum")
    Flowable<BaseEntity<RollCallGroupMax>> getRandomGroupClassRoomRandomNum(@QueryMap Map<String, String> params);


    /**
     * 是否注册融云
     *
     * @param uid
     * @param deviceNUmber
     * @return
     */
    @POST("chat/isRegisterRongYun_V2")
    Flowable<BaseEntity<Map<String, Boolean>>> isRegisterRongYun(@Query("uid") String uid,@Query("deviceNumber") String deviceNUmber);

    @POST("chat/getTokenByUid")
    Flowable<BaseEntity<RcUserToken>> requestRcUserToken(@Query("uid") String uid, @Query("refreshToken") boolean refreshToken);

    /**
     * Takes no parameters, so the request is a bare POST to live/getTokenAndAppKey. It returns the
     * same RcUserToken type as requestRcUserToken, which is also the payload type of
     * onRequestVisitorToken.
     */
    @POST("live/getTokenAndAppKey")
    Flowable<BaseEntity<RcUserToken>> getTokenAndAppKey();

    /**
     * 创建课堂动态 和动态模块
     *
     * @param param
     * @return
     */
    @POST("classtool/dynamicmodules")
    Flowable<BaseEntity<ClassModule>> dynamicmodules(@QueryMap Map<String, String> param);

    @FormUrlEncoded
    @POST("classtool/vote/update")
    Flowable<BaseEntity<BooleanSuccesBean>> updateVote(@Field("uid") String uid, @Field("voteId") String voteId, @Field("groupId") String groupId, @Field("title") String title, @Field("content") String content, @Field("imgs") String imgs, @Field("options") String options, @Field("checkType") String checkType, @Field("isAnoymous") String isAnoymous, @Field("isPublish") String isPublish);

    /**
     * Same form layout as updateVote without voteId, so each later field sits one position
     * earlier; both report the outcome as BooleanSuccesBean. imgs and options are plain strings,
     * so any list must be turned into one string before the call.
     */
    @FormUrlEncoded
    @POST("classtool/vote/createCustom")
    Flowable<BaseEntity<BooleanSuccesBean>> createCustomVote(@Field("uid") String uid, @Field("groupId") String groupId, @Field("title") String title, @Field("content") String content, @Field("imgs") String imgs, @Field("options") String options, @Field("checkType") String checkType, @Field("isAnoymous") String isAnoymous, @Field("isPublish") String isPublish);

    @POST("classtool/vote/update")
    Flowable<BaseEntity<BooleanSuccesBean>> updateVote2(@QueryMap Map<String, String> param);

    /**
     * 查看-创建快速投票
     *
     * @param param
     * @return
     */
    @POST("classtool/vote/createQuick")
    Flowable<BaseEntity<CreateQuickBean>> requestCreateQuick(@QueryMap Map<String, String> param);

    /**
     * 查看-创建自定义投票
     *
     * @param param
     * @return
     */
    @POST("classtool/vote/detail")
    Flowable<BaseEntity<PreparePublishBean>> requestCusDetailsVote(@QueryMap Map<String, String> param);


    /**
     * 小组测验列表
     */
    @POST("classgrade/getClassLeaders")
    Flowable<BaseEntity<GroupLeaderListBean>> getClassLeaders(@QueryMap Map<String, String> param);

    /**
     * 投票
     *
     * @param param
     * @return
     */
    @POST("classtool/vote/dovote")
    Flowable<BaseEntity<SucessBean>> requestDoVote(@QueryMap Map<String, String> param);

    /**
     * 列表-取消投票
     *
     * @param uid
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("classtool/vote/getCanVoteIdV2")
    Flowable<BaseEntity<VotesDetailsBean.VoteIdList>> queryUnVoteIds(@Field("uid") String uid, @Field("groupId") String groupId);

    /**
     * 列表-删除投票
     *
     * @param param
     * @return
     */
    @POST("classtool/vote/delete")
    Flowable<BaseEntity<SucessBean>> deleteVote(@QueryMap Map<String, String> param);

    /**
     * 查看投票-总的投票人数
     *
     * @param param
     * @return
     */
    @POST("classtool/vote/groupstatistics")
    Flowable<BaseEntity<VoteNumBean>> requestGroupStatistics(@QueryMap Map<String, String> param);

    /**
     * 查看-自定义投票-各选项投票人
     *
     * @param param
     * @return
     */
    @POST("classtool/vote/optionvoters")
    Flowable<BaseEntity<OptionVotersBean>> requestOptionVoters(@QueryMap Map<String, String> param);

    /**
     * 查看-自定义投票-未投票人
     *
     * @param param
     * @return
     */
    @POST("classtool/vote/unvoters")
    Flowable<BaseEntity<UnVotersBean>> requestUnvoters(@QueryMap Map<String, String> param);


    /**
     * 投票列表
     *
     * @param param
     * @return
     */
    @POST("classtool/vote/listNoLimit")
    Flowable<BaseEntity<VotesListBean>> requestVoteList(@QueryMap Map<String, String> param);

    /**
     * 投票列表
     */
    @POST("classtool/vote/listNoLimitV2")
    Flowable<BaseEntity<VotesListBean>> requestVoteListV2(@QueryMap Map<String, String> param);

    /**
     * 文件上传
     *
     * @param file
     * @return
     */
    @Multipart
    @POST("/uploadImage")
    Flowable<UploadImage> uploadImage(@Part MultipartBody.Part file);


    /**
     * 查看-创建自定义投票
     */
    @POST("classtool/vote/detail")
    Flowable<BaseEntity<VotesDetailsBean>> requestVoteDetails(@QueryMap Map<String, String> param);

    /**
     * 课堂动态-创建动态-调用接口
     *
     * @param param
     * @return
     */
    @POST("classtool/sendmodulemsg")
    Flowable<BaseEntity<Map<String, Integer>>> sendmodulemsg(@QueryMap Map<String, String> param);

    /**
     * 学生和老师在班群和课堂群切换时调用；根据businessId获取群id
     *
     * @param param
     * @return
     */
    @POST("chat/getClassByGroupId")
    Flowable<BaseEntity<Map<String, Integer>>> getClassByGroupId(@QueryMap Map<String, String> param);


    /**
     * 班群退群
     *
     * @param param
     * @return
     */
    @POST("chat/exitGroup")
    Flowable<BaseEntity<ExitGroupBean>> exitGroup(@QueryMap Map<String, String> param);

    /**
     * 随堂测验统计数据
     *
     * @param param
     * @return
     */
    @POST("classtool/vote/voteStatisticsData")
    Flowable<BaseEntity<VotesDetailsBean>> voteStatisticsData(@QueryMap Map<String, String> param);

    /**
     * 文章分享
     *
     * @param param
     * @return
     */
    @POST("groupMsg/articleShare")
    Flowable<BaseEntity<Object>> articleShare(@QueryMap Map<String, String> param);

    /**
     * 老师学生查看和已创建的课程群聊列表
     */
    @POST("classGroup/getClassGroupList_V2")
    Flowable<BaseEntity<GroupClassListBean>> getClassGroupList_V2(@Query("classId") String classId);


    /**
     * 获取我已经创建了件课程群聊列表（只返回课程群）
     *
     * @param uid
     * @param classId
     * @return
     */
    @POST("classGroup/getMyClassGroupList")
    Flowable<BaseEntity<GroupClassListBean>> getMyClassGroupList(@Query("uid") String uid, @Query("classId") String classId);

    /**
     * 获取我的所有小组信息
     *
     * @param uid
     * @param classRoomId
     * @return
     */
    @POST("classRoomGroup/getMyClassGroupList")
    Flowable<BaseEntity<SquadListData>> queryClassroomSquadId(@Query("uid") String uid, @Query("classRoomId") String classRoomId);

    /**
     * 课堂资料接口
     */
    @POST("classtool/studyMaterials/getClassRoomMaterials")
    Flowable<BaseEntity<ClassroomMediaInfo>> getClassRoomMaterials(@Query("uid") String uid, @Query("classRoomId") String classRoomId, @Query("materialsClassRoomId") String materialsClassRoomId);

    /**
     * 根据身份是学生还是老师获取课堂列表
     *
     * @param uid
     * @param isTeacher
     * @return
     */
    @POST("discovery/activitySection")
    Flowable<BaseEntity<CoachSectionNameList>> getClassroomTabList(@Query("uid") String uid, @Query("type") int isTeacher);

    /**
     * 查询最近使用的课堂工具和取消使用
     *
     * @param uid
     * @param groupId
     * @param classRoomId
     * @param classId
     * @param version
     * @return
     */
    @POST("classtool/classToosRecored/listClassToolsV4")
    Flowable<BaseEntity<ClassPluginsList>> listClassTools(@Query("uid") String uid, @Query("groupId") String groupId, @Query("classRoomId") String classRoomId, @Query("classId") String classId, @Query("version") String version);

    /**
     * 学员查询推送过来的随堂测验和HTML答题卡是否已经做
     *
     * @param uid
     * @param classRoomId
     * @param groupId
     * @param businessType
     * @return
     */
    @POST("classtool/classToosRecored/queryRecentlyBusinessId")
    Observable<BaseEntity<Map<String, Integer>>> queryRecentlyBusinessId(@Query("uid") String uid, @Query("classRoomId") int classRoomId, @Query("groupId") int groupId, @Query("businessType") int businessType);


    /**
     * 查询课堂工具历史答题记录
     *
     * @param uid
     * @param groupId
     * @param classId
     * @param squadId
     * @param classroomId
     * @param isTeacher
     * @param pageSize
     * @param pageIndex
     * @param version
     * @param businessType
     * @return
     */
    @POST("classtool/classToosRecored/list")
    Flowable<BaseEntity<ClassroomTools>> classToolsRecord(@Query("uid") String uid, @Query("groupId") String groupId, @Query("classId") String classId,
                                                          @Query("squadId") String squadId, @Query("classroomId") String classroomId,
                                                          @Query("isTeacher") int isTeacher, @Query("pageSize") String pageSize, @Query("pageIndex") String pageIndex,
                                                          @Query("version") String version, @Query("businessType") String businessType);
    /**
     * 查看问卷详情
     *
     * @param uid
     * @param groupId
     * @param classId
     * @param applyId
     * @param businessId
     * @param businessType
     * @return
     */
    @POST("applyForWeb/classroom/applyCardDetails")
    Flowable<BaseEntity<QuestionnareBeanWrapper>> queryQuestionnareCardDetail(@Query("uid") String uid, @Query("groupId") String groupId, @Query("classId") String classId,
                                                                              @Query("applyId") String applyId, @Query("businessId") String businessId, @Query("businessType") String businessType );

    /**
     * 看课堂积分详情
     *
     * @param uid
     * @param classRoomId
     * @param groupId
     * @return
     */
    @POST("tblScoreboard/getScoresV202210")
    Flowable<BaseEntity<ScoreBoardInfoData>> getScoreBoardInfo(@Query("uid") String uid, @Query("classRoomId") String classRoomId, @Query("groupId") String groupId);

    /**
     * 老师学生直接加入到群组
     *
     * @param uid
     * @param isTeacher
     * @param groupId
     * @return
     */
    @POST("chat/userJoinGroup")
    Observable<BaseEntity<Object>> userJoinGroup(@Query("uid") String uid, @Query("isTeacher") int isTeacher,  @Query("groupId") int groupId);


    /**
     * 实时测评/小组互评/作业详情
     *
     * @param uid
     * @param classId
     * @param squadId
     * @param classroomId
     * @param workId
     * @param isTeacher
     * @return
     */
    @POST("teacherWork/classroom/homeDetails")
    Flowable<BaseEntity<TeamworkDetailsBean>> queryTeamworkDetail(@Query("uid") String uid, @Query("classId") String classId, @Query("squadId") String squadId, @Query("classroomId") String classroomId, @Query("workId") String workId, @Query("isTeacher") boolean isTeacher);

    /**
     * Takes uid and classRoomId as separate query values and returns a ClassroomDetail. With the
     * RxJava adapter, a non-2xx HTTP status reaches the subscriber as an error rather than as a
     * BaseEntity.
     */
    @POST("classRoom/detail")
    Flowable<BaseEntity<ClassroomDetail>> classRoomDetail(@Query("uid") String uid, @Query("classRoomId") String classRoomId);

    /**
     * Looks up users through a parameter map and yields UserListBean, the payload type
     * onQueryUsersInfo receives. Each map value is a single string, so several uids must be packed
     * into one value by the caller.
     */
    @POST("chat/getUserListByUids")
    Flowable<BaseEntity<UserListBean>> getUserListByUids(@QueryMap Map<String, String> param);

    /**
     * Returns MemberRoleBen, matching onQueryMemberRole, and takes every query parameter from the
     * map.
     */
    @POST("chat/getMemberRole")
    Flowable<BaseEntity<MemberRoleBen>> queryMemberRole(@QueryMap Map<String, String> param);

    /**
     * Group counterpart of queryRollCallDetail: it posts to the randomRollCallForGroup path and
     * adds classRoomId, but yields the same RollCallBean. For example, ids "9" and "3" give
     * classTools/randomRollCallForGroup/queryRollCallDetail?rollCallId=9&classRoomId=3.
     */
    @POST("classTools/randomRollCallForGroup/queryRollCallDetail")
    Flowable<BaseEntity<RollCallBean>> queryRollCallGroupDetail(@Query("rollCallId") String rollCallId, @Query("classRoomId") String classRoomId);

    /**
     * Posts the map as query parameters to classRoomPlan/updateStatus and gets back a
     * String-to-String map. Any status value must already be a string in the map, since the map
     * only holds strings.
     */
    @POST("classRoomPlan/updateStatus")
    Flowable<BaseEntity<Map<String, String>>> updatePlanStatus(@QueryMap Map<String, String> param);
}
