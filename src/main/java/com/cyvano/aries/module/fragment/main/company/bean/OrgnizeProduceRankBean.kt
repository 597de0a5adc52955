/*
 * One user's rank row, with identity and stats as strings, integer score and index, and Long start
 * and end times.
 */
package com.cyvano.aries.module.fragment.main.company.bean

class OrgnizeProduceRankBean(
    val userId: String,
    val userName: String,
    val avatar: String,
    val companyId: String,
    val workNum: String,
    val classroomAttendance: String,
    val starWorkNum: String,
    val totalWatchTime: String,
    val score: Int,
    val index: Int,
    val startTime: Long,
    val endTime: Long
)
