/*
 * Wraps a single live course entry in one public field.
 */
package com.cyvano.aries.module.classes.bean;

/**
 * <p>描述：直播信息</p>
 */
public class LiveCourseInfo {

    public LiveCourseBean columnContentPageDto;

}
