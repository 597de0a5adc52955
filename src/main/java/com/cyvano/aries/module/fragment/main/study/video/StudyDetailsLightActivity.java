/*
 * Shows a video player screen for a course or classroom and fills it from the Intent that opened
 * or re-opened the activity. switchAudioView picks the source: with is_from_audio equal to 1 it
 * builds course details from PlayManager's current song, otherwise it reads a serialized course
 * from the extras, defaults missing ids and hands them to the player through initPlayer. The
 * lifecycle methods keep the screen awake only between resume and pause, resume the player when no
 * dialog covers it, and destroy the player on destroy or on a FinishStudyDetailEvent. An EventBus
 * handler also copies saved learning progress onto PlayManager's song list.
 */
package com.cyvano.aries.module.fragment.main.study.video;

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
import android.widget.TextView;

import butterknife.BindView;

import com.aries.common.base.BaseActivity;
import com.aries.common.event.DbProgressListEvent;
import com.aries.common.event.FinishStudyDetailEvent;
import com.aries.common.event.UpdateStudyProgressEvent;
import com.aries.common.util.BarUtils;
import com.aries.common.util.ViewUtils;
import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.necer.R;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.db.ProgressInfo;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.fragment.main.study.bean.CourseList;
import com.cyvano.aries.module.fragment.main.study.video.video.MyVideoViewLight;
import com.cyvano.aries.module.share.ShareFriendsReadParams;
import com.cyvano.aries.module.video.VideoCropShareCover;
import com.lantalio.audio.bean.Song;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.widget.IjkPlayerVideoView;

