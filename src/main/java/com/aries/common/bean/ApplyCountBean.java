package com.aries.common.bean;

/**
 * Answer of chat/getApply; the app reads none of its fields.
 */
public class ApplyCountBean {
}
