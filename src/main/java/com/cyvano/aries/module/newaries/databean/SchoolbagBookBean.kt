/*
 * Describes one book with string fields, a Long studyEndTime, an Int isOverdue value and
 * detailsUrl.
 */
package com.cyvano.aries.module.newaries.databean

class SchoolbagBookBean(
    val id: String,
    val bookPress: String,
    val courseType: String,
    val courseId: String,
    val bookeTitle: String,
    val courseSeeVideoMessage: String,
    val studyEndTimeStr: String,
    val studyEndTime: Long,
    val bookCover: String,
    val bookName: String,
    val isOverdue: Int,
    val detailsUrl:String
)
