/*
 * Binds each EduHomeStarworkData into a row showing its title and work count; tapping the row
 * opens the item's star-level report URL in an HTML activity under the item's title.
 */
package com.cyvano.aries.edupage.adapter

import android.view.View
import com.aries.common.manager.AManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.necer.R
import com.cyvano.aries.edupage.beans.EduHomeStarworkData

class EduHomeStarworkAdapter(layoutId: Int) : BaseQuickAdapter<EduHomeStarworkData, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder?, item: EduHomeStarworkData?) {

        helper?.setText(R.id.tv_title, item?.title)
        // Calling toString on a nullable value yields the text "null" when the item or its count
        // is null.
        helper?.setText(com.cyvano.aries.R.id.tv_toatal_count, item?.startLevelWorkNum.toString())
        helper?.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
            AManager.getInstance().startHtmlActivity(mContext, item?.starLevelReportH5Url, item?.title, true)
            }
        })
    }
}
