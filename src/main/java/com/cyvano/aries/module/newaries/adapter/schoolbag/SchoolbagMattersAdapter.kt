/*
 * Lists pending matters and switches between a caller-supplied first page and the full list.
 * setTotalData shows the first page at once, and switchExpandData swaps between the two stored
 * lists. Each row reuses the timetable-style view ids for event fields.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import com.aries.common.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.AgencyEventData

class SchoolbagMattersAdapter : BaseQuickAdapter<AgencyEventData, BaseViewHolder>(R.layout.item_matter_schoolbag) {
    var dataList : List<AgencyEventData>? = null
    var firstdataList : List<AgencyEventData>? = null
    override fun convert(helper: BaseViewHolder?, item: AgencyEventData?) {
        // startTime must be non-null. It is shown as year.month.day.
        helper?.setText(R.id.tv_time, DateUtils.date2String(item?.startTime!!, "yyyy.MM.dd"))
        helper?.setText(R.id.tv_name, item?.eventTitle)
        helper?.setText(R.id.tv_teacher, item?.businessTypeStr)
        helper?.setText(R.id.tv_classroom, item?.assistUserName)
    }

    /**
     * Unlike the timetable adapter, the first page is supplied by the caller as a list and is
     * displayed immediately.
     */
    fun setTotalData(records: List<AgencyEventData>?, firstpageData: List<AgencyEventData>?) {
        dataList = records
        firstdataList = firstpageData
        setNewData(firstpageData)
    }

    fun switchExpandData(mattersListExpanded: Boolean) {
        if (mattersListExpanded) {
            setNewData(dataList)
        } else {
            setNewData(firstdataList)
        }
    }


}
