/*
 * Receives a BaseEntity of a String-to-Integer map and a message for the new-info query.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public interface IQueryDiscussNewInfoListener {
    void onQueryDiscussNewInfo(BaseEntity<Map<String, Integer>> map, String messages);
}
