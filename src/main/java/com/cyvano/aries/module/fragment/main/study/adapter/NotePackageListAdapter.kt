/*
 * Lists course packages as a single-choice list. The first row starts selected because mPos begins
 * at 0. Tapping a row moves mPos there and redraws the list, and getParams reads the chosen
 * package.
 */
package com.cyvano.aries.module.fragment.main.study.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aries.common.bean.note.CoursePackageList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

class NotePackageListAdapter : BaseQuickAdapter<CoursePackageList.CoursePackageInfo, BaseViewHolder>(R.layout.item_video_note) {
    var mPos = 0;
    override fun convert(helper: BaseViewHolder?, item: CoursePackageList.CoursePackageInfo?) {
        val imgSelect = helper?.getView<ImageView>(R.id.iv_select)
        helper?.getView<TextView>(R.id.tv_title)?.text = item?.courseName
        imgSelect?.isSelected = mPos >= 0 && mPos == helper?.adapterPosition
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPos = helper!!.adapterPosition
                notifyDataSetChanged()
            }
        })
    }

    fun getParams(): Array<String> {
        // Returns id, name and type as text, in that order. data must hold an entry at mPos, so
        // the list must not be empty when this is called.
        return arrayOf(data[mPos].courseId, data[mPos].courseName, data[mPos].courseType.toString())
    }
}
