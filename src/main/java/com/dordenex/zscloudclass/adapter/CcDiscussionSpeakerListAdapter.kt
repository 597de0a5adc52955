/*
 * Adapter for the discussion member list: convert draws each member's avatar and a name label, and
 * records which view holder currently shows which member id. The two notify methods use that
 * record to update rows directly, without rebinding. Join state set through
 * notifyUserJoinOrLeaveChange is also kept in joinedMap, so a later rebind in convert shows the
 * same label. remove drops both records for the removed member before the base adapter removes the
 * row.
 */
package com.dordenex.zscloudclass.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import com.aries.chat.model.SquadListData
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordenex.zscloudclass.R
import com.lantalio.common.util.utils.LogCatUtil

class CcDiscussionSpeakerListAdapter : BaseQuickAdapter<SquadListData.SquadMemberBean, BaseViewHolder>(R.layout.item_cc_discussion_list) {
    var localUid = 0
    /**
     * Member id to the holder most recently bound for it; the notify methods can only reach
     * members with an entry here.
     */
    private val vhMap: MutableMap<Int, BaseViewHolder> = mutableMapOf()
    /**
     * Join state per member id; a member with no entry is shown as not joined by convert.
     */
    private val joinedMap: MutableMap<Int, Boolean> = mutableMapOf()
    var teacherUid: Array<Int>? = null

    override fun convert(helper: BaseViewHolder?, item: SquadListData.SquadMemberBean?) {
        LogCatUtil.ELog("CcDiscussionSpeakerListAdapter","bind ${item?.userName} $helper")
        ViewUtils.intoUserIv(item?.userAvatar, helper?.getView<ImageView>(R.id.iv_avatar))
        // A recycled holder may still be stored under the id of the member it showed before, so
        // that entry is dropped first; otherwise one holder would be updated for two members.
        vhMap.values.removeAll { it === helper }
        vhMap[item!!.memberUserId] = helper!!
        helper.getView<TextView>(R.id.tv_name).let {
            it.tag = item.memberUserId
            // The join label is chosen first; the teacher label and then the own-user label below
            // overwrite it.
            it.text = if (joinedMap[item.memberUserId] == true) {
                item?.userName.toString()
            } else {
                "${item?.userName}\n(未加入)"
            }
            if (isTeacher(item.memberUserId)) {
                it.text = composeTeacherTitle(item.userName)
            } else if (item?.memberUserId == localUid) {
                it.text = item?.userName + "\n(我)"
            }
        }
    }

    /**
     * Every tracked holder gets its indicator set, shown only if its member id is in uid; for
     * example uid {5} shows it for member 5 and hides it for all others.
     */
    fun notifyDiscussionAudioChange(uid: Set<Int>) {
        LogCatUtil.ELog("CcDiscussionSpeakerListAdapter","notifyDiscussionAudioChange vhMap: ${vhMap.size} uid: ${uid.size}")
        vhMap.forEach {
            setViewStateChange(it.value, uid.contains(it.key))
        }
    }

    fun notifyUserJoinOrLeaveChange(uid: Int, joined: Boolean) {
        // The local user's own row is skipped, so its self label is never replaced by a join-state
        // label.
        if (localUid == uid) return
        setUserStateChange(vhMap[uid], joined)
    }

    fun setUserStateChange(helper: BaseViewHolder?, joined: Boolean) {
        // A position of -1 means the holder is not bound to a data row, so indexing data with it
        // would fail.
        if (null == helper || helper.adapterPosition == -1) {
            return
        }
        val userName = data[helper.adapterPosition].userName
        LogCatUtil.ELog("CcDiscussionSpeakerListAdapter", "joined $userName $joined")
        // Stored so that a later convert of this member shows the same join label.
        joinedMap[data[helper.adapterPosition].memberUserId] = joined
        // Teacher rows get the same title whether or not they joined; only other members get the
        // not-joined suffix.
        if (joined) {
            helper.setText(
                R.id.tv_name, if (isTeacher(data[helper.adapterPosition].memberUserId))
                    composeTeacherTitle(userName)
                else
                    userName
            )
        } else
            helper.setText(
                R.id.tv_name, if (isTeacher(data[helper.adapterPosition].memberUserId))
                    composeTeacherTitle(userName)
                else
                    "$userName\n(未加入)"
            )
    }

    fun setViewStateChange(helper: BaseViewHolder?, visible: Boolean) {
        helper?.setVisible(R.id.view_state, visible)
    }

    private fun isTeacher(uuid: Int): Boolean {
        // With no teacher list set, no one is treated as a teacher.
        return teacherUid?.contains(uuid) ?: false
    }

    private fun composeTeacherTitle(userName: String): SpannedString {
        val sp = SpannableStringBuilder()
        sp.append(userName).append("\n")
        val color = ForegroundColorSpan(0xFFFFA421.toInt())
        // The span starts after the name and newline, so only the appended label is colored; for
        // name "Li", start is 3.
        var start = sp.length
        sp.append("知识教练")
        sp.setSpan(color, start, sp.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(sp)
    }

    override fun remove(position: Int) {
        // An out-of-range position skips the map cleanup but is still passed to the base class.
        if (position in 0 until data.size) {
            LogCatUtil.ELog("CcDiscussionSpeakerListAdapter", "onItemRangeRemoved $position $data[positionStart]")
            vhMap.remove(data[position].memberUserId)
            joinedMap.remove(data[position].memberUserId)
        }
        super.remove(position)
    }

}
