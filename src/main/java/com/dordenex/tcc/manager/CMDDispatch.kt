/*
 * Sends classroom control messages and runs classroom queries, mostly by handing the room id,
 * business type and group id from CloudClassManager to LiveClassroomPresenter.msgInform, or by
 * building HttpExplorer API services whose listeners start follow-up requests. Several queries run
 * two requests in a chain, where the first result (classroom detail, squad list or warm-up video
 * list) supplies the input of the second; some of them write CloudClassManager.classId along the
 * way. RxTimerProUtil timers drive the online heartbeat, the discussion heartbeat and the periodic
 * study-time upload. Each timer is keyed by an owner object, so a start and its stop must use the
 * same key. startTimeMap holds the last upload time for each key; startRecordTime sets it and
 * postRecordTime moves it forward.
 */
package com.dordenex.tcc.manager

import androidx.fragment.app.FragmentActivity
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
import com.dordenex.applib.util.ToastUtils
import com.dordenex.tcc.api.LiveClassroomApi
import com.dordenex.tcc.api.LiveClassroomPresenter
import com.dordenex.tcc.bean.CcDiscussionList
import com.dordenex.tcc.bean.CcDiscussionWorkList
import com.dordenex.tcc.bean.CcWarmVideoPlayPoint
import com.dordenex.tcc.bean.ClassroomWarmVideoPlayPointList
import com.dordenex.tcc.bean.IntLiveOnlionConfigBean
import com.lantalio.common.util.utils.AppUtils
import com.lantalio.common.util.utils.GlobalContext
import io.rong.imlib.RongIMClient

/**
 * 发送指令action汇总
 */
class CMDDispatch {
    /**
     * Picks the sender role passed to every msgInform and commitAttendUser call in this class: 1
     * when true, 2 otherwise.
     */
    var isCoach = false
    /**
     * Built on first use with no activity, then shared by all calls on this instance.
     */
    private val liveClassroomPresenter by lazy {
        LiveClassroomPresenter(null as FragmentActivity?)
    }

    /**
     * Each getApiService call below binds its own listener to the service it returns, and the
     * request made on that service reports to that listener.
     */
    private val httpExplorer by lazy {
        HttpExplorer()
    }
    /**
     * Maps a caller's key to the time in milliseconds of its last start or upload; postRecordTime
     * reads and resets it, and release clears it.
     */
    private val startTimeMap = HashMap<Any, Long>()

    /**
     * Callback for the message-sending methods; it only reports success or error and drops the
     * server's result map.
     */
    interface OnOptionStateListener {
        fun onSuccess()
        fun onError()
    }

    /**
     * Sends ActionMsgReceived to all receivers ("*"), with the local uid as target and the
     * caller's JSON as payload; only success or error reaches the optional listener.
     */
    fun handOptionAction(
        dataJson: String,
        msgType: Int,
        onOptionStateListener: OnOptionStateListener?
    ) {
        liveClassroomPresenter.msgInform(
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            "ActionMsgReceived",
            msgType,
            "*",
            CloudClassManager.localUid.toString(),
            dataJson,
            if (isCoach) 1 else 2,
            object : OnResult3Listener<Map<String, Int>?>() {
                override fun onSuccess(t: Map<String, Int>?) {
                    onOptionStateListener?.onSuccess()
                }

                override fun onError() {
                    onOptionStateListener?.onError()
                }
            })
    }

    /**
     * 进入退出课堂指令
     */
    fun joinOrLeaveRoomOptionAction(
        msgType: Int,
        onOptionStateListener: OnOptionStateListener?
    ) {
        // Receivers are "*", and target and payload are empty, so only the caller's msgType tells
        // a join from a leave.
        liveClassroomPresenter.msgInform(
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            "UserJoinOrLeave",
            msgType,
            "*",
            "",
            "",
            if (isCoach) 1 else 2,
            object : OnResult3Listener<Map<String, Int>?>() {
                override fun onSuccess(t: Map<String, Int>?) {
                    onOptionStateListener?.onSuccess()
                }

                override fun onError() {
                    onOptionStateListener?.onError()
                }
            }
        )
    }

    /**
     * 发送设备状态
     */
    fun sendDeviceStatus(onFront: Boolean) {
        // Video and audio status are both set from onFront, so onFront = false gives videoStatus 0
        // and audioStatus 0; networkStatus is fixed at 0. No listener is passed, so a failure is
        // never reported.
        liveClassroomPresenter.msgInform(
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            "DeviceStatus",
            1,
            "*",
            "",
            JsonUtils.formatJson("{\"videoStatus\":" + (if (onFront) 1 else 0) + ", \"audioStatus\": "
                    + (if (onFront) 1 else 0) + ", \"networkStatus\":0, \"deviceType\":\"Android\"}"),
            if (isCoach) 1 else 2,
            null
        )
    }

