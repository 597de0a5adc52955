/*
 * Lists course classes by className as a single-choice list. Tapping a row stores its position in
 * mPos and redraws all rows, so the check icon follows the tap.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.TeacherCourseClassBean

class CourseClassSelectListAdapter : BaseQuickAdapter<TeacherCourseClassBean?, BaseViewHolder>(
    R.layout.item_video_note) {

    /**
     * Defaults to the first row; any negative value leaves every row unselected.
     */
    var mPos: Int = 0

    override fun convert(helper: BaseViewHolder?, item: TeacherCourseClassBean?) {

        helper?.setText(R.id.tv_title, item?.className)
        helper?.getView<ImageView>(R.id.iv_select)?.isSelected =
            mPos >= 0 && helper != null && mPos == helper.adapterPosition

        helper?.itemView?.setOnClickListener {
            // The position is read at tap time, not bind time, so it matches the row after the
            // list changes.
            mPos = helper.adapterPosition
            notifyDataSetChanged()
        }
    }
}
