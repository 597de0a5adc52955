/*
 * Declares the Retrofit endpoints used by the live classroom feature. Each method maps to one POST
 * path relative to the Retrofit base URL and returns an RxJava Observable or Flowable of
 * BaseEntity wrapping the typed payload. Methods marked FormUrlEncoded send their arguments as a
 * form body through Field. The others append Query parameters to the URL and send an empty body.
 * Kotlin default arguments are evaluated at the call site on each call, so defaults read from
 * UserManager or PhoneUtils reflect the state at the moment the request is built.
 */
package com.dordenex.tcc.api

import com.aries.chat.model.QuestionnareListData
import com.aries.common.bean.GroupLeaderListBean
import com.aries.common.bean.GroupListBean
import com.aries.common.manager.UserManager
import com.aries.common.util.PhoneUtils
import com.dordenex.tcc.bean.CCVideoInfo
import com.dordenex.tcc.bean.CcCoachList
import com.dordenex.tcc.bean.CcDiscussionList
import com.dordenex.tcc.bean.CcDiscussionWorkList
import com.dordenex.tcc.bean.CcScoreList
import com.dordenex.tcc.bean.CcSignInfo
import com.dordenex.tcc.bean.CcVideoList
import com.dordenex.tcc.bean.CcVideoPlayInfo
import com.dordenex.tcc.bean.CcWarmVideoPlayPoint
import com.dordenex.tcc.bean.ClassroomWarmVideoPlayPointList
import com.dordenex.tcc.bean.IntLiveInfoDataBean
import com.dordenex.tcc.bean.IntLiveOnlionConfigBean
import com.dordenex.tcc.bean.IntLiveUserConfigBean
import com.dordenex.tcc.bean.LiveClassroomInfoBean
import com.lantalio.common.util.utils.GlobalContext
import com.lantalio.net.netr.bean.BaseEntity
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation as a dynamic proxy, so each method must keep exactly one HTTP
 * annotation. Any method using FormUrlEncoded must also declare at least one Field parameter, or
 * Retrofit rejects it when the method is first parsed.
 */
interface LiveClassroomApi {


    /**
     * classRoomId defaults to the string "0" rather than being left out, so a call without it
     * still posts classRoomId=0 in the form body.
     */
    @FormUrlEncoded
    @POST("classRoomGroup/getClassRoomGroupList")
    fun getGroupList(
        @Field("uid") uid: String,
        @Field("classRoomId") classRoomId: String = "0"
    ): Observable<BaseEntity<GroupListBean>>

    /**
     * Both arguments go into the URL query. uid is nullable, and Retrofit skips a Query whose
     * value is null, so passing null sends only classRoomId.
     */
    @POST("classRoomGroup/allStudentMemV3")
    fun getClassGroupMemberList(
        @Query("uid") uid: String?,
        @Query("classRoomId") classRoomId: String
    ): Flowable<BaseEntity<GroupLeaderListBean>>


    /**
     * uid defaults to the current UserManager uid, read when the call is made, and version
     * defaults to "1". Only classRoomId must be given.
     */
    @FormUrlEncoded
    @POST("tblClassRoomChapter/classRoomChapterListForWeb")
    fun classRoomChapterListForWeb(
        @Field("classRoomId") classRoomId: String,
        @Field("uid") uid: String = UserManager.getInstance().uid,
        @Field("version") version: String = "1"
    ): Observable<BaseEntity<CcVideoList>>

    /**
     * data is posted as one form string, so any collection of materials has to be serialised by
     * the caller first. useScope has no default. The payload is typed Any, so callers can rely
     * only on the BaseEntity envelope.
     */
    @FormUrlEncoded
    @POST("classtool/teachingMaterials/batchSaveOrUpdateMaterials")
    fun batchSaveOrUpdateMaterials(
        @Field("uid") uid: String,
        @Field("classRoomId") classRoomId: String,
        @Field("useScope") useScope: String,
        @Field("data") data: String
    ): Observable<BaseEntity<Any>>

    /**
     * Has the same form shape as batchSaveOrUpdateMaterials without useScope. data again arrives
     * as a caller-serialised string.
     */
    @FormUrlEncoded
    @POST("classtool/teachingMaterials/batchShareClassMaterials")
    fun batchShareClassMaterials(
        @Field("uid") uid: String,
        @Field("classRoomId") classRoomId: String,
        @Field("data") data: String
    ): Observable<BaseEntity<Any>>

