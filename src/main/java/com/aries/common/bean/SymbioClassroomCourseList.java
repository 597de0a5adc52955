/*
 * Holds a module name and a list of course videos, each with text fields, an image, a time, and
 * like and share data. The item class is non-static.
 */
package com.aries.common.bean;

import java.util.List;

/**
 * 创新创意碰撞课程列表
 */
public class SymbioClassroomCourseList {
    public String moduleName;

    public List<SymbioClassroomCourse> list;

    public class SymbioClassroomCourse {
        public int videoId;
        public String name;
        public String title;
        public String describe;
        public String tag;
        public String img;
        public long time;
        public boolean isLike;
        public int likeCount;
        public String shareVideoUrl;
    }
}
