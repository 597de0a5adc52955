/*
 * Callback that IModel.getDailyDynamic receives, delivering a daily-dynamic entity or an error
 * message.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.aries.common.bean.meetcircle.DailyDynamicInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IDailyDynamicListener {
    void onDailyDynamic(BaseEntity<DailyDynamicInfo> entity, String error);
}
