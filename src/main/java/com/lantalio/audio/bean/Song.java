/*
 * Serializable holder of one song, with public fields and JavaBean accessors, and both are used:
 * CircleAudioPlayActivity writes lastTime directly and reads duration, artist, courseName and
 * image through getters. Some fields have only a setter (size, notification, lastTime,
 * hearerCount), and some only a getter (watchPercent, isCurrentPlaying). The counts, content,
 * speakerImg, releaseTime, isPause, the learn times and isNeedUpNet have no accessor at all, so
 * code reaches them as fields.
 */
package com.lantalio.audio.bean;

import java.io.Serializable;

/**
 * 播放列表中的一条音频. PlayManager plays path; the other fields describe the course, chapter and
 * lesson it belongs to and the state the list screens show.
 */
public class Song implements Serializable {
    /**
     * audioId, title, path, duration and type are the fields toString prints.
     */
    public String audioId;
    public String title;
    public String artist;
    public String album;
    public String image;
    public String path;//播放地址
    /**
     * The play screen shows it divided by 1000 and seeks by percent of it; a value of 0 turns
     * seeking off there.
     */
    public int duration;//时长，毫秒
    public int size;
    public String courseName;
    public String courseId;
    public int courseType;
    public String classId;
    public String recruitId;
    public String targetId;
    /**
     * A String, so the codes in its comment are held as text, "1" to "3".
     */
    public String type;//1 章 2 节 3 小节视频
    public String chapterId;
    public String lessonId;
    public String lessonVideoId;
    public String chapterSort;
    public String lessonSort;
    public String lessonVideoSort;
    public String videoId;
    public String videoUrl;
    public String audioUrl;
    public boolean notification;
    public int skipTime;//跳过片头时间
    /**
     * The play screen narrows its long seekTo extra into this int.
     */
    public int lastTime;//上次播放位置，毫秒
    public int position;
    public int ideaCount;
    public int isFree;
    public int isVip;
    public int hearerCount;
    public int watchPercent;//已学百分比
    public int haveLearnTime;// 已学时长
    public int unUploadTime; // 单次未上传时长
    public int playCount;//播放量
    public int raiseCount;//点赞量
    public String content;
    public String speakerImg;//主播头像
    /**
     * The only long field; the other times and counts are int.
     */
    public long releaseTime;
    /**
     * Read through isCurrentPlaying(), which has no setter; isPause has neither accessor.
     */
    public boolean isCurrentPlaying;
    public boolean isPause;
    /**
     * Aries sound songs set this false: their listening time is not uploaded as course progress.
     */
    public boolean isNeedUpNet = true;

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getLessonVideoId() {
        return lessonVideoId;
    }

    public void setLessonVideoId(String lessonVideoId) {
        this.lessonVideoId = lessonVideoId;
    }

    public String getChapterSort() {
        return chapterSort;
    }

    public void setChapterSort(String chapterSort) {
        this.chapterSort = chapterSort;
    }

    public String getLessonSort() {
        return lessonSort;
    }

    public void setLessonSort(String lessonSort) {
        this.lessonSort = lessonSort;
    }

    public String getLessonVideoSort() {
        return lessonVideoSort;
    }

    public void setLessonVideoSort(String lessonVideoSort) {
        this.lessonVideoSort = lessonVideoSort;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    /**
     * Writes the same field the play screen sets directly; there is no getter, so readers use the
     * field.
     */
    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIdeaCount() {
        return ideaCount;
    }

    public void setIdeaCount(int ideaCount) {
        this.ideaCount = ideaCount;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setHearerCount(int hearerCount) {
        this.hearerCount = hearerCount;
    }

    public int getWatchPercent() {
        return watchPercent;
    }

    public boolean isCurrentPlaying() {
        return isCurrentPlaying;
    }

    /**
     * Prints six fields; strings are quoted even when null, for example title='null', so a missing
     * value and the text null look alike.
     */
    @Override
    public String toString() {
        return "Song{" + "audioId='" + audioId + '\'' + ", title='" + title + '\'' + ", path='" + path + '\''
                + ", duration=" + duration + ", type='" + type + '\'' + '}';
    }
}
