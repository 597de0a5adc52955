/*
 * Sends a date range picked in the calendar bottom dialog to one of three queries on the outer
 * fragment. The section type given at construction picks the query. For 10104 and 10105 the sort
 * method of the matching adapter item is passed along. For 10102 only the two arrays are passed.
 * Any other type does nothing.
 */
package com.cyvano.aries.edupage.fragment

import com.cyvano.aries.view.CalendarBottomDialogFr

internal class DateDurationClickListener(
    private val outer: InitViewListener,
    private val type: Int,
) : CalendarBottomDialogFr.OnCameraTypeSelectListener {
    override fun onCameraTypeSelect(timeFrameArray: LongArray?, timeStrArray: Array<String>?) {
        if (type == 10104) {
            //生产指标
            val index = outer.fragment.homeOrganizeAdapter.data.indexOfFirst {
                it.type == 10104
            }
            outer.fragment.queryProduceRank(
                timeFrameArray,
                timeStrArray,
                outer.fragment.homeOrganizeAdapter.data[index].sortMethod
            )
        } else if (type == 10105) {
            //个人表现
            val index = outer.fragment.homeOrganizeAdapter.data.indexOfFirst {
                it.type == 10105
            }
            outer.fragment.queryCoachRank(
                timeFrameArray,
                timeStrArray,
                outer.fragment.homeOrganizeAdapter.data[index].sortMethod
            )
        } else if (type == 10102) {
            //学习指标
            outer.fragment.queryStudyAIReport(timeFrameArray!!, timeStrArray!!)
        }
    }
}
