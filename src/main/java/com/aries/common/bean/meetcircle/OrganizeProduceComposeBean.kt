/*
 * Holds a produce list and its statistics, each set after construction.
 */
package com.aries.common.bean.meetcircle

class OrganizeProduceComposeBean : BaseCompanyBean() {
    var organizeProduceList: OrganizeProduceList? = null
    var organizeProduceStatisticsList: OrganizeProduceStatisticsList? = null
    /**
     * True only once both parts are set.
     */
    fun isComposed() = organizeProduceStatisticsList != null && organizeProduceList != null
}
