/*
 * Describes one picture or video in an album: its links, thumbnail, poster, creator, data ids and
 * a list of video info entries.
 */
package com.aries.chat.model

import tv.danmaku.ijk.media.example.bean.WonderVideoBean

class PicsAndVideosAlbumBean(
        val id: String,
        val album_id: String,
        val url: String,
        val thumbnail: String,
        val name: String,
        val poster: String,
        val create_uid: String,
        val data_id: String,
        val data_idStr: String,
        val videoInfoList:List<WonderVideoBean.WonderVideoInfo>
)
