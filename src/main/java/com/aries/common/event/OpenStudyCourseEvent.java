package com.aries.common.event;

/**
 * 桌面快捷方式点击需要打开课程详情页面
 */

public class OpenStudyCourseEvent {
}
