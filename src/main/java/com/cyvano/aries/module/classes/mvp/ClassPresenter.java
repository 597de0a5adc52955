/*
 * Presents the class and course screens through two request paths that share one view. The
 * contract methods hand each request to a ClassModel built in the constructor, passing an
 * anonymous listener that forwards the result to the view only while mView is non-null. The public
 * methods further down skip the model: they call endpoints on the inherited mApiService, which
 * createApiService builds, and pass the result to a listener the caller supplies through the base
 * presenter's execute, executeObservable or zipFlowable helpers. destroy stops the model, runs
 * base cleanup and then drops the view, while cancel only stops the model.
 */
package com.cyvano.aries.module.classes.mvp;

import android.widget.Toast;
import com.aries.common.bean.TimetablesInfo;
import com.aries.common.bean.meetcircle.DailyStaticInfo;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.module.classes.bean.BasicClassInfo;
import com.cyvano.aries.module.classes.bean.ClassBookCourseWrapper;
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
import com.cyvano.aries.module.classes.bean.CourseLiveInfoList;
import com.cyvano.aries.module.classes.bean.DiscussRoomCommentCount;
import com.cyvano.aries.module.classes.bean.LiveCourseInfo;
import com.cyvano.aries.module.classes.bean.LiveCourseInfoList;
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
import com.cyvano.aries.module.newaries.api.SchoolBagApi;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.service.Host;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Map;

public class ClassPresenter extends BaseAriesPresenter<ClassService> implements ClassContract.IPresenter {

    /**
     * Set in the constructor and cleared in destroy. Every model callback checks it for null, so a
     * response that arrives after destroy is dropped instead of reaching a torn-down view.
     */
    private ClassContract.IView mView;
    /**
     * Owned by this presenter and created in the constructor, so the contract methods work as soon
     * as the presenter exists. Both destroy and cancel call its destroy.
     */
    private ClassContract.IModel model;

    public ClassPresenter(ClassContract.IView view) {
        this.mView = view;
        model = new ClassModel();
    }

    @Override
    public void getCourseLeader(String uid, String companyId, String courseId, String recruitId, String classId) {
        // Each contract method follows this shape: the listener goes first and the ids follow in
        // the order the model expects. The callback passes the entity and message to the matching
        // view method unchanged. Here the order is uid, companyId, courseId, recruitId, classId.
        model.getCourseLeader(new IGetCourseLeaderListener() {
                    @Override
                    public void onGetCourseLeader(BaseEntity<CourseLeader> courseLeader, String msg) {
                        if (mView != null) {
                            mView.onGetCourseLeader(courseLeader, msg);
                        }
                    }
                }, uid, companyId, courseId, recruitId
                , classId);
    }

    @Override
    public void getCompanyDiscussRoom(String uid, String companyId, String classId, String recruitId, String courseId) {
        // The parameter order here is classId, recruitId, courseId, unlike getCourseLeader above.
        // Callers must match this signature and not assume the same order.
        model.getCompanyDiscussRoom(new IGetCompanyDiscussRoomListener() {
            @Override
            public void onGetCompanyDiscussRoom(BaseEntity<CompanyDiscussRoom> companyDiscussRoom, String msg) {
                if (mView != null) {
                    mView.onGetCompanyDiscussRoom(companyDiscussRoom, msg);
                }
            }
        }, uid, companyId, classId, recruitId
                , courseId);
    }

    @Override
    public void checkClassInfo(String uid, String courseId, String recruitId, String classId, final CourseList.RT.CourseRT bean) {
        // The presenter never reads bean. It is captured as final and returned with the result, so
        // the view can tell which course item the class check belongs to.
        model.checkClassInfo(new ICheckClassInfoListener() {
            @Override
            public void onCheckClassInfo(BaseEntity<ClassInfo> info, String msg) {
                if (mView != null) {
                    mView.onCheckClassInfo(info, msg, bean);
                }
            }
        }, uid, courseId, recruitId, classId);
    }

    @Override
    public void studentShowStaticData(String uid, int size, String classId, String recruitId, String latestId) {
        // size and latestId go to the model unchanged; the presenter adds no paging state of its
        // own.
        model.studentShowStaticData(new IStudentShowStaticListener() {
            @Override
            public void onStudentShowStatic(BaseEntity<DailyStaticInfo> staticShow, String msg) {
                if (mView != null) {
                    mView.onStudentShowStatic(staticShow, msg);
                }
            }
        }, uid, size, classId, recruitId, latestId);

    }

