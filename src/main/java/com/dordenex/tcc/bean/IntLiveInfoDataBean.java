/*
 * Wraps a live session's info result: its status, timing values, preview image and anchor details.
 * The summary labels and their value strings have defaults, so they can be displayed even when
 * empty.
 */
package com.dordenex.tcc.bean;

import java.io.Serializable;

public class IntLiveInfoDataBean {

    public IntLiveInfoResult result;

    public static class IntLiveInfoResult {
        public int status;
        public String statusStr;
        public String statusDesc;

        public long currentTime;
        public long endTime;
        public long startTime;
        public long longTime;
        public String roomPreviewImg;
        public IntLiveAuthorInfoBean anchorInfo;
        public long msgTime;
        public long messageTime;
        public long reckonTime;
        /**
         * Starts at -1 when the field is not set.
         */
        public int skipType = -1;

        public String liveTimeDesc = "上课时长";
        public String liveTime = "";
        public String liveNumDesc = "上课人数";
        public String liveNum = "";
        public String liveMsgNumDesc = "消息数";
        public String liveMsgNum = "";
        public Boolean havePlayback = false;
    }

    /**
     * Serializable, so the anchor details can be put in a Bundle or an Intent.
     */
    public static class IntLiveAuthorInfoBean implements Serializable {
        public String avatar;
        public String name;
        public int id;
        public String uid;
    }
}
