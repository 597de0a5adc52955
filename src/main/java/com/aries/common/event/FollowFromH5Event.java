/*
 * Event with an Object payload, forwarded unchanged to BaseEvent.
 */
package com.aries.common.event;

//从H5个人页关注粉丝需要刷新
public class FollowFromH5Event extends BaseEvent<Object> {

    public FollowFromH5Event(Object o) {
        super(o);
    }
}
