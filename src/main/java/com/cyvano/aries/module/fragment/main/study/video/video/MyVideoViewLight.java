/*
 * Embeds a video player with a chapter list and plays course chapters, preferring a finished local
 * download over the network URL, while recording how far the user has watched. The host feeds in
 * chapters, course settings and saved play times, then starts a chapter through playPositionWithId
 * or playPosition, which calls play() to set the source and start. Player events arrive in
 * onPlayerEvent, which skips the intro, runs the periodic saveLastProgress timer and moves to the
 * next chapter near the end. Controller events arrive in onUiEvent, which handles line switching,
 * clip cutting and rating. The "LAST_RECORD_TIME" preference is the shared baseline that every
 * progress write measures from, and downloadTask tracks the local file that is decrypted for
 * playback and encrypted again when playback moves away or the view is destroyed.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.aries.common.event.VideoAnalyticsEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.util.DateUtils;
import com.aries.common.util.GsonUtil;
import com.aries.common.util.RxTimerUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.ProgressDialog;
import com.aries.videoplayer.cover.VideoCutCover;
import com.aries.videoplayer.cover.WaterMark2BCover;
import com.aries.videoplayer.widget.AriesVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.cyvano.aries.R;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.ProgressDao;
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
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsLightActivity;
import com.cyvano.aries.module.fragment.main.study.video.adapter.TeamCourseChapterAdapter;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseChapterInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.PlayInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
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
 * Acts as its own click, player-event and controller-event listener, so every callback lands here.
 * The hosting Context must be a FragmentActivity to add the chapter fragment, and several paths
 * also cast it to StudyDetailsLightActivity.
 */
