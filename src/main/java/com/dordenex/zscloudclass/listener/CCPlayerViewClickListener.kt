/*
 * Declares two callbacks, each passing one Boolean flag: one for full-screen clicks and one for
 * visibility changes.
 */
package com.dordenex.zscloudclass.listener

interface CCPlayerViewClickListener {
    fun onFullScreenClick(isFullScreen: Boolean)

    fun onVisibilityChanged(isVisible: Boolean)
}
