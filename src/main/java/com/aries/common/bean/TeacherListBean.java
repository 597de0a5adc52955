/*
 * Holds a list of teacher profiles; the outer list class itself is not Serializable.
 */
package com.aries.common.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherListBean {

	public List<BestTeacherBean> teacherList;

	/**
	 * Serializable so it can sit inside JoinCourseListBean.SelfCourse.listTeacher. Unlike
	 * TeacherDetail's class of the same name, courseCount and primaryCourse are Strings here, and
	 * isFollowed is an int.
	 */
	public static class BestTeacherBean implements Serializable {

		/**
		 * 讲师Id
		 */
		public int teacherId;

		/**
		 * 讲师头像（横）
		 */
		public String teacherHPhoto;

		/**
		 * 讲师头像（竖）
		 */
		public String teacherVPhoto;

		/**
		 * 讲师简介
		 */
		public String teacherIntroduce;

		/**
		 * 讲师职位
		 */
		public String teacherPosition;

		/**
		 * 讲师联系电话
		 */
		public String teacherTel;

		/**
		 * 讲师学院
		 */
		public String teacherCollege;

		/**
		 * 讲师email
		 */
		public String teacherEmail;

		/**
		 * 讲师名称
		 */
		public String teacherName;

		/**
		 * 是否关注
		 */
		public int isFollowed;

		/**
		 * 讲师的课程数
		 */
		public String courseCount;

		/**
		 * 讲师主要讲解知识领域
		 */
		public String primaryCourse;

		/**
		 * 讲师的学生数
		 */
		public String studentCount;

		/**
		 * 跳转url
		 */
		public String url;

	}
}
