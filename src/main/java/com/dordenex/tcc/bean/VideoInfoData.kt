/*
 * Describes one stream option: clarity, video and audio URLs, size, default flag.
 */
package com.dordenex.tcc.bean

class VideoInfoData(
    val lineId: String,
    val clarityName: String,
    val videoUrl: String,
    val audioUrl: String,
    val videoSize: Long,
    val defaultClarity: Boolean
)