    @Override
    public void studentShowDynamicData(String uid, String classID, String recruitId, String showIdList) {
        model.studentShowDynamicData(new IStudentShowDynamicListener() {
            @Override
            public void onStudentShowDynamic(BaseEntity<StudentShowDynamic> stuShowDynamic, String msg) {
                if (mView != null) {
                    mView.onStudentShowDynamic(stuShowDynamic, msg);
                }
            }
        }, uid, classID, recruitId, showIdList);

    }

    @Override
    public void getDiscussRoomCommentCount(String discussIds, String classId) {
        model.getDiscussRoomCommentCount(new IGetDiscussRoomCommentCountListener() {
            @Override
            public void onDiscussRoomCommentCount(BaseEntity<DiscussRoomCommentCount> discussRoomCommentCount, String msg) {
                if (mView != null) {
                    mView.onDiscussRoomCommentCount(discussRoomCommentCount, msg);
                }
            }
        }, discussIds, classId);
    }

    @Override
    public void queryClassNewInfo(String uid, String courseId, String classId, final int position) {
        // position is not sent to the model. It is echoed back with the result so the view can
        // match a response to the list row that asked for it when several requests are in flight.
        model.queryClassNewInfo(new IQueryClassNewInfoListener() {
            @Override
            public void onClassNewInfo(BaseEntity<ClassNewInfo> classNewInfo, String msg) {
                if (mView != null) {
                    mView.onClassNewInfo(classNewInfo, msg, position);
                }
            }
        }, uid, courseId, classId);
    }

    @Override
    public void classMatesList(String size, final String classId, String recruitId, final String key) {
        // key is only returned to the view with the result and is not part of the request. This
        // lets the view match several concurrent classmate queries to their callers.
        model.classMatesList(new IQueryClassStudyProgressListener() {
            @Override
            public void onClassMatesList(BaseEntity<ClassUserList> ClassUserInfo, String msg) {
                if (mView != null) {
                    mView.onClassMatesList(ClassUserInfo, msg, key);
                }
            }
        }, size, classId, recruitId);
    }

    @Override
    public void companyMatesList(String companyId) {
        // Uses the same listener type as classMatesList, whose callback is onClassMatesList. The
        // result is sent to onCompanyMatesList instead, so the view tells company results from
        // class results by which method it receives.
        model.companyMatesList(new IQueryClassStudyProgressListener() {
            @Override
            public void onClassMatesList(BaseEntity<ClassUserList> info, String msg) {
                if (mView != null) {
                    mView.onCompanyMatesList(info, msg);
                }
            }
        }, companyId);
    }

    @Override
    public void queryProgressInfo(String courseId, String recruitId, String classIds) {
        model.queryProgressInfo(new IProgressInfoListener() {
            @Override
            public void onProgressInfo(BaseEntity<ProgressInfo> progressInfo, String msg) {
                if (mView != null) {
                    mView.onProgressInfo(progressInfo, msg);
                }
            }
        }, courseId, recruitId, classIds);
    }

    @Override
    public void queryUserImageInfo(String classIds) {
        model.queryUserImageInfo(new IUserImageInfoListener() {
            @Override
            public void onUserImageInfo(BaseEntity<UserImageInfo> imageInfo, String msg) {
                if (mView != null) {
                    mView.onUserImageInfo(imageInfo, msg);
                }
            }
        }, classIds);
    }

    @Override
    public void queryClassLeaderInfo(String classIds) {
        model.queryClassLeaderInfo(new IClassLeaderInfoListener() {
            @Override
            public void onClassLeaderInfo(BaseEntity<ClassLeaderInfo> classLeaderInfo, String msg) {
                if (mView != null) {
                    mView.onClassLeaderInfo(classLeaderInfo, msg);
                }
            }
        }, classIds);
    }

    @Override
    public void studentProgress(String studentIdList, String courseId, String recruitId, String classId, final String key) {
        // The contract name studentProgress maps to the model's queryStudentProgress. As with
        // classMatesList, key is echoed back with the result rather than sent.
        model.queryStudentProgress(new IStudentProgressListener() {
            @Override
            public void onQueryStudentProgress(BaseEntity<ClassUserProgress> ClassUserProgress, String msg) {
                if (mView != null) {
                    mView.onQueryStudentProgress(ClassUserProgress, msg, key);
                }
            }
        }, studentIdList, courseId, recruitId, classId);
    }

