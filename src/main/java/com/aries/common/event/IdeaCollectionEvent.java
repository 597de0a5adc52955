/*
 * Event whose single Object argument goes unchanged to the BaseEvent constructor.
 */
package com.aries.common.event;

/**
 * 上报课件收藏状态
 */

public class IdeaCollectionEvent extends BaseEvent<Object> {


    public IdeaCollectionEvent(Object o) {
        super(o);
    }
}
