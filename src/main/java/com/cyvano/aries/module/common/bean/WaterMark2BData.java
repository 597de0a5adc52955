/*
 * Watermark settings from getWaterMarkContentText: image strings for several densities on two
 * platforms, a data string, a show flag, rgb and rgbc strings and an int interval.
 */
package com.cyvano.aries.module.common.bean;

public class WaterMark2BData {
    public String watermark_android_xhdpi;
    public String watermark_android_xxxhdpi;
    public String watermark_android_xxhdpi;
    public String watermark_ios_2x;
    public String watermark_ios_3x;
    public String data;
    public String showWatermark;
    public String rgb;
    public String rgbc;
    public int intervals;
}
