/*
 * Carries a course list split into current and completed courses. Each course is a CourseBean with
 * class, image, timing, recruit and red-dot fields. CourseBean is Serializable and can turn itself
 * into the CourseList.RT.CourseRT shape through convertCourseInfo, so a list item can be passed to
 * code that works on that type.
 */
package com.cyvano.aries.module.newaries.databean;

import com.cyvano.aries.module.fragment.main.study.bean.CourseList;

import java.io.Serializable;
import java.util.List;

public class SchoolbagCourseListData {

    public List<CourseBean> currentCourses;
    public List<CourseBean> completeCourses;

    public static class CourseBean implements Serializable {
        public int classStuNum; //班级人数
        public String classId;
        public int courseCategory;
        public String courseName;
        public int process; //个人进度
        public long studyEndTime;
        public String acrossCourseImage;
        public int studyPlanStatus;
        public String courseSeeVideoMessage;
        public int isHaveClass;
        public int reviewable;
        public String verticalCourseImage;
        public CourseRedinfoData.CourseRedinfo redinfo;
        public int courseType;
        public String companyId;
        public int videoNumber;
        public String className;
        public long studyStartTime;
        public long recruitStartTime;
        public int courseSeeVideo;
        public String courseId;
        public long recruitEndTime;
        public String recruitId;
        public String companyLogo;
        public List<String> teacherNames;

        /**
         * Builds a new CourseRT by copying ids, names, logo and images. The study start and end
         * times fill the target's recruit times, and courseCategory fills its courseType. This
         * bean's own recruitStartTime, recruitEndTime and courseType are not carried over, nor are
         * process, redinfo or teacherNames.
         */
        public CourseList.RT.CourseRT convertCourseInfo(){
            CourseList.RT.CourseRT courseRT = new CourseList.RT.CourseRT();
            courseRT.courseId = this.courseId;
            courseRT.recruitId = this.recruitId;
            courseRT.classId = this.classId;
            courseRT.className = this.className;
            courseRT.companyLogo = this.companyLogo;
            courseRT.recruitStartTime = this.studyStartTime;
            courseRT.recruitEndTime = this.studyEndTime;
            courseRT.verticalCourseImage = this.verticalCourseImage;
            courseRT.acrossCourseImage = this.acrossCourseImage;
            courseRT.companyId = this.companyId;
            courseRT.courseType = this.courseCategory;
            courseRT.courseName = this.courseName;
            return courseRT;
        }
    }


}
