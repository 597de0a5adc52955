/*
 * Holds the server's reply to an ad click or show report: message and status.
 */
package com.cyvano.ad.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

public class AdSendBean extends  BaseBean {
    public RtBean rt;

    public static class RtBean {
        public String  resultMessage;//返回信息

        public String resultStatus;//成功状态码

    }
}
