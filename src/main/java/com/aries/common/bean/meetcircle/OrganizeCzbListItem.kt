/*
 * Wraps a list of users and their integral balances, with nextId and totalRecords as paging
 * counters.
 */
package com.aries.common.bean.meetcircle

class OrganizeCzbListItem(
    val list: OrganizeCzbList
) {

    class OrganizeCzbList : BaseCompanyBean() {
        var nextId = 0
        var totalRecords = 0
        var records: List<OrganizeCzbItem> = ArrayList()

        class OrganizeCzbItem(
            val userName: String,
            val integralBalance: Int
        ) : Comparable<OrganizeCzbItem> {
            override fun compareTo(other: OrganizeCzbItem): Int {
                // Higher balances sort first: for balances 10 and 30, this gives 30 - 10 = 20 > 0,
                // so the 10 item goes after the 30 item.
                return other.integralBalance - integralBalance
            }
        }
    }
}
