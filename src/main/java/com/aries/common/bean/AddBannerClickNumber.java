/*
 * Two public text fields, the status and message of the banner click report.
 */
package com.aries.common.bean;

/**
 * 轮播图点击数上报结果
 */
public class AddBannerClickNumber {
    public String status;
    public String message;
}
