/*
 * Reports a change in a message list, passing a size.
 */
package com.dordenex.tcc.listener

interface OnMessageListChangeListener {
    fun onNotifyMessageListChange(size: Int)
}
