/*
 * Shows up to nine image entries in a grid. Each entry has a delete button whose clicks go to the
 * adapter's item-child click listener, except the entry marked as the add placeholder.
 */
package com.cyvano.aries.module.fragment.main.study.adapter

import android.view.View
import android.widget.ImageView
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.view.BitmapEqualWHImageView

class TextVoiceAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_meet_edit_image_item) {
    override fun getItemCount(): Int {
        // Entries after the ninth stay in data but are never bound or shown.
        return if (super.getItemCount() > 9) 9 else super.getItemCount()
    }


    override fun convert(helper: BaseViewHolder, item: String?) {
        val imageView = helper.getView<BitmapEqualWHImageView>(R.id.sdv)
        val imgDel = helper.getView<ImageView>(R.id.iv_detete)
        // The "plus" placeholder item has no delete button
        if (item?.startsWith(mContext.getString(R.string.glide_plus_icon_string))!!) {
            imgDel.visibility = View.GONE
        } else {
            imgDel.visibility = View.VISIBLE
        }
        // Both placeholder and real entries are loaded into the view through ViewUtils.intoListIv.
        ViewUtils.intoListIv(item, imageView)
        helper.addOnClickListener(R.id.iv_detete)
    }
}
