/*
 * Handles the section header actions raised by HomeOrganizeAdapter for EduHomeOrganizeFragment,
 * reading and writing that fragment's fields directly. Date clicks open a calendar dialog and hand
 * the choice to a DateDurationClickListener. Sort clicks flip the matching section's sortMethod
 * and query again. Course switch clicks build a cached list, or reuse it, for a SaasSwitchPopup.
 * The three team links build a SchoolbagCourseBean from the selected team course and open a page
 * in AssembleCommunityFragmentActivity. The switch and link handlers expect the fragment's course
 * lists and ids to be loaded already, since they dereference or parse them without guards.
 */
package com.cyvano.aries.edupage.fragment

import android.os.Bundle

import com.aries.common.bean.meetcircle.OrganizeLeaderBoard
import com.aries.common.bean.meetcircle.OrganizeStatisticsNum
import com.aries.common.manager.UserManager
import com.aries.common.service.OnResultListener
import com.cyvano.aries.module.common.activity.AssembleCommunityFragmentActivity
import com.cyvano.aries.module.fragment.main.company.bean.SaasListDataBean
import com.cyvano.aries.module.fragment.main.newdiscovery.widget.basepopup.SaasSwitchPopup
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomAriescoachFragment
import com.cyvano.aries.module.newaries.adapter.home_organize.HomeOrganizeAdapter
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList
import com.cyvano.aries.module.newaries.fragment.organize.StarPersonalWorkListFragment
import com.cyvano.aries.module.newaries.fragment.schoolbag.TeamHomeworkListFragment
import com.cyvano.aries.utils.StringHelper
import com.cyvano.aries.view.CalendarBottomDialogFr
import com.lantalio.net.netr.bean.BaseEntity

class InitViewListener(val fragment: EduHomeOrganizeFragment) : HomeOrganizeAdapter.OnCourseSwitchListener {

    /**
     * The overload with no arguments does nothing; date clicks take effect only through the typed
     * overload below.
     */
    override fun onDateDurationClick() {}

    override fun onDateDurationClick(type: Int) {
        val calendarBottomFr = CalendarBottomDialogFr()
        // Rank sections may not pick dates later than today
        if (type == 10104 || type == 10105) {
            // The arguments go on the dialog before it is shown, because fragment arguments can
            // only be set before the fragment is added.
            val forbid = Bundle()
            forbid.putBoolean("forbidSelectLaterDate", true)
            calendarBottomFr.arguments = forbid
        }
        // With no fragment manager the dialog is never shown, but the listener below is still
        // attached to it.
        fragment.fragmentManager?.let {
            calendarBottomFr.show(it, "onDateDurationClick")
        }
        // The listener is given this handler and the section type, so the chosen range can be sent
        // back to the same section.
        calendarBottomFr.setTypeSelectListener(DateDurationClickListener(this, type))
    }

    /**
     * Types 10101 and 10108 query again directly. Types 10104, 10105 and 10107 first toggle the
     * sortMethod of their section and then query with it. Any other type is ignored.
     */
    override fun onSortActionClick(type: Int) {
        when (type) {
            10101 -> fragment.queryProduceList()
            10104 -> {
                // The section must be in the adapter data. The scan stops at the first item of
                // this type, and that index is used without a bounds check.
                var index = 0
                for (key in fragment.homeOrganizeAdapter.data) {
                    if (key.type == 10104) break
                    index++
                }
                // This toggles the sort order: a sortMethod of 1 becomes 0, and 0 or any other
                // value becomes 1.
                fragment.homeOrganizeAdapter.data[index].sortMethod = if (fragment.homeOrganizeAdapter.data[index].sortMethod == 1) 0 else 1
                // The section's stored time frame and labels are passed again, so only the sort
                // order changes.
                fragment.queryProduceRank(fragment.homeOrganizeAdapter.data[index].timeFrameArray, fragment.homeOrganizeAdapter.data[index].timeStrArray, fragment.homeOrganizeAdapter.data[index].sortMethod)
            }
            10105 -> {
                var index = 0
                for (key in fragment.homeOrganizeAdapter.data) {
                    if (key.type == 10105) break
                    index++
                }
                fragment.homeOrganizeAdapter.data[index].sortMethod = if (fragment.homeOrganizeAdapter.data[index].sortMethod == 1) 0 else 1
                fragment.queryCoachRank(fragment.homeOrganizeAdapter.data[index].timeFrameArray, fragment.homeOrganizeAdapter.data[index].timeStrArray, fragment.homeOrganizeAdapter.data[index].sortMethod)
            }
            10107 -> {
                var index = 0
                for (key in fragment.homeOrganizeAdapter.data) {
                    if (key.type == 10107) break
                    index++
                }
                fragment.homeOrganizeAdapter.data[index].sortMethod = if (fragment.homeOrganizeAdapter.data[index].sortMethod == 1) 0 else 1
                fragment.queryNoteIslandList(fragment.homeOrganizeAdapter.data[index].sortMethod, true)
            }
            10108 -> fragment.queryTitbitShowData()
        }
    }

