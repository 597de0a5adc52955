package com.cyvano.aries.db;

import com.aries.common.bean.CourseInfoBean;
import com.cyvano.aries.module.download.config.DownloadState;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Transient;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 自学课程下载（章节）
 */
@Entity
public class SelfChapterDownloadInfo implements DownLoadModel {
    @Id(autoincrement = true)
    private Long id;
    /**
     * 唯一标识  = 课程的 key + "_" + videoId
     **/
    @Unique
    @Index
    private String key;
    /**
     * 用户的 id
     **/
    private String uid;
    /**
     * 课程id
     **/
    private String courseId;
    /**
     * 视频id
     **/
    private String videoId;
    /**
     * 章节名称
     **/
    private String chapterName;
    /**
     * 视频下载地址
     **/
    private String videoUrl;
    /**
     * 保存路径
     **/
    private String localPath;
    /**
     * 在课程中的位置
     **/
    private int position;
    /**
     * 视频时长
     **/
    private int timeLength;
    /**
     * 文件大小
     **/
    private long totalSize;
    /**
     * 当前大小
     **/
    private long currentSize;
    /**
     * 视频下载状态
     **/
    private int downState;
    /**
     * 是否加密
     **/
    private boolean isEncrypt;
    /**
     * 课程里已没有这一节（不存库）
     **/
    @Transient
    private boolean outOfDate;

    public static String createKey(String courseKey, String videoId) {
        return courseKey + "_" + videoId;
    }

    public SelfChapterDownloadInfo(String uid, String courseId, CourseInfoBean.Lesson chapter, String downloadUrl,
                                   String localPath, int position) {
        this.key = createKey(SelfCourseDownloadInfo.createKey(uid, courseId), chapter.videoId);
        this.uid = uid;
        this.courseId = courseId;
        this.videoId = chapter.videoId;
        // 初始下载状态
        this.downState = DownloadState.WAITING;
        this.currentSize = 0;
        this.isEncrypt = false;
        update(chapter, downloadUrl, localPath, position);
    }

    @Generated(hash = 2086218433)
    public SelfChapterDownloadInfo(Long id, String key, String uid, String courseId, String videoId,
                                   String chapterName, String videoUrl, String localPath, int position, int timeLength,
                                   long totalSize, long currentSize, int downState, boolean isEncrypt) {
        this.id = id;
        this.key = key;
        this.uid = uid;
        this.courseId = courseId;
        this.videoId = videoId;
        this.chapterName = chapterName;
        this.videoUrl = videoUrl;
        this.localPath = localPath;
        this.position = position;
        this.timeLength = timeLength;
        this.totalSize = totalSize;
        this.currentSize = currentSize;
        this.downState = downState;
        this.isEncrypt = isEncrypt;
    }

    @Generated(hash = 1390046127)
    public SelfChapterDownloadInfo() {
    }

    /**
     * 用最新的章节信息更新名称、时长、大小、地址和位置
     */
    public void update(CourseInfoBean.Lesson chapter, String downloadUrl, String localPath, int position) {
        this.chapterName = chapter.chapterName;
        this.timeLength = chapter.duration;
        this.totalSize = chapter.size;
        this.videoUrl = downloadUrl;
        this.localPath = localPath;
        this.position = position;
    }

    /**
     * 已下载的节还原成课程里的节（离线播放用）
     */
    public CourseInfoBean.Lesson toLesson() {
        CourseInfoBean.Lesson lesson = new CourseInfoBean.Lesson();
        lesson.courseId = courseId;
        lesson.videoId = videoId;
        lesson.chapterName = chapterName;
        lesson.duration = timeLength;
        lesson.size = totalSize;
        // 播放页要求至少一条线路；是否免费不入库，按"1"处理（离线时播放页自行 forceFree）
        lesson.isFree = "1";
        com.aries.common.bean.VedioListBean.Vedio line = new com.aries.common.bean.VedioListBean.Vedio();
        line.lineUrl = videoUrl;
        line.lineName = "离线";
        lesson.lines = new java.util.ArrayList<>();
        lesson.lines.add(line);
        return lesson;
    }

    @Override
    public int getDownLoadType() {
        return TYPE_SELF_STUDY;
    }

    public boolean isOutOfDate() {
        return outOfDate;
    }

    public void setOutOfDate(boolean outOfDate) {
        this.outOfDate = outOfDate;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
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

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    @Override
    public String getVideoUrl() {
        return this.videoUrl;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String getLocalPath() {
        return this.localPath;
    }

    @Override
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTimeLength() {
        return this.timeLength;
    }

    public void setTimeLength(int timeLength) {
        this.timeLength = timeLength;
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
    public long getCurrentSize() {
        return this.currentSize;
    }

    @Override
    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    @Override
    public int getDownState() {
        return this.downState;
    }

    @Override
    public void setDownState(int downState) {
        this.downState = downState;
    }

    @Override
    public boolean getIsEncrypt() {
        return this.isEncrypt;
    }

    @Override
    public void setIsEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

}
