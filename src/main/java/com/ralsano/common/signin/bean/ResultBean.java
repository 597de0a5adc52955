/*
 * Minimal response model whose rt carries only a result status and message.
 */
package com.ralsano.common.signin.bean;

import com.lantalio.net.DefaultJson;

public class ResultBean extends DefaultJson {

    public RtBean rt;

    public static class RtBean {
        public String resultStatus;
        public String resultMessage;
    }

}
