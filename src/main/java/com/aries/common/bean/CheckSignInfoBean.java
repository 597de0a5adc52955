/*
 * Sign-in details sit inside rt. The status code is a string, and the times are strings, so they
 * need parsing before any comparison or arithmetic.
 */
package com.aries.common.bean;

/**
 * 签到信息
 */
public class CheckSignInfoBean {

    public RtBean rt;

    public static class RtBean {
        /**
         * 当前用户的签到状态："1" 可签到、"2" 已不在班群、"3"、"4"、"6"、"8"、"9" 等
         */
        public String data;
        /**
         * 1 定位签到
         */
        public int signType;
        /**
         * 定位签到的范围（米）
         */
        public String signRange;
        /**
         * The title shown for the sign-in.
         */
        public String signTitle;
        /**
         * 手势签到的手势密码
         */
        public String signGesture;
        /**
         * 发起时间、结束时间（毫秒）、签到时间
         */
        public String createTime;
        public String endTime;
        public String signTime;
    }
}
