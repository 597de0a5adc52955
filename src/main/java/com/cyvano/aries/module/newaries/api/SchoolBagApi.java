/*
 * Declares the Retrofit contract the app uses to reach the school-bag study backend: daily sign
 * records, live and classroom lists, student, teacher and college course lists, role switching,
 * class chat groups, red-dot counts, homework and star-level works, group discussions, preview
 * materials and browse tracking. Every method maps to one POST endpoint, and arguments reach the
 * server in one of two ways: as URL query parameters (@Query, @QueryMap), or, on methods marked
 * @FormUrlEncoded, as form fields in the body (@Field). Each response is wrapped in BaseEntity and
 * returned as an RxJava 2 Observable or Flowable, so no request leaves until a caller subscribes.
 * The three course-detail methods take their endpoint path at runtime through @Path with encoded
 * set to true, so slashes in that argument stay path separators instead of being escaped. The
 * interface holds no state and enforces no call order between endpoints; any sequencing is left to
 * callers.
 */
package com.cyvano.aries.module.newaries.api;

import com.aries.chat.model.TeamHomeworkDataBean;
import com.aries.chat.model.TeamworkDetailsBean;
import com.aries.common.bean.GroupClassListBean;
import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.bean.JoinSaasCourseListBean;
import com.aries.common.bean.LoginResult;
import com.aries.common.bean.recommd.BaseResponseListBean;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyJinju;
import com.cyvano.aries.module.fragment.main.study.bean.AnswerListDataBean;
import com.cyvano.aries.module.fragment.main.study.bean.CourseHomeworkListData;
import com.cyvano.aries.module.live.bean.ClickBean;
import com.cyvano.aries.module.newaries.databean.AgencyEventDataList;
import com.cyvano.aries.module.newaries.databean.CommitTeaLinkDiscussResultData;
import com.cyvano.aries.module.newaries.databean.CourseRedinfoData;
import com.cyvano.aries.module.newaries.databean.CourseTimeTableList;
import com.cyvano.aries.module.newaries.databean.DaySignStatusConfigBean;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolBagTeacherWrapList;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.module.newaries.databean.ImgeGalleryListData;
import com.cyvano.aries.module.newaries.databean.ListenBookNewestIdData;
import com.cyvano.aries.module.newaries.databean.QueryJoinGroupResultData;
import com.cyvano.aries.module.newaries.databean.SchoolbagBookListData;
import com.cyvano.aries.module.newaries.databean.SchoolbagClassroomListData;
import com.cyvano.aries.module.newaries.databean.SchoolbagClassroomResult;
import com.cyvano.aries.module.newaries.databean.SchoolbagClassroomType;
import com.cyvano.aries.module.newaries.databean.SchoolbagCompanyData;
import com.cyvano.aries.module.newaries.databean.SchoolbagCourseListData;
import com.cyvano.aries.module.newaries.databean.SchoolbagHomeMenuListData;
import com.cyvano.aries.module.newaries.databean.SchoolbagHomeMenuListInfo;
import com.cyvano.aries.module.newaries.databean.SchoolbagPreviewDocumentInfo;
import com.cyvano.aries.module.newaries.databean.SchoolbagPreviewVideoInfo;
import com.cyvano.aries.module.newaries.databean.SchoolbagUserRoleConfigList;
import com.cyvano.aries.module.newaries.databean.ShoolbagLabelListData;
import com.cyvano.aries.module.newaries.databean.StarExapleReportListData;
import com.cyvano.aries.module.newaries.databean.TeacherCourseClassListData;
import com.cyvano.aries.module.newaries.databean.TeamLinkDiscussData;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method's request
 * is decided only by its annotations and parameter types. Relative paths such as
 * classRoom/liveRemind resolve against the base URL of the Retrofit instance. Paths that start
 * with a slash, as in /getUserInfo, replace the base URL's path and go to the host root. Returning
 * Observable or Flowable needs an RxJava 2 call adapter on that instance, and each new
 * subscription sends a fresh request. A query or form argument passed as null is left out of the
 * request, while int, long and boolean arguments are always sent as their text form.
 */
