/*
 * Response shape for one daily post's author name, avatar, comment text and numeric time, nested
 * in an RT payload.
 */
package com.cyvano.aries.module.fragment.main.meet.dailydetails.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class DailyDetails extends BaseBean {

    public RT rt;

    public class RT {
        public String userName;
        public String avatar;
        public String comment;
        public long time;

    }
}
