/*
 * Fills each row of a video list from a WonderVideoBean: cover image, title with icons,
 * introduction, a watch count formatted by generateTenThousandCount and a duration text.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import android.text.TextUtils
import com.aries.common.util.DateUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.utils.ImagesTitleTextview
import com.cyvano.aries.utils.DataUtil
import tv.danmaku.ijk.media.example.bean.WonderVideoBean

class BossSpeakFullWidthVideoAdapter : BaseQuickAdapter<WonderVideoBean, BaseViewHolder>(R.layout.item_daily_course_type_list) {
    override fun convert(helper: BaseViewHolder?, item: WonderVideoBean?) {
        ViewUtils.intoListIv(item?.videoCover, helper?.getView(R.id.iv_logo))
        helper?.getView<ImagesTitleTextview>(R.id.tv_title)?.showIconsVideo(item?.icons, "${item?.videotitle}")
        helper?.setText(R.id.tv_desc, item?.introduce)
        helper?.setText(R.id.play_count, DataUtil.generateTenThousandCount(item?.watchNum!!))
        // videoDuration is parsed as a number only when non-empty. Otherwise the time text is
        // cleared.
        if (!TextUtils.isEmpty(item?.videoDuration)) {
            // The duration string is read as a whole number with toLong before time2mmss formats
            // it.
            helper?.setText(R.id.time, DateUtils.time2mmss(item?.videoDuration!!.toLong()))
        } else {
            helper?.setText(R.id.time, "")
        }
    }
}
