/*
 * Lists classroom document materials by name. Each row gets its own DocumentPreviewClickListener,
 * which uses adapterContext to request the preview and, on success, to open the page.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import android.content.Context

import com.aries.chat.service.bean.ClassroomMediaInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

class SchoolBagCourseDocumentAdapter :
    BaseQuickAdapter<ClassroomMediaInfo, BaseViewHolder>(R.layout.item_schoolbag_course_document) {

    // Exposes the protected mContext to the click and result listeners
    internal val adapterContext: Context?
        get() = mContext

    override fun convert(helper: BaseViewHolder?, item: ClassroomMediaInfo?) {
        helper?.setText(R.id.tv_course_name , item?.materialsName)
        // A new listener bound on every pass ties the row to the item it currently shows.
        helper?.itemView?.setOnClickListener(DocumentPreviewClickListener(this,item))
    }

}
