/*
 * Reply to posting a comment; rt carries only an integer result.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class DiscoveryPublicComment extends BaseBean {

    public RT rt;

    public class RT {
        public int result;
    }
}
