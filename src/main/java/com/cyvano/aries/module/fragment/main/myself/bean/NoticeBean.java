/*
 * Holds one notice as listed by NoticeAdapter: ids for the class, supervise record, recruit and
 * course, two course image URLs, the creator's image, uid and name, a creation time, and a read
 * flag. The class is a plain bean with one getter and setter per field and no logic. isWatch is
 * read against the two constants declared here.
 */
package com.cyvano.aries.module.fragment.main.myself.bean;

public class NoticeBean {
    /**
     * The two values of isWatch. The adapter tests only for WATCHED, so any value other than 1
     * behaves like UNREAD.
     */
    public static final int UNREAD = 0;
    public static final int WATCHED = 1;

    private int classId;
    private String courseName;
    /**
     * Kept as a long and passed unchanged to DateUtils.getFormatedPassedTime for the elapsed-time
     * label.
     */
    private long creatTime;
    /**
     * Because an int defaults to 0, which equals UNREAD, a notice whose flag was never set shows
     * the unread dot.
     */
    private int isWatch;
    private String verticalCourseImage;
    private int superviseId;
    private int recruitId;
    private int courseId;
    private String acrossCourseImage;
    private String creatorImg;
    /**
     * NoticeAdapter treats a null uid as "no home page" and ignores avatar taps.
     */
    private String creatorUid;
    private String creatorName;


    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public int getIsWatch() {
        return isWatch;
    }

    public void setIsWatch(int isWatch) {
        this.isWatch = isWatch;
    }

    public String getVerticalCourseImage() {
        return verticalCourseImage;
    }

    public void setVerticalCourseImage(String verticalCourseImage) {
        this.verticalCourseImage = verticalCourseImage;
    }

    public int getSuperviseId() {
        return superviseId;
    }

    public void setSuperviseId(int superviseId) {
        this.superviseId = superviseId;
    }

    public int getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(int recruitId) {
        this.recruitId = recruitId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getAcrossCourseImage() {
        return acrossCourseImage;
    }

    public void setAcrossCourseImage(String acrossCourseImage) {
        this.acrossCourseImage = acrossCourseImage;
    }

    public String getCreatorImg() {
        return creatorImg;
    }

    public void setCreatorImg(String creatorImg) {
        this.creatorImg = creatorImg;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }
}
