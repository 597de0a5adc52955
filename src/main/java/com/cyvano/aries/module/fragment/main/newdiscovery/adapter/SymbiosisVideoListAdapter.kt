/*
 * Binds WonderVideoBean items into item_symbiosis_video_more rows with a cover, an icon title, a
 * formatted watch count and a duration. No click listener is set, so these rows start nothing when
 * tapped.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import com.aries.common.util.DateUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.necer.R as NecerR
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.utils.ImagesTitleTextview
import com.cyvano.aries.utils.DataUtil
import android.widget.ImageView
import tv.danmaku.ijk.media.example.bean.WonderVideoBean

/**
 * @explain：视频 更多
 */
class SymbiosisVideoListAdapter : BaseQuickAdapter<WonderVideoBean, BaseViewHolder>(R.layout.item_symbiosis_video_more) {
    override fun convert(helper: BaseViewHolder?, item: WonderVideoBean?) {
        ViewUtils.intoListIv(item?.videoCover, helper?.getView<ImageView>(R.id.iv_cover))
        // videotitle!! throws when the title is null, so every item shown here needs a title.
        helper?.getView<ImagesTitleTextview>(NecerR.id.tv_title)?.showIconsVideo(item?.icons, item?.videotitle!!)
        // watchNum must also be non-null, or !! throws before the duration is set.
        helper?.setText(R.id.play_count, DataUtil.generateTenThousandCount(item?.watchNum!!))
        // Empty durations clear the time. A non-empty value must parse as a Long.
        if (!item?.videoDuration.isNullOrEmpty() && helper != null) {
            helper.setText(R.id.time, DateUtils.time2mmss(item?.videoDuration!!.toLong()))
        } else {
            helper?.setText(R.id.time, "")
        }
    }
}
