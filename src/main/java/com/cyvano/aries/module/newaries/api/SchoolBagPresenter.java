/*
 * Forwards requests for course, homework, group, classroom and school-bag configuration data to a
 * remote API described by SchoolBagApi. Three services of that same interface are built, each
 * against a different host: the org host, the college host, and the main domain host supplied
 * through createApiService. Each public method fills in parameters, often reading the current uid
 * or company id from UserManager. It then calls one API method and hands the result to an
 * inherited execute, executeObservable or zipObservable helper along with the caller's listener,
 * which receives the response. Methods taking an OnResultListener go through execute, and those
 * taking an OnResult3Listener go through executeObservable or zipObservable. The only state kept
 * is the service references, and queryStudyCourseListAndLastWatchCourseId is the one place that
 * combines two responses into a computed value.
 */
package com.cyvano.aries.module.newaries.api;

import android.text.TextUtils;

import com.aries.chat.model.TeamHomeworkDataBean;
import com.aries.common.bean.GroupClassListBean;
import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.bean.JoinSaasCourseListBean;
import com.aries.common.bean.LoginResult;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ViewUtils;
import com.cyvano.aries.module.fragment.main.company.bean.CompanyJinju;
import com.cyvano.aries.module.fragment.main.study.bean.AnswerListDataBean;
import com.cyvano.aries.module.fragment.main.study.bean.CourseHomeworkListData;
import com.cyvano.aries.module.live.bean.ClickBean;
import com.cyvano.aries.module.newaries.databean.AgencyEventDataList;
import com.cyvano.aries.module.newaries.databean.CommitTeaLinkDiscussResultData;
import com.cyvano.aries.module.newaries.databean.CourseChoiceListWrapper;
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
import com.cyvano.aries.module.newaries.databean.SchoolbagUserRoleConfigList;
import com.cyvano.aries.module.newaries.databean.ShoolbagLabelListData;
import com.cyvano.aries.module.newaries.databean.StarExapleReportListData;
import com.cyvano.aries.module.newaries.databean.TeacherCourseClassListData;
import com.cyvano.aries.module.newaries.databean.TeamLinkDiscussData;
import com.cyvano.aries.service.Host;
import com.lantalio.net.netr.AbleClient;

