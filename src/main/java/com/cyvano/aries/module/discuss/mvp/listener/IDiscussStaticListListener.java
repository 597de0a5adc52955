/*
 * Receives a DiscussDetailsList wrapped in a BaseEntity along with a message string.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.cyvano.aries.module.discuss.bean.DiscussDetailsList;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IDiscussStaticListListener {
    void onDiscussStaticList(BaseEntity<DiscussDetailsList> list, String msg);
}
