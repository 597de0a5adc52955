/*
 * Callback that IModel.getPersonInfo receives, delivering a person-info entity or an error
 * message.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.cyvano.aries.module.fragment.main.meet.bean.PersonInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IPersonInfoListener {
    void onPersonInfo(BaseEntity<PersonInfo> entity, String error);
}
