/*
 * Second step in loading the section of type 10002. It takes the weekly study info from the
 * ranking response, stamps it with the fragment's current company and course, and hands it to the
 * fragment to fill the section.
 */
package com.cyvano.aries.edupage.fragment

import com.aries.common.bean.meetcircle.OrganizeLeaderBoard
import com.aries.common.service.OnResultListener
import com.lantalio.net.netr.bean.BaseEntity

internal class SplitLoadCompanyLeaderBoardListener(val parent: SplitLoadCompanyDataListener) : OnResultListener<OrganizeLeaderBoard> {
    override fun onResult(result: BaseEntity<OrganizeLeaderBoard>?) {
        if (result == null || result.rt == null || "SUCCESS" != result.status) {
            // Only a "TOAST" status removes the section. A null response or any other failure
            // leaves the section unchanged, unlike the parent step, which removes it on any
            // failure.
            if (result != null && "TOAST" == result.status) {
                parent.fragment.removeDataBySectionType(10002)
            }
            return
        }
        val weekStudyInfo = result.rt.weekStudyInfo

        weekStudyInfo.companyId = parent.fragment.saascompanyId
        weekStudyInfo.courseId = parent.fragment.courseId
        // A courseId of "-1" means all courses, so no name or type is set. Any other id must match
        // a loaded course, or the !! throws.
        if ("-1" != parent.fragment.courseId) {
            weekStudyInfo.courseName = parent.fragment.getCourseNameById(parent.fragment.courseId)!!.courseName
            weekStudyInfo.courseType = parent.fragment.getCourseNameById(parent.fragment.courseId)!!.courseType
        }

        parent.fragment.fillDataBySectionType(weekStudyInfo, 10002)
    }
}
