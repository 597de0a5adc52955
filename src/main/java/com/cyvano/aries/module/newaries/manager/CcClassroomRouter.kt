/*
 * Routes a user into a classroom by first asking the server which entrances it offers, then
 * opening the offline ClassroomActivity, launching one of two cloud-class managers for the online
 * room, or showing a dialog whose buttons lead to those two paths. The public entry points differ
 * only in what they do before calling classroomRoute. Every server call is asynchronous and the
 * flow continues inside each listener's onSuccess. The status and offlineDirectMode fields are
 * shared state that later steps read and can overwrite.
 */
package com.cyvano.aries.module.newaries.manager

import android.content.Context
import android.os.MessageQueue

import com.aries.chat.model.ClassroomDetail
import com.aries.chat.service.ChatApi
import com.aries.common.manager.AManager
import com.aries.common.manager.AppRouterActivity
import com.aries.common.manager.UserManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.ClassroomActivity
import com.cyvano.aries.module.newaries.api.SchoolBagApi
import com.cyvano.aries.module.newaries.databean.SchoolbagClassroomType
import com.cyvano.aries.view.CustomUiDialog
import com.dordenex.applib.util.ActivityUtils
import com.dordenex.applib.util.AppUtils
import com.dordenex.applib.util.ThreadUtils
import com.dordenex.applib.util.ToastUtils
import com.dordenex.tcc.manager.CloudClassManager
import com.dordenex.zscloudclass.api.LiveClassroomApi
import com.dordenex.zscloudclass.bean.IntLiveInfoDataBean

