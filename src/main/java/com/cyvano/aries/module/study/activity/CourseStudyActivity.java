/*
 * Plays a course's lessons in an embedded video player. It lists the chapters and lessons with
 * per-lesson download buttons, and chooses from login, enrollment and price whether to show a pay
 * bar, an add-course bar or no bar. initData starts the course request through StudyPresenter, and
 * its callbacks chain into initBottom, initRecyclerView and resolveCourseInfo, which picks the
 * lesson to start; an offline launch builds the course from downloaded chapters instead. startPlay
 * gates each lesson by its isFree flag and passes it to setPlayBySteam, which plays a local file
 * or the first network line. Player callbacks drive the try-see cut-off, list highlighting,
 * auto-advance and progress saving, all sharing the "LAST_RECORD_TIME" preference as the last
 * recorded second, while EventBus subscribers keep download states in the list current.
 */
package com.cyvano.aries.module.study.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.base.BaseActivity;
import com.aries.common.bean.AddCourseSuccess;
import com.aries.common.bean.CourseIdBean;
import com.aries.common.bean.CourseInfoBean;
import com.aries.common.bean.VedioListBean;
import com.aries.common.event.AddCourseSuccessEvent;
import com.aries.common.event.NetWorkConnect;
import com.aries.common.event.PaySuccessEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.model.CourseListModel;
import com.aries.common.util.BarUtils;
import com.aries.common.util.DateUtils;
import com.aries.common.util.FileUtils;
import com.aries.common.util.RxTimerUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.videoplayer.cover.TrySeeCover;
import com.aries.videoplayer.cover.VideoCutCover;
import com.aries.videoplayer.dkplayer.adapter.CourseChapterAdapter;
import com.aries.videoplayer.dkplayer.listener.OnVideoTrySeeListener;
import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.aries.videoplayer.widget.AriesVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.db.CourseInfo;
import com.cyvano.aries.db.CourseStudyDao;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.SelfChapterDownloadInfo;
import com.cyvano.aries.db.SelfCourseDownloadInfo;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.download.event.SelfVideoDownloadChangeEvent;
import com.cyvano.aries.module.download.event.SelfVideoDownloadInitEvent;
import com.cyvano.aries.module.download.event.VideoDownloadChangeSingleEvent;
import com.cyvano.aries.module.download.manger.DownloadManager;
import com.cyvano.aries.module.download.manger.DownloadTask;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.module.study.adapter.CourseStudyAdapter;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.cyvano.aries.module.study.view.TowCCourseDesView;
import com.cyvano.aries.module.video.VideoCropShareCover;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.utils.ClickUtil;
import com.lantalio.audio.CircleAudioPlayActivity;
import com.lantalio.audio.adapter.TocExpansion;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.CommonUtil;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * The player, list adapters and courseInfo are filled in stages across initData, the presenter
 * callbacks and initRecyclerView. Most handlers dereference them without null checks, so they
 * assume those stages have run.
 */
public class CourseStudyActivity extends BaseActivity {

    /**
     * Stays null until the first STATE_STARTED event while the user is logged in and online. That
     * event fetches the view from the controller cover, so the shot-cut setup runs once per
     * activity.
     */
    private ImageView ShotCut;

    private String courseId;
    /**
     * Read only from the launch query. Together with a non-empty courseId it turns on exactMode,
     * which starts the lesson with this sectionId.
     */
    private String sectionId;
    /**
     * The video id to start with when the screen is opened offline. initOfflineData and
     * getOfflineCourse both compare against it with TextUtils.equals, so a null id matches only a
     * lesson whose videoId is also null.
     */
    private String OfflineVideoId;
    /**
     * Set by initCourseInfo from the network or by initOfflineData from the local database.
     * forceFree, initRecyclerView, autoPlayNext and the share and pay paths read it without a null
     * check, so they must run after one of those two.
     */
    private CourseInfoBean.CourseInfo courseInfo;
    /**
     * Holds the user's enrolled course ids from getUserCourseList. initBottom checks it with
     * contains(courseId).
     */
    private CourseIdBean courseList;
    private AriesVideoView ijkVideoView;
    private ControllerCover controllerCover;
    private GroupValue groupValue;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private NetErrorCover netErrorCover;
    private StudyPresenter mPresenter;
    private CourseStudyAdapter mAdapter;
    private CourseChapterAdapter mChapterAdapter;
    private TrySeeCover trySeeCover;

    /**
     * Raised and lowered inside one synchronous saveLastProgress call. A nested call made during
     * that window returns at once.
     */
    private boolean isUploading;
    private boolean isFromOffline = false;
    /**
     * True when the user may play every lesson: enrolled, company entry, or offline. startPlay,
     * the try-see cut-off, the adapter and the audio song flags all read it.
     */
    private boolean isFree = false;
    /**
     * autoPlayNext sets this just before startPlay. setPlayBySteam then calls saveCourseProgress
     * while currentCourseInfo is still the finished lesson, so that lesson is stored as fully
     * watched (duration * 1000 ms) instead of at the player's current position, and the flag is
     * cleared there.
     */
    private boolean isAutoPlay = false;//播放完毕后，自动播放下一集

    /**
     * Becomes non-null only in setPlayBySteam, after a source has been handed to the player.
     * Progress saving, the try-see check, the switch-to-audio button and line switching all work
     * on this lesson.
     */
    private CourseInfoBean.Lesson currentCourseInfo = null;

    /**
     * Flattened rows for the lesson list: type 2 is a chapter title and type 1 is a lesson. The
     * same list also feeds the chapter adapter inside the player.
     */
    private List<CourseListModel> modelList;
    /**
     * A position in PlayManager's total list, set by calcAudioIndex. It starts at -1 and is
     * changed only when a lesson id matches, so a later search that finds nothing keeps the
     * previous value.
     */
    private int index = -1;
    /**
     * True between the seek-start and seek-end UI events. While it is set, progress ticks skip the
     * once-a-minute history record.
     */
    private boolean isSeeking;

