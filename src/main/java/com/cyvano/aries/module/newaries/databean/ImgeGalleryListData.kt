/*
 * Wraps a list of nested ImgeGalleryBean entries, each pairing an id with a picture string.
 */
package com.cyvano.aries.module.newaries.databean

class ImgeGalleryListData(
    val bagImg: List<ImgeGalleryBean>
) {
    class ImgeGalleryBean(
        val id: String,
        val picture: String
    )
}
