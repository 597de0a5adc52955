/*
 * Holds the courses a user has joined as a Serializable list, in which each course is identified
 * by courseId alone.
 */
package com.aries.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class JoinCourseListBean implements Serializable {

    /**
     * Fixed serialVersionUID values keep earlier serialized forms readable; changing either value
     * makes Java serialization reject those forms.
     */
    private static final long serialVersionUID = 7725128693610195694L;

    public ArrayList<SelfCourse> joinCourseList;

    public static class SelfCourse implements Serializable {
		private static final long serialVersionUID = 426450852648274495L;


		public String acrossCourseImage;
        public ArrayList<String> avatarList;
        public String courseId;
        public String courseName;
        public String source;
        public String studiedStudentCount;
        public String verticalCourseImage;
        public String videoNum;
        /**
         * Element type must be Serializable, as TeacherListBean.BestTeacherBean is, or writing a
         * SelfCourse fails with NotSerializableException.
         */
        public ArrayList<TeacherListBean.BestTeacherBean> listTeacher;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj instanceof SelfCourse) {
                SelfCourse another = (SelfCourse) obj;
                // Example: two SelfCourse objects with courseId "7" are equal whatever their
                // names. Two objects with a null courseId are also equal, and hashCode returns 0
                // for them.
                return courseId == null ? another.courseId == null : courseId.equals(another.courseId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return courseId == null ? 0 : courseId.hashCode();
        }
    }
}
