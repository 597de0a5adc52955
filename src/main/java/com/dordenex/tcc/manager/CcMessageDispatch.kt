/*
 * Filters the chat messages of one classroom group and passes them to registered RoomEventListener
 * instances. dispatchMsg drops every message until init has run, and it also drops any message
 * addressed to another group. Messages that pass are buffered until startDispatch drains them.
 * dispatchMsgInner converts a CloudClassGroupMessage into a CloudClassMessageBean, checks its
 * module against the sender and the receiver list, and calls the matching notify method; any other
 * content goes to dispatchClassToolsMsgCompat, which may query the server before notifying.
 * release resets all state, so init and startDispatch must be called again afterwards.
 */
package com.dordenex.tcc.manager

import android.text.TextUtils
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
import com.dordenex.tcc.bean.CloudClassMessageBean
import com.dordenex.tcc.listener.RoomEventListener
import com.lantalio.common.util.utils.LogCatUtil
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import org.json.JSONObject
import java.util.LinkedList

/**
 * These module names are compared against CloudClassMessageBean.module, and each one has a branch
 * in dispatchMsgInner's when expression, so any module that passes the filter sets is routed
 * somewhere.
 */
private val MM_LiveRoomChangeTeacher = "LiveRoomChangeTeacher"
private val MM_RoomStateChange = "RoomStateChange"
private val MM_UserJoinOrLeave = "UserJoinOrLeave"
private val MM_ActionMsgReceived = "ActionMsgReceived"
private val MM_PeerCustomMsgReceived = "PeerCustomMsgReceived"
private val MM_Player = "Player"
private val MM_PlayerWarmVideo = "PlayerWarmVideo"
private val MM_WhiteBoard = "WhiteBoard"
private val MM_Perambulate = "Perambulate"
private val MM_Gift = "Gift"
private val MM_GroupDiscussStatus = "GroupDiscussStatus"
private val MM_GroupDiscussTime = "GroupDiscussTime"
private val MM_GroupDiscussJoin = "GroupDiscussJoin"
private val MM_TimerShow = "TimerShow"
private val MM_InviteTeacher = "InviteTeachersJoinGroupV2"
private val MM_TeachStateChange = "TeachStateChange"

/**
 * Nothing here is synchronized, so the flags, the queue and the listener set are touched from
 * whatever thread calls each public method or runs each HTTP callback.
 */
class CcMessageDispatch {

    private val TAG: String = this.javaClass.simpleName
    /**
     * Because this is a HashSet, a listener registered twice is still notified once per event, and
     * the order in which listeners are notified is not defined.
     */
    private val listenerSet = HashSet<RoomEventListener>()
    /**
     * Holds messages that arrive after init but before startDispatch. They are added at the tail
     * and polled from the head, so they keep their arrival order.
     */
    private val handleQueue = LinkedList<Message>()
    /**
     * Set by init and cleared by release; while it is false, incoming messages are dropped, not
     * queued.
     */
    private var active = false
    /**
     * Stays false until startDispatch runs; while it is false, accepted messages go to handleQueue
     * instead of to listeners.
     */
    private var dispatch_realy = false

    /**
     * Modules accepted when the sender is not the current user; a module in neither this set nor
     * selfPassMessageModules ends in the ignore log.
     */
    private val messageModules = hashSetOf(
        MM_LiveRoomChangeTeacher,
        MM_RoomStateChange, MM_UserJoinOrLeave, MM_ActionMsgReceived, MM_PeerCustomMsgReceived,
        MM_Player, MM_PlayerWarmVideo, MM_WhiteBoard,
        MM_Perambulate,
        MM_Gift,
        MM_GroupDiscussStatus, MM_GroupDiscussTime, MM_GroupDiscussJoin,
        MM_TimerShow,
        MM_InviteTeacher,
        MM_TeachStateChange
    )

    // Modules still handled when the message was sent by the current user
    private val selfPassMessageModules = hashSetOf(
        MM_Player,
        MM_TimerShow,
        MM_PeerCustomMsgReceived,
        MM_RoomStateChange,
        MM_PlayerWarmVideo,
        MM_UserJoinOrLeave,
        MM_LiveRoomChangeTeacher,
        MM_TeachStateChange
    )

