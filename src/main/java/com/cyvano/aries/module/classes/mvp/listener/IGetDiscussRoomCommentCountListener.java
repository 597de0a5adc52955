/*
 * Callback receiving the wrapped DiscussRoomCommentCount that getDiscussRoomCommentCount yields,
 * together with a url string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.DiscussRoomCommentCount;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetDiscussRoomCommentCountListener {

    void onDiscussRoomCommentCount(BaseEntity<DiscussRoomCommentCount> response, String url);
}
