package com.aries.common.bean;

/**
 * 增加分享次数的结果（页面只看 status）
 */
public class AddSharedTimeBean {
}
