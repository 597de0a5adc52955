/*
 * Callback that IModel.getRaise receives, delivering a follow-type result or error together with a
 * list position.
 */
package com.cyvano.aries.module.fragment.main.meet.listener;

import com.cyvano.aries.module.fragment.main.meet.bean.FollowResult;
import com.lantalio.net.netr.bean.BaseEntity;

public interface IRaiseListener {
    void onRaise(BaseEntity<FollowResult> entity, String error, int position);
}
