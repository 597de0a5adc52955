/*
 * Declares three roles for the class screens. IView holds result callbacks, IPresenter holds the
 * requests a screen can make, and IModel holds the data calls. Every IModel data method returns
 * void and takes a listener from the listener package, so its results can only come back through
 * that listener. IView callbacks line up by name with the requests, e.g. IPresenter.checkClassInfo
 * with IView.onCheckClassInfo. The layers do not share parameter lists: several requests carry
 * arguments the model call lacks, and some positions differ, so each call must be checked against
 * its own signature. IPresenter and IModel both also declare destroy and cancel.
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
import com.cyvano.aries.module.classes.mvp.listener.ICheckClassDisciplineListener;
import com.cyvano.aries.module.classes.mvp.listener.ICheckClassInfoListener;
import com.cyvano.aries.module.classes.mvp.listener.ICheckUserCourseRoleListener;
import com.cyvano.aries.module.classes.mvp.listener.IClassLeaderInfoListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetClassCounselorListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetClassGroupInfoListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetClassGroupListListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetCompanyDiscussRoomListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetCompanyListListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetCourseLeaderListener;
import com.cyvano.aries.module.classes.mvp.listener.IGetDiscussRoomCommentCountListener;
import com.cyvano.aries.module.classes.mvp.listener.IProgressInfoListener;
import com.cyvano.aries.module.classes.mvp.listener.IQueryClassNewInfoListener;
import com.cyvano.aries.module.classes.mvp.listener.IQueryClassStudyProgressListener;
import com.cyvano.aries.module.classes.mvp.listener.IQuerySuperViseUserByClassIdListener;
import com.cyvano.aries.module.classes.mvp.listener.ISaveSuperviseListener;
import com.cyvano.aries.module.classes.mvp.listener.IStudentProgressListener;
import com.cyvano.aries.module.classes.mvp.listener.IStudentShowDynamicListener;
import com.cyvano.aries.module.classes.mvp.listener.IStudentShowStaticListener;
import com.cyvano.aries.module.classes.mvp.listener.ITimetablesListener;
import com.cyvano.aries.module.classes.mvp.listener.ITotalTimeListener;
import com.cyvano.aries.module.classes.mvp.listener.IUserImageInfoListener;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public interface ClassContract {

	/**
	 * AbstractClassContract gives empty bodies for all of these. Most receive a BaseEntity-wrapped
	 * result plus ids, while onTotalLearnTime and onClassCounselor get the bare bean.
	 */
	interface IView {

		void onQueryStudentProgress(BaseEntity<ClassUserProgress> o, String userId, String courseId);

		void onQueryCompanyStudentProgress(BaseEntity<ClassUserProgress> o, String companyId);

		void onProgressInfo(BaseEntity<ProgressInfo> o, String userId);

		void onStudentShowDynamic(BaseEntity<StudentShowDynamic> o, String classId);

		void onStudentShowStatic(BaseEntity<DailyStaticInfo> o, String classId);

		void onClassMatesList(BaseEntity<ClassUserList> o, String classId, String courseId);

		void onCompanyMatesList(BaseEntity<ClassUserList> o, String companyId);

		void onCheckClassDiscipline(BaseEntity<ClassDisciplineBean> o, String classId);

		/**
		 * Receives a CourseList.RT.CourseRT alongside the class info. On the request side only
		 * IPresenter.checkClassInfo takes such an object, not IModel.checkClassInfo.
		 */
		void onCheckClassInfo(BaseEntity<ClassInfo> o,String userId, CourseList.RT.CourseRT classList);

		void onClassLeaderInfo(BaseEntity<ClassLeaderInfo> o, String classId);

		void onQuerySuperviseList(BaseEntity<SuperviseInfo> o, String classId);

		void onSaveSupervise(BaseEntity<SuperviseInfo.SuperviseResult> o, String superviseUserId);

		void onGetClassGroupList(BaseEntity<ClassTeamBean> o, String classId);

		void onUserImageInfo(BaseEntity<UserImageInfo> o, String userId);

		void onGetClassGroupInfo(BaseEntity<Map<String, String>> mapBaseEntity, String classId);

		void onClassNewInfo(BaseEntity<ClassNewInfo> obj, String classId,int type);

		void onDiscussRoomCommentCount(BaseEntity<DiscussRoomCommentCount> discussRoomCommentCount, String discussRoomId);

		void onUserCourseRole(BaseEntity<UserCourseRole> o, String classId);

		void onGetCourseLeader(BaseEntity<CourseLeader> courseLeader,String classId);

		void onGetCompanyDiscussRoom(BaseEntity<CompanyDiscussRoom> companyDiscussRoom,String discussRoomId);

		void onTimetablesInfo(BaseEntity<TimetablesInfo> o);

		/**
		 * Here isLive is a boolean, but IPresenter.checkUserInfoTotalLearnTime takes it as a
		 * String. IModel.checkUserInfoTotalLearnTime takes classId in that position instead.
		 */
		void onTotalLearnTime(TotalTimeInfo o, boolean isLive, String courseId);

		void onCompanyList(BaseEntity<CompanyStudyInfo> o, String userId);

		void onClassCounselor(ClassLeaderInfo o);
	}


	/**
	 * No request returns a value or takes a listener. Their arguments cannot be mapped onto IModel
	 * one-for-one by position.
	 */
	interface IPresenter {

		/**
		 * The type argument has no counterpart in IModel.queryStudentProgress, which takes only
		 * userId, classId, courseId and key.
		 */
		void studentProgress(String userId, String classId, String courseId, String key,String type);

		void companyStudentProgress(String companyId);

		void queryProgressInfo(String userId, String classId, String courseId);

		void studentShowDynamicData(String pageIndex, String userId, String classId, String courseId);

		/**
		 * Same parameters as IModel.studentShowStaticData, apart from the listener.
		 */
		void studentShowStaticData(String date, int h, String userId, String classId, String courseId);

		void classMatesList(String userId, String classId, String courseId,String type);

		void companyMatesList(String companyId);

		void checkClassDiscipline(String classId);

		void checkClassInfo(String userId, String classId, String courseId,String type, CourseList.RT.CourseRT obj);

		void queryClassLeaderInfo(String classId);

		void querySupervisedUserIdByClassId(String supervisedClassId);

		void saveSupervise(String superviseId, String userId, String supervisedUserId, String supervisedClassId, String superviseContent);

		void getClassGroupList(String classId);

		void queryUserImageInfo(String userId);

		void getClassGroupInfo(String groupId, String classId);

		/**
		 * The int type appears only here and in the view callback onClassNewInfo.
		 * IModel.queryClassNewInfo takes just userName, userId and classId.
		 */
		void queryClassNewInfo(String userName,String userId, String classId,int type);

		void getDiscussRoomCommentCount(String schoolId,String classId);

		void checkUserCourseRole(String courseId);

		void getCourseLeader(String courseId,String classId,String pageIndex,String pageSize,String type);

		void getCompanyDiscussRoom(String courseId,String name,String url,String pageIndex,String pageSize);

		void queryTimetables(String type);

		void checkUserInfoTotalLearnTime(String userId, String isLive, String courseId,String strt);

		/**
		 * Takes userId, userName, url in that order, while IModel.getCompanyList takes url first,
		 * then userId and userName. Passing the arguments straight across by position would swap
		 * them.
		 */
		void getCompanyList(String userId, String userName, String url);

		void getClassCounselor(String userId);

		void destroy();

		void cancel();

	}

	/**
	 * Apart from destroy and cancel, each method takes a listener whose type names the operation,
	 * e.g. IProgressInfoListener for queryProgressInfo.
	 */
	interface IModel {
		void queryStudentProgress(IStudentProgressListener listener, String userId, String classId, String courseId, String key);

		/**
		 * Shares IStudentProgressListener with queryStudentProgress, so one listener type serves
		 * both student and company progress.
		 */
		void queryCompanyStudentProgress(IStudentProgressListener listener, String classId);

		void queryProgressInfo(IProgressInfoListener listener, String userId, String classId, String courseId);

		void studentShowDynamicData(IStudentShowDynamicListener listener, String pageIndex, String userId, String classId, String courseId);

		void studentShowStaticData(IStudentShowStaticListener listener, String date, int h, String userId, String classId, String courseId);

		/**
		 * classMatesList and companyMatesList both report through
		 * IQueryClassStudyProgressListener.
		 */
		void classMatesList(IQueryClassStudyProgressListener listener, String userId, String classId, String courseId);

		void companyMatesList(IQueryClassStudyProgressListener listener, String companyId);

		void checkClassDiscipline(ICheckClassDisciplineListener listener, String classId);

		void checkClassInfo(ICheckClassInfoListener listener, String userId, String classId, String courseId,String type);

		void queryClassLeaderInfo(IClassLeaderInfoListener listener, String classId);

		void querySupervisedUserIdByClassId(IQuerySuperViseUserByClassIdListener listener, String supervisedClassId);

		void saveSupervise(ISaveSuperviseListener listener, String superviseId, String userId, String supervisedUserId, String supervisedClassId, String superviseContent);

		void getClassGroupList(IGetClassGroupListListener listener, String classId);

		void getClassGroupInfo(IGetClassGroupInfoListener listener, String groupId, String classId);

		void queryUserImageInfo(IUserImageInfoListener listener, String userId);

		void queryClassNewInfo(IQueryClassNewInfoListener listener,String userName,String userId, String classId);

		void getDiscussRoomCommentCount(IGetDiscussRoomCommentCountListener listener,String userId,String classId);

		void checkUserCourseRole(ICheckUserCourseRoleListener listener,String userId);

		/**
		 * The last argument is named key here and type in IPresenter.getCourseLeader. Both take
		 * pageIndex and pageSize as strings.
		 */
		void getCourseLeader(IGetCourseLeaderListener listener,String courseId,String classId,String pageIndex,String pageSize,String key);

		void getCompanyDiscussRoom(IGetCompanyDiscussRoomListener listener, String courseId,String name,String url,String pageIndex,String pageSize);

		void queryTimetables(ITimetablesListener listener,String type);

		void checkUserInfoTotalLearnTime(ITotalTimeListener listener, String userId, String classId, String courseId);

		void getCompanyList(IGetCompanyListListener listener, String url, String userId, String userName);

		/**
		 * The only data call whose listener comes last rather than first.
		 */
		void getClassCounselor(String userId, IGetClassCounselorListener iGetClassCounselorListener);

		void destroy();

		void cancel();

	}

}
