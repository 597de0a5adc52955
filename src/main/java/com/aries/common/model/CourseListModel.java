/*
 * Row model for a multi-type list adapter: getItemType returns the type fixed by the constructor,
 * and the constructor used decides whether the row carries a name, a lesson, or neither.
 */
package com.aries.common.model;

import com.aries.common.bean.CourseInfoBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseListModel implements MultiItemEntity {
    private int itemType;
    private String name;
    private CourseInfoBean.Lesson lesson;
    /**
     * Video id and download progress are public, set by callers rather than by any constructor,
     * and stay 0 until written.
     */
    public int videoId;
    public long totalSize;
    public long currentSize;
    public int downLoadState;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public CourseInfoBean.Lesson getLesson() {
        return lesson;
    }

    public void setLesson(CourseInfoBean.Lesson lesson) {
        this.lesson = lesson;
    }

    public CourseListModel(int itemType) {
        this.itemType = itemType;
    }

    public CourseListModel(int itemType, String data) {
        this.itemType = itemType;
        this.name = data;
    }

    public CourseListModel(int itemType, CourseInfoBean.Lesson lesson) {
        this.itemType = itemType;
        this.lesson = lesson;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
