/*
 * Receives a DiscussBean wrapped in a BaseEntity together with a message string.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.cyvano.aries.module.discuss.bean.DiscussBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetDiscussListListener {
    void onDiscussList(BaseEntity<DiscussBean> baseEntity, String msg);
}
