/*
 * Models a Serializable response with a message, a status, a timestamp and a map from string keys
 * to lists of VideoInfo. Each VideoInfo can nest further VideoInfo entries in its videos list.
 */
package com.cyvano.aries.module.fragment.main.meet.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class FindPage2CJson implements Serializable {

    public String msg;
    public String status;
    public long currentTime;
    public HashMap<String, ArrayList<VideoInfo>> rt;

    public static class VideoInfo implements Serializable {

        public String videoName;
        public int viewCount;
        public String videoImg;
        public String serial;
        public boolean isVipVideo;
        public String h5Url;
        public int typeId;
        public long videoId;
        public long courseId;
        public long videoSize;
        public int type;
        public int videoDuration;
        public ArrayList<VideoInfo> videos;

        public int typeModel;
        public String typeTag;
        public String typeName;

        /**
         * Two VideoInfo values are equal when image, name, VIP flag, video id, course id, size and
         * view count all match; serial, type fields, h5Url, duration and the nested videos are not
         * compared.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof VideoInfo) {
                VideoInfo info = (VideoInfo) obj;
                return TextUtils.equals(videoImg, info.videoImg)
                        && TextUtils.equals(videoName, info.videoName)
                        && isVipVideo == info.isVipVideo
                        && videoId == info.videoId
                        && courseId == info.courseId
                        && videoSize == info.videoSize
                        && viewCount == info.viewCount;
            }

            // Reached for null and for non-VideoInfo objects; Object's identity check then returns
            // false.
            return super.equals(obj);
        }
    }

}
