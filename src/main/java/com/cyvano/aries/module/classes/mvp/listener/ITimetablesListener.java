/*
 * Its one method takes the wrapped TimetablesInfo that queryTimetables yields, without a url.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.aries.common.bean.TimetablesInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ITimetablesListener {

    void onUserImageInfo(BaseEntity<TimetablesInfo> response);
}
