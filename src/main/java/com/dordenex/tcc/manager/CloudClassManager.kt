/*
 * Coordinates entry into and exit from an interactive live classroom, holding all session state as
 * shared fields in a companion object. Each launch method first records the room id, business type
 * and coach flag, then chains asynchronous presenter calls whose callbacks fill in tokens, group,
 * chat and user ids, initialise the chat loader and main message dispatcher, and start a classroom
 * activity with the room details as extras. Incoming messages fan out through dispatchMsg to every
 * registered dispatcher until leave() releases and clears them. The media toggles are preferences
 * keyed by user id and classRoomId, so they refer to the current room only after a launch method
 * has set that id.
 */
package com.dordenex.tcc.manager

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.aries.common.bean.CommonUserInfoBean
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.tencent.teduboard.TEduBoardController
import com.tencent.trtc.TRTCCloud
import com.dordenex.applib.util.ReflectUtils
import com.dordenex.applib.util.ToastUtils
import com.dordenex.tcc.CcAudioPublishActivity
import com.dordenex.tcc.CcTeacherPublishActivity
import com.dordenex.tcc.CloudClassroomActivity
import com.dordenex.tcc.CloudTeacherClassroomActivity
import com.dordenex.tcc.api.LiveClassroomPresenter
import com.dordenex.tcc.bean.IntLiveInfoDataBean
import com.dordenex.tcc.bean.LiveClassroomInfoBean
import com.dordenex.tcc.util.TrtcUidUtil
import com.dordenex.tcc.viewmodel.CcActivityViewModel
import com.lantalio.common.util.cache.PreferenceHelper
import com.lantalio.common.util.utils.LogCatUtil
import io.rong.imlib.model.Message

/**
 * Has no instance members, so every caller shares the single set of session fields below, and only
 * one classroom session is tracked at a time.
 */
class CloudClassManager {

