/*
 * Response model for the online room config, read through Gson types: result carries times,
 * tokens, many member and status strings, the gift type list, a TimerInfo and the id pushed to
 * full screen. The nested classes are static, so they can be created without an outer instance.
 * playerVideo stays a raw JsonObject, and its fields are read later by whoever uses it.
 */
package com.dordenex.zscloudclass.bean;

import com.google.gson.JsonObject;

import java.util.List;

public class IntLiveOnlionConfigBean {
    public static class CcGiftInfo {
        public int flowerType;
        public int flowerLongTime;//花朵持续时间
        public int flowerStatus;//状态
        public String flowerIcon;//Icon
        public String flowerImg;

    }
    public static class TimerInfo {
        public long startTime;
        public long longTime;
        public long allLongTime;//时间
        public int status;//计时状态
    }


    public static class IntLiveOnlionConfig {
        /**
         * startTime and endTime are strings here, while TimerInfo and the other time fields use
         * long.
         */
        public String startTime;//开始时间
        public String endTime;//结束时间
        public long currentTime;//当前时间
        public long longTime;//直播固定时长
        public long reckonTime;//直播倒计时
        public String status;
        public String whiteBoardMem;

        public String videotapeUserId;//视频ID
        public String interactiveLiveRoomToken;//连麦token
        public String onlineMem;//在线
        public String onlineTeacher;//在线老师
        public String discussStatus;//讨论区状态
        public String discussId;//讨论区
        public String mandateMicMem;//麦克风

        public String mandateWebcamMem;//摄像头
        public String mandateMem;//画中画
        public String showVideotapeUserId;//可以显示的ID
        public String perambulateMem;//游走状态
        public String magnifyMem;
        /**
         * Kept as an untyped JsonObject instead of a bean.
         */
        public JsonObject playerVideo;

        public int whiteBoardStatus;
        public int roomMicStatus;//整体房间状态

        /**
         * Null when the payload has no gift list.
         */
        public List<CcGiftInfo> flowerTypeList;

        public int playerStatus;// 直播状态
        public TimerInfo timerInfo;//计时状态

        public int screenPushUserId;//当前全屏ID

        public long playerWarmVideoStartTime;//预热视频播放时间
        public int playerWarmVideo; //当前是否在播放预热视频

    }

    public IntLiveOnlionConfig result;
}
