/*
 * Extends the shared company bean with two maps of the same type, map and rt, each keying lists of
 * course records by string.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.meetcircle.BaseCompanyBean;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;

import java.util.HashMap;
import java.util.List;

public class B2Course extends BaseCompanyBean {
    public HashMap<String, List<CourseList.RT.CourseRT>> map;
    public HashMap<String, List<CourseList.RT.CourseRT>> rt;

}
