/*
 * Response model for live room info: result carries the room status, timing values in long fields,
 * the anchor's profile and strings shown on a detail page. Several fields start with preset values
 * (skipType -1, the three labels, empty count strings, havePlayback false) and keep them unless
 * assigned.
 */
package com.dordenex.zscloudclass.bean;

import java.io.Serializable;

public class IntLiveInfoDataBean {

    public IntLiveInfoResult result;

    public static class IntLiveInfoResult {
        public int skipType = -1;
        public int status;
        public String statusDesc;
        public String statusStr;

        public long reckonTime;//直播倒计时
        public long messageTime;//消息时间戳
        public long startTime;//开始时间
        public long endTime;//结束时间
        public long currentTime;//当前时间
        public long longTime;//直播固定时长

        public IntLiveAuthorInfoBean anchorInfo;

        // --------------------详情页展示信息--------------------

        //直播间预览图
        public String roomPreviewImg;
        //直播时间描述
        public String liveTimeDesc = "上课时长";
        //直播时间
        public long msgTime;
        /**
         * Starts as an empty string rather than null, as do liveNum and liveMsgNum.
         */
        public String liveTime = "";
        //直播间用户数描述
        public String liveNumDesc = "上课人数";
        //直播间用户数
        public String liveNum = "";
        //直播间消息量描述
        public String liveMsgNumDesc = "消息数";
        //直播间消息量
        public String liveMsgNum = "";

        //是否存在回放视频
        public Boolean havePlayback = false;
    }

    /**
     * The only type here that implements Serializable, so Java serialization can write it but not
     * the classes around it.
     */
    public static class IntLiveAuthorInfoBean implements Serializable {
        public int id;
        public String avatar;//头像
        public String name;//老师名字
        public String uid;
    }
}
