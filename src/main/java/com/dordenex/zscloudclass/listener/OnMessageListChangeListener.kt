package com.dordenex.zscloudclass.listener

/**
 * Not a fun interface: Kotlin callers implement it with an object, not a lambda.
 */
interface OnMessageListChangeListener {
    /**
     * 消息有改动 通知activity
     * @param size Int
     */
    fun onNotifyMessageListChange(size: Int)
}
