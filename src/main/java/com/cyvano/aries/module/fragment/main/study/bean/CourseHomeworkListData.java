/*
 * Groups homework by chapter: each CourseHomeworkList pairs a chapterName with its workList.
 * CourseHomeworkData implements MultiItemEntity, so one adapter list can mix homework rows and
 * chapter-title rows, told apart by getItemType.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CourseHomeworkListData {

    public List<CourseHomeworkList> discussList;

    public class CourseHomeworkList {

        public String chapterName;
        public List<CourseHomeworkData> workList;
    }

    public  static class CourseHomeworkData implements MultiItemEntity {
        public static final int HOME_WORK = 1;
        public static final int CHAPTER_TITLE = 2;
        public String className;
        public float score;
        public String workName;
        public String workId;
        public int  status;
        public String commentId;//点评Id
        public String lessonId;
        public String sectionId;
        public String classId;
        public String chapterId;
        public String chapterName;//章节名称
        public String chapterLessonName;
        public int startLevelNum;
        public String starLevelWorkH5;

        /**
         * 有章节名称的条目作为章节标题显示
         */
        @Override
        public int getItemType() {
            // A null or empty chapterName gives HOME_WORK (1). Any non-empty name, such as
            // "Chapter 1", gives CHAPTER_TITLE (2), so a homework row must leave chapterName
            // empty.
            return TextUtils.isEmpty(chapterName) ? HOME_WORK : CHAPTER_TITLE;

        }
    }



}
