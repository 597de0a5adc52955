/*
 * Holds a flat list of notes across chapters and converts each entry into a
 * CourseNoteSubList.CourseNoteSubInfo. Only convertCourseNoteSubInfoList does work: it maps every
 * entry field by field and reshapes its attachments. The avatar, createPersonUid and noteChapter
 * fields are not carried over.
 */
package com.aries.common.bean.note

import com.aries.common.bean.CurrentPublicIdeaData
import com.aries.common.bean.recommd.BaseResponseListBean

class CourseNoteChapterAllList(data: List<CourseNoteChapterAllInfo>) :
    BaseResponseListBean<Any>() {

    val data = data

    class CourseNoteChapterAllInfo(
        courseId: Int,
        ideaId: Int,
        lessonId: Int,
        noteType: Int,
        courseType: Int,
        dotTime: Int,
        showLimit: Int,
        createTime: Long,
        avatar: String,
        lessonName: String,
        courseName: String,
        createPersonUid: String,
        ideaAttachments: List<CurrentPublicIdeaData.CurrentPublicIdea.IdeaAttachmentBean>,
        ideaContent: String,
        noteChapter: String
    ) {
        val courseId = courseId
        val ideaId = ideaId
        val lessonId = lessonId
        val noteType = noteType
        val courseType = courseType
        val dotTime = dotTime
        val showLimit = showLimit
        val createTime = createTime
        val avatar = avatar
        val lessonName = lessonName
        val courseName = courseName
        val createPersonUid = createPersonUid
        val ideaAttachments = ideaAttachments
        val ideaContent = ideaContent
        val noteChapter = noteChapter
    }

    /**
     * ideaId becomes noteId and ideaContent becomes noteText. The arguments are positional, so
     * their order must match the CourseNoteSubInfo constructor: noteId, noteType, dotTime,
     * showLimit, lessonId, courseId, courseType, createTime, noteText, courseName, lessonName,
     * attachments.
     */
    fun convertCourseNoteSubInfoList(): List<CourseNoteSubList.CourseNoteSubInfo> {
        return data.map {
            CourseNoteSubList.CourseNoteSubInfo(
                it.ideaId,
                it.noteType,
                it.dotTime,
                it.showLimit,
                it.lessonId,
                it.courseId,
                it.courseType,
                it.createTime,
                it.ideaContent,
                it.courseName,
                it.lessonName,
                it.ideaAttachments.map {
                    // attachType, attachId and createTime have no source value and are filled with
                    // -1. A null id also becomes -1. For example, an attachment with id 12,
                    // duration 30 and url u becomes AttachmentInfo(-1, -1, 12, 30, u, -1).
                    CourseNoteSubList.CourseNoteSubInfo.AttachmentInfo(
                        -1,
                        -1,
                        it.id?.toInt() ?: -1,
                        it.duration,
                        it.accessoryUrl,
                        -1
                    )
                }
            )
        }
    }
}
