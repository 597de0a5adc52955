/*
 * Carries note counts keyed by string, together with an optional export message.
 */
package com.aries.common.bean.note

public class CourseNoteCountInfo(noteInfo: Map<String, Int>, exportMessage: String?) {

    val noteInfo = noteInfo
    val exportMessage = exportMessage

}
