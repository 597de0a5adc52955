/*
 * Sends the live classroom's network requests through LiveClassroomApi and passes each result to a
 * listener supplied by the caller. Most methods take an observable from mApiService, which the
 * base presenter builds from createApi, and hand it to executeObservable or execute. The rest
 * build their own client with AbleClient.getInstance, so the same interface is called against
 * IPHost.LIVE_HOST or IPHost.ORG_HOST. Many requests ignore any caller-supplied id for the sender
 * and read UserManager.getInstance().uid at call time. The presenter declares no fields of its
 * own, but groupChannelHeart reads groupId and classRoomId from CloudClassManager.
 */
package com.dordenex.tcc.api

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.aries.common.bean.GroupLeaderListBean
import com.aries.common.config.IPHost
import com.aries.common.manager.UserManager
import com.aries.common.service.BaseLifecyclePresenter
import com.aries.common.service.OnResult3Listener
import com.aries.common.service.OnResultListener
import com.dordenex.tcc.bean.CCVideoInfo
import com.dordenex.tcc.bean.CcCoachList
import com.dordenex.tcc.bean.CcDiscussionList
import com.dordenex.tcc.bean.CcDiscussionWorkList
import com.dordenex.tcc.bean.IntLiveInfoDataBean
import com.dordenex.tcc.bean.IntLiveOnlionConfigBean
import com.dordenex.tcc.bean.IntLiveUserConfigBean
import com.dordenex.tcc.bean.LiveClassroomInfoBean
import com.dordenex.tcc.manager.CloudClassManager
import com.lantalio.net.netr.AbleClient

import io.reactivex.functions.BiFunction

class LiveClassroomPresenter : BaseLifecyclePresenter<LiveClassroomApi> {

    constructor(activity: FragmentActivity?) : super(activity)
    constructor(fragment: Fragment) : super(fragment)

    /**
     * The base presenter uses this class to build mApiService, and the AbleClient calls below also
     * pass it to create(), so every request here goes through the same interface.
     */
    override fun createApi(): Class<LiveClassroomApi> {
        return LiveClassroomApi::class.java
    }

    /**
     * Fetches the room info and the interactive room token in parallel and merges them before the
     * listener is called. The room info comes from a client bound to LIVE_HOST, while the token
     * comes from mApiService.
     */
    fun getIntLiveRoomInfo(uid: String, businessType:String,businessId:String,
                           tokenRole:String,
                           listener: OnResult3Listener<LiveClassroomInfoBean?>
    ) {

        val observerble1 = AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE)
            .create(createApi())
            .getIntLiveRoomInfo(uid,businessType,businessId,tokenRole)

        // Note the argument order here is uid, businessId, businessType, unlike the room info call
        // above, which sends businessType before businessId.
        val observable2= mApiService.generateInteractiveLiveRoomToken(uid,businessId,businessType)

