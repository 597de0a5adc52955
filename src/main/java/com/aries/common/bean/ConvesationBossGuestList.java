/*
 * Holds guests for the boss conversation feature, each with name, image, title and description. A
 * guest may also carry one video, given as cover, display title and source string.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 找老板：嘉宾列表
 */
public class ConvesationBossGuestList {

    public List<ConvesationBossGuest> data;

    public static class ConvesationBossGuest {
        public String name;
        public String img;
        public String title;
        public String desc;
        /**
         * 嘉宾的视频，没有时为 null
         */
        public VideoDate videoDate;
    }

    /**
     * Video data for one guest: the cover image, the title to show and the video source string.
     */
    public static class VideoDate {
        public String cover;
        public String displayTitle;
        public String videoSrc;
    }
}