class CcClassroomRouter(
    val mContext: Context,
    val classRoomId: String,
    val isCoach: Boolean,
    var status: String
) {
    /**
     * Only read as a comparison with 4 to set showSwitchEntrance on both managers; nothing in this
     * class assigns it, so unless a caller sets it the flag stays false.
     */
    var classRoomType = 0
    /**
     * Set by jumpOfflineClassroomDirect and never cleared, so any later route on the same instance
     * also skips the entrance choice.
     */
    private var offlineDirectMode = false

    private fun classroomRoute() {
        getClassroomTypeListServer(classRoomId, object : OnResult3Listener<SchoolbagClassroomType?>() {

            public override fun onSuccess(t: SchoolbagClassroomType?) {
                // A non-null but empty entrance list ends routing with no feedback, while a null
                // response or null list falls through to the branches below.
                if (t != null && t.entranceChooseList != null && t.entranceChooseList!!.isEmpty()) {
                    return
                }
                var canSwitchEntrance = false
                if (t != null) {
                    canSwitchEntrance = t.canSwitchEntrance
                }
                // Both manager variants get the same flags before any branch is taken, so even the
                // offline-direct path updates them.
                com.dordenex.zscloudclass.manager.CloudClassManager.showSwitchEntrance = 4 == classRoomType
                com.dordenex.zscloudclass.manager.CloudClassManager.canSwitchEntrance = canSwitchEntrance
                com.dordenex.tcc.manager.CloudClassManager.showSwitchEntrance = 4 == classRoomType
                com.dordenex.tcc.manager.CloudClassManager.canSwitchEntrance = canSwitchEntrance
                // Ignores the entrance list and uses the status held in the field, without
                // refreshing it from the live status endpoint.
                if (offlineDirectMode) {
                    ClassroomActivity.start(mContext, isCoach, classRoomId, status)
                    return
                }
                if (t?.entranceChooseList != null && t.entranceChooseList!!.size > 1) {
                    // With the app in the background, no top activity, or the router activity on
                    // top, there is no host for the dialog, so the main screen is started and the
                    // dialog waits for an idle moment.
                    if (!AppUtils.isAppForeground() || ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity() is AppRouterActivity) {
                        AManager.getInstance().startMain(mContext, -1)
                        val handler = ThreadUtils.getMainHandler()
                        // Show the choice dialog once a regular activity is on top
                        handler.looper.queue.addIdleHandler(object : MessageQueue.IdleHandler {
                            // Returning true keeps this handler registered so it checks again on
                            // every idle pass until a regular activity is on top; returning false
                            // removes it once the dialog has been shown.
                            override fun queueIdle(): Boolean {
                                if (ActivityUtils.getTopActivity() == null || ActivityUtils.getTopActivity() is AppRouterActivity) {
                                    return true
                                }
                                CustomUiDialog.Builder(ActivityUtils.getTopActivity() as Context)
                                    .setContentView(
                                        if (isCoach) R.layout.dialog_schoolbag_cc_teacher_choice else R.layout.dialog_schoolbag_cc_choice
                                    )
                                    .matchWidth(true).setThemeResId(R.style.common_customDialog)
                                    .autoNegative(true)
                                    .bindClickListener(R.id.iv_online
                                    ) { ensureJumpWhoRtc() }.bindClickListener(R.id.iv_offline
                                    ) { startOfflineClassroomAfterCheckStatus() }.bindClickListener(R.id.iv_close
                                    ) { }.build().show()
                                return false
                            }
                        })
                        return
                    }
                    // The top activity is the dialog host; the online and offline buttons lead to
                    // the same two methods used in the deferred case above.
                    CustomUiDialog.Builder(ActivityUtils.getTopActivity() as Context)
                        .setContentView(
                            if (isCoach) R.layout.dialog_schoolbag_cc_teacher_choice else R.layout.dialog_schoolbag_cc_choice
                        ).matchWidth(true)
                        .setThemeResId(R.style.common_customDialog)
                        .autoNegative(true)
                        .bindClickListener(R.id.iv_online
                        ) { ensureJumpWhoRtc() }.bindClickListener(R.id.iv_offline
                        ) { startOfflineClassroomAfterCheckStatus() }.bindClickListener(R.id.iv_close
                        ) { }.build().show()
                    return
                }
                // Reached with a single entrance, or a null response or list. Only a first entry
                // of exactly "ONLINE" opens the online room, so ["OFFLINE"] or a null response
                // starts ClassroomActivity with the current status.
                if ((if (t != null && t.entranceChooseList != null) t.entranceChooseList!![0] else null) == "ONLINE") {
                    ensureJumpWhoRtc()
                } else {
                    ClassroomActivity.start(mContext, isCoach, classRoomId, status)
                }
            }
        })
    }

    /**
     * Looks up the classroom detail; serverType 1 launches the tcc manager, and any other value,
     * including a null detail or null open info, launches the zscloudclass manager with the same
     * arguments.
     */
    private fun ensureJumpWhoRtc() {
        HttpExplorer()
            .getApiService(this, ChatApi::class.java, object : OnResult3Listener<ClassroomDetail>() {

                public override fun onSuccess(t: ClassroomDetail?) {
                    if (t != null && t.tblClassRoomOpenDto != null && t.tblClassRoomOpenDto.serverType == 1) {
                        CloudClassManager.lunch(
                            mContext,
                            isCoach,
                            "1",
                            classRoomId,
                            "0"
                        )
                        return
                    }
                    com.dordenex.zscloudclass.manager.CloudClassManager.lunch(
                        mContext,
                        isCoach,
                        "1",
                        classRoomId,
                        "0"
                    )
                }
            }).classRoomDetail(UserManager.getInstance().uid, classRoomId)
    }

    private fun startOfflineClassroomAfterCheckStatus() {
        getClassroomStatusServer(classRoomId, object : OnResult3Listener<IntLiveInfoDataBean?>() {

            // Overwrites the shared status field, so a later route on this instance uses the
            // refreshed value. For example, live status 0 becomes "2", 2 becomes "3", and a null
            // result or unknown code becomes "-1".
            public override fun onSuccess(t: IntLiveInfoDataBean?) {
                // Map the live status code to the classroom status value
                status = when (t?.result?.status) {
                    0 -> "2"
                    1 -> "1"
                    2 -> "3"
                    else -> "-1"
                }
                ClassroomActivity.start(mContext, isCoach, classRoomId, status)
            }
        })
    }

    fun jumpClassroom() {
        classroomRoute()
    }

    /**
     * Checks join permission first. Routing continues only when the returned map's "joinRoom"
     * value is the string "true"; otherwise its "toast" value is shown, which may be null.
     */
    fun jumpClassroomFromExternal(contactsUid: String) {
        HttpExplorer()
            .getApiService(this, SchoolBagApi::class.java, object :
                OnResult3Listener<Map<String?, String?>?>() {

                public override fun onSuccess(t: Map<String?, String?>?) {
                    if ((if (t != null) t["joinRoom"] else null) == "true") {
                        classroomRoute()
                    } else {
                        ToastUtils
                            .showShort(if (t != null) t["toast"] else null)
                    }
                }
            }).joinRoomPowerAndReturnRole(UserManager.getInstance().uid, classRoomId, contactsUid)
    }

    fun jumpOfflineClassroomDirect() {
        // The flag must be set before routing because classroomRoute reads it inside the async
        // callback.
        offlineDirectMode = true
        classroomRoute()
    }

    private fun getClassroomTypeListServer(
        classRoomId: String,
        listener: OnResult3Listener<SchoolbagClassroomType?>
    ) {
        // The caller's listener is passed straight to the request, so the response is handled in
        // classroomRoute.
        HttpExplorer()
            .getApiService(this, SchoolBagApi::class.java, listener)
            .getClassroomTypeList(UserManager.getInstance().uid, classRoomId)
    }

    private fun getClassroomStatusServer(
        classRoomId: String,
        listener: OnResult3Listener<IntLiveInfoDataBean?>
    ) {
        // Its result is consumed only by startOfflineClassroomAfterCheckStatus, which maps the
        // returned status code.
        HttpExplorer()
            .getApiService(this, LiveClassroomApi::class.java, listener)
            .getIntLiveStatus(UserManager.getInstance().uid, classRoomId, "1")
    }
}
