/*
 * Holds a module name and a list of past sessions, each with an id, a title, an address, a cover,
 * start and end times and a video URL.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 创新创意碰撞回顾
 */
public class SymbioClassroomReviewList {
    public String moduleName;
    public List<SymbioClassroomReview> list;

    public class SymbioClassroomReview {
        public int classroomId;
        public String title;
        public String address;
        public String cover;
        public long startTime;
        public long endTime;
        public String trailerVideoUrl;
    }
}
