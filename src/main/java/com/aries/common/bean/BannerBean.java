/*
 * The banner list can arrive under bannerList or under result, and both hold the same Banner type.
 * Banner is Serializable, so a single banner can be passed whole to another page.
 */
package com.aries.common.bean;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播图列表
 */
public class BannerBean {
    public List<Banner> bannerList;
    public List<Banner> result;

    public static class Banner implements Serializable {
        public String id;
        public String bannerId;
        public String title;
        public String subhead;
        public String img;
        /**
         * 跳转类型，按它分发点击
         */
        public String type;
        /**
         * 跳转目标的 id
         */
        public String typeId;
        public String h5Url;
        public String shareUrl;
        public String shareImg;
        /**
         * Kept as a raw Gson JsonElement, so content of any JSON shape can be stored and read
         * later.
         */
        public JsonElement content;
        public String mainId;
        public String showTime;
    }
}