    /**
     * 进入退出分组讨论室
     */
    fun joinOrLeaveDiscussionRoomAction(msgType: Int, squadId: String) {
        // The payload names the current classroom and the given squad; no listener is passed, so
        // the caller gets no result.
        liveClassroomPresenter.msgInform(
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            "GroupDiscussJoin",
            msgType,
            "*",
            CloudClassManager.localUid.toString(),
            JsonUtils.formatJson("{\"classRoomId\":\"" + CloudClassManager.classRoomId
                    + "\", \"squadId\":\"" + squadId + "\"}"),
            if (isCoach) 1 else 2,
            null
        )
    }

    /**
     * 消费android消息后需要发送的指令
     */
    fun consumeRoomActionCallback(
        module: String,
        msgType: Int,
        code: Int,
        refuse: Boolean = false
    ) {
        // Acknowledges a consumed action. code goes in as a JSON string and refuse as a JSON
        // boolean, so code 200 with refuse false gives {"code":"200", "refuse": false}.
        liveClassroomPresenter.msgInform(
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            module,
            msgType,
            "*",
            CloudClassManager.localUid.toString(),
            "{\"code\":\"$code\", \"refuse\": $refuse}",
            if (isCoach) 1 else 2,
            null
        )
        // Every acknowledgement is also written to the student operation log, with
        // -consumeRoomActionCallback added to the module name.
        addStuOperLog(
            mutableMapOf(
                "operation" to "$module-consumeRoomActionCallback",
                "msgType" to msgType.toString(),
                "code" to code.toString(),
                "refuse" to refuse.toString()
            )
        )
    }

    /**
     * 查询当前课堂是否还有未做的题
     */
    fun queryUnVoteCount(
        groupId: String,
        listener: OnResult3Listener<VotesDetailsBean.VoteIdList>
    ) {
        // The listener given here receives the result of the queryUnVoteIds request made on the
        // returned service.
        val chatApi = httpExplorer.getApiService(this, ChatApi::class.java, listener)
        chatApi.queryUnVoteIds(UserManager.getInstance().uid, groupId)
    }

    /**
     * 查询当前课堂是否还有未提交的问卷
     */
    fun queryQuestionCount(listener: (Boolean) -> Unit) {
        // Runs two chained requests: the classroom detail first, then the questionnaire list for
        // the class id that the detail returns.
        val chatApi = httpExplorer.getApiService(
            this,
            ChatApi::class.java,
            object : OnResult3Listener<ClassroomDetail>() {
                override fun onSuccess(classroomDetail: ClassroomDetail) {
                    // Without an open-class record there is no class id to query with, so the
                    // answer is false and no second request is made.
                    if (classroomDetail.tblClassRoomOpenDto == null) {
                        listener.invoke(false)
                        return
                    }
                    // This caches the class id as a side effect.
                    CloudClassManager.classId = classroomDetail.tblClassRoomOpenDto!!.classId

                    // this@CMDDispatch is needed because a plain this here refers to the anonymous
                    // listener.
                    val questionApi = httpExplorer.getApiService(this@CMDDispatch, LiveClassroomApi::class.java,
                        object : OnResult3Listener<QuestionnareListData>() {
                            override fun onSuccess(rt: QuestionnareListData) {
                                // indexOfFirst returns -1 when every questionnaire is committed.
                                // For example, [committed, not committed] gives 1 and reports
                                // true, and an empty list reports false.
                                val diff = rt.result.indexOfFirst { !it.haveCommit }
                                listener.invoke(diff > -1)
                            }
                        })
                    questionApi.getClassroomQuestionnareList(
                        UserManager.getInstance().uid,
                        CloudClassManager.classId, CloudClassManager.classRoomId, 26, 1)
                }
            }
        )
        // Only the detail request starts here; the questionnaire query starts inside its success
        // callback.
        chatApi.classRoomDetail(UserManager.getInstance().uid, CloudClassManager.classRoomId)
    }

    /**
     * 获取互动群配置
     */
    fun getIntLiveOnlineConf(
        groupId: String,
        listener: OnResult3Listener<IntLiveOnlionConfigBean?>
    ) {
        // Hands the caller's listener straight to the presenter.
        liveClassroomPresenter.getIntLiveOnlineConf(groupId, listener)

    }


