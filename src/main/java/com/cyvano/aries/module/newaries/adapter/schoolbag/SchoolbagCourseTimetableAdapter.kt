/*
 * Lists timetable entries for a course and lets the list collapse to its first entry. setTotalData
 * stores the full list, builds a one-item list from the given first entry, and shows or hides the
 * expand control. switchExpandData then chooses which list to display. setTotalData must run
 * before switchExpandData, because dataList is read with a non-null assertion.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.aries.common.manager.AManager
import com.aries.common.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.CourseTimeTableData

class SchoolbagCourseTimetableAdapter: BaseQuickAdapter<CourseTimeTableData, BaseViewHolder>(R.layout.item_course_timetable_schoolbag) {
    var dataList: List<CourseTimeTableData>? = null

    /**
     * Holds only the collapsed view's single entry. It is cleared and refilled on each
     * setTotalData call.
     */
    val fisrdataList = ArrayList<CourseTimeTableData>()

    override fun convert(helper: BaseViewHolder?, item: CourseTimeTableData?) {

        helper?.setText(R.id.tv_time, DateUtils.date2String(item?.startTime!!, "yyyy.MM.dd"))
        helper?.setText(R.id.tv_name, item?.name)
        helper?.setText(R.id.tv_teacher, item?.teacherName)
        helper?.setText(R.id.tv_classroom, item?.classRoomName)
        // INVISIBLE keeps the icon's space, so rows with and without a link stay aligned.
        if (TextUtils.isEmpty(item?.url)) {
            helper?.getView<View>(R.id.iv_look)?.visibility = View.INVISIBLE
        } else {
            helper?.getView<View>(R.id.iv_look)?.visibility = View.VISIBLE
        }

        helper?.itemView?.setOnClickListener {
            if (!TextUtils.isEmpty(item?.url)) {
                AManager.getInstance()
                    .startHtmlActivity(mContext, item?.url, item?.name, false)
            }
        }
    }

    /**
     * Only stores the data and updates the expand control. Nothing is displayed until
     * switchExpandData is called.
     */
    fun setTotalData(records: List<CourseTimeTableData>, firstData: CourseTimeTableData, tvExpandCourseTimetable: TextView?) {
         dataList = records
         fisrdataList.clear()
        fisrdataList.add(firstData)
        // The expand control is shown only when there are at least two records to reveal.
        if (dataList?.size!! > 1){
            tvExpandCourseTimetable?.visibility = View.VISIBLE
        }else{
            tvExpandCourseTimetable?.visibility = View.GONE
        }

    }

    fun switchExpandData(timetableListExpanded: Boolean) {
        // With one or no records the full list is always shown, whatever the expanded flag says.
        if (dataList?.size!! > 1){
            if (timetableListExpanded) setNewData(dataList) else setNewData(fisrdataList)
        }else{
            setNewData(dataList)
        }

    }

}
