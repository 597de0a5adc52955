/*
 * Lists companies by shortName as a single-choice list. mPos holds the chosen position, and each
 * tap moves it and rebinds every row.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.TeacherCompanyBean

class CompanySelectListAdapter : BaseQuickAdapter<TeacherCompanyBean?, BaseViewHolder>(
    R.layout.item_video_note) {

    /**
     * Starts at 0, so the first row appears selected before any tap; a negative value selects
     * none.
     */
    var mPos: Int = 0

    override fun convert(helper: BaseViewHolder?, item: TeacherCompanyBean?) {

        helper?.setText(R.id.tv_title, item?.shortName)
        helper?.getView<ImageView>(R.id.iv_select)?.isSelected =
            mPos >= 0 && helper != null && mPos == helper.adapterPosition

        helper?.itemView?.setOnClickListener {
            // The position is read when tapped rather than when bound, so it stays current after
            // rows shift.
            mPos = helper.adapterPosition
            notifyDataSetChanged()
        }
    }
}
