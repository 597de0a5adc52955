/*
 * Shows a course's chapters as a playlist next to a shared player view, loads the course data,
 * tracks study progress and download state for each row, and chooses what to play first. setData
 * stores the ids and arms getData, which runs once the view exists and a user id is stored.
 * getData sends requests for the course info, teachers, study time, a card name and the chapter
 * list. The chapter reply is decoded, filtered and handed to the player and the adapter, then
 * either course progress is requested (auto-play) or a saved PlayInfo is resumed. progressMap is
 * shared with the adapter and updated by EventBus events and public setters, and setVideoView must
 * be called before any reply arrives because several callbacks use the player without a null
 * check.
 */
package com.cyvano.aries.module.fragment.main.study.video.video;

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
import com.zhihu.matisse.listener.AriesOnExplainListener;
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
import com.cyvano.aries.module.fragment.main.study.video.StudyDetailsActivity;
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
import com.dordenex.applib.util.PermissionUtils;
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
 * Implements the presenter's view callbacks, but onChapterList and onLessonIdeaNum have empty
 * bodies, so chapter data reaches this class only through the NewStudyPresenter listener set up in
 * getData.
 */
public class VideoFragment extends BaseFragment implements StudyDetailsContract.IView {

    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    @BindView(R.id.tv_study_time)
    TextView tv_study_time;

    /**
     * Created on demand in initPresenter or getData and released in onDestroyView; its replies
     * come back through onCourseInfo and onTeacherList.
     */
    private StudyDetailsPresenter mPresenter;
    private NewStudyPresenter mNewStudyPresenter;
    /**
     * Its anonymous contract receives the course progress reply that starts playback when autoPlay
     * is set.
     */
    private CommonPresenter mCommonPresenter;
    /**
     * Created in getData with a callback that formats the total study time; updateStudyTime reuses
     * it.
     */
    private StudyPresenter mStudyPresenter;

    private VerticalChapterAdapter mAdapter;

    private String mUid;
    /**
     * When non-empty, the progress callback plays the lesson whose ProgressUtil.getId matches this
     * value and skips every other fallback.
     */
    private String selectCoompareId;
    private String mCourseId;
    private String mClassId;
    private String mRecruitId;
    /**
     * Set on the first playable row click; from then on refreshProgressList no longer scrolls the
     * list to the playing row, and nothing in this class clears it.
     */
    private boolean isUserClick;
    private String mCourseName;
    /**
     * Filled by the study-time callback, which may answer before or after the chapter list, so
     * both callbacks rebuild the summary text.
     */
    private String studyTime;
    /**
     * Copied from ChapterInfo.videoSec and formatted with DateUtils.longtime2hhmm for the summary
     * line.
     */
    private long videoSec;//总视频时间
    /**
     * Set through setCourseName and copied onto each bean before it is queued for download.
     */
    private int mVideoNumber;
    private int courseType;
    private String pCourseId;
    private String pCourseType;
    /**
     * When true, the chapter callback requests course progress and the progress callback picks a
     * start lesson; when false, a stored playInfo is resumed instead.
     */
    private boolean autoPlay;

    /**
     * Last-studied record from the progress reply, used by playLastVideo as the final fallback.
     */
    private ProgressResult.LastStudyBean mLastStudiedDto;
    /**
     * Stored by setResumeInfo and passed to the player's onResume only when autoPlay is false.
     */
    private PlayInfo playInfo;
    private MyVideoView mVideoView;

    /**
     * Playable subset built by filterEmpty: only beans with video info, each tagged with a running
     * videoPosition. Start-position lookups use this list, while the adapter shows the full
     * decoded list.
     */
    private List<ChapterInfo.CoursesBean> videoCourseList;
    /**
     * Keyed by ProgressUtil.getProgressId. The same map instance is given to the adapter in
     * refreshProgressList and returned by getStudyProgress, so changes made elsewhere show on the
     * next refresh.
     */
    private HashMap<String, ProgressBean> progressMap = new HashMap<>();

    /**
     * Video position of the highlighted row, -1 until refreshProgressList gets a real position; a
     * click on this position is ignored.
     */
    private int playPos = -1;
    private LinearLayoutManager mManager;
    /**
     * Gate for getData. setData sets it, and a load or a missing user id clears it. If setData
     * runs before the view exists, the load is deferred to onViewCreated; if after, it happens at
     * once. Either way each setData gives at most one load.
     */
    private boolean canLoad = false;


    /**
     * Must be called before chapter or progress replies arrive, since those callbacks call into
     * the player directly.
     */
    public void setVideoView(MyVideoView videoView) {
        this.mVideoView = videoView;
    }


    /**
     * Read later by the chapter callback to choose between requesting progress and resuming
     * playInfo.
     */
    public void setAutoPlay(boolean autoPlay, String courseName) {
        this.autoPlay = autoPlay;
        mCourseName = courseName;
        LogCatUtil.DLog("aries-tag" , "VideoFragment courseName= " + mCourseName);
    }

    /**
     * The adapter starts with no data so initView can attach it before setNewData fills it from
     * the chapter reply.
     */
    public VideoFragment() {
        mAdapter = new VerticalChapterAdapter(null);
    }

    @Override
    public int doGetLayoutResId() {
        return com.cyvano.aries.R.layout.fragment_video;
    }

    /**
     * Creates the presenters only; data loading waits for setData and onViewCreated through the
     * canLoad gate.
     */
    @Override
    public void initData() {
        LogCatUtil.DLog("aries-tag" , "initData -----");
        initPresenter();
    }

    /**
     * Adds an empty footer 140 dp tall at the end of the list; called from initView after the
     * adapter is attached.
     */
    private void initFooter() {
        if (mAdapter != null) {
            FrameLayout footer = new FrameLayout(getActivity(), null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtil.dip2px(getActivity(), 140.0F));
            footer.setLayoutParams(params);

            mAdapter.addFooterView(footer);
        }
    }

