/*
 * Binds live stream rows that show only a cover image, loaded into iv_cover through the horizontal
 * list image helper; no text or click handling is set here.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import com.aries.common.bean.live.LiveBean
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

/**
 * describe:直播列表
 *
 */
class LiveListAdapter : BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_liveing) {
    override fun convert(helper: BaseViewHolder?, item: LiveBean?) {
        ViewUtils.intoListIvHorizontal(item?.cover, helper?.getView(R.id.iv_cover))
    }
}
