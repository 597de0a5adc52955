/*
 * First step in loading the section of type 10004. It stores the team courses on the fragment,
 * looks up the course selected by teamSectionCourseId, and requests statistics for it. That
 * request is passed to SplitLoadStatisticsListener, together with the course info so its name can
 * label the result.
 */
package com.cyvano.aries.edupage.fragment

import com.aries.common.bean.meetcircle.OrganizeCourseList
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.cyvano.aries.utils.StringHelper
import com.lantalio.net.netr.bean.BaseEntity

import tv.danmaku.ijk.media.example.util.CollectionsUtil

internal class SplitLoadTeamCourseListener(val fragment: EduHomeOrganizeFragment) : OnResultListener<OrganizeCourseList> {
    override fun onResult(rt: BaseEntity<OrganizeCourseList>?) {
        // A failed or empty response removes the section, so no statistics request is made.
        if (rt == null || rt.rt == null || "SUCCESS" != rt.status) {
            fragment.removeDataBySectionType(10004)
            return
        }
        fragment.teamCourses = rt.rt!!.courses
        // An empty list also removes the section. As a result, switchTeamCourse and later steps
        // can count on at least one team course.
        if (CollectionsUtil.isListEmpty(fragment.teamCourses)) {
            fragment.removeDataBySectionType(10004)
            return
        }

        val organizeCourseInfo = fragment.getTeamCourseNameById(fragment.teamSectionCourseId)

        // The class ids are joined by StringHelper.arrayToStr, and the numeric id and type are
        // passed as strings through concatenation with "".
        fragment.mCompanyPresenter.statisticsNum(
            UserManager.getInstance().uid, fragment.saascompanyId,
            StringHelper.arrayToStr(organizeCourseInfo.classIds),
            "" + organizeCourseInfo.courseId,
            "" + organizeCourseInfo.courseType,
            1, SplitLoadStatisticsListener(this, organizeCourseInfo))
    }
}
