/*
 * Callback receiving the wrapped string map from getClassGroupInfo together with a url string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public interface IGetClassGroupInfoListener {

    void onGetClassGroupInfo(BaseEntity<Map<String, String>> response, String url);
}
