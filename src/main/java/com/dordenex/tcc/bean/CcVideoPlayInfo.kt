/*
 * Wraps the play details for one video: a line id and its URL.
 */
package com.dordenex.tcc.bean

class CcVideoPlayInfo(val videoPlayInfo: CcVideoPlayItem) {

    class CcVideoPlayItem(val lineId: String, val videoUrl: String)
}