    @BindView(R.id.my_recycler_view)
    RecyclerView myRecycler;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetWork;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_add_course)
    LinearLayout llAddCourse;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.des_view)
    TowCCourseDesView rlDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.iv_switch_audio)
    ImageView iv_switch_audio;
    @BindView(com.dordenex.college.R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * The audio playlist mirroring the lessons. convertDataToSongBean rebuilds it on a computation
     * thread, and it is handed to PlayManager when the user switches to audio.
     */
    final List<Song> songList = new ArrayList<>();

    /**
     * Written only by changeBottomStyle: true for GONE_ALL, false for the pay or add bars. It
     * gates progress uploads and every download-event handler.
     */
    private boolean isCourseAdded = false;//当前课程是否添加到我的课程,如果添加数据会不一样

    /**
     * Argument values for changeBottomStyle; its doc comment lists which bar each one shows.
     */
    private static final int SHOW_PAY = 0;
    private static final int SHOW_ADD = 1;
    private static final int GONE_ALL = 2;
    /**
     * The millisecond position that STATE_STARTED seeks to. Each progress tick refreshes it and
     * completion resets it to 0, so restarting the player resumes where playback last stood.
     */
    private long intentPlayPosition;
    private boolean isNeedShowTrySeeAfterCutCoverCancle = false;//VideoCutCover退出时检查是否显示试看

    /**
     * True only when both courseId and sectionId came with the launch. resolveCourseInfo then
     * ignores local watch history.
     */
    private boolean exactMode;//精确模式
    /**
     * When set, initBottom clears every lesson's isFree flag and download marks the course type as
     * 1.
     */
    private boolean isFromCompany;//从企业视频进入的课程学习界面

    private ShareUtil shareUtil;
    /**
     * The lesson whose chapterId and sectionId are appended to the share link in checkShareUtil.
     */
    private CourseInfoBean.Lesson shareInfo;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
    }

    @Override
    protected int doGetLayoutResId() {
        skipStatusBarTransparent();
        return R.layout.activity_course_study;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears FLAG_LAYOUT_NO_LIMITS before the base class builds the window, so the window
        // stays inside the screen bounds.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        // A query parameter takes priority; the intent extra is read only when the query gives
        // null. An empty query value is kept and is not replaced.
        courseId = getQueryParameter("courseId");
        if (courseId == null) {
            courseId = getIntent().getStringExtra("courseId");
        }
        sectionId = getQueryParameter("sectionId");

        // Both ids must be non-empty. For example, courseId "12" with sectionId missing leaves
        // exactMode false, and the start lesson then comes from history.
        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(sectionId)) {
            exactMode = true;
        }

        // Matches only the exact text "true", which is what Boolean.TRUE.toString() gives. "TRUE",
        // "1" or a missing parameter all give false.
        isFromOffline = Boolean.TRUE.toString().equals(getQueryParameter("isFromOffline"));

        isFromCompany = Boolean.TRUE.toString().equals(getQueryParameter("isFromCompany"));

        OfflineVideoId = getQueryParameter("OfflineVideoId");

        // Each callback continues the load chain: course info leads to initCourseInfo, the user
        // course list leads to the bottom bar, the list and the start lesson, and adding the
        // course hides the bottom bar.
        mPresenter = new StudyPresenter(new AbstractStudyContract() {
            @Override
            public void onGetCourseInfo(BaseEntity<CourseInfoBean> bean, String errorMsg) {
                // A response counts as good only with status "SUCCESS" and a non-null rt. Anything
                // else, including a null bean from a failed request, shows the no-network view.
                if (bean != null && "SUCCESS".equals(bean.status) && bean.getRt() != null) {
                    showErrorView(false);
                    initCourseInfo(bean.getRt().courseDetail);
                } else {
                    pd.dismiss();
                    showErrorView(true);
                }
            }

            @Override
            public void onGetUserCourseList(BaseEntity<CourseIdBean> bean, String errorMsg) {
                // The order matters. initBottom settles isFree and isCourseAdded before
                // initRecyclerView builds the adapter with them, and resolveCourseInfo needs that
                // adapter because setPlayBySteam marks the playing row through mAdapter.
                if (bean != null && "SUCCESS".equals(bean.status) && bean.getRt() != null) {
                    pd.dismiss();
                    initBottom(bean.getRt());
                    initRecyclerView();
                    resolveCourseInfo();
                } else {
                    pd.dismiss();
                    showToast("获取课程信息失败");
                    showErrorView(true);
                }
            }

            @Override
            public void onGetVedioList(BaseEntity<VedioListBean> bean, String errorMsg) {
                pd.dismiss();
                if (bean != null && "SUCCESS".equals(bean.status)) {
                    bean.getRt();
                }
            }

            @Override
            public void onAddCourseStudy(BaseEntity<AddCourseSuccess> bean, String errorMsg) {
                pd.dismiss();
                // GONE_ALL also sets isCourseAdded, which turns on progress uploads and download
                // updates. The posted event carries courseInfo.courseId so other screens can
                // refresh.
                if (bean != null && "SUCCESS".equals(bean.status)) {
                    changeBottomStyle(GONE_ALL);
                    EventBus.getDefault().post(new AddCourseSuccessEvent(courseInfo.courseId));
                }
            }

            @Override
            public void onAddCourseStudyV2(BaseEntity<AddCourseSuccess> bean, String errorMsg) {
                super.onAddCourseStudyV2(bean, errorMsg);
                pd.dismiss();
                if (bean != null && "SUCCESS".equals(bean.status)) {
                    changeBottomStyle(GONE_ALL);
                    EventBus.getDefault().post(new AddCourseSuccessEvent(courseInfo.courseId));
                }
            }
        });
        // The player and its covers must exist before any response arrives or before the offline
        // branch below calls startPlay, because setPlayBySteam reaches trySeeCover,
        // controllerCover and the cover views.
        initPlayer();
        setSwipeBackEnable(false);
        // The request goes out even when offline. The offline branch below runs only when there is
        // no connection and the launch asked for offline mode.
        mPresenter.getCourseInfo(courseId);
        if (NetUtils.isConnected(this)) {
            pd.show();
        } else {
            if (isFromOffline) {
                // initOfflineData must run first because it sets courseInfo; forceFree then clears
                // each rebuilt lesson's isFree flag. The list is built before startPlay because
                // setPlayBySteam updates mAdapter.
                CourseInfoBean.Lesson cinfo = initOfflineData();
                forceFree();
                if (cinfo != null) {
                    isFree = true;
                    changeBottomStyle(GONE_ALL);
                    initRecyclerView();
                    startPlay(cinfo);
                }
            }
        }
    }

    /**
     * Rebuilds a course from local download records: one synthetic chapter holding every chapter
     * whose download state is SUCCESS. It returns the lesson matching OfflineVideoId, or null when
     * there is no uid, no course record or no match. For example, records A(SUCCESS), B(LOADING)
     * and C(SUCCESS) with OfflineVideoId = C give a chapter holding A and C, and C is returned.
     */
    private CourseInfoBean.Lesson initOfflineData() {
        String uid = UserManager.getInstance().getUid();
        if (StringUtils.isEmpty(uid)) {
            return null;
        }
        // The course record is looked up by the key built from uid and courseId, so a record
        // downloaded under another account is not found.
        SelfCourseDownloadInfo selfCourseDownloadInfo = DownLoadDao.getInstance().selectSelfCourseSingle(SelfCourseDownloadInfo.createKey(uid, courseId));
        if (selfCourseDownloadInfo != null) {
            CourseInfoBean.CourseInfo courseInfo = getCourseInfo(selfCourseDownloadInfo);

            CourseInfoBean.Chapter tmpChapterInfo = new CourseInfoBean.Chapter();
            CourseInfoBean.Lesson offlineCourse = null;
            List<SelfChapterDownloadInfo> selfChapterDownloadInfos = DownLoadDao.getInstance().selectSelfChapter(uid, courseId);
            if (selfChapterDownloadInfos != null && selfChapterDownloadInfos.size() > 0) {
                List<CourseInfoBean.Lesson> tmpChapterLessonInfoList = new ArrayList<>(selfChapterDownloadInfos.size());
                for (SelfChapterDownloadInfo selfChapterDownloadInfo : selfChapterDownloadInfos) {
                    if (selfChapterDownloadInfo.getDownState() != DownloadState.SUCCESS) {
                        continue;
                    }
                    CourseInfoBean.Lesson lessonInfo = selfChapterDownloadInfo.toLesson();
                    if (TextUtils.equals(lessonInfo.videoId, OfflineVideoId)) {
                        offlineCourse = lessonInfo;
                    }
                    tmpChapterLessonInfoList.add(lessonInfo);
                }
                // When no chapter records exist, this line is skipped and the synthetic chapter
                // keeps a null lesson list. Later loops either skip that or, in resolveCourseInfo,
                // replace it with an empty list.
                tmpChapterInfo.tmCourseChapterJie = tmpChapterLessonInfoList;
            }
            // The chapter list always holds exactly this one chapter, so listchapterzh is
            // non-empty on the offline path.
            List<CourseInfoBean.Chapter> tmpChapterInfoList = new ArrayList<>(1);
            tmpChapterInfoList.add(tmpChapterInfo);
            courseInfo.listchapterzh = tmpChapterInfoList;
            this.courseInfo = courseInfo;
            return offlineCourse;
        }
        return null;
    }

    /**
     * Fills only the id, name, vertical image and share URL. Other fields, such as the
     * course-level isFree or the teacher list, are left as the bean's defaults.
     */
    private CourseInfoBean.CourseInfo getCourseInfo(SelfCourseDownloadInfo selfCourseDownloadInfo) {
        CourseInfoBean.CourseInfo courseInfo = new CourseInfoBean.CourseInfo();
        courseInfo.courseId = selfCourseDownloadInfo.getCourseId();
        courseInfo.courseName = selfCourseDownloadInfo.getCourseName();
        courseInfo.verticalCourseImage = selfCourseDownloadInfo.getVerticalCourseImage();
        courseInfo.shareUrl = selfCourseDownloadInfo.getShareUrl();
        return courseInfo;
    }

    /**
     * Reloads for a new launch intent. It refreshes mUid and courseId only; sectionId, exactMode
     * and the offline and company flags keep their values from the first launch.
     */
    private void reloadData() {
        mUid = UserManager.getInstance().getUid();
        courseId = getQueryParameter("courseId");
        if (courseId == null) {
            courseId = getIntent().getStringExtra("courseId");
        }
        mPresenter.getCourseInfo(courseId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before reloadData so that later getIntent() reads see the new launch data
        // rather than the original intent.
        setIntent(intent);
        reloadData();
    }

    public void initPlayer() {
        ijkVideoView = findViewById(R.id.player);
        ijkVideoView.setGravitySensorEnable(true);
        groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
        // These group values tell the controller cover which controls to offer: a video list, no
        // speed, no next button, no subtitles. The line chooser starts off, and setLinesName turns
        // it on when a lesson has several lines.
        groupValue.putBoolean("value_ui_controller_has_videolist", true);
        groupValue.putBoolean("value_ui_controller_has_rate", false);
        groupValue.putBoolean("value_ui_controller_has_next", false);
        groupValue.putBoolean("value_ui_controller_has_line", false);
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);
        netErrorCover = (NetErrorCover) ijkVideoView.getReceiverGroup().getReceiver("cover_net_error");
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) ijkVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");

        // Reuses a try-see cover already registered in the receiver group, or else creates one and
        // registers it under the same key, so only one instance is attached.
        trySeeCover = (TrySeeCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_try_see");
        if (trySeeCover == null) {
            trySeeCover = new TrySeeCover(ijkVideoView.getContext());
            ijkVideoView.getReceiverGroup().addReceiver("aries_cover_try_see", trySeeCover);
        }
        trySeeCover.setTrySeeListener(new OnVideoTrySeeListener() {
            @Override
            public void onClickPay() {
                goPayActivity();
            }

            @Override
            public void onClickTrySee() {
                // Replays the current lesson through startPlay. For a gated lesson the user has
                // not bought, that restarts from position 0.
                startPlay(currentCourseInfo);
            }

            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        // Starts hidden; the progress handler shows it when the try-see limit is reached.
        trySeeCover.showPayView(false);

        controllerCover.getCoverView().setVisibility(View.VISIBLE);

        ijkVideoView.addUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int eventCode, Bundle bundle) {
                switch (eventCode) {
                    case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back://返回
                        onBackPressed();
                        break;
                    case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Share_Popup_Dismiss://分享弹窗关闭后恢复全屏
                        if (ijkVideoView.isLandscape()) {
                            WindowUtil.hideNavigationBar(CourseStudyActivity.this);
                        }
                        break;
                    // int_arg1 is an index into the parallel linesUrl and linesName lists. The
                    // current millisecond position is read before the source changes and then used
                    // both as intentPlayPosition and as the start point, so playback resumes at
                    // the same moment on the new line.
                    case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select://切换线路
                        try {
                            if (!NetUtils.isConnected(CourseStudyActivity.this)) {
                                showToast(getString(R.string.video_net_error));
                                return;
                            }
                            long current = ijkVideoView.getCurrentPosition();
                            String decodeUrl = DecodeUtil.getDecodeUrl(linesUrl.get(bundle.getInt("int_arg1")));
                            ijkVideoView.setVideoUriWithoutClearVideoInfo(Uri.parse(decodeUrl), true, false);
                            setLinesName(bundle.getInt("int_arg1"));
                            showToast("已切换至" + linesName.get(bundle.getInt("int_arg1")));
                            intentPlayPosition = current;
                            ijkVideoView.start(current);
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogCatUtil.ELog(TAG, "Exception: " + e.getMessage());
                        }
                        break;
                    case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_Start://开始拖动进度
                        isSeeking = true;
                        // Stores the position in whole seconds: the millisecond value is cast to
                        // int and then divided, so 125400 ms becomes 125. This gives the
                        // minute-record check a fresh baseline from the moment dragging starts.
                        PreferenceHelper.setInt("LAST_RECORD_TIME", (int) ijkVideoView.getCurrentPosition() / 1000);
                        LogCatUtil.ELog("video", "start seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                        break;
                    case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_End://结束拖动进度
                        // Resets the baseline to where the drag ended. The minute counter then
                        // measures time actually watched, not time skipped over.
                        PreferenceHelper.setInt("LAST_RECORD_TIME", (int) ijkVideoView.getCurrentPosition() / 1000);
                        isSeeking = false;
                        LogCatUtil.ELog("video", "end seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                        break;
                    // Enters clip mode. Playback is resumed if paused, the UI is locked, the
                    // controller is hidden, and a VideoCutCover is attached under
                    // "aries_cover_video_cut", which other handlers check by that key.
                    case -459: {//截屏
                        if (!ijkVideoView.isPlaying()) {
                            ijkVideoView.start();
                        }
                        ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", true);
                        ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", true);
                        ControllerCover controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                        controllerCover.setCoverVisibility(View.GONE);
                        ijkVideoView.getReceiverGroup().addReceiver("aries_cover_video_cut", new VideoCutCover(CourseStudyActivity.this));
                        break;
                    }
                    case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus:
                        ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                        break;
                    case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_List_Popup_Dismiss:
                        if (ijkVideoView.isLandscape()) {
                            WindowUtil.hideNavigationBar(CourseStudyActivity.this);
                        }
                        break;
                    // Leaving the crop-share screen unlocks the UI, resumes playback and removes
                    // both clip covers. If the try-see limit was reached while clipping, the
                    // deferred pay view is shown now and playback is paused again.
                    case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back:
                        ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                        ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                        ijkVideoView.start();
                        ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_crop_share");
                        if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                            ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                        }
                        if (isNeedShowTrySeeAfterCutCoverCancle) {
                            trySeeCover.showPayView(true);
                            isNeedShowTrySeeAfterCutCoverCancle = false;
                            ijkVideoView.pause();
                        }
                        break;
                    // Cancelling a clip restores the controller and seeks back to the position
                    // saved in the bundle. The seek bar is set directly from beforeCutPositionTime
                    // so it does not jump while the seek completes.
                    case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back: {
                        ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                        ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                        ControllerCover controllerCover1 = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                        controllerCover1.setCoverVisibility(View.VISIBLE);
                        ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                        int progress = bundle.getInt("beforeCutPositionTime");
                        ijkVideoView.seekTo(bundle.getLong("beforeCutPosition"));
                        SeekBar seekBar = (SeekBar) controllerCover1.getCoverChildView(ControllerCover.ChildView.SeekBar);
                        seekBar.setProgress(progress);
                        break;
                    }
                    case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start: {
                        VideoCutCover videoCutCover = (VideoCutCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut");
                        videoCutCover.setCoverVisibility(View.GONE);
                        // The share cover receives the course image, the first teacher's name (or
                        // "" when there is none), the lesson ids and the current frame from
                        // getSurfaceBitmap.
                        ijkVideoView.getReceiverGroup().addReceiver("aries_cover_crop_share", new VideoCropShareCover(CourseStudyActivity.this, "", courseId, "1", currentCourseInfo.videoId, courseInfo.acrossCourseImage, courseInfo.listTeacher != null && courseInfo.listTeacher.size() != 0 ? courseInfo.listTeacher.get(0).teacherName : "", courseInfo.courseName, currentCourseInfo.chapterId, currentCourseInfo.chapterName, ijkVideoView
                                .getSurfaceBitmap()));
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        ijkVideoView.addVideoEventListener(new IPlayer.VideoEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                switch (eventCode) {
                    // Every state change below refreshes the whole list so the playing row's
                    // paused or playing icon stays in step with the player.
                    case IPlayer.STATE_ERROR:
                        mAdapter.setCurrentPaused(true);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case IPlayer.STATE_PREPARED:
                        mAdapter.setCurrentPaused(false);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case IPlayer.STATE_PLAYBACK_COMPLETE://播放完成
                        // The position is reset so a replay starts at 0. Progress is saved at the
                        // end position, and then autoPlayNext moves to the next lesson.
                        intentPlayPosition = 0;
                        mAdapter.setCurrentPaused(true);
                        mAdapter.notifyDataSetChanged();
                        saveCourseProgress();

                        //自动播放下一集
                        autoPlayNext();

                        break;

                    case IPlayer.STATE_STARTED: {//开始播放
                        if (UserManager.getInstance().isLogin() && NetUtils
                                .isConnected(CourseStudyActivity.this)) {
                            // The shot-cut control is enabled only for a logged-in user with a
                            // connection. ShotCut being null is what limits this setup to a single
                            // run.
                            if (ShotCut == null) {
                                ijkVideoView.getGroupValue().putBoolean("value_ui_controller_has_shot_cut", true);
                                ControllerCover controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                                ShotCut = (ImageView) controllerCover.getCoverChildView(ControllerCover.ChildView.ShotCut);
                                ShotCut.setBackgroundResource(R.drawable.land_ijk_shotcut_arise);
                                controllerCover.setBoolean(true);
                            }
                        }
                        mAdapter.setCurrentPaused(false);
                        mAdapter.notifyDataSetChanged();
                        LogCatUtil.DLog("CourseStudyActivity", "intentPlayPosition：" + intentPlayPosition);
                        // Every start seeks to intentPlayPosition. This is how a lesson resumes at
                        // its saved lastTime, or at the point before a line switch or a restart.
                        ijkVideoView.seekTo(intentPlayPosition);

                        // Cancels any running timer before starting a new repeating one (period
                        // 100 * 6 in RxTimerUtil's unit), so repeated starts do not stack several
                        // timers calling saveLastProgress.
                        RxTimerUtil.cancel();
                        RxTimerUtil.interval(100 * 6, new RxTimerUtil.IRxNext() {
                            @Override
                            public void doNext(long number) {
                                saveLastProgress();
                            }
                        });
                        break;
                    }

                    case IPlayer.STATE_PAUSED:
                    case IPlayer.STATE_STOPPED:
                        mAdapter.setCurrentPaused(true);
                        mAdapter.notifyDataSetChanged();
                        break;

                    case IPlayer.ACTION_PROGRESS_SEC://播放进度
                        intentPlayPosition = ijkVideoView.getCurrentPosition();
                        // The try-see cut-off applies to a gated lesson when the user lacks full
                        // access. int_arg1 is compared with tryTime percent of the lesson
                        // duration; for example tryTime 10 and duration 300 give a limit of 30, so
                        // a tick reporting 30 or more triggers it.
                        if (currentCourseInfo.isFree.equals("1") && !isFree && bundle.getInt("int_arg1") >= courseInfo
                                .tryTime * 0.01f * currentCourseInfo.duration) {
                            // With no clip cover attached, the pay view is shown at once. While
                            // clipping, it is hidden and only flagged, and the crop-share back
                            // event shows it later.
                            if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") == null
                                    && (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") == null
                                    || isNeedShowTrySeeAfterCutCoverCancle)) {
                                trySeeCover.showPayView(true);
                            } else {
                                trySeeCover.showPayView(false);
                                isNeedShowTrySeeAfterCutCoverCancle = true;
                                ijkVideoView.getGroupValue().putBoolean
                                        ("value_ui_trysee_cover_nedd_visiable", true);
                            }

                            // Playback pauses and the controller is hidden, so the user can only
                            // pay, try again or go back.
                            ijkVideoView.pause();
                            controllerCover.getCoverView().setVisibility(View.GONE);
                        }

                        // During a drag, the positions are not real viewing time, so the record
                        // step is skipped.
                        if (isSeeking) {
                            return;
                        }
                        int currTime = (int) ijkVideoView.getCurrentPosition() / 1000;
                        int lastTime = PreferenceHelper.getInt("LAST_RECORD_TIME", 0);
                        // A record is written only on the tick where exactly 60 seconds have
                        // passed since the baseline. For example, baseline 120 and current 180
                        // insert the range 120 to 180 and move the baseline to 180.
                        if (currTime - lastTime == 60) {
                            LogCatUtil.ELog("video", "insert progress curr:" + currTime + " last:" + lastTime);
                            //插入到数据库，为播放记录做准备
                            MyIntentService.insertOrUpdate(currentCourseInfo.courseId,
                                    convertCoursesBean(),
                                    lastTime,
                                    currTime);

                            PreferenceHelper.setInt("LAST_RECORD_TIME", currTime);
                        }

                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * A null course shows the no-network view and stops. A logged-in user's path continues in
     * onGetUserCourseList. A guest gets the bottom bar from the course-level isFree flag, and then
     * the list and the start lesson are built here.
     */
    public void initCourseInfo(CourseInfoBean.CourseInfo mCourseInfo) {
        pd.dismiss();
        if (mCourseInfo == null) {
            llNoNetWork.setVisibility(View.VISIBLE);
            return;
        } else {
            courseInfo = mCourseInfo;
        }
        if (UserManager.getInstance().isLogin()) {
            mPresenter.getUserCourseList(UserManager.getInstance().getUid());
        } else {
            // For a guest, a course flagged "1" shows the pay bar with its price; any other value
            // hides the bar, which also sets isCourseAdded to true.
            if (courseInfo.isFree.equals("1")) {
                changeBottomStyle(SHOW_PAY);
                tvPrice.setText(getYuanPrice(courseInfo.priceYuan));
            } else {
                changeBottomStyle(GONE_ALL);
            }
            initRecyclerView();
            resolveCourseInfo();
        }
    }

    private void showErrorView(boolean isShowErrorView) {
        llNoNetWork.setVisibility(isShowErrorView ? View.VISIBLE : View.GONE);
    }

    /**
     * Parses the value as a whole number and divides it by 100 with BigDecimal, so "1990" gives
     * "19.9" and "100" gives "1". A null or non-numeric value throws NumberFormatException.
     */
    public String getYuanPrice(String priceCent) {
        return BigDecimal.valueOf(Long.valueOf(priceCent)).divide(new BigDecimal(100)).toString();
    }

    /**
     * Returns the first non-null lesson, in chapter order, whose videoId is not empty; chapters
     * with no lesson list are skipped. A lesson whose videoId is null throws here, and both
     * callers wrap this call in a try.
     */
    public CourseInfoBean.Lesson getFirstCourse() {
        for (CourseInfoBean.Chapter tmpData : courseInfo.listchapterzh) {
            if (tmpData.tmCourseChapterJie == null) {
                continue;
            }
            for (CourseInfoBean.Lesson tmpLesson : tmpData.tmCourseChapterJie) {
                if (tmpLesson != null && !tmpLesson.videoId.equals("")) {
                    return tmpLesson;
                }
            }
        }
        return null;
    }

    /**
     * The same walk as getFirstCourse, but it matches OfflineVideoId. It returns null when no
     * lesson has that id.
     */
    public CourseInfoBean.Lesson getOfflineCourse() {
        for (CourseInfoBean.Chapter tmpData : courseInfo.listchapterzh) {
            if (tmpData.tmCourseChapterJie == null) {
                continue;
            }
            for (CourseInfoBean.Lesson tmpLesson : tmpData.tmCourseChapterJie) {
                if (tmpLesson != null && TextUtils.equals(tmpLesson.videoId, OfflineVideoId)) {
                    return tmpLesson;
                }
            }
        }
        return null;
    }

    /**
     * Sets every lesson's isFree to "0", so startPlay treats all of them as ungated. It returns
     * early when courseInfo is null or has no chapters.
     */
    public void forceFree() {
        if (courseInfo == null || courseInfo.listchapterzh.size() <= 0) {
            return;
        }
        for (CourseInfoBean.Chapter tmpData : courseInfo.listchapterzh) {
            if (tmpData.tmCourseChapterJie == null) {
                continue;
            }
            for (CourseInfoBean.Lesson tmpLesson : tmpData.tmCourseChapterJie) {
                tmpLesson.isFree = "0";
            }
        }
    }

    /**
     * First pass: copies size, lines, duration, thumbnail and the ids from each lesson's mp4 info
     * into the lesson. Lessons without complete mp4 info keep null lines, so onChapterClick
     * ignores them. A chapter with a null lesson list gets an empty list, so the later loops can
     * walk it.
     */
    public void resolveCourseInfo() {
        for (CourseInfoBean.Chapter tmpData : courseInfo.listchapterzh) {
            if (tmpData.tmCourseChapterJie == null) {
                tmpData.tmCourseChapterJie = new ArrayList<>();
                continue;
            }
            for (CourseInfoBean.Lesson tmpLesson : tmpData.tmCourseChapterJie) {
                if (tmpLesson.vedioInfoMap != null && tmpLesson.vedioInfoMap.mp4 != null && tmpLesson.vedioInfoMap.mp4.initVideoOpenDto != null) {
                    tmpLesson.size = tmpLesson.vedioInfoMap.mp4.size;
                    tmpLesson.lines = tmpLesson.vedioInfoMap.mp4.initVideoOpenDto.lines;
                    tmpLesson.duration = tmpLesson.vedioInfoMap.mp4.duration;
                    tmpLesson.thumbnail = tmpLesson.vedioInfoMap.mp4.thumbnail;
                    tmpLesson.courseId = courseInfo.courseId;
                    tmpLesson.chapterId = tmpData.chapterId;
                }
            }

        }

        CourseInfoBean.Lesson firstCourse = null;
        // In exactMode the loop does not break, so if several lessons share the sectionId, the
        // last one wins.
        if (exactMode) {
            for (CourseInfoBean.Chapter tmpData : courseInfo.listchapterzh) {
                for (CourseInfoBean.Lesson tmpLesson : tmpData.tmCourseChapterJie) {
                    if (tmpLesson.sectionId.equals(sectionId)) {
                        firstCourse = tmpLesson;
                    }
                }
            }
        } else {
            //本地有观看记录
            List<CourseInfo> tmpCourseInfoList = CourseStudyDao.getInstance().getCourseListByCourseId(courseInfo.courseId, UserManager.getInstance().getUid());
            // Every history row updates the matching lesson's lastTime. Only the row at index 0 of
            // the DAO's list can choose the start lesson.
            if (tmpCourseInfoList != null && tmpCourseInfoList.size() > 0) {
                for (int i = 0; i < tmpCourseInfoList.size(); i++) {
                    for (CourseInfoBean.Chapter tmpData : courseInfo.listchapterzh) {
                        if (tmpData.tmCourseChapterJie == null) {
                            continue;
                        }
                        for (CourseInfoBean.Lesson tmpLesson : tmpData.tmCourseChapterJie) {
                            if (tmpLesson.videoId.equals(tmpCourseInfoList.get(i).getVideoId())) {
                                if (i == 0 && firstCourse == null) {
                                    firstCourse = tmpLesson;
                                }
                                tmpLesson.lastTime = tmpCourseInfoList.get(i).getLastTime();
                            }
                        }
                    }
                }
            }
        }

        try {
            // An offline launch overrides the choice made above. When nothing has been chosen, the
            // first playable lesson is used.
            if (isFromOffline) {
                firstCourse = getOfflineCourse();
            }
            if (firstCourse == null) {
                firstCourse = getFirstCourse();
            }

            // A null firstCourse reaches the unguarded branch of startPlay and throws on
            // lesson.lastTime. The catch below logs it, so nothing plays and the song list is
            // still built.
            startPlay(firstCourse);

        } catch (Exception e) {
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "Exception: " + e.getMessage());
        }

        convertDataToSongBean(courseInfo);
    }

    /**
     * 将数据转换为PlayManager需要的数组数据
     */
    private void convertDataToSongBean(final CourseInfoBean.CourseInfo model) {
        // Cleared before an asynchronous rebuild. observeOn(Schedulers.computation()) moves the
        // mapping off the main thread, so songs are added from that thread after this method
        // returns.
        songList.clear();
        Observable.just(model)
                .observeOn(Schedulers.computation())
                .flatMap(new Function<CourseInfoBean.CourseInfo, ObservableSource<CourseInfoBean.Chapter>>() {
                    @Override
                    public ObservableSource<CourseInfoBean.Chapter> apply(CourseInfoBean.CourseInfo courseInfo) throws Exception {
                        return Observable.fromIterable(courseInfo.listchapterzh);
                    }
                })
                .map(new Function<CourseInfoBean.Chapter, CourseInfoBean.Chapter>() {
                    @Override
                    public CourseInfoBean.Chapter apply(CourseInfoBean.Chapter chapter) throws Exception {
                        for (CourseInfoBean.Lesson lesson : chapter.tmCourseChapterJie) {
                            Song song = new Song();
                            song.setArtist("");
                            song.setCourseName(model.courseName);
                            song.setTitle(lesson.chapterName);
                            song.setAlbum("");
                            // The audio id defaults to "0" when empty. The mp4 branch below
                            // replaces it with the video id, or "0".
                            song.setAudioId(StringUtils.isEmpty(lesson.audioId) ? "0" : lesson.audioId);
                            song.setVideoId(lesson.videoId);
                            song.setSize(124);
                            song.setChapterId(chapter.chapterId);
                            song.setLessonId(lesson.sectionId);
                            song.setLessonVideoId(lesson.videoId);
                            // With full access, every song is marked free (0). Otherwise the
                            // lesson's isFree text is parsed and also stored as the VIP flag.
                            // Non-numeric text throws, which ends the stream in onError.
                            song.setIsFree(isFree ? 0 :
                                    Integer.valueOf(lesson.isFree));
                            if (!isFree) {
                                song.setIsVip(Integer.valueOf(lesson.isFree));
                            }
                            song.setImage(model.verticalCourseImage);
                            song.setNotification(true);
                            song.setCourseId(model.courseId);
                            song.setLastTime((int) lesson.lastTime);
                            List<VedioListBean.Vedio> tmpLineList = null;
                            // mp3 lines are preferred over mp4 lines. The song's path comes from
                            // the first line that has both a line name and an audio URL.
                            if (lesson.vedioInfoMap != null && lesson.vedioInfoMap.mp3 != null) {
                                tmpLineList = lesson.vedioInfoMap.mp3.initVideoOpenDto.lines;
                            } else if (lesson.vedioInfoMap != null && lesson.vedioInfoMap.mp4 != null && lesson.vedioInfoMap.mp4.initVideoOpenDto != null) {
                                tmpLineList = lesson.vedioInfoMap.mp4.initVideoOpenDto.lines;
                                song.setAudioId(StringUtils.isEmpty(lesson.videoId) ? "0" : lesson.videoId);
                            }
                            if (tmpLineList != null && tmpLineList.size() > 0) {
                                for (int i = 0; i < tmpLineList.size(); i++) {
                                    VedioListBean.Vedio vedio = tmpLineList.get(i);
                                    if (!StringUtils.isEmpty(vedio.lineName) && !StringUtils.isEmpty(vedio.audioUrl)) {
                                        song.setPath(DecodeUtil.getDecodeUrl(vedio.audioUrl));
                                        // Converts the lesson duration from seconds to
                                        // milliseconds: 300 becomes 300000.
                                        song.setDuration((int) (lesson.duration * 1000L));
                                        song.setCourseType(model.type);
                                        break;
                                    }
                                }
                                // A song is added whenever the lesson has a non-empty line list,
                                // even if no line had an audio URL, in which case its path stays
                                // unset.
                                songList.add(song);
                            }
                        }
                        return chapter;
                    }
                }).subscribe(new Observer<CourseInfoBean.Chapter>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CourseInfoBean.Chapter tcd) {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed. songList keeps the songs added before the failing
                // chapter.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 保存当前课程的播放进度
     */
    public void saveCourseProgress() {
        // Records the current lesson's position in milliseconds in the local study table with the
        // uid and a timestamp, then pushes the server record and copies the time into the matching
        // song. Nothing happens before a lesson has started.
        if (currentCourseInfo != null) {
            //本地数据库先更新进度
            if (isAutoPlay) {
                currentCourseInfo.lastTime = currentCourseInfo.duration * 1000L;
                isAutoPlay = false;
            } else {
                currentCourseInfo.lastTime = ijkVideoView.getCurrentPosition();
            }


            CourseInfo courseInfo = new CourseInfo();
            courseInfo.setCourseId(currentCourseInfo.courseId);
            courseInfo.setChapterId(currentCourseInfo.chapterId);
            courseInfo.setSectionId(currentCourseInfo.sectionId);
            courseInfo.setVideoId(currentCourseInfo.videoId);
            courseInfo.setUid(UserManager.getInstance().getUid());
            courseInfo.setLastTime(currentCourseInfo.lastTime);
            courseInfo.setLastUpdateTime(System.currentTimeMillis());

            // Writes the row that resolveCourseInfo later reads back through
            // getCourseListByCourseId to pick the resume lesson and lastTime.
            CourseStudyDao.getInstance().insertOrReplaceData(courseInfo);
            saveLastProgress();
            saveAudioProgress();
        }
    }

    /**
     * Uploads watched time since the last baseline. It returns without action unless the course is
     * added, no upload is in progress, and a lesson and player exist.
     */
    private void saveLastProgress() {
        if (!isCourseAdded) {
            return;
        }
        if (isUploading) {
            return;
        }
        if (currentCourseInfo == null) {
            return;
        }
        if (ijkVideoView == null) {
            return;
        }

        // At playback end, the full duration is used in seconds rather than the position, so the
        // last moments count as watched.
        int currentProcess = (ijkVideoView.getCurrentState() == IPlayer.STATE_PLAYBACK_COMPLETE) ? (int) ijkVideoView
                .getDuration() / 1000 : (int) ijkVideoView.getCurrentPosition() / 1000;
        int temp = PreferenceHelper.getInt("LAST_RECORD_TIME", 0);

        //观看时间少于2秒时放弃提交记录
        if (currentProcess - temp < 2) {
            LogCatUtil.DLog(TAG, "================已观看时间过低时，直接返回================");
            return;
        }

        LogCatUtil.DLog(TAG, "saveLastProgress: " + ProgressUtil.getId(convertCoursesBean()) + "curr:" + currentProcess + "  last:" + temp);
        isUploading = true;
        //将本次播放信息保存到数据库
        MyIntentService.insertOrUpdate(courseInfo.courseId, convertCoursesBean(), temp, currentProcess);
        PreferenceHelper.setInt("LAST_RECORD_TIME", currentProcess);
        // Called after the baseline moves. uploadCurrentProgress reads the player position again
        // itself and does not use the baseline.
        uploadCurrentProgress();

        isUploading = false;
    }


    private void uploadCurrentProgress() {
        if (ijkVideoView == null) return;

        // Same seconds rule as saveLastProgress. A position of 0 seconds is not uploaded.
        int currentProcess = (ijkVideoView.getCurrentState() == IPlayer.STATE_PLAYBACK_COMPLETE) ? (int) ijkVideoView
                .getDuration() / 1000 : (int) ijkVideoView.getCurrentPosition() / 1000;
        if (currentCourseInfo != null && currentProcess > 0) {
            try {
                MyIntentService.uploadProgressBean(convertCoursesBean(), DateUtils.formateTime(currentProcess), true);
            } catch (Exception e) {
                LogCatUtil.DLog("MyVideoView", "e: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Builds the progress record from currentCourseInfo, so it must be non-null. The type and
     * category are fixed values.
     */
    private ChapterInfo.CoursesBean convertCoursesBean() {
        ChapterInfo.CoursesBean coursesBean = new ChapterInfo.CoursesBean();
        coursesBean.setLessonId(currentCourseInfo.sectionId);
        coursesBean.setChapterId(currentCourseInfo.chapterId);
        coursesBean.setAudioId(currentCourseInfo.audioId);
        coursesBean.setVideoId(currentCourseInfo.videoId);
        coursesBean.setTotalVideoSec(currentCourseInfo.duration);
        coursesBean.setType(2);
        coursesBean.setCourseCategory(1);
        return coursesBean;
    }

    /**
     * Copies the lesson's saved millisecond time into each song with the same video id, so audio
     * playback resumes where the video stopped.
     */
    private void saveAudioProgress() {
        if (CollectionsUtil.isListEmpty(songList)) return;
        for (Song song : songList) {
            if (song.getVideoId().equals(currentCourseInfo.videoId)) {
                song.lastTime = (int) currentCourseInfo.lastTime;
            }
        }
    }

    /**
     * The company override runs first and sets isFree. Then enrollment decides the bar: a listed
     * course hides it; otherwise course isFree "0" shows the add bar and anything else shows the
     * pay bar, and both reset isFree to false.
     */
    public void initBottom(CourseIdBean courseList) {
        this.courseList = courseList;
        // For a company course the user has not added, this sets the course flag to "0", which
        // leads below to the add bar with isFree false. Lessons still play because forceFree
        // cleared their own flags.
        if (isFromCompany) {
            forceFree();
            isFree = true;
            this.courseInfo.isFree = "0";
        }
        if (courseList.list.contains(courseId)) {
            isFree = true;
            changeBottomStyle(GONE_ALL);
        } else {
            if (courseInfo != null) {
                if (courseInfo.isFree.equals("0")) {
                    isFree = false;
                    changeBottomStyle(SHOW_ADD);
                } else {
                    //显示购买按钮
                    isFree = false;
                    changeBottomStyle(SHOW_PAY);
                    tvPrice.setText(getYuanPrice(courseInfo.priceYuan));
                }
            }
        }

    }

    /**
     * Must run after courseInfo, isFree and isCourseAdded are settled, because the adapter is
     * created with them. A fresh adapter replaces any earlier one, and download rows refresh
     * through the EventBus handlers.
     */
    public void initRecyclerView() {

        View header = LayoutInflater.from(this).inflate(R.layout.head_course_study_item, null);
        LinearLayout llDesc = header.findViewById(R.id.ll_desc);
        TextView tvTitle = header.findViewById(R.id.tv_desc_title);
        ImageView imgShare = header.findViewById(R.id.img_share);
        tvTitle.setText(courseInfo.courseName);
        TextView tvDesc = header.findViewById(R.id.tv_desc_message);
        tvDesc.setText(courseInfo.courseIntroduce);
        myRecycler.setLayoutManager(new LinearLayoutManager(this));
        // A zero change duration stops the frequent full refreshes from download progress from
        // animating.
        myRecycler.getItemAnimator()
                .setChangeDuration(0);
        modelList = new ArrayList<>();
        if (courseInfo.listchapterzh != null) {
            for (int i = 0; i < courseInfo.listchapterzh.size(); i++) {
                // A chapter title row is added only when the name still has text after spaces are
                // removed. Lesson rows follow, one per lesson, and a chapter with a null lesson
                // list adds none.
                if (courseInfo.listchapterzh.get(i).chapterName != null && !courseInfo.listchapterzh
                        .get(i).chapterName.replace(" ", "").equals("")) {
                    //2：章标题
                    CourseListModel model = new CourseListModel(2,
                            courseInfo.listchapterzh.get(i).chapterName);
                    modelList.add(model);
                }
                for (int l = 0; courseInfo.listchapterzh.get(i)
                        .tmCourseChapterJie != null && l < courseInfo.listchapterzh.get(i)
                        .tmCourseChapterJie.size(); l++) {
                    //1：小节
                    CourseListModel tmpModel = new CourseListModel(1,
                            courseInfo.listchapterzh.get(i).tmCourseChapterJie.get(l));
                    modelList.add(tmpModel);
                }
            }
        }
        mAdapter = new CourseStudyAdapter(modelList, isFree);
        mAdapter.setCourseAdded(isCourseAdded);

        // A blank 130 dp footer lets the last rows scroll clear of the bottom bar area.
        FrameLayout mFooterLayout = new FrameLayout(this);
        mFooterLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, CommonUtil.dip2px(this, 130)));

        mAdapter.addFooterView(mFooterLayout);

        mAdapter.addHeaderView(header);
        myRecycler.setAdapter(mAdapter);
        MyIntentService.getSelfOffLineVideoInfo(courseId);

        mChapterAdapter = new CourseChapterAdapter();
        mChapterAdapter.setNewData(modelList);
        mChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter
                                            baseQuickAdapter, View view, int position) {
                onChapterClick(position);
            }
        });
        controllerCover.setVideoListAdapter(mChapterAdapter);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the playing lesson, or the first playable lesson when nothing has
                // started. If neither exists, a failure toast is shown.
                if (currentCourseInfo != null) {
                    shareInfo = currentCourseInfo;
                } else {
                    try {
                        shareInfo = getFirstCourse();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogCatUtil.ELog(TAG, "Exception: " + e.getMessage());
                    }
                }
                if (shareInfo == null) {
                    showToast("分享失败");
                    return;
                }
                checkShareUtil();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onChapterClick(position);
            }
        });
        // The per-row download button works as a small state machine. With no task, it checks the
        // network (offline shows a toast, mobile data asks first, Wi-Fi downloads). With a task,
        // SUCCESS does nothing, LOADING stops it, and a stopped or ERROR task is restarted.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_progress_bar:
                        CourseListModel data = mAdapter.getData().get(position);
                        if (data != null && data.getItemType() == 1 &&
                                data.getLesson() != null) {
                            String downUrl = data.getLesson().getVideoUrl();
                            if (StringUtils.isEmpty(downUrl)) {
                                break;
                            }
                            DownloadTask<SelfChapterDownloadInfo> task = DownloadManager.getInstance().getSelfDownloadTask(mUid, courseInfo.courseId, data.getLesson().videoId);
                            if (task == null) {
                                if (!NetUtils.isConnected(CourseStudyActivity.this)) {
                                    showToast("网络异常，请检查重试");
                                } else if (!NetUtils.isWifi(CourseStudyActivity.this)) {
                                    showEditTipsDialog(data, downUrl, position);
                                } else {
                                    download(data, downUrl, position);
                                }
                            } else {
                                if (task.getDownLoadInfo().getDownState() == DownloadState.SUCCESS) {
                                    break;
                                } else if (task.getDownLoadInfo() != null && task.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                                    task.getDownLoadInfo().setDownState(DownloadState.STOPPED);
                                    task.stop();
                                    data.downLoadState = DownloadState.STOPPED;
                                    adapter.notifyDataSetChanged();
                                } else if (task.isStopped() || task.getDownLoadInfo().getDownState() == DownloadState.ERROR) {
                                    DownloadManager.getInstance().startTask(task);
                                    data.downLoadState = DownloadState.LOADING;
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            LogCatUtil.DLog("DownloadManager", "data is null");
                        }
                        break;
                }
            }
        });
        llDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlDesc.initData(courseInfo);
                rlDesc.show();
            }
        });
    }

    /**
     * 底部布局
     *
     * @param type 0：购买  1：加入课程  2：全部隐藏
     */
    public void changeBottomStyle(int type) {
        // This is the only place isCourseAdded is set. The adapter, if it already exists, gets the
        // new value and redraws.
        switch (type) {
            case SHOW_PAY:
                llPay.setVisibility(View.VISIBLE);
                llAddCourse.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                isCourseAdded = false;
                break;
            case SHOW_ADD:
                llPay.setVisibility(View.GONE);
                llAddCourse.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                isCourseAdded = false;
                break;
            case GONE_ALL:
                llPay.setVisibility(View.GONE);
                llAddCourse.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                isCourseAdded = true;
                break;
            default:
                break;
        }
        if (mAdapter != null) {
            mAdapter.setCourseAdded(isCourseAdded);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Chapter-title rows and lessons without lines are ignored, as is a tap on the lesson already
     * loaded, so it does not restart.
     */
    private void onChapterClick(int position) {
        CourseListModel data = mAdapter.getItem(position);
        if (data == null || data.getLesson() == null || data.getLesson().lines == null) {
            return;
        }
        if (currentCourseInfo != null) {
            if (TextUtils.equals(data.getLesson().videoId, currentCourseInfo.videoId)) {
                return;
            }
        }
        startPlay(data.getLesson());
    }

    /**
     * Rebuilt by setPlayBySteam from the lesson's lines that have a non-empty URL. The line-switch
     * handler indexes both lists with the same number.
     */
    private List<String> linesName = new ArrayList<>();
    private List<String> linesUrl = new ArrayList<>();//linesName 各线路的地址，下标相同

    /**
     * With several lines the chooser is shown; with one it is hidden but the name list is still
     * published. With no names the group values stay as they were.
     */
    private void setLinesName(int clickIndex) {
        if (linesName.size() > 1) {
            controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(View.VISIBLE);
            groupValue.putBoolean("value_ui_controller_has_line", true);
            groupValue.putObject("value_service_line_name_list", linesName);
            groupValue.putInt("value_service_line_select_index", clickIndex);
        } else if (linesName.size() == 1) {
            controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(View.GONE);
            groupValue.putBoolean("value_ui_controller_has_line", false);
            groupValue.putObject("value_service_line_name_list", linesName);
            groupValue.putInt("value_service_line_select_index", clickIndex);
        }
    }

    /**
     * Loads one lesson into the player. Despite its name, the first parameter is the lesson and
     * the second is the resume position in milliseconds. saveCourseProgress runs before
     * currentCourseInfo changes, so it saves the lesson being left.
     */
    private void setPlayBySteam(CourseInfoBean.Lesson position, int currentPlayProgress) {
        if (position.lines == null || position.lines.size() <= 0) {
            showToast("网络数据有误，播放失败");
            return;
        }
        linesName.clear();
        linesUrl.clear();
        for (int i = 0; i < position.lines.size(); i++) {
            if (null != position.lines.get(i).lineUrl && !position.lines.get(i).lineUrl.equals("")) {
                linesName.add(position.lines.get(i).lineName);
                linesUrl.add(position.lines.get(i).lineUrl);
            }
        }

        // Lines with empty URLs were dropped above. If none remain, nothing plays and the previous
        // lesson stays loaded.
        if (linesName.size() <= 0) {
            showToast("网络数据有误，播放失败");
            return;
        }
        saveCourseProgress();
        trySeeCover.showPayView(false);
        controllerCover.getCoverView().setVisibility(View.VISIBLE);

        // A completed local download is preferred. Only without one does playback need a
        // connection, and then the first network line is used.
        String localPath = getLocalPath(position.videoId);
        LogCatUtil.DLog("CourseStudyActivity", "localPath:" + localPath);
        boolean isOffline = !StringUtils.isEmpty(localPath);
        if (!isOffline) {
            if (!NetUtils.isConnected(this)) {
                showToast(getString(R.string.video_net_error));
                return;
            }
            String decodeUrl = DecodeUtil.getDecodeUrl(linesUrl.get(0));
            ijkVideoView.setVideoUri(Uri.parse(decodeUrl), true, false);
        } else {
            netErrorCover.setCoverVisibility(View.GONE);
            mobileNetMiddleCover.hide();
            ijkVideoView.setVideoUri(Uri.parse(localPath), false, false);
        }
        setLinesName(0);
        int intentPlayPositionDuration = currentPlayProgress;
        //已看完时从头播放
        if(currentPlayProgress == position.duration * 1000L){
            intentPlayPositionDuration = 0;
        }
        intentPlayPosition = intentPlayPositionDuration;
        ijkVideoView.setTitle(ViewUtils.getContent(position.chapterName));
        currentCourseInfo = position;
        mAdapter.setPlayCurrent(position.videoId);
        if (mChapterAdapter != null) {
            mChapterAdapter.setPlayCurrent(currentCourseInfo.videoId);
            mChapterAdapter.notifyDataSetChanged();
        }


        // The baseline for minute records and uploads starts at the resume point in seconds.
        PreferenceHelper.setInt("LAST_RECORD_TIME", intentPlayPositionDuration / 1000);
        if (isOffline) {
            ijkVideoView.start(intentPlayPosition);
        } else {
            // On mobile data, the mobile-network cover receives the position and playback waits
            // for the user. With no connection, the error cover shows. Any other connection starts
            // at once.
            ConnectionUtil.Type type = ConnectionUtil.getInstance().getConnectedType();
            if (type == ConnectionUtil.Type.MOBILE) {
                mobileNetMiddleCover.refreshData(intentPlayPosition);
            } else if (type == ConnectionUtil.Type.NO) {
                //无网络时显示错误界面
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                ijkVideoView.start(intentPlayPosition);
            }
        }
    }


    /**
     * Returns a playable local path only for a task in SUCCESS state whose file exists. An
     * encrypted file is decrypted in place and flagged as plain, and onPause encrypts it again.
     * Otherwise it returns null.
     */
    private String getLocalPath(String videoId) {
        DownloadTask<SelfChapterDownloadInfo> selfDownloadTask = DownloadManager.getInstance().getSelfDownloadTask(mUid, courseInfo.courseId, videoId);
        if (selfDownloadTask != null) {
            File localFile = new File(selfDownloadTask.getDownLoadInfo().getLocalPath());
            if (localFile.exists()) {
                SelfChapterDownloadInfo tmpInfo = selfDownloadTask.getDownLoadInfo();
                if (DownloadState.SUCCESS == tmpInfo.getDownState()) {
                    if (!tmpInfo.getIsEncrypt()) {
                        return tmpInfo.getLocalPath();
                    } else if (DownloadManager.decrypt(tmpInfo.getLocalPath())) {
                        String localPath = tmpInfo.getLocalPath();
                        tmpInfo.setIsEncrypt(false);
                        return localPath;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Stores the position of the first song whose lesson id equals sectionId. index is left
     * unchanged when the list is empty or nothing matches.
     */
    private void calcAudioIndex(String sectionId) {
        List<Song> totalList = PlayManager.getInstance(this).getTotalList();
        if (CollectionsUtil.isListEmpty(totalList)) {
            return;
        }

        for (int i = 0; i < totalList.size(); i++) {
            if (sectionId.equals(totalList.get(i).getLessonId())) {
                index = i;
                break;
            }
        }
    }

    /**
     * Plays the lesson that follows the current one in chapter order, crossing into the next
     * chapter when needed. For example, after the last lesson of chapter 1 it starts the first
     * lesson of chapter 2. After the very last lesson, nothing happens.
     */
    private void autoPlayNext() {
        boolean isCompare = false;
        for (CourseInfoBean.Chapter chapter : courseInfo.listchapterzh) {
            for (CourseInfoBean.Lesson lesson : chapter.tmCourseChapterJie) {
                if (isCompare) {
                    isAutoPlay = true;
                    startPlay(lesson);
                    return;
                }
                if (lesson.videoId.equals(currentCourseInfo.videoId)) {
                    isCompare = true;
                }
            }
        }
    }

    /**
     * A gated lesson resumes at its lastTime only with full access and lines present. Without full
     * access, it plays from 0 when the course allows trying, and otherwise shows a toast. An
     * ungated lesson resumes at its lastTime.
     */
    private void startPlay(CourseInfoBean.Lesson lesson) {
        if (lesson != null && lesson.isFree.equals("1")) {
            if (isFree) {
                if (lesson.lines != null) {
                    setPlayBySteam(lesson, (int) lesson.lastTime);
                }
            } else {
                if (courseInfo.isTryToSee == 1) {
                    setPlayBySteam(lesson, 0);
                } else {
                    showToast("您尚未购买该课程");
                }
            }
        } else {
            setPlayBySteam(lesson, (int) lesson.lastTime);
        }
    }

    @Override
    public void onNetWorkConnect(NetWorkConnect event) {
        super.onNetWorkConnect(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ijkVideoView != null) {
            ijkVideoView.onPause();
        }
        if (shareUtil != null) {
            shareUtil.onPause();
        }
        // Re-encrypts every successful download left decrypted by getLocalPath, so the files stay
        // in plain form only while this screen is in the foreground.
        for (DownloadTask task : DownloadManager.getInstance().getSelfTaskList()) {
            if (!task.getDownLoadInfo().getIsEncrypt() && task.getDownLoadInfo().getDownState() ==
                    DownloadState.SUCCESS) {
                File encrptFile = new File(task.getDownLoadInfo().getLocalPath());
                if (encrptFile.exists()) {
                    DownloadManager.encrypt(task.getDownLoadInfo().getLocalPath());
                    task.getDownLoadInfo().setIsEncrypt(true);
                }
            }
        }

        if (ijkVideoView != null && ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
            VideoCropShareCover videoCropShareCover = (VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share");
            videoCropShareCover.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BarUtils.setColor(this, Color.BLACK, 0);
        BarUtils.StatusBarLightMode(this);
        if (ijkVideoView != null) {
            ijkVideoView.onResume();
        }
        //停止音频播放并清除通知
        PlayManager.getInstance(this).stop();
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
        managerCompat.cancelAll();
        EventBus.getDefault().post(new MessageEvent<>("hide_audio_bottom_view "));

        // If a clip was in progress when the screen paused, the controller is kept hidden on
        // return so it does not overlap the clip cover.
        if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
            ControllerCover controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            controllerCover.setCoverVisibility(View.GONE);
        }

        if (ijkVideoView != null && ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
            VideoCropShareCover videoCropShareCover = (VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share");
            videoCropShareCover.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so share callbacks finish after the share app
        // returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (ijkVideoView != null) {
            ijkVideoView.destroy();
        }

        if (mPresenter != null) {
            mPresenter.destroy();
        }
        //重置播放进度
        PreferenceHelper.setInt("LAST_RECORD_TIME", 0);
        RxTimerUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ijkVideoView != null) {
            ijkVideoView.onStop();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * In landscape, back only leaves full screen. In portrait, it saves progress and closes.
     */
    @Override
    public void onBackPressed() {
        if (ijkVideoView.isLandscape()) {
            ijkVideoView.toggleScreen();
        } else {
            saveCourseProgress();
            finish();
        }
    }

    /**
     * Asks before downloading on mobile data. Only the positive button starts the download;
     * cancelling or tapping outside does nothing.
     */
    private void showEditTipsDialog(final CourseListModel data, final String downUrl, final int position) {
        new MaterialDialog.Builder(this)
                .title("网络通知")
                .titleGravity(GravityEnum.CENTER)
                .content("您现在网络是非wifi状态，继续下载将消耗流量")
                .positiveText("确定")
                .negativeText("取消")
                .itemsGravity(GravityEnum.CENTER)
                .positiveColor(Color.parseColor("#A69A62"))
                .negativeColor(Color.parseColor("#A69A62"))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        download(data, downUrl, position);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .canceledOnTouchOutside(true) //是否点击外部消失框
                .build()

                .show();
    }

    /**
     * Refuses when free space would not cover all waiting or loading downloads, this lesson and a
     * 30 MB reserve. For example, 500 MB free with 400 MB queued and an 80 MB lesson gives 400 +
     * 80 + 30 = 510, which is at least 500, so it refuses.
     */
    private void download(final CourseListModel data, final String downUrl, int position) {
        try {
            long freespace = FileUtils.getFreeSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
            long needSize = data.getLesson().size;

            //计算正在下载的视频大小
            long toDownSize = 0;
            for (DownloadTask task : DownloadManager.getInstance().getTaskList()) {
                if (task.getDownLoadInfo().getDownState() == DownloadState.WAITING ||
                        task.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                    toDownSize += task.getDownLoadInfo().getTotalSize();
                }
            }

            for (DownloadTask task : DownloadManager.getInstance().getSelfTaskList()) {
                if (task.getDownLoadInfo().getDownState() == DownloadState.WAITING ||
                        task.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                    toDownSize += task.getDownLoadInfo().getTotalSize();
                }
            }

            //预留30MB空间
            if (freespace <= toDownSize + needSize + 31457280L) {
                showToast("存储空间不足，无法下载");
                return;
            }

            // The course type is written just before download so the stored record tells company
            // courses (1) from others (0).
            courseInfo.type = isFromCompany ? 1 : 0;
            DownloadManager.getInstance().startSelfDownload(courseInfo, data.getLesson(), position, downUrl);
        } catch (Exception e) {
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "Exception: " + e.getMessage());
        }
    }


    /**
     * Copies download state and sizes into every lesson row that matches a task by course and
     * video id. The inner loop stops only when a match has a current size above 0, so a zero-size
     * match can be overwritten by a later task for the same video.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfDownloadChange(SelfVideoDownloadChangeEvent event) {
        if (mAdapter == null) {
            return;
        }
        if (!isCourseAdded) return;
        if (StringUtils.isEmpty(mUid)) return;
        List<DownloadTask<SelfChapterDownloadInfo>> taskList = event.getDownloadTaskList();
        if (taskList != null && taskList.size() > 0) {
            for (CourseListModel courseListModel : mAdapter.getData()) {
                if (courseListModel.getItemType() == 1 && courseListModel.getLesson() != null) {
                    for (DownloadTask<SelfChapterDownloadInfo> downloadTask : taskList) {
                        SelfChapterDownloadInfo downLoadInfo = downloadTask.getDownLoadInfo();
                        if (TextUtils.equals(courseId, downLoadInfo.getCourseId()) && TextUtils.equals(courseListModel.getLesson().videoId, downLoadInfo.getVideoId())) {
                            courseListModel.downLoadState = downLoadInfo.getDownState();
                            if (downLoadInfo.getCurrentSize() > 0) {
                                courseListModel.totalSize = downLoadInfo.getTotalSize();
                                courseListModel.currentSize = downLoadInfo.getCurrentSize();
                                break;
                            }
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Updates one row in place. The notified position is i + 1 because the header added in
     * initRecyclerView sits before the first data row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfDownloadChangeSingle(VideoDownloadChangeSingleEvent event) {
        if (mAdapter == null) {
            return;
        }
        if (!isCourseAdded) return;
        if (StringUtils.isEmpty(mUid)) return;

        //2：自建课程章节下载
        if (event == null || event.getDownloadTask().getType() != 2) {
            return;
        }
        SelfChapterDownloadInfo downLoadInfo = (SelfChapterDownloadInfo) event.getDownloadTask().getDownLoadInfo();
        if (!TextUtils.equals(downLoadInfo.getCourseId(), courseId)) {
            return;
        }
        List<CourseListModel> modelList = mAdapter.getData();
        for (int i = 0, size = modelList.size(); i < size; i++) {
            CourseListModel courseListModel = modelList.get(i);
            if (courseListModel.getItemType() == 1 && courseListModel.getLesson() != null && TextUtils.equals(courseListModel.getLesson().videoId, downLoadInfo.getVideoId())) {
                courseListModel.downLoadState = downLoadInfo.getDownState();
                if (downLoadInfo.getCurrentSize() > 0) {
                    courseListModel.totalSize = downLoadInfo.getTotalSize();
                    courseListModel.currentSize = downLoadInfo.getCurrentSize();
                }
                LogCatUtil.DLog("CourseStudyActivity", downLoadInfo.getVideoId() + " " + i + " " + downLoadInfo.getDownState() + " " + courseListModel.currentSize);
                mAdapter.notifyItemChanged(i + 1);
                break;
            }
        }

    }

    /**
     * Removes stale download records. Each record is kept only if it matches a lesson row and has
     * its file, a ".tmp" partial file, or a STOPPED or WAITING state. Any other record, including
     * one with no matching lesson, is removed from the download manager and the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfVideoDownloadInitEvent(SelfVideoDownloadInitEvent event) {
        if (mAdapter == null) {
            return;
        }
        if (!isCourseAdded) return;
        if (StringUtils.isEmpty(mUid)) return;
        if (event == null) {
            return;
        }

        if (!TextUtils.equals(event.getCourseId(), courseId)) {
            return;
        }
        List<SelfChapterDownloadInfo> taskList = event.getDownloadTaskList();
        if (taskList != null && taskList.size() > 0) {
            for (SelfChapterDownloadInfo downLoadInfo : taskList) {
                downLoadInfo.setOutOfDate(true);
                for (CourseListModel courseListModel : mAdapter.getData()) {
                    if (courseListModel.getItemType() == 1 && courseListModel.getLesson() != null && TextUtils.equals(courseListModel.getLesson().videoId, downLoadInfo.getVideoId())) {
                        File file = new File(downLoadInfo.getLocalPath());
                        if (file.exists() || new File(downLoadInfo.getLocalPath() + ".tmp").exists() || downLoadInfo.getDownState() == DownloadState.STOPPED || downLoadInfo.getDownState() == DownloadState.WAITING) {
                            downLoadInfo.setOutOfDate(false);
                            courseListModel.downLoadState = downLoadInfo.getDownState();
                            if (downLoadInfo.getCurrentSize() > 0) {
                                courseListModel.totalSize = downLoadInfo.getTotalSize();
                                courseListModel.currentSize = downLoadInfo.getCurrentSize();
                            }
                        }
                        break;
                    }
                }
                if (downLoadInfo.isOutOfDate()) {
                    LogCatUtil.DLog(TAG, "OutOfDate:" + downLoadInfo.getKey() + " " + downLoadInfo.getChapterName() + " " + downLoadInfo.getVideoUrl());
                    DownloadManager.getInstance().removeDownload(downLoadInfo.getKey());
                    DownLoadDao.getInstance().deleteSelfChapterDownloadInfo(downLoadInfo);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_switch_audio, R.id.iv_refresh, R.id.bt_submit, R.id.ll_add_course})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                if (ClickUtil.isNormalClick())
                    goPayActivity();
                break;
            case R.id.ll_add_course:
                // The reply arrives in onAddCourseStudyV2, which hides the bottom bar on success.
                pd.show();
                mPresenter.addCourseStudyV2(UserManager.getInstance().getUid(), courseId);
                break;
            case R.id.iv_refresh:
                if (!NetUtils.isConnected(this)) {
                    showToast(R.string.error_net);
                    return;
                }
                // Progress is saved before reloading, because the reload ends in startPlay and
                // replaces the playing lesson.
                saveCourseProgress();
                mPresenter.getCourseInfo(courseId);
                pd.show();
                break;
            // Switching to audio needs a loaded lesson with a section id, and full access for a
            // gated lesson. It hands the song list to PlayManager, finds the song, saves the video
            // position, and opens the audio screen with the current millisecond position as both
            // the song's lastTime and the seekTo extra.
            case R.id.iv_switch_audio:
                if (currentCourseInfo == null) {
                    return;
                }
                if (currentCourseInfo.sectionId == null) {
                    return;
                }
                if ("1".equals(currentCourseInfo.isFree) && !isFree) {
                    ToastUtils.showVip(this);
                    return;
                }
                PlayManager.getInstance(this).setTotalList(songList);
                calcAudioIndex(currentCourseInfo.sectionId);
                if (index < 0) {
                    return;
                }
                saveCourseProgress();
                PlayManager.getInstance(this).release();
                Song song = songList.get(index);
                song.lastTime = (int) ijkVideoView.getCurrentPosition();
                Log.d("mSong.lastTime", "song.lastTime:"+song.lastTime);
                PlayManager.getInstance(this).setCurrentSong(songList.get(index));
                TocExpansion tocExpansion = new TocExpansion();
                tocExpansion.fromCompany = isFromCompany;
                PlayManager.getInstance(this)
                        .setTypeExpansion(tocExpansion);
                Intent intent = new Intent(this, CircleAudioPlayActivity.class);
                intent.putExtra("from", "1");
                intent.putExtra("seekTo", ijkVideoView.getCurrentPosition());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * A guest is sent to login with a flag and the course id instead of the pay screen. The price
     * shown on the pay screen comes from getYuanPrice.
     */
    public void goPayActivity() {
        if (UserManager.getInstance().isLogin()) {
            AManager.getInstance().startPayActivity(this, courseInfo.courseId, courseInfo.verticalCourseImage, courseInfo.courseName, getYuanPrice(courseInfo.priceYuan));
        } else {
            AManager.getInstance()
                    .startLoginActivity(this, "LOGIN_FALG_COURSE_STUDY", courseId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // Reloads only when the paid course id equals this course. The reload runs the full chain
        // again, so the bottom bar and access update.
        if (event != null && event.getData() != null && courseInfo != null && courseInfo
                .courseId.equals(event.getData())) {
            pd.show();
            mPresenter.getCourseInfo(courseInfo.courseId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getMessage()) {
            // Logging out pauses playback and any share view. Logging in reloads the course so
            // access reflects the new account.
            case "USER_LOGIN_OUT":
                ijkVideoView.pause();
                if (shareUtil != null) {
                    shareUtil.onPause();
                }
                break;
            case "USER_LOGIN_SUCCESS":
                pd.show();
                mPresenter.getCourseInfo(courseId);
                break;
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving by the home button triggers an immediate upload, without waiting for the timer.
        saveLastProgress();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in portrait saves and closes here, returning false. In landscape the default
        // handling runs, which reaches onBackPressed and leaves full screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !ijkVideoView.isLandscape()) {
            saveCourseProgress();
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void checkShareUtil() {
        if (shareUtil == null) {
            // The share helper is built once, so the link carries the chapter and section of the
            // lesson chosen on the first share. Later shares reuse it.
            shareUtil = new ShareUtil(this, courseInfo.shareUrl + "&chapterId=" + shareInfo.chapterId + "&sectionId=" + shareInfo.sectionId, courseInfo.courseName, courseInfo.verticalCourseImage, courseInfo.courseIntroduce);
        }
        shareUtil.showShareDialog(ll_root);
    }

}
