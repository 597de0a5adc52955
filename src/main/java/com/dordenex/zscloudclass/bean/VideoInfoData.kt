package com.dordenex.zscloudclass.bean

/**
 * Description: VideoInfoData
 */
class VideoInfoData(
    val lineId: String,
    val clarityName: String,
    val videoUrl: String,
    val audioUrl: String,
    val videoSize: Long,
    val defaultClarity: Boolean
)
