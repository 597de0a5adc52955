/*
 * Lists a teacher's unpublished votes. Each row shows the creation time, single or multiple
 * choice, title and optional content, plus a nested list of options handled by CcVoteItemAdapter.
 * The publish, delete and edit buttons act on the row's vote. Publish and delete only report the
 * voteId and a position to callbacks registered from outside. Edit opens CcCreateVoteActivity
 * directly.
 */
package com.dordenex.tcc.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.chat.activity.CcCreateVoteActivity
import com.aries.chat.model.VotesDetailsBean
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.manager.UserManager
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.CustomUiDialog
import com.dordenex.tcc.R
import com.dordenex.tcc.manager.CloudClassManager

class CcTeacherUnPublishVoteListAdapter :
    BaseQuickAdapter<VotesDetailsBean, BaseViewHolder>(R.layout.item_cc_teacher_vote) {
    /**
     * The publish callback, set through registerPublishActionListener. While it is null, tapping
     * publish does nothing.
     */
    var mListener: ((voteId: String, position: Int?) -> Unit)? = null
    /**
     * The delete callback, set through registerDelActionListener. It runs only after the
     * confirmation dialog's iv_btn is tapped.
     */
    var mDelListener: ((voteId: String, position: Int?) -> Unit)? = null

    /**
     * Every row is forced into the unpublished state: the action button reads "发布", edit is shown,
     * and the vote-count and unsigned-statistics views are hidden.
     */
    override fun convert(helper: BaseViewHolder?, votesDetailsBean: VotesDetailsBean) {
        val view = helper?.itemView
        println(view)
        val tvTime = helper?.getView<TextView>(R.id.tv_time)
        val voteQuestion = helper?.getView<TextView>(R.id.vote_question)
        val voteContent = helper?.getView<TextView>(R.id.vote_content)
        val tvVoteType = helper?.getView<TextView>(R.id.tv_vote_type)
        val tvVotePersonSum = helper?.getView<TextView>(R.id.tv_vote_person_sum)
        val tvVoteAction = helper?.getView<TextView>(R.id.tv_vote_action)
        val tvUnsignStatistics = helper?.getView<TextView>(R.id.tv_unsign_statistics)
        val tvDelete = helper?.getView<View>(R.id.tv_delete)
        val tvEdit = helper?.getView<View>(R.id.tv_edit)
        val voteState = helper?.getView<ImageView>(R.id.vote_state)
        val recyclerView = helper?.getView<RecyclerView>(R.id.recyclerView)
        recyclerView?.isFocusable = false
        val voteArrow = helper?.getView<View>(R.id.vote_arrow)
        tvVoteAction?.visible(true)
        tvEdit?.visible(true)
        tvVoteAction?.text = "发布"
        tvUnsignStatistics?.visible(false)


        // createTime is converted to a Long before DateUtils formats it.
        tvTime?.text = "发起时间：" + DateUtils.getFormatTimeByYearOrDay2(votesDetailsBean.createTime.toLong())
        // Only checkType 0 reads as single choice; any other value shows "多选". The nested adapter,
        // by contrast, treats only checkType == 1 as multiple.
        tvVoteType?.text = if (votesDetailsBean.checkType == 0) "单选" else "多选"
        voteQuestion?.text = votesDetailsBean.title
        voteContent?.text = votesDetailsBean.content
        voteContent?.visible(votesDetailsBean.content.isNotNullOrEmpty())
        tvVotePersonSum?.visible(false)

        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        // Recycled item views keep their decorations, so the 8dp spacing is added only once.
        // Otherwise the gaps would grow with every rebind.
        if (recyclerView?.itemDecorationCount == 0) {
            recyclerView?.addItemDecoration(SpacesItemDecoration(0, DensityUtil.dip2px(8f)))
        }
        // The cast yields null on a view's first bind. Any adapter kept from an earlier bind has
        // its selected option ids cleared before it is reused.
        var adapter = recyclerView?.adapter as CcVoteItemAdapter?
        adapter?.clearOptionIds()

        // Reuse the nested adapter only when this item view was last bound at the same position
        val tag = helper?.itemView?.getTag(R.id.vote_action_position)
        // If the view was last bound at position 2 and is now at 5, a new adapter is created and
        // filled with setNewData. If the positions match, the existing adapter's data is replaced.
        if (tag != helper?.adapterPosition || adapter == null) {
            adapter = CcVoteItemAdapter()
            recyclerView?.adapter = adapter
            adapter.setNewData(votesDetailsBean.options)
        } else {
            adapter?.replaceData(votesDetailsBean.options)
        }

        println("${helper?.adapterPosition}--------${helper?.itemView!!}")
        // The position is saved only after the comparison above, so the next bind compares against
        // this bind.
        helper?.itemView?.setTag(R.id.vote_action_position, helper?.adapterPosition)
        adapter?.canVote = votesDetailsBean.canVote
        adapter?.canSeeOptionStat = votesDetailsBean.canSeeOptionStat
        // A null message becomes an empty string, so the nested adapter never receives null.
        adapter?.canSeeOptionStatMessage = votesDetailsBean.canSeeOptionStatMessage.let {
            if (it == null) {
                ""
            } else {
                it
            }
        }
        adapter?.isCoach = false
        // A group id that isn't numeric falls back to 0.
        adapter?.groupId = CloudClassManager.groupId.toIntOrNull() ?: 0
        adapter?.voteId = votesDetailsBean.voteId
        adapter?.multiple = votesDetailsBean.checkType == 1

        tvVoteAction?.setOnClickListener {
            // Publish reports layoutPosition, while delete reports adapterPosition.
            voteAction(votesDetailsBean.voteId, helper?.layoutPosition!!)
        }

        tvDelete?.setOnClickListener {
            val dialog = CustomUiDialog.Builder(mContext)
                .setContentView(R.layout.dialog_cc_common)
                .autoNegative(true)
                .setCancelableAndOnTouchOutside(true, true)
                .bindClickListener(R.id.iv_btn, View.OnClickListener {
                    val voteId = votesDetailsBean.voteId
                    mDelListener?.invoke(voteId, helper?.adapterPosition)
                }
                )
                .build()
            // The dialog's tv_content text is overwritten with the delete prompt before the dialog
            // is shown.
            val dialogContent = dialog.findViewById<View>(R.id.tv_content) as TextView
            dialogContent.text = "确定删除此条投票吗？"
            dialog.show()
        }

        // Opens the create-vote screen with vote_create_type 1 and the vote id, along with the
        // current group id and the logged-in user's uid and name.
        tvEdit?.setOnClickListener {
            val intent = Intent()
            intent.setClass(mContext, CcCreateVoteActivity::class.java)
            intent.putExtra("voteid", votesDetailsBean.voteId)
            intent.putExtra("vote_create_type", 1)
            intent.putExtra("groupIds", CloudClassManager.groupId)
            intent.putExtra("uuid", UserManager.getInstance().uid)
            intent.putExtra("user_name", UserManager.getInstance().userName)
            mContext.startActivity(intent)
        }
    }

    /**
     * Forwards the publish tap to mListener, if one is set.
     */
    private fun voteAction(voteId: String, layoutPosition: Int) {
        mListener?.invoke(voteId, layoutPosition)

    }

    fun registerPublishActionListener(function:(voteId:String, adapterPosition: Int?) ->Unit){
        this.mListener = function
    }

    fun registerDelActionListener(function:(voteId:String, adapterPosition: Int?) ->Unit){
        this.mDelListener = function
    }
}