public interface SchoolBagApi {
    /**
     * Checks whether the user still has to create today's sign record and returns the settings in
     * DaySignStatusConfigBean. Only uid is sent, in the query string, and there is no form
     * annotation, so the POST body stays empty. Neither this call nor addDaySignRecordTime passes
     * a date or time value from the client.
     */
    @POST("stuRecord/checkIsNeedDoRecord")
    Observable<BaseEntity<DaySignStatusConfigBean>> getShowDaySignStatus(@Query("uid") String uid);

    /**
     * Records sign time for the uid. The payload is typed as Object, so no model class describes
     * it, and callers should rely only on the BaseEntity wrapper. Like the status check above, it
     * sends uid as a query parameter. Nothing on the client side removes duplicates, so
     * subscribing twice sends two identical requests.
     */
    @POST("stuRecord/addRecordTime")
    Observable<BaseEntity<Object>> addDaySignRecordTime(@Query("uid") String uid);

    /**
     * 查询直播间类型
     *
     * @param uid
     * @param classRoomId 课堂ID
     * @return
     */
    @POST("classRoom/classroomConf")
    Observable<BaseEntity<SchoolbagClassroomType>> getClassroomTypeList(@Query("uid") String uid, @Query("classRoomId") String classRoomId);

    /**
     * 直播列表
     *
     * @param uid
     * @return
     */
    @POST("classRoom/liveRemind")
    Flowable<BaseEntity<SchoolbagClassroomListData>> getClassroomRemindLiveList(@Query("uid") String uid);

    /**
     * 教师端课堂提醒列表
     *
     * @param uid
     * @return
     */
    @POST("classRoom/listPage/v2")
    Flowable<BaseEntity<SchoolbagClassroomResult>> getClassroomRemindTeachList(@Query("uid") String uid,
                                                                               @Query("version") String version,
                                                                               @Query("pageIndex") String pageIndex,
                                                                               @Query("pageSize") String pageSize,
                                                                               @Query("isPublish") String isPublish,
                                                                               @Query("showType") String showType,
                                                                               @Query("onlyTeach") String onlyTeach,
                                                                               @Query("companyId") String companyId);

    /**
     * 未发布,直播列表
     *
     * @param uid
     * @return
     */
    @POST("classRoom/getStudentClassRoomList")
    Flowable<BaseEntity<SchoolbagClassroomResult>> getClassroomRemindStudentList(@Query("uid") String uid,
                                                                                 @Query("version") String version,
                                                                                 @Query("showType") String showType,
                                                                                 @Query("pageIndex") String pageIndex,
                                                                                 @Query("pageSize") String pageSize,
                                                                                 @Query("companyId") String companyId);


    /**
     * 课堂提醒页面配置列表
     *
     * @param uid
     * @param version
     * @return
     */
    @POST("collegeAPI/homeConf/schoolbag/mdConfOfSchoolbagV2")
    Flowable<BaseEntity<HomeCourseDataBean.SchoolBagConfigListData>> getSchoolBagConfigs(@Query("uid") String uid, @Query("role") int role, @Query("version") String version);

    /**
     * getSchoolBagHeadBtn
     *
     * @param uid
     * @return
     */
    @POST("collegeAPI/homeConf/schoolbag/jinGangBtnV2")
    Flowable<BaseEntity<HomeCourseDataBean.SchoolBagConfigListData>> getSchoolBagHeadBtn(@Query("uid") String uid);


    /**
     * 获取用户角色
     *
     * @param uid
     */
    @FormUrlEncoded
    @POST("/getUserInfo")
    Flowable<BaseEntity<LoginResult>> getUserInfo(@Field("uid") String uid);

    /**
     * 获取游客用户信息
     */
    @POST("/getVisitorUserInfo")
    Flowable<BaseEntity<LoginResult>> getVisitorUserInfo();

