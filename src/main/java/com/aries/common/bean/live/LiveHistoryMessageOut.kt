/*
 * Holds one page of live history messages: a total count and the message records, each with
 * sender, target, content, type flags and timestamps.
 */
package com.aries.common.bean.live

/**
 * totalNum is its own field and is not computed from the size of resultList.
 */
class LiveHistoryMessageOut(
    val totalNum: Int,
    val resultList: List<LiveHistoryMessage>
) {
    class LiveHistoryMessage(
        val id: Long,
        val fromUser: Long,
        val targetId: Long,
        val fromUserId: String,
        val objectName: String,
        val content: String,
        val originalContent: String,
        val channelType: String,
        val source: String,
        val groupUserIds: String,
        val msgUid: String,
        val conversationType: Int,
        val sensitiveType: Int,
        val isDeleted: Int,
        val msgTimestamp: Long,
        val createTime: Long,
        val updateTime: Long
    ) {
    }
}