import io.reactivex.functions.BiFunction;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class SchoolBagPresenter extends BaseAriesPresenter<SchoolBagApi> {


    /**
     * Service bound to Host.API_ORG; getListarea is the only method that sends through it.
     */
    private SchoolBagApi mOrgApiService;
    /**
     * Service bound to Host.API_COLLEGE, used by six methods (head button, configs, company data,
     * agency events, timetable and timetable course list); every other request except getListarea
     * goes through the inherited mApiService.
     */
    private SchoolBagApi mCollegeApiService;

    public SchoolBagPresenter() {
        // Both extra services are created once per presenter with the same empty second argument
        // and IPHost.OPEN_NET_CORE flag as the main service, so they differ only in host.
        mOrgApiService = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(SchoolBagApi.class);
        mCollegeApiService = AbleClient.getInstance(Host.API_COLLEGE, "", IPHost.OPEN_NET_CORE).create(SchoolBagApi.class);
    }

    /**
     * Returns a new SchoolBagApi bound to Host.API_MAIN_DOMAIN, built the same way as the two
     * fields but against the main domain host.
     */
    @Override
    protected SchoolBagApi createApiService() {
        return AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(SchoolBagApi.class);
    }

    /**
     * 获取首页所有数据
     */
    public void getStudySituationData(String uid, OnResultListener<Map<String, Integer>> listener) {
        // The caller supplies the uid here, unlike the later methods that read it from UserManager
        // themselves.
        execute(listener, mApiService.getStudySituationData(uid));
    }

    public void getCompanyJingJu(String dailyQuotesId, long calendarTime, OnResultListener<CompanyJinju> listener) {
        // Company id and uid are taken from the current UserManager session rather than from the
        // caller; dailyQuotesId and calendarTime are forwarded unchanged.
        execute(listener, mApiService.getCompanyJingJu(UserManager.getInstance().getCompanyId(), UserManager.getInstance().getUid(), dailyQuotesId, calendarTime));
    }

    public void getListarea(String actionType, String actionId, OnResultListener<ClickBean> listener) {
        // The raw TreeMap keeps the keys in sorted order, and each value is turned into text by
        // concatenation, so a null actionType or actionId is sent as the string "null" rather than
        // being left out.
        TreeMap map = new TreeMap();
        map.put("uid", "" + UserManager.getInstance().getUid());
        // Uses the SaaS company id, whereas getCompanyJingJu and getStarPersonalWorkList send
        // getCompanyId.
        map.put("companyId", "" + UserManager.getInstance().getSaasCompanyId());
        // Platform is always sent as the string "1".
        map.put("platform", 1 + "");
        map.put("actionType", actionType + "");
        map.put("actionId", actionId + "");
        execute(listener, mOrgApiService.getListarea(map));
    }

    /**
     * 获取课程列表的数据
     */
    public void getCourseList(String uid, OnResultListener<SchoolbagCourseListData> listener) {
        execute(listener, mApiService.getCourseList(uid));
    }


    /**
     * 获取可加入的课程列表
     */
    public void queryJoinCourseList(String uid, OnResultListener<JoinCourseListBean> listener) {
        // The sorted parameter map has uid as its only entry; a null uid is stored as a null
        // value, which TreeMap accepts for values, though not for keys.
        TreeMap<String, String> params = new TreeMap<>();

        params.put("uid", uid);
        execute(listener, mApiService.queryJoinCourseList(params));
    }

    /**
     * 根据课程id获取对应的课程布局数据
     */
    public void getCourseListInfo(String uid, String courseIds, OnResultListener<CourseRedinfoData> listener) {
        // courseIds is passed as one string, so any joining of several ids must be done by the
        // caller.
        execute(listener, mApiService.getCourseListInfo(uid, courseIds));
    }

    /**
     * 获取灰度规则
     */
    public void getNewCourseRecommendConfig(String uid, OnResultListener<Map<String, String>> listener) {
        execute(listener, mApiService.getNewCourseRecommendConfig(uid));
    }

    /**
     * 获取页面上消息对应的数据
     */
    public void getBagRedDot(String uid, OnResultListener<Map<String, Integer>> listener) {
        execute(listener, mApiService.getBagRedDot(uid));
    }


    /**
     * 老师获取分组讨论作业列表
     */
    public void getStarTeamHomeworkList(String uid, String courseId,
                                        String courseType, String classIds,
                                        int pageIndex, OnResultListener<TeamHomeworkDataBean> listener) {
        // The teacher list requests 10 items per page, while the student list below requests 15;
        // pageIndex is forwarded as given.
        execute(listener, mApiService.getStarTeamHomeworkList(uid, courseId, courseType, classIds, pageIndex, 10));
    }

    /**
     * 学生获取分组讨论作业列表
     */
    public void getStudentTeamworkList(String uid, String courseId, String courseType,
                                       String classId, String squadId, int pageIndex, OnResultListener<TeamHomeworkDataBean> listener) {
        // Page size is fixed at 15, and both classId and squadId are forwarded to narrow the
        // student's list.
        execute(listener, mApiService.getStudentTeamworkList(uid, courseId, courseType, classId, squadId, pageIndex, 15));
    }

    /**
     * 获取分组信息
     **/
    public void getMyClassGroupList(String uid, String classId, OnResultListener<GroupClassListBean> listener) {
        execute(listener, mApiService.getMyClassGroupList(uid, classId));
    }


    /**
     * 老师获取多星作业列表
     */
    public void getStarLevelHomeworkList(String uid, String courseId, int courseType,
                                         String classIds, OnResultListener<CourseHomeworkListData> listener) {
        // courseType is an int here, while the two team homework lists above take it as a String.
        execute(listener, mApiService.getStarLevelHomeworkList(uid, courseId, courseType, classIds));
    }

    /**
     * 获取课程信息
     */
    public void getCourseSimpleInfo(String uid, String courseId, int courseType,
                                    OnResultListener<Map<String, Object>> listener) {
        execute(listener, mApiService.getCourseSimpleInfo(uid, courseId, courseType));
    }

    /**
     * 老师获取组内连麦讨论作业列表
     */
    public void getTeamLinkDiscusskList(String uid, String workId, String classId, String courseId,
                                        String courseType, int pageIndex, OnResultListener<TeamLinkDiscussData> listener) {
        // Page size is fixed at 20, the largest of the paged lists in this class.
        execute(listener, mApiService.getTeamLinkDiscusskList(uid, workId, classId, courseId, courseType, pageIndex, 20));
    }

    /**
     * 作业提交列表接口
     */
    public void getTeamLinkDiscusskDetail(String uid, String classId, String courseId, String courseType,
                                          String workId, OnResultListener<Map<String, String>> listener) {
        execute(listener, mApiService.getTeamLinkDiscusskDetail(uid, classId, courseId, courseType, workId));
    }

    /**
     * 连麦讨论提交接口
     */
    public void commitTeamLinkDiscuss(String uid, String workId, String classId, String companyId,
                                      String courseId, String courseType, String commitListJson,
                                      OnResultListener<CommitTeaLinkDiscussResultData> listener) {
        // A null or zero-length companyId is replaced with "-1" before sending; for example, ""
        // becomes "-1", while "305" passes through unchanged.
        if (TextUtils.isEmpty(companyId)) {
            companyId = "-1";
        }
        execute(listener, mApiService.commitTeamLinkDiscuss(uid, workId, classId, companyId, courseId, courseType, commitListJson));
    }

    /**
     * 学生真实的作业列表布局
     */
    public void getStarExampleList(String uid, String workId, String courseId, int courseType, String classId, String pageIndex, OnResultListener<StarExapleReportListData> listener) {
        // Page size is fixed at 15, and pageIndex is a String here rather than the int used by the
        // team lists.
        execute(listener, mApiService.getStarExampleList(uid, workId, courseId, courseType, classId, pageIndex, 15));
    }

    /**
     * 获取作业详情的数据
     */
    public void getStarExampleDetail(String uid, String courseId, int courseType, String workId, String classId, OnResultListener<Map<String, String>> listener) {
        execute(listener, mApiService.getStarExampleDetail(uid, courseId, courseType, workId, classId));
    }

    /**
     * 根据uid获取用户的信息
     */
    public void getUserInfo(OnResultListener<LoginResult> listener) {
        // The session uid is passed through ViewUtils.getContent before sending, as in the other
        // methods below that read the uid this way.
        execute(listener, mApiService.getUserInfo(ViewUtils.getContent(UserManager.getInstance().getUid())));
    }
    /**
     * 游客获取用户的信息
     **/
    public void getVisitorUserInfo(OnResultListener<LoginResult> listener) {
        // Sends no uid at all, unlike getUserInfo.
        execute(listener, mApiService.getVisitorUserInfo());
    }

    /**
     * 根据uid获取用户书包的数据
     */
    public void getHomeBagCourseList(OnResultListener<HomeSchoolbagCourseList> listener) {
        // The fixed literal second argument is shared with getHomeBagCoachCourseList and the two
        // classroom remind calls, so all four send the same value.
        execute(listener, mApiService.getHomeBagCourseList(ViewUtils.getContent(UserManager.getInstance().getUid()), "20210310"));
    }


    /**
     * 根据uid获取用户教师中心课程的数据
     */
    public void getHomeBagCoachCourseList(OnResultListener<HomeSchoolBagTeacherWrapList> listener) {
        execute(listener, mApiService.getHomeBagCoachCourseList(ViewUtils.getContent(UserManager.getInstance().getUid()), "20210310"));
    }

    /**
     * 获取分组信息
     */
    public void getClassGroupInfo(String classId, OnResultListener<Map<String, String>> listener) {
        // classId comes from the caller, while the uid always comes from the current session.
        execute(listener, mApiService.getClassGroupInfo(ViewUtils.getContent(UserManager.getInstance().getUid()), classId));
    }

    /**
     * 根据课程id以及直播类型获取班级id
     */
    public void queryTeacherCourseClassList(String courseId, String courseType, OnResultListener<TeacherCourseClassListData> listener) {
        execute(listener, mApiService.queryTeacherCourseClassList(ViewUtils.getContent(UserManager.getInstance().getUid()), courseId, courseType));
    }


    /**
     * 获取当前用户的分组id信息
     */
    public void getIsJoinGroup(String groupId, OnResultListener<QueryJoinGroupResultData> listener) {
        // Like studentJoinGroup below, this pairs the session uid with the caller's groupId.
        execute(listener, mApiService.getIsJoinGroup(ViewUtils.getContent(UserManager.getInstance().getUid()), groupId));
    }

    /**
     * 学员加入groupid的分组
     */
    public void studentJoinGroup(String groupId, OnResultListener<Map<String, String>> listener) {
        execute(listener, mApiService.studentJoinGroup(ViewUtils.getContent(UserManager.getInstance().getUid()), groupId));
    }


    /**
     * 获取学大的头部按钮的数据
     */
    public void getSchoolBagHeadBtn(OnResultListener<HomeCourseDataBean.SchoolBagConfigListData> listener) {
        // Sent to the college host, with the raw session uid rather than the getContent-wrapped
        // one.
        execute(listener, mCollegeApiService.getSchoolBagHeadBtn(UserManager.getInstance().getUid()));
    }

    public void getSchoolbagUserRoleList(OnResult3Listener<SchoolbagUserRoleConfigList> listener) {
        // Uses executeObservable because the listener is an OnResult3Listener, unlike the execute
        // path for OnResultListener.
        executeObservable(listener, mApiService.getSchoolbagUserRoleList(UserManager.getInstance().getUid()));
    }

    /**
     * 获取学院大学当前身份下的布局数据
     *
     * @param role 当前用户身份
     */
    public void getSchoolBagConfigs(int role, OnResultListener<HomeCourseDataBean.SchoolBagConfigListData> listener) {
        // role is forwarded as an int together with the session uid and a fixed literal, all to
        // the college host.
        execute(listener, mCollegeApiService.getSchoolBagConfigs(UserManager.getInstance().getUid(), role, "20230211"));
    }

    /**
     * 获取公司信息（学员、老师、管理员）
     */
    public void getSchoolBagCompanyData(OnResultListener<SchoolbagCompanyData> listener) {
        execute(listener, mCollegeApiService.getSchoolBagCompanyData(UserManager.getInstance().getUid()));
    }

    /**
     * 获取标签
     */
    public void getSchoolBagLabelList(OnResultListener<ShoolbagLabelListData> listener) {
        // Uses an execute overload with an extra key made from the method name plus the uid, and a
        // true flag; for example, uid 42 gives the key "getSchoolBagLabelList42", so each user
        // gets a distinct key.
        execute(listener, mApiService.getSchoolBagLabelList(UserManager.getInstance().getUid()), "getSchoolBagLabelList" + UserManager.getInstance().getUid(), true);

    }

    /**
     * 获取头像
     */
    public void getSchoolBagHeadImgList(OnResultListener<ImgeGalleryListData> listener) {
        // Sends no user parameter, so the same request is made for every user.
        execute(listener, mApiService.getSchoolBagHeadImgList());
    }

    /**
     * 根据课程id获取课程信息
     */
    public void courseInfoByUserIdAndCourseId(boolean isCoach, String courseId, int courseType, OnResultListener<HomeCourseDataBean.HomeCourseInfo> listener) {
        // isCoach chooses the path string passed as the first argument: coach requests use
        // userRoleV2022/startStudyCourseByClassId, and others use the student path.
        execute(listener, mApiService.courseInfoByUserIdAndCourseId(isCoach ? "userRoleV2022/startStudyCourseByClassId" : "studyData/courseInfoByUserIdAndCourseIdForStudent", courseId, courseType, UserManager.getInstance().getUid()));
    }


    /**
     * 根据课程id classId,同时获取课程信息
     */
    public void courseInfoByUserIdAndCourseIdAndClassId(boolean isCoach, String courseId, int courseType, String classId, OnResultListener<HomeCourseDataBean.HomeCourseInfo> listener) {
        // The coach path matches courseInfoByUserIdAndCourseId, but the student path differs, and
        // classId is appended after the uid.
        execute(listener, mApiService.courseInfoByUserIdAndCourseIdAndClassId(isCoach ? "userRoleV2022/startStudyCourseByClassId" : "studyCourseApiV2/startStudyCourseForStudent", courseId, courseType, UserManager.getInstance().getUid(), classId));
    }


    /**
     * 根据课程id获取账户信息
     */
    public void getSpeciallyAppointedCourseForCollege(String courseId, String classId, OnResult3Listener<Map<String, String>> listener) {
        // The argument order here puts the uid last, after courseId and classId.
        executeObservable(listener, mApiService.getSpeciallyAppointedCourseForCollege(courseId, classId, UserManager.getInstance().getUid()));
    }


    /**
     * 获取我的作业详情
     */
    public void getMyHomeworkDetails(String workId, OnResultListener<Map<String, Object>> listener) {
        execute(listener, mApiService.getMyHomeworkDetails(UserManager.getInstance().getUid(), workId));
    }

    public void getStarPersonalWorkList(String uid, String workId, String pageIndex, int showLimit, String classId, OnResultListener<AnswerListDataBean> listener) {

        // Page size is fixed at 15, and showLimit from the caller is forwarded separately; the
        // company id comes from the session, not from a parameter.
        execute(listener, mApiService.getStarPersonalWorkList(uid, workId, pageIndex, 15, showLimit, UserManager.getInstance().getCompanyId(), classId));

    }

    /**
     * 点赞接口
     */
    public void likeHomeworkItem(String uid, String commentId, String workId, int type, String classId, String companyId, String recruitId, String courseId, OnResultListener<Map<String, String>> listener) {
        // Every id is forwarded exactly as the caller gives it; nothing is read from UserManager.
        execute(listener, mApiService.likeHomeworkItem(uid, commentId, workId, type, classId, companyId, recruitId, courseId));
    }

    /**
     * 查看报告点击接口
     */
    public void reportDetailsUrl(String uid, String reportId, String reportUrl, OnResultListener<Map<String, String>> listener) {
        execute(listener, mApiService.reportDetailsUrl(uid, reportId, reportUrl));
    }

    /**
     * This method and the next take the listener first and companyId second, the reverse of the
     * other methods.
     */
    public void getClassroomRemindStudentList(OnResultListener<SchoolbagClassroomResult> listener, String companyId) {
        // The fixed string arguments follow the parameter order that SchoolBagApi declares, and
        // their count and order differ from the teach list below, so keep each call aligned with
        // its own interface method when editing.
        execute(listener, mApiService.getClassroomRemindStudentList(UserManager.getInstance().getUid(), "20210310", "1", "0", "1000", companyId));
    }

    public void getClassroomRemindTeachList(OnResultListener<SchoolbagClassroomResult> listener, String companyId) {
        // Sends more fixed strings than the student variant, with the caller's companyId last.
        execute(listener, mApiService.getClassroomRemindTeachList(UserManager.getInstance().getUid(), "20210310", "0", "1000", "1", "1", "1", companyId));
    }

    public void getClassroomRemindLiveList(OnResultListener<SchoolbagClassroomListData> listener) {
        execute(listener, mApiService.getClassroomRemindLiveList(UserManager.getInstance().getUid()));
    }

    /**
     * type is forwarded as a String; queryStudyCourseListAndLastWatchCourseId calls the same API
     * method with type "1".
     */
    public void queryStudyCourseList(String type, OnResult3Listener<HomeSchoolbagCourseList> listener) {
        executeObservable(listener, mApiService.queryStudyCourseList(UserManager.getInstance().getUid(), type, "20210607"));
    }

    public void queryTeacherCourseList(int type, OnResult3Listener<HomeSchoolbagCourseList> listener) {
        // Here type is an int, unlike the String type of queryStudyCourseList.
        executeObservable(listener, mApiService.queryTeacherCourseList(UserManager.getInstance().getUid(), type));
    }

    public void getLastWatchCourseId(OnResult3Listener<Map<String, Integer>> listener) {
        executeObservable(listener, mApiService.getLastWatchCourseId(UserManager.getInstance().getUid()));
    }

    public void getSchoolbagMenus(OnResult3Listener<SchoolbagHomeMenuListData> listener) {
        executeObservable(listener, mApiService.getSchoolbagMenus(UserManager.getInstance().getUid(), "20210708"));
    }

    public void getSchoolbagMenusInfo(OnResult3Listener<SchoolbagHomeMenuListInfo> listener) {
        executeObservable(listener, mApiService.getSchoolbagMenusInfo(UserManager.getInstance().getUid()));
    }

    public void getCourseListForCollege(OnResult3Listener<HomeSchoolbagCourseList> listener) {
        executeObservable(listener, mApiService.getCourseListForCollege(UserManager.getInstance().getUid(), "20230414"));
    }


    /**
     * 动态发布
     */
    public void getAgencyEventCollege(boolean isHome, OnResult3Listener<AgencyEventDataList> listener) {
        // isHome is forwarded as a boolean to the college host.
        executeObservable(listener, mCollegeApiService.getAgencyEventCollege(UserManager.getInstance().getUid(), isHome));
    }


    public void getListenBookNewestId(OnResult3Listener<ListenBookNewestIdData> listener) {
        executeObservable(listener, mApiService.getListenBookNewestId(UserManager.getInstance().getUid()));
    }


    public void getMyReadBook(OnResult3Listener<SchoolbagBookListData> listener) {
        executeObservable(listener, mApiService.getMyReadBook(UserManager.getInstance().getUid()));
    }

    /**
     * 我教的课程列表【导学平台】
     */
    public void getTeachCourseListForCollege(OnResult3Listener<HomeSchoolbagCourseList> listener) {
        executeObservable(listener, mApiService.getTeachCourseListForCollege(UserManager.getInstance().getUid()));
    }


    /**
     * 2C课程详情我的课程展示课程比较
     */
    public void get2CCourseList(OnResult3Listener<HomeSchoolbagCourseList> listener) {
        executeObservable(listener, mApiService.get2CCourseList(UserManager.getInstance().getUid()));
    }


    /**
     * app学员端显示/隐藏 首页"签到"开关组件
     */
    public void getShowDaySignStatus(OnResult3Listener<DaySignStatusConfigBean> listener) {
        executeObservable(listener, mApiService.getShowDaySignStatus(UserManager.getInstance().getUid()));
    }


    /**
     * app签到记录上报
     */
    public void addDaySignRecordTime(OnResult3Listener<Object> listener) {
        // The listener is typed to Object, so it receives the response without a dedicated bean.
        executeObservable(listener, mApiService.addDaySignRecordTime(UserManager.getInstance().getUid()));
    }


    /**
     * 获取课程表
     */
    public void getCourseTimetableCollege(String courseId, OnResult3Listener<CourseTimeTableList> listener) {
        // courseId narrows the timetable, and the request goes to the college host.
        executeObservable(listener, mCollegeApiService.getCourseTimetableCollege(UserManager.getInstance().getUid(), courseId));
    }


    /**
     * 获取加入的课程列表【导学平台】
     */
    public void getCourseListForTimeTable(OnResult3Listener<JoinSaasCourseListBean> listener) {
        executeObservable(listener, mCollegeApiService.getCourseListForTimeTable(UserManager.getInstance().getUid()));
    }


    public void getClassroomTypeList(String classRoomId, OnResult3Listener<SchoolbagClassroomType> listener) {
        executeObservable(listener, mApiService.getClassroomTypeList(UserManager.getInstance().getUid(), classRoomId));
    }


    /**
     * Builds queryStudyCourseList with type "1" and getLastWatchCourseId, then zips their results
     * through the BiFunction below into one CourseChoiceListWrapper. The wrapper holds the full
     * course list and the index of the course to select; the true flag is passed to zipObservable
     * unchanged.
     */
    public void queryStudyCourseListAndLastWatchCourseId(OnResult3Listener<CourseChoiceListWrapper> listener) {
        zipObservable(mApiService.queryStudyCourseList(UserManager.getInstance().getUid(), "1", "20210607"),
                mApiService.getLastWatchCourseId(UserManager.getInstance().getUid()), new BiFunction<HomeSchoolbagCourseList, Map<String, Integer>, CourseChoiceListWrapper>() {
                    @Override
                    public CourseChoiceListWrapper apply(HomeSchoolbagCourseList homeSchoolbagCourseList, Map<String, Integer> stringIntegerMap) throws Exception {
                        // A null or empty map means there is no last-watched record, so index 0 is
                        // chosen.
                        if (stringIntegerMap != null && !stringIntegerMap.isEmpty()) {
                            // Only the "courseId" key is read; a map that has other keys but no
                            // courseId falls back to index 0 on the next line.
                            Integer courseId = stringIntegerMap.get("courseId");
                            if (courseId == null) {
                                return new CourseChoiceListWrapper(homeSchoolbagCourseList.getCourses(), 0);
                            } else {
                                List<HomeSchoolbagCourseList.SchoolbagCourseBean> coursesArrayList = homeSchoolbagCourseList.getCourses();
                                // If CollectionsUtil reports the course list as empty, index 0 is
                                // used without scanning.
                                if (CollectionsUtil.isListEmpty(coursesArrayList)) {
                                    return new CourseChoiceListWrapper(homeSchoolbagCourseList.getCourses(), 0);
                                } else {
                                    int courseSize = coursesArrayList.size();
                                    // A linear scan compares each course id with
                                    // courseId.toString(); for example, last-watched 57 against
                                    // ids "12", "57", "90" returns index 1. The first match wins,
                                    // so duplicate ids select the earliest position.
                                    for (int i = 0; i < courseSize; i++) {
                                        if (coursesArrayList.get(i).getCourseId().equals(courseId.toString())) {
                                            return new CourseChoiceListWrapper(homeSchoolbagCourseList.getCourses(), i);
                                        }
                                    }
                                }
                                // No course matched the last-watched id, so the first course is
                                // selected.
                                return new CourseChoiceListWrapper(homeSchoolbagCourseList.getCourses(), 0);
                            }
                        } else {
                            return new CourseChoiceListWrapper(homeSchoolbagCourseList.getCourses(), 0);
                        }
                    }
                }, true, listener);
    }


    /**
     * 课程-拓展资源【课程列表】
     */
    public void getMaterialsCourseList(String courseId, OnResult3Listener<Map<String, String>> listener) {
        // The third argument is always Integer.MAX_VALUE rather than a value from the caller.
        executeObservable(listener, mApiService.getMaterialsCourseList(UserManager.getInstance().getUid(), courseId, Integer.MAX_VALUE));
    }


}
