/*
 * Callback receiving a wrapped ClassLeaderInfo, the type getCompanyClassLeaders and
 * getClassCounselor return, with a url.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.ClassLeaderInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IClassLeaderInfoListener {

    void onClassLeaderInfo(BaseEntity<ClassLeaderInfo> response, String url);
}
