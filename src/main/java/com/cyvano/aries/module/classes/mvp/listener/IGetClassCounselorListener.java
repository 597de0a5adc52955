/*
 * Receives an unwrapped ClassLeaderInfo and an isOnClick flag, with no url.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.ClassLeaderInfo;

public interface IGetClassCounselorListener {

    void onResponse(ClassLeaderInfo content, boolean isOnClick);
}
