/*
 * Sends classroom messages and fetches classroom data for a live class. Nearly every call goes
 * through one lazily built LiveClassroomPresenter or HttpExplorer, with room, group and class ids
 * read from CloudClassManager each time. The message senders all call msgInform in the same shape
 * and differ only in module name, msgType, the two uid arguments and the JSON payload. Several
 * queries chain two requests, and the caller's listener only sees the outcome of the second one. A
 * heartbeat timer and a per-object start-time map live as long as the instance, and release()
 * tears down both along with the registered HTTP services.
 */
package com.dordenex.zscloudclass.manager

import com.aries.chat.model.ClassroomDetail
import com.aries.chat.model.QuestionnareListData
import com.aries.chat.model.SquadListData
import com.aries.chat.model.VotesDetailsBean
import com.aries.chat.service.ChatApi
import com.aries.common.config.AppConfig
import com.aries.common.manager.UserManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.aries.common.util.GsonUtil
import com.aries.common.util.RxTimerProUtil
import com.dordenex.applib.util.JsonUtils
import com.dordenex.applib.util.NetworkUtils
import com.dordenex.zscloudclass.api.LiveClassroomApi
import com.dordenex.zscloudclass.api.LiveClassroomPresenter
import com.dordenex.zscloudclass.bean.CcDiscussionList
import com.dordenex.zscloudclass.bean.CcDiscussionWorkList
import com.dordenex.zscloudclass.bean.CcWarmVideoPlayPoint
import com.dordenex.zscloudclass.bean.ClassroomWarmVideoPlayPointList
import com.dordenex.zscloudclass.bean.IntLiveOnlionConfigBean
import com.lantalio.common.util.utils.AppUtils
import com.lantalio.common.util.utils.GlobalContext
import io.rong.imlib.RongIMClient

class CMDDispatch {
    /**
     * Turned into 1 when true and 2 when false for every msgInform and commitAttendUser call; it
     * is read at call time, so a change affects only later calls.
     */
    var isCoach:Boolean = false

    /**
     * Built on first use with a null argument, and then shared by every presenter-backed method
     * below.
     */
    private val liveClassroomPresenter: LiveClassroomPresenter by lazy {
        LiveClassroomPresenter(null)
    }

    /**
     * getApiService registers each request with this instance as host, and release() clears them
     * through clearHostApiService(this).
     */
    private val httpExplorer:HttpExplorer by lazy {
        HttpExplorer()
    }

    /**
     * Passes the teacher uids joined by commas (e.g. [7, 9] becomes "7,9"), the local uid as a
     * string and dataJson unchanged. The returned map is discarded, and only success or failure
     * reaches the optional listener.
     */
    fun handOptionAction(dataJson: String,
                         msgType: Int,
                         onOptionStateListener: OnOptionStateListener?){
        liveClassroomPresenter.msgInform(CloudClassManager.classRoomId, CloudClassManager.interactiveLiveBusinessType, CloudClassManager.groupId,
            "ActionMsgReceived",
            msgType,
            CloudClassManager.teacherUid.joinToString(","),
            CloudClassManager.localUid.toString(),
            dataJson,
            if (isCoach)1 else 2,
            object : OnResult3Listener<Map<String, Int>>() {

                override fun onSuccess(t: Map<String, Int>?) {
                    onOptionStateListener?.onSuccess()
                }

                override fun onError() {
                    onOptionStateListener?.onError()
                }
            })
    }

    /**
     * A data-free callback used by handOptionAction and joinOrLeaveRoomOptionAction.
     */
    interface OnOptionStateListener{
        fun onSuccess()
        fun onError()
    }

    /**
     * Unlike handOptionAction, passes "*" and two empty strings instead of uids and a payload.
     */
    fun joinOrLeaveRoomOptionAction(msgType: Int,
                         onOptionStateListener: OnOptionStateListener?){
        liveClassroomPresenter.msgInform(CloudClassManager.classRoomId, CloudClassManager.interactiveLiveBusinessType, CloudClassManager.groupId,
            "UserJoinOrLeave",
            msgType,
            "*",
            "",
            "",
            if (isCoach)1 else 2,
            object : OnResult3Listener<Map<String, Int>>() {

                override fun onSuccess(t: Map<String, Int>?) {
                    onOptionStateListener?.onSuccess()
                }

                override fun onError() {
                    onOptionStateListener?.onError()
                }
            })
    }

