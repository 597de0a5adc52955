/*
 * Plays a course's chapter videos in a player that sits above a tabbed pager, and keeps watch
 * progress in step with the server. Chapters come in through setCoursesList, setChapterView and
 * the offline branch of setCourseName. Playback runs from playPosition into play, which uses a
 * decrypted local download when one exists and a network URL otherwise. The start position comes
 * from mPlaysMap, or from comparing server and local timestamps in the start event. Player and
 * cover events return through onPlayerEvent and onUiEvent. The repeating timer, seeks, back, home
 * and chapter changes all feed saveLastProgress, which uploads watched seconds and re-encrypts
 * downloads that are no longer playing.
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
import com.cyvano.aries.module.fragment.main.study.video.adapter.TeamCourseChapterAdapter;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseChapterInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.PlayInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.cyvano.aries.module.fragment.main.study.video.view.TouchFrameLayout;
import com.cyvano.aries.module.idea.activity.EditIdeaActivity;
import com.cyvano.aries.module.newaries.activity.SchoolBagCourseDocumentListActivity;
import com.cyvano.aries.module.newaries.databean.CourseChoiceListWrapper;
import com.cyvano.aries.module.video.VideoCropShareCover;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.utils.DataUtil;
import com.dordenex.applib.util.ActivityUtils;
import com.dordenex.applib.util.ConvertUtils;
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
 * Listens to its own clicks, to player state events from IPlayer and to UI events from the
 * player's covers, so every playback decision is made here rather than in the covers.
 */
public class MyVideoView extends LinearLayout implements View.OnClickListener, IPlayer.VideoEventListener, UiEventListener {
    private static final String TAG = "MyVideoView";
    /**
     * Static, so every instance shares it. initView sets it to true and onDetachedFromWindow
     * clears it.
     */
    public static boolean isPlaying;
    private Context context;
    private AriesVideoView mPlayer;
    private ProgressDialog pd;
    private ImageView ShotCut;
    /**
     * Indexed by chapter position. playPosition, playNext and refreshChapter all treat it as the
     * source of positions. Online data replaces it in setCoursesList, while the offline branch of
     * setCourseName appends rebuilt entries to it.
     */
    private List<ChapterInfo.CoursesBean> mCoursesList = new ArrayList<>();
    private SeekBar videoSeekBar;
    private PlayInfo playInfo;
    private String uid;
    private String companyId;
    private String recruitId;
    private String classId;
    private String mCourseId;
    private WaterMark2BCover waterMarkCover;
    /**
     * A value of -1 means no chapter has been loaded. playPosition compares against it to decide
     * between only seeking the current chapter and loading a new source.
     */
    private int currentPlayPosition = -1;
    /**
     * Held in seconds and multiplied by 1000 whenever it is handed to the player, which works in
     * milliseconds. For example, 75 becomes start(75000).
     */
    private long mCurrentTime;
    /**
     * Snapshot returned by getPlayInfo, holding the current position and chapter index. The
     * separate playInfo field holds resume data pushed in from outside.
     */
    private PlayInfo mPlayInfo;
    /**
     * Set by play, by a successful line switch (decoded), by rePlay and by the offline branch.
     * saveLastProgress uses it as the key to look up the offline download record.
     */
    private String videoUrl;
    private boolean fromDownLoad;
    private ClassInfo classInfo;
    private int mVideoNumber;
    private String mCourseName;
    private CourseInfo mBaseInfo;
    private List<CourseLeader.UserInfos> counsellorList;
    private ArrayList<CompanyStudyInfo.CompanyStudy> companyStudyList;
    /**
     * 当前章节信息
     */
    private ChapterInfo.CoursesBean mCurrentBean;
    /**
     * Maps a lesson id to the last played second. setPlayTimeInfo seeds it from server progress
     * and saveLastPlayTime overwrites entries locally. checkLastPlayTime and the start event read
     * it.
     */
    private HashMap<String, Integer> mPlaysMap = new HashMap<>();
    private TeamCourseChapterAdapter mChapterAdapter;
    private boolean isEncript = true;
    private Handler handler = new Handler();
    /**
     * The download record of the video now in the player, or null for a network source. pause
     * skips re-encrypting it because its file is open. A chapter change and destroy re-encrypt it
     * once playback moves away.
     */
    private DownloadTask<DownLoadInfo> downloadTask;
    /**
     * Stays true between the seek-start and seek-end UI events, so progress ticks don't move the
     * seek bar while the user drags it.
     */
    private boolean isSeeking;
    private ControllerCover controllerCover;
    private VideoFragment mFragment;
    private XTabLayout tabLayout;
    private ViewPager mViewPager;
    private ImageView mIvJump1;
    private ImageView mIvJump2;
    private RelativeLayout rlVideoBottom;
    private LinearLayout llNoNetWork;
    private TextView ivRefresh;