    @Override
    public void companyStudentProgress(String studentIdList) {
        // Shares IStudentProgressListener with studentProgress but sends the result to
        // onQueryCompanyStudentProgress, so the two kinds of progress reach different view
        // methods.
        model.queryCompanyStudentProgress(new IStudentProgressListener() {
            @Override
            public void onQueryStudentProgress(BaseEntity<ClassUserProgress> ClassUserProgress, String msg) {
                if (mView != null) {
                    mView.onQueryCompanyStudentProgress(ClassUserProgress, msg);
                }
            }
        }, studentIdList);
    }

    @Override
    public void checkUserInfoTotalLearnTime(String studentIdList, final String key, String courseId, String recruitId) {
        // This callback carries a bare TotalTimeInfo and a success flag instead of an entity and a
        // message, and both are forwarded as they are. key sits between the ids in the signature
        // but is not passed to the model; it only goes back to the view.
        model.checkUserInfoTotalLearnTime(new ITotalTimeListener() {
            @Override
            public void onTotalTime(TotalTimeInfo totalTimeInfo, boolean isSuccess) {
                if (mView != null) {
                    mView.onTotalLearnTime(totalTimeInfo, isSuccess, key);
                }
            }
        }, studentIdList, courseId, recruitId);
    }

    @Override
    public void getClassCounselor(String recruitIdList) {
        // Unlike the other model calls, the listener is passed last here. The successful flag is
        // not forwarded, so the view receives only data and cannot tell a failed call apart from
        // the data alone.
        model.getClassCounselor(recruitIdList, new IGetClassCounselorListener() {
            @Override
            public void onResponse(ClassLeaderInfo data, boolean successful) {
                if (mView != null) {
                    mView.onClassCounselor(data);
                }
            }
        });
    }

    @Override
    public void querySupervisedUserIdByClassId(String classID) {
        model.querySupervisedUserIdByClassId(new IQuerySuperViseUserByClassIdListener() {
            @Override
            public void onQuerySuperViseList(BaseEntity<SuperviseInfo> info, String msg) {
                if (mView != null) {
                    mView.onQuerySuperviseList(info, msg);
                }
            }
        }, classID);
    }

    @Override
    public void saveSupervise(String courseId, String recruitId, String classId, String curUid, String uid) {
        // curUid and uid are both forwarded in this order after the class ids, so callers must not
        // swap them.
        model.saveSupervise(new ISaveSuperviseListener() {
            @Override
            public void onSaveSupervise(BaseEntity<SuperviseInfo.SuperviseResult> info, String msg) {
                if (mView != null) {
                    mView.onSaveSupervise(info, msg);
                }
            }
        }, courseId, recruitId, classId, curUid, uid);
    }

    @Override
    public void checkUserCourseRole(String uid) {
        model.checkUserCourseRole(new ICheckUserCourseRoleListener() {
            @Override
            public void onUserCourseRole(BaseEntity<UserCourseRole> info, String msg) {
                if (mView != null) {
                    mView.onUserCourseRole(info, msg);
                }
            }
        }, uid);
    }

    @Override
    public void getCompanyList(String uid, String courseId, String recruitId) {
        model.getCompanyList(new IGetCompanyListListener() {
            @Override
            public void onCompanyList(BaseEntity<CompanyStudyInfo> info, String msg) {
                if (mView != null) {
                    mView.onCompanyList(info, msg);
                }
            }
        }, uid, courseId, recruitId);
    }

    @Override
    public void queryTimetables(String classId) {
        // The ITimetablesListener callback is named onUserImageInfo, yet it carries timetable data
        // and no message. It is routed to onTimetablesInfo.
        model.queryTimetables(new ITimetablesListener() {
            @Override
            public void onUserImageInfo(BaseEntity<TimetablesInfo> timetablesInfo) {
                if (mView != null) {
                    mView.onTimetablesInfo(timetablesInfo);
                }
            }
        }, classId);
    }

