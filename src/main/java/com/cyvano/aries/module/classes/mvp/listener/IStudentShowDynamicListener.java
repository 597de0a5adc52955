/*
 * Single-method callback receiving a wrapped StudentShowDynamic response together with a url
 * string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.StudentShowDynamic;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IStudentShowDynamicListener {

    void onStudentShowDynamic(BaseEntity<StudentShowDynamic> response, String url);
}
