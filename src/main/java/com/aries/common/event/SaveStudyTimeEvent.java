/*
 * Event with an Object payload, handed unchanged to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 保存学习时间事件
 */

public class SaveStudyTimeEvent extends BaseEvent<Object>  {

    public SaveStudyTimeEvent(Object object) {
        super(object);
    }
}
