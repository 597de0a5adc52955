/*
 * Callback receiving the wrapped ClassNewInfo from queryClassNewInfo together with a url string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.ClassNewInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IQueryClassNewInfoListener {

    void onClassNewInfo(BaseEntity<ClassNewInfo> response, String url);
}
