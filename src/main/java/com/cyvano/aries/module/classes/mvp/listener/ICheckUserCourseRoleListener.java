/*
 * Callback receiving the wrapped UserCourseRole from checkUserCourseRole, along with a url string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.UserCourseRole;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ICheckUserCourseRoleListener {

    void onUserCourseRole(BaseEntity<UserCourseRole> response, String url);
}
