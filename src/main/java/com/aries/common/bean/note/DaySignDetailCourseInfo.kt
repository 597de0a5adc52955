/*
 * Names the course tied to a daily sign detail; its id and type are kept as strings.
 */
package com.aries.common.bean.note

class DaySignDetailCourseInfo(courseName: String, courseId: String, courseType: String) {
    val courseName = courseName
    val courseId = courseId
    val courseType = courseType
}
