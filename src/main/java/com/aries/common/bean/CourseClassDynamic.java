/*
 * Wraps a single rt object whose type declares no fields, so only whether rt is present is
 * carried.
 */
package com.aries.common.bean;

/**
 * 课程班级列表（动态信息）
 */
public class CourseClassDynamic {
    public CourseClassDynamicList rt;

    public static class CourseClassDynamicList {
    }
}