public class MyVideoViewLight extends LinearLayout implements View.OnClickListener,
        IPlayer.VideoEventListener, UiEventListener {

    private static final String TAG = "MyVideoView";
    /**
     * Static, so it is shared by every instance: initView sets it true and onDetachedFromWindow
     * sets it false.
     */
    public static boolean isPlaying;
    private Context context;
    private VideoLightFragment mFragment;
    private AriesVideoView mPlayer;
    private ControllerCover controllerCover;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private NetErrorCover netErrorCover;
    private SeekBar videoSeekBar;
    private ImageView ShotCut;
    private String videoUrl;
    private String mCourseId;
    private WaterMark2BCover waterMarkCover;
    /**
     * recruitId is normalised to an empty string in initData, and selectCoompareId must be set
     * before initData because it is handed to the fragment there.
     */
    private String companyId, uid, recruitId, classId, mCourseName,selectCoompareId;
    private List<ChapterInfo.CoursesBean> mCoursesList = new ArrayList<>();
    private List<CourseLeader.UserInfos> counsellorList;
    private ProgressDialog pd;
    private LinearLayout llNoNetWork;
    private TextView ivRefresh;
    /**
     * currentPlayPosition starts at -1 so that no real index counts as "already playing" before
     * the first play. videoHeaderTime is the intro length in seconds that STATE_STARTED seeks
     * past.
     */
    private int currentPlayPosition = -1, mVideoNumber, videoHeaderTime;
    /**
     * Maps a lesson id (from ProgressUtil.getLessonId) to a resume time in seconds. It is filled
     * by setPlayTimeInfo and saveLastPlayTime and read by checkLastPlayTime and by the resume
     * logic.
     */
    private HashMap<String, Integer> mPlaysMap = new HashMap<>();
    /**
     * Maps a video id to the server's last play timestamp. On resume this is compared, as epoch
     * milliseconds, with the download record's last update time.
     */
    public Map<String,Long> mLastTime = new HashMap<>();
    /**
     * If either fromDownLoad is true or isEncript is false, STATE_STARTED clears isResume after
     * the resume logic has run.
     */
    private boolean isTop,
            isEncript = true, fromDownLoad, isSkipVideoHeader;
    private boolean autoPlayLast;
    private TextView tvSkipTips;
    /**
     * Hides the skip-intro tip after a delay. Every STATE_STARTED removes all of its pending
     * messages first, so an older hide cannot cut a newer tip short.
     */
    private Handler handler = new Handler();
    private CourseInfo mBaseInfo;
    private ArrayList<CompanyStudyInfo.CompanyStudy> companyStudyList;
    private ClassInfo classInfo;
    /**
     * playInfo is the resume request supplied by the host and returned by getAudioPlayInfo.
     * mPlayInfo is the snapshot that getPlayInfo refreshes from the live player.
     */
    private PlayInfo playInfo;
    private PlayInfo mPlayInfo;
    private String courseImage;
    private boolean hideTeacher;
    private Boolean displayChapterNo;
    /**
     * Download record for the chapter last set up by play() or rePlay. While it plays, its file is
     * left unencrypted. playPosition, pause (for other tasks) and destroy encrypt it again.
     */
    private DownloadTask<DownLoadInfo> downloadTask;

    /**
     * 是否播放本地缓存视频
     */
    private boolean isFirstPlayLocalVideo = false;
    /**
     * 当前播放离线视频的集数
     */
    private int offlineVideoPosition = -1;
    /**
     * List position of the chapter last highlighted by refreshChapter.
     */
    private int mListPosition;
    /**
     * A single Toast is reused, so quick successive messages replace its text instead of queueing
     * separate toasts.
     */
    private Toast toast;
    private TouchFrameLayout touchFrameLayout;
    /**
     * Set when offline viewing enters at episode 0. It lets the first-play intro skip apply once
     * to that episode even though its videoPosition is 0, and is cleared when used.
     */
    private boolean offLinePositionFirst;

    /**
     * Before initData has created the fragment, there is nothing to forward to and the call does
     * nothing.
     */
    public void setAutoPlay(boolean isAutoPlay) {
        if (mFragment != null) {
            mFragment.setAutoPlay(isAutoPlay, mCourseName);
        }
    }

    /**
     * Unlike setPlayInfo, this accepts null and so can clear the pending resume info.
     * refreshPlayPosition only acts while it is non-null.
     */
    public void setResumeInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }


    /**
     * Keeps the caller's list object itself. The offline branch of setCourseName appends to this
     * same list.
     */
    public void setCoursesList(List<ChapterInfo.CoursesBean> coursesList) {
        mCoursesList = coursesList;
    }
    public void setTeacherList(List<TeacherInfo.TeacherBean> teacherList) {
        mTeacherList = teacherList;
    }

    /**
     * 老师
     */
    private List<TeacherInfo.TeacherBean> mTeacherList;

    public MyVideoViewLight(Context context) {
        this(context, null);
    }

    public MyVideoViewLight(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor reads the user id and company id, registers with EventBus, inflates the
     * layout and builds the presenter, then wires the player in initView. The presenter callbacks
     * use mPlayer, which initView assigns before any response can arrive. EventBus is released in
     * onDetachedFromWindow, and the audio receiver registered by initListener is released in
     * destroy().
     */
    public MyVideoViewLight(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        pd = new ProgressDialog(context);
        uid = PreferenceHelper.getString("user_info_id", "");
        companyId = UserManager.getInstance().getCompanyId();
        EventBus.getDefault().register(this);
        View view = inflate(context, R.layout.video_player_light, this);
        mPlayInfo = new PlayInfo();

        mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {

            // Handles the line-switch reply. On "SUCCESS" with a non-empty URL, the stream is
            // swapped in place and restarted at mCurrentTime. Example: mCurrentTime 125 leads to
            // start(125000). The chosen index is also written to the group value so the line popup
            // marks it. Every other outcome falls through to the "clarity missing" toast.
            @Override
            public void onVideoLine(BaseEntity<VideoLine> t, String error) {
                if (t != null && "SUCCESS".equals(t.status)) {
                    VideoLine videoLine = t.getRt();
                    if (videoLine != null) {
                        LogCatUtil.DLog(TAG, "play CommonPresenter videoUrl= " + videoUrl);
                        if (!StringUtils.isEmpty(videoLine.getVideoUrl())) {
                            // The returned URL goes through DecodeUtil before it is parsed, and it
                            // replaces videoUrl, so later download lookups use it.
                            videoUrl = DecodeUtil.getDecodeUrl(videoLine.getVideoUrl());

                            mPlayer.setTitle(mCurrentBean.getTitle());
                            mPlayer.setVideoUriWithoutClearVideoInfo(Uri.parse(videoUrl), true, false);
                            mPlayer.start(mCurrentTime * 1000);
                            GroupValue groupValue = mPlayer.getGroupValue();
                            groupValue.putInt("value_service_line_select_index", currLineIndex);
                            showToast(R.string.switch_line_success);
                            return;
                        }
                    }
                }
                showToast(R.string.lack_current_clarity_video);
            }

            @Override
            public void onWaterMark2B(BaseEntity<WaterMark2BData> t, String error) {
                // play() requests the watermark for every chapter. Returning when a cover is
                // already registered under this key means only the first reply per player adds
                // one.
                waterMarkCover = (WaterMark2BCover) mPlayer.getReceiverGroup().getReceiver("aries_cover_watermark_2b");
                if (waterMarkCover != null) {
                    return;
                }
                WaterMark2BData waterMarkData;
                // A missing reply or payload falls back to a new WaterMark2BData with
                // showWatermark "1". The cover is then still added, using whatever defaults that
                // object holds.
                if (t == null || t.getRt() == null) {
                    waterMarkData = new WaterMark2BData();
                    waterMarkData.showWatermark = "1";
                } else {
                    waterMarkData = t.getRt();
                }
                if ("1".equals(waterMarkData.showWatermark)) {
                    waterMarkCover = new WaterMark2BCover(mPlayer.getContext(), waterMarkData.intervals, waterMarkData.data, waterMarkData.rgb, waterMarkData.rgbc);
                    mPlayer.getReceiverGroup().addReceiver("aries_cover_watermark_2b", waterMarkCover);
                }
            }
        });
        // initView must run first, because initPlayer inside it fetches the covers and adapter
        // that the rest of the class uses.
        initView(view);
        initListener();
        LogCatUtil.DLog(TAG, "netWork= " + NetUtils.isConnected(getContext()));
    }

    /**
     * The skip flag is true only when the course reports 1. A null course leaves the previous flag
     * and intro time unchanged.
     */
    public void setBaseInfo(CourseInfo baseInfo) {
        mBaseInfo = baseInfo;
        if (baseInfo != null) {
            isSkipVideoHeader = baseInfo.getIsSkipVideoHead() == 1;
            videoHeaderTime = baseInfo.getVideoHeadTime();
        }
    }

    /**
     * Persists the current download's last-watched time and drops the EventBus subscription. The
     * broadcast receiver is released separately, in destroy().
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
     * Each call creates and adds a new chapter fragment, keyed by classroomId. When classroomId is
     * empty, it returns right after creating the fragment. The fragment loads chapter data itself
     * only when no course list has been supplied. Note that it receives the raw recruitId, while
     * the field stores the null-to-empty form.
     */
    public void initData(String courseId, String classroomId, int courseType, String classId, String recruitId, int courseCategory, boolean isCoach) {
        this.classId = classId;
        this.recruitId = recruitId == null ? "" : recruitId;
        initViewPager(this, classroomId, courseType, classId, recruitId, courseCategory, isCoach);
        if (StringUtils.isEmpty(classroomId)) {
            return;
        }
        if (CollectionsUtil.isListEmpty(mCoursesList)) {
            if (mFragment != null) {
                mFragment.setData(classroomId, classId, recruitId,selectCoompareId, courseCategory);
            }
        }
    }

    public void setCourseName(String courseName) {
        mCourseName = courseName;
    }

    private void initListener() {
        registerHeadsetPlugReceiver();
    }

    /**
     * Every handled action goes through pause(), so the position is captured into mCurrentTime and
     * finished downloads are encrypted before playback stops.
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

    private void registerHeadsetPlugReceiver() {
        // Only ACTION_AUDIO_BECOMING_NOISY (for example, headphones being unplugged) is added to
        // the filter registered here.
        IntentFilter receiverFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        context.registerReceiver(headsetPlugReceiver, receiverFilter);
    }

    /**
     * Publishes each line's clarity name for the controller's line popup and resets the selection
     * to index 0, because each new chapter starts on its first line. Example: three lines show the
     * button, publish three names and set index 0. One line hides the button.
     */
    private void setVideoLines(List<ChapterInfo.CoursesBean.VideoInfoBean> list) {
        if (CollectionsUtil.isListEmpty(list)) {
            updateLinesButton(false);
            return;
        }
        updateLinesButton(list.size() > 1);
        List<String> lines = new ArrayList<>(list.size());
        for (ChapterInfo.CoursesBean.VideoInfoBean line : list) {
            lines.add(line.getClarityName());
        }
        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        if (groupValue != null) {
            groupValue.putObject("value_service_line_name_list", lines);
            currLineIndex = 0;
            groupValue.putInt("value_service_line_select_index", 0);
        }
    }

    /**
     * When hiding, the button is hidden right away. When showing, it is made visible only in
     * landscape. In either case the "has line" flag is stored so the controller can decide later,
     * for example after a rotation.
     */
    private void updateLinesButton(boolean hasLines) {
        GroupValue groupValue = mPlayer.getReceiverGroup().getGroupValue();
        if (groupValue == null) {
            return;
        }
        if (hasLines) {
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
     * Views are looked up before initPlayer, which needs mPlayer. The refresh button routes to
     * onClick.
     */
    private void initView(View view) {
        mPlayer = view.findViewById(R.id.video_player);
        videoSeekBar = view.findViewById(R.id.video_progress);
        llNoNetWork = view.findViewById(R.id.ll_no_network);
        ivRefresh = view.findViewById(R.id.iv_refresh);
        tvSkipTips = view.findViewById(R.id.tv_skip_tips);

        ivRefresh.setOnClickListener(this);

        touchFrameLayout = view.findViewById(R.id.video_container);
        // The action-down callback is registered with an empty body, so touches on the container
        // trigger nothing here.
        touchFrameLayout.setActionDownListener(new TouchFrameLayout.OnActionDownListener() {
            @Override
            public void onDown() {
            }
        });

        initPlayer();
        initClass(view);

        isPlaying = true;
    }

    private void gotoHomePage(String userId) {
        AManager.getInstance().startUserHomePage(getContext(), userId);
    }

    private void initClass(View view) {
        List<String> chapterNoList=new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            chapterNoList.add("");
        }
    }


    private void initViewPager(View view, String courseId, int courseType,
                               String classId, String recruitId, int courseCategory, boolean isCoach) {
        mFragment = getFragment(courseId);
    }

    /**
     * Each call adds a new VideoLightFragment to R.id.video_fragment, carrying a "classroomId"
     * argument and a back-reference to this view. commit() is asynchronous, so the fragment's own
     * views do not exist yet when this returns.
     */
    private VideoLightFragment getFragment(String classroomId) {
        FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.video_fragment);
        VideoLightFragment mFragment = new VideoLightFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classroomId", classroomId);
        mFragment.setArguments(bundle);
        mFragment.setVideoView(MyVideoViewLight.this);
        supportFragmentManager.beginTransaction().add(R.id.video_fragment, mFragment).commit();
        return mFragment;
    }

    /**
     * Subtitles are turned off and the replay cover is removed, so a finished chapter shows no
     * replay cover and completion goes through onPlayerEvent. The three covers are fetched by key
     * from the player's receiver group, and later code calls them without null checks.
     */
    private void initPlayer() {
        mPlayer.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_subtitle", false);
        mPlayer.addUiEventListener(this);
        mPlayer.addVideoEventListener(this);
        mPlayer.getReceiverGroup().removeReceiver("cover_replay");
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) mPlayer.getReceiverGroup().getReceiver("cover_moblienet_middle");
        controllerCover = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
        netErrorCover = (NetErrorCover) mPlayer.getReceiverGroup().getReceiver("cover_net_error");
        mChapterAdapter = new TeamCourseChapterAdapter();
        // Chapter-title rows are ignored. In offline mode, only chapters whose download state is
        // SUCCESS can be played. The bean's videoPosition is used as the index into mCoursesList,
        // and -1 tells playPosition to look up the saved resume time.
        mChapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseChapterInfo courseChapterInfo = mChapterAdapter.getItem(position);
                if (courseChapterInfo == null) return;
                if (!courseChapterInfo.isChapterTitle) {
                    if (mChapterAdapter.isOffline()) {
                        // 离线模式下只能播放已下载完成的章节
                        if (courseChapterInfo.coursesBean.downLoadState != DownloadState.SUCCESS) {
                            showToast(R.string.download_wait);
                            return;
                        }
                    }
                    playPosition(courseChapterInfo.coursesBean.getVideoPosition(), true, -1);
                }
            }
        });
        // The controller cover shares this adapter, so the in-player chapter list and the
        // highlight set by refreshChapter stay the same.
        controllerCover.setVideoListAdapter(mChapterAdapter);
    }


    public IjkPlayerVideoView getPlayer() {
        return mPlayer;
    }

    public List<ChapterInfo.CoursesBean> getCoursesList() {
        return mCoursesList;
    }

    private TeamCourseChapterAdapter mChapterAdapter;
    private ChapterInfo.CoursesBean mCurrentBean;

    /**
     * @param coursesBean
     * @param currentTime
     * @param isToPlay    true 需要播放，false只是seek
     * @return
     */
    private boolean play(ChapterInfo.CoursesBean coursesBean, int currentTime, boolean isToPlay) {
        // Seek-only mode: a negative time becomes 0, and other values are converted from seconds
        // to milliseconds. Example: 90 becomes seekTo(90000). A view count is still posted.
        if (!isToPlay) {
            // 只是seek
            mPlayer.seekTo(currentTime < 0 ? 0 : currentTime * 1000);
            sendPlayVideoCount(coursesBean);
            return true;
        } else {
            // Playback always starts on the first line. The full list is passed to setVideoLines
            // afterwards so the user can switch.
            List<ChapterInfo.CoursesBean.VideoInfoBean> lines = coursesBean.getVideoInfoList();
            if (CollectionsUtil.isListEmpty(lines)) {
                showToast(R.string.chapter_without_video);
                return false;
            }
            ChapterInfo.CoursesBean.VideoInfoBean line = lines.get(0);
            if (line == null) {
                showToast(R.string.video_res_error);
                return false;
            }
            // A chapter whose video id parses to 0 is refused with the same error toast as a null
            // line.
            if (DataUtil.parseInt(coursesBean.getVideoId()) == 0) {
                showToast(R.string.video_res_error);
                return false;
            }
            // A saved time at or past the duration restarts the chapter. Example: 600 saved on a
            // 600-second video becomes 0.
            if (currentTime >= coursesBean.getTotalVideoSec()) {
                currentTime = 0;
            }
            mCurrentTime = currentTime;
            // The start time becomes the progress baseline. Example: starting at 120 means the
            // 60-second tick in onPlayerEvent first records the span 120–180.
            PreferenceHelper.setInt("LAST_RECORD_TIME", currentTime);
            videoUrl = line.getVideoUrl();
            LogCatUtil.DLog(TAG, "play videoUrl= " + videoUrl);
            String localPath = null;
            //如果本地已下载完成，播放本地文件（无网也可观看）
            downloadTask = DownloadManager.getInstance().getDownloadTask(line.getVideoUrl(), uid, coursesBean.getRecruitId());
            if (downloadTask != null) {
                // The local file is used only if it exists, its state is SUCCESS and decrypt
                // returns true. It is then marked as not encrypted. Any failure leaves localPath
                // null, and the network branch plays instead.
                if (new File(downloadTask.getDownLoadInfo().getLocalPath()).exists()) {
                    DownLoadInfo downLoadInfo = downloadTask.getDownLoadInfo();
                    LogCatUtil.DLog(TAG, "play = " + downLoadInfo.getIsEncrypt() + " LocalPath: " + downLoadInfo.getLocalPath());
                    if (DownloadState.SUCCESS == downLoadInfo.getDownState()) {
                        if (DownloadManager.decrypt(downLoadInfo.getLocalPath())) {
                            localPath = downLoadInfo.getLocalPath();
                            downLoadInfo.setIsEncrypt(false);
                        }
                    }
                }
            }
            LogCatUtil.DLog(TAG, "play localpath= " + localPath);
            if (!StringUtils.isEmpty(localPath)) {
                LogCatUtil.DLog(TAG, "play 播放本地" + downloadTask.getDownLoadInfo().getTitle() + "\n" + coursesBean.getTotalVideoSec() + "\n" +
                        Integer.valueOf(downloadTask.getDownLoadInfo().getVideoId()) + "\n" + downloadTask.getDownLoadInfo().getCurrentTime() + "\n");
                // For local playback, the baseline comes from the download record's saved time,
                // but the start position is still mCurrentTime.
                PreferenceHelper.setInt("LAST_RECORD_TIME", downloadTask.getDownLoadInfo().getCurrentTime());
                mPlayer.setTitle(downloadTask.getDownLoadInfo().getTitle());
                // A local file needs no network, so the net-error cover and the mobile-network
                // cover are both hidden before starting.
                mPlayer.setVideoUri(Uri.parse(localPath), false, false);
                netErrorCover.setCoverVisibility(GONE);
                mobileNetMiddleCover.hide();
                mPlayer.start(mCurrentTime * 1000);
            } else {
                mPlayer.setTitle(coursesBean.getTitle());
                mPlayer.setVideoUri(Uri.parse(videoUrl), true, false);
                // On mobile data, the player is not started here. The mobile-network cover is
                // given the start position in milliseconds. With no connection, the error cover is
                // shown and nothing starts. On any other connection type, playback starts
                // directly.
                ConnectionUtil.Type type = ConnectionUtil.getInstance().getConnectedType();
                if (type == ConnectionUtil.Type.MOBILE) {
                    mobileNetMiddleCover.refreshData(mCurrentTime * 1000);
                } else if (type == ConnectionUtil.Type.NO) {
                    netErrorCover.setCoverVisibility(VISIBLE);
                } else {
                    mPlayer.start(mCurrentTime * 1000);
                }
            }
            // After the source is set, the code publishes the lines, counts the view, records the
            // course id that progress writes and onResume depend on, and requests the watermark.
            // This also happens when the network branch did not start playback.
            setVideoLines(lines);
            sendPlayVideoCount(coursesBean);
            mCourseId = coursesBean.courseId;
            mCommonPresenter.getWaterMarkContentText(coursesBean.courseId, uid, companyId);
            CommonCommentPresenter commentPresenter = new CommonCommentPresenter();
            commentPresenter.viewBusiness(uid, "9", coursesBean.getVideoId(), null);
            return true;
        }
    }

    /**
     * Posts one view event of type 1 for the chapter's parsed video id and the stored user id. It
     * runs on every play, seek-only play and same-chapter resume.
     */
    private void sendPlayVideoCount(ChapterInfo.CoursesBean coursesBean) {
        DiscoveryAnalytics.Analytics analytics = new DiscoveryAnalytics.Analytics();
        analytics.mainId = DataUtil.parseInt(coursesBean.getVideoId());
        analytics.number = 1;
        analytics.userId = PreferenceHelper.getString("user_info_id", "");
        analytics.type = 1;
        EventBus.getDefault().post(new VideoAnalyticsEvent(analytics));
    }

    /**
     * Delivered on the main thread. For "event_bus_play_audio", when the activity's currentView is
     * 0 the video stays and audio is stopped through dispatch(). Otherwise the video pauses and
     * the audio continues.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case "event_bus_play_audio":
                if (((StudyDetailsLightActivity) getContext()).currentView == 0) {
                    //当前是视频界面，其他音频真正播放。。。
                    if (PlayManager.getInstance(getContext()).isPlaying()) {
                        PlayManager.getInstance(getContext()).dispatch();
                    }
                } else {
                    //当前是音频界面，停掉视频声音，音频真正播放。。。
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                }
                break;
            // A logout only pauses the player. It does not release or reset it.
            case "USER_LOGIN_OUT": {
                //登出
                if (mPlayer != null && mPlayer.isPlaying()) {
                    //停止播放
                    mPlayer.pause();
                }
                break;
            }
        }
    }

    /**
     * Used by the rating sheet's observer to stop playback while the sheet is in front.
     */
    public void onStop() {
        if (mPlayer != null) {
            mPlayer.onStop();
        }
    }

    /**
     * The position is stored in mCurrentTime before pausing so later restarts can use it. Then
     * every finished, unencrypted task whose file exists is encrypted, except the current
     * downloadTask, which stays readable for continued playback.
     */
    public void pause() {
        if (mPlayer != null) {
            mCurrentTime = mPlayer.getCurrentPosition() / 1000;
            mPlayer.pause();
            LogCatUtil.ELog("player", "页面切换，已点击暂停");
        }
        LogCatUtil.DLog(TAG, "downloadTask = " + videoUrl + " size= " + DownloadManager.getInstance().getTaskList().size());
        for (DownloadTask task : DownloadManager.getInstance().getTaskList()) {
            LogCatUtil.DLog("DownloadManager", "task.getDownLoadInfo().getIsEncrypt() = " + task.getDownLoadInfo().getIsEncrypt());
            if (!task.getDownLoadInfo().getIsEncrypt() &&
                    //判断完成
                    task.getDownLoadInfo().getDownState() == DownloadState.SUCCESS && task != downloadTask) {
                //判断是否存在
                if (new File(task.getDownLoadInfo().getLocalPath()).exists()) {
                    DownloadManager.encrypt(task.getDownLoadInfo().getLocalPath());
                    task.getDownLoadInfo().setIsEncrypt(true);
                    LogCatUtil.DLog("DownloadManager", "pause() 加密完成:" + task.getDownLoadInfo().getLocalPath());
                }
            }
        }
    }

    /**
     * Refreshes the snapshot with the live position in seconds and the current list index. The
     * index is -1 if nothing has been played yet.
     */
    public PlayInfo getPlayInfo() {
        if (mPlayInfo != null) {
            mPlayInfo.setCurrentProgressTime((int) mPlayer.getCurrentPosition() / 1000);
            mPlayInfo.setPosition(currentPlayPosition);
        }
        return mPlayInfo;
    }

    /**
     * Unregisters the receiver first. Android throws if the same receiver is unregistered twice,
     * so this should run once. It then resets the baseline to 0 so a new session starts fresh,
     * clears the presenter, cancels the save timer, destroys the player, and encrypts the current
     * download if it is finished, unencrypted and present. Any exception is printed and not
     * rethrown.
     */
    public void destroy() {
        if (context != null && headsetPlugReceiver != null) {
            context.unregisterReceiver(headsetPlugReceiver);
        }

        try {
            PreferenceHelper.setInt("LAST_RECORD_TIME", 0);
            if (mPlayer != null) {
                if (mCommonPresenter != null) {
                    mCommonPresenter.clear();
                }
                RxTimerUtil.cancel();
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
    }

    /**
     * The text is swapped on the existing Toast, so only one message is ever on screen.
     */
    private void showToast(int resid) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), resid, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resid);
        }
        toast.show();
    }

    /**
     * The progress dialog is shown and dismissed around synchronous calls, so it closes as soon as
     * those calls return, not when the fragment's data arrives.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                if (NetUtils.isConnected(getContext())) {
                    pd.show();
                    mFragment.refreshData();
                    getRoleData();
                    pd.dismiss();
                } else {
                    showToast(R.string.error_net);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the image from the activity's course info, not from courseImage, which only
     * setAcrossCourseImage writes.
     */
    public String getCourseImage() {
        return ((StudyDetailsLightActivity) context).getCourseInfo().acrossCourseImage;
    }

    /**
     * Needs a current chapter. The note's time mark is the player position truncated to whole
     * seconds, and the lesson id comes from ProgressUtil.
     */
    private void gotoCreateIdea() {
        if (mCurrentBean == null) {
            showToast(R.string.data_loading);
            return;
        }
        Intent intent = new Intent(context, EditIdeaActivity.class);
        EditIdeaInfo ideaInfo = new EditIdeaInfo();
        ideaInfo.courseId = mCourseId;
        ideaInfo.dotTime = (int) mPlayer.getCurrentPosition() / 1000;
        ideaInfo.lessonType = "" + mCurrentBean.getType();
        ideaInfo.lessonId = ProgressUtil.getLessonId(mCurrentBean);
        ideaInfo.classId = classId;
        ideaInfo.recruitId = recruitId;
        intent.putExtra("INTENT_EXTRA_EDIT_IDEA_INFO", ideaInfo);
        intent.putExtra("INTENT_EXTRA_FROM_VIDEO_DETAIL", true);
        context.startActivity(intent);
    }

    /**
     * Only the list itself is stored. The avatar list built below stays local.
     */
    public void onCounsellorList(List<CourseLeader.UserInfos> userInfoList) {
        counsellorList = userInfoList;
        if (userInfoList != null && userInfoList.size() > 0) {
            List<String> images = new ArrayList<>(userInfoList.size());
            for (CourseLeader.UserInfos userInfos : userInfoList) {
                images.add(userInfos.getUserAvatar());
            }
        }
    }

    public void onCompanyList(ArrayList<CompanyStudyInfo.CompanyStudy> companyStudyList) {
        this.companyStudyList = companyStudyList;
    }

    /**
     * A null value is ignored, keeping the previous class info.
     */
    public void setClassInfo(ClassInfo classInfo) {
        if (classInfo == null) {
            return;
        }
        this.classInfo = classInfo;
    }

    /**
     * For each progress record, the lesson id is mapped to its parsed play time and the video id
     * to its last play time. A later record with the same key overwrites an earlier one. A null or
     * empty list leaves both maps as they were.
     */
    public void setPlayTimeInfo(ArrayList<ProgressBean> list) {
        if (CollectionsUtil.isListEmpty(list)) {
            return;
        }
        for (ProgressBean bean : list) {
            mPlaysMap.put(ProgressUtil.getLessonId(bean), DataUtil.parsePlayTime(bean.getPlayTimes()));
            mLastTime.put(bean.getVideoId(), bean.getLastPlayTime());
        }
    }

    /**
     * A position within 2 seconds of the end is saved as 0, so the next visit starts over.
     * Example: on a 300-second video, 299 is saved as 0 and 297 is saved as 297.
     */
    private void saveLastPlayTime(int currentTime, ChapterInfo.CoursesBean currentBean) {
        if (mPlaysMap != null && currentBean != null) {
            // 接近结尾时记为0，下次从头播放
            int playTime = currentBean.getTotalVideoSec() - currentTime < 2 ? 0 : currentTime;
            mPlaysMap.put(ProgressUtil.getLessonId(currentBean), playTime);
        }
    }

    /**
     * Only runs online with a player. It rebuilds the adapter in online mode, so when there is no
     * network the offline list built by setCourseName stays in place.
     */
    public void setChapterView(final List<ChapterInfo.CoursesBean> data) {
        if (mPlayer != null && NetUtils.isConnected(getContext())) {
            List<CourseChapterInfo> chapterInfoList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                chapterInfoList.add(new CourseChapterInfo(data.get(i), false));
            }
            mChapterAdapter.setOffline(false);
            mChapterAdapter.setNewData(chapterInfoList);
        }
    }

    /**
     * Out-of-range indexes and chapters with a negative list position are skipped. Otherwise the
     * adapter highlights mCurrentBean's video id, so mCurrentBean must already point at the new
     * chapter.
     */
    private void refreshChapter(int index) {
        if (index < 0 || index > mCoursesList.size() - 1) {
            return;
        }
        mListPosition = mCoursesList.get(index).getListPosition();
        if (mListPosition < 0) {
            return;
        }
        mChapterAdapter.setPlayCurrent(mCurrentBean.getVideoId());
        mChapterAdapter.notifyDataSetChanged();
    }


    /**
     * The first chapter whose ProgressUtil.getId equals the id is played with the caller's resume
     * flag and time. An empty id, or no match, plays index 0 from second 0 and ignores
     * currentTime.
     */
    public void playPositionWithId(String id, boolean isResume, int currentTime) {
        if (CollectionsUtil.isListEmpty(mCoursesList)) {
            return;
        }
        boolean canPlay = false;
        if (!TextUtils.isEmpty(id)) {
            int size = mCoursesList.size();
            for (int i = 0; i < size; i++) {
                final ChapterInfo.CoursesBean bean = mCoursesList.get(i);
                String beanId = ProgressUtil.getId(bean);
                if (id.equals(beanId)) {
                    playPosition(i, isResume, currentTime);
                    canPlay = true;
                    break;
                }
            }
        } else {
            playPosition(0, isResume, 0);
            canPlay = true;
        }
        if (!canPlay) {
            LogCatUtil.DLog("playPositionWithId", "no id match.....");
            playPosition(0, isResume, 0);
        }
    }


    /**
     * For the chapter already playing, it only resumes, and only when isResume is set and the
     * mobile-network cover is not showing. It seeks if the time is not negative, then starts,
     * counts the view and refreshes the highlight.
     */
    private void playPosition(int position, boolean isResume, int currentTime) {
        if (CollectionsUtil.isListEmpty(mCoursesList)) {
            return;
        }
        if (position < 0 || position > mCoursesList.size() - 1) {
            return;
        }
        this.isResume = isResume;
        if (position == currentPlayPosition) {
            if (isResume) {
                if (mobileNetMiddleCover == null || mobileNetMiddleCover.getCoverView().getVisibility() != VISIBLE) {
                    if (currentTime >= 0) {
                        mPlayer.seekTo(currentTime * 1000);
                    }
                    mPlayer.start();
                    if (mCurrentBean!=null){
                        sendPlayVideoCount(mCurrentBean);
                        refreshChapter(currentPlayPosition);
                        mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
                    }
                }
            }
            return;
        }
        // This must run while mCurrentBean and the player still describe the outgoing chapter,
        // because it saves that chapter's position.
        saveLastProgress();
        ChapterInfo.CoursesBean bean = mCoursesList.get(position);
        // Chapters with isHaveClass 0 are skipped by recursing to the next index. Example: with
        // [A(0), B], position 0 plays B. Past the end, the bounds check stops the recursion.
        if (bean.isHaveClass == 0) {
            playPosition(position + 1, true, -1);
            return;
        }
        // The outgoing download file is encrypted before play() replaces downloadTask with the new
        // chapter's record.
        if (downloadTask != null && downloadTask.getDownLoadInfo() != null && DownloadState.SUCCESS == downloadTask.getDownLoadInfo().getDownState()) {
            downloadTask.getDownLoadInfo().setIsEncrypt(true);
            DownloadManager.encrypt(downloadTask.getDownLoadInfo().getLocalPath());
        }
        // A time of -1 is resolved to the saved resume time. The current chapter and index change
        // only when play() succeeds, so a refused chapter leaves the previous state in place.
        // Audio playback is then stopped.
        if (play(bean, currentTime == -1 ? checkLastPlayTime(bean) : currentTime, true)) {
            mCurrentBean = bean;
            currentPlayPosition = position;
            refreshChapter(position);
            mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
            if (PlayManager.getInstance(context).isPlaying()) {
                PlayManager.getInstance(context).dispatch();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(ViewUtils.getContent(mCurrentBean.getChapterId()))
                    .append(ViewUtils.getContent(mCurrentBean.getLessonId()))
                    .append(ViewUtils.getContent(mCurrentBean.getLessonVideoId()));
        }
    }

    /**
     * Acts only while host resume info is present, re-highlighting the current index and syncing
     * the fragment's progress list.
     */
    public void refreshPlayPosition() {
        if (playInfo != null) {
            refreshChapter(currentPlayPosition);
            mFragment.refreshProgressListWithId(ProgressUtil.getId(mCurrentBean));
        }
    }

    /**
     * Returns the saved seconds for the chapter's lesson id. A missing key makes get() return
     * null, and unboxing it to int throws. The catch turns that into 0, which is also returned for
     * an empty map or an empty id.
     */
    private int checkLastPlayTime(ChapterInfo.CoursesBean bean) {
        if (bean == null || CollectionsUtil.isMapEmpty(mPlaysMap)) {
            return 0;
        }
        String learningVideoId = ProgressUtil.getLessonId(bean);
        try {
            if (!TextUtils.isEmpty(learningVideoId)) {
                return mPlaysMap.get(learningVideoId);
            }
        } catch (Exception e) {
            return 0;
        }
        return 0;
    }

    /**
     * Set for the length of one save, so a nested or overlapping saveLastProgress returns at once
     * instead of writing the same span twice.
     */
    private boolean isUploading;
    /**
     * True while the seek bar is being dragged. The 60-second progress tick is skipped until the
     * drag ends.
     */
    private boolean isSeeking;

    /**
     * Measures the watched span from the "LAST_RECORD_TIME" baseline to the current second, using
     * the full duration once playback is complete. The resume time is always stored. A span under
     * 2 seconds, or a negative one after a backward seek, is not uploaded. Example: baseline 100
     * and position 160 record 100–160, update the download's time, move the baseline to 160 and
     * upload the position.
     */
    private void saveLastProgress() {
        if (isUploading) return;
        if (mCurrentBean == null) return;
        if (mPlayer == null) return;
        int curr;
        if (mPlayer.getCurrentState() == IPlayer.STATE_PLAYBACK_COMPLETE) {
            curr = (int) mPlayer.getDuration() / 1000;
        } else {
            curr = (int) mPlayer.getCurrentPosition() / 1000;
        }
        int last = PreferenceHelper.getInt("LAST_RECORD_TIME", 0);
        // A baseline at or past the duration is treated as 0. This matches play(), which restarts
        // such chapters from the beginning.
        if (last >= mCurrentBean.getTotalVideoSec()) {
            last = 0;
        }
        saveLastPlayTime(curr, mCurrentBean);
        if (curr - last < 2) {
            LogCatUtil.DLog(TAG, "================已观看时间过低时，直接返回================");
            return;
        }
        LogCatUtil.DLog(TAG, "saveLastProgress: " + ProgressUtil.getProgressId(mCurrentBean) + "curr:" + curr + "  last:" + last);
        isUploading = true;
        LogCatUtil.ELog("video","insert progress curr:" + curr + " last:" + last + " videoId " + mCurrentBean.getVideoId() + "  key= " + ProgressUtil.getProgressId(mCurrentBean));
        MyIntentService.insertOrUpdate(mCourseId, mCurrentBean, last, curr);
        // The lookup here uses videoUrl and the field recruitId. play() uses the bean's recruitId
        // instead.
        DownloadTask<DownLoadInfo> tempDownloadTask = DownloadManager.getInstance().getDownloadTask(videoUrl, uid, recruitId);
        if (tempDownloadTask != null) {
            LogCatUtil.DLog("video", "downloadTask is not null: " + curr);
            tempDownloadTask.getDownLoadInfo().setCurrentTime(curr);
            DownLoadDao.getInstance().updateDownLoadData(tempDownloadTask.getDownLoadInfo());
        } else {
            LogCatUtil.DLog("video", "downloadTask is null");
        }
        PreferenceHelper.setInt("LAST_RECORD_TIME", curr);
        uploadCurrentProgress();
        isUploading = false;
    }

    /**
     * In landscape, back only leaves fullscreen and is consumed. Otherwise progress is saved and
     * false tells the caller to continue with its own back handling.
     */
    public boolean onBackPressed() {
        if (mPlayer.isLandscape()) {
            mPlayer.toggleScreen();
            return true;
        }
        saveLastProgress();
        return false;
    }

    /**
     * Start or resume position in seconds. The player APIs receive it multiplied by 1000.
     */
    private long mCurrentTime;
    private CommonPresenter mCommonPresenter;
    /**
     * Set by playPosition. On STATE_STARTED it asks the player to reconcile the saved position,
     * and it is cleared after that attempt, by an intro skip, or in download mode.
     */
    private boolean isResume;

    /**
     * Rewinds 2 seconds and clamps at 0. Example: 95 becomes 93, and 1 becomes 0. It needs the
     * course id recorded by an earlier play(). With no chapters loaded and a fragment present, it
     * asks the fragment to reload chapters and hands over the resume info instead of playing.
     */
    public void onResume(PlayInfo playInfo) {
        if (playInfo == null || mPlayer == null) {
            return;
        }
        mCurrentTime = playInfo.getCurrentProgressTime() - 2; //回退两秒钟
        if (mCurrentTime < 0) {
            mCurrentTime = 0;
        }
        final int position = playInfo.getPosition();
        if (StringUtils.isEmpty(mCourseId)) {
            return;
        }
        if (CollectionsUtil.isListEmpty(mCoursesList)) {
            if (mFragment != null) {
                mFragment.getNewChapter(PreferenceHelper.getString("user_info_id", ""), mCourseId);
                mFragment.setResumeInfo(playInfo);
                return;
            }
        }
        playPosition(position, true, (int) mCurrentTime);
    }

    /**
     * Null is ignored here, so the stored resume info survives.
     */
    public void setPlayInfo(PlayInfo playInfo) {
        if (playInfo != null) {
            this.playInfo = playInfo;
        }
    }

    public PlayInfo getAudioPlayInfo() {
        return this.playInfo;
    }

    /**
     * The player's onResume can bring the controller back, so it is hidden again while the cutting
     * cover is still present.
     */
    public void resume() {
        if (mPlayer != null) {
            mPlayer.onResume();
            if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                ControllerCover receiver = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                receiver.setCoverVisibility(GONE);
            }
        }
    }

    /**
     * Index into the current chapter's line list. It is reset to 0 by setVideoLines and set from
     * the popup selection.
     */
    private int currLineIndex = 0;

    @Override
    public void onUiEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // When onBackPressed returns false (portrait, after saving), the activity is finished.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back:
                if (!onBackPressed()) {
                    ((StudyDetailsLightActivity) getContext()).finish();
                }
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Next_Play_Click:
                playNext(true);
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select:
                // 切换线路
                if (mCurrentBean == null) {
                    return;
                }
                currLineIndex = bundle.getInt("int_arg1");
                List<ChapterInfo.CoursesBean.VideoInfoBean> lines = mCurrentBean.getVideoInfoList();
                if (CollectionsUtil.isListEmpty(lines)) {
                    showToast(R.string.chapter_without_video);
                    return;
                }
                mCurrentTime = mPlayer.getCurrentPosition() / 1000;
                ChapterInfo.CoursesBean.VideoInfoBean selectLine = lines.get(currLineIndex);
                String lineId = "";
                if (selectLine != null) {
                    lineId = selectLine.getLineId();
                }
                String videoId = mCurrentBean.getVideoId();
                if (StringUtils.isEmpty(videoId) || StringUtils.isEmpty(lineId)) {
                    showToast(R.string.msg_video_transcoding);
                    return;
                }
                mCommonPresenter.clear();
                mCommonPresenter.getVideoLine(videoId, lineId);
                break;
            // The baseline is set at both the start and the end of a drag, so the skipped-over
            // span never counts as watched. Example: dragging from 100 to 400 leaves the baseline
            // at 400.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_Start:
                isSeeking = true;
                PreferenceHelper.setInt("LAST_RECORD_TIME", (int) mPlayer.getCurrentPosition() / 1000);
                LogCatUtil.ELog("video", "start seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_End:
                PreferenceHelper.setInt("LAST_RECORD_TIME", (int) mPlayer.getCurrentPosition() / 1000);
                isSeeking = false;
                LogCatUtil.ELog("video", "end seek record:" + PreferenceHelper.getInt("LAST_RECORD_TIME", 0));
                break;
            // Enters cutting mode. Playback is started if paused, the controller is locked and
            // hidden, and a VideoCutCover is added, which blocks completion handling in
            // onPlayerEvent while present.
            case -459: //开始裁剪
                if (!mPlayer.isPlaying()) mPlayer.start();
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", true);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", true);
                ControllerCover receiver = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                receiver.setCoverVisibility(GONE);
                mPlayer.getReceiverGroup().addReceiver("aries_cover_video_cut", new VideoCutCover(context));
                break;
            // A successful cut removes only the cut cover. The lock and "cut shown" flags stay set
            // until the share cover reports back.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus:
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                break;
            // Cancelling undoes cutting mode: it unlocks, shows the controller, removes the cut
            // cover and returns to the pre-cut position and seek-bar value carried in the bundle.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back: //取消裁剪
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", false);
                ControllerCover receiver1 = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                receiver1.setCoverVisibility(VISIBLE);
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                mPlayer.seekTo(bundle.getLong("beforeCutPosition"));
                SeekBar seekBar = (SeekBar) receiver1.getCoverChildView(ControllerCover.ChildView.SeekBar);
                seekBar.setProgress(bundle.getInt("beforeCutPositionTime"));
                break;
            // Hides the cut cover and opens the crop-share cover with the chapter's data, the
            // first teacher's name (empty when there are none) and the current frame. mCurrentBean
            // must be set.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start: //显示裁剪
                ((VideoCutCover) mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut")).setCoverVisibility(GONE);
                String teacherName = "";
                if (mTeacherList != null && mTeacherList.size() > 0) {
                    teacherName = mTeacherList.get(0).getTeacherName();
                }
                mPlayer.getReceiverGroup().addReceiver("aries_cover_crop_share",
                        new VideoCropShareCover(context, classId, mCourseId, mCurrentBean.getCourseCategory() + "", mCurrentBean.getVideoId(),
                                courseImage, teacherName, mCurrentBean.courseName, mCurrentBean.getChapterId(), mCurrentBean.getTitle(),
                                mPlayer.getSurfaceBitmap()));
                break;
            // After sharing, both flags are cleared, playback resumes, and the share cover is
            // removed, along with the cut cover if it is still there.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back: //完成裁剪
                mPlayer.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                mPlayer.getGroupValue().putBoolean("value_ui_is_lock", false);
                mPlayer.start();//开始播放
                mPlayer.getReceiverGroup().removeReceiver("aries_cover_crop_share");
                if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null)
                    mPlayer.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                break;
            // Leaves fullscreen, then shows the rating sheet. The bundle is empty when no chapter
            // has played.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Star:
                if (mPlayer.isLandscape()) {
                    mPlayer.toggleScreen();
                }
                CourseAppraiseFragment fragment = new CourseAppraiseFragment();
                Bundle bd = new Bundle();
                if (mCurrentBean != null) {
                    bd.putString("courseId", mCourseId);
                    bd.putString("lessonId", ProgressUtil.getLessonId(mCurrentBean));
                    bd.putString("chapterName", mCurrentBean.getTitle());
                }
                fragment.setArguments(bd);
                fragment.show(ensureFragmentManager(getContext()), "courseAppraise");
                // While the sheet is resumed, the player is stopped. When the sheet is destroyed,
                // resume() restores playback.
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
        }
    }

    /**
     * Requires the context to be a FragmentActivity.
     */
    private FragmentManager ensureFragmentManager(Context context) {
        return ((FragmentActivity) context).getSupportFragmentManager();
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Ignored while seeking. Exactly 60 seconds past the baseline, the span is recorded,
            // the download time is updated and the baseline moves. Example: baseline 120 records
            // at 180. The seek bar is then updated from the bundle's position and maximum.
            case IPlayer.ACTION_PROGRESS_SEC:
                if (isSeeking) return;
                int currProgress = (int) mPlayer.getCurrentPosition() / 1000;
                int lastProgress = PreferenceHelper.getInt("LAST_RECORD_TIME", 0);
                if (currProgress - lastProgress == 60) {
                    LogCatUtil.ELog("video", "insert progress curr:" + currProgress + " last:" + lastProgress);
                    MyIntentService.insertOrUpdate(mCourseId, mCurrentBean, lastProgress, currProgress);
                    DownloadTask<DownLoadInfo> tempDownloadTask = DownloadManager.getInstance().getDownloadTask(videoUrl, uid, recruitId);
                    if (tempDownloadTask != null) {
                        tempDownloadTask.getDownLoadInfo().setCurrentTime(currProgress);
                        DownLoadDao.getInstance().updateCurrentTime(tempDownloadTask.getDownLoadInfo());
                    }
                    PreferenceHelper.setInt("LAST_RECORD_TIME", currProgress);
                }
                setCurrent(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
                break;
            // An error and a prepared player both tell the fragment to show the paused state.
            case IPlayer.STATE_ERROR:
            case IPlayer.STATE_PREPARED:
                if (mFragment != null) {
                    mFragment.updatePauseStatus(true);
                }
                break;
            // Idle resets the bar and then deliberately falls through to the completion handling.
            case IPlayer.STATE_IDLE:
                if (videoSeekBar != null) {
                    videoSeekBar.setProgress(0);
                }
                // 继续执行播放完成的处理
            case IPlayer.STATE_PLAYBACK_COMPLETE:
                // While the cut cover is present, completion changes nothing.
                if (mPlayer.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                    return;
                }
                if (mFragment != null) {
                    mFragment.updatePauseStatus(true);
                }
                // Moves to the next chapter when the position is within 2 seconds of the recorded
                // duration. Example: on 300 seconds, 298 advances and 297 does not. At the last
                // chapter, playNext only shows a toast.
                if (mCurrentBean != null && mPlayer.getCurrentPosition() / 1000 >= mCurrentBean.getTotalVideoSec()) {
                    playNext(false);
                } else if (mCurrentBean != null && (mPlayer.getCurrentPosition() / 1000 + 2) >= mCurrentBean.getTotalVideoSec()) {
                    playNext(false);
                }
                break;
            // The screenshot button is configured once per view, for a logged-in user who is
            // online. Keeping ShotCut non-null prevents repeating this.
            case IPlayer.STATE_STARTED:
                if (UserManager.getInstance().isLogin() && NetUtils.isConnected(context)) {
                    if (ShotCut == null) {
                        mPlayer.getGroupValue().putBoolean("value_ui_controller_has_shot_cut", true);
                        ControllerCover receiver = (ControllerCover) mPlayer.getReceiverGroup().getReceiver("cover_controller");
                        ShotCut = (ImageView) receiver.getCoverChildView(ControllerCover.ChildView.ShotCut);
                        ShotCut.setBackgroundResource(R.drawable.land_ijk_shotcut_arise);
                        receiver.setBoolean(true);//用来解决截图关闭出现的bug
                    }
                }
                if (mCurrentBean == null) {
                    return;
                }
                //判断有无保存时间
                boolean isFirstPlay = ProgressDao.getInstance().getProgressInfoByKey(ProgressUtil.getId(mCurrentBean)) == null;
                LogCatUtil.DLog(TAG, "player : " + eventCode);
                if (mFragment != null) {
                    mFragment.updatePauseStatus(false);
                }
                LogCatUtil.DLog(TAG, "mCurrentTime = " + mCurrentTime + "  isFirstPlay= " + isFirstPlay);
                // 片头时间大于0且用户未关闭跳过片头时：第一次播放（非第一集，或离线从第一集进入）直接跳过片头；
                // 不是第一次播放但从头开始（非第一集）也跳过片头
                final String userId = "skip_video_start_" + uid;
                // When the course gave no intro time, the downloaded record's skip time is used
                // instead.
                if (videoHeaderTime == 0) {
                    if (downloadTask != null && downloadTask.getDownLoadInfo() != null) {
                        videoHeaderTime = downloadTask.getDownLoadInfo().getSkipTime();
                    }
                }
                handler.removeCallbacks(null);
                handler.removeCallbacksAndMessages(null);
                tvSkipTips.setVisibility(GONE);
                LogCatUtil.DLog(TAG, "videoHeaderTime = " + videoHeaderTime);
                // Skips the intro on first play of any chapter except videoPosition 0, unless
                // offline entry started at episode 0. It also requires the per-user
                // "skip_video_start_" preference, which defaults to true. Example: a 15-second
                // intro on chapter 3 seeks to 15000 ms, shows the tip for 3 seconds and restarts
                // the save timer. Returning here skips the resume reconciliation.
                if (videoHeaderTime > 0 && isFirstPlay && (mCurrentBean.getVideoPosition() != 0 || offLinePositionFirst) && PreferenceHelper.getBoolean(userId, true)) {
                    //第一次播放,直接跳过片头
                    if (offLinePositionFirst) {
                        offLinePositionFirst = false;
                    }
                    tvSkipTips.setVisibility(VISIBLE);
                    mPlayer.seekTo(videoHeaderTime * 1000);
                    mCurrentTime = videoHeaderTime;
                    LogCatUtil.ELog(TAG, "player 跳过片头");
                    // Saving here moves the baseline to the current position, so intro time is not
                    // uploaded as a large span later.
                    saveLastProgress();
                    isResume = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvSkipTips != null) {
                                tvSkipTips.setVisibility(GONE);
                            }
                        }
                    }, 3000);
                    RxTimerUtil.cancel();
                    RxTimerUtil.interval(600, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            saveLastProgress();
                        }
                    });
                    return;
                } else if (videoHeaderTime > 0 && mCurrentTime == 0 && !isFirstPlay && PreferenceHelper.getBoolean(userId, true) && mCurrentBean.getVideoPosition() != 0) {
                    //不是第一次播放，跳过片头
                    tvSkipTips.setVisibility(VISIBLE);
                    mPlayer.seekTo(videoHeaderTime * 1000);
                    mCurrentTime = videoHeaderTime;
                    LogCatUtil.ELog(TAG, "player 跳过片头");
                    saveLastProgress();
                    isResume = false;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvSkipTips != null) {
                                tvSkipTips.setVisibility(GONE);
                            }
                        }
                    }, 3000);
                    RxTimerUtil.cancel();
                    RxTimerUtil.interval(600, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            saveLastProgress();
                        }
                    });
                    return;
                }
                // Runs when resuming and the player is not at mCurrentTime. When play data and a
                // download record exist, the later of the two sources wins. Example: a local
                // update at 10:05 beats a server time of 10:00, so the download's saved second is
                // used. Otherwise the lesson's time in mPlaysMap is used. Errors such as a missing
                // map key are logged.
                if (isResume) {
                    if (mCurrentTime != mPlayer.getCurrentPosition() / 1000) {
                        if (mCurrentBean != null && !StringUtils.isEmpty(mCurrentBean.getVideoId()) && mPlayInfo != null && mPlaysMap.size() > 0) {
                            //说明当前章节有播放数据
                            //离线
                            if (downloadTask != null && downloadTask.getDownLoadInfo() != null) {
                                try {
                                    long lastPlayTime = 0;
                                    if (!(mLastTime == null || !mLastTime.containsKey(mCurrentBean.getVideoId()) || mLastTime.get(mCurrentBean.getVideoId()) == null)) {
                                        lastPlayTime = mLastTime.get(mCurrentBean.getVideoId());
                                    }
                                    long updateTime = downloadTask.getDownLoadInfo().getLastUpdateTime();

                                    LogCatUtil.DLog(TAG, "serverTime= " + DateUtils.date2HHmmss(new Date(lastPlayTime)));
                                    LogCatUtil.DLog(TAG, "localTime= " + DateUtils.date2HHmmss(new Date(updateTime)));
                                    if (updateTime > lastPlayTime) {
                                        mCurrentTime = downloadTask.getDownLoadInfo().getCurrentTime();
                                    } else {
                                        mCurrentTime = mPlaysMap.get(ProgressUtil.getLessonId(mCurrentBean));
                                    }
                                    mPlayer.seekTo(mCurrentTime * 1000);
                                } catch (Exception e) {
                                    LogCatUtil.DLog(TAG, "db e:" + e.getLocalizedMessage());
                                }
                            }
                        }
                        isResume = false;
                    }
                }

                if (fromDownLoad || !isEncript) {
                    LogCatUtil.ELog(TAG, "player 续播");
                    isResume = false;
                }

                // The repeating saveLastProgress timer is cancelled and re-created, so each start
                // replaces the previous interval rather than adding another.
                RxTimerUtil.cancel();
                RxTimerUtil.interval(600, new RxTimerUtil.IRxNext() {
                    @Override
                    public void doNext(long number) {
                        saveLastProgress();
                    }
                });
                break;
            // Pausing stops the periodic saves and shows the paused state in the fragment.
            case IPlayer.STATE_PAUSED:
                RxTimerUtil.cancel();
                if (mFragment != null) {
                    mFragment.updatePauseStatus(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A maximum of 0 or less is ignored, so the bar keeps its last values until a real duration
     * arrives. Example: (45, 300) puts the bar at 45 of 300.
     */
    private void setCurrent(int index, int top) {
        if (top > 0) {
            videoSeekBar.setMax(top);
            videoSeekBar.setProgress(index);
        }
    }

    /**
     * Uses the first line's URL. When the finished file exists, it is usable only if it is marked
     * encrypted and decrypt succeeds. In every other finished case it returns early. When the file
     * is missing, both the download task and its database row are removed. Exceptions are logged.
     */
    private void rePlay(long position) {
        List<ChapterInfo.CoursesBean.VideoInfoBean> lines = mCurrentBean.getVideoInfoList();
        if (CollectionsUtil.isListEmpty(lines)) {
            return;
        }

        ChapterInfo.CoursesBean.VideoInfoBean line = lines.get(0);
        videoUrl = line.getVideoUrl();
        LogCatUtil.DLog(TAG, "rePlay videoUrl= " + videoUrl);
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        // Maps the position to -1 if negative, 0 if zero and 1 if positive.
        int whichPlay = position < 0 ? -1 : position == 0 ? 0 : 1;
        String localPath = null;
        //如果本地已下载完成，使用本地文件；本地文件不存在则清除下载记录
        try {
            downloadTask = DownloadManager.getInstance().getDownloadTask(videoUrl, uid, recruitId);
            if (null != downloadTask && new File(downloadTask.getDownLoadInfo().getLocalPath()).exists()) {
                if (DownloadState.SUCCESS == downloadTask.getDownLoadInfo().getDownState()) {
                    if (downloadTask.getDownLoadInfo().getIsEncrypt()
                            && DownloadManager.decrypt(downloadTask.getDownLoadInfo().getLocalPath())) {
                        localPath = downloadTask.getDownLoadInfo().getLocalPath();
                        downloadTask.getDownLoadInfo().setIsEncrypt(false);
                    } else {
                        return;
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

    /**
     * Landscape makes the container fill the screen height with no margins or padding. Portrait
     * restores 6 dp margins and padding with wrap-content height. The skip tip sits 65 dp above
     * the bottom in landscape and 35 dp in portrait.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) touchFrameLayout.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.height = DensityUtil.getScreenHeight();
            lp.setMargins(0, 0, 0, 0);
            touchFrameLayout.setPadding(0, 0, 0, 0);
        } else {
            int padding = DensityUtil.dip2px(6);
            lp.setMargins(padding, padding, padding, padding);
            touchFrameLayout.setPadding(padding, padding, padding, padding);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvSkipTips.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(65);
            tvSkipTips.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvSkipTips.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dip2px(35);
            tvSkipTips.setLayoutParams(layoutParams);
        }
    }

    /**
     * Plays the following index with a saved-time lookup. From the initial -1 this plays index 0,
     * and at the last index it only shows a toast.
     */
    private void playNext(boolean handleClick) {
        if (mCoursesList != null && mCoursesList.size() > 0) {
            int maxPosition = mCoursesList.size() - 1;
            int currentPosition = currentPlayPosition;
            if (currentPosition < maxPosition) {
                playPosition(currentPosition + 1, true, -1);
            } else if (currentPosition == maxPosition) {
                ToastUtils.show(context, "当前已经是最后一个了", Toast.LENGTH_SHORT);
            }
        }
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    /**
     * Uses the full duration once complete, otherwise the current second. Nothing is uploaded
     * without a chapter or at 0 seconds. The time is formatted by DateUtils before upload, and
     * failures are only logged.
     */
    private void uploadCurrentProgress() {
        if (mPlayer == null) return;
        int curr;
        if (mPlayer.getCurrentState() == IPlayer.STATE_PLAYBACK_COMPLETE) {
            curr = (int) mPlayer.getDuration() / 1000;
        } else {
            curr = (int) mPlayer.getCurrentPosition() / 1000;
        }
        LogCatUtil.DLog(TAG, "uploadCurrentProgress: " + ProgressUtil.getProgressId(mCurrentBean) + "curr:" + curr);
        if (mCurrentBean == null || curr <= 0) {
            return;
        }
        try {
            MyIntentService.uploadProgressBean(mCurrentBean, DateUtils.formateTime(curr), true);
        } catch (Exception e) {
            LogCatUtil.DLog(TAG, "e: " + e.getLocalizedMessage());
        }
    }

    /**
     * Pressing home saves the watched span just as back does.
     */
    public void onKeyHome() {
        saveLastProgress();
    }

    /**
     * 缓存好了课程去播放该章节
     *
     * @param fromOfflinePosition 观看的第几集
     */
    public void setCourseName(boolean isFromDownLoad, CourseList.RT.CourseRT courseInfo,
                              String courseName, int fromOfflinePosition) {

        // Entering offline at episode 0 arms the flag that lets that first episode still skip its
        // intro.
        if (fromOfflinePosition == 0) {
            offLinePositionFirst = true;
        }
        mCourseName = courseName;
        fromDownLoad = isFromDownLoad;
        mVideoNumber = courseInfo != null ? courseInfo.videoNumber : 0;
        NetUtils.isConnected(getContext());
        if (mFragment != null) {
            mFragment.setCourseName(mCourseName, mVideoNumber);
            // For downloads, it rebuilds the chapter list from stored records of this user,
            // recruit and course. It numbers matches 0, 1, 2… as videoPosition and appends them to
            // mCoursesList. The numbering matches list indexes only when mCoursesList starts
            // empty.
            if (fromDownLoad) {
                info = ((StudyDetailsLightActivity) getContext()).getCourseInfo();
                List<DownLoadInfo> selectInfoList = DownLoadDao.getInstance().select(uid, recruitId, mCourseId);
                List<CourseChapterInfo> coursesBeans = new ArrayList<>();
                if (selectInfoList != null && selectInfoList.size() > 0) {
                    int i = 0;
                    for (DownLoadInfo info : selectInfoList) {
                        if (info.getRecruitId().equals(recruitId) && info.getCourseId().equals(mCourseId)) {
                            ChapterInfo.CoursesBean bean = new ChapterInfo.CoursesBean();
                            bean.setVideoId(info.getVideoId());
                            bean.setAudioId(info.getAudioId());
                            bean.setCanPlay(true);
                            bean.setClassId(info.getClassId());
                            bean.setRecruitId(info.getRecruitId());
                            bean.setTotalVideoSec(info.getTimeLength());
                            bean.setVideoPosition(i);
                            bean.setChapterId(info.getChapterId());
                            bean.setLessonId(info.getLessonId());
                            bean.setLessonVideoId(info.getSectionId());
                            bean.setListPosition(info.getPosition());
                            bean.setTitle(info.getTitle());
                            bean.setType(info.getType());
                            bean.downLoadState = info.getDownState();
                            // The stored video-info JSON is parsed back into the line list, so
                            // offline beans carry the same lines that play() reads.
                            bean.setVideoInfoList((List) GsonUtil.parseJsonToList(info.getVideoInfo(), new TypeToken<List<ChapterInfo.CoursesBean.VideoInfoBean>>() {
                            }.getType()));
                            coursesBeans.add(new CourseChapterInfo(bean, info.getTitle(), info.getTitle()));
                            i++;
                            mCoursesList.add(bean);
                        }
                    }
                    mChapterAdapter.setOffline(true);
                    mChapterAdapter.setNewData(coursesBeans);
                }
                // This local PlayInfo shadows the field info, which is why the field is referred
                // to as this.info below.
                PlayInfo info = new PlayInfo();
                LogCatUtil.DLog(TAG, "currentTime= " + (this.info != null ? this.info.currentTime : 0));
                if (courseInfo != null) {
                    info.setClassId(courseInfo.classId);
                    info.setRecruitId(courseInfo.recruitId);
                    info.setPosition(courseInfo.position);
                    info.setTargetId(courseInfo.targetId);
                    info.setCurrentProgressTime(courseInfo.currentTime);
                }
                setPlayInfo(info);
                //无网时，如果本地已下载完成，播放本地文件
                if (!NetUtils.isConnected(getContext())) {
                    if (this.info == null || StringUtils.isEmpty(this.info.localPath) || !(new File(this.info.localPath).exists())) {
                        LogCatUtil.DLog(TAG, "info is null");
                        return;
                    }
                    if (DownloadState.SUCCESS == this.info.downState) {
                        videoUrl = this.info.videoUrl;
                        mCurrentTime = this.info.currentTime;
                        if (PlayManager.getInstance(getContext()).isPlaying())
                            PlayManager.getInstance(getContext()).dispatch();
                        offlineVideoPosition = fromOfflinePosition;
                        // fromOfflinePosition is used directly as an index into the rebuilt list.
                        mCurrentBean = mCoursesList.get(fromOfflinePosition);
                        isFirstPlayLocalVideo = true;
                        if (mCurrentBean != null) {
                            playPosition(offlineVideoPosition, false, -1);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Returns the intro length in seconds. This may be the download's skip time when the course
     * gave none.
     */
    public int getSkipTime() {
        return videoHeaderTime;
    }

    /**
     * Course info taken from the activity during offline entry. Its localPath, downState, videoUrl
     * and currentTime decide whether local playback starts without a network.
     */
    private CourseList.RT.CourseRT info;

    public void setHideTeacherLayout(boolean hide) {
        hideTeacher = hide;
    }

    /**
     * This image is what the crop-share cover receives. getCourseImage reads the activity's image
     * instead.
     */
    public void setAcrossCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public void setSelectCoompareId(String str){
        this.selectCoompareId=str;
    }

    public void setDisplayChapterNo(boolean displayChapterNo) {
        this.displayChapterNo = displayChapterNo;
    }

    /**
     * Has an empty body. The refresh click calls it after asking the fragment to reload.
     */
    public void getRoleData() {
    }
}
