/*
 * Groups five statistics snapshots: person and team for the current and last month, plus a total.
 */
package com.aries.common.bean.meetcircle

class OrganizeProduceStatisticsList(
    val lastMonthStatisticsOfPerson: OrganizeProduceStatisticsInfo,
    val currentMonthStatisticsOfPerson: OrganizeProduceStatisticsInfo,
    val currentMonthStatisticsOfTeam: OrganizeProduceStatisticsInfo,
    val lastMonthStatisticsOfTeam: OrganizeProduceStatisticsInfo,
    val totalStatistics: OrganizeProduceStatisticsInfo
) {
    /**
     * All five snapshots share this shape, so a count added here appears in each.
     */
    class OrganizeProduceStatisticsInfo(
        val workNum: Int,
        val reportNum: Int,
        val recommendCount: Int)
}
