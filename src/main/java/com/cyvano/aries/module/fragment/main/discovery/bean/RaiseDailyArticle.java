/*
 * Holds a count, a daily id and a status at top level, and a second raiseCount inside rt.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class RaiseDailyArticle extends BaseBean {
    public int raiseCount;
    public String dailyId;
    public boolean raiseStatus;
    public RT rt;

    public class RT {
        public int raiseCount;
    }
}
