/*
 * Hosts a book course's video player and an audio view on the two faces of a flippable card, and
 * moves the learner between them while carrying playback position and study progress across.
 * Launch extras decide several things: whether course data comes from a serialized course record
 * or from the shared PlayManager's current song, whether the player is set up, and whether a flip
 * to the audio face starts at once. switchAudioView reads these extras again on every new intent.
 * startAnim flips the card; when it ends, it either pauses the video and fills the audio view, or
 * hands the audio view's PlayInfo back to the video player. EventBus handlers keep the audio view
 * and PlayManager's song list in step with chapter lists, previous/next changes and stored
 * progress, and the static starters chain two ClassPresenter requests and refuse expired books
 * before opening a screen.
 */
package com.cyvano.aries.module.fragment.main.study.video;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.DbProgressListEvent;
import com.aries.common.event.FinishStudyDetailEvent;
import com.aries.common.event.UpdateStudyProgressEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.BarUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.db.DownLoadInfo;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.module.classes.bean.BasicClassInfo;
import com.cyvano.aries.module.classes.bean.ClassBookCourseWrapper;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.fragment.main.study.audio.AudioView;
import com.cyvano.aries.module.fragment.main.study.audio.BookAudioCompatHelper;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.bean.PlayInfo;
import com.cyvano.aries.module.fragment.main.study.video.video.BookVideoView;
import com.cyvano.aries.module.share.ShareFriendsReadParams;
import com.cyvano.aries.module.video.VideoCropShareCover;
import com.cyvano.aries.service.MyIntentService;
import com.lantalio.audio.adapter.CourseBookSoundExpansion;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.widget.IjkPlayerVideoView;

/**
 * 图书视频详情
 */
public class BookVideoDetailsActivity extends BaseActivity implements AudioView.onEventListener {
    /**
     * Face codes shared by targetView and the "is_from_audio" extra. That extra defaults to -1,
     * which matches neither, so a launch without it takes the video path in initView and the
     * course-record path in switchAudioView.
     */
    public static final int VIDEO = 0;
    private static final int AUDIO = 1;
    /**
     * Created on the first screenWakeLock(true) and set back to null after release, so each resume
     * after a pause builds a new lock.
     */
    private PowerManager.WakeLock wakeLock;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(R.id.rl_audioView)
    RelativeLayout rlAudioView;
    @BindView(R.id.audioView)
    AudioView audioView;
    @BindView(R.id.rl_player)
    BookVideoView mRlPlayer;
    /**
     * Set only after the base onDestroy has run. The flip's end handler checks it before changing
     * face visibility, though the rest of that handler still runs.
     */
    private boolean isDestory = false;
    /**
     * Stays false until initView has finished its first switchAudioView call. As a result, only
     * that first call, not later onNewIntent calls, can set flag and audioContentFlag.
     */
    private boolean isFromAudioDetails = false;
    /**
     * One-shot redirect: while true, the next startAnim call clears it, forces targetView to AUDIO
     * and reruns with the video face flipping out. initView also skips naming the audio view while
     * it is set.
     */
    private boolean flag = false;
    /**
     * Read and cleared at the end of a flip to audio. When true, the audio view loads the chapter
     * content of PlayManager's current song instead of being rebuilt from the video player's
     * PlayInfo.
     */
    public boolean audioContentFlag = false;
    /**
     * Face that should be showing once the running flip ends; startAnim picks the flip direction
     * and the end-of-flip work from it.
     */
    public int targetView = VIDEO;

    /**
     * Comes from the "courseName" extra, else from courseInfo's name. The audio-to-audio branch of
     * switchAudioView overwrites it with the song's course name.
     */
    private String mCourseName;
    private String uid;
    private String courseId;
    /**
     * Stays 0 until initPlayer copies it from courseInfo.
     */
    private int courseType = 0;
    private String classId;
    private String recruitId;
    /**
     * currentType and targetId are written by getTartget from a Song and passed along to the audio
     * view loads.
     */
    private String currentType;
    private String targetId;
    /**
     * Snapshot from PlayManager taken in switchAudioView; used with audioIndex to reload the audio
     * view when the video player gives no PlayInfo.
     */
    private int currentPosition;
    /**
     * Index of the song in PlayManager's total list, -1 when List.indexOf finds no equal entry.
     */
    private int audioIndex;
    private boolean isFromDownLoad = false;
    /**
     * Replaced on each switchAudioView call; null when the intent has no "share_info" extra.
     */
    public ShareFriendsReadParams params;
    /**
     * Either deserialized from the "courseInfo" extra or built from PlayManager's current song, in
     * which case it holds only ids and the vertical image. initPlayer copies its ids into the
     * fields above.
     */
    private CourseList.RT.CourseRT courseInfo;
    private boolean isCoach;
    private boolean hideTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_LAYOUT_NO_LIMITS lets a window extend past the screen; it is cleared before the
        // base onCreate runs.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int doGetLayoutResId() {
        skipStatusBarTransparent();

