/*
 * When a course is picked in the switch popup, this marks it selected, stores its id on the
 * fragment and closes the popup. It then asks the company presenter for learning-ranking data for
 * that course. On success, the weekly study info in the response is tagged with the company and
 * course and handed to the fragment as section 10002. A "TOAST" status shows the server message,
 * and every other outcome is ignored. Nothing happens when the fragment has no popup.
 */
package com.cyvano.aries.edupage.fragment

import android.widget.Toast

import com.aries.common.bean.meetcircle.OrganizeLeaderBoard
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.SaasSwitchPopup
import com.lantalio.net.netr.bean.BaseEntity

internal class SwitchRankCourseListener(
    private val outer: InitViewListener,
) : SaasSwitchPopup.OnSaasListClickedListener {
    override fun onSaasSelect(position: Int, id: String?) {
        //周学习执行查询
        if (outer.fragment.saasSwitchPopup != null) {
            outer.fragment.saasSwitchPopup!!.setSelectItem(position)
            // courseId is stored before the request. The callback labels the response with the
            // value that was sent, not with a later selection.
            outer.fragment.courseId = id!!
            val requestCourseId = outer.fragment.courseId
            outer.fragment.saasSwitchPopup!!.dismiss()
            outer.fragment.mCompanyPresenter.learningRankingsConfig(
                UserManager.getInstance().uid, outer.fragment.saascompanyId,
                requestCourseId, "" + outer.fragment.getCourseNameById(requestCourseId)!!.courseType,
                object : OnResultListener<OrganizeLeaderBoard> {
                    override fun onResult(entity: BaseEntity<OrganizeLeaderBoard>?) {
                        // A response counts as usable only if the entity and its rt are both
                        // non-null and the status is exactly "SUCCESS".
                        if (entity != null && entity.rt != null && "SUCCESS" == entity.status) {
                            val weekStudyInfo = entity.rt!!.weekStudyInfo
                            // These fields are set on the returned object, so the section knows
                            // which company and course it is showing.
                            weekStudyInfo.companyId = outer.fragment.saascompanyId
                            weekStudyInfo.courseId = requestCourseId
                            // For the id "-1", the course type and name are left as the server
                            // returned them.
                            if (requestCourseId != "-1") {
                                weekStudyInfo.courseType =
                                    outer.fragment.getCourseNameById(requestCourseId)!!.courseType
                                weekStudyInfo.courseName =
                                    outer.fragment.getCourseNameById(requestCourseId)!!.courseName
                            }
                            outer.fragment.fillDataBySectionType(
                                weekStudyInfo,
                                10002
                            )
                        } else if (entity != null && "TOAST" == entity.status) {
                            ToastUtils.show(outer.fragment.activity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                })
        }
    }
}
