/*
 * Callback shared by IModel's getDailyStatic, getDailyStaticForCommunity and getPersonStatic,
 * delivering a daily-static entity or an error.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IDailyStaticListener {
    void onDailyStatic(BaseEntity<DailyStaticInfo> entity, String error);
}
