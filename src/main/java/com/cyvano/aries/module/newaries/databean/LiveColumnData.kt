package com.cyvano.aries.module.newaries.databean

/**
 * 直播课所属专栏
 */
class LiveColumnData(
    val name: String
)
