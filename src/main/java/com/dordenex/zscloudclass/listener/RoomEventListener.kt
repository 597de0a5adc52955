package com.dordenex.zscloudclass.listener

import com.aries.chat.message.ClassroomScoreBoardMessage
import com.aries.chat.model.RollCallBean
import com.aries.chat.model.VotesDetailsBean
import com.dordenex.zscloudclass.bean.CloudClassMessageBean
import org.json.JSONObject

/**
 * Members with a body are optional. Those without one (mute, teacher switch, roll call, score,
 * tools, question, gift, invite, discussion) must be implemented; AbsRoomEventListener supplies
 * empty ones.
 */
interface RoomEventListener {

    /**
     * 用户数据状态改变
     */
    fun onUserStateChange() {

    }

    /**
     * 白板状态改变 开启关闭
     * @param msgType Int
     */
    fun onWhiteBoardStateChange(msgType: Int) {

    }

    /**
     * 房间禁言
     */
    fun onRoomMuteStateChange()

    /**
     * 教师状态改变
     * @param msgType Int
     * @param user User
     */
    fun onRoomStateChange(msgType: Int, user: CloudClassMessageBean.User) {

    }

    /**
     * 直播助手switch
     * @param msgType Int
     */
    fun onLiveRoomChangeTeacher(msgType: Int)

    /**
     * 上课倒计时
     * @param msgType Int  消息类型
     * @param data JSONObject  用户数据
     */
    fun onTimerShowReceived(msgType: Int, data: JSONObject) {

    }

    /**
     * 点名签到
     * @param bean RollCallBean?
     */
    fun onRollCallReceived(bean: RollCallBean?)


    /**
     * 发送分组抽问
     * @param bean RollCallBean?
     */
    fun onRollCallGroupReceived(bean: RollCallBean?)

    /**
     * 收到积分榜信息
     * @param data ScoreRefreshInfo
     */
    fun onUserScoreChange(data: ClassroomScoreBoardMessage.ScoreRefreshInfo)

    /**
     * 教具种类 5种 举手/抢答/计时器/投票/选人
     * 计时器/投票/选人信息
     * @param type Int 教具 类型
     * @param bean  投票信息
     */
    fun onVoteToolsReceived(type: Int, bean: VotesDetailsBean?)

    /**
     * 教师提问 提问 能力下架 创建 结束
     * @param type Int 类型
     */
    fun onQuestionChange(type: Int)

    /**
     * 送礼开启/关闭
     * @param type Int 教具 类型
     * @param data  投票信息
     */
    fun onGiftTypeStateChange(type: Int, data: JSONObject)

    /**
     * 教师屏幕类别切换/点名（选人）/答案/
     * @param type Int userType
     * @param data  投票信息
     */
    fun onInviteTeacherChange(type: Int, data: JSONObject)

    /**
     * 讨论开始/结束/分组
     * @param type Int DiscussionType
     * @param data  投票信息
     */
    fun onDiscussionStateChange(type: Int, data: JSONObject)

    /**
     * 讨论开始/结束/分组
     * @param type Int DiscussionWorkType
     * @param targetId Int
     */
    fun onDiscussionWorkChange(type: Int, targetId: Int)

    /**
     * 讨论开始/结束/分组
     * @param type Int DiscussionWorkType
     * @param data  投票信息
     */
    fun onDiscussionTimeChange(type: Int, data: JSONObject)


    /**
     * Every callback from here on has an empty default body, so implementers may ignore it.
     */
    fun onPeerMsgReceived() {

    }

    fun onChannelMsgReceived() {

    }

    /**
     * All parameters are non-null types, so a Java caller passing null throws before the body
     * runs.
     */
    fun onUserJoinOrLeave(msgType: Int, userInfo: CloudClassMessageBean.User, targetUIds: String, data: JSONObject) {

    }

    fun onActionMsgReceived(currentUserReceive: Boolean) {

    }

    fun onPeerCustomMsgReceived(msgType: Int, data: JSONObject, targetId: String) {

    }

    /**
     * Shares its parameter list with onPeerCustomMsgReceived and onWarmPlayerChangeEvent; only the
     * callback invoked tells them apart.
     */
    fun onPlayerChangeEvent(msgType: Int, data: JSONObject, targetId: String) {

    }

    fun onWarmPlayerChangeEvent(msgType: Int, data: JSONObject, targetId: String) {

    }

    fun onRoomPropertyChanged() {

    }

    fun onUserPropertyChanged() {

    }

    /**
     * Same parameters as onUserJoinOrLeave, kept as a separate callback so implementers can tell
     * the two apart.
     */
    fun onDiscussionUserJoinOrLeave(msgType: Int, userInfo: CloudClassMessageBean.User, targetUIds: String, data: JSONObject) {

    }

    fun onPerambulateReceived(msgType: Int, targetUIds: String) {

    }
}
