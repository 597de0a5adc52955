/*
 * Callback that IModel.getDailyFlower receives, delivering a bare SentenceAndDiscoveryInfo (no
 * BaseEntity wrapper) or an error.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.cyvano.aries.module.fragment.main.discovery.bean.SentenceAndDiscoveryInfo;

public interface IDailyFlowerModleListener {
    void onDailyFlowerModleCallBack(SentenceAndDiscoveryInfo entity, String error);
}
