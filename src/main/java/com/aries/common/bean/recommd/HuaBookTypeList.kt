/*
 * Holds a nullable list pairing type codes with display names.
 */
package com.aries.common.bean.recommd

class HuaBookTypeList(val list: List<HuaBookType>? = emptyList()) {

    class HuaBookType(
        val type: Int,
        val typeName: String
    )

}
