/*
 * Drives the chapter list beside a book-course video player: it loads course info, chapters,
 * teachers and study time through presenters, then hands the playable chapters to the attached
 * BookVideoView and shows every chapter in a RecyclerView. When autoPlay is on, the chapter-list
 * reply triggers a progress request, and that reply picks what to play in a fixed order: the item
 * already playing, a preselected item, the item the audio player last used, then the last studied
 * video. Watch progress is kept in progressMap, keyed by ProgressUtil.getProgressId, and is filled
 * from server replies, local database events and save events; that map drives the progress shown
 * in each row. Download rows are started, paused and resumed from row taps and kept in step
 * through EventBus download events filtered by recruit id. setVideoView and setData must run
 * before onViewCreated, because the presenter calls there read the ids and the view reads
 * mVideoView.
 */
package com.cyvano.aries.module.fragment.main.study.video.video;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.base.BaseFragment;
import com.aries.common.bean.CourseStudyTimeInfo;
import com.aries.common.event.DbProgressListEvent;
import com.aries.common.event.LoadVideoEvent;
import com.aries.common.event.SaveStudyTimeEvent;
import com.aries.common.event.UpdateCourseProgressEvent;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DateUtils;
import com.aries.common.util.FileUtils;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.module.common.activity.AssembleFragmentActivity;
import com.cyvano.aries.module.common.bean.ProgressResult;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.download.event.TeamVideoDownloadChangeEvent;
import com.cyvano.aries.module.download.event.VideoDownloadChangeSingleEvent;
import com.cyvano.aries.module.download.manger.DownloadManager;
import com.cyvano.aries.module.download.manger.DownloadTask;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.bottomsheet.TextNoteFragment;
import com.cyvano.aries.module.fragment.main.study.bottomsheet.VoiceNoteFragment;
import com.cyvano.aries.module.fragment.main.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.fragment.main.study.mvp.NewStudyPresenter;
import com.cyvano.aries.module.fragment.main.study.mvp.StudyPresenter;
import com.cyvano.aries.module.fragment.main.study.video.adapter.VerticalChapterAdapter;
import com.cyvano.aries.module.fragment.main.study.video.bean.ChapterIdea;
import com.cyvano.aries.module.fragment.main.study.video.bean.CourseInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.PlayInfo;
import com.cyvano.aries.module.fragment.main.study.video.bean.TeacherInfo;
import com.cyvano.aries.module.fragment.main.study.video.mvp.StudyDetailsContract;
import com.cyvano.aries.module.fragment.main.study.video.mvp.StudyDetailsPresenter;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.fragment.main.study.video.util.ProgressUtil;
import com.cyvano.aries.service.MyIntentService;
import com.cyvano.aries.utils.DataUtil;
import com.cyvano.aries.utils.MPermissionUtils;
import com.dordenex.college.R;
import com.lantalio.audio.bean.ChapterInfo;
import com.lantalio.audio.bean.ProgressBean;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.CommonUtil;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 视频界面
 */
public class BookVideoFragment extends BaseFragment implements StudyDetailsContract.IView {

    /**
     * Bound by ButterKnife to the chapter list; it stays unset until the binding in the base class
     * runs, so initView must not run before it.
     */
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    /**
     * Created with no data; onChapterList later fills it with the full decoded chapter list,
     * including chapters that cannot be played.
     */
    private VerticalChapterAdapter mAdapter = new VerticalChapterAdapter(null);
    /**
     * The player view supplied from outside through setVideoView; nearly every playback path
     * dereferences it without a null check, so it must be set before chapters or progress arrive.
     */
    private BookVideoView mVideoView;
    private StudyPresenter mStudyPresenter;
    private NewStudyPresenter mNewStudyPresenter;
    private StudyDetailsPresenter mPresenter;
    private CommonPresenter mCommonPresenter;
    private LinearLayoutManager mManager;
    /**
     * Resume state from setResumeInfo; it is only used when autoPlay is off and the chapter list
     * has loaded.
     */
    private PlayInfo playInfo;
    /**
     * Only the chapters that have at least one video entry, indexed by each bean's videoPosition;
     * the adapter instead holds every chapter, so an adapter index and an index in this list can
     * differ.
     */
    private List<ChapterInfo.CoursesBean> videoCourseList;
    private String mCourseId;
    private String mClassId;
    private String mRecruitId;
    /**
     * The last studied item from the progress reply; playLastVideo matches its videoId against
     * videoCourseList.
     */
    private ProgressResult.LastStudyBean mLastStudiedDto;
    private String mUid;

    private int videoNum;
    private int mVideoNumber;
    private long videoSec;
    /**
     * Only ever set to false in this class, by getChapterIdeaNum.
     */
    private boolean refreshSimpleIdea;
    /**
     * When true, a successful chapter load requests course progress and then chooses what to play;
     * when false, only the stored playInfo is resumed.
     */
    private boolean autoPlay;
    private String mCourseName;
    /**
     * Watch progress per item, keyed by ProgressUtil.getProgressId; getStudyProgress returns this
     * same map, so callers that change it change what the rows show on the next refresh.
     */
    private HashMap<String, ProgressBean> progressMap = new HashMap<>();
    /**
     * Id of an item chosen before the player opened; when not empty, playSelectedVideo plays it
     * instead of the last studied video.
     */
    private String selectCoompareId;
    /**
     * videoPosition of the item marked as playing, or -1 before any; a row tap on this same
     * position does nothing, so the current video is not restarted.
     */
    private int playPos = -1;
    /**
     * Set true on the first row tap that starts playback and never cleared in this class, so after
     * that tap refreshProgressList stops scrolling the list to the playing item.
     */
    private boolean isUserClick;
    /**
     * Formatted study time for the header; starts empty so the header can be built before the
     * study-time reply arrives.
     */
    private String studyTime = "";
    @BindView(R.id.tv_study_time)
    TextView tv_study_time;
    private int courseType;
    private String bookId;


    /**
     * Must be called before chapters load, since onChapterList, onCourseInfo and onTeacherList use
     * this view.
     */
    public void setVideoView(BookVideoView videoView) {
        mVideoView = videoView;
    }

    /**
     * Stores the auto-play flag and the course name; the name is later handed to DownloadManager
     * as the title of each download.
     */
    public void setAutoPlay(boolean value, String courseName) {
        autoPlay = value;
        mCourseName = courseName;
        LogCatUtil.DLog("college-tag", "VideoFragment courseName= " + mCourseName);

    }

    /**
     * Creates the presenters early so that onViewCreated can start requests even if setData only
     * recreates what is still null.
     */
    @Override
    public void initData() {
        LogCatUtil.DLog("college-tag", "initData -----");
        initPresenter();
    }

