/*
 * Combines a non-null list of ScoreBoardDataBean entries with an isShow flag.
 */
package com.cyvano.aries.module.classroomcenter.bean

class ScoreBoardListData constructor(
    val data: List<ScoreBoardDataBean>,
    val isShow: Boolean
) {
}
