/*
 * Serializable holder for a push message's title, body text, media link and type, and project and
 * function names.
 */
package com.cyvano.aries.service.getui.bean;

import java.io.Serializable;

/**
 * 描述：消息推送的bean
 */
public class BasePushMessage<T> implements Serializable {

    public String title;
    public String content;
    public String mediaUrl;
    public int mediaType;
    public String projectName;
    public String functionName;

}
