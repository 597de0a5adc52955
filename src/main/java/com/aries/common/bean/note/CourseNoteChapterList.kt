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

        /**
         * Chapter headers report -1 so the adapter can tell them from notes, whose item type is
         * their noteType. A note with type -1 would collide with headers.
         */
        override fun getItemType(): Int {
            return -1
        }

        /**
         * Level 0 makes chapters the top, expandable level.
         */
        override fun getLevel(): Int {
            return 0
        }

    }

}
