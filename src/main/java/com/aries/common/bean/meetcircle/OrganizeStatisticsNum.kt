/*
 * Adds a string-to-count map and an optional courseName to BaseCompanyBean.
 */
package com.aries.common.bean.meetcircle

class OrganizeStatisticsNum(val map: Map<String, Int>) : BaseCompanyBean() {
    var courseName: String? = null
}
