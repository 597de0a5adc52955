/*
 * Binds one CCVideoInfo.CCVideoBean per row: it loads the cover image and shows the video name in
 * fixed dark grey with a formatted time below it. The share view is always hidden, and no click
 * listeners are registered here.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.aries.common.util.DateUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.dordenex.zscloudclass.bean.CCVideoInfo

/**
 * @Description:教室目录 视屏相关
 */
class ClassroomOnlineVideoAdapter: BaseQuickAdapter<CCVideoInfo.CCVideoBean, BaseViewHolder>(R.layout.item_classroom_online_process_video) {
    override fun convert(helper: BaseViewHolder?, item: CCVideoInfo.CCVideoBean?) {
        val textViewDate = helper?.getView<TextView>(R.id.tv_time)
        val textViewTitle = helper?.getView<TextView>(R.id.tv_title)
        val textViewShare = helper?.getView<View>(R.id.tv_share)
        // INVISIBLE keeps the share view's space in the layout, so the row keeps the same size as
        // layouts that show it.
        textViewShare?.visibility = View.INVISIBLE

        textViewTitle?.setTextColor(Color.parseColor("#333333"))
        val imageViewVideo = helper?.getView<ImageView>(R.id.video)
        ViewUtils.intoListIvHorizontal(item?.videoCover,imageViewVideo)
        // A missing time falls back to the current clock, so a video without a timestamp is shown
        // with the moment it was bound.
        textViewDate?.text = DateUtils.getFormatTimeByYearOrDay2(item?.time?:System.currentTimeMillis())
        textViewTitle?.text = item?.videoName

    }
}
