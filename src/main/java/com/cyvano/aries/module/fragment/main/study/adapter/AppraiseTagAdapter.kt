/*
 * Binds tag strings into a list. When selectable is true, tapping a tag toggles its position in
 * setType and its selected look. getSelectTags later turns those positions back into a
 * comma-joined string of tag texts, so the positions must still index the current data.
 */
package com.cyvano.aries.module.fragment.main.study.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

class AppraiseTagAdapter(val selectable: Boolean) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_appraise_tag) {
    // Adapter positions of the selected tags, in selection order
    val setType: MutableSet<Int> = mutableSetOf()
    override fun convert(helper: BaseViewHolder?, item: String?) {
        val tagView = helper?.getView<TextView>(R.id.tv_tag)
        tagView?.text = item
        if (selectable) {
            // Rows are recycled, so each view's selected state is rebuilt from setType instead of
            // being kept from its previous row.
            tagView?.isSelected = helper != null && setType.contains(helper.adapterPosition)
            tagView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (setType.contains(helper!!.adapterPosition)) {
                        setType.remove(helper.adapterPosition)
                        tagView.isSelected = false
                    } else {
                        setType.add(helper.adapterPosition)
                        tagView.isSelected = true
                    }
                }
            })
        } else {
            // In read-only mode every tag is shown highlighted and no click listener is attached.
            tagView?.isSelected = true
        }
    }

    fun getSelectTags(): String {
        val builder = StringBuilder()
        for (i in setType) {
            builder.append(data[i]).append(",")
        }
        // The last comma is dropped. For positions {2, 0} over data a, b, c, the result is "c,a".
        return builder.deleteCharAt(builder.length - 1).toString()
    }
}
