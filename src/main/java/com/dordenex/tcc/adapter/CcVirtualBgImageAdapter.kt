/*
 * Binds virtual background thumbnails. Strings that start with "http" are loaded through
 * ViewUtils.intoIv, and any other string is read as a local file path.
 */
package com.dordenex.tcc.adapter

import android.net.Uri
import android.widget.ImageView
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordenex.tcc.R
import java.io.File

class CcVirtualBgImageAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cc_virtual_image) {

    /**
     * Position of the selected item, or -1 when nothing is selected.
     */
    var hitIndex = -1

    override fun convert(helper: BaseViewHolder?, item: String?) {
        val iv: ImageView? = helper?.getView(R.id.image)
        if (item != null && item.startsWith("http")) {
            ViewUtils.intoIv(item, iv)
        } else {
            iv?.setImageURI(Uri.fromFile(File(item)))
        }
    }

    /**
     * Return false if the item is already selected
     */
    fun hitItem(pos: Int): Boolean {
        if (hitIndex == pos) return false
        hitIndex = pos
        // Every item is rebound whenever the selection changes.
        notifyDataSetChanged()
        return true
    }

}
