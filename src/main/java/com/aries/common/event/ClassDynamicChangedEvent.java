/*
 * Event with no fields and no arguments; only its type carries meaning.
 */
package com.aries.common.event;

/**
 * 班级动态更新
 */

public class ClassDynamicChangedEvent {

    public ClassDynamicChangedEvent() {
    }
}
