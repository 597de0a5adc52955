/*
 * Holds a recommendation payload made of several lists and extends BaseRecommdBean; its entries
 * use two nested record types, one with title, image, page and count fields, one with link,
 * background image and event fields.
 */
package com.aries.common.bean.recommd

/**
 * Only list3 has a default (empty), so callers may omit it while the other three lists are
 * required.
 */
class RecommendTheoryList(
    val list1: List<RecommendTheoryBean>,
    val list2: List<RecommendModuleBean>,
    val list3: List<RecommendModuleBean> = emptyList(),
    val moduleList: List<RecommendModuleBean>
) : BaseRecommdBean() {

    /**
     * Every field is a mutable String defaulting to empty, so counts and pushTime stay text.
     */
    data class RecommendTheoryBean(
        var moduleType: String = "",
        var subtitle: String = "",
        var imageURL: String = "",
        var moduleName: String = "",
        var pageURL: String = "",
        var title: String = "",
        var readNumber: String = "",
        var bId: String = "",
        var type: String = "",
        var likeNumber: String = "",
        var pushTime: String = ""
    )

    data class RecommendModuleBean(
        var h5url: String = "",
        var moduleType: String = "",
        var backgroundImagURL: String = "",
        var moduleName: String = "",
        var eventType: String = ""
    )
}
