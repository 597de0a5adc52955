/*
 * Binds each organize survey row to its horizontal cover image, its title and its updateTime.
 * updateTime is read as milliseconds since the epoch, because it is passed to java.util.Date's
 * Long constructor before DateUtils.getTime4 formats it.
 */
package com.cyvano.aries.module.newaries.adapter.home_course

import com.aries.common.bean.meetcircle.OrganizeSurveyList
import com.aries.common.util.DateUtils
import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import java.util.Date

class HomeOrganizeSurveyListAdapter :
    BaseQuickAdapter<OrganizeSurveyList.OrganizeSurveyBean, BaseViewHolder>
        (R.layout.item_home_organize_survey_list) {

    override fun convert(helper: BaseViewHolder?, item: OrganizeSurveyList.OrganizeSurveyBean) {
        ViewUtils.intoListIvHorizontal(item.cover, helper?.getView(R.id.iv_cover))
        helper?.setText(R.id.tv_title, item.title)
        helper?.setText(R.id.tv_date,DateUtils.getTime4(Date(item.updateTime)))
    }
}
