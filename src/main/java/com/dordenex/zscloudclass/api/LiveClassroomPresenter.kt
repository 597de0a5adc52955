/*
 * Wraps the live-classroom endpoints of LiveClassroomApi in one presenter, where each method
 * starts a request and passes the outcome to the caller's listener. Most methods call mApiService,
 * while the discussion, gift and anchor-list methods build their own client with AbleClient. That
 * client points at IPHost.ORG_HOST or IPHost.LIVE_HOST and uses the interface class that createApi
 * returns. Most calls send the signed-in user's uid, read from UserManager at call time, instead
 * of a value the presenter keeps. The room-detail request is the only one that merges two
 * responses before reporting.
 */
package com.dordenex.zscloudclass.api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.aries.common.bean.GroupLeaderListBean
import com.aries.common.config.IPHost
import com.aries.common.manager.UserManager
import com.aries.common.service.BaseLifecyclePresenter
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.dordenex.zscloudclass.bean.CCVideoInfo
import com.dordenex.zscloudclass.bean.CcCoachList
import com.dordenex.zscloudclass.bean.CcDiscussionList
import com.dordenex.zscloudclass.bean.CcDiscussionWorkList
import com.dordenex.zscloudclass.bean.IntLiveInfoDataBean
import com.dordenex.zscloudclass.bean.IntLiveOnlionConfigBean
import com.dordenex.zscloudclass.bean.IntLiveUserConfigBean
import com.dordenex.zscloudclass.bean.LiveClassroomInfoBean
import com.lantalio.net.netr.AbleClient

import io.reactivex.functions.BiFunction

/**
 * Has no fields of its own, so each method builds and sends its request independently of the
 * others.
 */
class LiveClassroomPresenter : BaseLifecyclePresenter<LiveClassroomApi> {
    /**
     * Either constructor hands the host activity or fragment to the base presenter, and the
     * activity may be null here.
     */
    constructor(fragmentActivity: FragmentActivity?) : super(fragmentActivity) {}
    constructor(fragment: Fragment) : super(fragment) {}

    /**
     * Besides serving the base presenter, this Class is passed to AbleClient's create in the
     * methods below, so the clients for other hosts expose the same endpoint methods.
     */
    override fun createApi(): Class<LiveClassroomApi> {
        return LiveClassroomApi::class.java
    }

    /** 互动直播房间详情*/
    fun getIntLiveRoomInfo(uid: String, businessType: String, businessId: String, tokenRole: String, listener: OnResult3Listener<LiveClassroomInfoBean>) {
        // Zips the room-info request with the token request, so the combiner runs only after both
        // have emitted and the listener receives the room-info object alone.
        zipObservable(mApiService.getIntLiveRoomInfo(uid, businessType, businessId, tokenRole), mApiService.generateInteractiveLiveRoomToken(uid, businessId, businessType), BiFunction { t1, t2 ->
            t1.result.interactiveLiveRoomToken = t2["interactiveLiveRoomToken"] ?: ""
            t1
        }, false, listener)
    }

    /** 互动直播主播详情*/
    fun getIntLiveAuthorInfo(uid: String, businessType: String, businessId: String, listener: OnResult3Listener<IntLiveInfoDataBean.IntLiveAuthorInfoBean>) {
        executeObservable(listener, mApiService.getIntLiveAuthorInfo(uid, businessType, businessId))
    }

    /** 获取组长名单 */
    fun getClassGroupMemberList(uid: String?, classRoomId: String, listener: OnResultListener<GroupLeaderListBean>) {
        // Uses execute with a plain OnResultListener, unlike the OnResult3Listener methods here,
        // which go through executeObservable.
        execute(listener, mApiService.getClassGroupMemberList(uid, classRoomId))
    }

    /** 发送消息通知*/
    fun msgInform(businessId: String, businessType: String, groupId: String, module: String,
                  msgType: Int, receiverUids: String, targetUids: String, dataJson: String, userRole: Int, listener: OnResult3Listener<Map<String, Int>>?) {
        // The uid comes from UserManager rather than a parameter, and targetUids moves after
        // userRole to match the API call's argument order. A fixed string constant is appended as
        // the last argument.
        executeObservable(listener, mApiService.msgInform(UserManager.getInstance().uid, businessId, businessType, groupId, module, msgType, receiverUids, dataJson, userRole, targetUids, "20210421"))
    }

    /** 直播课在线人数*/
    fun intLiveOnlineMember(groupId: String, businessId: String, businessType: String, listener: OnResult3Listener<Any>?) {
        executeObservable(listener, mApiService.intLiveOnlineMember(UserManager.getInstance().uid, groupId, businessId, businessType))
    }

    /** 查询直播课在线人数配置*/
    fun getIntLiveOnlineConf(groupId: String, listener: OnResult3Listener<IntLiveOnlionConfigBean>?) {
        executeObservable(listener, mApiService.getIntLiveOnlineConf(UserManager.getInstance().uid, groupId))
    }

    /** 获取用户token*/
    fun getUToken(userId: String, businessId: String, listener: OnResult3Listener<Map<String, String>>?) {
        executeObservable(listener, mApiService.getUToken(UserManager.getInstance().uid, userId, businessId))
    }

    /** 查询直播课用户配置*/
    fun getIntLiveUserConf(groupId: String, searchUserId: Int, listener: OnResult3Listener<IntLiveUserConfigBean>?) {
        executeObservable(listener, mApiService.getIntLiveUserConf(UserManager.getInstance().uid, searchUserId, groupId))
    }

    /** 查询直播课状态 */
    fun getIntLiveStatus(businessId: String, businessType: String, listener: OnResult3Listener<IntLiveInfoDataBean>?) {
        executeObservable(listener, mApiService.getIntLiveStatus(UserManager.getInstance().uid, businessId, businessType))
    }

