/*
 * Callback that receives the server's wrapped result after video read time is added.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

import com.aries.common.bean.CommonOnlyResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IAddVideoReadTimeListener {
    void onAddVideoReadTime(BaseEntity<CommonOnlyResult> rsg);
}
