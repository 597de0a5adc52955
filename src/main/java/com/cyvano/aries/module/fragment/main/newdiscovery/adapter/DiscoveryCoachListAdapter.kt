/*
 * Declares a quick adapter for the discovery coach list, over untyped items, using the
 * item_discovery_coach layout.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

/**
 * describe:发现-教练列表
 *
 */
class DiscoveryCoachListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_discovery_coach) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        TODO("not implemented")
    }
}
