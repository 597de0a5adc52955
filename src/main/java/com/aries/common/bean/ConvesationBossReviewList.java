/*
 * Holds past-event review entries, each with the event id, its name, home image and guest title,
 * as public fields with no logic.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 找老板：往期回顾列表
 */
public class ConvesationBossReviewList {

    public List<ConvesationBossReview> data;

    public static class ConvesationBossReview {
        /**
         * 活动 id
         */
        public String id;
        public String name;
        public String imgHome;
        public String guestTitle;
    }
}
