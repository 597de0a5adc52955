/*
 * Wraps the interactive live room configuration result. Member groups and user IDs are kept as
 * plain strings, and the play, whiteboard, teaching and mic states are kept as ints. The
 * playerVideo payload stays a raw Gson JsonObject for later parsing. The nested types hold the
 * countdown timer settings and the list of gift types with their icons, images and durations.
 */
package com.dordenex.tcc.bean;

import com.google.gson.JsonObject;

import java.util.List;

public class IntLiveOnlionConfigBean {
    public IntLiveOnlionConfig result;

    public static class IntLiveOnlionConfig {
        public String discussId;
        public String mandateMem;
        public String onlineMem;
        public String magnifyMem;
        public String perambulateMem;
        public String audiotapeUserId;
        public String videotapeUserId;
        public String showVideotapeUserId;
        public String notShowStreamUserId;
        public String status;
        public String startTime;
        public String endTime;
        public int playerStatus;
        public int whiteBoardStatus;
        public int teachStatus;
        public String mandateMicMem;
        public String mandateWebcamMem;
        public String whiteBoardMem;
        public long reckonTime;
        public long currentTime;
        public long longTime;
        public String onlineTeacher;
        public JsonObject playerVideo;
        public long playerWarmVideoStartTime;
        public String interactiveLiveRoomToken;//互动房间码
        public String discussStatus;
        public int roomMicStatus;
        public int screenPushUserId;
        public TimerInfo timerInfo;
        public int playerWarmVideo;
        public List<CcGiftInfo> flowerTypeList;
    }

    /**
     * The duration and start values are longs, and status turns the countdown on or off.
     */
    public static class TimerInfo {
        public long longTime;
        public long allLongTime;
        /*倒计时状态 0是不开启 （默认） 1为开启
            */
        public int status;
        public long startTime;
    }

    public static class CcGiftInfo {
        public int flowerStatus;
        public int flowerType;
        public String flowerIcon;
        public String flowerImg;
        public int flowerLongTime;
    }
}
