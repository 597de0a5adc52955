/*
 * List of videos; toPlaybackDetail copies a video's id, title, cover and address into a new
 * PlaybackDetail so the playback page can play it. keyId, sort, duration and push time are not
 * copied. VideoLine describes one playable address and is Serializable on its own.
 */
package com.aries.common.bean;

import com.aries.common.bean.live.PlaybackDetailInfo;

import java.util.List;

/**
 * 陈老师超级视频列表
 */
public class ChenSuperVideoInfo {

    public List<ChenSuperVideoBean> list;

    public static class ChenSuperVideoBean {
        /**
         * 分页用的 id 和排序值
         */
        public long keyId;
        public int sort;
        public String videoId;
        public String videotitle;
        public String videoCover;
        /**
         * 视频地址（接口的字段名即 vidoURL）
         */
        public String vidoURL;
        /**
         * 时长（秒）
         */
        public long videoDuration;
        /**
         * 发布时间（毫秒）
         */
        public long pushTime;

        /**
         * 以回放页播放此视频
         */
        public PlaybackDetailInfo.PlaybackDetail toPlaybackDetail() {
            // Each call builds a new object; PlaybackDetail fields not set here keep their
            // defaults.
            PlaybackDetailInfo.PlaybackDetail detail = new PlaybackDetailInfo.PlaybackDetail();
            detail.videoId = videoId;
            detail.title = videotitle;
            detail.cover = videoCover;
            detail.videoUrl = vidoURL;
            return detail;
        }
    }

    /**
     * 视频的一条线路（清晰度）
     */
    public static class VideoLine implements java.io.Serializable {
        /**
         * The address of this line's stream.
         */
        public String videoUrl;
        /** 是否是默认的清晰度 */
        public boolean defaultClarity;
    }
}
