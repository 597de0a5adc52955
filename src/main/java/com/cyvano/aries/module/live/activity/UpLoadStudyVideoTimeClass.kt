/*
 * Times how long any caller object spends studying and reports the whole seconds to a background
 * upload service. A start time is stored per object, keyed by equality. An end call works out the
 * elapsed time and uploads it if it is long enough. It then either forgets the object or, for
 * interval calls, moves its start forward so periodic uploads don't count the same time twice.
 * Each start should be paired with a later end for the same object.
 */
package com.cyvano.aries.module.live.activity

import android.util.Log

import com.cyvano.aries.service.MyIntentService
import com.cyvano.aries.utils.defValue

object UpLoadStudyVideoTimeClass {

    private var courseCategory: String = "4"

    /**
     * Entries stay here until a non-interval end removes them, so the key objects are held
     * strongly until then.
     */
    private val startTimeMap = HashMap<Any,Long>()

    fun recordTimeStart(obj: Any, courseCategory:String="4") {
        // A repeated start is ignored, so the first start time is kept.
        if (isRecordIng(obj)){
            return
        }
        startTimeMap[obj] = System.currentTimeMillis()
        this.courseCategory = courseCategory

    }

    /**
     * obj是任意对象调用在上报状态经常会变化的前提下
     * recordTimeStart 跟 recordTimeEnd 是对应的
     */
    fun recordTimeEnd(
        obj: Any, courseCategory:String="4", interval :Boolean = false,
        courseId:String = "",
        videoId:String = "") {
        // Forwards with an empty audioId.
        recordTimeEnd(obj, courseCategory, interval, courseId, videoId, "")
    }

    fun recordTimeEnd(
        obj: Any, courseCategory:String="4", interval :Boolean = false,
        courseId:String = "",
        videoId:String = "",
        audioId:String = "") {
        // Interval calls go on even when no start is recorded; the start then falls back to the
        // end time, so the elapsed time is 0 and nothing is uploaded.
        if (!isRecordIng(obj) && !interval){
            return
        }
        this.courseCategory = courseCategory
        val endTime = System.currentTimeMillis()
        val startTime = startTimeMap[obj] ?: endTime
        var i: Long = 0
        // If the clock moved backwards, the span stays 0 instead of going negative.
        if (endTime - startTime > 0){
            i = endTime - (startTimeMap[obj] ?: endTime)
        }
        // This truncates to whole seconds: 2999 ms gives 2. For interval calls, spans under 2 s keep
        // their start, so time accumulates.
        val record = i / 1000

        // At least 2 whole seconds are needed: 1500 ms gives 1, which is not uploaded.
        if(record > 1) {
            // After an interval upload the object keeps timing from the last whole second counted.
            if (interval) startTimeMap[obj] = startTime + record * 1000 else startTimeMap.remove(obj)
            MyIntentService.uploadStudyVideoOrLiveTime(courseId, defValue(videoId, "-1"), defValue(audioId, "-1"), courseCategory, record.toInt())
        } else {
            // A short span on a normal end is discarded, not carried over.
            if (!interval) startTimeMap.remove(obj)
            Log.d("recordTimeEnd",i.toString())
        }
    }

    private fun isRecordIng(obj: Any):Boolean{
        return startTimeMap[obj] != null
    }

}
