/*
 * Event carrying an item id and its list position, with getters only, so neither value changes
 * after construction.
 */
package com.aries.common.event;

/**
 * 刷新文章阅读数
 */
public class ReadTimesEvent {
    private String id;
    private int position;

    public ReadTimesEvent(String id, int position) {
        this.id = id;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }
}
