/*
 * Callback for IModel.StudyUserAction, delivering the UserAction response for a learning-page
 * click and a message.
 */
package com.cyvano.aries.module.common.listener;

import com.cyvano.aries.module.common.bean.UserAction;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IStudyUserActionListener {
    void onStudyUserAction(BaseEntity<UserAction> entity, String msg);
}
