/*
 * Carries a generic result: status, message, code and an int data value, plus display settings
 * such as a color string and watermark image paths for several screen densities.
 */
package com.aries.chat.model;

public class SucessBean {
    public boolean status;
    public String msg;
    public int data;
    public int code;
    public int showPeopleNum;
    public String rgb;
    public int clickEvent;
    public int showWatermark;
    public String watermark;
    public String watermark_android_xhdpi;
    public String watermark_android_xxxhdpi;
    public String watermark_android_xxhdpi;
    public String watermark_ios_2x;
    //投票 团体投票
    public String newId;
}
