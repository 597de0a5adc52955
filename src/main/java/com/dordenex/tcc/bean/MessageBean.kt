/*
 * Carries one chat message's sender, avatar, text, type code and image URI.
 */
package com.dordenex.tcc.bean

data class MessageBean(
    val name: String,
    val text: String,
    val avatar: String,
    val messageType: Int,
    val imageUri: String
)
