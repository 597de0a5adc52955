/*
 * Handles the today-knowledge reply for the click listener that sent it, reaching the fragment
 * through that listener. A SUCCESS reply with records saves nextId as the fragment's
 * knowledgeIndex, so the next click resumes from there. It then hands the records to
 * initTodayKnowleage. Any other reply is ignored.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub

import com.aries.common.service.OnResultListener
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean
import com.lantalio.net.netr.bean.BaseEntity

/** Result listener for [com.cyvano.aries.module.newaries.api.HomeClubPresenter.getTodayKnowledgement]. */
internal class KnowledgeResultListener(
    private val clickListener: KnowledgeClickListener
) : OnResultListener<HomeCourseDataBean.TodayKnowledgementListData> {
    override fun onResult(entity: BaseEntity<HomeCourseDataBean.TodayKnowledgementListData>?) {
        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
            if (entity.rt.records != null) {
                // The index is stored before the records are shown, so it advances even if
                // displaying them fails.
                clickListener.fragment.knowledgeIndex = entity.rt.nextId
                clickListener.fragment.initTodayKnowleage(entity.rt.records)
            }
        }
    }
}
