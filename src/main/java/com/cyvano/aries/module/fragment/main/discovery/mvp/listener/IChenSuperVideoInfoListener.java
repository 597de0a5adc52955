/*
 * Callback that receives a wrapped ChenSuperVideoInfo result from the server in a BaseEntity
 * envelope.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

import com.aries.common.bean.ChenSuperVideoInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IChenSuperVideoInfoListener {
    void onChenSuperVideo(BaseEntity<ChenSuperVideoInfo> rsg);
}
