/*
 * Hosts a course video player, a tabbed pager and a chapter list, and keeps the learner's watch
 * position in step across memory, preferences, the download database and the server. Chapters
 * arrive through setCoursesList when online, or are rebuilt from download records in
 * setCourseName, and playPosition and play choose between a decrypted local file and a network
 * URL. Player callbacks in onPlayerEvent and onUiEvent drive pause status, auto-advance, a
 * periodic save timer, line switching and the video-cut covers. saveLastProgress is the shared
 * save step: it updates mPlaysMap and the LAST_RECORD_TIME preference, and uploads only when at
 * least 2 seconds were gained. Downloaded files are decrypted just before playing and encrypted
 * again in pause, playPosition and destroy.
 */
package com.cyvano.aries.module.fragment.main.study.video.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.aries.common.event.EditIdeaInfoEvent;
import com.aries.common.event.VideoAnalyticsEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.GsonUtil;
import com.aries.common.util.RxTimerProUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.widget.ProgressDialog;
import com.aries.common.widget.xtablayout.XTabLayout;
import com.aries.videoplayer.cover.VideoCutCover;
import com.aries.videoplayer.cover.WaterMark2BCover;
import com.aries.videoplayer.widget.AriesVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.reflect.TypeToken;
import com.cyvano.aries.R;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.module.classes.bean.ClassInfo;
import com.cyvano.aries.module.classes.bean.CompanyStudyInfo;
import com.cyvano.aries.module.classes.bean.CourseLeader;
import com.cyvano.aries.module.common.activity.HtmlActivity;
import com.cyvano.aries.module.common.bean.DiscoveryAnalytics;
import com.cyvano.aries.module.common.bean.VideoLine;
import com.cyvano.aries.module.common.bean.WaterMark2BData;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.download.manger.DownloadManager;
import com.cyvano.aries.module.download.manger.DownloadTask;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.bottomsheet.CourseAppraiseFragment;
import com.cyvano.aries.module.fragment.main.study.bottomsheet.GoldwordCardBottomFragment;
import com.cyvano.aries.module.fragment.main.study.video.BookVideoDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.adapter.TeamCourseChapterAdapter;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseChapterInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.PlayInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.cyvano.aries.module.fragment.main.study.video.view.CourseDesView;
import com.cyvano.aries.module.fragment.main.study.video.view.TouchFrameLayout;
import com.cyvano.aries.module.idea.activity.EditIdeaActivity;
import com.cyvano.aries.module.video.VideoCropShareCover;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.utils.DataUtil;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.audio.bean.EditIdeaInfo;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.common.util.utils.FastClickUtils;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.widget.IjkPlayerVideoView;

/**
 * The view is its own click listener, player-event listener and UI-event listener, so all
 * callbacks arrive in onClick, onPlayerEvent and onUiEvent. Several handlers cast the context to
 * BookVideoDetailsActivity, so the view must be hosted by that activity.
 */
public class BookVideoView extends LinearLayout implements View.OnClickListener, IPlayer.VideoEventListener, UiEventListener {
    private ControllerCover controllerCover;
    private static final String TAG = "MyVideoView";


    /**
     * This flag is static, so every instance shares it. initView sets it true when a view is built
     * and onDetachedFromWindow sets it false.
     */
    public static boolean isPlaying;
    private ArrayList<CompanyStudyInfo.CompanyStudy> companyStudyList;
    private ClassInfo classInfo;
    private TextView tvSkipTips;


    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    private String bookId;
    private String selectCoompareId;

    private LinearLayout llNoNetWork;
    private TextView ivRefresh;
    private SeekBar videoSeekBar;
    private AppBarLayout appBarLayout;

    //<<<<<<<<<<<<<<<视频相关属性start>>>>>>>>>>>>>>>>>>
    private AriesVideoView mPlayer;
    /**
     * Playback position in seconds. Callers multiply it by 1000 before passing it to start or
     * seekTo. pause, line switching and onResume refresh it before playback is restarted.
     */
    private long mCurrentTime;
    /**
     * This flag is true between the seek-start and seek-end UI events. While it is set, progress
     * events do not move the seek bar.
     */
    private boolean isSeeking;
    /**
     * Index into mCoursesList of the chapter now loaded. It is -1 until the first successful play,
     * so playNext then picks index 0.
     */
    private int currentPlayPosition = -1;
    private ChapterInfo.CoursesBean mCurrentBean;
    private int mListPosition;
    private ImageView ShotCut;
    private NetErrorCover netErrorCover;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private RelativeLayout rlVideoBottom;
    /**
     * Looked up again on each watermark response, so the cover is added at most once per player
     * receiver group.
     */
    private WaterMark2BCover waterMarkCover;

    /**
     * Maps video id to the server's last play time, filled by setPlayTimeInfo. On start it is
     * compared with the download record's last update time to pick the newer resume point.
     */
    public Map<String, Long> mLastTime = new HashMap<>();
    /**
     * When false, the resume reconciliation is dropped as soon as playback starts, in the same way
     * as for playback opened from downloads.
     */
    private boolean isEncript = true;

    //<<<<<<<<<<<<<<<视频相关属性end>>>>>>>>>>>>>>>>>>>>

    private String mCourseId;
    private String classId;
    private String recruitId;
    private TextView mTvCourseName;
    private View mIvJump;
    private View mIvJump1;
    private View goldwordCard;

    private BookVideoViewPager pagerAdapter;
    private boolean isTop;
    private BookVideoFragment mFragment;
    private String mCourseName;
    private int mVideoNumber;
    private Toast toast;
    private TeamCourseChapterAdapter mChapterAdapter;
    private List<ChapterInfo.CoursesBean> mCoursesList = new ArrayList<>();
    /**
     * Maps lesson id to the last played second. setPlayTimeInfo fills it from server progress and
     * saveLastPlayTime updates it on every save. checkLastPlayTime reads it when a chapter is
     * chosen without an explicit time.
     */
    private HashMap<String, Integer> mPlaysMap = new HashMap<>();
    private LinearLayout llContents;
    private List<CourseLeader.UserInfos> counsellorList;
    private CourseList.RT.CourseRT info;
    private boolean autoPlayLast;
    /**
     * The content container's CoordinatorLayout params and behavior are captured once. The pager
     * listener can then drop the behavior on non-video tabs and restore the same object on tab 0.
     */
    private CoordinatorLayout.LayoutParams layoutParams;
    private CoordinatorLayout.Behavior behavior;
    /**
     * Set from the isAutoPlay argument of playPosition. The next started event reads it to decide
     * whether to reconcile the local and server resume positions, and then clears it.
     */
    private boolean isResume;
    private PlayInfo playInfo;

    /**
     * Re-entrancy guard for saveLastProgress. It is set just before the database write and upload
     * and cleared after them.
     */
    private boolean isUploading;

    private String videoUrl;

    private Context context;
    private ProgressDialog pd;

    /**
     * Download record that matches the chapter last passed to play or rePlay. Its decrypted state
     * decides what pause, playPosition and destroy encrypt again.
     */
    private DownloadTask<DownLoadInfo> downloadTask;
    /**
     * Used only to drop pending callbacks and messages when playback starts. Nothing is posted to
     * it within this class.
     */
    private Handler handler = new Handler();
    private String companyId;
    private boolean isFirstPlayLocalVideo = false;
    private int offlineVideoPosition = -1;
    private boolean fromDownLoad;

    /**
     * Pauses the player, which also re-encrypts idle downloads, on any of the three actions it
     * checks. registerHeadsetPlugReceiver adds only the becoming-noisy action to the filter, so
     * the other two branches run only if those broadcasts reach this receiver some other way.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                pause();
            } else if ("alarm_alert".equals(action)) {
                pause();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                pause();
            }
        }
    };
    /**
     * Index of the selected playback line. setVideoLines resets it to 0 for each new chapter, and
     * the line-select event sets it before requesting that line's URL.
     */
    private int currLineIndex = 0;

    public void setAutoPlay(boolean autoPlay) {
        if (mFragment != null) {
            mFragment.setAutoPlay(autoPlay, mCourseName);
        }
    }

