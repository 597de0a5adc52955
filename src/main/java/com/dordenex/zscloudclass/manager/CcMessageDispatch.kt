/*
 * Routes classroom IM messages to registered room-event listeners, passing along only messages for
 * the current group once dispatching is switched on. init must run first, or dispatchMsg drops
 * everything. Until startDispatch, accepted messages wait in a queue and then drain in arrival
 * order. Messages that convert to a CloudClassMessageBean pass a receiver check and are routed by
 * module string. All other content types go to a compatibility path that may fetch vote or
 * roll-call details over HTTP before notifying. release clears listeners and queue and resets both
 * flags, so init and startDispatch are needed again.
 */
package com.dordenex.zscloudclass.manager

import android.util.Pair
import com.aries.chat.message.ClassroomRefreshMessage
import com.aries.chat.message.ClassroomScoreBoardMessage
import com.aries.chat.message.CloudClassGroupMessage
import com.aries.chat.message.RollCallGroupMessage
import com.aries.chat.message.RollCallMessage
import com.aries.chat.message.VoteMessage
import com.aries.chat.model.RollCallBean
import com.aries.chat.model.VotesDetailsBean
import com.aries.chat.service.ChatApi
import com.aries.common.manager.UserManager
import com.aries.common.service.HttpExplorer
import com.aries.common.service.OnResult3Listener
import com.dordenex.applib.util.MapUtils
import com.dordenex.zscloudclass.bean.CloudClassMessageBean
import com.dordenex.zscloudclass.listener.RoomEventListener
import com.lantalio.common.util.utils.LogCatUtil
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import org.json.JSONObject
import java.util.LinkedList

/**
 * 消息分发
 */
class CcMessageDispatch {

    private val TAG = CcMessageDispatch::class.java.simpleName
    /**
     * Listeners are kept in a HashSet, so registering the same listener twice adds it once, and
     * each notify loop visits listeners in no fixed order.
     */
    private val listenerSet: MutableSet<RoomEventListener> = HashSet()
    /**
     * Holds messages accepted before startDispatch; drained first-in first-out and emptied by
     * release.
     */
    private val handleQueue = LinkedList<Message?>()
    /**
     * Set by init and cleared by release; while false, dispatchMsg discards messages instead of
     * queueing them.
     */
    private var active = false
    /**
     * False means accepted messages are queued rather than dispatched; set by startDispatch and
     * reset by release.
     */
    private var dispatchRealy = false
    /**
     * Compared with each message's targetId; until init replaces it, only a message whose targetId
     * is "-1" would pass.
     */
    var groupId = "-1"
    /**
     * Modules whose "*" broadcasts from another user skip the receiver check. Every module routed
     * in dispatchMsgInner appears here.
     */
    private val messageModules = hashSetOf(
        MM_LiveRoomChangeTeacher,
        MM_RoomStateChange,
        MM_UserJoinOrLeave,
        MM_ActionMsgReceived,
        MM_PeerCustomMsgReceived,
        MM_Player,
        MM_PlayerWarmVideo,
        MM_WhiteBoard,
        MM_PlayerWarmVideo,
        MM_Perambulate,
        MM_Gift,
        MM_GroupDiscussStatus,
        MM_GroupDiscussTime,
        MM_GroupDiscussJoin,
        MM_TimerShow,
        MM_InviteTeacher
    )

    fun init(groupId: String) {
        this.groupId = groupId
        this.active = true
    }

    /**
     * The flag is set before draining, so any dispatchMsg call made during the drain goes straight
     * to dispatchMsgInner rather than the queue.
     */
    fun startDispatch() {
        dispatchRealy = true
        while (handleQueue.isNotEmpty()) {
            dispatchMsgInner(handleQueue.poll())
        }
    }

    /**
     * Filters in order: inactive, then wrong group, then queue if not started. A null message
     * fails the group test because null never equals the String groupId.
     */
    fun dispatchMsg(message: Message?) {
        if(!active) {
            return
        }
        if (message?.targetId != groupId) {    //群ID与当前开课ID不一致不处理
            return
        }
        if (!dispatchRealy) {
            handleQueue.addLast(message);
            return
        }
        dispatchMsgInner(message)
    }

