/*
 * Hosts a chapter video player above a tabbed pager of course fragments. It plays one chapter at a
 * time from mCoursesList, and prefers a decrypted local download over the network address. Callers
 * feed it course, chapter and play-time data, then pick a chapter with playPositionWithId or
 * playPosition, which both lead to play(). Player callbacks start and stop a timer loop that
 * repeatedly calls saveLastProgress. That method compares the current second with the
 * LAST_RECORD_TIME preference and uploads the watched span. Each caller writes a reason into the
 * shared static videoProgressOperation before saving. Downloads are decrypted for playback and
 * encrypted again on chapter switch, pause and destroy().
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
import com.aries.common.util.ViewUtils;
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
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.StudyProjectDetailsActivity;
import com.cyvano.aries.module.fragment.main.study.video.adapter.TeamCourseChapterAdapter;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseChapterInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.PlayInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.cyvano.aries.module.fragment.main.study.video.view.TouchFrameLayout;
import com.cyvano.aries.module.idea.activity.EditIdeaActivity;
import com.cyvano.aries.module.newaries.databean.CourseChoiceListWrapper;
import com.cyvano.aries.module.video.VideoCropShareCover;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.utils.DataUtil;
import com.dordenex.applib.util.ScreenUtils;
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

import io.rong.imkit.conversation.extension.RongExtension;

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
 * 章节
 */
