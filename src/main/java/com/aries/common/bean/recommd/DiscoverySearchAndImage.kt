/*
 * Holds a page URL, description and image URL, all nullable and defaulting to empty.
 */
package com.aries.common.bean.recommd

data class DiscoverySearchAndImage(
    var pageURL: String? = "",
    var description: String? = "",
    var imageURL: String? = "",
)
