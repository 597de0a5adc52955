/*
 * Shows course names as a single-choice list. mPos holds the chosen adapter position and starts at
 * -1, so no row is selected until one is tapped.
 */
package com.cyvano.aries.module.fragment.main.study.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aries.common.bean.meetcircle.OrganizeCourseList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

class CircleMeetCourseListAdapter : BaseQuickAdapter<OrganizeCourseList.OrganizeCourseInfo, BaseViewHolder>(R.layout.item_video_note) {
    var mPos = -1;
    override fun convert(helper: BaseViewHolder?, item: OrganizeCourseList.OrganizeCourseInfo?) {
        val imgSelect = helper?.getView<ImageView>(R.id.iv_select)
        helper?.getView<TextView>(R.id.tv_title)?.text = item?.courseName
        imgSelect?.isSelected = mPos >= 0 && mPos == helper?.adapterPosition
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPos = helper!!.adapterPosition
                // Every row is redrawn, which clears the indicator on the row chosen before, so at
                // most one stays selected.
                notifyDataSetChanged()
            }
        })
    }
}