    /**
     * 获取分组讨论配置
     */
    fun getClassroomDiscussionConf(
        squadId: String,
        listener: OnResult3Listener<IntLiveOnlionConfigBean?>
    ) {
        // Uses the squadId the caller passes in, while the overload below first fetches a squad id
        // from the server.
        liveClassroomPresenter.getClassroomDiscussionConf(
            UserManager.getInstance().uid,
            squadId,
            listener
        )

    }

    /**
     * 获取直播课堂分组讨论配置, 获取分组id
     */
    fun getClassroomDiscussionConf(
        listener: OnResult3Listener<IntLiveOnlionConfigBean?>
    ) {
        // First asks the server for the classroom's squads, then fetches the discussion config for
        // the first group in that list.
        val chatApi = httpExplorer.getApiService(
            this,
            ChatApi::class.java,
            object : OnResult3Listener<SquadListData>() {
                override fun onSuccess(t: SquadListData?) {
                    // A null result or a null or empty group list reports an error. Otherwise !!
                    // requires the first group to have a groupId.
                    if (t?.groupList.isNullOrEmpty()) {
                        listener.onError()
                    }
                    else {
                        // Only the first group is used, and any other groups in the list are
                        // ignored.
                        liveClassroomPresenter.getClassroomDiscussionConf(
                            UserManager.getInstance().uid,
                            t?.groupList?.get(0)?.groupId!!,
                            listener
                        )
                    }
                }

                // A failed squad query reaches the caller's listener as an error.
                override fun onError() {
                    listener.onError()
                }
            }
        )
        chatApi.queryClassroomSquadId(
            UserManager.getInstance().uid,
            CloudClassManager.classRoomId
        )
    }

    /**
     * 获取直播课堂分组讨论列表
     */
    fun getClassroomDiscussionList(
        listener: OnResult3Listener<CcDiscussionList?>
    ) {
        // Queries by the current user and classroom; the presenter's result goes straight to the
        // caller's listener.
        liveClassroomPresenter.getClassroomDiscussionList(
            UserManager.getInstance().uid,
            CloudClassManager.classRoomId,
            listener
        )
    }

    /**
     * 获取直播课堂分组讨论Token
     */
    fun getClassroomDiscussionToken(
        squadId: String,
        listener: OnResult3Listener<Map<String, String>?>
    ) {
        // Uses the current uid and the given squad; the token map comes back through the caller's
        // listener unchanged.
        liveClassroomPresenter.getClassroomDiscussionToken(UserManager.getInstance().uid, squadId, listener)
    }

    /***
     * 获取分组讨论权限角色
     */
    fun getDiscussionRole(squadId: String, listener: OnResult3Listener<Map<String, String>?>) {
        liveClassroomPresenter.getDiscussionRole(squadId, listener)
    }

    /**
     * 热身视频列表
     */
    fun getClassroomWarmVideoList(listener: OnResult3Listener<ClassroomWarmVideoPlayPointList>) {
        // Chains two requests: the warm-up video list runs first, and the play-progress request
        // starts only in its success callback.
        val liveClassroomApi =
            httpExplorer.getApiService(
                this,
                LiveClassroomApi::class.java,
                object : OnResult3Listener<ClassroomWarmVideoPlayPointList>() {
                override fun onSuccess(classroomWarmVideoList: ClassroomWarmVideoPlayPointList?) {
                   val liveClassroomApi =  httpExplorer.getApiService(
                        this@CMDDispatch,
                        LiveClassroomApi::class.java,
                       object : OnResult3Listener<CcWarmVideoPlayPoint>() {
                           override fun onSuccess(ccWarmVideoPlayPoint: CcWarmVideoPlayPoint?) {
                               // The progress is attached to the list object before the list is
                               // passed on; if the list came back null, the caller receives null.
                               classroomWarmVideoList?.ccWarmVideoPlayPoint = ccWarmVideoPlayPoint
                               listener.onSuccess(classroomWarmVideoList)
                           }
                           override fun onError() {
                               // A failed progress request fails the whole call, even though the
                               // list itself arrived.
                               listener.onError()
                           }
                       })
                    liveClassroomApi.getWarmVideoProgress(CloudClassManager.classRoomId)
                }

                override fun onError() {
                    listener.onError()
                }}
            )
        liveClassroomApi.getWarmVideoListData(CloudClassManager.classRoomId)

    }

