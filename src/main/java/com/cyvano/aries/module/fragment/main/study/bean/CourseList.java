/*
 * Wraps a list of CourseRT course entries under rt. The list is either received whole or built
 * locally from an existing list through the second constructor. CourseRT gathers course, class,
 * recruit, video, chapter, progress and download fields in one Serializable record. The toString
 * methods nest, so printing a CourseList prints each CourseRT's key ids.
 */
package com.cyvano.aries.module.fragment.main.study.bean;

import com.ralnoto.wisdomtreeforteacher.bean.BaseBean;
import com.cyvano.aries.module.fragment.main.company.bean.EpCourse;
import com.lantalio.audio.bean.ChapterInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 */
public class CourseList extends BaseBean {


    public RT rt;

    /**
     * Leaves rt null, so getCourseList returns null until rt is assigned.
     */
    public CourseList() {
    }

    /**
     * Stores the given list itself in a new RT, not a copy, so later changes to that list show
     * through getCourseList. A null argument gives an rt whose courseList is null.
     */
    public CourseList(ArrayList<RT.CourseRT> courseList) {
        rt = new RT();
        rt.courseList = courseList;
    }

    /**
     * Returns null both when rt is null and when rt.courseList is null, so callers must null-check
     * before iterating.
     */
    public ArrayList<RT.CourseRT> getCourseList() {
        if (rt != null)
            return rt.courseList;
        return null;
    }

    @Override
    public String toString() {
        return "CourseList{" +
                "rt=" + rt +
                '}';
    }

    /**
     * RT and CourseRT are static nested Serializable classes, so a CourseRT can be created or
     * serialized on its own, without a CourseList.
     */
    public static class RT implements Serializable {

        public ArrayList<CourseRT> courseList;

        @Override
        public String toString() {
            return "RT{" +
                    "courseList=" + courseList +
                    '}';
        }

        public static class CourseRT implements Serializable {
            public String from;
            public String courseName;
            public long recruitEndTime;
            public String recruitId;
            public String classId;
            public String mainId;
            public String targetId;
            public String acrossCourseImage;
            public int courseCategory;
            public String videoName;
            public String pCourseType;

            public String title;
            public List<String> teacherNames;

            public String chapterId;

            public String companyId;
            public String companyLogo;
            public String logo;
            public List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList;
            public String h5Url;
            public String roleName;
            public String roleType;
            public String studyCount;
            public String className;
            public String pCourseId;
            public String recomWord;

            public String videoId;
            public String videoUrl;
            public String lessonId;
            public String sectionId;
            public String courseId;// 报名课程id
            public int progress;//进度
            public String userName;
            public long recruitStartTime;

            public int courseType;
            public String classIds;
            public String ownCourseId;
            public int videoNumber;

            public EpCourse.CourseDatabean courseData;

            public String avatar;

            public List<String> userImages;

            public String courseIntroduce;
            public int studentCount;
            public int studiedStudentCount;

            public int courseSort;

            public int type;
            public int position;
            public String localPath;
            public int news;
            public int currentTime;
            public int skipTime;
            public long videoLength;
            public int downState;
            public boolean showNews;
            public String verticalCourseImage;

            /**
             * Prints 15 fields: names, ids, progress, position, type and videoNumber. String
             * values are quoted, so a null id prints as 'null', and fields such as videoUrl,
             * localPath and the lists are left out.
             */
            @Override
            public String toString() {
                return "CourseRT{" +
                        "courseName='" + courseName + '\'' +
                        ", videoNumber=" + videoNumber +
                        ", courseId='" + courseId + '\'' +
                        ", userName='" + userName + '\'' +
                        ", progress=" + progress +
                        ", recruitId='" + recruitId + '\'' +
                        ", classId='" + classId + '\'' +
                        ", className='" + className + '\'' +
                        ", position=" + position +
                        ", targetId='" + targetId + '\'' +
                        ", chapterId='" + chapterId + '\'' +
                        ", lessonId='" + lessonId + '\'' +
                        ", sectionId='" + sectionId + '\'' +
                        ", type=" + type +
                        ", mainId='" + mainId + '\'' +
                        '}';
            }
        }

    }
}
