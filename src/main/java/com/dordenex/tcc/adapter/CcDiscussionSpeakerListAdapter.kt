/*
 * Shows squad members as rows with an avatar and a name label, and keeps a map from member id to
 * the view holder last bound for it, so that audio and join/leave events can update rows in place
 * without a rebind. At bind time the name TextView's tag is set to the member id. Each update path
 * compares that tag with the map key, so a holder that was recycled for another member is skipped.
 * joinedMap holds join state: bind reads it, the notify calls write it, and remove() drops both
 * map entries for the removed member.
 */
package com.dordenex.tcc.adapter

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
import com.dordenex.tcc.R
import com.lantalio.common.util.utils.LogCatUtil

class CcDiscussionSpeakerListAdapter :
    BaseQuickAdapter<SquadListData.SquadMemberBean, BaseViewHolder>(R.layout.item_cc_discussion_list) {
    public var localUid: Int = 0
    public var teacherUid: Array<Int>? = null
    /**
     * Keyed by memberUserId. Entries are overwritten on each bind and can point at a holder now
     * showing someone else, which is why readers check the tag.
     */
    private val vhMap = LinkedHashMap<Int, BaseViewHolder>()
    private val joinedMap = HashMap<Int, Boolean>()
    override fun convert(helper: BaseViewHolder?, item: SquadListData.SquadMemberBean?) {
        LogCatUtil.ELog(TAG, "bind ${item?.userName} $helper")
        ViewUtils.intoUserIv(item?.userAvatar, helper?.getView<ImageView>(R.id.iv_avatar))
        // The !! operators throw if the item or holder is null.
        vhMap[item?.memberUserId!!] = helper!!
        val name = helper.getView<TextView>(R.id.tv_name)
        name.tag = item.memberUserId
        // A member with no joinedMap entry counts as not joined, so the not-joined suffix shows
        // until notifyUserJoinOrLeaveChange reports them joined.
        name.text = if (joinedMap[item.memberUserId] == true) item.userName.toString() else ("${item.userName}\n(未加入)")
        // The teacher label replaces the join-state text, and the local-user label does too. A
        // teacher who is also the local user gets the teacher label.
        if (isTeacher(item.memberUserId)) {
            name.text = composeTeacherTitle(item.userName)
        } else if (item.memberUserId == localUid) {
            name.text = "${item.userName}\n(我)"
        }
    }

    private fun isTeacher(uuid: Int): Boolean {
        return teacherUid?.contains(uuid) ?: false
    }

    /**
     * Builds the user name, a newline, then the coloured title. For "Ann" the span starts at 4,
     * after "Ann\n", and ends at the builder's final length. The result is an immutable copy.
     */
    private fun composeTeacherTitle(userName: String): SpannedString {
        val name = SpannableStringBuilder()
        name.append(userName)
        name.append("\n")
        val colorSpan = ForegroundColorSpan(0xFFFFA421.toInt())
        val start = name.length
        name.append("知识教练")
        name.setSpan(colorSpan, start, name.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return SpannedString(name)
    }

    /**
     * Every mapped holder whose tag still matches has view_state shown if its id is in the set and
     * hidden otherwise.
     */
    fun notifyDiscussionAudioChange(uid: Set<Int>) {
        LogCatUtil.ELog(TAG, "notifyDiscussionAudioChange vhMap: ${vhMap.size} uid: ${uid.size}")
        vhMap.entries.forEach {
            if (it.value.getView<TextView>(R.id.tv_name).tag == it.key) setViewStateChange(it.value, uid.contains(it.key))
        }
    }

    fun notifyUserJoinOrLeaveChange(uid: Int, joined: Boolean) {
        // The local user's own join events are ignored, so that row keeps its own label.
        if (localUid == uid) return
        // Recorded even when no matching holder exists, so the next bind of that member shows the
        // new state.
        joinedMap[uid] = joined
        setUserStateChange(vhMap[uid]?.takeIf { it.getView<TextView>(R.id.tv_name).tag == uid }, joined)
    }

    fun setUserStateChange(helper: BaseViewHolder?, joined: Boolean) {
        if (helper == null) return
        // -1 means the holder is not bound to an adapter position, so it has no data item to read.
        if (helper.adapterPosition == -1) return
        val name = data[helper.adapterPosition].userName
        LogCatUtil.ELog(TAG, "joined $name $joined")
        joinedMap[data[helper.adapterPosition].memberUserId] = joined
        if (joined) {
            helper.setText(R.id.tv_name, if (isTeacher(data[helper.adapterPosition].memberUserId)) composeTeacherTitle(name) else name)
        } else {
            helper.setText(R.id.tv_name, if (isTeacher(data[helper.adapterPosition].memberUserId)) composeTeacherTitle(name) else "$name\n(未加入)")
        }
    }

    fun setViewStateChange(helper: BaseViewHolder?, visible: Boolean) {
        if (helper == null) return
        helper.setVisible(R.id.view_state, visible)
    }

    /**
     * Map entries are cleared only for an in-range position. super.remove is still called either
     * way.
     */
    override fun remove(position: Int) {
        if (position >= 0 && position < data.size) {
            LogCatUtil.ELog(TAG, "onItemRangeRemoved $position ${data}[positionStart]")
            vhMap.remove(data[position].memberUserId)
            joinedMap.remove(data[position].memberUserId)
        }
        super.remove(position)
    }

    companion object {
        private const val TAG = "tcc-CcDiscussionSpeakerListAdapter"
    }
}
