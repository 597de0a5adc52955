/*
 * Callback receiving the wrapped DailyStaticInfo that studentShowStaticData yields, together with
 * a url string.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IStudentShowStaticListener {

    void onStudentShowStatic(BaseEntity<DailyStaticInfo> response, String url);
}