    /**
     *  获取分组讨论作品列表
     */
    fun getClassroomDiscussionWorkList(
        discussId: String,
        listener: OnResult3Listener<CcDiscussionWorkList?>
    ) {
        // Fetches the classroom detail first, because the work-list request needs its class id.
        val chatApi = httpExplorer.getApiService(
            this,
            ChatApi::class.java,
            object : OnResult3Listener<ClassroomDetail>() {
                override fun onSuccess(t: ClassroomDetail?) {
                    // isNullOrEmpty reports an error for a null detail, a null open-class record,
                    // or a null or empty class id.
                    if (t?.tblClassRoomOpenDto?.classId.isNullOrEmpty()) {
                        listener.onError()
                    }
                    else {
                        // Stores the class id in CloudClassManager as a side effect, before the
                        // work-list request is made.
                        CloudClassManager.classId = t?.tblClassRoomOpenDto?.classId!!
                        liveClassroomPresenter.getClassroomDiscussionWorkList(
                            UserManager.getInstance().uid,
                            t?.tblClassRoomOpenDto?.classId!!,
                            discussId,
                            listener
                        )
                    }
                }
            }
        )
        chatApi.classRoomDetail(UserManager.getInstance().uid, CloudClassManager.classRoomId)
    }

    /**
     * 课堂发礼物
     */
    fun postLiveGift(flowerType: Int, listener: OnResult3Listener<Map<String, String>?>) {
        // Passes the current uid, group, room and business type together with the caller's
        // flowerType.
        liveClassroomPresenter.postLiveGift(
            UserManager.getInstance().uid,
            CloudClassManager.groupId,
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            flowerType,
            listener
        )
    }

    /**
     * 开启6秒心跳计时
     */
    fun startHeartbeat() {
        // Keyed on this instance, so both stopHeartbeat and release cancel it. The first tick
        // comes after a delay of 6 and then repeats every 6, in the timer utility's units.
        RxTimerProUtil.interval(
            this@CMDDispatch,
            6,
            6,
            object : RxTimerProUtil.IRxNext {
                override fun doNext(number: Long) {
                    // Each tick reports online membership for the current group, room and business
                    // type, and ignores the result.
                    liveClassroomPresenter.intLiveOnlineMember(
                        CloudClassManager.groupId,
                        CloudClassManager.classRoomId,
                        CloudClassManager.interactiveLiveBusinessType, null
                    )
                }
            }
        )
    }

    /**
     * 关闭心跳计时
     */
    fun stopHeartbeat() {
        RxTimerProUtil.cancel(this@CMDDispatch)
    }

    /**
     * 开启分组讨论心跳计时
     */
    fun startDiscussionHeartbeat(obj: Any, discussId: String) {
        // Keyed on the caller's obj, not on this instance, so it must be stopped through
        // stopDiscussionHeartbeat with the same obj. The delay of 0 sends the first heartbeat at
        // once.
        RxTimerProUtil.interval(
            obj,
            0,
            6,
            object : RxTimerProUtil.IRxNext {
                override fun doNext(number: Long) {
                    liveClassroomPresenter.groupChannelHeart(discussId, null)
                }
            }
        )
    }

    /**
     * 关闭分组讨论心跳计时
     */
    fun stopDiscussionHeartbeat(obj: Any) {
        // Cancels only the timer keyed on obj; the classroom heartbeat keyed on this instance
        // keeps running.
        RxTimerProUtil.cancel(obj)
    }

    /**
     * 释放定时器
     */
    fun release() {
        // Cancelling the key this stops both the online heartbeat and the study-time upload, and
        // clear forgets every baseline. Discussion heartbeats keyed on other objects are not
        // touched.
        RxTimerProUtil.cancel(this@CMDDispatch)
        startTimeMap.clear()
        RxTimerProUtil.cancel(this)
    }

    /**
     * 开始记录学习时间
     */
    fun startRecordTime(obj: Any) {
        val currentTimeMillis = System.currentTimeMillis()
        // Sets now as obj's baseline; calling start again with the same obj resets that baseline.
        startTimeMap[obj] = currentTimeMillis

        //提交到课用户
        liveClassroomPresenter.commitAttendUser(
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            if (isCoach) 1 else 2,
            null
        )

        //上报记录学习时长
        RxTimerProUtil.interval(
            this@CMDDispatch, 300,
            object : RxTimerProUtil.IRxNext {
                // On each tick the time elapsed since obj's baseline is uploaded. The timer is
                // keyed on this instance rather than on obj, so release stops it.
                override fun doNext(number: Long) {
                    postRecordTime(obj)
                }
            }
        )

    }

