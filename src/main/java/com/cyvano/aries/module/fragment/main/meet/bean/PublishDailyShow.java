/*
 * Holds a message and an RT payload of two string ids; RT is a non-static inner class.
 */
package com.cyvano.aries.module.fragment.main.meet.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class PublishDailyShow extends BaseBean {

    public String message;
    public RT rt;


    public class RT {

        public String showId;
        public String id;

    }
}
