/*
 * Binds each ClassroomAlbumTabListBean in the given list to an item_bottom_popwindow_text row and
 * shows only its title. A null holder skips the row.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import com.aries.chat.model.ClassroomAlbumTabListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

/**
 * 底部弹窗文字列表适配器
 */
class BottomPupwindowItemTextAdapter(albumTabListBeans: List<ClassroomAlbumTabListBean>) : BaseQuickAdapter<ClassroomAlbumTabListBean, BaseViewHolder>(R.layout.item_bottom_popwindow_text, albumTabListBeans) {
    override fun convert(helper: BaseViewHolder?, item: ClassroomAlbumTabListBean?) {
        helper?.setText(com.necer.R.id.tv_title, item?.title)
    }
}
