/*
 * Carries after-class share content: two images, a title, a description, a link and a start and
 * end time.
 */
package com.aries.chat.model

class AfterClassroomShareBean(
        val sharePic: String,
        val shareTitle: String,
        val topPic: String,
        val startTime: Long,
        val endTime: Long,
        val shareDesc: String,
        val url: String
)