public class StudyDetailsLightActivity extends BaseActivity {
    @BindView(com.cyvano.aries.R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(com.cyvano.aries.R.id.rl_video_view)
    RelativeLayout rlVideoView;
    @BindView(com.cyvano.aries.R.id.rl_player)
    MyVideoViewLight mRlPlayer;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.common_rl_back)
    View common_rl_back;
    @BindView(com.cyvano.aries.R.id.common_tv_empty_msg)
    TextView common_tv_empty_msg;
    /**
     * Static, so the last opened video id is shared by all instances and read without one; each
     * non-audio intent overwrites it, and it becomes null when that intent has no videoId extra.
     */
    public static String videoId = "";
    private String classId;
    private String recruitId;
    private CourseList.RT.CourseRT courseInfo = null;
    private boolean isDestory = false;
    private int currentPosition;
    private String mCourseName, targetId, currentType, classroomId;
    private boolean isFromAudioDetails = false;
    private String uid;
    private boolean flag = false;
    public boolean audioContentFlag = false;
    /**
     * Starts as VIDEO, which is what makes initView show the video container.
     */
    public int currentView = VIDEO;
    public static final int VIDEO = 0;
    public ShareFriendsReadParams params;
    private int courseType = 0;
    private boolean isFromDownLoad = false;
    private String courseId;
    private int audioIndex;
    /**
     * Created on resume and dropped on pause, so each resume builds a fresh lock.
     */
    private PowerManager.WakeLock wakeLock;
    private boolean hideTeacher;
    private boolean isCoach;
    private ClassPresenter classPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so the window is kept within the screen bounds before the
        // layout is built.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int doGetLayoutResId() {
        skipStatusBarTransparent();
        return com.cyvano.aries.R.layout.activity_study_light_details;
    }

    @Override
    public void initData() {
        // The stored last-record time is reset to 0 every time this screen opens.
        PreferenceHelper.setInt("LAST_RECORD_TIME", 0);
        uid = PreferenceHelper.getString("user_info_id", "");
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        hideTeacher = getIntent().getBooleanExtra("hideTeacher", false);
        isCoach = getIntent().getBooleanExtra("isCoach", false);
        // Runs first because it fills courseInfo, which the course name fallback and the
        // setCourseName call below depend on.
        switchAudioView(getIntent());
        mCourseName = getIntent().getStringExtra("courseName");
        if (TextUtils.isEmpty(mCourseName)) {
            if (courseInfo != null) {
                mCourseName = courseInfo.courseName;
            }
        }
        isFromDownLoad = getIntent().getBooleanExtra("from_download", false);
        LogCatUtil.DLog("college-tag", "initView courseName= " + mCourseName);
        int currentPlayPosition = getIntent().getIntExtra("offline_play_item_position", -1);
        // Any value but 1, including a missing extra (-1), takes the path that passes course info,
        // download flag and offline item position; 1 passes only the name.
        if (getIntent().getIntExtra("is_from_audio", -1) != 1) {
            mRlPlayer.setCourseName(isFromDownLoad, courseInfo, mCourseName, currentPlayPosition);
        } else {
            mRlPlayer.setCourseName(mCourseName);
        }
        isFromAudioDetails = true;
        if (currentView == VIDEO) {
            rlVideoView.setVisibility(View.VISIBLE);
        }
        setCameraDistance();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here pairs with the acquire in onResume, so the screen can sleep while the
        // activity is not in front.
        screenWakeLock(false);
        IjkPlayerVideoView player = mRlPlayer.getPlayer();
        if (player != null) {
            // The crop-share cover is looked up by key in the player's receiver group and gets
            // lifecycle calls only when it is present.
            if (player.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
                ((VideoCropShareCover) player.getReceiverGroup().getReceiver("aries_cover_crop_share"))
                        .onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BarUtils.setColor(this, Color.BLACK, 0);
        BarUtils.StatusBarLightMode(this);
        screenWakeLock(true);
        // The player is not resumed while the base class dialog is showing, so playback stays
        // paused behind it.
        if (mRlPlayer != null && (mDialog == null || !mDialog.isShowing())) {
            mRlPlayer.resume();
        }
        IjkPlayerVideoView player = mRlPlayer.getPlayer();
        if (player != null) {
            if (player.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
                ((VideoCropShareCover) player.getReceiverGroup().getReceiver("aries_cover_crop_share"))
                        .onResume();
            }
        }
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
     * true creates the lock once if needed and acquires it; false releases a held lock and
     * discards it. Any exception is printed and ignored, so lifecycle calls never fail because of
     * the lock.
     */
    private void screenWakeLock(boolean wakelock) {
        try {
            if (wakelock) {
                if (wakeLock == null) {
                    PowerManager pm = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
                    // A screen-bright wake lock keeps the display on at full brightness while it
                    // is held.
                    wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Screen Lock");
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
        if (mRlPlayer != null) {
            // The player is destroyed before the base class teardown runs.
            mRlPlayer.destroy();
        }
        super.onDestroy();
        isDestory = true;
        // Posted last, so subscribers refresh study progress after this screen has released its
        // player.
        EventBus.getDefault().post(
                new UpdateStudyProgressEvent());
    }

    private void setCameraDistance() {
        // The distance is scaled by screen density so rlRoot's 3D perspective matches on all
        // screens; for example, density 3.0 gives 20000 × 3.0 = 60000.
        int distance = 20000;
        float scale = getResources().getDisplayMetrics().density * distance;
        rlRoot.setCameraDistance(scale);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogCatUtil.DLog("college-tag", "onNewIntent...");
        // When the activity is brought back with a new intent, source selection runs again, so the
        // same instance switches to the new course.
        switchAudioView(intent);
    }

    /**
     * Merges saved progress into PlayManager's songs: each record is matched to songs by audio id,
     * and the learned time, not-yet-uploaded time and watch percent are copied over. Nothing
     * happens if either list is null or empty; if records repeat an audio id, the later record
     * wins. With n records and m songs this makes n × m comparisons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDbProgressEvent(DbProgressListEvent event) {
        List<ProgressInfo> progressInfos = (List) event.getData();
        if (progressInfos != null && progressInfos.size() > 0) {
            if (PlayManager.getInstance(this).getTotalList() == null || PlayManager.getInstance(this).getTotalList().size() <= 0) {
                return;
            }
            for (int i = 0; i < progressInfos.size(); i++) {
                for (Song song : PlayManager.getInstance(this).getTotalList()) {
                    if (song.getAudioId().equals(progressInfos.get(i).getAudioId())) {
                        song.haveLearnTime = progressInfos.get(i).getHaveLearnTime();
                        song.unUploadTime = progressInfos.get(i).getUnUploadTime();
                        song.watchPercent = progressInfos.get(i).getWatchPercent();
                    }
                }
            }
        }
    }

    /**
     * Lets another screen close this one; the player is destroyed first so playback stops before
     * finish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishStudy(FinishStudyDetailEvent messageEvent) {
        if (mRlPlayer != null) {
            mRlPlayer.destroy();
        }
        finish();
    }

    /**
     * Maps the song's type to the id of what it plays: "1" takes the chapter id, "2" the lesson id
     * and "3" the lesson video id. Any other type leaves targetId unchanged, and currentType is
     * stored even when it is empty or null.
     */
    private void getTartget(Song song) {
        if (song != null) {
            currentType = song.getType();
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
            LogCatUtil.DLog("college-tag", "currentType= " + currentType + "  targetId=  " + targetId);
        }
    }


    /**
     * A null intent changes nothing; params is replaced on every call and becomes null when there
     * is no share_info extra.
     */
    private void switchAudioView(Intent intent) {
        if (intent != null) {
            int isFromAudio = intent.getIntExtra("is_from_audio", -1);
            params = (ShareFriendsReadParams) intent.getSerializableExtra("share_info");
            // From audio playback, the course, recruit and class ids and the vertical image come
            // from the current song. initPlayer is not called on this path, and with no current
            // song the earlier courseInfo stays as it was.
            if (isFromAudio == 1) {
                Song currentSong = PlayManager.getInstance(this).getCurrentSong();
                if (currentSong != null) {
                    courseInfo = new CourseList.RT.CourseRT();
                    courseInfo.courseId = currentSong.getCourseId();
                    courseInfo.recruitId = currentSong.getRecruitId();
                    courseInfo.classId = currentSong.getClassId();
                    courseInfo.verticalCourseImage = currentSong.getImage();
                }
            } else {
                // Both startAction helpers put an empty CourseRT here, so the defaults below fill
                // in its ids.
                courseInfo = (CourseList.RT.CourseRT) intent.getSerializableExtra("courseInfo");
                classroomId = intent.getStringExtra("classroomId");
                videoId = "";
                videoId = intent.getStringExtra("videoId");
                // Empty recruit and class ids become "-1", so initPlayer and the player always get
                // a value; for example, a course opened through startAction ends up with recruitId
                // and classId "-1".
                if (TextUtils.isEmpty(courseInfo.recruitId)) {
                    courseInfo.recruitId = "-1";
                }
                if (TextUtils.isEmpty(courseInfo.classId)) {
                    courseInfo.classId = "-1";
                }
                initPlayer();
            }
        }
    }


    /**
     * Copies the course's ids into the fields behind the getters, then configures the player and
     * sets it to autoplay. A null courseInfo only logs.
     */
    private void initPlayer() {
        if (courseInfo != null) {
            courseId = courseInfo.courseId;
            courseType = courseInfo.courseType;
            classId = courseInfo.classId;
            recruitId = courseInfo.recruitId;
            if (mRlPlayer != null) {
                String selectCompareId = getIntent().getStringExtra("select_compare_id");
                if (!TextUtils.isEmpty(selectCompareId)) {
                    // The optional compare id from the intent is joined with
                    // ViewUtils.getContent(recruitId) before the player receives it.
                    mRlPlayer.setSelectCoompareId(selectCompareId + ViewUtils.getContent(recruitId));
                }
                mRlPlayer.setHideTeacherLayout(hideTeacher);
                mRlPlayer.setAcrossCourseImage(courseInfo.acrossCourseImage);
                mRlPlayer.initData(courseId, classroomId, courseType, classId, recruitId, courseType, isCoach);
                mRlPlayer.setCourseName(courseInfo.courseName);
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
        // Forwards activity results to the share SDK so its share flows get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A visible player gets the back press first; if it reports the press as handled, the
        // activity stays open.
        if (mRlPlayer != null && mRlPlayer.getVisibility() == View.VISIBLE) {
            if (mRlPlayer.onBackPressed()) return;
        }
        super.onBackPressed();
    }

    /**
     * home键
     */
    @Override
    protected void onUserLeaveHint() {
        LogCatUtil.ELog("studyActivity:", "onUserLeaveHint");
        // The player is told the user is leaving by Home; this hint comes before onPause.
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
        // Reads the orientation from the current resources: landscape hides the navigation bar,
        // and any other orientation shows it.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            hideBottomUIMenu();
        else
            showBottomUIMenu();
    }

    /**
     * Opens a classroom video with an empty course, so switchAudioView defaults recruitId and
     * classId to "-1"; the teacher layout is hidden.
     */
    public static void startAction(Context context, String classroomId) {
        Intent intent = new Intent(context, StudyDetailsLightActivity.class);
        CourseList.RT.CourseRT courseRT = new CourseList.RT.CourseRT();
        intent.putExtra("courseInfo", courseRT);
        intent.putExtra("classroomId", classroomId);
        intent.putExtra("hideTeacher", true);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but also passes the video id that switchAudioView stores in the
     * static videoId.
     */
    public static void startAction(Context context, String classroomId, String videoId) {
        Intent intent = new Intent(context, StudyDetailsLightActivity.class);
        CourseList.RT.CourseRT courseRT = new CourseList.RT.CourseRT();
        intent.putExtra("courseInfo", courseRT);
        intent.putExtra("classroomId", classroomId);
        intent.putExtra("videoId", videoId);
        intent.putExtra("hideTeacher", true);
        context.startActivity(intent);
    }

    /**
     * Shows the empty-state panel with a fixed message and makes its back control close the
     * activity.
     */
    public void showEmpty() {
        empty_view.setVisibility(View.VISIBLE);
        common_tv_empty_msg.setText("暂无课堂视频\n" + "电脑端我来教学-课堂教学进行选择或上传");
        common_rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
