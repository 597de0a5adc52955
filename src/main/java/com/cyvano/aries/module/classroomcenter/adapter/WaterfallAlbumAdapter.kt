/*
 * Binds each album entry to a grid cell by loading its thumbnail URL, with "_s3." changed to
 * "_s2.", into the cell's image view.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.widget.ImageView

import com.aries.chat.model.PicsAndVideosAlbumBean
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

class WaterfallAlbumAdapter : BaseQuickAdapter<PicsAndVideosAlbumBean, BaseViewHolder>(R.layout.item_waterfall_album_grid) {
    override fun convert(helper: BaseViewHolder?, item: PicsAndVideosAlbumBean?) {
        // item!! throws if the adapter passes a null entry. Every "_s3." in the URL is replaced,
        // and a URL without one is loaded unchanged.
        val url: String = item!!.thumbnail.replace("_s3.", "_s2.")
        ViewUtils.intoListIvHorizontal(url, helper?.getView<ImageView>(R.id.img))
    }
}
