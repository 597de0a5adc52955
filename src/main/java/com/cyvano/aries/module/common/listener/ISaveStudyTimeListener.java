/*
 * Callback for IModel.saveStudyTime, delivering the ProgressResult response together with a
 * ProgressBean, a message and a date string, in that order.
 */
package com.cyvano.aries.module.common.listener;

import com.cyvano.aries.module.common.bean.ProgressResult;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface ISaveStudyTimeListener {
    void onSaveStudyTime(BaseEntity<ProgressResult> entity, ProgressBean bean, String message,String date);
}
