/*
 * Binds one audio entry in the club listen list, with its icon-prefixed title and formatted
 * publish time. The entry whose id equals currentId is drawn in orange with the playing icon.
 * Extra padding is added when the constructor flag is set.
 */
package com.cyvano.aries.module.newaries.adapter.home_club

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.aries.common.util.DateUtils
import com.aries.common.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.utils.ImagesTitleTextview

/**
 * desc   : 兴趣社团-社团听-列表
 */
class ClubListenAdapter(var hasLeftRightMargin: Boolean) : BaseQuickAdapter<HomeCourseDataBean.ClubListenList.ClubListenInfo, BaseViewHolder>(R.layout.item_club_listen) {

    /**
     * Id of the entry drawn as playing. At -1, no entry is highlighted unless one has that id.
     * convert reads this value at bind time, so a change shows only on rows bound afterwards.
     */
    var currentId: Int = -1

    override fun convert(helper: BaseViewHolder?, item: HomeCourseDataBean.ClubListenList.ClubListenInfo?) {
        if (hasLeftRightMargin) {
            helper?.itemView?.setPadding(ScreenUtils.dip2px(mContext, 12f), ScreenUtils.dip2px(mContext, 10f), ScreenUtils.dip2px(mContext, 12f), ScreenUtils.dip2px(mContext, 10f))
        }

        val tvTitle = helper?.getView<ImagesTitleTextview>(R.id.tv_title)
        val tvTime = helper?.getView<TextView>(R.id.tv_time)
        val ivPlay = helper?.getView<ImageView>(R.id.iv_play)

        tvTitle?.showIcons(item?.icons, item?.title ?: "")
        // The time is left empty if the item or its publishTime is null.
        tvTime?.text = item?.publishTime?.let { DateUtils.getFormatTimeByYearOrDay(it) } ?: ""

        // Both branches set the colors and the icon, so a recycled row that was highlighted goes
        // back to grey.
        if (item != null && currentId == item.id) {
            tvTitle?.setTextColor(Color.parseColor("#FFA421"))
            tvTime?.setTextColor(Color.parseColor("#FFA421"))
            helper?.getView<ImageView>(R.id.iv_listen_title)?.setImageResource(R.mipmap.icon_listen_list_playing)
        } else {
            tvTitle?.setTextColor(Color.parseColor("#666666"))
            tvTime?.setTextColor(Color.parseColor("#666666"))
            helper?.getView<ImageView>(R.id.iv_listen_title)?.setImageResource(R.mipmap.icon_listen_list)
        }
    }
}