    /**
     * materialsClassRoomIds is nullable. When it is null, the field is dropped from the body and
     * only uid and classRoomId are posted.
     */
    @FormUrlEncoded
    @POST("classtool/teachingMaterials/delClassRoomMaterials")
    fun delClassRoomMaterials(
        @Field("uid") uid: String,
        @Field("classRoomId") classRoomId: String,
        @Field("materialsClassRoomIds") materialsClassRoomIds: String?
    ): Observable<BaseEntity<Any>>

    /**
     * All three values travel in the query. businessId with businessType is the same pair that
     * most interactiveLive endpoints below use to identify their target.
     */
    @POST("interactiveLive/livePlaybackList")
    fun getIntLivePlaybackList(
        @Query("uid") uid: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String
    ): Observable<BaseEntity<CCVideoInfo>>


    /**
     * Shares its path with getWarmVideoListData but defaults useScope to 2 and pageSize to 100.
     * With all defaults, one call asks for at most the first 100 items of page 0. useScope is a
     * nullable Int, and passing null leaves it out of the form. includeShare defaults to 0.
     */
    @FormUrlEncoded
    @POST("classtool/teachingMaterials/classRoomMaterialslistForWeb")
    fun getClassroomAdBgList(
        @Field("uid") uid: String,
        @Field("classRoomId") classRoomId: String,
        @Field("useScope") useScope: Int? = 2,
        @Field("includeShare") includeShare: Int = 0,
        @Field("pageIndex") pageIndex: Int = 0,
        @Field("pageSize") pageSize: Int = 100
    ): Flowable<BaseEntity<LiveClassroomInfoBean.CcAdImageList>>

    /**
     * 获取主题讨论分组信息
     */
    @POST("saasweb/v6/classroomlearngroup/doQueryList")
    fun getClassroomDiscussionList(
        @Query("uid") uid: String,
        @Query("classRoomId") classRoomId: String
    ): Observable<BaseEntity<CcDiscussionList>>

    /**
     * 获取主题讨论voip token
     */
    @POST("txLive/getChannelUserToken")
    fun getClassroomDiscussionToken(
        @Query("uid") uid: String,
        @Query("squadId") squadId: String,
        @Query("tokenType") tokenType: String = "2"
    ): Observable<BaseEntity<Map<String, String>>>

    /**
     * 获取主题讨论voip 界面配置
     */
    @POST("interactiveLive/conf/getGroupOnlineConf")
    fun getClassroomDiscussionConf(
        @Query("uid") uid: String,
        @Query("squadId") squadId: String
    ): Observable<BaseEntity<IntLiveOnlionConfigBean>>

    /**
     * 主题讨论作品列表
     */
    @FormUrlEncoded
    @POST("interactiveLive/discussContent/listOfUserAndDiscussId")
    fun getClassroomDiscussionWorkList(
        @Field("uid") uid: String,
        @Field("classId") classId: String = "0",
        @Field("interactiveLiveRoomDiscussId") interactiveLiveRoomDiscussId: String
    ): Observable<BaseEntity<CcDiscussionWorkList>>

    /**
     * 添加点赞送花
     */
    @FormUrlEncoded
    @POST("interactiveLive/addLiveGiftLog")
    fun postLiveGift(
        @Field("uid") uid: String?,
        @Field("classRoomGroupId") groupId: String = "0",
        @Field("businessId") businessId: String = "0",
        @Field("businessType") businessType: String = "0",
        @Field("flowerType") flowerType: Int? = 2
    ): Observable<BaseEntity<Map<String, String>>>

    // 获取课堂预热视频
    @FormUrlEncoded
    @POST("classtool/teachingMaterials/classRoomMaterialslistForWeb")
    fun getWarmVideoListData(
        @Field("classRoomId") classRoomId: String,
        @Field("uid") uid: String? = UserManager.getInstance().uid,
        @Field("useScope") useScope: String = "3",
        @Field("pageIndex") pageIndex: String = "0",
        @Field("pageSize") pageSize: Int = Integer.MAX_VALUE
    ): Flowable<BaseEntity<ClassroomWarmVideoPlayPointList>>


    // 获取课堂预热视频观看进度
    @FormUrlEncoded
    @POST("classtool/teachingMaterials/getWarmUpVideoProcess")
    fun getWarmVideoProgress(
        @Field("classRoomId") classRoomId: String,
        @Field("uid") uid: String? = UserManager.getInstance().uid
    ): Flowable<BaseEntity<CcWarmVideoPlayPoint>>


