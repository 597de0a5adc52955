/*
 * Event with an untyped Object payload, passed unchanged to BaseEvent.
 */
package com.aries.common.event;

/**
 * 更新章节列表
 */

public class ChapterListEvent extends BaseEvent<Object> {

    public ChapterListEvent(Object o) {
        super(o);
    }
}
