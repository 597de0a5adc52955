/*
 * Course detail returned by queryCourseByCourseId: text, covers, tags, video and audio ids, and
 * the video info.
 */
package com.cyvano.aries.module.fragment.main.company.daily.bean;

import com.aries.common.bean.CourseInfoBean;

import java.util.List;

public class DailyCourseInfo {

    /**
     * 课程id
     */
    public String courseId;


    /**
     * 课程介绍
     */
    public String courseIntroduce;
    /**
     * 横版封面
     */
    public String acrossCourseImage;
    /**
     * 竖版封面
     */
    public String verticalCourseImage;
    /**
     * 视频ID
     */
    public String videoIdStr;
    /**
     * 课程名称
     */
    public String courseName;

    /**
     *  标签
     */
    public List<String> tags;



    /**
     * Video details reuse the shared CourseInfoBean.VideoInfo type instead of a daily-course type.
     */
    public CourseInfoBean.VideoInfo videoMap;

    public int isDownload;
    /**
     * 音频ID
     */
    public String audioIdStr;
}
