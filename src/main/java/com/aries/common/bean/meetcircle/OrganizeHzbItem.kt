/*
 * Wraps totals and completed counts for questions and class rooms, plus a strategy count, all kept
 * as strings.
 */
package com.aries.common.bean.meetcircle

class OrganizeHzbItem(
        val data: OrganizeHzbInfo
) {
    class OrganizeHzbInfo(
            val questionTotal: String,
            val questionCompleteNum: String,
            val classRoomTotal: String,
            val classRoomCompleteNum: String,
            val strategyNum: String
    ) : BaseCompanyBean()
}
