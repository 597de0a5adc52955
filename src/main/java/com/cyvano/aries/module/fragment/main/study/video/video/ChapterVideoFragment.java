/*
 * Shows a course's chapter list under a shared video view, loads the chapters and their watch
 * progress, and picks which lesson the view plays first. setData and onViewCreated both call
 * getData, which runs only once the fragment has both its view and its ids. The chapter response
 * fills videoCourseList and the adapter, and only then is the progress request sent, so
 * onCourseProgress can match progress against loaded chapters. It tries the selected lesson, then
 * the last audio, then the last studied video. EventBus events keep progressMap and each row's
 * download state current while the fragment is subscribed, and row taps start playback, toggle
 * downloads or open note sheets.
 */
package com.cyvano.aries.module.fragment.main.study.video.video;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.cyvano.aries.module.fragment.main.study.video.StudyProjectDetailsActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * Receives course info and teacher list results from StudyDetailsPresenter through the IView
 * callbacks. The injected MyChapterVideoView must be set before any of those results arrive,
 * because most callbacks use it without a null check.
 */
public class ChapterVideoFragment extends BaseFragment implements StudyDetailsContract.IView  {

    @BindView(R.id.tv_study_time)
    TextView tv_study_time;
    private StudyPresenter mStudyPresenter;
    private LinearLayoutManager mManager;
    private MyChapterVideoView mVideoView;
    /**
     * When true, a finished chapter load asks for course progress and starts playback from it.
     * When false, the load resumes playInfo if one was given.
     */
    private boolean autoPlay;
    /**
     * Set on the first row tap and never cleared in this class; refreshProgressList reads it to
     * stop auto-scrolling the list.
     */
    private boolean isUserClick;
    private String mCourseName;
    private StudyDetailsPresenter mPresenter;
    private CommonPresenter mCommonPresenter;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    /**
     * Progress records keyed by ProgressUtil.getProgressId. It is filled from the server in
     * saveProgress, from local database events in getDataAndRefresh, and from outside through
     * putStudyProgress. It is handed to the adapter on every refresh.
     */
    private HashMap<String,ProgressBean> progressMap = new HashMap<>();
    private VerticalChapterAdapter mAdapter = new VerticalChapterAdapter(null);
    /**
     * Video index (videoPosition, not list row) of the lesson marked as playing. It starts at -1,
     * so the first tap is never treated as a repeat.
     */
    private int playPos = -1;
    /**
     * Gate for getData: setData turns it on, and getData turns it off after sending its requests,
     * so each setData call triggers one load.
     */
    private boolean canLoad = false;
    private String mCourseId;
    private String mClassId;
    //招募ID
    private String mRecruitId;
    private String mUid;
    /**
     * Id from setData, compared with ProgressUtil.getId of each chapter to find the lesson chosen
     * before this screen opened.
     */
    private String selectCoompareId;
    /**
     * Chapters that have at least one video entry, in server order, built by filterEmpty. The
     * adapter holds the wider decoded list, so row indices and indices into this list can differ.
     */
    private List<ChapterInfo.CoursesBean> videoCourseList;
    private ProgressResult.LastStudyBean mLastStudiedDto;
    private NewStudyPresenter mNewStudyPresenter;
    /**
     * Formatted study time from the study-time callback; it stays null until that response
     * arrives.
     */
    private String studyTime;
    /**
     * Total video seconds reported by the chapter response, shown in the summary text next to the
     * lesson count.
     */
    private long videoSec;

    private int courseType;
    private String pCourseId;
    private String pCourseType;

    private int mVideoNumber;

    /**
     * Playback state handed in through setResumeInfo; it is replayed only when autoPlay is false
     * and the chapter list has loaded.
     */
    private PlayInfo playInfo;

    /**
     * The adapter is created with the field, so the download action is hidden before any view or
     * data exists.
     */
    public ChapterVideoFragment() {
        mAdapter.hideDownloadAction();
    }

    /**
     * Must be called before data loads: the chapter, progress, course info and teacher callbacks
     * all drive this view.
     */
    public void setVideoView(MyChapterVideoView videoView) {
        this.mVideoView = videoView;
    }

    /**
     * Also sets the course name later stored with downloads; setCourseName can overwrite it.
     */
    public void setAutoPlay(boolean autoPlay, String courseName) {
        this.autoPlay = autoPlay;
        this.mCourseName = courseName;
        LogCatUtil.DLog("aries-tag", "VideoFragment courseName= " + mCourseName);
    }

    public void cancelLoadStudyData() {
    }

