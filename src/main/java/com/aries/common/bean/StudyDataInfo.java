package com.aries.common.bean;

public class StudyDataInfo {
    public String uid;//用于跳转用户信息的参数。
    public String userAvatar;//头像链接
    public String userName;//用户名字，修改为用户名称，与用户基础信息的name保持一致
    public int progress;//用户进度
    public int loginCount;//登陆次数
    public int ideaCount;//想法次数
    public int discussCount;//话题次数
    /**
     * Numeric timestamp, not formatted text.
     */
    public long lastLoginTime;//最后学习的时间戳
}
