/*
 * Receives reply counts as a BaseEntity of a String-to-Integer map, plus a message string.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public interface IQueryCommentReplyCountListener {
    void onQueryCommentReplyCount(BaseEntity<Map<String, Integer>> map, String messages);
}
