/*
 * Binds a student's getBlurImg image, name and title into an item_nice_student row. Tapping the
 * row opens that student's home page through AManager.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import com.aries.common.bean.recommd.RecommendCoachStudentList
import com.aries.common.manager.AManager
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

class SymbiosisNiceStudentsAdapter : BaseQuickAdapter<RecommendCoachStudentList.RecommendCoachStudent, BaseViewHolder>(R.layout.item_nice_student) {
    override fun convert(helper: BaseViewHolder?, item: RecommendCoachStudentList.RecommendCoachStudent?) {
        ViewUtils.intoUserIv(item?.getBlurImg(), helper?.getView(R.id.iv_avatar))
        helper?.setText(R.id.name, item?.name)
        helper?.setText(R.id.tv_introduce, item?.title)
        helper?.itemView?.setOnClickListener {
            // The uid is read from the bound item at tap time. A null item passes a null uid to
            // startUserHomePage.
            AManager.getInstance()
                .startUserHomePage(mContext, item?.uid)
        }
    }
}
