/*
 * Describes one star-level work entry: its display scope, work counts, correction time, report ids
 * (as one string and as a list) and an H5 link.
 */
package com.cyvano.aries.edupage.beans

class EduHomeStarworkData(
    val index: Int,
    val showScope: Int,
    val startLevelWorkNum: Int,
    val correctTime: Long,
    val reportIds: String, // 作品id
    val showScopeName: String,
    val starLevelReportH5Url: String,
    val title: String,
    val showScopeIcon: String,
    val reportIdList: List<String>,
    val readWorkNum: Int,
    val workId: String// 作者作品id
)
