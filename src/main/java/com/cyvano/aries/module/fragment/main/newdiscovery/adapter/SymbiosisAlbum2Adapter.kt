/*
 * Shows album photos as thumbnails. A tap opens a full-screen pager at the tapped photo and passes
 * along a bitmap of the tapped cell, taken through ClickUtil.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import com.aries.common.bean.recommd.SymbioticAlbumList
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity
import com.cyvano.aries.utils.ClickUtil

class SymbiosisAlbum2Adapter : BaseQuickAdapter<SymbioticAlbumList.SymbioticAlbumBean, BaseViewHolder>(R.layout.item_symbiosis_album) {
    override fun convert(helper: BaseViewHolder?, item: SymbioticAlbumList.SymbioticAlbumBean?) {
        ViewUtils.intoListIv(item?.url, helper?.getView(R.id.img))
        helper?.itemView?.setOnClickListener {
            // The URL list is rebuilt from mData on every tap, in adapter order. That way the
            // pager gets the current data, and adapterPosition picks out the tapped photo within
            // it.
            val data = arrayListOf<String>()
            for (bean in mData) {
                data.add(bean.url)
            }
            val recyclerViewBitmap =
                ClickUtil.getRecyclerViewBitmap(helper?.adapterPosition!!, recyclerView)
            ClassPhotoImageActivity.startImagePagerActivity(
                mContext,
                data,
                helper?.adapterPosition!!, true, recyclerViewBitmap
            )
        }
    }
}
