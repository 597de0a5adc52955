/*
 * Response bean extending BaseBean; its nested rt object holds column and share text fields plus
 * two image strings.
 */
package com.lantalio.share.sharepage.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;

/**
 * 分享信息获取
 *
 */

public class ShareResult extends BaseBean {

    public RT rt;

    public class RT {
        public String columnSubtitle;
        public String columnImage;
        public String shareListPageImg;
        public String shareTitle;
        public String columnIntroduction;
        public String columnTitle;
        public String shareIntroduction;

    }
}
