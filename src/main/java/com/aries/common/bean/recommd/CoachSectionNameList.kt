/*
 * Wraps a list of DiscoverySort.SortBean entries, empty until assigned.
 */
package com.aries.common.bean.recommd

import com.aries.common.bean.DiscoverySort

class CoachSectionNameList {
    var data: List<DiscoverySort.SortBean> = emptyList()
}