    /**
     * 课堂小组积分榜
     */
    @FormUrlEncoded
    @POST("tblScoreboard/groupScoreboardListV202210")
    fun getGroupScoreList(
        @Field("uid") uid: String,
        @Field("classRoomId") classRoomId: String = "0",
        @Field("sortMethod") sortMethod: String = "1"
    ): Observable<BaseEntity<CcScoreList>>

    /**
     * 课堂个人积分榜
     */
    @FormUrlEncoded
    @POST("tblScoreboard/scoreboardListV202210")
    fun getPersonalScoreList(
        @Field("uid") uid: String,
        @Field("classRoomId") classRoomId: String = "0",
        @Field("sortMethod") sortMethod: String = "1"
    ): Observable<BaseEntity<CcScoreList>>

    /**
     * studentId is a nullable Int that is omitted from the form when null. attendType and
     * businessType both default to "1". Unlike most methods here, no uid is sent.
     */
    @FormUrlEncoded
    @POST("interactiveLive/commitStudentAttend")
    fun commitStudentAttend(
        @Field("studentId") studentId: Int?,
        @Field("businessId") businessId: String,
        @Field("attendType") attendType: String = "1",
        @Field("businessType") businessType: String = "1"
    ): Observable<BaseEntity<Any>>

    /**
     * Nearly every field has a default, so a caller can log with only uid. desc and parameters
     * default to "0", while result, exceptionInfo and deviceType default to empty strings that are
     * still posted. deviceNumber is computed through PhoneUtils.getDeviceId on the application
     * context only when the caller omits it.
     */
    @FormUrlEncoded
    @POST("interactiveLive/addStuOperLog")
    fun addStuOperLog(
        @Field("uid") uid: String,
        @Field("businessId") businessId: String = "0",
        @Field("businessType") businessType: String = "0",
        @Field("desc") desc: String = "0",
        @Field("parameters") parameters: String = "0",
        @Field("result") result: String = "",
        @Field("exceptionInfo") exceptionInfo: String = "",
        @Field("deviceType") deviceType: String = "",
        @Field("deviceNumber") deviceNumber: String = PhoneUtils.getDeviceId(GlobalContext.getAppContext())
    ): Observable<BaseEntity<Any>>

    /**
     * uid defaults to the current UserManager uid, so only videoId is needed to get
     * CcVideoPlayInfo.
     */
    @FormUrlEncoded
    @POST("appVideo/getPlayInfo")
    fun getPlayInfo(
        @Field("videoId") videoId: String,
        @Field("uid") uid: String = UserManager.getInstance().uid
    ): Observable<BaseEntity<CcVideoPlayInfo>>

    /**
     * Posts businessId together with a businessType form field that defaults to "1".
     */
    @FormUrlEncoded
    @POST("interactiveLive/getSignList")
    fun getSignList(
        @Field("businessId") businessId: String,
        @Field("businessType") uid: String = "1"
    ): Observable<BaseEntity<CcSignInfo>>


    /**
     * businessType and status both default to "1" and uid to the current UserManager uid, so only
     * businessId is required.
     */
    @FormUrlEncoded
    @POST("interactiveLive/recordTask")
    fun recordTask(
        @Field("businessId") businessId: String,
        @Field("businessType") businessType: String = "1",
        @Field("status") status: String = "1",
        @Field("uid") uid: String = UserManager.getInstance().uid
    ): Observable<BaseEntity<Any>>


    /**
     * isTeacher and groupId are Ints, written into the query as their decimal text.
     */
    @POST("chat/userJoinGroup")
    fun userJoinGroup(
        @Query("uid") uid: String,
        @Query("isTeacher") isTeacher: Int,
        @Query("groupId") groupId: Int
    ): Flowable<BaseEntity<Any>>

    /**
     * version is required here with no default, unlike the form endpoints above that default it to
     * "1".
     */
    @POST("interactiveLive/liveStatus")
    fun getIntLiveStatus(
        @Query("uid") uid: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,
        @Query("version") version: String
    ): Observable<BaseEntity<IntLiveInfoDataBean>>

    /**
     * searchUserId is an Int while uid and groupId are strings; all three go in the query.
     */
    @POST("interactiveLive/intLiveUserConf")
    fun getIntLiveUserConf(
        @Query("uid") uid: String,
        @Query("searchUserId") searchUserId: Int,
        @Query("groupId") groupId: String
    ): Observable<BaseEntity<IntLiveUserConfigBean>>

