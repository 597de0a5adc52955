package com.aries.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情：课程、章、节（视频/音频及其线路）、讲师
 */
public class CourseInfoBean implements Serializable {
    public CourseInfo courseDetail;

    public static class CourseInfo implements Serializable {
        public String courseId;
        public String courseName;
        public String courseIntroduce;
        public String acrossCourseImage;
        public String verticalCourseImage;
        /**
         * "1" 收费 "0" 免费
         */
        public String isFree;
        /**
         * 价格（分）
         */
        public String priceYuan;
        public String recomWord;
        public String shareUrl;
        public String targetId;
        /**
         * 试看百分比
         */
        public int tryTime;
        /**
         * 0 个人课程 1 企业课程 2 下载课程
         */
        public int type;
        public int videoNumber;
        public List<Teacher> listTeacher;
        public List<Chapter> listchapterzh;
    }

    public static class Teacher implements Serializable {
        public String teacherName;
        public String teacherIntroduce;
        public String teacherVPhoto;
    }

    /**
     * 章：个人课程的节在 tmCourseChapterJie，企业课程的节在 epCourseChapterJie
     */
    public static class Chapter implements Serializable {
        public String chapterId;
        public String chapterName;
        public List<Lesson> tmCourseChapterJie;
        public List<Lesson> epCourseChapterJie;
    }

    public static class Lesson implements Serializable {
        public String courseId;
        public String chapterId;
        public String chapterName;
        public String sectionId;
        public String videoId;
        public String audioId;
        public String isFree;
        public String thumbnail;
        /**
         * 时长（秒）
         */
        public int duration;
        public long size;
        /**
         * 上次播放位置（毫秒）
         */
        public long lastTime;
        public List<Line> lines;
        public VideoInfo vedioInfoMap;
    }

    public static class VideoInfo implements Serializable {
        public Media mp4;
        public Media mp3;
    }

    public static class Media implements Serializable {
        public int duration;
        public long size;
        public String thumbnail;
        public VideoOpen initVideoOpenDto;
    }

    public static class VideoOpen implements Serializable {
        public List<Line> lines;
    }

    public static class Line implements Serializable {
        public String lineID;
        public String lineName;
        public String lineUrl;
        public String audioUrl;
    }
}
