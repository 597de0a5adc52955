/*
 * Response model for creating a check; rt returns the result status, message and the check id.
 */
package com.ralsano.common.signin.bean;

import com.lantalio.net.DefaultJson;

public class CreateSigninBean extends DefaultJson {
    public RtBean rt;

    public class RtBean {
        public String resultStatus;
        public String resultMessage;
        public String checkId;
    }

}
