/*
 * Binds a course card in the organize list. The card shows the cover, the target group, a
 * want-to-learn count, a purchase-status tag and a want-to-learn toggle. The toggle area ll_state
 * is registered as a child click, so taps on it are reported through the adapter's
 * item-child-click listener rather than the row click. The toggle's text, colours, background and
 * icon are redrawn from courseStatus.isWantstudy on every bind. Both branches of each visual
 * choice are set explicitly, so a recycled row never keeps the previous item's look.
 */
package com.cyvano.aries.module.newaries.adapter.home_course

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.cyvano.aries.utils.isNotNullOrEmpty
import com.cyvano.aries.utils.visible

class HomeOrganizeCourseListAdapter :
    BaseQuickAdapter<HomeCourseDataBean.WrapHomeCourseBean, BaseViewHolder>
        (R.layout.item_home_organize_course_list) {

    override fun convert(helper: BaseViewHolder?, item: HomeCourseDataBean.WrapHomeCourseBean) {
        ViewUtils.intoListIvHorizontal(item.baseCourseOpenDto.schoolbagImg, helper?.getView(R.id.iv_cover))
        // The textView32 label follows whether fitGroup has text, so an empty group hides its
        // label.
        helper?.getView<View>(R.id.textView32)?.visible(item.courseStatus.fitGroup.isNotNullOrEmpty())
        helper?.setText(R.id.tv_user, item.courseStatus.fitGroup)
        // The count is concatenated into the display text. For example, wantNum 12 gives "想学12人".
        helper?.setText(R.id.tv_count, "想学" + item.courseStatus.wantNum + "人")
        helper?.setText(R.id.tv_study_count, item.courseStatus.buyCourseStatus)
        // An empty backColor falls back to transparent, which clears any colour a recycled holder
        // carried.
        if (item.courseStatus.backColor.isNotNullOrEmpty()) {
            helper?.getView<TextView>(R.id.tv_study_count)?.setBackgroundColor(Color.parseColor(item.courseStatus.backColor))
        } else {
            helper?.getView<TextView>(R.id.tv_study_count)?.setBackgroundColor(Color.TRANSPARENT)
        }
        helper?.addOnClickListener(R.id.ll_state)

        val ll_state = helper?.getView<View>(R.id.ll_state)
        val iv_state = helper?.getView<ImageView>(R.id.iv_state)
        val tv_state = helper?.getView<TextView>(R.id.tv_state)
        // The two states differ in four things: text, text colour, container background and icon.
        // That is why each branch sets all four.
        if (item.courseStatus.isWantstudy){
            tv_state?.text="已想学"
            tv_state?.setTextColor(Color.parseColor("#333333"))
            ll_state?.setBackgroundResource(R.drawable.corner_f5f5f5_12_bg)
            iv_state?.setBackgroundResource(R.mipmap.organize_want)
        }else {
            tv_state?.text="想学"
            tv_state?.setTextColor(Color.parseColor("#FFFFFF"))
            ll_state?.setBackgroundResource(R.drawable.shape_ffa421_12)
            iv_state?.setBackgroundResource(R.mipmap.organize_buy)
        }
    }
}
