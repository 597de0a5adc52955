/*
 * Response model whose rt carries a check range and a check time, both strings.
 */
package com.ralsano.common.signin.bean;

import com.lantalio.net.DefaultJson;

public class CheckSigninRangeBean extends DefaultJson {

    public RtBean rt;

    public class RtBean {
        public String checkRange;
        public String checkTime;
    }

}