    /**
     * getHomeBagCoachCourseList
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("userrole/queryTeacherCourseListGroupByLabelForApp")
    Flowable<BaseEntity<HomeSchoolBagTeacherWrapList>> getHomeBagCoachCourseList(@Field("uid") String uid, @Field("version") String version);


    /**
     * getHomeBagCourseList
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("studyData/courseListForApp_V2")
    Flowable<BaseEntity<HomeSchoolbagCourseList>> getHomeBagCourseList(@Field("uid") String uid, @Field("version") String version);

    /**
     * 学习课程列表
     *
     * @param uid
     * @param type
     * @param version
     * @return
     */
    @FormUrlEncoded
    @POST("studyData/courseListForApp_V3")
    Observable<BaseEntity<HomeSchoolbagCourseList>> queryStudyCourseList(@Field("uid") String uid, @Field("type") String type, @Field("version") String version);

    /**
     * 课程列表
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("studyData/courseList")
    Flowable<BaseEntity<SchoolbagCourseListData>> getCourseList(@Field("uid") String uid);

    @FormUrlEncoded
    @POST("studyCourseApi/courseListForOpenClass")
    Observable<BaseEntity<HomeSchoolbagCourseList>> get2CCourseList(@Field("uid") String uid);

    /**
     * 学院课程列表
     *
     * @param uid
     * @param versionStr
     * @return
     */
    @FormUrlEncoded
    @POST("studyCourseApiV2/courseListForCollege")
    Observable<BaseEntity<HomeSchoolbagCourseList>> getCourseListForCollege(@Field("uid") String uid, @Field("versionStr") String versionStr);

    /**
     * 学院教师班级列表
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("userRoleV2022/teacher/queryClassListForCollege")
    Observable<BaseEntity<HomeSchoolbagCourseList>> getTeachCourseListForCollege(@Field("uid") String uid);

    /**
     * Looks up the specially appointed course for one course and class in the college flow,
     * sending all three values as form fields. If courseId or classId is null, it is dropped from
     * the body rather than sent empty, so the server sees the key missing. The result is an
     * untyped Map<String, String>: the returned keys are not checked at compile time, and reading
     * an absent key gives null.
     */
    @FormUrlEncoded
    @POST("studyCourseApi/getSpeciallyAppointedCourseForCollege")
    Observable<BaseEntity<Map<String, String>>> getSpeciallyAppointedCourseForCollege(@Field("courseId") String courseId, @Field("classId") String classId, @Field("uid") String uid);

    /**
     * 课表
     *
     * @param uid
     * @return
     */
    @POST("collegeAPI/curriculum/plan/queryList")
    Observable<BaseEntity<CourseTimeTableList>> getCourseTimetableCollege(@Query("uid") String uid, @Query("courseId") String courseId);

    /**
     * collegeAPI/curriculum/plan/queryMyCourseList
     *
     * @param uid
     * @return
     */
    @POST("collegeAPI/curriculum/plan/queryMyCourseList")
    Observable<BaseEntity<JoinSaasCourseListBean>> getCourseListForTimeTable(@Query("uid") String uid);

    /**
     * 参加课程列表
     *
     * @param paramsMap 参数 JoinCourseListBean
     */
    @POST("tmCourse/queryJoinCourseList_V2")
    Flowable<BaseEntity<JoinCourseListBean>> queryJoinCourseList(@QueryMap Map<String, String> paramsMap);

    @POST("userrole/queryTeacherCourseList_V2")
    @FormUrlEncoded
    Observable<BaseEntity<HomeSchoolbagCourseList>> queryTeacherCourseList(@Field("uid") String uid, @Field("type") int type);


    /**
     * 2022 切换角色活动页面
     *
     * @param uid
     * @return
     */
    @POST("collegeAPI/userBase/getData")
    Flowable<BaseEntity<SchoolbagCompanyData>> getSchoolBagCompanyData(@Query("uid") String uid);

    /**
     * 切换角色
     *
     * @param uid
     * @return
     */
    @POST("studyCourseApi/userRoleChangeConfig")
    Observable<BaseEntity<SchoolbagUserRoleConfigList>> getSchoolbagUserRoleList(@Query("uid") String uid);

