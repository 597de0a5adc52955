/*
 * Declares the HTTP calls behind the live interactive classroom: student logging and attendance,
 * room and channel tokens, live status and configuration, group discussions, questionnaires,
 * scoreboards, warm-up videos, gifts, study time and room-join permission. Each method maps to a
 * relative POST path and returns its result wrapped in BaseEntity, either as an RxJava Observable
 * or as a Flowable. Methods marked FormUrlEncoded send their Field arguments in a form body, while
 * the others put their Query arguments in the URL. Where a caller leaves out a Kotlin default
 * argument, its value is filled in when that call is made: the device number comes from
 * PhoneUtils, and uid comes from UserManager's current instance.
 */
package com.dordenex.zscloudclass.api

import com.aries.chat.model.QuestionnareListData
import com.aries.common.bean.GroupLeaderListBean
import com.aries.common.bean.GroupListBean
import com.aries.common.manager.UserManager
import com.aries.common.util.PhoneUtils
import com.dordenex.zscloudclass.bean.CCVideoInfo
import com.dordenex.zscloudclass.bean.CcCoachList
import com.dordenex.zscloudclass.bean.CcDiscussionList
import com.dordenex.zscloudclass.bean.CcDiscussionWorkList
import com.dordenex.zscloudclass.bean.CcScoreList
import com.dordenex.zscloudclass.bean.CcWarmVideoPlayPoint
import com.dordenex.zscloudclass.bean.ClassroomWarmVideoPlayPointList
import com.dordenex.zscloudclass.bean.IntLiveInfoDataBean
import com.dordenex.zscloudclass.bean.IntLiveOnlionConfigBean
import com.dordenex.zscloudclass.bean.IntLiveUserConfigBean
import com.dordenex.zscloudclass.bean.LiveClassroomInfoBean
import com.lantalio.common.util.utils.GlobalContext
import com.lantalio.net.netr.bean.BaseEntity

import io.reactivex.Flowable
import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds this interface, and each path is resolved against that instance's base URL.
 * Because the methods return Observable or Flowable, the Retrofit instance must have an RxJava
 * call adapter registered, and a request is only made when the returned stream is subscribed.
 * Retrofit leaves out any Query or Field argument that is passed as null, so calling
 * getClassroomAdBgList with useScope = null sends no useScope field at all. Both
 * getClassroomAdBgList and getWarmVideoListData post to classRoomMaterialslistForWeb, but they
 * differ in defaults and response type: useScope 2 with pageSize 100, against useScope "3" with
 * pageSize Int.MAX_VALUE.
 */
interface LiveClassroomApi {

    /**
     * 用户日志 学生端
     */
    @POST("interactiveLive/addStuOperLog")
    @FormUrlEncoded
    fun addStuOperLog(
        @Field("uid") uid: String,
        @Field("businessId") businessId: String? = "0",
        @Field("businessType") businessType: String? = "0",
        @Field("desc") desc: String? = "0",
        @Field("parameters") parameters: String? = "0",
        @Field("result") result: String? = "",
        @Field("exceptionInfo") exceptionInfo: String? = "",
        @Field("deviceType") deviceType: String? = "",
        @Field("deviceNumber") deviceNumber: String? = PhoneUtils.getDeviceId(GlobalContext.getAppContext()),
    ): Observable<BaseEntity<Any>>

    /**
     * 用户到课 学生端
     */
    @POST("interactiveLive/commitAttendUser")
    fun commitAttendUser(
        @Query("uid") uid: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,
        @Query("userRole") userRole: Int
    ): Observable<BaseEntity<Map<String, Int>>>

    /**
     * 生成直播间token
     */
    @POST("interactiveLive/generateInteractiveLiveRoomToken")
    fun generateInteractiveLiveRoomToken(
        @Query("uid") uid: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,
        @Query("roomType") roomType: String? = "2"
    ): Observable<BaseEntity<Map<String, String>>>

    /**
     * 班级小组成员列表
     */
    @POST("classRoomGroup/allStudentMemV3")
    fun getClassGroupMemberList(
        @Query("uid") uid: String?,
        @Query("classRoomId") classRoomId: String
    ): Flowable<BaseEntity<GroupLeaderListBean>>

