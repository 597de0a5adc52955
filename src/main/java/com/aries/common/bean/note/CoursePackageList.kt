/*
 * Holds a list of courses or course packages, each with a name, a type and an id.
 */
package com.aries.common.bean.note

class CoursePackageList(data: List<CoursePackageInfo>) {

    val data = data

    class CoursePackageInfo(
        courseName: String,
        isCoursePackage: String,
        courseType: Int,
        courseId: String
    ) {
        val courseName = courseName
        /**
         * isCoursePackage and courseId are Strings here, unlike the Int course ids in the note
         * classes.
         */
        val isCoursePackage = isCoursePackage
        val courseType = courseType
        val courseId = courseId
    }
}
