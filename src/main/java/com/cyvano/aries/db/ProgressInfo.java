package com.cyvano.aries.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ProgressInfo {
    @Id
    private String id;
    private String courseId;
    private String chapterId;
    private String lessonId;
    private String sectionId;
    private String videoId;
    private String audioId;
    private int courseCategory;
    private int watchState;
    private int haveLearnTime;
    private String timeCovery; //时间段
    private int watchPercent;
    private int type;
    private int unUploadTime;
    private String uid;
    private String classId;
    private String recruitId;
    private int currentTime;
    private String currentTimeCovery; //时间段
    private int videoTime;

    public String getCurrentTimeCovery() {
        return currentTimeCovery;
    }

    public void setCurrentTimeCovery(String currentTimeCovery) {
        this.currentTimeCovery = currentTimeCovery;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    @Generated(hash = 1600714970)
    public ProgressInfo(String id, String courseId, String chapterId,
                        String lessonId, String sectionId, String videoId, String audioId,
                        int courseCategory, int watchState, int haveLearnTime, String timeCovery,
                        String currentTimeCovery, int videoTime, int watchPercent, int type,
                        int unUploadTime, String uid, String classId, String recruitId,
                        int currentTime) {
        this.id = id;
        this.courseId = courseId;
        this.chapterId = chapterId;
        this.lessonId = lessonId;
        this.sectionId = sectionId;
        this.videoId = videoId;
        this.audioId = audioId;
        this.courseCategory = courseCategory;
        this.watchState = watchState;
        this.haveLearnTime = haveLearnTime;
        this.timeCovery = timeCovery;
        this.currentTimeCovery = currentTimeCovery;
        this.videoTime = videoTime;
        this.watchPercent = watchPercent;
        this.type = type;
        this.unUploadTime = unUploadTime;
        this.uid = uid;
        this.classId = classId;
        this.recruitId = recruitId;
        this.currentTime = currentTime;
    }

    @Generated(hash = 52114717)
    public ProgressInfo() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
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

    public String getAudioId() {
        return this.audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public int getWatchState() {
        return this.watchState;
    }

    public void setWatchState(int watchState) {
        this.watchState = watchState;
    }

    public int getHaveLearnTime() {
        return this.haveLearnTime;
    }

    public void setHaveLearnTime(int haveLearnTime) {
        this.haveLearnTime = haveLearnTime;
    }

    public String getTimeCovery() {
        return this.timeCovery;
    }

    public void setTimeCovery(String timeCovery) {
        this.timeCovery = timeCovery;
    }

    public int getWatchPercent() {
        return this.watchPercent;
    }

    public void setWatchPercent(int watchPercent) {
        this.watchPercent = watchPercent;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnUploadTime() {
        return this.unUploadTime;
    }

    public void setUnUploadTime(int unUploadTime) {
        this.unUploadTime = unUploadTime;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "ProgressInfo{" +
                "id='" + id + '\'' +
                ", courseId='" + courseId + '\'' +
                ", recruitId='" + recruitId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", sectionId='" + sectionId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", audioId='" + audioId + '\'' +
                ", watchState=" + watchState +
                ", haveLearnTime=" + haveLearnTime +
                ", timeCovery='" + timeCovery + '\'' +
                ", watchPercent=" + watchPercent +
                ", type=" + type +
                ", unUploadTime=" + unUploadTime +
                ", uid='" + uid + '\'' +
                '}';
    }

    public String getClassId() {
        return this.classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getRecruitId() {
        return this.recruitId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public int getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public int getCourseCategory() {
        return this.courseCategory;
    }

    public void setCourseCategory(int courseCategory) {
        this.courseCategory = courseCategory;
    }
}
