/*
 * Binds upcoming live rows: the start time, the cover and a booking button whose label and
 * background follow applyStatus. The button's clicks are registered with addOnClickListener, so
 * the host's child-click listener handles booking, not this adapter.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import android.widget.TextView
import com.aries.common.bean.live.LiveBean
import com.aries.common.util.DateUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import java.util.Date

/**
 * describe:直播列表
 *
 */
class LiveListNoticeAdapter : BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_live_notice) {
    override fun convert(helper: BaseViewHolder?, item: LiveBean?) {
        helper?.addOnClickListener(R.id.tv_notice)
        helper?.setText(R.id.tv_time, DateUtils.generateDayTimeNoPrefix(if (item != null) Date(item.time!!) else null))
        ViewUtils.intoListIvHorizontal(item?.cover, helper?.getView(R.id.iv_cover))
        val tvNotice = helper?.getView<TextView>(R.id.tv_notice)
        // Only applyStatus 0 counts as not yet booked; any other value, and a null item, shows the
        // booked state.
        if (item != null && item.applyStatus == 0) {
            tvNotice?.text = "立即预约"
            tvNotice?.setBackgroundResource(R.drawable.bg_radius16_a69a62)
        } else {
            tvNotice?.text = "已预约"
            tvNotice?.setBackgroundResource(R.drawable.shape_ffa421_16)
        }
    }
}