    /**
     * Returns the same IntLiveOnlionConfigBean type as getClassroomDiscussionConf, but it is keyed
     * by groupId instead of squadId.
     */
    @POST("interactiveLive/intLiveOnlineConf")
    fun getIntLiveOnlineConf(
        @Query("uid") uid: String,
        @Query("groupId") groupId: String
    ): Observable<BaseEntity<IntLiveOnlionConfigBean>>

    /**
     * Shares its path with intLiveOnlineMember2, but this variant sends no userId or userRole.
     */
    @POST("interactiveLive/intLiveOnlineMember")
    fun intLiveOnlineMember(
        @Query("uid") uid: String,
        @Query("groupId") groupId: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String
    ): Observable<BaseEntity<Any>>

    /**
     * Hits the same endpoint as intLiveOnlineMember and adds userId and userRole, with userRole
     * defaulting to "1".
     */
    @POST("interactiveLive/intLiveOnlineMember")
    fun intLiveOnlineMember2(
        @Query("uid") uid: String,
        @Query("userId") userId: String,
        @Query("groupId") groupId: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,
        @Query("userRole") userRole: String = "1"
    ): Observable<BaseEntity<Any>>


    /**
     * businessType and isPublish are Ints posted as form fields. All five fields are required.
     */
    @FormUrlEncoded
    @POST("applyForWeb/classroom/applyList")
    fun getClassroomQuestionnareList(
        @Field("uid") uid: String,
        @Field("classId") classId: String,
        @Field("businessId") businessId: String,
        @Field("businessType") businessType: Int,
        @Field("isPublish") isPublish: Int
    ): Flowable<BaseEntity<QuestionnareListData>>

    /**
     * Returns only the nested IntLiveAuthorInfoBean rather than a whole IntLiveInfoDataBean. Its
     * parameter order puts businessType before businessId, the reverse of getIntLiveStatus, so
     * positional callers must follow this order.
     */
    @POST("interactiveLive/getAnchor")
    fun getIntLiveAuthorInfo(
        @Query("uid") uid: String,
        @Query("businessType") businessType: String,
        @Query("businessId") businessId: String
    ): Observable<BaseEntity<IntLiveInfoDataBean.IntLiveAuthorInfoBean>>


    /**
     * Uses the same businessType-then-businessId order as getIntLiveAuthorInfo. tokenRole defaults
     * to "0".
     */
    @POST("txLive/getIntLiveRoomInfo")
    fun getIntLiveRoomInfo(
        @Query("uid") uid: String,
        @Query("businessType") businessType: String,
        @Query("businessId") businessId: String,
        @Query("tokenRole") tokenRole: String = "0"
    ): Observable<BaseEntity<LiveClassroomInfoBean>>

    /**
     * The result is a plain string map rather than a typed bean, so callers read values by key.
     * businessType defaults to "1" and tokenType to "2".
     */
    @POST("txLive/getUToken")
    fun getUToken(
        @Query("uid") uid: String,
        @Query("userId") userId: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String = "1",
        @Query("tokenType") tokenType: String = "2"
    ): Observable<BaseEntity<Map<String, String>>>


    /**
     * roomType defaults to "2", and the payload is again a string map read by key.
     */
    @POST("interactiveLive/generateInteractiveLiveRoomToken")
    fun generateInteractiveLiveRoomToken(
        @Query("uid") uid: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,
        @Query("roomType") roomType: String = "2"
    ): Observable<BaseEntity<Map<String, String>>>

    /**
     * The path ends in joinRoomPowerV2 although the method name has no suffix. roomType and
     * version have no defaults here, unlike generateInteractiveLiveRoomToken.
     */
    @POST("interactiveLive/joinRoomPowerV2")
    fun joinRoomPower(
        @Query("uid") uid: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,
        @Query("roomType") roomType: String,
        @Query("version") version: String
    ): Observable<BaseEntity<Map<String, String>>>

    /**
     * Only the BaseEntity envelope is typed; the payload is Any.
     */
    @POST("interactiveLive/liveRMsgNum")
    fun liveRMsgNum(
        @Query("uid") uid: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String
    ): Observable<BaseEntity<Any>>


