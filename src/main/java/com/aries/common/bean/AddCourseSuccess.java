package com.aries.common.bean;

/**
 * 加入课程学习的结果（页面只看 status）
 */
public class AddCourseSuccess {
}
