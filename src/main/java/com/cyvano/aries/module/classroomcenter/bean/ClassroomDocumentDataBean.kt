/*
 * Describes one classroom material with nullable metadata and an optional list of VideoInfoData
 * entries; isCheckSelected is the only mutable field and defaults to false, while isShare is a
 * required non-null integer.
 */
package com.cyvano.aries.module.classroomcenter.bean

class ClassroomDocumentDataBean constructor(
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
    val isShare: Int
) {
}
