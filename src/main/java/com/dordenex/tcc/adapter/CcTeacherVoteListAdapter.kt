/*
 * Turns each classroom tool item into a vote card for the teacher's view. convert parses the
 * item's dataObject JSON into a VotesDetailsBean, fills the card's texts and hosts a nested
 * CcVoteItemAdapter for the options. Tapping the vote button reads the selected option ids from
 * that nested adapter and keeps them in pendingRefreshItem. A later refreshPendingVoteItem call
 * with the same layout position marks those options checked, writes the bean back into the item
 * and updates the visible card. Deletion is confirmed in a dialog and reported through the
 * listener set by registerDelActionListener.
 */
package com.dordenex.tcc.adapter

import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.chat.model.ClassroomTools
import com.aries.chat.model.VotesDetailsBean
import com.aries.chat.view.VoteNoOptionsListDialog
import com.aries.common.decoration.SpacesItemDecoration
import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.aries.common.util.GsonUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible
import com.cyvano.aries.view.CustomUiDialog
import com.dordenex.applib.util.ToastUtils
import com.dordenex.tcc.R
import com.lantalio.net.netr.GsonFactory

/**
 * 教师视角投票列表适配器
 */
class CcTeacherVoteListAdapter : BaseQuickAdapter<ClassroomTools.ClassroomToolBean, BaseViewHolder>( R.layout.item_cc_teacher_vote) {

    /**
     * Delete callback: the confirm button invokes it with true, the vote id, an empty option id
     * and the holder's adapter position, which is null when the holder is null; the returned
     * Boolean is not read here.
     */
    var mListener: ((delbtnClickea: Boolean, voteId: String, optionId: String, layoutPosition: Int?)->Boolean)?=null
    /**
     * 待更新刷新项
     */
    var pendingRefreshItem: PendingRefreshItem? = null


    /**
     * Runs for every bind, including rebinding a recycled view, so each listener and nested
     * adapter setting is assigned again for the current item.
     */
    override fun convert(helper: BaseViewHolder?, item: ClassroomTools.ClassroomToolBean) {
        println(helper?.itemView)
        val tvTime = helper?.getView<TextView>(R.id.tv_time)
        val tvVoteTitle = helper?.getView<TextView>(R.id.vote_question)
        val tvVoteContent = helper?.getView<TextView>(R.id.vote_content)
        val tvVoteType = helper?.getView<TextView>(R.id.tv_vote_type)
        val tvVotePersonSum = helper?.getView<TextView>(R.id.tv_vote_person_sum)
        val tvVoteAction = helper?.getView<TextView>(R.id.tv_vote_action)
        val ttv_unsign_statistics = helper?.getView<TextView>(R.id.tv_unsign_statistics)
        val iv_delectVoteBtn = helper?.getView<View>(R.id.tv_delete)
        val voteIcon = helper?.getView<ImageView>(R.id.vote_state)
        val recyclerView = helper?.getView<RecyclerView>(R.id.recyclerView)
        recyclerView?.isFocusable = false
        val vvVoteArrow = helper?.getView<View>(R.id.vote_arrow)

        // Everything on the card comes from this bean. canVote shows the vote button here and
        // hides the total count at the end of this method, so only one of the two is visible.
        val votesDetailsBean = GsonUtil.parseJsonToBean(item.dataObject?.toString(), VotesDetailsBean::class.java)

        if(tvVoteAction != null){
            tvVoteAction.visible(votesDetailsBean.canVote)
        }

        if(ttv_unsign_statistics != null){
            ttv_unsign_statistics.visible(true)

            // Captured by the click listener below, which reads its groupId when the dialog opens.
            var finalItem = item

            ttv_unsign_statistics.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

            // With an unvoteCount of 5 the text reads 未参与5人.
            var result = "未参与"+votesDetailsBean.groupVoteStatOpenDto.unvoteCount+"人"

            var unUplaodStr = SpannableString(result)

            unUplaodStr.setSpan(UnderlineSpan(), 0, unUplaodStr.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            ttv_unsign_statistics.text = unUplaodStr

            ttv_unsign_statistics.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {

                    val manageDialog = VoteNoOptionsListDialog()
                    // 通过Bundle传参
                    val cancelBundle = Bundle()
                    cancelBundle.putString("groupId", finalItem.groupId.toString())
                    cancelBundle.putString("voteId", votesDetailsBean.voteId)
                    manageDialog.arguments = cancelBundle
                    // The cast needs the adapter's context to be a FragmentActivity, otherwise a
                    // ClassCastException is thrown on click.
                    val activity = mContext as FragmentActivity
                    manageDialog.show(activity.supportFragmentManager, "VoteNoOptionsListDialog")
                }

            })
        }

