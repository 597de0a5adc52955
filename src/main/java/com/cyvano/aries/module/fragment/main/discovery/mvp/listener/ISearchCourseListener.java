/*
 * Callback that receives wrapped course search results together with a code string from the
 * request.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

import com.aries.common.bean.CourseSearchListBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ISearchCourseListener {
    void onSearchCourse(BaseEntity<CourseSearchListBean> rsg, String code);
}
