/*
 * Event whose Object argument is forwarded as-is to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 添加课表成功刷新课表列表
 */

public class SendCourseListEvent extends BaseEvent<Object> {

    public SendCourseListEvent(Object o) {
        super(o);
    }
}
