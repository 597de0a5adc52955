/*
 * Describes one album tab with its album id, title and type.
 */
package com.aries.chat.model

class ClassroomAlbumTabListBean(
        val album_id: String,
        val title: String,
        val type: Int
)