    /**
     * 每日金句
     *
     * @param companyId
     * @param uid 用户Id
     * @param dailyQuotesOpenDtoId
     * @param calendarTime
     * @return
     */
    @FormUrlEncoded
    @POST("edu/operation/dailyQuotesInfoById")
    Flowable<BaseEntity<CompanyJinju>> getCompanyJingJu(@Field("companyId") String companyId, @Field("uid") String uid,
                                                        @Field("dailyQuotesOpenDtoId") String dailyQuotesOpenDtoId, @Field("calendarTime") long calendarTime);


    /**
     * 学霸顶部图片列表
     *
     * @return
     */
    @POST("schoolBag/data/queryStudyBackImg")
    Flowable<BaseEntity<ImgeGalleryListData>> getSchoolBagHeadImgList();


    /**
     * 查询是否加入分组
     *
     * @param uid
     * @param groupId 组id
     * @return
     */
    @POST("chat/isJoinGroup")
    Flowable<BaseEntity<QueryJoinGroupResultData>> getIsJoinGroup(@Query("uid") String uid, @Query("groupId") String groupId);

    /**
     * 获取是否点赞
     *
     * @param queryMap 点赞参数
     */
    @POST("section/priviledge/listarea")
    Flowable<BaseEntity<ClickBean>> getListarea(@QueryMap Map<String, String> queryMap);

    /**
     * 班级群信息
     *
     * @param uid
     * @return
     */
    @POST("chat/getClassGroupInfo")
    Flowable<BaseEntity<Map<String, String>>> getClassGroupInfo(@Query("uid") String uid, @Query("classId") String classId);

    /**
     * 获取学霸Label
     *
     * @param uid
     * @return
     */
    @POST("studyData/courseMenuList")
    Flowable<BaseEntity<ShoolbagLabelListData>> getSchoolBagLabelList(@Query("uid") String uid);

    /**
     * 获取logo列表信息
     */
    @FormUrlEncoded
    @POST("edu/bagPage/configInitialization")
    Observable<BaseEntity<SchoolbagHomeMenuListData>> getSchoolbagMenus(@Field("uid") String uid, @Field("version") String version);

    /**
     * 获取logo列表中显示数据
     */
    @FormUrlEncoded
    @POST("edu/bagPage/dataInitialization")
    Observable<BaseEntity<SchoolbagHomeMenuListInfo>> getSchoolbagMenusInfo(@Field("uid") String uid);

    /**
     * Requests red-dot data for several courses in one call. The caller packs every course and
     * class identifier into the single courseIdAndClassIds form field. Retrofit form-encodes that
     * string as one value without splitting it, so its layout must match what the server parses.
     * Per-bag counts come from a different method, getBagRedDot, which returns a map of names to
     * Integer values.
     */
    @FormUrlEncoded
    @POST("studyData/getCourseRedDot_V2")
    Flowable<BaseEntity<CourseRedinfoData>> getCourseListInfo(@Field("uid") String uid, @Field("courseIdAndClassIds") String courseIdAndClassIds);

    /**
     * 获取试题，作业，讨论红点数量
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("studyData/getBagRedDot")
    Flowable<BaseEntity<Map<String, Integer>>> getBagRedDot(@Field("uid") String uid);

    /**
     * 学习情况数据
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("studyData/getStudySituationData")
    Flowable<BaseEntity<Map<String, Integer>>> getStudySituationData(@Field("uid") String uid);

    /**
     * 获取课程简要信息
     *
     * @param uid
     * @param courseId
     * @param courseType
     * @return
     */
    @FormUrlEncoded
    @POST("baseCourse/courseSimpleInfo")
    Flowable<BaseEntity<Map<String, Object>>> getCourseSimpleInfo(@Field("uid") String uid, @Field("courseId") String courseId, @Field("courseType") int courseType);

    /**
     * 查询课程详情
     *
     * @param courseId
     * @param uid
     * @param url
     * @return
     */
    @FormUrlEncoded
    @POST("{PATH}")
    Flowable<BaseEntity<HomeCourseDataBean.HomeCourseInfo>> courseInfoByUserIdAndCourseId(@Path(value = "PATH", encoded = true) String url, @Field("courseId") String courseId, @Field("courseType") int courseType, @Field("uid") String uid);

