/*
 * Keeps the current user's video download queues for three kinds of content (team study,
 * self-study and live replays), each as a list of DownloadTask objects backed by DownLoadDao
 * records, and runs every transfer through xUtils HTTP on one shared executor capped at five
 * threads. On first getInstance it reads the uid, loads saved records, turns unfinished ones into
 * STOPPED tasks and registers itself for connectivity broadcasts. The startDownload,
 * startSelfDownload and startLiveDownload methods find or create a task, persist its record, then
 * restart it through startTask; updateAndNotify and updateAndNotifyAll write records back and post
 * EventBus events for the screens. Network changes resume all tasks on Wi-Fi and stop them
 * otherwise, at most once per 500 ms for each direction. The static encrypt and decrypt methods
 * scramble and restore a downloaded file's first bytes by XOR with AESHelper.DEKEY, using a
 * sibling ".pwd" file.
 */
package com.cyvano.aries.module.download.manger;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.aries.common.bean.CourseInfoBean;
import com.aries.common.bean.live.LiveBackListBean;
import com.aries.common.config.AudioConfig;
import com.aries.common.manager.UserManager;
import com.aries.common.util.FileUtils;
import com.aries.common.util.GsonUtil;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.R;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.DownLoadModel;
import com.cyvano.aries.db.LiveChapterDownLoadInfo;
import com.cyvano.aries.db.SelfChapterDownloadInfo;
import com.cyvano.aries.db.SelfCourseDownloadInfo;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.download.entiy.Selectable;
import com.cyvano.aries.module.download.event.LiveVideoDownloadChangeEvent;
import com.cyvano.aries.module.download.event.SelfVideoDownloadChangeEvent;
import com.cyvano.aries.module.download.event.TeamVideoDownloadChangeEvent;
import com.cyvano.aries.module.download.event.VideoDownloadChangeSingleEvent;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.utils.AESHelper;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.common.util.utils.CloseUtils;
import com.lantalio.common.util.utils.GlobalContext;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * @Description 下载管理类
 */
public final class DownloadManager extends BroadcastReceiver {
    public static final String TAG = "DownloadManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference to a
     * half-built manager.
     */
    private static volatile DownloadManager instance;

    private final int MAX_DOWNLOAD_THREAD = 5;
    /**
     * App-private files directory; it is the base of every save path and also the volume whose
     * free space ensureDownLoadFreeSpace measures.
     */
    private final String DIR = GlobalContext.getAppContext().getFilesDir().getAbsolutePath();
    public final String downloadDir = DIR + File.separator;
    /**
     * Shared by all three task kinds through RequestParams.setExecutor in start, so at most
     * MAX_DOWNLOAD_THREAD (5) transfers run at once and the rest queue.
     */
    private final Executor executor = new PriorityExecutor(MAX_DOWNLOAD_THREAD, true);
    /**
     * One list per download kind; the numeric type each task reports is 1 for this list, 2 for
     * selfTaskList and 3 for liveTaskList, and updateAndNotify picks the DAO method by that
     * number.
     */
    private final List<DownloadTask<DownLoadInfo>> taskList = new ArrayList<>();
    private final List<DownloadTask<SelfChapterDownloadInfo>> selfTaskList = new ArrayList<>();
    private final List<DownloadTask<LiveChapterDownLoadInfo>> liveTaskList = new ArrayList<>();
    /**
     * Time stamps in milliseconds of the last startAllTask and stopAllTask triggered by onReceive,
     * used to ignore repeat broadcasts within 500 ms.
     */
    private long startAllTime = 0l, stopAllTime = 0l;
    private MyAlertDialog mNetworkChangeDialog;
    private String uid;
    /**
     * Refreshed on every connectivity broadcast and compared with ConnectivityManager.TYPE_WIFI to
     * choose between starting and stopping all tasks.
     */
    private int activeNetworkType;

    /**
     * Private; built only through getInstance. The receiver is registered on the application
     * context, so it lives until destoryManager unregisters it.
     */
    private DownloadManager() {
        uid = UserManager.getInstance().getUid();
        activeNetworkType = PhoneUtils.getNetworkInfoType(x.app());
        GlobalContext.getAppContext().registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initTaskList();
    }

    /**
     * Reloads saved records for the current uid into the three lists and does nothing when uid is
     * empty. A DAO failure is only logged, and the lists whose query did not finish stay empty.
     * Records without a video url get no task.
     */
    private void initTaskList() {
        if (StringUtils.isEmpty(uid))
            return;
        List<DownLoadInfo> list = null;
        List<SelfChapterDownloadInfo> selfChapterDownloadInfos = null;
        List<LiveChapterDownLoadInfo> liveList = null;
        try {
            //团队学习
            list = DownLoadDao.getInstance().getDownLoaded(uid);
            //自学
            selfChapterDownloadInfos = DownLoadDao.getInstance().selectSelfChapter(uid);
            //直播
            liveList = DownLoadDao.getInstance().selectLiveChapter(uid);
        } catch (Exception e) {
            LogCatUtil.DLog(TAG, "new DownloadManager() ex: " + e.getLocalizedMessage());
        }

        // Any state numerically below SUCCESS counts as unfinished and becomes STOPPED, because no
        // transfer is running for it after a reload; finished records are marked encrypted so the
        // player knows the header has been scrambled.
        if (list != null && !list.isEmpty()) {
            for (DownLoadInfo d : list) {
                if (d.getVideoUrl() != null) {
                    d.setIsSelected(false);
                    if (DownloadState.SUCCESS == d.getDownState()) {
                        d.setIsEncrypt(true);
                    }
                    if (d.getDownState() < DownloadState.SUCCESS) {
                        d.setDownState(DownloadState.STOPPED);
                    }
                    taskList.add(new DownloadTask<>(d, this));
                }
            }
        }

        // The self-study and live sections only fill when their list is still empty, so repeated
        // calls from the lazy lookups do not add these tasks twice.
        if (selfChapterDownloadInfos != null && !selfChapterDownloadInfos.isEmpty() && selfTaskList.isEmpty()) {
            for (SelfChapterDownloadInfo d : selfChapterDownloadInfos) {
                if (d.getVideoUrl() != null) {
                    if (DownloadState.SUCCESS == d.getDownState()) {
                        d.setIsEncrypt(true);
                    }
                    if (d.getDownState() < DownloadState.SUCCESS) {
                        d.setDownState(DownloadState.STOPPED);
                    }
                    selfTaskList.add(new DownloadTask<>(d, this));
                }
            }
        }

        if (liveList != null && !liveList.isEmpty() && liveTaskList.isEmpty()) {
            for (LiveChapterDownLoadInfo d : liveList) {
                if (d.getVideoUrl() != null) {
                    if (DownloadState.SUCCESS == d.getDownState()) {
                        d.setIsEncrypt(true);
                    }
                    if (d.getDownState() < DownloadState.SUCCESS) {
                        d.setDownState(DownloadState.STOPPED);
                    }
                    liveTaskList.add(new DownloadTask<>(d, this));
                }
            }
        }
    }

