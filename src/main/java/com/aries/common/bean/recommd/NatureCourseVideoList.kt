/*
 * Holds a module name, a total count and a list of course video entries; the list defaults to
 * empty.
 */
package com.aries.common.bean.recommd

class NatureCourseVideoList(val moduleName:String,val total:Int,val list: List<NatureCourseVideoBean> = emptyList()) {
    /**
     * Each entry carries ids, title, cover and URL; totalVideoSec is a Long and the other numeric
     * fields are Int.
     */
    class NatureCourseVideoBean(
        val id: Int,
        val album_id: Int,
        val data_id: Int,
        val type: Int,
        val title: String,
        val totalVideoSec: Long,
        val introduce: String,
        val url: String,
        val cover: String,
        val timesRead: Int,
        val thumbnail: String,
        val video2cId: Int,
    ){
    }
}
