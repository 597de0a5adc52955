/*
 * Runs the student side of a live interactive classroom: it checks permissions and the IM
 * connection, loads the teacher list and then the room config, and only after that creates the RTC
 * engine and joins the channel on a background thread. RTC engine callbacks and room-command
 * messages both end up on the UI thread, where they update shared state: the teacher, assistant
 * and guest maps, the member cache, the on-mic id list and the whiteboard-permission list. The
 * adapters and video views read that state. Teardown goes through destroyClassroom, which the
 * destroyed flag limits to a single run.
 */
package com.dordenex.zscloudclass;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.chat.manager.ChatManager;
import com.aries.chat.message.ClassroomScoreBoardMessage;
import com.aries.chat.model.VotesDetailsBean;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.CommonUserInfoBean;
import com.aries.common.bean.GroupLeaderListBean;
import com.aries.common.event.RongYunConnectEvent;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.BarUtils;
import com.aries.common.util.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.herewhite.sdk.domain.GlobalState;
import com.herewhite.sdk.domain.SceneState;
import com.zhihu.matisse.Matisse;
import com.cyvano.aries.view.CustomUiDialog;
import com.dordenex.applib.util.MapUtils;
import com.dordenex.applib.util.ThreadUtils;
import com.dordenex.applib.util.ToastUtils;
import com.dordenex.zscloudclass.adapter.CloudclassStudentsAdapter;
import com.dordenex.zscloudclass.adapter.CloudclassVideosAdapter;
import com.dordenex.zscloudclass.api.LiveClassroomPresenter;
import com.dordenex.zscloudclass.bean.CcCoachList;
import com.dordenex.zscloudclass.bean.ClassroomWarmVideoPlayPointList;
import com.dordenex.zscloudclass.bean.CloudClassMessageBean;
import com.dordenex.zscloudclass.bean.CloudclassVideoDatabean;
import com.dordenex.zscloudclass.bean.IntLiveOnlionConfigBean;
import com.dordenex.zscloudclass.bean.IntLiveUserConfigBean;
import com.dordenex.zscloudclass.listener.AbsRoomEventListener;
import com.dordenex.zscloudclass.listener.CCPlayerViewClickListener;
import com.dordenex.zscloudclass.listener.RoomEventListener;
import com.dordenex.zscloudclass.manager.CloudClassManager;
import com.dordenex.zscloudclass.ui.WhiteBoardFragment;
import com.dordenex.zscloudclass.util.CloudClassPermissionUtil;
import com.dordenex.zscloudclass.viewmodel.CcActivityViewModel;
import com.dordenex.zscloudclass.whiteboard.netless.listener.GlobalStateChangeListener;
import com.dordenex.zscloudclass.widget.CCPlayerViewGroup;
import com.dordenex.zscloudclass.widget.CcScreenShareViewGroup;
import com.dordenex.zscloudclass.widget.CcTeacherViewGroup;
import com.dordenex.zscloudclass.widget.CloudClassCoverView;
import com.dordenex.zscloudclass.widget.CloudClassLocalVideoView;
import com.dordenex.zscloudclass.widget.MediaSettingPopupWindow;
import com.dordenex.zscloudclass.widget.UserGroupVideoViewPro;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.ThreadPoolFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcChannelEventHandler;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcChannel;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.RtcEngineConfig;
import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Also implements the whiteboard state callbacks, so the whiteboard fragment reports scene changes
 * and a successful board join back to this activity, which then syncs the cover view's whiteboard
 * button and the local whiteboard flag.
 */
public class CloudClassroomActivity extends CommonBaseActivity implements GlobalStateChangeListener {
    private static final String TAG = CloudClassroomActivity.class.getSimpleName();
    /**
     * The same request code is passed to requestPermissions and checked again in
     * onRequestPermissionsResult, so both places must change together.
     */
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * The order is relied on: onRequestPermissionsResult reads grantResults by position, with 0 as
     * storage, 1 as camera and 2 as microphone.
     */
    private static final String[] REQUESTED_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Created lazily by screenWakeLock(true) in onStart, then released and set back to null in
     * onStop, so each start gets a fresh lock.
     */
    private PowerManager.WakeLock wakeLock;
    private RoomEventListener roomEventListener;
    private LiveClassroomPresenter liveClassroomPresenter;
    private CcActivityViewModel ccViewModel;
    private RecyclerView rvVideos;
    private RecyclerView rvStudents;
    private RecyclerView rvTPVideos;
    private UserGroupVideoViewPro userGroupVideoView;
    private CCPlayerViewGroup ccPlayerViewGroup;
    private CcScreenShareViewGroup ccScreenShareViewGroup;
    private CloudClassCoverView mCoverView;//封面页
    private CloudClassLocalVideoView mLocalVideoView;
    private MediaSettingPopupWindow mediaSettingPopup;
    protected WhiteBoardFragment whiteboardFragment;

    /**
     * Stays -1 until initData reads the "currentUserId" extra, and stays -1 if that extra is
     * missing. It is used both as the RTC join uid and as the member id, so remote RTC uids are
     * compared directly with member ids throughout.
     */
    private int mLocalUid = -1;//本地用户uuid
    /**
     * Read from the "model" extra, default 1. When it is 2, switchRoleWithCheckAudience sets the
     * audience role with audienceLatencyLevel 1; any other value uses the plain audience role.
     */
    private int audienceModel = 1;
    /**
     * True while the local user is a broadcaster only because they are on the patrol list and not
     * on mic. In that state onClientRoleChanged leaves audio off, skips the local header tile and
     * withholds whiteboard access. An on-mic command (type 9) promotes the user manually and
     * clears this flag.
     */
    private boolean isOnWheatByPerambulate = false;

    /**
     * Set true by loadClassroomConfig and cleared at the start of getLiveroomOnlineConf. While it
     * is true, a coach-list result continues into the full online-config load; a later reload,
     * such as after a teacher change, only strips teachers from the video lists.
     */
    private boolean firstLoad = true;
    /**
     * Set at the end of destroyClassroom so that onDestroy does not tear everything down a second
     * time after an exit or kick-out path has already done it.
     */
    private boolean destroyed = false;
    /**
     * Set when the IM client is not yet connected at start. The next CONNECTED event then runs
     * loadClassroomConfig once and clears the flag.
     */
    private boolean awaitForIm = false;
    /**
     * The class status string from the server. In the config load, "0" shows the not-started
     * message and "2" stops the setup as ended. onRoomStateChange rewrites it, and a start event
     * only reloads the config while it is still "0".
     */
    private String status = "";


    /**
     * Holds member ids as strings. It is appended from whiteBoardMem, grows on on-mic commands and
     * shrinks on off-mic commands. New video items and restored magnified tiles read it to decide
     * their whiteboard flag.
     */
    private final ArrayList<String> whiteboardAbleHistoryIds = new ArrayList<>();//白板有上传权限的id
    /**
     * Keyed by numeric user id. getLiveroomOnlineConf rebuilds it from group members minus
     * teachers, then adds the teachers and the on-site stream entries; users announced later are
     * added by onUserJoinOrLeave. getUserInfoByUserId looks users up here first.
     */
    private final Map<Integer, CloudClassMessageBean.User> mTotalClassroomMembers = new HashMap<>();//缓存全部班级成员
    /**
     * Replaced from mandateMem at config time, then updated by the on-mic and off-mic commands.
     * Camera and microphone commands aimed at the local user are ignored unless the local id is in
     * this list.
     */
    private List<String> videoshowIds = new ArrayList<>();//在视频里互动上课的id,包括主讲老师,老师id可以从mTeacherMap中获得
    /**
     * Stays null until the config carries a non-empty showVideotapeUserId that does not start with
     * a comma. Arrays.asList gives a fixed-size list, so it is only ever replaced, never added to.
     */
    private List<String> teacherPublishUids;//主讲老师视频流 非移交老师,现场这个角色
    /**
     * Replaced wholesale by each patrol-start message and cleared by patrol end. onUserJoined uses
     * it to route a joining uid as a non-mandate member.
     */
    private List<String> perambulateUserIds = new ArrayList<>();//巡视的items
    /**
     * Keyed by id and filled only with coachType 1 entries; it is cleared and refilled on every
     * coach-list load, and LinkedHashMap keeps the server's order. isTeacher reads it, so any RTC
     * uid matching a key is routed to teacherVideoView rather than to the student adapters.
     */
    private final LinkedHashMap<Integer, CommonUserInfoBean> mTeacherMap = new LinkedHashMap<>();//老师
    /**
     * Filled with coachType 2 entries from the coach list. Assistants are kept out of the student
     * list, the video lists and the teacher view.
     */
    private final LinkedHashMap<Integer, CommonUserInfoBean> mAssistantMap = new LinkedHashMap<>();
    /**
     * Filled from group members with isGuest == 1 and kept current by ensureCorrectGuestRole when
     * users join. Guests' video items go to tPVideosAdapter, and guests are reinserted through
     * insertSelfUnknownIndex when they leave the mic.
     */
    private final LinkedHashMap<Integer, CloudClassMessageBean.User> mGuestMap = new LinkedHashMap<>();//嘉宾

    /**
     * Holds on-mic students. initView gives it the teacher view as header 0, the guest and on-site
     * recycler as header 1 and the student list as footer; the local tile is added as a further
     * header only while the local user is on mic.
     */
    private CloudclassVideosAdapter videosAdapter;
    /**
     * Holds guest and on-site stream tiles inside rvTPVideos, which sits as header 1 of
     * videosAdapter. Every student media update is applied to both adapters because a uid can live
     * in either one.
     */
    private CloudclassVideosAdapter tPVideosAdapter;
    private CloudclassStudentsAdapter studentsAdapter;
    private CcTeacherViewGroup teacherVideoView;
    private CloudClassMessageBean.User localUserInfo;
    private RtcEngine mRtcEngine;
    /**
     * Set when mandateMem contains the local id. setupVideoConfig reads it on the engine thread to
     * join directly as broadcaster instead of as audience.
     */
    private boolean isDefaultLocalOnWheat;
    /**
     * The ids shown magnified when the config loaded. onRestoreClassState replays them once the
     * channel join succeeds.
     */
    private String[] magnifyMem;
    /**
     * The uid whose RTC stream is a screen share, taken from the config. The join, first-decode
     * and offline callbacks test it before any other routing, so that uid never becomes a video
     * tile.
     */
    private int screenPushUserId;

