/*
 * Callback that receives a wrapped CommonResult plus a separate message string for the daily
 * deletion check.
 */
package com.cyvano.aries.module.fragment.main.discovery.mvp.listener;

import com.cyvano.aries.module.common.bean.CommonResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IDiscoveryDailyIsDelListener {
    void onDiscoveryDailyIsDel(BaseEntity<CommonResult> rsg, String msg);
}
