/*
 * Callback receiving the wrapped ClassTeamBean that getClassGroupList yields, along with a url
 * string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.ClassTeamBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetClassGroupListListener {

    void onGetClassGroupList(BaseEntity<ClassTeamBean> response, String url);
}
