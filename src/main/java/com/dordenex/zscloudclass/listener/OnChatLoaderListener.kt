/*
 * Has one callback with no arguments, so a successful send is reported without any message
 * details.
 */
package com.dordenex.zscloudclass.listener

/**
 * 公聊私聊消息发送监听
 */
interface OnChatLoaderListener {

    fun onMessageSendSuccess()

}