    public void setResumeInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }


    /**
     * The list is replaced only when the device is online. When offline, the list that
     * setCourseName built from download records is kept.
     */
    public void setCoursesList(List<ChapterInfo.CoursesBean> coursesList) {
        if (NetUtils.isConnected(getContext())) {
            this.mCoursesList = coursesList;
        }
    }

    public void setTeacherList(List<TeacherInfo.TeacherBean> mTeacherList) {
        this.mTeacherList = mTeacherList;
    }

    private List<TeacherInfo.TeacherBean> mTeacherList;

    private ViewPager mViewPager;
    private XTabLayout tabLayout;
    private String mAuthorMeetUrl;

    public BookVideoView(Context context) {
        this(context, null);
    }

    public BookVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets the course title and takes the skip-intro flag (1 means skip) and the intro length from
     * the course info. getSkipTime later reports that intro length.
     */
    public void setBaseInfo(CourseInfo baseInfo) {
        this.mBaseInfo = baseInfo;
        mTvCourseName.setText(baseInfo.getCourseName());

        if (mBaseInfo != null) {
            isSkipVideoHeader = baseInfo.getIsSkipVideoHead() == 1;
            videoHeaderTime = baseInfo.getVideoHeadTime();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The current download record's last update time is written when the view leaves the
        // window. The resume logic on playback start compares against it.
        EventBus.getDefault().unregister(this);
        // Cleared before the download record's timestamp is saved, so the shared playing flag is
        // already false while the view detaches.
        isPlaying = false;
        if (downloadTask != null && downloadTask.getDownLoadInfo() != null) {
            DownLoadDao.getInstance().updateLastTime(downloadTask.getDownLoadInfo());
        }
        super.onDetachedFromWindow();
    }

    /**
     * The order matters: uid and companyId are read before any request, the layout is inflated
     * before initView looks up children, and initView must run before initListener because the
     * listener needs appBarLayout. The view subscribes to EventBus here and unsubscribes in
     * onDetachedFromWindow.
     */
    public BookVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        pd = new ProgressDialog(context);
        // The user id from preferences scopes download lookups, progress uploads and view counts
        // for the lifetime of this view.
        uid = PreferenceHelper.getString("user_info_id", "");

        companyId = UserManager.getInstance().getCompanyId();

        EventBus.getDefault().register(this);
        View view = inflate(context, R.layout.book_video_player, this);
        mPlayInfo = new PlayInfo();
        // The presenter's callbacks answer two requests: getVideoLine, sent when the user picks a
        // line, and getWaterMarkContentText, sent from initData.
        mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onVideoLine(BaseEntity<VideoLine> rtBaseEntity, String desc) {
                // A line switch succeeds only when the status is SUCCESS and the response holds a
                // non-empty URL. Every other outcome falls through to the missing-clarity toast at
                // the end.
                if (rtBaseEntity != null && "SUCCESS".equals(rtBaseEntity.status)) {
                    VideoLine rt = rtBaseEntity.getRt();
                    if (rt != null) {
                        LogCatUtil.DLog(TAG, "play CommonPresenter videoUrl= " + videoUrl);
                        if (!StringUtils.isEmpty(rt.getVideoUrl())) {
                            videoUrl = DecodeUtil.getDecodeUrl(rt.getVideoUrl());

                            // The new URL is set without clearing the video info, and playback
                            // restarts at mCurrentTime, which was captured when the line was
                            // chosen. The selected index is published only after this succeeds, so
                            // the line popup shows the line now playing.
                            mPlayer.setTitle(mCurrentBean.getTitle());
                            mPlayer.setVideoUriWithoutClearVideoInfo(Uri.parse(videoUrl), true, false);
                            mPlayer.start(mCurrentTime * 1000);
                            mPlayer.getGroupValue().putInt("value_service_line_select_index", currLineIndex);
                            showToast(R.string.switch_line_success);
                            return;
                        }
                    }
                }

                showToast(R.string.lack_current_clarity_video);
            }

            @Override
            public void onWaterMark2B(BaseEntity<WaterMark2BData> waterMark2BData, String msg) {
                // The cover is built only when none is attached yet, so repeated responses do not
                // stack watermarks.
                waterMarkCover = (WaterMark2BCover) (mPlayer.getReceiverGroup().getReceiver("aries_cover_watermark_2b"));
                if (waterMarkCover == null) {
                    WaterMark2BData rt;
                    // A missing response falls back to a blank data object with showWatermark set
                    // to "1". The watermark is then shown using that object's default interval,
                    // text and colour fields.
                    if (waterMark2BData == null || waterMark2BData.getRt() == null) {
                        rt = new WaterMark2BData();
                        rt.showWatermark = "1";
                    } else {
                        rt = waterMark2BData.getRt();
                    }

                    if ("1".equals(rt.showWatermark)) {
                        waterMarkCover = new WaterMark2BCover(mPlayer.getContext(), rt.intervals, rt.data, rt.rgb, rt.rgbc);
                        mPlayer.getReceiverGroup().addReceiver("aries_cover_watermark_2b", waterMarkCover);
                    }
                }
            }
        });
        // initView also calls initPlayer, so the player covers and chapter adapter exist before
        // any public setter runs.
        initView(view);
        initListener();
        LogCatUtil.DLog(TAG, "netWork= " + NetUtils.isConnected(getContext()));
    }

    /**
     * Stores the class and recruit ids, with a null recruit id becoming "", builds or refreshes
     * the pager, and requests the watermark. The fragment is told to load data only for a new
     * course id, or when no chapters are loaded yet. A repeated call for the same, already-loaded
     * course leaves mCourseId and the fragment alone.
     */
    public void initData(String courseId, String classId, String recruitId, int courseType) {
        this.classId = classId;
        this.recruitId = recruitId == null ? "" : recruitId;
        initViewPager(this, courseId, classId, courseType);
        mCommonPresenter.getWaterMarkContentText(courseId, uid, companyId);
        if (!StringUtils.isEmpty(courseId) && !StringUtils.isEmpty(recruitId)
                && (!courseId.equals(mCourseId) || CollectionsUtil.isListEmpty(mCoursesList))) {
            mCourseId = courseId;
            if (mFragment != null) {
                mFragment.setData(courseId, classId, recruitId, selectCoompareId, courseType, bookId);
            }
        }
    }

    public void setCourseName(String name) {
        this.mCourseName = name;
    }

    private void initListener() {
        registerHeadsetPlugReceiver();

        // mIvJump is shown only while the app bar is fully collapsed. isTop keeps visibility from
        // being set again on every offset tick.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offset = Math.abs(verticalOffset);
                int scrollRange = appBarLayout.getTotalScrollRange();
                // Example: an offset of -300 with a scroll range of 300 gives 1.0, which counts as
                // collapsed. With a scroll range of 0 and offset 0 the float division yields NaN,
                // which fails both comparisons, so visibility is left as it was.
                float percent = (float) offset / scrollRange;
                if (!isTop && percent >= 1.0f) {
                    isTop = true;
                    mIvJump.setVisibility(VISIBLE);
                } else if (isTop && percent < 1.0f) {
                    isTop = false;
                    mIvJump.setVisibility(GONE);
                }
            }
        });
    }

    private void registerHeadsetPlugReceiver() {
        // The receiver is unregistered in destroy, so destroy must run once for each view built.
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        context.registerReceiver(headsetPlugReceiver, filter);
    }

    /**
     * Publishes the clarity names of a chapter's videos to the player's shared group value so the
     * line popup can list them. An empty list turns the line button off.
     */
    private void setVideoLines(List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList) {
        if (CollectionsUtil.isListEmpty(videoInfoList)) {
            updateLinesButton(false);
            return;
        }
        // The line button is enabled only when there is a real choice. Example: one video entry
        // gives size 1, so the button stays off, and two entries turn it on.
        updateLinesButton(videoInfoList.size() > 1);

        List<String> linesNameList = new ArrayList<>(videoInfoList.size());
        for (ChapterInfo.CoursesBean.VideoInfoBean videoInfoBean : videoInfoList) {
            linesNameList.add(videoInfoBean.getClarityName());
        }
        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        if (groupValue != null) {
            groupValue.putObject("value_service_line_name_list", linesNameList);
            // Each chapter starts on its first line, which matches play, since it always loads
            // entry 0.
            currLineIndex = 0;
            groupValue.putInt("value_service_line_select_index", currLineIndex);
        }
    }

    private void updateLinesButton(boolean enable) {
        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        if (groupValue == null) {
            return;
        }
        if (enable) {
            // The line button is made visible only in landscape, but the has-line flag is still
            // set, so the controller can show the button after a rotation.
            if (mPlayer.isLandscape()) {
                controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(View.VISIBLE);
            }

            groupValue.putBoolean("value_ui_controller_has_line", true);
        } else {
            controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(View.GONE);
            groupValue.putBoolean("value_ui_controller_has_line", false);
        }
    }

    /**
     * Binds the layout's child views and click targets. It then wires the touch container and the
     * course description panel so that a touch on the video hides the panel, and the container
     * intercepts touches only while the panel is visible.
     */
    private void initView(View view) {
        mPlayer = view.findViewById(R.id.video_player);
        videoSeekBar = view.findViewById(R.id.video_progress);

        mTvCourseName = view.findViewById(com.dordenex.college.R.id.tv_course_name);
        mTvCourseName.setOnClickListener(this);

        mIvJump1 = view.findViewById(R.id.iv_jump1);
        mIvJump = view.findViewById(R.id.iv_jump);
        rlVideoBottom = view.findViewById(R.id.rl_video_bottom);
        llNoNetWork = view.findViewById(R.id.ll_no_network);
        ivRefresh = view.findViewById(R.id.iv_refresh);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        llContents = view.findViewById(R.id.ll_contents);
        // The behavior must be read before the pager listener ever sets it to null, otherwise
        // there would be nothing to restore on tab 0.
        layoutParams = (CoordinatorLayout.LayoutParams) llContents.getLayoutParams();
        behavior = layoutParams.getBehavior();
        tvSkipTips = view.findViewById(R.id.tv_skip_tips);
        goldwordCard = view.findViewById(R.id.rl_goldword_card);

        ivRefresh.setOnClickListener(this);
        mIvJump1.setOnClickListener(this);
        mIvJump.setOnClickListener(this);
        goldwordCard.setOnClickListener(this);
        view.findViewById(R.id.rl_author_meet).setOnClickListener(this);

        touchFrameLayout = view.findViewById(R.id.video_container);
        // Any touch-down on the video container hides the description panel. The hide argument
        // (false here) differs from the true used on rotation to landscape.
        touchFrameLayout.setActionDownListener(new TouchFrameLayout.OnActionDownListener() {
            @Override
            public void onDown() {
                courseDesView.hide(false);
            }
        });

        courseDesView = view.findViewById(R.id.course_des_view);
        courseDesView.setOnVisibilityChangeListener(new CourseDesView.OnVisibilityChangeListener() {
            @Override
            public void onChanged(boolean isVisibility) {
                touchFrameLayout.setNeedInterceptTouch(isVisibility);
            }
        });

        initPlayer();

        // Marks the shared static flag as playing once the view and player are set up, before any
        // video has loaded.
        isPlaying = true;
    }

    private void gotoHomePage(String user_id) {
        AManager.getInstance().startUserHomePage(getContext(), user_id);
    }

    /**
     * The adapter and tabs are created on the first call only. Later calls just notify the
     * adapter, so tabs and listeners are not added twice. mFragment is refreshed on every call
     * because the adapter owns it.
     */
    private void initViewPager(View view, String courseId, String classId, int courseType) {
        tabLayout = view.findViewById(com.lantalio.audio.R.id.tab_layout);
        mViewPager = view.findViewById(R.id.view_pager);
        // A limit of 3 keeps the neighbouring pages alive, so switching between the three tabs
        // does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(3);

        if (pagerAdapter == null) {
            pagerAdapter = new BookVideoViewPager((AppCompatActivity) context, this, courseId, classId, courseType);
            mViewPager.setAdapter(pagerAdapter);


            tabLayout.addTab(tabLayout.newTab().setText("视频教程"));
            tabLayout.addTab(tabLayout.newTab().setText("书友吧"));
            tabLayout.addTab(tabLayout.newTab().setText("笔记本"));
            // The three titles are assigned again after linking the tabs to the pager, and once
            // more on every call. The labels shown therefore come from this method whatever the
            // linking produced.
            tabLayout.setupWithViewPager(mViewPager);

            tabLayout.getTabAt(0).setText("视频教程");
            tabLayout.getTabAt(1).setText("书友吧");
            tabLayout.getTabAt(2).setText("笔记本");

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    LogCatUtil.DLog(TAG, "onPageSelected = " + position);
                    // The soft keyboard is hidden on any page change when a view in the window has
                    // focus, so a keyboard opened on one tab does not stay over another.
                    if (((AppCompatActivity) context).getWindow().getCurrentFocus() != null) {
                        // 隐藏输入法
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(((AppCompatActivity) context).getWindow().getCurrentFocus().getWindowToken(), 0);
                    }

                    // The video tab expands the app bar and restores the scrolling behavior. The
                    // other tabs collapse it and remove the behavior, so their content no longer
                    // moves with the app bar. Returning to tab 0 also asks the fragment to update
                    // the study time.
                    if (position == 0) {
                        mIvJump.setVisibility(VISIBLE);
                        appBarLayout.setExpanded(true, true);
                        layoutParams.setBehavior(behavior);
                        pagerAdapter.getFragment().updateStudyTime();
                    } else {
                        mIvJump.setVisibility(GONE);
                        appBarLayout.setExpanded(false, true);
                        layoutParams.setBehavior(null);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        // Every other method reaches the pager's fragment through this reference, so it is
        // refreshed even when the adapter already existed.
        mFragment = pagerAdapter.getFragment();

        tabLayout.getTabAt(0).setText("视频教程");
        tabLayout.getTabAt(1).setText("书友吧");
        tabLayout.getTabAt(2).setText("笔记本");
    }

    private TouchFrameLayout touchFrameLayout;
    private CourseDesView courseDesView;

    /**
     * Sets the controller flags for no subtitle and a rating star, and subscribes this view to
     * player and UI events. It removes the replay cover, then caches the mobile-network,
     * controller and net-error covers by their receiver keys, since later code calls them without
     * null checks.
     */
    private void initPlayer() {
        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);
        groupValue.putBoolean("value_ui_controller_has_star", true);
        // 添加监听
        mPlayer.addUiEventListener(this);
        mPlayer.addVideoEventListener(this);
        // Without the replay cover, completion is handled only by onPlayerEvent, which advances to
        // the next chapter.
        mPlayer.getReceiverGroup().removeReceiver("cover_replay");
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) mPlayer.getReceiverGroup().getReceiver("cover_moblienet_middle");
        controllerCover = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");

        netErrorCover = (NetErrorCover) mPlayer.getReceiverGroup().getReceiver("cover_net_error");

        mChapterAdapter = new TeamCourseChapterAdapter();
        // Clicks in the controller's chapter list go through playPosition with a time of -1, so
        // the chapter resumes from its stored last-played second.
        mChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CourseChapterInfo courseChapterInfo = mChapterAdapter.getItem(i);
                if (courseChapterInfo == null) {
                    return;
                }
                // Chapter header rows are only labels and have no video to play.
                if (courseChapterInfo.isChapterTitle) {
                    return;
                }

                // 离线列表中只能播放已下载完成的章节
                if (mChapterAdapter.isOffline() && courseChapterInfo.coursesBean.downLoadState != DownloadState.SUCCESS) {
                    showToast(R.string.download_wait);
                    return;
                }
                // The video position stored on the bean is its index in mCoursesList.
                // setCourseName assigns it sequentially for offline lists.
                playPosition(courseChapterInfo.coursesBean.getVideoPosition(), true, -1);
            }
        });
        controllerCover.setVideoListAdapter(mChapterAdapter);
    }


    public IjkPlayerVideoView getPlayer() {
        return mPlayer;
    }

    public List<ChapterInfo.CoursesBean> getCoursesList() {
        return mCoursesList;
    }

    /**
     * Loads a chapter and returns whether playback was set up. With isUpgrade false it only seeks
     * within the loaded video and logs the play. With true it checks the chapter, fixes the start
     * time, prefers a decrypted downloaded file over the network URL, and then publishes the
     * chapter's line list.
     */
    private boolean play(ChapterInfo.CoursesBean chapter, int currentTime, boolean isUpgrade) {
        // Negative times clamp to 0. Example: -5 seeks to 0 ms and 12 seeks to 12000 ms.
        if (!isUpgrade) {
            mPlayer.seekTo((currentTime < 0 ? 0 : currentTime) * 1000);
            sendPlayVideoCount(chapter);
            return true;
        }

        List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = chapter.getVideoInfoList();
        if (CollectionsUtil.isListEmpty(videoInfoList)) {
            showToast(R.string.chapter_without_video);
            return false;
        }
        ChapterInfo.CoursesBean.VideoInfoBean videoInfoBean = videoInfoList.get(0);
        if (videoInfoBean == null) {
            showToast(R.string.video_res_error);
            return false;
        }

        // A video id that parses to 0 is treated as having no playable resource, as is a missing
        // first video entry.
        if (DataUtil.parseInt(chapter.getVideoId()) == 0) {
            showToast(R.string.video_res_error);
            return false;
        }
        // A saved time within 2 seconds of the end restarts the chapter. Example: with 600 total
        // seconds, 598 or more becomes 0, while 597 is kept.
        if (currentTime >= chapter.getTotalVideoSec() - 2) {
            currentTime = 0;
        }
        mCurrentTime = currentTime;
        // LAST_RECORD_TIME is the baseline that saveLastProgress subtracts from. Setting it to the
        // start time means only seconds watched from here on are counted.
        PreferenceHelper.setInt("LAST_RECORD_TIME", (int) mCurrentTime);

        videoUrl = videoInfoBean.getVideoUrl();
        LogCatUtil.DLog(TAG, "play videoUrl= " + videoUrl);
        String path = null;
        // The download record is matched by the first video's URL, the user and the recruit id. It
        // is kept in the field so later steps know which file may be left decrypted.
        downloadTask = DownloadManager.getInstance().getDownloadTask(videoInfoBean.getVideoUrl(), uid, recruitId);
        if (downloadTask != null && new File(downloadTask.getDownLoadInfo().getLocalPath()).exists()) {
            DownLoadInfo info = downloadTask.getDownLoadInfo();
            LogCatUtil.DLog(TAG, "play = " + info.getIsEncrypt() + " LocalPath: " + info.getLocalPath());
            if (DownloadState.SUCCESS == info.getDownState()) {
                // Only a fully downloaded file whose decryption succeeds is played locally. A
                // failed decryption falls back to streaming, and the record keeps its encrypted
                // flag.
                if (DownloadManager.decrypt(info.getLocalPath())) {
                    path = info.getLocalPath();
                    // The flag marks the file as decrypted, so it is encrypted again later.
                    info.setIsEncrypt(false);
                }
            }
        }

        LogCatUtil.DLog(TAG, "play localpath= " + path);
        if (!StringUtils.isEmpty(path)) {
            LogCatUtil.DLog(TAG, "play 播放本地" + downloadTask.getDownLoadInfo().getTitle() + "\n" + chapter.getTotalVideoSec() + "\n" + Integer.valueOf(downloadTask.getDownLoadInfo().getVideoId()) + "\n" + downloadTask.getDownLoadInfo().getCurrentTime() + "\n");
            // For local playback the baseline becomes the position stored in the download record,
            // not the time chosen above, while playback still starts at mCurrentTime.
            PreferenceHelper.setInt("LAST_RECORD_TIME", downloadTask.getDownLoadInfo().getCurrentTime());
            mPlayer.setTitle(downloadTask.getDownLoadInfo().getTitle());
            // Local playback hides the network-error and mobile-data covers, since no network is
            // used.
            mPlayer.setVideoUri(Uri.parse(path), false, false);

            netErrorCover.setCoverVisibility(GONE);
            mobileNetMiddleCover.hide();
            mPlayer.start(mCurrentTime * 1000);
        } else {

            mPlayer.setTitle(chapter.getTitle());
            mPlayer.setVideoUri(Uri.parse(videoUrl), true, false);
            ConnectionUtil.Type type = ConnectionUtil.getInstance().getConnectedType();

            // On mobile data the start time goes to the mobile-network cover instead of starting
            // playback. With no connection the error cover is shown, and only other connection
            // types start at once.
            if (type == ConnectionUtil.Type.MOBILE) {
                mobileNetMiddleCover.refreshData(mCurrentTime * 1000);
            } else if (type == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(VISIBLE);
            } else {
                mPlayer.start(mCurrentTime * 1000);
            }
        }

        // Runs for both the local and the streamed path, so the line list and view counts are
        // updated even when playback waits on the mobile-data cover.
        setVideoLines(videoInfoList);
        sendPlayVideoCount(chapter);
        // 视频调用浏览次数接口
        new CommonCommentPresenter().viewBusiness(uid, "9", chapter.getVideoId(), null);
        return true;
    }


    private void deleteLocalVideo() {
    }

    /**
     * Posts a play-count event with a count of 1 and type 1 for the chapter's video id, so every
     * successful play or same-chapter restart adds one play.
     */
    private void sendPlayVideoCount(ChapterInfo.CoursesBean bean) {
        DiscoveryAnalytics.Analytics analyser = new DiscoveryAnalytics.Analytics();
        analyser.mainId = DataUtil.parseInt(bean.getVideoId());
        analyser.number = 1;
        analyser.userId = PreferenceHelper.getString("user_info_id", "");
        analyser.type = 1;
        EventBus.getDefault().post(new VideoAnalyticsEvent(analyser));
    }


    /**
     * Logout pauses the video. For the audio-play event, targetView 0 on the host activity means
     * video is in front, so a playing audio track is stopped; otherwise the video is paused in
     * favour of the audio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "USER_LOGIN_OUT":
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
                break;
            case "event_bus_play_audio":
                if (((BookVideoDetailsActivity) getContext()).targetView == 0) {
                    if (PlayManager.getInstance(getContext()).isPlaying()) {
                        PlayManager.getInstance(getContext()).dispatch();
                    }
                } else {
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Any idea-edit event switches the pager to tab index 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditIdeaInfo(EditIdeaInfoEvent editIdeaInfoEvent) {
        mViewPager.setCurrentItem(1);
    }

    /**
     * Also dismisses the refresh dialog. INVISIBLE keeps the bottom bar's space in the layout
     * while no network is shown, and the fragment's pending study-data load is cancelled.
     */
    public void updateNoNetView(boolean isVisibility) {
        pd.dismiss();
        if (isVisibility) {
            llNoNetWork.setVisibility(VISIBLE);
            rlVideoBottom.setVisibility(INVISIBLE);
            mFragment.cancelLoadStudyData();
        } else {
            llNoNetWork.setVisibility(GONE);
            rlVideoBottom.setVisibility(VISIBLE);
        }
    }

    public void onStop() {
        if (mPlayer != null) {
            mPlayer.onStop();
        }

    }

    /**
     * Captures the position in seconds before pausing, so resuming or switching lines restarts
     * from the same second.
     */
    public void pause() {
        if (mPlayer != null) {
            // Example: a position of 125,900 ms is stored as 125 seconds through integer division.
            mCurrentTime = mPlayer.getCurrentPosition() / 1000;
            mPlayer.pause();
            LogCatUtil.ELog("player", "页面切换，已点击暂停");
        }

        LogCatUtil.DLog(TAG, "downloadTask = " + videoUrl + " size= " + DownloadManager.getInstance().getTaskList().size());
        // 重新加密已解密的本地视频
        for (DownloadTask<DownLoadInfo> task : DownloadManager.getInstance().getTaskList()) {
            LogCatUtil.DLog("DownloadManager", "task.getDownLoadInfo().getIsEncrypt() = " + task.getDownLoadInfo().getIsEncrypt());
            // Every decrypted, completed download whose file still exists is encrypted again,
            // except the one now loaded, which may still be needed by the paused player. That file
            // is encrypted when another chapter is chosen or in destroy.
            if (!task.getDownLoadInfo().getIsEncrypt() && task.getDownLoadInfo().getDownState() == DownloadState.SUCCESS && task != downloadTask && new File(task.getDownLoadInfo().getLocalPath()).exists()) {
                DownloadManager.encrypt(task.getDownLoadInfo().getLocalPath());
                task.getDownLoadInfo().setIsEncrypt(true);
                LogCatUtil.DLog("DownloadManager", "pause() 加密完成:" + task.getDownLoadInfo().getLocalPath());
            }
        }

    }

    /**
     * Snapshots the current second and chapter index into mPlayInfo for the caller. onResume can
     * later feed the result back.
     */
    public PlayInfo getPlayInfo() {
        if (mPlayInfo != null) {
            mPlayInfo.setCurrentProgressTime((int) mPlayer.getCurrentPosition() / 1000);
            mPlayInfo.setPosition(currentPlayPosition);
        }
        return mPlayInfo;
    }

    /**
     * Unregisters the broadcast receiver, clears the shared baseline, stops requests and the save
     * timer, releases the player, and encrypts the loaded download again if it was left decrypted.
     * Any exception inside the try block is printed and skips the remaining steps.
     */
    public void destroy() {
        if (context != null && headsetPlugReceiver != null) {
            context.unregisterReceiver(headsetPlugReceiver);
        }
        try {
            // The baseline is reset so the next view starts counting watched seconds from 0.
            PreferenceHelper.setInt("LAST_RECORD_TIME", 0);
            if (mPlayer != null) {
                if (mCommonPresenter != null) {
                    mCommonPresenter.clear();
                }
                RxTimerProUtil.cancel(this);
                mPlayer.destroy();
            }
            // Only a completed, decrypted download whose file still exists is encrypted, which
            // matches the rule in pause.
            if (downloadTask != null && downloadTask.getDownLoadInfo() != null && DownloadState.SUCCESS == downloadTask.getDownLoadInfo().getDownState()
                    && !downloadTask.getDownLoadInfo().getIsEncrypt() && new File(downloadTask.getDownLoadInfo().getLocalPath()).exists()) {
                DownloadManager.encrypt(downloadTask.getDownLoadInfo().getLocalPath());
                downloadTask.getDownLoadInfo().setIsEncrypt(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String uid;
    private PlayInfo mPlayInfo;
    private CommonPresenter mCommonPresenter;
    private CourseInfo mBaseInfo;
    private boolean isSkipVideoHeader;

    /**
     * One Toast is reused, so a new message replaces the current one instead of queueing behind
     * it.
     */
    private void showToast(int id) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), id, Toast.LENGTH_SHORT);
        } else {
            toast.setText(id);
        }
        toast.show();
    }

    /**
     * Handles the title, jump, refresh, author-meeting and card buttons. The jump buttons and the
     * card sheet call into BookVideoDetailsActivity directly.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dordenex.college.R.id.tv_course_name:
                showCourseDesDialog();
                break;

            case R.id.iv_jump:
            case R.id.iv_jump1:
                // Rapid repeated taps are dropped, so the activity's audio jump is not started
                // twice.
                if (FastClickUtils.getInstance().isFastClick()) {
                    break;
                }
                ((BookVideoDetailsActivity) context).onJumpAudio();
                break;

            case R.id.iv_refresh:
                if (NetUtils.isConnected(getContext())) {
                    // The dialog spans only the synchronous refresh calls, and updateNoNetView
                    // dismisses the same dialog.
                    pd.show();
                    mFragment.refreshData();
                    getRoleData();
                    pd.dismiss();
                } else {
                    showToast(R.string.error_net);
                }
                break;

            case R.id.rl_author_meet:
                // 作者见面会
                if (!TextUtils.isEmpty(mAuthorMeetUrl)) {
                    context.startActivity(HtmlActivity.createIntent(context, mAuthorMeetUrl, "作者见面会"));
                }
                break;


            // Opens the card sheet with the course id put under both keys.
            case R.id.rl_goldword_card:
                GoldwordCardBottomFragment fragment = new GoldwordCardBottomFragment();
                Bundle bundle = new Bundle();
                bundle.putString("courseId", mCourseId);
                bundle.putString("courseType", mCourseId);
                fragment.setArguments(bundle);
                fragment.show(((BookVideoDetailsActivity) context).getSupportFragmentManager(), "GoldwordCardCreate");
                break;
        }
    }

    public String getCourseImage() {
        return ((BookVideoDetailsActivity) context).getCourseInfo().verticalCourseImage;
    }


    /**
     * Needs a loaded chapter. The note is anchored at the current second and tagged with the
     * course, class, recruit and lesson ids before the editor opens.
     */
    private void gotoCreateIdea() {
        if (mCurrentBean == null) {
            showToast(R.string.data_loading);
            return;
        }
        Intent intent = new Intent(context, EditIdeaActivity.class);
        EditIdeaInfo info = new EditIdeaInfo();
        info.courseId = mCourseId;
        info.dotTime = (int) mPlayer.getCurrentPosition() / 1000;
        info.lessonType = "" + mCurrentBean.getType();
        info.lessonId = ProgressUtil.getLessonId(mCurrentBean);
        info.classId = classId;
        info.recruitId = recruitId;
        intent.putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", info);
        intent.putExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", true);
        context.startActivity(intent);
    }


    /**
     * Resolves a chapter id to its list index. Example: with an empty id the first chapter plays
     * from 0. A matching id plays that chapter with the given time, where -1 means use its stored
     * time. An unknown id also falls back to the first chapter from 0.
     */
    public void playPositionWithId(String id, boolean isAutoPlay, int currentTime) {
        if (CollectionsUtil.isListEmpty(mCoursesList)) {
            return;
        }
        boolean hasFound = false;
        // The match compares ProgressUtil.getId of each chapter in list order, and the first hit
        // wins.
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < mCoursesList.size(); i++) {
                if (id.equals(ProgressUtil.getId(mCoursesList.get(i)))) {
                    playPosition(i, isAutoPlay, currentTime);
                    hasFound = true;
                    break;
                }
            }
        } else {
            playPosition(0, isAutoPlay, 0);
            hasFound = true;
        }
        if (!hasFound) {
            LogCatUtil.DLog("playPositionWithId", "no id match.....");
            playPosition(0, isAutoPlay, 0);
        }
    }

    /**
     * Switches to the chapter at position, or restarts the current one. Out-of-range indexes and
     * an empty list do nothing. Progress of the outgoing chapter is saved before any state
     * changes, and the fields that mark the current chapter change only when play succeeds.
     */
    private void playPosition(int position, boolean isAutoPlay, int currentTime) {
        if (CollectionsUtil.isListEmpty(mCoursesList)) {
            return;
        }
        if (position < 0 || position > mCoursesList.size() - 1) {
            return;
        }
        // The next started event reads this to decide whether to reconcile local and server resume
        // points.
        this.isResume = isAutoPlay;

        // Choosing the chapter already loaded does not reload it. With auto-play it seeks and
        // starts, unless the mobile-data cover is showing and holding playback. Without auto-play
        // nothing happens.
        if (position == currentPlayPosition) {
            if (isAutoPlay) {
                if (mobileNetMiddleCover == null || mobileNetMiddleCover.getCoverView().getVisibility() != VISIBLE) {
                    mPlayer.seekTo(currentTime * 1000);
                    mPlayer.start();

                    if (mCurrentBean != null) {
                        sendPlayVideoCount(mCurrentBean);
                        refreshChapter(currentPlayPosition);
                        mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
                    }
                }
            }
            return;
        }

        // This must run while mCurrentBean still refers to the outgoing chapter, or its progress
        // would be saved under the new chapter.
        saveLastProgress();

        // The outgoing chapter's decrypted file is encrypted before downloadTask is replaced in
        // play. Afterwards the reference to it would be lost.
        if (downloadTask != null && downloadTask.getDownLoadInfo() != null && DownloadState.SUCCESS == downloadTask.getDownLoadInfo().getDownState() && !downloadTask.getDownLoadInfo().getIsEncrypt()) {
            DownloadManager.encrypt(downloadTask.getDownLoadInfo().getLocalPath());
            downloadTask.getDownLoadInfo().setIsEncrypt(true);
        }

        ChapterInfo.CoursesBean chapter = mCoursesList.get(position);
        // -1 means use the chapter's stored last-played second from mPlaysMap, or 0 when there is
        // none.
        if (currentTime == -1) {
            currentTime = checkLastPlayTime(chapter);
        }

        // When play fails (no video, a bad id), the previous chapter stays marked as current and
        // the list highlight is unchanged.
        if (play(chapter, currentTime, true)) {
            mCurrentBean = chapter;
            currentPlayPosition = position;
            refreshChapter(position);
            mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
            // A playing audio track is stopped so audio and video do not play together.
            if (PlayManager.getInstance(context).isPlaying()) {
                PlayManager.getInstance(context).dispatch();
            }
        }
    }

    /**
     * Re-highlights the current chapter in the list and progress view, but only after resume info
     * was given.
     */
    public void refreshPlayPosition() {
        if (playInfo != null) {
            refreshChapter(currentPlayPosition);
            mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
        }
    }


    /**
     * Returns the stored second for a chapter's lesson, or 0 when the map is empty or the lesson
     * id is blank.
     */
    private int checkLastPlayTime(ChapterInfo.CoursesBean chapter) {
        int currentTime = 0;
        if (chapter == null || CollectionsUtil.isMapEmpty(mPlaysMap)) {
            return currentTime;
        }
        try {
            String lessonId = ProgressUtil.getLessonId(chapter);
            if (!TextUtils.isEmpty(lessonId)) {
                // A lesson with no entry gives a null, and unboxing it throws. The empty catch
                // absorbs that, so the result stays 0.
                currentTime = mPlaysMap.get(lessonId);
            }
        } catch (Exception e) {
        }
        return currentTime;
    }


    /**
     * Records how far the current chapter has played. It always updates mPlaysMap, but the
     * download record, the preference baseline and the server upload happen only when at least 2
     * seconds were gained since the baseline.
     */
    public void saveLastProgress() {
        // Nothing is saved before a chapter has played, or while a save is already in progress.
        if (isUploading || mCurrentBean == null || mPlayer == null) {
            return;
        }

        int currTime;
        // At completion, the full duration is recorded rather than the current position.
        if (mPlayer.getCurrentState() == IPlayer.STATE_PLAYBACK_COMPLETE) {
            currTime = (int) mPlayer.getDuration() / 1000;
        } else {
            currTime = (int) mPlayer.getCurrentPosition() / 1000;
        }

        // The baseline is the second recorded at the last save, seek or chapter start.
        int lastTime = PreferenceHelper.getInt("LAST_RECORD_TIME", 0);
        // A baseline at or past the chapter length is treated as 0. Example: a baseline of 600 for
        // a 600-second chapter counts as starting over.
        if (lastTime >= mCurrentBean.getTotalVideoSec()) {
            lastTime = 0;
        }

        // The in-memory resume point is updated even when the upload is skipped below.
        saveLastPlayTime(currTime, mCurrentBean);

        // Example: with a baseline of 100, a current second of 101 gives 1, so only the baseline
        // moves to 101. A backward seek to 50 gives -50 and is handled the same way. A current
        // second of 130 gives 30, and that is uploaded.
        if (currTime - lastTime < 2) {
            PreferenceHelper.setInt("LAST_RECORD_TIME", currTime);

            LogCatUtil.DLog(TAG, "================已观看时间过低时，直接返回================");
            return;
        }
        LogCatUtil.DLog(TAG, "saveLastProgress: " + ProgressUtil.getProgressId(mCurrentBean) + "curr:" + currTime + "  last:" + lastTime);

        isUploading = true;
        LogCatUtil.ELog("video", "insert progress curr:" + currTime + " last:" + lastTime + " videoId " + mCurrentBean.getVideoId() + "  key= " + ProgressUtil.getProgressId(mCurrentBean));
        // 写入数据库
        DownloadTask<DownLoadInfo> task = DownloadManager.getInstance().getDownloadTask(videoUrl, uid, recruitId);
        // The download record, matched by the current URL, gets the current second. That record is
        // what the local-versus-server comparison on the next start reads.
        if (task != null) {
            LogCatUtil.DLog("video", "downloadTask is not null: " + currTime);
            task.getDownLoadInfo().setCurrentTime(currTime);
            DownLoadDao.getInstance().updateDownLoadData(task.getDownLoadInfo());
        } else {
            LogCatUtil.DLog("video", "downloadTask is null");
        }

        PreferenceHelper.setInt("LAST_RECORD_TIME", currTime);

        // The upload covers the span from the baseline to the current second. The baseline has
        // already moved forward, so the next save counts from here.
        uploadCurrentProgress(lastTime, currTime);

        isUploading = false;
    }


    private void showCourseDesDialog() {
        if (mBaseInfo == null) {
            return;
        }

        courseDesView.initData(mBaseInfo, mTeacherList);
        courseDesView.show();
    }

    /**
     * In landscape, back only leaves full screen and is consumed. In portrait, progress is saved
     * and false is returned, so the caller can finish the activity.
     */
    public boolean onBackPressed() {
        if (mPlayer.isLandscape()) {
            mPlayer.toggleScreen();
            return true;
        } else {
            saveLastProgress();
        }
        return false;
    }

    /**
     * Resumes from a snapshot such as the one getPlayInfo returns. If no course id is known, the
     * snapshot is dropped. If chapters are not loaded yet, the fragment reloads them and keeps the
     * snapshot. Otherwise the stored chapter plays with auto-play.
     */
    public void onResume(PlayInfo playInfo) {
        if (playInfo == null) {
            return;
        }

        if (mPlayer == null) {
            return;
        }
        // Playback resumes 2 seconds before the saved point. Example: 45 becomes 43, and 1 clamps
        // to 0.
        mCurrentTime = playInfo.getCurrentProgressTime() - 2;
        if (mCurrentTime < 0) {
            mCurrentTime = 0;
        }
        int position = playInfo.getPosition();

        if (StringUtils.isEmpty(mCourseId)) {
            return;
        }
        if (CollectionsUtil.isListEmpty(mCoursesList)) {
            if (mFragment != null) {
                mFragment.getNewChapter(PreferenceHelper.getString("user_info_id", ""), mCourseId);
                mFragment.setResumeInfo(playInfo);
            }
            return;
        }
        playPosition(position, true, (int) mCurrentTime);
    }

    public void setPlayInfo(PlayInfo playInfo) {
        if (playInfo != null) {
            this.playInfo = playInfo;
        }
    }

    public PlayInfo getAudioPlayInfo() {
        return playInfo;
    }

    /**
     * Resumes the player. If the cut cover is still attached, the controller stays hidden so it
     * does not appear over the cutting UI.
     */
    public void resume() {
        if (mPlayer != null) {
            mPlayer.onResume();
            if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                ControllerCover controllerCover = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                controllerCover.setCoverVisibility(GONE);
            }
        }
    }

    /**
     * Maps player state changes onto the fragment's pause status, auto-advance, the seek bar and
     * the periodic save timer. The started case also reconciles the resume position.
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case IPlayer.STATE_ERROR:
                if (mFragment != null) {
                    mFragment.updatePauseStatus(true);
                }
                break;
            case IPlayer.STATE_PREPARED:
                if (mFragment != null) {
                    mFragment.updatePauseStatus(true);
                }
                break;
            // A pause stops the periodic save timer, and the next started event starts it again.
            case IPlayer.STATE_PAUSED:
                RxTimerProUtil.cancel(this);
                if (mFragment != null) {
                    mFragment.updatePauseStatus(true);
                }
                break;
            case IPlayer.STATE_PLAYBACK_COMPLETE:
                // While the cut cover is attached, completion neither changes the pause status nor
                // advances to the next chapter.
                if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                    return;
                }

                if (mFragment != null) {
                    mFragment.updatePauseStatus(true);
                }

                // The chapter advances when the position is within 2 seconds of its length.
                // Example: with 600 total seconds, 598 or more moves on and 597 does not. The
                // first check is covered by the second.
                if (mCurrentBean != null && mPlayer.getCurrentPosition() / 1000 >= mCurrentBean.getTotalVideoSec()) {
                    playNext(false);
                } else if (mCurrentBean != null && (mPlayer.getCurrentPosition() / 1000 + 2) >= mCurrentBean.getTotalVideoSec()) {
                    playNext(false);
                }
                break;
            case IPlayer.ACTION_PROGRESS_SEC:
                // Progress ticks are ignored during a drag so the seek bar follows the user's
                // finger. The arguments are passed straight to setCurrent as position and
                // duration.
                if (isSeeking) {
                    return;
                }
                setCurrent(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
                break;
            case IPlayer.STATE_STARTED:
                // The shot-cut button is set up once, on the first start while logged in and
                // online, and the cached ImageView keeps it from being set up again.
                if (UserManager.getInstance().isLogin() && NetUtils.isConnected(context)) {
                    if (ShotCut == null) {
                        mPlayer.getGroupValue().putBoolean("value_ui_controller_has_shot_cut", true);
                        ControllerCover controllerCover = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                        ShotCut = (ImageView) controllerCover.getCoverChildView(ControllerCover.ChildView.ShotCut);
                        ShotCut.setBackgroundResource(R.drawable.land_ijk_shotcut_arise);
                        controllerCover.setBoolean(true);
                    }
                }
                if (mCurrentBean == null) {
                    return;
                }
                if (mFragment != null) {
                    mFragment.updatePauseStatus(false);
                }
                String server_time = "skip_video_start_" + uid;

                // When the course info gave no intro length, the skip time stored on the download
                // record is used.
                if (videoHeaderTime == 0 && downloadTask != null && downloadTask.getDownLoadInfo() != null) {
                    videoHeaderTime = downloadTask.getDownLoadInfo().getSkipTime();
                }
                // Pending handler work and the skip tip are cleared on every start, so a tip from
                // an earlier play does not linger.
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
                tvSkipTips.setVisibility(GONE);
                // Reconciliation runs only for starts that came from auto-play and when the player
                // is not already at mCurrentTime. It needs a video id, a loaded play map and a
                // download record.
                if (isResume && mCurrentTime != mPlayer.getCurrentPosition() / 1000) {
                    if (mCurrentBean != null && !StringUtils.isEmpty(mCurrentBean.getVideoId()) && mPlayInfo != null && mPlaysMap.size() > 0 && downloadTask != null && downloadTask.getDownLoadInfo() != null) {

                        try {
                            long serverTime = 0;
                            if (mLastTime != null && mLastTime.containsKey(mCurrentBean.getVideoId()) && mLastTime.get(mCurrentBean.getVideoId()) != null) {
                                serverTime = mLastTime.get(mCurrentBean.getVideoId());
                            }
                            // Both values are used as Date timestamps. The record written more
                            // recently wins: the download record's second or the second in
                            // mPlaysMap.
                            long localTime = downloadTask.getDownLoadInfo().getLastUpdateTime();
                            LogCatUtil.DLog(TAG, "serverTime= " + DateUtils.date2HHmmss(new Date(serverTime)));
                            LogCatUtil.DLog(TAG, "localTime= " + DateUtils.date2HHmmss(new Date(localTime)));
                            // 取本地记录与服务端记录中较新的播放进度
                            if (localTime > serverTime) {
                                // A lesson missing from mPlaysMap throws on unboxing, and the
                                // catch below only logs it, leaving the position unchanged.
                                mCurrentTime = downloadTask.getDownLoadInfo().getCurrentTime();
                            } else {
                                mCurrentTime = mPlaysMap.get(ProgressUtil.getLessonId(mCurrentBean));
                            }
                            mPlayer.seekTo(mCurrentTime * 1000);
                        } catch (Exception e) {
                            LogCatUtil.DLog(TAG, "db e:" + e.getLocalizedMessage());
                        }
                    }
                    isResume = false;
                }
                // Playback opened from downloads, or with isEncript off, never carries the resume
                // flag into a later start.
                if (fromDownLoad || !isEncript) {
                    isResume = false;
                    LogCatUtil.ELog(TAG, "player 续播");
                }

                RxTimerProUtil.cancel(this);
                // Any earlier timer is cancelled first, so only one periodic save runs. The
                // interval passed is 5 * 60 = 300, and each tick calls saveLastProgress.
                RxTimerProUtil.interval(this, 5 * 60, new RxTimerProUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        saveLastProgress();
                    }
                });
                break;
        }
    }

    /**
     * Handles back, next, rating, video-cut, seek and line-select events from the player's covers.
     */
    @Override
    public void onUiEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back:
                if (!onBackPressed()) {
                    ((BookVideoDetailsActivity) getContext()).finish();
                }
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Next_Play_Click:
                playNext(true);
                break;
            // Leaves full screen before opening the rating sheet. The observer stops the player
            // while the sheet is resumed and resumes it when the sheet is destroyed.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Star:
                if (mPlayer.isLandscape()) {
                    mPlayer.toggleScreen();
                }
                CourseAppraiseFragment fragment = new CourseAppraiseFragment();
                Bundle bundle2 = new Bundle();
                if (mCurrentBean != null) {
                    bundle2.putString("courseId", mCourseId);
                    bundle2.putString("lessonId", ProgressUtil.getLessonId(mCurrentBean));
                    bundle2.putString("chapterName", mCurrentBean.getTitle());
                }
                fragment.setArguments(bundle2);
                fragment.show(ensureFragmentManager(context), "courseAppraise");

                fragment.getLifecycle().addObserver(new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            BookVideoView.this.onStop();
                        } else if (event == Lifecycle.Event.ON_DESTROY) {
                            BookVideoView.this.resume();
                        }
                    }
                });
                break;
            // Starts playback if needed, sets the cut-shown and lock flags, hides the controller
            // and attaches the cut cover. Its presence then blocks completion handling and hides
            // the controller on resume.
            case -459:
                if (!mPlayer.isPlaying()) {
                    mPlayer.start();
                }
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", true);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", true);
                ((ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller")).setCoverVisibility(GONE);
                mPlayer.getReceiverGroup().addReceiver("aries_cover_video_cut", new VideoCutCover(context));
                break;
            // 开始截取视频
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start:
                ((VideoCutCover) mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut")).setCoverVisibility(GONE);
                String lecturer = "";
                if (mTeacherList != null && mTeacherList.size() > 0) {
                    lecturer = mTeacherList.get(0).getTeacherName();
                }
                // The share cover takes the first teacher as lecturer (empty when there are none)
                // and a bitmap of the current frame. It reads mCurrentBean and mBaseInfo, so both
                // must be set by this point.
                VideoCropShareCover shareCover = new VideoCropShareCover(context, classId, mCourseId, mCurrentBean.getCourseCategory() + "", mCurrentBean.getVideoId(), courseImage, lecturer, mBaseInfo.getCourseName(), mCurrentBean.getChapterId(), mCurrentBean.getTitle(), mPlayer.getSurfaceBitmap());
                mPlayer.getReceiverGroup().addReceiver("aries_cover_crop_share", shareCover);
                break;
            // 截图已被取消
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back:
                // Leaving the share screen clears both flags, restarts playback and removes the
                // share cover and, if still attached, the cut cover.
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", false);
                mPlayer.start();
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_crop_share");
                if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                    mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                }
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus:
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                break;
            // Cancelling a cut restores the controller, removes the cut cover, and returns the
            // player and seek bar to the position saved before cutting, using the bundle values.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back:
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", false);
                ControllerCover cover = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                cover.setCoverVisibility(VISIBLE);
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                mPlayer.seekTo(bundle.getLong("beforeCutPosition"));
                SeekBar seekBar = (SeekBar) cover.getCoverChildView(ControllerCover.ChildView.SeekBar);
                seekBar.setProgress(bundle.getInt("beforeCutPositionTime"));
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_Start:
                // While seeking, progress events are ignored so the seek bar is not
                // overwritten. Progress up to the seek start is saved first.
                isSeeking = true;
                saveLastProgress();
                PreferenceHelper.setInt("LAST_RECORD_TIME", (int) mPlayer.getCurrentPosition() / 1000);
                LogCatUtil.ELog("video", "start seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_End:
                PreferenceHelper.setInt("LAST_RECORD_TIME", (int) mPlayer.getCurrentPosition() / 1000);
                isSeeking = false;
                LogCatUtil.ELog("video", "end seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                break;

            // Switches to the line at the chosen index. The current second is stored so
            // onVideoLine can restart there, and any pending presenter request is cleared before
            // the new one is sent.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select:
                if (mCurrentBean == null) {
                    return;
                }
                currLineIndex = bundle.getInt("int_arg1");
                List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = mCurrentBean.getVideoInfoList();
                if (CollectionsUtil.isListEmpty(videoInfoList)) {
                    showToast(R.string.chapter_without_video);
                    return;
                }

                // The position is captured before the request, because the reply may arrive while
                // playback keeps running.
                mCurrentTime = mPlayer.getCurrentPosition() / 1000;
                ChapterInfo.CoursesBean.VideoInfoBean videoInfoBean = videoInfoList.get(currLineIndex);
                String lineId = videoInfoBean != null ? videoInfoBean.getLineId() : "";
                String videoId = mCurrentBean.getVideoId();

                if (StringUtils.isEmpty(videoId) || StringUtils.isEmpty(lineId)) {
                    showToast(R.string.msg_video_transcoding);
                    return;
                }
                mCommonPresenter.clear();
                mCommonPresenter.getVideoLine(videoId, lineId);
                break;
        }
    }


    /**
     * Requires the context to be a FragmentActivity, and the cast fails otherwise.
     */
    private FragmentManager ensureFragmentManager(Context context) {
        return ((FragmentActivity) context).getSupportFragmentManager();
    }

    /**
     * A duration of 0 or less, as before a video is prepared, leaves the seek bar unchanged. The
     * maximum is set first so the progress value is read against the right range.
     */
    private void setCurrent(int position, int duration) {
        if (duration > 0) {
            videoSeekBar.setMax(duration);
            videoSeekBar.setProgress(position);
        }
    }


    /**
     * Looks up the download for the chapter's first video. A completed local file is decrypted and
     * marked as decrypted. A record whose file is gone is removed from the download manager and
     * the database.
     */
    private void rePlay(long time) {
        List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = mCurrentBean.getVideoInfoList();
        if (CollectionsUtil.isListEmpty(videoInfoList)) {
            return;
        }
        ChapterInfo.CoursesBean.VideoInfoBean videoInfoBean = videoInfoList.get(0);
        videoUrl = videoInfoBean.getVideoUrl();
        LogCatUtil.DLog(TAG, "rePlay videoUrl= " + videoUrl);
        if (!TextUtils.isEmpty(videoUrl)) {
            int value = time < 0 ? -1 : (time == 0 ? 0 : 1);
            String path = null;
            try {
                downloadTask = DownloadManager.getInstance().getDownloadTask(videoUrl, uid, recruitId);
                if (downloadTask != null && new File(downloadTask.getDownLoadInfo().getLocalPath()).exists()) {

                    if (DownloadState.SUCCESS == downloadTask.getDownLoadInfo().getDownState()) {
                        // A completed file that is already marked decrypted, or one whose
                        // decryption fails, goes to deleteLocalVideo and stops here.
                        if (!downloadTask.getDownLoadInfo().getIsEncrypt() || !DownloadManager.decrypt(downloadTask.getDownLoadInfo().getLocalPath())) {
                            deleteLocalVideo();
                            return;
                        } else {
                            path = downloadTask.getDownLoadInfo().getLocalPath();
                            downloadTask.getDownLoadInfo().setIsEncrypt(false);
                        }
                    }
                } else if (null != downloadTask) {
                    // The stale record is deleted under the video URL as its key.
                    DownloadManager.getInstance().removeDownload(downloadTask.getDownLoadInfo().getId());
                    DownLoadDao.getInstance().deleteByKey(videoUrl);
                }
                LogCatUtil.DLog(TAG, "rePlay localPath= " + path);
            } catch (Exception e) {
                LogCatUtil.ELog(TAG, e.getMessage());
            }
        }
    }

    /**
     * Resizes the video container for the orientation and moves the skip tip to match. Landscape
     * fills the screen height with no margins. Portrait uses 6 dp margins and padding and wraps
     * its content.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MarginLayoutParams params = (MarginLayoutParams) touchFrameLayout.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            params.height = DensityUtil.getScreenHeight();
            params.setMargins(0, 0, 0, 0);
            touchFrameLayout.setPadding(0, 0, 0, 0);
        } else {
            int space = DensityUtil.dip2px(6);
            params.setMargins(space, space, space, space);
            touchFrameLayout.setPadding(space, space, space, space);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // In landscape the description panel and jump button are hidden and the skip tip sits 65
        // dp from the bottom. Portrait restores the panel and puts the tip at 35 dp.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            courseDesView.hide(true);
            mIvJump.setVisibility(GONE);
            FrameLayout.LayoutParams skipLayouParams = (FrameLayout.LayoutParams) tvSkipTips.getLayoutParams();
            skipLayouParams.bottomMargin = DensityUtil.dip2px(65);
            tvSkipTips.setLayoutParams(skipLayouParams);

        } else { //竖屏
            courseDesView.restoreShow();

            // The jump button comes back only when the video tab is selected, which matches the
            // pager listener's rule.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() == 0) {
                mIvJump.setVisibility(VISIBLE);
            }

            FrameLayout.LayoutParams skipLayouParams = (FrameLayout.LayoutParams) tvSkipTips.getLayoutParams();
            skipLayouParams.bottomMargin = DensityUtil.dip2px(35);
            tvSkipTips.setLayoutParams(skipLayouParams);
        }
    }

    //开始播放下一个视频
    private void playNext(boolean isReplay) {
        // Advances to the next chapter with auto-play and its stored time. Example: with 5
        // chapters, index 4 only shows a last-item toast, and index -1 (nothing played yet) plays
        // index 0.
        if (mCoursesList != null && mCoursesList.size() > 0) {
            int last = mCoursesList.size() - 1;
            if (currentPlayPosition < last) {
                playPosition(currentPlayPosition + 1, true, -1);
            } else if (currentPlayPosition == last) {
                ToastUtils.show(context, "当前已经是最后一个了", Toast.LENGTH_SHORT);
            }
        }
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }


    private boolean offLinePositionFirst;

    /**
     * 上传当前播放器的播放进度信息到服务器
     *
     * @param lastTime    当前播放的上次位置
     * @param currentTime 当前播放器播放位置
     */
    private void uploadCurrentProgress(final int lastTime, final int currentTime) {
        // Nothing is uploaded without a current chapter or for a position of 0 seconds.
        if (mPlayer == null) {
            return;
        }
        LogCatUtil.DLog(TAG, "uploadCurrentProgress: " + ProgressUtil.getProgressId(mCurrentBean) + "curr:" + currentTime);
        if (mCurrentBean != null) {
            if (currentTime > 0) {
                try {
                    // The fragment's progress map is keyed by progress id. A missing entry is
                    // created from the chapter and inserted, so later saves reuse it. If the
                    // fragment is absent the map is null, and the exception is caught and logged.
                    ProgressBean progressBean = getStudyProgress().get(ProgressUtil.getProgressId(mCurrentBean));
                    if (progressBean == null) {
                        progressBean = ProgressUtil.createProgressBeanByCoursesBean(mCurrentBean);
                        getStudyProgress().put(ProgressUtil.getProgressId(progressBean), progressBean);
                    }

                    // The service receives the chapter, its progress entry, the start and end
                    // seconds of the span and the end formatted as a time string.
                    MyIntentService.uploadProgressBeanWithLearnTotalTime(mCurrentBean, progressBean, lastTime, currentTime,
                            DateUtils.formateTime(currentTime) , true);
                } catch (Exception e) {
                    LogCatUtil.DLog(TAG, "e: " + e.getLocalizedMessage());
                }
            }
        }
    }


    /**
     * Returns the pager fragment's map, or null when the fragment is not set up yet.
     */
    public HashMap<String, ProgressBean> getStudyProgress() {
        if (mFragment == null) {
            return null;
        }
        return mFragment.getStudyProgress();
    }

    public void onKeyHome() {
        saveLastProgress();
    }


    /**
     * Stores the counsellor list, and returns early when it is null or empty.
     */
    public void onCounsellorList(List<CourseLeader.UserInfos> data) {
        counsellorList = data;
        if (data == null || data.size() <= 0) {
            return;
        }

        List<String> avatarUrlList = new ArrayList<>(data.size());
        for (CourseLeader.UserInfos item : data) {
            avatarUrlList.add(item.getUserAvatar());
        }
    }

    public void onCompanyList(ArrayList<CompanyStudyInfo.CompanyStudy> data) {
        companyStudyList = data;
    }

    public void setClassInfo(ClassInfo rt) {
        if (rt == null) {
            return;
        }
        classInfo = rt;
    }

    /**
     * Loads the server's per-lesson play seconds into mPlaysMap and per-video last play times into
     * mLastTime. A later entry for the same key overwrites an earlier one.
     */
    public void setPlayTimeInfo(ArrayList<ProgressBean> data) {
        if (CollectionsUtil.isListEmpty(data)) {
            return;
        }
        for (ProgressBean bean : data) {
            mPlaysMap.put(ProgressUtil.getLessonId(bean), DataUtil.parsePlayTime(bean.getPlayTimes()));
            mLastTime.put(bean.getVideoId(), bean.getLastPlayTime());
        }
    }

    /**
     * 保存上次播放的时间，当再次退出此页面时，可以记住播放位置。
     */
    private void saveLastPlayTime(int currentTime, ChapterInfo.CoursesBean courseBean) {
        if (mPlaysMap == null) {
            return;
        }

        if (courseBean == null) {
            return;
        }
        // A position within 2 seconds of the end is stored as 0, so the lesson next starts from
        // the beginning. Example: 599 of 600 stores 0, while 597 is kept.
        currentTime = courseBean.getTotalVideoSec() - currentTime < 2 ? 0 : currentTime;


        mPlaysMap.put(ProgressUtil.getLessonId(courseBean), currentTime);
    }

    /**
     * Fills the chapter list in online mode. It is skipped while offline, so an offline list built
     * from downloads is not replaced.
     */
    public void setChapterView(final List<ChapterInfo.CoursesBean> data) {
        if (mPlayer == null || !NetUtils.isConnected(getContext())) {
            return;
        }
        List<CourseChapterInfo> chapterInfoList = new ArrayList<>();
        for (int position = 0; position < data.size(); position++) {
            CourseChapterInfo chapterInfo = new CourseChapterInfo(data.get(position), displayChapterNo);
            chapterInfoList.add(chapterInfo);
        }
        mChapterAdapter.setOffline(false);
        mChapterAdapter.setNewData(chapterInfoList);
    }

    // 播放界面相关操作
    private void refreshChapter(int position) {
        // Highlights the current chapter by its video id. Out-of-range indexes and chapters with a
        // negative list position are left as they are.
        if (position < 0 || position > mCoursesList.size() - 1) {
            return;
        }

        mListPosition = mCoursesList.get(position).getListPosition();
        if (mListPosition < 0) {
            return;
        }
        mChapterAdapter.setPlayCurrent(mCurrentBean.getVideoId());
        mChapterAdapter.notifyDataSetChanged();
    }



    /**
     * Records the course name and whether the view was opened from downloads. For downloads it
     * rebuilds mCoursesList and the chapter list from database records for this course and
     * recruit. When offline, it starts the chosen downloaded chapter directly.
     */
    public void setCourseName(boolean isFromDownload, CourseList.RT.CourseRT info, String courseName, int position) {

        if (position == 0) {
            offLinePositionFirst = true;
        }
        this.mCourseName = courseName;
        this.fromDownLoad = isFromDownload;
        mVideoNumber = info != null ? info.videoNumber : 0;
        boolean isConnect = NetUtils.isConnected(getContext());

        if (mFragment != null) {
            mFragment.setCourseName(mCourseName, mVideoNumber);
            if (fromDownLoad) {
                this.info = ((BookVideoDetailsActivity) getContext()).getCourseInfo();
                //初始化章节数据
                List<DownLoadInfo> list = DownLoadDao.getInstance().select(uid, recruitId, mCourseId);
                List<CourseChapterInfo> chapterInfoList = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    int index = 0;
                    for (DownLoadInfo item : list) {
                        // Records from another recruit or course are skipped and take no index, so
                        // video positions stay continuous. Example: with the second of three
                        // records skipped, the others get 0 and 1.
                        if (!item.getRecruitId().equals(recruitId) || !item.getCourseId().equals(mCourseId)) {
                            continue;
                        }

                        ChapterInfo.CoursesBean coursesBean = new ChapterInfo.CoursesBean();
                        coursesBean.setVideoId(item.getVideoId());
                        coursesBean.setAudioId(item.getAudioId());
                        coursesBean.setCanPlay(true);
                        coursesBean.setClassId(item.getClassId());
                        coursesBean.setRecruitId(item.getRecruitId());
                        coursesBean.courseId = item.getCourseId();
                        coursesBean.setTotalVideoSec(item.getTimeLength());
                        // This index is what the chapter-list click passes to playPosition, so it
                        // must equal the bean's index in mCoursesList.
                        coursesBean.setVideoPosition(index);
                        coursesBean.setChapterId(item.getChapterId());
                        coursesBean.setLessonId(item.getLessonId());
                        coursesBean.setLessonVideoId(item.getSectionId());
                        coursesBean.setListPosition(item.getPosition());
                        coursesBean.setTitle(item.getTitle());
                        coursesBean.setType(item.getType());
                        coursesBean.downLoadState = item.getDownState();
                        List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoBeanList = (List<ChapterInfo.CoursesBean.VideoInfoBean>) GsonUtil.parseJsonToList(item.getVideoInfo(), new TypeToken<List<ChapterInfo.CoursesBean.VideoInfoBean>>() {
                        }.getType());
                        coursesBean.setVideoInfoList(videoInfoBeanList);

                        CourseChapterInfo courseChapterInfo = new CourseChapterInfo(coursesBean, item.getTitle(), item.getTitle());
                        chapterInfoList.add(courseChapterInfo);

                        index++;

                        // Beans are added to the existing list without clearing it, so the indexes
                        // match only when the list starts empty.
                        mCoursesList.add(coursesBean);
                    }
                    mChapterAdapter.setOffline(true);
                    mChapterAdapter.setNewData(chapterInfoList);
                }

                PlayInfo playInfo = new PlayInfo();
                LogCatUtil.DLog(TAG, "currentTime= " + (this.info != null ? this.info.currentTime : 0));
                // The play info comes from the info argument, while the offline playback below
                // reads the course info fetched from the activity.
                if (info != null) {
                    playInfo.setClassId(info.classId);
                    playInfo.setRecruitId(info.recruitId);
                    playInfo.setPosition(info.position);
                    playInfo.setTargetId(info.targetId);
                    playInfo.setCurrentProgressTime(info.currentTime);
                }
                setPlayInfo(playInfo);

                // Offline playback goes ahead only when the activity's course info points at a
                // completed file that still exists.
                if (!isConnect) {
                    if (this.info != null && !StringUtils.isEmpty(this.info.localPath) && new File(this.info.localPath).exists()) {
                        if (DownloadState.SUCCESS == this.info.downState) {
                            videoUrl = this.info.videoUrl;
                            mCurrentTime = this.info.currentTime;
                            if (PlayManager.getInstance(getContext()).isPlaying()) {
                                PlayManager.getInstance(getContext()).dispatch();
                            }
                            offlineVideoPosition = position;
                            // position indexes the list just built, so it has to be within the
                            // downloaded chapters kept for this course.
                            ChapterInfo.CoursesBean chapter = mCoursesList.get(position);
                            mCurrentBean = chapter;
                            isFirstPlayLocalVideo = true;
                            if (chapter != null) {

                                // A time of -1 takes the chapter's stored second. Auto-play is
                                // off, so the next start skips the resume reconciliation.
                                playPosition(offlineVideoPosition, false, -1);
                            }
                        }
                    } else {
                        LogCatUtil.DLog(TAG, "info is null");
                    }
                }
            }
        }
    }


    public void getRoleData() {
    }

    /**
     * The intro length from the course info, or from the download record when that was 0 at
     * playback start.
     */
    public int getSkipTime() {
        return videoHeaderTime;
    }

    public void setAcrossCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    private String courseImage;

    public void setSelectCoompareId(String selectCoompareId) {
        this.selectCoompareId = selectCoompareId;
    }

    private Boolean displayChapterNo;

    public void setDisplayChapterNo(boolean displayChapterNo) {
        this.displayChapterNo = displayChapterNo;
    }

    private int videoHeaderTime;

    public void setAuthorMeetUrl(String url) {
        this.mAuthorMeetUrl = url;
    }

    public void toogleAudioBtn(int visibility) {
    }
}
