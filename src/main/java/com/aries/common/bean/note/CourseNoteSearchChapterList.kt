/*
 * Holds note search results grouped by chapter and turns them into the expandable chapter items of
 * CourseNoteChapterList. Unlike the plain chapter list, each search chapter already contains its
 * notes.
 */
package com.aries.common.bean.note

class CourseNoteSearchChapterList(noteList: List<CourseSearchNoteChapterInfo>) {

    val noteList = noteList

    class CourseSearchNoteChapterInfo(
        imageCount: Int,
        voiceCount: Int,
        lessonId: Int,
        textCount: Int,
        noteChapter: String,
        notevos: List<CourseNoteSubList.CourseNoteSubInfo>
    ) {
        val imageCount = imageCount
        val voiceCount = voiceCount
        val lessonId = lessonId
        val textCount = textCount
        val noteChapter = noteChapter
        val notevos = notevos

        fun toCourseNoteChapterInfo(): CourseNoteChapterList.CourseNoteChapterInfo {
            val courseNoteChapterInfo = CourseNoteChapterList.CourseNoteChapterInfo(
                imageCount,
                voiceCount,
                lessonId,
                textCount,
                noteChapter
            )
            // The notes become the chapter's sub-items right away. The fields mAttachInfoAll,
            // noteNumber, showTimes and opened keep their defaults.
            courseNoteChapterInfo.subItems = notevos

            return courseNoteChapterInfo
        }
    }

    fun toCourseNoteChapterInfoList(): List<CourseNoteChapterList.CourseNoteChapterInfo> {
        // Keeps the order of noteList, producing one chapter item per search chapter.
        return noteList.map { it.toCourseNoteChapterInfo() }
    }

}
