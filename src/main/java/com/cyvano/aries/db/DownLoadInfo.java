package com.cyvano.aries.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 团队学习（班级）视频下载记录
 */
@Entity
public class DownLoadInfo implements DownLoadModel {
    @Id
    private String id;
    private String uid;
    private String videoUrl;
    private String audioUrl;
    private long currentSize;
    private long totalSize;
    private boolean isEncrypt;
    private int downState;
    private String videoId;
    private String audioId;
    private String localPath;
    private int timeLength;
    private int currentTime;
    private String chapterLessonName;
    private String clarityName;
    private String couseName;
    private int progress;
    private String recruitId;
    private String courseId;
    private String classId;
    private String title;
    private String subTitle;
    private int position;
    private String targetId;
    private String videoInfo;
    private int studyProgress;
    private String extras;
    private int videoNumber;
    private boolean isSelected;
    private String chapterId;
    private String lessonId;
    private String sectionId;
    private int skipTime;
    private int type;
    private long lastUpdateTime;
    private int flag;
    private String courseImage;
    /**
     * 课程里已没有这一节（不存库）
     **/
    @Transient
    private boolean outOfDate;

    @Generated(hash = 1743687477)
    public DownLoadInfo(String id, String uid, String videoUrl, String audioUrl, long currentSize, long totalSize, boolean isEncrypt, int downState, String videoId, String audioId, String localPath, int timeLength, int currentTime, String chapterLessonName, String clarityName, String couseName, int progress, String recruitId, String courseId, String classId, String title, String subTitle, int position, String targetId, String videoInfo, int studyProgress, String extras, int videoNumber, boolean isSelected, String chapterId, String lessonId, String sectionId, int skipTime, int type, long lastUpdateTime, int flag, String courseImage) {
        this.id = id;
        this.uid = uid;
        this.videoUrl = videoUrl;
        this.audioUrl = audioUrl;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.isEncrypt = isEncrypt;
        this.downState = downState;
        this.videoId = videoId;
        this.audioId = audioId;
        this.localPath = localPath;
        this.timeLength = timeLength;
        this.currentTime = currentTime;
        this.chapterLessonName = chapterLessonName;
        this.clarityName = clarityName;
        this.couseName = couseName;
        this.progress = progress;
        this.recruitId = recruitId;
        this.courseId = courseId;
        this.classId = classId;
        this.title = title;
        this.subTitle = subTitle;
        this.position = position;
        this.targetId = targetId;
        this.videoInfo = videoInfo;
        this.studyProgress = studyProgress;
        this.extras = extras;
        this.videoNumber = videoNumber;
        this.isSelected = isSelected;
        this.chapterId = chapterId;
        this.lessonId = lessonId;
        this.sectionId = sectionId;
        this.skipTime = skipTime;
        this.type = type;
        this.lastUpdateTime = lastUpdateTime;
        this.flag = flag;
        this.courseImage = courseImage;
    }

    @Generated(hash = 327086747)
    public DownLoadInfo() {
    }

    @Override
    public int getDownLoadType() {
        return TYPE_TEAM_STUDY;
    }

    /**
     * 团队学习的记录以 id 作为唯一标识
     */
    @Override
    public String getKey() {
        return id;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getVideoUrl() {
        return this.videoUrl;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public long getCurrentSize() {
        return this.currentSize;
    }

    @Override
    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    @Override
    public long getTotalSize() {
        return this.totalSize;
    }

    @Override
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public boolean getIsEncrypt() {
        return this.isEncrypt;
    }

    @Override
    public void setIsEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    @Override
    public int getDownState() {
        return this.downState;
    }

    @Override
    public void setDownState(int downState) {
        this.downState = downState;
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

    @Override
    public String getLocalPath() {
        return this.localPath;
    }

    @Override
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getTimeLength() {
        return this.timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
    }

    public int getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getChapterLessonName() {
        return this.chapterLessonName;
    }

    public void setChapterLessonName(String chapterLessonName) {
        this.chapterLessonName = chapterLessonName;
    }

    public String getClarityName() {
        return this.clarityName;
    }

    public void setClarityName(String clarityName) {
        this.clarityName = clarityName;
    }

    public String getCouseName() {
        return this.couseName;
    }

    public void setCouseName(String couseName) {
        this.couseName = couseName;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getRecruitId() {
        return this.recruitId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getClassId() {
        return this.classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTargetId() {
        return this.targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getVideoInfo() {
        return this.videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public int getStudyProgress() {
        return this.studyProgress;
    }

    public void setStudyProgress(int studyProgress) {
        this.studyProgress = studyProgress;
    }

    public String getExtras() {
        return this.extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getVideoNumber() {
        return this.videoNumber;
    }

    public void setVideoNumber(int videoNumber) {
        this.videoNumber = videoNumber;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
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

    public int getSkipTime() {
        return this.skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getFlag() {
        return this.flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCourseImage() {
        return this.courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }


    public boolean isOutOfDate() {
        return outOfDate;
    }

    public void setOutOfDate(boolean outOfDate) {
        this.outOfDate = outOfDate;
    }
}
