/*
 * Holds a page of album items together with a nextId value.
 */
package com.aries.chat.model

class PicsAndVideosAlbumListData(
        val nextId:Int,
        val list:List<PicsAndVideosAlbumBean>
)
