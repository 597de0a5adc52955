/*
 * Event that hands its String argument unchanged to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 增加课程刷新订单列表
 */

public class AddCourseSuccessEvent extends BaseEvent<String>{

    public AddCourseSuccessEvent(String data) {
        super(data);
    }
}
