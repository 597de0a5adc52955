/*
 * Binds classroom vote cards. Each row's vote details are parsed from the item's JSON
 * `dataObject`, and its options go into a nested `CcVoteItemAdapter`. When the vote button is
 * tapped, the selected option ids go to the registered listener and are stored as one pending
 * item. After that, `refreshPendingVoteItem` applies the vote to the local data: it writes the
 * updated bean back into `dataObject`, so later binds show the voted state, and it updates the
 * visible row if there is one.
 */
package com.dordenex.zscloudclass.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.chat.model.ClassroomTools
import com.aries.chat.model.VotesDetailsBean
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.GsonUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible
import com.dordenex.applib.util.ToastUtils
import com.dordenex.zscloudclass.R
import com.lantalio.net.netr.GsonFactory

class CcVoteListAdapter : BaseQuickAdapter<ClassroomTools.ClassroomToolBean, BaseViewHolder>(R.layout.item_cc_vote) {

    /**
     * Called from `voteAction` with `allCoach` always false, the vote id, the comma-joined
     * selected option ids and the row's layout position.
     */
    var mListener: ((allCoach: Boolean, voteId: String, optionId: String, layoutPosition: Int) -> Boolean)? =
        null

    /**
     * Holds at most one pending vote; a later tap on any row overwrites the earlier one before it
     * is refreshed.
     */
    var pendingRefreshItem: PendingRefreshItem? = null

    override fun convert(helper: BaseViewHolder?, item: ClassroomTools.ClassroomToolBean) {
        println(helper?.itemView)

        val tvTime = helper?.getView<TextView>(R.id.tv_time)
        val voteQuestion = helper?.getView<TextView>(R.id.vote_question)
        val voteContent = helper?.getView<TextView>(R.id.vote_content)
        val tvVoteType = helper?.getView<TextView>(R.id.tv_vote_type)
        val tvVotePersonSum = helper?.getView<TextView>(R.id.tv_vote_person_sum)
        val tvVoteAction = helper?.getView<TextView>(R.id.tv_vote_action)
        val tvUnsignStatistics = helper?.getView<TextView>(R.id.tv_unsign_statistics)
        val tvDelete = helper?.getView<TextView>(R.id.tv_delete)
        val voteState = helper?.getView<ImageView>(R.id.vote_state)
        val recyclerView = helper?.getView<RecyclerView>(R.id.recyclerView)?.apply {
            isFocusable = false
        }
        val voteArrow = helper?.getView<View>(R.id.vote_arrow)


        // The bean is re-parsed on every bind, so any change meant to survive rebinding must be
        // written back into `dataObject`, as `refreshPendingVoteItem` does.
        val votesDetails = GsonUtil.parseJsonToBean(
            item.dataObject?.toString(),
            VotesDetailsBean::class.java
        )

        // The vote button shows only while voting is allowed, and the vote total further down
        // shows only when it is not, so exactly one of the two is visible.
        tvVoteAction?.visible(
            votesDetails.canVote

        )

        //发起时间
        tvTime?.text = "发起时间：" + DateUtils.getFormatTimeByYearOrDay2(item.createTime)
        //投票类型
        tvVoteType?.text = if (votesDetails.checkType == 0) {
            "单选"
        } else {
            "多选"
        }
        //投票名称
        voteQuestion?.text = votesDetails.formatName + votesDetails.title
        //投票内容
        voteContent?.text = votesDetails.content
        voteContent?.visible(votesDetails.content.isNotNullOrEmpty())

        // The total is the sum of the option counts; for example, options with 3 and 5 votes give
        // "共8票".
        tvVotePersonSum?.text =
            "共" + votesDetails.options.sumOf { it.voteCount } + "票"

        tvVotePersonSum?.visible(!votesDetails.canVote)



        //=========recyclerView===========
        recyclerView?.layoutManager = LinearLayoutManager(mContext)

        // Rows are recycled, so the spacing decoration is added only on the first bind; adding it
        // every time would stack the spacing.
        if ((recyclerView != null) && recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                SpacesItemDecoration(
                    0, DensityUtil.dip2px(8F)
                )
            )
        }
        // A recycled row still carries the nested adapter from its previous bind, so its stored
        // selections are cleared before reuse.
        var mNoteAdapter = recyclerView?.adapter as CcVoteItemAdapter?

        mNoteAdapter?.clearOptionIds()

        // the item view remembers the adapter position it was last bound to
        if (  mNoteAdapter ==null || helper?.itemView?.getTag(251658241) != helper?.adapterPosition) {
            // A new nested adapter is created when there is none or when the row was last bound to
            // a different adapter position; otherwise the options replace the existing data in
            // place.
            mNoteAdapter = CcVoteItemAdapter()
            recyclerView?.adapter = mNoteAdapter
            mNoteAdapter.setNewData(votesDetails.options)
        }else{
            mNoteAdapter.replaceData(votesDetails.options)
        }

