/*
 * Video block for recommendations: list holds Beans, each with video lines, id, cover, title, URL,
 * share text and link, an integer duration, a push time string, a view count, a column name, keyId
 * and sort.
 */
package com.cyvano.aries.module.fragment.main.discovery.bean;

import com.aries.common.bean.ChenSuperVideoInfo;
import com.aries.common.bean.recommd.BaseRecommdBean;

import java.io.Serializable;
import java.util.List;

public class WondefulVideo extends BaseRecommdBean implements Serializable {

    public List<Bean> list;

    /**
     * Static and nested, so each video entry can be serialized without its WondefulVideo.
     */
    public static class Bean implements Serializable{
        public List<ChenSuperVideoInfo.VideoLine> videoInfoList;
        //视频id
        public String videoId;
        // * 视频封面
        public String videoCover;
        //视频标题
        public String videotitle;
        // * 视频url
        public String vidoURL;
        // * 分享描述
        public String shareDesc;
        // * 分享地址
        public String shareUrl;
        // * 视频播放时长
        public int videoDuration;
        // * 上传时间
        public String pushTime;
        // * 观看次数
        public int watchNum;
        // 视频栏目
        public String typeName;
        public int keyId;
        public int sort;
    }
}
