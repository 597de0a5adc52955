/*
 * Describes one video source with a clarity name, video and audio URLs, a size and a
 * default-clarity flag, all non-null.
 */
package com.cyvano.aries.module.classroomcenter.bean

class VideoInfoData constructor(
    val lineId: String,
    val clarityName: String,
    val videoUrl: String,
    val audioUrl: String,
    val videoSize: Long,
    val defaultClarity: Boolean
) {
}
