/*
 * Lists top entries, each a name, link and icon path.
 */
package com.aries.common.bean.meetcircle

class OrganizeTopH5List(val records: List<OrganizeTopH5Info>) {
    class OrganizeTopH5Info(
        val name: String,
        val link: String,
        val iconPath: String
    )
}
