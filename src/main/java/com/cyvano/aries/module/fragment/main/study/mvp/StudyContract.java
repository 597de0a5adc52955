/*
 * Defines the three layers of the study screen as nested interfaces: IView receives results,
 * IPresenter takes the view's requests, and IModel performs them, answering through a listener
 * type specific to each call. Most operations share a name across layers, such as
 * queryJoinCourseList in IPresenter and IModel and onQueryJoinCourseList in IView. A few do not:
 * getCourseProgressList pairs with onCourseProgress, and user total study time appears as
 * queryUserTotalStudyTime, getUserStudyTimeInfo and onUserTotalStudyTime. The presenter's destroy
 * and the model's release are the only methods that take no arguments.
 */
package com.cyvano.aries.module.fragment.main.study.mvp;

import com.aries.common.bean.CourseStudyTimeInfo;
import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.bean.UserStudyTimeInfo;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICheckCourseProgressListListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICoachCourseListListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseDynamicDataListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseDynamicDataV2Listener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseListListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseProgressListListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseStudyTimeInfoListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ICourseUserInfoListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.IQueryJoinCourseListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.IQueryJoinSaasCourseListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.IQueryUserHasCourseListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.ITeachCourseListListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.IUserIdeaNumListener;
import com.cyvano.aries.module.fragment.main.study.mvp.listener.IUserStudyTimeInfoListener;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public interface StudyContract {

    /**
     * The listener comes first in some calls and last in others, for example
     * getCourseList(listener, loadType) against coachCourseList(loadType, listener). Check the
     * order when implementing or calling these methods.
     */
    public interface IModel {
        void CourseDynamicData(ICourseDynamicDataListener iCourseDynamicDataListener, String uid, String courseId);

        void CourseDynamicDataV2(ICourseDynamicDataV2Listener iCourseDynamicDataV2Listener, String uid, String courseId);

        void UserIdeaNum(IUserIdeaNumListener iUserIdeaNumListener, String uid, String courseId);

        void checkCourseProgressList(ICheckCourseProgressListListener iCheckCourseProgressListListener, String uid, String courseId);

        void coachCourseList(String loadType, ICoachCourseListListener iListener);

        void getCourseList(ICourseListListener iListener, String loadType);

        void getCourseProgressList(ICourseProgressListListener iCourseProgressListListener, String uid, String courseId);

        void getCourseStudyTimeInfo(ICourseStudyTimeInfoListener iListener, String uid, String classId, String courseId);

        void getCourseUserInfo(ICourseUserInfoListener iCourseUserInfoListener, String uid);

        void getUserStudyTimeInfo(IUserStudyTimeInfoListener iListener, String loadType);

        void queryJoinCourseList(String loadType, IQueryJoinCourseListener iListener);

        void queryJoinSaasCourseList(String loadType, String saasId, IQueryJoinSaasCourseListener iListener);

        void queryUserHasCourse(String loadType, IQueryUserHasCourseListener iListener);

        void release();

        void teachCourseList(String loadType, ITeachCourseListListener iListener);
    }

    public interface IPresenter {
        void CourseDynamicData(String uid, String courseId);

        void CourseDynamicDataV2(String uid, String courseId);

        void UserIdeaNum(String uid, String courseId);

        void checkCourseProgressList(String uid, String courseId);

        void coachCourseList(String loadType);

        /**
         * destroy takes no arguments and has no matching IView callback. IModel's release is its
         * only no-argument counterpart.
         */
        void destroy();

        void getCourseList(String loadType);

        void getCourseProgressList(String uid, String courseId);

        /**
         * currPosition is not passed to IModel.getCourseStudyTimeInfo, yet onCourseStudyTimeInfo
         * receives it, so the presenter itself must carry it from request to callback. For
         * example, a request for position 3 should end in onCourseStudyTimeInfo(result, 3).
         */
        void getCourseStudyTimeInfo(String uid, String classId, String courseId, int currPosition);

        void getCourseUserInfo(String uid);

        void queryJoinCourseList(String loadType);

        void queryJoinSaasCourseList(String loadType, String saasId);

        void queryUserHasCourse(String loadType);

        /**
         * Matches IModel.getUserStudyTimeInfo and IView.onUserTotalStudyTime by its loadType
         * argument and UserStudyTimeInfo result, even though the names differ.
         */
        void queryUserTotalStudyTime(String loadType);

        void teachCourseList(String loadType);
    }

    /**
     * Callbacks that take Object leave the result untyped, so implementers must cast it. The
     * BaseEntity callbacks are typed, and only the three query callbacks also carry an error
     * string.
     */
    public interface IView {
        void onCheckCourseProgressList(Object object);

        void onCoachCourseList(CourseList.RT rt, boolean successful);

        void onCourseDynamicData(Object object);

        void onCourseDynamicDataV2(Object object);

        void onCourseList(CourseList object);

        void onCourseProgress(Object object);

        void onCourseStudyTimeInfo(BaseEntity<CourseStudyTimeInfo> result, int currPosition);

        void onCourseUserInfo(Object object);

        void onQueryJoinCourseList(BaseEntity<JoinCourseListBean> result, String error);

        void onQueryJoinSaasCourseList(BaseEntity<JoinCourseListBean> result, String error);

        void onQueryUserHasCourse(BaseEntity<Map<String, Integer>> result, String error);

        void onTeachCourseList(CourseList.RT rt, boolean successful);

        void onUserIdeaNum(Object object);

        void onUserTotalStudyTime(BaseEntity<UserStudyTimeInfo> result);
    }
}
