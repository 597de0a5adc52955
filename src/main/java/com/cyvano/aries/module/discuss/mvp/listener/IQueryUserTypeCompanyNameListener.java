/*
 * Receives a UserTagList wrapped in a BaseEntity, plus a message string, from the user query.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.aries.common.bean.UserTagList;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IQueryUserTypeCompanyNameListener {
    void onQueryUserTypeCompanyName(BaseEntity<UserTagList> list, String messages);
}
