/*
 * A mutable like flag and count, with an immutable nested data class of the same fields.
 */
package com.aries.common.bean.recommd

class LikeStateBean {
    var isLike = false
    var likeNum = 0

    data class LikeStateBean(
        val isLike: Boolean,
        val likeNum: Int
    )

}
