/*
 * Receives homework data as a BaseEntity of HomeworkBean together with a message string.
 */
package com.cyvano.aries.module.discuss.mvp.listener;

import com.cyvano.aries.module.discuss.bean.HomeworkBean;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IGetHomeworkListener {
    void onHomeworkList(BaseEntity<HomeworkBean> baseEntity, String msg);
}
