/*
 * Callback delivering the joined-course list entity together with an error string, both forwarded
 * unchanged.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

import com.aries.common.bean.JoinCourseListBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IQueryJoinCourseListener {
    void onJoinCourseListener(BaseEntity<JoinCourseListBean> object, String error);
}
