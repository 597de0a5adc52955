/*
 * Response bean extending BaseBean whose nested rt object holds one url string.
 */
package com.lantalio.share.sharepage.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

/**
 * 获取提醒好友的链接
 *
 */

public class GetFriendsReadLink extends BaseBean {

    public RT rt;

    public class RT {
        public String url;

    }
}
