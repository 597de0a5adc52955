/*
 * Holds live course entries, each with start and end times, column name and show-time flag.
 */
package com.cyvano.aries.module.classes.bean

class CourseLiveInfoList(var date: MutableList<CourseLiveInfo>) {

    class CourseLiveInfo(
        val isShowTime: Boolean,
        val columnContentPageDto: LiveCourseBean,
        val startTime: Long,
        val endTime: Long,
        val columnName: String
    )
}