    companion object {
        val TAG: String = CloudClassManager::class.java.simpleName

        var canSwitchEntrance = false

        var showSwitchEntrance = false

        /**
         * Shared reference that leave() resets to null, as it does tBoardController and
         * globalRtcEngine.
         */
        var ccActivityViewModel: CcActivityViewModel? = null

        var tBoardController: TEduBoardController? = null

        var globalRtcEngine: TRTCCloud? = null

        var teacherMap: Map<Int, CommonUserInfoBean>? = null

        /**
         * Routes the user by the server's skipType: values 1, 2 and 3 open the reflected classroom
         * screen directly, and 20 asks for join permission before fetching room info and opening
         * the cloud classroom. Any other skipType, including a null result, starts nothing. A
         * failed status query opens the main screen.
         */
        @JvmStatic
        fun lunch(
            context: Context,
            isCoach: Boolean,
            interactiveLiveBusinessType: String = "1",
            businessId: String,
            tokenRole: String = "0",
            status: String = "-1",
        ) {
            // These three assignments run before any network call, so the shared fields already
            // name this room while the callbacks are still pending.
            classRoomId = businessId
            this.interactiveLiveBusinessType = interactiveLiveBusinessType
            cmdDispatch.isCoach = isCoach
            liveClassroomPresenter.getIntLiveStatus(businessId,
                interactiveLiveBusinessType,
                object : OnResult3Listener<IntLiveInfoDataBean?>() {
                    override fun onSuccess(intLiveInfo: IntLiveInfoDataBean?) {
                        // Safe calls make a null bean, result or skipType fall through the when
                        // without a match.
                        when (intLiveInfo?.result?.skipType) {
                            1, 2, 3 -> {
                                // Read again inside the branch because the when subject has no
                                // name; the match on 1..3 guarantees it is non-null, so the !!
                                // cannot throw here.
                                val skipType = intLiveInfo?.result?.skipType
                                // skipType is passed as the status argument, so it is never -1 and
                                // the status mapping inside startClassroomActivity is skipped:
                                // skipType 2 becomes the status extra "2".
                                startClassroomActivity(context,
                                    isCoach,
                                    businessId,
                                    intLiveInfo,
                                    skipType!!)
                            }
                            20 -> {
                                // Role code sent to the permission check is "1" for a coach and
                                // "2" otherwise.
                                liveClassroomPresenter.joinRoomPower(businessId,
                                    interactiveLiveBusinessType,
                                    if (isCoach) "1" else "2",
                                    object : OnResult3Listener<Map<String, String>?>() {
                                        override fun onSuccess(t: Map<String, String>?) {
                                            // Only the exact string "true" grants entry; a missing
                                            // key, a null map or any other text takes the refusal
                                            // branch.
                                            if (t?.get("joinRoom") == "true") {
                                                liveClassroomPresenter.getIntLiveRoomInfo(
                                                    UserManager.getInstance().uid,
                                                    interactiveLiveBusinessType,
                                                    businessId,
                                                    tokenRole,
                                                    object : OnResult3Listener<LiveClassroomInfoBean?>() {
                                                        override fun onSuccess(t: LiveClassroomInfoBean?) {
                                                            val intLiveRoomInfoBean = t?.result
                                                            // Stored as an empty string when absent, so later
                                                            // readers can test isEmpty instead of null.
                                                            interactiveLiveRoomToken =
                                                                intLiveRoomInfoBean?.interactiveLiveRoomToken ?: ""
                                                            // Logs only a mask, "***" when a token exists and an
                                                            // empty string otherwise, so the token value itself
                                                            // never reaches logcat.
                                                            LogCatUtil.ELog(
                                                                "tcc-interactiveLiveRoomToken",
                                                                if (interactiveLiveRoomToken.isEmpty()) "" else "***"
                                                            )
                                                            // Defaults to "-1" when missing; the next line
                                                            // parses it, so groupId must be numeric text or
                                                            // toInt throws.
                                                            groupId = intLiveRoomInfoBean?.groupId ?: "-1"
                                                            // Group join type is 1 for a coach and 0 otherwise.
                                                            joinGroup(if (isCoach) 1 else 0,
                                                                groupId.toInt())
                                                            chatRoomId = intLiveRoomInfoBean?.chatRoomId ?: "-1"
                                                            boardRoomId =
                                                                intLiveRoomInfoBean?.whiteBoardChatRoomId ?: ""
                                                            appId = intLiveRoomInfoBean?.appId ?: ""
                                                            // The chat loader and main dispatcher are
                                                            // initialised before the activity starts. Re-adding
                                                            // messageDispatch to the set on a later launch adds
                                                            // no duplicate.
                                                            chatLoader.init()
                                                            mds.add(messageDispatch)
                                                            messageDispatch.init(groupId)
                                                            val openDto =
                                                                intLiveRoomInfoBean?.whiteBoardOpenDto
                                                            // Coaches get the teacher classroom and everyone
                                                            // else the student classroom; both receive the same
                                                            // extras.
                                                            val intent = Intent(context,
                                                                if (isCoach) CloudTeacherClassroomActivity::class.java else CloudClassroomActivity::class.java)
                                                            intent.putExtra("currentUserId",
                                                                intLiveRoomInfoBean?.currentUserId)
                                                            intent.putExtra("channelName",
                                                                intLiveRoomInfoBean?.channelName)
                                                            intent.putExtra("uToken",
                                                                intLiveRoomInfoBean?.uToken)
                                                            intent.putExtra("name",
                                                                intLiveRoomInfoBean?.name)
                                                            intent.putExtra("uId",
                                                                intLiveRoomInfoBean?.currentUid)
                                                            intent.putExtra("appId",
                                                                intLiveRoomInfoBean?.appId)
                                                            intent.putExtra("videoWh",
                                                                intLiveRoomInfoBean?.videoWh)
                                                            intent.putExtra("model",
                                                                intLiveRoomInfoBean?.model)
                                                            intent.putExtra("roomUuid",
                                                                openDto?.roomUuid)
                                                            intent.putExtra("roomToken",
                                                                openDto?.roomToken)
                                                            intent.putExtra("sdkToken",
                                                                openDto?.sdkToken)
                                                            intent.putExtra("tokenRole",
                                                                openDto?.tokenRole)
                                                            intent.putExtra("whiteBoardAppId",
                                                                openDto?.appId)
                                                            intent.putExtra("isCoach", isCoach)
                                                            // Shared localUid keeps the nullable value, while
                                                            // TrtcUidUtil gets -1 in place of null.
                                                            localUid = intLiveRoomInfoBean?.currentUserId
                                                            TrtcUidUtil.localUid = localUid ?: -1
                                                            // Needed because the context may not be an activity;
                                                            // Android requires a new task to start an activity
                                                            // from any other context.
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                            context.startActivity(intent)
                                                        }
                                                    })
                                            } else {
                                                // Refusal: the server's toast text is shown (empty
                                                // if absent) and the user is sent to the reflected
                                                // classroom screen. Inside branch 20 the !! value is
                                                // 20, so the status extra becomes "20".
                                                val msg = t?.get("toast") ?: ""
                                                ToastUtils.showShort(msg)
                                                startClassroomActivity(context,
                                                    isCoach,
                                                    businessId,
                                                    intLiveInfo,
                                                    intLiveInfo?.result?.skipType!!)
                                            }
                                        }

                                        // If the permission call fails, the main screen opens with
                                        // -1 as its argument.
                                        override fun onError() {
                                            AManager.getInstance().startMain(context, -1)
                                        }
                                    })
                            }
                        }
                    }

                    override fun onError() {
                        AManager.getInstance().startMain(context, -1)
                    }
                })
        }

        /**
         * Same permission check, room-info fetch and extras as the skipType-20 path of lunch, but
         * without the status query first. A refusal only shows the toast and starts nothing, and
         * the intent carries no new-task flag, so context must be an activity.
         */
        @JvmStatic
        fun lunchDirect(
            context: Context,
            isCoach: Boolean,
            interactiveLiveBusinessType: String = "1",
            businessId: String,
            tokenRole: String = "0",
            status: String = "-1",
        ) {
            classRoomId = businessId
            this.interactiveLiveBusinessType = interactiveLiveBusinessType
            cmdDispatch.isCoach = isCoach
            // Role code is "1" for a coach and "2" otherwise, as in lunch.
            liveClassroomPresenter.joinRoomPower(businessId,
                interactiveLiveBusinessType,
                if (isCoach) "1" else "2",
                object : OnResult3Listener<Map<String, String>?>() {
                    override fun onSuccess(t: Map<String, String>?) {
                        if (t?.get("joinRoom") == "true") {
                            liveClassroomPresenter.getIntLiveRoomInfo(
                                UserManager.getInstance().uid,
                                interactiveLiveBusinessType,
                                businessId,
                                tokenRole,
                                object : OnResult3Listener<LiveClassroomInfoBean?>() {
                                    override fun onSuccess(t: LiveClassroomInfoBean?) {
                                        val intLiveRoomInfoBean = t?.result
                                        interactiveLiveRoomToken =
                                            intLiveRoomInfoBean?.interactiveLiveRoomToken ?: ""
                                        LogCatUtil.ELog("tcc-interactiveLiveRoomToken",
                                            if (interactiveLiveRoomToken.isEmpty()) "" else "***")
                                        groupId = intLiveRoomInfoBean?.groupId ?: "-1"
                                        // groupId defaults to "-1" and must parse as an Int here.
                                        joinGroup(if (isCoach) 1 else 0, groupId.toInt())
                                        chatRoomId = intLiveRoomInfoBean?.chatRoomId ?: "-1"
                                        boardRoomId = intLiveRoomInfoBean?.whiteBoardChatRoomId ?: ""
                                        appId = intLiveRoomInfoBean?.appId ?: ""
                                        chatLoader.init()
                                        mds.add(messageDispatch)
                                        messageDispatch.init(groupId)
                                        val openDto = intLiveRoomInfoBean?.whiteBoardOpenDto
                                        val intent = Intent(context,
                                            if (isCoach) CloudTeacherClassroomActivity::class.java else CloudClassroomActivity::class.java)
                                        intent.putExtra("currentUserId",
                                            intLiveRoomInfoBean?.currentUserId)
                                        intent.putExtra("channelName",
                                            intLiveRoomInfoBean?.channelName)
                                        intent.putExtra("uToken",
                                            intLiveRoomInfoBean?.uToken)
                                        intent.putExtra("name",
                                            intLiveRoomInfoBean?.name)
                                        intent.putExtra("uId",
                                            intLiveRoomInfoBean?.currentUid)
                                        intent.putExtra("appId",
                                            intLiveRoomInfoBean?.appId)
                                        intent.putExtra("videoWh",
                                            intLiveRoomInfoBean?.videoWh)
                                        intent.putExtra("model",
                                            intLiveRoomInfoBean?.model)
                                        intent.putExtra("roomUuid",
                                            openDto?.roomUuid)
                                        intent.putExtra("roomToken",
                                            openDto?.roomToken)
                                        intent.putExtra("sdkToken",
                                            openDto?.sdkToken)
                                        intent.putExtra("tokenRole",
                                            openDto?.tokenRole)
                                        intent.putExtra("whiteBoardAppId",
                                            openDto?.appId)
                                        intent.putExtra("isCoach", isCoach)
                                        localUid = intLiveRoomInfoBean?.currentUserId
                                        TrtcUidUtil.localUid = localUid ?: -1
                                        // Started without FLAG_ACTIVITY_NEW_TASK, unlike the same
                                        // step in lunch.
                                        context.startActivity(intent)
                                    }
                                })
                        } else {
                            // A null map or missing toast key shows an empty toast; nothing else
                            // happens on refusal.
                            val msg = t?.get("toast") ?: ""
                            ToastUtils.showShort(msg)
                        }
                    }

                    override fun onError() {
                        AManager.getInstance().startMain(context, -1)
                    }
                })
        }

        /**
         * Fetches room info directly, with no status or permission check, and opens a publishing
         * screen. publishType "2" selects the audio publisher; any other value, including the
         * default "-1", selects the teacher publisher.
         */
        @JvmStatic
        fun lunchTeacherPublish(
            context: Context,
            isCoach: Boolean,
            businessId: String,
            interactiveLiveBusinessType: String = "1",
            tokenRole: String = "0",
            status: String = "-1",
            publishType: String = "-1",
        ) {
            classRoomId = businessId
            this.interactiveLiveBusinessType = interactiveLiveBusinessType
            cmdDispatch.isCoach = isCoach
            // This path never calls joinGroup and never sets boardRoomId, appId or
            // TrtcUidUtil.localUid, so those keep whatever an earlier launch left in them.
            liveClassroomPresenter.getIntLiveRoomInfo(UserManager.getInstance().uid,
                interactiveLiveBusinessType,
                businessId,
                tokenRole,
                object : OnResult3Listener<LiveClassroomInfoBean?>() {
                    override fun onSuccess(t: LiveClassroomInfoBean?) {
                        val intLiveRoomInfoBean = t?.result
                        interactiveLiveRoomToken = intLiveRoomInfoBean?.interactiveLiveRoomToken ?: ""
                        LogCatUtil.ELog("tcc-interactiveLiveRoomToken",
                            if (interactiveLiveRoomToken.isEmpty()) "" else "***")
                        // groupId is only stored and handed to messageDispatch here, never parsed,
                        // so a non-numeric value does not throw on this path.
                        groupId = intLiveRoomInfoBean?.groupId ?: "-1"
                        chatRoomId = intLiveRoomInfoBean?.chatRoomId ?: "-1"
                        chatLoader.init()
                        mds.add(messageDispatch)
                        messageDispatch.init(groupId)
                        val openDto = intLiveRoomInfoBean?.whiteBoardOpenDto
                        // Built first as the teacher publisher and replaced only when publishType
                        // is "2"; the extras are then set on whichever intent remains.
                        var intent = Intent(context, CcTeacherPublishActivity::class.java)
                        if (publishType == "2") {
                            intent = Intent(context, CcAudioPublishActivity::class.java)
                        }
                        intent.putExtra("currentUserId", intLiveRoomInfoBean?.currentUserId)
                        intent.putExtra("channelName", intLiveRoomInfoBean?.channelName)
                        intent.putExtra("uToken", intLiveRoomInfoBean?.uToken)
                        intent.putExtra("name", intLiveRoomInfoBean?.name)
                        intent.putExtra("uId", intLiveRoomInfoBean?.currentUid)
                        intent.putExtra("appId", intLiveRoomInfoBean?.appId)
                        intent.putExtra("videoWh", intLiveRoomInfoBean?.videoWh)
                        intent.putExtra("model", intLiveRoomInfoBean?.model)
                        intent.putExtra("roomUuid", openDto?.roomUuid)
                        intent.putExtra("roomToken", openDto?.roomToken)
                        intent.putExtra("sdkToken", openDto?.sdkToken)
                        intent.putExtra("tokenRole", openDto?.tokenRole)
                        intent.putExtra("whiteBoardAppId", openDto?.appId)
                        intent.putExtra("isCoach", isCoach)
                        // Sets the shared localUid but leaves TrtcUidUtil untouched, unlike lunch
                        // and lunchDirect.
                        localUid = intLiveRoomInfoBean?.currentUserId
                        context.startActivity(intent)
                    }
                })
        }

        var discussionStarted = false

        /**
         * The setter keeps the previous value for zero or negative input: assigning 0 or -5 leaves
         * 10 in place, and assigning 20 stores 20.
         */
        var coinRate = 10
            set(value) {
                if (value > 0) {
                    field = value
                }
            }

        var discussId = ""

        var classId = ""

        var appId = ""

        /**
         * Created with a null argument on first use and reused across sessions; leave() calls
         * destroy() on it but keeps the same instance.
         */
        private val liveClassroomPresenter: LiveClassroomPresenter by lazy {
            LiveClassroomPresenter(null)
        }

        /**
         * Single main dispatcher. Each launch re-adds it to mds and re-initialises it with the
         * current groupId; getMainMessageDispatch returns this same instance.
         */
        private val messageDispatch: CcMessageDispatch by lazy {
            CcMessageDispatch()
        }

        /**
         * Every dispatcher here receives each message from dispatchMsg. Being a set, it holds a
         * dispatcher at most once, and leave() empties it after releasing each member.
         */
        private val mds: MutableSet<CcMessageDispatch> = mutableSetOf()

        /**
         * Its isCoach flag is overwritten at the start of every launch method, before any network
         * call.
         */
        val cmdDispatch: CMDDispatch by lazy {
            CMDDispatch()
        }

        //房间聊天id
        var chatRoomId = "-1"

        //房间白板聊天id
        var boardRoomId = "202306"

        //班级ID
        var classRoomId = "-1"

        //业务类型
        var interactiveLiveBusinessType = "-1"

        //房间token
        var interactiveLiveRoomToken = ""

        /**
         * Initialised by each launch method once room info arrives, and released by leave().
         */
        val chatLoader: ChatLoader by lazy {
            ChatLoader()
        }

        // 本身userid
        var localUid: Int? = 0

        //群id
        var groupId = "-1"

        /**
         * Start empty; no code here fills them.
         */
        var teacherUuid: Array<Int?> = arrayOf()

        var teacherUid: Array<String?> = arrayOf()

        //临时语音开关
        var tempAudioEnable = true

        /**
         * Emptied by leave(), so its contents never carry over to the next session.
         */
        val mandateMemSet: MutableSet<Int> = HashSet()
        /**
         * Opens the reflected classroom screen as an online class. The status mapping runs only
         * when status is -1, turning result.status 0, 1 and 2 into "2", "1" and "3", and anything
         * else into "-1".
         */
        private fun startClassroomActivity(
            context: Context,
            isCoach: Boolean,
            businessId: String,
            intLiveInfo: IntLiveInfoDataBean?,
            status: Int = -1,
        ) {
            // Class.forName throws ClassNotFoundException if the named activity is not on the
            // classpath.
            val aClass: Class<*> = Class.forName("com.cyvano.aries.module.classroomcenter.ClassroomActivity")
            //反射获取ClassroomActivity类
            val activity = Intent(context, aClass)
            activity.putExtra("isCoach", isCoach)
            activity.putExtra("classRoomId", businessId)
            // Reads the business type stored by the launch method, not a parameter.
            activity.putExtra("interactiveLiveBusinessType", CloudClassManager.interactiveLiveBusinessType)
            activity.putExtra("onLineClassMode", true)
            // The Int status is compared as text, so only the value -1 becomes "-1" and triggers
            // the mapping below.
            var teacherStatus = status.toString()
            if (teacherStatus == "-1") {
                teacherStatus = when (intLiveInfo?.result?.status) {
                    0 -> {
                        "2"
                    }
                    1 -> {
                        "1"
                    }
                    2 -> {
                        "3"
                    }
                    else -> "-1"
                }
            }
            activity.putExtra("status", teacherStatus)
            // New-task flag so a non-activity context can start the screen.
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(activity)
        }

        /**
         * Public variant that adds an isKickOut extra and takes the room id and business type from
         * the shared fields, so it needs a launch method to have set them first. It adds no
         * new-task flag, so context must be an activity.
         */
        fun startClassroomActivity(
            context: Context,
            isCoach: Boolean,
            status: String,
            isKickOut: Boolean,
        ) {
            val aClass: Class<*> = Class.forName("com.cyvano.aries.module.classroomcenter.ClassroomActivity")
            //反射获取ClassroomActivity类
            val activity = Intent(context, aClass)
            activity.putExtra("isCoach", isCoach)
            activity.putExtra("classRoomId", classRoomId)
            activity.putExtra("interactiveLiveBusinessType", interactiveLiveBusinessType)
            activity.putExtra("onLineClassMode", true)
            activity.putExtra("isKickOut", isKickOut)
            activity.putExtra("status", status)
            context.startActivity(activity)
        }

        /**
         * Invokes the classroom activity's own start method by reflection with context, isCoach,
         * the shared classRoomId and status.
         */
        fun startClassroomActivityWithMode(
            context: Context,
            isCoach: Boolean,
            status: String,
            isKickOut: Boolean,
            onLineClassMode: Boolean,
        ) {
            ReflectUtils.reflect("com.cyvano.aries.module.classroomcenter.ClassroomActivity")
                .method("start", context, isCoach, classRoomId, status)
        }

        //获得CC主dispatch
        fun getMainMessageDispatch(): CcMessageDispatch {
            return messageDispatch
        }

        //分发消息到所有已注册的dispatch
        fun dispatchMsg(message: Message) {
            // Messages reach dispatchers in the set's iteration order; with none registered, the
            // message is dropped.
            mds.forEach {
                it.dispatchMsg(message)
            }
        }

        /**
         * Extra dispatchers registered here receive every later dispatchMsg call until removed or
         * until leave() clears the set.
         */
        fun addMessageDispatch(ccMessageDispatch: CcMessageDispatch) {
            mds.add(ccMessageDispatch)
        }

        fun removeMessageDispatch(ccMessageDispatch: CcMessageDispatch) {
            mds.remove(ccMessageDispatch)
        }

        /**
         * Called only from lunch and lunchDirect after room info arrives, with type 1 for a coach
         * and 0 otherwise.
         */
        private fun joinGroup(type: Int, groupId: Int) {
            liveClassroomPresenter.userJoinGroup(type, groupId)
        }

        /**
         * Tears the session down. Shared ids, tokens and the media preferences are left as they
         * are, so the next launch overwrites them.
         */
        fun leave() {
            liveClassroomPresenter.destroy()
            cmdDispatch.release()
            chatLoader.release()
            // Each dispatcher is released before the set is cleared, including the main one, which
            // the next launch re-adds and re-initialises.
            mds.forEach {
                it.release()
            }
            mds.clear()
            globalRtcEngine = null
            ccActivityViewModel = null
            tBoardController = null
            mandateMemSet.clear()
        }

        /**
         * Starts true, while the two status LiveData values below start false.
         */
        val roomMicStatusEnableLiveData = MutableLiveData(true)

        val zixiStatusLiveData = MutableLiveData(false)

        val xiuxiStatusLiveData = MutableLiveData(false)

        //视频开关
        fun getVideoEnable(): Boolean {
            // Key is the prefix, the user id and classRoomId joined directly: user "42" in room
            // "7" reads "SP_CC_VIDEO_SETTING427". It returns true when nothing has been stored
            // yet.
            return PreferenceHelper.getBoolean("SP_CC_VIDEO_SETTING" + UserManager.getInstance()
                .uid + classRoomId,
                true)
        }

        /**
         * Writes under the same key as getVideoEnable, so it changes only the current user and
         * room.
         */
        fun setVideoEnable(enable: Boolean) {
            PreferenceHelper.setBoolean("SP_CC_VIDEO_SETTING" + UserManager.getInstance()
                .uid + classRoomId,
                enable)
        }

        /**
         * Same key scheme with the audio prefix; defaults to true.
         */
        fun getAudioEnable(): Boolean {
            return PreferenceHelper.getBoolean("SP_CC_AUDIO_SETTING" + UserManager.getInstance()
                .uid + classRoomId,
                true)
        }

        fun setAudioEnable(enable: Boolean) {
            PreferenceHelper.setBoolean("SP_CC_AUDIO_SETTING" + UserManager.getInstance()
                .uid + classRoomId, enable)
        }

        //扬声器开关
        fun getSpeakerEnable(): Boolean {
            // Same key scheme with the speaker prefix; defaults to true until setSpeakerEnable
            // stores a value.
            return PreferenceHelper.getBoolean("SP_CC_SPEAKER_SETTING" + UserManager.getInstance()
                .uid + classRoomId,
                true)
        }

        fun setSpeakerEnable(enable: Boolean) {
            PreferenceHelper.setBoolean("SP_CC_SPEAKER_SETTING" + UserManager.getInstance()
                .uid + classRoomId,
                enable)
        }
    }
}
