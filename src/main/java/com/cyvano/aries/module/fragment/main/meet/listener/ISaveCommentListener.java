/*
 * Callback that IModel.saveComment receives, delivering a follow-type result entity or an error
 * message.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ISaveCommentListener {
    void onComment(BaseEntity<FollowResult> entity, String error);
}