    @Override
    public void getClassGroupList(String classId) {
        model.getClassGroupList(new IGetClassGroupListListener() {
            @Override
            public void onGetClassGroupList(BaseEntity<ClassTeamBean> classTeamBean, String msg) {
                if (mView != null) {
                    mView.onGetClassGroupList(classTeamBean, msg);
                }
            }
        }, classId);
    }

    @Override
    public void checkClassDiscipline(String classId) {
        model.checkClassDiscipline(new ICheckClassDisciplineListener() {
            @Override
            public void onClassDiscipline(BaseEntity<ClassDisciplineBean> info, String msg) {
                if (mView != null) {
                    mView.onCheckClassDiscipline(info, msg);
                }
            }
        }, classId);
    }

    @Override
    public void getClassGroupInfo(String uid, String classId) {
        // The group info arrives as a plain string map, not a typed bean, and is passed to the
        // view as it is.
        model.getClassGroupInfo(new IGetClassGroupInfoListener() {
            @Override
            public void onGetClassGroupInfo(BaseEntity<Map<String, String>> classTeamBean, String msg) {
                if (mView != null) {
                    mView.onGetClassGroupInfo(classTeamBean, msg);
                }
            }
        }, uid, classId);
    }

    @Override
    public void destroy() {
        // The model is stopped first so no new callbacks start. Base cleanup runs next, and mView
        // is cleared last, so a callback from a request that is still finishing hits the null
        // check and is ignored.
        model.destroy();
        super.destroy();
        mView = null;
    }

    @Override
    protected ClassService createApiService() {
        // Builds the service behind mApiService for the execute calls below, pointed at the main
        // domain with the OPEN_NET_CORE setting and an empty second argument.
        // getPCourseInfoByIdAndType builds a SchoolBagApi from a client made with the same three
        // arguments.
        return AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(ClassService.class);
    }

    /**
     * 最近一期直播回访信息
     */
    public void getRecentColumnInfo(String columnId, OnResultListener<LiveCourseInfo> listener) {
        // The base execute subscribes to the request and reports the result to listener; the model
        // and the view are not involved.
        execute(listener, mApiService.getRecentColumnInfo(columnId));
    }

    /**
     * 直播回访详情
     */
    public void getColumnInfoList(String columnId, String companyId, OnResultListener<LiveCourseInfoList> listener) {
        // The uid is always the current user from UserManager, not a parameter, so this only
        // fetches the signed-in user's data.
        execute(listener, mApiService.getColumnInfoList(columnId, companyId, UserManager.getInstance().getUid()));
    }

    /**
     * 直播回访详情
     */
    public void getColumnInfoByColumnId(String columnId, String companyId, OnResultListener<LiveCourseInfoList> listener) {
        // This overload also passes a key and true. For columnId "42" the key is
        // "getColumnInfoByColumnId42", so each column gets its own key.
        execute(listener, mApiService.getColumnInfoByColumnId(columnId, companyId, UserManager.getInstance().getUid()), "getColumnInfoByColumnId" + columnId, true);
    }

    /**
     * 最近直播回访列表
     */
    public void getRecentColumnInfoByUid(String uid, OnResultListener<CourseLiveInfoList> listener) {
        // Unlike the column queries above, the uid comes from the caller here rather than from
        // UserManager.
        execute(listener, mApiService.getRecentColumnInfoByUid(uid));
    }

    /**
     * 根据sectionId查询回放
     */
    public void getLiveCallBackInfoBySection(String sectionId, String companyId, String uid, OnResultListener<LiveCourseInfoList> listener) {
        // Reuses the getColumnInfoList endpoint with sectionId in the columnId position and an
        // explicit uid instead of the current user's.
        execute(listener, mApiService.getColumnInfoList(sectionId, companyId, uid));
    }

    /**
     * 课程信息
     */
    public void courseInfoByUserIdAndCourseId(String courseId, String courseType, OnResultListener<HomeCourseDataBean.HomeCourseInfo> listener) {
        // The user id is taken from UserManager, so callers pass only the course id and course
        // type.
        execute(listener, mApiService.courseInfoByUserIdAndCourseId(courseId, courseType, UserManager.getInstance().getUid()));
    }

    /**
     * 公司内部班级信息
     */
    public void userCompanyClassInfo(String courseId, String companyId, String uid, OnResultListener<BasicClassInfo> listener) {
        execute(listener, mApiService.userCompanyClassInfo(courseId, companyId, uid));
    }

