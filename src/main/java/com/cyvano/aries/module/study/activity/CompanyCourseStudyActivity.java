/*
 * Plays a course's lessons as video, lists its chapters and lessons with per-lesson download
 * controls, and decides whether the bottom bar offers buying, adding to study, or nothing.
 * initData builds a StudyPresenter whose callbacks chain the course-info fetch, the user's course
 * list, initBottom, initRecyclerView and resolveCourseInfo, which picks the starting lesson for
 * startPlay; offline entry without a network builds the course from the download database instead.
 * startPlay checks ownership and try-see rules, then setPlayBySteam fills the line lists and plays
 * a local decrypted file or the first network line. Player events drive the adapter's paused
 * marks, a periodic progress save, the try-see cutoff and auto-advance to the next lesson. Watched
 * time is shared through the "LAST_RECORD_TIME" preference, currentCourseInfo and
 * intentPlayPosition, and EventBus subscribers refresh download rows and react to payment and
 * login.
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
import com.lantalio.audio.adapter.CompanyExpansion;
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

public class CompanyCourseStudyActivity extends BaseActivity {


    private String courseId;
    private String sectionId;
    /**
     * Set to true only when both the courseId and sectionId query parameters are non-empty;
     * resolveCourseInfo then starts the lesson whose sectionId matches instead of the one from
     * study history.
     */
    private boolean exactMode = false;
    /**
     * Key-value store shared by the player's receiver group; covers read flags such as
     * "value_ui_controller_has_line" from it, so writes here change what the controller shows.
     */
    private GroupValue groupValue;
    private CourseInfoBean.CourseInfo courseInfo;
    private CourseIdBean courseList;
    private ShareUtil shareUtil;
    private StudyPresenter mPresenter;
    private AriesVideoView ijkVideoView;
    @BindView(R.id.des_view)
    TowCCourseDesView rlDesc;
    @BindView(R.id.my_recycler_view)
    RecyclerView myRecycler;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.iv_switch_audio)
    ImageView iv_switch_audio;
    private ImageView ShotCut;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetWork;

    @BindView(R.id.ll_add_course)
    LinearLayout llAddCourse;
    @BindView(com.dordenex.college.R.id.ll_bottom)
    LinearLayout ll_bottom;


    @BindView(R.id.ll_pay)
    LinearLayout llPay;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Modes for changeBottomStyle; each also sets isCourseAdded, which is true only for GONE_ALL.
     */
    private static final int SHOW_PAY = 0;
    private static final int SHOW_ADD = 1;
    private static final int GONE_ALL = 2;
    private CourseStudyAdapter mAdapter;
    private CourseChapterAdapter mChapterAdapter;
    /**
     * Rows for both the page list and the player's video-list popup: type 2 rows carry a chapter
     * name and type 1 rows carry a lesson.
     */
    private List<CourseListModel> modelList;
    private boolean isSeeking;
    private boolean isFromOffline = false;
    /**
     * Set to true when the user's course list contains courseId or when playing offline, and to
     * false by initBottom otherwise; it decides between full playback and try-see for lessons
     * whose isFree is "1".
     */
    private boolean isFree = false;//是否是自己的课程或免费课
    private boolean isAutoPlay = false;
    /**
     * Assigned only inside setPlayBySteam after the lesson's line lists are accepted; many event
     * handlers dereference it, so it stays null until the first lesson actually starts.
     */
    private CourseInfoBean.Lesson currentCourseInfo = null;
    private CourseInfoBean.Lesson shareInfo;
    /**
     * Position in PlayManager's total list of the current lesson, written by calcAudioIndex; -1
     * means no lesson has been found yet.
     */
    private int index = -1;
    /**
     * Filled by convertDataToSongBean on a computation thread and read on the main thread by
     * saveAudioProgress and the audio switch, so it can be incomplete right after course info
     * arrives.
     */
    final List<Song> songList = new ArrayList<>();
    /**
     * True only after changeBottomStyle(GONE_ALL); it gates progress uploads in saveLastProgress
     * and all three download event handlers.
     */
    private boolean isCourseAdded = false;
    /**
     * Set when the try-see limit is reached while a cut cover is open; the share-back UI event
     * consumes it to show the pay view and pause.
     */
    private boolean isNeedShowTrySeeAfterCutCoverCancle = false;
    /**
     * Millisecond position that the STATE_STARTED handler seeks to; it is written with the start
     * time, with each progress tick, before a line switch, and reset to 0 on completion.
     */
    private long intentPlayPosition;
    /**
     * Blocks re-entry into saveLastProgress while an insert and upload are running.
     */
    private boolean isUploading;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private NetErrorCover netErrorCover;

    private TrySeeCover trySeeCover;
    private ControllerCover controllerCover;
    private String OfflineVideoId;


    @Override
    protected int doGetLayoutResId() {
        skipStatusBarTransparent();
        return R.layout.activity_course_study;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing FLAG_LAYOUT_NO_LIMITS before super.onCreate keeps the window inside the screen
        // bounds when the base class sets up the layout.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData() {
        courseId = getQueryParameter("courseId");
        sectionId = getQueryParameter("sectionId");
        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(sectionId))
            exactMode = true;
        // Only the exact text "true" turns offline mode on; any other value, including a missing
        // parameter, leaves it false.
        isFromOffline = Boolean.TRUE.toString().equals(getQueryParameter("isFromOffline"));
        OfflineVideoId = getQueryParameter("OfflineVideoId");
        // The callbacks run as a chain: a successful course-info fetch calls initCourseInfo, which
        // for a logged-in user requests the course list, and that success handler then calls
        // initBottom, initRecyclerView and resolveCourseInfo.
        mPresenter = new StudyPresenter(new AbstractStudyContract() {

            @Override
            public void onGetCompanyCourseInfo(BaseEntity<CourseInfoBean> baseEntity, String ErrorStr) {
                super.onGetCompanyCourseInfo(baseEntity, ErrorStr);
                // A response counts as successful only with status "SUCCESS" and a non-null rt;
                // anything else dismisses the progress dialog and shows the no-network view.
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status) && baseEntity.getRt() != null) {
                    showErrorView(false);
                    initCourseInfo(baseEntity.getRt().courseDetail);
                } else {
                    pd.dismiss();
                    showErrorView(true);
                }
            }


            @Override
            public void onGetCompanyUserCourseList(BaseEntity<CourseIdBean> baseEntity, String ErrorStr) {
                super.onGetCompanyUserCourseList(baseEntity, ErrorStr);
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status) && baseEntity.getRt() != null) {
                    pd.dismiss();
                    // initBottom must come first because it sets isFree and isCourseAdded, which
                    // initRecyclerView passes into the new adapter and which startPlay reads to
                    // choose full or try-see playback.
                    initBottom(baseEntity.getRt());
                    initRecyclerView();
                    resolveCourseInfo();

                } else {
                    pd.dismiss();
                    showToast("获取课程信息失败");
                    showErrorView(true);
                }

            }


            @Override
            public void onAddCompanyCourseStudy(BaseEntity<AddCourseSuccess> baseEntity, String ErrorStr) {
                super.onAddCompanyCourseStudy(baseEntity, ErrorStr);
                pd.dismiss();
                if (baseEntity != null && "SUCCESS".equals(baseEntity.status)) {

                    // GONE_ALL hides the bar and marks the course as added, and the EventBus event
                    // carries courseInfo.courseId to any subscriber; a failed add only dismisses
                    // the dialog.
                    changeBottomStyle(GONE_ALL);
                    EventBus.getDefault().post(new AddCourseSuccessEvent(courseInfo.courseId));
                }
            }
        });
        // initPlayer runs before any response is handled because initRecyclerView and
        // setPlayBySteam use controllerCover, trySeeCover and the video view it sets up.
        initPlayer();
        setSwipeBackEnable(false);
        mPresenter.getCompanyCourseInfo(courseId);
        // The fetch is always issued; the dialog is shown only when connected, and without a
        // network the offline path plays the chosen downloaded lesson with isFree forced true,
        // doing nothing more if no lesson matches.
        if (NetUtils.isConnected(this)) {
            pd.show();
        } else if (isFromOffline) {
            CourseInfoBean.Lesson lesson = initOfflineData();
            if (lesson != null) {
                isFree = true;
                changeBottomStyle(GONE_ALL);
                initRecyclerView();
                startPlay(lesson);
            }
        }

    }

    /**
     * 用已下载完成的章节构建离线课程信息，返回需要播放的那一节
     */
    private CourseInfoBean.Lesson initOfflineData() {
        String uid = UserManager.getInstance().getUid();
        // Downloads are stored per user, so without a uid there is nothing to look up and no
        // lesson is returned.
        if (StringUtils.isEmpty(uid)) {
            return null;
        }
        CourseInfoBean.Lesson lesson = null;
        // The course record is keyed by user and course; when it is missing, courseInfo is left
        // unchanged and null is returned.
        SelfCourseDownloadInfo courseDownloadInfo = DownLoadDao.getInstance()
                .selectSelfCourseSingle(SelfCourseDownloadInfo.createKey(uid, courseId));
        if (courseDownloadInfo != null) {
            CourseInfoBean.CourseInfo offlineCourseInfo = getCourseInfo(courseDownloadInfo);
            CourseInfoBean.Chapter chapter = new CourseInfoBean.Chapter();
            List<SelfChapterDownloadInfo> chapterInfos = DownLoadDao.getInstance().selectSelfChapter(uid, courseId);
            // Only chapters whose download finished are kept, and all of them go into one
            // synthetic chapter; when several match OfflineVideoId, the last one becomes the
            // returned lesson.
            if (chapterInfos != null && chapterInfos.size() > 0) {
                List<CourseInfoBean.Lesson> lessons = new ArrayList<>(chapterInfos.size());
                for (SelfChapterDownloadInfo chapterInfo : chapterInfos) {
                    if (chapterInfo.getDownState() != DownloadState.SUCCESS) {
                        continue;
                    }
                    CourseInfoBean.Lesson item = chapterInfo.toLesson();
                    if (TextUtils.equals(item.videoId, OfflineVideoId)) {
                        lesson = item;
                    }
                    lessons.add(item);
                }
                chapter.epCourseChapterJie = lessons;
            }
            List<CourseInfoBean.Chapter> chapters = new ArrayList<>(1);
            chapters.add(chapter);
            offlineCourseInfo.listchapterzh = chapters;
            // Replacing courseInfo here is what initRecyclerView and the player callbacks later
            // read in offline mode.
            this.courseInfo = offlineCourseInfo;
        }
        return lesson;
    }

    /**
     * Copies just the course id, name, vertical image and share URL; every other field stays as a
     * new CourseInfo holds it.
     */
    private CourseInfoBean.CourseInfo getCourseInfo(SelfCourseDownloadInfo selfCourseDownloadInfo) {
        CourseInfoBean.CourseInfo info = new CourseInfoBean.CourseInfo();
        info.courseId = selfCourseDownloadInfo.getCourseId();
        info.courseName = selfCourseDownloadInfo.getCourseName();
        info.verticalCourseImage = selfCourseDownloadInfo.getVerticalCourseImage();
        info.shareUrl = selfCourseDownloadInfo.getShareUrl();
        return info;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reloadData();
    }

    private void reloadData() {
        // mUid is refreshed before the fetch so download lookups such as getLocalPath use the
        // current account.
        mUid = UserManager.getInstance().getUid();
        // Only courseId is re-read here; sectionId, exactMode and the offline flags keep the
        // values read in initData.
        courseId = getQueryParameter("courseId");
        mPresenter.getCompanyCourseInfo(courseId);

    }

    public void initPlayer() {

        ijkVideoView = findViewById(R.id.player);
        ijkVideoView.setGravitySensorEnable(true);
        groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");

        // Controller features start with the video list on and rate, next, line and subtitle off;
        // setLinesName turns the line picker on later when a lesson has more than one line.
        groupValue.putBoolean("value_ui_controller_has_videolist", true);
        groupValue.putBoolean("value_ui_controller_has_rate", false);
        groupValue.putBoolean("value_ui_controller_has_next", false);
        groupValue.putBoolean("value_ui_controller_has_line", false);
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);
        netErrorCover = (NetErrorCover) ijkVideoView.getReceiverGroup().getReceiver("cover_net_error");
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) ijkVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");
        trySeeCover = (TrySeeCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_try_see");
        // When the receiver group has no try-see cover, one is created and registered under the
        // same key, so later calls on trySeeCover never see null.
        if (trySeeCover == null) {
            trySeeCover = new TrySeeCover(ijkVideoView.getContext());
            ijkVideoView.getReceiverGroup().addReceiver("aries_cover_try_see", trySeeCover);
        }
        // Pay goes to goPayActivity, and try-see replays the current lesson through startPlay,
        // which starts an unbought lesson from 0 when try-see is allowed.
        trySeeCover.setTrySeeListener(new OnVideoTrySeeListener() {
            @Override
            public void onClickPay() {
                goPayActivity();
            }

            @Override
            public void onClickTrySee() {
                startPlay(currentCourseInfo);
            }

            @Override
            public void onClickBack() {
                onBackPressed();

            }
        });
        // Playback starts with the pay layer hidden and the controller shown; the progress handler
        // flips both once the try limit is reached.
        trySeeCover.showPayView(false);
        controllerCover.getCoverView().setVisibility(View.VISIBLE);


        ijkVideoView.addUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int event, Bundle bundle) {
                // The branches of this if-chain handle cover and popup events; the seek checks
                // after it form a separate chain that runs for every event.
                if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back) {
                    onBackPressed();
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Share_Popup_Dismiss) {
                    // Closing a popup can bring back the navigation bar, so in landscape it is
                    // hidden again.
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(CompanyCourseStudyActivity.this);
                    }
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_List_Popup_Dismiss) {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(CompanyCourseStudyActivity.this);
                    }
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Line_Popup_Dismiss) {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(CompanyCourseStudyActivity.this);
                    }
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select) {
                    // 切换线路
                    try {
                        if (!NetUtils.isConnected(CompanyCourseStudyActivity.this)) {
                            showToast(getString(R.string.video_net_error));
                            return;
                        }
                        // The bundle's int_arg1 indexes linesUrl and linesName together. The
                        // position is captured before the source changes and is stored in
                        // intentPlayPosition, so the STATE_STARTED seek also lands at the same
                        // point; a bad index throws and is only logged.
                        long curr = ijkVideoView.getCurrentPosition();
                        ijkVideoView.setVideoUriWithoutClearVideoInfo(Uri.parse(DecodeUtil.getDecodeUrl(linesUrl.get(bundle.getInt("int_arg1")))), true, false);
                        setLinesName(bundle.getInt("int_arg1"));
                        showToast("已切换至" + linesName.get(bundle.getInt("int_arg1")));
                        intentPlayPosition = curr;
                        ijkVideoView.start(curr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogCatUtil.ELog(TAG, "Exception: " + e.getMessage());
                    }
                } else if (event == -459) {
                    // This branch resumes playback if paused, locks the UI, hides the controller
                    // and registers a VideoCutCover under "aries_cover_video_cut", which the later
                    // cut events look up by that key.
                    if (!ijkVideoView.isPlaying()) {
                        ijkVideoView.start();
                    }
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", true);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", true);
                    ControllerCover coverController = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                    coverController.setCoverVisibility(View.GONE);
                    //添加切割面板
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_video_cut", new VideoCutCover(CompanyCourseStudyActivity.this));
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back) {
                    // Undoes the cut mode: unlocks, shows the controller, removes the cut cover,
                    // and restores the position and seek bar from the bundle's beforeCutPosition
                    // and beforeCutPositionTime values.
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                    ControllerCover coverController = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");

                    coverController.setCoverVisibility(View.VISIBLE);
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                    ijkVideoView.seekTo(bundle.getLong("beforeCutPosition"));
                    SeekBar seekBar = (SeekBar) coverController.getCoverChildView(ControllerCover.ChildView.SeekBar);
                    seekBar.setProgress(bundle.getInt("beforeCutPositionTime"));
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start) {
                    // The crop-share cover is built from the current lesson, the course images,
                    // the first teacher's name and a snapshot of the surface, so currentCourseInfo
                    // must be set and listTeacher must be non-empty here.
                    VideoCutCover videoCutCover = (VideoCutCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut");
                    videoCutCover.setCoverVisibility(View.GONE);
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_crop_share", new VideoCropShareCover(CompanyCourseStudyActivity.this, "",
                            CompanyCourseStudyActivity.this.courseId, "1",
                            currentCourseInfo.videoId, courseInfo.acrossCourseImage, courseInfo.listTeacher.get(0).teacherName, courseInfo.courseName, currentCourseInfo.chapterId, currentCourseInfo.chapterName, ijkVideoView.getSurfaceBitmap()));
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus) {
                    // Only the cut cover is removed; the crop-share cover stays until the
                    // share-back event.
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back) {
                    // Leaving the share flow unlocks and resumes playback and removes both covers;
                    // if the try limit was reached during the cut, the pay view is shown now and
                    // playback pauses again.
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

                }
                // Both seek ends store the current second in LAST_RECORD_TIME so watched-time
                // counting restarts at the new position. For example, with a seek from 125 s to
                // 300 s the record ends at 300, and the next minute mark is reached at 360.
                if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_Start) {
                    isSeeking = true;
                    // The cast applies to the millisecond position before the division, so 125400
                    // ms is stored as 125.
                    PreferenceHelper.setInt("LAST_RECORD_TIME", (int) ijkVideoView.getCurrentPosition() / 1000);
                    LogCatUtil.ELog("video", "start seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_End) {
                    PreferenceHelper.setInt("LAST_RECORD_TIME", (int) ijkVideoView.getCurrentPosition() / 1000);
                    isSeeking = false;
                    LogCatUtil.ELog("video", "end seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                }
            }
        });

        ijkVideoView.addVideoEventListener(new IPlayer.VideoEventListener() {
            @Override
            public void onPlayerEvent(int event, Bundle bundle) {
                // The adapter's paused mark follows the player state, and each change triggers a
                // full list refresh.
                switch (event) {
                    case IPlayer.STATE_ERROR:
                        mAdapter.setCurrentPaused(true);
                        mAdapter.notifyDataSetChanged();
                        break;
                    case IPlayer.STATE_PREPARED:
                        mAdapter.setCurrentPaused(false);
                        mAdapter.notifyDataSetChanged();
                        break;
                    // Seeking to intentPlayPosition here is how start times from setPlayBySteam
                    // and line switches take effect. The timer is cancelled before a new interval
                    // of 600 is set, so only one periodic saveLastProgress runs at a time.
                    case IPlayer.STATE_STARTED:
                        mAdapter.setCurrentPaused(false);
                        mAdapter.notifyDataSetChanged();
                        LogCatUtil.DLog("CourseStudyActivity", "intentPlayPosition：" + intentPlayPosition);
                        ijkVideoView.seekTo(intentPlayPosition);
                        RxTimerUtil.cancel();
                        RxTimerUtil.interval(600, new RxTimerUtil.IRxNext() {
                            @Override
                            public void doNext(long number) {
                                saveLastProgress();
                            }
                        });
                        break;
                    case IPlayer.STATE_PAUSED:
                    case IPlayer.STATE_STOPPED:
                        mAdapter.setCurrentPaused(true);
                        mAdapter.notifyDataSetChanged();
                        break;
                    // The position reset makes a replay start at 0, and saveCourseProgress runs
                    // before autoPlayNext so the finished lesson is recorded before
                    // currentCourseInfo moves on.
                    case IPlayer.STATE_PLAYBACK_COMPLETE:
                        intentPlayPosition = 0;
                        mAdapter.setCurrentPaused(true);
                        mAdapter.notifyDataSetChanged();
                        saveCourseProgress();
                        autoPlayNext();
                        break;
                    case IPlayer.ACTION_PROGRESS_SEC:
                        // Each tick keeps intentPlayPosition current, so a later STATE_STARTED
                        // seek resumes from here.
                        intentPlayPosition = ijkVideoView.getCurrentPosition();
                        // 未购买时，试看时长到达后暂停并显示购买层
                        if (currentCourseInfo.isFree.equals("1") && !isFree
                                && bundle.getInt("int_arg1") >= courseInfo.tryTime * 0.01f * currentCourseInfo.duration) {
                            // The limit is tryTime percent of the lesson duration, compared
                            // directly with the tick's int_arg1: with tryTime 10 and duration 600
                            // it trips once int_arg1 reaches 60. Without a cut cover the pay view
                            // shows at once; otherwise it is deferred through
                            // isNeedShowTrySeeAfterCutCoverCancle and the group flag.
                            if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") == null
                                    && (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") == null || isNeedShowTrySeeAfterCutCoverCancle)) {
                                trySeeCover.showPayView(true);
                            } else {
                                trySeeCover.showPayView(false);
                                isNeedShowTrySeeAfterCutCoverCancle = true;
                                ijkVideoView.getGroupValue().putBoolean("value_ui_trysee_cover_nedd_visiable", true);
                            }
                            ijkVideoView.pause();
                            controllerCover.getCoverView().setVisibility(View.GONE);
                        }

                        // During a seek, position jumps must not count as watched time, so the
                        // minute check is skipped.
                        if (isSeeking)
                            return;
                        int currentTime = (int) ijkVideoView.getCurrentPosition() / 1000;
                        int lastTime = PreferenceHelper.getInt("LAST_RECORD_TIME", 0);
                        // A record is written only when exactly 60 seconds separate the current
                        // second from LAST_RECORD_TIME, for example last 120 and current 180,
                        // which then becomes the new mark.
                        if (currentTime - lastTime == 60) {
                            LogCatUtil.ELog("video", "insert progress curr:" + currentTime + " last:" + lastTime);
                            MyIntentService.insertOrUpdate(currentCourseInfo.courseId, convertCoursesBean(), lastTime, currentTime);
                            PreferenceHelper.setInt("LAST_RECORD_TIME", currentTime);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void initCourseInfo(CourseInfoBean.CourseInfo courseInfo) {
        pd.dismiss();
        // A null detail shows the no-network view and leaves the earlier courseInfo in place.
        if (courseInfo == null) {
            llNoNetWork.setVisibility(View.VISIBLE);
        } else {
            this.courseInfo = courseInfo;
            // Logged-in users wait for their course list before the bottom bar and list are built.
            // Guests see the pay bar for a course whose isFree is "1" and the hidden bar
            // otherwise, and isFree stays false for them.
            if (UserManager.getInstance().isLogin()) {
                mPresenter.getCompanyUserCourseList(UserManager.getInstance().getUid());
            } else {
                if (this.courseInfo.isFree.equals("1")) {
                    changeBottomStyle(SHOW_PAY);
                    tvPrice.setText(getYuanPrice(this.courseInfo.priceYuan));
                } else {
                    changeBottomStyle(GONE_ALL);
                }
                initRecyclerView();
                resolveCourseInfo();
            }
        }
    }

    private void showErrorView(boolean isShow) {
        llNoNetWork.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public String getYuanPrice(String price) {
        // Converts the price from hundredths to the displayed unit: "1990" becomes "19.9" and
        // "100" becomes "1". Non-numeric or null text throws NumberFormatException from
        // Long.valueOf.
        return BigDecimal.valueOf(Long.valueOf(price)).divide(new BigDecimal(100)).toString();
    }

    public CourseInfoBean.Lesson getFirstCourse() {
        // Returns null when no chapter holds a lesson with a non-empty videoId; lesson.videoId
        // must be non-null for each lesson checked.
        for (CourseInfoBean.Chapter chapter : courseInfo.listchapterzh) {
            if (chapter.epCourseChapterJie != null) {
                for (CourseInfoBean.Lesson lesson : chapter.epCourseChapterJie) {//按顺序查找第一个有视频的课
                    if (lesson != null && !lesson.videoId.equals("")) {
                        return lesson;
                    }
                }
            }
        }
        return null;
    }

    public CourseInfoBean.Lesson getOfflineCourse() {
        // Matches OfflineVideoId and returns the first matching lesson in chapter order, or null
        // when none matches.
        for (CourseInfoBean.Chapter chapter : courseInfo.listchapterzh) {
            if (chapter.epCourseChapterJie != null) {
                for (CourseInfoBean.Lesson lesson : chapter.epCourseChapterJie) {
                    if (lesson != null && TextUtils.equals(lesson.videoId, OfflineVideoId)) {
                        return lesson;
                    }
                }
            }
        }
        return null;
    }

    public void resolveCourseInfo() {
        // Copies size, lines, duration and thumbnail from the mp4 info into each lesson and stamps
        // its course and chapter ids. Lessons without full mp4 info keep their own lines, so
        // onChapterClick ignores them when lines is null.
        for (CourseInfoBean.Chapter chapter : courseInfo.listchapterzh) {
            if (chapter.epCourseChapterJie != null) {
                for (CourseInfoBean.Lesson lesson : chapter.epCourseChapterJie) {
                    if (lesson.vedioInfoMap != null && lesson.vedioInfoMap.mp4 != null && lesson.vedioInfoMap.mp4.initVideoOpenDto != null) {
                        lesson.size = lesson.vedioInfoMap.mp4.size;
                        lesson.lines = lesson.vedioInfoMap.mp4.initVideoOpenDto.lines;
                        lesson.duration = lesson.vedioInfoMap.mp4.duration;
                        lesson.thumbnail = lesson.vedioInfoMap.mp4.thumbnail;
                        lesson.courseId = courseInfo.courseId;
                        lesson.chapterId = chapter.chapterId;
                    }
                }

            } else {
                // Giving null chapters an empty list lets the later loops here and in autoPlayNext
                // and convertDataToSongBean iterate without null checks.
                chapter.epCourseChapterJie = new ArrayList<>();
            }
        }

        CourseInfoBean.Lesson lesson = null;

        // With several matches, the last lesson whose sectionId equals the requested one wins.
        if (exactMode) {
            for (CourseInfoBean.Chapter chapter : courseInfo.listchapterzh) {
                for (CourseInfoBean.Lesson m : chapter.epCourseChapterJie) {
                    if (m.sectionId.equals(sectionId))
                        lesson = m;
                }
            }
        } else {
            // Every lesson found in the stored history gets its lastTime, but only the video of
            // the first record is picked to start. For example, records [B, A] start lesson B,
            // while both B and A resume from their saved times.
            List<CourseInfo> list = CourseStudyDao.getInstance().getCourseListByCourseId(courseInfo.courseId, UserManager.getInstance().getUid());
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    for (CourseInfoBean.Chapter chapter : courseInfo.listchapterzh) {
                        if (chapter.epCourseChapterJie != null) {
                            for (CourseInfoBean.Lesson lesson1 : chapter.epCourseChapterJie) {
                                if (lesson1.videoId.equals(list.get(i).getVideoId())) {
                                    if (i == 0 && lesson == null) {
                                        lesson = lesson1;
                                    }
                                    lesson1.lastTime = list.get(i).getLastTime();
                                }
                            }
                        }

                    }
                }
            }
        }
        // Offline mode overrides the choice, and a null choice falls back to the first lesson with
        // a video. If neither exists, startPlay receives null and the exception is caught and
        // logged here.
        try {
            if (isFromOffline) {
                lesson = getOfflineCourse();
            }
            startPlay(lesson == null ? getFirstCourse() : lesson);
        } catch (Exception e) {
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "Exception: " + e.getMessage());
        }
        // Runs even when starting playback failed, so the audio list is still built.
        convertDataToSongBean(courseInfo);
    }

    private void convertDataToSongBean(final CourseInfoBean.CourseInfo courseInfo) {
        songList.clear();
        // just emits on the caller's thread, but observeOn moves the flatMap and map steps to a
        // computation thread, so songs are added after this method returns.
        Observable.just(courseInfo).observeOn(Schedulers.computation())
                .flatMap(new Function<CourseInfoBean.CourseInfo, Observable<CourseInfoBean.Chapter>>() {
                    @Override
                    public Observable<CourseInfoBean.Chapter> apply(CourseInfoBean.CourseInfo courseInfo) throws Exception {
                        return Observable.fromIterable(courseInfo.listchapterzh);
                    }
                })
                .map(new Function<CourseInfoBean.Chapter, CourseInfoBean.Chapter>() {
                    @Override
                    public CourseInfoBean.Chapter apply(CourseInfoBean.Chapter chapter) throws Exception {
                        // One Song is built per lesson; a failure such as a non-numeric isFree
                        // reaches onError and stops the remaining chapters.
                        for (CourseInfoBean.Lesson lesson : chapter.epCourseChapterJie) {
                            final Song bean = new Song();
                            bean.setArtist("");
                            bean.setCourseName(courseInfo.courseName);
                            bean.setTitle(lesson.chapterName);
                            bean.setAlbum("");
                            // Missing audio ids become "0".
                            bean.setAudioId(StringUtils.isEmpty(lesson.audioId) ? "0" : lesson.audioId);
                            bean.setVideoId(lesson.videoId);
                            bean.setSize(124);
                            bean.setChapterId(chapter.chapterId);
                            bean.setLessonId(lesson.sectionId);
                            bean.setLessonVideoId(lesson.videoId);
                            bean.setIsFree(Integer.valueOf(lesson.isFree));
                            // isVip is set only for users who do not own the course.
                            if (!isFree)
                                bean.setIsVip(Integer.valueOf(lesson.isFree));
                            bean.setImage(courseInfo.verticalCourseImage);
                            bean.setNotification(true);
                            bean.setCourseId(courseInfo.courseId);
                            bean.setLastTime((int) lesson.lastTime);
                            List<VedioListBean.Vedio> vedios = null;
                            // An mp3 entry is preferred. Without one, the mp4 lines are used and
                            // videoId stands in as the audio id. A lesson with neither gets no song.
                            if (lesson.vedioInfoMap != null && lesson.vedioInfoMap.mp3 != null) {
                                vedios = lesson.vedioInfoMap.mp3.initVideoOpenDto.lines;
                            } else if (lesson.vedioInfoMap != null && lesson.vedioInfoMap.mp4 != null && lesson.vedioInfoMap.mp4.initVideoOpenDto != null) {
                                vedios = lesson.vedioInfoMap.mp4.initVideoOpenDto.lines;
                                bean.setAudioId(StringUtils.isEmpty(lesson.videoId) ? "0" : lesson.videoId);
                            }
                            // A song is kept only when a line list is non-empty. Path and duration
                            // come from the first line with both a name and an audio URL, so a
                            // lesson with no such line is added without a path.
                            if (vedios != null && vedios.size() > 0) {
                                for (int i = 0; i < vedios.size(); i++) {
                                    final VedioListBean.Vedio vedio = vedios.get(i);
                                    if (!StringUtils.isEmpty(vedio.lineName) && !StringUtils.isEmpty(vedio.audioUrl)) {
                                        bean.setPath(DecodeUtil.getDecodeUrl(vedio.audioUrl));
                                        // Duration is in seconds here and converted to
                                        // milliseconds, so 95 becomes 95000.
                                        bean.setDuration((int) (lesson.duration * 1000L));
                                        break;
                                    }
                                }
                                songList.add(bean);
                            }
                        }
                        return chapter;
                    }
                }).subscribe(new Observer<CourseInfoBean.Chapter>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CourseInfoBean.Chapter chapter) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void saveCourseProgress() {
        if (currentCourseInfo != null) {
            // After auto-advance the finished lesson is stored with lastTime equal to its full
            // duration in milliseconds, for example 600 s as 600000, which setPlayBySteam later
            // reads as finished and restarts at 0. The flag is cleared so only that one save uses
            // it.
            if (isAutoPlay) {
                currentCourseInfo.lastTime = currentCourseInfo.duration * 1000L;
                isAutoPlay = false;
            } else {
                currentCourseInfo.lastTime = ijkVideoView.getCurrentPosition();
            }
            // The row for this course, lesson and user is inserted or replaced, and
            // resolveCourseInfo reads these rows to pick the resume lesson and times.
            CourseInfo courseInfo = new CourseInfo();
            courseInfo.setCourseId(currentCourseInfo.courseId);
            courseInfo.setChapterId(currentCourseInfo.chapterId);
            courseInfo.setSectionId(currentCourseInfo.sectionId);
            courseInfo.setVideoId(currentCourseInfo.videoId);
            courseInfo.setUid(UserManager.getInstance().getUid());
            courseInfo.setLastTime(currentCourseInfo.lastTime);
            courseInfo.setLastUpdateTime(System.currentTimeMillis());
            CourseStudyDao.getInstance().insertOrReplaceData(courseInfo);
            saveLastProgress();
            saveAudioProgress();
        }
    }

    private void saveLastProgress() {
        // Nothing happens unless the course is added and no upload is running.
        if (!isCourseAdded || isUploading) {

        } else if (currentCourseInfo != null && ijkVideoView != null) {
            int currentTime;
            // At completion the full duration is used as the position.
            if (ijkVideoView.getCurrentState() == IPlayer.STATE_PLAYBACK_COMPLETE) {
                currentTime = (int) ijkVideoView.getDuration() / 1000;
            } else {
                currentTime = (int) ijkVideoView.getCurrentPosition() / 1000;
            }
            // The gap is measured in seconds from LAST_RECORD_TIME: last 30 and current 31 is
            // skipped, while current 95 records the range 30 to 95, moves the mark to 95 and
            // uploads.
            int lastProgress = PreferenceHelper.getInt("LAST_RECORD_TIME", 0);
            if (currentTime - lastProgress < 2) {   //小于2秒不处理
                LogCatUtil.DLog(TAG, "================已观看时间过低时，直接返回================");
            } else {
                LogCatUtil.DLog(TAG, "saveLastProgress: " + ProgressUtil.getId(convertCoursesBean()) + "curr:" + currentTime + "  last:" + lastProgress);
                isUploading = true;
                MyIntentService.insertOrUpdate(courseInfo.courseId, convertCoursesBean(), lastProgress, currentTime);

                PreferenceHelper.setInt("LAST_RECORD_TIME", currentTime);
                uploadCurrentProgress();
                isUploading = false;
            }
        }
    }

    private void saveAudioProgress() {
        if (CollectionsUtil.isListEmpty(songList)) {
            return;
        }
        for (Song song : songList) {
            // Songs are matched by videoId, so the audio player resumes where the video stopped.
            if (song.getVideoId().equals(currentCourseInfo.videoId)) {
                song.lastTime = (int) currentCourseInfo.lastTime;
            }

        }
    }

    private void uploadCurrentProgress() {
        if (ijkVideoView == null) {
            return;
        }
        int currentTime;
        if (ijkVideoView.getCurrentState() == IPlayer.STATE_PLAYBACK_COMPLETE) {
            currentTime = (int) ijkVideoView.getDuration() / 1000;
        } else {
            currentTime = (int) ijkVideoView.getCurrentPosition() / 1000;
        }
        // A position of 0 seconds is not uploaded, and upload errors are only logged.
        if (currentCourseInfo != null && currentTime > 0) {
            try {
                MyIntentService.uploadProgressBean(convertCoursesBean(), DateUtils.formateTime(currentTime), true);
            } catch (Exception e) {
                LogCatUtil.DLog("MyVideoView", "e: " + e.getLocalizedMessage());
            }
        }
    }


    private ChapterInfo.CoursesBean convertCoursesBean() {
        ChapterInfo.CoursesBean coursesBean = new ChapterInfo.CoursesBean();
        coursesBean.setLessonId(currentCourseInfo.sectionId);
        coursesBean.setChapterId(currentCourseInfo.chapterId);
        coursesBean.setAudioId(currentCourseInfo.audioId);
        coursesBean.setVideoId(currentCourseInfo.videoId);
        coursesBean.setTotalVideoSec(currentCourseInfo.duration);
        // Both type and category are fixed at 2 for every record built here; currentCourseInfo
        // must be non-null.
        coursesBean.setType(2);
        coursesBean.setCourseCategory(2);
        return coursesBean;
    }

    public void initBottom(CourseIdBean list) {
        courseList = list;
        // A course already in the user's list makes every lesson fully playable and hides the bar.
        // Otherwise, isFree "0" offers adding and any other value shows the pay bar with the
        // price; a null courseInfo changes nothing.
        if (courseList.list.contains(courseId)) {
            isFree = true;
            //这个课是用户自己的课程
            //隐藏付费栏目
            changeBottomStyle(GONE_ALL);

        } else {
            if (courseInfo != null) {
                //如果不是自己的课程
                if (courseInfo.isFree.equals("0")) {
                    //显示添加到学习的栏目
                    isFree = false;
                    changeBottomStyle(SHOW_ADD);
                } else {
                    isFree = false;
                    changeBottomStyle(SHOW_PAY);
                    tvPrice.setText(getYuanPrice(courseInfo.priceYuan));
                }
            }
        }


    }

    public void initRecyclerView() {
        // courseInfo is dereferenced for the header before the null check below, so it must
        // already be set when this runs.
        View view = LayoutInflater.from(CompanyCourseStudyActivity.this).inflate(R.layout.head_course_study_item, null);
        LinearLayout lldesc = view.findViewById(R.id.ll_desc);
        TextView tvDescTitle = view.findViewById(R.id.tv_desc_title);
        ImageView img_share = view.findViewById(R.id.img_share);
        tvDescTitle.setText(courseInfo.courseName);
        TextView tvDescMeaasage = view.findViewById(R.id.tv_desc_message);
        tvDescMeaasage.setText(courseInfo.courseIntroduce);
        myRecycler.setLayoutManager(new LinearLayoutManager(this));
        // A change duration of 0 stops rows from flashing on each notifyDataSetChanged during
        // download progress.
        myRecycler.getItemAnimator().setChangeDuration(0);
        if (courseInfo != null) {
            if (courseInfo.isShare == 0) {
                img_share.setVisibility(View.GONE);
            }
        }
        modelList = new ArrayList<>();
        if (courseInfo.listchapterzh != null) {
            for (int i = 0; i < courseInfo.listchapterzh.size(); i++) {
                // A chapter row is added only for names that are not blank after removing spaces.
                // For example, "Intro" with two lessons and " " with one lesson produce one
                // chapter row and three lesson rows.
                if (courseInfo.listchapterzh.get(i).chapterName != null && !courseInfo.listchapterzh.get(i).chapterName.replace(" ", "").equals("")) {
                    CourseListModel modelname = new CourseListModel(2, courseInfo.listchapterzh.get(i).chapterName);
                    modelList.add(modelname);
                }
                if (courseInfo.listchapterzh.get(i).epCourseChapterJie != null) {
                    for (int j = 0; j < courseInfo.listchapterzh.get(i).epCourseChapterJie.size(); j++) {
                        CourseListModel modelcontent = new CourseListModel(1, courseInfo.listchapterzh.get(i).epCourseChapterJie.get(j));
                        modelList.add(modelcontent);
                    }
                }
            }
        }
        // The adapter captures isFree and isCourseAdded at creation, and changeBottomStyle pushes
        // later isCourseAdded changes.
        mAdapter = new CourseStudyAdapter(modelList, isFree);
        mAdapter.setCourseAdded(isCourseAdded);
        // The 130 dp empty footer adds space below the last row.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(this, 130)));
        mAdapter.addFooterView(frameLayout);
        mAdapter.addHeaderView(view);

        myRecycler.setAdapter(mAdapter);
        MyIntentService.getSelfOffLineVideoInfo(courseId);
        // The player's video-list popup gets its own adapter over the same modelList, so both
        // click listeners pass indexes of that list to onChapterClick.
        mChapterAdapter = new CourseChapterAdapter();
        mChapterAdapter.setNewData(modelList);
        mChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onChapterClick(position);
            }
        });
        controllerCover.setVideoListAdapter(mChapterAdapter);

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Shares the playing lesson, or the first lesson with a video when nothing is
                // playing; a failure to find one shows a toast.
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
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a lesson's progress area toggles its download. With no task, it needs a
                // network, asks for confirmation on a non-WiFi connection, and downloads
                // otherwise. A finished task is ignored, a loading one is stopped, and a stopped
                // or failed one is restarted.
                if (view.getId() == R.id.rl_progress_bar) {
                    CourseListModel data = mAdapter.getData().get(position);
                    if (data != null && data.getItemType() == 1 && data.getLesson() != null) {
                        String downUrl = data.getLesson().getVideoUrl();
                        if (StringUtils.isEmpty(downUrl))
                            return;
                        // Tasks are looked up by user, course and video id, so the same video
                        // under another account counts as not yet downloaded.
                        DownloadTask<SelfChapterDownloadInfo> task = DownloadManager.getInstance().getSelfDownloadTask(mUid, courseInfo.courseId, data.getLesson().videoId);

                        if (task == null) {//添加下载任务
                            if (!NetUtils.isConnected(CompanyCourseStudyActivity.this)) {
                                showToast("网络异常，请检查重试");
                                return;
                            } else if (!NetUtils.isWifi(CompanyCourseStudyActivity.this)) {
                                showEditTipsDialog(data, downUrl, position);
                                return;
                            }
                            download(data, downUrl, position);

                        } else {
                            // getDownLoadInfo is assumed non-null for the first check.
                            if (task.getDownLoadInfo().getDownState() == DownloadState.SUCCESS) {
                                return;
                            } else if (task.getDownLoadInfo() != null && task.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                                task.getDownLoadInfo().setDownState(DownloadState.STOPPED);
                                task.stop();
                                data.downLoadState = DownloadState.STOPPED;
                                adapter.notifyDataSetChanged();
                                return;
                            }
                            // Restarting also sets the row to LOADING at once, before any download
                            // event arrives.
                            if (task.isStopped() || task.getDownLoadInfo().getDownState() == DownloadState.ERROR) {
                                DownloadManager.getInstance().startTask(task);
                                data.downLoadState = DownloadState.LOADING;
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        LogCatUtil.DLog("DownloadManager", "data is null");
                    }

                }
            }
        });
        lldesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description panel is filled from courseInfo each time it is opened.
                rlDesc.initData(courseInfo);
                rlDesc.show();
            }
        });
    }

    public void changeBottomStyle(int showType) {
        switch (showType) {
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
        }
        // The adapter is null before initRecyclerView; in that case the new adapter picks up
        // isCourseAdded when it is created. An unknown showType leaves the views as they are but
        // still pushes the flag.
        if (mAdapter != null) {
            mAdapter.setCourseAdded(isCourseAdded);
            mAdapter.notifyDataSetChanged();
        }
    }

    //点击某一项
    private void onChapterClick(int position) {
        CourseListModel item = mAdapter.getItem(position);
        // Chapter rows, which have no lesson, and lessons without lines are ignored.
        if (item == null || item.getLesson() == null || item.getLesson().lines == null) {
            return;
        }
        // Tapping the lesson that is already playing does nothing, so playback is not restarted.
        if (currentCourseInfo != null && TextUtils.equals(item.getLesson().videoId, currentCourseInfo.videoId)) {
            return;
        }
        startPlay(item.getLesson());
    }

    /**
     * Names of the lines that have a URL, filled by setPlayBySteam; index 0 is played first and
     * the line-switch event indexes this list and linesUrl together.
     */
    private List<String> linesName = new ArrayList<>();

    /**
     * The URLs of the lines in linesName, at the same indexes.
     */
    private List<String> linesUrl = new ArrayList<>();

    private void setLinesName(int choosedIndex) {
        // The picker is shown only for two or more lines; one line hides it and publishes the list
        // anyway, and an empty list changes nothing.
        if (linesName.size() > 1) {
            controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(View.VISIBLE);
            groupValue.putBoolean("value_ui_controller_has_line", true);
            groupValue.putObject("value_service_line_name_list", linesName);
            groupValue.putInt("value_service_line_select_index", choosedIndex);
        } else if (linesName.size() == 1) {
            // With one line the name list and index 0 are still stored, so the controller can show
            // the current line name.
            controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(View.GONE);
            groupValue.putBoolean("value_ui_controller_has_line", false);
            groupValue.putObject("value_service_line_name_list", linesName);
            groupValue.putInt("value_service_line_select_index", choosedIndex);
        }
    }

    private void setPlayBySteam(CourseInfoBean.Lesson lesson, int starTime) {
        // A lesson without lines, or whose lines all lack URLs, shows an error toast and leaves
        // the current lesson playing.
        if (lesson.lines == null || lesson.lines.size() <= 0) {
            showToast("网络数据有误，播放失败");
            return;
        }
        linesName.clear();
        linesUrl.clear();
        // Lines with a null or empty URL are skipped, so linesName and linesUrl stay the same
        // length.
        for (int i = 0; i < lesson.lines.size(); i++) {
            if (lesson.lines.get(i).lineUrl == null || lesson.lines.get(i).lineUrl.equals("")) {
            } else {
                linesName.add(lesson.lines.get(i).lineName);
                linesUrl.add(lesson.lines.get(i).lineUrl);
            }
        }

        if (linesName.size() <= 0) {
            showToast("网络数据有误，播放失败");
            return;
        }
        // currentCourseInfo still points at the outgoing lesson here, so its position is saved
        // before the switch; the same holds for saveLastProgress below.
        saveCourseProgress();
        trySeeCover.showPayView(false);
        controllerCover.getCoverView().setVisibility(View.VISIBLE);
        // A finished local download is preferred and needs no network, so the network covers are
        // cleared; otherwise a connection is required and the first decoded line URL is used.
        String localPath = getLocalPath(lesson.videoId);
        LogCatUtil.DLog("CourseStudyActivity", "localPath:" + localPath);
        boolean hasCache = !StringUtils.isEmpty(localPath);
        if (hasCache) {
            netErrorCover.setCoverVisibility(View.GONE);
            mobileNetMiddleCover.hide();
            ijkVideoView.setVideoUri(Uri.parse(localPath), false, false);
        } else {
            if (!NetUtils.isConnected(this)) {
                showToast(getString(R.string.video_net_error));
                return;
            }
            ijkVideoView.setVideoUri(Uri.parse(DecodeUtil.getDecodeUrl(linesUrl.get(0))), true, false);
        }

        // The first line is marked as selected to match the URL just set.
        setLinesName(0);
        saveLastProgress();

        // 上次已看完则从头播放
        if (starTime == lesson.duration * 1000L) {
            starTime = 0;
        }
        // The position is applied by the STATE_STARTED seek; for example, a lastTime of 600000 for
        // a 600 s lesson has already been turned into 0 above.
        intentPlayPosition = starTime;


        ijkVideoView.setTitle(ViewUtils.getContent(lesson.chapterName));
        // From here the new lesson becomes current for progress saving, sharing and the event
        // handlers, and both lists highlight it.
        currentCourseInfo = lesson;
        mAdapter.setPlayCurrent(lesson.videoId);
        if (mChapterAdapter != null) {
            mChapterAdapter.setPlayCurrent(currentCourseInfo.videoId);
            mChapterAdapter.notifyDataSetChanged();
        }
        // The watched-time mark starts at the start second, so 90000 ms becomes 90.
        PreferenceHelper.setInt("LAST_RECORD_TIME", starTime / 1000);
        if (hasCache) {
            ijkVideoView.start(starTime);
        } else {
            // On mobile data the start is handed to the mobile-network cover, with no connection
            // the error cover is shown, and otherwise playback starts directly.
            ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
            if (connectedType == ConnectionUtil.Type.MOBILE) {
                mobileNetMiddleCover.refreshData(starTime);
            } else if (connectedType == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                ijkVideoView.start(starTime);
            }
        }
    }

    private String getLocalPath(String videoId) {
        DownloadTask<SelfChapterDownloadInfo> task = DownloadManager.getInstance().getSelfDownloadTask(mUid, courseInfo.courseId, videoId);
        // Only a task that finished downloading and whose file exists yields a path; otherwise
        // null is returned and playback goes to the network.
        if (task != null && new File(task.getDownLoadInfo().getLocalPath()).exists()) {
            SelfChapterDownloadInfo info = task.getDownLoadInfo();
            if (DownloadState.SUCCESS == info.getDownState()) {
                // An encrypted file is decrypted in place before use and flagged as unencrypted,
                // and onPause encrypts it again; a failed decrypt returns null.
                if (!info.getIsEncrypt()) {
                    return info.getLocalPath();
                } else if (DownloadManager.decrypt(info.getLocalPath())) {
                    String path = info.getLocalPath();
                    info.setIsEncrypt(false);
                    return path;
                }
            }
        }
        return null;
    }

    private void calcAudioIndex(String sectionId) {
        // The caller sets the total list to songList just before, so matching by lessonId finds
        // the song of the current lesson; when none matches, index keeps its previous value.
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

    private void autoPlayNext() {
        // Finds the current lesson by videoId and plays the one after it, also across chapter
        // boundaries; after the last lesson nothing is played. For example, with chapters [A, B]
        // and [C], finishing B plays C.
        boolean before = false;
        for (CourseInfoBean.Chapter chapter : courseInfo.listchapterzh) {
            for (CourseInfoBean.Lesson lesson : chapter.epCourseChapterJie) {
                if (before) {
                    // isAutoPlay makes the saveCourseProgress inside setPlayBySteam store the
                    // finished lesson as fully watched.
                    isAutoPlay = true;
                    startPlay(lesson);
                    return;
                }
                if (lesson.videoId.equals(currentCourseInfo.videoId)) {
                    before = true;
                }
            }
        }
    }

    private void startPlay(CourseInfoBean.Lesson lesson) {
        // For a lesson whose isFree is "1", owners resume from lastTime when lines exist.
        // Non-owners start from 0 if the course has isTryToSee 1, and get a toast otherwise.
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
            // Every other lesson resumes from lastTime; a null lesson ends here and throws, which
            // the callers in resolveCourseInfo catch.
            setPlayBySteam(lesson, (int) lesson.lastTime);
        }
    }

    @Override
    public void onNetWorkConnect(NetWorkConnect netWorkConnect) {
        super.onNetWorkConnect(netWorkConnect);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI so the share library gets the results of the
        // flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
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
        // 离开页面时重新加密已解密的下载文件
        List<DownloadTask<SelfChapterDownloadInfo>> taskList = DownloadManager.getInstance().getSelfTaskList();
        // Loops over every self-download task, not just this course's, and encrypts each finished
        // file that is still decrypted.
        for (DownloadTask<SelfChapterDownloadInfo> task : taskList) {
            if (!task.getDownLoadInfo().getIsEncrypt() && task.getDownLoadInfo().getDownState() == DownloadState.SUCCESS && new File(task.getDownLoadInfo().getLocalPath()).exists()) {
                DownloadManager.encrypt(task.getDownLoadInfo().getLocalPath());
                task.getDownLoadInfo().setIsEncrypt(true);
            }
        }
        // An open crop-share cover is paused together with the page.
        if (ijkVideoView != null)
            if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
                VideoCropShareCover videoCropShareCover = (VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share");
                videoCropShareCover.onPause();
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar is set to opaque black with light-mode icons on every resume.
        BarUtils.setColor(this, 0xff000000, 0);
        BarUtils.StatusBarLightMode(this);
        if (ijkVideoView != null) {
            ijkVideoView.onResume();

        }
        // Background audio is stopped, all of the app's notifications are cancelled, and an event
        // is posted, so audio and video do not play at once.
        PlayManager.getInstance(this).stop();
        NotificationManagerCompat.from(this).cancelAll();
        EventBus.getDefault().post(new MessageEvent<String>("hide_audio_bottom_view "));
        // When a cut cover is still present, the controller stays hidden after returning.
        if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
            ControllerCover coverController = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            coverController.setCoverVisibility(View.GONE);
        }
        if (ijkVideoView != null)
            if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
                VideoCropShareCover videoCropShareCover = (VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share");
                videoCropShareCover.onResume();
            }
    }

    @Override
    protected void onDestroy() {
        if (ijkVideoView != null) {
            ijkVideoView.destroy();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        // Resetting the mark to 0 makes the next lesson counted from a clean start; the progress
        // timer is cancelled before the view is gone.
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
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The position is saved when the user leaves by the home key, as onBackPressed does on
        // exit.
        saveLastProgress();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only leaves full screen; in portrait, progress is saved before
        // finishing.
        if (ijkVideoView.isLandscape()) {

            ijkVideoView.toggleScreen();
        } else {
            saveCourseProgress();
            finish();
        }
    }

    /**
     * 网络提示对话框
     */
    private void showEditTipsDialog(final CourseListModel data, final String downUrl, final int position) {
        // Confirming starts the download with the same row data; cancelling or touching outside
        // does nothing.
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
                .canceledOnTouchOutside(true)
                .build()
                .show();
    }

    private void download(final CourseListModel data, final String downUrl, int position) {
        try {

            // A download starts only if free space exceeds the lesson size plus all queued sizes
            // plus 31457280 bytes. For example, 500 MB free, a 120 MB lesson and 200 MB queued
            // need 350 MB, so it proceeds.
            long size = FileUtils.getFreeSpace(Environment.getExternalStorageDirectory().getAbsolutePath());

            long size2 = data.getLesson().size;

            // Adds the total size of every waiting or loading task from both the general and the
            // self task lists.
            long queQing = 0;

            for (DownloadTask task : DownloadManager.getInstance().getTaskList()) {
                if (task.getDownLoadInfo().getDownState() == DownloadState.WAITING
                        || task.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                    queQing = queQing + task.getDownLoadInfo().getTotalSize();
                }
            }

            List<DownloadTask<SelfChapterDownloadInfo>> taskList2 = DownloadManager.getInstance().getSelfTaskList();
            for (DownloadTask<SelfChapterDownloadInfo> task : taskList2) {
                if (task.getDownLoadInfo().getDownState() == DownloadState.WAITING
                        || task.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                    queQing = queQing + task.getDownLoadInfo().getTotalSize();
                }
            }

            // 需预留 30MB 空间
            if (size > size2 + queQing + 30 * 1024 * 1024) {
                // The course type is set to 2 before the course is handed to the download manager,
                // and any exception here is only logged.
                courseInfo.type = 2;
                DownloadManager.getInstance().startSelfDownload(courseInfo, data.getLesson(), position, downUrl);
            } else {
                showToast("存储空间不足，无法下载");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogCatUtil.ELog(TAG, "Exception: " + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfDownloadChange(SelfVideoDownloadChangeEvent event) {
        // Updates are ignored until the list exists, the course is added and a user id is known.
        if (mAdapter == null) {
            return;
        }
        if (!isCourseAdded) {
            return;
        }
        if (StringUtils.isEmpty(mUid)) {
            return;
        }
        List<DownloadTask<SelfChapterDownloadInfo>> taskList = event.getDownloadTaskList();
        if (taskList != null && taskList.size() > 0) {
            // For each lesson row, the first task of this course and video with a non-zero current
            // size sets its sizes and ends the search. Tasks with zero size only update the state,
            // so a later task for the same video can overwrite it.
            for (CourseListModel data : mAdapter.getData()) {
                if (data.getItemType() == 1 && data.getLesson() != null) {
                    for (DownloadTask<SelfChapterDownloadInfo> task : taskList) {
                        SelfChapterDownloadInfo info = task.getDownLoadInfo();
                        if (TextUtils.equals(courseId, info.getCourseId())
                                && TextUtils.equals(data.getLesson().videoId, info.getVideoId())) {
                            data.downLoadState = info.getDownState();
                            // Sizes are copied only once bytes exist, so a new task keeps the
                            // row's earlier sizes.
                            if (info.getCurrentSize() > 0) {
                                data.totalSize = info.getTotalSize();
                                data.currentSize = info.getCurrentSize();
                                break;
                            }
                        }
                    }

                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfDownloadChangeSingle(VideoDownloadChangeSingleEvent event) {
        if (mAdapter == null) {
            return;
        }
        if (!isCourseAdded) {
            return;
        }
        if (StringUtils.isEmpty(mUid)) {
            return;
        }
        // Only tasks of type 2 and of this course are handled; the cast relies on that type.
        if (event != null && event.getDownloadTask().getType() == 2) {
            SelfChapterDownloadInfo info = (SelfChapterDownloadInfo) event.getDownloadTask().getDownLoadInfo();
            if (!TextUtils.equals(info.getCourseId(), courseId)) {
                return;
            }
            List<CourseListModel> datas = mAdapter.getData();
            // Only the first row with a matching videoId is updated.
            for (int i = 0; i < datas.size(); i++) {
                CourseListModel data = datas.get(i);
                if (data.getItemType() == 1 && data.getLesson() != null
                        && TextUtils.equals(data.getLesson().videoId, info.getVideoId())) {
                    data.downLoadState = info.getDownState();
                    if (info.getCurrentSize() > 0) {
                        data.totalSize = info.getTotalSize();
                        data.currentSize = info.getCurrentSize();
                    }
                    LogCatUtil.DLog("CourseStudyActivity", info.getVideoId() + " " + i + " " +
                            info.getDownState() + " " + data.currentSize);
                    // Row index 3 of the data maps to adapter position 4 because of the header.
                    mAdapter.notifyItemChanged(i + 1);// 列表有头部，位置加 1
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelfVideoDownloadInitEvent(SelfVideoDownloadInitEvent event) {
        if (mAdapter == null) {
            return;
        }
        if (!isCourseAdded) {
            return;
        }
        if (StringUtils.isEmpty(mUid)) {
            return;
        }
        // Each stored download is treated as outdated until a lesson row with its video is found
        // and either its file or ".tmp" file exists or its state is STOPPED or WAITING. Anything
        // still outdated is removed from the download manager and the database.
        if (event != null && TextUtils.equals(event.getCourseId(), courseId)) {
            List<SelfChapterDownloadInfo> taskList = event.getDownloadTaskList();
            if (taskList != null && taskList.size() > 0) {
                for (SelfChapterDownloadInfo info : taskList) {
                    // Marking every entry first means a download whose video is no longer in the
                    // course is also removed.
                    info.setOutOfDate(true);
                    List<CourseListModel> datas = mAdapter.getData();
                    for (CourseListModel data : datas) {
                        if (data.getItemType() == 1 && data.getLesson() != null
                                && TextUtils.equals(data.getLesson().videoId, info.getVideoId())) {
                            if (new File(info.getLocalPath()).exists()
                                    || new File(info.getLocalPath() + ".tmp").exists()
                                    || info.getDownState() == DownloadState.STOPPED
                                    || info.getDownState() == DownloadState.WAITING) {
                                info.setOutOfDate(false);
                                data.downLoadState = info.getDownState();
                                if (info.getCurrentSize() > 0) {
                                    data.totalSize = info.getTotalSize();
                                    data.currentSize = info.getCurrentSize();
                                }
                            }
                            break;
                        }
                    }
                    if (info.isOutOfDate()) {
                        LogCatUtil.DLog(TAG, "OutOfDate:" + info.getKey() + " " + info.getChapterName() + " " + info.getVideoUrl());
                        DownloadManager.getInstance().removeDownload(info.getKey());
                        DownLoadDao.getInstance().deleteSelfChapterDownloadInfo(info);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.bt_submit, R.id.iv_refresh, R.id.iv_switch_audio})
    public void onViewClicked(View view) {
        // Switching to audio needs a current lesson with a sectionId, and unbought paid lessons
        // show the VIP prompt instead.
        if (view.getId() == R.id.iv_switch_audio) {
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
            // The total list is set before calcAudioIndex because the search reads it back from
            // PlayManager.
            PlayManager.getInstance(this).setTotalList(songList);
            calcAudioIndex(currentCourseInfo.sectionId);
            if (index < 0) {
                return;
            }
            // The video position is saved and the audio player released before the song gets the
            // position in milliseconds and the audio page opens with the same seekTo.
            saveCourseProgress();
            PlayManager.getInstance(this).release();
            Song song = songList.get(index);
            song.lastTime = (int) ijkVideoView.getCurrentPosition();
            Log.d("mSong.lastTime", "song.lastTime:" + song.lastTime);
            PlayManager.getInstance(CompanyCourseStudyActivity.this).setCurrentSong(songList.get(index));
            PlayManager.getInstance(this).setTypeExpansion(new CompanyExpansion());
            Intent intent = new Intent(CompanyCourseStudyActivity.this, CircleAudioPlayActivity.class);
            intent.putExtra("from", "1");
            intent.putExtra("company", "1");
            intent.putExtra("seekTo", ijkVideoView.getCurrentPosition());
            startActivity(intent);
        } else if (view.getId() == R.id.iv_refresh) {
            // Refresh needs a network; it saves progress and refetches, which runs the whole
            // callback chain again.
            if (!NetUtils.isConnected(this)) {
                showToast(R.string.error_net);
            } else {
                saveCourseProgress();
                mPresenter.getCompanyCourseInfo(courseId);
                pd.show();
            }
        } else if (view.getId() == R.id.bt_submit) {
            // ClickUtil filters repeated taps so only one pay screen opens.
            if (ClickUtil.isNormalClick()) {
                goPayActivity();
            }
        }
    }

    public void goPayActivity() {
        // Guests are sent to login with a flag and the courseId; logged-in users go to payment
        // with the price converted by getYuanPrice.
        if (UserManager.getInstance().isLogin()) {
            AManager.getInstance().startPayActivity(CompanyCourseStudyActivity.this, courseInfo.courseId,
                    courseInfo.verticalCourseImage, courseInfo.courseName, getYuanPrice(courseInfo.priceYuan));
        } else {
            AManager.getInstance().startLoginActivity(CompanyCourseStudyActivity.this, "LOGIN_FALG_COURSE_STUDY", courseId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccessEvent(PaySuccessEvent event) {
        // Only a payment for this course refetches; the chain then reaches initBottom, which now
        // finds the course in the user's list.
        if (event != null && event.getData() != null && courseInfo != null) {
            if (courseInfo.courseId.equals(event.getData())) {
                pd.show();
                mPresenter.getCompanyCourseInfo(courseInfo.courseId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Login refetches everything, so ownership and the bottom bar are decided again; logout
        // only pauses playback and the share dialog.
        switch (event.getMessage()) {
            case "USER_LOGIN_SUCCESS":
                pd.show();
                mPresenter.getCompanyCourseInfo(courseId);
                break;
            case "USER_LOGIN_OUT":
                ijkVideoView.pause();
                if (shareUtil != null) {
                    shareUtil.onPause();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Portrait back saves and finishes here and returns false; landscape back goes to super,
        // which leads to onBackPressed leaving full screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ijkVideoView.isLandscape()) {
                saveCourseProgress();
                finish();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else
            return super.onKeyDown(keyCode, event);
    }


    private void checkShareUtil() {
        // ShareUtil is created only on the first share, so its URL keeps the chapterId and
        // sectionId of the lesson chosen at that moment.
        if (shareUtil == null) {
            shareUtil = new ShareUtil(this,
                    courseInfo.shareUrl + "&chapterId=" + shareInfo.chapterId + "&sectionId=" + shareInfo.sectionId,
                    courseInfo.courseName,
                    courseInfo.verticalCourseImage,
                    courseInfo.courseIntroduce);
        }
        shareUtil.showShareDialog(ll_root);
    }

}
