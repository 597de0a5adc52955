/*
 * Single callback telling the implementer a sent message succeeded.
 */
package com.dordenex.tcc.listener

/**
 * 消息加载监听
 */
interface OnChatLoaderListener {
    fun onMessageSendSuccess()
}