    /**
     * 获取直播主播信息
     */
    @POST("interactiveLive/getAnchor")
    fun getIntLiveAuthorInfo(
        @Query("uid") uid: String,
        @Query("businessType") businessType: String,//1：课程，2：直播间，3：兵种
        @Query("businessId") businessId: String,
    ): Observable<BaseEntity<IntLiveInfoDataBean.IntLiveAuthorInfoBean>>

    /**
     * 获取直播间配置
     */
    @POST("interactiveLive/intLiveOnlineConf")
    fun getIntLiveOnlineConf(
        @Query("uid") uid: String,//讲师Id
        @Query("groupId") groupId: String,
    ): Observable<BaseEntity<IntLiveOnlionConfigBean>>

    /**
     * 获取直播用户配置
     */
    @POST("interactiveLive/intLiveUserConf")
    fun getIntLiveUserConf(
        @Query("uid") uid: String,//讲师Id
        @Query("searchUserId") searchUserId: Int,//查询的用户Id
        @Query("groupId") groupId: String,
    ): Observable<BaseEntity<IntLiveUserConfigBean>>

    /**
     * 获取直播回看视频列表
     */
    @POST("interactiveLive/livePlaybackList")
    fun getIntLivePlaybackList(
        @Query("uid") uid: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,
    ): Observable<BaseEntity<CCVideoInfo>>

    /**
     * 获取直播间信息
     */
    @POST("interactiveLive/getIntLiveRoomInfo")
    fun getIntLiveRoomInfo(
        @Query("uid") uid: String,
        @Query("businessType") businessType: String,//1：课程，2：直播间，3：兵种
        @Query("businessId") businessId: String,
        @Query("tokenRole") tokenRole: String? = "0",
    ): Observable<BaseEntity<LiveClassroomInfoBean>>

    /**
     * 获取直播状态 1-预约 2-开始 3-结束
     */
    @POST("interactiveLive/liveStatus")
    fun getIntLiveStatus(
        @Query("uid") uid: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,//1：课程，2：直播间，3：兵种
    ): Observable<BaseEntity<IntLiveInfoDataBean>>

    /**
     * 获取讨论组（小组讨论）直播参数
     */
    @POST("interactiveLive/conf/getGroupOnlineConf")
    fun getClassroomDiscussionConf(
        @Query("uid") uid: String,
        @Query("squadId") squadId: String,
    ): Observable<BaseEntity<IntLiveOnlionConfigBean>>

    /**
     * 获取讨论组（小组讨论）历史列表数据
     */
    @POST("interactiveLive/discuss/stu/reviewList")
    @FormUrlEncoded
    fun getClassroomDiscussionHistoryList(
        @Field("uid") uid: String,
        @Field("classroomId") classId: String? = "0",
    ): Observable<BaseEntity<CcDiscussionWorkList>>

    /**
     * 获取讨论组（小组讨论）列表数据
     */
    @POST("saasweb/v6/classroomlearngroup/doQueryList")
    fun getClassroomDiscussionList(
        @Query("uid") uid: String,
        @Query("classRoomId") classRoomId: String,
    ): Observable<BaseEntity<CcDiscussionList>>

    /**
     * 获取小组（小组讨论）token
     */
    @POST("interactiveLive/conf/getChannelUserToken")
    fun getClassroomDiscussionToken(
        @Query("uid") uid: String,
        @Query("squadId") squadId: String,
        @Query("tokenType") tokenType: String? = "2",
    ): Observable<BaseEntity<Map<String, String>>>

    /**
     * 获取讨论组（小组讨论）作业列表数据
     */
    @POST("interactiveLive/discussContent/listOfUserAndDiscussId")
    @FormUrlEncoded
    fun getClassroomDiscussionWorkList(
        @Field("uid") uid: String,
        @Field("classId") classId: String? = "0",
        @Field("interactiveLiveRoomDiscussId") interactiveLiveRoomDiscussId: String,
    ): Observable<BaseEntity<CcDiscussionWorkList>>

