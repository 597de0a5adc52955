/*
 * Receives the result of saving a comment as a CommentResult entity plus a message.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.cyvano.aries.module.discuss.bean.CommentResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IDiscussSaveCommentListener {
    void onComment(BaseEntity<CommentResult> commentResultBaseEntity, String msg);
}
