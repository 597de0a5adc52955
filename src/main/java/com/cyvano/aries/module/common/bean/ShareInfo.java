/*
 * Share data from readShareInfo: a type code, a general bundle with a title, description, URL and
 * image, and a second bundle held in weChatShareDto with a path, web page URL, thumbnail data and
 * user name.
 */
package com.cyvano.aries.module.common.bean;

public class ShareInfo {

    /**
     * Starts at -1, so an instance whose shareType is never assigned reads -1 rather than 0.
     */
    public int shareType = -1;

    public CommonShareBean shareDto;

    public WXAppShareBean weChatShareDto;


    public static class CommonShareBean {

        public String title;
        public String desc;
        public String shareUrl;
        public String image;
    }

    public static class WXAppShareBean {

        public String title;
        public String desc;
        public String path;
        public String webpageUrl;
        public String thumbData;
        public String userName;

    }
}
