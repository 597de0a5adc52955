/*
 * Shows one image per classroom document in a grid, loaded from the item's url. When isSelected is
 * true, each cell also shows a checkbox. The checkbox mirrors item.isCheckSelected, and checking
 * it writes the new state back to the item and reports the row's layout position to
 * docSelectListener.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.view.View
import android.widget.CheckBox

import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.classroomcenter.api.ClassroomDocumentSelectListener
import com.cyvano.aries.module.classroomcenter.bean.ClassroomDocumentDataBean

/**
 * 课堂文档适配器；
 */
// isSelected 为 true 时显示选择框
class ClassroomDocAlbumAdapter(var isSelected: Boolean) :
        BaseQuickAdapter<ClassroomDocumentDataBean, BaseViewHolder>(R.layout.item_waterfall_album_grid) {
    var docSelectListener: ClassroomDocumentSelectListener? = null

    override fun convert(helper: BaseViewHolder?, item: ClassroomDocumentDataBean?) {
        ViewUtils.intoListIvHorizontal(item!!.url, helper?.getView(R.id.img))
        helper?.setGone(R.id.cb_document, isSelected)
        (helper!!.getView<View>(R.id.cb_document) as CheckBox).setOnCheckedChangeListener { buttonView, isChecked ->
            item?.isCheckSelected = (helper!!.getView<View>(R.id.cb_document) as CheckBox).isChecked
            docSelectListener?.onDocumentSelected(helper?.layoutPosition ?: 0)
        }
        (helper.getView<View>(R.id.cb_document) as CheckBox).isChecked = item.isCheckSelected
    }
}
