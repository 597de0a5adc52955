/*
 * Callback that IModel.getCourseList receives, delivering a learned-course entity or an error
 * message.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.cyvano.aries.module.fragment.main.meet.bean.LearnCourse;
import com.lantalio.net.netr.bean.BaseEntity;

public interface  ILearnCourseListener {
    void onCourse(  BaseEntity<LearnCourse > entity,String error);
}
