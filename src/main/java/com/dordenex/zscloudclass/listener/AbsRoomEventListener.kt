/*
 * Supplies empty bodies for every RoomEventListener callback that the interface leaves abstract,
 * and also for three that already have empty defaults, so a subclass overrides only the room
 * events it reacts to. Any callback that is not overridden does nothing, and the other interface
 * defaults, such as onWhiteBoardStateChange, are inherited unchanged.
 */
package com.dordenex.zscloudclass.listener

import com.aries.chat.message.ClassroomScoreBoardMessage
import com.aries.chat.model.RollCallBean
import com.aries.chat.model.VotesDetailsBean
import com.dordenex.zscloudclass.bean.CloudClassMessageBean
import org.json.JSONObject

/**
 * The class is abstract but declares no abstract members, so it can only be used through a
 * subclass or an object expression.
 */
abstract class AbsRoomEventListener : RoomEventListener {
    override fun onUserStateChange() {

    }

    override fun onRoomMuteStateChange() {

    }

    override fun onRoomStateChange(msgType: Int, user: CloudClassMessageBean.User) {

    }

    override fun onLiveRoomChangeTeacher(msgType: Int) {

    }

    override fun onTimerShowReceived(msgType: Int, data: JSONObject) {

    }

    override fun onRollCallReceived(bean: RollCallBean?) {
    }

    override fun onRollCallGroupReceived(bean: RollCallBean?) {

    }

    override fun onUserScoreChange(data: ClassroomScoreBoardMessage.ScoreRefreshInfo) {

    }

    override fun onVoteToolsReceived(type: Int, bean: VotesDetailsBean?) {

    }

    override fun onQuestionChange(type: Int) {
    }

    override fun onGiftTypeStateChange(type: Int, data: JSONObject) {
    }

    override fun onInviteTeacherChange(type: Int, data: JSONObject) {

    }

    override fun onDiscussionStateChange(type: Int, data: JSONObject) {
    }

    override fun onDiscussionWorkChange(type: Int, targetId: Int) {
    }

    override fun onDiscussionTimeChange(type: Int, data: JSONObject) {
    }
}
