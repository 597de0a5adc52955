/*
 * Holds one playback progress record: the ids that place it in a course, class and recruitment,
 * how long and how far it was watched, the user, a start and end, and a last play time. Most
 * fields are private behind plain accessors, while a few public ones are written directly. No
 * method computes anything. It is Serializable, so the whole record can be passed or stored as one
 * object.
 */
package com.lantalio.audio.bean;

import java.io.Serializable;

public class ProgressBean implements Serializable {

    private String courseId;
    private String chapterId; //传给服务端的
    private String lessonId; //传给服务端的
    private String sectionId; //传给服务端的
    private String videoId;//视频ID
    private String audioId;//音频ID
    private int watchState;
    private int haveLearnTime;// 已学习时长
    private int currentLearnTime; // 本次学习时长
    /**
     * Coverage is a string here, as is currentTimeCovery below, so this class does no arithmetic
     * on it.
     */
    private String timeCovery; //视频覆盖时长
    /**
     * An int with no range check, so values outside 0 to 100 are stored as given.
     */
    private int watchPercent; //已学习百分比
    private String playTimes;//播放次数
    private int type;// 传给服务端的
    /**
     * Public with no accessors, like fromDb and the fields after it; toString leaves all of them
     * out.
     */
    public String currentTimeCovery;
    private String recruitId;
    private String classId;
    private String uid;
    private int totalSec;
    /**
     * start and end are stored as given, and no order between them is enforced here.
     */
    private int start;
    private int end;
    /**
     * Reached only through getLastPlayTime and setLastPlayTime; no accessor uses the name
     * updateTime.
     */
    private long updateTime; // 真实播放时间
    public boolean fromDb;
    public int videoLearnTotalTime; //累计学习时长
    public int videoTime; // 实时视频播放时间
    public String courseCategory; // 课程类别
    public int currentTime; // 视频播放的当前时间
    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Still read and written, and printed by toString; the annotation only makes the compiler warn
     * at call sites.
     */
    @Deprecated
    public int getTotalSec() {
        return totalSec;
    }

    @Deprecated
    public void setTotalSec(int totalSec) {
        this.totalSec = totalSec;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getWatchState() {
        return watchState;
    }

    public void setWatchState(int watchState) {
        this.watchState = watchState;
    }

    public int getHaveLearnTime() {
        return haveLearnTime;
    }

    public void setHaveLearnTime(int haveLearnTime) {
        this.haveLearnTime = haveLearnTime;
    }

    public int getCurrentLearnTime() {
        return currentLearnTime;
    }

    public void setCurrentLearnTime(int currentLearnTime) {
        this.currentLearnTime = currentLearnTime;
    }

    public String getTimeCovery() {
        return timeCovery;
    }

    public void setTimeCovery(String timeCovery) {
        this.timeCovery = timeCovery;
    }

    public int getWatchPercent() {
        return watchPercent;
    }

    public void setWatchPercent(int watchPercent) {
        this.watchPercent = watchPercent;
    }

    public String getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns updateTime. The accessor name and the field name differ, so search for both when
     * tracing this value.
     */
    public long getLastPlayTime() {
        return updateTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.updateTime = lastPlayTime;
    }

    /**
     * Prints the six ids, watchState, haveLearnTime, timeCovery, watchPercent, playTimes, type,
     * start, end, uid and totalSec. It leaves out currentLearnTime, recruitId, classId, updateTime
     * and every public field. String fields are quoted and int fields are not.
     */
    @Override
    public String toString() {
        return "ProgressBean{"
            + "courseId='"
            + courseId
            + '\''
            + ", chapterId='"
            + chapterId
            + '\''
            + ", lessonId='"
            + lessonId
            + '\''
            + ", sectionId='"
            + sectionId
            + '\''
            + ", videoId='"
            + videoId
            + '\''
            + ", audioId='"
            + audioId
            + '\''
            + ", watchState="
            + watchState
            + ", haveLearnTime="
            + haveLearnTime
            + ", timeCovery='"
            + timeCovery
            + '\''
            + ", watchPercent="
            + watchPercent
            + ", playTimes='"
            + playTimes
            + '\''
            + ", type="
            + type
            + ", start="
            + start
            + ", end="
            + end
            + ", uid='"
            + uid
            + '\''
            + ", totalSec="
            + totalSec
            + '}';
    }

}
