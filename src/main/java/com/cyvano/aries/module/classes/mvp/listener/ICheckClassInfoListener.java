/*
 * Callback receiving the wrapped ClassInfo from checkClassInfo, plus a url string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.ClassInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ICheckClassInfoListener {

    void onCheckClassInfo(BaseEntity<ClassInfo> response, String url);
}