    /**
     * Throws if the message or its content is null, because of the non-null assertion on content.
     */
    private fun dispatchMsgInner(message: Message?) {
        val data = convertCloudClassMessage(message?.content!!)
        // Null means the content is not a CloudClassGroupMessage, so it is logged and handled by
        // the type checks in dispatchClassToolsMsgCompat.
        if (data == null) {
            LogCatUtil.DLog(TAG, "dispatchMsg: $message")
            CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "收到课堂工具消息 dispatchClassToolsMsgCompat：$message")))
            dispatchClassToolsMsgCompat(message)
            return
        }
        LogCatUtil.DLog(TAG, "dispatchMsg: $data")

        val targetUIds = data.receiverUids
        //指定模块中他人发出的全员消息直接处理，其他需校验接收者
        if (hitMessageModule(data.module) && UserManager.getInstance().uid != data.user.id && "*" == targetUIds) {
            //无需校验接收者
        } else {
            // receiverUids is plain text, so it is split into whole uids and matched exactly. A "*"
            // broadcast sent by this user is checked here like any other message.
            val needReceived = targetUIds.split(Regex("[,;|\\s\"\\[\\]]+")).contains(UserManager.getInstance().uid)
            if (!needReceived) {
                LogCatUtil.DLog(TAG, "Message 无需处理，忽略")
                return
            }
        }

        // A module with no branch below passes the receiver check but only reaches this log.
        CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "收到消息，dispatchMsg：$data")))
        when (data.module) {
            MM_UserJoinOrLeave -> {
                notifyUserJoinOrLeave(data.msgType, data.user, data.targetUIds, data.data)
            }
            MM_LiveRoomChangeTeacher -> {
                notifyLiveRoomTeacherChange(data.msgType)
            }
            MM_Player -> {
                notifyPlayerChangeEvent(data.msgType, data.data, data.targetUIds)
            }
            MM_PeerCustomMsgReceived -> {
                notifyPeerCustomMsgReceived(data.msgType, data.data, data.targetUIds)
            }
            MM_ActionMsgReceived -> {
                // Only msgType 2 (allow) and 3 (disallow) notify listeners; any other value is
                // ignored.
                if (data.msgType == 2) {
                    notifyActionMsgReceived(true)
                } else if (data.msgType == 3) {
                    notifyActionMsgReceived(false)
                }
            }
            MM_PlayerWarmVideo -> {
                notifyWarmPlayerChangeEvent(data.msgType, data.data, data.targetUIds)
            }
            MM_RoomStateChange -> {
                notifyRoomStateChange(data.msgType, data.user)
            }
            MM_WhiteBoard -> {
                notifyWhiteBoard(data.msgType)
            }
            MM_GroupDiscussStatus -> {
                notifyDiscussionRoomState(data.msgType, data.data)
            }
            MM_GroupDiscussTime -> {
                notifyDiscussionTimeChange(data.msgType, data.data)
            }
            MM_Gift -> {
                notifyGiftTypeState(data.msgType, data.data)
            }
            MM_GroupDiscussJoin -> {
                notifyDiscussionUserJoinOrLeave(data.msgType, data.user, data.targetUIds, data.data)
            }
            MM_InviteTeacher -> {
                notifyInviteTeacherReceived(data.msgType, data.data)
            }
            MM_Perambulate -> {
                notifyPerambulate(data.msgType, data.targetUIds)
            }
            MM_TimerShow -> {
                notifyTimerShowReceived(data.msgType, data.data)
            }
        }
    }

    /**
     * A null module returns false, so such messages always go through the receiver check.
     */
    private fun hitMessageModule(module: String?): Boolean {
        return messageModules.contains(module)
    }

    /**
     * Picks a branch by content type or, for the scoreboard, by objectName. Unmatched content does
     * nothing. HTTP results reach listeners only through onSuccess callbacks.
     */
    private fun dispatchClassToolsMsgCompat(message: Message?) {
        if (message?.content is ClassroomRefreshMessage) {
            val messageContent = message.content as ClassroomRefreshMessage
            if (messageContent.businessType == 101) { //投票
                // refreshType 2 notifies at once with a bean holding only the voteId and makes no
                // request. 1 fetches statistics and 3 fetches details; other refresh types build
                // the parameters but send nothing.
                if (messageContent.refreshType == 2) {
                    val data = VotesDetailsBean().apply {
                        voteId = "${messageContent.businessId}"
                    }
                    notifyVoteReceived(messageContent.refreshType, data)
                } else {
                    val param = HashMap<String, String>()
                    param["uid"] = UserManager.getInstance().uid
                    param["groupId"] = message.targetId
                    param["voteId"] = "${messageContent.businessId}"
                    if (messageContent.refreshType == 1) {
                        HttpExplorer().getApiService(this, ChatApi::class.java, object : OnResult3Listener<VotesDetailsBean?>() {
                            override fun onSuccess(bean: VotesDetailsBean?) {
                                // The statistics response has businessId written back as its
                                // voteId before listeners see it; a null response is passed on as
                                // null.
                                bean?.voteId = "${messageContent.businessId}"
                                notifyVoteReceived(messageContent.refreshType, bean)
                            }
                        }).voteStatisticsData(param)
                    } else if (messageContent.refreshType == 3) {
                        HttpExplorer().getApiService(this, ChatApi::class.java, object : OnResult3Listener<VotesDetailsBean>() {
                            override fun onSuccess(result: VotesDetailsBean?) {
                                notifyVoteReceived(messageContent.refreshType, result)
                            }
                        }).requestVoteDetails(param)
                    }
                }
            } else if (messageContent.businessType == 1) {
                // For the discussion type, only refreshType 1 is forwarded, with businessId passed
                // as the work id.
                if (messageContent.refreshType == 1) { //讨论变更
                    notifyDiscussionWorkState(messageContent.refreshType, messageContent.businessId)
                }
            } else if (messageContent.businessType == 105 && messageContent.refreshType == 3) { //提问变更
                // The question change is forwarded with the constant type 3, which is the only
                // refreshType accepted here.
                notifyQuestionChange(3)
            }
        } else if (message?.content is VoteMessage) {
            val voteMessage: VoteMessage = message.content as VoteMessage
            val param = HashMap<String, String>()
            param["uid"] = UserManager.getInstance().uid
            param["groupId"] = message.targetId
            param["voteId"] = voteMessage.voteId.toString()
            // A VoteMessage is always reported with type 3, the same type used for the vote
            // details request above.
            HttpExplorer().getApiService(this, ChatApi::class.java, object : OnResult3Listener<VotesDetailsBean>() {
                override fun onSuccess(result: VotesDetailsBean?) {
                    notifyVoteReceived(3, result)
                }
            }).requestVoteDetails(param)
        } else if (message?.content is RollCallMessage) {
            val content = (message.content as RollCallMessage)
            HttpExplorer().getApiService(this, ChatApi::class.java, object : OnResult3Listener<RollCallBean>() {
                override fun onSuccess(result: RollCallBean?) {
                    notifyRollCallReceived(result)
                }
            }).queryRollCallDetail(content.randomRollCallId)

        } else if (message?.content is RollCallGroupMessage) {
            val content = (message.content as RollCallGroupMessage)
            HttpExplorer().getApiService(this, ChatApi::class.java, object : OnResult3Listener<RollCallBean>() {
                override fun onSuccess(result: RollCallBean?) {
                    notifyRollCallGroupReceived(result)
                }
            }).queryRollCallGroupDetail(content.randomRollCallId, CloudClassManager.classRoomId)
        } else if (message?.objectName == "aries:scoreboardSend") {
            // The cast is unchecked apart from the objectName test, so content of another type
            // with this objectName throws ClassCastException.
            val scorebordContent=message?.content as ClassroomScoreBoardMessage
            val refreshInfos: List<ClassroomScoreBoardMessage.ScoreRefreshInfo> =scorebordContent.refreshInfos
            // Each score entry produces its own listener callback, so a message with n entries
            // calls every listener n times.
            for (refreshInfo in refreshInfos){
                notifyUserScoreChange(refreshInfo)
            }
        }
    }

    /**
     * This and the other notify methods below pass their arguments unchanged to the matching
     * RoomEventListener callback on every registered listener.
     */
    private fun notifyRoomStateChange(msgType: Int, user: CloudClassMessageBean.User) {
        listenerSet.forEach {
            it.onRoomStateChange(msgType, user)
        }
    }

    private fun notifyLiveRoomTeacherChange(msgType: Int) {
        listenerSet.forEach {
            it.onLiveRoomChangeTeacher(msgType)
        }
    }

    private fun notifyActionMsgReceived(allowAction: Boolean) {
        this.listenerSet.forEach {
            it.onActionMsgReceived(allowAction)
        }
    }

    private fun notifyTimerShowReceived(msgType: Int, data: JSONObject) {
        listenerSet.forEach {
            it.onTimerShowReceived(msgType, data)
        }
    }

    private fun notifyInviteTeacherReceived(msgType: Int, data: JSONObject) {
        listenerSet.forEach {
            it.onInviteTeacherChange(msgType, data)
        }
    }

    private fun notifyPeerCustomMsgReceived(msgType: Int, data: JSONObject, targetUids: String) {
        listenerSet.forEach {
            it.onPeerCustomMsgReceived(msgType, data, targetUids)
        }
    }

    private fun notifyPlayerChangeEvent(msgType: Int, data: JSONObject, targetUids: String) {
        listenerSet.forEach {
            it.onPlayerChangeEvent(msgType, data, targetUids)
        }
    }

    private fun notifyWarmPlayerChangeEvent(msgType: Int, data: JSONObject, targetUids: String) {
        listenerSet.forEach {
            it.onWarmPlayerChangeEvent(msgType, data, targetUids)
        }
    }

    private fun notifyUserJoinOrLeave(msgType: Int, userInfo: CloudClassMessageBean.User,
                                      targetUIds: String, data: JSONObject) {
        listenerSet.forEach {
            it.onUserJoinOrLeave(msgType, userInfo, targetUIds, data)
        }
    }

    private fun notifyDiscussionUserJoinOrLeave(msgType: Int, userInfo: CloudClassMessageBean.User,
                                                targetUIds: String, data: JSONObject) {
        listenerSet.forEach {
            it.onDiscussionUserJoinOrLeave(msgType, userInfo, targetUIds, data)
        }
    }

    private fun notifyPerambulate(msgType: Int, targetUIds: String) {
        listenerSet.forEach {
            it.onPerambulateReceived(msgType, targetUIds)
        }
    }

    private fun notifyWhiteBoard(msgType: Int) {
        listenerSet.forEach {
            it.onWhiteBoardStateChange(msgType)
        }
    }

    private fun notifyVoteReceived(type: Int, bean: VotesDetailsBean?) {
        this.listenerSet.forEach {
            it.onVoteToolsReceived(type, bean)
        }
    }

    private fun notifyRollCallReceived(bean: RollCallBean?) {
        this.listenerSet.forEach {
            it.onRollCallReceived(bean)
        }
    }

    private fun notifyRollCallGroupReceived(bean: RollCallBean?) {
        this.listenerSet.forEach {
            it.onRollCallGroupReceived(bean)
        }
    }

    private fun notifyDiscussionWorkState(type: Int, workId: Int) {
        this.listenerSet.forEach {
            it.onDiscussionWorkChange(type, workId)
        }
    }

    private fun notifyQuestionChange(type: Int) {
        this.listenerSet.forEach {
            it.onQuestionChange(type)
        }
    }

    private fun notifyDiscussionRoomState(msgType: Int, data: JSONObject) {
        this.listenerSet.forEach {
            it.onDiscussionStateChange(msgType, data)
        }
    }

    private fun notifyGiftTypeState(msgType: Int, data: JSONObject) {
        this.listenerSet.forEach {
            it.onGiftTypeStateChange(msgType, data)
        }
    }

    private fun notifyDiscussionTimeChange(msgType: Int, data: JSONObject) {
        this.listenerSet.forEach {
            it.onDiscussionTimeChange(msgType, data)
        }
    }
    private fun notifyUserScoreChange(data:ClassroomScoreBoardMessage.ScoreRefreshInfo){
        this.listenerSet.forEach {
            it.onUserScoreChange(data)
        }
    }

    /**
     * 注册房间事件监听
     */
    fun registerRoomEventListener(listener: RoomEventListener) {
        // Adding a listener during a notify loop would modify the HashSet while it is iterated;
        // register and remove between dispatches.
        this.listenerSet.add(listener)
    }

    /**
     * 移出房间事件监听
     */
    fun removeRoomEventListener(listener: RoomEventListener) {
        this.listenerSet.remove(listener)
    }

    /**
     * Queued messages that have not been dispatched are discarded rather than delivered.
     */
    fun release() {
        this.listenerSet.clear()
        this.handleQueue.clear()
        this.active = false
        this.dispatchRealy = false
    }

    /**
     * Only CloudClassGroupMessage converts; every other content type gives null, which sends the
     * message to the compatibility path.
     */
    private fun convertCloudClassMessage(content: MessageContent): CloudClassMessageBean? {
        return when (content) {
            is CloudClassGroupMessage -> {
                // A missing sender becomes an empty User, so later reads of data.user.id do not
                // hit a null user; the two trailing fields are fixed to "" and false.
                val user = content.user ?: CloudClassGroupMessage.User()
                CloudClassMessageBean(
                    content.module,
                    content.msgType,
                    CloudClassMessageBean.User(user.id, user.name, user.portrait, user.userId, user.userRole, "", false),
                    content.data,
                    content.receiverUids,
                    content.targetUIds
                )
            }
            else -> null
        }
    }
}
