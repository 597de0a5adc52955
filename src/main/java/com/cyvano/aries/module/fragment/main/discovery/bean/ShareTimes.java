/*
 * Share-count reply whose rt carries the result as a string.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class ShareTimes extends BaseBean {

    public RT rt;

    public class RT {
        //个
        public String result;
    }
}
