/*
 * Groups playable videos by course, listing each course's chapter and lesson entries.
 */
package com.dordenex.tcc.bean

class CcVideoList(val data: List<CcVideoInfo>) {

    class CcVideoInfo(val courseName: String, val chapterMaps: List<CcVideoItem>) {

        /**
         * chapterSort and lessonSort are strings, so ordering by them compares text, putting "10"
         * before "2". displayTitle is a mutable flag that starts false and is set outside the
         * response data.
         */
        class CcVideoItem(
            val totalVideoSec: Int,
            val videoId: String,
            val storage: String,
            val title: String,
            val videoWatchNum: Int,
            val chapterName: String,
            val chapterSort: String,
            val lessonSort: String,
            var displayTitle: Boolean = false,
        )
    }
}
