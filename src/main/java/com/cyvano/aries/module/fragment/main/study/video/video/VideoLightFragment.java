/*
 * Shows a classroom's chapters in a RecyclerView and drives a separately supplied video view (set
 * through setVideoView) to play the chosen entry. onViewCreated requests the chapter data only if
 * commonClassroomPresenter already exists, and initPresenter (run from initData or setData) is
 * what creates it. The response is flattened into one header bean per course followed by that
 * course's chapters. operateCourseList then decodes URLs, keeps the playable entries, numbers them
 * with sequential video positions and hands them to both the video view and the adapter. The
 * progress callback built in initPresenter chooses what to auto-play, and EventBus events keep the
 * download state and play progress on the beans and adapter up to date.
 */
package com.cyvano.aries.module.fragment.main.study.video.video;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.aries.common.base.BaseFragment;
import com.aries.common.event.LoadVideoEvent;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.FileUtils;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.AriesApplication;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.SelfChapterDownloadInfo;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.module.classroomcenter.api.CommonClassroomPresenter;
import com.cyvano.aries.module.classroomcenter.bean.ClassroomCourseListData;
import com.cyvano.aries.module.common.bean.ProgressResult;
import com.cyvano.aries.module.common.contract.AbstractCommonTract;
import com.cyvano.aries.module.common.presenter.CommonPresenter;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.download.event.TeamVideoDownloadChangeEvent;
import com.cyvano.aries.module.download.event.VideoDownloadChangeSingleEvent;
import com.cyvano.aries.module.download.manger.DownloadManager;
import com.cyvano.aries.module.download.manger.DownloadTask;
import com.cyvano.aries.module.fragment.main.study.mvp.NewStudyPresenter;
import com.cyvano.aries.module.fragment.main.study.mvp.StudyPresenter;
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsLightActivity;
import com.cyvano.aries.module.fragment.main.study.video.adapter.VerticalChapterLightAdapter;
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
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * @description 视频课播放fragment
 */

public class VideoLightFragment extends BaseFragment implements StudyDetailsContract.IView {
    /**
     * Holds the adapter's full list, which mixes course header beans with chapter beans, plus one
     * blank footer added by initFooter.
     */
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;

    @BindView(R.id.tv_study_time)
    TextView tv_study_time;

    private String mCourseId;
    private String classroomId;
    private String mRecruitId;
    private String mUid;
    private String mClassId;
    private int courseType;//课程类型
    private boolean autoPlay;
    private String mCourseName;//课程名称
    /**
     * Copied into each bean through setVideoNumber just before a download starts; it is set only
     * by setCourseName.
     */
    private int mVideoNumber;//视频编号
    /**
     * Only the decoded entries that have video info, in list order, each given a videoPosition
     * from 0 upward by filterEmpty. It stays null until chapters load, and is null if filterEmpty
     * receives an empty list.
     */
    private List<ChapterInfo.CoursesBean> videoCourseList;
    /**
     * Keyed by ProgressUtil.getProgressId and filled from progress events and saveProgress; the
     * whole map is handed to the adapter on every refreshProgressList call.
     */
    private HashMap<String, ProgressBean> progressMap = new HashMap<>();//保存播放进度表
    /**
     * Most methods here dereference this without a null check, so the host must call setVideoView
     * before chapter or progress results arrive; only operateCourseList stops early when it is
     * null.
     */
    private MyVideoViewLight mVideoView;
    private PlayInfo playInfo;
    /**
     * Set by setData; playSelectedVideo compares it with ProgressUtil.getId of each playable entry
     * to choose the first video.
     */
    private String selectCoompareId;
    /**
     * videoPosition of the entry currently marked as playing, or -1 before any; a tap on the entry
     * at this position is ignored.
     */
    private int playPos = -1;
    private LinearLayoutManager mManager;
    /**
     * Created with no data so initView and initListener can attach it and its listeners before any
     * chapter arrives; setNewData fills it later.
     */
    private VerticalChapterLightAdapter mAdapter = new VerticalChapterLightAdapter(null);

    /**
     * Filled from the progress result and read by playLastVideo, which matches its video id
     * against the playable list.
     */
    private ProgressResult.LastStudyBean mLastStudiedDto;// 上次学至的视频
    private StudyDetailsPresenter mPresenter;
    /**
     * Set to true on the first accepted item tap and not reset anywhere in this class; from then
     * on refreshProgressList no longer auto-scrolls.
     */
    private boolean isUserClick;
    private CommonPresenter mCommonPresenter;
    private StudyPresenter mStudyPresenter;
    private CommonClassroomPresenter commonClassroomPresenter;
    private NewStudyPresenter mNewStudyPresenter;

