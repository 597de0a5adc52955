/*
 * Carries one event through a bus: the message string tells events apart, data holds an optional
 * typed payload, and flag is an extra int marker. Every field can be changed later through its
 * setter.
 */
package com.lantalio.common.util.base;

/**
 * EventBus 消息：message 区分事件，data 携带数据，flag 附加标记
 */
public class MessageEvent<T> {
    private String message;
    private T data;
    private int flag;

    /**
     * Through this constructor data stays null and flag stays 0 until their setters are called.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, T data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
