/*
 * Wraps a single rt object whose type declares no fields, so only whether rt is present is
 * carried.
 */
package com.aries.common.bean;

/**
 * 课程班级列表（静态信息）
 */
public class CourseClassStatic {
    public CourseClassStaticList rt;

    public static class CourseClassStaticList {
    }
}
