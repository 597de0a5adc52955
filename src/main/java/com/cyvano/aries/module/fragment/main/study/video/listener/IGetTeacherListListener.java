/*
 * Callback that receives a teacher-list response and an error message, which is empty when the
 * request succeeded.
 */
package com.cyvano.aries.module.fragment.main.study.video.listener;

import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetTeacherListListener {

    void onTeacherList(BaseEntity<TeacherInfo> result, String errorMsg);

}
