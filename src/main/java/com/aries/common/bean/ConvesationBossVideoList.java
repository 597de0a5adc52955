/*
 * Holds the videos for the boss conversation feature; each entry has its id, cover, display title,
 * introduction and a read count.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 找老板：视频列表
 */
public class ConvesationBossVideoList {

    public List<ConvesationBossVideo> data;

    public static class ConvesationBossVideo {
        public String wonderVideoId;
        public String cover;
        public String displayTitle;
        public String introduce;
        /**
         * Read count as an int, 0 on a new instance.
         */
        public int timesRead;
    }
}
