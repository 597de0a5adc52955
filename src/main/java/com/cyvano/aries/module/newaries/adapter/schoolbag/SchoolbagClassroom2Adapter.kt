/*
 * Binds each classroom task to a row with its name, a start-to-end time range, its score split
 * into gold and silver counts, and finish markers. Tapping a row builds a CcClassroomRouter from
 * the task id, status and classroom type, then enters the classroom.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import com.aries.common.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.SchoolbagTaskList
import com.cyvano.aries.module.newaries.manager.CcClassroomRouter

import java.util.Date

class SchoolbagClassroom2Adapter: BaseQuickAdapter<SchoolbagTaskList.SchoolbagTaskItemListMenuInfo.SchoolbagTaskItemListMenuInfoSzktList.SchoolbagTaskItemListMenuInfoSzktInfo, BaseViewHolder> (R.layout.item_schoolbag_classroom2) {

    override fun convert(helper: BaseViewHolder?, item: SchoolbagTaskList.SchoolbagTaskItemListMenuInfo.SchoolbagTaskItemListMenuInfoSzktList.SchoolbagTaskItemListMenuInfoSzktInfo?) {

        helper?.setText(R.id.tv_course_name, item?.name)
        // startTime and endTime are force-unwrapped, so a null item or a null time throws here.
        val t1 = DateUtils.getTime8(Date(item?.startTime!!))
        var t2 = DateUtils.getTime8(Date(item?.endTime!!))
        // 同一天时结束时间省略日期部分
        if(t2.startsWith(t1.take(10))){
            t2 = t2.drop(10)
        }
        helper?.setText(R.id.tv_date_time, "$t1-$t2")
        // singleScore splits into tens and units. For example, 23 shows 2 gold and 3 silver.
        helper?.setText(R.id.tv_silver_count, (item.singleScore % 10).toString())
        helper?.setText(R.id.tv_gold_count, (item.singleScore/10).toString())
        // tv_1 and cl_1 are visible only when the task is finished.
        helper?.setGone(R.id.tv_1, item.isFinish)
        helper?.setGone(R.id.cl_1, item.isFinish)

        helper?.itemView?.setOnClickListener {
            // A new router is created on each tap. classRoomType must be set before jumpClassroom
            // runs.
            val mCcClassroomRouter =
                CcClassroomRouter(mContext, item.id.toString(), false, item.status.toString())
            mCcClassroomRouter.classRoomType = item.classRoomType
            mCcClassroomRouter.jumpClassroom()
        }
    }

}
