/*
 * Fills one list row for a classroom or live-course item and attaches its click handlers. convert
 * first hides both status badges, then reveals badges and labels according to remindType,
 * liveStatus or status. A later isTeacher block overrides the document and work visibility set by
 * the status branch, so the order of these blocks decides the final state. Clicks store the item
 * id in the shared CloudClassManager.classRoomId before opening a screen. time2Str builds the
 * row's time range.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.aries.common.util.DateUtils
import com.aries.common.util.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.live.util.LiveUtil
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter
import com.cyvano.aries.module.newaries.databean.SchoolbagClassroomDatabean
import com.cyvano.aries.module.newaries.manager.CcClassroomRouter
import com.dordenex.applib.util.ConvertUtils
import com.dordenex.tcc.manager.CloudClassManager

import java.util.Date

class SchoolbagClassroomAdapter(val mFragment: Fragment, val mBagPresenter: SchoolBagPresenter) : BaseQuickAdapter<SchoolbagClassroomDatabean, BaseViewHolder>(R.layout.item_lab_home_classroom) {

    /**
     * Radius for the badges' rounded corners, converted from 9dp to pixels once for the adapter.
     */
    val corner = ConvertUtils.dp2px(9f).toFloat()

    override fun convert(helper: BaseViewHolder?, item: SchoolbagClassroomDatabean?) {
        var mTvStatusLiving = helper?.getView<TextView>(R.id.tv_status_living)
        var mTvStatusPreview = helper?.getView<TextView>(R.id.tv_status_preview)
        if (mTvStatusLiving != null) {
            // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so the four zeros keep the top corners square and round only the bottom two. Each
            // bind creates a new drawable.
            val girthDrawable = GradientDrawable()
            //填充色
            girthDrawable.setColor(Color.parseColor("#ff4f21"))
            //圆角大小
            girthDrawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, corner, corner, corner, corner)
            mTvStatusLiving.background = girthDrawable
        }
        if (mTvStatusPreview != null) {
            val girthDrawable = GradientDrawable()
            //填充色
            girthDrawable.setColor(Color.parseColor("#ffa421"))
            //圆角大小
            girthDrawable.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, corner, corner, corner, corner)
            mTvStatusPreview.background = girthDrawable
        }
        helper?.setText(R.id.tv_tea_name, item?.mainCoach?.name)
        helper?.setText(R.id.tv_date_time, time2Str(item?.startTime, item?.endTime))
        // Both badges are hidden before any branch runs, so a recycled row never keeps a badge
        // from its previous item. The branches below only reveal badges.
        helper?.setGone(R.id.tv_status_living, true)
        helper?.setGone(R.id.tv_status_preview, true)
        // The item!! check throws if the item is null. Every later line uses item without a null
        // check.
        if (item!!.remindType == 2) {
            helper?.setText(com.dordenex.college.R.id.tv_course_name, item.liveName)
            helper?.setText(R.id.tv_address, "直播课：" + item.columnOpenDto.name)
            // A liveStatus of 0 shows the living badge and 1 shows the preview badge. Any other
            // value shows both.
            if (item.liveStatus == 0) {
                helper?.setGone(R.id.tv_status_living, false)
            } else if (item.liveStatus == 1) {
                helper?.setGone(R.id.tv_status_preview, false)
            } else {
                helper?.setGone(R.id.tv_status_living, false)
                helper?.setGone(R.id.tv_status_preview, false)
            }
        } else {
            helper?.setText(com.dordenex.college.R.id.tv_course_name, item.name)
            helper?.setText(R.id.tv_address, item.address)

            // Status 1 shows the preview badge and status 2 the living badge, both with the "上课"
            // label. Status 3 shows both badges with "回顾" and hides tv_work. Any other value
            // changes none of these views.
            if (item.status == 1) {
                helper?.setGone(R.id.tv_status_preview, false)
                helper?.setText(com.dordenex.college.R.id.tv_1, "上课")
                helper?.setGone(R.id.tv_document_name, false)
                helper?.setGone(R.id.tv_work, false)

            } else if (item.status == 2)
            {
                helper?.setGone(R.id.tv_status_living, false)
                helper?.setText(com.dordenex.college.R.id.tv_1, "上课")
                helper?.setGone(R.id.tv_document_name, true)
                helper?.setGone(R.id.tv_work, false)
            } else if (item.status == 3) {
                helper?.setGone(R.id.tv_status_living, false)
                helper?.setGone(R.id.tv_status_preview, false)
                helper?.setText(com.dordenex.college.R.id.tv_1, "回顾")
                helper?.setGone(R.id.tv_document_name, false)
                helper?.setGone(R.id.tv_work, true)
            }
        }

        // This runs after the status branch and wins over it. A teacher always sees
        // tv_document_name. A student always has it hidden and tv_work shown. For example, a
        // student item with status 3 ends with tv_work visible.
        if (item.isTeacher) {
            helper?.setText(R.id.tv_teach_study_type, "教")
            helper?.setGone(R.id.tv_document_name, false)
        } else {
            helper?.setText(R.id.tv_teach_study_type, "学")
            helper?.setGone(R.id.tv_document_name, true)
            helper?.setGone(R.id.tv_work, false)
        }

        // setGone(id, true) hides the view, so tv_flag is hidden exactly when the address is "线上".
        helper?.setGone(R.id.tv_flag, item.address == "线上")

        // Type 1 rooms always show the address and add top padding of 4dp and 14dp. Other types
        // reset the padding to zero, so a recycled row does not keep the larger offsets.
        if (item.classRoomType == 1) {
            helper?.setGone(R.id.tv_address, false)
            helper?.getView<TextView>(com.dordenex.college.R.id.tv_course_name)?.setPadding(0, DensityUtil.dip2px(4f), 0, 0)
            helper?.getView<TextView>(R.id.tv_date_time)?.setPadding(0, DensityUtil.dip2px(14f), 0, 0)
        } else {
            helper?.setGone(R.id.tv_address, item.address != "线上")
            helper?.getView<TextView>(com.dordenex.college.R.id.tv_course_name)?.setPadding(0, 0, 0, 0)
            helper?.getView<TextView>(R.id.tv_date_time)?.setPadding(0, 0, 0, 0)
        }

        // The document and work buttons open the same classroom screen, with mode "0" for
        // documents and "1" for work.
        helper?.getView<View>(R.id.tv_document_name)?.setOnClickListener {
            CloudClassManager.classRoomId = item.id
            CloudClassManager.startClassroomActivityWithMode(mContext, item.isTeacher, "0", false, false)
        }
        helper?.getView<View>(R.id.tv_work)?.setOnClickListener {
            CloudClassManager.classRoomId = item.id
            CloudClassManager.startClassroomActivityWithMode(mContext, item.isTeacher, "1", false, false)
        }
        // Live items open the live screen by id. Other items pass their status as text and
        // classRoomType to the router before it jumps.
        helper?.itemView?.setOnClickListener {
            if (item.remindType == 2)//直播课程
            {
                LiveUtil.getInstance().startLiveActivty(mContext, item.id, false)
            } else {
                val cc = CcClassroomRouter(mContext, item.id, item.isTeacher, item.status.toString())
                cc.classRoomType = item.classRoomType
                cc.jumpClassroom()
            }
        }

    }

    /**
     * Both times must be non-null, or the !! throws. A same-day range prints the date, or "今天 "
     * when it is today, once, followed by start and end times. A range across days prints the date
     * before each time.
     */
    private fun time2Str(startTime: Long?, endTime: Long?): String {
        return if (DateUtils.isSameDay(Date(startTime!!), Date(endTime!!))) {
            val builder = StringBuilder()
            builder.append(if (DateUtils.isToday(Date(startTime))) "今天 " else "${DateUtils.date2String(startTime, "MM:dd ")}")
                    .append("${DateUtils.date2String(startTime, "HH:mm")}").append(" ~ ")
                    .append("${DateUtils.date2String(endTime, "HH:mm")}")
                    .toString()
        } else {
            "${DateUtils.date2String(startTime, "MM:dd ")}${DateUtils.date2String(startTime, "HH:mm")} ~ ${DateUtils.date2String(endTime, "MM:dd ")}${DateUtils.date2String(endTime, "HH:mm")}"
        }
    }
}
