/*
 * Holds one batch of live-session questions with a total record count, a next id and the items,
 * each with its asker.
 */
package com.cyvano.aries.module.live.bean;

import java.util.List;

public class LiveAskListBean {
    public int totalRecords;
    /**
     * A string here, while the other list beans in this package hold nextId as an int.
     */
    public String nextId;
    public List<LiveAskItemBean> records;

    public static class LiveAskItemBean {
        public String topicId;
        public int isAnswered;//是否回答，0否1是
        public long createTime;
        public String content;
        public LiveAskUserInfo user;
        public boolean canBeDeleted;//是否可以被删除
    }

    /**
     * LiveAskDetailBean uses this type for the asker and for each reply's author.
     */
    public static class LiveAskUserInfo {
        public String uid;
        public String avatar;
        public String nickName;
        public String realName;
        public long createTime;
    }
}
