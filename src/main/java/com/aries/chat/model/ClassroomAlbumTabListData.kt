/*
 * Wraps the list of album tabs under the field name result.
 */
package com.aries.chat.model

class ClassroomAlbumTabListData(
        val result: List<ClassroomAlbumTabListBean>
)
