/*
 * Per-department strategy counts for one czxmName, with jylxData and gsjyData attached later; they
 * start as null and empty.
 */
package com.aries.common.bean.meetcircle

class OrganizeCzfxCzcgList(
        val data: List<OrganizeCzfxCzcgItem>,
        var czxmName: String
) : BaseCompanyBean() {

    class OrganizeCzfxCzcgItem(
            val departName: String,
            val strategyNum: Int
    ) : Comparable<OrganizeCzfxCzcgItem> {
        override fun compareTo(other: OrganizeCzfxCzcgItem): Int {//倒序
            // Comparing 3 against 5 returns 2, so the item with 5 sorts first.
            return other.strategyNum - strategyNum
        }
    }

    var jylxData: OrganizeCzfxJylxList.OrganizeCzfxJylxItem? = null
    var gsjyData: List<OrganizeCzfxGsjyList.OrganizeCzfxGsjyItem> = emptyList()
}
