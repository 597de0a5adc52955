/*
 * Read-count reply whose rt is typed as ShareTimes.RT and holds a string result.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class ReadTimes extends BaseBean{
    public ShareTimes.RT rt;

    public class RT{

        public String result;

    }
}
