/*
 * Holds an audio clip's duration and its location as a string.
 */
package com.cyvano.aries.utils.audio

data class AudioInfo(val duration:Int, val uri:String)
