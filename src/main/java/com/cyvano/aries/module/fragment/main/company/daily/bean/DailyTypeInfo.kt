/*
 * Holds the course categories, each with an id, a name and a course count.
 */
package com.cyvano.aries.module.fragment.main.company.daily.bean

class DailyTypeInfo {

    var dailyCourseTypeNumOpenDtos: List<DailyType>? = null

    data class DailyType(
        val id: String,
        val categoryName: String,
        val courseNum: Int
    )
}
