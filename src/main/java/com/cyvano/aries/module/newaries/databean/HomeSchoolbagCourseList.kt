/*
 * Holds the data for a list of schoolbag courses: three lists of course records that share one
 * record type. Each course record is built with no arguments and filled through mutable fields. It
 * can point to one button-visibility record and holds three lists of button/course entries. The
 * three nested types implement Serializable, but the outer container does not.
 */
package com.cyvano.aries.module.newaries.databean

import java.io.Serializable

class HomeSchoolbagCourseList(
    val data: MutableList<SchoolbagCourseBean>,
    val courses: MutableList<SchoolbagCourseBean>,
    val courseList: MutableList<SchoolbagCourseBean>
) {

    /**
     * Every field has a default value (empty string, 0, 0L, false, null or an empty list), so a
     * record created with no arguments is already complete and can be filled in field by field.
     */
    class SchoolbagCourseBean :Serializable{
        var isMixcourse = 0
        var studyPlanURL = ""
        var LearningFileURL = ""
        var recruitId = ""
        var companyId = ""
        var courseType = 0
        var currentSelect = false
        var classIds = ""
        var studyPlanStatus = 0
        var schoolbagImg = ""
        var verticalCourseImage = ""
        var acrossCourseImage = ""
        var courseStatusText = ""
        var courseName = ""
        var className = ""
        var process = 0
        var classRoomStudyURL = ""
        var classId = ""
        var courseStatus = 0
        var chapterVideo = ""
        var personnalWorkURL = ""
        /**
         * This field is null by default. Java serialization also writes this object when it is
         * non-null, so its type must be Serializable for this record to serialize.
         */
        var redinfo: CourseRedinfoData.CourseRedinfo ?=null
        var courseStatusIcon = ""
        var studyProcessURL = ""
        var btnVisibleMap : SchoolbagBtnStatusBean?=null
        var teamStudyURL = ""
        var videoCount = 0
        var courseSeeVideoMessage=""
        var studyStartTime=0L
        var studyEndTime=0L
        var studyPlanStatusRedPoint=0
        var courseId = ""
        var teacherNames : MutableList<String> = mutableListOf()
        /**
         * This field defaults to 1, while every other Int field here defaults to 0.
         */
        var openVideo: Int = 1
        var courseSeeVideo = 0
        var studyEndTimeStr = ""
        /**
         * These three lists have the same element type and each starts empty, not null.
         */
        var btns :MutableList<SchoolbagCourseButtonData> = mutableListOf()
        var classCourseList :MutableList<SchoolbagCourseButtonData> = mutableListOf()
        var courseList :MutableList<SchoolbagCourseButtonData> = mutableListOf()

    }

    /**
     * This record pairs a visibility Int with a display text for each of nine buttons. All 18
     * constructor values are required and none has a default.
     */
    class SchoolbagBtnStatusBean(
        val videoVisibility: Int,
        val noteBookVisibility: Int,
        val personnalWorkVisibility: Int,
        val coachSpeakVisibility: Int,
        val classroomVisibility: Int,
        val teamStudyVisibility: Int,
        val studentsCommunityVisibility: Int,
        val studyProcessVisibility: Int,
        val studyProcessText: String,
        val coachSpeakText: String,
        val personnalText: String,
        val classroomText: String,
        val teamStudyText: String,
        val noteBookText: String,
        val videoText: String,
        val studentsCommunityText: String,
        val classRoomStudyVisibility: Int,
        val classRoomStudyText: String
    ) :Serializable


    /**
     * All 21 values are read-only and required at construction. isSkipH5 is held as a String, not
     * a Boolean.
     */
    class SchoolbagCourseButtonData(
        val schoolbagImg :String,
        val courseName :String,
        val videoSpeed :String,
        val acrossCourseImage :String,
        val courseType :Int,
        val courseId :String,
        val classId :String,
        val border :String,
        val tipsText :String,
        val h5Url :String,
        val code :Int,
        val color :String,
        val isSkipH5 :String,
        val title: String,
        val type :Int,
        val courseSeeVideo :Int,
        val content :String,
        val promptingMes :String,
        val studyEndTimeStr :String,
        val courseSeeVideoMessage :String,
        val videoCount :Int
    ) :Serializable

}
