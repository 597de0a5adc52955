/*
 * Fills each book row with its name, study end date and cover image. This adapter sets no click
 * handling of its own.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.SchoolbagBookBean

class SchoolbagBookAdapter: BaseQuickAdapter<SchoolbagBookBean, BaseViewHolder> (R.layout.item_book_schoolbag){
    override fun convert(helper: BaseViewHolder?, item: SchoolbagBookBean?) {

        helper?.setText(R.id.tv_bookname, item?.bookName)
        helper?.setText(R.id.tv_end_day, item?.studyEndTimeStr)
        // The cover loads through intoListIv, not the intoIv call the course rows use.
        ViewUtils.intoListIv(item?.bookCover, helper?.getView(R.id.iv_cover))
    }

}
