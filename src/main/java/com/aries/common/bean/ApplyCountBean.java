package com.aries.common.bean;

/**
 * 入群申请数（页面只看 status）
 */
public class ApplyCountBean {
}
