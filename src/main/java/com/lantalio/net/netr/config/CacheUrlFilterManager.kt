package com.lantalio.net.netr.config

import okhttp3.HttpUrl

/**
 * 缓存 url的管理类
 */
object CacheUrlFilterManager {
    /**
     * 缓存 url的过滤器
     */
    private val iCacheUrlFilter: ICacheUrlFilter = CacheAllUrlFilter()

    /**
     * 是否过滤缓存操作
     */
    fun filter(url: HttpUrl) = iCacheUrlFilter.matchSection(url) || iCacheUrlFilter.matchAll(url)
}