    /**
     * The list is built only when it is null or empty; afterwards the cached list is reused with
     * whatever checked flags it already holds. Example: courseId "12" checks the course whose id
     * is 12, while courseId "-1" checks the leading all-courses entry.
     */
    override fun switchRankCourse() {
        if (fragment.courseList == null || fragment.courseList!!.isEmpty()) {
            fragment.courseList = ArrayList()
            val saasAll = SaasListDataBean.SaasListItem()
            // The all-courses entry uses companyId -1, the same value that courseId holds when no
            // single course is chosen.
            saasAll.companyId = -1
            saasAll.name = "全部课程"
            fragment.courseList!!.add(saasAll)
            if (fragment.courseId == "-1") {
                saasAll.checked = 1
            }
            // courses must already be loaded, which SplitLoadCompanyDataListener does; otherwise
            // the !! throws here.
            for (courseInfo in fragment.courses!!) {
                val saasListItem = SaasListDataBean.SaasListItem()
                saasListItem.companyId = courseInfo.courseId
                saasListItem.name = courseInfo.courseName
                // Integer.valueOf throws NumberFormatException if courseId is not numeric; "-1"
                // parses and matches no real course.
                if (saasListItem.companyId == Integer.valueOf(fragment.courseId)) {
                    saasListItem.checked = 1
                }
                fragment.courseList!!.add(saasListItem)
            }
        }
        // A new popup is created on every call, and it replaces the fragment's earlier reference.
        fragment.saasSwitchPopup = SaasSwitchPopup(fragment.activity)
        fragment.saasSwitchPopup!!.setData(fragment.courseList)
        fragment.saasSwitchPopup!!.showPopupWindow()
        fragment.saasSwitchPopup!!.setSaasListClickedListener(SwitchRankCourseListener(this))
    }

    /**
     * Unlike the rank list, there is no all-courses entry here. When teamSectionCourseId is -1,
     * the first team course is marked as checked instead.
     */
    override fun switchTeamCourse() {
        if (fragment.teamCourseList == null || fragment.teamCourseList!!.isEmpty()) {
            fragment.teamCourseList = ArrayList()
            for (courseInfo in fragment.teamCourses) {
                val saasListItem = SaasListDataBean.SaasListItem()
                saasListItem.companyId = courseInfo.courseId
                saasListItem.name = courseInfo.courseName
                if (saasListItem.companyId == Integer.valueOf(fragment.teamSectionCourseId)) {
                    saasListItem.checked = 1
                }
                fragment.teamCourseList!!.add(saasListItem)
            }
            if (Integer.valueOf(fragment.teamSectionCourseId) == -1) {
                // Index 0 exists because SplitLoadTeamCourseListener removes this section when the
                // team course list is empty.
                fragment.teamCourseList!![0].checked = 1
            }
        }
        fragment.saasSwitchPopup = SaasSwitchPopup(fragment.activity)
        fragment.saasSwitchPopup!!.setData(fragment.teamCourseList)
        fragment.saasSwitchPopup!!.showPopupWindow()
        fragment.saasSwitchPopup!!.setSaasListClickedListener(SwitchTeamCourseListener(this))
    }

    /**
     * The selected team course's classIds are joined with commas, and the trailing comma is
     * removed. Example: [3, 7] gives "3,7,", which becomes "3,7"; an empty list stays "".
     */
    override fun onCoachSpeakClick() {
        val bean = HomeSchoolbagCourseList.SchoolbagCourseBean()
        val courseInfo = fragment.getTeamCourseNameById(fragment.teamSectionCourseId)
        bean.courseType = courseInfo.courseType
        bean.courseName = courseInfo.courseName
        bean.courseId = courseInfo.courseId.toString()
        val classIds = StringBuilder()
        for (i in 0 until courseInfo.classIds.size) {
            classIds.append(courseInfo.classIds[i]).append(",")
        }
        if (classIds.length > 1) {
            classIds.deleteCharAt(classIds.length - 1)
        }
        bean.classIds = classIds.toString()
        // context!! requires the fragment to still be attached when the click arrives.
        AssembleCommunityFragmentActivity.startAction(fragment.context!!, "知识教练说", ClassroomAriescoachFragment::class.java, bean, false)
    }

    override fun onLiveClassMonthClick(type: Int) {
        fragment.showMonthPickerView()
    }

    /**
     * This builds the same bean as onCoachSpeakClick but opens the star personal work list.
     */
    override fun onPersonalWorkClick() {
        val bean = HomeSchoolbagCourseList.SchoolbagCourseBean()
        val courseInfo = fragment.getTeamCourseNameById(fragment.teamSectionCourseId)
        bean.courseType = courseInfo.courseType
        bean.courseName = courseInfo.courseName
        bean.courseId = courseInfo.courseId.toString()
        val classIds = StringBuilder()
        for (i in 0 until courseInfo.classIds.size) {
            classIds.append(courseInfo.classIds[i]).append(",")
        }
        if (classIds.length > 1) {
            classIds.deleteCharAt(classIds.length - 1)
        }
        bean.classIds = classIds.toString()
        AssembleCommunityFragmentActivity.startAction(fragment.context!!, "星级个人作业", StarPersonalWorkListFragment::class.java, bean, false)
    }

    /**
     * This builds the same bean again and opens the team homework list, with one extra trailing
     * argument.
     */
    override fun onTeamWorkClick() {
        val bean = HomeSchoolbagCourseList.SchoolbagCourseBean()
        val courseInfo = fragment.getTeamCourseNameById(fragment.teamSectionCourseId)
        bean.courseType = courseInfo.courseType
        bean.courseName = courseInfo.courseName
        bean.courseId = courseInfo.courseId.toString()
        val classIds = StringBuilder()
        for (i in 0 until courseInfo.classIds.size) {
            classIds.append(courseInfo.classIds[i]).append(",")
        }
        if (classIds.length > 1) {
            classIds.deleteCharAt(classIds.length - 1)
        }
        bean.classIds = classIds.toString()
        AssembleCommunityFragmentActivity.startAction(fragment.context!!, "星级团队作业", TeamHomeworkListFragment::class.java, bean, false, 1)
    }
}
