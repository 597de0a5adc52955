/*
 * Fills the same item_nice_student row as SymbiosisNiceStudentsAdapter, with the getBlurImg image,
 * name and title, but sets no click listener.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import com.aries.common.bean.recommd.RecommendCoachStudentList
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

class SymbiosisStudentsAdapter : BaseQuickAdapter<RecommendCoachStudentList.RecommendCoachStudent, BaseViewHolder>(R.layout.item_nice_student) {
    override fun convert(helper: BaseViewHolder?, item: RecommendCoachStudentList.RecommendCoachStudent?) {
        // Null item fields pass null straight through to the image loader and to setText.
        ViewUtils.intoUserIv(item?.getBlurImg(), helper?.getView(R.id.iv_avatar))
        helper?.setText(R.id.name, item?.name)
        helper?.setText(R.id.tv_introduce, item?.title)
    }
}