    /** 互动直播回放接口*/
    fun getIntLivePlaybackList(businessId: String, businessType: String, listener: OnResult3Listener<CCVideoInfo>?) {
        executeObservable(listener, mApiService.getIntLivePlaybackList(UserManager.getInstance().uid, businessId, businessType))
    }

    /** 进入直播间权限*/
    fun joinRoomPower(businessId: String, businessType: String, roomType: String, listener: OnResult3Listener<Map<String, String>>?) {
        // Like msgInform, adds a fixed string constant after the caller's arguments, and the map
        // result is passed to the listener unchanged.
        executeObservable(listener, mApiService.joinRoomPower(UserManager.getInstance().uid, businessId, businessType, roomType, "20220402"))
    }

    /** 添加自己进班级群组*/
    fun userJoinGroup(type: Int, groupId: Int) {
        // Takes no listener and passes null, so the caller gets no callback from this call. The
        // study-time upload below works the same way.
        execute(null, mApiService.userJoinGroup(UserManager.getInstance().uid, type, groupId))
    }

    /** 上传直播间学习时长*/
    fun saveStudyTimeForClassRoom(classRoomId: Int, learnTime: Int) {
        execute(null, mApiService.saveStudyTimeForClassRoom(UserManager.getInstance().uid, classRoomId, learnTime))
    }

    /** 提交签到人数 */
    fun commitAttendUser(businessId: String, businessType: String, userRole: Int, listener: OnResult3Listener<Map<String, Int>>?) {
        executeObservable(listener, mApiService.commitAttendUser(UserManager.getInstance().uid, businessId, businessType, userRole))
    }

    /** 直播课未读消息**/
    fun liveRMsgNum(businessId: String, businessType: String, listener: OnResult3Listener<Any>?) {
        executeObservable(listener, mApiService.liveRMsgNum(UserManager.getInstance().uid, businessId, businessType))
    }

    /** 获取讨论列表**/
    fun getClassroomDiscussionList(uid: String, classRoomId: String, listener: OnResult3Listener<CcDiscussionList>?) {
        // Unlike the other discussion calls, which use LIVE_HOST, the discussion list goes to
        // IPHost.ORG_HOST. This call and the other AbleClient calls pass the caller's uid instead
        // of reading UserManager.
        executeObservable(listener, AbleClient.getInstance(IPHost.ORG_HOST, "", IPHost.OPEN_NET_CORE).create(createApi()).getClassroomDiscussionList(uid, classRoomId))
    }

    /** 获取讨论token**/
    fun getClassroomDiscussionToken(uid: String, squadId: String, listener: OnResult3Listener<Map<String, String>>?) {
        // Sends the squad id, not a class-room id, to fetch the discussion token from the live
        // host.
        executeObservable(listener, AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi()).getClassroomDiscussionToken(uid, squadId))
    }

    /** 查询直播课在线人数配置*/
    fun getClassroomDiscussionConf(uid: String, squadId: String, listener: OnResult3Listener<IntLiveOnlionConfigBean>?) {
        executeObservable(listener, AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi()).getClassroomDiscussionConf(uid, squadId))
    }

    /** 查询讨论的老师的discussId*/
    fun getDiscussionRole(squadId: String, listener: OnResult3Listener<Map<String, String>>?) {
        // Sends only the squad id, with no uid, and returns the map result as the server sends it.
        executeObservable(listener, AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi()).getDiscussionRole(squadId))
    }

    /** 获取自由讨论信息**/
    fun getClassroomDiscussionWorkList(uid: String, classId: String, interactiveLiveRoomDiscussId: String, listener: OnResult3Listener<CcDiscussionWorkList>?) {
        // Sends the current UserManager uid together with classId and
        // interactiveLiveRoomDiscussId. The uid parameter is not forwarded.
        executeObservable(listener, mApiService.getClassroomDiscussionWorkList(UserManager.getInstance().uid, classId, interactiveLiveRoomDiscussId))
    }

    /** 获取历史列表**/
    fun getClassroomDiscussionHistoryList(uid: String, classId: String, interactiveLiveRoomDiscussId: String, listener: OnResult3Listener<CcDiscussionWorkList>?) {
        // Sends only the current UserManager uid and classId. The other parameters are accepted
        // but do not reach the request.
        executeObservable(listener, mApiService.getClassroomDiscussionHistoryList(UserManager.getInstance().uid, classId))
    }

    /** 献礼物**/
    fun postLiveGift(uid: String?, groupId: String, classRoomId: String, interactiveLiveBusinessType: String, flowerType: Int, listener: OnResult3Listener<Map<String, String>>) {
        // Forwards the caller's uid, which may be null, and the flowerType code to the live host
        // unchanged.
        executeObservable(listener, AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi()).postLiveGift(uid, groupId, classRoomId, interactiveLiveBusinessType, flowerType))
    }

    /** 老师列表**/
    fun liveRoomAnchorList(classRoomId: String, listener: OnResult3Listener<CcCoachList>) {
        // Unlike the other live-host calls, reads the uid from UserManager.
        executeObservable(listener, AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi()).liveRoomAnchorList(UserManager.getInstance().uid, classRoomId))
    }

    /** 上传学生日志**/
    fun addStuOperLog(classRoomId: String, desc: String, parameters: String, result: String, exceptionInfo: String, listener: OnResult3Listener<Any>?) {
        // Adds the constant "1" in two fixed argument positions around the caller's description,
        // parameters, result and exception text.
        executeObservable(listener, mApiService.addStuOperLog(UserManager.getInstance().uid, classRoomId, "1", desc, parameters, result, exceptionInfo, "1"))
    }
}