        return R.layout.activity_bookvideo_details;
    }

    @Override
    public void initData() {

        // Resets the stored "LAST_RECORD_TIME" to 0 on each screen start; uid falls back to an
        // empty string when no user id is stored.
        PreferenceHelper.setInt("LAST_RECORD_TIME", 0);

        uid = PreferenceHelper.getString("user_info_id", "");
    }

    @Override
    protected void initView() {

        setSwipeBackEnable(false);
        hideTeacher = getIntent().getBooleanExtra("hideTeacher", false);
        isCoach = getIntent().getBooleanExtra("isCoach", false);
        // Must run before the course name is read: it fills courseInfo, which is the fallback when
        // the "courseName" extra is missing or empty.
        switchAudioView(getIntent());
        mCourseName = getIntent().getStringExtra("courseName");
        if(TextUtils.isEmpty(mCourseName)){
            if(courseInfo != null){
                mCourseName = courseInfo.courseName;
            }
        }
        isFromDownLoad = getIntent().getBooleanExtra("from_download", false);
        LogCatUtil.DLog("college-tag", "initView courseName= " + mCourseName);
        // Holds -1 when the screen was not opened from a download. With from_download, the player
        // gets the record and its list position.
        final int simInfoIndex = getIntent().getIntExtra("offline_play_item_position", -1);
        final int is_from_audio = getIntent().getIntExtra("is_from_audio", -1);
        // Any value other than 1, including the -1 default, passes the full course record to the
        // player; an audio launch passes only the name.
        if (is_from_audio != AUDIO) {
            mRlPlayer.setCourseName(isFromDownLoad, courseInfo, mCourseName, simInfoIndex);
        } else {
            mRlPlayer.setCourseName(mCourseName);
        }
        // flag is true here only when the first switchAudioView call asked for an immediate flip
        // to audio.
        if (!flag) audioView.setCouseName(mCourseName);
        // Marks the first intent as handled, so intents delivered later through onNewIntent cannot
        // set flag again.
        isFromAudioDetails = true;
        // Only the video case fixes visibility here; when switchAudioView already chose AUDIO, the
        // flip's end handler decides which face shows.
        if (targetView == VIDEO) {
            rlVideoView.setVisibility(View.VISIBLE);
            rlAudioView.setVisibility(View.GONE);
        }
        audioView.setonEventListener(this);
        setCameraDistance();
        // targetView is AUDIO here only when switchAudioView chose it, so the video is paused
        // rather than left playing behind the audio face.
        if (targetView == AUDIO) {

            if (mRlPlayer != null) {
                mRlPlayer.pause();
            }
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the screen-on lock taken in onResume, then pauses the crop-and-share cover if
        // the player has one registered under that key.
        screenWakeLock(false);
        IjkPlayerVideoView mvideoView = mRlPlayer.getPlayer();
        if (mvideoView != null && mvideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
            VideoCropShareCover cropShareCover = (VideoCropShareCover) mvideoView.getReceiverGroup().getReceiver("aries_cover_crop_share");
            cropShareCover.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BarUtils.setColor(this, Color.BLACK, 0);
        BarUtils.StatusBarLightMode(this);
        screenWakeLock(true);
        // The player is not resumed while the base class's dialog is showing. The crop-share cover
        // is resumed to match the pause in onPause.
        if (mRlPlayer != null && !(mDialog != null && mDialog.isShowing())) {
            mRlPlayer.resume();
        }
        IjkPlayerVideoView mvideoView = mRlPlayer.getPlayer();
        if (mvideoView != null && mvideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
            VideoCropShareCover cropShareCover = (VideoCropShareCover) mvideoView.getReceiverGroup().getReceiver("aries_cover_crop_share");
            cropShareCover.onResume();
        }
    }

    /**
     * These getters return null until initPlayer or the action branch of switchAudioView fills the
     * ids.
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
     * 屏幕常亮
     */
    private void screenWakeLock(boolean type) {

        // true acquires a lock that has no timeout, so the screen stays bright until the false
        // call from onPause releases it. false does nothing when no lock is held. Any Exception is
        // printed and swallowed rather than thrown out of the lifecycle callback.
        try {
            if (type) {
                if (wakeLock == null) {
                    PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
                    wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Screen Lock");
                }

                wakeLock.acquire();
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
        // The player is torn down before the base onDestroy. Afterwards, a pending flip end no
        // longer touches face visibility, and UpdateStudyProgressEvent lets subscribers refresh
        // progress once this screen is gone.
        if (mRlPlayer != null) {
            mRlPlayer.destroy();
        }

        super.onDestroy();

        isDestory = true;
        EventBus.getDefault().post(new UpdateStudyProgressEvent());
    }

    /**
     * 卡片翻转: backId 对应的 view 翻出, frontId 对应的 view 翻入,
     * 动画结束后按 targetView 切换显示的 view
     */
    private void startAnim(final int backId, final int frontId) {

        // Example: the first intent has the details2 action and is_from_audio 0, so
        // switchAudioView sets flag, sets targetView to AUDIO and calls startAnim(video, audio).
        // This branch clears flag and calls again with the same ids, and that call runs the flip.
        // The second call takes the normal path because flag is already false.
        if (flag) {
            flag = false;
            targetView = AUDIO;
            startAnim(R.id.rl_video_view, R.id.rl_audioView);
            return;
        }

        // All four flips are loaded but only one pair is used: VIDEO plays the left pair, AUDIO
        // the right. In both, frontId flips in and backId flips out, both looked up inside rlRoot.
        AnimatorSet animSet = new AnimatorSet();
        Animator flipRightIn = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_right_in);
        Animator flipRightOut = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_right_out);
        Animator flipLeftIn = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_left_in);
        Animator flipLeftOut = AnimatorInflater.loadAnimator(this, R.animator.common_card_flip_left_out);
        if (targetView == VIDEO) {
            flipLeftIn.setTarget(rlRoot.findViewById(frontId));
            flipLeftOut.setTarget(rlRoot.findViewById(backId));
            animSet.playTogether(flipLeftIn, flipLeftOut);
        } else {
            flipRightIn.setTarget(rlRoot.findViewById(frontId));
            flipRightOut.setTarget(rlRoot.findViewById(backId));
            animSet.playTogether(flipRightIn, flipRightOut);
        }

        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Both faces must be visible while the flip runs, or the face turning in could not
                // be seen.
                rlVideoView.setVisibility(View.VISIBLE);
                rlAudioView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // After the flip, only the target face stays visible.
                if (targetView == AUDIO && !isDestory) {
                    rlVideoView.setVisibility(View.GONE);
                    rlAudioView.setVisibility(View.VISIBLE);
                } else if (targetView == VIDEO && !isDestory) {
                    rlVideoView.setVisibility(View.VISIBLE);
                    rlAudioView.setVisibility(View.GONE);
                }

                // Audio side: pause the video, then fill the audio view from one of three sources
                // in turn. First choice is PlayManager's current song when audioContentFlag is
                // set. Next is the player's PlayInfo, whose position indexes PlayManager's total
                // list, falling back to the current song when the position is negative. Last, with
                // no PlayInfo or no player, it reloads from the ids and positions saved in
                // switchAudioView.
                if (targetView == AUDIO) {
                    if (mRlPlayer != null) {
                        mRlPlayer.pause();
                        LogCatUtil.DLog("college-tag", "audioContentFlag=  " + audioContentFlag);
                        if (audioContentFlag) {
                            audioContentFlag = false;
                            Song song = PlayManager.getInstance(BookVideoDetailsActivity.this).getCurrentSong();
                            if (song != null) {
                                audioView.loadChapterContent(song.audioId, song.getCourseId(), song.getClassId(), song.getRecruitId(), currentType, targetId);
                            }
                        } else {
                            PlayInfo playInfo = mRlPlayer.getPlayInfo();
                            if (playInfo != null) {
                                List<Song> songList = PlayManager.getInstance(BookVideoDetailsActivity.this).getTotalList();
                                if (songList != null && songList.size() > 0) {
                                    if (playInfo.getPosition() >= 0) {
                                        // The player's position is used directly as an index into
                                        // PlayManager's total list; e.g. position 2 takes the
                                        // third song, whose type then picks targetId. The same
                                        // position and progress time seed the audio view.
                                        getTartget(songList.get(playInfo.getPosition()));
                                        audioView.initData(true, courseId, classId, recruitId, uid, playInfo.getCurrentProgressTime(), playInfo.getPosition(), currentType, targetId);
                                    } else {
                                        if (PlayManager.getInstance(BookVideoDetailsActivity.this).getCurrentSong() != null) {
                                            getTartget(PlayManager.getInstance(BookVideoDetailsActivity.this).getCurrentSong());
                                            audioView.initData(true, courseId, classId, recruitId, uid, playInfo.getCurrentProgressTime(), playInfo.getPosition(), currentType, targetId);
                                        }
                                    }
                                    // Hands the video's study progress to PlayManager and stores
                                    // the last position, so the audio side continues from the same
                                    // point. This step is skipped when the total list is empty.
                                    PlayManager.getInstance(BookVideoDetailsActivity.this).setProgressMap(mRlPlayer.getStudyProgress());
                                    mRlPlayer.saveLastProgress();
                                }

                            } else {
                                audioView.reLoad(uid, currentPosition, audioIndex, courseId, classId, recruitId, currentType, targetId);
                                // Reload path using the snapshot ids; the toast reports that the
                                // player returned no PlayInfo.
                                showToast("获取playInfo为空");
                            }
                        }
                    } else {
                        audioView.reLoad(uid, currentPosition, audioIndex, courseId, classId, recruitId, currentType, targetId);
                    }
                    audioView.setJumpBtnVisiable(View.VISIBLE);
                } else if (targetView == VIDEO) {
                    //隐藏底部栏
                    EventBus.getDefault().post(new MessageEvent("hide_audio_bottom_view "));
                    // The jump button is shown only on the audio face and hidden when flipping
                    // back to video.
                    audioView.setJumpBtnVisiable(View.GONE);
                    //播放器跳转
                    PlayManager.getInstance(BookVideoDetailsActivity.this).submitProgress("", -1, -1);
                    // Video side: the video player picks up from the audio view's PlayInfo, so
                    // playback continues where the audio left off.
                    if (mRlPlayer != null) {
                        PlayInfo playInfo = audioView.getPlayInfo();
                        mRlPlayer.onResume(playInfo);
                    }
                }
            }
        });

        animSet.start();
    }

    //改变视角距离, 解决3D效果
    private void setCameraDistance() {
        // Camera distance scales with screen density so the 3D flip keeps the same perspective
        // across screens; e.g. density 2.0 gives 20000 × 2.0 = 40000, and density 3.0 gives 60000.
        float scale = getResources().getDisplayMetrics().density;
        rlRoot.setCameraDistance(20000 * scale);
    }

    /**
     * AudioView callback that flips back to the video face. If audio is still playing, it is
     * stopped and all notifications this app has posted are cancelled.
     */
    @Override
    public void onJumpVideo() {
        targetView = VIDEO;

        startAnim(R.id.rl_audioView, R.id.rl_video_view);
        rlVideoView.setVisibility(View.GONE);
        rlAudioView.setVisibility(View.VISIBLE);


        if (PlayManager.getInstance(this).isPlaying()) {
            PlayManager.getInstance(this).stop();
            NotificationManagerCompat.from(this).cancelAll();
        }
    }

    /**
     * Leaves for the audio screen only when the player has a non-empty course list. Playback
     * starts at the player's position and time, or at index 0 and time 0 without PlayInfo, and
     * this activity then finishes instead of flipping.
     */
    public void onJumpAudio() {

        if (mRlPlayer != null && mRlPlayer.getCoursesList() != null && mRlPlayer.getCoursesList().size() > 0) {
            PlayManager.getInstance(this).setTypeExpansion(new CourseBookSoundExpansion());
            targetView = AUDIO;
            PlayInfo playInfo = mRlPlayer.getPlayInfo();
            if (playInfo == null) {
                new BookAudioCompatHelper(courseInfo)
                        .setIndexAndTime(0, 0)
                        .startBookAudioCircleActivity();
            } else {
                new BookAudioCompatHelper(courseInfo)
                        .setIndexAndTime(playInfo.getPosition(), playInfo.getCurrentProgressTime())
                        .startBookAudioCircleActivity();
            }
            finish();
        } else {
            showToast("获取章节列表为空");
        }

    }

    /**
     * AudioView callback that closes the screen.
     */
    @Override
    public void onFinish() {
        finish();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogCatUtil.DLog("college-tag", "onNewIntent...");
        switchAudioView(intent);
    }

    /**
     * Runs on the main thread. Message keys must match the sender's strings exactly, including the
     * trailing space in "hide_audio_view ".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {

        switch (messageEvent.getMessage()) {
            case "chapter_list":
                // The chapter list arrives untyped. It is given to the audio view with the
                // player's skip time and stored in PlayManager, and a request for the course's
                // stored progress list follows.
                List listCourseBean = (List) messageEvent.getData();
                if (audioView != null) {
                    int skipTime = mRlPlayer.getSkipTime();
                    audioView.initCourseList(courseId, classId, recruitId, listCourseBean, skipTime);
                    PlayManager.getInstance(this).setmListCourseBean(listCourseBean);
                    MyIntentService.getProgressList(courseId, recruitId);
                } else {
                    LogCatUtil.DLog("college-tag", "coursesBeanList is null");
                }

                break;

            case "hide_audio_view ":
                audioView.hideBottomView();
                break;

            // Previous and next are handled alike and only on the audio face: targetId is
            // refreshed from the new song, and the audio view is reinitialised at progress 0 for
            // its current position. A position of -1 ends the handler with a toast, and an empty
            // targetId skips the reload.
            case "audio_pre":
            case "audio_next":
                Song song = (Song) messageEvent.getData();
                if (song != null && targetView == AUDIO) {
                    getTartget(song);
                    int position = audioView.getPosition();
                    if (position == -1) {
                        showToast("position is -1");
                        return;
                    }
                    if (!StringUtils.isEmpty(targetId)) {
                        audioView.initData(false, song.getCourseId(), song.getClassId(), song.getRecruitId(), uid, 0, position, song.getType(), targetId);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbProgressEvent(DbProgressListEvent event) {
        List<ProgressInfo> progressInfoList = (List<ProgressInfo>) event.getData();
        if (progressInfoList != null && progressInfoList.size() > 0 && PlayManager.getInstance(this).getTotalList() != null && PlayManager.getInstance(this).getTotalList().size() > 0) {

            for (int i = 0; i < progressInfoList.size(); i++) {
                for (Song song : PlayManager.getInstance(this).getTotalList()) {
                    if (song.getAudioId().equals(progressInfoList.get(i).getAudioId())) {
                        song.haveLearnTime = progressInfoList.get(i).getHaveLearnTime();
                        song.unUploadTime = progressInfoList.get(i).getUnUploadTime();
                        song.watchPercent = progressInfoList.get(i).getWatchPercent();
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishStudy(FinishStudyDetailEvent messageEvent) {
        if (mRlPlayer != null) {
            mRlPlayer.destroy();
        }

        finish();
    }

    /**
     * Sets currentType from the song, and targetId by type: "1" takes the chapter id, "2" the
     * lesson id, "3" the lesson video id. Any other or empty type leaves targetId at its previous
     * value, though currentType is still overwritten. A null song changes nothing.
     */
    private void getTartget(Song song) {
        if (song == null) {
            return;
        }
        currentType = song.getType();
        if (!TextUtils.isEmpty(currentType) && song.getType() != null) {
            switch (song.getType()) {
                case "1": //章
                    targetId = song.getChapterId();
                    break;
                case "2": //节
                    targetId = song.getLessonId();
                    break;
                case "3":
                    targetId = song.getLessonVideoId();
                    break;
            }
        }
        LogCatUtil.DLog("college-tag", "currentType= " + currentType + "  targetId=  " + targetId);
    }

    /**
     * Reads an intent into screen state. is_from_audio 1 rebuilds courseInfo from PlayManager's
     * current song, keeping the old one when there is none, and skips player setup. Any other
     * value requires a "courseInfo" extra, fills empty recruit and class ids with "-1" and sets up
     * the player. Only the details2 action goes on to sync the audio side or flip.
     */
    private void switchAudioView(Intent intent) {
        if (intent != null) {
            int is_from_audio = intent.getIntExtra("is_from_audio", -1);
            params = (ShareFriendsReadParams) intent.getSerializableExtra("share_info");
            if (is_from_audio == AUDIO) {

                Song audioSong = PlayManager.getInstance(this).getCurrentSong();
                if (audioSong != null) {
                    courseInfo = new CourseList.RT.CourseRT();
                    courseInfo.courseId = audioSong.getCourseId();
                    courseInfo.recruitId = audioSong.getRecruitId();
                    courseInfo.classId = audioSong.getClassId();
                    courseInfo.verticalCourseImage = audioSong.getImage();
                }
            } else {

                courseInfo = (CourseList.RT.CourseRT) intent.getSerializableExtra("courseInfo");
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
                    case "com.action.audio.details2.college":
                        // Coming from video: snapshot the current song's place, aim at the audio
                        // face, load its chapter content and flip. On the first intent, the flip
                        // is redirected through flag.
                        if (is_from_audio == VIDEO) {
                            Song song = PlayManager.getInstance(this).getCurrentSong();
                            if (song != null && PlayManager.getInstance(this).getTotalList() != null && PlayManager.getInstance(this).getTotalList().size() > 0) {
                                audioIndex = PlayManager.getInstance(this).getTotalList().indexOf(song);
                                currentPosition = PlayManager.getInstance(this).getCurrentPosition();
                                courseId = song.getCourseId();
                            }
                            targetView = AUDIO;
                            if (!isFromAudioDetails) {
                                flag = true;
                                audioContentFlag = true;
                            }
                            Song currentSong = PlayManager.getInstance(this).getCurrentSong();
                            if (currentSong != null) {
                                audioView.loadChapterContent(currentSong.audioId, currentSong.courseId, currentSong.getClassId(), currentSong.getRecruitId(), currentSong.type, targetId);
                            }
                            startAnim(R.id.rl_video_view, R.id.rl_audioView);
                        } else if (is_from_audio == AUDIO) {
                            // Coming from audio with the song in "audio_song": nothing happens
                            // unless that song and PlayManager's total list both exist.
                            Song song = (Song) intent.getSerializableExtra("audio_song");
                            boolean is_to_audio = intent.getBooleanExtra("is_to_audio", false);
                            List<Song> songList = PlayManager.getInstance(this).getTotalList();

                            if (song != null && songList != null) {
                                audioIndex = songList.indexOf(song);
                                currentPosition = PlayManager.getInstance(this).getCurrentPosition();
                                courseId = song.getCourseId();
                                recruitId = song.getRecruitId();
                                classId = song.getClassId();
                                mCourseName = song.getCourseName();
                                getTartget(song);
                                // targetView is still VIDEO here unless an earlier intent switched
                                // it; the player is reloaded with the song's ids and held paused.
                                if (targetView == VIDEO) {
                                    if (courseId != null) {
                                        if (mRlPlayer != null) {
                                            mRlPlayer.initData(courseId, song.getClassId(), song.getRecruitId(), courseType);
                                            if (courseInfo != null) {
                                                mRlPlayer.setCourseName(courseInfo.courseName);
                                            } else {
                                                mRlPlayer.setCourseName(song.getCourseName());
                                            }
                                            //不自动播放
                                            mRlPlayer.setAutoPlay(false);
                                        }
                                    }

                                    // is_to_audio asks for the audio face: setting flag makes
                                    // startAnim redirect to an audio-bound flip.
                                    if (is_to_audio) {
                                        flag = true;
                                        startAnim(R.id.rl_video_view, R.id.rl_audioView);
                                    } else {
                                        //关闭音频
                                        if (PlayManager.getInstance(BookVideoDetailsActivity.this).isPlaying()) {
                                            PlayManager.getInstance(BookVideoDetailsActivity.this).stop();
                                        }

                                        // initPlayer turns autoplay on, so setAutoPlay(false) must
                                        // come after it. The same return-to-video steps as the
                                        // flip's end handler then run without an animation.
                                        initPlayer();
                                        //不自动播放
                                        mRlPlayer.setAutoPlay(false);
                                        //隐藏底部栏
                                        EventBus.getDefault().post(new MessageEvent("hide_audio_bottom_view "));
                                        audioView.setJumpBtnVisiable(View.GONE);
                                        //播放器跳转
                                        PlayManager.getInstance(BookVideoDetailsActivity.this).submitProgress("", -1, -1);
                                        if (mRlPlayer != null) {
                                            PlayInfo playInfo = audioView.getPlayInfo();
                                            mRlPlayer.onResume(playInfo);
                                        }
                                    }
                                } else if (targetView == AUDIO) {
                                    // Already on the audio face: only the chapter content for the
                                    // new song is loaded.
                                    audioView.loadChapterContent(song.getAudioId(), courseId, classId, recruitId, song.getType(), targetId);
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Copies courseInfo's ids into the activity fields and configures the player, reading extra
     * settings from getIntent(). select_compare_id, when present, is joined with
     * ViewUtils.getContent(recruitId). Autoplay is switched on last, so callers wanting a paused
     * start must call setAutoPlay(false) afterwards.
     */
    private void initPlayer() {
        if (courseInfo != null) {
            courseId = courseInfo.courseId;
            courseType = courseInfo.courseType;
            classId = courseInfo.classId;
            recruitId = courseInfo.recruitId;
            if (mRlPlayer != null) {
                String select_compare_id = getIntent().getStringExtra("select_compare_id");
                if (!TextUtils.isEmpty(select_compare_id)) {
                    mRlPlayer.setSelectCoompareId(select_compare_id + ViewUtils.getContent(recruitId));
                }
                mRlPlayer.setAcrossCourseImage(courseInfo.acrossCourseImage);
                mRlPlayer.setBookId(getIntent().getStringExtra("bookId"));
                mRlPlayer.initData(courseId, classId, recruitId, courseType);
                mRlPlayer.setCourseName(courseInfo.courseName);
                mRlPlayer.setAuthorMeetUrl(getIntent().getStringExtra("authorMeetUrl"));

                mRlPlayer.setAutoPlay(true);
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
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance at Back while it is visible; a true return consumes the
        // press.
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

        if (mRlPlayer != null) {
            mRlPlayer.onKeyHome();
        }

        super.onUserLeaveHint();
    }

    protected void hideBottomUIMenu() {
        WindowUtil.hideNavigationBar(this);
    }

    protected void showBottomUIMenu() {
        WindowUtil.showNavigationBar(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            hideBottomUIMenu();
        } else {
            showBottomUIMenu();

        }
        if (targetView == AUDIO) {

            LogCatUtil.DLog("college-tag", "-------------------------");
        }
    }

    /**
     * Video-path launch with no "is_from_audio" extra, so switchAudioView takes the course-record
     * branch and the player autoplays.
     */
    private static void startAction(Context context, CourseList.RT.CourseRT bean, String authorMeetUrl, String bookId) {
        Intent intent = new Intent(context, BookVideoDetailsActivity.class);
        intent.putExtra("courseInfo", bean);
        intent.putExtra("courseName", bean.courseName);
        intent.putExtra("hideTeacher", true);
        intent.putExtra("authorMeetUrl", authorMeetUrl);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    /**
     * Opens a book's video screen after two chained requests. The book read must return status
     * "SUCCESS" to supply the author URL; then the course info for the current user is fetched. An
     * isOverdue() value of 2 shows the expiry toast and stops, and a failed or empty response ends
     * with nothing opened.
     */
    public static void startAction(final Context context, final String bookId) {
        final ClassPresenter presenter = new ClassPresenter(null);
        presenter.getReadBook(bookId, new OnResultListener<ClassBookCourseWrapper>() {

            @Override
            public void onResult(BaseEntity<ClassBookCourseWrapper> data) {
                if (null != data && null != data.getRt() && "SUCCESS".equals(data.status)) {
                    data.getRt().getRecords();
                    final String authorMeetUrl = data.getRt().getAuthorUrl();
                    presenter.getCourseMsg(bookId, UserManager.getInstance().getUid(), new OnResultListener<BasicClassInfo>() {

                        @Override
                        public void onResult(BaseEntity<BasicClassInfo> data1) {
                            if (data1 != null && data1.getRt() != null && data1.getRt().getData() != null) {
                                if (data1.getRt().getData().isOverdue() == 2) {
                                    ToastUtils.show(context, "您的视频书已到期", Toast.LENGTH_SHORT);
                                    return;
                                }
                                startAction(context, data1.getRt().getData().convertClassBean(), authorMeetUrl, bookId);
                            }
                        }

                    });
                }
            }


        });
    }

    /**
     * Same two checks as startAction, but opens the audio screen directly from the converted
     * course, with no index or time set and without using the author URL.
     */
    public static void startBookAudioQuickly(final Context context, final String bookId) {
        final ClassPresenter presenter = new ClassPresenter(null);
        presenter.getReadBook(bookId, new OnResultListener<ClassBookCourseWrapper>() {

            @Override
            public void onResult(BaseEntity<ClassBookCourseWrapper> data) {
                if (null != data && null != data.getRt() && "SUCCESS".equals(data.status)) {
                    data.getRt().getRecords();
                    data.getRt().getAuthorUrl();
                    presenter.getCourseMsg(bookId, UserManager.getInstance().getUid(), new OnResultListener<BasicClassInfo>() {

                        @Override
                        public void onResult(BaseEntity<BasicClassInfo> data1) {
                            if (data1 != null && data1.getRt() != null && data1.getRt().getData() != null) {
                                if (data1.getRt().getData().isOverdue() == 2) {
                                    ToastUtils.show(context, "您的视频书已到期", Toast.LENGTH_SHORT);
                                    return;
                                }
                                CourseList.RT.CourseRT courseInfo = data1.getRt().getData().convertClassBean();
                                new BookAudioCompatHelper(courseInfo)
                                        .startBookAudioCircleActivity();

                            }
                        }

                    });
                }
            }


        });
    }


    /**
     * Opens an offline video, overlaying the server's course with the download record's fields. If
     * either request fails or returns no data, it falls back to startActionFromDownload2, which
     * needs no server data; only an expired book stops without opening anything.
     */
    public static void startActionFromDownload(final Context context, final String bookId, final int position, final DownLoadInfo downLoadInfo) {
        final ClassPresenter presenter = new ClassPresenter(null);
        presenter.getReadBook(bookId, new OnResultListener<ClassBookCourseWrapper>() {

            @Override
            public void onResult(BaseEntity<ClassBookCourseWrapper> data) {
                if (null != data && null != data.getRt() && "SUCCESS".equals(data.status)) {
                    data.getRt().getRecords();
                    final String authorMeetUrl = data.getRt().getAuthorUrl();
                    presenter.getCourseMsg(bookId, UserManager.getInstance().getUid(), new OnResultListener<BasicClassInfo>() {

                        @Override
                        public void onResult(BaseEntity<BasicClassInfo> data1) {
                            if (data1 != null && data1.getRt() != null && data1.getRt().getData() != null) {
                                BasicClassInfo.Info info = data1.getRt().getData();
                                if (info.isOverdue() == 2) {
                                    ToastUtils.show(context, "您的视频书已到期", Toast.LENGTH_SHORT);
                                    return;
                                }
                                Intent intent = new Intent(context, BookVideoDetailsActivity.class);
                                CourseList.RT.CourseRT courseRT = info.convertClassBean();
                                courseRT.courseName = downLoadInfo.getCouseName();
                                courseRT.chapterId = downLoadInfo.getChapterId();
                                courseRT.lessonId = downLoadInfo.getLessonId();
                                courseRT.sectionId = downLoadInfo.getSectionId();
                                courseRT.skipTime = downLoadInfo.getSkipTime();
                                courseRT.classId = downLoadInfo.getClassId();
                                courseRT.recruitId = downLoadInfo.getRecruitId();
                                courseRT.courseId = downLoadInfo.getCourseId();
                                courseRT.localPath = downLoadInfo.getLocalPath();
                                courseRT.videoName = downLoadInfo.getTitle();
                                courseRT.videoLength = downLoadInfo.getTimeLength();
                                courseRT.videoId = downLoadInfo.getVideoId();
                                courseRT.position = downLoadInfo.getPosition();
                                courseRT.targetId = downLoadInfo.getTargetId();
                                courseRT.currentTime = downLoadInfo.getCurrentTime();
                                courseRT.videoUrl = downLoadInfo.getVideoUrl();
                                courseRT.mainId = downLoadInfo.getId();
                                courseRT.acrossCourseImage = downLoadInfo.getCourseImage();
                                courseRT.downState = downLoadInfo.getDownState();
                                // A saved time at or past the end restarts from 0; e.g.
                                // currentTime 600 with videoLength 600 becomes 0, while 599 is
                                // kept.
                                if (courseRT.currentTime >= courseRT.videoLength) {
                                    courseRT.currentTime = 0;
                                }
                                courseRT.type = downLoadInfo.getType();
                                intent.putExtra("courseInfo", courseRT);
                                intent.putExtra("courseName", courseRT.courseName);
                                intent.putExtra("hideTeacher", true);
                                intent.putExtra("authorMeetUrl", authorMeetUrl);
                                intent.putExtra("bookId", bookId);
                                intent.putExtra("offline_play_item_position", position);
                                intent.putExtra("from_download", true);
                                context.startActivity(intent);
                            } else {
                                startActionFromDownload2(context, bookId, position, downLoadInfo);
                            }
                        }

                    });
                } else {
                    startActionFromDownload2(context, bookId, position, downLoadInfo);
                }
            }


        });
    }

    /**
     * Builds the course entirely from the download record, with an empty author URL and no expiry
     * check, then launches with the same extras as the online download path.
     */
    private static void startActionFromDownload2(Context context, String bookId, int position, DownLoadInfo downLoadInfo) {
        Intent intent = new Intent(context, BookVideoDetailsActivity.class);
        CourseList.RT.CourseRT courseRT = new CourseList.RT.CourseRT();
        courseRT.courseName = downLoadInfo.getCouseName();
        courseRT.chapterId = downLoadInfo.getChapterId();
        courseRT.lessonId = downLoadInfo.getLessonId();
        courseRT.sectionId = downLoadInfo.getSectionId();
        courseRT.skipTime = downLoadInfo.getSkipTime();
        courseRT.classId = downLoadInfo.getClassId();
        courseRT.recruitId = downLoadInfo.getRecruitId();
        courseRT.courseId = downLoadInfo.getCourseId();
        courseRT.localPath = downLoadInfo.getLocalPath();
        courseRT.videoName = downLoadInfo.getTitle();
        courseRT.videoLength = downLoadInfo.getTimeLength();
        courseRT.videoId = downLoadInfo.getVideoId();
        courseRT.position = downLoadInfo.getPosition();
        courseRT.targetId = downLoadInfo.getTargetId();
        courseRT.currentTime = downLoadInfo.getCurrentTime();
        courseRT.videoUrl = downLoadInfo.getVideoUrl();
        courseRT.mainId = downLoadInfo.getId();
        courseRT.acrossCourseImage = downLoadInfo.getCourseImage();
        courseRT.downState = downLoadInfo.getDownState();
        if (courseRT.currentTime >= courseRT.videoLength) {
            courseRT.currentTime = 0;
        }
        courseRT.type = downLoadInfo.getType();
        intent.putExtra("courseInfo", courseRT);
        intent.putExtra("courseName", courseRT.courseName);
        intent.putExtra("hideTeacher", true);
        intent.putExtra("authorMeetUrl", "");
        intent.putExtra("bookId", bookId);
        intent.putExtra("offline_play_item_position", position);
        intent.putExtra("from_download", true);
        context.startActivity(intent);
    }
}
