/*
 * Wraps the course-study REST calls behind one presenter. Each request method gathers its
 * arguments and adds fixed page sizes, fixed flag values or the logged-in user's ids from
 * UserManager. It then passes the resulting call and the caller's listener to the inherited
 * execute or executeObservable. Calls go to one of three proxies built from the same
 * CourseStudyApi interface but bound to different hosts: the main domain (mApiService), the
 * organisation host and the knowledge-center host. Methods taking an OnResultListener use execute
 * and those taking an OnResult3Listener use executeObservable. Every method returns void, so
 * callers receive data only through the listener.
 */
package com.cyvano.aries.module.fragment.main.study.api;

import android.text.TextUtils;

import com.aries.common.bean.note.CourseEvaluationInfo;
import com.aries.common.bean.note.CourseNoteChapterAllList;
import com.aries.common.bean.note.CourseNoteChapterList;
import com.aries.common.bean.note.CourseNoteCountInfo;
import com.aries.common.bean.note.CourseNoteSearchChapterList;
import com.aries.common.bean.note.CourseNoteSubList;
import com.aries.common.bean.note.CoursePackageList;
import com.aries.common.bean.note.DaySignDetailInfo;
import com.aries.common.bean.note.GoldwordCardShareInfo;
import com.aries.common.bean.note.HuaSpeechInfo;
import com.aries.common.config.IPHost;
import com.aries.common.manager.UserManager;
import com.aries.common.service.BaseAriesPresenter;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.cyvano.aries.module.fragment.main.company.question.bean.CompanyQuestionListInfo;
import com.cyvano.aries.module.fragment.main.study.bean.AnswerListDataBean;
import com.cyvano.aries.module.fragment.main.study.bean.ClassroomConfigDataBean;
import com.cyvano.aries.module.fragment.main.study.bean.CommonCommunityListData;
import com.cyvano.aries.module.fragment.main.study.bean.CommunityConfigData;
import com.cyvano.aries.module.fragment.main.study.bean.CourseHomeworkListData;
import com.cyvano.aries.module.fragment.main.study.bean.HomeworkConfigsDataBean;
import com.cyvano.aries.module.fragment.main.study.bean.LikeStatusData;
import com.cyvano.aries.module.fragment.main.study.video.StudyProjectDetailsActivity;
import com.cyvano.aries.module.live.bean.LiveHomeworkListData;
import com.cyvano.aries.module.newaries.databean.CourseClassBasicInfoData;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeworkAnswerDetailData;
import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp;
import com.cyvano.aries.module.newaries.databean.SchoolbagStudentTaskListTemp2;
import com.cyvano.aries.service.Host;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.net.netr.AbleClient;

import java.util.Map;

import retrofit2.http.Field;

/**
 * The type argument ties the base presenter's service to the same Retrofit interface used by the
 * two extra fields, so any endpoint declared there can be called on any of the three hosts. Which
 * host serves a request depends only on which field a method calls, so moving an endpoint between
 * hosts means changing that field here.
 */
public class CourseStudyPresenter extends BaseAriesPresenter<CourseStudyApi> {

    /**
     * Proxy for the organisation host, used by the question post, topic and message lists,
     * community config, gold card lookup and flower card commit.
     */
    private CourseStudyApi mOrgApiService;
    /**
     * Proxy for the knowledge-center host; only commitGlobalworkAnswer2 and the two task-list
     * queries at the end use it.
     */
    private CourseStudyApi mKnowledgeApiService;

    /**
     * Both extra proxies are built eagerly in the constructor with the same IPHost.OPEN_NET_CORE
     * setting that createApiService uses, so all three hosts share that setting.
     */
    public CourseStudyPresenter() {
        mOrgApiService = AbleClient.getInstance(Host.API_ORG, "", IPHost.OPEN_NET_CORE).create(CourseStudyApi.class);
        mKnowledgeApiService = AbleClient.getInstance(Host.API_KNOWLEDGE_CENTER, "", IPHost.OPEN_NET_CORE).create(CourseStudyApi.class);
    }

