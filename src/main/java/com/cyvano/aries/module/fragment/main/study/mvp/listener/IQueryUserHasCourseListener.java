/*
 * Callback delivering a String-to-Integer map entity plus an error string for the has-course
 * query.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public interface IQueryUserHasCourseListener {
    void onQueryUserHasCourse(BaseEntity<Map<String, Integer>> object,String error);
}
