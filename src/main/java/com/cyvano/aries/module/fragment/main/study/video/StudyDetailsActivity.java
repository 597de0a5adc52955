/*
 * Hosts a course player screen that flips between a video face (the player view) and an audio face
 * (the audio view), keeping ids, chapter position and progress in step across the flip. initView
 * reads the launch intent and either uses the course passed in or fetches the user's course list
 * and picks one. Both paths reach startCoursePlay, which fills missing ids, prepares the player,
 * handles the audio-details action and asks for the course's document count. startAnim runs the
 * flip, and on its end hands playback between the video player and PlayManager's audio list.
 * EventBus subscribers update the chapter list, stored progress, the chosen course and closing,
 * while the static startAction overloads check the context, fetch course info and launch this
 * screen with a courseInfo extra.
 */
package com.cyvano.aries.module.fragment.main.study.video;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.DbProgressListEvent;
import com.aries.common.event.FinishStudyDetailEvent;
import com.aries.common.event.UpdateStudyProgressEvent;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.BarUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.common.bean.CourseChoiceEvent;
import com.cyvano.aries.module.fragment.main.study.audio.AudioView;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.bean.PlayInfo;
import com.cyvano.aries.module.fragment.main.study.video.video.MyVideoView;
import com.cyvano.aries.module.newaries.activity.SchoolBagCourseDocumentListActivity;
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter;
import com.cyvano.aries.module.newaries.databean.CourseChoiceListWrapper;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.newaries.databean.HomeSchoolbagCourseList;
import com.cyvano.aries.module.video.VideoCropShareCover;
import com.cyvano.aries.service.MyIntentService;
import com.dordenex.applib.util.ActivityUtils;
import com.lantalio.audio.CircleAudioPlayActivity;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.widget.IjkPlayerVideoView;

public class StudyDetailsActivity extends BaseActivity implements AudioView.onEventListener {

