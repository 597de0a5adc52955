/*
 * Hosts a course player with two stacked layouts, one holding the video player and one holding the
 * audio view, and flips between them with card-flip animations. The starting course comes from the
 * "courseInfo" intent extra or, failing that, from a presenter query for "candidateCourseId".
 * startCoursePlay then either sets up the video player or, when launched with the audio-details
 * action, flips straight to the audio layout. EventBus subscribers feed in chapter lists, next or
 * previous songs, course switches, saved progress and finish requests. Most methods share mutable
 * state: targetView, the pending-flip flag, the current course ids, and the currentType/targetId
 * pair derived from the current song.
 */
package com.cyvano.aries.module.fragment.main.study.video;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.DbProgressListEvent;
import com.aries.common.event.FinishStudyDetailEvent;
import com.aries.common.event.UpdateStudyProgressEvent;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.BarUtils;
import com.aries.common.util.ViewUtils;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.module.common.bean.CourseChoiceEvent;
import com.cyvano.aries.module.fragment.main.study.audio.ChapterAudioView;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.bean.PlayInfo;
import com.cyvano.aries.module.fragment.main.study.video.video.MyChapterVideoView;
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter;
import com.cyvano.aries.module.newaries.databean.CourseChoiceListWrapper;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.module.video.VideoCropShareCover;
import com.cyvano.aries.service.MyIntentService;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.widget.IjkPlayerVideoView;

/**
 * Registered as the audio view's event listener in initView, so the audio view can request a jump
 * to video or closing the screen.
 */
public class StudyProjectDetailsActivity extends BaseActivity implements ChapterAudioView.onEventListener {


    /**
     * VIDEO and AUDIO are the values of targetView, and also the values startCoursePlay compares
     * against the "is_from_audio" extra.
     */
    public static final int VIDEO = 0;
    private static final int AUDIO = 1;
    @BindView(R.id.rl_player)
    MyChapterVideoView mRlPlayer;
    @BindView(R.id.audioView)
    ChapterAudioView audioView;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    private String courseId;
    private String classId;
    private String recruitId;
    private String mCourseName;
    /**
     * Must be non-null before startCoursePlay runs, because that method reads its course name
     * without a check.
     */
    private CourseList.RT.CourseRT courseInfo;
    private boolean hideTeacher;
    /**
     * Set in onDestroy so an animation that ends afterwards does not toggle the visibility of the
     * two layouts.
     */
    private boolean isDestory = false;
    /**
     * Playback position and song index read from PlayManager; audioView.reLoad uses them when no
     * PlayInfo is available.
     */
    private int currentPosition;
    private int audioIndex;
    /**
     * User id read from preferences in initData, with an empty string when the key is absent.
     */
    private String uid;
    private SchoolBagPresenter schoolBagPresenter;
    private boolean isFromAudioDetails = false;//用于判断创建页面是不是音频详情页面

    /**
     * When set, the next startAnim call ignores its arguments and performs a video-to-audio flip,
     * clearing the flag first.
     */
    private boolean flag = false;
    /**
     * When set at the end of a flip to audio, the audio view loads the current PlayManager song's
     * chapter instead of the video player's position; it is cleared after one use.
     */
    public boolean audioContentFlag = false;

    /**
     * Which layout the current or next flip ends on; startAnim's end listener reads it to set
     * visibility and decide what to pause, load or resume.
     */
    public int targetView = 0;//默认播放视频

