/*
 * Handles a pick in the team-comparison course popup. It marks the item, stores the given id as
 * teamSectionCourseId and closes the popup. It then takes the course at the same position in the
 * fragment's teamCourses and requests statistics numbers for that course's class ids, id and type.
 * A successful map result is wrapped in OrganizeStatisticsNum, given the course name and used to
 * fill section 10004. A "TOAST" status shows the server message instead.
 */
package com.cyvano.aries.edupage.fragment

import android.widget.Toast

import com.aries.common.bean.meetcircle.OrganizeCourseList
import com.aries.common.bean.meetcircle.OrganizeStatisticsNum
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.aries.common.util.ToastUtils
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.SaasSwitchPopup
import com.cyvano.aries.utils.StringHelper
import com.lantalio.net.netr.bean.BaseEntity

/**
 * 团队环比课程切换
 */
internal class SwitchTeamCourseListener(
    private val outer: InitViewListener,
) : SaasSwitchPopup.OnSaasListClickedListener {
    override fun onSaasSelect(position: Int, companyId: String?) {
        //团队环比执行查询
        if (outer.fragment.saasSwitchPopup != null) {
            outer.fragment.saasSwitchPopup!!.setSelectItem(position)
            // The parameter named companyId is what gets stored as the team section's course id.
            outer.fragment.teamSectionCourseId = companyId!!
            outer.fragment.saasSwitchPopup!!.dismiss()
            // The popup position indexes teamCourses directly, so the list must be in the same
            // order as the popup entries.
            val organizeCourseInfo: OrganizeCourseList.OrganizeCourseInfo? =
                if (outer.fragment.teamCourses != null) outer.fragment.teamCourses!![position] else null
            outer.fragment.mCompanyPresenter.statisticsNum(
                UserManager.getInstance().uid,
                outer.fragment.saascompanyId,
                StringHelper.arrayToStr(organizeCourseInfo!!.classIds),
                "" + organizeCourseInfo.courseId,
                "" + organizeCourseInfo.courseType,
                1,
                object : OnResultListener<Map<String, Int>> {
                    // Unlike the rank listener, this callback takes a non-null entity and does not
                    // check it for null.
                    override fun onResult(entity: BaseEntity<Map<String, Int>>) {
                        if (entity.rt != null && "SUCCESS" == entity.status) {
                            val organizeStatisticsNum = OrganizeStatisticsNum(entity.rt)
                            // The name comes from the captured course info, not from the response.
                            organizeStatisticsNum.courseName = organizeCourseInfo.courseName
                            outer.fragment.fillDataBySectionType(
                                organizeStatisticsNum,
                                10004
                            )
                        } else if ("TOAST" == entity.status) {
                            ToastUtils.show(outer.fragment.activity, entity.message, Toast.LENGTH_SHORT)
                        }
                    }
                })

        }
    }
}
