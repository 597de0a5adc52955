/*
 * getItemType returns the row type given to the constructor unchanged. A multi-type adapter reads
 * that value to pick the row's layout.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 笔记列表里章节下方的“展开/收起”行；itemType 与章节（-1）、文字笔记（0）、语音笔记（1）不同
 */
public class CourseNoteExpendBean implements MultiItemEntity {

    /**
     * 章节的笔记已展开显示
     */
    public static final int CONTENT_TYPE = 2;
    /**
     * 可以收起
     */
    public static final int CONTENT_TYPE_CHANGE = 3;
    /**
     * 可以继续展开
     */
    public static final int CONTENT_TYPE_CHANGE_UN = 4;

    private final int itemType;

    public CourseNoteExpendBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
