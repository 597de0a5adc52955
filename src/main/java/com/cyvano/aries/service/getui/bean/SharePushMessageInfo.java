/*
 * Holds one pass-through push message: the top-level uid, type and devices fields, and a Params
 * object carrying the navigation data for each module. Params fields are public and read directly,
 * while the top-level fields go through getters and setters. No field gets a value here, so each
 * one is null until it is set.
 */
package com.cyvano.aries.service.getui.bean;

import java.util.List;

/**
 * 个推透传消息：devices 不为空时为异地登录通知，否则按 param.module 打开对应页面
 */
public class SharePushMessageInfo extends BasePushMessage<SharePushMessageInfo.Params> {

    public Params param;
    /**
     * 异地登录通知：登录的用户、类型和要下线的设备
     */
    private String uid;
    private String type;
    private List<String> devices;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's changes show up in this
     * message.
     */
    public List<String> getDevices() {
        return devices;
    }

    public void setDevices(List<String> devices) {
        this.devices = devices;
    }

    /**
     * A flat set of optional strings; nothing here parses or checks them.
     */
    public static class Params {
        public String module;
        /**
         * 每日分享、资讯
         */
        public String dailyId;
        public String date;
        public String mediaUrl;
        public String firstRef;
        public String secondRef;
        public String content;
        public String h5Url;
        public String sharePic;
        /**
         * 督学任务
         */
        public String superviseId;
        /**
         * 直播
         */
        public String liveId;
        public String classId;
        /**
         * 每日学习
         */
        public String courseId;
        /**
         * 金句分享
         */
        public String detailsImg;
        public String downLoadUrl;
        public String titleLabel;
        public String dailyQuotesId;
        /**
         * 其他模块的跳转参数（JSON）
         */
        public String jsonContent;
    }
}
