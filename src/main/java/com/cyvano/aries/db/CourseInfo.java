package com.cyvano.aries.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 自学课程的学习记录（每节课上次看到的位置）
 */
@Entity
public class CourseInfo {
    @Id(autoincrement = true)
    private Long id;
    private String uid;
    private String courseId;
    private String chapterId;
    private String sectionId;
    private String videoId;
    /**
     * 上次看到的位置（毫秒）
     **/
    private long lastTime;
    /**
     * 记录时间
     **/
    private long lastUpdateTime;

    @Generated(hash = 1785409402)
    public CourseInfo(Long id, String uid, String courseId, String chapterId, String sectionId, String videoId,
                      long lastTime, long lastUpdateTime) {
        this.id = id;
        this.uid = uid;
        this.courseId = courseId;
        this.chapterId = chapterId;
        this.sectionId = sectionId;
        this.videoId = videoId;
        this.lastTime = lastTime;
        this.lastUpdateTime = lastUpdateTime;
    }

    @Generated(hash = 1854842808)
    public CourseInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public long getLastTime() {
        return this.lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

}