    /**
     * Every parameter is required, and all of them travel in the URL query, including dataJson. A
     * large JSON value therefore lengthens the URL itself, and Retrofit percent-encodes it.
     * receiverUids and targetUIds are single strings, so any list of ids must be flattened into
     * one string by the caller.
     */
    @POST("interactiveLive/msgInform")
    fun msgInform(
        @Query("uid") uid: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,
        @Query("groupId") groupId: String,
        @Query("module") module: String,
        @Query("msgType") msgType: Int,
        @Query("receiverUids") receiverUids: String,
        @Query("dataJson") dataJson: String,
        @Query("userRole") userRole: Int,
        @Query("targetUIds") targetUIds: String,
        @Query("version") version: String
    ): Observable<BaseEntity<Map<String, Int>>>

    /**
     * Uses the same path and parameters as msgInform, with an extra userId query after uid. Both
     * return a map from string keys to Int.
     */
    @POST("interactiveLive/msgInform")
    fun msgInform2(
        @Query("uid") uid: String,
        @Query("userId") userId: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,
        @Query("groupId") groupId: String,
        @Query("module") module: String,
        @Query("msgType") msgType: Int,
        @Query("receiverUids") receiverUids: String,
        @Query("dataJson") dataJson: String,
        @Query("userRole") userRole: Int,
        @Query("targetUIds") targetUIds: String,
        @Query("version") version: String
    ): Observable<BaseEntity<Map<String, Int>>>

    /**
     * The form field is spelled classroomId here, not classRoomId as elsewhere, and it defaults to
     * "0".
     */
    @FormUrlEncoded
    @POST("interactiveLive/discuss/stu/reviewList")
    fun getClassroomDiscussionHistoryList(
        @Field("uid") uid: String,
        @Field("classroomId") classId: String = "0"
    ): Observable<BaseEntity<CcDiscussionWorkList>>


    /**
     * The classRoomId form field defaults to "0", and the response is a CcCoachList.
     */
    @FormUrlEncoded
    @POST("interactiveLive/conf/liveRoomAnchorList")
    fun liveRoomAnchorList(
        @Field("uid") uid: String,
        @Field("classRoomId") groupId: String = "0"
    ): Observable<BaseEntity<CcCoachList>>


    /**
     * userRole is an Int here, whereas getDiscussionRole and groupChannelHeart send it as a
     * string. The response maps string keys to Int values.
     */
    @POST("interactiveLive/commitAttendUser")
    fun commitAttendUser(
        @Query("uid") uid: String,
        @Query("businessId") businessId: String,
        @Query("businessType") businessType: String,
        @Query("userRole") userRole: Int
    ): Observable<BaseEntity<Map<String, Int>>>


    /**
     * isPublish defaults to "1" and uid to the current UserManager uid, so a call with only
     * classRoomId posts isPublish=1.
     */
    @FormUrlEncoded
    @POST("classRoom/publishClassRoom")
    fun publishClassRoom(
        @Field("classRoomId") classRoomId: String,
        @Field("isPublish") isPublish: String = "1",
        @Field("uid") uid: String = UserManager.getInstance().uid
    ): Observable<BaseEntity<Any>>

    /**
     * uid is nullable and defaults to the current UserManager uid. Passing null explicitly leaves
     * uid out of the form entirely.
     */
    @FormUrlEncoded
    @POST("interactiveLive/conf/joinGroupChannelPower")
    fun getDiscussionRole(
        @Field("squadId") squadId: String,
        @Field("userRole") userRole: String = "1",
        @Field("uid") uid: String? = UserManager.getInstance().uid
    ): Observable<BaseEntity<Map<String, String>>>


    /**
     * joinType and userRole both default to "1". The other four query values are required.
     */
    @POST("interactiveLive/conf/groupChannelHeart")
    fun groupChannelHeart(
        @Query("uid") uid: String,
        @Query("groupId") groupId: String,
        @Query("classRoomId") classRoomId: String,
        @Query("squadId") squadId: String,
        @Query("joinType") joinType: String = "1",
        @Query("userRole") userRole: String = "1"
    ): Observable<BaseEntity<Any>>


    /**
     * classRoomId is an Int here, unlike the string ids used elsewhere. videoId defaults to an
     * empty string, which is still sent as an empty query value rather than omitted. sourceType
     * defaults to 2 and courseCategory to 8.
     */
    @POST("courseProgress/saveStudyTimeForClassRoom")
    fun saveStudyTimeForClassRoom(
        @Query("uid") uid: String,
        @Query("classRoomId") classRoomId: Int,
        @Query("learnTime") learnTime: Int,
        @Query("videoId") videoId: String = "",
        @Query("sourceType") sourceType: Int = 2,
        @Query("courseCategory") courseCategory: Int = 8
    ): Flowable<BaseEntity<Any>>


}
