/*
 * Callback shared by IModel.getCourseProgress and checkCourseProgressByIds; it delivers a
 * ProgressResult response and a message.
 */
package com.cyvano.aries.module.common.listener;

import com.cyvano.aries.module.common.bean.ProgressResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ICourseProgressListener {

    void onCourseProgress(BaseEntity<ProgressResult> entity, String msg);
}
