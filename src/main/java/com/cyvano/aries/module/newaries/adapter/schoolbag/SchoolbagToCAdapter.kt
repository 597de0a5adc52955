/*
 * Fills each item_book_schoolbag row with the course name, its studyEndTimeStr text as given, and
 * the vertical cover image. This adapter sets no click listener, so tap handling must come from
 * whoever holds it.
 */
package com.cyvano.aries.module.newaries.adapter.schoolbag

import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList

/**
 * 书包2C课程（封面、课程名、有效期）
 */
class SchoolbagToCAdapter : BaseQuickAdapter<HomeSchoolbagCourseList.SchoolbagCourseBean, BaseViewHolder>(R.layout.item_book_schoolbag) {

    override fun convert(helper: BaseViewHolder?, item: HomeSchoolbagCourseList.SchoolbagCourseBean?) {
        helper?.setText(R.id.tv_bookname, item?.courseName)
        helper?.setText(R.id.tv_end_day, item?.studyEndTimeStr)
        ViewUtils.intoListIv(item?.verticalCourseImage, helper?.getView(R.id.iv_cover))
    }
}
