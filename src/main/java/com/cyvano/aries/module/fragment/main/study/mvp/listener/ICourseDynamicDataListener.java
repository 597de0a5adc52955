/*
 * Callback delivering untyped course dynamic data for a list of courses.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

public interface ICourseDynamicDataListener {
    void onCourseDynamicData(Object object);
}
