/*
 * Binds draft questionnaires by showing only the title. It registers the publish button as a child
 * click, which the host receives with the row position through the adapter's child click callback.
 */
package com.cyvano.aries.module.classroomcenter.adapter

import com.aries.chat.model.QuestionnareListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvano.aries.R

/**
 * @Description:教室目录（问卷） 草稿箱
 */
class ClassroomQuestionnareUnpublishAdapter : BaseQuickAdapter<QuestionnareListBean, BaseViewHolder>(R.layout.item_classroom_questionnare_unpublish){
    override fun convert(helper: BaseViewHolder?, item: QuestionnareListBean?) {
        helper?.setText(R.id.tv_title,item?.title)
        helper?.addOnClickListener(R.id.tv_publish)
    }
}
