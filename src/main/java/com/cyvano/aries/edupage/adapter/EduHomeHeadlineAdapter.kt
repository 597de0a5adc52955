/*
 * Renders headline rows whose title may start with a red-dot image marking an unread item, and
 * whose time label moves onto the cover image when there is one. Tapping a row that still has its
 * dot reports the view to the server through updateViewStatus, clears the flag on the item and
 * rebinds that row. It then opens the headline's h5Link in the HTML activity. The server reply is
 * not used, so the dot stays cleared locally whether or not the request succeeds.
 */
package com.cyvano.aries.edupage.adapter

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.aries.common.bean.meetcircle.OrganizeHeadline
import com.aries.common.config.IPHost
import com.aries.common.manager.AManager
import com.aries.common.manager.UserManager
import com.aries.common.util.DensityUtil
import com.aries.common.util.ImageUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.common.api.CommonCommentApi
import com.cyvano.aries.module.newaries.utils.SpanKit
import com.cyvano.aries.service.Host
import com.lantalio.net.netr.AbleClient
import com.lantalio.net.netr.bean.BaseEntity
import com.lantalio.net.netr.subsciber.PureJsonSubscriber

/**
 * 首页IPO新闻列表Adapter
 */
class EduHomeHeadlineAdapter : BaseQuickAdapter<OrganizeHeadline.OrganizeHeadlineInfo, BaseViewHolder>(R.layout.item_eduhome_headline) {
    override fun convert(helper: BaseViewHolder?, item: OrganizeHeadline.OrganizeHeadlineInfo?) {
        helper?.getView<TextView>(R.id.tv_time_cover)?.setText(item?.bottomStr)
        helper?.getView<TextView>(R.id.tv_time)?.setText(item?.bottomStr)

        // Both item and hasRedDot must be non-null, or the !! throws; after this check item is
        // treated as non-null for the rest of the method.
        if (item?.hasRedDot!!) {
            var spanKit = SpanKit()

            var b = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_red_point)
            // The red-dot bitmap is scaled using 18dp converted to pixels, so its size follows the
            // screen density.
            var bitmap = ImageUtils.resizeBitmap(b, 0, DensityUtil.dip2px(18f), false);
            // 2: image vertically centered on the text line
            spanKit.appendImage(bitmap, 2)
                    .append(item.title!!)

            helper?.getView<TextView>(R.id.tv_headline_title)?.setText(spanKit.create())

        } else {
            helper?.getView<TextView>(R.id.tv_headline_title)?.setText(item.title)
        }

        // With no cover image, the cover and its overlaid time are hidden and the plain time label
        // is shown. With an image the reverse holds, because setGone(id, true) makes a view
        // visible.
        if (TextUtils.isEmpty(item?.image)) {
            helper?.setGone(R.id.iv_headline_cover, false)
            helper?.setGone(R.id.tv_time_cover, false)
            helper?.setGone(R.id.tv_time, true)

        } else {
            ViewUtils.intoIv(item?.image, helper?.getView(R.id.iv_headline_cover))
            helper?.setGone(R.id.iv_headline_cover, true)
            helper?.setGone(R.id.tv_time_cover, true)
            helper?.setGone(R.id.tv_time, false)
        }

        helper?.itemView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (item.hasRedDot) {
                    updateViewStatus(item.id)
                }
                // Clearing the flag before notifyItemChanged makes the rebind draw the plain
                // title, and a second tap no longer reports the view.
                item.hasRedDot = false
                notifyItemChanged(helper?.layoutPosition!!)
                AManager.getInstance().startHtmlActivity(mContext, item?.h5Link, item?.title, true)
            }
        });
    }

    /**
     * 更新前端点击状态
     */
    private fun updateViewStatus(newsId: Int) {
        var api = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CommonCommentApi::class.java)
        var userId = UserManager.getInstance().uid
        var call = api.viewBusiness(userId, "27", newsId.toString())
        AbleClient.execute(call, object : PureJsonSubscriber<BaseEntity<Any>>() {
            override fun onError(emsg: String?) {
            }

            override fun onSuccess(entity: BaseEntity<Any>?) {
                if (entity != null && entity.rt != null) {
                    if ("SUCCESS" == entity.status) {

                    }
                }
            }
        })
    }
}