        if(iv_delectVoteBtn != null){
            iv_delectVoteBtn.setOnClickListener {
                var dialog= CustomUiDialog.Builder(mContext)
                    .setContentView(R.layout.dialog_cc_common)
                    .autoNegative(true)
                    .setCancelableAndOnTouchOutside(true, true)
                    .bindClickListener(
                        R.id.iv_btn,
                        View.OnClickListener {
                            var voteId = votesDetailsBean.voteId
                            // Only the confirm button reports the deletion, so dismissing the
                            // dialog leaves the list unchanged.
                            mListener?.invoke(true,voteId,"",helper?.adapterPosition)
                        })
                    .build()
                val tvContent = dialog.findViewById<View>(R.id.tv_content) as TextView
                tvContent.text = "确定删除此条投票吗？"
                dialog.show();
            }
        }

        // createTime is a string parsed with toLong, so a non-numeric value throws
        // NumberFormatException.
        tvTime?.text = ("发起时间：" + DateUtils.getFormatTimeByYearOrDay2(votesDetailsBean.createTime.toLong()))
        // A checkType of 0 is single choice and any other value is labelled multiple choice.
        tvVoteType?.text = if (votesDetailsBean.checkType == 0) "单选题" else "多选题"
        tvVoteTitle?.text = "${votesDetailsBean.formatName}${votesDetailsBean.title}"
        tvVoteContent?.text = votesDetailsBean.content
        if (tvVoteContent != null )tvVoteContent.visible(votesDetailsBean.content.isNotNullOrEmpty())
        // Sums voteCount over all options; counts 2 and 3 give 共5票.
        tvVotePersonSum?.text = "共${votesDetailsBean.options.sumBy { it.voteCount }}票"
        if (tvVotePersonSum != null ) tvVotePersonSum.visible(!votesDetailsBean.canVote)


        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        // The decoration is only added while none exists, so a recycled card does not stack
        // spacing each time it is bound.
        if (recyclerView != null && recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpacesItemDecoration(0, DensityUtil.dip2px(8f)))
        }

        // 投票列表项内嵌的选项列表
        var noteAdapter = recyclerView?.adapter as CcVoteItemAdapter?
        noteAdapter?.clearOptionIds()

        // Reads the adapter position stored at the end of the previous bind of this view.
        val refreshAdapterPosition = helper?.itemView?.getTag(0x0F000001)

        // 视图被复用到其他位置或尚无选项适配器时重新创建
        if ((refreshAdapterPosition != helper?.adapterPosition) or (noteAdapter == null)) {
            noteAdapter = CcVoteItemAdapter()
            recyclerView?.adapter = noteAdapter
            noteAdapter.setNewData(votesDetailsBean.options)
        } else {
            noteAdapter?.replaceData(votesDetailsBean.options)
        }
        // The !! throws if helper is null.
        var positionLog: String = ""+helper?.adapterPosition+"--------"+helper?.itemView!!
        println(positionLog)

        if (helper != null) {
            // Stores the current position so the next bind can tell whether the view moved.
            helper.itemView?.setTag(0x0F000001, helper.adapterPosition)
        }
        noteAdapter?.canVote=votesDetailsBean.canVote
        noteAdapter?.canSeeOptionStat=votesDetailsBean.canSeeOptionStat
        var canSeeOptionStatMessageTemp = votesDetailsBean.canSeeOptionStatMessage
        noteAdapter?.canSeeOptionStatMessage=canSeeOptionStatMessageTemp
        noteAdapter?.isCoach=false
        noteAdapter?.groupId=item.groupId
        noteAdapter?.voteId=votesDetailsBean.voteId
        // multiple is true only when checkType is exactly 1.
        noteAdapter?.multiple=votesDetailsBean.checkType==1

        tvVoteAction?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {

                // The ids come back as one string. refreshPendingVoteItem later splits it on
                // commas.
                val optionId = noteAdapter?.getOptionIds()
                val voteId = votesDetailsBean.voteId
                // With no option selected, a toast is shown and nothing is stored.
                if (optionId==null || optionId.isNullOrEmpty()) {
                    ToastUtils.showShort("选项不能为空")
                    return;
                }
                voteAction(voteId,optionId,helper?.layoutPosition!!)

                // 暂存投票结果，待刷新该项
                storeRefreshItem(votesDetailsBean,voteId,optionId,helper?.layoutPosition!!)
            }

        })


    }

    /**
     * 存储刷新对象
     * @param votesDetailsBean
     */
    private fun storeRefreshItem(
            votesDetailsBean: VotesDetailsBean,
            voteId: String,
            optionId: String,
            layoutPosition: Int
        ){

        // Only one pending item is held; a second vote before the refresh replaces the first.
        pendingRefreshItem = PendingRefreshItem(
            votesDetailsBean,
            voteId,
            optionId,
            layoutPosition
        )
    }


    /**
     * Holds the same bean object that convert parsed, so changing it does not alter the item's
     * stored JSON until refreshPendingVoteItem writes it back.
     */
    inner class PendingRefreshItem(
            val votesDetailsBean: VotesDetailsBean,
            val voteId: String?,
            val optionId: String,
            val layoutPosition: Int
    )
    fun registerDelActionListener(function: (Boolean, String, String, Int?)->Boolean) {
        mListener = function
    }

    /**
     * 当用户已投票后，通过此标识来刷新页面显示
     * @param position
     */
    fun refreshPendingVoteItem(
            position: Int
    ) {

        // Acts only when the position matches the stored layoutPosition.
        if (pendingRefreshItem != null && pendingRefreshItem!!.layoutPosition == position) {

            pendingRefreshItem?.votesDetailsBean?.canVote= false

            val options = pendingRefreshItem?.votesDetailsBean?.options
            var selectedIds = pendingRefreshItem?.optionId?:""
            options!!.forEach {
                // An optionId of "a,c" marks the options with ids a and c.
                if(selectedIds.split(",").contains(it.id)){
                    it.userChecked=true
                    // The count before incrementing is copied: a voteCount of 3 sets
                    // voteCountPercent to 3 and voteCount to 4.
                    it.voteCountPercent = it.voteCount++
                }

            }


            // Serializes the updated bean into the item so the next convert parses the voted
            // state.
            data[position].dataObject = GsonFactory.DEFAULT.toJsonTree(pendingRefreshItem?.votesDetailsBean)

                // Returns when the card is not laid out in the host list. The data is already
                // updated, so a later bind shows the voted state.
                val refreshView = recyclerView.findViewHolderForLayoutPosition(position) as? BaseViewHolder ?: return


            // Hides the vote button directly on the visible holder, without a full rebind.
            refreshView.setGone(R.id.tv_vote_action,false)
            var recyclerViewInner = refreshView.getView<RecyclerView>(R.id.recyclerView)

            (recyclerViewInner.adapter as CcVoteItemAdapter).canVote=false
            // Redraws the nested options with voting turned off.
            recyclerViewInner.adapter?.notifyDataSetChanged()
        }

    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(viewHolder: BaseViewHolder) {
        // When the card leaves the window, the nested adapter's recordProgress collection is
        // emptied. The cast relies on convert having attached a CcVoteItemAdapter.
        val recyclerView = viewHolder.getView<RecyclerView>(R.id.recyclerView)
        recyclerView?.let {
            (it.adapter as CcVoteItemAdapter).recordProgress().clear()
        }

    }

    /**
     * Called with the same vote id, option ids and position just before they are stored for
     * refresh.
     */
    private fun voteAction(voteId:String,optionId:String, layoutPosition: Int) {
    }


}
