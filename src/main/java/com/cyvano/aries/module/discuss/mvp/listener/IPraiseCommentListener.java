/*
 * Receives the outcome of praising a comment as a CommentResult entity and a message.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.cyvano.aries.module.discuss.bean.CommentResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IPraiseCommentListener {
    void onPraiseComment(BaseEntity<CommentResult> data, String msg);

}
