/*
 * Callback receiving a wrapped ClassUserProgress, the type studentProgress and
 * companyStudentProgress return, plus a url.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.ClassUserProgress;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IStudentProgressListener {

    void onQueryStudentProgress(BaseEntity<ClassUserProgress> response, String url);
}
