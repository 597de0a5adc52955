/*
 * Shows album thumbnails. A tap opens ClassPhotoImageActivity over the url of every item, starting
 * at the tapped position and passing a bitmap of the tapped cell.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import com.aries.common.bean.AlbumeBean
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.activity.ClassPhotoImageActivity
import com.cyvano.aries.utils.ClickUtil

class SymbiosisAlbumAdapter : BaseQuickAdapter<AlbumeBean.AlbumeBeanItem, BaseViewHolder>(R.layout.item_symbiosis_album) {
    override fun convert(helper: BaseViewHolder?, item: AlbumeBean.AlbumeBeanItem?) {
        // Every "_s3" in the thumbnail URL becomes "_s2" before loading, for example "p_s3.jpg"
        // becomes "p_s2.jpg", and a null thumbnail passes null on. The pager below uses url, not
        // thumbnail.
        ViewUtils.intoListIv(item?.thumbnail?.replace("_s3","_s2"), helper?.getView(R.id.img))
        helper?.itemView?.setOnClickListener {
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
