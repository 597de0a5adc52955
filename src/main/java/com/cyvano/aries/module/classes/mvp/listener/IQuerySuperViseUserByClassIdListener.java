/*
 * Callback receiving the wrapped SuperviseInfo from querySupervisedUserIdByClassId together with a
 * url string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.SuperviseInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IQuerySuperViseUserByClassIdListener {

    void onQuerySuperViseList(BaseEntity<SuperviseInfo> response, String url);
}
