/*
 * discussList carries the topics from the server. Each DiscussListBean holds the ids, text and
 * counters of one topic, plus fields with setters that a screen can fill in after the list
 * arrives. Because the topic is Serializable, every field must be serializable too; that includes
 * each element of mUserinfos when the list is not null.
 */
package com.cyvano.aries.module.discuss.bean;

import com.cyvano.aries.module.classes.bean.CourseLeader;

import java.io.Serializable;
import java.util.List;

/**
 * A course's discussion topics. Each topic travels to DiscussListActivity as a Serializable extra,
 * together with the class, recruit and leaders the list screen fills in before opening it.
 */
public class DiscussBean {
    private List<DiscussListBean> discussList;

    public List<DiscussListBean> getDiscussList() {
        return discussList;
    }

    public void setDiscussList(List<DiscussListBean> discussList) {
        this.discussList = discussList;
    }

    /**
     * No serialVersionUID is declared, so Java computes one from the class's shape. Writer and
     * reader must use the same class.
     */
    public static class DiscussListBean implements Serializable {
        /**
         * discussId, courseId, targetId, title and content have getters only. Outside code cannot
         * change them through this class.
         */
        private int discussId;
        private int courseId;
        private int targetId;
        private String title;
        private String content;
        private String from;
        /**
         * This counter has a setter, so a screen can update it in place after the topic list
         * arrives.
         */
        private int commentCount;
        private String classId;
        private String recruitId;
        private String scope;
        private int position;
        private String chapterId;
        private String lessonId;
        private String lessonVideoId;
        /**
         * Defaults to false until a caller sets it.
         */
        private boolean showRedPoint;
        /**
         * May be null. Writing a topic with a non-null list fails with NotSerializableException if
         * any element's class is not Serializable.
         */
        private List<CourseLeader.UserInfos> mUserinfos;

        public int getDiscussId() {
            return discussId;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getTargetId() {
            return targetId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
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

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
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

        public boolean isShowRedPoint() {
            return showRedPoint;
        }

        public void setShowRedPoint(boolean showRedPoint) {
            this.showRedPoint = showRedPoint;
        }

        public List<CourseLeader.UserInfos> getmUserinfos() {
            return mUserinfos;
        }

        public void setmUserinfos(List<CourseLeader.UserInfos> mUserinfos) {
            this.mUserinfos = mUserinfos;
        }
    }
}
