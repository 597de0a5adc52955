/*
 * Holds one batch of lessons with their homework counts, each lesson reusing the chapter homework
 * entry type for the user's own work.
 */
package com.cyvano.aries.module.live.bean;

import java.util.List;

/**
 * 课时列表
 */

public class LiveHomeworkListData {
    public int totalRecords;
    public int nextId;
    public List<LiveHomeworkItemBean> records;

    public class LiveHomeworkItemBean {
        public String liveId;//课节id
        public String liveName;//课节名称
        public int workNum;//作业数量
        public List<ChapterHomeworkListData.ChapterHomeworkListBean> individualWorkDtoList;//个人作业id，有值表示个人已提交，反之没提交
    }
}