    /**
     * Only messages whose targetId equals this value are handled. release does not reset it, but
     * messages are dropped before init anyway because active is false.
     */
    var groupId: String = "-1"

    /**
     * Must be called before any message is accepted. It does not start delivery, so messages
     * received after it are buffered until startDispatch.
     */
    fun init(groupId: String) {
        this.groupId = groupId
        this.active = true

    }

    /**
     * The flag is set before draining, so a dispatchMsg call made while the queue drains is
     * delivered directly instead of being added to the queue.
     */
    fun startDispatch() {
        dispatch_realy = true
        // Drains oldest first: messages A, B and C queued in that order reach listeners as A, B,
        // C.
        while (handleQueue.isNotEmpty()) {
            dispatchMsgInner(handleQueue.poll())
        }
    }

    fun dispatchMsg(message: Message?) {

        if (!active) {
            return
        }
        // A null message yields a null targetId, which never equals the non-null groupId, so a
        // null message is dropped here.
        if (message?.targetId != groupId) {
            return
        }

        // Queue messages until dispatching has been started
        if (!dispatch_realy) {
            handleQueue.addLast(message)
            return
        }

        dispatchMsgInner(message)
    }

    /**
     * Routes one message: converted group messages go through the module and receiver filters, and
     * all other content falls back to the class-tools path. Expects a message with non-null
     * content.
     */
    private fun dispatchMsgInner(message: Message?) {

        val content = message?.content!!
        // Null for any content that is not a CloudClassGroupMessage, which selects the class-tools
        // path below.
        val bean = convertCloudClassMessage(content)
        if (bean == null) {
            LogCatUtil.DLog("$TAG-tcc", "dispatchMsg: $message")
            CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair("operation", "收到课堂工具消息 dispatchClassToolsMsgCompat：$message")))
            dispatchClassToolsMsgCompat(message)
            return
        }

        LogCatUtil.DLog("$TAG-tcc", "dispatchMsg: $bean")


        // For a current uid of 12, receiverUids "12,34" or "34;12" matches, while "123" or "x-12"
        // does not, because a letter, digit, underscore or hyphen next to the id breaks the match.
        val receiverUids: String = bean.receiverUids
        // The sender check runs first, and a message that fails either check falls through to the
        // ignore log below instead of being dispatched.
        if (hitMessageModule(bean.module, bean.user.id)) {
            // An empty receiverUids or "*" addresses everyone. Otherwise the current uid must
            // appear in receiverUids as a whole id, not as part of a longer id.
            if ("" == receiverUids || "*" == receiverUids || Regex("(?<![\\w-])" + Regex.escape(UserManager.getInstance().uid) + "(?![\\w-])").containsMatchIn(receiverUids)) {
                CloudClassManager.cmdDispatch.addStuOperLog(MapUtils.newHashMap(Pair("operation", "收到消息，dispatchMsg：$bean")))

                // Each module passes a different subset of the bean to its notify method, and
                // msgType is forwarded unchanged for listeners to interpret.
                when (bean.module) {
                    MM_WhiteBoard -> notifyWhiteBoard(bean.msgType)
                    MM_Player -> notifyPlayerChangeEvent(bean.msgType, bean.data, bean.targetUIds)
                    MM_PeerCustomMsgReceived -> notifyPeerCustomMsgReceived(bean.msgType, bean.data, bean.targetUIds)
                    MM_GroupDiscussStatus -> notifyDiscussionRoomState(bean.msgType, bean.data)
                    MM_ActionMsgReceived -> notifyActionMsgReceived(bean.msgType, bean.user)
                    MM_PlayerWarmVideo -> notifyWarmPlayerChangeEvent(bean.msgType, bean.data, bean.targetUIds)
                    MM_RoomStateChange -> notifyRoomStateChange(bean.msgType, bean.user)
                    MM_TeachStateChange -> notifyTeachStateChange(bean.msgType)
                    MM_Gift -> notifyGiftTypeState(bean.msgType, bean.data)
                    MM_UserJoinOrLeave -> notifyUserJoinOrLeave(bean.msgType, bean.user, bean.targetUIds, bean.data)
                    MM_GroupDiscussJoin -> notifyDiscussionUserJoinOrLeave(bean.msgType, bean.user, bean.targetUIds, bean.data)
                    MM_GroupDiscussTime -> notifyDiscussionTimeChange(bean.msgType, bean.data)
                    MM_InviteTeacher -> notifyInviteTeacherReceived(bean.msgType, bean.data)
                    MM_TimerShow -> notifyTimerShowReceived(bean.msgType, bean.data)
                    MM_LiveRoomChangeTeacher -> notifyLiveRoomTeacherChange(bean.msgType)
                    MM_Perambulate -> notifyPerambulate(bean.msgType, bean.targetUIds)
                }

                // Returns here so that the ignore log below only records messages that failed a
                // filter.
                return
            }
        }
        LogCatUtil.DLog("$TAG-tcc", "Message 无需处理，忽略")


    }

    /**
     * Messages from the current user pass only for modules in selfPassMessageModules. For example,
     * a WhiteBoard message sent by the current uid returns false, while the same message from
     * another user returns true.
     */
    private fun hitMessageModule(module: String, id: String): Boolean {

        if (TextUtils.equals(UserManager.getInstance().uid, id)) {
            return selfPassMessageModules.contains(module)
        }

        return messageModules.contains(module)
    }

    /**
     * Handles content that did not convert to a bean. Most branches are chosen by content type,
     * but the score board branch is chosen by objectName and then cast. Content that matches no
     * branch is ignored.
     */
    private fun dispatchClassToolsMsgCompat(message: Message?) {

        if (message?.content is ClassroomRefreshMessage) {
            val messageContent: ClassroomRefreshMessage = message.content as ClassroomRefreshMessage
            // With businessType 101, refreshType 2 notifies at once with a bean that holds only
            // the vote id; refreshType 1 and 3 query the server first, and any other refresh type
            // does nothing.
            if (messageContent.businessType == 101) {  //投票
                if (messageContent.refreshType == 2) {
                    notifyVoteReceived(messageContent.refreshType, VotesDetailsBean().apply {
                        voteId = messageContent.businessId.toString()

                    })
                } else {

                    // Request parameters shared by both queries: the current uid, this message's
                    // group and the vote id.
                    val map: MutableMap<String, String> = HashMap()
                    map["uid"] = UserManager.getInstance().uid
                    map["groupId"] = message.targetId
                    map["voteId"] = messageContent.businessId.toString()
                    if (messageContent.refreshType == 1) { // 投票统计数据
                        // Listeners are notified only from onSuccess, after the request completes.
                        // The message's vote id is written into the returned bean, and a null bean
                        // is passed on as null.
                        HttpExplorer().getApiService(this, ChatApi::class.java, object : OnResult3Listener<VotesDetailsBean?>() {
                            override fun onSuccess(bean: VotesDetailsBean?) {
                                notifyVoteReceived(messageContent.refreshType, bean?.apply {
                                    voteId = messageContent.businessId.toString()
                                })
                            }
                        }).voteStatisticsData(map)

                    } else if (messageContent.refreshType == 3) { // 投票详情

                        // Unlike the statistics query, this path forwards the details bean without
                        // setting voteId.
                        HttpExplorer().getApiService(this, ChatApi::class.java, object : OnResult3Listener<VotesDetailsBean?>() {
                            override fun onSuccess(bean: VotesDetailsBean?) {
                                notifyVoteReceived(messageContent.refreshType, bean)
                            }
                        }).requestVoteDetails(map)

                    }

                }
            } else if (messageContent.businessType == 1) {   //讨论组
                // Only refreshType 1 is forwarded, with businessId passed as the work id.
                if (messageContent.refreshType == 1) {
                    notifyDiscussionWorkState(messageContent.refreshType, messageContent.businessId)
                }
            } else if (messageContent.businessType == 105) { //答疑问题
                // Only refreshType 3 is forwarded, and the listener receives the constant 3 rather
                // than a bean.
                if (messageContent.refreshType == 3) {
                    notifyQuestionChange(3)
                }
            }

        } else if (message?.content is VoteMessage) {
            // A VoteMessage always triggers a details query and is reported with type 3, the same
            // type used by the ClassroomRefreshMessage details path.
            val voteMessage: VoteMessage = message.content as VoteMessage
            val map: MutableMap<String, String> = HashMap()
            map["uid"] = UserManager.getInstance().uid
            map["groupId"] = message.targetId
            map["voteId"] = voteMessage.voteId.toString()
            HttpExplorer().getApiService(this, ChatApi::class.java, object : OnResult3Listener<VotesDetailsBean?>() {
                override fun onSuccess(bean: VotesDetailsBean?) {
                    notifyVoteReceived(3, bean)
                }
            }).requestVoteDetails(map)

        } else if (message?.content is RollCallMessage) {
            val rollCallMessage: RollCallMessage = message.content as RollCallMessage
            // Listeners receive the server's roll call detail, looked up by the message's
            // randomRollCallId, not the message itself.
            HttpExplorer().getApiService(this, ChatApi::class.java, object : OnResult3Listener<RollCallBean?>() {
                override fun onSuccess(bean: RollCallBean?) {
                    notifyRollCallReceived(bean)
                }
            }).queryRollCallDetail(rollCallMessage.randomRollCallId)
        } else if (message?.content is RollCallGroupMessage) {
            // The group variant also sends CloudClassManager.classRoomId, read at the time the
            // message is handled.
            val rollCallGroupMessage: RollCallGroupMessage = message.content as RollCallGroupMessage
            //请求接口，获取分组点名具体信息
            //调用分组点名接口
            HttpExplorer().getApiService(this, ChatApi::class.java, object : OnResult3Listener<RollCallBean?>() {
                override fun onSuccess(bean: RollCallBean?) {
                    notifyRollCallGroupReceived(bean)
                }
            }).queryRollCallGroupDetail(rollCallGroupMessage.randomRollCallId, CloudClassManager.classRoomId)
        } else if (message?.objectName == "aries:scoreboardSend") {
            // Each refresh info triggers its own onUserScoreChange call, in list order, and an
            // empty list notifies nobody.
            val refreshInfos = (message.content as ClassroomScoreBoardMessage).refreshInfos
            for (refreshInfo in refreshInfos) {
                notifyUserScoreChange(refreshInfo)
            }
        }


    }

    /**
     * Each notify method below calls one RoomEventListener callback, with the given arguments, on
     * every listener currently in the set.
     */
    private fun notifyRoomStateChange(msgType: Int, user: CloudClassMessageBean.User) {
        for (listener in listenerSet) {
            listener.onRoomStateChange(msgType, user)
        }
    }

    private fun notifyLiveRoomTeacherChange(msgType: Int) {
        for (listener in listenerSet) {
            listener.onLiveRoomChangeTeacher(msgType)
        }
    }

    private fun notifyActionMsgReceived(msgType: Int, user: CloudClassMessageBean.User) {
        for (listener in listenerSet) {
            listener.onActionMsgReceived(msgType, user)
        }
    }

    private fun notifyTimerShowReceived(msgType: Int, data: JSONObject) {
        for (listener in listenerSet) {
            listener.onTimerShowReceived(msgType, data)
        }
    }

    private fun notifyInviteTeacherReceived(msgType: Int, data: JSONObject) {
        for (listener in listenerSet) {
            listener.onInviteTeacherChange(msgType, data)
        }
    }

    private fun notifyPeerCustomMsgReceived(msgType: Int, data: JSONObject, targetUids: String) {
        for (listener in listenerSet) {
            listener.onPeerCustomMsgReceived(msgType, data, targetUids)
        }
    }

    private fun notifyPlayerChangeEvent(msgType: Int, data: JSONObject, targetUids: String) {
        for (listener in listenerSet) {
            listener.onPlayerChangeEvent(msgType, data, targetUids)
        }
    }

    private fun notifyWarmPlayerChangeEvent(msgType: Int, data: JSONObject, targetUids: String) {
        for (listener in listenerSet) {
            listener.onWarmPlayerChangeEvent(msgType, data, targetUids)
        }
    }

    private fun notifyUserJoinOrLeave(msgType: Int, userInfo: CloudClassMessageBean.User, targetUIds: String, data: JSONObject) {
        for (listener in listenerSet) {
            listener.onUserJoinOrLeave(msgType, userInfo, targetUIds, data)
        }
    }

    private fun notifyDiscussionUserJoinOrLeave(msgType: Int, userInfo: CloudClassMessageBean.User, targetUIds: String, data: JSONObject) {
        for (listener in listenerSet) {
            listener.onDiscussionUserJoinOrLeave(msgType, userInfo, targetUIds, data)
        }
    }

    private fun notifyPerambulate(msgType: Int, targetUIds: String) {
        for (listener in listenerSet) {
            listener.onPerambulateReceived(msgType, targetUIds)
        }
    }

    private fun notifyWhiteBoard(msgType: Int) {
        for (listener in listenerSet) {
            listener.onWhiteBoardStateChange(msgType)
        }
    }

    /**
     * The type is the refreshType (1, 2 or 3) from the ClassroomRefreshMessage path, or 3 from the
     * VoteMessage path. The bean may be null, because the query callbacks pass it through
     * unchanged.
     */
    private fun notifyVoteReceived(type: Int, bean: VotesDetailsBean?) {
        for (listener in listenerSet) {
            listener.onVoteToolsReceived(type, bean)
        }
    }

    private fun notifyRollCallReceived(bean: RollCallBean?) {
        for (listener in listenerSet) {
            listener.onRollCallReceived(bean)
        }
    }

    private fun notifyRollCallGroupReceived(bean: RollCallBean?) {
        for (listener in listenerSet) {
            listener.onRollCallGroupReceived(bean)
        }
    }

    private fun notifyDiscussionWorkState(type: Int, workId: Int) {
        for (listener in listenerSet) {
            listener.onDiscussionWorkChange(type, workId)
        }
    }

    private fun notifyQuestionChange(type: Int) {
        for (listener in listenerSet) {
            listener.onQuestionChange(type)
        }
    }

    private fun notifyDiscussionRoomState(msgType: Int, data: JSONObject) {
        for (listener in listenerSet) {
            listener.onDiscussionStateChange(msgType, data)
        }
    }

    private fun notifyGiftTypeState(msgType: Int, data: JSONObject) {
        for (listener in listenerSet) {
            listener.onGiftTypeStateChange(msgType, data)
        }
    }

    private fun notifyDiscussionTimeChange(msgType: Int, data: JSONObject) {
        for (listener in listenerSet) {
            listener.onDiscussionTimeChange(msgType, data)
        }
    }

    /**
     * Called once for each refresh info in a score board message.
     */
    private fun notifyUserScoreChange(data: ClassroomScoreBoardMessage.ScoreRefreshInfo) {
        for (listener in listenerSet) {
            listener.onUserScoreChange(data)
        }
    }

    private fun notifyTeachStateChange(msgType: Int) {
        for (listener in listenerSet) {
            listener.onTeachStateChange(msgType)
        }
    }


    /**
     * Adding a listener that is already in the set has no effect.
     */
    fun registerRoomEventListener(listener: RoomEventListener) {
        listenerSet.add(listener)
    }

    fun removeRoomEventListener(listener: RoomEventListener) {
        listenerSet.remove(listener)
    }

    /**
     * Drops all listeners and any queued messages and closes both gates. After this, dispatchMsg
     * ignores everything until init runs and queues messages until startDispatch runs again. HTTP
     * requests already sent still call notify methods, which reach only listeners registered
     * since.
     */
    fun release() {
        listenerSet.clear()
        handleQueue.clear()
        active = false
        dispatch_realy = false
    }

    /**
     * Flattens a CloudClassGroupMessage into a CloudClassMessageBean that carries the module,
     * msgType, sender, data, receiverUids and targetUIds.
     */
    private fun convertCloudClassMessage(content: MessageContent): CloudClassMessageBean? {
        if (content is CloudClassGroupMessage) {
            val message: CloudClassGroupMessage = content
            // A missing user is replaced with a default CloudClassGroupMessage.User, so the bean
            // always has a sender for hitMessageModule to read.
            val user = message.user ?: CloudClassGroupMessage.User()
            return CloudClassMessageBean(
                message.module,
                message.msgType,
                CloudClassMessageBean.User(
                    user.id,
                    user.name,
                    user.portrait,
                    user.userId,
                    user.userRole,
                    "",
                    false
                ),
                message.data,
                message.receiverUids,
                message.targetUIds
            )
        }
        // Null tells dispatchMsgInner to try the class-tools handlers instead.
        return null
    }


}