    /**
     * Adds a 140dp empty FrameLayout as the adapter footer, below the last chapter row; the footer
     * is not part of getData, so data indexes still match row positions for the chapters.
     */
    private void initFooter() {
        if (mAdapter != null) {
            FrameLayout rl = new FrameLayout(getActivity(), null);
            rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(getActivity(), 140)));
            mAdapter.addFooterView(rl);
        }
    }

    /**
     * Creates each presenter only if it is still null, so calling this from both initData and
     * setData makes no duplicates; the progress callback is the core of the auto-play choice.
     */
    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new StudyDetailsPresenter(this);
        }
        if (mNewStudyPresenter == null) {
            mNewStudyPresenter = new NewStudyPresenter(this);
        }

        if (null == mCommonPresenter) {
            mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
                @Override
                public void onCourseProgress(BaseEntity<ProgressResult> entity, String error, int queryType, String mClassId, String mRecruitId) {
                    // A reply counts only when its status is SUCCESS; any other reply goes to the
                    // fallback branch at the bottom.
                    if (entity != null && "SUCCESS".equals(entity.status)) {
                        ProgressResult rt = entity.getRt();
                        if (rt != null) {
                            mLastStudiedDto = rt.getLastStudiedDto();
                            ArrayList<ProgressBean> infos = rt.getStudiedInfos();
                            // Stores the server progress before choosing a video, so every row
                            // shows the new watch percent whichever branch plays.
                            saveProgress(infos);
                            if (!CollectionsUtil.isListEmpty(infos)) {
                                mVideoView.setPlayTimeInfo(infos);
                            }
                            if (autoPlay) {
                                // A non-negative current position means something is already
                                // playing, so the list is only synced to it and no new video is
                                // started.
                                if (mVideoView.getCurrentPlayPosition() >= 0) {
                                    mVideoView.refreshPlayPosition();
                                    return;
                                }
                                //精品课如果选择了播放列表中的视频并点击了播放按钮，自动播放该视频
                                if (playSelectedVideo(infos)) return;
                                //延续广播的播放逻辑
                                PlayInfo audioPlayInfo = mVideoView.getAudioPlayInfo();
                                // Each step returns as soon as it starts playback, so later steps
                                // run only when earlier ones did not apply; playLastVideo always
                                // starts something, falling back to the default item.
                                if (playLastAudio(audioPlayInfo)) return;
                                playLastVideo(infos);
                            }
                        } else {
                            if (autoPlay) {
                                // Offline, only the audio continuation is tried, since nothing is
                                // streamed; online, an empty id with no start time hands the
                                // choice to the player view.
                                if (!NetUtils.isConnected(AriesApplication.getInstance().getApplication())) {//离线模式
                                    PlayInfo audioPlayInfo = mVideoView.getAudioPlayInfo();
                                    playLastAudio(audioPlayInfo);
                                } else {
                                    mVideoView.playPositionWithId("", false, 0);
                                }
                            }
                        }
                    } else {
                        // A missing or failed reply follows the same offline and online fallback
                        // as a reply with no body.
                        if (autoPlay) {
                            if (!NetUtils.isConnected(AriesApplication.getInstance().getApplication())) {//离线模式
                                PlayInfo audioPlayInfo = mVideoView.getAudioPlayInfo();
                                playLastAudio(audioPlayInfo);
                            } else {
                                mVideoView.playPositionWithId("", false, 0);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true whenever selectCoompareId is set, even if no chapter matches; in that case the
     * default item is played, so the caller stops looking in either case.
     */
    private boolean playSelectedVideo(List<ProgressBean> infos) {
        boolean isNeedPlay = true;
        if (!TextUtils.isEmpty(selectCoompareId)) {
            int position = -1;
            ChapterInfo.CoursesBean itemBean = null;
            // The loop stops on the first match, so itemBean keeps the matched chapter; it is read
            // only when position was found.
            for (int i = 0; videoCourseList != null && i < videoCourseList.size(); i++) {
                itemBean = videoCourseList.get(i);
                String itemId = ProgressUtil.getId(itemBean);
                if (itemId == null) continue;
                if (itemId.equals(selectCoompareId)) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                String id = ProgressUtil.getId(itemBean);
                int portalStartTime = 0;
                boolean isPortal = false;
                if (id != null && !CollectionsUtil.isListEmpty(infos)) {
                    String playTimes = "";
                    for (int i = 0; i < infos.size(); i++) {
                        ProgressBean progressBean = infos.get(i);
                        // Progress entries are matched by the chapter's progress id, while
                        // playback uses its item id; the first match wins.
                        if (ProgressUtil.getProgressId(itemBean).equals(ProgressUtil.getId(progressBean))) {
                            playTimes = progressBean.getPlayTimes();
                            break;
                        }
                    }
                    if (!StringUtils.isEmpty(playTimes)) {
                        // Resumes at the parsed time only when it is short of the full length; for
                        // example, 120 of 600 seconds resumes at 120, while 600 of 600 counts as
                        // finished and restarts at 0.
                        portalStartTime = DataUtil.parsePlayTime(playTimes);
                        if (portalStartTime < itemBean.getTotalVideoSec()) {
                            isPortal = true;
                        } else {
                            portalStartTime = 0;
                        }
                    }
                }
                mVideoView.playPositionWithId(id, isPortal, portalStartTime);
            } else {
                mVideoView.playPositionWithId("", false, 0);
            }
        } else {
            isNeedPlay = false;
        }
        return isNeedPlay;
    }

    /**
     * Carries on from the audio player: its list position indexes videoCourseList, and playback
     * starts only when that chapter's lesson id, recruit id and class id all equal the audio
     * record's.
     */
    private boolean playLastAudio(PlayInfo audioPlayInfo) {
        if (audioPlayInfo == null) {
            return false;
        }
        int audioListPosition = audioPlayInfo.getPosition();
        // A negative position means the audio player has no item; the upper bound is checked below
        // against the list size.
        if (audioListPosition < 0) return false;

        if (!CollectionsUtil.isListEmpty(videoCourseList)) {
            if (audioListPosition <= videoCourseList.size() - 1) {
                ChapterInfo.CoursesBean itemBean = videoCourseList.get(audioListPosition);
                String itemLessonId = ProgressUtil.getLessonId(itemBean);
                String itemRecruitId = itemBean.getRecruitId();
                // Recruit and class ids come from filterEmpty, so a chapter with either empty
                // cannot match and is skipped.
                if (TextUtils.isEmpty(itemRecruitId)) return false;
                String itemClassId = itemBean.getClassId();
                if (TextUtils.isEmpty(itemClassId)) return false;
                if (itemLessonId.equals(audioPlayInfo.getTargetId())
                        && itemRecruitId.equals(audioPlayInfo.getRecruitId())
                        && itemClassId.equals(audioPlayInfo.getClassId())) {
                    // Starts the video at the audio's current progress time, so listening and
                    // watching continue from the same point.
                    mVideoView.playPositionWithId(ProgressUtil.getId(itemBean), true, audioPlayInfo.getCurrentProgressTime());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs a stored user id; without one it starts no request and creates neither the study-time
     * presenter nor the flower-card lookup.
     */
    private void getData() {
        mUid = PreferenceHelper.getString("user_info_id", "");
        if (!StringUtils.isEmpty(mUid)) {
            CourseList.RT.CourseRT query = new CourseList.RT.CourseRT();
            query.classId = mClassId;
            query.courseId = mCourseId;
            query.recruitId = mRecruitId;
            // Asks the background service to refresh the local database for this course, class and
            // recruit before the screen reads from it.
            MyIntentService.updateDBFormNet(query, 1);
            if (mPresenter == null) {
                mPresenter = new StudyDetailsPresenter(this);
            }
            if (mStudyPresenter == null) {
                mStudyPresenter = new StudyPresenter(new AbstractStudyContract() {
                    @Override
                    public void onCourseStudyTimeInfo(BaseEntity<CourseStudyTimeInfo> entity, int gradeId) {
                        if (entity != null && "SUCCESS".equals(entity.status)) {
                            if (entity.getRt() != null) {
                                CourseStudyTimeInfo data = entity.getRt();
                                // Splits seconds into hours and leftover minutes; for example,
                                // 3725 seconds gives 1 hour and 125/60 = 2 minutes, while 1500
                                // seconds gives hour 0 and shows only 25 minutes.
                                long studyTime = data.studyTime;
                                long hour = studyTime / 3600;
                                long minute = (studyTime % 3600) / 60;
                                if (0 == hour) {
                                    BookVideoFragment.this.studyTime = String.format(Locale.CHINESE, "%d分钟", minute);
                                } else {
                                    BookVideoFragment.this.studyTime = String.format(Locale.CHINESE, "%d小时%d分钟", hour, minute);
                                }
                                // The header needs the chapter count, so it is only rebuilt here
                                // once the chapter list has arrived; otherwise onChapterList
                                // builds it later with this value.
                                if (tv_study_time != null && videoCourseList != null) {
                                    setStudyTimeText(String.format(Locale.CHINA, "%d节 %s%s%s",
                                            videoCourseList.size(),
                                            DateUtils.longtime2hhmm(videoSec), "  已学", BookVideoFragment.this.studyTime));
                                }
                            }
                        }
                    }
                });
            }
            if (mNewStudyPresenter == null) {
                mNewStudyPresenter = new NewStudyPresenter(this);
            }
            // The card label name is optional: an empty name leaves the adapter as is, and the
            // rows are rebound only when they exist.
            mNewStudyPresenter.getFlowerCardShowName(mUid, mCourseId, new OnResultListener<Map<String, String>>() {
                @Override
                public void onResult(BaseEntity<Map<String, String>> model) {
                    if (model != null && model.getRt() != null && "SUCCESS".equals(model.status)) {
                        String name = model.getRt().get("name");
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        mAdapter.setFlowerCardShowName(name);
                        if (mAdapter.getData().size() > 0) {
                            mAdapter.notifyDataSetChanged();
                        }
                    } else if (model != null && "TOAST".equals(model.status)) {
                        ToastUtils.show(getActivity(), model.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }


    /**
     * Starts the four loads after the view exists; each is skipped if its presenter is still null,
     * and mStudyPresenter is null unless setData ran with a logged-in user.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mPresenter != null) {
            mPresenter.getCourseInfo(mUid, mCourseId);
            mPresenter.getChapterList(mUid, mCourseId);
            mPresenter.getTeacherList(mUid, mCourseId);
        }
        if (mStudyPresenter != null) {
            mStudyPresenter.getCourseStudyTimeInfo(mUid, mCourseId, mRecruitId, -1);
        }
    }


    /**
     * Enlarges each run of digits in the header to 14sp, so the numbers stand out from the units
     * around them; for example, in "12节" the "12" is enlarged.
     */
    private void setStudyTimeText(String text) {
        // 创建一个 SpannableString 对象
        SpannableString spannableString = new SpannableString(text);

        // 定义正则表达式，匹配数字
        Pattern pattern = Pattern.compile("\\d+");
        // Each find() returns one maximal run of digits, so a number such as 125 gets a single
        // span.
        Matcher matcher = pattern.matcher(text);

        // 遍历所有匹配项并设置字体大小
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // 设置数字的字体大小为14sp
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span, though
            // this text is not edited.
            spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 将样式化的文本设置为 TextView 的内容
        tv_study_time.setText(spannableString);
    }

    /**
     * Returns a layout from the app module's R class rather than the imported one.
     */
    @Override
    public int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.fragment_video;
    }

    /**
     * Sets up a vertical list and attaches the footer; it needs the ButterKnife binding of
     * mRvVideo to have happened.
     */
    @Override
    public void initView() {
        mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvVideo.setLayoutManager(mManager);
        mRvVideo.setHasFixedSize(true);
        // A change duration of 0 turns off the cross-fade when rows rebind, which matters since
        // progress and download updates rebind rows often.
        mRvVideo.getItemAnimator().setChangeDuration(0);
        mRvVideo.setAdapter(mAdapter);
        initFooter();
    }

    @Override
    public void initListener() {
        // Taps on rows with no video (videoPosition -1) or on the current one do nothing;
        // otherwise playback starts from the network, from a finished download, or a toast
        // explains why not.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChapterInfo.CoursesBean data = mAdapter.getData().get(position);
                int videoPosition = data.getVideoPosition();
                if (videoPosition != -1 && videoPosition != playPos) {
                    isUserClick = true;
                    if (NetUtils.isConnected(getActivity())){
                        // Online, any playable chapter is played; the start time of -1 is passed
                        // to the player view as is.
                        mVideoView.playPositionWithId(ProgressUtil.getId(data), true, -1);
                    } else if (data.downLoadState == DownloadState.LOADING || data.downLoadState == DownloadState.STOPPED || data.downLoadState == DownloadState.WAITING) {
                        showToast("正在下载，请稍后重试");
                    } else if (data.downLoadState == DownloadState.SUCCESS) {
                        mVideoView.playPositionWithId(ProgressUtil.getId(data), true, -1);
                    } else {
                        showToast(getString(com.cyvano.aries.R.string.video_net_error));
                    }
                }
            }
        });

        // Handles the buttons inside a row: the download control, the card label, text notes and
        // voice notes.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case com.cyvano.aries.R.id.rl_progress_bar:
                        LogCatUtil.DLog("DownloadManager", "downUrl = ");
                        // Every download action needs a connection, pausing included, because the
                        // state change below runs only after this check.
                        if (!NetUtils.isConnected(getActivity())) {
                            showToast(com.cyvano.aries.R.string.error_net);
                            return;
                        }
                        ChapterInfo.CoursesBean data = mAdapter.getData().get(position);
                        if (data != null && data.getVideoInfoList() != null && data.getVideoInfoList().size() > 0) {
                            // Only the first video entry of a chapter is downloaded, together with
                            // its audio url.
                            String downUrl = data.getVideoInfoList().get(0).getVideoUrl();
                            String audioUrl = data.getVideoInfoList().get(0).getAudioUrl();
                            String recruitId = data.getRecruitId();
                            LogCatUtil.DLog("DownloadManager", "downUrl = " + downUrl);
                            if (StringUtils.isEmpty(downUrl)) {
                                LogCatUtil.DLog("DownloadManager", "downUrl is null");
                                return;
                            }
                            // An existing task is found by url, user and recruit id, and its state
                            // picks the action: finished does nothing, loading pauses, stopped or
                            // failed restarts, and no task starts a new one.
                            DownloadTask<DownLoadInfo> task = DownloadManager.getInstance().getDownloadTask(downUrl, mUid, recruitId);
                            if (task != null && task.getDownLoadInfo().getDownState() == DownloadState.SUCCESS) {
                                return;
                            } else if (task != null && task.getDownLoadInfo() != null && task.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                                // Pausing marks this task STOPPED, stops every task sharing the
                                // url, updates the row, and stores the current position in the
                                // database; the database write happens only when the url lookup
                                // finds tasks.
                                task.getDownLoadInfo().setDownState(DownloadState.STOPPED);
                                List<DownloadTask> list = DownloadManager.getInstance().getTaskListByUrl(downUrl);
                                if (list != null && list.size() > 0) {
                                    for (DownloadTask downloadTask : list) {
                                        downloadTask.stop();
                                    }
                                    data.setDownLoadState(DownloadState.STOPPED);
                                    adapter.notifyDataSetChanged();
                                    DownLoadDao.getInstance().updateCurrentTime(task.getDownLoadInfo());
                                }
                                return;
                            } else if ((task != null && task.isStopped()) || (task != null && task.getDownLoadInfo().getDownState() == DownloadState.ERROR)) {
                                // Restarts the existing task and shows it as loading at once,
                                // before any progress event comes in.
                                DownloadManager.getInstance().startTask(task);
                                data.setDownLoadState(DownloadState.LOADING);
                                mAdapter.notifyDataSetChanged();
                                return;
                            } else if (task == null) {
                                if (!NetUtils.isConnected(getActivity())) {
                                    showToast("网络异常，请检查重试");
                                    return;
                                }
                                // On mobile data the user must confirm before a new download
                                // starts; on wifi it starts at once.
                                if (!NetUtils.isWifi(getActivity())) {
                                    showEditTipsDialog(data, downUrl, audioUrl);
                                } else {
                                    download(data, downUrl, audioUrl);
                                }
                            }
                        } else {
                            LogCatUtil.DLog("DownloadManager", "data is null");
                        }
                        break;
                    case com.cyvano.aries.R.id.tv_card:
                        // Opens HuaSpeechFragment in a host activity titled with the card label
                        // name, passing the course id and the row's lesson id.
                        AssembleFragmentActivity.Companion.startForJava(Objects.requireNonNull(getActivity()),mAdapter.getFlowerCardShowName(), HuaSpeechFragment.class,
                                Pair.create("courseId", mCourseId),
                                Pair.create("lessonId", ProgressUtil.getLessonId(mAdapter.getData().get(position))));
                        break;
                    case com.cyvano.aries.R.id.tv_text_note:
                        popTextNoteFragment(mCourseId, ProgressUtil.getLessonId(mAdapter.getData().get(position)), mAdapter.getData()
                                .get(position).getTitle());
                        break;
                    case com.cyvano.aries.R.id.tv_voice_note:
                        // Voice notes need RECORD_AUDIO; if it is missing, the note opens only
                        // after the user grants it through the request with code 8.
                        if (!MPermissionUtils.hasPermission(getActivity(),
                                Manifest.permission.RECORD_AUDIO)) {
                            MPermissionUtils.requestPermissionsResult(BookVideoFragment.this,
                                    8, new String[]{Manifest.permission.RECORD_AUDIO},
                                    new MPermissionUtils.OnPermissionListener2() {
                                        @Override
                                        public void onPermissionGranted(
                                                String[] successPermissions) {
                                            // The chosen position is read again when the grant
                                            // arrives, so the row data must not have changed while
                                            // the dialog was open.
                                            popVoiceNoteFragment(mCourseId, ProgressUtil.getLessonId(mAdapter.getData().get(position)), mAdapter.getData()
                                                    .get(position).getTitle());
                                        }

                                        @Override
                                        public void onPermissionDenied(
                                                String[] failurePermissions) {
                                            ToastUtils.show(getActivity(), "请开启录取权限", Toast.LENGTH_LONG);

                                            Log.d("VerticalChapterAdapter", "请开启录取权限");
                                        }
                                    });
                        } else {
                            popVoiceNoteFragment(mCourseId, ProgressUtil.getLessonId(mAdapter.getData().get(position)), mAdapter.getData()
                                    .get(position).getTitle());
                        }
                        break;
                }
            }

        });
        // Hides the audio button while the list scrolls down (positive dy) and shows it again on
        // scrolling up; a scroll with dy 0 leaves it as is.
        mRvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mVideoView == null) return;
                if (dy > 0) {
                    mVideoView.toogleAudioBtn(View.GONE);
                }
                if (dy < 0) {
                    mVideoView.toogleAudioBtn(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to MPermissionUtils so the listener for request code 8 is run.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Opens the text note sheet at the current playback second and pauses the video while the
     * sheet is shown.
     */
    private void popTextNoteFragment(String courseId, String lessonId, String chapterName) {
        TextNoteFragment textNoteFragment = new TextNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("lessonId", lessonId);
        bundle.putInt("courseType", courseType);
        // Converts the player position from milliseconds to whole seconds; for example, 95400 ms
        // becomes 95.
        int currentPosition = (int) (mVideoView.getPlayer().getCurrentPosition() / 1000);
        bundle.putLong("locationTime", currentPosition);
        bundle.putString("chapterName", chapterName);
        textNoteFragment.setArguments(bundle);
        textNoteFragment.show(getChildFragmentManager(), "textNote");
        // The video is paused when the sheet resumes and resumed only when it is destroyed, so a
        // sheet that stays open keeps playback paused.
        textNoteFragment.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    mVideoView.onStop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    mVideoView.resume();
                }
            }
        });
    }

    /**
     * Works the same way as popTextNoteFragment but opens the voice note sheet; it is reached only
     * once recording permission is held.
     */
    private void popVoiceNoteFragment(String courseId, String lessonId, String chapterName) {
        VoiceNoteFragment voiceNoteFragment = new VoiceNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("lessonId", lessonId);
        bundle.putInt("courseType", courseType);
        int currentPosition = (int) (mVideoView.getPlayer().getCurrentPosition() / 1000);
        bundle.putLong("locationTime", currentPosition);
        bundle.putString("chapterName", chapterName);
        voiceNoteFragment.setArguments(bundle);
        voiceNoteFragment.show(getChildFragmentManager(), "voiceNote");
        voiceNoteFragment.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    mVideoView.onStop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    mVideoView.resume();
                }
            }
        });
    }

    /**
     * Starts a download after a free-space check; the check looks at queued downloads, not only
     * this file.
     */
    private void download(ChapterInfo.CoursesBean data, String downUrl, String audioUrl) {
        LogCatUtil.DLog("DownloadManager", "下载过直接添加");
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            long freeSize = FileUtils.getFreeSpace(path);
            if (data != null && data.getVideoInfoList() != null && data.getVideoInfoList().size() > 0) {
                // A video without a size is counted as 0 bytes; a size that is not a number
                // throws, and the catch below lets the download go ahead.
                long size = StringUtils.isEmpty(data.getVideoInfoList().get(0).getVideoSize()) ? 0L : Long.valueOf(data.getVideoInfoList().get(0).getVideoSize());
                long totalSize = 0;
                // Adds the full size of every task still waiting or loading in both task lists,
                // since those bytes are not on disk yet.
                for (DownloadTask task : DownloadManager.getInstance().getTaskList()) {
                    if (task.getDownLoadInfo().getDownState() == DownloadState.WAITING || task.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                        totalSize += task.getDownLoadInfo().getTotalSize();
                    }
                }
                //自己的
                for (DownloadTask task : DownloadManager.getInstance().getSelfTaskList()) {
                    if (task.getDownLoadInfo().getDownState() == DownloadState.WAITING || task.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                        totalSize += task.getDownLoadInfo().getTotalSize();
                    }
                }
                // The check requires free space above queued bytes plus this video plus 30 * 1024
                // * 1024 bytes (30 MiB); for example, 500 MB free with 300 MB queued and a 180 MB
                // video needs 510 MB, so it is refused.
                long version = 30 * 1024 * 1024;
                if (freeSize <= (totalSize + size + version)) {
                    showToast("存储空间不足，无法下载");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data != null) {
            try {
                // Stores the lesson id and course video number on the chapter bean before it is
                // handed to DownloadManager.
                data.targetId = ProgressUtil.getLessonId(data);
                data.setVideoNumber(mVideoNumber);
                // Extra data stored with the download: the book id and a subCourseType of 0.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("bookId",bookId);
                jsonObject.put("subCourseType",0);
                DownloadManager.getInstance().startDownload(data, downUrl, audioUrl, mCourseId, mCourseName, mVideoView.getSkipTime(),
                        mVideoView.getCourseImage(),jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
                LogCatUtil.DLog("DownloadManager", "e： " + e.getLocalizedMessage());
            }
        }
    }


    /**
     * Entry point for course identity; it must come before onViewCreated, since that method reads
     * these ids. A null recruit id becomes an empty string, so later equals calls on mRecruitId do
     * not fail.
     */
    public void setData(String courseId, String classId, String recruitId, String selectCoompareId, int courseType,String bookId) {
        mCourseId = courseId;
        this.courseType = courseType;
        this.bookId=bookId;
        mClassId = classId;
        mRecruitId = recruitId == null ? "" : recruitId;
        this.selectCoompareId = selectCoompareId;
        initPresenter();
        getData();
    }

    public void cancelLoadStudyData() {

    }

    /**
     * Reloads the chapter list; the reply goes through onChapterList again, so the adapter is
     * reset and, with autoPlay, playback is chosen again.
     */
    public void getNewChapter(String uid, String courseId) {
        if (mPresenter != null) {
            mPresenter.getChapterList(uid, courseId);
        }
    }

    public void setResumeInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    /**
     * Plays the last studied chapter, matched by videoId, from its saved time; with no record, no
     * chapters, or no match, the default item is played.
     */
    private void playLastVideo(List<ProgressBean> list) {
        if (mLastStudiedDto != null && !CollectionsUtil.isListEmpty(videoCourseList)) {
            ChapterInfo.CoursesBean itemBean = null;
            // Gives the last studied record this screen's recruit id before it is used.
            mLastStudiedDto.setRecruitId(mRecruitId);
            int position = -1;
            for (int i = 0; i < videoCourseList.size(); i++) {
                itemBean = videoCourseList.get(i);
                String videoId = itemBean.getVideoId();
                if (videoId == null) continue;
                if (videoId.equals(mLastStudiedDto.getVideoId())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                String id = ProgressUtil.getId(itemBean);
                int portalStartTime = 0;
                boolean isPortal = false;
                if (id != null && !CollectionsUtil.isListEmpty(list)) {
                    String playTimes = "";
                    for (int i = 0; i < list.size(); i++) {
                        ProgressBean progressBean = list.get(i);
                        // Same resume rule as playSelectedVideo: the saved time is used only when
                        // it is below the chapter's total length, otherwise the video starts at 0.
                        if (ProgressUtil.getProgressId(itemBean).equals(ProgressUtil.getId(progressBean))) {
                            playTimes = progressBean.getPlayTimes();
                            break;
                        }
                    }
                    if (!StringUtils.isEmpty(playTimes)) {
                        portalStartTime = DataUtil.parsePlayTime(playTimes);
                        if (portalStartTime < itemBean.getTotalVideoSec()) {
                            isPortal = true;
                        } else {
                            portalStartTime = 0;
                        }
                    }
                }
                mVideoView.playPositionWithId(id, isPortal, portalStartTime);
            } else {
                mVideoView.playPositionWithId("", false, 0);
            }
        } else {
            mVideoView.playPositionWithId("", false, 0);
        }
    }

    /**
     * Marks the item with this id as playing and scrolls to its row; id must not be null, and
     * nothing happens when no row matches.
     */
    public void refreshProgressListWithId(String id) {
        if (mAdapter == null || mAdapter.getData().size() <= 0) return;

        List<ChapterInfo.CoursesBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ChapterInfo.CoursesBean coursesBean = data.get(i);
            String itemId = ProgressUtil.getId(coursesBean);
            if (id.equals(itemId)) {
                // videoPosition marks which item is playing, and listPosition is the row to scroll
                // to.
                refreshProgressList(data.get(i).getVideoPosition(), data.get(i).getListPosition());
                return;
            }
        }
    }

    /**
     * Rebinds every row with the current progress map; -1 for either argument skips marking the
     * playing item or scrolling, which is how progress-only updates call it.
     */
    private void refreshProgressList(int currentPosition, int scrollPosition) {
        if (mAdapter != null) {
            mAdapter.setProgressMap(progressMap);
            if (currentPosition > -1) {
                playPos = currentPosition;
                mAdapter.setPlayCurrent(currentPosition);
            }
            mAdapter.notifyDataSetChanged();
            if (scrollPosition > -1 && !isUserClick) {
                if (mManager != null) {
                    // Puts the playing row at the top of the list, with offset 0.
                    mManager.scrollToPositionWithOffset(scrollPosition, 0);
                }
            }
        }
    }

    /**
     * Passes the paused state to the adapter and rebinds all rows so the playing row shows it.
     */
    public void updatePauseStatus(boolean isPause) {
        if (mAdapter != null) {
            mAdapter.setCurrentPaused(isPause);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Batch download update: for each task of type flag 1 and this recruit id, copies state and
     * sizes into the chapter with the same videoId, then rebinds the whole list once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamVideoDownloadChangeEvent mesasge) {
        if (mAdapter == null) return;
        if (videoCourseList == null || videoCourseList.size() == 0) {
            return;
        }
        List<DownloadTask<DownLoadInfo>> taskList = mesasge.getDownloadTaskList();
        if (taskList != null && taskList.size() > 0) {
            for (DownloadTask<DownLoadInfo> downloadTask : taskList) {
                DownLoadInfo downLoadInfo = downloadTask.getDownLoadInfo();
                List<ChapterInfo.CoursesBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    ChapterInfo.CoursesBean coursesBean = data.get(i);
                    if (downLoadInfo.getFlag() == 1) {//是视频类型
                        if (mRecruitId.equals(downLoadInfo.getRecruitId())) {
                            if (coursesBean.getVideoId() != null && coursesBean.getVideoId().equals(downLoadInfo.getVideoId())) {//找到那个ViewHolder
                                coursesBean.downLoadState = downLoadInfo.getDownState();

                                // Sizes are copied only once some bytes have arrived, so an update
                                // with 0 bytes keeps the sizes already shown.
                                if (downLoadInfo.getCurrentSize() > 0) {
                                    coursesBean.totalSize = downLoadInfo.getTotalSize();
                                    coursesBean.currentSize = downLoadInfo.getCurrentSize();
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Single download update: only video tasks for this recruit id count, and only the matching
     * row is rebound, so frequent progress ticks do not redraw the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoDownloadChangeSingleEvent message) {
        if (mAdapter == null) return;
        if (message.getDownloadTask().getType() == 1) {//是视频类型
            DownLoadInfo info = (DownLoadInfo) message.getDownloadTask().getDownLoadInfo();
            String downRecruitId = info.getRecruitId();
            // TextUtils.equals also accepts null values, so a download with no recruit id simply
            // does not match here.
            if (!TextUtils.equals(mRecruitId, downRecruitId))
                return;
            List<ChapterInfo.CoursesBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ChapterInfo.CoursesBean bean = data.get(i);
                if (info.getFlag() == 1) {//是视频类型
                    if (bean.getVideoId() != null && bean.getVideoId().equals(info.getVideoId())) {//找到那个ViewHolder
                        bean.downLoadState = info.getDownState();
                        if (info.getCurrentSize() > 0) {
                            bean.totalSize = info.getTotalSize();
                            bean.currentSize = info.getCurrentSize();
                        }
                        mAdapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Handles string-keyed bus messages: progress messages update one item, and the offline-data
     * message matches stored downloads against the current chapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "UPLOAD_ONE_VIDEO_PROGRESS_SUCCESS":
            case "event_bus_db_progress_bean":
                getDataAndRefresh(messageEvent);
                break;
            case "video_download_offline_data_by_recuritid":
                LogCatUtil.DLog("ACTION_DOWNLOAD_DATA_BY_RECRUITID", "onEvent");
                // The offline list is checked against chapters, so it is ignored until chapters
                // have loaded, and also when it belongs to another recruit id (judged by its first
                // entry).
                if (mAdapter == null) return;
                if (videoCourseList == null || videoCourseList.size() == 0) {
                    return;
                }
                List<DownLoadInfo> downLoadInfoList = (List<DownLoadInfo>) messageEvent.getData();
                if (downLoadInfoList == null || downLoadInfoList.size() == 0) return;
                String downRecruitId = downLoadInfoList.get(0).getRecruitId();
                if (!TextUtils.equals(downRecruitId, mRecruitId))
                    return;
                boolean isDeleteFile = false;
                for (DownLoadInfo downLoadInfo : downLoadInfoList) {
                    // Each stored download starts marked out of date and is cleared once a chapter
                    // with the same videoId is found; entries that match no chapter stay marked.
                    downLoadInfo.setOutOfDate(true);
                    List<ChapterInfo.CoursesBean> data = mAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        ChapterInfo.CoursesBean coursesBean = data.get(i);
                        if (downLoadInfo.getFlag() == 1) {//是视频类型
                            // Only downloads with a file on disk, a partial file with a .tmp
                            // suffix, or a stopped or waiting state are compared with chapters.
                            if (new File(downLoadInfo.getLocalPath()).exists()
                                    || new File(downLoadInfo.getLocalPath() + ".tmp").exists()
                                    || downLoadInfo.getDownState() == DownloadState.STOPPED
                                    || downLoadInfo.getDownState() == DownloadState.WAITING) {
                                if (coursesBean.getVideoId() != null && coursesBean.getVideoId().equals(downLoadInfo.getVideoId())) {//找到那个ViewHolder
                                    coursesBean.downLoadState = downLoadInfo.getDownState();
                                    if (downLoadInfo.getCurrentSize() > 0) {
                                        coursesBean.totalSize = downLoadInfo.getTotalSize();
                                        coursesBean.currentSize = downLoadInfo.getCurrentSize();
                                    }
                                    downLoadInfo.setOutOfDate(false);
                                    break;
                                } else if (ProgressUtil.getLessonId(coursesBean).equals(downLoadInfo.getTargetId())) {//不与服务器数据匹配则在下载管理移除(记录清除 以及文件删除)
                                    DownloadManager.getInstance().removeDownload(downLoadInfo.getId());//移除下载
                                    MyIntentService.deleteLocalFileByVideoId(downLoadInfo.getVideoId(), mRecruitId, downLoadInfo.getLocalPath());
                                    isDeleteFile = true;
                                }
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (isDeleteFile) {
                    // After a deletion, a video_download_start message is posted, sent after all
                    // records are processed.
                    EventBus.getDefault().post(new MessageEvent<>("video_download_start"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The list cast is wrapped in a try block, so an event with data of the wrong type only logs a
     * message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbProgressEvent(DbProgressListEvent event) {
        try {
            List<ProgressInfo> list = (List<ProgressInfo>) event.getData();
        } catch (Exception e) {
            LogCatUtil.DLog("VideoFragment", "查询课程下本地进度数据失败: " + e.toString());
        }
    }

    /**
     * After progress is uploaded, asks the service to load this course's progress list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(UpdateCourseProgressEvent messageEvent) {
        //上传进度成功
        MyIntentService.getProgressList(mCourseId, mRecruitId);
    }

    /**
     * Copies the new watch percent into the map's own object when the event carries a different
     * instance, then rebinds rows without scrolling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveStudyTimeEvent(SaveStudyTimeEvent messageEvent) {
        ProgressBean progressBean = (ProgressBean) messageEvent.getData();
        ProgressBean selfProgress = progressMap.get(ProgressUtil.getProgressId(progressBean));
        if (selfProgress != null && selfProgress != progressBean) {
            selfProgress.setWatchPercent(progressBean.getWatchPercent());
        }
        refreshProgressList(-1, -1);
    }

    /**
     * Converts a local progress record into a ProgressBean, stores it under its progress id and
     * rebinds rows; a message whose data is not a ProgressInfo is caught and only printed.
     */
    private void getDataAndRefresh(MessageEvent message) {
        try {
            ProgressInfo info = (ProgressInfo) message.getData();
            progressMap.put(ProgressUtil.getProgressId(info), ProgressUtil.transferLocalProgress(info));
            refreshProgressList(-1, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores each server progress entry in the map and writes its watch percent to the download
     * database, so offline rows show the same value; an empty list changes nothing.
     */
    private void saveProgress(List<ProgressBean> infos) {
        if (!CollectionsUtil.isListEmpty(infos)) {
            for (int i = 0; i < infos.size(); i++) {
                ProgressBean info = infos.get(i);
                progressMap.put(ProgressUtil.getProgressId(info), info);
                DownLoadDao.getInstance().updateWatchPercent(info.getWatchPercent(), mUid, info.getRecruitId(), info.getCourseId(), info.getVideoId());
            }
            refreshProgressList(-1, -1);
        }
    }

    /**
     * Looks a chapter up by progress id and returns null if it has no stored progress.
     */
    public ProgressBean getStudyProgress(ChapterInfo.CoursesBean bean) {
        return progressMap.get(ProgressUtil.getProgressId(bean));
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, ProgressBean> getStudyProgress() {
        return progressMap;
    }

    /**
     * Adds or replaces an entry under its progress id; rows show it on the next refresh.
     */
    public void putStudyProgress(ProgressBean progressBean) {
        progressMap.put(ProgressUtil.getProgressId(progressBean), progressBean);
    }

    /**
     * Any non-null reply is passed on, whatever its status, and LoadVideoEvent is posted after the
     * player has the course info.
     */
    @Override
    public void onCourseInfo(BaseEntity<CourseInfo> model, String error) {
        LogCatUtil.DLog("onCourseInfo", "entity:" + model + " " + "error:" + error);
        if (model != null) {
            CourseInfo data = model.getRt();
            mVideoView.setBaseInfo(data);
            EventBus.getDefault().post(new LoadVideoEvent());
        } else {
            showToast("网络异常，请稍后再试");
        }
    }

    /**
     * Main pipeline once chapters arrive: decode urls, keep playable chapters, update the header
     * and player, fill the list, then either choose what to play or resume.
     */
    @Override
    public void onChapterList(BaseEntity<ChapterInfo> model, String error) {
        if (model != null && "SUCCESS".equals(model.status)) {
            ChapterInfo data = model.getRt();
            if (data != null) {
                List<ChapterInfo.CoursesBean> courseList = data.getCourses();
                // videoSec is used in the header as the course's total video time; videoNum is
                // stored as is.
                videoNum = data.videoNum;
                videoSec = data.videoSec;

                if (CollectionsUtil.isListEmpty(courseList)) {
                    showToast("暂时没有数据");
                } else {
                    LogCatUtil.ELog("decode", "解密开始：" + System.currentTimeMillis());
                    // decodeList drops chapters whose urls fail to decode and keeps video-less
                    // chapters as not playable, so courseList is replaced by the decoded list.
                    courseList = decodeList(courseList);
                    LogCatUtil.ELog("decode", "解密结束：" + System.currentTimeMillis());
                    // filterEmpty shares the same bean objects as courseList, so later changes to
                    // courseList beans, such as titles, also show in videoCourseList.
                    videoCourseList = filterEmpty(courseList);
                    if (tv_study_time != null && videoCourseList != null) {
                        setStudyTimeText(String.format(Locale.CHINA, "%d节 %s%s%s",
                                videoCourseList.size(),
                                DateUtils.longtime2hhmm(videoSec), "  已学", BookVideoFragment.this.studyTime));
                    }
                    getChapterIdeaNum(videoCourseList);
                    // Without a player the method stops here, before the adapter is filled and
                    // before any playback choice.
                    if (null == mVideoView) {
                        return;
                    }
                    mVideoView.setCoursesList(videoCourseList);
                    mVideoView.updateNoNetView(false);
                    //显示隐藏章节序号优化
                    mVideoView.setDisplayChapterNo(data.displayChapterNo == 1);

                    // The chapter view gets the full list before titles are changed for ordering
                    // below; because the objects are shared, it sees the new titles when it reads
                    // them later.
                    initChapterView(courseList);

                    //章节排序条件
                    if (data.displayChapterNo == 1) {
                        for (ChapterInfo.CoursesBean coursesBean : courseList) {
                            coursesBean.setTitle(ProgressUtil.getTitleSort(coursesBean));
                        }
                    }

                    if (null == mAdapter) {
                        return;
                    }
                    mAdapter.setNewData(courseList);
                    // Sends the playable chapter list to other subscribers.
                    EventBus.getDefault().post(new MessageEvent<>("chapter_list", videoCourseList));

                    // Asks the service for offline download records; they come back as the
                    // video_download_offline_data_by_recuritid message handled above.
                    MyIntentService.getOffLineVideoInfo(mCourseId, mRecruitId);
                    if (autoPlay) {//这里判断精品课逻辑是否播放最后播放的视频
                        // The progress reply goes to onCourseProgress, which picks the video to
                        // play.
                        mCommonPresenter.getCourseProgress(mUid, mCourseId, 0, mClassId, mRecruitId, "0");
                    } else if (playInfo != null) {
                        mVideoView.onResume(playInfo);
                    }
                }
            } else {
                // A SUCCESS reply with no body is treated as a network failure: the player is
                // cleared and shows its no-network view.
                showToast("网络异常，请稍后再试");
                if (mVideoView != null) {
                    mVideoView.setCoursesList(null);

                    mVideoView.updateNoNetView(true);
                }
            }
        } else {
            showToast("网络异常，请稍后再试");
            if (mVideoView != null) {
                mVideoView.setCoursesList(null);
                mVideoView.updateNoNetView(true);
            }
        }
    }

    /**
     * Passes the full chapter list, not only the playable part, to the player's chapter view.
     */
    private void initChapterView(List<ChapterInfo.CoursesBean> courseList) {
        mVideoView.setChapterView(courseList);
    }

    /**
     * Keeps only chapters with video entries and stamps every chapter with this screen's ids and
     * positions; for example, with four chapters where the second has no video, listPositions are
     * 0 to 3 and the kept three get videoPositions 0, 1 and 2.
     */
    private List<ChapterInfo.CoursesBean> filterEmpty(List<ChapterInfo.CoursesBean> courseList) {
        if (CollectionsUtil.isListEmpty(courseList)) {
            return null;
        }
        List<ChapterInfo.CoursesBean> filterData = new ArrayList<>();
        int videoNum = 0;
        for (int position = 0; position < courseList.size(); position++) {
            //这里需要添加ClassId 与 RecruitId
            ChapterInfo.CoursesBean courseBean = courseList.get(position);
            // Null entries are skipped and get no position, but the index still advances, so
            // listPosition stays equal to the index in courseList.
            if (courseBean != null) {
                courseBean.setClassId(mClassId);
                courseBean.setRecruitId(mRecruitId);
                courseBean.setListPosition(position);
                if (!CollectionsUtil.isListEmpty(courseBean.getVideoInfoList())) {
                    // Chapters without videos keep their existing videoPosition; the row tap
                    // handler compares it against -1.
                    courseBean.setVideoPosition(videoNum);
                    filterData.add(courseBean);
                    videoNum++;
                }
            }
        }
        return filterData;
    }

    /**
     * Joins the lesson ids with commas and no trailing comma, for example "a,b,c", and resets
     * refreshSimpleIdea.
     */
    private void getChapterIdeaNum(List<ChapterInfo.CoursesBean> courses) {
        if (CollectionsUtil.isListEmpty(courses)) return;
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < courses.size(); i++) {
            String lessonId = ProgressUtil.getLessonId(courses.get(i));
            if (i == courses.size() - 1) {
                builder.append(lessonId);
            } else {
                builder.append(lessonId).append(",");
            }
        }
        refreshSimpleIdea = false;
    }

    @Override
    public void onLessonIdeaNum(BaseEntity<ChapterIdea> model, String error) {
    }

    /**
     * Gives the teacher list to the player and stores the first teacher's name in preferences; a
     * reply with no body or without SUCCESS only shows a toast.
     */
    @Override
    public void onTeacherList(BaseEntity<TeacherInfo> model, String error, String teacherIdStr) {
        if (model != null && "SUCCESS".equals(model.status)) {
            TeacherInfo data = model.getRt();
            if (data != null) {
                List<TeacherInfo.TeacherBean> list = data.getTeacherList();
                mVideoView.setTeacherList(list);
                if (list != null && list.size() > 0) {
                    PreferenceHelper.setString("teacher_name", list.get(0).getTeacherName());
                }
            } else {
                showToast("网络异常，请稍后再试");
            }
        } else {
            showToast("网络异常，请稍后再试");
        }
    }

    /**
     * Decodes the urls of each chapter's video entries and builds a new list: chapters with videos
     * are kept only if decoding yields entries and are marked playable, and chapters without
     * videos are kept as not playable unless their type is 3.
     */
    private List<ChapterInfo.CoursesBean> decodeList(List<ChapterInfo.CoursesBean> courseList) {
        List<ChapterInfo.CoursesBean> newCoursesList = new ArrayList<>();
        for (int i = 0; i < courseList.size(); i++) {
            ChapterInfo.CoursesBean coursesBean = courseList.get(i);
            List<ChapterInfo.CoursesBean.VideoInfoBean> videoList = coursesBean.getVideoInfoList();
            if (!CollectionsUtil.isListEmpty(videoList)) {
                List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = DecodeUtil.decodeUrl(videoList);
                if (!CollectionsUtil.isListEmpty(videoInfoList)) {
                    coursesBean.setVideoInfoList(videoInfoList);
                    coursesBean.setCanPlay(true);
                    newCoursesList.add(coursesBean);
                }
            } else {
                if (coursesBean.getType() != 3) {
                    coursesBean.setCanPlay(false);
                    newCoursesList.add(coursesBean);
                }

            }
        }
        return newCoursesList;
    }

    /**
     * Clears or cancels the presenters when the view is destroyed, so their replies do not reach a
     * view that is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.clear();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.clear();
        }
        if (mStudyPresenter != null) {
            mStudyPresenter.cancel();
        }
    }

    /**
     * videoNumber is copied onto each chapter bean when its download starts.
     */
    public void setCourseName(String courseName, int videoNumber) {
        mCourseName = courseName;
        mVideoNumber = videoNumber;
    }



    /**
     * Asks before downloading on mobile data: only the positive button starts the download, and
     * cancelling or touching outside does nothing.
     */
    private void showEditTipsDialog(final ChapterInfo.CoursesBean data, final String downUrl, final String audioUrl) {
        new MaterialDialog.Builder(getActivity())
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
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        download(data, downUrl, audioUrl);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .canceledOnTouchOutside(true)
                .build().show();
    }

    /**
     * Requests study time again; the reply rebuilds the header if chapters have loaded.
     */
    public void updateStudyTime() {
        if (mStudyPresenter != null) {
            mStudyPresenter.getCourseStudyTimeInfo(mUid, mCourseId, mRecruitId, -1);
        }
    }
}