    @BindView(R.id.rl_player)
    MyVideoView mRlPlayer;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.audioView)
    AudioView audioView;
    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R.id.rl_audioView)
    RelativeLayout rlAudioView;
    private String uid;
    /**
     * Set only in onDestroy, after super.onDestroy(); a flip that ends later then skips its
     * visibility changes.
     */
    private boolean isDestory = false;
    /**
     * Copied from courseInfo in initPlayer and passed twice to the player's initData; stays 0 on
     * the path where the song's ids are used instead.
     */
    private int courseType;
    private boolean hideTeacher;
    private boolean isCoach;
    /**
     * Created on the first resume, released and set to null on pause, so each resume after a pause
     * builds a fresh lock.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * False during the first startCoursePlay from initView and set true right after it. While
     * false, the audio-details video case also sets flag and audioContentFlag.
     */
    private boolean isFromAudioDetails = false;
    /**
     * courseId, classId and recruitId come from courseInfo in initPlayer, or from a Song in the
     * audio-details branch; they are null until one of those runs.
     */
    private String courseId;
    private String classId;
    private String recruitId;
    /**
     * Pending flip to the audio side: any startAnim call while it is set clears it and flips video
     * to audio, whatever ids were passed in.
     */
    private boolean flag = false;
    /**
     * Index of the current song in PlayManager's total list; indexOf gives -1 when the song is
     * absent. It is used only by audioView.reLoad.
     */
    private int audioIndex;
    private int currentPosition;
    /**
     * When true at the end of a flip to audio, the audio view loads the current song's chapter
     * content instead of starting from the player's PlayInfo; it is cleared after one use.
     */
    public boolean audioContentFlag = false;
    /**
     * The side being flipped to, VIDEO (0) or AUDIO (1); the flip's end handler reads it to decide
     * which face stays visible.
     */
    public int targetView = 0;
    /**
     * currentType and targetId are set by getTartget from a Song; other types leave targetId at
     * its previous value.
     */
    private String currentType;
    private String targetId;
    private CourseList.RT.CourseRT courseInfo;
    private boolean isFromDownLoad = false;
    /**
     * The same 0 and 1 values are compared with the "is_from_audio" intent extra, where -1 means
     * neither.
     */
    private static final int AUDIO = 1;
    public static final int VIDEO = 0;
    private String mCourseName;
    /**
     * Parsed from the "projectTotal" entry of the materials reply; a value above zero means the
     * course has documents.
     */
    private int documentCounts;
    private ClassPresenter classPresenter;

    private SchoolBagPresenter schoolBagPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int doGetLayoutResId() {
        applySystemWindow();
        return R.layout.activity_study_details;
    }

    @Override
    public void initData() {
        //初始化播放进度记录
        PreferenceHelper.setInt("LAST_RECORD_TIME", 0);
        // An empty string is stored when no user id is saved; uid is passed on to the audio view.
        uid = PreferenceHelper.getString("user_info_id", "");
        // initView and startCoursePlay use schoolBagPresenter for their requests, so it must exist
        // before they run; binding it to this activity ties its requests to this screen's
        // lifecycle.
        schoolBagPresenter = new SchoolBagPresenter();
        schoolBagPresenter.bindLifecycle(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps content below the bar;
        // onConfigurationChanged drops it in landscape and restores it in portrait.
        rlRoot.setPadding(0, BarUtils.getStatusBarHeight(this), 0, 0);
        setSwipeBackEnable(false);
        audioView.setonEventListener(this);
        hideTeacher = getIntent().getBooleanExtra("hideTeacher", false);
        isCoach = getIntent().getBooleanExtra("isCoach", false);
        isFromDownLoad = getIntent().getBooleanExtra("from_download", false);
        // -1 when the extra is absent; it is passed to the player only on the download path.
        int position = getIntent().getIntExtra("offline_play_item_position", -1);
        // -1 when absent, so only an explicit 1 (AUDIO) takes the name-only setCourseName call
        // below.
        int audio = getIntent().getIntExtra("is_from_audio", -1);
        // courseInfo decides the path: a download launch with a course, a normal launch with a
        // course, or no course, which then loads the course list.
        this.courseInfo = (CourseList.RT.CourseRT) getIntent().getSerializableExtra("courseInfo");

        // Download path: startCoursePlay must run first because it sets mCourseName, which the
        // setCourseName calls and the audio view use.
        if (isFromDownLoad && courseInfo != null) {
            startCoursePlay(getIntent());
            if (audio != AUDIO) {
                mRlPlayer.setCourseName(isFromDownLoad, this.courseInfo, mCourseName, position);
            } else {
                mRlPlayer.setCourseName(mCourseName);
            }
            // When startCoursePlay left flag set, the audio view's name and image are not set
            // here.
            if (!flag) {
                audioView.setCouseName(mCourseName);
                audioView.setCourseImage(courseInfo.acrossCourseImage);
            }
            // Set only after startCoursePlay, so that first call still saw it false.
            isFromAudioDetails = true;
            // Only the video side is forced visible here; the audio side's visibility is left to
            // the flip's end handler.
            if (targetView == VIDEO) {
                rlVideoView.setVisibility(View.VISIBLE);
                rlAudioView.setVisibility(View.GONE);
            }
        } else {
            // Normal launch with a course: startCoursePlay does the player setup, but names and
            // face visibility are not set on this path.
            if (courseInfo != null) {
                startCoursePlay(getIntent());
            } else {
                // Optional id of the course to open; when it is empty or not in the list, the
                // position the reply already holds is used.
                final String candidateCourseId = getIntent().getStringExtra("candidateCourseId");
                schoolBagPresenter.queryStudyCourseListAndLastWatchCourseId(new OnResult3Listener<CourseChoiceListWrapper>() {
                    @Override
                    public void onSuccess(CourseChoiceListWrapper bean) {
                        final List<HomeSchoolbagCourseList.SchoolbagCourseBean> courses = bean.getCourses();
                        // A null or empty list closes the screen before any player setup.
                        if (courses == null || courses.isEmpty()) {
                            finish();
                            return;
                        }
                        int len = courses.size();
                        // The first course whose id matches sets the candidate position; for
                        // example candidate "c2" in [c1, c2, c3] gives position 1.
                        if (!TextUtils.isEmpty(candidateCourseId)) {
                            for (int i = 0; i < len; i++) {
                                if (candidateCourseId.equals(courses.get(i).getCourseId())) {
                                    bean.setCandidatePos(i);
                                    LogCatUtil.DLog("studyDetailActivity", "candidateCourseId = " + candidateCourseId);
                                    break;
                                }
                            }
                        }

                        //获取推荐的视频或课程
                        int candidatePosition = bean.getCandidatePos();
                        // The chosen course becomes courseInfo before startCoursePlay, which
                        // starts by reading courseInfo.courseName.
                        HomeSchoolbagCourseList.SchoolbagCourseBean targetCourse = courses.get(candidatePosition);
                        courseInfo = convertCourseInfo(targetCourse);

                        startCoursePlay(getIntent());
                        if (audio != AUDIO) {
                            mRlPlayer.setCourseName(isFromDownLoad, courseInfo, mCourseName, position);
                        } else {
                            mRlPlayer.setCourseName(mCourseName);
                        }

                        // Unlike the download path, the audio view's name and image are set
                        // whatever flag holds.
                        audioView.setCouseName(mCourseName);
                        audioView.setCourseImage(courseInfo.acrossCourseImage);
                        isFromAudioDetails = true;
                        if (targetView == VIDEO) {
                            rlVideoView.setVisibility(View.VISIBLE);
                            rlAudioView.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    /**
     * Copies seven fields from a school bag course into a new CourseRT; pCourseId and pCourseType
     * are not copied, so initPlayer passes their defaults to the player.
     */
    private CourseList.RT.CourseRT convertCourseInfo(HomeSchoolbagCourseList.SchoolbagCourseBean bean) {
        CourseList.RT.CourseRT courseRT = new CourseList.RT.CourseRT();
        courseRT.courseId = bean.getCourseId() ;
        courseRT.recruitId = bean.getRecruitId() ;
        courseRT.classId = bean.getClassId() ;
        courseRT.courseType = bean.getCourseType() ;
        courseRT.courseName = bean.getCourseName() ;
        courseRT.verticalCourseImage = bean.getVerticalCourseImage() ;
        courseRT.acrossCourseImage = bean.getAcrossCourseImage() ;
        return courseRT;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen-bright lock is held only while the activity is in the foreground.
        screenWakeLock(false);
        // Any receiver registered under "aries_cover_crop_share" is cast to VideoCropShareCover
        // and told the screen paused; onResume does the same with resume.
        IjkPlayerVideoView player = mRlPlayer.getPlayer();
        if (player != null)
            if (player.getReceiverGroup().getReceiver("aries_cover_crop_share") != null)
                ((VideoCropShareCover) player.getReceiverGroup().getReceiver("aries_cover_crop_share")).onPause();

    }


    @Override
    protected void onResume() {
        super.onResume();
        screenWakeLock(true);
        // Playback resumes only when no dialog held in mDialog is showing.
        if (mRlPlayer != null && !(mDialog != null && mDialog.isShowing()))
            mRlPlayer.resume();
        IjkPlayerVideoView player = mRlPlayer.getPlayer();
        if (player != null)
            if (player.getReceiverGroup().getReceiver("aries_cover_crop_share") != null)
                ((VideoCropShareCover) player.getReceiverGroup().getReceiver("aries_cover_crop_share")).onResume();
    }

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
     * Asks for the current course's materials; when "projectTotal" is above zero, opens the
     * document list with the course title and id and closes this screen. A null or empty reply
     * changes nothing.
     */
    public void ensureCourseListEmptyJumpDocument() {
        schoolBagPresenter.getMaterialsCourseList(courseInfo.courseId, new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                if (map == null || map.isEmpty()) {
                    return;
                } else {
                    documentCounts = Integer.parseInt(map.get("projectTotal"));
                    if (documentCounts > 0) {
                        Intent intent1 = new Intent(StudyDetailsActivity.this, SchoolBagCourseDocumentListActivity.class);
                        intent1.putExtra("title", courseInfo.courseName);
                        intent1.putExtra("courseId", courseInfo.courseId);

                        ActivityUtils.startActivity(StudyDetailsActivity.this, intent1);

                        finish();
                    }
                }
            }
        });
    }

    /**
     * Opening acquires a SCREEN_BRIGHT_WAKE_LOCK without a timeout; closing releases it only if
     * held. Any exception from the power service is printed and ignored.
     */
    private void screenWakeLock(boolean isOpen) {
        try {
            if (isOpen) {
                if (wakeLock == null) {
                    PowerManager power = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
                    wakeLock = power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Screen Lock");
                }
                wakeLock.acquire();//保持长亮
            } else {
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
        // The player is torn down before super.onDestroy().
        if (mRlPlayer != null) {
            mRlPlayer.destroy();
        }
        super.onDestroy();
        isDestory = true;
        // Posted after teardown so subscribers can refresh study progress once this screen is
        // gone.
        EventBus.getDefault().post(new UpdateStudyProgressEvent());
    }

    /**
     * Flips from the backId face to the frontId face; both faces are shown while it runs, and when
     * it ends the face being left is hidden and playback moves to the target side.
     */
    private void startAnim(int backId, final int frontId) {
        // a pending flip to the audio side takes precedence
        if (flag) {
            flag = false;
            targetView = AUDIO;
            startAnim(R.id.rl_video_view, R.id.rl_audioView);
            return;
        }
        AnimatorSet set = new AnimatorSet();
        Animator left_in = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_right_in);
        Animator left_out = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_right_out);
        Animator right_in = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_left_in);
        Animator right_out = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_left_out);

        // A flip to video uses the common_card_flip_left animators and a flip to audio the
        // flip_right ones, each pair run together on the front and back faces.
        if (targetView == VIDEO) {
            right_in.setTarget(rlRoot.findViewById(frontId));
            right_out.setTarget(rlRoot.findViewById(backId));
            set.playTogether(right_in, right_out);
        } else {
            left_in.setTarget(rlRoot.findViewById(frontId));
            left_out.setTarget(rlRoot.findViewById(backId));
            set.playTogether(left_in, left_out);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Both faces are visible during the flip so the front and back can turn at the
                // same time.
                rlVideoView.setVisibility(View.VISIBLE);
                rlAudioView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Visibility is left alone once the activity is destroyed; the playback hand-off
                // below still runs.
                if (targetView == AUDIO && !isDestory) {
                    rlVideoView.setVisibility(View.GONE);
                    rlAudioView.setVisibility(View.VISIBLE);
                } else if (targetView == VIDEO && !isDestory) {
                    rlVideoView.setVisibility(View.VISIBLE);
                    rlAudioView.setVisibility(View.GONE);
                }
                if (targetView == AUDIO) {
                    if (mRlPlayer != null) {
                        // Video pauses before the audio side takes over.
                        mRlPlayer.pause();
                        LogCatUtil.DLog("college-tag", "audioContentFlag=  " + audioContentFlag);
                        if (audioContentFlag) {
                            audioContentFlag = false;
                            Song song = PlayManager.getInstance(StudyDetailsActivity.this).getCurrentSong();
                            if (song != null) {
                                audioView.loadChapterContent(song.getAudioId(), song.getCourseId(), song.getClassId(),
                                        song.getRecruitId(), currentType, targetId);
                            }
                        } else {
                            // The player's PlayInfo gives the audio side its chapter position and
                            // progress time.
                            PlayInfo playInfo = mRlPlayer.getPlayInfo();
                            if (playInfo != null) {
                                List<Song> totalList = PlayManager.getInstance(StudyDetailsActivity.this).getTotalList();
                                if (totalList != null && totalList.size() > 0) {
                                    int position = playInfo.getPosition();
                                    // A non-negative position picks that entry of PlayManager's
                                    // total list, for example position 2 of five songs gives the
                                    // third song; a negative one falls back to PlayManager's
                                    // current song.
                                    if (position >= 0) {
                                        Song currentSong = totalList.get(position);
                                        getTartget(currentSong);
                                        audioView.initData(true, courseId, classId, recruitId, uid, playInfo.getCurrentProgressTime(),
                                                playInfo.getPosition(), currentType, targetId);
                                    } else {
                                        Song currentSong = PlayManager.getInstance(StudyDetailsActivity.this).getCurrentSong();
                                        if (currentSong != null) {
                                            getTartget(currentSong);
                                            audioView.initData(true, courseId, classId, recruitId, uid, playInfo.getCurrentProgressTime(),
                                                    playInfo.getPosition(), currentType, targetId);
                                        }
                                    }
                                    // Progress moves to PlayManager and the player saves its last
                                    // position only when the total list is non-empty.
                                    PlayManager.getInstance(StudyDetailsActivity.this).setProgressMap(mRlPlayer.getStudyProgress());
                                    mRlPlayer.saveLastProgress();
                                }
                            } else {
                                // Without PlayInfo the audio view reloads from the stored
                                // position, index and ids, and a toast reports the empty PlayInfo.
                                audioView.reLoad(uid, currentPosition, audioIndex, courseId, classId, recruitId, currentType, targetId);
                                showToast("获取playInfo为空");
                            }
                        }
                    } else {
                        audioView.reLoad(uid, currentPosition, audioIndex, courseId, classId, recruitId, currentType, targetId);
                    }
                    audioView.setJumpBtnVisiable(View.VISIBLE);
                } else if (targetView == VIDEO) {
                    // The video side resumes using the audio view's PlayInfo, so it continues from
                    // where audio stopped.
                    EventBus.getDefault().post(new MessageEvent<>("hide_audio_bottom_view "));
                    audioView.setJumpBtnVisiable(View.GONE);
                    PlayManager.getInstance(StudyDetailsActivity.this).submitProgress("", -1, -1);
                    if (mRlPlayer != null) {
                        PlayInfo playInfo = audioView.getPlayInfo();
                        mRlPlayer.onResume(playInfo);
                    }
                }
            }
        });
        set.start();
    }

    private void setCameraDistance() {
        // Camera distance scales with screen density, for example density 3.0 gives 60000, which
        // keeps the 3D flip from looking distorted.
        float scale = getResources().getDisplayMetrics().density * 20000;
        rlRoot.setCameraDistance(scale);
    }

    /**
     * Flips from audio to video; if audio is still playing it is stopped and all of this app's
     * notifications are cleared.
     */
    @Override
    public void onJumpVideo() {
        targetView = VIDEO;
        startAnim(R.id.rl_audioView, R.id.rl_video_view);
        if (PlayManager.getInstance(this).isPlaying()) {
            PlayManager.getInstance(this).stop();
            NotificationManagerCompat.from(this).cancelAll();
        }
    }

    /**
     * The flip to audio needs a non-empty chapter list from the player; otherwise a toast reports
     * the empty list.
     */
    public void onJumpAudio() {
        if (mRlPlayer != null && mRlPlayer.getCoursesList() != null && mRlPlayer.getCoursesList().size() > 0) {
            targetView = AUDIO;
            startAnim(R.id.rl_video_view, R.id.rl_audioView);
        } else {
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
     * Handles player messages by their exact strings, trailing spaces included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            case "chapter_list":
                // The chapter list goes to the audio view with the player's skip time and to
                // PlayManager, then MyIntentService is asked for the progress list of courseId and
                // recruitId.
                List coursesBeanList = (List) messageEvent.getData();
                if (audioView != null) {
                    int time = mRlPlayer.getSkipTime();
                    audioView.initCourseList(courseId, classId, recruitId, coursesBeanList, time);
                    PlayManager.getInstance(this).setmListCourseBean(coursesBeanList);
                    MyIntentService.getProgressList(courseId, recruitId);
                } else {
                    LogCatUtil.DLog("college-tag", "coursesBeanList is null");
                }
                break;
            case "hide_audio_view ":
                audioView.hideBottomView();
                break;
            case "audio_pre":
            case "audio_next":
                Song song = (Song) messageEvent.getData();
                if (song != null) {
                    // Previous and next songs are handled only while the audio side is showing.
                    if (targetView == AUDIO) {
                        getTartget(song);
                        int position = audioView.getPosition();
                        // A position of -1 from the audio view stops the update and shows a toast.
                        if (position == -1) {
                            showToast("position is -1");
                            return;
                        }
                        // The audio view is reinitialised at progress 0 only when getTartget
                        // produced a target id.
                        if (!StringUtils.isEmpty(targetId)) {
                            audioView.initData(false, song.getCourseId(), song.getClassId(),
                                    song.getRecruitId(), uid, 0, position, song.getType(), targetId);
                        }

                    }
                }
                break;
        }
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread.
     */
    @Subscribe
    public void onCourseChoiceEvent(CourseChoiceEvent event) {
        this.courseInfo = convertCourseInfo(event.courseBean);
        Intent intent = getIntent();
        // The activity's own intent is changed: the empty action skips the audio-details branch
        // and is_from_audio -1 makes startCoursePlay build the video player for the chosen course.
        intent.setAction("");
        audioView.setCouseName(courseInfo.courseName);
        intent.putExtra("is_from_audio", -1);
        startCoursePlay(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbProgressEvent(DbProgressListEvent event) {
        List<ProgressInfo> data = (List<ProgressInfo>) event.getData();
        if (data != null && data.size() > 0) {
            if (PlayManager.getInstance(this).getTotalList() != null && PlayManager.getInstance(this).getTotalList().size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    List<Song> totalList = PlayManager.getInstance(this).getTotalList();
                    for (Song song : totalList) {
                        if (song.getAudioId().equals(data.get(i).getAudioId())) {
                            song.haveLearnTime = data.get(i).getHaveLearnTime();
                            song.unUploadTime = data.get(i).getUnUploadTime();
                            song.watchPercent = data.get(i).getWatchPercent();
                        }
                    }
                }
            }
        }
    }

    /**
     * Tears down the player and then closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishStudy(FinishStudyDetailEvent messageEvent) {
        if (mRlPlayer != null) {
            mRlPlayer.destroy();
        }
        finish();
    }

    /**
     * Records the song's type and picks the id that type uses: "1" chapter, "2" lesson, "3" lesson
     * video; for example type "2" sets targetId to the lesson id.
     */
    private void getTartget(Song currentSong) {
        if (currentSong != null) {
            currentType = currentSong.getType();
            if (!TextUtils.isEmpty(currentType) && currentSong.getType() != null) {
                switch (currentSong.getType()) {
                    case "1":
                        targetId = currentSong.getChapterId();
                        break;
                    case "2":
                        targetId = currentSong.getLessonId();
                        break;
                    case "3":
                        targetId = currentSong.getLessonVideoId();
                        break;
                }
            }
            LogCatUtil.DLog("college-tag", "currentType= " + currentType + "  targetId=  " + targetId);
        }
    }

    /**
     * Needs a non-null courseInfo, whose name is read before anything else. With is_from_audio 1,
     * courseInfo is rebuilt from PlayManager's current song and no player is set up; otherwise
     * missing ids are filled and initPlayer runs.
     */
    private void startCoursePlay(Intent intent) {
        mCourseName = courseInfo.courseName;
        int audio = intent.getIntExtra("is_from_audio", -1);
        if (audio == AUDIO) {
            Song currentSong = PlayManager.getInstance(StudyDetailsActivity.this).getCurrentSong();
            if (currentSong != null) {
                // The rebuilt course carries only course, recruit and class ids and the song
                // image, so mCourseName keeps the name read above.
                courseInfo  = new CourseList.RT.CourseRT();
                courseInfo.courseId = currentSong.getCourseId();
                courseInfo.recruitId = currentSong.getRecruitId();
                courseInfo.classId = currentSong.getClassId();
                courseInfo.verticalCourseImage = currentSong.getImage();
            }
        } else {
            // Empty recruit and class ids become "-1" before initPlayer copies them into the
            // fields.
            if (TextUtils.isEmpty(courseInfo.recruitId)) {
                courseInfo.recruitId = "-1";
            }
            if (TextUtils.isEmpty(courseInfo.classId)) {
                courseInfo.classId = "-1";
            }
            initPlayer();
        }
        if (!StringUtils.isEmpty(intent.getAction())) {
            switch (intent.getAction()) {
                // The audio-details action either flips an audio launch to the audio face or sets
                // up audio from a song passed in the intent.
                case "com.action.audio.details.aries":
                    switch (audio) {
                        case VIDEO:
                            Song currentSong = PlayManager.getInstance(StudyDetailsActivity.this).getCurrentSong();
                            if (currentSong != null && PlayManager.getInstance(StudyDetailsActivity.this).getTotalList() != null &&
                                    PlayManager.getInstance(StudyDetailsActivity.this).getTotalList().size() > 0) {
                                // Records where the current song sits in the total list and
                                // PlayManager's position, so the audio view can reload from them
                                // later.
                                audioIndex = PlayManager.getInstance(StudyDetailsActivity.this).getTotalList().indexOf(currentSong);
                                currentPosition = PlayManager.getInstance(StudyDetailsActivity.this).getCurrentPosition();
                                courseId = currentSong.getCourseId();
                            }
                            targetView = AUDIO;
                            // Only during the first setup does this set the pending flip and make
                            // the flip's end load the song's chapter content.
                            if (!isFromAudioDetails) {
                                flag = true;
                                audioContentFlag = true;
                            }
                            Song currentSong1 = PlayManager.getInstance(StudyDetailsActivity.this).getCurrentSong();
                            if (currentSong1 != null) {
                                audioView.loadChapterContent(currentSong1.getAudioId(), currentSong1.getCourseId(),
                                        currentSong1.getClassId(), currentSong1.getRecruitId(), currentSong1.getType(), targetId);
                            }
                            startAnim(R.id.rl_video_view, R.id.rl_audioView);
                            break;
                        case AUDIO:
                            // The song comes from the "audio_song" extra, and its index is found
                            // with indexOf in PlayManager's total list.
                            Song song = (Song) intent.getSerializableExtra("audio_song");
                            List<Song> totalList = PlayManager.getInstance(StudyDetailsActivity.this).getTotalList();
                            if (song != null && totalList != null) {
                                audioIndex = totalList.indexOf(song);
                                currentPosition = PlayManager.getInstance(StudyDetailsActivity.this).getCurrentPosition();
                                courseId = song.getCourseId();
                                recruitId = song.getRecruitId();
                                classId = song.getClassId();
                                mCourseName = song.getCourseName();
                                getTartget(song);
                                // On a fresh screen targetView is still VIDEO, so the player gets
                                // the song's ids without autoplay and the screen flips to audio;
                                // if already on audio, only the chapter content loads.
                                if (targetView == VIDEO) {
                                    flag = true;
                                    if (courseId != null && mRlPlayer != null) {
                                        mRlPlayer.initData(courseId, courseType, song.getClassId(), song.getRecruitId(), courseType,
                                                courseInfo.pCourseId, courseInfo.pCourseType, isCoach);
                                        if (courseInfo != null) {
                                            mRlPlayer.setCourseName(courseInfo.courseName);
                                        } else {
                                            mRlPlayer.setCourseName(song.getCourseName());
                                        }
                                        mRlPlayer.setAutoPlay(false);
                                    }
                                    startAnim(R.id.rl_video_view, R.id.rl_audioView);
                                } else if (targetView == AUDIO) {
                                    audioView.loadChapterContent(song.getAudioId(), courseId, classId, recruitId, song.getType(), targetId);
                                }
                            }
                            break;
                    }
                    break;
            }
        }

        // The static flag is shared with CircleAudioPlayActivity; it is cleared first and set only
        // if the asynchronous reply reports documents.
        CircleAudioPlayActivity.showJumpDocumentIcon = false;
        schoolBagPresenter.getMaterialsCourseList(courseInfo.courseId, new OnResult3Listener<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                if (map == null || map.isEmpty()) {
                    return;
                } else {
                    // For example a "projectTotal" of 3 sets the flag and shows the player's
                    // jump-to-documents icon; 0 leaves both off.
                    documentCounts = Integer.parseInt(map.get("projectTotal"));
                    if (documentCounts > 0) {
                        CircleAudioPlayActivity.showJumpDocumentIcon = true;
                        mRlPlayer.showJumpDocumentIcon();
                    }
                }
            }
        });

    }

    /**
     * Copies courseInfo's ids into the fields and configures the player and audio view; with no
     * course it only logs.
     */
    private void initPlayer() {
        if (courseInfo != null) {
            courseId = courseInfo.courseId;
            courseType = courseInfo.courseType;
            classId = courseInfo.classId;
            recruitId = courseInfo.recruitId;
            if (mRlPlayer != null) {
                // An optional compare id is joined with ViewUtils.getContent(recruitId) before
                // going to the player.
                String selectCompareId = getIntent().getStringExtra("select_compare_id");
                if (!TextUtils.isEmpty(selectCompareId)) {
                    String selectedCompareId = selectCompareId + ViewUtils.getContent(recruitId);
                    mRlPlayer.setSelectCoompareId(selectedCompareId);
                }
                mRlPlayer.setHideTeacherLayout(hideTeacher);
                mRlPlayer.setAcrossCourseImage(courseInfo.acrossCourseImage);
                mRlPlayer.initData(courseId, courseType, classId, recruitId, courseType,
                        courseInfo.pCourseId, courseInfo.pCourseType, isCoach);
                mRlPlayer.setCourseName(courseInfo.courseName);
                // Autoplay is on for this path; the audio-details song path turns it off.
                mRlPlayer.setAutoPlay(true);
            }
            if (audioView != null) {
                audioView.setCouseName(courseInfo.courseName);
                audioView.setCourseImage(courseInfo.acrossCourseImage);
            }
        } else {
            LogCatUtil.DLog("college-tag", "courseInfo is null");
            return;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so its share flows receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed only when the player is visible and its own back handling returns true;
        // otherwise the screen closes normally.
        if (mRlPlayer != null && mRlPlayer.getVisibility() == View.VISIBLE && mRlPlayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onUserLeaveHint() {
        LogCatUtil.ELog("studyActivity:", "onUserLeaveHint");
         if (mRlPlayer != null) {
            // Tells the player the user is leaving the screen.
            mRlPlayer.onKeyHome();
        }
        super.onUserLeaveHint();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape removes the status bar padding; portrait restores it.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {//横屏
                rlRoot.setPadding(0, 0, 0, 0);
        } else {
            rlRoot.setPadding(0, BarUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    /**
     * Every other start path ends here: it passes the course as the serializable "courseInfo"
     * extra with hideTeacher true, so initView takes the non-download path with a course.
     */
    @Deprecated
    public static void startAction(Context context, CourseList.RT.CourseRT courseRT) {
        if (!isLegalActivityContext(context)) {
            return;
        }
        Intent intent = new Intent(context, StudyDetailsActivity.class);
        intent.putExtra("courseInfo", courseRT);
        intent.putExtra("courseName", courseRT.courseName);
        intent.putExtra("hideTeacher", true);
        context.startActivity(intent);
    }

    public static void startAction(final Context context, String courseId, String classId, String courseType, String pCourseId,
                                   String pCourseType, String isCoach) {
        if (!isLegalActivityContext(context)) {
            return;
        }
        ClassPresenter mClassPresenter = new ClassPresenter(null);
        // Only the string "1" means coach; the course is looked up by id and type, and the screen
        // opens only on success.
        boolean iscoach = "1".equals(isCoach);
        mClassPresenter.getPCourseInfoByIdAndType(courseId, classId, courseType, pCourseId, pCourseType, iscoach,
                new OnResult3Listener<CourseList.RT.CourseRT>() {
                    @Override
                    public void onSuccess(CourseList.RT.CourseRT courseRT) {
                        StudyDetailsActivity.startAction(context, courseRT);
                    }
                });
    }

    private static void startAction(final Context context, String courseId, int courseType, final boolean isCoach) {
        // Uses "-1" as the class id.
        startAction(context, courseId, "-1", courseType, isCoach);
    }

    public static void startAction(final Context context, String courseId, final String classId, int courseType, final boolean isCoach) {
        if (!isLegalActivityContext(context)) {
            return;
        }
        SchoolBagPresenter presenter = new SchoolBagPresenter();
        if (context instanceof FragmentActivity) {
            presenter.bindLifecycle((FragmentActivity) context);
        }
        // The screen opens only for a "SUCCESS" reply with an rt; a "TOAST" reply shows its
        // message and other replies do nothing.
        presenter.courseInfoByUserIdAndCourseIdAndClassId(isCoach, courseId, courseType, classId, new OnResultListener<HomeCourseDataBean.HomeCourseInfo>() {
            @Override
            public void onResult(BaseEntity<HomeCourseDataBean.HomeCourseInfo> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    // A course with no class whose video is not viewable shows the server's
                    // message instead of opening.
                    if (entity.getRt().getCourseInfo().isHaveClass == 0 && entity.getRt().getCourseInfo().courseSeeVideo == 0) {
                        ToastUtils.show(context, entity.getRt().getCourseInfo().courseSeeVideoMessage, Toast.LENGTH_SHORT);
                        return;
                    }
                    CourseList.RT.CourseRT courseRT = entity.getRt().getCourseInfo().convertCourseInfo();
                    // A non-empty class id from the caller replaces the one in the reply.
                    if (!TextUtils.isEmpty(classId)) {
                        courseRT.classId = classId;
                    }
                    StudyDetailsActivity.startAction(context, courseRT);
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(context, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    public static void startActionEnsureVideoOrDocument(final Context context, final String courseName, final String courseId, final String classId, int courseType,
                                                        final int videoCount, final boolean isCoach) {
        if (!isLegalActivityContext(context)) {
            return;
        }
        SchoolBagPresenter presenter = new SchoolBagPresenter();
        if (context instanceof FragmentActivity) {
            presenter.bindLifecycle((FragmentActivity) context);
        }
        presenter.courseInfoByUserIdAndCourseIdAndClassId(isCoach, courseId, courseType, classId, new OnResultListener<HomeCourseDataBean.HomeCourseInfo>() {
            @Override
            public void onResult(BaseEntity<HomeCourseDataBean.HomeCourseInfo> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    if (entity.getRt().getCourseInfo().isHaveClass == 0 && entity.getRt().getCourseInfo().courseSeeVideo == 0) {
                        ToastUtils.show(context, entity.getRt().getCourseInfo().courseSeeVideoMessage, Toast.LENGTH_SHORT);
                        return;
                    }

                    // Same checks as startAction, but a video count of 0 opens the course's
                    // document list instead of the player.
                    if (videoCount == 0) {
                        Intent intent1 = new Intent(context, SchoolBagCourseDocumentListActivity.class);
                        intent1.putExtra("title", courseName);
                        intent1.putExtra("courseId", courseId);

                        ActivityUtils.startActivity((Activity) context, intent1);
                    } else {
                        CourseList.RT.CourseRT courseRT = entity.getRt().getCourseInfo().convertCourseInfo();
                        if (!TextUtils.isEmpty(classId)) {
                            courseRT.classId = classId;
                        }
                        StudyDetailsActivity.startAction(context, courseRT);
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(context, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Opens with course type 0, not as coach and with class id "-1".
     */
    public static void startAction(final Context context, String courseId) {
        if (!isLegalActivityContext(context)) {
            return;
        }
        boolean isCoach = false;
        StudyDetailsActivity.startAction(context, courseId, 0, isCoach);
    }

    public static void startAction(final Context context, String courseId, String isCoach) {
        if (!isLegalActivityContext(context)) {
            return;
        }
        // Only "1" counts as coach; course type 0 and class id "-1" are used.
        StudyDetailsActivity.startAction(context, courseId, 0, "1".equals(isCoach));
    }

    /**
     * A null context or a destroyed FragmentActivity is rejected; any other non-null context,
     * activity or not, is accepted.
     */
    private static boolean isLegalActivityContext(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof FragmentActivity) {
            return !((FragmentActivity) context).isDestroyed();
        }
        return true;
    }
}