    /**
     * 查询课程详情
     *
     * @param courseId
     * @param uid
     * @param url
     * @return
     */
    @FormUrlEncoded
    @POST("{PATH}")
    Flowable<BaseEntity<HomeCourseDataBean.HomeCourseInfo>> courseInfoByUserIdAndCourseIdAndClassId(@Path(value = "PATH", encoded = true) String url, @Field("courseId") String courseId, @Field("classId") String classId, @Field("courseType") int courseType, @Field("uid") String uid);

    /**
     * 查询课程详情
     *
     * @param courseId
     * @param uid
     * @param url
     * @return
     */
    @FormUrlEncoded
    @POST("{PATH}")
    Flowable<BaseEntity<HomeCourseDataBean.HomeCourseInfo>> courseInfoByUserIdAndCourseIdAndClassId(@Path(value = "PATH", encoded = true) String url, @Field("courseId") String courseId, @Field("courseType") int courseType, @Field("uid") String uid, @Field("classId") String classId);

    /**
     * Asks the server to add the student to the chat group of the given class, sending uid and
     * classId in the query string and receiving an untyped string map. Two related calls sit
     * beside it: getIsJoinGroup checks membership by groupId, and getClassGroupInfo looks the
     * group up by classId. The interface does not make callers check membership before joining, so
     * repeated calls simply send repeated requests.
     */
    @POST("chat/studentJoinGroup")
    Flowable<BaseEntity<Map<String, String>>> studentJoinGroup(@Query("uid") String uid, @Query("classId") String classId);

    /**
     * 最近更新的听书课程id
     *
     * @param uid
     * @return
     */
    @POST("book/data/listenBookSecond")
    Observable<BaseEntity<ListenBookNewestIdData>> getListenBookNewestId(@Query("uid") String uid);

    /**
     * 我的听书书籍列表
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("tblReadBookController/getMyReadBook")
    Observable<BaseEntity<SchoolbagBookListData>> getMyReadBook(@Field("uid") String uid);

    /**
     * Loads the new-course recommendation settings for the user as a string map, sending only uid
     * as a form field. Every value arrives as a string, so the caller must parse any numeric or
     * yes/no setting, and a key the server leaves out reads as null.
     */
    @FormUrlEncoded
    @POST("NewCurriculumRecommendController/queryNewCurriculumRecommendMessage")
    Flowable<BaseEntity<Map<String, String>>> getNewCourseRecommendConfig(@Field("uid") String uid);

    /**
     * 最近更新的课程id
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("studyData/getLastWatchCourseId")
    Observable<BaseEntity<Map<String, Integer>>> getLastWatchCourseId(@Field("uid") String uid);

    /**
     * 获取当前作业信息
     *
     * @param uid
     * @param workId
     * @return
     */
    @FormUrlEncoded
    @POST("individualWork/homeworkDetails")
    Flowable<BaseEntity<Map<String, Object>>> getMyHomeworkDetails(@Field("uid") String uid, @Field("workId") String workId);

    /**
     * 作业点赞
     *
     * @param uid
     * @param workId
     * @return
     */
    @FormUrlEncoded
    @POST("individualWork/like")
    Flowable<BaseEntity<Map<String, String>>> likeHomeworkItem(@Field("uid") String uid, @Field("commentId") String commentId,
                                                               @Field("workId") String workId, @Field("type") int type,
                                                               @Field("classId") String classId, @Field("companyId") String companyId,
                                                               @Field("recruitId") String recruitId, @Field("courseId") String courseId);

    /**
     * 获取某个课程或者考试下所属班级的班级分组列表
     *
     * @param uid
     * @param classId
     * @return
     */
    @POST("classGroup/getMyClassGroupList")
    Flowable<BaseEntity<GroupClassListBean>> getMyClassGroupList(@Query("uid") String uid, @Query("classId") String classId);

