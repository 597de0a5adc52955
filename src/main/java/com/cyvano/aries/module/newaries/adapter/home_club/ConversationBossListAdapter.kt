/*
 * Fills each item_conversation_boss_list row from an EntrepreneurActivityBean. Guest avatar and
 * cover images load through ViewUtils, the open date is shown with icons in an
 * ImagesTitleTextview, and the guest details and counters are set as text.
 */
package com.cyvano.aries.module.newaries.adapter.home_club

import com.aries.common.util.DateUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.module.newaries.utils.ImagesTitleTextview

class ConversationBossListAdapter : BaseQuickAdapter<HomeCourseDataBean.EntrepreneurActivityBean, BaseViewHolder>(R.layout.item_conversation_boss_list) {


    override fun convert(helper: BaseViewHolder?, item: HomeCourseDataBean.EntrepreneurActivityBean?) {

        ViewUtils.intoUserIv(item?.guestImg, helper?.getView(R.id.icv_head_videolist))
        ViewUtils.intoListIvHorizontal(item?.img, helper?.getView(R.id.civ_video_conver_boss))

        // openTime is force-unwrapped, so a null item or a null openTime throws here. The date is
        // formatted with the pattern yyyy/MM/dd before showIcons places it next to the item's
        // icons.
        helper?.getView<ImagesTitleTextview>(R.id.tv_open_time)?.showIcons(item?.icons, DateUtils.date2String(
                item?.openTime!!, "yyyy/MM/dd"))
        helper?.setText(R.id.tv_name, item?.guestName)
        helper?.setText(R.id.tv_compony, item?.guestTitle)
        helper?.setText(R.id.tv_intro, item?.guestDesc)
        // Like and view counts go through toString(), which gives the text "null" for a null item.
        // timesComment is passed to setText unchanged.
        helper?.setText(R.id.tv_like_count, item?.timesLike.toString())
        helper?.setText(R.id.tv_comment_count, item?.timesComment)
        helper?.setText(R.id.tv_view_count, item?.timesRead.toString())

    }

}
