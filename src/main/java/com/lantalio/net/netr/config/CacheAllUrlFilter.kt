/*
 * Caches every request unless a path segment exactly equals one of the forbidden names.
 */
package com.lantalio.net.netr.config

import okhttp3.HttpUrl

/**
 * 缓存 数据的 全部接口,除了 禁止缓存的接口
 */
class CacheAllUrlFilter : ICacheUrlFilter {

    /**
     * 禁止缓存的路径片段
     */
    private val forbidCacheGroupUrl = arrayOf("logout", "queryAppVersionCollege","aries-pay-app-server","userErrorLog")

    /**
     * url 分段匹配, url中的一段包含在禁止缓存的内容中即不缓存
     */
    override fun matchSection(url: HttpUrl): Boolean {
        // Segments are compared whole, so a segment "logoutAll" does not block caching; only a
        // segment equal to "logout" does.
        forbidCacheGroupUrl.forEach {
            if (url.encodedPathSegments().contains(it)) {
                return false
            }
        }
        return true
    }

    /**
     * url 全路径匹配, 这里始终不匹配
     */
    override fun matchAll(url: HttpUrl) = false
}
