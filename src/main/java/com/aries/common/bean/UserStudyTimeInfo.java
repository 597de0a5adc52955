package com.aries.common.bean;

public class UserStudyTimeInfo {
    /**
     * Minutes, e.g. 125 means 2 hours 5 minutes.
     */
    public long learnTime;//学习时长，单位分钟
}
