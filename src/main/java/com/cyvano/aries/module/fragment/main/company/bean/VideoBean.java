/*
 * Plain data holder for a list of video items; each item carries its ids, name, poster, total
 * duration and size, and a list of video lines.
 */
package com.cyvano.aries.module.fragment.main.company.bean;

import com.aries.common.bean.ChenSuperVideoInfo;

import java.util.List;

public class VideoBean {
    public List<VideoBeanBeanItem> list;
    public static class VideoBeanBeanItem {
        public String album_id;
        public String data_idStr;
        public String id;
        public int totalVideoSec;
        public int totalVideoSize;
        public String name;
        public String poster;
        public List<ChenSuperVideoInfo.VideoLine> videoInfoList;
    }
}
