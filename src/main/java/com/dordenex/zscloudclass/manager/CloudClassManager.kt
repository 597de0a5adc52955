/*
 * Takes a user into a live interactive class through static entry points and keeps that class's
 * session state in one companion object. Each launch path first records the classroom id, the
 * business type and the coach flag. It then asks LiveClassroomPresenter for permission and room
 * details through nested OnResult3Listener callbacks, stores the returned tokens and ids,
 * registers the main message dispatcher, and starts an activity with the room details as Intent
 * extras. Incoming messages fan out through dispatchMsg to every dispatcher in mds, and leave
 * releases the shared helpers and empties that set. All fields are global, so a later launch
 * overwrites the values from an earlier one.
 */
package com.dordenex.zscloudclass.manager

import android.content.Context
import android.content.Intent
import com.aries.common.bean.CommonUserInfoBean
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResult3Listener
import com.dordenex.applib.util.ReflectUtils
import com.dordenex.applib.util.ToastUtils
import com.dordenex.zscloudclass.CCFloatingPlayService
import com.dordenex.zscloudclass.CcTeacherPublishActivity
import com.dordenex.zscloudclass.CloudClassroomActivity
import com.dordenex.zscloudclass.api.LiveClassroomPresenter
import com.dordenex.zscloudclass.bean.IntLiveInfoDataBean
import com.dordenex.zscloudclass.bean.LiveClassroomInfoBean
import com.dordenex.zscloudclass.viewmodel.CcActivityViewModel
import com.lantalio.common.util.utils.LogCatUtil
import io.agora.rtc.RtcEngine
import io.rong.imlib.model.Message

/**
 * Has no instance members; callers use the companion members directly, and all state here is
 * shared by every screen that touches it.
 */
class CloudClassManager {