    /**
     * Lazily creates the single manager with double-checked locking; after destoryManager sets
     * instance to null, the next call builds a fresh manager that rereads the uid and the
     * database.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the uid only while it is still empty; once set it stays fixed for the life of this
     * manager instance.
     */
    private void ensureUidEmpty() {
        if (StringUtils.isEmpty(uid)) {
            uid = UserManager.getInstance().getUid();
        }
    }

    /**
     * Unregisters the connectivity receiver and drops the singleton and in-memory lists; running
     * transfers are not stopped here, which clearList or stopAllTask do.
     */
    public void destoryManager() {
        GlobalContext.getAppContext().unregisterReceiver(this);
        instance = null;
        taskList.clear();
        selfTaskList.clear();
        liveTaskList.clear();
    }

    /**
     * 停止任务并清空内存list
     */
    public void clearList() {
        // Each task is stopped before its list is cleared so no transfer keeps running without a
        // task left in memory to track it.
        if (!taskList.isEmpty()) {
            for (DownloadTask d : taskList) {
                stopTask(d);
            }
            taskList.clear();
        }
        if (!selfTaskList.isEmpty()) {
            for (DownloadTask d : selfTaskList) {
                stopTask(d);
            }
            selfTaskList.clear();
        }
        if (!liveTaskList.isEmpty()) {
            for (DownloadTask d : liveTaskList) {
                stopTask(d);
            }
            liveTaskList.clear();
        }
    }

