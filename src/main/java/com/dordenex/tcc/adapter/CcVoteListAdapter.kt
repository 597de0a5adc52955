/*
 * Shows each classroom tool item as a vote card by parsing the item's dataObject JSON into vote
 * details, which fill the header texts and a nested option list. Tapping the vote button reads the
 * chosen option ids from the nested adapter, passes them to the registered listener with the row's
 * layout position, and then stores them as the single pending item. A later refreshPendingVoteItem
 * call for that position marks those options as chosen, writes the changed details back into
 * dataObject and locks the visible row. Because the item is stored after the listener runs, a
 * refresh called from inside the listener still sees the earlier pending item.
 */
package com.dordenex.tcc.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.chat.model.ClassroomTools.ClassroomToolBean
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
import com.dordenex.tcc.R
import com.lantalio.net.netr.GsonFactory

class CcVoteListAdapter : BaseQuickAdapter<ClassroomToolBean, BaseViewHolder>(R.layout.item_cc_vote) {


    /**
     * Last submitted vote, waiting for refreshPendingVoteItem; each click replaces it, and nothing
     * here ever sets it back to null.
     */
    var pendingRefreshItem: PendingRefreshItem? = null

    /**
     * Holds the same details instance that the click handler parsed, so changes made during
     * refresh land in that object.
     */
    inner class PendingRefreshItem(
        val votesDetailsBean: VotesDetailsBean,
        val voteId: String?,
        val optionId: String,
        val layoutPosition: Int
    )

    /**
     * Arguments are a flag, the vote id, the comma-joined option ids and the layout position; the
     * Boolean result is ignored here.
     */
    var mListener: ((Boolean, String, String, Int) -> Boolean)? = null

    private fun storeRefreshItem(
        votesDetailsBean: VotesDetailsBean,
        voteId: String,
        optionId: String,
        layoutPosition: Int
    ) {
        this.pendingRefreshItem = PendingRefreshItem(votesDetailsBean, voteId, optionId, layoutPosition)
    }

    private fun voteAction(voteId: String, optionId: String, layoutPosition: Int) {


        // The first argument is always false from this path; nothing happens when no listener is
        // registered.
        mListener?.invoke(false, voteId, optionId, layoutPosition)
    }

    fun registerVoteActionListener(mListener: (Boolean, String, String, Int) -> Boolean) {
        this.mListener = mListener
    }

    /**
     * Does nothing unless the pending item was recorded at exactly this layout position.
     */
    fun refreshPendingVoteItem(layoutPosition: Int) {


        if (pendingRefreshItem != null && pendingRefreshItem!!.layoutPosition == layoutPosition) {
            pendingRefreshItem?.votesDetailsBean?.canVote = false
            val options = pendingRefreshItem?.votesDetailsBean?.options
            val optionId = pendingRefreshItem?.optionId ?: ""

            for (itemOption in options!!) {
                // Marks every option whose id is one of the submitted comma-separated option ids.
                if (optionId.split(",").contains(itemOption.id)) {
                    itemOption.userChecked = true
                    // Postfix increment: voteCountPercent takes the old count and voteCount then
                    // rises by one, so a count of 4 gives voteCountPercent 4 and voteCount 5.
                    itemOption.voteCountPercent = itemOption.voteCount++
                }
            }
            // Indexes data by the layout position from click time and stores the changed details
            // as JSON, so a later convert for this row parses canVote false and the checked
            // options.
            data[layoutPosition].dataObject = GsonFactory.DEFAULT.toJsonTree(pendingRefreshItem?.votesDetailsBean)

            // Updates the visible row in place instead of rebinding it. A row that is not laid
            // out picks up the voted state from dataObject when it is bound again.
            val viewHolder =
                recyclerView.findViewHolderForLayoutPosition(layoutPosition) as BaseViewHolder? ?: return
            // Hides the vote button, then redraws the nested options with voting turned off.
            viewHolder.setGone(R.id.tv_vote_action, false)
            val recyclerView = viewHolder.getView<RecyclerView>(R.id.recyclerView)
            (recyclerView.adapter as CcVoteItemAdapter).canVote = false
            recyclerView.adapter?.notifyDataSetChanged()

        }

    }