        // 将房间令牌合并到房间信息中
        zipObservable(observerble1,observable2,
            BiFunction { t1: LiveClassroomInfoBean, t2: Map<String, String> ->
            t1.result.interactiveLiveRoomToken = t2["interactiveLiveRoomToken"] ?: ""
            // zip emits only when both requests have produced a value, and it reports an error if
            // either one fails. If the token map holds "interactiveLiveRoomToken" to "abc", the
            // listener receives the room info with result.interactiveLiveRoomToken set to "abc".
            // If the key is absent, the field is set to "".
            t1
        },false,
            listener)

    }

    /**
     * Makes the same room info request as getIntLiveRoomInfo but skips the token request, so this
     * method never writes result.interactiveLiveRoomToken.
     */
    fun getIntLiveRoomInfo2(uid: String, businessType:String,businessId:String,
                           tokenRole:String,
                           listener: OnResult3Listener<LiveClassroomInfoBean?>
    ){

        val observerble1 = AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE)
            .create(createApi())
            .getIntLiveRoomInfo(uid,businessType,businessId,tokenRole)


        executeObservable(listener, observerble1)

    }

    fun getIntLiveAuthorInfo(uid: String, businessType:String,businessId:String,
                             listener:OnResult3Listener<IntLiveInfoDataBean.IntLiveAuthorInfoBean?>){
        val observer =   mApiService.getIntLiveAuthorInfo(uid,businessType,businessId)

        executeObservable(listener,observer)
    }

    fun getClassGroupMemberList(uid:String?, classRoomId:String, listener:OnResultListener<GroupLeaderListBean>){
        execute(listener,mApiService.getClassGroupMemberList(uid,classRoomId))
    }

    fun msgInform(
        businessId: String,
        businessType:String,
        groupId: String,
        module: String,
        msgType:Int,
        receiverUids: String,
        targetUids: String,
        dataJson:String,
        userRole:Int,
        listener: OnResult3Listener<Map<String, Int>?>?){
        // The sender is always the logged-in user from UserManager. targetUids is passed after
        // userRole, not in the order of this method's parameters. The last argument is a fixed
        // string.
        var v= mApiService.msgInform(UserManager.getInstance().uid,businessId,businessType,groupId,module,msgType,receiverUids
        ,dataJson,userRole,targetUids,"20210421");
        executeObservable(listener,v);
    }

    fun msgInform2(
        userId:String,
        businessId: String,
        businessType:String,
        groupId: String,
        module: String,
        msgType:Int,
        receiverUids: String,
        targetUids: String,
        dataJson:String,
        userRole:Int,
        listener: OnResult3Listener<Map<String, Int>?>?){
        // Identical to msgInform except that the caller's userId is sent right after the logged-in
        // uid. The same fixed last argument is used.
        var v= mApiService.msgInform2(UserManager.getInstance().uid,userId,businessId,businessType,groupId,module,msgType,receiverUids
            ,dataJson,userRole,targetUids,"20210421");
        executeObservable(listener,v);
    }

    fun intLiveOnlineMember(
        groupId: String,
        businessId: String,
        businessType:String,
        listener: OnResult3Listener<Any?>?){
        // Sends the logged-in uid together with the group and business identifiers, and the
        // listener gets the untyped response.
        var v= mApiService.intLiveOnlineMember(UserManager.getInstance().uid,groupId,businessId,businessType);
        executeObservable(listener,v);
    }

    fun intLiveOnlineMember2(
        userId:String,
        groupId: String,
        businessId: String,
        businessType:String,
        listener: OnResult3Listener<Any?>?){
        // Same request as intLiveOnlineMember, with the caller's userId added after the logged-in
        // uid.
        var v= mApiService.intLiveOnlineMember2(UserManager.getInstance().uid,userId,groupId,businessId,businessType);
        executeObservable(listener,v);
    }

    fun groupChannelHeart(
        discussId: String,
        listener: OnResult3Listener<Any?>?
    ){
        // Only discussId comes from the caller. The group and classroom ids are read from
        // CloudClassManager at call time, so they must already be set before this is called.
        var v = AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi())
            .groupChannelHeart(UserManager.getInstance().uid,CloudClassManager.groupId,CloudClassManager.classRoomId,discussId);
        executeObservable(listener,v);
    }

    fun getIntLiveOnlineConf(
        groupId: String,
        listener: OnResult3Listener<IntLiveOnlionConfigBean?>?
    ) {
        var v= mApiService.getIntLiveOnlineConf(UserManager.getInstance().uid,groupId);
        executeObservable(listener,v);
    }

    fun getUToken(
        userId: String,
        businessId: String,
        listener:OnResult3Listener<Map<String,String>?>?
    ){
        // Sends the logged-in uid plus the caller's userId and businessId to LIVE_HOST. The
        // listener receives the returned string map.
        var v = AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi())
            .getUToken(UserManager.getInstance().uid,userId,businessId);
        executeObservable(listener,v);
    }
    fun getIntLiveUserConf(
        groupId: String,
        searchUserId: Int,
        listener:OnResult3Listener<IntLiveUserConfigBean?>?
    ){
        // searchUserId is sent before groupId, which is the reverse of this method's parameter
        // order.
        var v = mApiService.getIntLiveUserConf(UserManager.getInstance().uid,searchUserId,groupId);
        executeObservable(listener,v);
    }

    fun getIntLiveStatus(
        businessId: String,
        businessType: String,
        listener: OnResult3Listener<IntLiveInfoDataBean?>?
    ){
        // Passes a fixed string as the last argument, the same one joinRoomPower uses.
        var v = mApiService.getIntLiveStatus(UserManager.getInstance().uid,businessId,businessType,"20240124");
        executeObservable(listener,v);
    }
    fun getIntLivePlaybackList(
        businessId: String,
        businessType: String,
        listener: OnResult3Listener<CCVideoInfo?>?
    ){
        var v = mApiService.getIntLivePlaybackList(UserManager.getInstance().uid,businessId,businessType);
        executeObservable(listener,v);
    }

    fun joinRoomPower(
        businessId: String,
        businessType: String,
        roomType: String,
        listener: OnResult3Listener<Map<String, String>?>?
    ){
        // Sends the room type along with the logged-in uid. It ends with the same fixed string as
        // getIntLiveStatus.
        var v = mApiService.joinRoomPower(UserManager.getInstance().uid,businessId,businessType,roomType,"20240124");
        executeObservable(listener,v);
    }

    fun userJoinGroup(type:Int, groupId:Int){
        // The listener is null, so the caller receives no result or error from this request.
        execute(null,mApiService.userJoinGroup(UserManager.getInstance().uid,type,groupId))
    }

    fun saveStudyTimeForClassRoom(classRoomId:Int,learnTime:Int){
        // Like userJoinGroup, this request has no listener, so any failure goes unreported to the
        // caller.
        execute(null,mApiService.saveStudyTimeForClassRoom(UserManager.getInstance().uid,classRoomId,learnTime));
    }

    fun commitAttendUser(
        businessId: String,
        businessType: String,
        userRole: Int,
        listener: OnResult3Listener<Map<String, Int>?>?
    ){
        // Reports attendance for the logged-in uid in the given role. The listener gets a map of
        // integer values.
        executeObservable(listener,mApiService.commitAttendUser(UserManager.getInstance().uid,businessId,businessType,userRole));
    }

    fun liveRMsgNum(
        businessId: String,
        businessType: String,
        listener: OnResult3Listener<Any?>?){
        // Requests the message count for the logged-in user on the given business, and the untyped
        // response goes to the listener.
        var v=mApiService.liveRMsgNum(UserManager.getInstance().uid,businessId,businessType);
        executeObservable(listener,v);
    }

    fun getClassroomDiscussionList(uid:String,classRoomId:String,
                                   listener: OnResult3Listener<CcDiscussionList?>?
    ){
        // This is the only request here that goes to ORG_HOST. It sends the caller's uid rather
        // than the one from UserManager.
        var v = AbleClient.getInstance(IPHost.ORG_HOST, "", IPHost.OPEN_NET_CORE).create(createApi())
            .getClassroomDiscussionList(uid,classRoomId)
        executeObservable(listener,v)
    }

    fun getClassroomDiscussionToken(uid: String, squadId:String,
                                     listener: OnResult3Listener<Map<String, String>?>?){
        // Requests a discussion token for the given squad from LIVE_HOST, using the uid supplied
        // by the caller.
        var v = AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi())
            .getClassroomDiscussionToken(uid,squadId)
        executeObservable(listener,v)
    }

    fun getClassroomDiscussionConf(
        uid: String, squadId:String,
        listener: OnResult3Listener<IntLiveOnlionConfigBean?>?){
        // Returns the same config bean type as getIntLiveOnlineConf, but the lookup is keyed by
        // squad instead of group.
        var v = AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi())
            .getClassroomDiscussionConf(uid,squadId)
        executeObservable(listener,v)
    }

    // 获取当前群聊权限角色
    fun getDiscussionRole(squadId: String,listener: OnResult3Listener<Map<String, String>?>?){
        // Only squadId is sent; no user id is passed.
        var v = AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi())
            .getDiscussionRole(squadId)
        executeObservable(listener,v)
    }

    fun getClassroomDiscussionWorkList(
        uid: String, classId: String, interactiveLiveRoomDiscussId:String,
        listener: OnResult3Listener<CcDiscussionWorkList?>?){
        // The uid sent is the logged-in one from UserManager, not the uid argument.
        var v = mApiService.getClassroomDiscussionWorkList(UserManager.getInstance().uid,classId,interactiveLiveRoomDiscussId)
        executeObservable(listener,v)
    }

   fun getClassroomDiscussionHistoryList(uid: String, classId: String, interactiveLiveRoomDiscussId:String,
                                    listener: OnResult3Listener<CcDiscussionWorkList?>?){
        // Only the logged-in uid and classId are sent to the server.
        var v = mApiService.getClassroomDiscussionHistoryList(UserManager.getInstance().uid,classId)
        executeObservable(listener,v)
    }

    //互动直播赠送礼物
    fun postLiveGift(uid: String?, groupId: String, classRoomId: String, interactiveLiveBusinessType: String,
                     flowerType:Int,listener: OnResult3Listener<Map<String, String>?>){
        // The uid is forwarded exactly as given and may be null. flowerType is passed through as
        // an integer.
        var v = AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi())
            .postLiveGift(uid,groupId,classRoomId,interactiveLiveBusinessType,flowerType)
        executeObservable(listener, v)
    }

    fun liveRoomAnchorList(
        classRoomId: String,
        listener: OnResult3Listener<CcCoachList?>
    ){
        // Asks LIVE_HOST for the classroom's anchor list on behalf of the logged-in user.
        var v = AbleClient.getInstance(IPHost.LIVE_HOST, "", IPHost.OPEN_NET_CORE).create(createApi())
            .liveRoomAnchorList(UserManager.getInstance().uid,classRoomId);
        executeObservable(listener, v)
    }

    /**
     * 添加请求客户端出现的异常日志
     * @param classRoomId 课堂id
     * @param desc 操作描述
     * @param parameters 请求参数
     * @param result 返回数据
     * @param exceptionInfo 异常信息
     */
    fun addStuOperLog(
        classRoomId: String,
        desc: String,
        parameters: String,
        result: String,
        exceptionInfo: String,
        listener: OnResult3Listener<Any?>?){
        // Fixed "1" values are placed before desc and after exceptionInfo. The caller's strings
        // are passed through unchanged between them.
        var v = mApiService.addStuOperLog(UserManager.getInstance().uid,classRoomId,"1",desc,parameters,result,exceptionInfo,"1");
        executeObservable(listener, v)
    }
}
