/*
 * Fills item_symbiosis_video rows from WonderVideoBean data. The cover loads through
 * ViewUtils.intoListIv, and the title with its icons goes to an ImagesTitleTextview found by a
 * necer R id. The watch count is formatted by DataUtil.generateTenThousandCount, and the duration
 * goes through DateUtils.time2mmss. Tapping anywhere on the row starts
 * SymbioticVideoCourseActivity with the item's wonderVideoId.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import android.view.View
import android.widget.ImageView
import com.aries.common.util.DateUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.necer.R as NecerR
import com.cyvano.aries.R
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity
import com.cyvano.aries.module.newaries.utils.ImagesTitleTextview
import com.cyvano.aries.utils.DataUtil
import tv.danmaku.ijk.media.example.bean.WonderVideoBean

/**
 * @explain：视频
 */
class SymbiosisVideoAdapter : BaseQuickAdapter<WonderVideoBean, BaseViewHolder>(R.layout.item_symbiosis_video) {
    override fun convert(helper: BaseViewHolder?, item: WonderVideoBean?) {
        ViewUtils.intoListIv(item?.videoCover, helper?.getView<ImageView>(R.id.iv_cover))
        // A null videotitle becomes the text "null" through toString rather than throwing.
        helper?.getView<ImagesTitleTextview>(NecerR.id.tv_title)?.showIconsVideo(item?.icons, item?.videotitle.toString())
        helper?.setText(R.id.play_count, item?.watchNum.toString())
        // Both item and watchNum must be non-null here, because !! throws NullPointerException
        // otherwise.
        helper?.setText(R.id.play_count, DataUtil.generateTenThousandCount(item?.watchNum!!))
        // Duration is set only when the string is non-empty, and it must then parse as a Long or
        // toLong() throws. An empty duration clears the time.
        if (!item?.videoDuration.isNullOrEmpty() && helper != null) {
            helper.setText(R.id.time, DateUtils.time2mmss(item?.videoDuration!!.toLong()))
        } else {
            helper?.setText(R.id.time, "")
        }
        // The whole itemView takes the click, and each bind replaces the previous listener on a
        // recycled row.
        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                SymbioticVideoCourseActivity.startAction(this@SymbiosisVideoAdapter.mContext, item?.wonderVideoId)
            }
        })

    }
}