    /**
     * 记录学习时长
     */
    fun postRecordTime(obj: Any) {
        // Counts the time since obj's baseline. A missing baseline, or a clock that went
        // backwards, counts as 0.
        val currentTimeMillis = System.currentTimeMillis()
        val startTime = startTimeMap[obj] ?: currentTimeMillis
        val currentMillions = if (currentTimeMillis - startTime > 0) {
            currentTimeMillis - (startTimeMap[obj] ?: currentTimeMillis)
        }
        else {
            0
        }
        // Integer division drops the remainder: 2,999 ms gives 2 seconds, which is sent, while
        // 1,999 ms gives 1, which is skipped because only values above 1 are sent.
        val executeTime = currentMillions / 1000
        if (executeTime > 1) {
            // The baseline moves to now only when an upload happens, so skipped time adds to the
            // next report. The milliseconds cut off by the division are not carried over, so 2,999
            // ms sends 2 and drops 999.
            startTimeMap[obj] = currentTimeMillis
            liveClassroomPresenter.saveStudyTimeForClassRoom(
                CloudClassManager.classRoomId.toInt(),
                executeTime.toInt()
            )
        }
    }

    fun liveMessageCountRecord() {
        // Reports the message count for the current room and business type, with no listener.
        liveClassroomPresenter.liveRMsgNum(
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType, null
        )
    }

    /**
     * 学生操作日志
     */
    fun addStuOperLog(map: MutableMap<String, String>) {
        // Writes the user agent (with the app scheme), the network type and the RongIM connection
        // state into the caller's own map, which changes it, then sends the map as JSON with the
        // room id.
        map["UA"] = AppUtils.getUserAgent(GlobalContext.getAppContext()) + " app/" + AppConfig.scheme
        map["NetWorkType"] = NetworkUtils.getNetworkType().toString()
        map["ImState"] = RongIMClient.getInstance().currentConnectionStatus.toString()
        liveClassroomPresenter.addStuOperLog(
            CloudClassManager.classRoomId,
            GsonUtil.parseMapToJson(map), "", "", "", null
        )
    }

    /**
     * 分组讨论-邀请老师进入语音频道
     */
    fun inviteTeacherJoinInDiscussion(
        discussId: String,
        listener: OnResult3Listener<Map<String, Int>?>?
    ) {
        // Asks teachers into the squad's voice channel; receivers and targets are both "*", and
        // the payload names the squad and the classroom.
        liveClassroomPresenter.msgInform(
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            "InviteTeachersJoinGroupV2",
            1,
            "*",
            "*",
            "{\"squadId\":\"$discussId\", \"classRoomId\":\"${CloudClassManager.classRoomId}\"}",
            if (isCoach) 1 else 2,
            listener
        )
    }

    /**
     * 老师加入课堂并推流给学生
     */
    fun sendTeacherJoinInAndPublish(
        targetUIds: String,
        listener: OnResult3Listener<Map<String, Int>?>?
    ) {
        // Sends PeerCustomMsgReceived type 9 to targetUIds directly through the presenter, so the
        // 9-member cap in msgInformForExternal does not apply here.
        liveClassroomPresenter.msgInform(
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            "PeerCustomMsgReceived",
            9,
            "*",
            targetUIds,
            "",
            if (isCoach) 1 else 2,
            listener
        )
    }

    /**
     * 教师退出课堂指令
     */
    fun sendTeacherLogout(
        targetUIds: String,
        listener: OnResult3Listener<Map<String, Int>?>?
    ) {
        // Sends PeerCustomMsgReceived type 10 to the given target uids, with an empty payload.
        liveClassroomPresenter.msgInform(
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            "PeerCustomMsgReceived",
            10,
            "*",
            targetUIds,
            "",
            if (isCoach) 1 else 2,
            listener
        )
    }

