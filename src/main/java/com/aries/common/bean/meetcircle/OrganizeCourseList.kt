/*
 * Holds a list of Serializable course entries; courseType is 0 when a constructor call leaves it
 * out.
 */
package com.aries.common.bean.meetcircle

import java.io.Serializable

class OrganizeCourseList(
    val courses: List<OrganizeCourseInfo>
) {
    class OrganizeCourseInfo(
        val courseName: String,
        val courseType: Int = 0,
        val classIds: Array<String>,
        val courseId: Int
    ) : Serializable {

    }
}