    /**
     * 进入全屏样例
     *
     * @param uid
     * @param workId
     * @param courseId
     * @param courseType
     * @param classId
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/starLevel/details")
    Flowable<BaseEntity<Map<String, String>>> getStarExampleDetail(@Field("uid") String uid, @Field("courseId") String courseId,
                                                                   @Field("courseType") int courseType, @Field("workId") String workId, @Field("classId") String classId);


    /**
     * 获取星级作品样例列表
     *
     * @param uid
     * @param workId
     * @param courseId
     * @param courseType
     * @param classId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/starLevel/reportList")
    Flowable<BaseEntity<StarExapleReportListData>> getStarExampleList(@Field("uid") String uid, @Field("workId") String workId,
                                                                      @Field("courseId") String courseId, @Field("courseType") int courseType,
                                                                      @Field("classId") String classId, @Field("pageIndex") String pageIndex,
                                                                      @Field("pageSize") int pageSize);

    /**
     * 请求当前星课堂数据
     *
     * @param uid
     * @param courseId
     * @param courseType
     * @param classIds
     * @return
     */
    @FormUrlEncoded
    @POST("individualWork/starLevelHomeworkListV2")
    Flowable<BaseEntity<CourseHomeworkListData>> getStarLevelHomeworkList(@Field("uid") String uid, @Field("courseId") String courseId,
                                                                          @Field("courseType") int courseType, @Field("classIds") String classIds);

    /**
     * 个人作品列表
     *
     * @param uid
     * @param workId
     * @param pageIndex
     * @param pageSize
     * @param showLimit
     * @param companyId
     * @return
     */
    @FormUrlEncoded
    @POST("individualWork/topScoreAnswerResult")
    Flowable<BaseEntity<AnswerListDataBean>> getStarPersonalWorkList(@Field("uid") String uid, @Field("workId") String workId,
                                                                     @Field("pageIndex") String pageIndex, @Field("pageSize") int pageSize,
                                                                     @Field("showLimit") int showLimit, @Field("companyId") String companyId,
                                                                     @Field("classId") String classId);

    /**
     * 获取星级小组列表
     *
     * @param uid
     * @param courseId
     * @param courseType
     * @param classIds
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/class/homeworkListForStartLevel")
    Flowable<BaseEntity<TeamHomeworkDataBean>> getStarTeamHomeworkList(@Field("uid") String uid, @Field("courseId") String courseId,
                                                                       @Field("courseType") String courseType, @Field("classIds") String classIds,
                                                                       @Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);

    /**
     * 学生小组作业列表
     *
     * @param uid
     * @param courseId
     * @param courseType
     * @param classId
     * @param squadId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/class/homeworkListForStu")
    Flowable<BaseEntity<TeamHomeworkDataBean>> getStudentTeamworkList(@Field("uid") String uid, @Field("courseId") String courseId,
                                                                      @Field("courseType") String courseType, @Field("classId") String classId,
                                                                      @Field("squadId") String squadId, @Field("pageIndex") int pageIndex,
                                                                      @Field("pageSize") int pageSize);

    /**
     * 按条件搜索学生作业列表
     *
     * @param uid
     * @param searchType
     * @param classRoomId
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @POST("studentHomework/getStudentHomeworkListBySearch")
    Observable<BaseEntity<BaseResponseListBean<TeamworkDetailsBean.TeamworkDetailsBeanV2>>> getStudentHomeworkListBySearch(@Query("uid") String uid, @Query("searchType") String searchType,
                                                                                                                         @Query("classRoomId") String classRoomId, @Query("pageIndex") String pageIndex,
                                                                                                                         @Query("pageSize") String pageSize);

    /**
     * 小组最新报告跳转
     *
     * @param uid
     * @param reportId
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/reportDetailsUrl")
    Flowable<BaseEntity<Map<String, String>>> reportDetailsUrl(@Field("uid") String uid, @Field("reportId") String reportId, @Field("reportId") String reportId1);

    /**
     * 查询所有的教学班
     *
     * @param uid
     * @param courseId
     * @param courseType
     * @return
     */
    @POST("userrole/queryTeacherCourseClassList")
    Flowable<BaseEntity<TeacherCourseClassListData>> queryTeacherCourseClassList(@Query("uid") String uid, @Query(value = "courseId") String courseId,
                                                                                 @Query(value = "courseType") String courseType);