    /**
     * 外部接口，用于进行上麦、下麦、发送下台指令(本人点下台)、发送麦位被锁定指令（超过9个人之后再说话了）
     */
    fun msgInformForExternal(
        module: String,
        msgType: Int,
        receiverUids: String,
        targetUIds: String,
        dataJson: String,
        onOptionStateListener: OnOptionStateListener?
    ) {
        // Only PeerCustomMsgReceived type 9 is capped. When mandateMemSet already holds 9 or more
        // uids, a toast is shown, nothing is sent, and neither listener callback fires.
        if (msgType == 9 && module == "PeerCustomMsgReceived" && CloudClassManager.mandateMemSet.size >= 9) {
            ToastUtils.showLong("最多9人实时互动，请您先下麦一位学员")
            return
        }
        liveClassroomPresenter.msgInform(
            CloudClassManager.classRoomId,
            CloudClassManager.interactiveLiveBusinessType,
            CloudClassManager.groupId,
            module,
            msgType,
            receiverUids,
            targetUIds,
            dataJson,
            if (isCoach) 1 else 2,
            object : OnResult3Listener<Map<String, Int>?>() {
                override fun onSuccess(t: Map<String, Int>?) {
                    onOptionStateListener?.onSuccess()
                }

                override fun onError() {
                    onOptionStateListener?.onError()
                }
            })

    }

    fun publishClassRoom() {
        // No listener is passed, so the result is dropped; the type arguments are given explicitly
        // because a null listener leaves nothing to infer them from.
        httpExplorer.getApiService<LiveClassroomApi, Any>(this, LiveClassroomApi::class.java, null).publishClassRoom(CloudClassManager.classRoomId)
    }

    fun recordTask() {
        // Same endpoint that stopRecordTask uses, but with its default status and no listener.
        httpExplorer.getApiService<LiveClassroomApi, Any>(this, LiveClassroomApi::class.java, null).recordTask(CloudClassManager.classRoomId)
    }

    fun stopRecordTask(onOptionStateListener: OnOptionStateListener?) {
        // Calls the same recordTask endpoint with status "2"; unlike recordTask, the outcome
        // reaches the caller.
        httpExplorer.getApiService(
            this,
            LiveClassroomApi::class.java,
            object : OnResult3Listener<Any>() {
                override fun onSuccess(t: Any?) {
                    onOptionStateListener?.onSuccess()
                }

                override fun onError() {
                    onOptionStateListener?.onError()
                }
        }).recordTask(CloudClassManager.classRoomId, status = "2")
    }

    /**
     * 一键全体上台
     */
    fun stageUpAll() {
        // Collects uids from online teachers, fixed mic members, and recorded-video users that
        // onlineMem contains, then sends type 7 to each one through msgInformForExternal.
        getIntLiveOnlineConf(CloudClassManager.groupId, object : OnResult3Listener<IntLiveOnlionConfigBean?>() {
            override fun onSuccess(t: IntLiveOnlionConfigBean?) {
                // Example: onlineTeacher "t1", mandateMem "s1,s2", showVideotapeUserId "s3,s4",
                // and an onlineMem that contains s3 but not s4 sends to t1, s1, s2 and s3. If
                // onlineTeacher is null, the list stays null and nothing is sent.
                val mandateMemList = t?.result?.mandateMem?.split(",")
                val onLineTeacherList = t?.result?.onlineTeacher?.split(",")?.toMutableList()
                val showVideoTapeUserIdList = t?.result?.showVideotapeUserId?.split(",")?.toMutableList()
                val groupOnlineMemList = t?.result?.onlineMem

                mandateMemList?.let { onLineTeacherList?.addAll(it) }   //固定麦位上（包括老师）
                showVideoTapeUserIdList?.forEach {
                    if (groupOnlineMemList?.contains(it) == true) {
                        onLineTeacherList?.add(it)
                    }
                }
                onLineTeacherList?.forEach {
                    // Splitting an empty string or one with a trailing comma yields empty entries,
                    // which are skipped; a uid found in more than one source is sent once for each
                    // time it appears.
                    if(it.isNotEmpty()) {
                        msgInformForExternal("PeerCustomMsgReceived", 7, "*",
                                it, "", null)
                    }
                }
            }
        })
    }

    /**
     * 一键全体下台
     */
    fun stageDownAll() {
        // Sends type 8 to each uid listed in magnifyMem.
        getIntLiveOnlineConf(CloudClassManager.groupId, object : OnResult3Listener<IntLiveOnlionConfigBean?>() {
            override fun onSuccess(t: IntLiveOnlionConfigBean?) {
                // An empty magnifyMem stops here. A null one also sends nothing, because the
                // null-safe chain below skips the loop.
                if (t?.result?.magnifyMem?.isEmpty() == true) return
                t?.result?.magnifyMem?.split(",")?.forEach {
                    // This return skips only the current item, so an empty entry does not stop
                    // the remaining uids from being sent.
                    if (it.isEmpty()) return@forEach
                    msgInformForExternal("PeerCustomMsgReceived", 8, "*",
                            it, "", null)
                }
            }
        })
    }

}
