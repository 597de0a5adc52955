/*
 * Holds one classroom material record, such as a video or document, with its view counts, share
 * links and video lines. Fields set at construction are read-only, while the title, share and
 * format texts are vars that default to empty strings so they can be filled in after the object is
 * created.
 */
package com.aries.chat.service.bean

import com.aries.common.bean.ChenSuperVideoInfo
import com.google.gson.JsonObject

class ClassroomMediaInfo(
    val noSeeNum: Int,
    val resourceId: String,
    val createTime: Long,
    val seeNum: Int,
    val videoInfoList: List<ChenSuperVideoInfo.VideoLine>?,
    val format: String,
    val materialsTypeIcon: String,
    val materialsType: Int,
    val materialsName: String,
    var formatName: String = "",
    var applyShareUrl: String = "",
    var title: String = "",
    var subtitle: String = "",
    var shareImg: String = "",
    var applyStatisticsH5Url: String = "",
    var shareUrl: String = "",
    var shareTitle: String = "",
    var shareContent: String = "",
    var shareImgUrl: String = "",
    val url: String,
    val totalVideoSec: Int,
    val materialsId: String,
    val id: String,
    val materialsClassRoomId: Int,
    val isShare: Int,
    val isSave: Int,
    val isDelete: Int,
    val size: Long,
    val isCanEdit: Int,
    val whiteBoardConversionTask: JsonObject
)
