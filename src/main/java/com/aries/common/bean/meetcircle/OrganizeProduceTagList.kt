/*
 * Wraps a list of tags, each an id paired with tageName.
 */
package com.aries.common.bean.meetcircle

class OrganizeProduceTagList(val list: List<OrganizeProduceTagInfo>) {
    class OrganizeProduceTagInfo(
        val tagId: Int,
        val tageName: String
    )
}
