/*
 * Callback receiving the wrapped SuperviseInfo.SuperviseResult that saveSupervise yields, together
 * with a url string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.SuperviseInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ISaveSuperviseListener {

    void onSaveSupervise(BaseEntity<SuperviseInfo.SuperviseResult> response, String url);
}
