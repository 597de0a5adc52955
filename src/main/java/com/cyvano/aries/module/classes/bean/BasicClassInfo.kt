/*
 * Holds three optional Info records, each describing a class with its course, company, images,
 * teachers, video count and study period, and converts an Info into the CourseRT bean used by the
 * study course list.
 */
package com.cyvano.aries.module.classes.bean

import com.cyvano.aries.module.fragment.main.study.bean.CourseList

class BasicClassInfo(val info: Info?, val datc: Info?, val data: Info?) {

    class Info(
        val classId: String,
        val className: String,
        val courseName: String,
        val courseType: Int,
        val isOverdue: Int,
        val courseId: String,
        val companyId: String,
        val companyLogo: String,
        val recruitId: String,
        val acrossCourseImage: String,
        val verticalCourseImage: String,
        val teacherNames: MutableList<String>,
        val videoNumber: Int,
        val studyStartTime: Long,
        val studyEndTime:Long
    ) {

        /**
         * courseType fills both courseType and courseCategory, and the study start and end times
         * become the recruit start and end times.
         */
        fun convertClassBean(): CourseList.RT.CourseRT {
            val bean = CourseList.RT.CourseRT()
            bean.classId = classId
            bean.className = className
            bean.courseId = courseId
            bean.companyId = companyId
            bean.courseName = courseName
            bean.companyLogo = companyLogo
            bean.courseType = courseType
            bean.courseCategory = courseType
            bean.recruitId = recruitId
            bean.recruitStartTime = studyStartTime
            bean.recruitEndTime = studyEndTime
            bean.acrossCourseImage = acrossCourseImage
            bean.verticalCourseImage = verticalCourseImage
            bean.teacherNames = teacherNames
            bean.videoNumber = videoNumber
            return bean
        }
    }
}
