/*
 * Receives the outcome of deleting a reply as a CommentResult entity and a message.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.cyvano.aries.module.discuss.bean.CommentResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IDeleteReplyListener {
    void onDeleteReply(BaseEntity<CommentResult> data, String msg);
}
