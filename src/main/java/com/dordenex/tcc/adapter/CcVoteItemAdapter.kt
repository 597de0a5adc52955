/*
 * Binds vote options to list rows in two modes chosen by canVote. While voting, each row shows a
 * checkbox, and a click toggles the option id in a shared selection set. Otherwise each row shows
 * its count and a percentage bar that animates from the last value drawn for that position, and a
 * click opens an option-details dialog or shows a toast. The host sets the public flags before
 * binding and reads the selection through getOptionIds. The record and restore methods let the
 * host carry the selection and the drawn percentages across a rebuild.
 */
package com.dordenex.tcc.adapter

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import android.view.animation.AccelerateInterpolator

import androidx.fragment.app.FragmentActivity

import com.aries.chat.model.VotesDetailsBean.Options
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.internal.ContextUtils
import com.cyvano.aries.utils.visible
import com.dordenex.applib.util.ToastUtils
import com.dordenex.tcc.R
import com.dordenex.tcc.widget.classtools.CcVoteOptionsListDialog

class CcVoteItemAdapter : BaseQuickAdapter<Options, BaseViewHolder>(R.layout.item_cc_vote_options) {
    /**
     * Ids of the selected options, kept in insertion order. In single mode the click handler
     * clears it before adding, so it holds at most one id.
     */
    private val set = mutableSetOf<String>()
    /**
     * Maps a layout position to the percentage last drawn on that row's bar, which becomes the
     * start value of the next animation.
     */
    private val progressMap = mutableMapOf<Int, Int>()
    var multiple = false
    var canVote = false//是否能投票
    var voteId: String? = null
    var groupId: Int = 0 //班级圈
    var canSeeOptionStat = false//是否能查看当前选项
    var canSeeOptionStatMessage = ""//查看不了选项的提示
    var isCoach = false //是否老师身份

    override fun convert(helper: BaseViewHolder?, item: Options?) {
        val questionTitle =
            helper?.getView<TextView>(R.id.list_item_child_vote_question_title)//选项
        val cbChild = helper?.getView<CheckBox>(R.id.list_item_child_vote_chbChild)//是否选中
        val tvOptionNum = helper?.getView<TextView>(R.id.tv_vote_option_num)//投票数
        tvOptionNum?.paint?.let { it.flags = it.flags or Paint.UNDERLINE_TEXT_FLAG }
        val progressBar =//进度条
            helper?.getView<ProgressBar>(R.id.list_item_child_vote_progress_bar)

        // With no title, only the content is shown; title "A" and content "Red" give "A.Red".
        if (TextUtils.isEmpty(item?.title)) {
            questionTitle?.text = item?.content
        } else {
            questionTitle?.text = "${item?.title}.${item?.content}"
        }

        tvOptionNum?.text = "${item?.voteCount}${item?.voteUnit}"
        progressBar?.visible(canVote.not())

        //进度动画
        //投票中不需要显示动画百分比进度
        if (canVote) {
            // Reset to 0 while voting, so that once results show, the bar animates up from empty.
            progressMap[helper!!.layoutPosition] = 0
            progressBar?.let {
                it.animate().cancel()
            }
        } else {
            val old = progressMap[helper!!.layoutPosition] ?: 0
            // The change to animate; old 20 and new 65 give p = 45.
            val p = item?.let { it.voteCountPercent - old } ?: 0

            // With no change, the value is set directly and any running animation is cancelled, so
            // rebinding does not replay it.
            if (p != 0) {
                progressBar?.let { bar ->
                    bar.postOnAnimation {
                        //执行动画
                        bar.animate()
                            .setDuration(300)
                            .setInterpolator(AccelerateInterpolator())
                            .setUpdateListener {
                                // Interpolates from old; with old 20, p 45 and fraction 0.5, this
                                // gives 42.
                                bar.progress = (old + p * it.animatedFraction).toInt()
                            }.start()
                    }
                }
            } else {
                progressBar?.let {
                    it.animate().cancel()
                    it.progress = item?.voteCountPercent ?: 0
                }
            }
            // Stored after starting, so the next bind of this position sees the new value as old.
            progressMap[helper.layoutPosition] = item?.voteCountPercent ?: 0
        }

        // Checked state is read from the set, not from the recycled view.
        cbChild?.isChecked = set.contains(item?.id)

        tvOptionNum?.visible(canVote.not())
        cbChild?.visible(canVote)

        cbChild?.setBackgroundResource(if (multiple) R.drawable.checkbox_cc_selector_mutil_vote else R.drawable.checkbox_cc_selector_vote)//多选或单选背景

        // The suffix is added after either title format has been set.
        if (item?.userChecked == true) {
            questionTitle?.text = questionTitle?.text.toString() + "(我选择的)"
        }

        if (canVote) {
            helper.itemView.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View) {
                    val id = item?.id
                    // Multiple mode toggles the id. Single mode also toggles the same id, but
                    // picking another id replaces the whole selection.
                    if (multiple) {
                        if (id != null && set.contains(id)) {
                            set.remove(id)
                        } else {
                            set.add(id!!)
                        }
                    } else {
                        if (id != null && set.contains(id)) {
                            set.remove(id)
                        } else {
                            if (set.isNotEmpty()) {
                                set.clear()
                            }
                            set.add(id!!)
                        }
                    }
                    // Rebinds every row so the other checkboxes reflect the change.
                    notifyDataSetChanged()
                }

            })
        } else {
            helper.itemView.setOnClickListener {
                if (canSeeOptionStat) {
                    val optionsListDialog = CcVoteOptionsListDialog()
                    val bundle = Bundle()
                    // The dialog receives the clicked position, the group id as a string, and the
                    // vote id.
                    bundle.putInt("current", helper.adapterPosition)
                    bundle.putString("groupId", groupId.toString())
                    bundle.putString("voteId", voteId)
                    optionsListDialog.arguments = bundle
                    optionsListDialog.show(
                        (ContextUtils.getActivity(mContext)!! as FragmentActivity).supportFragmentManager,
                        "VoteOptionsListDialog"
                    )
                } else {
                    // Shown when this option's statistics may not be viewed.
                    ToastUtils.showShort(canSeeOptionStatMessage)
                }

            }
        }
    }

    /**
     * A selection of "3" then "7" gives "3,7"; it is empty when nothing is selected.
     */
    fun getOptionIds(): String {
        return set.joinToString(",")
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Drops the selection and every stored percentage, so bars start again from 0.
     */
    fun clearOptionIds() {
        set.clear()
        progressMap.clear()
    }

    /**
     * Returns the live map itself, so later binds change what the caller holds.
     */
    fun recordProgress(): MutableMap<Int, Int> {
        return progressMap
    }

    fun recordSet(): Set<String> {
        return set
    }

    /**
     * Copies into the existing set, so the caller's set is not shared with the adapter.
     */
    fun restoreSet(set: Set<String>) {
        this.set.clear()
        this.set.addAll(set)
    }

    /**
     * A null or empty argument leaves the map empty; otherwise every entry is copied in.
     */
    fun restoreProgress(oldProgress: HashMap<Int, Int>?) {
        progressMap.clear()
        if (!oldProgress.isNullOrEmpty()) {
            if (oldProgress.isNotEmpty()) {
                for (map in oldProgress) {
                    progressMap[map.key] = map.value
                }
            }
        }
    }


}
