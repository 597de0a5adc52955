/*
 * Describes one classroom material: file metadata, view counts, a video list, share and edit
 * flags, a selection flag and raw conversion status.
 */
package com.dordenex.tcc.bean

import com.google.gson.JsonObject

/**
 * whiteBoardConversionTask is kept as a raw JsonObject, so callers read its keys directly instead
 * of through typed fields.
 */
class ClassroomDocumentDataBean(
    val noSeeNum: Int?,
    val resourceId: String?,
    val seeNum: Int?,
    val format: String?,
    val updateTime: Long?,
    val materialsType: Int?,
    val totalVideoSec: Int?,
    val materialsId: String?,
    val url: String?,
    val resourceIdStr: String?,
    val size: Long?,
    val createTime: Long?,
    val materialsName: String?,
    val materialsTypeIcon: String?,
    val materialsClassRoomId: String?,
    val videoInfoList: List<VideoInfoData>?,
    var isCheckSelected: Boolean = false,
    val isShare: Int,//1--共享 2--非共享
    val isCanEdit: Int,//1--可编辑 2--不可编辑
    val whiteBoardConversionTask: JsonObject//文档转换状态，白板转换状态
)
