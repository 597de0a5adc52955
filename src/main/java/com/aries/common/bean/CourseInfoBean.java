/*
 * Describes one course with its teachers and chapters. Each chapter keeps its lessons in one of
 * two lists, chosen by course type. Each lesson can carry playback lines directly, or inside a
 * media map. Lesson.getVideoUrl picks the download address from these two sources and prefers the
 * lesson's own lines. The outer class and each nested type declare Serializable.
 */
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
        /**
         * 0 不可分享 1 可分享
         */
        public int isShare;
        /**
         * 1 可试看
         */
        public int isTryToSee;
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

    /**
     * A lesson repeats courseId, chapterId and chapterName, so code that holds only a Lesson can
     * still reach its chapter and course.
     */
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
        /**
         * getVideoUrl reads only the first entry of this list.
         */
        public List<VedioListBean.Vedio> lines;
        /**
         * Fallback source: getVideoUrl reads mp4.initVideoOpenDto.lines when lines gives no URL.
         */
        public VideoInfo vedioInfoMap;

        /**
         * 下载用的视频地址：节的第一条线路，没有时取 mp4 的第一条线路；都没有时为 null
         */
        public String getVideoUrl() {
            // The first line wins only if its lineUrl is non-null. A null URL on the first line
            // falls through, even when later lines have one.
            if (lines != null && !lines.isEmpty() && lines.get(0).lineUrl != null) {
                return lines.get(0).lineUrl;
            }
            // Every link of the chain is null-checked and the list must be non-empty. Unlike the
            // first branch, the first lineUrl is returned as is, so the result can still be null
            // here.
            if (vedioInfoMap != null && vedioInfoMap.mp4 != null && vedioInfoMap.mp4.initVideoOpenDto != null
                    && vedioInfoMap.mp4.initVideoOpenDto.lines != null && !vedioInfoMap.mp4.initVideoOpenDto.lines.isEmpty()) {
                return vedioInfoMap.mp4.initVideoOpenDto.lines.get(0).lineUrl;
            }
            // Neither source has a line, for example when lines is empty and vedioInfoMap is null.
            return null;
        }
    }

    /**
     * mp4 is the video entry and mp3 the audio entry; getVideoUrl reads only mp4.
     */
    public static class VideoInfo implements Serializable {
        public Media mp4;
        public Media mp3;
    }

    public static class Media implements Serializable {
        public String videoId;
        public int duration;
        public long size;
        public String thumbnail;
        public VideoOpen initVideoOpenDto;
    }

    public static class VideoOpen implements Serializable {
        public List<VedioListBean.Vedio> lines;
    }
}
