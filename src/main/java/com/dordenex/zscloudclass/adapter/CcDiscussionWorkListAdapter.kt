/*
 * Adapter for discussion work items: each row shows the work title and a button that opens a
 * work-editing screen. Before opening it, the button may block the tap and ask the group leader to
 * submit. The extras for that screen come from the item and from the class, classroom and group
 * ids held by CloudClassManager. A second button, which opens the finished-work web page, is shown
 * only when some work has been done.
 */
package com.dordenex.zscloudclass.adapter

import android.content.Intent
import android.widget.TextView

import com.aries.common.manager.AManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordenex.applib.util.ToastUtils
import com.dordenex.zscloudclass.R
import com.dordenex.zscloudclass.bean.CcDiscussionWorkList
import com.dordenex.zscloudclass.manager.CloudClassManager

class CcDiscussionWorkListAdapter : BaseQuickAdapter<CcDiscussionWorkList.CcDiscussionWorkInfo, BaseViewHolder>(R.layout.item_cc_discussion_work) {
    override fun convert(helper: BaseViewHolder?, item: CcDiscussionWorkList.CcDiscussionWorkInfo?) {
        helper?.setText(R.id.tv_title, item?.workData?.workTitle)
        // The listener captures the item from this bind, so each rebind replaces it with the
        // current item.
        helper?.getView<TextView>(R.id.tv_done_task)?.setOnClickListener {
            if (null != item) {
                item?.workData?.let {
                    //判断提交方式为组长时，且是否是组长
                    if (it!!.submitWay == 2 && it?.squadRole != 1) {
                        ToastUtils.showLong("请小组组长" + item.workData.groupLeaderName + "提交")
                        return@setOnClickListener
                    }
                }
            }
            // The activity class is looked up by name at runtime, so Class.forName throws if that
            // class is not present.
            val intent = Intent(mContext, Class.forName("com.cyvano.aries.module.newaries.activity.EditGlobalWorkActivity"))
            intent.putExtra("workTitle", item?.workData?.workTitle)
            intent.putExtra("workId", item?.workData?.let { it.workId.toString() })
            intent.putExtra("classId", CloudClassManager.classId)
            intent.putExtra("classroomId", CloudClassManager.classRoomId)
            intent.putExtra("groupId", CloudClassManager.groupId)
            intent.putExtra("businessId", item?.businessId)
            // Calling toString on a null value gives "null", so a missing workData sends the text
            // "null" here and in squadId.
            intent.putExtra("businessType", item?.workData?.submitWay.toString())
            intent.putExtra("updateType", "0")
            intent.putExtra("squadId", item?.workData?.squadId.toString())
            intent.putExtra("reportId", "")
            mContext.startActivity(intent)
        }
        // A null count is treated as 0, which hides the button.
        if ((item?.workData?.doWorkNum ?: 0) > 0) {
            helper?.setGone(R.id.tv_more_result, true)
            helper?.setText(R.id.tv_more_result, "已做(" + item!!.workData.doWorkNum + ")")
            helper?.getView<TextView>(R.id.tv_more_result)?.setOnClickListener {
                AManager.getInstance().startHtmlActivity(mContext, item!!.workData.finishWorkH5Url, "")
            }
        } else {
            helper?.setGone(R.id.tv_more_result, false)
            // The listener is cleared so that a recycled row cannot open the URL of an item it
            // showed before.
            helper?.getView<TextView>(R.id.tv_more_result)?.setOnClickListener(null)
        }
    }
}