public class MyChapterVideoView extends LinearLayout implements View.OnClickListener, IPlayer.VideoEventListener,
        UiEventListener {
    /**
     * Tag passed to every debug and error log call in this view.
     */
    private static final String TAG = "MyVideoView";
    private ImageView iv_back_btn;

    private ImageView mIvJump1;
    private TextView ivRefresh;
    private Toast toast;

    private TextView tvSkipTips;

    /**
     * Set true once the constructor has built the player and false when the view is detached.
     * Because it is static, whichever instance changed it last decides its value.
     */
    public static boolean isPlaying;

    /**
     * Shared by all instances and returned by getVideoProgressOperation. Every caller of
     * saveLastProgress writes its reason (block, seek, loop, complete) here first, and
     * uploadCurrentProgress fills in rate and net. The constructor points it at this view's own
     * object.
     */
    private static ProgressUtil.VideoProgressOperation videoProgressOperation;
    /**
     * This instance's own operation object, kept so destroy() can tell whether the static field
     * still belongs to this view.
     */
    private ProgressUtil.VideoProgressOperation ownProgressOperation;
    private TeamCourseChapterAdapter mChapterAdapter;
    private String recruitId;
    /**
     * Chapters indexed by play position. setCoursesList replaces the list only while online, and
     * the offline branch of setCourseName appends beans built from download rows.
     */
    private List<ChapterInfo.CoursesBean> mCoursesList = new ArrayList<>();
    /**
     * -1 means no chapter is loaded, so playPosition always treats the next request as a chapter
     * switch.
     */
    private int currentPlayPosition = -1;
    private String classId;
    private ChapterInfo.CoursesBean mCurrentBean;
    private String videoUrl;

    private String mCourseId;
    /**
     * Lesson id mapped to the last played second. It is filled from the server in setPlayTimeInfo,
     * updated by saveLastPlayTime on each save, and read by checkLastPlayTime to choose a start
     * point.
     */
    private HashMap<String, Integer> mPlaysMap = new HashMap<>();
    /**
     * Position in seconds. The player takes milliseconds, so it is multiplied by 1000 wherever it
     * is passed to start().
     */
    private long mCurrentTime;
    /**
     * Video id mapped to the server's last play time. This is compared on start with the local
     * download's last update time to decide which resume point is newer.
     */
    public Map<String, Long> mLastTime = new HashMap<>();
    //    下载完之后加密，播放的时候解密
    private boolean isEncript = true;

    /**
     * Download task for the chapter currently loaded, set in play(). Its file stays decrypted
     * while it plays, and pause() skips it when it encrypts the other tasks again.
     */
    private DownloadTask<DownLoadInfo> downloadTask;

    private LinearLayout llNoNetWork;
    private AriesVideoView mPlayer;

    private RelativeLayout rlVideoBottom;

    private ImageView ShotCut;
    private ControllerCover controllerCover;
    private NetErrorCover netErrorCover;
    private Handler handler = new Handler();
    /**
     * Seconds of opening to skip. It comes from setBaseInfo, and when that leaves it at zero, from
     * the download's skip time on playback start. getSkipTime returns it.
     */
    private int videoHeaderTime;
    private boolean isSkipVideoHeader;
    private boolean hideTeacher;
    private String courseImage;
    private String selectCoompareId;
    private WaterMark2BCover waterMarkCover;
    private TouchFrameLayout touchFrameLayout;

    private List<TeacherInfo.TeacherBean> mTeacherList;
    private ChapterVideoFragment mFragment;

    private ChapterVideoViewPager pagerAdapter;
    private int mVideoNumber;

    private List<CourseLeader.UserInfos> counsellorList;

    private ArrayList<CompanyStudyInfo.CompanyStudy> companyStudyList;

    private String uid;

    private String companyId;

    private boolean isFirstPlayLocalVideo = false;
    private int offlineVideoPosition = -1;
    private int mListPosition;
    /**
     * True between seek start and seek end, and used to drop progress updates from the player so
     * the seek bar follows the user's finger.
     */
    private boolean isSeeking;

    private ClassInfo classInfo;
    /**
     * Registered in the constructor via initListener and unregistered in destroy(). Any matching
     * broadcast calls pause(), which also records the current second and encrypts other finished
     * downloads again.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // ACTION_AUDIO_BECOMING_NOISY is broadcast when audio output is about to move off a
            // headset to the speaker.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {//插拔耳机
                pause();
            } else if ("alarm_alert".equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {//收到闹钟或锁屏
                pause();
            }
        }
    };

    private ProgressDialog pd;
    private boolean isResume;
    private String mCourseName;
    /**
     * Index into the current chapter's video info list that selects the playback line.
     * setVideoLines resets it to 0 because play() always loads entry 0, and the line popup sets
     * it.
     */
    private int currLineIndex = 0;
    private CommonPresenter mCommonPresenter;
    /**
     * Guard against re-entry while saveLastProgress is writing the database and handing off the
     * upload.
     */
    private boolean isUploading;
    /**
     * Snapshot refreshed by getPlayInfo with the current second and chapter index. It is separate
     * from playInfo, which holds resume data supplied from outside.
     */
    private PlayInfo mPlayInfo;
    private TextView mTvCourseName;
    private boolean fromDownLoad;
    private AppBarLayout appBarLayout;
    private CoordinatorLayout.Behavior behavior;
    private LinearLayout llContents;
    private CoordinatorLayout.LayoutParams layoutParams;
    private XTabLayout tabLayout;
    private boolean isTop;
    private ViewPager mViewPager;
    private CourseInfo mBaseInfo;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private boolean offLinePositionFirst;
    /**
     * Resume data handed in through setResumeInfo or setPlayInfo. refreshPlayPosition only acts
     * when it is set.
     */
    private PlayInfo playInfo;
    private boolean autoPlayLast;
    private CourseList.RT.CourseRT info;

    /**
     * Forwards to the chapter fragment together with the course name. It does nothing until
     * initData has built the pager and set mFragment.
     */
    public void setAutoPlay(boolean autoPlay) {
        if (mFragment != null) {
            mFragment.setAutoPlay(autoPlay, mCourseName);
        }
    }

    public void setResumeInfo(PlayInfo info) {
        playInfo = info;
    }

    /**
     * While offline the existing list is kept, because the offline path builds its own list from
     * download rows. Resetting the index to -1 makes the next playPosition reload even at the same
     * index.
     */
    public void setCoursesList(List<ChapterInfo.CoursesBean> coursesList) {
        if (NetUtils.isConnected(getContext())) {
            mCoursesList = coursesList;
        }
        currentPlayPosition = -1;
    }

    public void setTeacherList(List<TeacherInfo.TeacherBean> teacherList) {
        mTeacherList = teacherList;
    }

    public MyChapterVideoView(Context context) {
        this(context, null);
    }

    public MyChapterVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mTvCourseName already exists because the constructor inflated the layout. Skipping the
     * opening is turned on only when the flag equals 1.
     */
    public void setBaseInfo(CourseInfo info) {
        mBaseInfo = info;
        if (mBaseInfo != null) {
            mTvCourseName.setText(info.getCourseName());
            isSkipVideoHeader = info.getIsSkipVideoHead() == 1;
            videoHeaderTime = info.getVideoHeadTime();
        }
    }

    /**
     * Undoes the EventBus registration made in the constructor and stores the loaded download's
     * last update time, so the next start can compare it with the server time.
     */
    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        isPlaying = false;
        if (downloadTask != null && downloadTask.getDownLoadInfo() != null) {
            DownLoadDao.getInstance().updateLastTime(downloadTask.getDownLoadInfo());
        }
        super.onDetachedFromWindow();
    }

    /**
     * Call this after construction, because it needs mCommonPresenter and builds the pager that
     * sets mFragment. A null recruitId is stored as "" but passed on unchanged. Example: recruitId
     * null gives a field value of "", the empty check fails, and the fragment receives no data.
     */
    public void initData(String courseId, int courseType, String classId, String recruitId, int courseCategory,
                         String pCourseId, String pCourseType, boolean isCoach) {
        this.classId = classId;
        this.recruitId = recruitId == null ? "" : recruitId;
        initViewPager(this, courseId, courseType, classId, recruitId, courseCategory, isCoach);
        mCommonPresenter.getWaterMarkContentText(courseId, uid, companyId);
        if (!StringUtils.isEmpty(courseId) && !StringUtils.isEmpty(recruitId)) {
            mCourseId = courseId;
            if (mFragment != null) {
                mFragment.setData(courseId, classId, recruitId, selectCoompareId, courseCategory, pCourseId,
                        pCourseType);
            }
        }
    }

    public void setCourseName(String name) {
        mCourseName = name;
    }

    private Context context;

    /**
     * Order matters here: the presenter is created before initView so its callbacks can reach
     * mPlayer, and the progress operation is assigned last so the newest view owns the shared
     * static. uid and companyId from preferences key download lookups and the watermark request.
     */
    public MyChapterVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        pd = new ProgressDialog( context );
        uid = PreferenceHelper.getString("user_info_id", "");
        companyId = PreferenceHelper.getString("USER_INFO_COMPANY_ID", "");
        EventBus.getDefault().register(this);
        View view = inflate(context, R.layout.video_player, this);
        mPlayInfo = new PlayInfo();
        // Receives the two asynchronous replies: the address of a switched playback line and the
        // watermark settings.
        mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onVideoLine(BaseEntity<VideoLine> result, String errorMs) {
                if (result != null && "SUCCESS".equals(result.status)) {
                    VideoLine rt = result.getRt();
                    if (rt != null) {
                        LogCatUtil.DLog(TAG, "play CommonPresenter videoUrl= " + videoUrl);
                        if (!StringUtils.isEmpty( rt.getVideoUrl() )) {
                            videoUrl = DecodeUtil.getDecodeUrl(rt.getVideoUrl());
                            mPlayer.setTitle(mCurrentBean.getTitle());

                            mPlayer.setVideoUriWithoutClearVideoInfo(Uri.parse(videoUrl), true, false);
                            mPlayer.start(mCurrentTime * 1000);
                            // Records the chosen index in the player's group value only after the
                            // switch has succeeded.
                            mPlayer.getGroupValue().putInt("value_service_line_select_index", currLineIndex);
                            showToast( R.string.switch_line_success );
                            return;
                        }

                    }
                }
                showToast( R.string.lack_current_clarity_video );
            }

            // Adds the watermark cover only if none is registered yet. A null result or a null
            // body defaults to showing a watermark built from a fresh WaterMark2BData.
            @Override
            public void onWaterMark2B(BaseEntity<WaterMark2BData> result, String errorMs) {
                //2B水印
                waterMarkCover = (WaterMark2BCover) mPlayer.getReceiverGroup()
                        .getReceiver("aries_cover_watermark_2b");
                if (waterMarkCover == null) {
                    //是否显示水印,1:显示，0或null：不显示
                    WaterMark2BData data;
                    if (result != null && result.getRt() != null) {
                        data = result.getRt();
                    } else {
                        data = new WaterMark2BData();
                        data.showWatermark = "1";
                    }
                    // Only the value "1" shows the watermark. "0", null or anything else adds no
                    // cover.
                    if ("1".equals(data.showWatermark)) {
                        waterMarkCover = new WaterMark2BCover(mPlayer.getContext(),
                                data.intervals, data.data, data.rgb, data.rgbc);
                        mPlayer.getReceiverGroup().addReceiver("aries_cover_watermark_2b", waterMarkCover);
                    }
                }
            }
        });
        initView(view);
        initListener();
        ownProgressOperation = new ProgressUtil.VideoProgressOperation();
        videoProgressOperation = ownProgressOperation;
        LogCatUtil.DLog(TAG, "netWork= " + NetUtils.isConnected(getContext()));
    }


    private void initListener() {
        registerHeadsetPlugReceiver();
    }


    /**
     * Resets the record to 0 and, while this view's progress operation is still the shared one,
     * drops it, so getVideoProgressOperation returns null afterwards.
     */
    public void destroy() {
        // Releases the noisy-audio receiver registered by initListener.
        if (context != null && headsetPlugReceiver != null) {
            context.unregisterReceiver(headsetPlugReceiver);
        }
        try {
            PreferenceHelper.setInt("LAST_RECORD_TIME", 0);
            if (mPlayer != null) {
                if (mCommonPresenter != null) {
                    mCommonPresenter.clear();
                }
                // Stops the loop before the player is destroyed, so that no later tick calls
                // saveLastProgress on a destroyed player.
                stopTimerLoop();
                mPlayer.destroy();
            }
            // Encrypts the loaded download again if it was left decrypted for playback, finished,
            // and is still on disk.
            if (downloadTask != null && downloadTask.getDownLoadInfo() != null
                    && !downloadTask.getDownLoadInfo().getIsEncrypt() && DownloadState.SUCCESS == downloadTask.getDownLoadInfo().getDownState()
                    && new File(downloadTask.getDownLoadInfo().getLocalPath()).exists()) {
                DownloadManager.encrypt(downloadTask.getDownLoadInfo().getLocalPath());
                downloadTask.getDownLoadInfo().setIsEncrypt(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videoProgressOperation == ownProgressOperation) {
            videoProgressOperation = null;
        }
    }

    /**
     * 设置线路
     */
    private void setVideoLines(List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoBeans) {
        if (CollectionsUtil.isListEmpty(videoInfoBeans)) {
            updateLinesButton(false);
            return;
        }

        updateLinesButton(videoInfoBeans.size() > 1);
        List<String> names = new ArrayList<>(videoInfoBeans.size());
        for (ChapterInfo.CoursesBean.VideoInfoBean videoInfoBean : videoInfoBeans) {
            names.add(videoInfoBean.getClarityName());
        }
        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        if (groupValue != null) {
            groupValue.putObject("value_service_line_name_list", names);
            currLineIndex = 0;
            groupValue.putInt("value_service_line_select_index", currLineIndex);
        }
    }

    /**
     * 是否显示线路按钮
     *
     * @param showLines false-隐藏
     */
    private void updateLinesButton(boolean showLines) {
        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        if (groupValue == null) {
            return;
        }
        if (showLines) {
            if (mPlayer.isLandscape()) {
                controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(VISIBLE);
            }
            groupValue.putBoolean("value_ui_controller_has_line", true);
        } else {
            controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(GONE);
            groupValue.putBoolean("value_ui_controller_has_line", false);
        }
    }


    /**
     * Looks up every child view, wires the click handlers, then builds the player. It sets
     * isPlaying last, after initPlayer.
     */
    private void initView(View view) {
        mPlayer = view.findViewById( R.id.video_player );
        mPlayer.setFullScreenMode(true);
        videoSeekBar = view.findViewById( R.id.video_progress);

        mTvCourseName = view.findViewById( com.dordenex.college.R.id.tv_course_name );
        mTvCourseName.setOnClickListener(this);
        mIvJump1 =  view.findViewById( R.id.iv_jump1 );
        rlVideoBottom = view.findViewById( R.id.rl_video_bottom );
        llNoNetWork = view.findViewById( R.id.ll_no_network );
        ivRefresh = view.findViewById( R.id.iv_refresh );
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        llContents = view.findViewById(R.id.ll_contents);
        layoutParams = (CoordinatorLayout.LayoutParams) llContents.getLayoutParams();
        behavior = layoutParams.getBehavior();
        tvSkipTips = view.findViewById( R.id.tv_skip_tips);

        ivRefresh.setOnClickListener(this);
        mIvJump1.setOnClickListener(this);
        touchFrameLayout = view.findViewById(R.id.video_container);
        iv_back_btn =  view.findViewById(R.id.iv_back_btn);
        iv_back_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button saves with reason block before the activity finishes, so the
                // watched span is uploaded.
                videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.block.toString();
                saveLastProgress();
                ((StudyProjectDetailsActivity)getContext()).finish();
            }
        });
        initPlayer();
        isPlaying = true;
    }

    private void gotoHomePage(String userId) {
        AManager.getInstance().startUserHomePage(getContext(), userId);
    }

    /**
     * Builds the tab pager. Page 0 expands the app bar and restores the scroll behavior captured
     * in initView. Any other page collapses the bar, detaches that behavior and hides the jump
     * button.
     */
    private void initViewPager(View view, String courseId, int courseType, String classId, String recruitId, int courseCategory, boolean isCoach) {
        tabLayout = view.findViewById(com.lantalio.audio.R.id.tab_layout);
        mViewPager = view.findViewById(R.id.view_pager);
        pagerAdapter = new ChapterVideoViewPager(((AppCompatActivity) context).getSupportFragmentManager(), this, courseId, courseType, classId, recruitId, courseCategory, isCoach);
        mViewPager.setAdapter(pagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogCatUtil.DLog(TAG, "onPageSelected = " + position);
                // Hides the soft keyboard whenever the page changes while a view in the window has
                // focus.
                if (((AppCompatActivity) context).getWindow().getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(((AppCompatActivity) context).getWindow().getCurrentFocus().getWindowToken(), 0);
                }
                if (position == 0) {
                    appBarLayout.setExpanded(true, true);
                    layoutParams.setBehavior(behavior);
                    // Returning to the first page asks its fragment to update the study time.
                    pagerAdapter.getFragment().updateStudyTime();
                }else {
                    mIvJump1.setVisibility(GONE);
                    appBarLayout.setExpanded(false, true);
                    layoutParams.setBehavior(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // mFragment is taken from the adapter here, so every mFragment call before initData sees
        // null.
        mFragment = pagerAdapter.getFragment();
        // Keeps all pages alive, so the fragments the adapter returns stay attached while the user
        // changes tabs.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount()-1);
    }

    /**
     * Sets controller flags in the group value and registers this view for UI and player events.
     * It caches the mobile-data, controller and network-error covers by key, because play() and
     * the event handlers use them directly.
     */
    private void initPlayer() {
        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);

        groupValue.putBoolean("value_ui_controller_has_star", true);
        //缓存模式
        groupValue.putBoolean("Exo_Cache_Playing", true);
        //注册点击事件监听
        mPlayer.addUiEventListener(this);
        //注册视频状态监听
        mPlayer.addVideoEventListener(this);
        // Removes the replay cover, so playback completion is handled in onPlayerEvent by moving
        // to the next chapter.
        mPlayer.getReceiverGroup().removeReceiver("cover_replay");
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) mPlayer.getReceiverGroup()
                .getReceiver("cover_moblienet_middle");
        controllerCover = (ControllerCover) mPlayer.getReceiverGroup()
                .getReceiver("cover_controller");
        netErrorCover = (NetErrorCover) mPlayer.getReceiverGroup()
                .getReceiver("cover_net_error");
        mChapterAdapter = new TeamCourseChapterAdapter();
        mChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseChapterInfo item = mChapterAdapter.getItem(position);
                // Chapter title rows are ignored. In offline mode, only chapters whose download
                // state is SUCCESS can be played.
                if (item != null && !item.isChapterTitle) {
                    if (mChapterAdapter.isOffline()) {
                        if (item.coursesBean.downLoadState != DownloadState.SUCCESS) {
                            showToast( R.string.download_wait );
                            return;
                        }
                    }
                    // Plays as a resume with start -1, so checkLastPlayTime supplies the stored
                    // second.
                    playPosition(item.coursesBean.getVideoPosition(), true, -1);
                }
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
     * @param newUrl true 时需要刷新播放地址
     */
    private boolean play(ChapterInfo.CoursesBean coursesBean, int startTime, boolean newUrl) {
        if (!newUrl) {
            // Same-URL replay: it only seeks (a negative start becomes 0) and counts one more
            // view.
            mPlayer.seekTo(startTime < 0 ? 0 : startTime * 1000);
            //再次播放时统计播放次数
            sendPlayVideoCount(coursesBean);
            return true;
        }
        mCourseId = coursesBean.courseId;
        mFragment.setCourseId(mCourseId);
        List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = coursesBean.getVideoInfoList();
        if (CollectionsUtil.isListEmpty(videoInfoList)) {
            showToast( R.string.chapter_without_video );
            return false;
        }
        ChapterInfo.CoursesBean.VideoInfoBean videoInfoBean = videoInfoList.get(0);
        if (videoInfoBean == null) {
            showToast( R.string.video_res_error );
            return false;
        }
        int videoId = DataUtil.parseInt(coursesBean.getVideoId());
        if (videoId == 0) {
            showToast( R.string.video_res_error );
            return false;
        }

        // Starting within two seconds of the end restarts the chapter. Example: for a 600-second
        // video, 598 or 599 become 0, and 597 is kept.
        if (startTime >= coursesBean.getTotalVideoSec() - 2) {
            startTime = 0;
        }
        mCurrentTime = startTime;
        // Seeds the record with the start point, so the first save counts watched time from there
        // and not from 0.
        PreferenceHelper.setInt("LAST_RECORD_TIME", startTime);
        videoUrl = videoInfoBean.getVideoUrl();
        LogCatUtil.DLog(TAG, "play videoUrl= " + videoUrl);
        String localPath = null;
        // The download is looked up by the first line's address, the user and the recruit id. That
        // matches the address play() loads.
        downloadTask = DownloadManager.getInstance().getDownloadTask(videoInfoBean.getVideoUrl(), uid, recruitId);
        if (downloadTask != null && new File(downloadTask.getDownLoadInfo().getLocalPath()).exists()) {
            DownLoadInfo downLoadInfo = downloadTask.getDownLoadInfo();
            LogCatUtil.DLog(TAG, "play = " + downLoadInfo.getIsEncrypt() + " LocalPath: " + downLoadInfo.getLocalPath());
            if (DownloadState.SUCCESS == downLoadInfo.getDownState()
                    && DownloadManager.decrypt(downLoadInfo.getLocalPath())) {
                localPath = downLoadInfo.getLocalPath();
                // Marked decrypted so that the file is encrypted again later.
                downLoadInfo.setIsEncrypt(false);
            }
        }

        LogCatUtil.DLog(TAG, "play localpath= " + localPath);

        if (!StringUtils.isEmpty(localPath)) {
            LogCatUtil.DLog(TAG, "play 播放本地" + downloadTask.getDownLoadInfo().getTitle() + "\n" + coursesBean.getTotalVideoSec()
                    + "\n" + downloadTask.getDownLoadInfo().getVideoId() + "\n" + downloadTask.getDownLoadInfo().getCurrentTime() + "\n");
            mPlayer.setTitle(downloadTask.getDownLoadInfo().getTitle());
            mPlayer.setVideoUri(Uri.parse(localPath), false, false);
            netErrorCover.setCoverVisibility(GONE);
            mobileNetMiddleCover.hide();
            mPlayer.start(mCurrentTime * 1000);
        } else {
            mPlayer.setTitle(coursesBean.getTitle());
            mPlayer.setVideoUri(Uri.parse(videoUrl), true, false);
            ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
            // On mobile data the data-usage cover is given the start position in milliseconds
            // instead of starting playback at once. With no network the error cover is shown.
            if (connectedType == ConnectionUtil.Type.MOBILE) {
                //直接添加流量播放图
                mobileNetMiddleCover.refreshData(mCurrentTime * 1000);
            } else if (connectedType == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(VISIBLE);
            } else {
                mPlayer.start(mCurrentTime * 1000);
            }
        }

        // Runs for both local and network playback, so the line list and play count are always
        // refreshed.
        setVideoLines(videoInfoList);
        sendPlayVideoCount(coursesBean);
        CommonCommentPresenter commonCommentPresenter = new CommonCommentPresenter();
        commonCommentPresenter.viewBusiness(uid, "9", coursesBean.getVideoId(), null);
        return true;
    }

    /**
     * Posts a one-view analytics event carrying the parsed video id and the stored user id.
     */
    private void sendPlayVideoCount(ChapterInfo.CoursesBean bean) {
        DiscoveryAnalytics.Analytics analytics = new DiscoveryAnalytics.Analytics();
        analytics.mainId = DataUtil.parseInt(bean.getVideoId());
        analytics.number = 1;
        analytics.userId = PreferenceHelper.getString("user_info_id", "");
        analytics.type = 1;
        EventBus.getDefault().post(new VideoAnalyticsEvent(analytics));
    }

    /**
     * A logout pauses the video. An audio-play event pauses the video unless the activity's
     * targetView is 0, in which case it dispatches to the audio player if that is playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getMessage()) {
            case "USER_LOGIN_OUT":
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
                break;
            case "event_bus_play_audio":
                if (((StudyDetailsActivity) getContext()).targetView == 0) {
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
     * Opening an idea editor switches the pager to its second page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditIdeaInfo(EditIdeaInfoEvent events) {
        mViewPager.setCurrentItem(1);
    }

    /**
     * Always dismisses the progress dialog. With no network, it shows the no-network layout, hides
     * the video bottom bar and cancels the fragment's study-data load.
     */
    public void updateNoNetView(boolean noNet) {
        pd.dismiss();
        if (noNet) {
            mIvJump1.setVisibility(GONE);
            llNoNetWork.setVisibility(VISIBLE);
            rlVideoBottom.setVisibility(INVISIBLE);
            mFragment.cancelLoadStudyData();
        } else {
            if (mPlayer != null) {
                mPlayer.isLandscape();
            }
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
     * Stores the current second before pausing, so later code can restart from this point.
     */
    public void pause() {
        if (mPlayer != null) {
            mCurrentTime = mPlayer.getCurrentPosition() / 1000;
            mPlayer.pause();

            LogCatUtil.ELog("player", "页面切换，已点击暂停");
        }

        LogCatUtil.DLog(TAG, "downloadTask = " + videoUrl + " size= " + DownloadManager.getInstance().getTaskList().size());
        for (DownloadTask task : DownloadManager.getInstance().getTaskList()) {
            // Every finished download that is decrypted and still on disk, other than the one loaded
            // in the player, is encrypted again; the loaded one is encrypted on chapter switch or in
            // destroy(). play() and rePlay() decrypt before playing.
            LogCatUtil.DLog("DownloadManager", "task.getDownLoadInfo().getIsEncrypt() = " + task.getDownLoadInfo().getIsEncrypt());
            if (!task.getDownLoadInfo().getIsEncrypt() && task.getDownLoadInfo().getDownState() == DownloadState.SUCCESS
                    && task != downloadTask
                    && new File(task.getDownLoadInfo().getLocalPath()).exists()) {
                DownloadManager.encrypt(task.getDownLoadInfo().getLocalPath());
                task.getDownLoadInfo().setIsEncrypt(true);
                LogCatUtil.DLog("DownloadManager", "pause() 加密完成:" + task.getDownLoadInfo().getLocalPath());
            }
        }

    }

    /**
     * Refreshes the snapshot with the current second and chapter index before returning it.
     * mPlayer is used unchecked, so call this only after construction.
     */
    public PlayInfo getPlayInfo() {
        if (mPlayInfo != null) {
            mPlayInfo.setCurrentProgressTime((int) mPlayer.getCurrentPosition() / 1000);
            mPlayInfo.setPosition(currentPlayPosition);
        }
        return mPlayInfo;
    }


    /**
     * Reuses one Toast instance, so a new message replaces the text of the one showing instead of
     * queueing behind it.
     */
    private void showToast(int resString) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), resString, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resString);
        }
        toast.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_refresh:
                // The refresh is tried only when connected. The dialog is shown and dismissed
                // within the same call.
                if (NetUtils.isConnected(getContext())) {
                    pd.show();
                    mFragment.refreshData();
                    getRoleData();
                    pd.dismiss();
                } else {
                    showToast( R.string.error_net );
                }
                break;
            case R.id.iv_jump1:
                // Ignores rapid repeat taps before asking the activity to open audio mode.
                if (FastClickUtils.getInstance().isFastClick()) {
                    return;
                }
                ( (StudyProjectDetailsActivity)context ).onJumpAudio();
                break;
            case com.dordenex.college.R.id.tv_course_name:
                showCourseDesDialog();
                break;
            default:
                break;
        }
    }

    public String getCourseImage() {
        StudyProjectDetailsActivity activity = (StudyProjectDetailsActivity) context;
        return activity.getCourseInfo().verticalCourseImage;
    }

    /**
     * Needs a loaded chapter. It opens the idea editor with the current second as the marked time,
     * plus the lesson, class and recruit ids.
     */
    private void gotoCreateIdea() {
        if (mCurrentBean == null) {
            showToast( R.string.data_loading );
        } else {
            Intent intent = new Intent(context, EditIdeaActivity.class);
            EditIdeaInfo ideaInfo = new EditIdeaInfo();
            ideaInfo.courseId = mCourseId;
            ideaInfo.dotTime = ((int) mPlayer.getCurrentPosition() / 1000);
            ideaInfo.lessonType = mCurrentBean.getType() + "";
            ideaInfo.lessonId = ProgressUtil.getLessonId(mCurrentBean);
            ideaInfo.classId = classId;
            ideaInfo.recruitId = recruitId;
            intent.putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", ideaInfo);
            intent.putExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", true);
            context.startActivity(intent);

        }
    }

    /**
     * Finds the chapter whose ProgressUtil id matches and plays it from startPosition. An empty
     * id, or an id with no match, plays index 0 from second 0. Example: an id that is absent from
     * the list leads to playPosition(0, autoPlay, 0).
     */
    public void playPositionWithId(String id, boolean autoPlay, int startPosition) {
        if (CollectionsUtil.isListEmpty(mCoursesList))
            return;
        boolean flag = false;
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < mCoursesList.size(); i++) {
                if (id.equals(ProgressUtil.getId(mCoursesList.get(i)))) {
                    playPosition(i, autoPlay, startPosition);
                    flag = true;
                    break;
                }
            }
        } else {
            playPosition(0, autoPlay, 0);
            flag = true;
        }
        if (!flag) {
            LogCatUtil.DLog("playPositionWithId", "no id match.....");
            playPosition(0, autoPlay, 0);
        }
    }

    /**
     * Ignores an empty list or an out-of-range index. A start of -1 means the start comes from the
     * stored play time.
     */
    private void playPosition(int position, boolean isResume, int startPosition) {
        if (CollectionsUtil.isListEmpty(mCoursesList))
            return;
        if (position < 0 || position > mCoursesList.size() - 1) {
            return;
        }
        this.isResume = isResume;
        // Same chapter: when resuming and no data-usage cover is showing, it seeks to the start
        // second and plays, then refreshes the highlight and the fragment's progress list.
        // Otherwise it returns without reloading.
        if (position == currentPlayPosition) {
            if (isResume) {
                if (mobileNetMiddleCover != null && mobileNetMiddleCover.getCoverView().getVisibility() == VISIBLE) {
                    return;
                }
                mPlayer.seekTo(startPosition * 1000);
                mPlayer.start();
                if (mCurrentBean != null) {
                    sendPlayVideoCount(mCurrentBean);
                    refreshChapter(currentPlayPosition);
                    mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
                }
            }
            return;
        }
        // Saves before mCurrentBean changes, because saveLastProgress credits the watched span to
        // mCurrentBean.
        videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.block.toString();
        saveLastProgress();
        ChapterInfo.CoursesBean coursesBean = mCoursesList.get(position);
        // A chapter not open for study is skipped by trying the next index. The recursion ends at
        // the bounds check. Example: with four chapters where indexes 2 and 3 are closed,
        // playPosition(2) ends at playPosition(4), which returns.
        if (!coursesBean.openStudy) {
            playPosition(position + 1, true, -1);
            return;
        }
        // Encrypts the previous chapter's decrypted download again before play() may decrypt
        // another one.
        if (downloadTask != null && downloadTask.getDownLoadInfo() != null
                && DownloadState.SUCCESS == downloadTask.getDownLoadInfo().getDownState()
                && !downloadTask.getDownLoadInfo().getIsEncrypt()) {
            DownloadManager.encrypt(downloadTask.getDownLoadInfo().getLocalPath());
            downloadTask.getDownLoadInfo().setIsEncrypt(true);
        }
        if (startPosition == -1) {
            startPosition = checkLastPlayTime(coursesBean);
        }
        // The current bean and index change only after play() succeeds, so a failed chapter leaves
        // the previous selection in place.
        if (play(coursesBean, startPosition, true)) {
            mCurrentBean = coursesBean;
            currentPlayPosition = position;
            //当前被激活的进度条项
            refreshChapter(position);
            mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
            // Stops audio playback so only one medium plays.
            if (PlayManager.getInstance(context).isPlaying()) {
                PlayManager.getInstance(context).dispatch();
            }

            // The homework page selects its item by the chapter, lesson and lesson video ids
            // joined together, with ViewUtils.getContent applied to each.
            String playId = ViewUtils.getContent(mCurrentBean.getChapterId()) + ViewUtils.getContent(mCurrentBean.getLessonId())
                    + ViewUtils.getContent(mCurrentBean.getLessonVideoId());
            if (pagerAdapter.getHomeworkFragment() != null) {
                pagerAdapter.getHomeworkFragment().selectCurrentPlayItem(playId);
            }
        }
    }

    /**
     * Only acts when resume info was supplied. It highlights the current chapter and refreshes the
     * fragment's progress list.
     */
    public void refreshPlayPosition() {
        if (playInfo != null) {
            refreshChapter(currentPlayPosition);
            mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
        }
    }

    /**
     * Returns the stored second for the bean's lesson id, or 0. A missing key unboxes null, which
     * throws and is caught, so the result is 0.
     */
    private int checkLastPlayTime(ChapterInfo.CoursesBean bean) {
        int playTime = 0;
        if (bean != null) {
            if (!CollectionsUtil.isMapEmpty(mPlaysMap)) {
                String key = ProgressUtil.getLessonId(bean);
                try {
                    if (!TextUtils.isEmpty(key)) {
                        playTime = mPlaysMap.get(key);
                    }
                } catch (Exception e) {
                    playTime = 0;
                }
            }
        }
        return playTime;
    }

    /**
     * 保存当前播放进度并上传
     */
    public void saveLastProgress() {
        if (isUploading) {
            return;
        }
        if (mCurrentBean == null) {
            return;
        }

        if (mPlayer == null) {
            return;
        }
        //重新开启loop
        startTimerLoop();

        int currentPosition;
        //特殊处理播放结束的情况
        if (mPlayer.getCurrentState() == IPlayer.STATE_PLAYBACK_COMPLETE) {
            currentPosition = (int) mPlayer.getDuration() / 1000;
        } else {
            currentPosition = (int) mPlayer.getCurrentPosition() / 1000;
        }
        int record = PreferenceHelper.getInt("LAST_RECORD_TIME", 0);

        //最多保存时长进行兼容处理
        if (record > mCurrentBean.getTotalVideoSec()) {
            record = mCurrentBean.getTotalVideoSec();
        }
        //单独保存播放记录
        saveLastPlayTime(currentPosition, mCurrentBean);
        LogCatUtil.DLog(TAG, "saveLastProgress: " + ProgressUtil.getProgressId(mCurrentBean) + "curr:"
                + currentPosition + "  last:" + record);
        //已观看时间很短时，不进行数据库操作，直接返回
        if ((currentPosition - record < 2)) {
            PreferenceHelper.setInt("LAST_RECORD_TIME", currentPosition);
            LogCatUtil.DLog(TAG, "================已观看时间过低时，直接返回================");
            return;
        }
        isUploading = true;
        LogCatUtil.ELog("video", "insert progress curr:" +
                +currentPosition + " last:" + record + " videoId " + mCurrentBean.getVideoId() + "  key= " + ProgressUtil.getProgressId(mCurrentBean));
        //更新下载任务
        DownloadTask<DownLoadInfo> downloadTask = DownloadManager.getInstance().getDownloadTask(videoUrl, uid,recruitId);
        if (downloadTask != null) {
            LogCatUtil.DLog("video", "downloadTask is not null: " + currentPosition);
            downloadTask.getDownLoadInfo().setCurrentTime(currentPosition);
            DownLoadDao.getInstance().updateDownLoadData(downloadTask.getDownLoadInfo());
        } else {
            LogCatUtil.DLog("video", "downloadTask is null");
        }
        // Moves the record forward before uploading, so the next save starts counting from this
        // point.
        PreferenceHelper.setInt("LAST_RECORD_TIME", currentPosition);
        uploadCurrentProgress(record, currentPosition);
        isUploading = false;
    }

    private void showCourseDesDialog() {
        if (mBaseInfo == null) {
        }
    }

    /**
     * In fullscreen, the first back press only leaves landscape and is consumed. Otherwise it
     * saves with reason block and returns false so the caller can close the screen.
     */
    public boolean onBackPressed() {
        if (mPlayer.isLandscape()) {
            mPlayer.toggleScreen();
            return true;
        }

        if (pagerAdapter != null && (pagerAdapter.getClassroomFragment() != null
                && pagerAdapter.getClassroomFragment().getConversationFragment() != null)) {
            final RongExtension rongExtension = (RongExtension) pagerAdapter.getClassroomFragment()
                    .getConversationFragment().getView().findViewById(R.id.rc_extension);
        }

        videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.block.toString();
        saveLastProgress();
        return false;
    }

    public void onResume(PlayInfo info) {
        if (info != null && mPlayer != null) {
            // Resumes two seconds before the saved progress, with a floor of 0. Example: 10 gives
            // 8 and 1 gives 0.
            mCurrentTime = info.getCurrentProgressTime() - 2;
            if (mCurrentTime < 0)
                mCurrentTime = 0;
            int position = info.getPosition();
            if (StringUtils.isEmpty(mCourseId))
                return;
            // When the chapters are not loaded yet, the fragment is asked to fetch them and is
            // given the resume info. Otherwise the saved position plays at once.
            if (CollectionsUtil.isListEmpty(mCoursesList) && mFragment != null) {
                mFragment.getNewChapter(PreferenceHelper.getString("user_info_id", ""), mCourseId);
                mFragment.setResumeInfo(info);
            } else
                playPosition(position, true, (int) mCurrentTime);
        }
    }

    /**
     * A null argument leaves the current resume info unchanged.
     */
    public void setPlayInfo(PlayInfo info) {
        if (info != null)
            playInfo = info;
    }

    public PlayInfo getAudioPlayInfo() {
        return playInfo;
    }

    /**
     * Resumes the player. While the cut cover is present, it keeps the controller hidden.
     */
    public void resume() {
        if (mPlayer != null) {
            mPlayer.onResume();
            if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                ControllerCover coverView = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                coverView.setCoverVisibility(GONE);
            }
        }
    }

    @Override
    public void onUiEvent(int eventCode, final Bundle bundle) {
        switch (eventCode) {
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back:
                // The cover's back button closes the screen only when onBackPressed did not
                // consume the press by leaving fullscreen.
                if (!onBackPressed()) {
                    ((StudyProjectDetailsActivity)getContext()).finish();
                }
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Next_Play_Click:
                playNext(true);
                break;
            // Leaves fullscreen and shows the rating sheet with the course id, lesson id and
            // chapter title when a chapter is loaded.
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
                FragmentManager fm = ensureFragmentManager(context);
                fragment.show(fm, "courseAppraise");
                // The player is stopped while the sheet is resumed and resumed again when the
                // sheet is destroyed.
                fragment.getLifecycle().addObserver(new GenericLifecycleObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_RESUME) {
                            onStop();
                        } else if (event == Lifecycle.Event.ON_DESTROY) {
                            resume();
                        }
                    }
                });
                break;
            // Captures the current second for onVideoLine, which restarts from it. Pending
            // requests are cleared before the new line address is requested. If the video id or
            // line id is missing, the transcoding toast is shown instead.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select: {
                //切换线路
                if (mCurrentBean == null) {
                    return;
                }
                currLineIndex = bundle.getInt("int_arg1");
                List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoBeanList = mCurrentBean.getVideoInfoList();
                if (CollectionsUtil.isListEmpty(videoInfoBeanList)) {
                    showToast( R.string.chapter_without_video );
                    break;
                }
                mCurrentTime = mPlayer.getCurrentPosition() / 1000;
                ChapterInfo.CoursesBean.VideoInfoBean videoInfoBean = videoInfoBeanList.get(currLineIndex);
                String lineId = "";
                if (videoInfoBean != null) {
                    lineId = videoInfoBean.getLineId();
                }
                String videoId = mCurrentBean.getVideoId();
                if (!StringUtils.isEmpty(videoId) && !StringUtils.isEmpty(lineId)) {
                    mCommonPresenter.clear();
                    mCommonPresenter.getVideoLine(videoId, lineId);
                    break;
                }
                showToast( R.string.msg_video_transcoding );
                break;
            }
            // Saves with reason seek the span watched up to the point the user started dragging.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_Start:
                isSeeking = true;
                videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.seek.toString();
                saveLastProgress();
                LogCatUtil.ELog("video", "start seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_End:
                // Sets the record to the seek target, so the jumped-over stretch is not counted.
                // Example: with record 50 and a seek to 300, the next save counts from 300.
                PreferenceHelper.setInt("LAST_RECORD_TIME", (int) mPlayer.getCurrentPosition() / 1000);
                isSeeking = false;
                LogCatUtil.ELog("video", "end seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                break;
            // Makes sure playback is running, sets the cut-cover and lock flags, hides the
            // controller, and adds the VideoCutCover.
            case -459:
                if (!mPlayer.isPlaying()) {
                    mPlayer.start();
                }
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", true);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", true);
                ((ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller")).setCoverVisibility(GONE);
                mPlayer.getReceiverGroup().addReceiver("aries_cover_video_cut", new VideoCutCover(context));
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus:
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                break;
            // Clears the cut and lock flags, shows the controller again, removes the cut cover,
            // and restores the position and seek-bar progress saved in the bundle.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back: {
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", false);
                ControllerCover coverView = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                coverView.setCoverVisibility(VISIBLE);
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                mPlayer.seekTo(bundle.getLong("beforeCutPosition"));
                SeekBar seekBar = (SeekBar) coverView.getCoverChildView(ControllerCover.ChildView.SeekBar);
                seekBar.setProgress(bundle.getInt("beforeCutPositionTime"));
                break;
            }
            // Clears the flags, resumes playback, and removes the crop-share cover and any cut
            // cover still registered.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back:
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", false);
                mPlayer.start();
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_crop_share");
                if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                    mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                }
                break;
            // Hides the cut cover and adds a crop-share cover. It passes the first teacher's name
            // (empty if there are no teachers) and a bitmap taken from the player surface.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start: {
                VideoCutCover videoCutCover = (VideoCutCover) mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut");
                videoCutCover.setCoverVisibility(GONE);
                String teacherName = "";
                if (mTeacherList != null && mTeacherList.size() > 0) {
                    teacherName = mTeacherList.get(0).getTeacherName();
                }
                mPlayer.getReceiverGroup().addReceiver("aries_cover_crop_share", new VideoCropShareCover(context, classId,
                        mCourseId, "" + mCurrentBean.getCourseCategory(), mCurrentBean.getVideoId(), courseImage,
                        teacherName, mBaseInfo.getCourseName(), mCurrentBean.getChapterId(), mCurrentBean.getTitle(), mPlayer.getSurfaceBitmap()));
                break;
            }
            default:
                break;
        }
    }

    private FragmentManager ensureFragmentManager(Context context) {
        // The Context must be a FragmentActivity. Any other Context fails the cast.
        return ((FragmentActivity) context).getSupportFragmentManager();
    }

    /**
     * Keeps the fragment's play or pause state and the timer loop in step with the player. It
     * moves to the next chapter at the end of a chapter and updates the seek bar every second.
     */
    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case IPlayer.STATE_ERROR:
            case IPlayer.STATE_PREPARED:
                if ( mFragment != null ) {
                    mFragment.updatePauseStatus(true);
                }
                break;
            // No break: the idle state also runs the completion handling after resetting the bar.
            case IPlayer.STATE_IDLE:
                if (videoSeekBar != null) {
                    videoSeekBar.setProgress(0);
                }
                // 继续执行播放完成的处理
            case IPlayer.STATE_PLAYBACK_COMPLETE:
                // While the cut cover is present, completion does not advance to the next chapter.
                if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                    return;
                }

                if ( mFragment != null ) {
                    mFragment.updatePauseStatus(true);
                }

                // Advances when the position is within two seconds of the chapter length. Example:
                // for 600 seconds, 598 advances and 597 does not.
                if (mCurrentBean != null
                        && mPlayer.getCurrentPosition() / 1000 >= mCurrentBean.getTotalVideoSec()) {
                    playNext(false);
                } else if (mCurrentBean != null
                        && (mPlayer.getCurrentPosition() / 1000 + 2) >= mCurrentBean.getTotalVideoSec()) {
                    playNext(false);
                }
                break;
            case IPlayer.STATE_STARTED:
                if (UserManager.getInstance().isLogin() && NetUtils.isConnected(context)) {
                    // The shot-cut button is set up only once for this instance, the first time
                    // playback starts while the user is logged in and online.
                    if (ShotCut == null) {
                        mPlayer.getGroupValue().putBoolean("value_ui_controller_has_shot_cut", true);
                        ControllerCover coverView = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                        ShotCut = (ImageView) coverView.getCoverChildView(ControllerCover.ChildView.ShotCut);
                        ShotCut.setBackgroundResource(R.drawable.land_ijk_shotcut_arise);
                        coverView.setBoolean(true);
                    }
                }
                if (mCurrentBean == null) {
                    return;
                }
                if( mFragment != null ) {
                    mFragment.updatePauseStatus(false);
                }

                final String skipKey = "skip_video_start_" + uid;
                if (videoHeaderTime == 0 && downloadTask != null && downloadTask.getDownLoadInfo() != null) {
                    videoHeaderTime = downloadTask.getDownLoadInfo().getSkipTime();
                }
                handler.removeCallbacks(null);
                // Passing null drops every pending callback and message on this handler.
                handler.removeCallbacksAndMessages(null);

                tvSkipTips.setVisibility(GONE);
                LogCatUtil.DLog(TAG, "videoHeaderTime = " + videoHeaderTime);

                //续播时确定上次播放的时间
                if (isResume && mCurrentTime != (mPlayer.getCurrentPosition() / 1000)) {
                    if (mCurrentBean != null && !StringUtils.isEmpty(mCurrentBean.getVideoId()) && mPlayInfo != null
                            && mPlaysMap.size() > 0) {
                        if (downloadTask != null && downloadTask.getDownLoadInfo() != null) {
                            long serverTime = 0;
                            try {
                                if (mLastTime != null && mLastTime.containsKey(mCurrentBean.getVideoId())
                                        && mLastTime.get(mCurrentBean.getVideoId()) != null)
                                    serverTime = mLastTime.get(mCurrentBean.getVideoId());
                                long localTime = downloadTask.getDownLoadInfo().getLastUpdateTime();
                                LogCatUtil.DLog(TAG, "serverTime= " + DateUtils.date2HHmmss(new Date(serverTime)));
                                LogCatUtil.DLog(TAG, "localTime= " + DateUtils.date2HHmmss(new Date(localTime)));
                                if (localTime > serverTime) {
                                    mCurrentTime = downloadTask.getDownLoadInfo().getCurrentTime();
                                } else {
                                    // A missing map entry throws while unboxing, and the catch
                                    // below only logs it.
                                    mCurrentTime = mPlaysMap.get(ProgressUtil.getLessonId(mCurrentBean));
                                }
                            } catch (Exception e) {
                                LogCatUtil.DLog(TAG, "db e:" + e.getLocalizedMessage());
                            }
                        }
                    }
                    isResume = false;
                }

                if (fromDownLoad || !isEncript) {
                    LogCatUtil.ELog(TAG, "player 续播");
                    isResume = false;
                }
                // Starts the periodic save; a pause stops it.
                startTimerLoop();
                break;
            case IPlayer.STATE_PAUSED:
                // A pause stops the loop, so no timed saves happen while paused.
                stopTimerLoop();
                if (mFragment != null) {
                    mFragment.updatePauseStatus(true);
                }
                // Position updates from the player are ignored while the user drags the seek bar
                // (isSeeking is set on seek start, cleared on seek end), so the bar does not snap back
                // mid-drag.
                break;
            case IPlayer.ACTION_PROGRESS_SEC:
                if (isSeeking)
                    return;
                // The first argument is the position and the second is the duration, both as given
                // to the seek bar.
                setCurrent(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
                break;
            default:
                break;
        }
    }

    /**
     * Cancels first, so this view never runs more than one interval. Each tick saves with reason
     * loop.
     */
    private void startTimerLoop() {
        stopTimerLoop();
        //设置循环执行，隔一段时间执行一次
        RxTimerProUtil.interval(this, 300, new RxTimerProUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.loop.toString();
                saveLastProgress();
            }
        });
    }

    private void stopTimerLoop() {
        RxTimerProUtil.cancel(this);
    }

    /**
     * 更新进度条
     */
    private void setCurrent(int currentPosition, int duration) {
        // A duration of zero or less is ignored, which leaves the bar's last max and progress in
        // place.
        if (duration > 0) {
            videoSeekBar.setMax(duration);
            videoSeekBar.setProgress(currentPosition);
        }
    }


    private SeekBar videoSeekBar;

    private void rePlay(long currentTime) {
        List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = mCurrentBean.getVideoInfoList();
        if (!CollectionsUtil.isListEmpty(videoInfoList)) {
            videoUrl = videoInfoList.get(0).getVideoUrl();
            LogCatUtil.DLog(TAG, "rePlay videoUrl= " + videoUrl);
            if (!TextUtils.isEmpty(videoUrl)) {
                int timeSign = currentTime < 0 ? -1 : currentTime == 0 ? 0 : 1;
                String localPath = null;
                try {
                    downloadTask = DownloadManager.getInstance().getDownloadTask(videoUrl, uid, recruitId);
                    if (downloadTask != null && new File(downloadTask.getDownLoadInfo().getLocalPath()).exists()) {
                        if (DownloadState.SUCCESS == downloadTask.getDownLoadInfo().getDownState()) {
                            if (!downloadTask.getDownLoadInfo().getIsEncrypt()
                                    || !DownloadManager.decrypt(downloadTask.getDownLoadInfo().getLocalPath())) {
                                deleteLocalVideo();
                                return;
                            }
                            localPath = downloadTask.getDownLoadInfo().getLocalPath();
                            downloadTask.getDownLoadInfo().setIsEncrypt(false);
                        }
                    } else if (downloadTask != null) {
                        DownloadManager.getInstance().removeDownload(downloadTask.getDownLoadInfo().getId());
                        DownLoadDao.getInstance().deleteByKey(videoUrl);
                    }
                    LogCatUtil.DLog(TAG, "rePlay localPath= " + localPath);
                } catch (Exception e) {
                    LogCatUtil.ELog(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * The filter holds only ACTION_AUDIO_BECOMING_NOISY, so that is the only broadcast this
     * receiver gets.
     */
    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        context.registerReceiver(headsetPlugReceiver, intentFilter);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the video container fills the screen height with no margin or padding. In
        // portrait it gets 6dp margins and padding and wraps its content.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) touchFrameLayout.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = ScreenUtils.getScreenHeight();
            layoutParams.setMargins(0, 0, 0, 0);
            touchFrameLayout.setPadding(0, 0, 0, 0);
        } else {
            int margin = DensityUtil.dip2px(6);
            layoutParams.setMargins(margin, margin, margin, margin);
            touchFrameLayout.setPadding(margin, margin, margin, margin);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // In landscape the skip tip moves up to 65dp, above the controller, and the back button is
        // hidden. In portrait the tip sits at 35dp and the back button shows.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //半屏切全屏
            mIvJump1.setVisibility( GONE);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) tvSkipTips.getLayoutParams();
            layoutParams1.bottomMargin = DensityUtil.dip2px(65);
            tvSkipTips.setLayoutParams(layoutParams1);
            iv_back_btn.setVisibility(GONE);

        } else {
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) tvSkipTips.getLayoutParams();
            layoutParams1.bottomMargin = DensityUtil.dip2px(35);
            tvSkipTips.setLayoutParams(layoutParams1);
            iv_back_btn.setVisibility(VISIBLE);

        }
    }

    /**
     * Example: with five chapters, index 3 moves to 4, and index 4 saves with reason complete and
     * shows the last-chapter toast. At -1 the first chapter plays.
     */
    private void playNext(boolean flag) {
        if (mCoursesList != null && mCoursesList.size() > 0) {
            //获取下一集
            int last = mCoursesList.size() - 1;
            if (currentPlayPosition < last) {
                playPosition(currentPlayPosition + 1, true, -1);
            } else if (currentPlayPosition == last) {
                videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.complete.toString();
                saveLastProgress();
                ToastUtils.show(context, "当前已经是最后一个了", Toast.LENGTH_SHORT);
            }
        }
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    /**
     * Skips a position of 0 or less. If the fragment's map has no progress bean for this chapter,
     * one is created from the course bean and added to the map first. The last and current seconds
     * are then handed to the upload service.
     */
    private void uploadCurrentProgress(int lastPosition, int currentPosition) {
        if (mPlayer == null)
            return;
        LogCatUtil.DLog(TAG, "uploadCurrentProgress: " + ProgressUtil.getProgressId(mCurrentBean) + "curr:" + currentPosition);
        if (mCurrentBean != null && currentPosition > 0) {
            try {
                //增加对不存在的情况进行处理
                ProgressBean bean = getStudyProgress().get(ProgressUtil.getProgressId(mCurrentBean));
                if (bean == null) {
                    bean = ProgressUtil.createProgressBeanByCoursesBean(mCurrentBean);
                    getStudyProgress().put(ProgressUtil.getProgressId(bean), bean);
                }
                // Stamps the shared operation with the current playback rate and net 1 before the
                // upload.
                videoProgressOperation.rate = mPlayer.getRate();
                videoProgressOperation.net = 1;
                MyIntentService.uploadProgressBeanWithLearnTotalTime(mCurrentBean, bean, lastPosition, currentPosition,
                        DateUtils.formateTime(currentPosition), true);
            } catch (Exception e) {
                LogCatUtil.DLog(TAG, "e: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Returns null until initData has set mFragment.
     */
    public HashMap<String, ProgressBean> getStudyProgress() {
        if (mFragment == null) {
            return null;
        }
        return mFragment.getStudyProgress();
    }

    /**
     * Leaving with the home key saves with reason block.
     */
    public void onKeyHome() {
        videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.block.toString();
        saveLastProgress();
    }

    public void onCounsellorList(List<CourseLeader.UserInfos> list) {
        counsellorList = list;
        if (counsellorList != null && counsellorList.size() > 0) {
            List<String> values = new ArrayList<>(counsellorList.size());
            for (CourseLeader.UserInfos mCounsellor : counsellorList) {
                values.add(mCounsellor.getUserAvatar());
            }
        }
    }

    public void onCompanyList(ArrayList<CompanyStudyInfo.CompanyStudy> counsellorStart) {
        companyStudyList = counsellorStart;
    }

    public void setClassInfo(ClassInfo info) {
        if (info == null)
            return;
        classInfo = info;
    }

    /**
     * Fills both maps from the server list. When a lesson or video id appears twice, the later
     * entry overwrites the earlier one.
     */
    public void setPlayTimeInfo(ArrayList<ProgressBean> info) {
        if (CollectionsUtil.isListEmpty(info))
            return;
        for (ProgressBean bean : info) {
            mPlaysMap.put(ProgressUtil.getLessonId(bean), DataUtil.parsePlayTime(bean.getPlayTimes()));
            mLastTime.put(bean.getVideoId(), bean.getLastPlayTime());
        }
    }

    /**
     * 记录本次最后播放时间,如再次播放自动跳转，如是整章播放完毕再次播放，则自动置为0，从开始播放
     *
     * @param currentPosition 当前播放时间
     * @param bean            保存对应的章节信息
     */
    private void saveLastPlayTime(int currentPosition, ChapterInfo.CoursesBean bean) {
        // Example: for a 600-second lesson, second 599 is stored as 0 and second 598 is stored as
        // is.
        if (mPlaysMap == null || bean == null)
            return;
        //避免结束再播放时出现片尾
        if ((bean.getTotalVideoSec() - currentPosition) < 2) {
            currentPosition = 0;
        }
        mPlaysMap.put(ProgressUtil.getLessonId(bean), currentPosition);
    }


    /**
     * Only acts when the player exists and the device is online. It wraps each chapter with the
     * chapter-number display flag and puts the adapter in online mode.
     */
    public void setChapterView(final List<ChapterInfo.CoursesBean> data) {
        if (mPlayer == null || !NetUtils.isConnected(getContext())) {
            return;
        }
        List<CourseChapterInfo> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(new CourseChapterInfo(data.get(i), displayChapterNo));
        }
        mChapterAdapter.setOffline(false);
        mChapterAdapter.setNewData(list);
    }

    /**
     * 更新视频当前播放条目
     *
     * @param position 条目位置
     */
    private void refreshChapter(int position) {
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
     * When the offline course is chosen or there is no network, this builds chapter beans from the
     * download rows that match this recruit and course. It appends them to mCoursesList, numbering
     * them by a counter that only increases on matching rows, and puts the adapter in offline
     * mode.
     */
    public void setCourseName(boolean isOfflineCourseSelect, CourseList.RT.CourseRT info, String courseName, int offlinePosition) {
        if (offlinePosition == 0)
            offLinePositionFirst = true;
        mCourseName = courseName;
        fromDownLoad = isOfflineCourseSelect;
        mVideoNumber = info != null ? info.videoNumber : 0;
        NetUtils.isConnected(getContext());
        if (mFragment != null) {
            mFragment.setCourseName(mCourseName, mVideoNumber);
            if (isOfflineCourseSelect || !NetUtils.isConnected(getContext())) {
                this.info = ((StudyDetailsActivity) getContext()).getCourseInfo();
                List<DownLoadInfo> listDown = DownLoadDao.getInstance().select(uid, recruitId, mCourseId);
                List<CourseChapterInfo> newInfo = new ArrayList<>();
                if (listDown != null && listDown.size() > 0) {
                    int position = 0;
                    for (DownLoadInfo downLoadInfo : listDown) {

                        if (downLoadInfo.getRecruitId().equals(recruitId) && downLoadInfo.getCourseId().equals(mCourseId)) {
                            ChapterInfo.CoursesBean bean = new ChapterInfo.CoursesBean();
                            bean.setVideoId(downLoadInfo.getVideoId());
                            bean.setAudioId(downLoadInfo.getAudioId());
                            bean.setCanPlay(true);
                            bean.setClassId(downLoadInfo.getClassId());
                            bean.setRecruitId(downLoadInfo.getRecruitId());
                            bean.courseId = downLoadInfo.getCourseId();
                            bean.setTotalVideoSec(downLoadInfo.getTimeLength());
                            bean.setVideoPosition(position);
                            bean.setChapterId(downLoadInfo.getChapterId());
                            bean.setLessonId(downLoadInfo.getLessonId());
                            bean.setLessonVideoId(downLoadInfo.getSectionId());
                            bean.setListPosition(downLoadInfo.getPosition());
                            bean.setTitle(downLoadInfo.getTitle());
                            bean.setType(downLoadInfo.getType());
                            bean.downLoadState = downLoadInfo.getDownState();
                            bean.setVideoInfoList((List)
                                    GsonUtil.parseJsonToList(downLoadInfo.getVideoInfo(), new TypeToken<List<ChapterInfo.CoursesBean.VideoInfoBean>>() {
                                    }.getType()));
                            newInfo.add(new CourseChapterInfo(bean, downLoadInfo.getTitle(), downLoadInfo.getTitle()));
                            mCoursesList.add(bean);
                            position++;
                        }
                    }
                    mChapterAdapter.setOffline(true);
                    mChapterAdapter.setNewData(newInfo);
                }

                // Builds resume info from the argument's class id, recruit id, position, target id
                // and saved time, and stores it through setPlayInfo.
                PlayInfo mPlayInfo = new PlayInfo();
                if (this.info != null) {
                    LogCatUtil.DLog(TAG, "currentTime= " + this.info.currentTime);
                }
                if (info != null) {
                    mPlayInfo.setClassId(info.classId);
                    mPlayInfo.setRecruitId(info.recruitId);
                    mPlayInfo.setPosition(info.position);
                    mPlayInfo.setTargetId(info.targetId);
                    mPlayInfo.setCurrentProgressTime(info.currentTime);
                }
                setPlayInfo(mPlayInfo);
                // When offline and the activity's course info points to a finished local file that
                // exists, it takes that URL and saved time. It stops audio and plays the chapter
                // at offlinePosition with isResume false and a start of -1.
                if (!NetUtils.isConnected(getContext())) {
                    if (this.info != null && !StringUtils.isEmpty(this.info.localPath)
                            && new File(this.info.localPath).exists()) {
                        if (DownloadState.SUCCESS == this.info.downState) {
                            videoUrl = this.info.videoUrl;
                            mCurrentTime = this.info.currentTime;
                            if (PlayManager.getInstance(getContext()).isPlaying()) {
                                PlayManager.getInstance(getContext()).dispatch();
                            }
                            offlineVideoPosition = offlinePosition;
                            mCurrentBean = mCoursesList.get(offlinePosition);
                            isFirstPlayLocalVideo = true;
                            if (mCurrentBean != null) {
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

    public int getSkipTime() {
        return videoHeaderTime;
    }

    public void setHideTeacherLayout(boolean hideTeacherLayout) {
        hideTeacher = hideTeacherLayout;
    }

    public void setAcrossCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public void setSelectCoompareId(String selectCoompareId) {
        this.selectCoompareId = selectCoompareId;
    }

    public void getRoleData() {
    }

    /**
     * Returns null after the view that last owned the shared operation has run destroy().
     */
    public static ProgressUtil.VideoProgressOperation getVideoProgressOperation() {
        return videoProgressOperation;
    }

    public void setDisplayChapterNo(boolean isDisplayChapterNo) {
        displayChapterNo = isDisplayChapterNo;
    }

    private Boolean displayChapterNo;

    private void deleteLocalVideo() {

    }

    public void hideChoiceView() {
    }

    public void setChoiceCourseList(CourseChoiceListWrapper wrapper) {
    }

    public void toogleAudioBtn(int viewVisible) {
    }
}