    /**
     * 获取问卷列表数据
     */
    @POST("applyForWeb/classroom/applyList")
    @FormUrlEncoded
    fun getClassroomQuestionnareList(
        @Field("uid") uid: String,
        @Field("classId") classId: String,
        @Field("businessId") businessId: String,
        @Field("businessType") businessType: Int,
        @Field("isPublish") isPublish: Int,
    ): Flowable<BaseEntity<QuestionnareListData>>

    /**
     * 获取广告背景图列表
     */
    @POST("classtool/teachingMaterials/classRoomMaterialslistForWeb")
    @FormUrlEncoded
    fun getClassroomAdBgList(
        @Field("uid") uid: String,
        @Field("classRoomId") classRoomId: String,
        @Field("useScope") useScope: Int? = 2,//资料使用场景，1-电脑端，2-手机端，3-电脑端和手机端共用
        @Field("includeShare") includeShare: Int = 0,//是否包含有分享，0-不包含有分享资料，1-全部
        @Field("pageIndex") pageIndex: Int = 0,
        @Field("pageSize") pageSize: Int = 100,
    ): Flowable<BaseEntity<LiveClassroomInfoBean.CcAdImageList>>

    /**
     * 获取讨论组（小组讨论）角色
     */
    @POST("interactiveLive/conf/joinGroupChannelPower")
    @FormUrlEncoded
    fun getDiscussionRole(
        @Field("squadId") squadId: String,
        @Field("userRole") userRole: String? = "0",
        @Field("uid") uid: String? = UserManager.getInstance().uid
    ): Observable<BaseEntity<Map<String, String>>>

    /**
     * 获取班级小组列表数据
     */
    @POST("classRoomGroup/getClassRoomGroupList")
    @FormUrlEncoded
    fun getGroupList(
        @Field("uid") uid: String,
        @Field("classRoomId") classRoomId: String? = "0",
    ): Observable<BaseEntity<GroupListBean>>

    /**
     * 获取班级小组排行榜
     */
    @POST("tblScoreboard/groupScoreboardListV202210")
    @FormUrlEncoded
    fun getGroupScoreList(
        @Field("uid") uid: String,
        @Field("classRoomId") classRoomId: String? = "0",
        @Field("sortMethod") sortMethod: String? = "1",
    ): Observable<BaseEntity<CcScoreList>>

    /**
     * 视频课程预热进度
     */
    @POST("classtool/teachingMaterials/getWarmUpVideoProcess")
    @FormUrlEncoded
    fun getWarmVideoProgress(
        @Field("classRoomId") classRoomId: String,
        @Field("uid") uid: String? = UserManager.getInstance().uid
    ): Flowable<BaseEntity<CcWarmVideoPlayPoint>>

    /**
     * 班级视频课程预热列表
     */
    @POST("classtool/teachingMaterials/classRoomMaterialslistForWeb")
    @FormUrlEncoded
    fun getWarmVideoListData(
        @Field("classRoomId") classRoomId: String,
        @Field("uid") uid: String? = UserManager.getInstance().uid,
        @Field("useScope") useScope: String? = "3",
        @Field("pageIndex") pageIndex: String? = "0",
        @Field("pageSize") pageSize: Int = Int.MAX_VALUE,
    ): Flowable<BaseEntity<ClassroomWarmVideoPlayPointList>>

    /**
     * 获取班级个人排行榜
     */
    @POST("tblScoreboard/scoreboardListV202210")
    @FormUrlEncoded
    fun getPersonalScoreList(
        @Field("uid") uid: String,
        @Field("classRoomId") classRoomId: String? = "0",
        @Field("sortMethod") sortMethod: String? = "1",
    ): Observable<BaseEntity<CcScoreList>>

    /**
     * 上报直播消息信息
     */
    @POST("interactiveLive/msgInform")
    fun msgInform(
        @Query("uid") uid: String,//用户Id
        @Query("businessId") businessId: String,//业务Id（直播间Id）
        @Query("businessType") businessType: String,//业务类型（1：兵种课，2：直播间，3：公开课）
        @Query("groupId") groupId: String,//直播配置Id
        @Query("module") module: String,//消息推送模块类型，1-群发，2-私发，3-定时
        @Query("msgType") msgType: Int,//消息类型,0-文本发言，1-送花，2-举手，3-回答，4-点赞，5-点货架，6-打赏，7-续费，8-开课提醒，9-小白点
        @Query("receiverUids") receiverUids: String,//消息接受用户Ids,多个逗号分隔
        @Query("dataJson") dataJson: String,//消息内容json
        @Query("userRole") userRole: Int,//发送端用户角色,0-学生互动区,1-讲师设定花名册,2-助教设定花名册,3-老师画布设定花名册
        @Query("targetUIds") targetUIds: String,//目标用户ids
        @Query("version") version: String,
    ): Observable<BaseEntity<Map<String, Int>>>

