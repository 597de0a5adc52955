/*
 * Wraps a result list of videos with id, name, cover and time.
 */
package com.dordenex.zscloudclass.bean

class CCVideoInfo(val result: List<CCVideoBean>) {
    class CCVideoBean(val videoId: String, val videoName: String, val videoCover: String,
                      val time: Long)                      
}
