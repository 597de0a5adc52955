/*
 * Models the playback detail response, with one PlaybackDetail under resultMap.
 * LiveBackListBean.convertPlaybackDetail builds the same nested type from a list entry.
 */
package com.aries.common.bean.live;

import com.lantalio.common.util.utils.StringUtils;

/**
 * 回放详情
 */
public class PlaybackDetailInfo {
    public PlaybackDetail resultMap;

    public static class PlaybackDetail {
        public int watchNum;
        public String title;
        public String cover;
        public String adUrl;
        public String videoId;
        public String videoUrl;
        public boolean adTag;//调用广告广告接口标识位（1调用、0不调用）
        public String shareUrl;
        public String shareTitle;
        public String shareDesc;
        public String liveTaskId;//教研类回放需要用到，加载数据用到字段
        public String id;//教研详情类标示

        /**
         * Returns false when shareUrl is null or empty, so the share action stays hidden.
         */
        public boolean isShowShare(){
            return !StringUtils.isEmpty(shareUrl);
        }
    }
}
