/*
 * Holds a duration as an Int in one of two units and converts it to seconds or milliseconds when
 * read.
 */
package com.cyvano.aries.module.fragment.main.study.video.util

enum class DurationUnit constructor(var time: Int) {
    SECONDS(0),
    MILLISECONDS(0);

    /**
     * Stores the value on the enum constant and returns it so reads chain, e.g.
     * MILLISECONDS.duration(2500).seconds gives 2.
     */
    fun duration(duration: Long): DurationUnit {
        time = duration.toInt()
        return this
    }

    val seconds: Int
        get() = when (this.name) {
            "SECONDS" -> time
            "MILLISECONDS" -> time / 1000
            else -> throw IllegalArgumentException(name + " do not match")
        }

    val milliseconds: Int
        get() = when (name) {
            "SECONDS" -> time * 1000
            "MILLISECONDS" -> time
            else -> throw IllegalArgumentException(name + " do not match")
        }
}
