/*
 * Carries one course entry, with its type, name and id all held as strings.
 */
package com.aries.common.bean.meetcircle

class CompanyCourseLabDatabean(
    val courseType: String,
    val courseName: String,
    val courseId: String
) {
}
