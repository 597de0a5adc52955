/*
 * Department hierarchy from one root; each Serializable node carries a name, a groupId and its own
 * child list.
 */
package com.aries.common.bean.meetcircle

import java.io.Serializable

class OrganizeDepartTreeBean(
        val root: OrganizeDepartTreeItem
) {
    class OrganizeDepartTreeItem(
            val name: String,
            val groupId: Long,
            val children: List<OrganizeDepartTreeItem>
    ) : Serializable
}