    /**
     * Runs on every bind, including recycled holders, so every view state is set again from the
     * freshly parsed dataObject.
     */
    override fun convert(helper: BaseViewHolder?, item: ClassroomToolBean) {
        val itemView = helper?.itemView
        println(itemView)
        val tvTime: TextView? = helper?.getView(R.id.tv_time)
        val tvQuestion: TextView? = helper?.getView(R.id.vote_question)
        val tvVoteContent: TextView? = helper?.getView(R.id.vote_content)
        val tvVoteType: TextView? = helper?.getView(R.id.tv_vote_type)
        val tvPersonSum: TextView? = helper?.getView(R.id.tv_vote_person_sum)
        val tvAction: TextView? = helper?.getView(R.id.tv_vote_action)
        val tvUnsignStatistics: TextView? = helper?.getView(R.id.tv_unsign_statistics)
        val tvDelete: TextView? = helper?.getView(R.id.tv_delete)
        val voteState = helper?.getView<ImageView>(R.id.vote_state)
        val recyclerView = helper?.getView<RecyclerView>(R.id.recyclerView)
        recyclerView?.isFocusable = false
        val vote_arrow = helper?.getView<View>(R.id.vote_arrow)

        val votesDetailsBean =
            GsonUtil.parseJsonToBean(item.dataObject?.toString(), VotesDetailsBean::class.java)
        // canVote switches the row between showing the vote button and showing the vote total.
        tvAction?.visible(votesDetailsBean.canVote)
        tvTime?.text = "发起时间：" + DateUtils.getFormatTimeByYearOrDay2(item.createTime)
        // checkType 0 is labelled single choice and any other value multiple choice, but the
        // nested adapter's multiple flag is set only for 1.
        tvVoteType?.text = if (votesDetailsBean.checkType == 0) "单选题" else "多选题"
        tvQuestion?.text =
            votesDetailsBean.formatName + votesDetailsBean.title

        tvVoteContent?.text = votesDetailsBean.content
        tvVoteContent?.visible(votesDetailsBean.content.isNotNullOrEmpty())
        // Total is the sum over options; counts 3 and 5 display as 8 votes.
        val voteCount = votesDetailsBean.options.sumOf { it.voteCount }
        tvPersonSum?.text = "共" + voteCount + "票"
        tvPersonSum?.visible(!votesDetailsBean.canVote)

        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        // Recycled holders keep their decorations, so adding one on every bind would stack the
        // spacing.
        if (recyclerView?.itemDecorationCount == 0) {

            recyclerView.addItemDecoration(
                SpacesItemDecoration(
                    0,
                    DensityUtil.dip2px(8f)
                )
            )
        }
        val adapter = recyclerView?.adapter
        var noteAdapter: CcVoteItemAdapter? = adapter as CcVoteItemAdapter?
        noteAdapter?.clearOptionIds()
        // The tag holds the adapter position this view last showed; a different position or no
        // nested adapter means a new CcVoteItemAdapter, otherwise the options replace the existing
        // data.
        val dataIndex: Any? = helper?.itemView?.getTag(R.id.list_data_index)
        if (dataIndex != helper?.adapterPosition || noteAdapter == null) {
            noteAdapter = CcVoteItemAdapter()
            recyclerView?.adapter = noteAdapter
            noteAdapter.setNewData(votesDetailsBean.options)
        } else {
            noteAdapter.replaceData(votesDetailsBean.options)
        }
        println("" + helper?.adapterPosition + "--------" + helper?.itemView!!)
        helper?.itemView?.setTag(R.id.list_data_index, helper.adapterPosition)
        noteAdapter?.canVote = votesDetailsBean.canVote
        noteAdapter?.canSeeOptionStat = votesDetailsBean.canSeeOptionStat
        val canSeeOptionStatMessage = votesDetailsBean.canSeeOptionStatMessage
        noteAdapter?.canSeeOptionStatMessage = canSeeOptionStatMessage
        noteAdapter?.isCoach = false
        noteAdapter?.groupId = item.groupId
        noteAdapter?.voteId = votesDetailsBean.voteId
        noteAdapter?.multiple = votesDetailsBean.checkType == 1
        // The listener captures this bind's details object and nested adapter, so it acts on the
        // data shown at bind time.
        tvAction?.setOnClickListener {
            val optionIds = noteAdapter?.getOptionIds()
            val voteId = votesDetailsBean.voteId
            // An empty selection shows a toast and neither calls the listener nor stores a pending
            // item.
            if (optionIds.isNullOrEmpty()) {
                ToastUtils.showShort("选项不能为空")
                return@setOnClickListener
            }

            voteAction(voteId, optionIds, (helper?.layoutPosition)!!)

            storeRefreshItem(votesDetailsBean, voteId, optionIds, (helper.layoutPosition))

        }
    }

    /**
     * Clears the collection returned by the nested adapter's recordProgress when the row leaves
     * the window.
     */
    override fun onViewDetachedFromWindow(viewHolder: BaseViewHolder) {
        val recyclerView = viewHolder.getView<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            val adapter = recyclerView.adapter
            (adapter as CcVoteItemAdapter).recordProgress().clear()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }
}
