/*
 * Response model whose rt carries only a result status and message, shaped like ResultBean.
 */
package com.ralsano.common.signin.bean;

import com.lantalio.net.DefaultJson;

public class VotePost extends DefaultJson {
    public RtBean rt;

    public static class RtBean {
        public String resultStatus;
        public String resultMessage;
    }

}
