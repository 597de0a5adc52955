/*
 * Holds a recommendation bean with two string maps, empty by default, and a Configuration that has
 * no default and must always be passed in.
 */
package com.aries.common.bean.recommd

data class RecommendSymbioticLearning(
    var classMap: Map<String, String> = mapOf(),
    var coachMap: Map<String, String> = mapOf(),
    var configuration: Configuration
) : BaseRecommdBean() {

    /**
     * Every field, including the counts, is a String that defaults to empty, so Configuration()
     * needs no arguments.
     */
    data class Configuration(
        var subtitle: String = "",
        var imageURL: String = "",
        var pageURL: String = "",
        var title: String = "",
        var readNumber: String = "",
        var bId: String = "",
        var type: String = "",
        var likeNumber: String = ""
    )
}
