/*
 * Receives a comment's dynamic data as a BaseEntity of DiscussDynamic, plus a message string.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.cyvano.aries.module.discuss.bean.DiscussDynamic;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ICommentDynamicDataListener {
    void onCommentDynamicData(BaseEntity<DiscussDynamic> dynamicBean, String messages);
}