    /**
     * 获取用户token
     */
    @POST("interactiveLive/getUToken")
    fun getUToken(
        @Query("uid") uid: String,//获取的用户Id
        @Query("userId") userId: String,//请求的用户Id
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String? = "1",
        @Query("tokenType") tokenType: String? = "2",
    ): Observable<BaseEntity<Map<String, String>>>

    /**
     * 设置直播互动次数
     */
    @POST("interactiveLive/liveRMsgNum")
    fun liveRMsgNum(
        @Query("uid") uid: String,//用户Id（操作直播间的用户Id）
        @Query("businessId") businessId: String,//业务Id（直播间Id）
        @Query("businessType") businessType: String,//业务类型（1：兵种课，2：直播间，3：公开课）
    ): Observable<BaseEntity<Any>>

    /**
     * 讲师助教信息
     */
    @POST("interactiveLive/conf/liveRoomAnchorList")
    @FormUrlEncoded
    fun liveRoomAnchorList(
        @Field("uid") uid: String,
        @Field("classRoomId") groupId: String? = "0",
    ): Observable<BaseEntity<CcCoachList>>

    /**
     * 发送打赏礼物
     */
    @POST("interactiveLive/addLiveGiftLog")
    @FormUrlEncoded
    fun postLiveGift(
        @Field("uid") uid: String?,
        @Field("classRoomGroupId") groupId: String? = "0",
        @Field("businessId") businessId: String? = "0",
        @Field("businessType") businessType: String? = "0",
        //礼物类型，1-红花，2-鲜花，3-鸡蛋
        @Field("flowerType") flowerType: Int? = 2
    ): Observable<BaseEntity<Map<String, String>>>

    /**
     * 保存班级学习时长
     */
    @POST("courseProgress/saveStudyTimeForClassRoom")
    fun saveStudyTimeForClassRoom(
        @Query("uid") uid: String,
        @Query("classRoomId") classRoomId: Int,
        @Query("learnTime") learnTime: Int,
        @Query("sourceType") sourceType: Int = 2,
        @Query("courseCategory") courseCategory: Int = 8,
    ): Flowable<BaseEntity<Any>>

    /**
     * 用户加入群组管理
     */
    @POST("chat/userJoinGroup")
    fun userJoinGroup(
        @Query("uid") uid: String,//讲师Id
        @Query("isTeacher") isTeacher: Int,//IsTeacher: 0-学习，1-老师
        @Query("groupId") groupId: Int,
    ): Flowable<BaseEntity<Any>>

    /**
     * 直播间在线成员上报
     */
    @POST("interactiveLive/intLiveOnlineMember")
    fun intLiveOnlineMember(
        @Query("uid") uid: String,//用户Id（操作直播间的用户Id）
        @Query("groupId") groupId: String,//直播配置Id
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,
    ): Observable<BaseEntity<Any>>

    /**
     * 获取加入直播间权限
     */
    @POST("interactiveLive/joinRoomPowerV2")
    fun joinRoomPower(
        @Query("uid") uid: String,//用户ID（操作直播间的用户ID）
        @Query("businessId") businessId: String,//课程Id 或 兵种Id
        @Query("businessType") businessType: String,//业务类型（1：课程，2：兵种）;businessType不传或等于2需要校验直播状态，传1进入录播间
        @Query("roomType") roomType: String,//直播间类型（0:进入直播间拉取视频流（拉流），1：进入直播间推流（推流），2：进入直播间连麦（推拉流，主要使用老师画布））
        @Query("version") version: String,//版本号
    ): Observable<BaseEntity<Map<String, String>>>

}