    /**
     * Attached in onJoinChannelSuccess to an RtcChannel created with the same name as the joined
     * channel. Its join callback does nothing beyond the base call.
     */
    private final IRtcChannelEventHandler mRtcChannelEventHandler = new IRtcChannelEventHandler() {
        @Override
        public void onJoinChannelSuccess(RtcChannel rtcChannel, final int uid, int elapsed) {
            super.onJoinChannelSuccess(rtcChannel, uid, elapsed);
            //加入子频道回调
        }
    };

    /**
     * The engine calls these methods on its own thread, so every callback that changes views posts
     * its work through runOnUiThread. The connection callbacks only write to the logcat and
     * operation logs.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            LogCatUtil.ELog(TAG, "onConnectionStateChanged state: " + state + " reason: " + reason);
            // The same text is also sent to the server-side operation log, so changes in
            // connection state can be traced per student.
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "声网状态 state: " + state + " reason: " + reason)));
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            LogCatUtil.ELog(TAG, "onConnectionLost");
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "声网状态 onConnectionLost")));
        }

        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();
            LogCatUtil.ELog(TAG, "onConnectionInterrupted");
        }

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "加入声网频道成功: channel = " + channel)));
            // Creates a sub-channel with the same name and attaches the channel handler; the rest
            // is posted to the UI thread because it touches views.
            mRtcEngine.createRtcChannel(channel).setRtcChannelEventHandler(mRtcChannelEventHandler);
            runOnUiThread(() -> {
                // Done only after the join, because restoring magnified tiles and the speaker mute
                // needs a working engine. Recording time starts here, and the cover view is marked
                // as joined.
                onRestoreClassState();
                CloudClassManager.Companion.getCmdDispatch().startRecordTime(CloudClassroomActivity.this);
                mCoverView.setHasJoinChannel(true);
            });
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            CloudClassroomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG, "onFirstRemoteVideoDecoded=" + uid);
                    if (uid == screenPushUserId) {
                        if (whiteboardFragment != null) {
                            whiteboardFragment.forceShrink();
                        }
                        ccScreenShareViewGroup.startScreenShare();
                        return;
                    }
                    if (isTeacher(uid)) {
                        teacherVideoView.setTeacherVideoPublished(uid, true);
                    } else if (uid == mLocalUid) {
                        mCoverView.setVideoPublished(true);
                        mCoverView.setVideoEnable(true);
                    } else {
                        // Both adapters are updated because the uid may be either a regular
                        // student or a guest or on-site stream.
                        videosAdapter.setHasRemoteVideoPublishNotRefresh(uid, true);
                        tPVideosAdapter.setHasRemoteVideoPublishNotRefresh(uid, true);
                    }
                    if (userGroupVideoView.ensureUserStream(uid)) {
                        videosAdapter.setCurrentVideoFullScreen(uid, true);
                        tPVideosAdapter.setCurrentVideoFullScreen(uid, true);
                        userGroupVideoView.setVideoStatus(uid, true);
                    } else {
                        if (isTeacher(uid)) {
                            teacherVideoView.setupTeacherVideo(uid, true);
                        } else {
                            videosAdapter.setHasRemoteVideoPublish(uid, true);
                            videosAdapter.reSortVideoList();
                            tPVideosAdapter.setHasRemoteVideoPublish(uid, true);
                            tPVideosAdapter.reSortVideoList();
                        }
                    }
                }
            });
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {//当远端用户暂停或重新发送视频流时，会收到该回调。
            CloudClassroomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG, "onUserMuteVideo=" + uid + " muted=" + muted);
                    if (isTeacher(uid)) {
                        teacherVideoView.setTeacherVideoPublished(uid, !muted);
                    } else if (uid == mLocalUid) {
                        mCoverView.setVideoPublished(!muted);
                        mCoverView.setVideoEnable(!muted);
                    } else {
                        videosAdapter.setHasRemoteVideoPublishNotRefresh(uid, !muted);
                        tPVideosAdapter.setHasRemoteVideoPublishNotRefresh(uid, !muted);
                    }
                    if (userGroupVideoView.ensureUserStream(uid)) {
                        videosAdapter.setCurrentVideoFullScreen(uid, true);
                        tPVideosAdapter.setCurrentVideoFullScreen(uid, true);
                        userGroupVideoView.setVideoStatus(uid, !muted);
                    } else {
                        if (isTeacher(uid)) {
                            teacherVideoView.setupTeacherVideo(uid, !muted);
                        } else {
                            videosAdapter.setHasRemoteVideoPublish(uid, !muted);
                            tPVideosAdapter.setHasRemoteVideoPublish(uid, !muted);
                            videosAdapter.reSortVideoList();
                            tPVideosAdapter.reSortVideoList();
                        }
                    }
                }
            });
        }

        @Override
        public void onFirstRemoteAudioDecoded(final int uid, int elapsed) {
            super.onFirstRemoteAudioDecoded(uid, elapsed);
            CloudClassroomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG, "onFirstRemoteAudioDecoded=" + uid);
                    if (isTeacher(uid)) {
                        teacherVideoView.setupTeacherAudio(uid, true);
                    } else {
                        videosAdapter.setHasRemoteAudioPublish(uid, true);
                        tPVideosAdapter.setHasRemoteAudioPublish(uid, true);
                    }
                    if (userGroupVideoView.ensureUserStream(uid)) {
                        videosAdapter.setCurrentVideoFullScreen(uid, true);
                        tPVideosAdapter.setCurrentVideoFullScreen(uid, true);
                        userGroupVideoView.setAudioStatus(uid, true);
                    }
                }
            });

        }

        @Override
        public void onUserMuteAudio(final int uid, final boolean muted) {//远端用户关闭或打开麦克风，会收到该回调
            CloudClassroomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG, "onUserMuteAudio=" + uid + " muted=" + muted);
                    if (isTeacher(uid)) {
                        teacherVideoView.setupTeacherAudio(uid, !muted);
                    } else {
                        videosAdapter.setHasRemoteAudioPublish(uid, !muted);
                        tPVideosAdapter.setHasRemoteAudioPublish(uid, !muted);
                    }
                    if (userGroupVideoView.ensureUserStream(uid)) {
                        videosAdapter.setCurrentVideoFullScreen(uid, true);
                        tPVideosAdapter.setCurrentVideoFullScreen(uid, true);
                        userGroupVideoView.setAudioStatus(uid, !muted);
                    }
                }
            });

        }

        @Override
        public void onUserJoined(final int uid, int elapsed) { //远端用户加入频道回调
            CloudClassroomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG, "onUserJoined=" + uid);
                    if (uid == screenPushUserId) {
                        if (whiteboardFragment != null) {
                            whiteboardFragment.forceShrink();
                        }
                        ccScreenShareViewGroup.startScreenShare();
                    } else if (videoshowIds.contains(String.valueOf(uid))
                            || isTeacherPublish(uid)) {
                        dispatchUserJoin(true, uid);
                    } else if (perambulateUserIds.contains(String.valueOf(uid))) {
                        dispatchUserJoin(false, uid);
                    } else {
                        // The server result drives the same dispatchUserJoin call, so a user
                        // unknown to the cached lists is still placed correctly once the answer
                        // arrives.
                        liveClassroomPresenter.getIntLiveUserConf(CloudClassManager.Companion.getGroupId(), uid, new OnResult3Listener<IntLiveUserConfigBean>() {
                            @Override
                            public void onSuccess(IntLiveUserConfigBean liveUserConfigBean) {
                                dispatchUserJoin(liveUserConfigBean.result.mandateMem, uid);
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) { //远端用户退出频道回调
            CloudClassroomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG, "onUserOffline=" + uid);
                    if (uid == screenPushUserId) {
                        ccScreenShareViewGroup.endScreenShare();
                    } else {
                        onRemoteUserLeft(uid);
                    }
                }
            });
        }

        @Override
        public void onClientRoleChangeFailed(int reason, int currentRole) {
            LogCatUtil.DLog(TAG, "切换身份失败，原因：" + reason + " 当前身份： " + currentRole);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            CloudClassroomActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (oldRole == Constants.CLIENT_ROLE_BROADCASTER && newRole == Constants.CLIENT_ROLE_AUDIENCE) {//下麦
                        mCoverView.setLocalOnWheat(false);
                        mLocalVideoView.startLocalVideo(false);
                        mLocalVideoView.startLocalAudioPublish(false);
                        onRemoteUserLeft(mLocalUid);
                        videosAdapter.removeHeaderView(mLocalVideoView);
                        mCoverView.setWhiteboardAbled(false);
                        mLocalVideoView.setLocalWhiteboardAbled(false);
                        mCoverView.hideVirtualPopup();
                        ToastUtils.showLong("您目前不能在白板上操作");
                    } else if (oldRole == Constants.CLIENT_ROLE_AUDIENCE && newRole == Constants.CLIENT_ROLE_BROADCASTER) {//上麦
                        mCoverView.setLocalOnWheat(!isOnWheatByPerambulate);
                        // With the local uid, onRemoteVideoEnter only removes the user from the
                        // student list; the header tile is added further down.
                        onRemoteVideoEnter(mLocalUid, true, false);//添加视图
                        mLocalVideoView.startLocalVideo(mCoverView.isVideoEnable());
                        mCoverView.setVideoPublished(mCoverView.isVideoEnable());
                        // Audio publishes only when the user is not patrolling and the cover's
                        // audio toggle is on. During patrol both the publish state and the cover
                        // flag are therefore false, whatever the toggle says.
                        mLocalVideoView.startLocalAudioPublish(!isOnWheatByPerambulate && mCoverView.isAudioEnable());
                        mCoverView.setAudioPublished(!isOnWheatByPerambulate && mCoverView.isAudioEnable());
                        mCoverView.hideVirtualPopup();
                        if (!isOnWheatByPerambulate) {
                            videosAdapter.addHeaderView(mLocalVideoView);
                            rvVideos.scrollToPosition(0);
                            mCoverView.setWhiteboardAbled(true);
                            showFragmentWithJoinSuccess();
                            mLocalVideoView.setLocalWhiteboardAbled(true);
                            ToastUtils.showLong("您现在可以在白板上写字啦");
                        }
                    }
                    LogCatUtil.ELog(TAG, "onClientRoleChanged" + "  localOnWheat=" + mCoverView.isLocalOnWheat());
                }
            });

        }

        @Override
        public void onAudioRouteChanged(int routing) {
            LogCatUtil.ELog(TAG, "onAudioRouteChanged" + "   routing=" + routing);
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            int newMode;
            newMode = audioManager.getMode();
            LogCatUtil.ELog(TAG, newMode + " audioManager.getMode() ");
        }


        @Override
        public void onLeaveChannel(RtcStats stats) {
            LogCatUtil.ELog(TAG, "onLeaveChannel");
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initListener();
        CloudClassManager.Companion.setLocalUid(mLocalUid);
        CloudClassManager.Companion.getCmdDispatch().joinOrLeaveRoomOptionAction(1, null);
        CloudClassManager.Companion.getCmdDispatch().startHeartbeat();
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "用户进入直播间")));
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_cloud_classroom;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The wake lock and the device-online status follow visibility; onStop undoes both unless
        // the activity is finishing.
        screenWakeLock(true);
        CloudClassManager.Companion.getCmdDispatch().sendDeviceStatus(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mLocalVideoView.setCanPublish(true);
        if (mCoverView.isVideoPublished()) {
            if (!mCoverView.hasVirtualPopupOnTop()) {
                if (userGroupVideoView.ensureUserStream(mLocalUid)) {
                    userGroupVideoView.setVideoStatus(mLocalUid, true);
                }
                ccViewModel.resumeFocusLocalVideo();
            }
            mLocalVideoView.ctrlPushVideoStream(true);
        }
    }

    @Override
    public void initData() {
        // The view model is also registered with the manager so that other classroom components
        // use this same instance.
        ccViewModel = ViewModelProviders.of(this).get(CcActivityViewModel.class);
        CloudClassManager.Companion.setCcActivityViewModel(ccViewModel);
        mLocalUid = getIntent().getIntExtra("currentUserId", -1);
        audienceModel = getIntent().getIntExtra("model", 1);
        liveClassroomPresenter = new LiveClassroomPresenter(this);
        startLiveClassroom();
    }

    @Override
    protected void initView() {
        userGroupVideoView = findViewById(R.id.layout_user_video);
        ccPlayerViewGroup = findViewById(R.id.ccPlayerView);
        ccScreenShareViewGroup = findViewById(R.id.cc_screen_share);
        findViewById(R.id.iv_exit).setOnClickListener(v -> onBackPressed());
        rvVideos = findViewById(R.id.rv_videos);
        mCoverView = findViewById(R.id.cover_cloudclass);
        mCoverView.bindActivity(this);
        mCoverView.bindRecycleView(findViewById(R.id.recycleView));
        mCoverView.bindTimerView(findViewById(R.id.timer_view));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvVideos.setLayoutManager(layoutManager);
        videosAdapter = new CloudclassVideosAdapter();
        videosAdapter.setHasStableIds(true);
        rvVideos.setHasFixedSize(true);
        rvVideos.setItemAnimator(null);
        rvVideos.setAdapter(videosAdapter);
        // Created here but not placed in any layout; it is attached as a videosAdapter header only
        // while the local user is on mic. The cover listener's isAttachedToWindow checks rely on
        // that to tell whether the user is on mic.
        mLocalVideoView = new CloudClassLocalVideoView(this);
        rvStudents = new RecyclerView(this);
        ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rvStudents.setLayoutParams(lp);
        rvStudents.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));//垂直
        rvStudents.setFocusable(false);
        rvStudents.setItemAnimator(null);
        rvStudents.setFocusableInTouchMode(false);
        studentsAdapter = new CloudclassStudentsAdapter();
        studentsAdapter.bindToRecyclerView(rvStudents);
        teacherVideoView = new CcTeacherViewGroup(this);
        videosAdapter.addHeaderView(teacherVideoView, 0);
        rvTPVideos = new RecyclerView(this);
        tPVideosAdapter = new CloudclassVideosAdapter();
        tPVideosAdapter.setHasStableIds(true);
        ViewGroup.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rvTPVideos.setLayoutParams(lp1);
        rvTPVideos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));//垂直
        rvTPVideos.setFocusable(false);
        rvTPVideos.setFocusableInTouchMode(false);
        rvTPVideos.setItemAnimator(null);
        rvTPVideos.setAdapter(tPVideosAdapter);
        videosAdapter.addHeaderView(rvTPVideos, 1);
        videosAdapter.addFooterView(rvStudents);
        mCoverView.setCourseName(getIntent().getStringExtra("name"));
    }

    @Override
    public void initListener() {
        CCPlayerViewClickListener playerViewClickListener = new CCPlayerViewClickListener() {
            // One listener serves both the screen-share view and the warm-up player, so either one
            // becoming visible tells the whiteboard to make room for video.
            @Override
            public void onVisibilityChanged(boolean isVisible) {
                if (whiteboardFragment != null) {
                    whiteboardFragment.setShowCCVideo(isVisible);
                }
            }

            @Override
            public void onFullScreenClick(boolean isFullScreen) {
                mCoverView.switchVideoPlayerFullScreen(isFullScreen);
            }
        };

        ccScreenShareViewGroup.setMClickListener(playerViewClickListener);
        ccPlayerViewGroup.setMClickListener(playerViewClickListener);
        userGroupVideoView.setMContentChangeListener(new UserGroupVideoViewPro.OnUserGroupContentChangeListener() {
            // A non-empty group view makes the whiteboard show magnified users; isNotEmpty false
            // hides them again.
            @Override
            public void onChildViewChanged(boolean isNotEmpty) {
                if (whiteboardFragment != null) {
                    whiteboardFragment.setShowUserFullScreen(isNotEmpty);
                }
            }
        });
        mLocalVideoView.setSwitchResultListener(new CloudClassLocalVideoView.OnLocalVideoViewResultListener() {
            @Override
            public void onWhiteBoardSwitchListener(boolean isOpened) {
                if (whiteboardFragment != null) {
                    whiteboardFragment.disableDeviceInputs(!isOpened);
                    whiteboardFragment.ensureApplianceAddShow();
                }
                // Uses the same 1 and -1 button values that onSceneStateChanged passes, where that
                // method can also pass 0.
                mCoverView.setWhiteboardButtonState(isOpened ? 1 : -1);
            }
        });
        videosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the local user's own tile opens the media settings; taps on other users'
                // tiles do nothing.
                if (videosAdapter.getData().get(position).rtcUid == mLocalUid) {
                    showSettingPopwindow();
                }
            }
        });
        tPVideosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (tPVideosAdapter.getData().get(position).rtcUid == mLocalUid) {
                    showSettingPopwindow();
                }
            }
        });
        mCoverView.setCoverClickedListener(new CloudClassCoverView.OnCoverClickedListener() {
            @Override
            public void onSettingClicked() {
                showSettingPopwindow();
            }

            @Override
            public void onAudioMuteClicked(boolean isMute) {
                studentsAdapter.setLocalAudioEnable(isMute);
                if (mLocalVideoView.isAttachedToWindow()) {
                    if (CloudClassManager.Companion.getDiscussionStarted()) return;
                    mCoverView.setAudioPublished(isMute);
                    mLocalVideoView.startLocalAudioPublish(isMute);
                    userGroupVideoView.setAudioStatus(mLocalUid, isMute);
                }
                mCoverView.dispatchAudioStateChange(isMute);
            }

            @Override
            public void onVideoSwitchClick(boolean isChecked) {
                studentsAdapter.setLocalVideoEnable(isChecked);
                if (mLocalVideoView.isAttachedToWindow()) {
                    mCoverView.setVideoPublished(isChecked);
                    if (userGroupVideoView.ensureUserStream(mLocalUid)) {
                        mLocalVideoView.switchLocalVideoUI(false, mCoverView.isVideoPublished());
                        userGroupVideoView.setVideoStatus(mLocalUid, isChecked);
                    } else {
                        mLocalVideoView.startLocalVideo(isChecked);
                    }
                }
            }

            @Override
            public void onWhiteButtonClicked(boolean isWhiteboardAbled) {

            }
        });
        mLocalVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingPopwindow();
            }
        });
        studentsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (studentsAdapter.getData().get(position).getUserId() == mLocalUid) {
                    showSettingPopwindow();
                }
            }
        });
        registerRoomEventListener();
    }

    /**
     * The popup is created once and reused, so the speaker state it holds survives between
     * openings; onRestoreClassState reads that state. Its audio and video callbacks are empty, so
     * only the speaker and switch-mode options act here.
     */
    private void showSettingPopwindow() {
        if (mediaSettingPopup == null) {
            mediaSettingPopup = new MediaSettingPopupWindow(this);
            mediaSettingPopup.setClickListener(new MediaSettingPopupWindow.OnMediaSettingClickListener() {
                @Override
                public void onAudioMuteClicked(boolean isMute) {

                }

                @Override
                public void onVideoSwitchClick(boolean isSwitch) {

                }

                @Override
                public void onLoudSpeakerClicked(boolean isOpened) {
                    // The engine is still null until the config load finishes and the engine
                    // thread has created it.
                    if (mRtcEngine != null) {
                        mRtcEngine.setEnableSpeakerphone(isOpened);
                    }
                }

                @Override
                public void onToggleOfflineClicked() {
                    // Switching to the offline mode is allowed only when the manager permits it.
                    // After confirmation the classroom entry restarts in the other mode and this
                    // activity finishes; its onDestroy then performs the teardown.
                    if (!CloudClassManager.Companion.getCanSwitchEntrance()) {
                        ToastUtils.showShort("已被设为线上课堂，无法切换");
                        return;
                    }
                    new CustomUiDialog.Builder(CloudClassroomActivity.this).setContentView(R.layout.dialog_cc_jump)
                            .setThemeResId(R.style.common_customDialog)
                            .autoNegative(true).setCancelableAndOnTouchOutside(true, true)
                            .bindClickListener(R.id.tv_positive, view -> {
                                CloudClassManager.Companion.startClassroomActivityWithMode(CloudClassroomActivity.this, false, "1", false, false);
                                finish();
                            }).build().show();
                }
            });
        }
        mediaSettingPopup.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
    }

