/*
 * Per-department accept, refuse and total counts, ordered with the largest totalNum first.
 */
package com.aries.common.bean.meetcircle

class OrganizeCzfxGsjyList(
        val data: List<OrganizeCzfxGsjyItem>
) {
    class OrganizeCzfxGsjyItem(
            val departName: String,
            val acceptNum: Int,//接受
            val refuseNum: Int,//婉拒
            val totalNum: Int
    ) : Comparable<OrganizeCzfxGsjyItem> {
        override fun compareTo(other: OrganizeCzfxGsjyItem): Int {
            // Totals 4 against 9 give 5, so the item with 9 sorts ahead.
            return other.totalNum - totalNum
        }
    }
}
