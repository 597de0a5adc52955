/*
 * Holds one page of recommended coach entries plus a paging value, nextId.
 */
package com.aries.common.bean.recommd

class RecommendCoachBean {

    var nextId: Int = -1
    var data : List<RecommendCoachInfo> = listOf()

    data class RecommendCoachInfo(val eventModuleId: String, val title: String, val imgHome:String)

}
