/*
 * Receives the initialisation status code reported by a speech engine.
 */
package com.cyvano.aries.service.speech

interface OnInitListener {
    fun onInit(status: Int)
}
