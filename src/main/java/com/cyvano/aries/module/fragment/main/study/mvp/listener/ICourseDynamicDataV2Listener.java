/*
 * Callback delivering untyped V2 course dynamic data for a single course.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

public interface ICourseDynamicDataV2Listener {
    void onCourseDynamicDataV2(Object object);
}
