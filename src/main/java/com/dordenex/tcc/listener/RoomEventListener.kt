/*
 * Declares the callbacks a listener receives for classroom room events: roll calls, user joins and
 * leaves, stage state, players, messages, discussions, votes and gifts. Members with empty default
 * bodies are optional for implementers. The rest are abstract, and AbsRoomEventListener gives each
 * of them an empty body. Most callbacks receive an Int type code and often a JSONObject payload,
 * and the implementer decides how to read them. The roll-call and vote beans are nullable, so
 * implementers must allow for null.
 */
package com.dordenex.tcc.listener

import com.aries.chat.message.ClassroomScoreBoardMessage
import com.aries.chat.model.RollCallBean
import com.aries.chat.model.VotesDetailsBean
import com.dordenex.tcc.bean.CloudClassMessageBean
import org.json.JSONObject

/**
 * 房间事件回调
 */
interface RoomEventListener {


    /**
     * Join and leave share this single callback, so msgType is the only typed value that can tell
     * them apart. The empty default body makes overriding it optional.
     */
    fun onUserJoinOrLeave(
        msgType: Int,
        userInfo: CloudClassMessageBean.User,
        targetUIds: String,
        data: JSONObject
    ) {
    }

    /**
     * Has the same signature as onUserJoinOrLeave, so the only way to tell a discussion join or
     * leave from a room one is which method is called.
     */
    fun onDiscussionUserJoinOrLeave(
        msgType: Int,
        userInfo: CloudClassMessageBean.User,
        targetUIds: String,
        data: JSONObject
    ) {
    }

    /**
     * 学生移动请求处理
     *
     * @param msgType Int
     * @param targetUIds String
     */
    fun onPerambulateReceived(msgType: Int, targetUIds: String) {}

    /**
     * 学生上台下台处理
     */
    fun onRoomStateChange(msgType: Int, user: CloudClassMessageBean.User) {}

    /**
     * 操作指令（ActionMsgReceived）
     */
    fun onActionMsgReceived(msgType: Int, user: CloudClassMessageBean.User) {}

    /**
     * 收到自定义点对点消息.
     *
     * @param msgType Int
     * @param data JSONObject
     * @param targetId String
     */
    fun onPeerCustomMsgReceived(msgType: Int, data: JSONObject, targetId: String) {}

    /*************============ Player ============*************/
    fun onPlayerChangeEvent(msgType: Int, data: JSONObject, targetId: String) {}

    /**
     * Has the same parameters as onPlayerChangeEvent and, like it, an empty default body.
     */
    fun onWarmPlayerChangeEvent(msgType: Int, data: JSONObject, targetId: String) {}

    /*************============ Rollcall ============*************/
    /**
     * 接收到点名请求
     *
     * @param bean RollCallBean
     */
    fun onRollCallReceived(bean: RollCallBean?)

    /**
     * 接收到分组点名请求
     *
     * @param bean RollCallBean
     */
    fun onRollCallGroupReceived(bean: RollCallBean?)

    /**
     * Optional in the interface, yet AbsRoomEventListener also overrides it with an empty body.
     */
    fun onTimerShowReceived(msgType: Int, data: JSONObject) {}

    /*************============ Message Receive ============*************/
    /**
     * 频道消息变化回调
     */
    fun onChannelMsgReceived() {}

    /**
     * 私聊消息变化回调
     */
    fun onPeerMsgReceived() {}

    /**
     * Takes no arguments, so it only signals that a user property changed.
     */
    fun onUserPropertyChanged() {}

    /**
     * Takes no arguments, so it only signals that a room property changed.
     */
    fun onRoomPropertyChanged() {}

    /**
     * Receives only a type code and no payload, unlike most callbacks here.
     */
    fun onWhiteBoardStateChange(msgType: Int) {}

    /**
     * Takes no arguments, so it only signals a change in user state.
     */
    fun onUserStateChange() {}

    /*************============ User State ============*************/

    /**
     * 学生禁言状态变更
     */
    fun onRoomMuteStateChange()

    /*************============ Big Live ============*************/

    /**
     * 教师变更
     */
    fun onLiveRoomChangeTeacher(msgType: Int)

    /**
     * 老师邀请
     */
    fun onInviteTeacherChange(type: Int, data: JSONObject)

    /*************============ Live State ============*************/

    /**
     * 直播状态变更
     */
    fun onTeachStateChange(type: Int)

    /**
     * 答题器状态变更
     */
    fun onQuestionChange(type: Int)

    /**
     * 分组讨论进行中.
     */
    fun onDiscussionWorkChange(type: Int, targetId: Int)

    /**
     * 分组讨论结束请求处理
     */
    fun onDiscussionStateChange(type: Int, data: JSONObject)

    /**
     * 分组讨论 时间变更  -- 开始 结束
     */
    fun onDiscussionTimeChange(type: Int, data: JSONObject)

    /**
     * 回答问题答案变更通知
     */
    fun onUserScoreChange(data: ClassroomScoreBoardMessage.ScoreRefreshInfo)


    /*************============ Vote ============*************/
    /**
     * 投票通知
     *
     * @param type Int
     * @param bean VotesDetailsBean
     */
    fun onVoteToolsReceived(type: Int, bean: VotesDetailsBean?)

    /*************============ Gift ============*************/
    fun onGiftTypeStateChange(type: Int, data: JSONObject)
}