    /**
     * Safe to call more than once because each presenter is created only when its field is still
     * null; setData and initData both call it.
     */
    private void initPresenter() {
        if (mPresenter == null) {
            mPresenter = new StudyDetailsPresenter(this);
        }
        if (mNewStudyPresenter == null) {
            mNewStudyPresenter = new NewStudyPresenter(this);
        }
        if (mCommonPresenter == null) {
            mCommonPresenter = new CommonPresenter(new AbstractCommonTract() {
                @Override
                public void onCourseProgress(BaseEntity<ProgressResult> entity, String error, int requestCode, String courseId, String flag) {
                    if (entity != null && "SUCCESS".equals(entity.status)) {
                        ProgressResult rt = entity.getRt();
                        if (rt != null) {
                            mLastStudiedDto = rt.getLastStudiedDto();

                            ArrayList<ProgressBean> list = rt.getStudiedInfos();
                            // Runs before any start choice so the adapter rows already show
                            // progress when playback begins.
                            saveProgress(list);
                            if (CollectionsUtil.isListEmpty(list)) {
                            } else {
                                mVideoView.setPlayTimeInfo(list);
                            }
                            // 是否选中播放
                            if (autoPlay) {
                                // playSelectedVideo returns true whenever selectCoompareId is
                                // non-empty, even when no lesson matched, so the later fallbacks
                                // run only when no lesson was selected.
                                boolean isSelected = playSelectedVideo(list);
                                if (isSelected) {
                                    return;
                                }
                                // Second fallback: resume the lesson the player last played as
                                // audio, matched on lesson, recruit and class ids.
                                PlayInfo info = mVideoView.getAudioPlayInfo();
                                boolean playSuccess = playLastAudio(info);
                                if (playSuccess) {
                                    return;
                                }
                                // Last fallback, which calls the player even when nothing matches
                                // (with an empty id).
                                playLastVideo(list);
                            }
                        } else {
                            if (autoPlay) {
                                // Offline, the only local candidate is the last audio playback;
                                // online, an empty id is passed, the same value other fallbacks
                                // use when no lesson is matched.
                                if (!NetUtils.isConnected(AriesApplication.getInstance().getApplication())) {
                                    PlayInfo info = mVideoView.getAudioPlayInfo();
                                    playLastAudio(info);
                                } else {
                                    mVideoView.playPositionWithId("", false, 0);
                                }
                            }
                        }
                    } else {
                        if (autoPlay) {
                            if (!NetUtils.isConnected(AriesApplication.getInstance().getApplication())) {
                                PlayInfo info = mVideoView.getAudioPlayInfo();
                                playLastAudio(info);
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
     * Looks up the selected lesson in videoCourseList and its saved play time in the progress
     * list. Example: a parsed time of 120 against a total of 300 gives playPositionWithId(id,
     * true, 120); a parsed time of 300 or more, no saved time, or no progress list gives (id,
     * false, 0). If no lesson matches, an empty id is passed. It returns true whenever an id was
     * selected.
     */
    private boolean playSelectedVideo(List<ProgressBean> progressList) {
        if (!TextUtils.isEmpty(selectCoompareId)) {
            ChapterInfo.CoursesBean bean = null;
            int position = -1;
            int playNextId = 0;
            // If the loop finds nothing, bean ends on the last element, but position stays -1, so
            // that bean is never used.
            for (int i = 0; i < videoCourseList.size(); i++) {
                bean = videoCourseList.get(i);
                String id = ProgressUtil.getId(bean);
                if (id != null && id.equals(selectCoompareId)) {
                    position = i;
                    break;
                }
            }

            if (position != -1) {
                String newId = ProgressUtil.getId(bean);
                if (newId != null && !CollectionsUtil.isListEmpty(progressList)) {
                    String playTimes = "";
                    for (int j = 0; j < progressList.size(); j++) {
                        ProgressBean progressBean = progressList.get(j);
                        // Progress rows are matched by comparing ProgressUtil.getProgressId of the
                        // bean with ProgressUtil.getId of the progress bean, the same pairing
                        // playLastVideo uses.
                        if (ProgressUtil.getProgressId(bean).equals(ProgressUtil.getId(progressBean))) {
                            playTimes = progressBean.getPlayTimes();
                            break;
                        }
                    }
                    if (!StringUtils.isEmpty(playTimes)) {
                        // The parsed value is compared directly with bean.getTotalVideoSec(), so a
                        // saved time at or past that total restarts the lesson from the beginning.
                        int time = DataUtil.parsePlayTime(playTimes);//转换毫秒数
                        if (time < bean.getTotalVideoSec()) {
                            playNextId = time;
                            mVideoView.playPositionWithId(newId, true, playNextId);
                        } else {
                            mVideoView.playPositionWithId(newId, false, 0);
                        }
                    } else {
                        mVideoView.playPositionWithId(newId, false, 0);
                    }
                } else {
                    mVideoView.playPositionWithId(newId, false, 0);
                }
            } else {
                mVideoView.playPositionWithId("", false, 0);
            }
            return true;
        }
        return false;
    }

    /**
     * Resumes the last audio playback only when its lesson id, recruit id and class id all equal
     * those of the row found by amendPosition. It returns false on any missing piece (no info, no
     * match, empty recruit or class id), so the caller falls through to playLastVideo.
     */
    private boolean playLastAudio(PlayInfo info) {
        if (info == null) {
            return false;
        }
        int position = amendPosition(info);
        if (position < 0) {
            return false;
        }
        // Guards the index taken from amendPosition before videoCourseList.get.
        if (CollectionsUtil.isListEmpty(videoCourseList) || position > videoCourseList.size() - 1) {
            return false;
        }
        ChapterInfo.CoursesBean bean = videoCourseList.get(position);
        String lessonId = ProgressUtil.getLessonId(bean);
        String recruitId = bean.getRecruitId();
        if (TextUtils.isEmpty(recruitId)) {
            return false;
        }
        String classId = bean.getClassId();
        if (TextUtils.isEmpty(classId)) {
            return false;
        }
        if (lessonId.equals(info.getTargetId()) && recruitId.equals(info.getRecruitId()) && classId.equals(info.getClassId())) {
            // The play time stored in the audio info is passed as the start point with auto-play
            // on.
            mVideoView.playPositionWithId(ProgressUtil.getId(bean), true, info.getCurrentProgressTime());
            return true;
        }
        return false;
    }

    /**
     * Returns the index in videoCourseList of the first bean whose lesson id equals info's target
     * id, or -1 when the list is empty, the target id is null, or nothing matches.
     */
    private int amendPosition(PlayInfo info) {
        if (CollectionsUtil.isListEmpty(videoCourseList)) {
            return -1;
        }
        if (info.getTargetId() == null) {
            return -1;
        }
        for (int i = 0; i < videoCourseList.size(); i++) {
            ChapterInfo.CoursesBean bean = videoCourseList.get(i);
            String lessonId = ProgressUtil.getLessonId(bean);
            if (info.getTargetId().equals(lessonId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends all requests for one course. Most replies come back asynchronously; the chapter list
     * reply drives the rest of the setup.
     */
    private void getData() {
        // Leaves canLoad set when the view is missing, so onViewCreated can retry with the same
        // ids.
        if (getView() == null || !canLoad) {
            return;
        }
        // With no stored user id the gate is cleared and no request is sent; a new setData is
        // needed to try again.
        mUid = PreferenceHelper.getString("user_info_id", "");
        if (StringUtils.isEmpty(mUid)) {
            canLoad = false;
            return;
        }
        // Builds a minimal course record from the three ids so the background service can refresh
        // the local database for this course.
        CourseList.RT.CourseRT course = new CourseList.RT.CourseRT();
        course.classId = mClassId;
        course.courseId = mCourseId;
        course.recruitId = mRecruitId;
        //更新db
        MyIntentService.updateDBFormNet(course, 1);

        if (mPresenter == null) {
            mPresenter = new StudyDetailsPresenter(this);
        }
        if (mStudyPresenter == null) {
            mStudyPresenter = new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onCourseStudyTimeInfo(BaseEntity<CourseStudyTimeInfo> data, int category) {
                    if (data != null && "SUCCESS".equals(data.status) && data.getRt() != null) {
                        CourseStudyTimeInfo info = data.getRt();
                        long studyTimeSecond = info.studyTime;
                        long hour = studyTimeSecond / 3600;
                        long minute = studyTimeSecond % 3600 / 60;

                        if (hour == 0) {
                            studyTime = String.format(Locale.CHINESE, "%d分钟", minute);
                        } else {
                            studyTime = String.format(Locale.CHINESE, "%d小时%d分钟", hour, minute);
                        }

                        // Rebuilds the summary only after the chapter reply has filled
                        // videoCourseList; otherwise the chapter callback builds it later with
                        // this studyTime.
                        if (tv_study_time != null && videoCourseList != null) {
                            setStudyTimeText(String.format(Locale.CHINA
                                    , "%d节 %s  已学%s", videoCourseList.size()
                                    , DateUtils.longtime2hhmm(videoSec)
                                    , studyTime));
                        }
                    }
                }
            });
        }
        if (mNewStudyPresenter == null) {
            mNewStudyPresenter = new NewStudyPresenter(this);
        }
        // Fetches the display name for the card entry on each row; the adapter is refreshed only
        // when it already has rows, since setNewData will show the name later.
        mNewStudyPresenter.getFlowerCardShowName(mUid, mCourseId, new OnResultListener<Map<String, String>>() {
            @Override
            public void onResult(BaseEntity<Map<String, String>> data) {
                if (data != null && data.getRt() != null && "SUCCESS".equals(data.status)) {
                    String name = data.getRt().get("name");
                    if (!TextUtils.isEmpty(name)) {
                        mAdapter.setFlowerCardShowName(name);
                        if (mAdapter.getData().size() > 0) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (data != null && "TOAST".equals(data.status)) {
                    ToastUtils.show(getActivity(), data.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
        // Replies arrive in onCourseInfo and onTeacherList, which both use mVideoView directly.
        if (mPresenter != null) {
            mPresenter.getCourseInfo(mUid, mCourseId);
            mPresenter.getTeacherList(mUid, mCourseId);
        }
        if (mStudyPresenter != null) {
            mStudyPresenter.getCourseStudyTimeInfo(mUid, mCourseId, mRecruitId, -1);
        }
        // Chapter reply handler. On success it decodes the course links, keeps a playable subset,
        // feeds the player and the adapter, announces the list on EventBus, and then starts
        // playback or resumes. Any other outcome (failed status or null payload) falls through to
        // the network error toast and the player's no-network view.
        mNewStudyPresenter.getCourseChapterInfo(mUid, mCourseId, mClassId, new OnResultListener<ChapterInfo>() {
            @Override
            public void onResult(BaseEntity<ChapterInfo> data) {
                if (data != null && "SUCCESS".equals(data.status)) {
                    ChapterInfo info = data.getRt();
                    if (info != null) {
                        List<ChapterInfo.CoursesBean> courseList = info.getCourses();

                        videoSec = info.videoSec;
                        if (CollectionsUtil.isListEmpty(courseList)) {
                            ((StudyDetailsActivity) getActivity()).ensureCourseListEmptyJumpDocument();
                        } else {
                            LogCatUtil.ELog("decode", "解密开始：" + System.currentTimeMillis());
                            List<ChapterInfo.CoursesBean> decodeList = decodeList(courseList);
                            LogCatUtil.ELog("decode", "解密结束：" + System.currentTimeMillis());


                            // filterEmpty sets class, recruit, chapter and position fields on the
                            // same bean objects held in decodeList, so the adapter rows receive
                            // these fields too.
                            videoCourseList = filterEmpty(decodeList);

                            if (tv_study_time != null && videoCourseList != null) {
                                setStudyTimeText(String.format(Locale.CHINA
                                        , "%d节 %s  已学%s", videoCourseList.size()
                                        , DateUtils.longtime2hhmm(videoSec)
                                        , studyTime));
                            }
                            // Without a player view, setup stops here and the adapter is not
                            // filled.
                            if (mVideoView == null) {
                                return;
                            }
                            mVideoView.setCoursesList(videoCourseList);
                            mVideoView.updateNoNetView(false);
                            mVideoView.setDisplayChapterNo(info.displayChapterNo == 1);

                            initChapterView(decodeList);

                            // Titles are rewritten in place on the same bean objects already
                            // passed to the player and the chapter view.
                            if (info.displayChapterNo == 1) {
                                for (ChapterInfo.CoursesBean bean : decodeList) {
                                    bean.setTitle(ProgressUtil.getTitleSort((bean)));
                                }
                            }

                            if (mAdapter == null) {
                                return;
                            }
                            mAdapter.setNewData(decodeList);

                            // Other components receive the playable subset, not the full list
                            // shown in the adapter.
                            EventBus.getDefault().post(new MessageEvent<List<ChapterInfo.CoursesBean>>("chapter_list", videoCourseList));
                            // Asks the background service for this course's offline download
                            // records.
                            MyIntentService.getOffLineVideoInfo(mCourseId, mRecruitId);
                            if (autoPlay) {
                                // The reply to this request goes to the CommonPresenter callback,
                                // which picks the start lesson.
                                mCommonPresenter.getCourseProgress(mUid, mCourseId, 0, mClassId, mRecruitId, "0");
                            } else if (playInfo != null) {
                                mVideoView.onResume(playInfo);
                            }
                        }
                        // Returning here keeps the error handling below for failed or empty
                        // replies only.
                        return;
                    }
                }
                showToast("网络异常，请稍后再试");
                if (mVideoView != null) {
                    mVideoView.setCoursesList(null);
                    mVideoView.updateNoNetView(true);
                }
            }
        });

        // Cleared as soon as the requests are sent, not when they finish, so a second call cannot
        // start a duplicate load.
        canLoad = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogCatUtil.DLog("videoFragment" , "onViewCreated");
        getData();
    }

    /**
     * 设置已学时间textview的字体大小
     */
    private void setStudyTimeText(String studyTimeText) {
        SpannableString sp = new SpannableString(studyTimeText);
        Matcher matcher = Pattern.compile("\\d+").matcher(studyTimeText);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            sp.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_study_time.setText(sp);
    }

    @Override
    public void initView() {
        // Fixed size and a zero change duration make the frequent notify calls from download and
        // progress updates redraw rows without a cross-fade.
        mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(RecyclerView.VERTICAL);
        mRvVideo.setLayoutManager(mManager);
        mRvVideo.setHasFixedSize(true);
        mRvVideo.getItemAnimator().setChangeDuration(0);
        mRvVideo.setAdapter(mAdapter);
        initFooter();
    }

    @Override
    public void initListener() {
        // Plays the tapped lesson. Online it streams from the start marker -1; offline it plays
        // only a finished download and shows a message for downloads still in progress or absent.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChapterInfo.CoursesBean bean = mAdapter.getData().get(position);
                // Locked rows show the server's message and never reach the player.
                if (!bean.openStudy) {
                    showToast(bean.openStudyMessage);
                    return;
                }
                int playCount = bean.getVideoPosition();
                // Rows without a video position (-1) and the row already playing are ignored.
                if (playCount != -1 && playCount != playPos) {
                    isUserClick = true;
                    if (NetUtils.isConnected(getActivity())) {
                        mVideoView.playPositionWithId(ProgressUtil.getId(bean), true, -1);
                    } else {
                        if (bean.downLoadState == DownloadState.LOADING ||
                                bean.downLoadState == DownloadState.STOPPED ||
                                bean.downLoadState == DownloadState.WAITING) {
                            showToast("正在下载，请稍后重试");
                        } else {
                            if (bean.downLoadState == DownloadState.SUCCESS) {
                                mVideoView.playPositionWithId(ProgressUtil.getId(bean), true, -1);
                            } else {
                                showToast(getString(com.cyvano.aries.R.string.video_net_error));
                            }
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view == null) {
                    return;
                }
                switch (view.getId()) {
                    // Download toggle. A finished task is left alone, a running task is stopped, a
                    // stopped or failed task is restarted, and with no task a new download starts,
                    // after a confirmation on a metered network.
                    case com.cyvano.aries.R.id.rl_progress_bar:
                        LogCatUtil.DLog("DownloadManager", "downUrl = ");
                        if (!NetUtils.isConnected(getActivity())) {
                            showToast(com.cyvano.aries.R.string.error_net);
                            return;
                        }
                        ChapterInfo.CoursesBean data = mAdapter.getData().get(position);
                        if (data == null || data.getVideoInfoList() == null || data.getVideoInfoList().size() <= 0) {
                            LogCatUtil.DLog("DownloadManager", "data is null");
                            return;
                        }
                        final String downUrl = data.getVideoInfoList().get(0).getVideoUrl();
                        final String audioUrl = data.getVideoInfoList().get(0).getAudioUrl();
                        String hostRecruitId = data.getRecruitId();
                        LogCatUtil.DLog("DownloadManager", "downUrl = " + downUrl);
                        if (!StringUtils.isEmpty(downUrl)) {
                            // Tasks are looked up by video URL, user id and the row's recruit id,
                            // so the same video under another recruit counts as a separate task.
                            DownloadTask<DownLoadInfo> downloadTask = DownloadManager.getInstance().getDownloadTask(downUrl, mUid, hostRecruitId);
                            if (downloadTask != null && downloadTask.getDownLoadInfo().getDownState() == DownloadState.SUCCESS) {
                                return;
                            } else if (downloadTask != null && downloadTask.getDownLoadInfo() != null && downloadTask.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                                downloadTask.getDownLoadInfo().setDownState(DownloadState.STOPPED);
                                //stop
                                List<DownloadTask> taskList = DownloadManager.getInstance().getTaskListByUrl(downUrl);
                                if (taskList != null && taskList.size() > 0) {
                                    for (DownloadTask task : taskList) {
                                        task.stop();
                                    }
                                    data.setDownLoadState(DownloadState.STOPPED);
                                    adapter.notifyDataSetChanged();
                                    DownLoadDao.getInstance().updateCurrentTime(downloadTask.getDownLoadInfo());
                                }
                                return;
                            } else if (downloadTask != null && downloadTask.isStopped() || downloadTask != null && downloadTask.getDownLoadInfo().getDownState() == DownloadState.ERROR) {
                                // start
                                DownloadManager.getInstance().startTask(downloadTask);
                                data.setDownLoadState(DownloadState.LOADING);
                                mAdapter.notifyDataSetChanged();
                                return;
                            }

                            if (downloadTask == null) {
                                if (!NetUtils.isConnected(getActivity())) {
                                    showToast("网络异常，请检查重试");
                                    return;
                                }
                                // On a connection that is not Wi-Fi the user must confirm before
                                // download runs.
                                if (!NetUtils.isWifi(getActivity())) {// 已连接网络但不是无线网
                                    showEditTipsDialog(data, downUrl, audioUrl);
                                } else {
                                    download(data, downUrl, audioUrl);
                                }
                            }
                        } else {
                            LogCatUtil.DLog("DownloadManager", "downUrl is null");
                        }
                        break;
                    case com.cyvano.aries.R.id.tv_voice_note:
                        // The voice note sheet opens only after the record-audio permission is
                        // granted; on denial the user gets a toast.
                        PermissionUtils.permission("android.permission.RECORD_AUDIO")
                                .explain(new AriesOnExplainListener())
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        popVoiceNoteFragment(mCourseId, ProgressUtil.getLessonId(mAdapter.getData().get(position)), mAdapter.getData().get(position).getTitle());
                                    }

                                    @Override
                                    public void onDenied() {
                                        ToastUtils.show(getActivity(), "请开启录取权限", Toast.LENGTH_LONG);
                                        Log.d("VerticalChapterAdapter", "请开启录取权限");
                                    }
                                })
                                .request();
                        break;
                    case com.cyvano.aries.R.id.tv_text_note:
                        popTextNoteFragment(mCourseId, ProgressUtil.getLessonId(mAdapter.getData().get(position)), mAdapter.getData().get(position).getTitle());
                        break;
                    case com.cyvano.aries.R.id.tv_card:
                        // Opens the card screen titled with the adapter's card name, passing the
                        // course id and the row's lesson id.
                        AssembleFragmentActivity.Companion.startForJava(Objects.requireNonNull(getActivity())
                                , mAdapter.getFlowerCardShowName(), HuaSpeechFragment.class
                                , Pair.create("courseId", mCourseId)
                                , Pair.create("lessonId", ProgressUtil.getLessonId(mAdapter.getData().get(position))));
                        break;
                }
            }
        });
        // Scrolling down hides the player's audio button and scrolling up shows it again; a zero
        // dy leaves it as it is.
        mRvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mVideoView == null) {
                    return;
                }
                if (dy > 0) {
                    // 向下滚动
                    mVideoView.toogleAudioBtn(View.GONE);
                }

                if (dy < 0) {
                    // 向上滚动
                    mVideoView.toogleAudioBtn(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Forwards permission results to MPermissionUtils as well as the base class.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the text note sheet anchored at the current play time in seconds. Example: 95500 ms
     * becomes 95. The observer pauses the player while the sheet is resumed and resumes it when
     * the sheet is destroyed.
     */
    private void popTextNoteFragment(String courseId, String lessonId, String title) {
        TextNoteFragment textNote = new TextNoteFragment();

        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("lessonId", lessonId);
        bundle.putString("classId", mClassId);
        bundle.putInt("courseType", courseType);
        bundle.putLong("locationTime", (int) (mVideoView.getPlayer().getCurrentPosition() / 1000));
        bundle.putString("chapterName", title);
        textNote.setArguments(bundle);
        textNote.show(getChildFragmentManager(), "textNote");
        // The observer is tied to the sheet's own lifecycle, so it stops firing once the sheet is
        // gone.
        textNote.getLifecycle().addObserver(new GenericLifecycleObserver() {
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
     * Voice note counterpart of popTextNoteFragment, with the same bundle keys and the same pause
     * and resume handling.
     */
    private void popVoiceNoteFragment(String courseId, String lessonId, String title) {
        VoiceNoteFragment textNote = new VoiceNoteFragment();

        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("classId", mClassId);
        bundle.putString("lessonId", lessonId);// 章节id
        bundle.putInt("courseType", courseType);
        bundle.putLong("locationTime", (int) (mVideoView.getPlayer().getCurrentPosition() / 1000));// 当前添加语音笔记的时间
        bundle.putString("chapterName", title);// 章节名

        textNote.setArguments(bundle);
        textNote.show(getChildFragmentManager(), "voiceNote");
        textNote.getLifecycle().addObserver(new GenericLifecycleObserver() {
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
     * Checks free space, then queues the download. Space is checked against this video's size plus
     * every waiting or loading task in both task lists, and more than 30 MiB must remain. Example:
     * 500 MiB free, a 300 MiB video and 180 MiB queued leaves 20 MiB, so the download is refused.
     */
    private void download(ChapterInfo.CoursesBean data, String downUrl, String audioUrl) {
        LogCatUtil.DLog("DownloadManager", "下载过直接添加");
        try {
            long freeSpace = FileUtils.getFreeSpace(Environment.getExternalStorageDirectory().getAbsolutePath());

            if (data != null) {
                if (data.getVideoInfoList() != null && data.getVideoInfoList().size() > 0) {
                    // An empty size string counts as 0, so the check then covers only the queued
                    // tasks.
                    long videoSize = StringUtils.isEmpty((data.getVideoInfoList().get(0)).getVideoSize()) ? 0 : Long.valueOf(data.getVideoInfoList().get(0).getVideoSize());
                    long totalDownloadSize = 0;
                    for (DownloadTask downloadTask : DownloadManager.getInstance().getTaskList()) {
                        if (downloadTask.getDownLoadInfo().getDownState() == DownloadState.WAITING || downloadTask.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                            totalDownloadSize += downloadTask.getDownLoadInfo().getTotalSize();
                        }
                    }
                    for (DownloadTask downloadTask : DownloadManager.getInstance().getSelfTaskList()) {
                        if (downloadTask.getDownLoadInfo().getDownState() == DownloadState.WAITING || downloadTask.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                            totalDownloadSize += downloadTask.getDownLoadInfo().getTotalSize();
                        }
                    }
                    if (freeSpace - (videoSize + totalDownloadSize) > 30 * 1024 * 1024) {
                    } else {
                        showToast("存储空间不足，无法下载");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (data != null) {
                // The bean is tagged with its lesson id and the course's video number before it is
                // handed to the download manager.
                data.targetId = ProgressUtil.getLessonId(data);
                data.setVideoNumber(mVideoNumber);
                JSONObject extraJson = new JSONObject();
                // pCourseId and pCourseType from setData travel with the task as a JSON string.
                extraJson.put("pCourseId", pCourseId);
                extraJson.put("pCourseType", pCourseType);
                DownloadManager.getInstance().startDownload(data, downUrl, audioUrl, mCourseId,mCourseName, mVideoView.getSkipTime(), mVideoView.getCourseImage(), extraJson.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogCatUtil.DLog("DownloadManager", "e： " + e.getLocalizedMessage());
        }
    }

    /**
     * Main entry point from the host: stores the ids, turns a null recruit id into an empty string
     * so later equals calls on mRecruitId work, arms canLoad and tries to load at once.
     */
    public void setData(String courseId, String classId, String recruitId, String selectCoompareId,int courseCategory,String pCourseId,String pCourseType) {
        mCourseId = courseId;
        this.pCourseId = pCourseId;
        this.pCourseType = pCourseType;
        mClassId = classId;
        mRecruitId = recruitId == null ? "" : recruitId;
        this.selectCoompareId = selectCoompareId;
        initPresenter();
        canLoad = true;
        getData();
    }

    /**
     * Asks for the chapter list again; the reply is delivered to onChapterList.
     */
    public void getNewChapter(String uid, String courseId) {
        if (mPresenter != null) {
            mPresenter.getChapterList(uid, courseId);
        }
    }

    /**
     * Takes effect only in the chapter reply, and only when autoPlay is false.
     */
    public void setResumeInfo(PlayInfo info) {
        this.playInfo = info;
    }

    /**
     * Plays the server's last-studied lesson, matched on video id rather than the id used by
     * playSelectedVideo. It resumes from the saved time only when that time is below the lesson
     * total; otherwise the lesson starts at 0 without auto-play, and with no match or no record an
     * empty id is passed.
     */
    private void playLastVideo(List<ProgressBean> progressBeanList) {
        ProgressResult.LastStudyBean last = mLastStudiedDto;
        if (last != null && !CollectionsUtil.isListEmpty(videoCourseList)) {
            // Stamps the fragment's recruit id onto the shared last-studied record.
            last.setRecruitId(mRecruitId);
            int position = -1;
            int playNextId = 0;
            // This local flag hides the autoPlay field and only decides the auto-play argument for
            // this call.
            boolean autoPlay = false;
            ChapterInfo.CoursesBean bean = null;
            for (int i = 0; i < videoCourseList.size(); i++) {
                bean = videoCourseList.get(i);
                String videoId = bean.getVideoId();
                if (videoId != null && videoId.equals(last.getVideoId())) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                String id = ProgressUtil.getId(bean);
                if (id != null && !CollectionsUtil.isListEmpty(progressBeanList)) {
                    String playTimes = "";
                    for (int i = 0; i < progressBeanList.size(); i++) {
                        ProgressBean progressBean = progressBeanList.get(i);
                        if (ProgressUtil.getProgressId(bean).equals(ProgressUtil.getId(progressBean))) {
                            playTimes = progressBean.getPlayTimes();
                            break;
                        }
                    }
                    if (!StringUtils.isEmpty(playTimes)) {
                        int time = DataUtil.parsePlayTime(playTimes);//转换毫秒数
                        if (time < bean.getTotalVideoSec()) {
                            playNextId = time;
                            autoPlay = true;
                        }
                    }
                }
                mVideoView.playPositionWithId(id, autoPlay, playNextId);
            } else {
                mVideoView.playPositionWithId("", false, 0);
            }
        } else {
            mVideoView.playPositionWithId("", false, 0);
        }
    }

    /**
     * Finds the adapter row whose ProgressUtil.getId equals targetId and refreshes with its video
     * and list positions; targetId must not be null because equals is called on it.
     */
    public void refreshProgressListWithId(String targetId) {
        if (mAdapter == null || mAdapter.getData().size() <= 0) {
            return;
        }
        List<ChapterInfo.CoursesBean> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            String itemId = ProgressUtil.getId(list.get(i));
            if (targetId.equals(itemId)) {
                refreshProgressList(list.get(i).getVideoPosition(), list.get(i).getListPosition());
                break;
            }
        }
    }

    /**
     * A value of -1 for either argument means refresh only: no change of the highlighted row and
     * no scrolling.
     */
    private void refreshProgressList(int videoPosition, int listPosition) {
        if (mAdapter != null) {
            mAdapter.setProgressMap(progressMap);
            if (videoPosition > -1) {
                playPos = videoPosition;
                mAdapter.setPlayCurrent(videoPosition);
            }
            mAdapter.notifyDataSetChanged();
            // Scrolls the playing row to the top only while the user has not yet tapped a row.
            if (listPosition > -1 && !isUserClick) {
                if (mManager != null) {
                    mManager.scrollToPositionWithOffset(listPosition, 0);
                }
            }
        }
    }

    /**
     * Passes the paused state to the adapter and redraws every row.
     */
    public void updatePauseStatus(boolean isPaused) {
        if (mAdapter != null) {
            mAdapter.setCurrentPaused(isPaused);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamVideoDownloadChangeEvent messageEvent) {
        if (mAdapter == null) {
            return;
        }
        if (this.videoCourseList == null || this.videoCourseList.size() == 0) {
            return;
        }
        List<DownloadTask<DownLoadInfo>> datas = messageEvent.getDownloadTaskList();
        if (datas != null && datas.size() > 0) {
            for (DownloadTask<DownLoadInfo> data : datas) {
                DownLoadInfo downLoadInfo = data.getDownLoadInfo();
                for (ChapterInfo.CoursesBean bean : mAdapter.getData()) {
                    if (downLoadInfo.getFlag() == 1) {
                        if (mRecruitId.equals(downLoadInfo.getRecruitId())) {
                            if (bean.getVideoId().equals(downLoadInfo.getVideoId())) {
                                bean.downLoadState = downLoadInfo.getDownState();
                                if (downLoadInfo.getCurrentSize() > 0) {
                                    bean.totalSize = downLoadInfo.getTotalSize();
                                    bean.currentSize = downLoadInfo.getCurrentSize();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoDownloadChangeSingleEvent messageEvent) {
        if (mAdapter == null) {
            return;
        }
        if (messageEvent.getDownloadTask().getType() == 1) {
            DownLoadInfo downLoadInfo = (DownLoadInfo) messageEvent.getDownloadTask().getDownLoadInfo();
            if (!TextUtils.equals(mRecruitId, downLoadInfo.getRecruitId())) {
                return;
            }
            List<ChapterInfo.CoursesBean> datas = mAdapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                ChapterInfo.CoursesBean data = datas.get(i);
                if (downLoadInfo.getFlag() == 1) {
                    if (data.getVideoId().equals(downLoadInfo.getVideoId())) {
                        data.downLoadState = downLoadInfo.getDownState();
                        if (downLoadInfo.getCurrentSize() > 0) {
                            data.totalSize = downLoadInfo.getTotalSize();
                            data.currentSize = downLoadInfo.getCurrentSize();
                        }
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 刷新下载状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "video_download_offline_data_by_recuritid":
                LogCatUtil.DLog("ACTION_DOWNLOAD_DATA_BY_RECRUITID", "onEvent");
                if (mAdapter == null) {
                    return;
                }
                if (this.videoCourseList == null || this.videoCourseList.size() == 0) {
                    return;
                }
                List<DownLoadInfo> datas = (List<DownLoadInfo>) messageEvent.getData();
                if (datas == null || datas.size() == 0) {
                    return;
                }
                // Only the first record's recruit id is checked, so the whole list is treated as
                // belonging to one recruit.
                if (!TextUtils.equals(datas.get(0).getRecruitId(), mRecruitId)) {
                    return;
                }
                boolean needRefresh = false;
                for (DownLoadInfo data : datas) {
                    data.setOutOfDate(true);
                    for (ChapterInfo.CoursesBean bean : mAdapter.getData()) {
                        if (data.getFlag() == 1 && (new File(data.getLocalPath()).exists()
                                || new File(data.getLocalPath() + ".tmp").exists()
                                || data.getDownState() == DownloadState.STOPPED
                                || data.getDownState() == DownloadState.WAITING)) {
                            if (bean.getVideoId().equals(data.getVideoId())) {
                                bean.downLoadState = data.getDownState();
                                if (data.getCurrentSize() > 0) {
                                    bean.totalSize = data.getTotalSize();
                                    bean.currentSize = data.getCurrentSize();
                                }
                                data.setOutOfDate(false);
                                break;
                            } else {
                                String lessonId = ProgressUtil.getLessonId(bean);
                                if (lessonId.equals(data.getTargetId())) {
                                    needRefresh = true;
                                    DownloadManager.getInstance().removeDownload(data.getId());
                                    MyIntentService.deleteLocalFileByVideoId(data.getVideoId(), mRecruitId, data.getLocalPath());
                                }
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (needRefresh) {
                    EventBus.getDefault().post(new MessageEvent("video_download_start"));
                }
                break;

            // Both progress messages carry a single ProgressInfo that replaces the map entry for
            // its lesson.
            case "event_bus_db_progress_bean":
                getDataAndRefresh(messageEvent);
                break;
            case "UPLOAD_ONE_VIDEO_PROGRESS_SUCCESS":
                getDataAndRefresh(messageEvent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbProgressEvent(DbProgressListEvent messageEvent) {
        try {
            List<ProgressInfo> data = (List<ProgressInfo>) messageEvent.getData();
        } catch (Exception e) {
            LogCatUtil.DLog("VideoFragment", "查询课程下本地进度数据失败: " + e.toString());
        }
    }

    /**
     * 重新获取本地进度列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(UpdateCourseProgressEvent messageEvent) {
        // Asks the background service for this course's local progress list again.
        MyIntentService.getProgressList(mCourseId, mRecruitId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveStudyTimeEvent(SaveStudyTimeEvent messageEvent) {
        ProgressBean data = (ProgressBean) messageEvent.getData();
        ProgressBean old = progressMap.get(ProgressUtil.getProgressId(data));
        if (old != null && old != data) {
            old.setWatchPercent(data.getWatchPercent());
        }
        refreshProgressList(-1, -1);
    }

    /**
     * Converts the local ProgressInfo to a ProgressBean and replaces the map entry under the same
     * key; a failed cast or conversion is printed and the refresh skipped.
     */
    private void getDataAndRefresh(MessageEvent messageEvent) {
        try {
            ProgressInfo data = (ProgressInfo) messageEvent.getData();
            progressMap.put(ProgressUtil.getProgressId(data), ProgressUtil.transferLocalProgress(data));
            refreshProgressList(-1, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores each server progress bean in the map and writes its watch percent to the download
     * database, then redraws once; an empty or null list changes nothing.
     */
    private void saveProgress(List<ProgressBean> dataBeans) {
        if (!CollectionsUtil.isListEmpty(dataBeans)) {
            for (int i = 0; i < dataBeans.size(); i++) {
                ProgressBean data = dataBeans.get(i);
                progressMap.put(ProgressUtil.getProgressId(data), data);
                DownLoadDao.getInstance().updateWatchPercent(data.getWatchPercent(), mUid, data.getRecruitId(), data.getCourseId(), data.getVideoId());
            }
            refreshProgressList(-1, -1);
        }
    }

    public ProgressBean getStudyProgress(ChapterInfo.CoursesBean bean) {
        return progressMap.get(ProgressUtil.getProgressId(bean));
    }

    /**
     * Returns the live map, not a copy, so callers share state with the adapter.
     */
    public HashMap<String, ProgressBean> getStudyProgress() {
        return progressMap;
    }

    /**
     * Adds to the map without a redraw; the change shows on the next refresh.
     */
    public void putStudyProgress(ProgressBean progressBean) {
        progressMap.put(ProgressUtil.getProgressId(progressBean), progressBean);
    }

    @Override
    public void onChapterList(BaseEntity<ChapterInfo> data, String error) {
    }

    @Override
    public void onCourseInfo(BaseEntity<CourseInfo> data, String error) {
        LogCatUtil.DLog("onCourseInfo", "entity:" + data + " error:" + error);
        if (data != null) {
            CourseInfo info = data.getRt();
            mVideoView.setBaseInfo(info);
            EventBus.getDefault().post(new LoadVideoEvent());
        } else {
            showToast("网络异常，请稍后再试");
        }
    }

    private void initChapterView(List<ChapterInfo.CoursesBean> decodeList) {
        mVideoView.setChapterView(decodeList);
    }

    /**
     * Tags every non-null bean with class, recruit, chapter id and its index in the full list, and
     * returns only beans with video info, numbered in order. Example: [intro without video, v1,
     * v2] gives list positions 0, 1, 2 and video positions 0 for v1 and 1 for v2, returning [v1,
     * v2]. Null entries are skipped but still use up an index, and an empty input returns null.
     */
    private List<ChapterInfo.CoursesBean> filterEmpty(List<ChapterInfo.CoursesBean> decodeList) {
        if (CollectionsUtil.isListEmpty(decodeList)) {
            return null;
        }
        List<ChapterInfo.CoursesBean> courseList = new ArrayList<>();
        int videoPosition = 0;
        for (int i = 0; i < decodeList.size(); i++) {
            ChapterInfo.CoursesBean bean = decodeList.get(i);
            if (bean == null) {
                continue;
            }
            bean.setClassId(mClassId);
            bean.setRecruitId(mRecruitId);
            bean.setChapterId(bean.getId());
            bean.setListPosition(i);
            if (!CollectionsUtil.isListEmpty(bean.getVideoInfoList())) {
                bean.setVideoPosition(videoPosition);
                courseList.add(bean);
                videoPosition++;
            }
        }
        return courseList;
    }

    @Override
    public void onLessonIdeaNum(BaseEntity<ChapterIdea> data, String error) {

    }

    @Override
    public void onTeacherList(BaseEntity<TeacherInfo> data, String error, String compareId) {
        if (data != null && "SUCCESS".equals(data.status)) {
            TeacherInfo info = data.getRt();
            if (info != null) {
                List<TeacherInfo.TeacherBean> list = info.getTeacherList();
                mVideoView.setTeacherList(list);
                if (list != null && list.size() > 0) {
                    PreferenceHelper.setString("teacher_name", list.get(0).getTeacherName());
                }
                return;
            }
        }
        showToast("网络异常，请稍后再试");
    }


    /**
     * 解密链接
     */
    private List<ChapterInfo.CoursesBean> decodeList(List<ChapterInfo.CoursesBean> courseList) {
        List<ChapterInfo.CoursesBean> decodeList = new ArrayList<>();

        for (int i = 0; i < courseList.size(); i++) {
            ChapterInfo.CoursesBean bean = courseList.get(i);
            List<ChapterInfo.CoursesBean.VideoInfoBean> videoInfoList = bean.getVideoInfoList();
            if (!CollectionsUtil.isListEmpty(videoInfoList)) {
                List<ChapterInfo.CoursesBean.VideoInfoBean> infoList = DecodeUtil.decodeUrl(videoInfoList);
                if (!CollectionsUtil.isListEmpty(infoList)) {
                    bean.setVideoInfoList(infoList);
                    bean.setCanPlay(true);
                    decodeList.add(bean);
                }
            } else if (bean.getType() != 3){
                bean.setCanPlay(false);
                decodeList.add(bean);
            }
        }
        return decodeList;
    }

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
     * mVideoNumber set here is copied onto beans when download queues them.
     */
    public void setCourseName(String courseName, int videoNumber) {
        this.mCourseName = courseName;
        mVideoNumber = videoNumber;
    }

    /**
     * Confirmation shown before a download on a network that is not Wi-Fi: the positive button
     * calls download, while the negative button and a touch outside only close the dialog.
     */
    private void showEditTipsDialog(final ChapterInfo.CoursesBean data, final String downUrl, final String audioUrl) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(getActivity())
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
                        download(data, downUrl, audioUrl);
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

    public void cancelLoadStudyData() {

    }

    /**
     * Sends the study-time request again with the stored ids; before getData has created the
     * presenter, it does nothing.
     */
    public void updateStudyTime() {
        if (mStudyPresenter != null) {
            mStudyPresenter.getCourseStudyTimeInfo(mUid, mCourseId, mRecruitId, -1);
        }
    }
}
