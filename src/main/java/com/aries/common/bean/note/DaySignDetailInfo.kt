/*
 * Holds the data for a daily sign detail: the date text, a content length limit, image and history
 * URLs, a company short name and the studied course.
 */
package com.aries.common.bean.note

class DaySignDetailInfo(nowDate: String, contentMaxLength: Int, imageUrl: String, historyUrl: String, userCompanyShortName: String, studyCourse: DaySignDetailCourseInfo) {
    val nowDate = nowDate
    /**
     * The limit is stored as given; nothing in this class enforces it.
     */
    val contentMaxLength = contentMaxLength
    val imageUrl = imageUrl
    val historyUrl = historyUrl
    val userCompanyShortName = userCompanyShortName
    val studyCourse = studyCourse
}
