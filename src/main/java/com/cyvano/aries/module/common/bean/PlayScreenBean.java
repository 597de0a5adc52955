/*
 * List of screen items, each holding ids, a title, an image, a type, a skip flag, a page URL, a
 * subhead and a share image and URL.
 */
package com.cyvano.aries.module.common.bean;

import java.util.List;

public class PlayScreenBean {
    public List<PlayScreenItem> list;
    public static class PlayScreenItem{
        public String id;
        public String mainId;
        public String title;
        public String img;
        public String type;
        public boolean skip;
        public String h5Url;
        public String shareImg;
        public String shareUrl;
        public String subhead;
    }
}
