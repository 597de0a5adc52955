/*
 * Wraps one course entry from ChapterInfo as a row for a multi-type list adapter. It fixes the
 * entry's display names when constructed. It classes the entry as a chapter heading when its video
 * list is empty and as a video row otherwise. getItemType then reports that class so the adapter
 * can pick a layout.
 */
package com.cyvano.aries.module.fragment.main.study.video.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.lantalio.audio.bean.ChapterInfo;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class CourseChapterInfo implements MultiItemEntity {

    public static final int VIDEO = 1;
    public static final int CHAPTER_TITLE = 2;
    public ChapterInfo.CoursesBean coursesBean;
    public String videoName;
    public String chapterName;
    public boolean isChapterTitle;

    /**
     * When isOpen is true, both names come from ProgressUtil.getTitleSort; otherwise they come
     * from the raw title. Here emptiness is judged on the openVideoInfoList field.
     */
    public CourseChapterInfo(ChapterInfo.CoursesBean coursesBean,String previewType,boolean isOpen){
        this.coursesBean = coursesBean;
        if(isOpen){
            videoName = chapterName = ProgressUtil.getTitleSort(coursesBean);
        } else {
            videoName = chapterName = coursesBean.getTitle();
        }
        isChapterTitle = CollectionsUtil.isListEmpty(coursesBean.openVideoInfoList);
    }

    public CourseChapterInfo(ChapterInfo.CoursesBean coursesBean, boolean isOpen){
        this.coursesBean = coursesBean;
        if(isOpen){
            videoName = chapterName = ProgressUtil.getTitleSort(coursesBean);
        } else {
            videoName = chapterName = coursesBean.getTitle();
        }
        isChapterTitle = CollectionsUtil.isListEmpty(coursesBean.getVideoInfoList());
    }

    /**
     * Takes both names as given instead of deriving them from the bean. The heading-or-video
     * decision still comes from getVideoInfoList.
     */
    public CourseChapterInfo(ChapterInfo.CoursesBean coursesBean,String chapterName, String videoName){
        this.coursesBean = coursesBean;
        this.chapterName = chapterName;
        this.videoName = videoName;
        isChapterTitle = CollectionsUtil.isListEmpty(coursesBean.getVideoInfoList());
    }

    @Override
    public int getItemType() {
        return isChapterTitle ? CHAPTER_TITLE : VIDEO;
    }
}
