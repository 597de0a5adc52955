/*
 * Push payload whose attrs object carries a user id, a module code and a module type as public
 * strings.
 */
package com.cyvano.aries.service.getui.bean;

/**
 * 描述：融云即时通讯功能的个推推送数据
 */
public class RongConnectPushMessage {

    public RongPushMessage attrs;

    public static class RongPushMessage{
        public String uid;
        public String module;
        public String moduleType;
    }
}
