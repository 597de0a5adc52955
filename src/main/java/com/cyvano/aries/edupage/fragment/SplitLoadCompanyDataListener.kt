/*
 * First step in loading the section of type 10002. A successful course list response is stored on
 * the fragment, which then requests the learning rankings for the current company and course. That
 * result is passed to SplitLoadCompanyLeaderBoardListener.
 */
package com.cyvano.aries.edupage.fragment

import com.aries.common.bean.meetcircle.OrganizeCourseList
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.lantalio.net.netr.bean.BaseEntity

internal class SplitLoadCompanyDataListener(val fragment: EduHomeOrganizeFragment) : OnResultListener<OrganizeCourseList> {
    override fun onResult(listBaseEntity: BaseEntity<OrganizeCourseList>?) {
        // Any failure, including a null response or body, removes the section, so no ranking
        // request is made.
        if (listBaseEntity == null || listBaseEntity.rt == null || "SUCCESS" != listBaseEntity.status) {
            fragment.removeDataBySectionType(10002)
            return
        }
        // switchRankCourse and the leaderboard listener read these courses later, so this must be
        // set before the ranking request goes out.
        fragment.courses = listBaseEntity.rt.courses
        fragment.mCompanyPresenter.learningRankingsConfig(UserManager.getInstance().uid, fragment.saascompanyId, fragment.courseId,
                "1", SplitLoadCompanyLeaderBoardListener(this))
    }
}
