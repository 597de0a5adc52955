/*
 * Adds raw string whiteboard content delivery to list-size change notifications.
 */
package com.dordenex.tcc.listener

/**
 * 互动白板使用的消息监听
 */
interface OnWhiteBoardMessageChangeListener : OnMessageListChangeListener {
    fun onWhiteBoardMessageReceive(content: String)
}