    private String currentType;//类型 章1 ；节 2；小节3
    private String targetId;//资源ID
    private boolean isCoach;//是否是教练
    private int courseType = 0;//课程类型
    private boolean isFromDownLoad = false;//是否是离线缓存跳过来的

    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R.id.rl_audioView)
    RelativeLayout rlAudioView;

    public StudyProjectDetailsActivity() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * applySystemWindow runs here, before the layout id is returned and before any view is bound.
     */
    @Override
    protected int doGetLayoutResId() {
        applySystemWindow();
        return R.layout.activity_study_chapter_details;
    }

    @Override
    public void initData() {
        // Resets the stored last-record time to 0 each time the screen is set up.
        PreferenceHelper.setInt("LAST_RECORD_TIME", 0);
        uid = PreferenceHelper.getString("user_info_id", "");
        schoolBagPresenter = new SchoolBagPresenter();
        // Ties the presenter to this activity's lifecycle, so the course query started in initView
        // belongs to this screen.
        schoolBagPresenter.bindLifecycle(this);
    }

    @Override
    protected void initView() {

        // Top padding equal to the status bar height keeps content below it in portrait;
        // onConfigurationChanged removes it in landscape.
        rlRoot.setPadding(0, BarUtils.getStatusBarHeight(this), 0, 0);
        setSwipeBackEnable(false);

        audioView.setonEventListener(this);

        hideTeacher=getIntent().getBooleanExtra("hideTeacher",false);
        isCoach=getIntent().getBooleanExtra("isCoach",false);
        isFromDownLoad = getIntent().getBooleanExtra("from_download",false);//是否是离线缓存跳过来的
        int fromOfflinePosition = getIntent().getIntExtra("offline_play_item_position",-1);//离线缓存跳过来的item
        // A value of 1 means the screen was opened from audio playback; -1 is the default when the
        // extra is missing.
        int fromType = getIntent().getIntExtra("is_from_audio", -1);//是否是音频播放跳出来的

        CourseList.RT.CourseRT serializableExtra = (CourseList.RT.CourseRT) getIntent().getSerializableExtra("courseInfo");
        courseInfo=serializableExtra;

        // The offline-cache path requires both the download flag and a course object; it returns
        // early, so the other branches never run after it.
        if (isFromDownLoad && serializableExtra!=null){//离线缓存那里过来的
            startCoursePlay(getIntent());
            // Except when opened from audio playback, the player gets the offline item position,
            // which is -1 when the extra is absent.
            if (fromType != 1) {
                mRlPlayer.setCourseName(isFromDownLoad, courseInfo, mCourseName, fromOfflinePosition);
            }else {
                mRlPlayer.setCourseName(mCourseName);
            }

            // The audio view gets the name and cover here only when no forced flip is still
            // pending.
            if (!flag) {
                audioView.setCouseName(mCourseName);
                audioView.setCourseImage(courseInfo.acrossCourseImage);
            }

            // Set only after startCoursePlay has run, so during that call it is still false and
            // the audio-details branch still arms the forced flip.
            isFromAudioDetails = true;
            if (targetView == VIDEO) {
                rlVideoView.setVisibility(View.VISIBLE);
                rlAudioView.setVisibility(View.GONE);
            }
            return;
        }

        // Without a course object the screen needs a candidate course id; if that id is empty, it
        // returns and nothing is loaded.
        if (serializableExtra!=null){//开课那里进来的
            startCoursePlay(getIntent());
        }else {
            String candidateCourseId = getIntent().getStringExtra("candidateCourseId");
            if (TextUtils.isEmpty(candidateCourseId))return;
            // The course is resolved asynchronously; the player and audio view are set up only
            // inside this callback.
            schoolBagPresenter.queryStudyCourseListAndLastWatchCourseId(new OnResult3Listener<CourseChoiceListWrapper>() {
                @Override
                public void onSuccess(CourseChoiceListWrapper courseChoiceListWrapper) {
                    List<HomeSchoolbagCourseList.SchoolbagCourseBean> courseBeanList = courseChoiceListWrapper.getCourses();
                    // A null or empty list closes the screen.
                    if (courseBeanList==null || courseBeanList.isEmpty()){
                        finish();
                        return;
                    }
                    // Finds the first course whose id equals the candidate id and stores that
                    // index in the wrapper; for example, a match at index 2 makes candidatePos 2,
                    // and the course is built from entry 2.
                    int size = courseBeanList.size();
                    if (!TextUtils.isEmpty(candidateCourseId)){
                        for (int i = 0; i < size; i++) {
                            if (candidateCourseId.equals(courseBeanList.get(i).getCourseId())){
                                courseChoiceListWrapper.setCandidatePos(i);
                                LogCatUtil.DLog("studyDetailActivity","candidateCourseId = "+candidateCourseId);
                                break;
                            }
                        }
                    }

                    // If no course matched, the index is whatever the wrapper already held.
                    int candidatePos = courseChoiceListWrapper.getCandidatePos();
                    // courseInfo must be assigned before startCoursePlay, which reads it
                    // immediately.
                    StudyProjectDetailsActivity.this.courseInfo = convertCourseInfo(courseBeanList.get(candidatePos));
                    startCoursePlay(getIntent());

                    if (fromType != 1) {
                        mRlPlayer.setCourseName(isFromDownLoad, courseInfo, mCourseName, fromOfflinePosition);
                    }else {
                        mRlPlayer.setCourseName(mCourseName);
                    }

                    audioView.setCouseName(mCourseName);
                    audioView.setCourseImage(courseInfo.acrossCourseImage);

                    // Repeats the offline path's layout setup, because this callback runs after
                    // initView has returned.
                    isFromAudioDetails = true;
                    if (targetView == VIDEO) {
                        rlVideoView.setVisibility(View.VISIBLE);
                        rlAudioView.setVisibility(View.GONE);
                    }

                }
            });
        }


    }

    /**
     * Copies only the ids, type, name and two images; other fields such as pCourseId and
     * pCourseType keep whatever a new CourseRT holds.
     */
    private CourseList.RT.CourseRT convertCourseInfo(HomeSchoolbagCourseList.SchoolbagCourseBean schoolbagCourseBean) {
        CourseList.RT.CourseRT courseRT = new CourseList.RT.CourseRT();
        courseRT.courseId = schoolbagCourseBean.getCourseId();
        courseRT.recruitId = schoolbagCourseBean.getRecruitId();
        courseRT.classId = schoolbagCourseBean.getClassId();
        courseRT.courseType = schoolbagCourseBean.getCourseType();
        courseRT.courseName = schoolbagCourseBean.getCourseName();
        courseRT.verticalCourseImage = schoolbagCourseBean.getVerticalCourseImage();
        courseRT.acrossCourseImage = schoolbagCourseBean.getAcrossCourseImage();
        return courseRT;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the screen-on lock while the screen is not in the foreground; onResume acquires
        // it again.
        screenWakeLock(false);
        IjkPlayerVideoView player = mRlPlayer.getPlayer();
        // Forwards the pause to the crop-share cover only when that receiver is registered on the
        // player.
        if (player!=null&&player.getReceiverGroup().getReceiver("aries_cover_crop_share")!=null){
            ((VideoCropShareCover)player.getReceiverGroup().getReceiver("aries_cover_crop_share")).onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenWakeLock(true);
        // The player is not resumed while a dialog is showing, so playback does not restart behind
        // it.
        if (mRlPlayer != null && (mDialog == null || !mDialog.isShowing())) {
            mRlPlayer.resume();
        }
        IjkPlayerVideoView player = mRlPlayer.getPlayer();
        if (player!=null&&player.getReceiverGroup().getReceiver("aries_cover_crop_share")!=null){
            ((VideoCropShareCover)player.getReceiverGroup().getReceiver("aries_cover_crop_share")).onResume();
        }
    }


    /**
     * These return the ids set by initPlayer or startCoursePlay, and null before either has run.
     */
    public String getCourseId() {
        return courseId;
    }

    public String getClassId() {
        return classId;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public CourseList.RT.CourseRT getCourseInfo() {
        return courseInfo;
    }

    /**
     * Created lazily on resume and set back to null after release, so each resume after a pause
     * creates a new lock.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Keeps the screen on and bright while enabled; any exception from the power service is
     * printed and swallowed, so lifecycle callbacks never fail because of it.
     */
    private void screenWakeLock(boolean enable) {
        try {
            if (enable) {
                if (wakeLock == null) {
                    PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                    wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Screen Lock");
                }
                // Acquired without a timeout, so it stays held until the release branch runs in
                // onPause.
                wakeLock.acquire();
            } else {
                // Releases only a lock that is still held, so calling this twice, or before any
                // acquire, is harmless.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    protected void onDestroy() {
        // The player is torn down before the base class finishes its own destruction.
        if (mRlPlayer != null) {
            mRlPlayer.destroy();
        }
        super.onDestroy();
        isDestory = true;
        // Posted on every destroy so other screens can refresh study progress after this one
        // closes.
        EventBus.getDefault().post(new UpdateStudyProgressEvent());
    }

    /**
     * pos is the layout that flips out and mPosition the one that flips in; onJumpVideo passes
     * (audio, video) and onJumpAudio passes (video, audio).
     */
    private void startAnim(int pos, final int mPosition) {
        //ui不是当前的视图
        if (flag) {
            // Clears the flag before the recursive call, so the recursion runs the normal
            // animation once instead of looping.
            flag = false;
            //立马拿到当前视图位置
            targetView = AUDIO;
            startAnim(R.id.rl_video_view, R.id.rl_audioView);
            return;
        }

        // The in and out animators run together, giving one card-flip between the two layouts.
        AnimatorSet set = new AnimatorSet();

        Animator video2AudioInAnim = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_right_in);
        Animator video2AudioOutAnim = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_right_out);

        Animator audio2VideoInAnim = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_left_in);
        Animator audio2VideoOutAnim = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_left_out);

        // Flipping back to video uses the left-flip animators, and flipping to audio uses the
        // right-flip ones.
        if (targetView == VIDEO) {
            audio2VideoInAnim.setTarget(rlRoot.findViewById(mPosition));
            audio2VideoOutAnim.setTarget(rlRoot.findViewById(pos));
            set.playTogether(audio2VideoInAnim, audio2VideoOutAnim);
        } else {
            video2AudioInAnim.setTarget(rlRoot.findViewById(mPosition));
            video2AudioOutAnim.setTarget(rlRoot.findViewById(pos));
            set.playTogether(video2AudioInAnim, video2AudioOutAnim);
        }

        // Both layouts are visible while the flip runs; when it ends, only the target layout stays
        // visible, unless the activity was destroyed.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                rlVideoView.setVisibility(View.VISIBLE);
                rlAudioView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (targetView == AUDIO && !isDestory) {
                    rlVideoView.setVisibility(View.GONE);
                    rlAudioView.setVisibility(View.VISIBLE);
                } else if (targetView == VIDEO && !isDestory) {
                    rlVideoView.setVisibility(View.VISIBLE);
                    rlAudioView.setVisibility(View.GONE);
                }
                // On arriving at audio, the video is paused and the audio view is synced either
                // from the current song or from the video player's position and progress.
                if (targetView == AUDIO) {
                    if (mRlPlayer != null) {
                        mRlPlayer.pause();//暂停播放

                        LogCatUtil.DLog("college-tag","audioContentFlag=  "+audioContentFlag);
                        // Chosen when the screen was opened from the audio-details action; the
                        // audio content comes from PlayManager's current song.
                        if(audioContentFlag) {
                            audioContentFlag = false;
                            Song mCurrentSong = PlayManager.getInstance(StudyProjectDetailsActivity.this).getCurrentSong();
                            if (mCurrentSong != null) {
                                audioView.loadChapterContent(mCurrentSong.audioId,
                                        mCurrentSong.getCourseId(),
                                        mCurrentSong.getClassId(),
                                        mCurrentSong.getRecruitId(),currentType,targetId);
                            }
                        }else {
                            // A PlayInfo position of 0 or more indexes PlayManager's total list
                            // directly; a negative position falls back to the current song, and
                            // nothing is loaded if there is none.
                            PlayInfo playInfo = mRlPlayer.getPlayInfo();
                            if (playInfo != null) {
                                List<Song> totalList = PlayManager.getInstance(StudyProjectDetailsActivity.this).getTotalList();
                                if (totalList != null && totalList.size() > 0) {
                                    if (playInfo.getPosition() >= 0) {
                                        Song song = totalList.get(playInfo.getPosition());
                                        getTartget(song);
                                        audioView.initData(true, courseId, classId, recruitId, uid, playInfo.getCurrentProgressTime(), playInfo.getPosition(),currentType,targetId);
                                    } else {
                                        if (PlayManager.getInstance(StudyProjectDetailsActivity.this).getCurrentSong() != null) {
                                            getTartget(PlayManager.getInstance(StudyProjectDetailsActivity.this).getCurrentSong());
                                            audioView.initData(true, courseId, classId, recruitId, uid, playInfo.getCurrentProgressTime(), playInfo.getPosition(),currentType,targetId);
                                        }
                                    }
                                    //上传离线进度
                                    PlayManager.getInstance(StudyProjectDetailsActivity.this).setProgressMap(mRlPlayer.getStudyProgress());
                                    // The video player's progress is handed to PlayManager and
                                    // saved before audio takes over, so study progress carries
                                    // across the switch.
                                    mRlPlayer.saveLastProgress();
                                }
                            } else {
                                // Without a PlayInfo, the audio list is reloaded from the stored
                                // index and position, and a toast is shown.
                                audioView.reLoad(uid, currentPosition, audioIndex, courseId, classId, recruitId,currentType,targetId);//重新加载列表
                                showToast("获取playInfo为空");
                            }
                        }
                    } else {
                        audioView.reLoad(uid, currentPosition, audioIndex, courseId, classId, recruitId,currentType,targetId);//重新加载列表
                    }
                    // The jump button is shown only while the audio layout is the target; the
                    // VIDEO branch hides it.
                    audioView.setJumpBtnVisiable(View.VISIBLE);//显示跳瓢
                } else if (targetView == VIDEO) {

                    // The command string, trailing space included, is matched exactly by
                    // subscribers.
                    EventBus.getDefault().post(new MessageEvent<>("hide_audio_bottom_view "));

                    audioView.setJumpBtnVisiable(View.GONE);

                    // Submits audio progress with an empty id and -1 values when leaving audio.
                    PlayManager.getInstance(StudyProjectDetailsActivity.this).submitProgress("", -1, -1);

                    // The video player resumes from the audio view's PlayInfo, so video continues
                    // from where audio playback was.
                    if (mRlPlayer != null) {
                        PlayInfo playInfo = audioView.getPlayInfo();
                        mRlPlayer.onResume(playInfo);
                    }

                }
            }
        });
        set.start();
    }

    /**
     * Sets the root's camera distance to 20000 times the screen density; for a density of 3.0 that
     * is 60000, which limits distortion of the 3D flips.
     */
    private void setCameraDistance() {
        int distance = 20000;
        float scale = getResources().getDisplayMetrics().density * distance;
        rlRoot.setCameraDistance(scale);
    }

    /**
     * The flip to video always starts; the audio is stopped and all notifications from this app
     * are cancelled only while audio is playing.
     */
    @Override
    public void onJumpVideo() {
        targetView = VIDEO;
        startAnim(R.id.rl_audioView, R.id.rl_video_view);

        if (PlayManager.getInstance(StudyProjectDetailsActivity.this).isPlaying()) {
            //停止当前播放的音频
            PlayManager.getInstance(StudyProjectDetailsActivity.this).stop();
            NotificationManagerCompat.from(StudyProjectDetailsActivity.this).cancelAll();
        }

    }

    public void onJumpAudio() {
        //章节列表为空时不切换到随身听
        if (mRlPlayer!=null&&mRlPlayer.getCoursesList()!=null&&mRlPlayer.getCoursesList().size()>0) {
            // The flip to audio starts only when the video player has a non-empty chapter list;
            // otherwise a toast is shown and the view stays put.
            targetView = AUDIO;
            startAnim(R.id.rl_video_view, R.id.rl_audioView);
        }else {
            showToast("获取章节列表为空");
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogCatUtil.DLog("college-tag", "onNewIntent...");
    }

    /**
     * 处理事件的方法
     *
     * @param messageEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {

        // Commands are plain strings, and an unknown one falls through to default and is ignored.
        String command = messageEvent.getMessage();

        switch (command) {
            case "chapter_list":

                // The chapter list goes to both the audio view and PlayManager, using the video
                // player's skip time as the starting progress.
                List coursesBeanList = (List) messageEvent.getData();
                if (audioView != null) {
                    int serviceProgress = mRlPlayer.getSkipTime();
                    audioView.initCourseList(courseId, classId, recruitId, coursesBeanList, serviceProgress);

                    PlayManager.getInstance(StudyProjectDetailsActivity.this).setmListCourseBean(coursesBeanList);

                    //获取进度到缓存
                    MyIntentService.getProgressList(courseId, recruitId);
                } else {
                    LogCatUtil.DLog("college-tag", "coursesBeanList is null");
                }

                break;
            // This case matches only a command that ends in a space.
            case "hide_audio_view ":
                audioView.hideBottomView();
                break;
            // Next and previous songs are handled only while audio is the target; the song's type
            // sets currentType and targetId before the audio view reloads at its current position.
            case "audio_next":
            case "audio_pre":
                Song song = (Song) messageEvent.getData();
                if (song != null && targetView == AUDIO) {
                    getTartget(song);
                    int position = audioView.getPosition();
                    // A position of -1 means the audio view has no current item, so a toast is
                    // shown and nothing is reloaded.
                    if (position == -1) {
                        showToast("position is -1");
                        return;
                    }
                    // Reloads from progress 0 only when a target id exists; getTartget leaves
                    // targetId unchanged for types other than 1 to 3.
                    if (!StringUtils.isEmpty(targetId)){
                        audioView.initData(false, song.getCourseId(), song.getClassId(), song.getRecruitId(), uid, 0, position,song.getType(),targetId);
                    }
                }
                break;

            default:
                break;
        }

    }


    /**
     * No threadMode is given, so EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onCourseChoiceEvent(CourseChoiceEvent event) {
        courseInfo=convertCourseInfo(event.courseBean);

        // The activity's own intent is modified, so any later getIntent call sees these changes
        // too.
        Intent intent = getIntent();
        // Clearing the action stops startCoursePlay from entering the audio-details branch.
        intent.setAction("");
        audioView.setCouseName(courseInfo.courseName);
        // With -1, startCoursePlay takes the initPlayer path and sets up the video player for the
        // chosen course.
        intent.putExtra("is_from_audio", -1);
        startCoursePlay(intent);
    }


    /**
     * 进度列表
     *
     * @param messageEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbProgressEvent(DbProgressListEvent messageEvent) {

        // Saved progress is copied onto PlayManager's songs whose audio id matches; an empty
        // progress list or an empty song list changes nothing.
        List<ProgressInfo> progressInfoList = (List<ProgressInfo>) messageEvent.getData();
        if (progressInfoList != null && progressInfoList.size() > 0) {
            if (PlayManager.getInstance(StudyProjectDetailsActivity.this).getTotalList() != null && PlayManager.getInstance(StudyProjectDetailsActivity.this).getTotalList().size() > 0) {
                // Each progress entry is compared with every song, so the work grows with the
                // product of the two list sizes, and every matching song is updated.
                for (int i = 0; i < progressInfoList.size(); i++) {
                    for (Song song : PlayManager.getInstance(StudyProjectDetailsActivity.this).getTotalList()) {

                        if (song.getAudioId().equals(progressInfoList.get(i).getAudioId())) {

                            song.haveLearnTime = progressInfoList.get(i).getHaveLearnTime();
                            song.unUploadTime = progressInfoList.get(i).getUnUploadTime();
                            song.watchPercent = progressInfoList.get(i).getWatchPercent();

                        }

                    }

                }

            }
        }
    }

    /**
     * Destroys the player before finishing, so playback stops at once instead of waiting for
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishStudy(FinishStudyDetailEvent messageEvent) {
        if (mRlPlayer != null) {
            mRlPlayer.destroy();
        }
        finish();
    }

    /**
     * Derives targetId from the song type: type "1" uses the chapter id, "2" the lesson id and "3"
     * the lesson video id.
     */
    private void getTartget(Song song) {

        if (song!=null) {
            // currentType is always replaced, even with null, while targetId changes only for a
            // known type.
            currentType=song.getType();
            if (!TextUtils.isEmpty(currentType) && song.getType() != null) {
                switch (song.getType()) {
                    case "1":
                        targetId = song.getChapterId();
                        break;
                    case "2":
                        targetId = song.getLessonId();

                        break;
                    case "3":
                        targetId = song.getLessonVideoId();

                        break;
                    default:
                        break;
                }
            }
            LogCatUtil.DLog("college-tag","currentType= "+currentType+"  targetId=  "+targetId);
        }
    }

    /**
     * The course name is taken from courseInfo first, so it stays set even if the branch below
     * replaces courseInfo with one built from the current song.
     */
    private void startCoursePlay(Intent intent) {
        mCourseName = courseInfo.courseName;
        int fromAudioType = intent.getIntExtra("is_from_audio", -1);
        // When opened from the audio player, courseInfo is rebuilt from the current song's ids and
        // image, and initPlayer is not called.
        if (fromAudioType == 1) {// 从播放界面跳过来的
            Song currentSong = PlayManager.getInstance(StudyProjectDetailsActivity.this).getCurrentSong();
            if (currentSong != null) {
                courseInfo = new CourseList.RT.CourseRT();
                courseInfo.courseId = currentSong.getCourseId();
                courseInfo.recruitId = currentSong.getRecruitId();
                courseInfo.classId = currentSong.getClassId();
                courseInfo.verticalCourseImage = currentSong.getImage();
            }
        } else {
            // Missing ids become "-1"; a course with a null recruitId, for example, goes into
            // initPlayer with recruitId "-1".
            if (TextUtils.isEmpty(courseInfo.recruitId)) {
                courseInfo.recruitId = "-1";
            }
            if (TextUtils.isEmpty(courseInfo.classId)) {
                courseInfo.classId = "-1";
            }
            initPlayer();
        }


        // Only the audio-details action leads to further work; other actions and an empty action
        // stop here.
        if (!StringUtils.isEmpty(intent.getAction())) {
            switch (intent.getAction()) {
                case "com.action.audio.details.aries":
                    // Here the "is_from_audio" value is matched against VIDEO (0) and AUDIO (1);
                    // any other value does nothing.
                    switch (fromAudioType) {
                        case VIDEO:
                            Song currentSong = PlayManager.getInstance(StudyProjectDetailsActivity.this).getCurrentSong();
                            if (currentSong != null) {
                                //获取当前播放音频的位置
                                if (PlayManager.getInstance(StudyProjectDetailsActivity.this).getTotalList() != null && PlayManager.getInstance(StudyProjectDetailsActivity.this).getTotalList().size() > 0) {
                                    // The index is -1 if the current song is not in the total
                                    // list.
                                    audioIndex = PlayManager.getInstance(StudyProjectDetailsActivity.this).getTotalList().indexOf(currentSong);
                                    //播放位置
                                    currentPosition = PlayManager.getInstance(StudyProjectDetailsActivity.this).getCurrentPosition();
                                    courseId = currentSong.getCourseId();
                                }
                            }
                            targetView = AUDIO;
                            // On first entry, before isFromAudioDetails is set, both flags are
                            // armed, so the flip is forced to audio and the end listener loads
                            // content from the current song.
                            if (!isFromAudioDetails) {
                                flag = true;
                                audioContentFlag = true;
                            }
                            //根据当前播放歌曲的信息，在随身听界面加载内容，不播放状态，位置根据播放位置确定
                            Song mCurrentSong = PlayManager.getInstance(StudyProjectDetailsActivity.this).getCurrentSong();
                            if (mCurrentSong != null) {
                                audioView.loadChapterContent(mCurrentSong.audioId,
                                        mCurrentSong.courseId,
                                        mCurrentSong.getClassId(),
                                        mCurrentSong.getRecruitId(),mCurrentSong.type,targetId);
                            }

                            // The flip is requested during setup, so its end listener runs later
                            // and reads targetView and the flags as they are then.
                            startAnim(R.id.rl_video_view, R.id.rl_audioView);

                            break;
                        case AUDIO:
                            // Both the song extra and PlayManager's total list are required;
                            // without either, the method returns and the view stays unchanged.
                            Song mSong = (Song) intent.getSerializableExtra("audio_song");
                            List<Song> totalList = PlayManager.getInstance(StudyProjectDetailsActivity.this).getTotalList();
                            if (mSong == null || totalList == null) {
                                return;
                            }
                            // The index is -1 when the song is not in the total list.
                            audioIndex = totalList.indexOf(mSong);
                            currentPosition = PlayManager.getInstance(StudyProjectDetailsActivity.this).getCurrentPosition();
                            //获取当前audio实体
                            courseId = mSong.getCourseId();
                            recruitId = mSong.getRecruitId();
                            classId = mSong.getClassId();
                            mCourseName = mSong.getCourseName();
                            getTartget(mSong);

                            // If video is still showing, the video player is loaded for the song's
                            // course without autoplay, and the forced flip then moves to audio.
                            if (targetView == VIDEO) {
                                flag = true;
                                if (courseId != null) {
                                    if (mRlPlayer != null) {

                                        // courseType is passed twice, as the player's initData
                                        // takes both values.
                                        mRlPlayer.initData(courseId,courseType,mSong.getClassId(),mSong.getRecruitId(),courseType,courseInfo.pCourseId,courseInfo.pCourseType,isCoach);
                                        if (courseInfo!=null){
                                            mRlPlayer.setCourseName(courseInfo.courseName);
                                        }else {
                                            mRlPlayer.setCourseName(mSong.getCourseName());
                                        }

                                        mRlPlayer.setAutoPlay(false);
                                    }
                                }
                                startAnim(R.id.rl_video_view, R.id.rl_audioView);
                            } else if (targetView == AUDIO) {
                                // If audio is already showing, only the audio view's chapter
                                // content is reloaded.
                                audioView.loadChapterContent(mSong.getAudioId(),
                                        courseId,
                                        classId,
                                        recruitId,mSong.getType(),targetId);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {

        // Copies the course ids into the activity's fields before the player uses them; with a
        // null courseInfo, it only logs.
        if (courseInfo != null) {
            courseId = courseInfo.courseId;
            courseType = courseInfo.courseType;
            classId = courseInfo.classId;
            recruitId=courseInfo.recruitId;

            if (mRlPlayer != null) {

                String compareId = getIntent().getStringExtra("select_compare_id");
                if (!TextUtils.isEmpty(compareId)) {
                    // The compare id is joined with ViewUtils.getContent(recruitId) before it
                    // reaches the player.
                    mRlPlayer.setSelectCoompareId(compareId + ViewUtils.getContent(recruitId));
                }

                mRlPlayer.setHideTeacherLayout(hideTeacher);
                mRlPlayer.setAcrossCourseImage(courseInfo.acrossCourseImage);
                mRlPlayer.initData(courseId,courseType,classId,recruitId,courseType,courseInfo.pCourseId,courseInfo.pCourseType,isCoach);

                mRlPlayer.setCourseName(courseInfo.courseName);
                // A course set up through this path starts playing on its own, unlike the
                // audio-details path, which turns autoplay off.
                mRlPlayer.setAutoPlay(true);
            }
            if (audioView != null) {
                audioView.setCouseName(courseInfo.courseName);
                audioView.setCourseImage(courseInfo.acrossCourseImage);
            }
        } else {
            LogCatUtil.DLog("college-tag", "courseInfo is null");
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share library so its share flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The visible player handles back first; if it reports that it used the event, the
        // activity does not close.
        if (mRlPlayer != null && mRlPlayer.getVisibility() == View.VISIBLE) {
            if (mRlPlayer.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onUserLeaveHint() {
        LogCatUtil.ELog("studyActivity:", "onUserLeaveHint");
        // Lets the player react when the user leaves through the home button or a similar action.
        if (mRlPlayer != null) {
            mRlPlayer.onKeyHome();
        }
        super.onUserLeaveHint();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The orientation is read from the resources' current configuration; landscape drops the
        // status bar padding, and portrait restores it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            rlRoot.setPadding(0, 0, 0, 0);
        } else {
            //竖屏
            rlRoot.setPadding(0, BarUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    /**
     * Opens the screen with the given course and the teacher layout hidden; it does nothing if the
     * context is not usable.
     */
    @Deprecated
    private static void startAction(Context context,CourseList.RT.CourseRT bean) {
        if (!isLegalActivityContext(context)) {
            return;
        }
        Intent intent = new Intent(context, StudyProjectDetailsActivity.class);
        intent.putExtra("courseInfo",bean);
        intent.putExtra("courseName", bean.courseName);
        intent.putExtra("hideTeacher",true);
        context.startActivity(intent);
    }

    /**
     * These static fields are shared by every instance, and each call to the public startAction
     * overwrites them.
     */
    public static int taskId;
    public static String classIds;
    public static String chapterIds;

    /**
     * Opens the screen for a placeholder course with id "-1"; because the course extra is
     * non-null, initView takes the startCoursePlay path.
     */
    public static void startAction(final Context context, String chapterIds, final String classIds, final int taskId) {
        if (!isLegalActivityContext(context)) {
            return;
        }

        // Stored statically before launch, so the values are in place when the new activity
        // starts.
        StudyProjectDetailsActivity.classIds=classIds;
        StudyProjectDetailsActivity.chapterIds=chapterIds;
        StudyProjectDetailsActivity.taskId=taskId;

        Intent intent = new Intent(context, StudyProjectDetailsActivity.class);
        CourseList.RT.CourseRT rtCourse = new CourseList.RT.CourseRT();
        // Only the course id is set; startCoursePlay later replaces the empty recruitId and
        // classId with "-1".
        rtCourse.courseId="-1";

        intent.putExtra("courseInfo", rtCourse);
        intent.putExtra("chapterIds", chapterIds);
        intent.putExtra("classIds",chapterIds);
        intent.putExtra("courseName", "courseName");
        intent.putExtra("hideTeacher", true);
        context.startActivity(intent);

    }

    /**
     * Rejects a null context and a FragmentActivity that is destroyed; any other context, such as
     * an application context, is accepted.
     */
    private static boolean isLegalActivityContext(final Context context) {
        if (context == null) {
            return false;
        } else if (context instanceof FragmentActivity) {
            return !((FragmentActivity) context).isDestroyed();
        } else {
            return true;
        }
    }
}
