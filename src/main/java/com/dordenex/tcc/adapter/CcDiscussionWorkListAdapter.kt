/*
 * Shows work items as rows with a title, a button that opens a work-editing activity, and an
 * optional link to finished results. Each bind installs fresh click listeners that capture that
 * bind's item, and the class, classroom and group ids are read from CloudClassManager when the
 * click happens.
 */
package com.dordenex.tcc.adapter

import android.content.Intent
import android.widget.TextView

import com.aries.common.manager.AManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordenex.applib.util.ToastUtils
import com.dordenex.tcc.R
import com.dordenex.tcc.bean.CcDiscussionWorkList
import com.dordenex.tcc.manager.CloudClassManager

class CcDiscussionWorkListAdapter :
    BaseQuickAdapter<CcDiscussionWorkList.CcDiscussionWorkInfo, BaseViewHolder>(R.layout.item_cc_discussion_work) {
    override fun convert(
        helper: BaseViewHolder?, item: CcDiscussionWorkList.CcDiscussionWorkInfo?
    ) {
        helper?.setText(R.id.tv_title, item?.workData?.workTitle)

        helper?.getView<TextView>(R.id.tv_done_task)?.setOnClickListener {
            // Work with submitWay 2 can only be submitted by squadRole 1. Anyone else gets a toast
            // naming the group leader and no activity opens. Other submitWay values open for
            // anyone.
            if (item?.workData?.submitWay == 2) {
                if (item.workData?.squadRole != 1) {
                    ToastUtils.showLong("请小组组长" + item.workData?.groupLeaderName + "提交")
                    return@setOnClickListener
                }
            }

            // The activity class is looked up by name at click time. If that class is not on the
            // classpath, Class.forName throws.
            val intent = Intent(
                mContext,
                Class.forName("com.cyvano.aries.module.newaries.activity.EditGlobalWorkActivity")
            )
            intent.putExtra("workTitle", item?.workData?.workTitle)
            intent.putExtra("workId", item?.workData?.let { it.workId.toString() })
            intent.putExtra("classId", CloudClassManager.run { classId })
            intent.putExtra("classroomId", CloudClassManager.run { classRoomId })
            intent.putExtra("groupId", CloudClassManager.run { groupId })
            intent.putExtra("businessId", item?.businessId)
            // toString() on a null value gives the text "null", so a missing submitWay or squadId
            // is sent as that string.
            intent.putExtra("businessType", item?.workData?.submitWay.toString())
            intent.putExtra("updateType", "0")
            intent.putExtra("squadId", item?.workData?.squadId.toString())
            intent.putExtra("reportId", "")
            mContext.startActivity(intent)
        }
        val num = item?.workData?.doWorkNum
        // A positive count shows the results link with the count in its label, for example 3
        // becomes "已做(3)". A null or zero count hides it.
        if (num != null && (num > 0)) {
            helper?.setGone(R.id.tv_more_result, true)
            helper?.setText(R.id.tv_more_result, "已做($num)")
            helper?.getView<TextView>(R.id.tv_more_result)?.setOnClickListener {
                AManager.getInstance().startHtmlActivity(mContext, item?.workData?.finishWorkH5Url, "")
            }
        } else {
            helper?.setGone(R.id.tv_more_result, false)
            // The listener is cleared so that a recycled row does not keep the previous item's
            // click target.
            helper?.getView<TextView>(R.id.tv_more_result)?.setOnClickListener(null)
        }
    }
}
