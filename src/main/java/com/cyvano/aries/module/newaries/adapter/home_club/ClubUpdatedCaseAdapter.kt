/*
 * Binds each ClubCaseDataBean to an item_club_updated_case row, loading the cover image through
 * ViewUtils.intoListIv and showing the title and subtitle text.
 */
package com.cyvano.aries.module.newaries.adapter.home_club

import com.aries.common.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R
import com.cyvano.aries.module.newaries.databean.ClubCaseDataBean

class ClubUpdatedCaseAdapter : BaseQuickAdapter<ClubCaseDataBean, BaseViewHolder>(R.layout.item_club_updated_case) {


    /**
     * A null item is not skipped: null values go straight to the image loader and text setters.
     */
    override fun convert(helper: BaseViewHolder?, item: ClubCaseDataBean?) {
        ViewUtils.intoListIv(item?.img, helper?.getView(R.id.iv_cover))
        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_intro, item?.subTitle)

    }


}
