/*
 * Gives every ClassContract.IView callback an empty body, so a screen can extend this class and
 * override only the results it needs instead of implementing all twenty-four. A callback that a
 * subclass leaves alone silently drops its result. Any method added to IView should get an empty
 * body here too, otherwise each concrete subclass has to implement it itself.
 */
package com.cyvano.aries.module.classes.mvp;

import com.aries.common.bean.TimetablesInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.cyvano.aries.module.classes.bean.ClassDisciplineBean;
import com.cyvano.aries.module.classes.bean.ClassInfo;
import com.cyvano.aries.module.classes.bean.ClassLeaderInfo;
import com.cyvano.aries.module.classes.bean.ClassNewInfo;
import com.cyvano.aries.module.classes.bean.ClassTeamBean;
import com.cyvano.aries.module.classes.bean.ClassUserList;
import com.cyvano.aries.module.classes.bean.ClassUserProgress;
import com.cyvano.aries.module.classes.bean.CompanyDiscussRoom;
import com.cyvano.aries.module.classes.bean.CompanyStudyInfo;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.classes.bean.DiscussRoomCommentCount;
import com.cyvano.aries.module.classes.bean.ProgressInfo;
import com.cyvano.aries.module.classes.bean.StudentShowDynamic;
import com.cyvano.aries.module.classes.bean.SuperviseInfo;
import com.cyvano.aries.module.classes.bean.TotalTimeInfo;
import com.cyvano.aries.module.classes.bean.UserCourseRole;
import com.cyvano.aries.module.classes.bean.UserImageInfo;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public abstract class AbstractClassContract implements ClassContract.IView {
	/**
	 * Besides the BaseEntity-wrapped result, most callbacks also receive identifiers such as
	 * userId, classId or courseId. An override can use these to tell results for different ids
	 * apart.
	 */
	@Override
	public void onQueryStudentProgress(BaseEntity<ClassUserProgress> o, String userId, String courseId) {

	}

	@Override
	public void onQueryCompanyStudentProgress(BaseEntity<ClassUserProgress> o, String companyId) {

	}

	@Override
	public void onProgressInfo(BaseEntity<ProgressInfo> o, String userId) {

	}

	@Override
	public void onStudentShowDynamic(BaseEntity<StudentShowDynamic> o, String classId) {

	}

	@Override
	public void onStudentShowStatic(BaseEntity<DailyStaticInfo> o, String classId) {

	}

	@Override
	public void onClassMatesList(BaseEntity<ClassUserList> o, String classId, String courseId) {

	}

	@Override
	public void onCompanyMatesList(BaseEntity<ClassUserList> o, String companyId) {

	}

	@Override
	public void onCheckClassDiscipline(BaseEntity<ClassDisciplineBean> o, String classId) {

	}

	@Override
	public void onCheckClassInfo(BaseEntity<ClassInfo> o,String userId, CourseList.RT.CourseRT classList) {

	}

	@Override
	public void onClassLeaderInfo(BaseEntity<ClassLeaderInfo> o, String classId) {

	}

	@Override
	public void onQuerySuperviseList(BaseEntity<SuperviseInfo> o, String classId) {

	}

	@Override
	public void onSaveSupervise(BaseEntity<SuperviseInfo.SuperviseResult> o, String superviseUserId) {

	}

	@Override
	public void onGetClassGroupList(BaseEntity<ClassTeamBean> o, String classId) {

	}

	@Override
	public void onUserImageInfo(BaseEntity<UserImageInfo> o, String userId) {

	}

	/**
	 * Group info arrives as a plain string-to-string map rather than a bean, so an override reads
	 * its values by key.
	 */
	@Override
	public void onGetClassGroupInfo(BaseEntity<Map<String, String>> mapBaseEntity, String classId) {

	}

	/**
	 * The int type is handed through with the result, so an override can branch on it.
	 */
	@Override
	public void onClassNewInfo(BaseEntity<ClassNewInfo> obj, String classId,int type) {

	}

	@Override
	public void onDiscussRoomCommentCount(BaseEntity<DiscussRoomCommentCount> discussRoomCommentCount, String discussRoomId) {

	}

	@Override
	public void onUserCourseRole(BaseEntity<UserCourseRole> o, String classId) {

	}

	@Override
	public void onGetCourseLeader(BaseEntity<CourseLeader> courseLeader,String classId) {

	}

	@Override
	public void onGetCompanyDiscussRoom(BaseEntity<CompanyDiscussRoom> companyDiscussRoom,String courseId) {

	}

	@Override
	public void onTimetablesInfo(BaseEntity<TimetablesInfo> o) {

	}

	/**
	 * Unlike the other callbacks, this one and onClassCounselor receive the bean itself with no
	 * BaseEntity around it.
	 */
	@Override
	public void onTotalLearnTime(TotalTimeInfo o, boolean isLive, String courseId) {

	}

	@Override
	public void onCompanyList(BaseEntity<CompanyStudyInfo> o, String userId) {

	}

	@Override
	public void onClassCounselor(ClassLeaderInfo o) {

	}
}
