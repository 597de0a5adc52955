/*
 * Callback that IModel.getFanseList receives, delivering one page of fans as an entity or an error
 * message.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.cyvano.aries.module.fragment.main.meet.bean.FansInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IFansListListener {
    void onFansList(BaseEntity<FansInfo> entity, String error);
}
