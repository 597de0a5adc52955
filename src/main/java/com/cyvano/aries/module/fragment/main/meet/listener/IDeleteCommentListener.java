/*
 * Callback that IModel.deleteReply receives; unlike IView.onDelteReply, it carries no reply id or
 * list position.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.cyvano.aries.module.fragment.main.meet.bean.DeleteComment;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IDeleteCommentListener {
    void onDelteReply(BaseEntity<DeleteComment> entity, String error);
}
