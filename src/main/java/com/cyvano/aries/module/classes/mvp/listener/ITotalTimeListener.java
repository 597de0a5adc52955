/*
 * Receives an unwrapped TotalTimeInfo plus an isCompany flag, with no url.
 */
package com.cyvano.aries.module.classes.mvp.listener;

import com.cyvano.aries.module.classes.bean.TotalTimeInfo;

public interface ITotalTimeListener {

    void onTotalTime(TotalTimeInfo response, boolean isCompany);
}
