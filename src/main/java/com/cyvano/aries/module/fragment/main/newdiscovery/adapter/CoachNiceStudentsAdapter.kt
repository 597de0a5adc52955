/*
 * Shows a coach's standout students, each row with a blurred avatar image, name and title; tapping
 * a row opens that student's home page through AManager using the item's uid.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import com.aries.common.bean.recommd.RecommendCoachStudentList
import com.aries.common.manager.AManager
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

/**
 * describe:教练优秀学员
 *
 */
class CoachNiceStudentsAdapter : BaseQuickAdapter<RecommendCoachStudentList.RecommendCoachStudent, BaseViewHolder>(R.layout.item_coach_nice_student) {
    override fun convert(helper: BaseViewHolder?, item: RecommendCoachStudentList.RecommendCoachStudent?) {
        ViewUtils.intoUserIv(item?.getBlurImg(), helper?.getView(R.id.iv_avatar))
        helper?.setText(R.id.name, item?.name)
        helper?.setText(R.id.tv_introduce, item?.title)


        // The click listener is reattached on each bind, so a recycled row always opens the page
        // of the item it currently shows.
        helper?.itemView?.setOnClickListener {
            AManager.getInstance().startUserHomePage(mContext, item?.uid)
        }
    }
}
