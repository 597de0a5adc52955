package com.dordenex.zscloudclass.bean

/**
 * Description: MessageBean
 */

data class MessageBean(
    val name: String,
    val text: String,
    val avatar: String,
    val messageType: Int,                       // 类型
    val imageUri: String
)
