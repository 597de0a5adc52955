/*
 * Binds each RecommendCoachStudent into an item_nice_student_list row. The blurred image from
 * getBlurImg goes into the avatar through ViewUtils.intoUserIv, and name and title fill two text
 * views. Tapping the avatar opens that student's user home page through AManager, using the item's
 * uid.
 */
package com.cyvano.aries.module.fragment.main.newdiscovery.adapter

import android.view.View
import android.widget.ImageView
import com.aries.common.bean.recommd.RecommendCoachStudentList
import com.aries.common.manager.AManager
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

/**
 * @explain：什么人共生界面适配器
 */
class SymbiosisStudentsListAdapter :
        BaseQuickAdapter<RecommendCoachStudentList.RecommendCoachStudent, BaseViewHolder>(R.layout.item_nice_student_list) {
    override fun convert(helper: BaseViewHolder?, item: RecommendCoachStudentList.RecommendCoachStudent?) {

        ViewUtils.intoUserIv(item?.getBlurImg(), helper?.getView<ImageView>(R.id.iv_avatar))
        helper?.setText(R.id.name, item?.name)
        helper?.setText(R.id.tv_introduce, item?.title)
        helper?.getView<ImageView>(R.id.iv_avatar)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Rebinding a recycled row replaces the avatar's listener, so a tap always uses
                // the uid of the item bound last.
                AManager.getInstance().startUserHomePage(this@SymbiosisStudentsListAdapter.mContext, item?.uid)
            }
        })
    }
}
