/*
 * Callbacks a player view raises for full-screen toggles, closing and visibility changes.
 */
package com.dordenex.tcc.listener

interface CCPlayerViewClickListener {
    /**
     * 点击全屏按钮的事件
     */
    fun onFullScreenClick(isFullScreen: Boolean)

    /**
     * 点击关闭的事件
     */
    fun onCloseClick()

    /**
     * 处理显示或隐藏的情况
     */
    fun onVisibilityChanged(isVisible: Boolean)
}