    /**
     * Has no listener. videoStatus and audioStatus are both 1 when onFront and both 0 otherwise,
     * while networkStatus is fixed at 0.
     */
    fun sendDeviceStatus(onFront:Boolean){
        liveClassroomPresenter.msgInform(CloudClassManager.classRoomId, CloudClassManager.interactiveLiveBusinessType, CloudClassManager.groupId,
            "DeviceStatus",
            1,
            "*",
            "",
            JsonUtils.formatJson("{\"videoStatus\":${if (onFront) 1 else 0}, \"audioStatus\": ${if (onFront) 1 else 0}, \"networkStatus\":0, \"deviceType\":\"Android\"}"),
            if (isCoach)1 else 2,
            null)
    }

    /**
     * Has no listener, and the payload carries the current classRoomId together with the given
     * squadId.
     */
    fun joinOrLeaveDiscussionRoomAction(msgType:Int, squadId:String){
        liveClassroomPresenter.msgInform(CloudClassManager.classRoomId, CloudClassManager.interactiveLiveBusinessType, CloudClassManager.groupId,
            "GroupDiscussJoin",
            msgType,
            "*",
            CloudClassManager.localUid.toString(),
            JsonUtils.formatJson("{\"classRoomId\":\"${CloudClassManager.classRoomId}\", \"squadId\":\"$squadId\"}"),
            if (isCoach)1 else 2,
            null)
    }

    /**
     * Sends the reply without a listener and then always logs it. For example, module "X" is
     * logged as operation "X-consumeRoomActionCallback". In the payload, code is quoted as a
     * string, while refuse is written as a bare boolean.
     */
    fun consumeRoomActionCallback(module:String, msgType:Int, code:Int, refuse:Boolean = false){
        liveClassroomPresenter.msgInform(CloudClassManager.classRoomId, CloudClassManager.interactiveLiveBusinessType, CloudClassManager.groupId,
            module,
            msgType,
            "*",
            CloudClassManager.localUid.toString(),
            "{\"code\":\"$code\", \"refuse\": $refuse}",
            if (isCoach)1 else 2,
            null)

        addStuOperLog(mutableMapOf(
            "operation" to "$module-consumeRoomActionCallback",
            "msgType" to msgType.toString(),
            "code" to code.toString(),
            "refuse" to refuse.toString()))
    }

    /**
     * Uses the signed-in uid from UserManager rather than CloudClassManager.localUid, and hands
     * the result straight to the listener.
     */
    fun queryUnVoteCount(groupId:String, listener:OnResult3Listener<VotesDetailsBean.VoteIdList>){
        httpExplorer.getApiService(this, ChatApi::class.java, listener)
            .queryUnVoteIds(UserManager.getInstance().uid,
                groupId)
    }

    /**
     * First fetches the classroom detail and stores its classId into CloudClassManager.classId,
     * which the second request then reads. If tblClassRoomOpenDto is missing, the listener gets
     * false and no list is requested. The list request passes 26 and 1 as its last two arguments.
     */
    fun queryQuestionCount(listener:(Boolean)->Unit){
        httpExplorer.getApiService(this, ChatApi::class.java, object :OnResult3Listener<ClassroomDetail>() {
            override fun onSuccess(classroomDetail: ClassroomDetail?) {
                if (classroomDetail?.tblClassRoomOpenDto == null) {
                    listener.invoke(false)
                    return
                }
                CloudClassManager.classId = classroomDetail!!.tblClassRoomOpenDto!!.classId
                // 查询未提交问卷List
                httpExplorer.getApiService(this@CMDDispatch, LiveClassroomApi::class.java, object :OnResult3Listener<QuestionnareListData>() {
                    override fun onSuccess(rt: QuestionnareListData?) {
                        // indexOfFirst returns -1 when nothing matches, so an empty list, or one
                        // where every item has haveCommit true, gives false.
                        listener.invoke(rt!!.result.indexOfFirst {
                            !it.haveCommit
                        } > -1)
                    }
                }).getClassroomQuestionnareList(UserManager.getInstance().uid, CloudClassManager.classId, CloudClassManager.classRoomId, 26, 1)
            }
        }).classRoomDetail(UserManager.getInstance().uid, CloudClassManager.classRoomId)
    }

    fun getIntLiveOnlineConf(groupId: String,
                             listener: OnResult3Listener<IntLiveOnlionConfigBean>){
        liveClassroomPresenter.getIntLiveOnlineConf(groupId, listener)
    }

    /**
     * Takes an explicit squadId, while the overload below finds the group id itself.
     */
    fun getClassroomDiscussionConf(squadId: String,
                                   listener: OnResult3Listener<IntLiveOnlionConfigBean>){
        liveClassroomPresenter.getClassroomDiscussionConf(UserManager.getInstance().uid,
            squadId, listener)
    }

