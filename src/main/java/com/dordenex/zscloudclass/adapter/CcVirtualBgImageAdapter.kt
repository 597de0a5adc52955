/*
 * Shows virtual background thumbnails, loaded from a URL or a local file path, and marks the one
 * at hitIndex as selected.
 */
package com.dordenex.zscloudclass.adapter

import android.net.Uri
import android.widget.ImageView

import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dordenex.zscloudclass.R

import java.io.File

class CcVirtualBgImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cc_virtual_image) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        val iv = helper?.getView<ImageView>(R.id.image)
        // Any string starting with "http", including https, is loaded by ViewUtils; everything
        // else is treated as a file path.
        if (item?.startsWith("http") == true) {
            ViewUtils.intoIv(item, iv)
        } else {
            iv?.setImageURI(Uri.fromFile(File(item)))
        }
        iv?.isSelected = helper?.layoutPosition == hitIndex
    }

    var hitIndex = -1
    /**
     * Returns false and skips the rebind when pos is already selected; otherwise every row is
     * rebound so only one stays selected.
     */
    fun hitItem(pos: Int): Boolean {
        if (hitIndex == pos) return false
        hitIndex = pos
        notifyDataSetChanged()
        return true
    }

}
