/*
 * Binds each OrgnizeMonthCloudclassBean into a numbered row showing scene, start time, coach,
 * attendance rate and a replay state. The address icon opens a ClassroomAddressShowDialog. Tapping
 * the row either launches the class or shows the item's message. Items with isAuthority 1 go to
 * CloudClassManager when classRoomType is 1 and to ClassroomActivity otherwise. Everything is
 * derived from the bound item alone, and no state is kept between rows.
 */
package com.cyvano.aries.edupage.adapter

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.aries.common.util.DateUtils
import com.aries.common.util.ToastUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.ClassroomActivity
import com.cyvano.aries.module.fragment.main.company.bean.OrgnizeMonthCloudclassBean
import com.cyvano.aries.view.dialog.ClassroomAddressShowDialog
import com.dordenex.zscloudclass.manager.CloudClassManager

class OrganizeMonthCloudclassAdapter(layoutId: Int = R.layout.item_orgnize_month_cloudclass) : BaseQuickAdapter<OrgnizeMonthCloudclassBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder?, item: OrgnizeMonthCloudclassBean?) {
        // The row number is 1-based from the layout position, so the third row shows 3.
        helper?.setText(R.id.tv_order, (helper.layoutPosition + 1).toString())
        helper?.setText(R.id.tv_scene, ViewUtils.getContent(item?.sceneName))
        helper?.getView<ImageView>(R.id.iv_address)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                var sceneName: String =ViewUtils.getContent(item?.sceneName)
                // For classRoomType 2 the address is appended after a full-width period; scene "A"
                // and address "B" give "A。B".
                if (item != null && item.classRoomType == 2) {
                    sceneName += "。" + item.address
                }
                ClassroomAddressShowDialog(mContext, item?.startTime!!,sceneName, item?.name).show()
            }

        })
        helper?.setText(com.lantalio.audio.R.id.tv_time,DateUtils.date2String(item?.startTime!!, "MM/dd HH:mm"))
        helper?.setText(R.id.tv_coach, item?.coachName)
        helper?.setText(R.id.tv_attendance, item?.signInRate)
        // With isPlayback 1 the icon shows and the text is hidden. Otherwise the text shows a
        // not-started label for status 2 and a dash for any other status. INVISIBLE keeps the
        // hidden view's space, so the layout does not shift.
        if (item != null && item.isPlayback == 1) {
            helper?.getView<View>(R.id.iv_replay)?.visibility = View.VISIBLE
            helper?.getView<View>(R.id.tv_replay)?.visibility = View.INVISIBLE
        } else {
            helper?.getView<View>(R.id.iv_replay)?.visibility = View.INVISIBLE
            if (item?.status == 2)
                helper?.setText(R.id.tv_replay, "未开始")
            else helper?.setText(R.id.tv_replay, "—")
            helper?.getView<View>(R.id.tv_replay)?.visibility = View.VISIBLE
        }

        helper?.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Items without isAuthority 1 get item.mes shown as a toast instead of opening a
                // class.
                if (item != null && item.isAuthority == 1) {
                    if (item.classRoomType == 1) {
                        // 1大直播课堂，2互动课堂
                        CloudClassManager.lunch(mContext, item.isTea == 1, item.interactiveLiveBusinessType!!.toString(), item.id, "0")
                    } else {
                        ClassroomActivity.start(mContext, item.isTea == 1, item.id, item.status.toString())
                    }
                } else {
                    ToastUtils.show(mContext,item?.mes, Toast.LENGTH_SHORT)
                }
            }
        })
    }
}