    /**
     * 获取班级和课程信息
     */
    public void classAndCourseInfoByUserIdAndClassId(String courseId, String courseType, String classId, String uid, OnResultListener<BasicClassInfo> listener) {
        // All four ids come from the caller and are passed through unchanged; nothing is filled in
        // from UserManager.
        execute(listener, mApiService.classAndCourseInfoByUserIdAndClassId(courseId, courseType, classId, uid));
    }

    /**
     * 根据bookId获取课程信息
     */
    public void getCourseMsg(String bookId, String uid, OnResultListener<BasicClassInfo> listener) {
        execute(listener, mApiService.getCourseMsg(bookId, uid));
    }

    /**
     * 通过bookId获取教材
     */
    public void getReadBook(String bookId, OnResultListener<ClassBookCourseWrapper> listener) {
        // Reads the material as the current user; the uid comes from UserManager.
        execute(listener, mApiService.getReadBook(bookId, UserManager.getInstance().getUid()));
    }

    /**
     * 组装封装学习课程
     */
    public void getPCourseInfoByIdAndType(final String courseId, final String classId, final String courseType,
                                          final String pCourseId, final String pCourseType, final boolean isCoach,
                                          OnResult3Listener<CourseList.RT.CourseRT> listener) {
        // Runs two requests and combines their results in the lambda. The first loads the parent
        // course through one of two paths chosen by isCoach, using pCourseId and pCourseType. The
        // second loads simple info for the child course by courseId. courseType must be a decimal
        // integer string: "3" becomes 3, while "" or "abc" throws NumberFormatException here, in
        // the caller, before either request is built.
        zipFlowable(mApiService.pCourseInfoByUserIdAndCourseId(isCoach ? "userRoleV2022/startStudyCourseByClassId" : "studyCourseApiV2/startStudyCourseForStudent",
                        pCourseId, classId, pCourseType, UserManager.getInstance().getUid()),
                AbleClient
                        .getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE)
                        .create(SchoolBagApi.class)
                        .getCourseSimpleInfo(UserManager.getInstance().getUid(), courseId, Integer.parseInt(courseType)),
                (HomeCourseDataBean.HomeCourseInfo homeCourseInfo, Map<String, Object> map) -> {
            CourseList.RT.CourseRT rt;
            // When isHaveClass and courseSeeVideo are both 0, the user can neither join a class
            // nor watch videos. The server's courseSeeVideoMessage is shown as a toast and null is
            // returned instead of a course item.
            if (homeCourseInfo.getCourseInfo().isHaveClass == 0 && homeCourseInfo.getCourseInfo().courseSeeVideo == 0) {
                ToastUtils.show(GlobalContext.getAppContext(), homeCourseInfo.getCourseInfo().courseSeeVideoMessage, Toast.LENGTH_SHORT);
                return null;
            }
            // Starts from the course bean converted from the first response, then overlays fields
            // from the second response's map.
            rt = homeCourseInfo.getCourseInfo().convertCourseInfo();
            // courseName must be in the map, because its value is converted with toString without
            // a null check. The two image keys are optional: when one is absent, the field keeps
            // whatever convertCourseInfo set.
            rt.courseName = map.get("courseName").toString();
            if (map.get("acrossCourseImage") != null) {
                rt.acrossCourseImage = map.get("acrossCourseImage").toString();
            }
            if (map.get("verticalCourseImage") != null) {
                rt.verticalCourseImage = map.get("verticalCourseImage").toString();
            }
            // The caller's ids replace the converted values, so the item carries both the child
            // course id and type and the parent pCourseId and pCourseType. courseType is parsed
            // again and is already known to be numeric at this point.
            rt.courseId = courseId;
            rt.pCourseId = pCourseId;
            rt.pCourseType = pCourseType;
            rt.courseType = Integer.parseInt(courseType);
            return rt;
        }, listener);
    }

    public void liveShareInfo(String businessId, OnResult3Listener<Map<String, String>> listener) {
        // Sends businessId, a fixed "1" and the current user's uid. executeObservable delivers a
        // plain string map to listener.
        executeObservable(listener, mApiService.liveShareInfo(businessId, "1", UserManager.getInstance().getUid()));
    }

    @Override
    public void cancel() {
        // Only stops the model. Unlike destroy, it leaves mView and the base presenter in place,
        // so the view stays attached.
        model.destroy();
    }

}
