/*
 * Callback receiving a wrapped ProgressInfo, the type both company total progress queries return,
 * plus a url.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.ProgressInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IProgressInfoListener {

    void onProgressInfo(BaseEntity<ProgressInfo> response, String url);
}
