/*
 * Lists preview documents by name. A tap first reports the material's type and id to the callback
 * set with setOnClickListener. It then opens the document through a new MaterialsPreviewManager
 * with the document's name and url.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.SchoolbagPreviewDocumentInfo
import com.cyvano.aries.module.newaries.manager.MaterialsPreviewManager

/**
 * 课堂预习资料。点击打开资料，并把资料类型和资料id交给点击回调（用于浏览打点）
 */
class SchoolbagPreviewDocumentAdapter :
    BaseQuickAdapter<SchoolbagPreviewDocumentInfo.SchoolbagPreviewDocumentBean, BaseViewHolder>(R.layout.item_schoolbag_course_document) {

    /**
     * Receives materialsType first and materialsId second. The Void? result is never used, so the
     * lambda just returns null.
     */
    private var onClickListener: ((Int, Int) -> Void?)? = null

    fun setOnClickListener(listener: (Int, Int) -> Void?) {
        onClickListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: SchoolbagPreviewDocumentInfo.SchoolbagPreviewDocumentBean?) {
        helper?.setText(R.id.tv_course_name, item?.materialsName)
        helper?.itemView?.setOnClickListener {
            // A row with no item does nothing when tapped, and the callback is skipped as well.
            if (item == null) return@setOnClickListener
            onClickListener?.invoke(item.materialsType, item.materialsId)
            MaterialsPreviewManager().startMaterialsPreview(mContext, item.materialsName, item.url)
        }
    }
}