    @Override
    public int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.fragment_video;
    }

    @Override
    public void initData() {
        LogCatUtil.DLog("aries-tag", "initData -----");
        initPresenter();
    }

    /**
     * Adds an empty 140dp-high frame after the last row as a spacer.
     */
    private void initFooter() {
        if (mAdapter != null) {
            FrameLayout frameLayout = new FrameLayout(getActivity(), null);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtil.dip2px(getActivity(), 140f)));
            mAdapter.addFooterView(frameLayout);
        }
    }

    /**
     * Creates each presenter only if it is missing, so calling this from both initData and setData
     * does not replace a presenter that already has requests in flight.
     */
    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new StudyDetailsPresenter(this);
        }
        if(mNewStudyPresenter == null){
            mNewStudyPresenter = new NewStudyPresenter(this);
        }

        if (mCommonPresenter == null) {
            // Handles the progress result that getData requests after chapters load. A SUCCESS
            // with a non-null body stores the progress and, when autoPlay is on, chooses what to
            // play. Any other result falls through to the fallback below.
            mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {

                @Override
                public void onCourseProgress(BaseEntity<ProgressResult> bean, String error, int type, String classId, String courseCategory) {
                    if (bean != null && ("SUCCESS").equals(bean.status)) {
                        ProgressResult rt = bean.getRt();
                        if (rt != null) {
                            mLastStudiedDto = rt.getLastStudiedDto();
                            ArrayList<ProgressBean> studiedInfos = rt.getStudiedInfos();
                            //保存服务端返回的进度数据
                            saveProgress(studiedInfos);
                            // The video view receives the raw list only when it has entries; an
                            // empty or null list leaves its play-time data as it was.
                            if (!CollectionsUtil.isListEmpty(studiedInfos)) {
                                mVideoView.setPlayTimeInfo(studiedInfos);
                            }
                            // Playback order: the preselected lesson, then the last audio session,
                            // then the last studied video. Each earlier step returns before the
                            // later ones run.
                            if (autoPlay) {

                                //播放选中的目录中的视频
                                if (playSelectedVideo(studiedInfos)) {
                                    return;
                                }
                                //播放音频,如果播放成功则返回true
                                PlayInfo lastAudio = mVideoView.getAudioPlayInfo();
                                if (playLastAudio(lastAudio)) {
                                    return;
                                }
                                //播放最后一节视频
                                playLastVideo(studiedInfos);
                            }
                            // A successful body ends here even with autoPlay off, so the fallback
                            // below runs only on a failed or empty response.
                            return;
                        }
                    }
                    // Failed progress load with autoPlay: offline, only a matching last audio can
                    // play; online, the view is asked to play with an empty id, false and 0.
                    if (autoPlay) {
                        if (!NetUtils.isConnected(AriesApplication.getInstance().getApplication())) {
                            PlayInfo lastAudio = mVideoView.getAudioPlayInfo();
                            playLastAudio(lastAudio);
                        } else {
                            mVideoView.playPositionWithId("", false, 0);
                        }

                    }

                }
            });
        }
    }

    //播放选中的目录中的视频
    private boolean playSelectedVideo(List<ProgressBean> studiedInfos) {
        // Returns false only when no lesson was preselected. If one was, both branches below
        // return true, so onCourseProgress never tries the audio or last-video steps.
        if(TextUtils.isEmpty(selectCoompareId)){
            return false;
        }
        int position = -1;
        ChapterInfo.CoursesBean coursesBean = null;
        boolean canPlay = false;
        int playTimes = 0;
        // Linear search for the first chapter whose id equals selectCoompareId; coursesBean is
        // left pointing at the match.
        for (int i = 0; videoCourseList != null && i < videoCourseList.size(); i++) {
            coursesBean = videoCourseList.get(i);
            String id = ProgressUtil.getId(coursesBean);
            if (id != null && id.equals(selectCoompareId)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            List<ProgressBean> list = studiedInfos;
            String id = ProgressUtil.getId(coursesBean);
            String lastPlayTimes = "";
            if (id != null && !CollectionsUtil.isListEmpty(list)) {
                for (int j = 0; j < list.size(); j++) {
                    ProgressBean progress = list.get(j);
                    // Matches progress to a chapter by comparing the chapter's progress id with
                    // the progress record's id.
                    if (ProgressUtil.getProgressId(coursesBean).equals(ProgressUtil.getId(progress))
                    ) {
                        lastPlayTimes = progress.getPlayTimes();
                        break;
                    }
                }
                // Resume only inside the video. For example, a stored time that parses to 120 with
                // getTotalVideoSec 600 plays from 120 with the flag true. A stored 600 or more
                // resets to 0 with the flag false.
                if (!StringUtils.isEmpty(lastPlayTimes)) {
                    playTimes = DataUtil.parsePlayTime(lastPlayTimes);
                    if (playTimes < coursesBean.getTotalVideoSec()) {
                        canPlay = true;
                    } else {
                        playTimes = 0;
                    }
                }
            }
            mVideoView.playPositionWithId(id, canPlay, playTimes);
            return true;
        }
        // The preselected id is not in the list, so the view gets an empty id, false and 0, as
        // playLastVideo does when it finds no match.
        mVideoView.playPositionWithId("", false, 0);
        return true;
    }

    //音频播放
    private boolean playLastAudio(PlayInfo lastAudio) {
        // Resumes the last audio session only if it belongs to this exact lesson, recruit and
        // class; any missing piece returns false so the caller can try the last video.
        if (lastAudio == null) {
            return false;
        }
        //纠正播放的位置
        int position = amendPosition(lastAudio);
        if (position < 0) {
            return false;
        }

        // amendPosition returned an index from this same list, so this bound holds whenever the
        // position is non-negative.
        if (!CollectionsUtil.isListEmpty(videoCourseList)
                &&
                position <= videoCourseList.size() - 1
        ) {
            ChapterInfo.CoursesBean coursesBean = videoCourseList.get(position);
            String id = ProgressUtil.getLessonId(coursesBean);
            String _recruitId = coursesBean.getRecruitId();
            // Recruit and class ids on each bean were copied from mRecruitId and mClassId in
            // filterEmpty, so these checks fail when the fragment itself has empty ids.
            if (TextUtils.isEmpty(_recruitId)) {
                return false;
            }
            String _classid = coursesBean.getClassId();
            if (TextUtils.isEmpty(_classid)) {
                return false;
            }

            if (id.equals(lastAudio.getTargetId()) && // targetId相同
                    _recruitId.equals(lastAudio.getRecruitId())  // recruitid相同
                    && _classid.equals(lastAudio.getClassId()) //classid 相同
            ) {
                //直接播放纯音频
                mVideoView.playPositionWithId(ProgressUtil.getId(coursesBean), true, lastAudio.getCurrentProgressTime());
                return true;
            }
        }
        return false;
    }

    //纠正播放的位置
    private int amendPosition(PlayInfo lastAudio) {
        // Maps the audio's target id to an index in videoCourseList by lesson id, taking the first
        // match, or -1 when the list is empty, the target id is null or nothing matches.
        if (CollectionsUtil.isListEmpty(videoCourseList)) {
            return -1;
        }
        if (lastAudio.getTargetId() == null) {
            return -1;
        }
        for (int i = 0; i < videoCourseList.size(); i++) {
            ChapterInfo.CoursesBean coursesBean = videoCourseList.get(i);
            if (lastAudio.getTargetId().equals(ProgressUtil.getLessonId(coursesBean))) {
                return i;
            }
        }
        return -1;
    }


    private void getData() {
        // getData is called from setData and from onViewCreated; whichever comes second finds both
        // a view and canLoad and does the real work.
        if (getView() == null || !canLoad) {
            return;
        }
        // With no stored user id, nothing is requested and canLoad is cleared, so a later
        // onViewCreated will not retry unless setData runs again.
        mUid= PreferenceHelper.getString("user_info_id","");

        if(StringUtils.isEmpty(mUid)){
            canLoad=false;
            return;
        }
        CourseList.RT.CourseRT sub = new CourseList.RT.CourseRT();
        sub.classId = mClassId;
        sub.courseId = mCourseId;
        sub.recruitId = mRecruitId;
        // Hands the class, course and recruit ids to the background service in mode 1 before the
        // network requests below.
        MyIntentService.updateDBFormNet(sub, 1);

        if(mPresenter==null){
            mPresenter= new StudyDetailsPresenter(this);
        }
        if(mStudyPresenter == null){
            // The study-time callback formats seconds as hours and minutes.
            mStudyPresenter = new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onCourseStudyTimeInfo(BaseEntity<CourseStudyTimeInfo> entity, int currPosition) {
                    if(entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null){
                        CourseStudyTimeInfo timeInfo = entity.getRt();
                        long studyTimeSec = timeInfo.studyTime;
                        // For example, 5430 seconds gives hour 1 and min (5430 % 3600) / 60 = 30,
                        // so the two-number format is used; 1500 seconds gives hour 0 and min 25,
                        // so only the minutes format is used.
                        long hour = studyTimeSec/3600;
                        long min = (studyTimeSec%3600)/60;
                        if(hour == 0){
                            studyTime = String.format(Locale.CHINESE, "%d分钟", min);
                        }else{
                            studyTime = String.format(Locale.CHINESE, "%d小时%d分钟", hour,min);
                        }
                        if(tv_study_time!=null && videoCourseList != null)
                        setStudyTimeText(String.format(Locale.CHINA,"%d节 %s  已学%s",
                                videoCourseList.size(), DateUtils.longtime2hhmm(videoSec)  ,studyTime));
                    }
                }

            });
        }

        if(mNewStudyPresenter == null){
            mNewStudyPresenter = new NewStudyPresenter(this);
        }
        // Fetches the name shown on the flower card action and in the screen it opens. Rows are
        // redrawn only when the adapter already has data; otherwise the name is used when data is
        // first set.
        mNewStudyPresenter.getFlowerCardShowName(mUid, mCourseId, new OnResultListener<Map<String, String>>() {
            @Override
            public void onResult(BaseEntity<Map<String, String>> entity) {
                if ( entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    String s =  entity.getRt().get("name");
                    if(!TextUtils.isEmpty(s)){
                        mAdapter.setFlowerCardShowName(s);
                        if(mAdapter.getData().size() > 0){
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });

        // Course info and the teacher list come back through onCourseInfo and onTeacherList.
        if(mPresenter!=null) {
            mPresenter.getCourseInfo(mUid,mCourseId);
            mPresenter.getTeacherList(mUid,mCourseId);
        }

        if(mStudyPresenter != null){
            // The -1 is the currPosition echoed back to onCourseStudyTimeInfo, which ignores it.
            mStudyPresenter.getCourseStudyTimeInfo(mUid, mCourseId, mRecruitId,-1);
        }


        // Chapter ids and class ids come from static fields on StudyProjectDetailsActivity, not
        // from setData.
        mNewStudyPresenter.getChapterInfoByIdsForApp(mUid, StudyProjectDetailsActivity.classIds, StudyProjectDetailsActivity.chapterIds, new OnResultListener<ChapterInfo>() {
            @Override
            public void onResult(BaseEntity<ChapterInfo> entity) {
                if(entity != null && "SUCCESS".equals(entity.status)){
                    ChapterInfo rt = entity.getRt();
                    if (rt != null){
                        List<ChapterInfo.CoursesBean> coursesList = rt.getCourses();
                        videoSec = rt.videoSec;
                        // An empty chapter list only shows a toast: the video view keeps its old
                        // list and no progress request is sent.
                        if(CollectionsUtil.isListEmpty(coursesList)){
                            showToast("暂时没有数据");
                        }else{
                            LogCatUtil.ELog("decode", "解密开始：" + System.currentTimeMillis());
                            // Decoding drops chapters whose video URLs fail to decode and marks
                            // the rest with whether they can play.
                            List<ChapterInfo.CoursesBean> list = decodeList(coursesList);
                            LogCatUtil.ELog("decode", "解密结束：" + System.currentTimeMillis());

                            // The adapter gets the decoded list, and the video view and the
                            // EventBus post get this filtered one, which drops chapters without
                            // video entries.
                            videoCourseList = filterEmpty(list);
                            if(tv_study_time!=null && videoCourseList != null)
                                setStudyTimeText(String.format(Locale.CHINA,"%d节 %s  已学%s",
                                        videoCourseList.size(), DateUtils.longtime2hhmm(videoSec)  ,studyTime));
                            // Without a video view nothing past this point runs, including the
                            // adapter update and the progress request.
                            if(mVideoView == null){
                                return;
                            }
                            mVideoView.setCoursesList(videoCourseList);
                            mVideoView.updateNoNetView(false);
                            // When displayChapterNo is 1, titles are rewritten with
                            // ProgressUtil.getTitleSort after the list goes to the chapter view
                            // and before the adapter receives it.
                            mVideoView.setDisplayChapterNo(rt.displayChapterNo == 1);
                            //初始化章节
                            initChapterView(list);
                            if(rt.displayChapterNo == 1) {
                                for (ChapterInfo.CoursesBean bean : list) {
                                    bean.setTitle(ProgressUtil.getTitleSort(bean));
                                }
                            }
                            if(mAdapter == null){
                                return;
                            }
                            // setNewData replaces the rows, so download states and sizes synced by
                            // earlier events are only kept if they were stored on these same bean
                            // objects.
                            mAdapter.setNewData(list);

                            // Publishes the playable list as a "chapter_list" message for other
                            // subscribers.
                            EventBus.getDefault().post(new MessageEvent<>("chapter_list",
                                    videoCourseList));

                            MyIntentService.getOffLineVideoInfo(mCourseId,mRecruitId);
                            // The progress request starts only after videoCourseList is set,
                            // because onCourseProgress and the play helpers search that list.
                            if (autoPlay) {
                                mCommonPresenter.checkCourseProgressByIds(mUid, StudyProjectDetailsActivity.chapterIds);
                            } else {
                                if (playInfo != null) {
                                    mVideoView.onResume(playInfo);
                                }
                            }
                        }
                        return;
                    }
                }
                // Reached on a null entity, a non-SUCCESS status or a null body: the view is told
                // there is no network and given a null course list.
                showToast("网络异常，请稍后再试");
                if(mVideoView!=null) {
                    mVideoView.setCoursesList(null);
                    mVideoView.updateNoNetView(true);
                }
            }
        });
        // Cleared right after sending, whatever the results are, so responses arriving later
        // cannot start a second load.
        canLoad=false;
    }

    public void setCourseId(String courseId) {
        this.mCourseId= courseId;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogCatUtil.DLog("videoFragment", "onViewCreated");
        getData();
    }

    private void setStudyTimeText(String text){
        //隐藏已学时长
        tv_study_time.setVisibility(View.GONE);
    }

    @Override
    public void initView() {
        // Vertical list of chapters. The footer is added after the adapter is set.
        mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(RecyclerView.VERTICAL);
        mRvVideo.setLayoutManager(mManager);
        mRvVideo.setHasFixedSize(true);
        // A zero change duration means the frequent whole-list refreshes for progress and download
        // state redraw rows without a cross-fade.
        mRvVideo.getItemAnimator().setChangeDuration(0);
        mRvVideo.setAdapter(mAdapter);
        initFooter();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChapterInfo.CoursesBean data = mAdapter.getData().get(position);
                // Closed lessons only show their server message.
                if(!data.openStudy){
                    showToast(data.openStudyMessage);
                    return;
                }
                int videoPosition = data.getVideoPosition();
                //重复点击不响应
                if (videoPosition == -1 || videoPosition == playPos) {
                    return;
                }
                isUserClick = true;
                // Online, the tapped lesson plays with the flag true and -1 as the start time, and
                // the tapped row's course id becomes the fragment's course id for later notes and
                // downloads.
                if (NetUtils.isConnected(getActivity())) {
                    mCourseId = data.courseId;
                    mVideoView.playPositionWithId(ProgressUtil.getId(data),true, -1);
                }
                else
                //无网络时根据下载状态处理
                {
                    // Offline, only a finished download can play. Rows still loading, stopped or
                    // waiting get a "downloading" toast, and every other state gets the network
                    // error string.
                    if (data.downLoadState != DownloadState.LOADING && data.downLoadState != DownloadState.STOPPED && data.downLoadState != DownloadState.WAITING) {
                        if (data.downLoadState == DownloadState.SUCCESS) {
                            mVideoView.playPositionWithId(ProgressUtil.getId(data), true,-1);
                        } else {
                            showToast(getString(com.cyvano.aries.R.string.video_net_error));
                        }

                    } else {
                        showToast("正在下载，请稍后重试");
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case com.cyvano.aries.R.id.rl_progress_bar:
                        LogCatUtil.DLog("DownloadManager","downUrl = " );
                        // Download actions need a network connection.
                        if (!NetUtils.isConnected(getActivity())) {
                            showToast(com.cyvano.aries.R.string.error_net);
                            return;
                        }
                        ChapterInfo.CoursesBean data = mAdapter.getData().get(position);
                        if (data != null && data.getVideoInfoList() != null && data.getVideoInfoList().size() > 0) {
                            String downUrl = data.getVideoInfoList().get(0).getVideoUrl();
                            String downUrlAudio = data.getVideoInfoList().get(0).getAudioUrl();
                            String recruitId = data.getRecruitId();
                            LogCatUtil.DLog("DownloadManager","downUrl = " + downUrl);
                            if (!StringUtils.isEmpty(downUrl) ) {

                                // The task is looked up by video URL, user id and the row's
                                // recruit id. The branches then act as a toggle: finished does
                                // nothing, loading stops, stopped or failed restarts, and no task
                                // starts a new download.
                                DownloadTask<DownLoadInfo> downTask = DownloadManager.getInstance().getDownloadTask(downUrl,mUid,recruitId);
                                if(downTask != null && downTask.getDownLoadInfo().getDownState() == DownloadState.SUCCESS) {
                                    return;
                                }else if (downTask != null && downTask.getDownLoadInfo()!= null
                                        && downTask.getDownLoadInfo().getDownState() == DownloadState.LOADING
                                ) {
                                    // Every task sharing this URL is stopped. The row and the
                                    // stored record are marked STOPPED only when that task list is
                                    // non-empty.
                                    DownLoadInfo info = downTask.getDownLoadInfo();
                                    info.setDownState(DownloadState.STOPPED);
                                    List<DownloadTask> downList = DownloadManager.getInstance().getTaskListByUrl(downUrl);

                                    if(downList != null && downList.size() > 0){
                                        for (DownloadTask downloadTask : downList) {
                                            downloadTask.stop();
                                        }
                                        data.setDownLoadState(DownloadState.STOPPED);
                                        adapter.notifyDataSetChanged();
                                        DownLoadDao.getInstance().updateCurrentTime(downTask.getDownLoadInfo());
                                    }
                                } else if((downTask != null && downTask.isStopped()) ||
                                        (downTask != null && downTask.getDownLoadInfo().getDownState() == DownloadState.ERROR)){
                                    // Restarting a stopped or failed task marks the row LOADING
                                    // straight away; later download events overwrite it with the
                                    // real state.
                                    DownloadManager.getInstance().startTask(downTask);
                                    data.setDownLoadState(DownloadState.LOADING);
                                    mAdapter.notifyDataSetChanged();
                                }  else if (downTask == null){
                                    if (!NetUtils.isConnected(getActivity())) {
                                        showToast("网络异常，请检查重试");
                                        return;
                                    }
                                    // On a non-Wi-Fi connection the user must confirm in
                                    // showEditTipsDialog before download runs.
                                    if (!NetUtils.isWifi(getActivity()) ) {
                                        showEditTipsDialog(data,downUrl,downUrlAudio);
                                        return;
                                    }
                                    download(data, downUrl,downUrlAudio);
                                }

                            } else {
                                LogCatUtil.DLog("DownloadManager","downUrl is null");
                            }
                        } else {
                            LogCatUtil.DLog("DownloadManager","data is null");
                        }
                        break;
                    case com.cyvano.aries.R.id.tv_text_note:
                        // Text and voice notes are tied to the fragment's course id plus the
                        // tapped row's lesson id and title.
                        popTextNoteFragment(mCourseId, ProgressUtil.getLessonId(mAdapter.getData().get(position)), mAdapter.getData().get(position).getTitle());
                        break;
                    case com.cyvano.aries.R.id.tv_voice_note:
                        // Recording audio needs RECORD_AUDIO; if it is missing, permission is
                        // requested with code 8 and the sheet opens only from the granted
                        // callback.
                        if(MPermissionUtils.hasPermission(getActivity(),Manifest.permission.RECORD_AUDIO)){
                            popVoiceNoteFragment(mCourseId, ProgressUtil.getLessonId(mAdapter.getData().get(position)), mAdapter.getData().get(position).getTitle());
                        }else {
                            MPermissionUtils.requestPermissionsResult(ChapterVideoFragment.this, 8, new String[]{Manifest.permission.RECORD_AUDIO}, new MPermissionUtils.OnPermissionListener2() {
                                @Override
                                public void onPermissionGranted(String[] permission) {
                                    popVoiceNoteFragment(mCourseId, ProgressUtil.getLessonId(mAdapter.getData().get(position)), mAdapter.getData().get(position).getTitle());
                                }
                                @Override
                                public void onPermissionDenied(String[] permission) {
                                    ToastUtils.show(getActivity(), "请开启录取权限", Toast.LENGTH_LONG);
                                    Log.d("VerticalChapterAdapter", "请开启录取权限");
                                }
                            });
                        }
                        break;
                    case com.cyvano.aries.R.id.tv_card:
                        // Opens HuaSpeechFragment in AssembleFragmentActivity, passing the flower
                        // card name with the course id and the tapped row's lesson id.
                        AssembleFragmentActivity.Companion.startForJava(Objects.requireNonNull(getActivity()),
                                mAdapter.getFlowerCardShowName(),
                                HuaSpeechFragment.class,
                                Pair.create("courseId",mCourseId),
                                Pair.create("lessonId",ProgressUtil.getLessonId(mAdapter.getData().get(position)))

                        );
                }
            }
        });
        mRvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if(mVideoView == null){
                    return;
                }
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
        // Forwards results so the listener passed to requestPermissionsResult in the voice note
        // branch is called.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the text note sheet for a lesson and pauses the video while the sheet is showing.
     */
    private void popTextNoteFragment(String courseId, String lessonId, String title) {
        TextNoteFragment textNoteFragment = new TextNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("lessonId", lessonId);
        bundle.putString("classId", mClassId);
        bundle.putInt("courseType", courseType);
        bundle.putInt("taskId", StudyProjectDetailsActivity.taskId);
        // The player position in milliseconds becomes whole seconds: 95400 ms gives 95.
        bundle.putLong("locationTime", (int) (mVideoView.getPlayer()
                .getCurrentPosition() / 1000));
        bundle.putString("chapterName", title);
        textNoteFragment.setArguments(bundle);
        textNoteFragment.show(getChildFragmentManager(), "textNote");
        // The sheet's ON_RESUME stops the video and its ON_DESTROY resumes it, so playback
        // continues only after the sheet is gone.
        textNoteFragment.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    mVideoView.onStop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    mVideoView.resume();
                }
            }
        });
    }

    /**
     * Same as popTextNoteFragment but for the voice note sheet, with the same arguments and
     * pause/resume handling.
     */
    private void popVoiceNoteFragment(String courseId, String lessonId, String title) {
        VoiceNoteFragment voiceNoteFragment = new VoiceNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("classId", mClassId);
        bundle.putString("lessonId", lessonId);
        bundle.putInt("courseType", courseType);
        bundle.putInt("taskId", StudyProjectDetailsActivity.taskId);
        bundle.putLong("locationTime", (int) (mVideoView.getPlayer()
                .getCurrentPosition() / 1000));
        bundle.putString("chapterName", title);
        voiceNoteFragment.setArguments(bundle);
        voiceNoteFragment.show(getChildFragmentManager(), "voiceNote");
        voiceNoteFragment.getLifecycle().addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    mVideoView.onStop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    mVideoView.resume();
                }
            }
        });
    }

    /**
     * Checks free storage, then queues the video and audio URLs for the lesson with
     * DownloadManager.
     */
    private void download(ChapterInfo.CoursesBean data, String downUrl,String downUrlAudio) {
        LogCatUtil.DLog("DownloadManager", "下载过直接添加");
        try {
            // The free-space check covers this video plus every task waiting or loading in both
            // task lists, with 30*1024*1024 bytes (30 MiB) of headroom.
            long freeSpace = FileUtils.getFreeSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
            if(data != null && data.getVideoInfoList()!= null && data.getVideoInfoList().size() > 0){
                // A missing size counts as 0. A size that is not a number makes Long.valueOf
                // throw; the catch below only logs it, the space check is skipped, and the
                // download still starts.
                long currentVideoAllSize = StringUtils.isEmpty(data.getVideoInfoList().get(0).getVideoSize()) ? 0 : Long.valueOf(data.getVideoInfoList().get(0).getVideoSize());
                long currentWaitingVideoAllSize = 0;
                //判断待下载视频大小 waiting and downloading
                for (DownloadTask downloadTask : DownloadManager.getInstance().getTaskList()) {
                    if(downloadTask.getDownLoadInfo().getDownState() == DownloadState.WAITING
                            || downloadTask.getDownLoadInfo().getDownState() == DownloadState.LOADING){
                        currentWaitingVideoAllSize = downloadTask.getDownLoadInfo().getTotalSize() + currentWaitingVideoAllSize;
                    }
                }
                //判断待下载视频大小 waiting and downloading
                for (DownloadTask downloadTask : DownloadManager.getInstance().getSelfTaskList()) {
                    if(downloadTask.getDownLoadInfo().getDownState() == DownloadState.WAITING
                            || downloadTask.getDownLoadInfo().getDownState() == DownloadState.LOADING){
                        currentWaitingVideoAllSize = downloadTask.getDownLoadInfo().getTotalSize() + currentWaitingVideoAllSize;
                    }
                }
                // For example, 500 MiB free against a 200 MiB video and 280 MiB already queued
                // needs 200 + 280 + 30 = 510 MiB, so the download is refused.
                if(freeSpace <= (currentVideoAllSize + currentWaitingVideoAllSize + 30*1024*1024)){
                    showToast("存储空间不足，无法下载");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data != null  ) {
            try {
                // The bean is changed in place before queuing: its target id becomes the lesson id
                // and it takes the number set by setCourseName.
                data.targetId = ProgressUtil.getLessonId(data);

                data.setVideoNumber(mVideoNumber);
                // The parent course id and type travel with the download as a JSON string tag.
                JSONObject tagObj = new JSONObject();
                tagObj.put("pCourseId",pCourseId);
                tagObj.put("pCourseType",pCourseType);
                DownloadManager.getInstance().startDownload(
                        data,
                        downUrl,downUrlAudio,
                        mCourseId,
                        mCourseName,
                        mVideoView.getSkipTime(),
                        mVideoView.getCourseImage(),
                        tagObj.toString());
            } catch (Exception e) {
                e.printStackTrace();
                LogCatUtil.DLog("DownloadManager", "e： " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Entry point for a course. It stores the ids (courseCategory is not kept), turns on canLoad
     * and loads at once if the view already exists; otherwise onViewCreated loads.
     */
    public void setData(String courseId, String classId, String recruitId, String selectId,int courseCategory,
                        String pCourseId,String pCourseType) {

        this.mCourseId = courseId;
        this.pCourseId = pCourseId;
        this.pCourseType = pCourseType;
        this.mClassId = classId;
        // A null recruit id becomes empty, so later equals calls on mRecruitId have a non-null
        // string to work on.
        this.mRecruitId = recruitId == null ? "" : recruitId;
        this.selectCoompareId = selectId;
        initPresenter();
        canLoad = true;
        getData();
    }

    public void getNewChapter(String uid, String courseId) {
        if (mPresenter != null) {
            mPresenter.getChapterList(uid, courseId);
        }
    }

    /**
     * Only read when a chapter load finishes with autoPlay off.
     */
    public void setResumeInfo(PlayInfo resumeInfo) {
        this.playInfo = resumeInfo;
    }

    //播放最后一节视频
    private void playLastVideo(List<ProgressBean> progressBeanList) {
        //默认播放课程的第一个的视频
        if (mLastStudiedDto == null || CollectionsUtil.isListEmpty(videoCourseList)) {
            mVideoView.playPositionWithId("", false, 0);
            return;
        }
        //开始定位查找查看到那个视频的id
        int position = -1;
        ChapterInfo.CoursesBean coursesBean = null;
        boolean canPlay = false;
        int playTimes = 0;

        // Tags the last studied record with this fragment's recruit id before it is matched.
        mLastStudiedDto.setRecruitId(mRecruitId);
        for (int i = 0; i < videoCourseList.size(); i++) {
            coursesBean = videoCourseList.get(i);
            String videoId = coursesBean.getVideoId();
            if (videoId != null && videoId.equals(mLastStudiedDto.getVideoId())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            List<ProgressBean> list = progressBeanList;
            String id = ProgressUtil.getId(coursesBean);
            String lastPlayTimes = "";
            if (id != null && !CollectionsUtil.isListEmpty(list)) {
                for (int j = 0; j < list.size(); j++) {
                    ProgressBean progress = list.get(j);
                    if (ProgressUtil.getProgressId(coursesBean).equals(ProgressUtil.getId(progress))
                    ) {
                        lastPlayTimes = progress.getPlayTimes();
                        break;
                    }
                }
                if (!StringUtils.isEmpty(lastPlayTimes)) {
                    playTimes = DataUtil.parsePlayTime(lastPlayTimes);
                    if (playTimes < coursesBean.getTotalVideoSec()) {
                        canPlay = true;
                    } else {
                        playTimes = 0;
                    }
                }
            }
            mVideoView.playPositionWithId(id, canPlay, playTimes);
            return;
        }
        // The last studied video is no longer in the list, so the view gets an empty id, false and
        // 0.
        mVideoView.playPositionWithId("", false, 0);
    }

    /**
     * 通过recourseId刷新进度列表
     *
     * @param recourseId
     */
    public void refreshProgressListWithId(String recourseId) {
        // Finds the row whose play id equals recourseId and marks it playing with its video and
        // list positions. With no rows, or no match, nothing changes.
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            List<ChapterInfo.CoursesBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (recourseId.equals(ProgressUtil.getId(data.get(i)))) {
                    refreshProgressList(data.get(i).getVideoPosition(),data.get(i).getListPosition());
                    return;
                }
            }
            return;
        }
    }

    //刷新进度条
    private void refreshProgressList(int resourcePosition,int listPosition) {
        // Every refresh hands progressMap to the adapter and redraws all rows; callers pass -1, -1
        // to refresh progress without moving the play marker or scrolling.
        if (mAdapter != null) {
            mAdapter.setProgressMap(progressMap);
            //播放源位置
            if (resourcePosition > -1) {
                // Updating playPos here is what lets the tap handler ignore repeat taps on the
                // playing lesson.
                playPos = resourcePosition;
                mAdapter.setPlayCurrent(resourcePosition);
            }
            // The scroll puts the playing row at the top only for automatic changes; once a row
            // has been tapped, isUserClick keeps the list where the user left it.
            mAdapter.notifyDataSetChanged();
            //RecyclerView定位 非用户手动点击的情况需要在播放的时候自动定位，否则会产生冲突
            //若是用户手动点击则不再执行定位代码
            if (listPosition > -1 && !isUserClick
                  && mManager != null
                    ) {
                        mManager.scrollToPositionWithOffset(listPosition,0);

            }
        }
    }

    /**
     * Passes the pause state to the adapter and redraws every row.
     */
    public void updatePauseStatus(boolean isPaused) {
        if (mAdapter != null) {
            mAdapter.setCurrentPaused(isPaused);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bulk download update: each task with flag 1, this recruit id and a matching video id copies
     * its state to the first matching row. Sizes are copied only once bytes have arrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamVideoDownloadChangeEvent changeEvent) {
        if (mAdapter == null){
            return;
        }
        if (videoCourseList == null || videoCourseList.size() == 0) {
            return;
        }
        List<DownloadTask<DownLoadInfo>> downloadTaskList = changeEvent.getDownloadTaskList();
        if (downloadTaskList != null && downloadTaskList.size() > 0) {
            for(DownloadTask<DownLoadInfo> downloadTask :downloadTaskList){
                DownLoadInfo data = downloadTask.getDownLoadInfo();
                List<ChapterInfo.CoursesBean> list = mAdapter.getData();
                for (ChapterInfo.CoursesBean datas : list) {
                    if (data.getFlag() == 1 && mRecruitId.equals(data.getRecruitId()) && datas.getVideoId().equals(data.getVideoId())) {
                        datas.downLoadState = data.getDownState();
                        if (data.getCurrentSize() > 0) {
                            datas.totalSize = data.getTotalSize();
                            datas.currentSize = data.getCurrentSize();
                        }
                        break;
                    }
                }
            }
        }
        // Runs even when the event carries no tasks, so the list is always redrawn after a bulk
        // event.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Single-task download update for type 1 tasks of this recruit; only the matching row is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoDownloadChangeSingleEvent changeListInfo) {
        if (mAdapter == null){
            return;
        }
        if( changeListInfo.getDownloadTask().getType() != 1){
            //返回
            return;
        }
        DownLoadInfo data = (DownLoadInfo) changeListInfo.getDownloadTask().getDownLoadInfo();
        // TextUtils.equals also matches when both ids are null.
        if(!TextUtils.equals(mRecruitId,data.getRecruitId())){
            return;
        }
        List<ChapterInfo.CoursesBean> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            ChapterInfo.CoursesBean datas = list.get(i);
            if (data.getFlag() == 1 && datas.getVideoId().equals(data.getVideoId())) {
                datas.downLoadState = data.getDownState();
                if (data.getCurrentSize() > 0) {
                    datas.totalSize = data.getTotalSize();
                    datas.currentSize = data.getCurrentSize();
                }
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Handles string-keyed messages: offline package data, and single progress records from upload
     * or database events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
       String msg = messageEvent.getMessage();
        switch (msg) {
            case "video_download_offline_data_by_recuritid":
                //离线包数据：判断文件是否在当前列表中存在，更新下载状态
                LogCatUtil.DLog("ACTION_DOWNLOAD_DATA_BY_RECRUITID", "onEvent");
                // Offline package data is only applied when chapters are loaded and the first
                // record's recruit id is this fragment's; the rest of the list is assumed to share
                // it.
                if (mAdapter == null || videoCourseList == null || videoCourseList.size() == 0) {
                    return;
                }
                List<DownLoadInfo> downLoadInfos = (List<DownLoadInfo>) messageEvent.getData();
                if(downLoadInfos == null || downLoadInfos.size() == 0){
                    return;
                }
                if(!TextUtils.equals(downLoadInfos.get(0).getRecruitId(),mRecruitId)){
                    return;
                }
                // 当前的文件是否需要重新下载
                boolean isNeedStartDown=false;
                // Each record starts as out of date and is cleared only when some row has the same
                // video id with a file, a .tmp file, or a stopped or waiting state.
                for (DownLoadInfo info : downLoadInfos) {
                    info.setOutOfDate(true);
                    List<ChapterInfo.CoursesBean> list = mAdapter.getData();
                    for (ChapterInfo.CoursesBean datas : list) {
                        // 本地文件存在或任务处于104/101状态时，同步状态
                        if( info.getFlag() == 1 && (new File(info.getLocalPath()).exists()
                                || new File(info.getLocalPath()+".tmp").exists()
                                || info.getDownState() == DownloadState.STOPPED || info.getDownState() == DownloadState.WAITING)){
                            // Same video id: the row takes the record's state, and its sizes once
                            // bytes have arrived; the break stops at the first matching row.
                            if (datas.getVideoId().equals(info.getVideoId())) {
                                datas.downLoadState = info.getDownState();
                                if (info.getCurrentSize() > 0) {
                                    datas.totalSize = info.getTotalSize();
                                    datas.currentSize = info.getCurrentSize();
                                }
                                info.setOutOfDate(false);
                                break;
                            }else{
                                // 视频id不同但课节id相同：删除旧任务和旧文件，之后重新下载
                                if(ProgressUtil.getLessonId(datas).equals(info.getTargetId())){ //课节id相同
                                    // Same lesson but a different video id means the lesson's
                                    // video changed: the old task and its local file are removed
                                    // and a new download start is requested.
                                    DownloadManager.getInstance().removeDownload(info.getId());
                                    MyIntentService.deleteLocalFileByVideoId(info.getVideoId(),mRecruitId,info.getLocalPath()); // 删除旧的文件
                                    isNeedStartDown = true;
                                }
                            }
                        }
                    }
                }
                // The list is redrawn once after all records are applied, and
                // "video_download_start" is posted at most once however many lessons changed.
                mAdapter.notifyDataSetChanged();
                if (isNeedStartDown) {
                    EventBus.getDefault().post(new MessageEvent<>("video_download_start"));
                }
                break;
            // Both messages carry one ProgressInfo record, handled by getDataAndRefresh.
            case "UPLOAD_ONE_VIDEO_PROGRESS_SUCCESS":
            case "event_bus_db_progress_bean":
                getDataAndRefresh(messageEvent);
                break;
        }
    }

    /**
     * Asks the background service to reload progress for this course and recruit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(UpdateCourseProgressEvent messageEvent) {
        MyIntentService.getProgressList(mCourseId,mRecruitId);
    }

    /**
     * Copies the watch percent onto the stored record for the same progress id. If the event holds
     * the very object already in the map, it is already current and only the refresh runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveStudyTimeEvent(SaveStudyTimeEvent messageEvent) {
        ProgressBean singleProgress = (ProgressBean) messageEvent.getData();
        ProgressBean localProgress = progressMap.get(ProgressUtil.getProgressId(singleProgress));
        if(localProgress != null && localProgress != singleProgress){
            localProgress.setWatchPercent(singleProgress.getWatchPercent());
        }
        refreshProgressList(-1,-1 );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbProgressEvent(DbProgressListEvent progressList) {
        try {
            List<DownLoadInfo> downLoadInfos = (List<DownLoadInfo>) progressList.getData();
        } catch (Exception e) {
            LogCatUtil.DLog("VideoFragment", "查询课程下本地进度数据失败: " + e.toString());
        }
    }


    /**
     * Converts a database progress record to a ProgressBean and stores it under its progress id,
     * replacing any earlier one. A payload of the wrong type throws ClassCastException, which is
     * caught here and changes nothing.
     */
    private void getDataAndRefresh(MessageEvent messageEvent) {
        try {
            ProgressInfo data = (ProgressInfo) messageEvent.getData();
            progressMap.put(ProgressUtil.getProgressId(data), ProgressUtil.transferLocalProgress(data));
            refreshProgressList(-1,-1 );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores each server record in progressMap and writes its watch percent to the download
     * database by user, recruit, course and video id. The list is refreshed once after the loop,
     * and an empty list does neither.
     */
    private void saveProgress(List<ProgressBean> progressInfos) {
        if (!CollectionsUtil.isListEmpty(progressInfos)) {
            for (int i = 0; i < progressInfos.size(); i++) {
                ProgressBean progress = progressInfos.get(i);
                progressMap.put(ProgressUtil.getProgressId(progress), progress);
                //更新服务端返回的进度
                DownLoadDao.getInstance().updateWatchPercent(progress.getWatchPercent(),mUid,progress.getRecruitId()
                        ,progress.getCourseId(),progress.getVideoId());
            }
            refreshProgressList(-1,-1);

        }
    }

    /**
     * Looks up a chapter's progress with the same key used to store it, or returns null if none is
     * recorded.
     */
    public ProgressBean getStudyProgress(ChapterInfo.CoursesBean currentBean) {

        return progressMap.get(ProgressUtil.getProgressId(currentBean));
    }

    /**
     * Returns the live map, so changes made by callers are seen by the adapter on its next
     * refresh.
     */
    public HashMap<String,ProgressBean> getStudyProgress() {


        return progressMap;
    }

    /**
     * Adds or replaces a record under its progress id without refreshing the list.
     */
    public void putStudyProgress(ProgressBean local) {
        progressMap.put(ProgressUtil.getProgressId(local),(local));
    }

    /**
     * A non-null entity, whatever its status, sends its body, which may be null, to the video view
     * and posts LoadVideoEvent; only a null entity shows the error toast.
     */
    @Override
    public void onCourseInfo(BaseEntity<CourseInfo> entity, String error) {
        LogCatUtil.DLog("onCourseInfo","entity:"+entity+" error:"+error);
        if(entity != null){
            CourseInfo rt = entity.getRt();
            mVideoView.setBaseInfo(rt);
            EventBus.getDefault().post(new LoadVideoEvent());
        }else{
            showToast("网络异常，请稍后再试");
        }
    }

    /**
     * Gives the video view the decoded list, including chapters without video entries.
     */
    private void initChapterView(List<ChapterInfo.CoursesBean> list) {
        mVideoView.setChapterView(list);
    }

    //获取条目不为空的coursesData
    private List<ChapterInfo.CoursesBean> filterEmpty(List<ChapterInfo.CoursesBean> originList) {
        // Returns null, not an empty list, for empty input, and the caller stores that null in
        // videoCourseList.
        if (CollectionsUtil.isListEmpty(originList)) {
            return null;
        }
        List<ChapterInfo.CoursesBean> result = new ArrayList<>();
        // position counts only kept chapters, while listPosition is the index in the full list.
        // For example, [A with videos, B without, C with videos] gives A list 0/video 0 and C list
        // 2/video 1, and B is dropped but still has list position 1.
        int position = 0;
        for (int i = 0; i < originList.size(); i++) {
            ChapterInfo.CoursesBean bean = originList.get(i);
            if(bean != null){
                bean.setClassId(mClassId);
                bean.setRecruitId(mRecruitId);
                bean.setListPosition(i);
                if (!CollectionsUtil.isListEmpty(bean.getVideoInfoList())) {
                    bean.setVideoPosition(position++);
                    result.add(bean);
                }
            }

        }
        return result;
    }

    @Override
    public void onChapterList(BaseEntity<ChapterInfo> entity, String error) {

    }

    @Override
    public void onLessonIdeaNum(BaseEntity<ChapterIdea> entity, String error) {

    }

    /**
     * Passes the teacher list to the video view; any failure or empty body shows the network error
     * toast.
     */
    @Override
    public void onTeacherList(BaseEntity<TeacherInfo> entity, String error,String courseId) {
        if (entity != null && ("SUCCESS").equals(entity.status)) {
            TeacherInfo rt = entity.getRt();
            if (rt != null) {
                List<TeacherInfo.TeacherBean> teacherList = rt.getTeacherList();
                mVideoView.setTeacherList(teacherList);
                //将第一位老师的姓名存入sp
                if (teacherList != null && teacherList.size() > 0) {
                    // Saves the first teacher's name in preferences under "teacher_name"; an empty
                    // list leaves the saved value unchanged.
                    PreferenceHelper.setString("teacher_name", teacherList.get(0).getTeacherName());
                }
                return;
            }
        }
        showToast("网络异常，请稍后再试");
    }

    /**
     * Chapters with video entries stay only if DecodeUtil returns a non-empty list, which replaces
     * the originals and marks them playable. Chapters without videos stay as not playable unless
     * their type is 3.
     */
    private List<ChapterInfo.CoursesBean> decodeList(List<ChapterInfo.CoursesBean> originCoursesList) {
        List<ChapterInfo.CoursesBean> result = new ArrayList<>();
        for (int i = 0; i < originCoursesList.size(); i++) {
            ChapterInfo.CoursesBean bean = originCoursesList.get(i);
            List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = bean.getVideoInfoList();
            if (!CollectionsUtil.isListEmpty(videoInfoList)) {
                List<ChapterInfo.CoursesBean.VideoInfoBean> decodeList = DecodeUtil.decodeUrl(videoInfoList);
                if (!CollectionsUtil.isListEmpty(decodeList)) {
                    bean.setVideoInfoList(decodeList);
                    bean.setCanPlay(true);
                    result.add(bean);
                }
            } else {
                if (bean.getType() != 3) {
                    bean.setCanPlay(false);
                    result.add(bean);
                }

            }
        }
        return result;
    }

    /**
     * Releases the presenters when the view goes, so their callbacks no longer reach this
     * fragment's views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mPresenter!=null){
            mPresenter.clear();
        }
        if (mCommonPresenter != null) {
            mCommonPresenter.clear();
        }
        if(mStudyPresenter != null){
            mStudyPresenter.cancel();
        }
    }

    /**
     * Both values are stored with each new download started by download().
     */
    public void setCourseName(String courseName, int videoNumber) {
        this.mCourseName = courseName;
        this.mVideoNumber = videoNumber;
    }

    /**
     * 非wifi网络下载提示
     */
    private void showEditTipsDialog(ChapterInfo.CoursesBean data,String downUrl,String downLoadUrlAudio) {
        // Confirming starts the download with the captured row and URLs; cancelling or tapping
        // outside closes the dialog and downloads nothing.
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
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        download(data, downUrl,downLoadUrlAudio);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {

            }
        }).canceledOnTouchOutside(true)
                .build()
                .show();
    }

    /**
     * Re-requests the study-time total, which is reformatted in the study presenter's callback.
     * Before getData has created the presenter, nothing happens.
     */
    public void updateStudyTime(){
        if(mStudyPresenter != null){
            mStudyPresenter.getCourseStudyTimeInfo(mUid, mCourseId, mRecruitId,-1);
        }
    }

}