        println("${helper?.adapterPosition}--------${helper?.itemView!!}")

        // Records the position just bound, under the same tag key, for the comparison on the next
        // bind.
        helper?.itemView?.setTag(251658241,helper.adapterPosition)

        mNoteAdapter?.apply {
            //能否投票
            canVote = votesDetails.canVote
            //是否显示结果
            canSeeOptionStat = votesDetails.canSeeOptionStat
            canSeeOptionStatMessage = votesDetails.canSeeOptionStatMessage
            // This list always binds as a non-coach view.
            isCoach = false
            //班级id
            groupId = item.groupId
            //投票id
            voteId = votesDetails.voteId
            //是否多选
            multiple = votesDetails.checkType == 1
        }

        // The selected ids are read from the nested adapter at click time, not at bind time, so
        // they reflect whatever the user picked after binding.
        tvVoteAction?.setOnClickListener {
            val optionIds = mNoteAdapter?.getOptionIds()
            val voteId2 = votesDetails.voteId

            if (optionIds.isNullOrEmpty()) {
                ToastUtils.showShort("选项不能为空")
            } else {
                voteAction(voteId2, optionIds, helper!!.layoutPosition)
                // Stores the vote so that the caller can later call `refreshPendingVoteItem` with
                // this same layout position to apply it locally.
                storeRefreshItem(votesDetails, voteId2, optionIds, helper.layoutPosition)
            }
        }
    }

    /**
     * `optionId` holds the selected ids joined by commas, in the form that
     * `refreshPendingVoteItem` splits.
     */
    inner class PendingRefreshItem(
        val votesDetailsBean: VotesDetailsBean,
        val voteId: String?,
        val optionId: String,
        val layoutPosition: Int
    )


    private fun storeRefreshItem(
        votesDetailsBean: VotesDetailsBean,
        voteId: String,
        optionId: String,
        layoutPosition: Int
    ) {
        pendingRefreshItem = PendingRefreshItem(votesDetailsBean, voteId, optionId, layoutPosition)
    }

    private fun voteAction(voteId: String, optionId: String, layoutPosition: Int) {
        mListener?.invoke(false, voteId, optionId, layoutPosition)
    }

    /**
     * @param function Function4<allCoach,voteId,optionId,layoutPosition:Int,Boolean>
     */
    fun registerVoteActionListener(function: (allCoach: Boolean, voteId: String, optionId: String, layoutPosition: Int) -> Boolean) {
        this.mListener = function
    }


    /**
     * Acts only when the pending vote's stored position equals `position`. With stored ids "a,b",
     * options "a" and "b" are marked as checked and each has its `voteCount` incremented.
     */
    fun refreshPendingVoteItem(position: Int) {
        pendingRefreshItem?.run {
            if (layoutPosition == position) {
                pendingRefreshItem?.votesDetailsBean?.canVote = false
                val options = pendingRefreshItem?.votesDetailsBean?.options
                val optionId = pendingRefreshItem?.optionId ?: ""
                options!!.forEach {
                    // An option counts as chosen when its id is one of the stored comma-separated
                    // option ids.
                    if (optionId.split(",").contains(it.id)) {
                        it.userChecked = true
                        it.voteCountPercent = it.voteCount++
                    }
                }

                // Serialising the changed bean back into the item makes the next `convert` parse
                // the voted state: voting disabled and the chosen options checked.
                mData[position].dataObject =
                    GsonFactory.DEFAULT.toJsonTree(pendingRefreshItem?.votesDetailsBean)

                // Needs the row to be laid out. Otherwise the lookup returns null and the row
                // picks up the voted state on its next bind.
                val viewHolder =
                    recyclerView.findViewHolderForLayoutPosition(position) as BaseViewHolder? ?: return@run
                // `setGone` with false hides the vote button. The nested adapter is then told that
                // voting is closed and redrawn.
                viewHolder.setGone(R.id.tv_vote_action, false)
                val itemRecyclerView = viewHolder.getView<RecyclerView>(R.id.recyclerView)

                (itemRecyclerView.adapter as CcVoteItemAdapter).canVote = false
                itemRecyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }



    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * When a row leaves the window, the progress recorded by its nested adapter is cleared.
     */
    override fun onViewDetachedFromWindow(viewHolder: BaseViewHolder) {
        val recyclerView = viewHolder.getView<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            (recyclerView.adapter as CcVoteItemAdapter).recordProgress().clear()
        }

    }
}
