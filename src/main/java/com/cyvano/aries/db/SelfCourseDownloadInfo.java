package com.cyvano.aries.db;

import com.aries.common.bean.CourseInfoBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 自学课程下载（课程）
 */
@Entity
public class SelfCourseDownloadInfo {
    @Id(autoincrement = true)
    private Long id;
    /**
     * 唯一标识  = uid + "_" + courseId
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
     * 课程名称
     **/
    private String courseName;
    /**
     * 课程的竖版图片
     **/
    private String verticalCourseImage;
    /**
     * 分享地址
     **/
    private String shareUrl;
    /**
     * 课程类型
     **/
    private int type;

    public static String createKey(String uid, String courseId) {
        return uid + "_" + courseId;
    }

    public SelfCourseDownloadInfo(String uid, CourseInfoBean.CourseInfo courseInfo) {
        this.key = createKey(uid, courseInfo.courseId);
        this.uid = uid;
        this.courseId = courseInfo.courseId;
        updateCourse(courseInfo);
    }

    @Generated(hash = 1130398411)
    public SelfCourseDownloadInfo(Long id, String key, String uid, String courseId, String courseName,
                                  String verticalCourseImage, String shareUrl, int type) {
        this.id = id;
        this.key = key;
        this.uid = uid;
        this.courseId = courseId;
        this.courseName = courseName;
        this.verticalCourseImage = verticalCourseImage;
        this.shareUrl = shareUrl;
        this.type = type;
    }

    @Generated(hash = 1464707011)
    public SelfCourseDownloadInfo() {
    }

    /**
     * 用最新的课程信息更新名称、图片、分享地址和类型
     */
    public void updateCourse(CourseInfoBean.CourseInfo courseInfo) {
        this.courseName = courseInfo.courseName;
        this.verticalCourseImage = courseInfo.verticalCourseImage;
        this.shareUrl = courseInfo.shareUrl;
        this.type = courseInfo.type;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getVerticalCourseImage() {
        return this.verticalCourseImage;
    }

    public void setVerticalCourseImage(String verticalCourseImage) {
        this.verticalCourseImage = verticalCourseImage;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