    companion object {
        val TAG = CloudClassManager::class.java.simpleName
        /**
         * Fetches the live status first and lets the server's skipType choose the route. skipType
         * 1, 2 or 3 opens the classroom centre screen at once, and 20 goes on to the join check
         * and the room-info request. Any other value, including a null response or result, starts
         * nothing.
         */
        @JvmStatic
        fun lunch(context: Context, isCoach: Boolean, interactiveLiveBusinessType: String = "1",
                  businessId: String, tokenRole: String = "0", status: String = "-1") {
            // These are stored before any request runs because the classroom launchers read
            // interactiveLiveBusinessType, and the second overload also reads classRoomId, from
            // these fields rather than from their arguments.
            classRoomId = businessId
            this.interactiveLiveBusinessType = interactiveLiveBusinessType
            cmdDispatch.isCoach = isCoach
            liveClassroomPresenter.getIntLiveStatus(businessId, interactiveLiveBusinessType,
                    object : OnResult3Listener<IntLiveInfoDataBean>() {

                        override fun onSuccess(intLiveInfo: IntLiveInfoDataBean?) {
                            when (intLiveInfo?.result?.skipType) {
                                1, 2, 3 -> {
                                    // The !! cannot fail here, because this branch only matches a
                                    // non-null 1, 2 or 3. That value becomes status, so the -1
                                    // mapping in startClassroomActivity is skipped; for example,
                                    // skipType 2 is sent on as "2".
                                    startClassroomActivity(context, isCoach, businessId, intLiveInfo, intLiveInfo?.result?.skipType!!)
                                }
                                20 -> {
                                    // The join check receives the role code "1" for a coach and
                                    // "2" otherwise.
                                    liveClassroomPresenter.joinRoomPower(businessId, interactiveLiveBusinessType, if (isCoach) "1" else "2",
                                            object : OnResult3Listener<Map<String, String>>() {
                                                override fun onSuccess(t: Map<String, String>?) {
                                                    // Entry is allowed only when the map holds the exact
                                                    // string "true"; a null map, a missing key or any
                                                    // other text takes the refusal branch.
                                                    if (t?.get("joinRoom") == "true") {//可以进入课堂
                                                        liveClassroomPresenter.getIntLiveRoomInfo(
                                                                UserManager.getInstance().uid, interactiveLiveBusinessType, businessId, tokenRole,
                                                                object : OnResult3Listener<LiveClassroomInfoBean>() {
                                                                    override fun onSuccess(t: LiveClassroomInfoBean?) {
                                                                        // A missing token becomes an empty string, and the
                                                                        // log records only whether it is empty, never the
                                                                        // token itself.
                                                                        interactiveLiveRoomToken = t?.result?.interactiveLiveRoomToken ?: ""
                                                                        LogCatUtil.ELog("interactiveLiveRoomToken", if (interactiveLiveRoomToken.isEmpty()) "empty" else "set")
                                                                        groupId = t?.result?.groupId ?: "-1"
                                                                        // groupId falls back to "-1", so joinGroup then
                                                                        // receives -1. toInt() needs numeric text, and a
                                                                        // non-numeric id throws NumberFormatException here
                                                                        // before the activity starts. The first argument is
                                                                        // 1 for a coach and 0 otherwise.
                                                                        joinGroup(if (isCoach) 1 else 0, groupId.toInt())
                                                                        chatRoomId = t?.result?.chatRoomId ?: "-1"
                                                                        chatLoader.init()
                                                                        // mds is a set, so adding this same instance on
                                                                        // every launch keeps a single entry; after leave
                                                                        // empties the set, this line registers it again.
                                                                        mds.add(messageDispatch)
                                                                        messageDispatch.init(groupId)
                                                                        // When the response has no whiteBoardOpenDto, all
                                                                        // five whiteboard extras below are put as null.
                                                                        val whiteBoardOpenDto = t?.result?.whiteBoardOpenDto
                                                                        val intent = Intent(context, CloudClassroomActivity::class.java)
                                                                        intent.putExtra("currentUserId", t?.result?.currentUserId)
                                                                        intent.putExtra("channelName", t?.result?.channelName)
                                                                        intent.putExtra("uToken", t?.result?.uToken)
                                                                        intent.putExtra("name", t?.result?.name)
                                                                        intent.putExtra("uId", t?.result?.currentUid)
                                                                        intent.putExtra("appId", t?.result?.appId)
                                                                        intent.putExtra("videoWh", t?.result?.videoWh)
                                                                        intent.putExtra("model", t?.result?.model)
                                                                        intent.putExtra("roomUuid", whiteBoardOpenDto?.roomUuid)
                                                                        intent.putExtra("roomToken", whiteBoardOpenDto?.roomToken)
                                                                        intent.putExtra("sdkToken", whiteBoardOpenDto?.sdkToken)
                                                                        intent.putExtra("tokenRole", whiteBoardOpenDto?.tokenRole)
                                                                        intent.putExtra("whiteBoardAppId", whiteBoardOpenDto?.appId)
                                                                        intent.putExtra("isCoach", isCoach)
                                                                        // This is null when the response lacks currentUserId
                                                                        // and otherwise holds the same id that goes into the
                                                                        // "currentUserId" extra.
                                                                        localUid = if (t?.result?.currentUserId == null) {
                                                                            null
                                                                        } else {
                                                                            t.result.currentUserId
                                                                        }
                                                                        context.startActivity(intent)
                                                                    }
                                                                })
                                                    } else {
                                                        // On refusal the server's toast text is shown, or an
                                                        // empty string when it has none, and the user still
                                                        // lands on the classroom centre screen.
                                                        ToastUtils.showShort(t?.get("toast") ?: "")
                                                        // skipType is 20 in this branch, so status 20 is
                                                        // passed and sent unchanged as "20" instead of being
                                                        // mapped from the live status.
                                                        startClassroomActivity(context, isCoach, businessId, intLiveInfo, intLiveInfo?.result?.skipType!!)
                                                    }
                                                }

                                                override fun onError() {
                                                    // When the join check fails, AManager sends the user
                                                    // to the main screen with -1, and no classroom
                                                    // screen opens.
                                                    AManager.getInstance().startMain(context, -1)
                                                }
                                            })
                                }
                            }
                        }

                        // A failed live-status request ends the same way, on the main screen with
                        // -1.
                        override fun onError() {
                            AManager.getInstance().startMain(context, -1)
                        }
                    })
        }

        /**
         * Runs the same join-and-enter sequence as the skipType 20 branch of lunch but skips the
         * live-status request. If the join is refused, only the toast appears and no screen opens.
         */
        @JvmStatic
        fun lunchDirect(context: Context, isCoach: Boolean, interactiveLiveBusinessType: String = "1",
                        businessId: String, tokenRole: String = "0", status: String = "-1") {
            classRoomId = businessId
            this.interactiveLiveBusinessType = interactiveLiveBusinessType
            cmdDispatch.isCoach = isCoach
            liveClassroomPresenter.joinRoomPower(businessId, interactiveLiveBusinessType, if (isCoach) "1" else "2",
                    object : OnResult3Listener<Map<String, String>>() {
                        override fun onSuccess(t: Map<String, String>?) {
                            // The same exact "true" check as in lunch decides entry here.
                            if (t?.get("joinRoom") == "true") {//可以进入课堂
                                liveClassroomPresenter.getIntLiveRoomInfo(
                                        UserManager.getInstance().uid, interactiveLiveBusinessType, businessId, tokenRole,
                                        object : OnResult3Listener<LiveClassroomInfoBean>() {
                                            override fun onSuccess(t: LiveClassroomInfoBean?) {
                                                interactiveLiveRoomToken = t?.result?.interactiveLiveRoomToken ?: ""
                                                LogCatUtil.ELog("interactiveLiveRoomToken", if (interactiveLiveRoomToken.isEmpty()) "empty" else "set")
                                                groupId = t?.result?.groupId ?: "-1"
                                                // Registering with the group happens before chat and
                                                // message set-up, using the same 1/0 role code and
                                                // numeric group id rule as in lunch.
                                                joinGroup(if (isCoach) 1 else 0, groupId.toInt())
                                                chatRoomId = t?.result?.chatRoomId ?: "-1"
                                                chatLoader.init()
                                                mds.add(messageDispatch)
                                                messageDispatch.init(groupId)
                                                val whiteBoardOpenDto = t?.result?.whiteBoardOpenDto
                                                val intent = Intent(context, CloudClassroomActivity::class.java)
                                                intent.putExtra("currentUserId", t?.result?.currentUserId)
                                                intent.putExtra("channelName", t?.result?.channelName)
                                                intent.putExtra("uToken", t?.result?.uToken)
                                                intent.putExtra("name", t?.result?.name)
                                                intent.putExtra("uId", t?.result?.currentUid)
                                                intent.putExtra("appId", t?.result?.appId)
                                                intent.putExtra("videoWh", t?.result?.videoWh)
                                                intent.putExtra("model", t?.result?.model)
                                                intent.putExtra("roomUuid", whiteBoardOpenDto?.roomUuid)
                                                intent.putExtra("roomToken", whiteBoardOpenDto?.roomToken)
                                                intent.putExtra("sdkToken", whiteBoardOpenDto?.sdkToken)
                                                intent.putExtra("tokenRole", whiteBoardOpenDto?.tokenRole)
                                                intent.putExtra("whiteBoardAppId", whiteBoardOpenDto?.appId)
                                                intent.putExtra("isCoach", isCoach)
                                                localUid = if (t?.result?.currentUserId == null) {
                                                    null
                                                } else {
                                                    t.result.currentUserId
                                                }
                                                // The extras use the same keys as the lunch path, so
                                                // CloudClassroomActivity receives an identical set
                                                // from both entry points.
                                                context.startActivity(intent)
                                            }
                                        })
                            } else {
                                ToastUtils.showShort(t?.get("toast") ?: "")
                            }
                        }

                        override fun onError() {
                            AManager.getInstance().startMain(context, -1)
                        }
                    })

        }

        // 讲师发布直播课程
        @JvmStatic
        fun lunchTeacherPublish(context: Context,
                                isCoach: Boolean,
                                businessId: String,
                                interactiveLiveBusinessType: String = "1",
                                tokenRole: String = "0",
                                status: String = "-1") {
            classRoomId = businessId
            this.interactiveLiveBusinessType = interactiveLiveBusinessType
            cmdDispatch.isCoach = isCoach


            // The teacher-publish path goes straight to the room-info request, with no live-status
            // request and no join check. Unlike the other two paths, it stores groupId without
            // calling joinGroup.
            liveClassroomPresenter.getIntLiveRoomInfo(
                    UserManager.getInstance().uid,
                    interactiveLiveBusinessType,
                    businessId,
                    tokenRole,
                    object : OnResult3Listener<LiveClassroomInfoBean>() {
                        override fun onSuccess(t: LiveClassroomInfoBean?) {
                            interactiveLiveRoomToken = t?.result?.interactiveLiveRoomToken ?: ""
                            LogCatUtil.ELog("interactiveLiveRoomToken", if (interactiveLiveRoomToken.isEmpty()) "empty" else "set")
                            groupId = t?.result?.groupId ?: "-1"
                            chatRoomId = t?.result?.chatRoomId ?: "-1"
                            chatLoader.init()
                            mds.add(messageDispatch)
                            messageDispatch.init(groupId)
                            val whiteBoardOpenDto = t?.result?.whiteBoardOpenDto
                            // Only the target differs from the classroom paths: the same extras go
                            // to CcTeacherPublishActivity.
                            val intent = Intent(context, CcTeacherPublishActivity::class.java)
                            intent.putExtra("currentUserId", t?.result?.currentUserId)
                            intent.putExtra("channelName", t?.result?.channelName)
                            intent.putExtra("uToken", t?.result?.uToken)
                            intent.putExtra("name", t?.result?.name)
                            intent.putExtra("uId", t?.result?.currentUid)
                            intent.putExtra("appId", t?.result?.appId)
                            intent.putExtra("videoWh", t?.result?.videoWh)
                            intent.putExtra("model", t?.result?.model)
                            intent.putExtra("roomUuid", whiteBoardOpenDto?.roomUuid)
                            intent.putExtra("roomToken", whiteBoardOpenDto?.roomToken)
                            intent.putExtra("sdkToken", whiteBoardOpenDto?.sdkToken)
                            intent.putExtra("tokenRole", whiteBoardOpenDto?.tokenRole)
                            intent.putExtra("whiteBoardAppId", whiteBoardOpenDto?.appId)
                            intent.putExtra("isCoach", isCoach)
                            localUid = if (t?.result?.currentUserId == null) {
                                null
                            } else {
                                t.result.currentUserId
                            }
                            context.startActivity(intent)
                        }
                    })
        }


        /**
         * Opens the classroom centre activity, which is looked up by class name at run time.
         * Renaming or moving that class therefore fails only when this runs, with
         * ClassNotFoundException. When status is -1, the server's live status is mapped: 0 becomes
         * "2", 1 stays "1", 2 becomes "3", and any other value or a null intLiveInfo becomes "-1".
         * Any other status is sent unchanged as text.
         */
        internal fun startClassroomActivity(context: Context, isCoach: Boolean, businessId: String, intLiveInfo: IntLiveInfoDataBean?, status: Int = -1) {
            val intent = Intent(context, Class.forName("com.cyvano.aries.module.classroomcenter.ClassroomActivity"))
            intent.putExtra("isCoach", isCoach)
            intent.putExtra("classRoomId", businessId)
            intent.putExtra("interactiveLiveBusinessType", interactiveLiveBusinessType)
            intent.putExtra("onLineClassMode", true)
            var statusStr = "$status"
            // Comparing the text with "-1" is the same test as status == -1.
            if (status.toString() == "-1") {
                statusStr = when (intLiveInfo?.result?.status) {
                    0 -> "2"
                    1 -> "1"
                    2 -> "3"
                    else -> "-1"
                }
            }
            intent.putExtra("status", statusStr)
            context.startActivity(intent)
        }

        /**
         * Takes an explicit status text and kick-out flag. The classroom id and business type come
         * from the stored fields, so they describe the most recent launch.
         */
        fun startClassroomActivity(context: Context, isCoach: Boolean, status: String, isKickOut: Boolean) {
            val intent = Intent(context, Class.forName("com.cyvano.aries.module.classroomcenter.ClassroomActivity"))
            intent.putExtra("isCoach", isCoach)
            intent.putExtra("classRoomId", classRoomId)
            intent.putExtra("interactiveLiveBusinessType", interactiveLiveBusinessType)
            intent.putExtra("onLineClassMode", true)
            intent.putExtra("isKickOut", isKickOut)
            intent.putExtra("status", status)
            context.startActivity(intent)
        }

        /**
         * Calls a static start method on the classroom centre activity by reflection, passing
         * context, isCoach, the stored classRoomId and status.
         */
        fun startClassroomActivityWithMode(context: Context, isCoach: Boolean, status: String, isKickOut: Boolean, @Suppress("UNUSED_PARAMETER") onLineClassMode: Boolean) {
            ReflectUtils.reflect("com.cyvano.aries.module.classroomcenter.ClassroomActivity")
                    .method("start", context, isCoach, classRoomId, status)
        }

        /**
         * This is set by each room-info response and is empty when the server sent no token.
         */
        var interactiveLiveRoomToken = ""

        /**
         * leave only drops this reference and makes no call on the engine.
         */
        var globalRtcEngine: RtcEngine? = null

        /**
         * Built once on first use with a null argument. leave calls destroy on it, but the lazy
         * value is never rebuilt, so later launches reuse this same instance.
         */
        internal val liveClassroomPresenter: LiveClassroomPresenter by lazy {
            LiveClassroomPresenter(null)
        }

        val chatLoader by lazy {
            ChatLoader()
        }

        /**
         * This is the main dispatcher: each launch path adds it to mds and initialises it with the
         * group id, and mainMessageDispatch returns this same instance.
         */
        internal val messageDispatch by lazy {
            CcMessageDispatch()
        }

        /**
         * Holds the dispatchers that dispatchMsg feeds. mutableSetOf keeps insertion order, so
         * messages reach dispatchers in the order they were registered, and adding a member twice
         * has no effect.
         */
        internal val mds = mutableSetOf<CcMessageDispatch>()

        val mainMessageDispatch: CcMessageDispatch
            get() = messageDispatch

        /**
         * Hands each message to every registered dispatcher in turn. A dispatcher must not add or
         * remove entries while this loop runs, since changing the set during iteration throws
         * ConcurrentModificationException.
         */
        fun dispatchMsg(message: Message) {
            mds.forEach {
                it.dispatchMsg(message)
            }
        }

        fun addMessageDispatch(ccMessageDispatch: CcMessageDispatch) {
            mds.add(ccMessageDispatch)
        }

        fun removeMessageDispatch(ccMessageDispatch: CcMessageDispatch) {
            mds.remove(ccMessageDispatch)
        }

        /**
         * This holds the text group id from the last room-info response and stays "-1" until one
         * arrives.
         */
        var groupId = "-1"

        /**
         * This works like groupId: it is "-1" until a room-info response supplies a chat room id.
         */
        var chatRoomId = "-1"

        val cmdDispatch by lazy {
            CMDDispatch()
        }

        /**
         * Forwards the role type (1 for a coach, 0 otherwise) and the numeric group id to the
         * presenter.
         */
        internal fun joinGroup(type: Int, groupId: Int) {
            liveClassroomPresenter.userJoinGroup(type, groupId)
        }

        /**
         * Ends a session: it releases the presenter, the command and chat helpers and every
         * registered dispatcher, then empties mds so the next launch starts with none. groupId,
         * chatRoomId, classRoomId and the room token keep their values until a later launch
         * overwrites them.
         */
        fun leave() {
            liveClassroomPresenter.destroy()
            cmdDispatch.release()
            chatLoader.release()
            mds.forEach {
                it.release()
            }
            mds.clear()
            globalRtcEngine = null

            // The view model reference is cleared here, so it stays null until something assigns
            // it again.
            ccActivityViewModel = null
        }

        /**
         * Starts CCFloatingPlayService with an explicit Intent, passing the whiteboard and video
         * room details through as extras whose keys match the parameter names.
         */
        fun showAppWindowCloudClass(
                context: Context, tag: String, hasWhiteBoardOpened: Boolean,
                whiteBoardAppId: String, roomUuid: String, roomToken: String,
                teacherUid: String, mLocalUid: String, appId: String,
                uToken: String, channelName: String
        ) {
            val i = Intent()
            i.putExtra("hasWhiteBoardOpened", hasWhiteBoardOpened)
            i.putExtra("whiteBoardAppId", whiteBoardAppId)
            i.putExtra("roomUuid", roomUuid)
            i.putExtra("roomToken", roomToken)
            i.putExtra("teacherUid", teacherUid)
            i.putExtra("mLocalUid", mLocalUid)
            i.putExtra("appId", appId)
            i.putExtra("uToken", uToken)
            i.putExtra("channelName", channelName)
            i.putExtra("channelName", channelName)
            i.setClass(context, CCFloatingPlayService::class.java)
            context.startService(i)
        }

        var ccActivityViewModel: CcActivityViewModel? = null

        /**
         * This starts at 0 and becomes null or the server's currentUserId once a launch reaches
         * its room-info response.
         */
        var localUid: Int? = 0

        /**
         * Holds the id of the last launched class and stays "-1" before any launch.
         */
        var classRoomId: String = "-1"

        var classId : String = ""

        var discussId : String = ""

        var discussionStarted = false

        /**
         * Only positive values are kept. Assigning 0 or -5, for example, leaves the previous
         * value, which is 10 by default.
         */
        var coinRate: Int = 10
            set(value) {
                if (value > 0) {
                    field = value
                }
            }
        var teacherUuid: Array<Int> = arrayOf()
        var teacherUid: Array<String> = arrayOf()
        var teacherMap: Map<Int, CommonUserInfoBean>? = null

        var showSwitchEntrance = false

        var canSwitchEntrance = false

        var audioEnable: Boolean
            get() = true
            set(_) {
            }

        var videoEnable: Boolean
            get() = true
            set(_) {
            }

        var tempAudioEnable = true

        /**
         * Holds the business type of the last launch, "-1" before any. The classroom centre
         * launchers send it as an extra.
         */
        var interactiveLiveBusinessType = "-1"

    }
}
