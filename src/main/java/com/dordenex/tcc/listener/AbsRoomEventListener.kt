/*
 * Gives every abstract callback of RoomEventListener an empty body, so a subclass overrides only
 * the room events it cares about and inherits no-ops for the rest. Combined with the default
 * bodies the interface already has, no callback does anything unless a subclass overrides it. The
 * class declares no abstract members, but because it is abstract it can only be used through a
 * subclass or an object expression. The nullable roll-call and vote beans reach these bodies
 * unchecked, so a subclass that overrides those callbacks must handle null itself.
 */
package com.dordenex.tcc.listener

import com.aries.chat.message.ClassroomScoreBoardMessage
import com.aries.chat.model.RollCallBean
import com.aries.chat.model.VotesDetailsBean
import com.dordenex.tcc.bean.CloudClassMessageBean
import org.json.JSONObject

/**
 * 房间事件抽象回调类
 */
abstract class AbsRoomEventListener : RoomEventListener {

    /*************============ Rollcall ============*************/
    /**
     * 接收到点名请求
     *
     * @param bean RollCallBean
     */
    override fun onRollCallReceived(bean: RollCallBean?) {}

    /**
     * 接收到分组点名请求
     *
     * @param bean RollCallBean
     */
    override fun onRollCallGroupReceived(bean: RollCallBean?) {}

    /*************============ User State ============*************/

    /**
     * 学生禁言状态变更
     */
    override fun onRoomMuteStateChange() {}

    /**
     * 学生上台下台处理
     */
    override fun onRoomStateChange(msgType: Int, user: CloudClassMessageBean.User) {}

    /**
     * The interface already gives this callback, and onRoomStateChange above, an empty default
     * body, so these overrides leave the behaviour unchanged. A subclass that overrides either one
     * replaces this no-op.
     */
    override fun onTimerShowReceived(msgType: Int, data: JSONObject) {}

    /*************============ Big Live ============*************/

    /**
     * 教师变更
     */
    override fun onLiveRoomChangeTeacher(msgType: Int) {}

    /**
     * 老师邀请
     */
    override fun onInviteTeacherChange(type: Int, data: JSONObject) {}

    /*************============ Live State ============*************/

    /**
     * 直播状态变更
     */
    override fun onTeachStateChange(type: Int) {}

    /**
     * 答题器状态变更
     */
    override fun onQuestionChange(type: Int) {}

    /**
     * 分组讨论进行中.
     */
    override fun onDiscussionWorkChange(type: Int, targetId: Int) {}

    /**
     * 分组讨论结束请求处理
     */
    override fun onDiscussionStateChange(type: Int, data: JSONObject) {}

    /**
     * 分组讨论 时间变更  -- 开始 结束
     */
    override fun onDiscussionTimeChange(type: Int, data: JSONObject) {}

    /**
     * 回答问题答案变更通知
     */
    override fun onUserScoreChange(data: ClassroomScoreBoardMessage.ScoreRefreshInfo) {}


    /*************============ Vote ============*************/
    /**
     * 投票(问卷)通知
     *
     * @param type Int
     * @param bean VotesDetailsBean
     */
    override fun onVoteToolsReceived(type: Int, bean: VotesDetailsBean?) {}

    /*************============ Gift ============*************/
    override fun onGiftTypeStateChange(type: Int, data: JSONObject) {}
}