    /**
     * Blocks a nested saveLastProgress while an upload is being built.
     */
    private boolean isUploading;
    /**
     * Set by playPosition when a source is (re)loaded and cleared by the next start event. It
     * makes exactly one start eligible for the server/local resume comparison.
     */
    private boolean isResume;
    private boolean autoPlayLast;
    private CourseList.RT.CourseRT info;
    private boolean isFirstPlayLocalVideo = false;
    private int offlineVideoPosition = -1;
    /**
     * Pauses playback through pause(), which also re-encrypts idle downloads, when any of the
     * listed broadcasts arrives. registerHeadsetPlugReceiver registers it and destroy unregisters
     * it.
     */
    private BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //拔出耳机或者蓝牙断开
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action) || "alarm_alert".equals(action)
                    || Intent.ACTION_SCREEN_OFF.equals(action)) {
                pause();
            }
        }
    };
    private AppBarLayout appBarLayout;
    private boolean offLinePositionFirst;
    private Toast toast;
    private ImageView  iv_back_btn;

    /**
     * Reuses one Toast instance, so rapid messages replace the visible text instead of queuing
     * separate toasts.
     */
    private void showToast(int resString) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), resString, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resString);
        }
        toast.show();

    }

    private String courseImage;

    /**
     * 当前播放的路线线路
     */
    private int currLineIndex = 0;

    /**
     * 当前课程的详情数据，课程头尾和跳过头位置
     */
    private boolean isSkipVideoHeader;
    /**
     * Filled by setBaseInfo. When it is still 0 at a start event, it falls back to the skip time
     * stored in the download record. getSkipTime exposes it.
     */
    private int videoHeaderTime;

    /**
     * Forwards to the video fragment together with the current course name. It does nothing until
     * initViewPager has created the fragment.
     */
    public void setAutoPlay(boolean b) {
        if (mFragment != null) {
            mFragment.setAutoPlay(b, mCourseName);
        }
    }

    private TextView tvSkipTips;

    public void setResumeInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Offline, the existing list is kept, so entries rebuilt from downloads survive. The position
     * is reset in both cases, so the next playPosition reloads a source even when given the same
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

    private List<TeacherInfo.TeacherBean> mTeacherList;

    public MyVideoView(Context context) {
        this(context, null);
    }

    private CoordinatorLayout.Behavior behavior;


    public MyVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Skipping the header is enabled only when the course flag equals exactly 1. Any other value
     * leaves it off.
     */
    public void setBaseInfo(CourseInfo rt) {
        mBaseInfo = rt;
        mTvCourseName.setText(rt.getCourseName());
        if (mBaseInfo != null) {
            isSkipVideoHeader = rt.getIsSkipVideoHead() == 1;
            videoHeaderTime = rt.getVideoHeadTime();
        }
    }

    private TextView mTvCourseName;
    private CoordinatorLayout.LayoutParams layoutParams;
    private LinearLayout llContents;
    private int videoLayoutWidth;

    /**
     * Reads the user and company ids from preferences, registers for EventBus, inflates the layout
     * and builds the presenter whose callbacks switch lines and add the watermark. The 16:9 video
     * height is derived from videoLayoutWidth, which is the screen width minus 24dp. The static
     * progress operation is replaced by this instance's own object, so the newest view owns it.
     */
    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        videoLayoutWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(24);
        pd = new ProgressDialog(context);
        uid = PreferenceHelper.getString("user_info_id", "");
        companyId = PreferenceHelper.getString("USER_INFO_COMPANY_ID", "");
        EventBus.getDefault().register(this);
        View view = View.inflate(context, R.layout.video_player, this);
        mPlayInfo = new PlayInfo();
        mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
            @Override
            public void onVideoLine(BaseEntity<VideoLine> videoLineBaseEntity, String code) {
                // Swaps the source without clearing video info and restarts at mCurrentTime, which
                // the line-select event captured just before the request. A null entity, a
                // non-SUCCESS status or an empty URL all fall through to the missing-clarity
                // toast.
                if (videoLineBaseEntity != null && "SUCCESS".equals(videoLineBaseEntity.status)) {
                    VideoLine rt = videoLineBaseEntity.getRt();
                    if (rt != null) {
                        LogCatUtil.DLog(TAG, "play CommonPresenter videoUrl= " + videoUrl);
                        if (!StringUtils.isEmpty(rt.getVideoUrl())) {
                            videoUrl = DecodeUtil.getDecodeUrl(rt.getVideoUrl());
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
            public void onWaterMark2B(BaseEntity<WaterMark2BData> baseEntity, String s) {
                // The cover is added at most once per player: if a receiver already sits under
                // this key, nothing changes. A null response is treated as showWatermark "1", so a
                // cover is still built from a fresh WaterMark2BData's fields.
                waterMarkCover = (WaterMark2BCover) mPlayer.getReceiverGroup().getReceiver("aries_cover_watermark_2b");
                if (waterMarkCover == null) {
                    WaterMark2BData rt;
                    if (baseEntity == null || baseEntity.getRt() == null) {
                        rt = new WaterMark2BData();
                        rt.showWatermark = "1";
                    } else {
                        rt = baseEntity.getRt();
                    }
                    if ("1".equals(rt.showWatermark)) {
                        waterMarkCover = new WaterMark2BCover(mPlayer.getContext(), rt.intervals, rt.data, rt.rgb, rt.rgbc);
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

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before super, so no event reaches a detached view.
        EventBus.getDefault().unregister(this);
        isPlaying = false;
        // The download record's last update time is stored on detach; the start-event resume check
        // compares it against the server time.
        if (downloadTask != null && downloadTask.getDownLoadInfo() != null) {
            DownLoadDao.getInstance().updateLastTime(downloadTask.getDownLoadInfo());
        }
        super.onDetachedFromWindow();
    }

    /**
     * Builds the pager first, because mFragment only exists after initViewPager. The watermark
     * request is always sent. The course id is stored and passed to the fragment only when both
     * courseId and the original recruitId are non-empty; a null recruitId is stored as "".
     * selectCoompareId must already be set to reach the fragment.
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
                mFragment.setData(courseId, classId, recruitId, selectCoompareId, courseCategory, pCourseId, pCourseType);
            }
        }
    }

    public void setCourseName(String mCourseName) {
        this.mCourseName = mCourseName;
    }

    private void initListener() {
        registerHeadsetPlugReceiver();
    }

    private void registerHeadsetPlugReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        // The filter holds only ACTION_AUDIO_BECOMING_NOISY, so this registration delivers that
        // broadcast to the receiver.
        context.registerReceiver(headsetPlugReceiver, intentFilter);
    }

    private void setVideoLines(List<ChapterInfo.CoursesBean.VideoInfoBean> bean) {
        if (CollectionsUtil.isListEmpty(bean)) {
            updateLinesButton(false);
            return;
        }
        updateLinesButton(bean.size() > 1);
        List<String> videoLineNames = new ArrayList<>(bean.size());
        for (ChapterInfo.CoursesBean.VideoInfoBean videoInfoBean : bean) {
            videoLineNames.add(videoInfoBean.getClarityName());
        }
        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        if (groupValue != null) {
            groupValue.putObject("value_service_line_name_list", videoLineNames);
            currLineIndex = 0;
            groupValue.putInt("value_service_line_select_index", 0);
        }
    }

    /**
     * Shows the line button at once only in landscape. In portrait the group-value flag lets the
     * controller show it later.
     */
    private void updateLinesButton(boolean isEnable) {
        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        if (groupValue == null)
            return;
        if (isEnable) {
            if (mPlayer.isLandscape()) {
                controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(View.VISIBLE);
            }
            groupValue.putBoolean("value_ui_controller_has_line", true);
        } else {
            controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(View.GONE);
            groupValue.putBoolean("value_ui_controller_has_line", false);
        }
    }

    private void initView(View view) {
        mPlayer = view.findViewById(R.id.video_player);
        mPlayer.setFullScreenMode(true);
        videoSeekBar = view.findViewById(R.id.video_progress);
        mTvCourseName = view.findViewById(com.dordenex.college.R.id.tv_course_name);
        mTvCourseName.setOnClickListener(this);
        mIvJump1 = view.findViewById(R.id.iv_jump1);
        mIvJump2 = view.findViewById(R.id.iv_jump2);

        rlVideoBottom = view.findViewById(R.id.rl_video_bottom);
        llNoNetWork = view.findViewById(R.id.ll_no_network);
        ivRefresh = view.findViewById(R.id.iv_refresh);
        appBarLayout = view.findViewById(R.id.app_bar_layout);
        llContents = view.findViewById(R.id.ll_contents);
        layoutParams = (CoordinatorLayout.LayoutParams) llContents.getLayoutParams();
        behavior = layoutParams.getBehavior();
        tvSkipTips = view.findViewById(R.id.tv_skip_tips);

        ivRefresh.setOnClickListener(this);
        mIvJump1.setOnClickListener(this);
        mIvJump2.setOnClickListener(this);
        touchFrameLayout = view.findViewById(R.id.video_container);
        ViewGroup.MarginLayoutParams itemParams = (ViewGroup.MarginLayoutParams) touchFrameLayout.getLayoutParams();

        // The video area is 16:9 of the padded width plus 16dp. For example, a 1080px screen at
        // density 3 gives 1080 - 72 = 1008, then 1008*9/16 = 567, plus 48 = 615px.
        itemParams.height = (int) ((double) videoLayoutWidth * 9 / 16) + ConvertUtils.dp2px(16);
        iv_back_btn = view.findViewById(R.id.iv_back_btn);
        iv_back_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves progress with the block reason before finishing, because finishing skips
                // onBackPressed. The cast requires the host to be StudyDetailsActivity.
                videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.block.toString();
                saveLastProgress();
                ((StudyDetailsActivity) getContext()).finish();
            }
        });
        initPlayer();

        isPlaying = true;
    }

    private void gotoHomePage(String targetId) {
        AManager.getInstance().startUserHomePage(getContext(), targetId);
    }

    private TouchFrameLayout touchFrameLayout;
    private VideoViewPager pagerAdapter;

    /**
     * initData passes its values in a different order than these parameter names suggest:
     * courseType arrives as spoc, recruitId as examId, courseCategory as courseType and isCoach as
     * isProgressByOnline. All of them go straight to VideoViewPager.
     */
    private void initViewPager(View view, String companyCourseId, int spoc, String classId, String examId, int courseType, boolean isProgressByOnline) {
        tabLayout = (XTabLayout) view.findViewById(com.lantalio.audio.R.id.tab_layout);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        pagerAdapter = new VideoViewPager(((AppCompatActivity) context).getSupportFragmentManager(), this, companyCourseId, spoc, classId, examId, courseType, isProgressByOnline);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogCatUtil.DLog(TAG, "onPageSelected = " + position);
                if (((AppCompatActivity) context).getWindow().getCurrentFocus() != null) {
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((AppCompatActivity) context).getWindow().getCurrentFocus().getWindowToken(), 0);
                }
                if (position == 0) {
                    mIvJump1.setVisibility(VISIBLE);
                    appBarLayout.setExpanded(true, true);
                    layoutParams.setBehavior(behavior);
                    pagerAdapter.getFragment().updateStudyTime();
                } else {
                    mIvJump1.setVisibility(GONE);
                    appBarLayout.setExpanded(false, true);
                    layoutParams.setBehavior(null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mFragment = pagerAdapter.getFragment();
        // Keeps every page alive, so the fragments returned by the adapter, including mFragment,
        // stay valid.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
    }

    /**
     * Disables subtitles, enables rating and cached playback, and removes the replay cover. It
     * also caches the covers that play() and updateLinesButton touch directly, so it must run
     * before any playback.
     */
    private void initPlayer() {
        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);
        groupValue.putBoolean("value_ui_controller_has_star", true);
        groupValue.putBoolean("Exo_Cache_Playing", true);
        mPlayer.addUiEventListener(this);
        mPlayer.addVideoEventListener(this);
        mPlayer.getReceiverGroup().removeReceiver("cover_replay");
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) mPlayer.getReceiverGroup().getReceiver("cover_moblienet_middle");
        controllerCover = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
        netErrorCover = (NetErrorCover) mPlayer.getReceiverGroup().getReceiver("cover_net_error");

        mChapterAdapter = new TeamCourseChapterAdapter();
        mChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CourseChapterInfo item = mChapterAdapter.getItem(i);
                if (item != null && !item.isChapterTitle) {
                    // In offline mode only fully downloaded items can be played. Passing -1 as the
                    // time makes playPosition look up the saved resume second.
                    if (mChapterAdapter.isOffline() && item.coursesBean.downLoadState != DownloadState.SUCCESS) {
                        showToast(R.string.download_wait);
                        return;
                    }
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
     * When no URL update is needed, only seeks: a negative time becomes 0. It returns false, after
     * a toast, when there is no line list, the first entry is null, or the video id parses to 0. A
     * time within 2 seconds of the end restarts from 0: with a total of 300, a saved 299 becomes
     * 0.
     */
    private boolean play(ChapterInfo.CoursesBean bean, int currentTime, boolean isNeedUpdateUrl) {
        if (!isNeedUpdateUrl) {
            mPlayer.seekTo(currentTime < 0 ? 0 : currentTime * 1000);
            sendPlayVideoCount(bean);
            return true;
        }

        String videoLocalPath = null;


        List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = bean.getVideoInfoList();
        if (CollectionsUtil.isListEmpty(videoInfoList)) {
            showToast(R.string.chapter_without_video);
            return false;
        }
        ChapterInfo.CoursesBean.VideoInfoBean videoInfoBean = videoInfoList.get(0);
        if (videoInfoBean == null) {
            showToast(R.string.video_res_error);
            return false;
        }
        if (DataUtil.parseInt(bean.getVideoId()) == 0) {
            showToast(R.string.video_res_error);
            return false;
        }
        if (currentTime >= bean.getTotalVideoSec() - 2) {
            currentTime = 0;
        }
        mCurrentTime = currentTime;
        // Stores the upload baseline, so the next saveLastProgress counts seconds from this start
        // point.
        PreferenceHelper.setInt("LAST_RECORD_TIME", currentTime);
        videoUrl = videoInfoBean.getVideoUrl();
        LogCatUtil.DLog(TAG, "play videoUrl= " + videoUrl);
        // Always looks up the download by the first line's URL. The local file is used only when
        // the record is SUCCESS and decrypting it succeeds; after that the record is flagged as
        // decrypted, so later calls re-encrypt it.
        downloadTask = DownloadManager.getInstance().getDownloadTask(videoInfoBean.getVideoUrl(), uid, recruitId);
        if (downloadTask != null && new File(downloadTask.getDownLoadInfo().getLocalPath()).exists()) {
            DownLoadInfo downLoadInfo = downloadTask.getDownLoadInfo();
            LogCatUtil.DLog(TAG, "play = " + downLoadInfo.getIsEncrypt() + " LocalPath: " + downLoadInfo.getLocalPath());
            if (DownloadState.SUCCESS == downLoadInfo.getDownState() && DownloadManager.decrypt(downLoadInfo.getLocalPath())) {
                videoLocalPath = downLoadInfo.getLocalPath();
                downLoadInfo.setIsEncrypt(false);
            }
        }
        LogCatUtil.DLog(TAG, "play localpath= " + videoLocalPath);
        if (!StringUtils.isEmpty(videoLocalPath)) {
            LogCatUtil.DLog(TAG, "play 播放本地" + downloadTask.getDownLoadInfo().getTitle() + "\n" + bean.getTotalVideoSec() + "\n" + Integer.valueOf(downloadTask.getDownLoadInfo().getVideoId()) + "\n" + downloadTask.getDownLoadInfo().getCurrentTime() + "\n");
            mPlayer.setTitle(downloadTask.getDownLoadInfo().getTitle());
            mPlayer.setVideoUri(Uri.parse(videoLocalPath), false, false);
            netErrorCover.setCoverVisibility(View.GONE);
            mobileNetMiddleCover.hide();
            mPlayer.start(mCurrentTime * 1000);
        } else {
            mPlayer.setTitle(bean.getTitle());
            mPlayer.setVideoUri(Uri.parse(videoUrl), true, false);
            // Only a Wi-Fi-like connection starts at once. On mobile data the confirmation cover
            // receives the start position in milliseconds, and with no connection the error cover
            // is shown without starting.
            ConnectionUtil.Type type = ConnectionUtil.getInstance().getConnectedType();
            if (type == ConnectionUtil.Type.MOBILE) {
                mobileNetMiddleCover.refreshData(mCurrentTime * 1000);
            } else if (type == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                mPlayer.start(mCurrentTime * 1000);
            }
        }
        setVideoLines(videoInfoList);
        sendPlayVideoCount(bean);
        CommonCommentPresenter mCommonCommentPresenter = new CommonCommentPresenter();
        mCommonCommentPresenter.viewBusiness(uid, "9", bean.getVideoId(), null);
        return true;
    }

    /**
     * Posts one view event with count 1 each time a chapter plays or is replayed from its start
     * position. Posting does not wait for delivery.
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
     * 暂停播放MP3
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getMessage()) {
            // The host activity's targetView decides which side yields. When it is 0, a playing
            // audio track is dispatched; otherwise a playing video is paused.
            case "event_bus_play_audio"://播放音频
                StudyDetailsActivity activity = (StudyDetailsActivity) getContext();
                if (activity.targetView == 0) {
                    if (PlayManager.getInstance(getContext()).isPlaying()) {
                        PlayManager.getInstance(getContext()).dispatch();
                    }
                } else {
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                }
                break;
            case "USER_LOGIN_OUT":
                if (mPlayer != null && mPlayer.isPlaying()) {
                    mPlayer.pause();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditIdeaInfo(EditIdeaInfoEvent event) {
        // An edited idea switches the pager to its second page.
        mViewPager.setCurrentItem(1);
    }

    /**
     * Dismisses the progress dialog in both branches. Showing the no-network view also cancels the
     * fragment's study-data load. Hiding it restores the audio button only in portrait, since
     * landscape keeps it hidden.
     */
    public void updateNoNetView(boolean isShow) {
        pd.dismiss();
        if (isShow) {
            mIvJump1.setVisibility(GONE);
            llNoNetWork.setVisibility(View.VISIBLE);
            rlVideoBottom.setVisibility(INVISIBLE);
            mFragment.cancelLoadStudyData();
        } else {
            if (mPlayer != null && !mPlayer.isLandscape()) {
                mIvJump1.setVisibility(VISIBLE);
            }
            llNoNetWork.setVisibility(View.GONE);
            rlVideoBottom.setVisibility(VISIBLE);
        }
    }


    public void onStop() {
        if (mPlayer != null) {
            mPlayer.onStop();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mPlayer != null) {
            // Stores the position in whole seconds before pausing, so a later line switch or
            // resume starts from here.
            mCurrentTime = mPlayer.getCurrentPosition() / 1000;
            mPlayer.pause();
            LogCatUtil.ELog("player", "页面切换，已点击暂停");
        }
        LogCatUtil.DLog(TAG, "downloadTask = " + videoUrl + " size= " + DownloadManager.getInstance().getTaskList().size());
        // Leaves the current downloadTask alone because the player still reads its file.
        for (DownloadTask<DownLoadInfo> task : DownloadManager.getInstance().getTaskList()) {
            LogCatUtil.DLog("DownloadManager", "task.getDownLoadInfo().getIsEncrypt() = " + task.getDownLoadInfo().getIsEncrypt());
            // Re-encrypts every state-103 download left decrypted by play(), other than the one
            // loaded in the player. A record whose file is gone is skipped and keeps its flag.
            if (!task.getDownLoadInfo().getIsEncrypt() && task.getDownLoadInfo().getDownState() == DownloadState.SUCCESS && task != downloadTask) {
                if (new File(task.getDownLoadInfo().getLocalPath()).exists()) {
                    DownloadManager.encrypt(task.getDownLoadInfo().getLocalPath());
                    task.getDownLoadInfo().setIsEncrypt(true);
                    LogCatUtil.DLog("DownloadManager", "pause() 加密完成:" + task.getDownLoadInfo().getLocalPath());
                }
            }
        }
    }

    public PlayInfo getPlayInfo() {
        if (mPlayInfo != null) {
            // The cast to int applies before the division, so the millisecond position becomes an
            // int and is then divided by 1000.
            mPlayInfo.setCurrentProgressTime((int) mPlayer.getCurrentPosition() / 1000);
            mPlayInfo.setPosition(currentPlayPosition);
        }
        return mPlayInfo;
    }

    /**
     * 释放播放器资源
     */
    public void destroy() {
        if (context != null && headsetPlugReceiver != null)
            context.unregisterReceiver(headsetPlugReceiver);
        try {
            // Resets the upload baseline, so a later view does not count seconds from this video's
            // last position.
            PreferenceHelper.setInt("LAST_RECORD_TIME", 0);
            if (mPlayer != null) {
                if (mCommonPresenter != null) {
                    mCommonPresenter.clear();
                }
                stopTimerLoop();
                mPlayer.destroy();
            }
            if (downloadTask != null && downloadTask.getDownLoadInfo() != null
                    && !downloadTask.getDownLoadInfo().getIsEncrypt() && DownloadState.SUCCESS == downloadTask.getDownLoadInfo().getDownState()
                    && new File(downloadTask.getDownLoadInfo().getLocalPath()).exists()) {
                DownloadManager.encrypt(downloadTask.getDownLoadInfo().getLocalPath());
                downloadTask.getDownLoadInfo().setIsEncrypt(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the static operation only when it still belongs to this instance. A newer view
        // that replaced it keeps its own.
        if (videoProgressOperation == ownProgressOperation) {
            videoProgressOperation = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                if (!NetUtils.isConnected(getContext())) {
                    showToast(R.string.error_net);
                } else {
                    // refreshData and getRoleData return at once, so the dialog is dismissed right
                    // after them.
                    pd.show();
                    mFragment.refreshData();
                    getRoleData();
                    pd.dismiss();
                }
                break;
            case R.id.iv_jump1:
                if (FastClickUtils.getInstance().isFastClick())
                    return;
                ((StudyDetailsActivity) context).onJumpAudio();
                break;
            case com.dordenex.college.R.id.tv_course_name://点击课程简介
                showCourseDesDialog();
                break;
            case R.id.iv_jump2://资料

                Intent intent = new Intent(context, SchoolBagCourseDocumentListActivity.class);
                intent.putExtra("title", "课程资料");
                // Opens the course document list for mCourseId, which stays null until initData
                // has stored it.
                intent.putExtra("courseId", mCourseId);
                ActivityUtils.startActivity(((StudyDetailsActivity) context), intent);

                break;
            default:
                break;
        }
    }

    public String getCourseImage() {
        return ((StudyDetailsActivity) context).getCourseInfo().verticalCourseImage;
    }

    /**
     * Needs a loaded chapter, and shows a loading toast otherwise. The idea is pinned to the
     * current position in whole seconds and to the current chapter's type and lesson id.
     */
    private void gotoCreateIdea() {
        if (mCurrentBean == null) {
            showToast(R.string.data_loading);
            return;
        }
        Intent intent = new Intent(context, EditIdeaActivity.class);
        EditIdeaInfo editIdeaInfo = new EditIdeaInfo();
        editIdeaInfo.courseId = mCourseId;
        editIdeaInfo.dotTime = (int) mPlayer.getCurrentPosition() / 1000;
        editIdeaInfo.lessonType = mCurrentBean.getType() + "";
        editIdeaInfo.lessonId = ProgressUtil.getLessonId(mCurrentBean);
        editIdeaInfo.classId = classId;
        editIdeaInfo.recruitId = recruitId;
        intent.putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", editIdeaInfo);
        intent.putExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", true);
        context.startActivity(intent);
    }

    /**
     * Finds the first chapter whose ProgressUtil id equals position and plays it at currentTime.
     * An empty id, or an id with no match, plays chapter 0 from second 0 instead. For example, id
     * "x" absent from three chapters results in playPosition(0, flag, 0).
     */
    public void playPositionWithId(String position, boolean isNeedUpdateUrlp, int currentTime) {
        if (CollectionsUtil.isListEmpty(mCoursesList))
            return;
        boolean result = false;
        if (!TextUtils.isEmpty(position)) {
            for (int i = 0; i < mCoursesList.size(); i++) {
                if (position.equals(ProgressUtil.getId(mCoursesList.get(i)))) {
                    playPosition(i, isNeedUpdateUrlp, currentTime);
                    result = true;
                    break;
                }
            }
        } else {
            playPosition(0, isNeedUpdateUrlp, 0);
            result = true;
        }
        if (!result) {
            LogCatUtil.DLog("playPositionWithId", "no id match.....");
            playPosition(0, isNeedUpdateUrlp, 0);
        }

    }

    /**
     * Out-of-range positions return silently, so the recursive skip below stops after the last
     * chapter.
     */
    private void playPosition(int position, boolean isNeedUpdateUrl, int currentTime) {
        LogCatUtil.DLog(TAG, "playPosition position" + position);
        if (CollectionsUtil.isListEmpty(mCoursesList)) {
            return;
        }
        if (position < 0 || position > mCoursesList.size() - 1) {
            return;//防止数组下标越界
        }

        // Marks the next start event as eligible for the server/local resume comparison.
        isResume = isNeedUpdateUrl;

        // For the chapter already loaded, it only seeks and starts, and only when the mobile-data
        // confirmation cover is not visible. This avoids starting playback past that prompt.
        if (position == currentPlayPosition) {
            if (isNeedUpdateUrl) {
                if (mobileNetMiddleCover == null || mobileNetMiddleCover.getCoverView().getVisibility() != View.VISIBLE) {
                    mPlayer.seekTo(currentTime * 1000);
                    mPlayer.start();

                    if (mCurrentBean != null) {
                        sendPlayVideoCount(mCurrentBean);
                        refreshChapter(currentPlayPosition);
                        mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
                    }
                }
            }
        } else {
            // Records progress of the outgoing chapter under the block reason before switching.
            videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.block.toString();
            saveLastProgress();
            ChapterInfo.CoursesBean currentBean = mCoursesList.get(position);
            // Chapters that are not open for study are skipped forward, each skip searching its
            // own saved time with -1.
            if (!currentBean.openStudy) {
                playPosition(position + 1, true, -1);
                return;
            }
            // Re-encrypts the outgoing download's file, since a new source is about to replace it.
            if (downloadTask != null && downloadTask.getDownLoadInfo() != null && DownloadState.SUCCESS == downloadTask.getDownLoadInfo().getDownState()
                    && !downloadTask.getDownLoadInfo().getIsEncrypt()) {
                DownloadManager.encrypt(downloadTask.getDownLoadInfo().getLocalPath());
                downloadTask.getDownLoadInfo().setIsEncrypt(true);
            }
            if (currentTime == -1) {
                currentTime = checkLastPlayTime(currentBean);
            }

            // Current-chapter state changes only when play() succeeds, so a failed chapter leaves
            // the previous one recorded. A playing audio track is stopped so the two don't
            // overlap.
            if (play(currentBean, currentTime, true)) {
                mCurrentBean = currentBean;
                currentPlayPosition = position;
                refreshChapter(currentPlayPosition);
                mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
                if (PlayManager.getInstance(context).isPlaying()) {
                    PlayManager.getInstance(context).dispatch();
                }
                // Concatenates the chapter, lesson and video ids, with empty parts allowed, into
                // the key the homework page uses to highlight the playing item.
                String chapterId = ViewUtils.getContent(mCurrentBean.getChapterId());
                String lessonId = ViewUtils.getContent(mCurrentBean.getLessonId());
                String videoId = ViewUtils.getContent(mCurrentBean.getLessonVideoId());
                String currentChapter = chapterId + lessonId + videoId;
                if (pagerAdapter.getHomeworkFragment() != null)
                    pagerAdapter.getHomeworkFragment().selectCurrentPlayItem(currentChapter);
            }
        }

    }

    /**
     * Acts only after resume info has been supplied. It re-highlights the current chapter in both
     * the chapter list and the fragment.
     */
    public void refreshPlayPosition() {
        if (playInfo != null) {
            refreshChapter(currentPlayPosition);
            mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
        }
    }

    /**
     * Returns 0 for a null chapter, an empty map or an empty lesson id. A missing key unboxes
     * null, and the resulting exception is caught, so that case also gives 0.
     */
    private int checkLastPlayTime(ChapterInfo.CoursesBean currentBean) {
        String lessonId = null;
        if (currentBean == null) {
            return 0;
        }
        if (CollectionsUtil.isMapEmpty(mPlaysMap)) {
            return 0;
        }

        lessonId = ProgressUtil.getLessonId(currentBean);
        int ret = 0;
        try {
            if (!TextUtils.isEmpty(lessonId)) {
                ret = mPlaysMap.get(lessonId);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Restarting the timer on every call, including from the timer tick itself, keeps one timer
     * per view. A completed video reports its full duration. Uploads happen only when at least 2
     * seconds have passed since the stored baseline. For example, baseline 100 and position 101
     * only moves the baseline to 101, while position 130 uploads 100 to 130.
     */
    public void saveLastProgress() {
        if (isUploading || mCurrentBean == null || mPlayer == null) {
            return;
        }
        startTimerLoop();
        int currentTime;
        // At completion the full duration is used, so the last seconds of a finished video
        // are counted even if the position has been reset.
        if (mPlayer.getCurrentState() == IPlayer.STATE_PLAYBACK_COMPLETE) {
            currentTime = (int) mPlayer.getDuration() / 1000;
        } else {
            currentTime = (int) mPlayer.getCurrentPosition() / 1000;
        }
        int lastTime = PreferenceHelper.getInt("LAST_RECORD_TIME", 0);
        // Caps the baseline at the chapter length, so a stale value from a longer video can't make
        // the difference negative.
        if (lastTime > mCurrentBean.getTotalVideoSec()) {
            lastTime = mCurrentBean.getTotalVideoSec();
        }
        // The local resume map is updated even when the upload is skipped below.
        saveLastPlayTime(currentTime, mCurrentBean);
        LogCatUtil.DLog(TAG, "saveLastProgress: " + ProgressUtil.getProgressId(mCurrentBean) + "curr:" + currentTime + "  last:" + lastTime);
        if (currentTime - lastTime < 2) {//差值小于2秒则不上传
            PreferenceHelper.setInt("LAST_RECORD_TIME", currentTime);
            LogCatUtil.DLog(TAG, "================已观看时间过低时，直接返回================");
            return;
        }
        isUploading = true;
        LogCatUtil.ELog("video", "insert progress curr:" + currentTime + " last:" + lastTime
                + " videoId " + mCurrentBean.getVideoId() + "  key= " + ProgressUtil.getProgressId(mCurrentBean));
        // Shadows the field, looking the record up by the URL now playing, so an offline copy's
        // resume second follows online viewing.
        DownloadTask<DownLoadInfo> downloadTask = DownloadManager.getInstance().getDownloadTask(videoUrl, uid, recruitId);
        if (downloadTask != null) {
            LogCatUtil.DLog("video", "downloadTask is not null: " + currentTime);
            downloadTask.getDownLoadInfo().setCurrentTime(currentTime);
            DownLoadDao.getInstance().updateDownLoadData(downloadTask.getDownLoadInfo());
        } else {
            LogCatUtil.DLog("video", "downloadTask is null");
        }
        PreferenceHelper.setInt("LAST_RECORD_TIME", currentTime);
        uploadCurrentProgress(lastTime, currentTime);
        isUploading = false;
    }

    private void showCourseDesDialog() {
        if (mBaseInfo == null) {
            return;
        }

    }

    /**
     * In landscape, leaving fullscreen consumes the back press. Otherwise progress is saved and
     * false lets the caller finish the screen.
     */
    public boolean onBackPressed() {
        if (mPlayer.isLandscape()) {
            mPlayer.toggleScreen();
            return true;
        }
        if (pagerAdapter != null
                && pagerAdapter.getClassroomFragment() != null
                && pagerAdapter.getClassroomFragment().getConversationFragment() != null) {
            RongExtension extension = (RongExtension) pagerAdapter.getClassroomFragment().getConversationFragment().getView().findViewById(R.id.rc_extension);
        }
        videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.block.toString();
        saveLastProgress();
        return false;
    }

    /**
     * Backs off 2 seconds, floored at 0, so playback resumes slightly before where it stopped: 45
     * becomes 43 and 1 becomes 0. Without a course id it returns. When chapters haven't arrived
     * yet, it asks the fragment to load them and hands the resume info over instead of playing.
     */
    public void onResume(PlayInfo playInfo) {
        if (playInfo == null) {
            return;
        }
        if (mPlayer != null) {
            mCurrentTime = playInfo.getCurrentProgressTime() - 2;
            if (mCurrentTime < 0) {
                mCurrentTime = 0;
            }
            int position = playInfo.getPosition();
            if (StringUtils.isEmpty(mCourseId))
                return;
            if (CollectionsUtil.isListEmpty(mCoursesList) && mFragment != null) {
                mFragment.getNewChapter(PreferenceHelper.getString("user_info_id", ""), mCourseId);
                mFragment.setResumeInfo(playInfo);
                return;
            }
            playPosition(position, true, (int) mCurrentTime);
        }
    }

    /**
     * Ignores null, so an earlier value is kept.
     */
    public void setPlayInfo(PlayInfo playInfo) {
        if (playInfo != null)
            this.playInfo = playInfo;
    }

    public PlayInfo getAudioPlayInfo() {
        return playInfo;
    }

    /**
     * Keeps the controller hidden while the clip cover is still attached.
     */
    public void resume() {
        if (mPlayer != null) {
            mPlayer.onResume();
            if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                ControllerCover cover = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                cover.setCoverVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onUiEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Next_Play_Click://下一个
                playNext(true);
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_Start://开始拖动进度
                // Saves progress under the seek reason before the drag, then moves the baseline to
                // the drop point at seek end, so the jump itself is never counted. For example,
                // watching to 120 and dragging to 300 uploads up to 120 and then counts from 300.
                isSeeking = true;
                videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.seek.toString();
                saveLastProgress();
                LogCatUtil.ELog("video", "start seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_End://结束拖动进度
                PreferenceHelper.setInt("LAST_RECORD_TIME", (int) mPlayer.getCurrentPosition() / 1000);
                isSeeking = false;
                LogCatUtil.ELog("video", "end seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select://切换线路
                if (mCurrentBean == null) {
                    return;
                }
                // The position is captured before the request, so onVideoLine restarts the new
                // line at the same second. Pending presenter work is cleared first, so only the
                // newest line request is live.
                currLineIndex = bundle.getInt("int_arg1");
                List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = mCurrentBean.getVideoInfoList();
                if (CollectionsUtil.isListEmpty(videoInfoList)) {
                    showToast(R.string.chapter_without_video);
                    return;
                }

                long currentPosition = mPlayer.getCurrentPosition();
                mCurrentTime = currentPosition / 1000;

                ChapterInfo.CoursesBean.VideoInfoBean videoInfoBean = videoInfoList.get(currLineIndex);
                String lindId = "";
                if (videoInfoBean != null) {
                    lindId = videoInfoBean.getLineId();
                }
                String videoId = mCurrentBean.getVideoId();

                if (StringUtils.isEmpty(videoId) || StringUtils.isEmpty(lindId))
                    showToast(R.string.msg_video_transcoding);
                else {
                    mCommonPresenter.clear();
                    mCommonPresenter.getVideoLine(videoId, lindId);
                }
                break;
            case -459://开始剪辑
                // 开始剪辑 makes sure the video is playing, locks the UI, hides the controller and
                // attaches the clip cover. Resume and completion handling both check for that
                // cover.
                if (!mPlayer.isPlaying()) {
                    mPlayer.start();
                }
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", true);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", true);
                ControllerCover cover = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                cover.setCoverVisibility(View.GONE);
                mPlayer.getReceiverGroup().addReceiver("aries_cover_video_cut", new VideoCutCover(context));
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus://剪辑结束
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back://退出剪辑
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", false);
                ControllerCover coverc = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                coverc.setCoverVisibility(View.VISIBLE);
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                // Restores the position and seek bar to the values captured when clipping began,
                // which the clip cover supplies in the bundle.
                mPlayer.seekTo(bundle.getLong("beforeCutPosition"));
                SeekBar seekBar = (SeekBar) coverc.getCoverChildView(ControllerCover.ChildView.SeekBar);
                seekBar.setProgress(bundle.getInt("beforeCutPositionTime"));
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back://分享结束
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", false);
                mPlayer.start();
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_crop_share");
                if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                    mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                }
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start://点击分享
                // Hides the clip cover and attaches a share cover built from the current chapter
                // and a bitmap of the current frame. The teacher name is the first teacher's, or
                // empty when no teachers are set.
                VideoCutCover videoCutCover = (VideoCutCover) mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut");
                videoCutCover.setCoverVisibility(View.GONE);
                String teacherName = "";
                if (mTeacherList != null && mTeacherList.size() > 0) {
                    teacherName = mTeacherList.get(0).getTeacherName();
                }
                mPlayer.getReceiverGroup().addReceiver("aries_cover_crop_share", new VideoCropShareCover(context, classId
                        , mCourseId, mCurrentBean.getCourseCategory() + "", mCurrentBean.getVideoId(), courseImage, teacherName, mBaseInfo.getCourseName(), mCurrentBean.getChapterId(),
                        mCurrentBean.getTitle(), mPlayer.getSurfaceBitmap()));
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back://返回
                // Finishes the activity only when onBackPressed did not consume the press.
                if (!onBackPressed()) {
                    ((StudyDetailsActivity) getContext()).finish();
                }
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Star://评价
                if (mPlayer.isLandscape()) {
                    mPlayer.toggleScreen();
                }
                // Leaves fullscreen and opens the rating sheet for the current lesson. The
                // arguments stay empty when no chapter is loaded. The observer stops the player
                // while the sheet is resumed and resumes it when the sheet is destroyed.
                CourseAppraiseFragment courseAppraiseFragment = new CourseAppraiseFragment();
                Bundle bundle0 = new Bundle();
                if (mCurrentBean != null) {
                    bundle0.putString("courseId", mCourseId);
                    bundle0.putString("lessonId", ProgressUtil.getLessonId(mCurrentBean));
                    bundle0.putString("chapterName", mCurrentBean.getTitle());
                }
                courseAppraiseFragment.setArguments(bundle0);
                courseAppraiseFragment.show(ensureFragmentManager(context), "courseAppraise");

                courseAppraiseFragment.getLifecycle().addObserver(new GenericLifecycleObserver() {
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
        }
    }

    private FragmentManager ensureFragmentManager(Context mContext) {
        return ((FragmentActivity) mContext).getSupportFragmentManager();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case IPlayer.ACTION_PROGRESS_SEC://进度更新
                // Ignored while dragging, so the user's thumb position wins.
                if (isSeeking)
                    return;
                int currentPosition = bundle.getInt("int_arg1");
                int duration = bundle.getInt("int_arg2");
                setCurrent(currentPosition, duration);
                break;
            case IPlayer.STATE_PLAYBACK_COMPLETE://播放完成
                // Completion is ignored while clipping. Otherwise the next chapter plays when the
                // position is within 2 seconds of the chapter length: with a total of 600, a
                // position of 598 advances.
                if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                    return;
                }
                if (mFragment != null) {
                    mFragment.updatePauseStatus(true);
                }
                if (mCurrentBean != null && (mPlayer.getCurrentPosition() / 1000) >= mCurrentBean.getTotalVideoSec()) {
                    playNext(false);
                } else if (mCurrentBean != null && (mPlayer.getCurrentPosition() / 1000) + 2 >= mCurrentBean.getTotalVideoSec()) {//误差范围
                    playNext(false);
                }
                break;
            case IPlayer.STATE_ERROR:
            case IPlayer.STATE_PREPARED://准备完成
                if (mFragment != null) {
                    mFragment.updatePauseStatus(true);
                }
                break;
            case IPlayer.STATE_IDLE://重置
                if (videoSeekBar != null) {
                    videoSeekBar.setProgress(0);
                }
                break;
            case IPlayer.STATE_STARTED://开始播放
                // Installs the screenshot button once per view, when logged in and online, because
                // ShotCut stays set after the first time.
                if (UserManager.getInstance().isLogin() && NetUtils.isConnected(context) && ShotCut == null) {
                    mPlayer.getGroupValue().putBoolean("value_ui_controller_has_shot_cut", true);
                    ControllerCover controllerCover = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                    ShotCut = (ImageView) controllerCover.getCoverChildView(ControllerCover.ChildView.ShotCut);
                    ShotCut.setBackgroundResource(R.drawable.land_ijk_shotcut_arise);
                    controllerCover.setBoolean(true);
                }
                if (mCurrentBean == null)
                    return;
                if (mFragment != null) {
                    mFragment.updatePauseStatus(false);
                }

                String SkipKey = "skip_video_start_" + uid;
                if (videoHeaderTime == 0 && downloadTask != null && downloadTask.getDownLoadInfo() != null) {
                    videoHeaderTime = downloadTask.getDownLoadInfo().getSkipTime();
                }
                // Drops every queued message and callback on the handler and hides the skip tip at
                // each start.
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
                tvSkipTips.setVisibility(View.GONE);
                LogCatUtil.DLog(TAG, "videoHeaderTime = " + videoHeaderTime);
                // Runs only once per load and only when the player did not start at mCurrentTime.
                // The later of the server's last-play time and the download's last-update time
                // wins. A newer local record seeks to its stored second; otherwise the server's
                // lesson second from mPlaysMap is used. Failures are logged and the player keeps
                // its position.
                if (isResume && mCurrentTime != mPlayer.getCurrentPosition() / 1000) {
                    if (mCurrentBean != null && !StringUtils.isEmpty(mCurrentBean.getVideoId())) {
                        if (mPlayInfo != null && mPlaysMap.size() > 0) {
                            if (downloadTask != null && downloadTask.getDownLoadInfo() != null) {
                                try {
                                    long serverTime = 0;
                                    if (mLastTime != null && mLastTime.containsKey(mCurrentBean.getVideoId()) && mLastTime.get(mCurrentBean.getVideoId()) != null) {
                                        serverTime = mLastTime.get(mCurrentBean.getVideoId());
                                    }
                                    long localTime = downloadTask.getDownLoadInfo().getLastUpdateTime();
                                    LogCatUtil.DLog(TAG, "serverTime= " + DateUtils.date2HHmmss(new Date(serverTime)));
                                    LogCatUtil.DLog(TAG, "localTime= " + DateUtils.date2HHmmss(new Date(localTime)));
                                    if (localTime > serverTime) {//本地时间大，则取离线数据库的
                                        mCurrentTime = downloadTask.getDownLoadInfo().getCurrentTime();
                                    } else {//在线时间大，则直接取在线时间
                                        mCurrentTime = mPlaysMap.get(ProgressUtil.getLessonId(mCurrentBean));
                                    }
                                    mPlayer.seekTo(mCurrentTime * 1000);
                                } catch (Exception e) {
                                    LogCatUtil.DLog(TAG, "db e:" + e.getLocalizedMessage());
                                }
                            }
                        }
                    }
                    isResume = false;
                }
                // Download-sourced or unencrypted playback never keeps a pending resume check.
                if (fromDownLoad || !isEncript) {
                    LogCatUtil.ELog(TAG, "player 续播");
                    isResume = false;
                }
                startTimerLoop();
                break;
            case IPlayer.STATE_PAUSED://暂停
                stopTimerLoop();
                if (mFragment != null) {
                    mFragment.updatePauseStatus(true);
                }
                break;
        }

    }

    /**
     * start timer task, send CMD to record player progress.
     */
    private void startTimerLoop() {
        // Stopping first ensures a restart never leaves two intervals running for this view.
        stopTimerLoop();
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

    private void setCurrent(int currentPosition, int duration) {
        // A zero or negative duration leaves the bar untouched, avoiding a max of 0.
        if (duration > 0) {
            videoSeekBar.setMax(duration);
            videoSeekBar.setProgress(currentPosition);

        }
    }

    /**
     * Resolves the download for the current chapter's first line. An encrypted SUCCESS record is
     * decrypted and flagged. Any other SUCCESS record calls deleteLocalVideo and breaks out of the
     * labelled block. A record whose file is missing is removed from the manager and the database.
     * Exceptions are logged.
     */
    private void rePlay(long currentTime) {
        down:
        {
            List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = mCurrentBean.getVideoInfoList();
            if (CollectionsUtil.isListEmpty(videoInfoList))
                return;
            videoUrl = videoInfoList.get(0).getVideoUrl();
            LogCatUtil.DLog(TAG, "rePlay videoUrl= " + videoUrl);
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }
            int seekWhere = 0;
            if (currentTime < 0) {
                seekWhere = -1;
            } else if (currentTime == 0) {
                seekWhere = 0;
            } else {
                seekWhere = 1;
            }
            String localPath = null;
            try {
                downloadTask = DownloadManager.getInstance().getDownloadTask(videoUrl, uid, recruitId);
                if (downloadTask != null && new File(downloadTask.getDownLoadInfo().getLocalPath()).exists()) {
                    int state = downloadTask.getDownLoadInfo().getDownState();
                    if (DownloadState.SUCCESS == state) {
                        if (downloadTask.getDownLoadInfo().getIsEncrypt()
                                && DownloadManager.decrypt(downloadTask.getDownLoadInfo().getLocalPath())) {
                            localPath = downloadTask.getDownLoadInfo().getLocalPath();
                            downloadTask.getDownLoadInfo().setIsEncrypt(false);
                        } else {
                            deleteLocalVideo();
                            break down;
                        }
                    }
                } else {
                    if (downloadTask != null) {
                        DownloadManager.getInstance().removeDownload(downloadTask.getDownLoadInfo().getId());
                        DownLoadDao.getInstance().deleteByKey(videoUrl);
                    }
                }
                LogCatUtil.DLog(TAG, "rePlay localPath= " + localPath);
            } catch (Exception e) {
                LogCatUtil.ELog(TAG, e.getMessage());
            }
        }
    }

    private void deleteLocalVideo() {
    }

    private CommonPresenter mCommonPresenter;

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape fills the screen height with no margins or padding. Portrait restores 6dp
        // margins and padding and the 16:9 height plus 16dp computed in initView.
        ViewGroup.MarginLayoutParams itemParams = (ViewGroup.MarginLayoutParams) touchFrameLayout.getLayoutParams();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            itemParams.height = ScreenUtils.getScreenHeight();
            itemParams.setMargins(0, 0, 0, 0);
            touchFrameLayout.setPadding(0, 0, 0, 0);
        } else {
            int offset = DensityUtil.dip2px(6);
            itemParams.setMargins(offset, offset, offset, offset);
            touchFrameLayout.setPadding(offset, offset, offset, offset);

            itemParams.height = (int) ((double) videoLayoutWidth * 9 / 16) + ConvertUtils.dp2px(16);
        }
        // The skip tip sits 65dp above the bottom in landscape and 35dp in portrait. The back
        // button and audio button are hidden in landscape, and the audio button returns only when
        // the first tab is selected.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIvJump1.setVisibility(GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvSkipTips.getLayoutParams();
            params.bottomMargin = DensityUtil.dip2px(65);
            tvSkipTips.setLayoutParams(params);
            iv_back_btn.setVisibility(GONE);
        } else {
            if (tabLayout != null && tabLayout.getSelectedTabPosition() == 0) {
                mIvJump1.setVisibility(VISIBLE);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvSkipTips.getLayoutParams();
            params.bottomMargin = DensityUtil.dip2px(35);
            tvSkipTips.setLayoutParams(params);
            iv_back_btn.setVisibility(VISIBLE);

        }
    }

    /**
     * Advances to the next chapter. With currentPlayPosition at -1 it starts chapter 0. At the
     * last chapter it saves under the complete reason and shows a toast instead.
     */
    private void playNext(boolean isNextClick) {
        if (mCoursesList != null && mCoursesList.size() > 0) {
            int listSize = mCoursesList.size() - 1;
            if (currentPlayPosition < listSize) {
                playPosition(currentPlayPosition + 1, true, -1);
            } else if (currentPlayPosition == listSize) {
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
     * Does nothing for a non-positive time. A missing progress entry is created from the chapter
     * and stored in the fragment's map before the upload. The shared operation's rate and network
     * fields are set just before the service call reads them.
     */
    private void uploadCurrentProgress(int lastTime, int currentTime) {
        if (mPlayer == null) {
            return;
        }
        LogCatUtil.DLog(TAG, "uploadCurrentProgress: " + ProgressUtil.getProgressId(mCurrentBean) + "curr:" + currentTime);
        if (mCurrentBean == null || currentTime <= 0) {
            return;
        }
        try {
            ProgressBean progressBean = getStudyProgress().get(ProgressUtil.getProgressId(mCurrentBean));
            if (progressBean == null) {
                progressBean = ProgressUtil.createProgressBeanByCoursesBean(mCurrentBean);
                getStudyProgress().put(ProgressUtil.getProgressId(progressBean), progressBean);
            }
            videoProgressOperation.rate = mPlayer.getRate();
            videoProgressOperation.net = 1;
            MyIntentService.uploadProgressBeanWithLearnTotalTime(mCurrentBean, progressBean, lastTime, currentTime, DateUtils.formateTime(currentTime), true);
        } catch (Exception e) {
            LogCatUtil.DLog(TAG, "e: " + e.getLocalizedMessage());
        }
    }

    public HashMap<String, ProgressBean> getStudyProgress() {
        if (mFragment == null)
            return null;
        return mFragment.getStudyProgress();
    }

    /**
     * Shared by every instance and exposed through getVideoProgressOperation. Each caller sets
     * reason immediately before saveLastProgress.
     */
    private static ProgressUtil.VideoProgressOperation videoProgressOperation;

    private ProgressUtil.VideoProgressOperation ownProgressOperation;

    /**
     * Saves progress under the block reason when the home key leaves the screen.
     */
    public void onKeyHome() {
        videoProgressOperation.reason = ProgressUtil.VideoProgressOperation.Reason.block.toString();
        saveLastProgress();
    }

    public void onCounsellorList(List<CourseLeader.UserInfos> rt) {
        counsellorList = rt;
        if (rt == null || rt.size() <= 0) {
            return;
        }
        List<String> headUrls = new ArrayList<>(rt.size());
        for (CourseLeader.UserInfos userInfos : rt) {
            headUrls.add(userInfos.getUserAvatar());
        }
    }

    public void onCompanyList(ArrayList<CompanyStudyInfo.CompanyStudy> result) {
        companyStudyList = result;
    }

    public void setClassInfo(ClassInfo rt) {
        if (rt == null)
            return;
        classInfo = rt;
    }

    /**
     * For each server record, fills lesson id to parsed play second and video id to last play
     * time. When ids repeat, the later entry overwrites the earlier one.
     */
    public void setPlayTimeInfo(ArrayList<ProgressBean> rt) {
        if (CollectionsUtil.isListEmpty(rt))
            return;
        for (ProgressBean bean : rt) {
            mPlaysMap.put(ProgressUtil.getLessonId(bean), DataUtil.parsePlayTime(bean.getPlayTimes()));
            mLastTime.put(bean.getVideoId(), bean.getLastPlayTime());
        }
    }

    /**
     * A position within 2 seconds of the end is stored as 0, so reopening restarts the chapter.
     * For example, 299 of 300 becomes 0.
     */
    private void saveLastPlayTime(int currentTime, ChapterInfo.CoursesBean currentBean) {
        if (mPlaysMap == null || currentBean == null)
            return;
        if (currentBean.getTotalVideoSec() - currentTime < 2) {//播放器时间，误差取0
            currentTime = 0;
        }
        mPlaysMap.put(ProgressUtil.getLessonId(currentBean), currentTime);
    }

    /**
     * Server last-play times keyed by video id. The start event compares them with the download's
     * last-update time.
     */
    public Map<String, Long> mLastTime = new HashMap<>();

    /**
     * Online only: builds the controller's chapter list from the given chapters and switches the
     * adapter out of offline mode.
     */
    public void setChapterView(final List<ChapterInfo.CoursesBean> coursesBeanList) {
        if (mPlayer == null || !NetUtils.isConnected(getContext())) {
            return;
        }
        List<CourseChapterInfo> infos = new ArrayList<>();
        for (int i = 0; i < coursesBeanList.size(); i++) {
            infos.add(new CourseChapterInfo(coursesBeanList.get(i), displayChapterNo));
        }

        mChapterAdapter.setOffline(false);
        mChapterAdapter.setNewData(infos);
    }

    private int mListPosition;

    /**
     * Chapters with a negative list position are not highlighted. Otherwise the adapter marks the
     * item whose video id matches the current chapter.
     */
    private void refreshChapter(int currentPlayPosition) {
        if (currentPlayPosition < 0 || currentPlayPosition > mCoursesList.size() - 1)
            return;
        mListPosition = mCoursesList.get(currentPlayPosition).getListPosition();
        if (mListPosition < 0) {
            return;
        }
        mChapterAdapter.setPlayCurrent(mCurrentBean.getVideoId());
        mChapterAdapter.notifyDataSetChanged();
    }

    /**
     * For download or offline use, rebuilds chapters from stored records that match recruitId and
     * mCourseId, numbering video positions 0, 1, 2 in record order. The resume PlayInfo comes from
     * the info parameter, while the offline file check uses the activity's course info. With no
     * connection, a finished local file plays at the given position.
     */
    public void setCourseName(boolean fromDownLoad, CourseList.RT.CourseRT info, String courseName, int position) {
        if (position == 0) {
            offLinePositionFirst = true;
        }
        mCourseName = courseName;
        this.fromDownLoad = fromDownLoad;
        mVideoNumber = info != null ? info.videoNumber : 0;
        NetUtils.isConnected(getContext());
        if (mFragment != null) {
            mFragment.setCourseName(mCourseName, mVideoNumber);
            if (fromDownLoad || !NetUtils.isConnected(getContext())) {
                this.info = ((StudyDetailsActivity) getContext()).getCourseInfo();
                List<DownLoadInfo> downLoadList = DownLoadDao.getInstance().select(uid, recruitId, mCourseId);
                List<CourseChapterInfo> courseChapterInfoList = new ArrayList<>();
                if (downLoadList != null && downLoadList.size() > 0) {
                    int size = 0;
                    for (DownLoadInfo downLoadInfo : downLoadList) {
                        if (downLoadInfo.getRecruitId().equals(recruitId) &&
                                downLoadInfo.getCourseId().equals(mCourseId)) {
                            ChapterInfo.CoursesBean data = new ChapterInfo.CoursesBean();
                            data.setVideoId(downLoadInfo.getVideoId());
                            data.setAudioId(downLoadInfo.getAudioId());
                            data.setCanPlay(true);
                            data.setClassId(downLoadInfo.getClassId());
                            data.setRecruitId(downLoadInfo.getRecruitId());
                            data.courseId = downLoadInfo.getCourseId();
                            data.setTotalVideoSec(downLoadInfo.getTimeLength());
                            data.setVideoPosition(size);
                            data.setChapterId(downLoadInfo.getChapterId());
                            data.setLessonId(downLoadInfo.getLessonId());
                            data.setLessonVideoId(downLoadInfo.getSectionId());
                            data.setListPosition(downLoadInfo.getPosition());
                            data.setTitle(downLoadInfo.getTitle());
                            data.setType(downLoadInfo.getType());
                            data.downLoadState = downLoadInfo.getDownState();
                            List<ChapterInfo.CoursesBean.VideoInfoBean> lisData = (List<ChapterInfo.CoursesBean.VideoInfoBean>) GsonUtil.parseJsonToList(downLoadInfo.getVideoInfo(), new TypeToken<List<ChapterInfo.CoursesBean.VideoInfoBean>>() {
                            }.getType());
                            data.setVideoInfoList(lisData);
                            courseChapterInfoList.add(new CourseChapterInfo(data, downLoadInfo.getTitle(), downLoadInfo.getTitle()));
                            mCoursesList.add(data);
                            size++;
                        }
                    }
                    mChapterAdapter.setOffline(true);
                    mChapterAdapter.setNewData(courseChapterInfoList);
                }
                PlayInfo playTime = new PlayInfo();
                LogCatUtil.DLog(TAG, "currentTime= " + this.info.currentTime);
                if (info != null) {
                    playTime.setClassId(info.classId);
                    playTime.setRecruitId(info.recruitId);
                    playTime.setPosition(info.position);
                    playTime.setTargetId(info.targetId);
                    playTime.setCurrentProgressTime(info.currentTime);
                }
                setPlayInfo(playTime);
                if (!NetUtils.isConnected(getContext())) {
                    if (this.info == null || StringUtils.isEmpty(this.info.localPath) || !new File(this.info.localPath).exists()) {
                        LogCatUtil.DLog(TAG, "info is null");
                    } else if (DownloadState.SUCCESS == this.info.downState) {
                        videoUrl = this.info.videoUrl;
                        mCurrentTime = this.info.currentTime;
                        if (PlayManager.getInstance(getContext()).isPlaying()) {
                            PlayManager.getInstance(getContext()).dispatch();
                        }
                        this.offlineVideoPosition = position;
                        mCurrentBean = mCoursesList.get(offlineVideoPosition);
                        this.isFirstPlayLocalVideo = true;
                        // currentPlayPosition is still -1 here, so playPosition takes the loading
                        // branch and play() reloads the source, even though false is passed.
                        if (mCurrentBean != null)
                            playPosition(offlineVideoPosition, false, -1);
                    }
                }
            }
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void toogleAudioBtn(int state) {
        if (mIvJump1 != null) {
            mIvJump1.setVisibility(state);
        }
    }


    public void getRoleData() {
    }

    public int getSkipTime() {
        return videoHeaderTime;
    }

    public void setHideTeacherLayout(boolean hideTeacher) {
        this.hideTeacher = hideTeacher;
    }

    private boolean hideTeacher;

    public void setAcrossCourseImage(String courseImage) {
        this.courseImage = courseImage;

    }

    public void setChoiceCourseList(CourseChoiceListWrapper list) {

    }

    public void hideChoiceView() {

    }

    /*****接入跨课的课程id****/
    private String selectCoompareId;

    /**
     * initData passes this id to the fragment, so it must be set before initData.
     */
    public void setSelectCoompareId(String courseId) {
        this.selectCoompareId = courseId;
    }

    private Boolean displayChapterNo;

    public void setDisplayChapterNo(boolean displayChapterNo) {
        this.displayChapterNo = displayChapterNo;
    }

    public static ProgressUtil.VideoProgressOperation getVideoProgressOperation() {
        return videoProgressOperation;
    }

    public void showJumpDocumentIcon() {
        mIvJump2.setVisibility(View.VISIBLE);
    }

    /**
     * Both covers are cached in initPlayer and used by play() to hide or show network prompts.
     */
    private NetErrorCover netErrorCover;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
}
