/*
 * Callback receiving a wrapped ClassUserList, the type classMatesList and companyMatesList return,
 * plus a url.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IQueryClassStudyProgressListener {

    void onClassMatesList(BaseEntity<ClassUserList> response, String url);
}
