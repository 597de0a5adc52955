/*
 * Wraps one pair of fingerNum and embraceNum counts.
 */
package com.aries.common.bean.meetcircle

class OrganizeCzfxJylxList(
        val data: OrganizeCzfxJylxItem
) {
    class OrganizeCzfxJylxItem(
            val fingerNum: Int,
            val embraceNum: Int
    ) {
        /**
         * The sum must exceed zero, so 0 and 0 gives false.
         */
        fun isValid(): Boolean = fingerNum + embraceNum > 0
    }
}