    /**
     * Supplies the main-domain proxy to the base presenter; most methods below reach the server
     * through it as mApiService.
     */
    @Override
    protected CourseStudyApi createApiService() {
        return AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CourseStudyApi.class);
    }

    /**
     * fromMessage picks both host and endpoint. When true, publishCommunity goes to the main
     * domain and carries isSentToHua. When false, publishQuestion goes to the organisation host
     * and takes no isSentToHua argument. Both branches send the fixed string "1" just before imgs.
     */
    public void publishCommunity(boolean fromMessage, int isSentToHua, String uid, String courseId, String courseType, String classId, String liveId,
            String content, String imgs, boolean from, OnResultListener<Map<String, String>> listener) {
        if (fromMessage) {
            execute(listener, mApiService.publishCommunity(uid, courseId, courseType, classId, liveId, isSentToHua, content, "1", imgs, from));
        } else {
            execute(listener, mOrgApiService.publishQuestion(uid, courseId, courseType, classId, liveId, content, "1", imgs, from));
        }
    }

    /**
     * 提问回答
     */
    public void publishCollegeCommunity(boolean fromMessage, int isSentToHua, String uid, String courseId, String courseType, String classId, String liveId,
            String content, String imgs, boolean from, OnResultListener<Map<String, String>> listener) {
        // Takes the same arguments as publishCommunity's main-domain branch but always posts to
        // the college endpoint, with no host branch.
        execute(listener, mApiService.publishCollegeCommunity(uid, courseId, courseType, classId, liveId, isSentToHua, content, "1", imgs, from));
    }

    public void getCoursecomTopiclist(String uid, String courseId, String courseType, String classId, int isMine, String pageNum,
            OnResultListener<CompanyQuestionListInfo> listener) {
        // Page size is fixed at 15 here and in the other community message lists. pageNum is
        // passed through as a string, so the caller keeps track of which page comes next.
        execute(listener, mOrgApiService.getCoursecomTopiclist(uid, courseId, courseType, classId, isMine, 15, pageNum, "1"));
    }

    public void getCoursecomMessagelist(String uid, String courseId, String courseType, String classId, int busiType, String pageNum,
            OnResultListener<CommonCommunityListData> listener) {
        execute(listener, mOrgApiService.getCoursecomMessagelist(uid, courseId, courseType, classId, busiType, 15, pageNum, "1"));
    }

    public void getCollegeCoursecomMessagelist(String uid, String courseId, String courseType, String classId, int busiType, String pageNum,
            OnResultListener<CommonCommunityListData> listener) {
        // College variant on the main domain. It appends a fixed false, whereas
        // getCoursecomMessagelistWithAll lets the caller supply its own from flag.
        execute(listener, mApiService.getCollegeCoursecomMessagelist(uid, courseId, courseType, classId, busiType, 15, pageNum, "1", false));
    }

    public void getCoursecomMessagelistWithAll(String uid, String courseId, String courseType, String classId, boolean from, int busiType, String pageNum,
            OnResultListener<CommonCommunityListData> listener) {
        // Here from sits right after classId, ahead of busiType and the page size. Argument
        // positions must match the CourseStudyApi declaration exactly, because reordering
        // same-typed strings would not be caught at compile time.
        execute(listener, mApiService.getCoursecomMessagelistWithAll(uid, courseId, courseType, classId, from, busiType, 15, pageNum, "1"));
    }

    public void queryNoteChapterList(String uid, String courseId, int courseType,
            int pageNum, OnResultListener<CourseNoteChapterList> listener) {
        // Note chapters are paged 10 at a time, unlike the 15 used for community lists.
        execute(listener, mApiService
                .queryNoteChapterList(uid, courseId, courseType, pageNum, 10));
    }

    public void queryNoteChapterListByChapterIds(String uid, String chapterIds,
            OnResultListener<CourseNoteChapterList> listener) {
        // chapterIds travels as a single string and is forwarded unchanged.
        execute(listener, mApiService
                .queryNoteChapterListByChapterIds(uid, chapterIds));
    }

    public void queryNoteChapterAll(String uid, String companyId, String courseId,
            String classId, int sortMethod, int courseType, int pageNum, String keyWord,
            OnResult3Listener<CourseNoteChapterAllList> listener) {
        // Arguments are reordered for the API. classId moves ahead of courseType, the page size of
        // 10 is inserted after pageNum, and sortMethod, fifth in this method's signature, goes
        // last.
        executeObservable(listener, mApiService
                .queryNoteChapterAll(uid, companyId, courseId, classId, courseType, pageNum, 10,
                        keyWord, sortMethod));
    }

    public void queryPackageNoteAll(String uid, String companyId, String courseId,
            int sortMethod, int courseType, int pageNum, String keyWord, String classId,
            OnResult3Listener<CourseNoteChapterAllList> listener) {
        // Same call shape as queryNoteChapterAll, except that classId is the final argument here,
        // after sortMethod.
        executeObservable(listener, mApiService
                .queryPackageNoteAll(uid, companyId, courseId, courseType, pageNum, 10,
                        keyWord, sortMethod, classId));
    }

    public void searchNotesList(String uid, String courseId, String content,
            int courseType, OnResultListener<CourseNoteSearchChapterList> listener) {
        execute(listener, mApiService.searchNotesList(uid, courseId, content, courseType));
    }

    public void queryNotesListByLessonId(String uid, String courseId, int
            lessonId, int courseType, OnResultListener<CourseNoteSubList> listener) {
        // lessonId is an int here, while getFlowerCard and queryCourseEvaluation take it as a
        // string.
        execute(listener, mApiService.queryNotesListByLessonId(uid, courseId, lessonId,
                courseType));
    }

    public void queryNotesList(String uid, String courseId, int courseType,
            OnResultListener<CourseNoteSubList> listener) {
        execute(listener, mApiService.queryNotesList(uid, courseId, courseType));
    }

    public void statisticsNotes(String uid, String courseId, int courseType,
            String classId, OnResultListener<CourseNoteCountInfo> listener) {
        // classId is sent before courseType, the reverse of this method's own parameter order.
        execute(listener, mApiService.statisticsNotes(uid, courseId, classId, courseType));
    }

    public void getFlowerCard(String uid, String courseId, String lessonId, OnResultListener<HuaSpeechInfo> listener) {
        execute(listener, mApiService.getFlowerCard(uid, courseId, lessonId));
    }

    public void getDaySignCardDetail(String uid, OnResultListener<DaySignDetailInfo> listener) {
        execute(listener, mApiService.getDaySignCardDetail(uid));
    }

    public void saveDaySignCard(String uid, String businessType, String imageUrl, String shareImageUrl, String content, String courseId,
            String courseType, String title, OnResultListener<Object> listener) {
        // All eight values are forwarded in the order the method receives them, with no defaults
        // filled in.
        execute(listener, mApiService.saveDaySignCard(uid, businessType, imageUrl, shareImageUrl,
                content, courseId, courseType, title));
    }

    public void getGoldCardInfo(String cardId, OnResultListener<GoldwordCardShareInfo> listener) {
        // Needs only the card id and no uid, and is served by the organisation host rather than
        // the main domain.
        execute(listener, mOrgApiService.getGoldCardInfo
                (cardId));
    }

    public void getLikeStatus(String businessId, String courseType, String uid, OnResultListener<LikeStatusData> listener) {
        // course type "6" uses like business type 17, all others 11
        int businessType = 11;
        // Comparing from the literal side means a null courseType falls through to 11 instead of
        // throwing.
        if ("6".equals(courseType)) {
            businessType = 17;
        }
        execute(listener, mApiService.getLikeStatus(businessId, uid, businessType, "1"));
    }

    public void getCommunityStatistic(String uid, String courseId, String courseType, String classId, String busiType, boolean from,
            OnResultListener<Map<String, String>> listener) {
        // busiType is a String here, while the message lists take it as an int. The caller's from
        // flag goes last, after the fixed "1".
        execute(listener, mApiService.getCommunityStatistic(uid, courseId, courseType, classId, busiType, "1", from));
    }

    public void getCommunityConfig(String uid, String courseId, String courseType, String classId,
            OnResultListener<CommunityConfigData> listener) {
        // Community config comes from the organisation host, while getUserRoleConfig, with
        // identical arguments, goes to the main domain.
        execute(listener, mOrgApiService.getCommunityConfig(uid, courseId, courseType, classId, "1"));
    }

    public void getUserRoleConfig(String uid, String courseId, String courseType, String classId,
            OnResultListener<Map<String, String>> listener) {
        execute(listener, mApiService.getUserRoleConfig(uid, courseId, courseType, classId, "1"));
    }

    /**
     * 获得 评论的详细信息
     * mainId:评论的id
     */
    public void getCourseCommunityShareDetail(String mainId, String uid, OnResultListener<CommonCommunityListData> listener) {
        // The API expects uid first, so mainId and uid are swapped relative to this method's
        // parameters.
        execute(listener, mApiService.getCourseCommunityShareDetail(uid, mainId));
    }

    /**
     * 分享评论到社群
     */
    public void postCourseCommunityShare(String uid, String groupId, String businessIds, OnResultListener<Map<String, String>> listener) {
        execute(listener, mApiService.postCourseCommunityShare(uid, groupId, businessIds));
    }

    /**
     * 查询课程的评价
     */
    public void queryCourseEvaluation(String uid, String courseId, String lessonId, OnResultListener<CourseEvaluationInfo> listener) {
        execute(listener, mApiService.queryCourseEvaluation(uid, courseId, lessonId));
    }

    public void saveCourseEvaluation(String uid, String courseId, String lessonId, int starLevel, String tags, String content,
            OnResultListener<Object> listener) {
        // starLevel is forwarded without any range check, and tags travels as one string.
        execute(listener, mApiService.saveCourseEvaluation(uid, courseId, lessonId, starLevel, tags, content));
    }

    public void postTextNote(String uid, String courseId, String lessonId, String content, int locationTime, String imgs, int showLimit, int courseType,
            OnResultListener<Map<String, Integer>> listener) {
        // The listener receives a map of Integer values. postTextNote2 is the same call with an
        // explicit taskId appended.
        execute(listener, mApiService.postTextNote(uid, courseId, lessonId, content, locationTime, imgs, showLimit, courseType));
    }

    public void postTextNote2(String uid, String courseId, String lessonId, String content, int locationTime, String imgs, int showLimit, int courseType,
            int taskId, OnResultListener<Map<String, Integer>> listener) {
        execute(listener, mApiService.postTextNote2(uid, courseId, lessonId, content, locationTime, imgs, showLimit, courseType, taskId));
    }

    public void updateTextNote(String uid, String courseId, String lessonId, String noteId, String content, String imgs,
            int showLimit,
            OnResultListener<Map<String, Integer>> listener) {
        // An edit identifies the note by noteId along with course and lesson. locationTime and
        // courseType are not sent on update.
        execute(listener, mApiService.updateTextNote(uid, courseId, lessonId, noteId, content, imgs, showLimit));
    }

    public void delete(String uid, String noteId,
            OnResultListener<Map<String, Integer>> listener) {
        execute(listener, mApiService.delete(uid, noteId));
    }

    public void attachDelete(String uid, String id, OnResultListener<Map<String, Integer>> listener) {
        // Removes a single attachment by its id rather than by note id.
        execute(listener, mApiService.attachDelete(uid, id));
    }

    public void postVoiceNote(String uid, String courseId, String lessonId, String voicIds, int locationTime, int showLimit, int courseType,
            OnResultListener<Map<String, Integer>> listener) {
        // taskId is not a parameter here; it is read from the static
        // StudyProjectDetailsActivity.taskId at the moment of the call. That field must already
        // hold the intended task before this runs, because whatever value it holds then is what
        // gets sent.
        execute(listener, mApiService.postVoiceNote(uid, courseId, lessonId, voicIds, locationTime, showLimit, courseType, StudyProjectDetailsActivity.taskId));
    }

    /**
     * 查询课程的评论配置
     */
    public void queryClassroomConfig(String uid, String courseId, String courseType, String classId, OnResultListener<ClassroomConfigDataBean> listener) {
        execute(listener, mApiService.queryClassroomConfig(uid, courseId, courseType, classId));
    }

    public void getCourseChapterInfoOnly(String uid, String courseId, OnResultListener<ChapterInfo> listener) {
        // Only uid, courseId and the fixed type string go out; no class or company is sent.
        execute(listener, mApiService.getCourseChapterInfoOnly(uid, courseId, "video"));
    }

    public void getPackageCourseChapterInfoOnly(String uid, String pCourseId, String classId, OnResultListener<CoursePackageList> listener) {
        // The company id is read from UserManager and sent as-is, without the "-1" fallback that
        // the answer calls below apply.
        execute(listener, mApiService.getPackageCourseChapterInfoOnly(uid, pCourseId, classId, UserManager.getInstance().getCompanyId()));
    }

    /**
     * 作业配置
     */
    public void queryHomeworkConfigs(String uid, String courseId, int courseType, String classId, OnResultListener<HomeworkConfigsDataBean> listener) {
        // The fixed string "20210406" sits between courseType and classId. The same constant is
        // also passed by queryHomeworkList and queryLiveHomeworkList.
        execute(listener, mApiService.queryHomeworkConfigs(uid, courseId, courseType, "20210406", classId));
    }

    /**
     * 作业列表
     */
    public void queryHomeworkList(String uid, String courseId, int courseType, String classId, OnResultListener<CourseHomeworkListData> listener) {
        // Unpaged, unlike queryLiveHomeworkList, which adds pageIndex and a page size.
        execute(listener, mApiService.queryHomeworkList(uid, courseId, courseType, "20210406", classId));
    }

    /**
     * 直播作业列表
     */
    public void queryLiveHomeworkList(String uid, String courseId, int courseType, String classId, int pageIndex, OnResultListener<LiveHomeworkListData> listener) {
        // Live homework is paged 10 per request, with pageIndex supplied by the caller.
        execute(listener, mApiService.queryLiveHomeworkList(uid, courseId, courseType, "20210406", classId, pageIndex, 10));
    }

    /**
     * 获取作业回答列表
     */
    public void queryAnswerResultList(String path, String uid, String workId, String pageIndex, int showLimit,
            String classId, OnResultListener<AnswerListDataBean> listener) {
        // path is forwarded first, so the caller chooses the endpoint path; the page size is 15.
        // When UserManager's company id is null or empty, "-1" is sent instead. For example, an
        // empty id gives "-1", while "42" is sent unchanged.
        execute(listener, mApiService.queryAnswerResultList(path, uid, workId, pageIndex, 15, showLimit, TextUtils.isEmpty(UserManager.getInstance()
                .getCompanyId()) ? "-1" : UserManager.getInstance().getCompanyId(), classId));
    }

    /**
     * 提交作业回答
     */
    public void commitMyAnswer(String uid, String workId, String content,
            String images, String imageWidth, String imageHeight, String classId, String recruitId,
            String companyId, String courseId, int showLimit, OnResultListener<Map<String, String>>
                    listener) {
        // Here companyId comes from the caller rather than UserManager, but gets the same fallback
        // to "-1" when null or empty.
        execute(listener, mApiService.commitMyAnswer(uid, workId, content, images, imageWidth, imageHeight, classId, recruitId, TextUtils
                .isEmpty(companyId) ? "-1" : companyId, courseId, showLimit));
    }

    public void commitTitbits(String uid, String showText, String showImages, String
            imageWidth, String imageHeight, int showType, String companyId, String classId, String videoId,
            String showId, OnResultListener<Map<String, String>> listener) {
        // Same "-1" fallback for an empty or null companyId. showType is the only int forwarded.
        execute(listener, mApiService.commitTitbits(uid, showText, showImages, imageWidth, imageHeight, showType, TextUtils
                .isEmpty(companyId) ? "-1" : companyId, classId, videoId, showId));
    }

    public void commitTeamworkAnswer(String uid, String groupId, String companyId,
            String discussId, int showLimit, String classId, String businessId, String
            businessType, String comment, String imgJson, OnResultListener<Map<String, String>>
            listener) {
        // A fixed 2 is inserted after classId, and companyId falls back to "-1" when empty or
        // null.
        execute(listener, mApiService.commitTeamworkAnswer(uid, groupId, TextUtils
                .isEmpty(companyId) ? "-1" : companyId, discussId, showLimit, classId, 2, businessId, businessType, comment, imgJson));
    }

    public void commitGlobalworkAnswer(String uid, String disReportId, String workId,
            String squadId, String classId, String classroomId, String businessId, String
            businessType, String comment, String imgJson, OnResultListener<Map<String, String>>
            listener) {
        // Fixed values are inserted: 1 after squadId and 2 after classroomId. Unlike the other
        // commit calls, no company id is sent at all.
        execute(listener, mApiService.commitGlobalworkAnswer(uid, disReportId, workId, squadId, 1, classId, classroomId, 2,
                businessId, businessType, comment, imgJson));
    }

    /** 提交图文回答*/
    public void commitGlobalworkAnswer2(@Field("projectId") String projectId, @Field("taskId") String taskId,
            @Field("questionId") String questionId, @Field("businessType") String businessType, @Field("classId") String classId, @Field("reportArrayJson") String reportArrayJson, OnResultListener<Map<String, Object>> listener) {

        // Uses the knowledge-center host and takes uid from UserManager instead of the caller. It
        // calls the seven-argument commitGlobalworkAnswer on CourseStudyApi, a different signature
        // from the one used by commitGlobalworkAnswer above. The listener receives a map of Object
        // values.
        execute(listener, mKnowledgeApiService.commitGlobalworkAnswer(UserManager.getInstance().getUid(), projectId, taskId, questionId, businessType, classId, reportArrayJson));


    }

    /***
     * 点评消息详情
     * @param uid        用户id
     * @param workId     作业id
     * @param groupId    分组id
     */
    public void workRefMsg(String uid, String workId, String groupId,
            OnResultListener<Map<String, String>> listener) {
        execute(listener, mApiService.workRefMsg(uid, workId, groupId));
    }

    public void likeHomeworkItem(String uid, String commentId, String workId, int type,
            String classId, String companyId, String recruitId, String courseId,
            OnResultListener<Map<String, String>> listener) {
        // All ids go through exactly as given, including companyId, which gets no "-1" fallback
        // here.
        execute(listener, mApiService.likeHomeworkItem(uid, commentId, workId,
                type, classId, companyId, recruitId, courseId));
    }

    public void deleteAnswer(String uid, String commentId, OnResultListener<Map<String, Integer>> listener) {
        // Deletes by commentId, unlike delete, which takes a noteId.
        execute(listener, mApiService.deleteAnswer(uid, commentId));
    }

    public void courseInfoByUserIdAndCourseId(boolean isCoach, String courseId, String courseType,
            OnResultListener<HomeCourseDataBean.HomeCourseInfo> listener) {
        // isCoach picks the endpoint path passed as the first argument. True uses the role-based
        // start-study path and false uses the student course-info path. uid comes from UserManager
        // and is sent last.
        execute(listener, mApiService.courseInfoByUserIdAndCourseId(
                isCoach ? "userRoleV2022/startStudyCourseByClassId" :
                        "studyData/courseInfoByUserIdAndCourseIdForStudent", courseId,
                courseType, UserManager.getInstance().getUid()));
    }

    public void commitFlowerCard(String uid,
                                 String flowerCardText, String courseId, int courseType,
                                 OnResultListener<Map<String, String>> listener) {
        // The commit goes to the organisation host, while reading a flower card through
        // getFlowerCard uses the main domain.
        execute(listener, mOrgApiService.commitFlowerCard(uid, flowerCardText, courseId, courseType));
    }

    public void getGlobalWorkDetail(String reportId, String classId, OnResultListener<HomeworkAnswerDetailData> listener) {
        // uid is taken from UserManager, so only reportId and classId come from the caller.
        execute(listener, mApiService.getGlobalWorkDetail(UserManager.getInstance().getUid(), reportId, classId));
    }

    public void getCourseClassInfo(String classId, OnResult3Listener<CourseClassBasicInfoData> listener) {
        // Uses executeObservable, so the listener must be an OnResult3Listener; uid comes from
        // UserManager.
        executeObservable(listener, mApiService.getCourseClassInfo(UserManager.getInstance().getUid(), classId));
    }

    /**
     * 删除课程每日笔记
     */
    public void delDailyNote(String recordId, OnResult3Listener<Map<String, String>> listener) {
        // Deletes by recordId only, with the current user's uid prepended from UserManager.
        executeObservable(listener, mApiService.delDailyNote(UserManager.getInstance().getUid(), recordId));
    }

    /**
     * 查询课程-任务列表
     */
    public void queryStudentTaskListWithType(@Field("projectId") String projectId, @Field("taskId") String taskId,
            @Field("questionId") String questionId, @Field("businessType") String businessType, @Field("classId") String classId,
            OnResult3Listener<SchoolbagStudentTaskListTemp> listener) {
        // Knowledge-center task list narrowed to one question. uid is prepended from UserManager
        // and the remaining five values keep their order.
        executeObservable(listener, mKnowledgeApiService.queryStudentTaskListWithType(UserManager.getInstance().getUid(), projectId, taskId
                , questionId, businessType, classId));

    }

    public void queryStudentAllTaskListWithType(@Field("projectId") String projectId, @Field("taskId") String taskId,
            @Field("businessType") String businessType, @Field("classId") String classId, OnResult3Listener<SchoolbagStudentTaskListTemp2> listener) {
        // Same request as queryStudentTaskListWithType without questionId, and its result type is
        // SchoolbagStudentTaskListTemp2.
        executeObservable(listener, mKnowledgeApiService.queryStudentAllTaskListWithType(UserManager.getInstance().getUid(), projectId, taskId
                , businessType, classId));
    }


}
