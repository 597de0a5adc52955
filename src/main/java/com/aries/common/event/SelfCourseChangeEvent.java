package com.aries.common.event;

/**
 * 自定义课程存储状态改变事件
 */

public class SelfCourseChangeEvent {
}
