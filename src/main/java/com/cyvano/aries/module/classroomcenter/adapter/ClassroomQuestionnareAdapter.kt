/*
 * Binds a questionnaire row whose badge and buttons depend on isCoach, which is fixed when the
 * adapter is constructed. For a coach, the badge shows collection state from status. For anyone
 * else, it shows their own submission state from haveCommit. The title and submitted/unsubmitted
 * counts are shown in both cases. Edit, data and share clicks are registered on every row, so the
 * hosting page gets them through the adapter's child click callback.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.widget.TextView

import com.aries.chat.model.QuestionnareListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

/**
 * @Description:教室目录（问卷）
 */
class ClassroomQuestionnareAdapter(val isCoach: Boolean): BaseQuickAdapter<QuestionnareListBean, BaseViewHolder>(R.layout.item_classroom_questionnare) {
    override fun convert(helper: BaseViewHolder?, item: QuestionnareListBean?) {
        val textViewCommitStatus = helper?.getView<TextView>(R.id.tv_commit_status)
        if (isCoach){
            // Only status 2 shows the ended badge. Any other value, including null, shows the
            // collecting badge.
            if(item?.status == 2){
                textViewCommitStatus?.text = "已结束"
                textViewCommitStatus?.background = mContext.resources.getDrawable(R.drawable.shape_gray_12)
            }else{
                textViewCommitStatus?.text = "收集中"
                textViewCommitStatus?.background = mContext.resources.getDrawable(R.drawable.shape_59adf7_12_solid)
            }
            // In this library setGone(id, true) makes the view visible, so a coach sees the edit,
            // data and share buttons.
            helper?.setGone(R.id.tv_edit_questionnare,true)
            helper?.setGone(R.id.tv_data_questionnare,true)
            helper?.setGone(R.id.tv_share_questionnare,true)
        }else{
            // Non-coach rows require haveCommit to be non-null, because !! throws otherwise.
            if (item?.haveCommit!!){
                textViewCommitStatus?.text = "已提交"
                textViewCommitStatus?.background = mContext.resources.getDrawable(R.drawable.bg_radius12_ffa421_25)
            }else{
                textViewCommitStatus?.text = "未提交"
                textViewCommitStatus?.background = mContext.resources.getDrawable(R.drawable.shape_59adf7_12_solid)
            }
            // Passing false sets these buttons to GONE, so a non-coach cannot tap them even though
            // their listeners are still registered below.
            helper?.setGone(R.id.tv_edit_questionnare,false)
            helper?.setGone(R.id.tv_data_questionnare,false)
            helper?.setGone(R.id.tv_share_questionnare,false)
        }
        helper?.setText(R.id.tv_title,item?.title)
        helper?.setText(R.id.tv_commit_statistics,"已提交：${item?.commitNum}   未提交：${item?.noCommitNum}")
        helper?.addOnClickListener(R.id.tv_edit_questionnare)
        helper?.addOnClickListener(R.id.tv_data_questionnare)
        helper?.addOnClickListener(R.id.tv_share_questionnare)

    }
}
