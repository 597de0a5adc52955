/*
 * Callback for IModel.getTeacherCreateClass, delivering a LearnCourse response for a course a
 * teacher creates, plus a message.
 */
package com.cyvano.aries.module.common.listener;

import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetTeacherCreateClass {
    void onTeacherCreateClass(BaseEntity<LearnCourse> entity, String msg);
}