    @Override
    public int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.fragment_video;
    }

    public void setVideoView(MyVideoViewLight mVideoView) {
        this.mVideoView = mVideoView;
    }

    /**
     * 设置自动播放视频 如果没有结果的话 播放全部第一个
     *
     * @param paly
     */
    public void setAutoPlay(boolean paly, String courseName) {
        // Gates the whole auto-play chain in the progress callback; when false, that callback only
        // stores data.
        autoPlay = paly;
        mCourseName = courseName;
        LogCatUtil.DLog("college-tag", "VideoFragment courseName= " + mCourseName);
    }

    @Override
    public void initData() {
        LogCatUtil.DLog("college-tag", "initData -----");
        // initPresenter creates only the presenters that are still null, so calling it again from
        // setData keeps the existing instances.
        initPresenter();
    }

    /**
     * Adds a blank 140dp-high footer so the last chapter rows can be scrolled up away from the
     * bottom edge of the list; initView calls it after the adapter is attached.
     */
    private void initFooter() {
        if (mAdapter != null) {
            FrameLayout frameLayout = new FrameLayout(getActivity(), null);
            int px = CommonUtil.dip2px(getActivity(), 140);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
            mAdapter.addFooterView(frameLayout);
        }
    }

    /**
     * Creates the four presenters on first call. The common presenter gets an inline callback that
     * stores the last-studied record and picks what to play when course progress returns.
     */
    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new StudyDetailsPresenter(this);
        }
        if (commonClassroomPresenter == null) {
            commonClassroomPresenter = new CommonClassroomPresenter(this);
        }
        if (mNewStudyPresenter == null) {
            mNewStudyPresenter = new NewStudyPresenter(this);
        }
        if (mCommonPresenter == null) {
            mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
                @Override
                public void onCourseProgress(BaseEntity<ProgressResult> entity, String error, int type, String classId, String targetId) {
                    // The success path needs both a SUCCESS status and a non-null result; any
                    // other outcome falls through to the network-based fallback below.
                    if (entity != null && "SUCCESS".equals(entity.status)) {
                        ProgressResult rt = entity.getRt();
                        if (rt != null) {
                            mLastStudiedDto = rt.getLastStudiedDto();

                            ArrayList<ProgressBean> studiedInfos = rt.getStudiedInfos();

                            if (!CollectionsUtil.isListEmpty(studiedInfos)) {
                                // The video view receives the studied times before any playback
                                // choice, so it already has them whichever branch below starts a
                                // video.
                                mVideoView.setPlayTimeInfo(studiedInfos);
                            }

                            // Auto-play order: keep the video view's current entry if it has one,
                            // then the selected compare id, then the entry last played as audio,
                            // then the last studied video.
                            if (autoPlay) {
                                int currentPlayPosition = mVideoView.getCurrentPlayPosition();

                                // A current position of 0 or more means the video view is already
                                // on an entry, so it is only refreshed rather than restarted.
                                if (currentPlayPosition >= 0) {
                                    mVideoView.refreshPlayPosition();
                                    return;
                                }

                                boolean playSelected = playSelectedVideo(studiedInfos);
                                if (playSelected) {
                                    return;
                                }

                                PlayInfo playInfo = mVideoView.getAudioPlayInfo();
                                boolean playResult = playLastAudio(playInfo);
                                if (playResult) {
                                    return;
                                }

                                playLastVideo(studiedInfos);
                            }
                            // Returning here skips the fallback below even when autoPlay is false,
                            // so a successful response never triggers the default play.
                            return;
                        }
                    }
                    // Reached when the response is missing, has a non-SUCCESS status or has no
                    // result. Offline, it tries to resume the last audio entry; online, it makes
                    // the empty-id call used elsewhere when no particular entry is chosen.
                    if (autoPlay) {
                        if (!NetUtils.isConnected(AriesApplication.getInstance().getApplication())) {
                            PlayInfo playInfo = mVideoView.getAudioPlayInfo();
                            playLastAudio(playInfo);
                        } else {
                            mVideoView.playPositionWithId("", false, 0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns true whenever a compare id is set, even when no entry matches; in that case it makes
     * the empty-id call instead. Example: an id matching entry 2 whose studied time parses to 95
     * while getTotalVideoSec is 300 plays with a seek to 95, but a parsed 300 or more starts at 0
     * with no seek.
     */
    private boolean playSelectedVideo(List<ProgressBean> studiedInfos) {
        //先播放指定视频
        if (!TextUtils.isEmpty(selectCoompareId)) {
            int index = -1;
            ChapterInfo.CoursesBean coursesBean = null;

            for (int i = 0; i < videoCourseList.size(); i++) {
                coursesBean = videoCourseList.get(i);
                String id = ProgressUtil.getId(coursesBean);
                // After the break, coursesBean keeps the matched entry; with no match it ends on
                // the last element, but index stays -1, so that value is not used.
                if (id != null && id.equals(selectCoompareId)) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                String id = ProgressUtil.getId(coursesBean);
                boolean startSeek = false;
                int currentProgressTime = 0;

                if (id != null && !CollectionsUtil.isListEmpty(studiedInfos)) {

                    String playTimes = "";
                    for (int i = 0; i < studiedInfos.size(); i++) {
                        ProgressBean progressBean = studiedInfos.get(i);
                        // The bean's progress id is compared with the id of each progress record;
                        // the first match supplies the stored play times.
                        if ((ProgressUtil.getProgressId(coursesBean)).equals(ProgressUtil.getId(progressBean))) {
                            playTimes = progressBean.getPlayTimes();

                            break;
                        }
                    }

                    if (!StringUtils.isEmpty(playTimes)) {
                        // DataUtil converts the stored play-times string into a number that is
                        // compared directly with the video's total seconds.
                        currentProgressTime = DataUtil.parsePlayTime(playTimes);
                        if (currentProgressTime < coursesBean.getTotalVideoSec()) {
                            startSeek = true;
                        } else {
                            currentProgressTime = 0;
                        }
                    }
                }
                mVideoView.playPositionWithId(id, startSeek, currentProgressTime);
                return true;
            } else {
                mVideoView.playPositionWithId("", false, 0);
                return true;
            }
        }
        return false;
    }

    /**
     * 播放之前音频播放的那一集
     */
    private boolean playLastAudio(PlayInfo playInfo) {
        if (playInfo == null) return false;
        int position = playInfo.getPosition();
        if (position < 0)
            return false;
        if (CollectionsUtil.isListEmpty(videoCourseList) || position > videoCourseList.size() - 1) {
            return false;
        }
        ChapterInfo.CoursesBean itemBean = videoCourseList.get(position);

        String lessonId = ProgressUtil.getLessonId(itemBean);

        String recruitId = itemBean.getRecruitId();
        if (TextUtils.isEmpty(recruitId)) {
            return false;
        }
        String classId = itemBean.getClassId();
        if (TextUtils.isEmpty(classId)) {
            return false;
        }

        // The lesson, recruit and class ids must all match, so an audio position from another
        // course or class does not pick a video here.
        if (lessonId.equals(playInfo.getTargetId())
                && recruitId.equals(playInfo.getRecruitId()) && classId.equals(playInfo.getClassId())) {
            String id = ProgressUtil.getId(itemBean);
            int progress = playInfo.getCurrentProgressTime();
            // Seeks to the audio's saved progress, so playback continues where the audio stopped.
            mVideoView.playPositionWithId(id, true, progress);
            return true;
        }

        return false;
    }

    /**
     * Reads the user id from preferences; the download click handler later uses mUid in the task
     * lookup. With no stored id it returns before making sure mPresenter exists.
     */
    private void getData() {
        mUid = PreferenceHelper.getString("user_info_id", "");
        if (StringUtils.isEmpty(mUid)) {
            return;
        }
        if (mPresenter == null) {
            mPresenter = new StudyDetailsPresenter(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (commonClassroomPresenter != null) {
            // This local variable shadows the field of the same name and is read from the fragment
            // arguments, so arguments must be set before the view is created.
            String classroomId = getArguments().getString("classroomId");

            commonClassroomPresenter.classRoomChapterListForApp(classroomId, new OnResultListener<ClassroomCourseListData>() {
                @Override
                public void onResult(BaseEntity<ClassroomCourseListData> entity) {

                    if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {

                        ClassroomCourseListData rt = entity.getRt();
                        List<ClassroomCourseListData.ClassroomCourseData> data = rt.getData();
                        if (data != null) {
                            List<ChapterInfo.CoursesBean> list = new ArrayList<>();
                            for (ClassroomCourseListData.ClassroomCourseData classroomCourseData : data) {
                                // Each classroom course adds a type-1 header bean titled with the
                                // course name, even when the course has no chapters.
                                ChapterInfo.CoursesBean chapterBean = new ChapterInfo.CoursesBean();
                                chapterBean.setType(1);
                                String courseName = classroomCourseData.getCourseName();
                                chapterBean.setTitle(courseName);

                                chapterBean.courseName = courseName;
                                list.add(chapterBean);

                                List<ChapterInfo.CoursesBean> course = classroomCourseData.getCourse();
                                if (CollectionsUtil.isListEmpty(course)) {
                                    continue;
                                }

                                String couresId = classroomCourseData.getCourseId();
                                String recuritId = classroomCourseData.getRecruitId();

                                for (ChapterInfo.CoursesBean coursesBean : course) {

                                    // When both the course id and the recruit id are "-1", each
                                    // chapter gets a fresh random int, possibly negative, as its
                                    // lesson id, and it changes every time the list loads.
                                    if (TextUtils.equals(couresId, "-1") && TextUtils.equals(recuritId, "-1")) {
                                        coursesBean.setLessonId(new Random().nextInt() + "");
                                    }
                                    // Course-level fields are copied onto every chapter because
                                    // later code, such as the offline-data matching on courseId
                                    // and the download start, reads them from the chapter bean.
                                    coursesBean.courseId = classroomCourseData.getCourseId();
                                    coursesBean.setRecruitId(classroomCourseData.getRecruitId());
                                    coursesBean.isHaveClass = classroomCourseData.isHaveClass();
                                    coursesBean.verticalCourseImage = classroomCourseData.getVerticalCourseImage();
                                }

                                // With displayChapterNo equal to 1, titles are rebuilt by
                                // ProgressUtil.getTitleSort, and the same flag is passed on to
                                // operateCourseList and the video view.
                                if (rt.getDisplayChapterNo() == 1) {
                                    for (ChapterInfo.CoursesBean coursesBean : course) {
                                        coursesBean.setTitle(ProgressUtil.getTitleSort(coursesBean));
                                    }
                                }

                                list.addAll(course);

                                // Requests offline video info for each course that has a non-empty
                                // course id, once per course.
                                if (!TextUtils.isEmpty(couresId)) {
                                    MyIntentService.getOffLineVideoInfo(couresId, recuritId);
                                }
                            }
                            operateCourseList(list, rt.getDisplayChapterNo() == 1);
                        } else {
                            // A missing data list shows the host's empty state; the cast requires
                            // the host activity to be a StudyDetailsLightActivity.
                            if (getActivity() != null) {
                                ((StudyDetailsLightActivity) getActivity()).showEmpty();
                            }
                        }
                    } else if (entity != null && "TOAST".equals(entity.status)) {
                        // A TOAST status shows the server message; any other failure is ignored
                        // without feedback.
                        ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Turns the flattened list into what the adapter and video view show, then starts a default
     * video. An empty input only shows a toast, and a null video view stops before the adapter
     * gets any data.
     */
    private void operateCourseList(List<ChapterInfo.CoursesBean> mOriginCoursesList, boolean isHeaderSort) {
        if (CollectionsUtil.isListEmpty(mOriginCoursesList)) {
            showToast("暂时没有数据");
            return;
        }

        LogCatUtil.ELog("decode", "解密开始：" + System.currentTimeMillis());
        //解密URL和音频列表
        List<ChapterInfo.CoursesBean> coursesList = decodeList(mOriginCoursesList);
        LogCatUtil.ELog("decode", "解密结束：" + System.currentTimeMillis());

        //过滤没有视频的章节
        videoCourseList = filterEmpty(coursesList);

        if (mVideoView == null) {
            return;
        }
        //设置课程列表地址
        mVideoView.setCoursesList(videoCourseList);
        mVideoView.setDisplayChapterNo(isHeaderSort);

        initChapterView(coursesList);

        if (mAdapter == null) {
            return;
        }
        // The adapter receives every decoded bean, headers included, while the video view received
        // only the playable ones; listPosition indexes the former and videoPosition the latter.
        mAdapter.setNewData(coursesList);//此list包括header
        // Posts the playable list under the "chapter_list" message for other EventBus subscribers.
        EventBus.getDefault().post(new MessageEvent<>("chapter_list", videoCourseList));

        //播放指定视频
        if (!TextUtils.isEmpty(StudyDetailsLightActivity.videoId)){
            for (int i=0;i<coursesList.size();i++){
                ChapterInfo.CoursesBean coursesBean = coursesList.get(i);
                if (StudyDetailsLightActivity.videoId.equals(coursesBean.getVideoId())){
                    mVideoView.playPositionWithId(ProgressUtil.getId(coursesBean), false, 0);
                    return;
                }
            }
        }

        mVideoView.playPositionWithId("", false, 0);
    }

    /**
     * Enlarges every run of digits to 14dip, and the true flag makes the size density-independent.
     * Example: "Studied 12 min 30 s" gets spans over "12" and "30" only.
     */
    private void setStudyTimeText(String studyTime) {
        SpannableString spannableString = new SpannableString(studyTime);

        String regex = "\\d+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(studyTime);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new AbsoluteSizeSpan(14, true), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_study_time.setText(spannableString);
    }

    @Override
    public void initView() {
        // Hidden from the start; nothing in this class makes it visible again.
        tv_study_time.setVisibility(View.GONE);
        mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvVideo.setLayoutManager(mManager);
        mRvVideo.setHasFixedSize(true);
        // Zero change duration removes the cross-fade that notifyItemChanged and
        // notifyDataSetChanged would otherwise show on every progress or download update.
        mRvVideo.getItemAnimator().setChangeDuration(0);//去除闪动

        mRvVideo.setAdapter(mAdapter);
        initFooter();
    }

    @Override
    public void initListener() {

        // Plays the tapped entry. Expired entries (isHaveClass 0), a videoPosition of -1 and the
        // entry already playing are ignored. Offline, only entries whose download finished are
        // played.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //播放视频
                ChapterInfo.CoursesBean itemBean = mAdapter.getData().get(position);
                if (itemBean.isHaveClass == 0) {
                    showToast("课程已过期，无法观看");
                    return;
                }
                int videoPosition = itemBean.getVideoPosition();
                if (videoPosition == -1 || videoPosition == playPos) return;
                isUserClick = true;
                if (NetUtils.isConnected(getActivity())) {
                    // Passes true with -1 as the progress time, and the video view decides the
                    // start point from those values.
                    mVideoView.playPositionWithId(ProgressUtil.getId(itemBean), true, -1);
                } else {
                    // Loading, stopped or waiting downloads are not yet playable offline, so the
                    // user is asked to retry later.
                    if (itemBean.downLoadState == DownloadState.LOADING ||
                            itemBean.downLoadState == DownloadState.STOPPED ||
                            itemBean.downLoadState == DownloadState.WAITING) {
                        showToast("正在下载，请稍后重试");
                    } else if (itemBean.downLoadState == DownloadState.SUCCESS) {
                        mVideoView.playPositionWithId(ProgressUtil.getId(itemBean), true, -1);
                    } else {
                        showToast(getString(com.cyvano.aries.R.string.video_net_error));
                    }
                }
            }
        });

        // Handles taps on an entry's progress-bar area as a download toggle, and this needs a
        // network connection even just to stop a download.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //下载
                if (view.getId() == com.cyvano.aries.R.id.rl_progress_bar) {
                    String downUrl;
                    String downAudioUrl;
                    LogCatUtil.DLog("DownloadManager", "downUrl = ");
                    if (!NetUtils.isConnected(getActivity())) {
                        showToast(com.cyvano.aries.R.string.error_net);
                        return;
                    }
                    final ChapterInfo.CoursesBean data = mAdapter.getData().get(position);
                    if(data != null && data.isHaveClass == 0) {
                        showToast("课程已过期，无法观看");
                        return;
                    }
                    // Only the first video info entry supplies the video and audio URLs to
                    // download.
                    if (data != null && data.getVideoInfoList() != null && data.getVideoInfoList().size() > 0) {
                        downUrl = data.getVideoInfoList().get(0).getVideoUrl();
                        downAudioUrl = data.getVideoInfoList().get(0).getAudioUrl();
                        String recuritId = data.getRecruitId();
                        LogCatUtil.DLog("DownloadManager", "downUrl = " + downUrl);
                        if (!StringUtils.isEmpty(downUrl)) {
                            // The task is looked up by URL together with the user id and recruit
                            // id.
                            DownloadTask<DownLoadInfo> downloadTask = DownloadManager.getInstance().getDownloadTask(downUrl, mUid, recuritId);
                            // A task that already finished is left untouched.
                            if (downloadTask != null && downloadTask.getDownLoadInfo().getDownState() == DownloadState.SUCCESS) {
                            } else if ((downloadTask != null && downloadTask.getDownLoadInfo() != null && downloadTask.getDownLoadInfo().getDownState() == DownloadState.LOADING)) {
                                downloadTask.getDownLoadInfo().setDownState(DownloadState.STOPPED);
                                List<DownloadTask> taskList = DownloadManager.getInstance().getTaskListByUrl(downUrl);
                                if (taskList != null && taskList.size() > 0) {
                                    for (DownloadTask downloadTask1 : taskList) {
                                        downloadTask1.stop();
                                    }
                                    data.setDownLoadState(DownloadState.STOPPED);
                                    adapter.notifyDataSetChanged();
                                    DownLoadDao.getInstance().updateCurrentTime(downloadTask.getDownLoadInfo());
                                }
                            } else if ((downloadTask != null && downloadTask.isStopped())
                                    || (downloadTask != null && downloadTask.getDownLoadInfo().getDownState() == DownloadState.ERROR)) {
                                // A stopped or failed task is restarted, and the bean is switched
                                // to LOADING at once so the row updates before the next download
                                // event.
                                DownloadManager.getInstance().startTask(downloadTask);
                                data.setDownLoadState(DownloadState.LOADING);
                                mAdapter.notifyDataSetChanged();
                            } else if (downloadTask == null) {
                                if (!NetUtils.isConnected((getActivity()))) {
                                    showToast("网络异常，请检查重试");
                                    return;
                                } else if (!NetUtils.isWifi((getActivity()))) {
                                    showEditTipsDialog(data, downUrl, downAudioUrl);
                                    return;
                                }//调用下载方法
                                download(data, downUrl, downAudioUrl);
                            }
                        } else {
                            LogCatUtil.DLog("DownloadManager", "downUrl is null");
                        }
                    } else {
                        LogCatUtil.DLog("DownloadManager", "data is null");
                    }
                }
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to MPermissionUtils after the default handling.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Checks free space, then stamps the bean and starts the download. Example: 500 MB free, 300
     * MB queued and a 180 MB video gives 480 MB plus the 30 MB margin, which is 510 MB, and 500 ≤
     * 510 blocks the download. An exception during the check is only logged, and the download
     * still goes ahead.
     */
    private void download(ChapterInfo.CoursesBean data, String downUrl, String downAudioUrl) {
        LogCatUtil.DLog("DownloadManager", "下载过直接添加");
        try {
            long freeSpaceExternal = FileUtils.getFreeSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (data != null && data.getVideoInfoList() != null && data.getVideoInfoList().size() > 0) {


                // An empty size string counts as 0; a non-numeric one makes Long.valueOf throw,
                // which the catch below swallows.
                long videoTotalSize = StringUtils.isEmpty(data.getVideoInfoList().get(0).getVideoSize()) ? 0 : Long.valueOf(data.getVideoInfoList().get(0).getVideoSize());
                long downLoadingTotalSize = 0;
                // Sums the total sizes of waiting and loading tasks across both task lists, so
                // space already promised to queued downloads is counted.
                for (DownloadTask<DownLoadInfo> downloadTask : DownloadManager.getInstance().getTaskList()) {
                    if (downloadTask.getDownLoadInfo().getDownState() == DownloadState.WAITING
                            || downloadTask.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                        downLoadingTotalSize = downloadTask.getDownLoadInfo().getTotalSize() + downLoadingTotalSize;
                    }
                }
                for (DownloadTask<SelfChapterDownloadInfo> downloadTask : DownloadManager.getInstance().getSelfTaskList()) {
                    if (downloadTask.getDownLoadInfo().getDownState() == DownloadState.WAITING
                            || downloadTask.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                        downLoadingTotalSize = downloadTask.getDownLoadInfo().getTotalSize() + downLoadingTotalSize;
                    }
                }


                // 30 * 1024 * 1024 is 31,457,280 bytes, a 30 MiB margin, and it still fits in an
                // int before being widened in the long sum.
                if (freeSpaceExternal <= (downLoadingTotalSize + videoTotalSize) + 30 * 1024 * 1024) {
                    showToast("存储空间不足，无法下载");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data != null) {
            try {
                // The target id, video number and the fragment's course id and name are all
                // overwritten from this bean before startDownload reads them.
                data.targetId = ProgressUtil.getLessonId(data);
                data.setVideoNumber(mVideoNumber);
                mCourseId = data.courseId;
                mCourseName = data.courseName;
                DownloadManager.getInstance().startDownload(data, downUrl, downAudioUrl, mCourseId, mCourseName, mVideoView.getSkipTime(),data.acrossCourseImage);
            } catch (Exception e) {
                e.printStackTrace();
                LogCatUtil.DLog("DownloadManager", "e： " + e.getLocalizedMessage());
            }
        }
    }


    /**
     * Stores the class id that filterEmpty writes onto every bean, the recruit id (null becomes
     * "") used to match team download events, and the compare id used for auto-play. Call it
     * before chapters load, because beans already processed keep the old class id.
     */
    public void setData(String classroomId, String clazzId, String recruitId, String coompareId, int courseCategory) {
        mCourseId = "-1";
        courseType = courseType;
        this.mClassId = clazzId;
        this.mRecruitId = recruitId == null ? "" : recruitId;
        this.selectCoompareId = coompareId;
        initPresenter();
        getData();
    }

    /**
     * Asks the presenter for the chapter list; the matching onChapterList callback in this class
     * has an empty body.
     */
    public void getNewChapter(String uid, String courseId) {
        if (mPresenter != null) {
            mPresenter.getChapterList(uid, courseId);
        }
    }

    public void setResumeInfo(PlayInfo info) {
        playInfo = info;
    }

    /**
     * Plays the entry whose video id matches the last-studied record, using the same seek rule as
     * playSelectedVideo. With no record, no playable list or no match, it makes the empty-id call.
     * The record's recruit id is overwritten with mRecruitId first.
     */
    private void playLastVideo(List<ProgressBean> studiedList) {
        //播放学至
        if (mLastStudiedDto != null && !CollectionsUtil.isListEmpty(videoCourseList)) {
            int index = -1;
            ChapterInfo.CoursesBean coursesBean = null;
            mLastStudiedDto.setRecruitId(mRecruitId);
            for (int i = 0; i < videoCourseList.size(); i++) {
                coursesBean = videoCourseList.get(i);
                String targetId = coursesBean.getVideoId();
                if (targetId != null && targetId.equals(mLastStudiedDto.getVideoId())) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                String id = ProgressUtil.getId(coursesBean);
                boolean startSeek = false;
                int currentProgressTime = 0;

                if (id != null && !CollectionsUtil.isListEmpty(studiedList)) {

                    String playTimes = "";
                    for (int i = 0; i < studiedList.size(); i++) {
                        ProgressBean progressBean = studiedList.get(i);
                        if ((ProgressUtil.getProgressId(coursesBean)).equals(ProgressUtil.getId(progressBean))) {
                            playTimes = progressBean.getPlayTimes();

                            break;
                        }
                    }

                    if (!StringUtils.isEmpty(playTimes)) {
                        currentProgressTime = DataUtil.parsePlayTime(playTimes);
                        if (currentProgressTime < coursesBean.getTotalVideoSec()) {
                            startSeek = true;
                        } else {
                            currentProgressTime = 0;
                        }
                    }
                }
                mVideoView.playPositionWithId(id, startSeek, currentProgressTime);

            } else
                mVideoView.playPositionWithId("", false, 0);
        } else
            mVideoView.playPositionWithId("", false, 0);
    }

    /**
     * Finds the first adapter entry, headers included, whose ProgressUtil id equals the given id
     * and refreshes using its positions; with no match nothing changes.
     */
    public void refreshProgressListWithId(String id) {
        if (mAdapter == null || mAdapter.getData().size() <= 0)
            return;

        List<ChapterInfo.CoursesBean> data = mAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            if (id.equals(ProgressUtil.getId(data.get(i)))) {
                refreshProgressList(data.get(i).getVideoPosition(), data.get(i).getListPosition());
                return;
            }
        }
    }

    /**
     * A value of -1 skips that part: -1 for videoPosition keeps the current highlight, and -1 for
     * listPosition skips the scroll. Progress events pass (-1, -1) just to redraw with the updated
     * map.
     */
    private void refreshProgressList(int videoPosition, int listPosition) {
        if (mAdapter != null) {
            mAdapter.setProgressMap(progressMap);
            if (videoPosition > -1) {
                playPos = videoPosition;
                mAdapter.setPlayCurrent(videoPosition);
            }
            mAdapter.notifyDataSetChanged();
            // Scrolls the playing row to the top only until the user has tapped an entry, so later
            // automatic changes do not move a list the user is browsing.
            if (listPosition > -1 && !isUserClick && mManager != null) {
                mManager.scrollToPositionWithOffset(listPosition, 0);
            }
        }
    }

    /**
     * Passes the paused flag to the adapter and redraws every row.
     */
    public void updatePauseStatus(boolean pause) {
        if (mAdapter != null) {
            mAdapter.setCurrentPaused(pause);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Applies a batch of download changes to the matching beans by flag 1, equal recruit id and
     * equal video id. Sizes are copied only when some data has arrived, so a fresh task does not
     * reset the shown progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamVideoDownloadChangeEvent teamVideoDownloadChangeEvent) {
        if (mAdapter == null) return;
        // Nothing is updated before the chapter list has loaded.
        if (videoCourseList == null || videoCourseList.size() == 0) return;


        List<DownloadTask<DownLoadInfo>> downloadTaskList = teamVideoDownloadChangeEvent.getDownloadTaskList();
        if (downloadTaskList != null && downloadTaskList.size() > 0) {
            for (DownloadTask<DownLoadInfo> downloadTask : downloadTaskList) {
                DownLoadInfo downInfo = downloadTask.getDownLoadInfo();
                for (ChapterInfo.CoursesBean data : mAdapter.getData()) {
                    if (downInfo.getFlag() == 1 && mRecruitId.equals(downInfo.getRecruitId()) && data.getVideoId() != null && data.getVideoId().equals(downInfo.getVideoId())) {
                        data.downLoadState = downInfo.getDownState();
                        if (downInfo.getCurrentSize() > 0) {
                            data.totalSize = downInfo.getTotalSize();
                            data.currentSize = downInfo.getCurrentSize();
                        }
                        break;
                    }
                }

            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Handles one download change for type-1 tasks only, matching on flag 1 and video id but not
     * on recruit id. Only the first matching row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoDownloadChangeSingleEvent videoDownloadChangeEvent) {
        if (mAdapter == null) return;
        DownloadTask downloadTask = videoDownloadChangeEvent.getDownloadTask();
        if (downloadTask.getType() == 1) {
            DownLoadInfo downLoadInfo = (DownLoadInfo) downloadTask.getDownLoadInfo();
            List<ChapterInfo.CoursesBean> chapterList = mAdapter.getData();
            for (int i = 0; i < chapterList.size(); i++) {
                ChapterInfo.CoursesBean coursesBean = chapterList.get(i);
                if (downLoadInfo.getFlag() == 1 && downLoadInfo.getVideoId().equals(coursesBean.getVideoId())) {
                    coursesBean.downLoadState = downLoadInfo.getDownState();
                    if (downLoadInfo.getCurrentSize() > 0) {
                        coursesBean.totalSize = downLoadInfo.getTotalSize();
                        coursesBean.currentSize = downLoadInfo.getCurrentSize();
                    }
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }


    /**
     * Progress messages update progressMap and redraw; the offline-data message brings stored
     * download records back onto the chapter beans.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case "UPLOAD_ONE_VIDEO_PROGRESS_SUCCESS":
            case "event_bus_db_progress_bean":
                getDataAndRefresh(messageEvent);
                break;
            case "video_download_offline_data_by_recuritid":
                LogCatUtil.DLog("ACTION_DOWNLOAD_DATA_BY_RECRUITID", "onEvent");
                if (mAdapter == null) return;
                if (videoCourseList == null || videoCourseList.size() == 0) return;
                List<DownLoadInfo> messageEventData = (List<DownLoadInfo>) messageEvent.getData();
                if (messageEventData == null || messageEventData.size() == 0) {
                    return;
                }
                // Each record starts marked out of date, and that mark is cleared only when it
                // matches a chapter by video id and course id and has a local file, a .tmp file,
                // or a stopped or waiting state.
                for (DownLoadInfo data : messageEventData) {
                    data.setOutOfDate(true);
                    for (ChapterInfo.CoursesBean bean : mAdapter.getData()) {
                        if (data.getFlag() == 1
                                && ((new File(data.getLocalPath()).exists())
                                || (new File(data.getLocalPath() + ".tmp").exists())
                                || (data.getDownState() == DownloadState.STOPPED)
                                || (data.getDownState() == DownloadState.WAITING))
                                && bean.getVideoId() != null && bean.getVideoId().equals(data.getVideoId()) && bean.courseId.equals(data.getCourseId())) {
                            bean.downLoadState = data.getDownState();
                            if (data.getCurrentSize() > 0) {
                                bean.totalSize = data.getTotalSize();
                                bean.currentSize = data.getCurrentSize();
                            }
                            data.setOutOfDate(false);
                            break;
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * The event data must be a ProgressInfo. A wrong type throws, and the catch only prints it, so
     * the map stays unchanged.
     */
    private void getDataAndRefresh(MessageEvent messageEvent) {
        try {
            ProgressInfo progressInfo = (ProgressInfo) messageEvent.getData();
            ProgressBean progressBean = ProgressUtil.transferLocalProgress(progressInfo);

            // Later records with the same progress id replace earlier ones, so the map keeps only
            // the newest progress per entry.
            progressMap.put(ProgressUtil.getProgressId(progressInfo), progressBean);

            refreshProgressList(-1, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Batch form of getDataAndRefresh that keys each bean by its own progress id and redraws once
     * after all are stored; an empty or null list does nothing.
     */
    private void saveProgress(List<ProgressInfo> progressInfoList) {
        if (!CollectionsUtil.isListEmpty(progressInfoList)) {
            for (int i = 0; i < progressInfoList.size(); i++) {
                ProgressInfo progressInfo = progressInfoList.get(i);
                ProgressBean progressBean = ProgressUtil.transferLocalProgress(progressInfo);
                progressMap.put(ProgressUtil.getProgressId(progressBean), progressBean);
            }

            refreshProgressList(-1, -1);
        }

    }


    @Override
    public void onChapterList(BaseEntity<ChapterInfo> entity, String error) {
    }

    /**
     * Any non-null entity is treated as a result regardless of its status, and its result object
     * is passed on even when null; LoadVideoEvent is posted afterwards.
     */
    @Override
    public void onCourseInfo(BaseEntity<CourseInfo> entity, String error) {
        LogCatUtil.DLog("onCourseInfo", "entity:" + entity + " error:" + error);
        if (entity != null) {
            CourseInfo courseInfo = entity.getRt();
            mVideoView.setBaseInfo(courseInfo);
            EventBus.getDefault().post(new LoadVideoEvent());
        } else {
            showToast("网络异常，请稍后再试");
        }
    }

    @Override
    public void onLessonIdeaNum(BaseEntity<ChapterIdea> entity, String error) {
    }

    /**
     * The video view gets the full decoded list, headers included, unlike setCoursesList, which
     * gets only playable entries.
     */
    private void initChapterView(List<ChapterInfo.CoursesBean> coursesList) {
        mVideoView.setChapterView(coursesList);
    }

    /**
     * 1.过滤没有视频的章节
     * 2.给有URL的课程加上position
     */
    private List<ChapterInfo.CoursesBean> filterEmpty(List<ChapterInfo.CoursesBean> coursesList) {
        if (CollectionsUtil.isListEmpty(coursesList))
            return null;

        List<ChapterInfo.CoursesBean> resultList = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < coursesList.size(); i++) {
            ChapterInfo.CoursesBean bean = coursesList.get(i);
            if (bean != null) {
                bean.setClassId(mClassId);
                bean.setListPosition(i);
                if (!CollectionsUtil.isListEmpty(bean.getVideoInfoList())) {
                    bean.setVideoPosition(index);
                    resultList.add(bean);
                    index++;
                }
            }
        }
        return resultList;
    }

    /**
     * On success the teacher list, possibly null, goes to the video view, and the first teacher's
     * name is saved under "teacher_name". A non-SUCCESS status or a missing result shows the
     * network toast.
     */
    @Override
    public void onTeacherList(BaseEntity<TeacherInfo> entity, String error, String courseId) {
        if (entity != null
                && "SUCCESS".equals(entity.status)) {
            TeacherInfo rt = entity.getRt();
            if (rt != null) {
                List<TeacherInfo.TeacherBean> teacherList = rt.getTeacherList();
                mVideoView.setTeacherList(teacherList);
                if (teacherList != null && teacherList.size() > 0) {
                    PreferenceHelper.setString("teacher_name", teacherList.get(0).getTeacherName());
                }
                return;
            }
        }
        showToast("网络异常，请稍后再试");
    }


    /**
     * 对所有的url进行解密
     *
     * @param mOriginCoursesList
     */
    private List<ChapterInfo.CoursesBean> decodeList(List<ChapterInfo.CoursesBean> mOriginCoursesList) {
        List<ChapterInfo.CoursesBean> mCoursesList = new ArrayList<>();
        for (int i = 0; i < mOriginCoursesList.size(); i++) {
            ChapterInfo.CoursesBean chapterBean = mOriginCoursesList.get(i);

            List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = chapterBean.getVideoInfoList();

            //没有视频时，type为3的章节不加入列表
            if (CollectionsUtil.isListEmpty(videoInfoList)) {

                if (chapterBean.getType() != 3) {
                    chapterBean.setCanPlay(false);
                    mCoursesList.add(chapterBean);
                }
            } else {
                List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoBeans = DecodeUtil.decodeUrl(videoInfoList);

                if (!CollectionsUtil.isListEmpty(videoInfoBeans)) {
                    chapterBean.setVideoInfoList(videoInfoBeans);
                    chapterBean.setCanPlay(true);
                    mCoursesList.add(chapterBean);
                }
            }
        }
        return mCoursesList;
    }


    /**
     * Clears the presenters that have a clear or cancel call here, and each is skipped when null.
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
     * The stored video number is stamped onto the next bean passed to download.
     */
    public void setCourseName(String courseName, int videoNumber) {
        mCourseName = courseName;
        mVideoNumber = videoNumber;
    }

    /**
     * Confirms a download on a non-Wi-Fi connection: the positive button starts the download,
     * while the negative button or a tap outside only closes the dialog.
     */
    private void showEditTipsDialog(final ChapterInfo.CoursesBean data, final String downUrl, final String downAudioUrl) {
        MaterialDialog materialDialog;
        materialDialog = new MaterialDialog.Builder(getActivity())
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
                        download(data, downUrl, downAudioUrl);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .canceledOnTouchOutside(true)
                .build();
        materialDialog.show();
    }
}
