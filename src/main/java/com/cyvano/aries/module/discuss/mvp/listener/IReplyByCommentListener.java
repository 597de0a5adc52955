/*
 * Receives a DiscussReplyBean wrapped in a BaseEntity, plus a message, for replies under a
 * comment.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.cyvano.aries.module.discuss.bean.DiscussReplyBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IReplyByCommentListener {
    void onReplyByComment(BaseEntity<DiscussReplyBean> replyBeanBaseEntity, String msg);
}