    /**
     * 更新数据库 同时当前下载的task 发生改变时 通知调用者
     *
     * @param downloadTask
     * @param updateDb     true时需要更新数据库 否则 只更新eventbus
     */
    public void updateAndNotify(DownloadTask downloadTask, boolean updateDb) {
        // Called with a task whose numeric type selects the table: 1 team, 2 self-study, 3 live.
        // Any exception, from the DAO or from posting, is caught and logged, so a failed write
        // never reaches the caller.
        try {
            /* 更新数据库 */
            if (updateDb) {
                if (downloadTask.getType() == 1) {
                    DownLoadDao.getInstance().updateDownLoadData((DownLoadInfo) downloadTask.getDownLoadInfo());
                } else if (downloadTask.getType() == 2) {
                    DownLoadDao.getInstance().insertOrUpdateSelfChapterDownloadInfo((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo());
                } else if (downloadTask.getType() == 3) {
                    DownLoadDao.getInstance().insertOrUpdateLiveChapterDownLoadInfo((LiveChapterDownLoadInfo) downloadTask.getDownLoadInfo());
                }
            }
            /* 通知页面更新 */
            if (downloadTask.getDownLoadInfo().getCurrentSize() > 0) {
                EventBus.getDefault().post(new VideoDownloadChangeSingleEvent(downloadTask));
            } else {
                if (downloadTask.getDownLoadInfo().getDownState() == DownloadState.WAITING || downloadTask.getDownLoadInfo().getDownState() == DownloadState.STOPPED) {
                    EventBus.getDefault().post(new VideoDownloadChangeSingleEvent(downloadTask));
                }
            }
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Writes all three lists back in batches and posts one list event per kind. Database writes
     * happen only for non-empty lists, but the events are posted even for empty ones. Because a
     * single try covers everything, a failure in the team write skips the self and live writes and
     * events.
     */
    public void updateAndNotifyAll() {
        try {
            if (!taskList.isEmpty()) {
                List<DownLoadInfo> list = new ArrayList<>(taskList.size());
                for (DownloadTask downloadTask : taskList) {
                    list.add((DownLoadInfo) downloadTask.getDownLoadInfo());
                }
                DownLoadDao.getInstance().updateMultiData(list);
            }
            EventBus.getDefault().post(new TeamVideoDownloadChangeEvent(taskList));

            if (!selfTaskList.isEmpty()) {
                List<SelfChapterDownloadInfo> list = new ArrayList<>(selfTaskList.size());
                for (DownloadTask downloadTask : selfTaskList) {
                    list.add((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo());
                }
                DownLoadDao.getInstance().updateSelfMultiData(list);
            }
            if (!liveTaskList.isEmpty()) {
                List<LiveChapterDownLoadInfo> list = new ArrayList<>(liveTaskList.size());
                for (DownloadTask downloadTask : liveTaskList) {
                    list.add((LiveChapterDownLoadInfo) downloadTask.getDownLoadInfo());
                }
                DownLoadDao.getInstance().updateLiveMultiData(list);
            }
            EventBus.getDefault().post(new SelfVideoDownloadChangeEvent(selfTaskList));
            EventBus.getDefault().post(new LiveVideoDownloadChangeEvent(liveTaskList));
        } catch (Exception e) {
            LogCatUtil.ELog(TAG, e.getLocalizedMessage());
        }
    }

    /**
     * 根据url获取任务 团队学习
     *
     * @param url
     * @return
     */
    public DownloadTask<DownLoadInfo> getDownloadTask(String url, String uid, String recuritId) {
        // When the team list is empty it tries one reload from the database; if it is still empty
        // there is nothing to match.
        if (taskList.size() <= 0) {
            initTaskList();
        }
        if (taskList.size() <= 0) {
            return null;
        }
        LogCatUtil.DLog("DownloadManager", "getDownloadTask url: " + url);
        for (DownloadTask downloadTask : taskList) {
            // Builds the lookup id from the url's hashCode text, uid and recruit id, the same
            // inputs AddData.invoke gives generateId when it sets a new record's id, so a repeated
            // request for the same video finds the existing task.
            String id = VideoDownloadUitl.generateId(url.hashCode() + "", uid, recuritId);
            if (id.equals(((DownLoadInfo) downloadTask.getDownLoadInfo()).getKey())) {
                LogCatUtil.DLog("DownloadManager", "ENCRIPT : " + ((DownLoadInfo) downloadTask.getDownLoadInfo()).getIsEncrypt());
                return downloadTask;
            }
        }
        return null;
    }

    /**
     * 根据url获取任务 自学课程
     *
     * @param courseId
     * @param videoId
     * @return
     */
    public DownloadTask<SelfChapterDownloadInfo> getSelfDownloadTask(String uid, String courseId, String videoId) {
        if (selfTaskList.size() <= 0) {
            initTaskList();
        }
        if (selfTaskList.size() <= 0) {
            return null;
        }
        // Self-study keys nest the course key, made from uid and courseId, inside the chapter key
        // together with videoId.
        String key = SelfChapterDownloadInfo.createKey(SelfCourseDownloadInfo.createKey(uid, courseId),
                videoId);
        for (DownloadTask downloadTask : selfTaskList) {
            if (key.equals(((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo()).getKey())) {
                return downloadTask;
            }
        }
        return null;
    }

    /**
     * 根据key获取直播下载
     */
    public DownloadTask<LiveChapterDownLoadInfo> getLiveDownloadTask(String uid, String sectionId) {
        if (liveTaskList.size() <= 0) {
            initTaskList();
        }
        if (liveTaskList.size() <= 0) {
            return null;
        }
        // Live keys combine uid and the id passed as sectionId; startLiveDownload passes the live
        // id here.
        String key = LiveChapterDownLoadInfo.createKey(uid, sectionId);
        for (DownloadTask downloadTask : liveTaskList) {
            if (key.equals(((LiveChapterDownLoadInfo) downloadTask.getDownLoadInfo()).getKey())) {
                return downloadTask;
            }
        }
        return null;
    }

    /**
     * 添加下载任务并开启下载 团队学习
     *
     * @param bean        :视频封装类
     * @param videoUrl    :视频的下载地址
     * @param courseName  :课程的名称
     * @param extras      其他字段
     * @param courseImage 课程图片
     */
    //开启下载
    public synchronized void startDownload(final ChapterInfo.CoursesBean bean, String videoUrl, String audioUrl, final String courseId,
                                           String courseName, int skipTime, String courseImage, String extras) {
        // Synchronized with the other start methods so two calls for the same video cannot both
        // miss the lookup and each create a task.
        ensureUidEmpty();
        DownloadTask downloadTask = getDownloadTask(videoUrl, uid, bean.getRecruitId());
        if (downloadTask == null) {
            // invoke builds the record and also appends the new task to taskList, so only the
            // database insert is left to do here.
            downloadTask = new AddData(bean, videoUrl, audioUrl, courseId, courseName, skipTime, DownloadState.WAITING, courseImage, extras).invoke().getTask();
            boolean b = DownLoadDao.getInstance().insertOrReplaceData((DownLoadInfo) downloadTask.getDownLoadInfo());
            LogCatUtil.DLog(TAG, "insertOrReplaceData b = " + b);
        }
        startTask(downloadTask);
    }


    /**
     * 团队课程
     *
     * @param bean
     * @param videoUrl
     * @param audioUrl
     * @param skipTime
     */
    //开启下载
    public synchronized void startDownload(final ChapterInfo.CoursesBean bean, String videoUrl, String audioUrl, final String courseId,
                                           String couseName, int skipTime, String courseImage) {
        startDownload(bean, videoUrl, audioUrl, courseId, couseName, skipTime, courseImage, "");
    }


    /**
     * 添加下载任务并开启下载 自学课程
     *
     * @param bean
     * @param unit
     * @param videoUrl
     */
    public synchronized void startSelfDownload(CourseInfoBean.CourseInfo bean, CourseInfoBean.Lesson unit, int position, String videoUrl) {
        // For a new chapter, the course record is saved first and then the chapter record; the
        // chapter DAO call returns the saved info, and a null return means no task is created or
        // started.
        ensureUidEmpty();
        DownloadTask downloadTask = getSelfDownloadTask(uid, bean.courseId, unit.videoId);
        if (downloadTask == null) {
            SelfCourseDownloadInfo selfCourseDownloadInfo = new SelfCourseDownloadInfo(uid, bean);
            DownLoadDao.getInstance().insertOrUpdateSelfCourseDownloadInfo(uid, bean);
            SelfChapterDownloadInfo selfChapterDownloadInfo = DownLoadDao.getInstance().insertOrUpdateSelfChapterDownloadInfo(uid,
                    selfCourseDownloadInfo.getCourseId(), unit, videoUrl,
                    createVideoPath(uid, bean.courseId, videoUrl, unit.videoId), position);
            if (selfChapterDownloadInfo != null) {
                downloadTask = new DownloadTask<>(selfChapterDownloadInfo, this);
                selfTaskList.add(downloadTask);
            }
        }
        if (downloadTask != null) {
            startTask(downloadTask);
        }
    }

    /**
     * 直播添加下载任务并开启下载
     */
    public synchronized void startLiveDownload(LiveBackListBean liveBackListBean, String liveId, String verticalCourseImage, String liveName, String courseId, String sectionId) {
        // Live downloads check free space before anything else, so a refused request creates no
        // record and no task.
        ensureUidEmpty();
        if (!ensureDownLoadFreeSpace(liveBackListBean.videoSize)) {
            return;
        }
        // Finds an existing live task by uid and liveId; only when none is found is a record
        // built, saved and added to liveTaskList before the task starts.
        DownloadTask downloadTask = getLiveDownloadTask(uid, liveId);
        if (downloadTask == null) {
            LiveChapterDownLoadInfo catche = new LiveChapterDownLoadInfo(uid, liveId, liveBackListBean, createVideoPath(uid, liveId), verticalCourseImage, liveName, courseId, sectionId);
            DownLoadDao.getInstance().insertOrUpdateLiveChapterDownLoadInfo(catche);
            downloadTask = new DownloadTask<>(catche, this);
            liveTaskList.add(downloadTask);
        }
        startTask(downloadTask);
    }

    // 按照30M进行预留，检查下载存储空间
    private boolean ensureDownLoadFreeSpace(long totalSize) {
        // Requires free space larger than a 30 MB reserve plus the new file and every WAITING or
        // LOADING task's total size. Example: 200 MB free, 100 MB new file and 80 MB still queued
        // needs 30 + 100 + 80 = 210 MB, so it shows the toast and returns false. Any exception is
        // logged and the check passes.
        try {
            long freeSpace = FileUtils.getFreeSpace(DIR);
            long totalDowningTaskSize = 0;
            for (DownloadTask downLoadInfo : DownloadManager.getInstance().getTaskList()) {
                if (downLoadInfo.getDownLoadInfo().getDownState() == DownloadState.WAITING || downLoadInfo.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                    totalDowningTaskSize += downLoadInfo.getDownLoadInfo().getTotalSize();
                }
            }
            for (DownloadTask downLoadInfo : DownloadManager.getInstance().getSelfTaskList()) {
                if (downLoadInfo.getDownLoadInfo().getDownState() == DownloadState.WAITING || downLoadInfo.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                    totalDowningTaskSize += downLoadInfo.getDownLoadInfo().getTotalSize();
                }
            }
            for (DownloadTask downLoadInfo : DownloadManager.getInstance().getLiveTaskList()) {
                if (downLoadInfo.getDownLoadInfo().getDownState() == DownloadState.WAITING || downLoadInfo.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                    totalDowningTaskSize += downLoadInfo.getDownLoadInfo().getTotalSize();
                }
            }
            // 30 * 1024 * 1024 is 31,457,280 bytes of reserve.
            long freePlanSpace = 30 * (1024 * 1024) + totalSize + totalDowningTaskSize;
            if (freeSpace <= freePlanSpace) {
                ToastUtils.show(AriesApplication.getInstance().getApplication(), "存储空间不足，无法下载", Toast.LENGTH_LONG);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "Exception: " + e.getMessage());
        }
        return true;
    }

    //下载
    private void start(DownloadTask downloadTask) {
        LogCatUtil.DLog(TAG, "start ....");
        // Team and live tasks download from the stored url as it is; self-study urls are stored in
        // encoded form and must go through DecodeUtil first.
        String PLAY_URL = downloadTask.getDownLoadInfo().getVideoUrl();
        if (downloadTask.getType() == 2) {
            // 自学课程的地址需先解码
            PLAY_URL = DecodeUtil.getDecodeUrl(downloadTask.getDownLoadInfo().getVideoUrl());
        }
        // Downloads straight into the task's local path; auto-resume continues a partial file
        // already there, and auto-rename is off so the file keeps the path the record points to.
        RequestParams params = new RequestParams(PLAY_URL);
        params.setSaveFilePath(downloadTask.getDownLoadInfo().getLocalPath());
        params.setAutoResume(true);
        params.setAutoRename(false);
        params.setExecutor(executor);
        params.setCancelFast(true);
        // The task object is both the HTTP callback and the holder of the returned Cancelable,
        // which is what a later stop uses to cancel the transfer.
        downloadTask.setCancelable(x.http().get(params, downloadTask));
    }

    //开启任务
    public void startTask(DownloadTask d) {
        // Stopping first cancels any transfer still running for this task, so a restart never
        // leaves two requests writing to the same file. A null task only refreshes the screens
        // with all three list events.
        if (d != null) {
            d.stop();
            start(d);
        } else {
            LogCatUtil.DLog("college-tag", "task is not opend");
            EventBus.getDefault().post(new TeamVideoDownloadChangeEvent(taskList));
            EventBus.getDefault().post(new SelfVideoDownloadChangeEvent(selfTaskList));
            EventBus.getDefault().post(new LiveVideoDownloadChangeEvent(liveTaskList));
        }
    }

    //停止任务
    private void stopTask(DownloadTask d) {
        // Skips tasks already stopped so stop is not called twice on the same task.
        if (!d.isStopped()) {
            d.stop();
        }
    }

    /**
     * 开启所有下载任务
     */
    public synchronized void startAllTask() {
        // Reloads from the database only when all three lists are empty, then stops everything and
        // restarts unfinished tasks so each begins with a fresh request.
        if (taskList.isEmpty() && selfTaskList.isEmpty() && liveTaskList.isEmpty()) {
            initTaskList();
        }
        stopAllTask();
        LogCatUtil.DLog(TAG, "开启任务下载");
        startTaskList(taskList);
        startTaskList(selfTaskList);
        startTaskList(liveTaskList);
        updateAndNotifyAll();
    }

    /**
     * Restarts only STOPPED, ERROR and WAITING tasks; SUCCESS and LOADING are left alone. The
     * state is set to WAITING after startTask, so updateAndNotifyAll in startAllTask persists and
     * posts WAITING for every restarted task.
     */
    private <T extends DownLoadModel> void startTaskList(List<DownloadTask<T>> tasks) {
        T downLoadInfo;
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask downloadTask = tasks.get(i);
            downLoadInfo = (T) downloadTask.getDownLoadInfo();
            if (downLoadInfo.getDownState() == DownloadState.STOPPED || downLoadInfo.getDownState() == DownloadState.ERROR || downLoadInfo.getDownState() == DownloadState.WAITING) {
                startTask(downloadTask);
                downLoadInfo.setDownState(DownloadState.WAITING); // 将状态改为开启
            }
        }
    }

    /**
     * 暂停所有下载任务
     */
    public synchronized void stopAllTask() {
        // Every task not yet SUCCESS is stopped and forced to STOPPED, even ones that were ERROR
        // or WAITING, and the new states are then written and posted by updateAndNotifyAll.
        if (taskList.isEmpty() && selfTaskList.isEmpty() && liveTaskList.isEmpty()) {
            return;
        }
        for (DownloadTask downloadTask : taskList) {
            int downState = ((DownLoadInfo) downloadTask.getDownLoadInfo()).getDownState();
            if (downState != DownloadState.SUCCESS) {
                stopTask(downloadTask);
                ((DownLoadInfo) downloadTask.getDownLoadInfo()).setDownState(DownloadState.STOPPED); // 将状态改为停止
            }
        }
        for (DownloadTask downloadTask : selfTaskList) {
            int downState = ((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo()).getDownState();
            if (downState != DownloadState.SUCCESS) {
                stopTask(downloadTask);
                ((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo()).setDownState(DownloadState.STOPPED); // 将状态改为停止
            }
        }
        for (DownloadTask downloadTask : liveTaskList) {
            int downState = ((LiveChapterDownLoadInfo) downloadTask.getDownLoadInfo()).getDownState();
            if (downState != DownloadState.SUCCESS) {
                stopTask(downloadTask);
                ((LiveChapterDownLoadInfo) downloadTask.getDownLoadInfo()).setDownState(DownloadState.STOPPED); // 将状态改为停止
            }
        }
        updateAndNotifyAll();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogCatUtil.DLog("wifireceive", "onReceive");
        // Runs for every connectivity broadcast. Wi-Fi with pending tasks while the app is running
        // resumes all tasks. Every other connected case shows the mobile-data prompt when the app
        // is running with pending tasks, then stops all tasks. With no connection, tasks are
        // stopped only when some are pending.
        activeNetworkType = PhoneUtils.getNetworkInfoType(x.app());
        if (NetUtils.isConnected(context)) {
            //判断网络
            if (activeNetworkType == ConnectivityManager.TYPE_WIFI && hasTaskDownLoad() && checkAppIsRunning(context)) {
                //wifi
                long cur = System.currentTimeMillis();
                // Broadcasts often arrive in bursts; a second Wi-Fi event within 500 ms of the
                // last accepted one is ignored, e.g. one at 10,000 ms blocks another at 10,300 ms
                // but not one at 10,600 ms.
                if (cur < startAllTime + 500) {
                    return;
                } else {
                    startAllTime = cur;
                }

                // The mobile-data prompt is closed on Wi-Fi since downloads resume without asking.
                if (mNetworkChangeDialog != null) mNetworkChangeDialog.dismiss();
                startAllTask();
            } else {
                // This branch also runs on Wi-Fi when no task is pending or the app is not
                // running; the dialog is skipped then, but stopAllTask is still reached.
                if (checkAppIsRunning(context) && hasTaskDownLoad()) {
                    try {
                        if (mNetworkChangeDialog == null) {
                            // Built once and reused for later broadcasts. Confirming restarts
                            // every task even on mobile data; cancelling only closes the dialog,
                            // and the tasks stay stopped by the code below.
                            mNetworkChangeDialog = new MyAlertDialog.Builder(context.getApplicationContext())
                                    .setButtonColor(-1, R.color.common, -1)
                                    .setMessage("当前网络为4G，是否继续下载")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            dialog.dismiss();
                                            startAllTask();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int i) {
                                            mNetworkChangeDialog.dismiss();
                                        }
                                    }).create();
                            // The dialog uses the application context, which has no activity
                            // window, so its window is given a system window type, chosen by API
                            // level, to be shown from a receiver.
                            if (mNetworkChangeDialog.getWindow() != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    mNetworkChangeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
                                } else {
                                    mNetworkChangeDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PRIORITY_PHONE);
                                }
                            }
                        }
                        //是否启动拉起主页面
                        if (AudioConfig.isLaunchMain) {
                            // Shown only while AudioConfig.isLaunchMain is set, and never stacked
                            // over itself.
                            if (mNetworkChangeDialog != null && !mNetworkChangeDialog.isShowing())
                                mNetworkChangeDialog.show();
                        }
                    } catch (Exception e) {
                        LogCatUtil.ELog(TAG, e.getMessage());
                    }
                }

                //当前网络非wifi时，暂停下载
                long cur = System.currentTimeMillis();
                // Shares stopAllTime with the no-network branch, so any two stop requests within
                // 500 ms produce one stopAllTask.
                if (cur < stopAllTime + 500) {
                    return;
                } else {
                    stopAllTime = cur;
                }
                //0.5秒内只执行1次操作
                stopAllTask();
            }
        } else if (hasTaskDownLoad()) {
            //无网络
            long cur = System.currentTimeMillis();
            if (cur < stopAllTime + 500) {
                return;
            } else {
                stopAllTime = cur;
            }

            stopAllTask();
        }

    }


    /**
     * 检测app是否在运行
     *
     * @param context
     * @return
     */
    private boolean checkAppIsRunning(Context context) {
        // Asks getRunningTasks for up to 500 tasks and reports true when any task's top or base
        // activity belongs to a fixed package name. A null manager, a null list or any exception
        // gives false.
        boolean isRunning = false;
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(500);
                if (list == null) {
                    LogCatUtil.DLog("college-tag", "checkAppIsRunning list is null");
                    return isRunning;
                }

                for (ActivityManager.RunningTaskInfo info : list) {
                    if (info.topActivity.getPackageName().equals("com.dordenex.college") ||
                            info.baseActivity.getPackageName().equals("com.dordenex.college")) {
                        isRunning = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogCatUtil.ELog("college-tag", "checkAppIsRunning e: " + e.getLocalizedMessage());
        }
        return isRunning;
    }

    /**
     * 检查下载任务状态
     */
    private boolean hasTaskDownLoad() {
        // Pending means LOADING, WAITING, STOPPED or ERROR in any of the three lists; only
        // finished tasks are excluded. onReceive uses it to decide whether a network change
        // matters.
        boolean hasTask = false;
        for (DownloadTask downloadTask : taskList) {
            if (((DownLoadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.LOADING
                    || ((DownLoadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.WAITING
                    || ((DownLoadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.STOPPED
                    || ((DownLoadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.ERROR) {
                hasTask = true;
                break;
            }
        }
        if (!hasTask) {
            for (DownloadTask downloadTask : selfTaskList) {
                if (((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.LOADING
                        || ((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.WAITING
                        || ((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.STOPPED
                        || ((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.ERROR) {
                    hasTask = true;
                    break;
                }
            }
        }
        if (!hasTask) {
            for (DownloadTask downloadTask : liveTaskList) {
                if (((LiveChapterDownLoadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.LOADING
                        || ((LiveChapterDownLoadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.WAITING
                        || ((LiveChapterDownLoadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.STOPPED
                        || ((LiveChapterDownLoadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.ERROR) {
                    hasTask = true;
                    break;
                }
            }
        }
        return hasTask;
    }

    /*
     * 检查是否有正在下载的任务
     *
     * @return
     */
    public boolean hasTaskDownLoading() {
        // Narrower than hasTaskDownLoad: true only when some task in any list is actively LOADING.
        if (taskList.isEmpty() && selfTaskList.isEmpty() && liveTaskList.isEmpty()) {
            return false;
        } else {
            boolean isDownW = false;
            for (DownloadTask downloadTask : taskList) {
                if (((DownLoadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.LOADING) {
                    isDownW = true;
                    break;
                }
            }
            if (!isDownW) {
                for (DownloadTask downloadTask : selfTaskList) {
                    if (((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.LOADING) {
                        isDownW = true;
                        break;
                    }
                }
            }
            if (!isDownW) {
                for (DownloadTask downloadTask : liveTaskList) {
                    if (((LiveChapterDownLoadInfo) downloadTask.getDownLoadInfo()).getDownState() == DownloadState.LOADING) {
                        isDownW = true;
                        break;
                    }
                }
            }
            return isDownW;
        }
    }

    /**
     * Restores the file head from the ".pwd" file: when that file holds at least DEKEY.length
     * bytes, its bytes are XORed with DEKEY, giving back the original head that encrypt scrambled,
     * and written over the file start. Returns false when the ".pwd" file is missing or any I/O
     * step fails.
     */
    public static boolean decrypt(String downloadFilePath) {
        RandomAccessFile dataT = null;
        RandomAccessFile keyT = null;
        try {
            File encript = new File(downloadFilePath);
            File passWord = new File(downloadFilePath + ".pwd");

            dataT = new RandomAccessFile(encript, "rw");
            if (passWord.exists()) {
                keyT = new RandomAccessFile(passWord, "rw");
                byte[] tmp;
                // A ".pwd" file shorter than the key is read into a 19-byte buffer and written
                // back without the XOR step.
                if (passWord.length() < AESHelper.DEKEY.length) {
                    tmp = new byte[19];
                    keyT.read(tmp);
                } else {
                    tmp = new byte[AESHelper.DEKEY.length];
                    keyT.read(tmp);
                    for (int i = 0; i < tmp.length; i++) {
                        tmp[i] ^= AESHelper.DEKEY[i];
                    }
                }
                // Only the first bytes are rewritten in place; the rest of the file was never
                // changed by encrypt.
                dataT.seek(0);
                dataT.write(tmp);
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogCatUtil.DLog(TAG, "E: " + e.getLocalizedMessage());
            return false;
        } finally {
            if (dataT != null) {
                try {
                    dataT.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (keyT != null) {
                try {
                    keyT.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 对下载的文件进行加密
     *
     * @param downloadFilePath 文件路径
     * @return 是否加密成功
     */
    public static boolean encrypt(String downloadFilePath) {
        // XORs the first DEKEY.length bytes of the file with DEKEY, writes the result over the
        // file head and saves the same scrambled bytes in the ".pwd" file so decrypt can XOR them
        // back. Example: head byte 0x41 with key byte 0x0F becomes 0x4E, and 0x4E XOR 0x0F returns
        // 0x41.
        RandomAccessFile dataT = null;
        RandomAccessFile keyT = null;
        try {
            File file = new File(downloadFilePath);
            // 用此文件判断是否已经加密
            File passWord = new File(downloadFilePath + ".pwd");
            dataT = new RandomAccessFile(file, "rw");
            // Opening in "rw" mode creates the ".pwd" file when it is absent, so exists() is then
            // true and the length check is what chooses the branch.
            keyT = new RandomAccessFile(passWord, "rw");
            byte[] part = new byte[AESHelper.DEKEY.length];
            // A ".pwd" of full key length means the file was scrambled before; its saved bytes are
            // written over the head again, which restores the scrambled head after the start was
            // changed, for example by decrypt, without XORing a second time.
            if (passWord.exists() && keyT.length() == AESHelper.DEKEY.length) { // 已使用过密钥才执行下面的操作
                keyT.read(part); // 读取存放的部分数据覆盖文件头
                dataT.seek(0);
                dataT.write(part);
            } else {
                // First run: a file shorter than the key leaves the buffer tail as zeros, and
                // those zeros are XORed with the key too.
                dataT.read(part, 0, AESHelper.DEKEY.length);// 读取开头部分的数据
                byte[] destroy = new byte[AESHelper.DEKEY.length]; // 用于覆盖开头部分的数据
                for (int i = 0; i < part.length; i++) {
                    destroy[i] = (byte) (part[i] ^ AESHelper.DEKEY[i]);// 将part的内容与密钥进行异或操作
                }
                dataT.seek(0);
                keyT.seek(0);
                dataT.write(destroy);// 覆盖原文件的开头部分
                keyT.write(destroy); // 存放部分数据供解密时使用
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogCatUtil.DLog(TAG, "E: " + e.getLocalizedMessage());
            return false;
        } finally {
            CloseUtils.closeIO(dataT, keyT);
        }
    }

    // =============================================================================
    //************************** 团队学习数据 **************************************
    // =============================================================================

    /**
     * 移除下载任务
     *
     * @param downloadTask 团队学习或自学的下载任务
     */
    public void removeDownload(DownloadTask downloadTask) {
        // Matches by key but removes the passed task itself; the loop returns right after the
        // removal, so the list is never iterated again once changed. Tasks of type 3 are not
        // handled.
        LogCatUtil.DLog(TAG, "removeDownload ....");
        if (downloadTask.getType() == 1) {//团队
            for (DownloadTask d : taskList) {
                String key = ((DownLoadInfo) downloadTask.getDownLoadInfo()).getKey();
                if (key.equals(((DownLoadInfo) d.getDownLoadInfo()).getKey())) {
                    taskList.remove(downloadTask);
                    stopTask(downloadTask);
                    return;
                }
            }
        } else if (downloadTask.getType() == 2) {//自学
            for (DownloadTask d : selfTaskList) {
                String key = ((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo()).getKey();
                if (key.equals(((SelfChapterDownloadInfo) d.getDownLoadInfo()).getKey())) {
                    selfTaskList.remove(downloadTask);
                    stopTask(downloadTask);
                    return;
                }
            }
        }
    }

    public List<DownloadTask<DownLoadInfo>> getTaskList() {
        return taskList;
    }

    public List<DownloadTask<SelfChapterDownloadInfo>> getSelfTaskList() {
        return selfTaskList;
    }

    public List<DownloadTask<LiveChapterDownLoadInfo>> getLiveTaskList() {
        return liveTaskList;
    }

    public void updateEncryptTrue(DownloadTask downloadTask) {
        if (downloadTask.getType() == 1) {
            DownLoadDao.getInstance().updateDownLoadData((DownLoadInfo) downloadTask.getDownLoadInfo());
        } else if (downloadTask.getType() == 2) {
            DownLoadDao.getInstance().insertOrUpdateSelfChapterDownloadInfo((SelfChapterDownloadInfo) downloadTask.getDownLoadInfo());
        }
    }

    /**
     * @param id
     * @description 删除key对应的下载任务，团队学习中找到后不再查找自学
     */
    public void removeDownload(String id) {
        // Looks in the team list first and stops at the first match; the self-study list is
        // searched only when no team task has this key, and live tasks are never searched.
        DownloadTask shouldRemoved = null;
        for (DownloadTask d : taskList) {
            String key = ((DownLoadInfo) d.getDownLoadInfo()).getKey(); // 在这里是团队学习的id
            if (TextUtils.equals(id, key)) {
                shouldRemoved = d;
                break;
            }
        }

        if (shouldRemoved != null) {
            taskList.remove(shouldRemoved);
            stopTask(shouldRemoved);
            return;
        }

        for (DownloadTask d : selfTaskList) {
            String key = ((SelfChapterDownloadInfo) d.getDownLoadInfo()).getKey(); // 在这里是自己学习的id
            if (TextUtils.equals(id, key)) {
                shouldRemoved = d;
                break;
            }
        }

        if (shouldRemoved != null) {
            selfTaskList.remove(shouldRemoved);
            stopTask(shouldRemoved);
        }

    }

    /**
     * Changes skip time in memory only, for team tasks whose download type is 1; nothing is
     * written to the database here.
     */
    public void updateSkipTime(int skipTime) {
        if (taskList != null && taskList.size() > 0) {
            for (DownloadTask d : taskList) {
                if (d.getDownLoadInfo().getDownLoadType() == 1) {
                    ((DownLoadInfo) d.getDownLoadInfo()).setSkipTime(skipTime);
                }
            }
        }
    }

    /**
     * 根据url获取任务
     *
     * @param url
     * @return
     */
    public DownloadTask getDownloadTask(String url) {
        // Unlike the three-argument lookup, matches the raw video url and does not reload an empty
        // list, so it returns the first of possibly several tasks sharing a url.
        for (DownloadTask downloadTask : taskList) {
            if (((DownLoadInfo) downloadTask.getDownLoadInfo()).getVideoUrl().equals(url)) {
                return downloadTask;
            }
        }
        return null;
    }

    /**
     * The key lookups also skip the lazy reload; they only search what is already in memory and
     * return null on no match.
     */
    public DownloadTask<DownLoadInfo> getDownloadTaskByKey(String key) {
        for (DownloadTask d : taskList) {
            String tmpKey = d.getDownLoadInfo().getKey();
            if (tmpKey.equals(key)) {
                return d;
            }
        }
        return null;
    }

    public DownloadTask<SelfChapterDownloadInfo> getSelfDownloadTaskByKey(String key) {
        for (DownloadTask d : selfTaskList) {
            String tmpKey = ((SelfChapterDownloadInfo) d.getDownLoadInfo()).getKey();
            if (tmpKey.equals(key)) {
                return d;
            }
        }
        return null;
    }

    public DownloadTask<LiveChapterDownLoadInfo> getLiveDownloadTaskByKey(String key) {
        for (DownloadTask d : liveTaskList) {
            String tmpKey = ((LiveChapterDownLoadInfo) d.getDownLoadInfo()).getKey();
            if (tmpKey.equals(key)) {
                return d;
            }
        }
        return null;
    }



    /**
     * 根据downloadUrl获取任务 团队学习
     */
    public List<DownloadTask> getTaskListByUrl(String url) {

        // Returns null when there are no team tasks even after a reload, but an empty list when
        // tasks exist and none matches, so callers must handle both.
        if (taskList.size() <= 0) {
            initTaskList();
        }
        if (taskList.size() <= 0) {
            return null;
        }
        List<DownloadTask> tasks = new ArrayList<>();

        for (DownloadTask downloadTask : taskList) {
            if (url.equals(((DownLoadInfo) downloadTask.getDownLoadInfo()).getVideoUrl())) {
                tasks.add(downloadTask);
            }
        }
        return tasks;
    }


    // =============================================================================
    //************************** 自学 *********************************************
    // =============================================================================

    /**
     * @param selectables
     * @description 按课程或招生id移除下载任务 团队学习、直播、自学
     */
    public synchronized void removeTasksWithDb(List<? extends Selectable> selectables) {
        // Each selectable picks its list: team items match tasks by recruit id, type 3 matches
        // live tasks by live course id, and all others match self-study tasks by course id. The
        // iterator's remove lets several matching tasks be dropped in one pass.
        for (Selectable selectable : selectables) {
            if (selectable.isTeamStudy()) {
                Iterator<DownloadTask<DownLoadInfo>> iterator = taskList.iterator();
                //删除下载缓存
                while (iterator.hasNext()) {
                    DownloadTask<DownLoadInfo> d = iterator.next();
                    String recuritId = d.getDownLoadInfo().getRecruitId();
                    if (TextUtils.equals(selectable.getCourseOrRecruitId(), recuritId)) {
                        // The save-to-database flag is turned off before stopTask, so it is
                        // already in place when the task is stopped and removed.
                        d.setSaveToDb(false);
                        stopTask(d);
                        iterator.remove();
                    }
                }
            } else if (selectable.getType() == 3) {
                Iterator<DownloadTask<LiveChapterDownLoadInfo>> iterator = liveTaskList.iterator();
                while (iterator.hasNext()) {
                    DownloadTask<LiveChapterDownLoadInfo> d = iterator.next();
                    String key = d.getDownLoadInfo().getLiveCourseId();
                    if (TextUtils.equals(selectable.getCourseOrRecruitId(), key)) {
                        d.setSaveToDb(false);
                        stopTask(d);
                        iterator.remove();
                    }
                }
            } else {
                Iterator<DownloadTask<SelfChapterDownloadInfo>> iterator = selfTaskList.iterator();
                while (iterator.hasNext()) {
                    DownloadTask<SelfChapterDownloadInfo> d = iterator.next();
                    String courseId = d.getDownLoadInfo().getCourseId();
                    if (TextUtils.equals(selectable.getCourseOrRecruitId(), courseId)) {
                        d.setSaveToDb(false);
                        stopTask(d);
                        iterator.remove();
                    }
                }
            }

        }
    }

    /**
     * Same removal as removeTasksWithDb but matched by each item's exact key; isTeam applies to
     * every item in the list, and only when it is false does an item's type choose live or
     * self-study.
     */
    public synchronized void removeTasksByKeyWithDb(boolean isTeam, List<? extends Selectable> selectables) {
        for (Selectable selectable : selectables) {

            if (isTeam) {
                Iterator<DownloadTask<DownLoadInfo>> iterator = taskList.iterator();
                //删除下载缓存
                while (iterator.hasNext()) {
                    DownloadTask<DownLoadInfo> d = iterator.next();
                    String key = d.getDownLoadInfo().getKey();
                    if (TextUtils.equals(selectable.getKey(), key)) {
                        d.setSaveToDb(false);
                        stopTask(d);
                        iterator.remove();
                    }
                }
            } else if (selectable.getType() == 3) {
                Iterator<DownloadTask<LiveChapterDownLoadInfo>> iterator = liveTaskList.iterator();
                while (iterator.hasNext()) {
                    DownloadTask<LiveChapterDownLoadInfo> d = iterator.next();
                    String key = d.getDownLoadInfo().getKey();
                    if (TextUtils.equals(selectable.getKey(), key)) {
                        d.setSaveToDb(false);
                        stopTask(d);
                        iterator.remove();
                    }
                }
            } else {
                Iterator<DownloadTask<SelfChapterDownloadInfo>> iterator = selfTaskList.iterator();
                while (iterator.hasNext()) {
                    DownloadTask<SelfChapterDownloadInfo> d = iterator.next();
                    String key = d.getDownLoadInfo().getKey();
                    if (TextUtils.equals(selectable.getKey(), key)) {
                        d.setSaveToDb(false);
                        stopTask(d);
                        iterator.remove();
                    }
                }
            }
        }
    }


    /**
     * Removes every team task whose recruit id is in the list, reloading from the database first
     * when the list is empty. Any exception, such as a task with a null recruit id, is printed and
     * ends the remaining removals.
     */
    public void removeDownload(ArrayList<String> recuritIdList) {
        if (taskList.size() <= 0) {
            initTaskList();
        }
        if (taskList.size() <= 0) {
            return;
        }
        try {
            for (String recuritId : recuritIdList) {
                // 遍历副本，removeDownload 会修改 taskList
                for (DownloadTask downloadTask : new ArrayList<>(taskList)) {
                    if (downloadTask.getType() == 1 && ((DownLoadInfo) downloadTask.getDownLoadInfo()).getRecruitId().equals(recuritId)) {
                        removeDownload(downloadTask);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取视频存放地址
     * 团队学习 自学
     */
    private String createVideoPath(String uid, String resortId, String url, String videoId) {
        // The path is video/<h>/<h> under downloadDir, where h is the String hashCode of uid, id,
        // url and videoId joined; the hash can be negative, e.g. "-1234", so the folder name may
        // start with a minus sign. Different inputs can in rare cases share a hash and so a path.
        ensureUidEmpty();
        String hashCode = String.valueOf((uid + resortId + url + videoId).hashCode());
        return downloadDir + "video/" + hashCode + "/" + hashCode;
    }

    /**
     * 获取视频存放地址
     * 直播
     */
    private String createVideoPath(String uid, String liveId) {
        // Live path uses only uid and live id, so the same user downloading the same live video
        // always reaches the same file.
        ensureUidEmpty();
        String hashCode = String.valueOf((uid + liveId).hashCode());
        return downloadDir + "video/" + hashCode + "/" + hashCode;
    }

    /**
     * 清除数据
     */
    public void clearDbAndRam() {
        // Stops all tasks, which saves their STOPPED states and posts the events, then empties the
        // in-memory lists and passes the database cleanup for the uid to MyIntentService.
        getInstance().stopAllTask();
        getInstance().clearList();
        MyIntentService.clearDownloadInfoByUid();
    }

    /**
     * Builds a team-study DownLoadInfo from a course bean and call arguments; invoke must run
     * before getTask, which returns null until then.
     */
    private class AddData {
        private final ChapterInfo.CoursesBean bean;
        private final String videoUrl;
        private final String audioUrl;
        private final String courseId;
        private final String couseName;
        private final int skipTime;
        private final int downState;
        private DownloadTask<DownLoadInfo> task;
        private final String courseImage;
        private final String extras;

        public AddData(ChapterInfo.CoursesBean bean, String videoUrl, String audioUrl, String courseId,
                       String couseName, int skipTime, int downState, String courseImage, String extras) {
            this.bean = bean;
            this.videoUrl = videoUrl;
            this.audioUrl = audioUrl;
            this.couseName = couseName;
            this.courseId = courseId;
            this.skipTime = skipTime;
            this.downState = downState;
            this.courseImage = courseImage;
            this.extras = extras;
        }

        public DownloadTask<DownLoadInfo> getTask() {
            return task;
        }

        /**
         * Expects a non-empty video info list, since clarity name and size come from its first
         * entry.
         */
        public AddData invoke() {
            ensureUidEmpty();
            DownLoadInfo info = new DownLoadInfo();
            info.setTimeLength(bean.getTotalVideoSec());
            info.setRecruitId(bean.getRecruitId());
            info.setClarityName(bean.getVideoInfoList().get(0).getClarityName());
            info.setClassId(bean.getClassId());
            info.setPosition(bean.getVideoPosition());
            info.setCourseId(courseId);
            info.setChapterId(bean.getChapterId());
            info.setLessonId(bean.getId());
            info.setSectionId(bean.getLessonVideoId());
            info.setCouseName(couseName); // 团队学习使用
            info.setTargetId(bean.targetId);
            info.setVideoId(bean.getVideoId());
            info.setAudioId(bean.getAudioId());
            info.setType(bean.getType());
            info.setDownState(downState);
            if (downState == DownloadState.SUCCESS) {
                info.setIsEncrypt(true);
            }
            info.setFlag(1);
            String tag = TAG;
            LogCatUtil.DLog(tag, "url : " + videoUrl);
            // The id is made from the url's hashCode text, uid and recruit id, so the same video
            // under another recruit id or user gets a separate record.
            String key = "" + videoUrl.hashCode();
            info.setId(VideoDownloadUitl.generateId(key, uid, bean.getRecruitId()));
            info.setVideoUrl(videoUrl);
            info.setAudioUrl(audioUrl);
            info.setTitle(bean.getTitle());
            info.setUid(uid);
            info.setPosition(bean.getVideoPosition());
            info.setVideoInfo(GsonUtil.parseListToJson(bean.getVideoInfoList()));
            info.setVideoNumber(bean.videoNumber);
            info.setSkipTime(skipTime);
            // An empty size string gives 0; any other text is parsed as a long, so a non-numeric
            // size throws here.
            info.setTotalSize(StringUtils.isEmpty(bean.getVideoInfoList().get(0).getVideoSize()) ? 0 : Long.valueOf(bean.getVideoInfoList().get(0).getVideoSize()));
            info.setLocalPath(createVideoPath(uid, info.getRecruitId(), videoUrl, info.getVideoId()));
            info.setCourseImage(courseImage);
            info.setExtras(extras);
            LogCatUtil.DLog("college-tag", "address: " + info.getVideoUrl() + "   -   " + info.getLocalPath());
            task = new DownloadTask<>(info, DownloadManager.this);
            // Adding to taskList here is what makes the new task visible to later lookups and to
            // startAllTask and stopAllTask.
            taskList.add(task);
            return this;
        }
    }

}
