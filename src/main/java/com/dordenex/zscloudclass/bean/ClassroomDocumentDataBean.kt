package com.dordenex.zscloudclass.bean

/**
 * 1、资料文件
 * 2、课程视频
 */
class ClassroomDocumentDataBean(
    val noSeeNum: Int?,//是否可看 0或1 ，0可看
    val resourceId: String?,
    val seeNum: Int?,//仍然可看的次数
    val format: String?,
    val updateTime: Long?,
    val materialsType: Int?,//文档类型(1-视频,2-文档,3-列表循环播放（七天免费）,4-视频)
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
    val isShare: Int //1:已分享
)
