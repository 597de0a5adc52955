/*
 * Binds vote options into list rows, showing each option's text, vote count and percentage bar,
 * and tracks which options the user has picked before submitting. Picked option ids live in a set
 * that the click handlers change and that convert reads to highlight rows. Last drawn percentages
 * live in a map keyed by layout position, so a later bind can animate a bar from its old value.
 * canVote switches rows between picking, with counts hidden, and viewing, where canSeeOptionStat
 * makes a tap open a per-option detail dialog. Callers can save and restore the set and the map,
 * and can read the picks as one comma-joined string.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.aries.chat.model.VotesDetailsBean
import com.aries.chat.view.VoteOptionsListDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.utils.visible

class ClassroomVoteAdapter :
    BaseQuickAdapter<VotesDetailsBean.Options, BaseViewHolder>(R.layout.item_classroom_vote_options) {
    /**
     * Ids of options tapped but not yet submitted; in single-choice mode the click handler keeps
     * it at one id or none.
     */
    private val set = mutableSetOf<String>()
    /**
     * Last percentage drawn for each layout position; it lets the next bind animate from the old
     * value.
     */
    private val progressMap = mutableMapOf<Int, Int>()
    var multiple = false
    var canVote = false
    var canSeeOptionStat = false
    var voteId: String? = null
    var groupId: Int = 0
    var isCoach = false

    override fun convert(h: BaseViewHolder?, t: VotesDetailsBean.Options?) {
        val title: TextView? = h?.getView(R.id.list_item_child_vote_question_title)
        val voteNum: TextView? = h?.getView(R.id.tv_vote_option_num)
        val checkedFlag: View? = h?.getView(R.id.iv_vote_flag)
        val progress: ProgressBar? = h?.getView(R.id.list_item_child_vote_progress_bar)
        if (TextUtils.isEmpty(t?.title)) {
            title?.text = t?.content
        } else {
            title?.text = "${t?.title}.${t?.content}"
        }
        voteNum?.text = "${t?.voteCount}${t?.voteUnit}"
        // A missing entry gives -1, meaning this position has not been drawn yet, so no animation
        // runs.
        val oldPercent: Int = progressMap[h?.layoutPosition!!] ?: -1
        // Distance to animate; for example, old 20 and new 35 give 15, so the listener steps the
        // bar from 20 to 35 as the fraction goes from 0 to 1.
        val newPercent = t?.voteCountPercent?.minus(oldPercent) ?: 0
        // Animate from the previously shown percentage when it has changed
        if (oldPercent != -1 && newPercent != 0) {
            progress?.animate()?.setDuration(1000)
                ?.setInterpolator(AccelerateInterpolator())
                ?.setUpdateListener { animation ->
                    val frac = animation.animatedFraction
                    progress?.progress = (oldPercent + newPercent * frac).toInt()
                }
                ?.start()
        }
        // The final value is set and stored at once, so the next bind compares against it; the
        // running animation's listener then redraws the in-between values.
        progress?.progress = t?.voteCountPercent ?: 0
        progressMap[h.layoutPosition] = t?.voteCountPercent ?: 0
        val cl: View? = h?.getView(R.id.list_item_child_vote_child_ll_child)
        // A row is highlighted if the server marks it as the user's vote or if it is in the local
        // pending set.
        if (t?.userChecked == true || set.any { it == t?.id }) {
            cl?.setBackgroundResource(R.drawable.shape_live_vote_sel_bg)
            title?.setTextColor(Color.parseColor("#FFA421"))
        } else {
            cl?.setBackgroundResource(R.drawable.shape_live_vote_nor_bg)
            title?.setTextColor(Color.parseColor("#666666"))
        }
        // While voting is open, counts and bars are hidden.
        voteNum?.visible(!canVote)
        progress?.visible(!canVote)

        if (t?.userChecked == true) {
            progress?.progressDrawable = mContext.resources.getDrawable(R.drawable.vote_rate_seekbar_sel_bg)
            checkedFlag?.visible(true)
        } else {
            progress?.progressDrawable = mContext.resources.getDrawable(R.drawable.vote_rate_seekbar_bg)
            checkedFlag?.visible(false)
        }
        // Coach styling overrides the background, title colour and bar drawable picked above.
        if (isCoach) {
            cl?.setBackgroundResource(R.drawable.shape_live_vote_manager_bg)
            title?.setTextColor(Color.parseColor("#666666"))
            progress?.progressDrawable = mContext.resources.getDrawable(R.drawable.vote_rate_seekbar_manager_bg)

        }
        if (canVote) {
            h?.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val optionId = t?.id
                    // Multiple mode toggles the id. Single mode removes the id if it is already
                    // picked and otherwise replaces any pick with it, so tapping B with {A} gives
                    // {B}.
                    if (multiple) {
                        if (set.any { it == optionId })
                            set.remove(optionId!!) else
                            set.add(optionId!!)
                    } else {
                        if (set.any { it == optionId })
                            set.remove(optionId!!)
                        else {
                            if (set.isNotEmpty())
                                set.clear()
                            set.add(optionId!!)
                        }
                    }
                    // Every row is rebound, so each one re-reads the set and redraws its
                    // highlight.
                    notifyDataSetChanged()
                }
            })
        } else {
            if (canSeeOptionStat)
                h?.itemView?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val dialog = VoteOptionsListDialog()
                        val bundle = Bundle()
                        // The dialog gets the tapped row's adapter position, with the group id and
                        // vote id passed as strings.
                        bundle.putInt("current", h.adapterPosition)
                        bundle.putString("groupId", groupId.toString())
                        bundle.putString("voteId", voteId)
                        dialog.arguments = bundle
                        dialog.show((mContext as FragmentActivity).supportFragmentManager, "VoteOptionsListDialog")
                    }
                })
            else
                h?.itemView?.setOnClickListener(null)
        }
    }

    fun getOptionIds() = set.joinToString(",")

    /**
     * Clearing progress too means the next bind draws the bars without animation.
     */
    fun clearOptionIds() {
        set.clear()
        progressMap.clear()
    }

    /**
     * Returns the adapter's own map, so later binds change what the caller holds.
     */
    fun recordProgress(): Map<Int, Int> = progressMap

    fun recordSet(): MutableSet<String> = set

    /**
     * The set is cleared first, so ids missing from the given set are dropped.
     */
    fun restoreSet(set: Set<String>) {
        this.set.clear()
        this.set.addAll(set)
    }

    /**
     * A null or empty argument leaves the map empty.
     */
    fun restoreProgress(oldProgress: HashMap<Int, Int>?) {
        progressMap.clear()
        if (oldProgress?.isNotEmpty() == true) {
            for ((key, value) in oldProgress.entries) {
                progressMap[key] = value
            }
        }
    }

    /**
     * These overrides only delegate to the base adapter.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }
}
