/*
 * Binds each banner entry to an activity list row, filling in the title, subtitle, a formatted
 * show time and a horizontally scaled list image. Tapping the row hands the whole banner to
 * BannerClickUtils, which decides where to navigate.
 */
package com.cyvano.aries.edupage.adapter

import android.view.View

import com.aries.common.bean.BannerBean
import com.aries.common.util.DateUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.study.util.BannerClickUtils

import java.util.Date

/**
 * 全部活动列表Adapter
 */
class EduHomeActivityAdapter : BaseQuickAdapter<BannerBean.Banner, BaseViewHolder>(R.layout.item_eduhome_activity) {

    override fun convert(helper: BaseViewHolder?, item: BannerBean.Banner?) {
        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_subtitle, item?.subhead)
        // When showTime is null, the row shows the current time instead of an empty label.
        helper?.setText(R.id.tv_time, DateUtils.getTime6(Date(item?.showTime?.toLong() ?: System.currentTimeMillis())))
        ViewUtils.intoListIvHorizontal(item?.img, helper?.getView(R.id.iv_pic))
        helper?.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                BannerClickUtils.startBannerActivity(mContext, item)
            }
        })
    }
}
