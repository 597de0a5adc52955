/*
 * Receives a SetupEssenceBean wrapped in a BaseEntity and a message, plus an int flag.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.cyvano.aries.module.discuss.bean.SetupEssenceBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ISetUpListener {
    void onSetUp(BaseEntity<SetupEssenceBean> baseEntity, String msg, int flag);
}
