/*
 * Holds one page of video records with the next id and the total record count.
 */
package com.cyvano.aries.module.newaries.databean

import tv.danmaku.ijk.media.example.bean.WonderVideoBean

data class VideoListData(var nextId:Int,var totalRecords:Int,var records:List<WonderVideoBean> = listOf())
