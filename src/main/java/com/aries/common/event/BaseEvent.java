/*
 * Generic event holding one value of type T, set through the constructor or setData; with the
 * no-argument constructor, data is null.
 */
package com.aries.common.event;

/**
 * 事件基类，携带一个数据
 */
public class BaseEvent<T> {
    private T data;

    public BaseEvent() {
    }

    public BaseEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
