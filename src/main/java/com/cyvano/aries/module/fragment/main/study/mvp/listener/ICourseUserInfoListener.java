/*
 * Callback delivering untyped course user info, forwarded directly to the view.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

public interface ICourseUserInfoListener {
    void onCourseUserInfo(Object object);

}
