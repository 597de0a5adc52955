/*
 * Final step in loading the section of type 10004. It wraps the returned count map in an
 * OrganizeStatisticsNum, labels it with the course name captured by the earlier step, and fills
 * the section.
 */
package com.cyvano.aries.edupage.fragment

import com.aries.common.bean.meetcircle.OrganizeCourseList
import com.aries.common.bean.meetcircle.OrganizeStatisticsNum
import com.aries.common.service.OnResultListener
import com.lantalio.net.netr.bean.BaseEntity

internal class SplitLoadStatisticsListener(val parent: SplitLoadTeamCourseListener, val organizeCourseInfo: OrganizeCourseList.OrganizeCourseInfo) : OnResultListener<Map<String, Int>> {
    override fun onResult(result: BaseEntity<Map<String, Int>>?) {
        if (result == null || result.rt == null || "SUCCESS" != result.status) {
            // As with the leaderboard step, only a "TOAST" status removes the section; other
            // failures leave it unchanged.
            if (result != null && "TOAST" == result.status) {
                parent.fragment.removeDataBySectionType(10004)
            }
            return
        }
        val organizeStatisticsNumObject = OrganizeStatisticsNum(result.rt)
        organizeStatisticsNumObject.courseName = organizeCourseInfo.courseName
        parent.fragment.fillDataBySectionType(organizeStatisticsNumObject, 10004)
    }
}
