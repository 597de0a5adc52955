/*
 * Binds each video album entry to a grid cell by loading its poster URL into the cell's image
 * view, with "_s2" inserted before a .png or .jpg extension.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.widget.ImageView

import com.aries.chat.model.PicsAndVideosAlbumBean
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

class WaterfallAlbumVideoAdapter : BaseQuickAdapter<PicsAndVideosAlbumBean, BaseViewHolder>(R.layout.item_waterfall_album_video) {
    override fun convert(helper: BaseViewHolder?, item: PicsAndVideosAlbumBean?) {
        item!!
        var poster = item.poster
        // Only one branch runs, and .png is tested first. For example, "a/b.png" becomes
        // "a/b_s2.png", while a ".jpeg" or any other extension is loaded unchanged.
        if (poster.contains(".png")) {
            poster = poster.replace(".png", "_s2.png")
        } else if (poster.contains(".jpg")) {
            poster = poster.replace(".jpg", "_s2.jpg")
        }
        ViewUtils.intoListIvHorizontal(poster, helper?.getView<ImageView>(R.id.img))
    }
}
