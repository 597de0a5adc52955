/*
 * Wraps one info object holding a title, a place, start and end times as longs, trailer video
 * fields and like state. The info class is non-static, so each instance needs an enclosing
 * SymbioClassroomBasicInfoBean.
 */
package com.aries.common.bean;

public class SymbioClassroomBasicInfoBean {
    public SymbioClassroomBasicInfo info;
    /**
     * 直播基本信息
     */
    public class SymbioClassroomBasicInfo {
        public int classroomId;
        public String title;
        public String describe;
        public String address;
        public long startTime;
        public long endTime;
        public int trailerVideo;
        public String trailerVideoTitle;
        public String trailerVideoUrl;
        public String trailerVideoImg;
        public String cover;
        public String shareDescribe;
        public String shareVideoUrl;
        public boolean isLike;
        public int likeCount; //点赞数
    }
}
