/*
 * Two URL predicates for cache filters; the manager combines them with OR.
 */
package com.lantalio.net.netr.config

import okhttp3.HttpUrl

/**
 * 缓存的接口控制
 */
interface ICacheUrlFilter {
    fun matchSection(url: HttpUrl): Boolean
    fun matchAll(url: HttpUrl): Boolean
}