    private void whiteboardConfig() {
        // Runs right after the fragment is added. Local whiteboard input stays disabled until
        // onJoinWhiteboardSuccess re-applies the cover's permission, and the local uid is passed
        // as the board user id string.
        whiteboardFragment.setInputWhileFollow(true);
        mLocalVideoView.setLocalWhiteboardAbled(false);
        String roomUuid = getIntent().getStringExtra("roomUuid");
        String roomToken = getIntent().getStringExtra("roomToken");
        whiteboardFragment.initBoardWithRoomToken(roomUuid, roomToken, mLocalUid + "");
    }

    private void initEngineAndJoinChannel() {
        // An existing, connected engine is destroyed first. Creation, profile, video setup and
        // join then run on a new plain thread, so none of them block the UI; their results come
        // back through the event handler.
        if (mRtcEngine != null && mRtcEngine.getConnectionState() == Constants.CONNECTION_STATE_CONNECTED) {
            RtcEngine.destroy();
        }
        new Thread() {
            @Override
            public void run() {
                initializeEngine();
                setChannelProfile();
                setupVideoConfig();
                joinChannel();
            }
        }.start();
    }

    private void initializeEngine() {
        // Builds the engine from the intent's app id, using INFO-level logging with fileSize 2048,
        // and hands the same engine to every video view and to the manager. Any failure is logged
        // to the operation log and rethrown as a RuntimeException on the engine thread.
        try {
            RtcEngineConfig.LogConfig logConfig = new RtcEngineConfig.LogConfig();
            logConfig.level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_INFO);
            logConfig.fileSize = 2048;
            RtcEngineConfig config = new RtcEngineConfig();
            config.mAppId = getIntent().getStringExtra("appId");
            config.mEventHandler = mRtcEventHandler;
            config.mContext = getApplicationContext();
            config.mLogConfig = logConfig;
            mRtcEngine = RtcEngine.create(config);
            // The parameter JSON is passed to the engine unchanged.
            mRtcEngine.setParameters("{\"che.audio.live_for_comm\": true}");
            videosAdapter.setmRtcEngine(mRtcEngine);
            tPVideosAdapter.setmRtcEngine(mRtcEngine);
            userGroupVideoView.setRtcEngine(mRtcEngine);
            teacherVideoView.setRtcEngine(mRtcEngine);
            mLocalVideoView.setRtcEngine(mRtcEngine);
            // The share view needs the share uid now, so getLiveroomOnlineConf must have set
            // screenPushUserId before the engine is created, which it does.
            ccScreenShareViewGroup.bindRtcEngineAndPushUserId(mRtcEngine, screenPushUserId);
            CloudClassManager.Companion.setGlobalRtcEngine(mRtcEngine);
        } catch (Exception e) {
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "initializeEngine:" + e.getMessage())));
            Log.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setChannelProfile() {
        // A live-broadcasting profile makes the client role decide who publishes, which is why
        // every on-mic and off-mic change below is a setClientRole call.
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        mRtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.DEFAULT), Constants.AudioScenario.getValue(Constants.AudioScenario.CHATROOM_ENTERTAINMENT));
    }

    private void setupVideoConfig() {
        // The role is chosen before enableVideo and the join, so a user who is on mic by config
        // joins already publishing.
        if (isDefaultLocalOnWheat) {
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        } else {
            switchRoleWithCheckAudience();
        }
        mRtcEngine.enableVideo();
        VideoEncoderConfiguration configuration;
        String videoWh = getIntent().getStringExtra("videoWh");
        // videoWh is "width,height"; for example "1280,720" gives 1280x720. Without it the default
        // is 640x360, and both use 15 fps and fixed landscape. A non-numeric part throws
        // NumberFormatException, uncaught, on the engine thread.
        if (!TextUtils.isEmpty(videoWh)) {
            String[] widthAndHeight = videoWh.split(",");
            configuration = new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(Integer.parseInt(widthAndHeight[0]), Integer.parseInt(widthAndHeight[1])),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    VideoEncoderConfiguration.STANDARD_BITRATE, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        } else {
            configuration = new VideoEncoderConfiguration(new VideoEncoderConfiguration.VideoDimensions(640, 360),
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    VideoEncoderConfiguration.STANDARD_BITRATE, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
        }
        mRtcEngine.setVideoEncoderConfiguration(configuration);
    }


    private void switchRoleWithCheckAudience() {
        // This method is also called from room messages, which may arrive before the engine
        // exists.
        if (mRtcEngine == null) {
            return;
        }
        if (audienceModel == 2) {
            ClientRoleOptions opt = new ClientRoleOptions();
            opt.audienceLatencyLevel = 1;
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE, opt);
        } else {
            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        }
    }


    private void joinChannel() {
        String uToken = getIntent().getStringExtra("uToken");
        String channelName = getIntent().getStringExtra("channelName");
        // The join uid is mLocalUid, so the engine reports this user by the same id the member
        // lists use.
        mRtcEngine.joinChannel(uToken, channelName, "Extra Optional Data", mLocalUid);
    }

    private void loadClassroomConfig() {
        // Every full (re)load goes through here, from start, IM connect, granted permissions or
        // class start, and resets firstLoad so the coach-list result continues into the
        // online-config load.
        firstLoad = true;
        getClassroomCoachList();
    }

    private void getClassroomCoachList() {
        // The anchor list splits into teachers (coachType 1) and assistants (coachType 2); other
        // types are ignored.
        liveClassroomPresenter.liveRoomAnchorList(CloudClassManager.Companion.getClassRoomId(), new OnResult3Listener<CcCoachList>() {
            @Override
            public void onSuccess(CcCoachList ccCoachList) {
                List<String> teacherUids = new ArrayList<>();
                // Only the teacher map is cleared, so a changed teacher list replaces the old
                // teachers rather than adding to them.
                mTeacherMap.clear();
                for (CcCoachList.CcCommonUserInfoBean userInfoBean : ccCoachList.getAnchorList()) {
                    if (userInfoBean.getCoachType() == 1) {//老师
                        mTeacherMap.put(userInfoBean.id, userInfoBean);//uuid
                        teacherUids.add(userInfoBean.uid);
                    } else if (userInfoBean.getCoachType() == 2) {
                        mAssistantMap.put(userInfoBean.id, userInfoBean);
                    }
                }
                // Teacher ids, uids and the map are published to the manager and the teacher view
                // before any member routing uses isTeacher.
                CloudClassManager.Companion.setTeacherUuid(mTeacherMap.keySet().toArray(new Integer[0]));
                CloudClassManager.Companion.setTeacherUid(teacherUids.toArray(new String[0]));
                CloudClassManager.Companion.setTeacherMap(mTeacherMap);
                teacherVideoView.bindTeacherInfoMap(mTeacherMap);
                if (firstLoad) {
                    getLiveroomOnlineConf();
                } else {
                    // On a reload each current teacher id is removed from both student video
                    // adapters, so someone who became a teacher no longer appears as a student
                    // tile.
                    for (int teacherUuid : mTeacherMap.keySet()) {
                        videosAdapter.userLeft(teacherUuid);
                        tPVideosAdapter.userLeft(teacherUuid);
                    }
                }
            }
        });
    }

    private boolean isTeacher(int uuid) {
        return mTeacherMap.containsKey(uuid);
    }

    private boolean isGuest(int uuid) {
        return mGuestMap.containsKey(uuid);
    }

    private void ensureCorrectGuestRole(int userId, CloudClassMessageBean.User user) {
        if (user.getGuestRole()) {
            mGuestMap.put(userId, user);
        } else {
            mGuestMap.remove(userId);
        }
    }

    private boolean isSelf(int uuid) {
        return uuid == mLocalUid;
    }

    private boolean isAssistant(int uuid) {
        return mAssistantMap.containsKey(uuid);
    }

    private boolean isTeacherPublish(int userId) {
        // Null until the config provides on-site stream ids, in which case no uid counts as
        // on-site.
        return teacherPublishUids != null && teacherPublishUids.contains(String.valueOf(userId));
    }

    private void getLiveroomOnlineConf() {
        // Cleared at once, so that a later coach-list reload does not repeat this chain. Group
        // members are fetched first; the online config is requested only on status "SUCCESS". A
        // "TOAST" status shows the server's message, and any other result does nothing.
        firstLoad = false;
        liveClassroomPresenter.getClassGroupMemberList(getIntent().getStringExtra("uId"), CloudClassManager.Companion.getClassRoomId(), new OnResultListener<GroupLeaderListBean>() {
            @Override
            public void onResult(BaseEntity<GroupLeaderListBean> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    liveClassroomPresenter.getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<IntLiveOnlionConfigBean>() {
                        @Override
                        public void onSuccess(IntLiveOnlionConfigBean intLiveInfoDataBean) {
                            // The message dispatch starts on the main handler only once the config
                            // arrives, so room commands are applied to state that is already
                            // loaded.
                            ThreadUtils.getMainHandler().post(() -> CloudClassManager.Companion.getMainMessageDispatch().startDispatch());
                            controlPlayWarmVideo(intLiveInfoDataBean.result.playerWarmVideo == 1);
                            setClapConfig(intLiveInfoDataBean.result.flowerTypeList);
                            ensureTimerShow(intLiveInfoDataBean.result.timerInfo, intLiveInfoDataBean.result.currentTime);
                            status = intLiveInfoDataBean.result.status;
                            // For an ended class the setup stops here: no member lists are built
                            // and the channel is never joined.
                            if (("2").equals(status)) {
                                com.aries.common.util.ToastUtils.show(CloudClassroomActivity.this, "课堂已结束", Toast.LENGTH_SHORT);
                                mCoverView.setCourseTime("课堂已结束");
                                return;
                            }
                            String showVideotapeUserId = intLiveInfoDataBean.result.showVideotapeUserId;
                            // For example, "501,502" gives ["501","502"]; a value starting with a
                            // comma is skipped entirely.
                            if (!TextUtils.isEmpty(showVideotapeUserId) && !showVideotapeUserId.startsWith(",")) {
                                teacherPublishUids = Arrays.asList(showVideotapeUserId.split(","));
                            }
                            // Split without an emptiness check, so an empty onlineMem yields a
                            // single empty string, which the parse loop below catches and skips.
                            String[] beanList = intLiveInfoDataBean.result.onlineMem.split(",");
                            screenPushUserId = intLiveInfoDataBean.result.screenPushUserId;
                            List<CloudClassMessageBean.User> studentList = new LinkedList<>();
                            mTotalClassroomMembers.clear();
                            if (entity.getRt().allGroupMem != null) {
                                // The HashSet drops duplicate member beans. Teachers are skipped
                                // here and added below as role 1, and guests are also recorded in
                                // mGuestMap.
                                for (GroupLeaderListBean.GroupLeaderBean groupLeaderBean : new HashSet<>(entity.getRt().allGroupMem)) {
                                    if (isTeacher(groupLeaderBean.userLongId)) continue;
                                    CloudClassMessageBean.User user = new CloudClassMessageBean.User(groupLeaderBean.userId, groupLeaderBean.userName, groupLeaderBean.userAvatar, groupLeaderBean.userLongId, groupLeaderBean.userRole, groupLeaderBean.companyName + " " + groupLeaderBean.position, false);
                                    user.setGuestRole(groupLeaderBean.isGuest == 1);
                                    mTotalClassroomMembers.put(user.getUserId(), user);
                                    if (groupLeaderBean.isGuest == 1) {
                                        mGuestMap.put(user.getUserId(), user);
                                    }}
                            }
                            for (Map.Entry<Integer, CommonUserInfoBean> entry : mTeacherMap.entrySet()) {
                                // Teachers are cached with role 1 and an empty description so that
                                // getUserInfoByUserId can name them.
                                mTotalClassroomMembers.put(entry.getKey(), new CloudClassMessageBean.User(entry.getValue().uid, entry.getValue().name, entry.getValue().avatar, entry.getKey(), 1, "", false));
                            }

                            if (teacherPublishUids != null) {
                                for (String teacherPublishUid : teacherPublishUids) {
                                    int uid = Integer.parseInt(teacherPublishUid);
                                    // Each on-site stream id gets a role-3 entry with the fixed
                                    // label, replacing any member under the same id, and is then
                                    // marked with the on-site role.
                                    mTotalClassroomMembers.put(Integer.parseInt(teacherPublishUid), new CloudClassMessageBean.User(uid + "", "现场", "", uid, 3, "", false));
                                    mTotalClassroomMembers.get(Integer.parseInt(teacherPublishUid)).setTeacherPublishRole(true);
                                }
                            }
                            // The local user is cached like everyone else and always heads the
                            // student list.
                            localUserInfo = getUserInfoByUserId(mLocalUid);
                            mLocalVideoView.setLocalInfo(mLocalUid, localUserInfo.getName(), localUserInfo.getPortrait());
                            mLocalVideoView.setLocalIsGuestFlag(isGuest(mLocalUid));
                            studentList.add(0, localUserInfo);
                            // Online ids that are the local user (already first), teachers,
                            // assistants or unknown are skipped, and non-numeric ids are caught
                            // and skipped, so only known online students are appended.
                            for (String s : beanList) {
                                try {
                                    int uid = Integer.parseInt(s);
                                    if (uid == mLocalUid) continue;
                                    if (isTeacher(uid)) continue;
                                    if (isAssistant(uid)) continue;
                                    CloudClassMessageBean.User user = getUserInfoByUserId(uid);
                                    if (user != null) {
                                        studentList.add(user);
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Each online teacher that is not an assistant gets a teacher view;
                            // these ids are parsed without a catch.
                            if (!TextUtils.isEmpty(intLiveInfoDataBean.result.onlineTeacher)) {
                                String[] onlineTeacherIds = intLiveInfoDataBean.result.onlineTeacher.split(",");
                                for (String onlineTeacherId : onlineTeacherIds) {
                                    if (!isAssistant(Integer.parseInt(onlineTeacherId))) {
                                        teacherVideoView.insertTeacherView(Integer.parseInt(onlineTeacherId));
                                    }
                                }
                            }
                            teacherVideoView.initTeacherStateFirst();
                            studentsAdapter.setNewData(studentList);
                            // Status "0" shows the not-started toast and text. Any other remaining
                            // status clears the cover message.
                            if (("0").equals(status)) {
                                com.aries.common.util.ToastUtils.show(CloudClassroomActivity.this, "课堂未开始", Toast.LENGTH_LONG);
                                mCoverView.setCourseTime("课堂未开始");
                                mCoverView.setContentMes("等待老师开始上课");
                            } else {
                                mCoverView.setContentMes("");
                            }
                            // The whiteboard fragment is shown only when the config reports
                            // whiteBoardStatus 1.
                            if (intLiveInfoDataBean.result.whiteBoardStatus == 1) {//白板显示
                                showFragmentWithJoinSuccess();
                            }
                            if (!TextUtils.isEmpty(intLiveInfoDataBean.result.perambulateMem)) {
                                perambulateUserIds = new ArrayList<>(Arrays.asList(intLiveInfoDataBean.result.perambulateMem.split(",")));
                            }
                            // The group view gets the full member map so that magnified tiles can
                            // show names.
                            userGroupVideoView.setClassMembersList(mTotalClassroomMembers);
                            //上麦的权限
                            initVideoPublishStatus(intLiveInfoDataBean.result.mandateWebcamMem);
                            initAudioPublishStatus(intLiveInfoDataBean.result.mandateMicMem);
                            initWhiteboardAbleStatus(intLiveInfoDataBean.result.whiteBoardMem);

                            // If the local user is in mandateMem they will join as broadcaster.
                            // Otherwise the listed users are placed into the video lists now; when
                            // the local user is listed, the others are placed later as
                            // onUserJoined finds them in videoshowIds.
                            if (!TextUtils.isEmpty(intLiveInfoDataBean.result.mandateMem)) {
                                videoshowIds = new ArrayList<>(Arrays.asList(intLiveInfoDataBean.result.mandateMem.split(",")));
                                if (videoshowIds.contains(String.valueOf(mLocalUid))) {
                                    isDefaultLocalOnWheat = true;
                                } else {
                                    restoreMandateVideoShow(videoshowIds);
                                }
                            }
                            if (!TextUtils.isEmpty(intLiveInfoDataBean.result.magnifyMem)) {
                                magnifyMem = intLiveInfoDataBean.result.magnifyMem.split(",");
                            }
                            // Engine creation comes last because it reads isDefaultLocalOnWheat
                            // and screenPushUserId, both set just above.
                            initEngineAndJoinChannel();
                            ensureDiscussionPoint();
                            ccViewModel.requestAdImageList();
                        }

                        @Override
                        public void onError() {
                            com.dordenex.applib.util.ToastUtils.showLong("直播间初始化失败，请退出重试。。。");
                        }
                    });
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    com.aries.common.util.ToastUtils.show(CloudClassroomActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private void ensureTimerShow(IntLiveOnlionConfigBean.TimerInfo timerInfo, long remoteCurrentTime) {
        // leftTime is in seconds; the two times are in milliseconds, and the integer division
        // truncates. Example: allLongTime 600, elapsed 120000 ms gives leftTime 600 - 120 = 480
        // and percent 480*100/600 = 80. Any status other than 1 stops the timer.
        if (timerInfo.status == 1) {
            int leftTime = (int) (timerInfo.allLongTime - (remoteCurrentTime - timerInfo.startTime) / 1000);
            int percent = (int) (leftTime * 100f / timerInfo.allLongTime);
            mCoverView.startTimer(leftTime, percent);
        } else {
            mCoverView.stopTimer();
        }
    }

    /**
     * Returns the cached member if there is one; otherwise builds a role-3 on-site entry for an
     * on-site stream id. It returns null for any other unknown id, and callers skip those users.
     */
    private CloudClassMessageBean.User getUserInfoByUserId(int uuid) {
        CloudClassMessageBean.User item = mTotalClassroomMembers.get(uuid);
        if (item != null) return item;
        //没有，是现场流的uid
        if (teacherPublishUids != null && teacherPublishUids.contains(String.valueOf(uuid))) {
            item = new CloudClassMessageBean.User(uuid + "", "现场", "", uuid, 3, "", false);
        }
        return item;
    }

    private void setClapConfig(List<IntLiveOnlionConfigBean.CcGiftInfo> giftInfo) {
        mCoverView.setClapConfig(giftInfo);
    }

    /**
     * Status "1" from the discussion config turns the discussion marker on; any other value turns
     * it off.
     */
    private void ensureDiscussionPoint() {
        CloudClassManager.Companion.getCmdDispatch().getClassroomDiscussionConf(new OnResult3Listener<IntLiveOnlionConfigBean>() {
            @Override
            public void onSuccess(IntLiveOnlionConfigBean intLiveInfoDataBean) {
                //1为讨论开启
                mCoverView.showDiscussionPointOnce(TextUtils.equals("1", intLiveInfoDataBean.result.status));
            }
        });
    }

    /**
     * On open, the warm-up list is fetched and pushed to the player only if it has at least one
     * record, which also clears the cover message. On close, the warm-up player is stopped.
     */
    private void controlPlayWarmVideo(boolean isOpen) {
        if (isOpen) {
            CloudClassManager.Companion.getCmdDispatch().getClassroomWarmVideoList(new OnResult3Listener<ClassroomWarmVideoPlayPointList>() {
                @Override
                public void onSuccess(ClassroomWarmVideoPlayPointList intLiveOnlionConfigBean) {
                    if (intLiveOnlionConfigBean.getRecords().size() > 0) {
                        ccPlayerViewGroup.pushPlayList(intLiveOnlionConfigBean);
                        mCoverView.setContentMes("");
                    }
                }
            });
        } else {
            ccPlayerViewGroup.stopWarmPlayer();
        }
    }


    /**
     * Each id is parsed with Integer.parseInt; a non-numeric id throws and stops the restore.
     */
    private void restoreMandateVideoShow(List<String> mandateMem) {
        for (String s : mandateMem) {
            onRemoteVideoEnter(Integer.parseInt(s), true, false);
        }
    }

    /**
     * Appends to the history list rather than replacing it. If the local id is among the entries,
     * the cover's whiteboard permission is turned on.
     */
    private void initWhiteboardAbleStatus(String whiteBoardMem) {
        if (TextUtils.isEmpty(whiteBoardMem)) return;
        Collections.addAll(whiteboardAbleHistoryIds, whiteBoardMem.split(","));
        for (int i = 0; i < whiteboardAbleHistoryIds.size(); i++) {
            if (whiteboardAbleHistoryIds.get(i).equals(String.valueOf(mLocalUid))) {
                mCoverView.setWhiteboardAbled(true);
            }
        }
    }

    private void initAudioPublishStatus(String mandateMicMem) {
        if (TextUtils.isEmpty(mandateMicMem)) return;
        String[] ables = mandateMicMem.split(",");
        for (int i = 0; i < ables.length; i++) {
            if (ables[i].equals(String.valueOf(mLocalUid))) return;
        }
    }

    /**
     * Only teachers other than the local user are marked as publishing video at start; student
     * camera state comes later from RTC callbacks.
     */
    private void initVideoPublishStatus(String mandateWebcamMem) {
        if (TextUtils.isEmpty(mandateWebcamMem)) return;
        String[] ables = mandateWebcamMem.split(",");
        for (int i = 0; i < ables.length; i++) {
            if (!ables[i].equals(String.valueOf(mLocalUid)) && isTeacher(Integer.parseInt(ables[i]))) {
                teacherVideoView.setTeacherVideoPublished(Integer.parseInt(ables[i]), true);
            }
        }
    }

    /**
     * Teachers already have their own view, so they are only removed from the student list;
     * everyone else goes through onRemoteVideoEnter.
     */
    private void dispatchUserJoin(boolean isVideoMem, int uid) {
        if (!isTeacher(uid)) {
            onRemoteVideoEnter(uid, isVideoMem, false);
        } else {
            studentsAdapter.removeLeftStudentById(uid);
        }
    }

    /**
     * Re-applies magnified tiles after the join: teachers switch their view UI, others are marked
     * full screen in both adapters, and each gets a group tile with media off and its whiteboard
     * flag from the history list. The speaker mute is re-applied only if the settings popup has
     * been created.
     */
    private void onRestoreClassState() {
        if (magnifyMem != null) {
            for (String s : magnifyMem) {
                if (isTeacher(Integer.parseInt(s))) {
                    teacherVideoView.switchTeacherVideoUi(Integer.parseInt(s), false);
                } else {
                    videosAdapter.setCurrentVideoFullScreen(Integer.parseInt(s), true);
                    tPVideosAdapter.setCurrentVideoFullScreen(Integer.parseInt(s), true);
                }
                userGroupVideoView.setVAWActiveState(Integer.parseInt(s), false, false, whiteboardAbleHistoryIds.contains(s));
            }
        }
        if (mediaSettingPopup != null && mRtcEngine != null) {
            mRtcEngine.muteAllRemoteAudioStreams(!mediaSettingPopup.isLoudSpeakerOpened());
        }
    }

    /**
     * Teachers clear their group tile, media and teacher view, then return. For others the local
     * render stops if the uid is the local user, the tile leaves both adapters, and a known user
     * missing from the student list is put back. Guests and the local user are reinserted at their
     * own position, on-site streams are not added back, and others are appended.
     */
    private void onRemoteUserLeft(int uid) {
        if (isTeacher(uid)) {
            if (userGroupVideoView.ensureUserStream(uid)) {
                userGroupVideoView.setVAWActiveState(uid, false, false, false);
            }
            teacherVideoView.setupTeacherVideo(uid, false);
            teacherVideoView.setupTeacherAudio(uid, false);
            teacherVideoView.removeTeacherView(uid);
            return;
        }
        if (uid == mLocalUid) {
            mLocalVideoView.setupLocalRenderVideo(false);
        }

        videosAdapter.userLeft(uid);
        tPVideosAdapter.userLeft(uid);
        if (studentsAdapter != null) {
            CloudClassMessageBean.User userInfo = getUserInfoByUserId(uid);
            if (userInfo != null) {
                if (!studentsAdapter.containsStudentById(uid)) {
                    if (isGuest(uid) || isSelf(uid)) {//见用户下麦后左侧加回嘉宾和自己
                        studentsAdapter.insertSelfUnknownIndex(userInfo);
                    } else {
                        if (!isTeacherPublish(uid)) {
                            studentsAdapter.addData(userInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * The patrol mark is always cleared first; a non-mandate call stops there. For the local uid
     * only the student entry is removed. For other users: teachers and assistants are ignored, as
     * are uids already in either adapter or unknown. Otherwise a tile is built, with its
     * whiteboard flag from the history list, and placed in tPVideosAdapter for guests and on-site
     * streams or videosAdapter for the rest.
     */
    private void onRemoteVideoEnter(int uid, boolean isInMandateMem, boolean hasVideoPublishNotFinish) {
        studentsAdapter.setCurrentOnperambulated(uid, false);
        if (!isInMandateMem) return;
        if (uid == mLocalUid) {
            studentsAdapter.removeLeftStudentById(uid);//重复抽离出去的数据更新
        } else {
            if (studentsAdapter != null) {
                studentsAdapter.removeLeftStudentById(uid);//重复抽离出去的数据更新
            }
            if (isTeacher(uid) || isAssistant(uid))
                return;
            for (int i = 0; i < videosAdapter.getData().size(); i++) {
                if (videosAdapter.getData().get(i).rtcUid == uid)
                    return;
            }
            for (int i = 0; i < tPVideosAdapter.getData().size(); i++) {
                if (tPVideosAdapter.getData().get(i).rtcUid == uid)
                    return;
            }
            CloudClassMessageBean.User user = getUserInfoByUserId(uid);
            if (user == null) return;
            CloudclassVideoDatabean databean = new CloudclassVideoDatabean(uid, hasVideoPublishNotFinish, false, whiteboardAbleHistoryIds.contains(String.valueOf(uid)), false, user.getName(), user.getPortrait());
            databean.isTeacherPublish = isTeacherPublish(uid);
            databean.isGuest = isGuest(uid);
            if (databean.isGuest || databean.isTeacherPublish) {
                tPVideosAdapter.addData(databean);
            } else {
                videosAdapter.addData(databean);
            }
        }
    }


    private void registerRoomEventListener() {
        // The listener is registered now but receives messages only after startDispatch runs in
        // the config load; destroyClassroom removes it again.
        roomEventListener = new AbsRoomEventListener() {
            @Override
            public void onPeerCustomMsgReceived(int type, JSONObject header, String targetUids) {
                // targetUids is a comma-separated id list, left as null uids when empty; for the
                // microphone cases "*" means everyone. All commands are ignored until the engine
                // exists. Nothing follows the switch, so break and return both simply end
                // handling.
                String[] uids = null;
                if (!TextUtils.isEmpty(targetUids)) {
                    uids = targetUids.split(",");
                }
                if (mRtcEngine == null) return;

                switch (type) {
                    case 1://开启白板权限
                        if (uids == null) break;
                        for (String s : uids) {
                            int uid = Integer.parseInt(s);
                            if (mLocalUid == uid) {
                                ToastUtils.showLong("您现在可以在白板上写字啦");
                                mLocalVideoView.setLocalWhiteboardAbled(true);
                                mCoverView.setWhiteboardAbled(true);
                            } else {
                                videosAdapter.setIsRemoteWhiteboardAbled(uid, true);
                                tPVideosAdapter.setIsRemoteWhiteboardAbled(uid, true);
                            }
                            userGroupVideoView.setWhiteboardStatus(uid, true);
                        }
                        break;
                    case 2://关闭白板权限
                        if (uids == null) break;
                        for (String s : uids) {
                            int uid = Integer.parseInt(s);
                            if (mLocalUid == uid) {
                                ToastUtils.showLong("您目前不能在白板上操作");
                                mLocalVideoView.setLocalWhiteboardAbled(false);
                                mCoverView.setWhiteboardAbled(false);
                            } else {
                                videosAdapter.setIsRemoteWhiteboardAbled(uid, false);
                                tPVideosAdapter.setIsRemoteWhiteboardAbled(uid, false);
                            }
                            userGroupVideoView.setWhiteboardStatus(uid, false);
                        }
                        break;
                    case 3://打开摄像头
                        // Guards in order: the command must target the local user, no discussion
                        // may be running, the user must be on mic and video must not already be
                        // published. A magnified user is switched in the group view; otherwise
                        // local video starts and its return value is reported back with the
                        // command.
                        if (uids == null || !Arrays.asList(uids).contains(mLocalUid + "")) return;
                        if (CloudClassManager.Companion.getDiscussionStarted()) return;
                        if (!videoshowIds.contains(mLocalUid + "")) return;
                        if (mCoverView.isVideoPublished()) return;
                        mCoverView.setVideoPublished(true);
                        mCoverView.setVideoEnable(true);
                        if (userGroupVideoView.ensureUserStream(mLocalUid)) {
                            mLocalVideoView.switchLocalVideoUI(false, mCoverView.isVideoPublished());
                            userGroupVideoView.setVideoStatus(mLocalUid, true);
                        } else {
                            ToastUtils.showLong("摄像头已开");
                            CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 103, mLocalVideoView.startLocalVideo(true), false);
                        }
                        break;
                    case 4://关闭摄像头
                        // Turning the camera off has no discussion or on-mic guard, only the
                        // target check and the check that video is currently published.
                        if (uids == null || !Arrays.asList(uids).contains(mLocalUid + "")) return;
                        if (!mCoverView.isVideoPublished()) return;
                        mCoverView.setVideoPublished(false);
                        mCoverView.setVideoEnable(false);
                        ToastUtils.showLong("摄像头已被关闭");
                        if (userGroupVideoView.ensureUserStream(mLocalUid)) {
                            mLocalVideoView.switchLocalVideoUI(false, mCoverView.isVideoPublished());
                            userGroupVideoView.setVideoStatus(mLocalUid, false);
                        } else {
                            CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 104, mLocalVideoView.startLocalVideo(false), false);
                        }
                        break;
                    case 5://打开麦克风
                    case 12:
                        // "*" targets everyone; otherwise the local id must be listed. Opening the
                        // mic is blocked during a discussion, when audio is already published, or
                        // when the user is not on mic.
                        if (!"*".equals(targetUids) && (uids == null || !Arrays.asList(uids).contains(mLocalUid + ""))) return;
                        if (CloudClassManager.Companion.getDiscussionStarted()) return;
                        if (mCoverView.isAudioPublished()) return;
                        if (!videoshowIds.contains(mLocalUid + "")) return;
                        mCoverView.setAudioPublished(true);
                        mCoverView.setAudioEnable(true);
                        ToastUtils.showLong("麦克风已开");
                        CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 105, mLocalVideoView.startLocalAudioPublish(true), false);
                        userGroupVideoView.setAudioStatus(mLocalUid, true);
                        break;
                    case 6://关闭麦克风
                    case 11://关闭麦克风
                        // Closing the mic is not blocked by a discussion, so a forced mute applies
                        // even then.
                        if (!"*".equals(targetUids) && (uids == null || !Arrays.asList(uids).contains(mLocalUid + ""))) return;
                        if (!videoshowIds.contains(mLocalUid + "")) return;
                        if (!mCoverView.isAudioPublished()) return;
                        mCoverView.setAudioPublished(false);
                        mCoverView.setAudioEnable(false);
                        ToastUtils.showLong("麦克风已被关闭");
                        CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 106, mLocalVideoView.startLocalAudioPublish(false), false);
                        userGroupVideoView.setAudioStatus(mLocalUid, false);
                        break;
                    case 7://特写
                        // The whiteboard shrinks first. Each magnified uid's current state is then
                        // copied into the group view: teachers from the teacher view, the local
                        // user from the cover (video counts only while publishing is allowed after
                        // onStop), and others from whichever adapter holds them, defaulting to
                        // false.
                        if (uids == null) break;
                        if (whiteboardFragment != null) {
                            whiteboardFragment.forceShrink();
                        }
                        for (String s : uids) {
                            int uid = Integer.parseInt(s);
                            if (isTeacher(uid)) {
                                teacherVideoView.switchTeacherVideoUi(Integer.parseInt(s), false);
                                userGroupVideoView.setVAWActiveState(uid, teacherVideoView.isTeacherVideoPublished(uid),
                                        teacherVideoView.isTeacherAudioPublished(uid), true);
                            } else if (mLocalUid == uid) {
                                mLocalVideoView.switchLocalVideoUI(false, mCoverView.isVideoPublished());
                                userGroupVideoView.setVAWActiveState(uid, mCoverView.isVideoPublished() && mLocalVideoView.isCanPublish(), mCoverView.isAudioPublished(), mCoverView.isWhiteboardAbled());
                            } else {
                                CloudclassVideoDatabean audienceVideoDatabean = videosAdapter.getDatabeanByUuid(uid);
                                if (audienceVideoDatabean == null) {
                                    audienceVideoDatabean = tPVideosAdapter.getDatabeanByUuid(uid);
                                }
                                boolean isVideoPublish = false;
                                boolean isAudioPublish = false;
                                boolean isWhiteboardAbled = false;
                                if (audienceVideoDatabean != null) {
                                    isVideoPublish = audienceVideoDatabean.hasVideoPublish;
                                    isAudioPublish = audienceVideoDatabean.hasAudioPublish;
                                    isWhiteboardAbled = audienceVideoDatabean.isWhiteboardAbled;
                                }
                                videosAdapter.setCurrentVideoFullScreen(uid, true);
                                tPVideosAdapter.setCurrentVideoFullScreen(uid, true);
                                userGroupVideoView.setVAWActiveState(uid, isVideoPublish, isAudioPublish, isWhiteboardAbled);
                            }
                        }
                        break;
                    case 8://取消特写
                        // Returns each uid to its normal tile with its known video state, then
                        // drops its group-view stream.
                        if (uids == null) break;
                        for (String s : uids) {
                            int uid = Integer.parseInt(s);
                            if (isTeacher(uid)) {
                                teacherVideoView.setupTeacherVideo(uid, teacherVideoView.isTeacherVideoPublished(uid));
                            } else if (mLocalUid == uid) {
                                mLocalVideoView.switchLocalVideo(mCoverView.isVideoPublished());
                            } else {
                                CloudclassVideoDatabean audienceVideoDatabean = videosAdapter.getDatabeanByUuid(uid);
                                if (audienceVideoDatabean == null) {
                                    audienceVideoDatabean = tPVideosAdapter.getDatabeanByUuid(uid);
                                }
                                boolean isVideoPublish = false;
                                if (audienceVideoDatabean != null) {
                                    isVideoPublish = audienceVideoDatabean.hasVideoPublish;
                                }
                                videosAdapter.setCurrentVideoFullScreen(uid, false);
                                tPVideosAdapter.setCurrentVideoFullScreen(uid, false);
                                videosAdapter.setHasRemoteVideoPublish(uid, isVideoPublish);
                                tPVideosAdapter.setHasRemoteVideoPublish(uid, isVideoPublish);
                            }
                            userGroupVideoView.removeUserStream(uid);
                        }
                        break;
                    case 9://上麦
                        // The ids join the on-mic and whiteboard lists without duplicates, and
                        // remote non-teachers get tiles. For the local user: during a discussion
                        // handling stops. If patrol already made them broadcaster, no role change
                        // will fire, so header, audio and whiteboard are set here and the flag
                        // cleared; otherwise setClientRole triggers onClientRoleChanged.
                        if (uids == null) break;
                        for (String s : uids) {
                            if (!videoshowIds.contains(s)) {
                                videoshowIds.add(s);
                            }
                            if (!whiteboardAbleHistoryIds.contains(s)) {
                                whiteboardAbleHistoryIds.add(s);
                            }
                            int userId = Integer.parseInt(s);
                            if (!isTeacher(userId) && mLocalUid != userId) {
                                onRemoteVideoEnter(userId, true, false);
                            }
                        }
                        if (uids == null || !Arrays.asList(uids).contains(mLocalUid + "")) break;
                        if (CloudClassManager.Companion.getDiscussionStarted()) return;
                        if (isOnWheatByPerambulate) {
                            videosAdapter.addHeaderView(mLocalVideoView);
                            rvVideos.scrollToPosition(0);
                            mCoverView.setAudioPublished(true);
                            mLocalVideoView.startLocalAudioPublish(true);
                            mCoverView.setWhiteboardAbled(true);
                            studentsAdapter.removeLeftStudentById(mLocalUid);
                            if (whiteboardFragment == null) {
                                showFragmentWithJoinSuccess();
                            } else {
                                mLocalVideoView.setLocalWhiteboardAbled(true);
                            }
                            isOnWheatByPerambulate = false;
                        } else {
                            CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 109, mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER), false);//上麦
                        }
                        break;
                    case 10://下麦
                        // The lists are pruned before any UI work so later callbacks see the user
                        // as off mic. Each uid loses its group stream and cached image; the local
                        // user returns to audience, with onClientRoleChanged tidying the UI, while
                        // remote users go through onRemoteUserLeft.
                        if (uids == null) break;
                        for (String s : uids) {
                            videoshowIds.remove(s);
                            whiteboardAbleHistoryIds.remove(s);
                        }
                        for (String s : uids) {
                            int uid = Integer.parseInt(s);
                            userGroupVideoView.removeUserStream(uid);
                            ccViewModel.releaseImage(uid);
                            if (mLocalUid == Integer.parseInt(s)) {
                                isOnWheatByPerambulate = false;
                                switchRoleWithCheckAudience();
                            } else {
                                onRemoteUserLeft(uid);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPerambulateReceived(int type, String targetUids) {
                if (mRtcEngine != null) {
                    if (type == 1) {
                        if (TextUtils.isEmpty(targetUids)) return;
                        LogCatUtil.ELog(TAG, "onPerambulateReceived" + targetUids + "加入了巡视");
                        perambulateUserIds = new ArrayList<>(Arrays.asList(targetUids.split(",")));
                        if (perambulateUserIds.contains(mLocalUid + "") && !videoshowIds.contains(mLocalUid + "")) {
                            isOnWheatByPerambulate = true;
                            mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
                        } else {
                            if (isOnWheatByPerambulate) {
                                isOnWheatByPerambulate = false;
                                switchRoleWithCheckAudience();
                            }
                        }
                    } else {//退出巡视
                        perambulateUserIds.clear();
                        LogCatUtil.ELog(TAG, "onPerambulateReceived" + targetUids + "退出了巡视");
                        if (isOnWheatByPerambulate) {
                            isOnWheatByPerambulate = false;
                            switchRoleWithCheckAudience();
                        }
                    }
                }
            }

            @Override
            public void onPlayerChangeEvent(int type, JSONObject data, String targetIds) {
                // Player commands go to ccPlayerControl; warm-up commands with type 1 open the
                // warm-up list and any other type stops it.
                ccPlayerControl(type, data);
            }

            @Override
            public void onWarmPlayerChangeEvent(int type, JSONObject data, String targetIds) {
                controlPlayWarmVideo(type == 1);
            }

            @Override
            public void onWhiteBoardStateChange(int type) {
                if (type == 1) {
                    showFragmentWithJoinSuccess();
                } else {
                    removeWhiteboardFragment();
                }

            }

            @Override
            public void onUserJoinOrLeave(int type, CloudClassMessageBean.User user, String targetUids, JSONObject data) {
                boolean currentGuestRole = data.optInt("isGuest",0)==1;
                if (user.getUserId() == mLocalUid) {
                    mLocalVideoView.setLocalInfo(mLocalUid, user.getName(), user.getPortrait());
                }
                if (type == 1 && user.getUserRole() != 0) {//进入
                    if (user.getUserId() == mLocalUid) return;
                    if (isAssistant(user.getUserId())) return;
                    if (user.getUserRole() == 3) return;
                    if (isTeacher(user.getUserId()) && user.getUserRole() == 1) {
                        teacherVideoView.insertTeacherView(user.getUserId());
                        return;
                    }
                    if (!studentsAdapter.containsStudentById(user.getUserId())) {
                        user.setGuestRole(currentGuestRole);
                        ensureCorrectGuestRole(user.getUserId(), user);
                        if (currentGuestRole || isSelf(user.getUserId())) {
                            studentsAdapter.insertSelfUnknownIndex(user);
                        } else {
                            if (!isTeacherPublish(user.getUserId())) {
                                studentsAdapter.addData(user);
                            }
                        }
                        mTotalClassroomMembers.put(user.getUserId(), user);
                    }
                } else if (type == 3) {
                    if (TextUtils.isEmpty(targetUids)) return;
                    if (Arrays.asList(targetUids.split(",")).contains(mLocalUid + "")) {
                        exitLiveClassroom(true);
                        return;
                    }
                } else if (type == 4) {
                    if (TextUtils.isEmpty(targetUids)) return;
                    if (Arrays.asList(targetUids.split(",")).contains(mLocalUid + "")) {
                        // Type 4 is not trusted directly: ensureKickOut first compares the
                        // server's current room token with the stored one.
                        ensureKickOut();
                        return;
                    }
                } else {//离开
                    // On a leave the user is removed from the student list, the group view, both
                    // adapters and, for teachers, the teacher view.
                    studentsAdapter.removeLeftStudentById(user.getUserId());
                    userGroupVideoView.removeUserStream(user.getUserId());
                    videosAdapter.userLeft(user.getUserId());
                    tPVideosAdapter.userLeft(user.getUserId());
                    if (isTeacher(user.getUserId())) {
                        teacherVideoView.removeTeacherView(user.getUserId());
                    }
                }
            }

            @Override
            public void onRoomStateChange(int type, CloudClassMessageBean.User user) {
                if (type == 2) {//下课
                    status = "2";
                    exitLiveClassroom(false);
                } else if (type == 1 && "0".equals(status)) {
                    status = "1";
                    loadClassroomConfig();
                } else {
                    status = type + "";
                }
            }

            @Override
            public void onLiveRoomChangeTeacher(int type) {
                if (type == 1) {//换老师
                    getClassroomCoachList();
                }
            }

            @Override
            public void onVoteToolsReceived(int type, VotesDetailsBean votesDetailsBean) {
                if (type == 3) {
                    mCoverView.queryUnVoteCount();
                }
            }

            @Override
            public void onDiscussionStateChange(int state, JSONObject data) {
                mCoverView.showDiscussionPointOnce(state == 1);
            }

            @Override
            public void onGiftTypeStateChange(int state, JSONObject data) {
                // Only flowerType "2" toggles the clap state; state 1 turns it on.
                String targetGiftType = data.optString("flowerType");
                if ("2".equals(targetGiftType)) {
                    mCoverView.setClapState(state == 1);
                }
            }

            @Override
            public void onTimerShowReceived(int type, JSONObject data) {
                if (type == 1) {
                    mCoverView.startTimer(data.optInt("longTime"));
                } else if (type == 3) {
                    mCoverView.stopTimer();
                }
            }

            @Override
            public void onQuestionChange(int type) {
                super.onQuestionChange(type);
                mCoverView.showQuestionPointOnce();
            }

            @Override
            public void onUserScoreChange(ClassroomScoreBoardMessage.ScoreRefreshInfo message) {
                if (message.uuid == mLocalUid) {
                    // The tips dialog appears only for the local user and is told whether the
                    // awarded grade equals the manager's coin rate.
                    boolean isCurrency = message.grade == CloudClassManager.Companion.getCoinRate();
                    mCoverView.showScoreTipsDialog(isCurrency);
                }
            }

        };
        CloudClassManager.Companion.getMainMessageDispatch().registerRoomEventListener(roomEventListener);
    }

    private void ccPlayerControl(int type, JSONObject data) {
        // Type 2 destroys and hides the player and shows the RTC surfaces again. Types 3 to 5 show
        // the player, hide the surfaces so they do not draw over it, and forward the event. Other
        // types are ignored.
        if (type == 2) {//销毁CCplayer
            if (ccPlayerViewGroup != null) {
                userGroupVideoView.showAllSurfaceView();
                ccPlayerViewGroup.destroy();
                ccPlayerViewGroup.setVisibility(View.GONE);
            }
        } else if (type == 3
                || type == 4
                || type == 5) {
            data.optInt("uid");
            if (ccPlayerViewGroup != null) {
                mCoverView.setContentMes("");
                ccPlayerViewGroup.setVisibility(View.VISIBLE);
                userGroupVideoView.hideAllSurfaceView();
                ccPlayerViewGroup.onPlayerChangeEvent(type, data);
            }
        }
    }

    private void ensureKickOut() {
        // A different room token on the server means this device's session was replaced, so the
        // kick-out flow runs; with a matching token nothing happens.
        liveClassroomPresenter.getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<IntLiveOnlionConfigBean>() {
            @Override
            public void onSuccess(IntLiveOnlionConfigBean intLiveOnlionConfigBean) {
                if (!intLiveOnlionConfigBean.result.interactiveLiveRoomToken.equals(CloudClassManager.Companion.getInteractiveLiveRoomToken())) {
                    exitDeviceKickOut();
                }
            }
        });
    }

    private void exitDeviceKickOut() {//多设备登录，当前设备被移出课堂
        // Tears down without reporting a leave action, then shows a dialog that cannot be
        // cancelled; confirming restarts the classroom entry and finishes this activity.
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "用户在其他设备加入课堂，当前设备被移出课堂。")));
        destroyClassroom(false);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("下线提醒")
                .setMessage("您已经在其他设备加入课堂，当前设备被移出课堂。")
                .setCancelable(false)
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    CloudClassManager.Companion.startClassroomActivity(this, getIntent().getBooleanExtra("isCoach", false), "1", false);
                    finish();
                })
                .create();
        dialog.show();
        dialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void leaveChannel(boolean isImOrLeaveWith) {
        // The leave action (2, pairing with join action 1 in onCreate) is sent only when
        // requested; the recorded time is posted in both cases.
        if (isImOrLeaveWith) {
            CloudClassManager.Companion.getCmdDispatch().joinOrLeaveRoomOptionAction(2, null);
        }
        CloudClassManager.Companion.getCmdDispatch().postRecordTime(this);
    }

    private void exitLiveClassroom(boolean isLeftWith) {//剔除出课堂,踢出不踢出都离开
        // isLeftWith is true when the user was kicked. The teardown reports the leave action, and
        // the restarted classroom entry receives the flag before this activity finishes.
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", isLeftWith ? "用户被踢出直播间" : "用户退出直播间")));
        destroyClassroom(true);
        CloudClassManager.Companion.startClassroomActivity(this, getIntent().getBooleanExtra("isCoach", false), "1", isLeftWith);
        finish();
    }

    private void destroyClassroom(boolean isLeftWithChannel) {
        // Views and the whiteboard are released first and the heartbeat is stopped. Listener
        // removal and the manager leave are posted to the main handler, while the engine leave and
        // destroy run on a pool thread. The audio mode is reset to normal, and destroyed stops
        // onDestroy from repeating this.
        videosAdapter.destroyViews();
        tPVideosAdapter.destroyViews();
        if (whiteboardFragment != null) {
            whiteboardFragment.releaseBoard();
        }
        CloudClassManager.Companion.getCmdDispatch().stopHeartbeat();
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                CloudClassManager.Companion.getMainMessageDispatch().removeRoomEventListener(roomEventListener);
                CloudClassManager.Companion.leave();
            }
        });
        if (ccPlayerViewGroup != null) {
            ccPlayerViewGroup.destroy();
        }
        leaveChannel(isLeftWithChannel);
        ThreadPoolFactory.getDefaultThreadPool().execute(() -> {
            if (mRtcEngine != null) {
                mRtcEngine.leaveChannel();
                RtcEngine.destroy();
            }
        });
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        destroyed = true;
    }

    private void startLiveClassroom() {
        // The && chain stops at the first missing permission, and that check requests all three;
        // loading then resumes in onRequestPermissionsResult. With permissions granted, an
        // unconnected IM client is force-connected and the load waits for the CONNECTED event.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            if (!ChatManager.getInstance().isConnected()) {
                ToastUtils.showLong("直播间初始化中。。。");
                ChatManager.getInstance().forceConnect();
                awaitForIm = true;
            } else {
                loadClassroomConfig();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunConnectEvent(RongYunConnectEvent connectEvent) {
        LogCatUtil.ELog(TAG, "connectEvent" + connectEvent);
        if (connectEvent.getData() == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            exitDeviceKickOut();
        } else if (connectEvent.getData() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED && awaitForIm) {
            awaitForIm = false;
            loadClassroomConfig();
        }
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "融云状态更新：" + connectEvent.getData().toString())));
    }

    @Override
    public void onSceneStateChanged(SceneState state) {
        mCoverView.setWhiteboardButtonState(mCoverView.isWhiteboardAbled() ? (state.getScenePath().contains(String.valueOf(mLocalUid)) ? 1 : 0) : -1);
        if (whiteboardFragment != null) {
            whiteboardFragment.ensureBackGroundWhiteColor();
            whiteboardFragment.ensureApplianceAddShow();
        }
    }

    @Override
    public void onGlobalStateChanged(GlobalState globalState) {

    }

    @Override
    public void onJoinWhiteboardSuccess() {
        mLocalVideoView.setLocalWhiteboardAbled(mCoverView.isWhiteboardAbled());
    }

    /**
     * The board is released and the fragment removed at once; the field keeps the old instance,
     * but isAdded becomes false, so the next show creates a new one.
     */
    private void removeWhiteboardFragment() {
        if (whiteboardFragment != null) {
            whiteboardFragment.releaseBoard();
            getSupportFragmentManager().beginTransaction().remove(whiteboardFragment).commitNowAllowingStateLoss();
        }
    }

    /**
     * Returns while a fragment is already added. Otherwise a stale fragment with the same tag is
     * removed before the new one is added; committing now lets whiteboardConfig use the fragment
     * straight away.
     */
    protected void showFragmentWithJoinSuccess() {
        if (whiteboardFragment != null && whiteboardFragment.isAdded()) return;
        whiteboardFragment = new WhiteBoardFragment();
        whiteboardFragment.disableCameraTransform(false);
        whiteboardFragment.setWhiteBoardAppId(getIntent().getStringExtra("whiteBoardAppId"));

        Fragment current = getSupportFragmentManager().findFragmentByTag("whiteboardFragment");
        if (current != null) {
            getSupportFragmentManager().beginTransaction().remove(current).commitNowAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.layout_whiteboard, whiteboardFragment, "whiteboardFragment").show(whiteboardFragment).commitNowAllowingStateLoss();
        whiteboardConfig();
    }


    @Override
    protected void onStop() {
        super.onStop();
        screenWakeLock(false);
        if (!isFinishing()) {
            mLocalVideoView.setCanPublish(false);
            mLocalVideoView.ctrlPushVideoStream(false);
            CloudClassManager.Companion.getCmdDispatch().sendDeviceStatus(false);
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("退出提醒")
                .setMessage("确定退出当前直播吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        exitLiveClassroom(false);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        dialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            BarUtils.hideSystemBar(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            List<String> mSelectedImagePath = Matisse.obtainPathResult(data);
            if (mSelectedImagePath != null && mCoverView.getCcVirtualPopupWindow() != null) {
                mCoverView.getCcVirtualPopupWindow().addImage(mSelectedImagePath.get(0));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!destroyed) {
            destroyClassroom(true);
        }
    }

    /**
     * A missing permission requests all three at once and returns false, so startLiveClassroom
     * stops and waits for the result.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    public void screenWakeLock(boolean flag) {
        // Takes a full wake lock created on first use. Release also nulls the field so a new lock
        // is made next time; any exception is only printed.
        try {
            if (flag) {
                if (wakeLock == null) {
                    PowerManager pm = (PowerManager) getApplicationContext().getSystemService(POWER_SERVICE);
                    if (pm != null) {
                        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Screen Lock");
                    }
                }
                if (wakeLock != null) {
                    wakeLock.acquire();
                }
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQ_ID && grantResults.length == REQUESTED_PERMISSIONS.length) {
            boolean storageDenied = grantResults[0] != PackageManager.PERMISSION_GRANTED;
            boolean cameraDenied = grantResults[1] != PackageManager.PERMISSION_GRANTED;
            boolean audioDenied = grantResults[2] != PackageManager.PERMISSION_GRANTED;
            if (storageDenied || cameraDenied || audioDenied) {
                new CloudClassPermissionUtil().showPermissionDenyDialog(this, storageDenied, cameraDenied, audioDenied);
            } else {
                loadClassroomConfig();
            }
        } else {
            Toast.makeText(this, "缺少权限，请到设置打开权限", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Updates only the student list and the cover's audio UI; RTC audio publishing is not changed
     * here.
     */
    public void onDiscussionMicroClick(boolean isChecked) {
        studentsAdapter.setLocalAudioEnable(isChecked);
        mCoverView.setAudioUiState(isChecked);
    }

}
