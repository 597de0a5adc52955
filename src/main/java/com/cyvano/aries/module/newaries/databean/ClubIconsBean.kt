package com.cyvano.aries.module.newaries.databean

/**
 * 标题前的图标
 */
class ClubIconsBean(
    val id: String?,
    val url: String?
)
