/*
 * Serializable wrapper holding only a list of course id strings; the list is null until set.
 */
package com.aries.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户已加入的课程 id 列表
 */
public class CourseIdBean implements Serializable {

    public List<String> list;
}