    /**
     * Queries the squad list for the current classroom and then asks for the config of the first
     * group. An error from either step reaches the same listener.
     */
    fun getClassroomDiscussionConf(listener: OnResult3Listener<IntLiveOnlionConfigBean>){
        httpExplorer.getApiService(this, ChatApi::class.java, object :OnResult3Listener<SquadListData>(){
            override fun onSuccess(t: SquadListData?) {
                // An empty or missing group list is reported as an error. Otherwise only the first
                // group's id is used for the config lookup.
                if (t?.groupList.isNullOrEmpty()) {
                    listener.onError()
                    return
                }
                liveClassroomPresenter.getClassroomDiscussionConf(UserManager.getInstance().uid,
                    t?.groupList?.get(0)?.groupId!!, listener)
            }

            override fun onError() {
                listener.onError()
            }
        }).queryClassroomSquadId(UserManager.getInstance().uid, CloudClassManager.classRoomId)
    }

    fun getClassroomDiscussionList(listener: OnResult3Listener<CcDiscussionList>){
        liveClassroomPresenter.getClassroomDiscussionList(UserManager.getInstance().uid, CloudClassManager.classRoomId, listener)
    }

    fun getClassroomDiscussionToken(squadId: String,
                                    listener: OnResult3Listener<Map<String, String>>){
        liveClassroomPresenter.getClassroomDiscussionToken(UserManager.getInstance().uid, squadId, listener)
    }

    fun getDiscussionRole(squadId: String, listener: OnResult3Listener<Map<String, String>>){
        liveClassroomPresenter.getDiscussionRole(squadId, listener)
    }

    /**
     * Fetches the warm-up video list and then the progress for the same classroom. The progress is
     * attached to the list object and that object is delivered. If the second request fails, the
     * listener gets onError even though the list arrived. If the list is null, the assignment is
     * skipped and null is passed on.
     */
    fun getClassroomWarmVideoList(listener: OnResult3Listener<ClassroomWarmVideoPlayPointList>){
        httpExplorer.getApiService(this@CMDDispatch,
            LiveClassroomApi::class.java,
            object : OnResult3Listener<ClassroomWarmVideoPlayPointList>() {
                override fun onSuccess(classroomWarmVideoList: ClassroomWarmVideoPlayPointList?) {
                    httpExplorer.getApiService(this@CMDDispatch, LiveClassroomApi::class.java, object :OnResult3Listener<CcWarmVideoPlayPoint>(){
                        override fun onSuccess(ccWarmVideoPlayPoint: CcWarmVideoPlayPoint?) {
                            classroomWarmVideoList?.ccWarmVideoPlayPoint = ccWarmVideoPlayPoint
                            listener.onSuccess(classroomWarmVideoList)
                        }

                        override fun onError() {
                            listener.onError()
                        }
                    }).getWarmVideoProgress(CloudClassManager.classRoomId)

                }

                override fun onError() {
                    listener.onError()
                }
            })
            .getWarmVideoListData(CloudClassManager.classRoomId)
    }

    /**
     * Follows the same detail-first flow as queryQuestionCount. A missing or empty classId is
     * reported through onError, and the stored classId feeds the work-list request together with
     * discussId.
     */
    fun getClassroomDiscussionWorkList(discussId: String,
                                       listener: OnResult3Listener<CcDiscussionWorkList>){
        httpExplorer.getApiService(this, ChatApi::class.java, object :OnResult3Listener<ClassroomDetail>(){
            override fun onSuccess(t: ClassroomDetail?) {
                if (t?.tblClassRoomOpenDto?.classId.isNullOrEmpty()) {
                    listener.onError()
                    return
                }
                CloudClassManager.classId = t?.tblClassRoomOpenDto?.classId!!
                liveClassroomPresenter.getClassroomDiscussionWorkList(UserManager.getInstance().uid, t?.tblClassRoomOpenDto?.classId!!, discussId, listener)
            }

            override fun onError() {
                listener.onError()
            }
        }).classRoomDetail(UserManager.getInstance().uid, CloudClassManager.classRoomId)
    }

    /**
     * Combines the flowerType with the uid and the group, room and business-type values held in
     * CloudClassManager.
     */
    fun postLiveGift(flowerType: Int,  listener: OnResult3Listener<Map<String, String>>){
        liveClassroomPresenter.postLiveGift(UserManager.getInstance().uid,
            CloudClassManager.groupId, CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType, flowerType, listener)
    }

    /**
     * Schedules through RxTimerProUtil with this instance as the key and the arguments 0 and 60.
     * Each tick reports intLiveOnlineMember without a listener.
     */
    fun startHeartbeat(){
        RxTimerProUtil.interval(this, 0, 60, object :RxTimerProUtil.IRxNext {
            override fun doNext(l: Long) {
                liveClassroomPresenter.intLiveOnlineMember(CloudClassManager.groupId,
                    CloudClassManager.classRoomId,
                    CloudClassManager.interactiveLiveBusinessType,
                    null)
            }
        })
    }