    /**
     * 获取小组讨论列表
     *
     * @param uid
     * @param workId
     * @param classId
     * @param courseId
     * @param courseType
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/answerList")
    Flowable<BaseEntity<TeamLinkDiscussData>> getTeamLinkDiscusskList(@Field("uid") String uid, @Field("workId") String workId,
                                                                      @Field("classId") String classId, @Field("courseId") String courseId,
                                                                      @Field("courseType") String courseType, @Field("pageIndex") int pageIndex,
                                                                      @Field("pageSize") int pageSize);

    /**
     * 获取小组讨论详情
     *
     * @param uid
     * @param classId
     * @param courseId
     * @param courseType
     * @param workId
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/discuss/details")
    Flowable<BaseEntity<Map<String, String>>> getTeamLinkDiscusskDetail(@Field("uid") String uid, @Field("classId") String classId,
                                                                        @Field("courseId") String courseId, @Field("courseType") String courseType,
                                                                        @Field("workId") String workId);

    /**
     * 小组提交讨论pram
     *
     * @param uid
     * @param workId
     * @param classId
     * @param companyId
     * @param courseId
     * @param courseType
     * @param commitListJson
     * @return
     */
    @FormUrlEncoded
    @POST("teacherWork/doAnswerCommit")
    Flowable<BaseEntity<CommitTeaLinkDiscussResultData>> commitTeamLinkDiscuss(@Field("uid") String uid, @Field("workId") String workId,
                                                                               @Field("classId") String classId, @Field("companyId") String companyId, @Field("courseId") String courseId,
                                                                               @Field("courseType") String courseType, @Field("commitListJson") String commitListJson);

    /**
     * 获取课前预习
     *
     * @param uid
     * @return
     */
    @POST("classtool/teachingMaterials/getClassRoomPreviewMaterials")
    Observable<BaseEntity<SchoolbagPreviewDocumentInfo>> getClassRoomPreviewMaterials(@Query("uid") String uid, @Query("classRoomId") String classRoomId);

    /**
     * 获取课前预习视频
     * @param uid
     * @return
     */
    @POST("tblClassRoomChapter/classRoomPreviewChapterList")
    Observable<BaseEntity<SchoolbagPreviewVideoInfo>> classRoomPreviewChapterList(@Query("uid") String uid, @Query("classRoomId") String classRoomId);

    /**
     * 课程学习资料列表
     *
     * @param uid
     * @param courseId
     * @param pageSize
     * @return
     */
    @POST("classtool/studyMaterialsCourse/getMaterialsCourseList")
    Observable<BaseEntity<Map<String, String>>> getMaterialsCourseList(@Query("uid") String uid, @Query("courseId") String courseId, @Query("pageSize") int pageSize);

    /**
     * 点击记录打点
     *
     * @param uid
     * @return
     */
    @POST("classRoomDataBrowse/insertClassRoomDataBrowse")
    Observable<BaseEntity<Object>> insertClassRoomDataBrowse(@Query("uid") String uid, @Query("classRoomId") String classRoomId,
                                                             @Query("dataType") String dataType, @Query("materialsType") int materialsType,
                                                             @Query("businessId") int businessId, @Query("rate") String rate);

    /**
     * 教培页质心事件
     * @param uid
     * @param isHome
     * @return
     */
    @POST("collegeAPI/agency/event/getAgencyEventListOfUser")
    Observable<BaseEntity<AgencyEventDataList>> getAgencyEventCollege(@Query("uid") String uid, @Query("isHome") boolean isHome);

    @POST("interactiveLive/joinRoomPowerAndReturnRole")
    Observable<BaseEntity<Map<String, String>>> joinRoomPowerAndReturnRole(@Query("uid") String uid, @Query("classroomId") String classroomId, @Query("contactsUid") String contactsUid);
}
