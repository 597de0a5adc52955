/*
 * Callback that IModel.getConcernNum receives, delivering a concern-count entity or an error
 * message.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.cyvano.aries.module.fragment.main.meet.bean.ConcernInfo;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IConcernNumListener {
    void onConcernNum(BaseEntity<ConcernInfo> entity, String error);
}
