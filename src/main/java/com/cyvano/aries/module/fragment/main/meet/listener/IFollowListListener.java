/*
 * Callback that IModel.getFollowList receives, delivering one page of followed users or an error
 * message.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.cyvano.aries.module.fragment.main.meet.bean.MyFollowInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IFollowListListener {
    void onFollowList(BaseEntity<MyFollowInfo> entity, String error);
}
