/*
 * Event whose single Object argument is forwarded unchanged to BaseEvent.
 */
package com.aries.common.event;

public class DbQueryToCProgress extends BaseEvent<Object> {
    public DbQueryToCProgress(Object courseList) {
        super(courseList);
    }
}
