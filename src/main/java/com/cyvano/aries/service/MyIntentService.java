/*
 * Runs study-progress and download bookkeeping for the app on one background HandlerThread, as a
 * process-wide singleton rather than a system service. Static helpers build an Intent that carries
 * an action string and extras, then pass it to enqueueWork. enqueueWork posts the Intent to
 * ServiceHandler, whose handleMessage calls onHandleWork, which switches on the action. Work items
 * run one at a time in posting order, so every database read and write done here is serialized on
 * that thread. Results reach callers as EventBus events, not return values. Server calls go
 * through the shared CommonPresenter, whose callbacks can mark rows uploaded, copy the watch
 * percent into the download table, or cache a failed self-course upload and start a retry
 * scheduler.
 */
package com.cyvano.aries.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.aries.common.bean.JoinCourseListBean;
import com.aries.common.event.DbPagerProgressEvent;
import com.aries.common.event.DbProgressListEvent;
import com.aries.common.event.DbQueryToCProgress;
import com.aries.common.event.DbVideoProgressEvent;
import com.aries.common.event.SaveStudyTimeEvent;
import com.aries.common.event.UpdateCourseProgressEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.FileUtils;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.db.CourseInfo;
import com.cyvano.aries.db.CourseStudyDao;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.LiveChapterDownLoadInfo;
import com.cyvano.aries.db.ProgressDao;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.db.SelfChapterDownloadInfo;
import com.cyvano.aries.db.SelfCourseDownloadInfo;
import com.cyvano.aries.module.common.bean.ProgressResult;
import com.cyvano.aries.module.common.bean.UploadUseTime;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.download.entiy.DeleteData;
import com.cyvano.aries.module.download.event.SelfVideoDownloadInitEvent;
import com.cyvano.aries.module.download.event.UserVideoDownloadDataEvent;
import com.cyvano.aries.module.fragment.main.meet.bean.UploadDataResult;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.cyvano.aries.service.schedule.StudyProgressUploadScheduler;
import com.lantalio.audio.bean.AudioProgress;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.audio.bean.ToCProgress;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class MyIntentService {

    /**
     * Action strings are compared only inside onHandleWork. The Intents built here go to
     * enqueueWork, which posts them to this class's own handler and not to the system. The values
     * therefore only need to differ from each other and from the literal actions that the switch
     * also matches.
     */
    private static final String ACTION_DB_GET_PROGRESS_PAGER = "action_db_get_progress_pager";

    private static final String ACTION_DB_GET_PROGRESS_VIDEO = "action_db_get_progress_video";

    private static final String ACTION_UPLOAD_LOCAL_UNLOAD_PROGRESS = "action_upload_local_unload_progress";

    private static final String ACTION_DB_GET_DATA_FINISH = "action_db_get_data_finish";

    private static final String ACTION_DOWNLOAD_DELETE_RECOURCE = "action_download_delete_recource";

    private static final String ACTION_DOWNLOAD_DATA_BY_UID = "action_download_data_by_uid";

    private static final String ACTION_DB_COMPARE_DATA = "action_db_compare_data";//比对网络端的数据进行同步本地数据库

    private static final String ACTION_DB_GET_PROGRESS_LIST = "action_db_get_progress_list";// 从数据库中获取进度列表

    private static final String ACTION_DB_GET_PROGRESS_LIST_FOR_AUDIO = "action_db_get_progress_list_for_audio";// 从数据库中获取进度列表

    private static final String ACTION_DB_GET_PROGRESS_LIST_OFF_LINE = "action_db_get_progress_list_off_line";// 从数据库中获取进度列表

    private static final String ACTION_DB_GET_PROGRESS_BEAN = "action_db_get_progress_bean";// 从数据库中获取章节进度

    private static final String ACTION_DB_UPDATE_BEAN = "action_db_update_bean";// 更新数据库的进度，会更新时间覆盖率

    private static final String ACTION_DB_UPLOAD_PROGRESS_WITHLEARNTOTALTIME = "action_db_upload_progress_withlearntotaltime";// 上传到服务器的进度,更新学习总时长

    private static final String ACTION_NOTIFY_WAY_TOSERVER = "action_notify_way_toserver";// 通知服务端，修改用户的登录方式

    private static final String ACTION_DOWNLOAD_ALL_DATA = "action_download_all_data";// 获取所有可删除的离线视频信息

    private static final String ACTION_DOWNLOAD_DATA_BY_RECRUITID = "action_download_data_by_recruitid";// 根据招生id获取已下载的课程信息

    private static final String ACTION_DB_UPLOAD_PROGRESS = "action_db_upload_progress";// 上传到服务器的进度

    private static final String ACTION_DOWNLOAD_DELETE_LOCAL_FILE_BY_VIDEO_ID = "action_download_delete_local_file_by_video_id";// 删除本地数据库中包含videoId 的条目

    private static final String ACTION_DOWNLOAD_CLEAR_DB = "action_download_clear_db";//清空数据库

    private static final String ACTION_DOWNLOAD_CLEAR_LOCAL_FILE = "action_download_clear_local_file";//清空本地文件和数据库

    private static final String ACTION_DB_UPLOAD_FINISH = "action_db_upload_finish";//上传本地数据库完成

    private static final String ACTION_DOWNLOAD_SELF_DATA = "action_download_self_data";//获取自研的下载数据

    static final int JOB_ID = 1000;

    private static final String ACTION_DOWNLOAD_DELETE_BY_RECURITIDS = "action_download_delete_by_recuritids"; //根据招生id删除

    private static final String ACTION_UPLOAD_USE_TIME = "action_upload_use_time"; //上传学习总时长

    private static final String ACTION_UPLOAD_STUDY_LIVE_OR_VIDEO_TIME = "action_upload_study_live_or_video_time";

    private static final String ACTION_DOWNLOAD_UPDATE_SKIP_TIME = "action_download_update_skip_time";//更新跳过片头时间

    /**
     * Both fields are set once in the constructor and tied to the background thread. Every queued
     * Intent is handled there, in the order it was posted.
     */
    private final ServiceHandler mServiceHandler;
    private final Looper mServiceLooper;
    /**
     * One presenter shared by all actions that call the server. Its callback object receives the
     * results of saveStudyTime, notifyWayToServer and uploadUserTime for every work item.
     */
    private CommonPresenter mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
        // Course-progress results are not used by the shared presenter.
        // amendVideoLearnTotalTimeBeforeSave makes its own presenter to receive them.
        @Override
        @Deprecated
        public void onCourseProgress(BaseEntity<ProgressResult> bean, String questionId, int type, String classId, String courseCategory) {
        }

        @Override
        public void onNotifyWayToServer(BaseEntity<Object> bean, String data) {
            if (bean != null) {
                "SUCCESS".equals(bean.status);
            }
        }

        // A null bean stands for a network failure. A non-null bean is acted on only when its
        // status is SUCCESS, rt.getResult() is true and id is non-empty.
        @Override
        public void onSaveStudyTime(BaseEntity<ProgressResult> bean, ProgressBean ProgressBean, String data, String id) {
            if (bean != null) {
                if ("SUCCESS".equals(bean.status)) {
                    ProgressResult rt = bean.getRt();
                    if (rt != null && rt.getResult()) {
                        // With an empty id nothing is updated and no event is posted, even when
                        // the server reports success.
                        boolean b = TextUtils.isEmpty(id);
                        if (!b) {
                            // Only category "0" (self-developed) progress is kept locally. So only
                            // that category gets the uploaded mark and the download-table percent
                            // update.
                            if ("0".equals(ProgressBean.courseCategory)) {
                                if (ProgressBean.fromDb) {
                                    // 如果是来自本地数据库，上传到服务器成功后标记已上传
                                    uploadDBDataFinish(id);
                                }
                                // Copies the server's watch percent into the download row matched
                                // by the current user, recruit, course and video id, so offline
                                // lists show the same percent.
                                DownLoadDao.getInstance()
                                        .updateWatchPercent(rt.getWatchPercent(), UserManager.getInstance().getUid(),
                                                ProgressBean.getRecruitId(), ProgressBean.getCourseId(), ProgressBean.getVideoId());
                            }
                            // The bean is changed before the event is posted, so
                            // SaveStudyTimeEvent subscribers see the server's percent and not the
                            // local one.
                            ProgressBean.setWatchPercent(rt.getWatchPercent());
                            EventBus.getDefault().post(new SaveStudyTimeEvent(ProgressBean));
                        }
                    }
                }
            } else {
                // 这里是网络失败
                // 不是自研课程就不进行缓存
                if (!"0".equals(ProgressBean.courseCategory)) {
                    return;
                }
                // On failure the bean becomes a ProgressInfo whose unuploaded time is this
                // session's learn time. It is then merged with any stored row of the same id.
                // Example: stored unuploaded 30 and this session 20 give a stored row with 50, so
                // earlier time is kept.
                ProgressInfo progressInfo = ProgressUtil.transferProgressInfo(ProgressBean);
                progressInfo.setUnUploadTime(ProgressBean.getCurrentLearnTime());
                ProgressInfo oldProgressInfo = ProgressDao.getInstance().queryProgressById(progressInfo.getId());
                progressInfo = amendDbProgressInfo(progressInfo, oldProgressInfo);
                // Replaces the stored row with the merged row, or inserts the new row when none
                // existed.
                ProgressDao.getInstance().insertOrReplaceData(progressInfo);
                // 启动定时器上传服务器
                StudyProgressUploadScheduler.lunchStudyProgressUpload();
            }
        }

        @Override
        public void onUploadUserTime(Object object) {
            // Only an UploadUseTime whose rt.result is true counts as success. The per-user start
            // time is then reset to the current epoch seconds under
            // "<user_info_id>_start_study_time", for example "42_start_study_time". Without a
            // stored id the key starts with "default".
            if (object instanceof UploadUseTime) {
                UploadUseTime useTime = (UploadUseTime) object;
                if (useTime.rt != null && useTime.rt.result) {
                    PreferenceHelper.setLong(PreferenceHelper.getString("user_info_id", "default") + "_start_study_time", System.currentTimeMillis() / 1000);
                    PhoneUtils.syncServerDutation();
                }
            }
            LogCatUtil.DLog("college-tag", "object:  " + object.toString());
        }
    });

    /**
     * Lazy holder idiom: the instance, and with it the background thread, is created on the first
     * call. Class initialisation ensures this happens only once, even when several threads call at
     * the same time.
     */
    public static MyIntentService getInstance() {
        return MyIntentService.Holder.INSTANCE;
    }

    private static class Holder {

        private static final MyIntentService INSTANCE = new MyIntentService();
    }

    private MyIntentService() {
        // 启动一个 Handler Thread 在后台执行
        HandlerThread thread = new HandlerThread("MyIntentService");
        // The thread must be started before getLooper. getLooper waits until the thread has made
        // its looper, and returns null for a thread that was never started.
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    private static Map<String, List<ProgressBean>> progressMap;

    public static Map<String, List<ProgressBean>> getProgressMap() {
        return progressMap;
    }

    /**
     * 更新上传的进度信息结构
     * 更新累计学习的时长
     * 更新时间覆盖率
     */
    private ProgressInfo amendDbProgressInfo(ProgressInfo currentProgressInfo, ProgressInfo videoLearnDbInfo) {
        // With no stored row, the current info is returned unchanged. Otherwise the stored row is
        // changed and returned: it takes the current position, and its unuploaded time grows by
        // the current amount.
        if (videoLearnDbInfo == null) {
            return currentProgressInfo;
        }
        int amendTime = currentProgressInfo.getUnUploadTime();
        videoLearnDbInfo.setCurrentTime(currentProgressInfo.getCurrentTime());
        videoLearnDbInfo.setUnUploadTime(videoLearnDbInfo.getUnUploadTime() + amendTime);
        // Both coverage strings are merged by assembleTimeCover, using the stored row's video
        // length as the bound for both.
        videoLearnDbInfo.setCurrentTimeCovery(ProgressUtil.assembleTimeCover(videoLearnDbInfo.getCurrentTimeCovery(), currentProgressInfo.getCurrentTimeCovery(), videoLearnDbInfo.getVideoTime()));
        videoLearnDbInfo.setTimeCovery(ProgressUtil.assembleTimeCover(videoLearnDbInfo.getTimeCovery(), currentProgressInfo.getTimeCovery(), videoLearnDbInfo.getVideoTime()));
        return videoLearnDbInfo;
    }

    /**
     * Every static helper ends here. The Intent is only posted to the singleton's handler, so the
     * call returns before the work runs, and the caller's thread never touches the database.
     */
    static void enqueueWork(Context context, Intent work) {
        getInstance().onStart(work);
    }

    private void onStart(Intent intent) {
        // obtainMessage takes a Message from the shared pool. The Intent rides in obj and is cast
        // back in ServiceHandler.handleMessage.
        Message msg = mServiceHandler.obtainMessage();
        msg.obj = intent;
        mServiceHandler.sendMessage(msg);
    }

    /**
     * Runs on the background thread. courseId, recruitId and classId are read for every action.
     * uid comes from stored preferences, not from the extras, so an empty value means no user id
     * is stored, and most query actions then return with no event.
     */
    private void onHandleWork(Intent intent) {
        if (intent != null) {
            final String courseId = intent.getStringExtra("courseId");
            final String recruitId = intent.getStringExtra("recruitId");
            final String classId = intent.getStringExtra("classId");
            String uid = PreferenceHelper.getString("user_info_id", "");
            final String action = intent.getAction();
            switch (action) {
                // Stores the playback position, then queues a separate ACTION_DB_UPDATE_BEAN item.
                // That item runs after this one on the same thread.
                case "to_c_progress_action_one_minute":
                    insertOrUpdateToC(intent);
                    break;
                case "get_to_c_progress_list":
                    getToCProgressList(intent);
                    break;
                case ACTION_DB_UPDATE_BEAN: { // 更新数据库
                    try {
                        // A missing extra ends handling. An extra of another type throws
                        // ClassCastException, which the catch below logs.
                        final ProgressBean progressBean = (ProgressBean) intent.getSerializableExtra("progress");
                        if (progressBean == null) {
                            return;
                        }
                        final String id = ProgressUtil.getId(progressBean);
                        Log.d("MyIntentService", id);
                        final ProgressInfo dbInfo = ProgressDao.getInstance().queryProgressById(id);
                        // The stored row is replaced by one built from this bean and the stored
                        // row. The event is posted only when the write succeeded and the course
                        // is self-developed. Any exception is logged, and no event is posted.
                        final ProgressInfo progressInfo = ProgressUtil.caculateTimeAndCover(progressBean, dbInfo);
                        boolean isSuccessedInsertDB = ProgressDao.getInstance().insertOrReplaceData(progressInfo);
                        if (isSuccessedInsertDB) {
                            if (progressInfo.getCourseCategory() == 0) {
                                EventBus.getDefault().post(new MessageEvent("UPLOAD_ONE_VIDEO_PROGRESS_SUCCESS", progressInfo));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogCatUtil.DLog("MyIntentService", "onHandleIntent:  " + e.getMessage());
                    }
                    break;
                }
                case ACTION_DOWNLOAD_UPDATE_SKIP_TIME: { // 更新跳过片头
                    final String courseId1 = intent.getStringExtra("courseId");
                    int videoHeaderTime = intent.getIntExtra("videoHeaderTime", 0);
                    // Uses the stored uid together with the courseId and recruitId extras. The
                    // event carries the new header time and is posted only when the DAO reports
                    // success.
                    boolean success = DownLoadDao.getInstance().updateSkipTime(uid, courseId1, recruitId, videoHeaderTime);
                    if (success) {
                        EventBus.getDefault().post(new MessageEvent<>("update_video_skip_tiime_success", videoHeaderTime));
                    }
                    break;
                }
                case ACTION_DB_UPLOAD_PROGRESS_WITHLEARNTOTALTIME: { // 上传数据库到服务器
                    try {
                        final ProgressBean mCurrentProgressBean = (ProgressBean) intent.getSerializableExtra("progressBean");
                        boolean isVideo = intent.getBooleanExtra("isVideo", false);
                        // Nothing is written locally here. The prepared bean goes straight to the
                        // server, and onSaveStudyTime either handles success or caches a
                        // self-course bean after a network failure.
                        mCommonPresenter.saveStudyTime(mCurrentProgressBean, isVideo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogCatUtil.DLog("MyIntentService", "onHandleIntent:  " + e.getMessage());
                    }
                    break;
                }
                case ACTION_DB_GET_PROGRESS_LIST: { // 返回 progress list
                    // The list, off-line, audio, pager and video queries all need uid, courseId
                    // and recruitId. Any empty value drops the request silently, so a subscriber
                    // waiting for the event receives nothing.
                    if (StringUtils.isEmpty(uid) || StringUtils.isEmpty(courseId) || StringUtils.isEmpty(recruitId)) {
                        return;
                    }
                    final List<ProgressInfo> progressInfos = ProgressDao.getInstance().queryAllDataByCourseId(courseId, uid, recruitId);
                    // The same query result is posted as a different event type per action, so
                    // each screen receives only its own answer. The list is posted as returned,
                    // with no null or empty check.
                    EventBus.getDefault().post(new DbProgressListEvent(progressInfos));
                    break;
                }
                case ACTION_DB_GET_PROGRESS_LIST_OFF_LINE: {
                    if (StringUtils.isEmpty(uid) || StringUtils.isEmpty(courseId) || StringUtils.isEmpty(recruitId)) {
                        return;
                    }
                    LogCatUtil.DLog("college-tag", "uid: " + uid
                            + "  courseId: " + courseId);
                    // The two log lines around the query record the time in whole seconds, for
                    // measuring how long the query takes.
                    LogCatUtil.DLog("college-tag", "-------systemTime2==   " +
                            (System.currentTimeMillis()) / 1000);
                    final List<ProgressInfo> progressInfos = ProgressDao.getInstance().queryAllDataByCourseId(courseId, uid, recruitId);
                    EventBus.getDefault().post(new MessageEvent<>("event_bus_db_progress_list_off_line", progressInfos));
                    LogCatUtil.DLog("college-tag", "-------systemTime2==   " +
                            (System.currentTimeMillis()) / 1000);
                    break;
                }
                case ACTION_DB_GET_PROGRESS_LIST_FOR_AUDIO: {
                    if (StringUtils.isEmpty(courseId) || StringUtils.isEmpty(uid) || StringUtils.isEmpty(recruitId)) {
                        return;
                    }
                    final List<ProgressInfo> progressInfos = ProgressDao.getInstance().queryAllDataByCourseId(courseId, uid, recruitId);
                    final List<AudioProgress> progressBeanList = new ArrayList<AudioProgress>();
                    // Unlike the other list actions, a null or empty result posts nothing here.
                    if (progressInfos != null && progressInfos.size() > 0) {
                        for (ProgressInfo progressInfo : progressInfos) {
                            // Each stored row becomes one AudioProgress with its audio id, watch
                            // percent, learned time and unuploaded time.
                            AudioProgress progressBean = new AudioProgress();
                            progressBean.audioId = progressInfo.getAudioId();
                            progressBean.percent = progressInfo.getWatchPercent();
                            progressBean.haveLearnTime = progressInfo.getHaveLearnTime();
                            progressBean.unUploadTime = progressInfo.getUnUploadTime();
                            progressBeanList.add(progressBean);
                        }
                        EventBus.getDefault().post(new MessageEvent<>("event_bus_db_progress_list_for_audio", progressBeanList));
                    }
                    break;
                }
                case ACTION_DB_GET_PROGRESS_BEAN: {
                    final String key = intent.getStringExtra("key");
                    if (StringUtils.isEmpty(key)) {
                        return;
                    }
                    ProgressInfo bean = ProgressDao.getInstance().queryProgressById(key);
                    // Posted even when no row has this key, so subscribers may receive a null
                    // bean.
                    EventBus.getDefault().post(new MessageEvent<>("event_bus_db_progress_bean", bean));
                    break;
                }
                case ACTION_DB_GET_PROGRESS_PAGER: {
                    if (StringUtils.isEmpty(uid) || StringUtils.isEmpty(courseId) || StringUtils.isEmpty(recruitId)) {
                        return;
                    }
                    final List<ProgressInfo> progressInfos = ProgressDao.getInstance().queryAllDataByCourseId(courseId, uid, recruitId);
                    EventBus.getDefault().post(new DbPagerProgressEvent(progressInfos));
                    break;
                }
                case ACTION_DB_GET_PROGRESS_VIDEO: {
                    if (StringUtils.isEmpty(uid) || StringUtils.isEmpty(courseId) || StringUtils.isEmpty(recruitId)) {
                        return;
                    }
                    final List<ProgressInfo> progressInfos = ProgressDao.getInstance().queryAllDataByCourseId(courseId, uid, recruitId);
                    EventBus.getDefault().post(new DbVideoProgressEvent(progressInfos));
                    break;
                }
                case ACTION_DB_COMPARE_DATA: { // 比对网络端的进度
                    if (StringUtils.isEmpty(uid)) {
                        return;
                    }
                    final int type = intent.getIntExtra("type", 0);
                    final String courseCategory = intent.getStringExtra("courseCategory"); // 0 为自研
                    try {
                        final Serializable serializableExtra = intent.getSerializableExtra("bean");
                        // The bean extra can hold one of two course types. A CourseRT supplies its
                        // own course, class and recruit ids. A SelfCourse is sent with an empty
                        // class id and recruit id "-1". Any other type, or a missing bean, does
                        // nothing.
                        if (serializableExtra instanceof CourseList.RT.CourseRT) {
                            final CourseList.RT.CourseRT bean = (CourseList.RT.CourseRT) intent.getSerializableExtra("bean");
                            if (bean != null) {
                                mCommonPresenter.getCourseProgress(uid, bean.courseId, type, bean.classId, bean.recruitId,
                                        courseCategory);
                            }
                        } else if (serializableExtra instanceof JoinCourseListBean.SelfCourse) {
                            final JoinCourseListBean.SelfCourse bean = (JoinCourseListBean.SelfCourse) intent.getSerializableExtra("bean");
                            if (bean != null) {
                                mCommonPresenter.getCourseProgress(uid, bean.courseId, type, "", "-1",
                                        courseCategory);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case ACTION_DB_GET_DATA_FINISH: { //根据已获取服务器返回的进度列表，与本地数据库的进度进行拼凑
                    // Defaults: courseId is empty, and recruitId and classId come from the extras.
                    // All three are replaced by the ids of the list's first item when the list is
                    // non-empty.
                    String courseId1 = "";
                    String recruitId1 = recruitId;
                    String classId1 = classId;
                    try {
                        // Any exception while reading or storing the list is swallowed, and the
                        // category check below still runs.
                        ArrayList<ProgressBean> list = (ArrayList<ProgressBean>) intent.getSerializableExtra("list");
                        ProgressUtil.initProgressDB(list);
                        if (!CollectionsUtil.isListEmpty(list)) {
                            ProgressBean bean = list.get(0);
                            courseId1 = bean.getCourseId();
                            recruitId1 = bean.getRecruitId();
                            classId1 = bean.getClassId();
                        }

                    } catch (Exception e) {

                    }
                    int type = intent.getIntExtra("type", 0);
                    String courseCategory = intent.getStringExtra("courseCategory");
                    if ("0".equals(courseCategory)) { // 如果是自研的课程，则进行课程进度刷新
                        // The result carries the ids picked above and the request type. Example: a
                        // first item with course "c1" and recruit "r1" and type 1 posts c1, r1,
                        // type 1.
                        UploadDataResult result = new UploadDataResult();
                        result.setCourseId(courseId1);
                        result.setType(type);
                        result.setRecruitId(recruitId1);
                        result.setClassId(classId1);
                        EventBus.getDefault().post(new UpdateCourseProgressEvent(result));
                    }
                    break;
                }
                case ACTION_DB_UPLOAD_FINISH: { //上传本地数据库进度成功后更新此数据
                    // The key is the progress row id that onSaveStudyTime passes through
                    // uploadDBDataFinish after a successful upload.
                    final String key = intent.getStringExtra("key");
                    if (!StringUtils.isEmpty(key)) {
                        ProgressUtil.updateDB(key);
                    }
                    break;
                }
                case ACTION_UPLOAD_LOCAL_UNLOAD_PROGRESS: { //上传本地未曾上传的数据库进度至服务端
                    if (StringUtils.isEmpty(uid)) {
                        return;
                    }
                    // Loads this user's rows that are not yet uploaded. Only category 0 rows are
                    // processed further.
                    List<ProgressInfo> datas = ProgressDao.getInstance().queryUnUploadCourseByUid(uid);
                    if (!CollectionsUtil.isListEmpty(datas)) {
                        for (ProgressInfo progressInfo : datas) {
                            if (progressInfo.getCourseCategory() != 0) {
                                // 不是自研课程
                                continue;
                            }
                            int lastTime = progressInfo.getCurrentTime();
                            LogCatUtil.DLog("college-tag", "lastTime= " + lastTime);
                            // A current time of 0 or less gives an empty play-time string.
                            // Otherwise DateUtils formats the value.
                            ProgressBean progressBean = ProgressUtil.transferProgressBean(progressInfo, lastTime <= 0 ? "" : DateUtils.formateTime(lastTime));
                            // Each row first fetches the server's course progress and uploads only
                            // from that callback, so every row costs two server calls. The true
                            // flag is passed on as isVideo.
                            amendVideoLearnTotalTimeBeforeSave(progressBean, true);
                        }
                    }
                    break;
                }
                case ACTION_DB_UPLOAD_PROGRESS: { // 上传到服务器的进度
                    try {
                        String key = intent.getStringExtra("key");
                        String time = intent.getStringExtra("time");
                        String title = intent.getStringExtra("title");
                        String videoId = intent.getStringExtra("videoId");
                        String audioId = intent.getStringExtra("audioId");
                        boolean isVideo = intent.getBooleanExtra("isVideo", false);
                        // Both key and time are required. A missing stored row also ends handling,
                        // because the upload is built from the stored row.
                        if (StringUtils.isEmpty(key) || StringUtils.isEmpty(time)) {
                            return;
                        }
                        Log.d("MyIntentService+key", key);
                        ProgressInfo progressInfo = ProgressDao.getInstance().queryProgressById(key);
                        if (progressInfo == null) {
                            return;
                        }
                        // The caller's video and audio ids replace the stored ones on this loaded
                        // object only. The row is not saved again here.
                        progressInfo.setAudioId(audioId);
                        progressInfo.setVideoId(videoId);
                        // The chapter title is saved under "key_" followed by courseId, recruitId
                        // and classId. Example: course c1, recruit r1 and class k1 give
                        // "key_c1r1k1".
                        PreferenceHelper.setString("key_" + progressInfo.getCourseId() + progressInfo.getRecruitId() + progressInfo.getClassId(), title);
                        LogCatUtil.ELog("video", "upload progress upload time:" + progressInfo.getUnUploadTime());
                        ProgressBean progressBean = ProgressUtil.transferProgressBean(progressInfo, time);
                        mCommonPresenter.saveStudyTime(progressBean, isVideo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogCatUtil.DLog("MyIntentService", "onHandleIntent:  " + e.getMessage());
                    }
                    break;
                }

                case ACTION_UPLOAD_STUDY_LIVE_OR_VIDEO_TIME: {
                    // learnTime is -1 when the extra is absent. The bean is built from the extras
                    // alone and sent with isVideo false.
                    int learnTime = intent.getIntExtra("time", -1);
                    mCommonPresenter.saveStudyTime(ProgressUtil.transferProgressBeanByLiveVideo(
                            intent.getStringExtra("courseId"), intent.getStringExtra("videoId"), intent.getStringExtra("audioId"),
                            intent.getStringExtra("courseCategory"), learnTime), false);
                    break;
                }
                case ACTION_DOWNLOAD_DELETE_RECOURCE:
                    ArrayList<DeleteData> dataList = intent.getParcelableArrayListExtra("selectedRecource");
                    try {
                        // Rows are removed by key only, and the handler deletes no files. The
                        // event is posted once after all rows. An exception on any row stops the
                        // loop and skips the event.
                        if (dataList != null && dataList.size() > 0) {
                            for (DeleteData deleteData : dataList) {
                                DownLoadDao.getInstance().deleteByKey(deleteData.key);
                            }
                            EventBus.getDefault().post(new MessageEvent<>("video_delete_succss"));
                        }
                    } catch (Exception e) {
                        LogCatUtil.DLog("DownloadManager", "E: " + e.getLocalizedMessage());
                    }
                    break;
                case ACTION_DOWNLOAD_SELF_DATA: {
                    // Posts only when this user has chapters for this course.
                    final List<SelfChapterDownloadInfo> infos = DownLoadDao.getInstance().selectSelfChapter(uid, courseId);
                    if (infos != null && infos.size() > 0) {
                        EventBus.getDefault().post(new SelfVideoDownloadInitEvent(infos, courseId));
                    }
                    break;
                }
                case ACTION_DOWNLOAD_CLEAR_LOCAL_FILE: { // 清空下载的播放器缓存和数据库，只针对单用户
                    final List<DownLoadInfo> downLoaded = DownLoadDao.getInstance().getDownLoaded(uid);
                    // The user's download rows are deleted in one transaction before their
                    // directories. A directory is removed only when its path is non-empty.
                    if (downLoaded != null) {
                        DownLoadDao.getInstance().getDownLoadInfoDao().deleteInTx(downLoaded);
                        for (DownLoadInfo downLoadInfo : downLoaded) {
                            if (!StringUtils.isEmpty(downLoadInfo.getLocalPath()))
                                FileUtils.deleteVideoDir(downLoadInfo.getLocalPath());
                        }
                    }
                    //删除自研信息
                    final List<SelfCourseDownloadInfo> selfCourseDownloadInfos = DownLoadDao.getInstance()
                            .selectSelfCourse(uid);
                    if (selfCourseDownloadInfos != null) {
                        // Self-course rows have no file step; their files belong to the chapter
                        // rows below.
                        DownLoadDao.getInstance().deleteSelfCourseDownloadInfos(selfCourseDownloadInfos);
                    }
                    final List<SelfChapterDownloadInfo> selfChapterDownloadInfos = DownLoadDao.getInstance().selectSelfChapter(uid);
                    if (selfChapterDownloadInfos != null) {
                        // Chapter directories are removed only when the chapter rows were deleted.
                        final boolean b = DownLoadDao.getInstance().deleteSelfChapterDownloadInfos(selfChapterDownloadInfos);
                        if (b) {
                            for (SelfChapterDownloadInfo selfChapterDownloadInfo : selfChapterDownloadInfos) {
                                if (!StringUtils.isEmpty(selfChapterDownloadInfo.getLocalPath()))
                                    FileUtils.deleteVideoDir(selfChapterDownloadInfo.getLocalPath());
                            }
                        }
                    }
                    break;
                }
                case ACTION_DOWNLOAD_CLEAR_DB: // 单纯的删除数据库
                    // The handler deletes no files itself in this case; only DownLoadDao.clearDb
                    // is called.
                    DownLoadDao.getInstance().clearDb(null);
                    break;
                case ACTION_DOWNLOAD_DELETE_BY_RECURITIDS: { // 根据招生id在本地数据库中删除
                    ArrayList<String> recuritIds = intent.getStringArrayListExtra("recuritIds");
                    if (recuritIds != null) {
                        // One delete per recruit id for the stored uid. The event is posted once
                        // after the loop, even for an empty list, but not when the extra is null.
                        for (String cruitId : recuritIds) {
                            DownLoadDao.getInstance().deleteByRecuridId(uid, cruitId);
                        }
                        EventBus.getDefault().post(new MessageEvent<>("video_download_delete_by_recuritids"));
                    }
                    break;
                }
                case ACTION_DOWNLOAD_DELETE_LOCAL_FILE_BY_VIDEO_ID:
                    final String videoId = intent.getStringExtra("videoId");
                    try {
                        // The row is deleted first. The file is removed only if the path is
                        // non-empty and exists. An exception skips the event and is logged.
                        DownLoadDao.getInstance().deleteByVideoId(videoId, recruitId);
                        String fileName = intent.getStringExtra("localPath");
                        if (!StringUtils.isEmpty(fileName)) {
                            final File file = new File(fileName);
                            if (file.exists()) {
                                FileUtils.deleteVideoDir(fileName);
                            }
                        }
                        EventBus.getDefault().post(new MessageEvent("video_delete_local_file"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogCatUtil.DLog("MyIntentService", "onHandleIntent:  " + e.getMessage());
                    }
                    break;
                case ACTION_DOWNLOAD_DATA_BY_UID: {
                    // The result of getDownLoadedByFlag is posted as returned, with no null or
                    // empty check.
                    List<DownLoadInfo> infos = DownLoadDao.getInstance().getDownLoadedByFlag(uid);
                    EventBus.getDefault().post(new MessageEvent<>("video_download_exist_data", infos));
                    break;
                }
                case ACTION_DOWNLOAD_DATA_BY_RECRUITID: { // 根据招生id获取已下载的课程信息
                    // Posts only when rows exist for this uid, recruit and course. Otherwise
                    // subscribers receive nothing.
                    List<DownLoadInfo> data = DownLoadDao.getInstance().select(uid, recruitId, courseId);
                    if (data != null && data.size() > 0) {
                        LogCatUtil.DLog("ACTION_DOWNLOAD_DATA_BY_RECRUITID", "EventBus.getDefault().post");
                        EventBus.getDefault().post(new MessageEvent<>("video_download_offline_data_by_recuritid", data));
                    }
                    break;
                }
                case ACTION_DOWNLOAD_ALL_DATA: // 所有的离线数据，直播也包括在此
                    if (StringUtils.isEmpty(uid)) {
                        return;
                    }
                    // Four separate queries feed one UserVideoDownloadDataEvent. Each list is
                    // passed on as returned, with no null or empty check.
                    final List<DownLoadInfo> downLoaded = DownLoadDao.getInstance().getDownLoaded(uid);
                    // 自研的信息
                    final List<SelfCourseDownloadInfo> selfCourseDownLoaded = DownLoadDao.getInstance().
                            selectSelfCourse(uid);
                    final List<SelfChapterDownloadInfo> selfChapterDownloadInfos = DownLoadDao.getInstance()
                            .selectSelfChapter(uid);
                    List<LiveChapterDownLoadInfo> liveChapterDownLoadInfoList = DownLoadDao.getInstance().selectLiveChapter(uid);
                    EventBus.getDefault().post(new UserVideoDownloadDataEvent(selfCourseDownLoaded, selfChapterDownloadInfos, downLoaded, liveChapterDownLoadInfoList));
                    break;
                case ACTION_UPLOAD_USE_TIME: //上传总学习时间
                    submitTotalStudyTime();
                    break;
                case ACTION_NOTIFY_WAY_TOSERVER: //服务端通知
                    // Passes the uid read from preferences above. The result goes to
                    // onNotifyWayToServer of the shared presenter.
                    mCommonPresenter.notifyWayToServer(uid);
                    break;

                case "get_progress_list": //获取单个课程的相关进度列表
                    // Does no work inline. It reads the extras and queues a new audio
                    // progress-list request behind this one.
                    getProgressList(intent);
                    break;
            }
        }
    }

    /**
     * 更新视频的累计时长
     */
    private void amendVideoLearnTotalTimeBeforeSave(final ProgressBean oldProgressBean, final boolean isVideo) {
        // Makes a new presenter for each call, so its onCourseProgress handles only this bean. The
        // server's course progress is fetched first, and the upload is sent from inside that
        // callback.
        new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onCourseProgress(BaseEntity<ProgressResult> bean, String questionId, int type, String classId, String courseCategory) {
                if (bean != null && bean.getRt() != null && "SUCCESS".equals(bean.status)) {
                    ArrayList<ProgressBean> progressBeans = bean.getRt().getStudiedInfos();
                    // Marking the bean as coming from the database makes onSaveStudyTime queue the
                    // uploaded mark for its row after a successful upload.
                    oldProgressBean.fromDb = true;
                    for (ProgressBean progressBean : progressBeans) {
                        if (ProgressUtil.getId(progressBean).equals(ProgressUtil.getId(oldProgressBean))) {
                            // Total learned time is the server total plus this bean's unuploaded
                            // session time. Example: server 300 and current 45 give 345. The
                            // server coverage is merged into the bean's own coverage.
                            oldProgressBean.setHaveLearnTime(progressBean.getHaveLearnTime() + oldProgressBean.getCurrentLearnTime());
                            oldProgressBean.setTimeCovery(ProgressUtil.assembleTimeCover(oldProgressBean.getTimeCovery(), progressBean.getTimeCovery(), oldProgressBean.videoTime));
                            MyIntentService.this.mCommonPresenter.saveStudyTime(oldProgressBean, isVideo);
                            return;
                        }
                    }
                    // With no server entry of the same id, the session time alone becomes the
                    // total, and the bean is still uploaded.
                    oldProgressBean.setHaveLearnTime(oldProgressBean.getCurrentLearnTime());
                    MyIntentService.this.mCommonPresenter.saveStudyTime(oldProgressBean, isVideo);
                } else if (bean != null && "TOAST".equals(bean.status)) {
                    // A TOAST status shows the server's message. Any other status, or a null bean,
                    // leaves the local row as it is.
                    ToastUtils.show(GlobalContext.getAppContext(), bean.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        }).getCourseProgress(UserManager.getInstance().getUid(),
                oldProgressBean.getCourseId(), oldProgressBean.getType(), oldProgressBean.getClassId(),
                oldProgressBean.getRecruitId(), oldProgressBean.courseCategory);

    }

    /**
     * Reads the stored positions for the course and the current user from CourseStudyDao and
     * copies each row into a ToCProgress. The event is posted only when at least one row exists.
     */
    private void getToCProgressList(Intent intent) {
        List<ToCProgress> toCProgresses = new ArrayList<>();
        List<CourseInfo> mListCourseInfo = CourseStudyDao.getInstance().
                getCourseListByCourseId(intent.getStringExtra("courseId"), UserManager.getInstance().getUid());
        if (!CollectionsUtil.isListEmpty(mListCourseInfo)) {
            for (CourseInfo courseInfo1 : mListCourseInfo) {
                ToCProgress progress = new ToCProgress();
                progress.chapterId = courseInfo1.getChapterId();
                progress.courseId = courseInfo1.getCourseId();
                progress.lastTime = courseInfo1.getLastTime();
                progress.lastUpdateTime = courseInfo1.getLastUpdateTime();
                progress.sectionId = courseInfo1.getSectionId();
                progress.videoId = courseInfo1.getVideoId();
                progress.uid = courseInfo1.getUid();
                toCProgresses.add(progress);
            }
            EventBus.getDefault().post(new DbQueryToCProgress(toCProgresses));
        }
    }

    private void insertOrUpdateToC(Intent intent) {
        // Stores the position in the course-study table first. It then builds a CoursesBean with
        // type 2 and hands it to the static insertOrUpdate, which queues an ACTION_DB_UPDATE_BEAN
        // item behind the current one.
        CourseInfo mCourseInfo = new CourseInfo();
        mCourseInfo.setCourseId(intent.getStringExtra("courseId"));
        mCourseInfo.setChapterId(intent.getStringExtra("chapterId"));
        mCourseInfo.setSectionId(intent.getStringExtra("sectionId"));
        mCourseInfo.setVideoId(intent.getStringExtra("videoId"));
        mCourseInfo.setUid(UserManager.getInstance().getUid());
        // start and end are passed on unchanged to getPlayInfo through insertOrUpdate.
        int start = intent.getIntExtra("intent_key_progress_last_time", 0);
        int end = intent.getIntExtra("intent_key_current_time", 0);
        // The stored last time is the current-time extra multiplied by 1000. Example: 75 becomes
        // 75000.
        mCourseInfo.setLastTime(intent.getIntExtra("intent_key_current_time", 0) * 1000);
        mCourseInfo.setLastUpdateTime(System.currentTimeMillis());
        CourseStudyDao.getInstance().insertOrReplaceData(mCourseInfo);
        ChapterInfo.CoursesBean mProgressInfo = new ChapterInfo.CoursesBean();
        mProgressInfo.setLessonId(mCourseInfo.getSectionId());
        mProgressInfo.setChapterId(mCourseInfo.getChapterId());
        // The single video id extra fills both the audio id and the video id.
        mProgressInfo.setAudioId(mCourseInfo.getVideoId());
        mProgressInfo.setVideoId(mCourseInfo.getVideoId());
        mProgressInfo.setTotalVideoSec(intent.getIntExtra("totalTime", 0));
        mProgressInfo.setType(2);
        // courseCategory is 1 when the extra is absent.
        mProgressInfo.setCourseCategory(intent.getIntExtra("courseCategory", 1));
        MyIntentService.insertOrUpdate(mCourseInfo.getCourseId(), mProgressInfo, start, end);
    }

    private void submitTotalStudyTime() {
        final String uid = UserManager.getInstance().getUid();
        // With a user id, the local interval from PhoneUtils is uploaded only when it is positive.
        // onUploadUserTime then resets the start time on success. Without a user id,
        // PhoneUtils.saveUnloginTime is called instead.
        if (!StringUtils.isEmpty(uid)) {
            long diff = PhoneUtils.getLocalIntervalDuration();
            LogCatUtil.DLog("submitTotalStudyTime", "submitTotalStudyTime diff:" + diff);
            if (diff > 0) {
                mCommonPresenter.uploadUserTime(uid, String.valueOf(diff));
            }
        } else {
            PhoneUtils.saveUnloginTime();
        }
    }

    /**
     * 保存并更新此课程播放进度
     */
    public static void insertOrUpdate(String mCourseId, ChapterInfo.CoursesBean mCurrentBean, int start, int end) {
        // The Intent names this class as its component, but enqueueWork only posts it to the
        // handler. getPlayInfo runs on the caller's thread, and its bean travels in the extras as
        // a Serializable.
        Intent intent1 = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent1.setAction(ACTION_DB_UPDATE_BEAN);
        final ProgressBean progress = ProgressUtil.getPlayInfo(mCourseId, mCurrentBean, start, end);
        intent1.putExtra("progress", progress);
        enqueueWork(GlobalContext.getAppContext(), intent1);
    }

    @Deprecated
    public static void updateDBFormNet(CourseList.RT.CourseRT bean, int type) {
    }

    @Deprecated
    public static void update2cDBFormNet(JoinCourseListBean.SelfCourse bean, int type) {
        // Queues a compare for a SelfCourse with category "1". The compare case acts only when the
        // bean is a SelfCourse or a CourseRT.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DB_COMPARE_DATA);
        intent.putExtra("bean", bean);
        intent.putExtra("type", type);
        intent.putExtra("courseCategory", "1");
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    @Deprecated
    public static void update2cSaasDBFormNet(JoinCourseListBean.SelfCourse bean, int type) {
        // Same as update2cDBFormNet, except that the category is "2".
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DB_COMPARE_DATA);
        intent.putExtra("bean", bean);
        intent.putExtra("type", type);
        intent.putExtra("courseCategory", "2"); // 2 为saas平台
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 通知本地数据库此进度已上传完成
     */
    private void uploadDBDataFinish(String id) {
        // Queued as a new work item, so the row update runs on the worker thread after the items
        // already waiting.
        Intent intent1 = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent1.setAction(ACTION_DB_UPLOAD_FINISH);
        intent1.putExtra("key", id);
        enqueueWork(GlobalContext.getAppContext(), intent1);
    }

    /**
     * 进行服务器返回数据拼凑
     */
    private void compareDBData(ArrayList<ProgressBean> list, int type, String courseCategory) {
        // Carries the server list, type and category to ACTION_DB_GET_DATA_FINISH. No recruitId or
        // classId extras are set, so that case takes them from the list's first item, or leaves
        // them null for an empty list.
        Intent intent1 = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent1.setAction(ACTION_DB_GET_DATA_FINISH);
        intent1.putExtra("list", list);
        intent1.putExtra("type", type);
        intent1.putExtra("courseCategory", courseCategory);
        enqueueWork(GlobalContext.getAppContext(), intent1);
    }

    /**
     * 获取音频文件播放进度列表
     */
    public static void getProgressListForAudio(String courseId, String recruitId) {
        // The answer comes as the "event_bus_db_progress_list_for_audio" MessageEvent, and only
        // when rows exist. A null or empty recruitId drops the request.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DB_GET_PROGRESS_LIST_FOR_AUDIO);
        intent.putExtra("courseId", courseId);
        intent.putExtra("recruitId", recruitId);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    public static void getProgressList(String courseId, String recruitId) {
        getProgress(courseId, recruitId, ACTION_DB_GET_PROGRESS_LIST);
    }

    public static void getPagerProgress(String courseId, String recruitId) {
        getProgress(courseId, recruitId, ACTION_DB_GET_PROGRESS_PAGER);
    }

    public static void getVideoProgress(String courseId, String recruitId) {
        getProgress(courseId, recruitId, ACTION_DB_GET_PROGRESS_VIDEO);
    }

    /**
     * Shared builder for the list, pager and video queries. Only the action differs, and it
     * decides which event type is posted.
     */
    private static void getProgress(String courseId, String recruitId, String action) {
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(action);
        intent.putExtra("courseId", courseId);
        intent.putExtra("recruitId", recruitId);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    public static void getProgressListOffLine(String courseId, String recruitId) {
        // The answer comes as "event_bus_db_progress_list_off_line", with the rows as returned by
        // the query.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DB_GET_PROGRESS_LIST_OFF_LINE);
        intent.putExtra("courseId", courseId);
        intent.putExtra("recruitId", recruitId);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 获取章节进度
     */
    public static void getProgressBean(ChapterInfo.CoursesBean bean) {
        // The key is computed on the caller's thread from the chapter bean. The stored row, or
        // null, comes back as "event_bus_db_progress_bean".
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DB_GET_PROGRESS_BEAN);
        intent.putExtra("key", ProgressUtil.getId(bean));
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 上传进度到服务器
     */
    public static void uploadProgressBean(ChapterInfo.CoursesBean bean, String time, boolean isVideo) {
        LogCatUtil.DLog("college-tag", "uploadProgressBean= " + time);
        // Only the key and a few display fields are sent; the progress itself is read from the
        // stored row on the worker thread. An ACTION_DB_UPDATE_BEAN queued before this call
        // therefore runs first, and its write is included in the upload.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DB_UPLOAD_PROGRESS);
        intent.putExtra("key", ProgressUtil.getId(bean));
        intent.putExtra("time", time);
        intent.putExtra("isVideo", isVideo);
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("videoId", bean.getVideoId());
        intent.putExtra("audioId", bean.getAudioId());
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 上传到服务器
     */
    public static void uploadProgressBeanWithLearnTotalTime(ChapterInfo.CoursesBean mCurrentBean, ProgressBean progressBean,
                                                            int startTime, int currentTime, String time, boolean isVideo) {
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DB_UPLOAD_PROGRESS_WITHLEARNTOTALTIME);
        // The caller's bean is changed in place, on the caller's thread, before it is queued.
        // Video length and chapter come from the chapter bean, time and coverage are computed from
        // the start and current times, and then the last play time and play-times string are set.
        progressBean.videoTime = mCurrentBean.getTotalVideoSec();
        progressBean.setChapterId(mCurrentBean.getChapterId());
        ProgressUtil.caculateTimeAndCover(progressBean, startTime, currentTime);
        progressBean.setLastPlayTime(currentTime);
        progressBean.setPlayTimes(time);
        intent.putExtra("progressBean", progressBean);
        intent.putExtra("isVideo", isVideo);

        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    public static void notifyWayToServer(String uid) {
        // The server's reply is handled by onNotifyWayToServer of the shared presenter.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_NOTIFY_WAY_TOSERVER);
        intent.putExtra("uid", uid);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 上传服务器本地未曾上传的数据库
     */
    public static void uploadUnLoadProgress() {
        // Starts the fetch-then-upload pass over this user's unuploaded self-course rows. Nothing
        // is posted when there are no such rows.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_UPLOAD_LOCAL_UNLOAD_PROGRESS);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 获取已下载的全部课程信息
     */
    public static void getDownLoadInfo() {
        // Answered with one UserVideoDownloadDataEvent holding the four download lists. Nothing is
        // posted when no uid is stored.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_ALL_DATA);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 删除本地数据库以及本地文件
     */
    public static void deleteLocalRecource(ArrayList<DeleteData> selectedRecource) {
        // The handler deletes download rows by each item's key and posts "video_delete_succss"
        // once. It removes no files.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_DELETE_RECOURCE);
        intent.putParcelableArrayListExtra("selectedRecource", selectedRecource);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 获取本地数据库保存的下载信息
     */
    public static void getDownLoadDataByUid() {
        // Answered with the "video_download_exist_data" MessageEvent for the stored uid.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_DATA_BY_UID);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 根据招生ID 更新数据库中的跳过片头时间
     */
    public static void updateDownLoadSkipeTime(String uid, String mRecruitId, String mCourseId, int videoHeaderTime) {
        // Success is reported as "update_video_skip_tiime_success", carrying the header time. The
        // update is matched by the stored uid, course and recruit.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_UPDATE_SKIP_TIME);
        intent.putExtra("courseId", mCourseId);
        intent.putExtra("recruitId", mRecruitId);
        intent.putExtra("videoHeaderTime", videoHeaderTime);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 获取已下载的离线视频信息
     */
    public static void getOffLineVideoInfo(String mElectivecourseId, String mRecruitId) {
        // Answered with "video_download_offline_data_by_recuritid" only when rows exist for this
        // course and recruit.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_DATA_BY_RECRUITID);
        intent.putExtra("recruitId", mRecruitId);
        intent.putExtra("courseId", mElectivecourseId);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    public static void getSelfOffLineVideoInfo(String courseId) {
        // Answered with SelfVideoDownloadInitEvent only when the stored user has chapters for this
        // course.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_SELF_DATA);
        intent.putExtra("courseId", courseId);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 清空下载信息
     */
    public static void clearDownloadInfo() {
        // The handler calls DownLoadDao.clearDb(null) and deletes no files itself.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_CLEAR_DB);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 清空全部缓存
     */
    public static void clearDownloadInfoByUid() {
        // Removes the stored user's download rows and their video directories, plus the
        // self-course rows, the self-chapter rows and the chapters' directories.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_CLEAR_LOCAL_FILE);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 删除本地videoId对应的下载记录以及本地文件
     */
    public static void deleteLocalFileByVideoId(String videoId, String mRecruitId, String localPath) {
        // localPath may be empty or point to a missing file. In that case only the row is deleted,
        // and "video_delete_local_file" is still posted.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_DELETE_LOCAL_FILE_BY_VIDEO_ID);
        intent.putExtra("videoId", videoId);
        intent.putExtra("recruitId", mRecruitId);
        intent.putExtra("localPath", localPath);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 根据招生id在本地数据库中删除，仅对数据库进行处理
     */
    @Deprecated
    public static void deleteByRecuritId(ArrayList<String> recuritIds) {
        // Answered with "video_download_delete_by_recuritids" after all deletes, using the stored
        // uid.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_DELETE_BY_RECURITIDS);
        intent.putExtra("recuritIds", recuritIds);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 上传学习总时长
     */
    public static void uploadUseTime() {
        // Runs submitTotalStudyTime on the worker thread.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_UPLOAD_USE_TIME);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * 上传服务端
     */
    public static void uploadStudyVideoOrLiveTime(String courseId, String videoPublishId, String audioId,
                                                  String courseCategory, int time) {
        // videoPublishId travels as the "videoId" extra. time travels as an int and is read as -1
        // if it is missing.
        Intent intent = new Intent(GlobalContext.getAppContext(), MyIntentService.class);
        intent.setAction(ACTION_UPLOAD_STUDY_LIVE_OR_VIDEO_TIME);
        intent.putExtra("courseId", courseId);
        intent.putExtra("videoId", videoPublishId);
        intent.putExtra("audioId", audioId);
        intent.putExtra("courseCategory", courseCategory);
        intent.putExtra("time", time);
        enqueueWork(GlobalContext.getAppContext(), intent);
    }

    /**
     * Reads a chapter bean and start and end times from the extras, then forwards them to the
     * static insertOrUpdate, which queues an update. A missing chapter bean does nothing.
     */
    private void insertOrUpdate(Intent intent) {
        if (intent != null) {
            if (intent.getSerializableExtra("progress_intent_course_key") != null) {
                ChapterInfo.CoursesBean mCurrentBean = (ChapterInfo.CoursesBean) intent.getSerializableExtra("progress_intent_course_key");
                String courseId = intent.getStringExtra("courseId");
                int start = intent.getIntExtra("intent_key_progress_last_time", 0);
                int end = intent.getIntExtra("intent_key_current_time", 0);
                LogCatUtil.DLog("college-tag",
                        "courseId= " + courseId
                                + " startTime= " + start
                                + " endTime= " + end);
                if (mCurrentBean != null) {
                    LogCatUtil.DLog("college-tag", "title= " + mCurrentBean.getAudioId());
                    MyIntentService.insertOrUpdate(courseId, mCurrentBean, start, end);
                }
            }
        }
    }

    /**
     * Used by the "get_progress_list" action. An empty courseId drops the request. A null
     * recruitId is passed on, and the audio case's guard then drops it.
     */
    public static void getProgressList(Intent intent) {
        if (intent != null) {
            String courseId = intent.getStringExtra("courseId");
            String recruitId = intent.getStringExtra("recruitId");
            if (!StringUtils.isEmpty(courseId)) {
                MyIntentService.getProgressListForAudio(courseId, recruitId);
            }
        }
    }

    // 在后台线程中依次处理投递的 Intent
    private final class ServiceHandler extends Handler {
        /**
         * Tied to the worker looper, so handleMessage runs on that thread one message at a time.
         */
        private ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages reach this handler only through onStart, so obj is always the Intent posted
            // there.
            onHandleWork((Intent) msg.obj);
        }
    }

}
