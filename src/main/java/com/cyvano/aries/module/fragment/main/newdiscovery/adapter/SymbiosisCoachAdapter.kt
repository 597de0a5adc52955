/*
 * Binds each coach entry's imgHome into the cover view and its title into the title view.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import com.aries.common.bean.recommd.RecommendCoachBean
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

class SymbiosisCoachAdapter : BaseQuickAdapter<RecommendCoachBean.RecommendCoachInfo, BaseViewHolder>(R.layout.item_symbiosis_coach) {
    /**
     * No click listener is set here, so any tap handling is left to whoever owns this adapter.
     */
    override fun convert(helper: BaseViewHolder?, item: RecommendCoachBean.RecommendCoachInfo?) {
        ViewUtils.intoListIv(item?.imgHome, helper?.getView(R.id.iv_cover))
        helper?.setText(R.id.tv_title, item?.title)
    }
}
