/*
 * Binds link rows that show the link title and an optional selection checkbox. Selection is
 * handled as in the document adapter: checkbox changes update isCheckSelected and notify
 * docSelectListener with the row position. Tapping a row opens the item's url directly in an HTML
 * page titled with materialsName, with sharing on only when isShare is 1; no server call is made.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.view.View
import android.widget.CheckBox
import com.aries.common.manager.AManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.api.ClassroomDocumentSelectListener
import com.cyvano.aries.module.classroomcenter.bean.ClassroomDocumentDataBean

/**
 * 添加链接
 */
class ClassroomDocLinkAdapter(//是否启用选择框
        var isSelected: Boolean) : BaseQuickAdapter<ClassroomDocumentDataBean, BaseViewHolder>(R.layout.item_classroom_doc_link) {

    var docSelectListener: ClassroomDocumentSelectListener? = null

    override fun convert(helper: BaseViewHolder?, item: ClassroomDocumentDataBean?) {
        helper?.setText(R.id.tv_link_title, item?.materialsName)

        // The checkbox is shown only while isSelected is true.
        helper?.setGone(R.id.cb_document, isSelected)
        (helper!!.getView<View>(R.id.cb_document) as CheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
            item?.isCheckSelected = (helper.getView<View>(R.id.cb_document) as CheckBox).isChecked

            docSelectListener?.onDocumentSelected(helper?.layoutPosition ?: 0)
        }

        (helper?.getView<View>(R.id.cb_document) as CheckBox).isChecked = item?.isCheckSelected!!

        helper?.itemView?.setOnClickListener {
            AManager.getInstance().startHtmlActivity(mContext, item?.url, item?.materialsName,
                    item.isShare == 1)
        }

    }
}
