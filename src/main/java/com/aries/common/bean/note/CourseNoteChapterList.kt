/*
 * Models a chapter row in an expandable list. Each CourseNoteChapterInfo is a top-level item whose
 * sub-items are CourseNoteSubInfo notes, and it carries image, voice and text counts. Besides
 * those fixed values, it holds mutable state for expansion and display.
 */
package com.aries.common.bean.note

import com.aries.common.bean.recommd.BaseResponseListBean
import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

public class CourseNoteChapterList(noteList: List<CourseNoteChapterInfo>) : BaseResponseListBean<Any>() {

    val noteList = noteList

    class CourseNoteChapterInfo(
        imageCount: Int,
        voiceCount: Int,
        lessonId: Int,
        textCount: Int,
        noteChapter: String
    ) :
        AbstractExpandableItem<CourseNoteSubList.CourseNoteSubInfo>(),
            MultiItemEntity {

        val imageCount = imageCount;
        val voiceCount = voiceCount;
        val lessonId = lessonId;
        val textCount = textCount;
        val noteChapter = noteChapter;
        // 展开后按课时取回的笔记
        var mAttachInfoAll: MutableList<CourseNoteSubList.CourseNoteSubInfo>? = null
        // 章节的笔记总数、已显示的条数、是否已展开
        var noteNumber = 0
        var showTimes = 0
        var opened = false

        /**
         * Returns -1 for every chapter row, while note sub-items report their noteType instead.
         */
        override fun getItemType(): Int {
            return -1
        }

        /**
         * Level 0 makes the chapter the top level of the expandable list.
         */
        override fun getLevel(): Int {
            return 0
        }

    }

}
