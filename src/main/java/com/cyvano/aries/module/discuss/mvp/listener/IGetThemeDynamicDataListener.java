/*
 * Receives a BaseEntity holding a map of String keys to Integer values, plus a message.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public interface IGetThemeDynamicDataListener {
    void onThemeDynamicData(BaseEntity<Map<String, Integer>> map, String messages);
}
