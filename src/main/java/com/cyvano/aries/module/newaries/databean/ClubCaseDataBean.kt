package com.cyvano.aries.module.newaries.databean

/**
 * 创客首页创客成果案例
 *
 */
class ClubCaseDataBean(
    val type: Int,
    val subTitle: String,
    val id: String,
    val createTimeStr: String,
    val updateTimeStr: String,
    val eventId: String,
    val eventType: Int,
    val isDeleted: Int,
    val typeStr: String,
    val isPublishStr: String,
    val img: String,
    val link: String,
    val title: String,
    val content:String,
    val eventTypeStr: String,
    val updateTime: Long,
    val createTime:Long,
    val isPublish: Int
) {
}
