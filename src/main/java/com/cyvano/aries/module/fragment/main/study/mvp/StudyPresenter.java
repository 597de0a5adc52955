/*
 * Presenter for the study screen's MVP contract. Each request method passes the ids it receives to
 * the StudyModel built in the constructor, along with an anonymous listener. That listener
 * forwards whatever the model reports to the matching callback of the view. The presenter stores
 * no results; its only state is the view reference and the model. Every listener checks the view
 * for null, so results that arrive after destroy clears it are dropped rather than reaching a
 * detached view. Callers should call destroy when the view goes away, or cancel to release the
 * model while keeping the view.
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

public class StudyPresenter implements StudyContract.IPresenter {

    /**
     * Receives every result. It is set once by the constructor and cleared only by destroy, which
     * is why each callback tests it before use.
     */
    private StudyContract.IView mView;
    /**
     * Built here rather than injected, so each presenter owns its own StudyModel and releases it
     * in destroy or cancel.
     */
    private StudyContract.IModel model;


    /**
     * A null view is tolerated: the model still runs each request, but every result is discarded
     * by the null checks.
     */
    public StudyPresenter(StudyContract.IView view) {
        mView = view;
        model = new StudyModel();
    }

    @Override
    public void getCourseUserInfo(String uId) {
        // Here the listener comes before the id, as in the next several model calls; the teach,
        // coach, join and has-course calls take the listener last instead.
        model.getCourseUserInfo(new ICourseUserInfoListener() {
            @Override
            public void onCourseUserInfo(Object object) {
                if (mView != null){
                    mView.onCourseUserInfo(object);
                }
            }
        },uId);
    }

    @Override
    public void getCourseStudyTimeInfo(String uId, String courseId,String recruitId, int position) {
        // The position parameter is captured by the anonymous listener and handed back unchanged
        // with the result. A request made for position 3 therefore reaches onCourseStudyTimeInfo
        // with 3, whichever order replies come in.
        model.getCourseStudyTimeInfo(new ICourseStudyTimeInfoListener() {
            @Override
            public void onCourseStudyTimeInfo(BaseEntity<CourseStudyTimeInfo> object) {
                if (mView != null){
                    mView.onCourseStudyTimeInfo(object,position);
                }
            }
        },uId,courseId,recruitId);
    }

    @Override
    public void queryUserTotalStudyTime(String uId) {
        // This listener type reuses the method name onCourseStudyTimeInfo but carries
        // UserStudyTimeInfo. Its result goes to onUserTotalStudyTime, not to the course-level view
        // callback.
        model.getUserStudyTimeInfo(new IUserStudyTimeInfoListener() {

            @Override
            public void onCourseStudyTimeInfo(BaseEntity<UserStudyTimeInfo> object) {
                if (mView != null){
                    mView.onUserTotalStudyTime(object);
                }
            }
        },uId);
    }

    @Override
    public void getCourseList(String uId) {
        model.getCourseList(new ICourseListListener() {
            @Override
            public void onCourseList(CourseList object) {
                if(mView != null){
                    mView.onCourseList(object);
                }
            }
        },uId);
    }

    @Override
    public void getCourseProgressList(String uId, String courseIdList) {
        // courseIdList is passed through as a single String; this class neither splits nor
        // validates it.
        model.getCourseProgressList(new ICourseProgressListListener() {
            @Override
            public void onCourseProgress(Object object) {
                if(mView != null){
                    mView.onCourseProgress(object);
                }
            }
        },uId,courseIdList);
    }

    @Override
    public void CourseDynamicData(String userId, String courseIdList) {
        model.CourseDynamicData(new ICourseDynamicDataListener() {
            @Override
            public void onCourseDynamicData(Object object) {
                if(mView != null){
                    mView.onCourseDynamicData(object);
                }
            }
        },userId,courseIdList);
    }

    @Override
    public void CourseDynamicDataV2(String userId, String courseId) {
        model.CourseDynamicDataV2(new ICourseDynamicDataV2Listener() {
            @Override
            public void onCourseDynamicDataV2(Object object) {
                if(mView != null){
                    mView.onCourseDynamicDataV2(object);
                }
            }
        },userId,courseId);
    }

    @Override
    public void checkCourseProgressList(String userId, String recruitIdList) {
        model.checkCourseProgressList(new ICheckCourseProgressListListener() {
            @Override
            public void onCheckCourseProgressList(Object object) {
                if(mView!=null){
                    mView.onCheckCourseProgressList(object);
                }
            }
        },userId,recruitIdList);
    }

    @Override
    public void UserIdeaNum(String userId, String courseList) {
        model.UserIdeaNum(new IUserIdeaNumListener() {
            @Override
            public void onUserIdeaNum(Object object) {
                if(mView!=null){
                    mView.onUserIdeaNum(object);
                }
            }
        },userId,courseList);
    }

    @Override
    public void teachCourseList(String userId) {
        // Teach and coach lists share one callback shape: the RT payload plus an auth flag, both
        // forwarded untouched but to separate view methods.
        model.teachCourseList(userId,new ITeachCourseListListener() {
            @Override
            public void onResponse(CourseList.RT data, boolean auth) {
                if(mView != null){
                    mView.onTeachCourseList(data,auth);
                }
            }
        });
    }

    @Override
    public void coachCourseList(String userId) {
        model.coachCourseList(userId, new ICoachCourseListListener() {
            @Override
            public void onResponse(CourseList.RT data, boolean auth) {
                if(mView != null){
                    mView.onCoachCourseList(data,auth);
                }
            }
        });
    }

    @Override
    public void queryJoinCourseList(String studentUuid) {
        // The entity and the error text arrive together and both are forwarded as they are. The
        // presenter does not check which one is set, so the view must handle either case.
        model.queryJoinCourseList(studentUuid, new IQueryJoinCourseListener() {
            @Override
            public void onJoinCourseListener(BaseEntity<JoinCourseListBean> object, String error) {
                if (mView != null) {
                    mView.onQueryJoinCourseList(object,error);
                }
            }
        });

    }

    @Override
    public void queryJoinSaasCourseList(String userId, String companyId) {
        // Uses the same entity type as queryJoinCourseList but also sends companyId, and its
        // results go to onQueryJoinSaasCourseList instead.
        model.queryJoinSaasCourseList(userId, companyId,new IQueryJoinSaasCourseListener() {
            @Override
            public void onJoinCourseListener(BaseEntity<JoinCourseListBean> object, String error) {
                if (mView != null) {
                    mView.onQueryJoinSaasCourseList(object,error);
                }
            }
        });
    }

    @Override
    public void queryUserHasCourse(String userId) {
        // The String-to-Integer map entity and the error string are forwarded unchanged, with no
        // check on which is present.
        model.queryUserHasCourse(userId, new IQueryUserHasCourseListener() {

            @Override
            public void onQueryUserHasCourse(BaseEntity<Map<String,Integer>> object, String error) {
                if (mView != null) {
                    mView.onQueryUserHasCourse(object,error);
                }
            }
        });
    }



    @Override
    public void destroy() {
        // The model is released first and the view is dropped after it, so any callback that still
        // fires later finds mView null and does nothing.
        model.release();
        this.mView = null;
    }


    public void cancel() {
        model.release();
    }

}