    /**
     * Cancels only timers keyed by this instance, which is the same key startHeartbeat uses.
     */
    fun stopHeartbeat(){
        RxTimerProUtil.cancel(this)
    }

    /**
     * Clearing startTimeMap drops any pending start times. A later postRecordTime for those
     * objects then measures zero and posts nothing.
     */
    fun release(){
        RxTimerProUtil.cancel(this)
        httpExplorer.clearHostApiService(this)
        startTimeMap.clear()
    }

    /**
     * Keyed by caller-supplied objects through their equals and hashCode. A value is either a
     * start timestamp in milliseconds or Long.MAX_VALUE once a duration has been posted.
     */
    private val startTimeMap by lazy {
        HashMap<Any, Long>()
    }

    /**
     * Overwrites any earlier start for obj, which restarts its measurement. Every call also
     * commits attendance.
     */
    fun startRecordTime(obj:Any){
        startTimeMap[obj] = System.currentTimeMillis()
        liveClassroomPresenter.commitAttendUser(CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            if (isCoach) 1 else 2, null)
    }

    /**
     * With no entry, the start defaults to the end time, so the difference is 0. With a
     * Long.MAX_VALUE entry, the difference is negative and is clamped to 0.
     */
    fun postRecordTime(obj:Any){
        val endTime = System.currentTimeMillis()
        val startTime = startTimeMap[obj] ?: endTime
        val diffTime = if (endTime - startTime > 0) endTime - startTime else 0L
        val diffSeconds = diffTime / 1000
        // Integer division truncates, so only spans of at least 2 s are saved. For example, 2500
        // ms becomes 2 and is posted, while 1999 ms becomes 1 and is not. In the second case the
        // entry is kept, so a later call still measures from the original start.
        if (diffSeconds > 1){
            // Long.MAX_VALUE makes later calls for the same obj report nothing until restarted
            startTimeMap[obj] = Long.MAX_VALUE
            liveClassroomPresenter.saveStudyTimeForClassRoom(CloudClassManager.classRoomId.toInt(), diffSeconds.toInt())
        }
    }

    /**
     * Fire-and-forget call with no listener.
     */
    fun liveMessageCountRecord(){
        liveClassroomPresenter.liveRMsgNum(CloudClassManager.classRoomId, CloudClassManager.interactiveLiveBusinessType, null)
    }

    /**
     * Mutates the caller's map, overwriting any existing UA, NetWorkType or ImState keys. UA is
     * the app user agent followed by " app/" and AppConfig.scheme. The map is sent as JSON
     * followed by three empty strings.
     */
    fun addStuOperLog(map:MutableMap<String, String>){
        map["UA"] = AppUtils.getUserAgent(GlobalContext.getAppContext()) + " app/${AppConfig.scheme}"
        map["NetWorkType"] = NetworkUtils.getNetworkType().toString()
        map["ImState"] = RongIMClient.getInstance().currentConnectionStatus.toString()
        liveClassroomPresenter.addStuOperLog(CloudClassManager.classRoomId,
            GsonUtil.parseMapToJson(map), "", "", "", null)
    }

    /**
     * Passes "*" for both uid arguments. The payload pairs discussId, sent as squadId, with the
     * current classRoomId.
     */
    fun inviteTeacherJoinInDiscussion(discussId:String, listener:OnResult3Listener<Map<String, Int>>?){
        liveClassroomPresenter.msgInform(CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            "InviteTeachersJoinGroupV2",
            1,
            "*",
            "*",
            "{\"squadId\":\"$discussId\", \"classRoomId\":\"${CloudClassManager.classRoomId}\"}",
            if (isCoach) 1 else 2,
            listener)
    }

    /**
     * Shares the "PeerCustomMsgReceived" module with sendTeacherLogout, and only msgType 9 versus
     * 10 tells the two apart. targetUIds goes where other senders pass the local uid, and the
     * payload is empty.
     */
    fun sendTeacherJoinInAndPublish(targetUIds: String, listener:OnResult3Listener<Map<String, Int>>?){
        liveClassroomPresenter.msgInform(CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            "PeerCustomMsgReceived",
            9,
            "*",
            targetUIds,
            "",
            if (isCoach) 1 else 2,
            listener)
    }

    /**
     * Identical to sendTeacherJoinInAndPublish except that msgType is 10.
     */
    fun sendTeacherLogout(targetUIds: String, listener:OnResult3Listener<Map<String, Int>>?){
        liveClassroomPresenter.msgInform(CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            "PeerCustomMsgReceived",
            10,
            "*",
            targetUIds,
            "",
            if (isCoach) 1 else 2,
            listener)
    }
}
