/*
 * Callback for the joined-course list request that also sends a company id, with an error string.
 */
package com.cyvano.aries.module.fragment.main.study.mvp.listener;

import com.aries.common.bean.JoinCourseListBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IQueryJoinSaasCourseListener {
    void onJoinCourseListener(BaseEntity<JoinCourseListBean> object,String error);
}
