/*
 * Callback for IModel.querySensitivityWord, delivering the SensitiveWord response and a message
 * string.
 */
package com.cyvano.aries.module.common.listener;

import com.cyvano.aries.module.common.bean.SensitiveWord;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IQuerySensitiveListener {
    void onSensitiveWord(BaseEntity<SensitiveWord> entity, String msg);
}
