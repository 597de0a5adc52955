/*
 * Reply body of queryCourseBehaviorData, whose counts sit one level down in data.
 */
package com.cyvano.aries.module.fragment.main.company.daily.bean;

/**
 * 日常课统计
 */
public class DailyCourseCountBean {
    public DailyCountInfo data;
    public static class DailyCountInfo{
        /**
         * 分享数
         */
        public int shareNum;
        /**
         * 查看数
         */
        public int viewNum;
        /**
         * 点赞数
         */
        public int likeNum;
        /**
         * Numeric here, though course ids are Strings in the other beans and in the API.
         */
        public int courseId;
        public long createTime;
        public int createPerson;
        public long updateTime;
        public int id;
        public int isDelete;
    }


    /**
     * Pairs a like count with a flag for whether it is liked.
     */
    public static class CommonBusinessData {
        public int likeNum;
        public boolean isLike;

    }
}
