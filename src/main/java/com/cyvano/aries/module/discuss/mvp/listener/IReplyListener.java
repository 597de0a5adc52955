/*
 * Receives the outcome of a reply as a CommentResult entity and a message string.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.cyvano.aries.module.discuss.bean.CommentResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IReplyListener {
    void onReply(BaseEntity<CommentResult> discussBaseEntity, String msg);
}
