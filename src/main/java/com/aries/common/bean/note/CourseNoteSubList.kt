/*
 * Defines a single note and its attachments as list entities. CourseNoteSubInfo reports its
 * noteType as the multi-item view type. Both CourseNoteSubInfo and AttachmentInfo implement
 * Serializable, which works only if every field value they hold can be serialized too.
 */
package com.aries.common.bean.note

import com.aries.common.bean.IPhotoUrl
import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

public class CourseNoteSubList(noteList: List<CourseNoteSubInfo>) {

    val noteList = noteList

    class CourseNoteSubInfo(
        noteId: Int,
        noteType: Int,
        dotTime: Int,
        showLimit: Int,
        lessonId: Int,
        courseId: Int,
        courseType: Int,
        createTime: Long,
        noteText: String,
        courseName: String,
        lessonName: String,
        attachments: List<AttachmentInfo>
    ) : MultiItemEntity,
        Serializable {

        val noteId = noteId;
        val noteType = noteType
        val dotTime = dotTime;
        val showLimit = showLimit;
        val lessonId = lessonId;
        val courseId = courseId;
        val courseType = courseType;
        val createTime = createTime;
        val noteText = noteText;
        val courseName = courseName;
        val lessonName = lessonName;
        val attachments = attachments;

        /**
         * The view type is noteType unchanged, so an adapter showing these entries needs a layout
         * for each noteType value it may receive.
         */
        override fun getItemType(): Int {
            return noteType
        }

        class AttachmentInfo(
            attachType: Int,
            attachId: Int,
            id: Int,
            audioDuration: Int,
            attachUrl: String,
            createTime: Long
        ) : IPhotoUrl, Serializable {

            val attachType = attachType;
            val attachId = attachId;
            val id = id;
            val audioDuration = audioDuration;
            val attachUrl = attachUrl;
            val createTime = createTime;

            /**
             * Exposes attachUrl as the image URL for IPhotoUrl readers, whatever the attachType.
             */
            override fun getImageUrl(): String? {
                return attachUrl;
            }

        }

    }

}
