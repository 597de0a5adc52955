/*
 * Shows vote options as list rows in one of two modes, chosen by canVote. In voting mode each row
 * shows a checkbox, and a tap toggles that option's id in a shared selection set. In results mode
 * each row shows a progress bar, which animates from the percent last drawn at that position to
 * the new percent, and a tap opens a statistics dialog or shows a toast. The selection set and the
 * per-position progress map survive rebinds. getOptionIds, the record/restore pairs and
 * clearOptionIds let a caller read, carry over or reset them.
 */
package com.dordenex.zscloudclass.adapter

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.animation.AccelerateInterpolator
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.aries.chat.model.VotesDetailsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.internal.ContextUtils
import com.cyvano.aries.utils.visible
import com.dordenex.applib.util.ToastUtils
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.widget.classtools.CcVoteOptionsListDialog

class CcVoteItemAdapter() :
    BaseQuickAdapter<VotesDetailsBean.Options, BaseViewHolder>(R.layout.item_cc_vote_options) {
    /**
     * Holds the ids of the selected options, in insertion order. The single-choice click path
     * keeps at most one id here.
     */
    private val set = mutableSetOf<String>()
    var multiple = false

    /** 是否可以投票 */
    var canVote = false

    /** 是否可以查看选项统计 */
    var canSeeOptionStat = false
    var isCoach = false
    var groupId = 0
    /**
     * Shown as a toast when a result row is tapped while canSeeOptionStat is false.
     */
    var canSeeOptionStatMessage = ""
    var voteId: String? = null

    override fun convert(helper: BaseViewHolder?, item: VotesDetailsBean.Options?) {
        val vQuestionTitle = helper?.getView<TextView>(R.id.list_item_child_vote_question_title)
        val vAreaMyName = helper?.getView<CheckBox>(R.id.list_item_child_vote_chbChild)
        val pollCount = helper?.getView<TextView>(R.id.tv_vote_option_num)
        pollCount?.paint?.let { it.flags = it.flags or Paint.UNDERLINE_TEXT_FLAG }// 下划线
        val progressBar = helper?.getView<ProgressBar>(R.id.list_item_child_vote_progress_bar)

        // With title "A" and content "Yes" the row reads "A.Yes". With an empty title it reads
        // only "Yes".
        if (TextUtils.isEmpty(item?.title)){
            vQuestionTitle?.text = item?.content
        }else{
            vQuestionTitle?.text = "${item?.title}.${item?.content}"
        }
        // voteCount 12 and unit "人" give "12人".
        pollCount?.text = item?.voteCount.toString() + item?.voteUnit

        // 进度条
        progressBar?.visible(!canVote)
        when {
            canVote -> {
                // Resets the recorded percent to 0, so switching to results later animates the bar
                // up from empty.
                progressMap[helper?.layoutPosition!!] = 0
                progressBar?.animate()?.cancel()
            }
            else -> {
                val key = helper?.layoutPosition!!
                // oldP is the percent last drawn at this layout position. With oldP 20 and a new
                // percent of 50, diff is 30, and halfway through the animation the progress is 20
                // + 30 × 0.5 = 35.
                val oldP = progressMap[key] ?: 0
                val percent = item?.voteCountPercent ?: 0
                val diff = if (item != null) percent - oldP else 0

                // 根据数据更新进度条
                if (diff != 0)
                    // Waits for the next animation frame, then drives the bar from oldP toward the
                    // new percent over 300 ms through the update listener.
                    progressBar?.postOnAnimation {
                        progressBar.animate()?.setDuration(300)
                            ?.setInterpolator(AccelerateInterpolator())
                            ?.setUpdateListener { va ->
                                val percentNow =
                                    oldP + (diff.times(va.animatedFraction))
                                progressBar.progress = percentNow.toInt()
                            }?.start()
                    }
                else {
                    // Stops any animation left on this recycled view from an earlier bind, then
                    // sets the value directly.
                    progressBar?.animate()?.cancel()
                    progressBar?.progress = (item?.voteCountPercent ?: 0)
                }
                // Stores the new percent under this position, so the next bind starts its
                // animation from here.
                progressMap[key] = (item?.voteCountPercent ?: 0)
            }
        }
        // 选中状态
        vAreaMyName?.isChecked = set.contains(item?.id)

        // 显示选项人数
        pollCount?.visible(!canVote)
        vAreaMyName?.visible(canVote)

        vAreaMyName?.setBackgroundResource(
            if (multiple)
                R.drawable.checkbox_cc_selector_mutil_vote
            else
                R.drawable.checkbox_cc_selector_vote
        )

        //标志我选择的选项
        if (item?.userChecked == true && vQuestionTitle != null) vQuestionTitle.text =
            vQuestionTitle.text.toString() + "(我选择的)"

        // The click listener is set again on every bind because canVote can change between binds.
        if (canVote) {
            helper?.itemView?.setOnClickListener {
                val id = item?.id
                // In multiple mode a tap toggles the id. In single mode tapping the selected
                // option clears it, and tapping another option replaces it.
                if (multiple) {
                    if (set.contains(id)) set.remove(id)
                    else set.add(id!!)
                } else {
                    if (set.contains(id)) set.remove(id)
                    else {
                        if (set.isNotEmpty()) set.clear()
                        set.add(id!!)
                    }
                }

                // Rebinds every row, so the checkboxes of all other rows follow the changed set.
                notifyDataSetChanged()
            }
        } else {
            helper?.itemView?.setOnClickListener {
                if (canSeeOptionStat) {
                    val dialog = CcVoteOptionsListDialog()
                    val bundle = Bundle()
                    // The dialog receives the tapped position, groupId as a string, and voteId.
                    bundle.putInt("current", helper.adapterPosition)
                    bundle.putString("groupId", groupId.toString())
                    bundle.putString("voteId", voteId)
                    dialog.arguments = bundle
                    dialog.show(
                        (ContextUtils.getActivity(mContext) as FragmentActivity).supportFragmentManager,
                        "VoteOptionsListDialog"
                    )
                } else {
                    ToastUtils.showShort(canSeeOptionStatMessage)
                }
            }
        }
    }

    /**
     * The set {"3", "7"} gives "3,7". An empty selection gives "".
     */
    fun getOptionIds() = set.joinToString(",")

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    fun clearOptionIds() {
        set.clear()
        progressMap.clear()
    }

    /**
     * Returns the live map itself, so later binds keep changing what the caller holds.
     */
    fun recordProgress(): MutableMap<Int, Int> = progressMap

    /**
     * Also returns the live selection set.
     */
    fun recordSet(): Set<String> = set

    fun restoreSet(set: Set<String>) {
        this.set.clear()
        this.set.addAll(set)
    }

    /**
     * A null or empty argument leaves the progress map empty.
     */
    fun restoreProgress(oldProgress: HashMap<Int, Int>?) {
        progressMap.clear()
        if (!oldProgress.isNullOrEmpty()){
            oldProgress.forEach { (t, u) ->
                progressMap[t] = u
            }
        }
    }

    /**
     * Maps each layout position to the percent last drawn there. It is read and written only in
     * convert and the record/restore methods.
     */
    private val progressMap: MutableMap<Int, Int> = mutableMapOf()
}
