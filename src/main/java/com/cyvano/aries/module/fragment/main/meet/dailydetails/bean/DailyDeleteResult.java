/*
 * Response shape for deleting a daily post, with one integer result nested in an RT payload.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class DailyDeleteResult extends BaseBean{

    public RT rt;

    public class RT {
        public int result;

    }
}
