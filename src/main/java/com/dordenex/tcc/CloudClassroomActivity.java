/*
 * Runs the student side of a live classroom: it joins a TRTC room, keeps the teacher views, the
 * on-stage video lists and the online-student list in step with room membership and teacher
 * commands, and tears everything down on exit. Startup runs from onCreate through
 * startLiveClassroom. That method checks permissions, the network and the IM connection, then
 * calls loadClassroomConfig, which chains three server requests (coach list, group members, online
 * configuration) before it starts the engine on a background thread. TRTC callbacks and room
 * command events then change the same shared state: the member maps, the on-stage and patrol id
 * lists, the pending role and the adapters. Every role change goes through switchRole and is
 * completed in onSwitchRole.
 */
package com.dordenex.tcc;

import android.Manifest;
import android.app.Service;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.aries.common.util.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.zhihu.matisse.Matisse;
import com.cyvano.aries.view.CustomUiDialog;
import com.dordenex.applib.util.CollectionUtils;
import com.dordenex.applib.util.MapUtils;
import com.dordenex.applib.util.NetworkUtils;
import com.dordenex.applib.util.PermissionUtils;
import com.dordenex.applib.util.ThreadUtils;
import com.dordenex.applib.util.ToastUtils;
import com.dordenex.tcc.adapter.CloudclassStudentsAdapter;
import com.dordenex.tcc.adapter.CloudclassVideosAdapter;
import com.dordenex.tcc.api.LiveClassroomPresenter;
import com.dordenex.tcc.bean.CcCoachList;
import com.dordenex.tcc.bean.ClassroomWarmVideoPlayPointList;
import com.dordenex.tcc.bean.CloudClassMessageBean;
import com.dordenex.tcc.bean.CloudclassVideoDatabean;
import com.dordenex.tcc.bean.IntLiveOnlionConfigBean;
import com.dordenex.tcc.bean.IntLiveUserConfigBean;
import com.dordenex.tcc.listener.AbsRoomEventListener;
import com.dordenex.tcc.listener.CCPlayerViewClickListener;
import com.dordenex.tcc.listener.RoomEventListener;
import com.dordenex.tcc.manager.CMDDispatch;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.service.CcForegroundService;
import com.dordenex.tcc.ui.WhiteBoardFragment;
import com.dordenex.tcc.util.CloudClassPermissionUtil;
import com.dordenex.tcc.util.TrtcUidUtil;
import com.dordenex.tcc.viewmodel.CcActivityViewModel;
import com.dordenex.tcc.widget.CCPlayerViewGroup;
import com.dordenex.tcc.widget.CcScreenShareViewGroup;
import com.dordenex.tcc.widget.CcTeacherViewGroup;
import com.dordenex.tcc.widget.CcTimerView;
import com.dordenex.tcc.widget.CloudClassCoverView;
import com.dordenex.tcc.widget.CloudClassLocalVideoView;
import com.dordenex.tcc.widget.MediaSettingPopupWindow;
import com.dordenex.tcc.widget.UserGroupVideoViewPro;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.ThreadPoolFactory;
import com.lantalio.net.netr.bean.BaseEntity;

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
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen layout comes from doGetLayoutResId. The views, adapters and maps below are created once
 * per activity and shared by the TRTC listener, the room event listener and the presenter
 * callbacks.
 */
public class CloudClassroomActivity extends CommonBaseActivity {

    private static final String TAG = CloudClassroomActivity.class.getSimpleName();
    private CcActivityViewModel ccViewModel;
    /**
     * Read from the "currentUserId" extra in initData, with -1 when absent. It is passed to the
     * engine as the TRTC user id string, and every callback compares against it to tell local
     * events from remote ones.
     */
    private int mLocalUid = -1; //当前用户uid
    private CloudClassLocalVideoView mLocalVideoView;
    private RecyclerView rvVideos;
    private RecyclerView rvTPVideos;
    private UserGroupVideoViewPro userGroupVideoView;
    private CcTeacherViewGroup teacherVideoView;
    private CCPlayerViewGroup ccPlayerViewGroup;
    private CcScreenShareViewGroup ccScreenShareViewGroup;
    private CloudclassVideosAdapter videosAdapter;
    private CloudclassVideosAdapter tPVideosAdapter;
    private CloudClassCoverView mCoverView;

    private int audienceModel = 1;
    private LiveClassroomPresenter liveClassroomPresenter;
    private RecyclerView rvStudents;
    private CloudclassStudentsAdapter studentsAdapter;
    private CloudClassMessageBean.User localUserInfo;
    /**
     * Set in getLiveroomOnlineConf when the server's mandateMem list already contains the local
     * uid. setupVideoConfig and onRestoreClassState then switch straight to anchor instead of
     * leaving the user as audience.
     */
    private boolean isDefaultLocalOnWheat;
    /**
     * True while the local user is anchor only because a patrol event selected them. In that state
     * onSwitchRole publishes no audio, does not mark the cover as on stage and adds no local
     * header. Command 9 can later promote the user to a full on-stage member without another role
     * switch.
     */
    private boolean isOnWheatByPerambulate = false;
    private RoomEventListener roomEventListener;

    /**
     * Steers getClassroomCoachList. When true, the coach list continues into the full
     * online-configuration load. When false, a coach refresh only clears teacher ids out of the
     * video adapters. loadClassroomConfig sets it to true and getLiveroomOnlineConf sets it back
     * to false.
     */
    private boolean firstLoad = true;
    /**
     * Set at the end of destroyClassroom so that onDestroy does not repeat a teardown already done
     * by an exit, a kick-out or a network loss.
     */
    private boolean destroyed = false;
    /**
     * Set when startLiveClassroom finds the IM connection down. onRongYunConnectEvent then loads
     * the configuration once on the next CONNECTED event and clears the flag.
     */
    private boolean awaitForIm = false;
    private MediaSettingPopupWindow mediaSettingPopup;
    /**
     * Classroom status string from the online configuration. "0" shows the not-started text and
     * "2" shows the ended text. onRoomStateChange overwrites it, and a change from "0" to 1
     * triggers a full reload.
     */
    private String status = "";

    /**
     * Ids that may write on the whiteboard, filled from whiteBoardMem. New video entries and
     * enlarged-view restores read their whiteboard flag from here, and command 10 removes ids from
     * it.
     */
    private final ArrayList<String> whiteboardAbleHistoryIds = new ArrayList<>();

    /**
     * Uid whose stream is screen sharing. Its enter, leave and video callbacks drive the
     * screen-share view and never reach the member lists. It is assigned from the online
     * configuration before initializeEngine binds it to that view.
     */
    private int screenPushUserId;

    /**
     * 课堂内所有成员（学生、老师及现场视频用户），用于查询用户名和头像
     */
    private final Map<Integer, CloudClassMessageBean.User> mTotalClassroomMembers = new HashMap<>();
    @Nullable
    private AlertDialog microphone_howling_detected_dialog;
    /**
     * Role last requested through switchRole. onSwitchRole receives only an error code and reads
     * this to know which transition finished.
     */
    private int pendingSettingRole;
    private PowerManager.WakeLock wakeLock;
    private NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener;

    /**
     * 上台用户id，来自 mandateMem
     */
    private List<String> videoshowIds = new ArrayList<>();

    /**
     * 巡视中的用户id
     */
    private List<String> perambulateUserIds = new ArrayList<>();

    /*
     *  已加入 TRTC 房间的老师id
     */
    private Set<Integer> teacherAliveList = new HashSet<>();

    /**
     * 老师信息，key 为用户id
     */
    private final LinkedHashMap<Integer, CommonUserInfoBean> mTeacherMap = new LinkedHashMap<>();
    /**
     * Filled from coach type 2. It is never cleared, so assistants from an earlier coach load stay
     * excluded from student and video lists.
     */
    private final LinkedHashMap<Integer, CommonUserInfoBean> mAssistantMap = new LinkedHashMap<>();

    /**
     * 嘉宾列表
     * 初始化时从分组成员中获取，之后在 onUserJoinOrLeave 中添加或移除
     */
    private final LinkedHashMap<Integer, CloudClassMessageBean.User> mGuestMap = new LinkedHashMap<>();

    /**
     * 现场视频用户id，来自 showVideotapeUserId
     */
    @Nullable
    private List<String> teacherPublishUids;

    @Nullable
    private List<String> notShowStreamUserIds;

    /**
     * Room mic state saved when this user becomes anchor, because onSwitchRole then forces the
     * room mic on. When the user returns to audience, local audio is disabled if either the saved
     * or the current state is off.
     */
    private boolean lastRoomMicStatus = true;
    /**
     * Ids shown enlarged when the configuration loaded. onRestoreClassState replays them once the
     * room has been entered.
     */
    private String[] magnifyMem;
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * The order matters: onRequestPermissionsResult reads grantResults[0], [1] and [2] as storage,
     * camera and microphone when building the denial dialog.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
    };
    private TRTCCloud mRtcEngine;

    /**
     * Installed by initializeEngine. Member and stream callbacks post their work with
     * runOnUiThread. onWarning, onNetworkQuality, onSwitchRole, onExitRoom and
     * onConnectionRecovery call views directly.
     */
    private final TRTCCloudListener mRtcEventHandler2 = new TRTCCloudListener() {
        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            super.onWarning(warningCode, warningMsg, extraInfo);
            // 7002：检测到麦克风啸叫
            if (warningCode == 7002
            ) {
                // The prompt appears only while local audio is being published. An already visible
                // prompt makes the callback return, so repeated warnings do not stack dialogs.
                if (mCoverView.isAudioPublished()) {
                    if (microphone_howling_detected_dialog != null) {
                        if (microphone_howling_detected_dialog.isShowing()) {
                            return;
                        }
                    }
                    microphone_howling_detected_dialog = new AlertDialog.Builder(CloudClassroomActivity.this)
                            .setTitle("提醒")
                            .setMessage("系统检测到您的麦克风噪音比较大，建议静音？")
                            .setCancelable(false)
                            .setPositiveButton("确定", (dialogInterface, i) -> {
                                // Audio may have been turned off while the dialog was open, for
                                // example by a mute command. In that case confirming does nothing.
                                // Otherwise it runs the same steps as mute command 6, including
                                // reporting the publish result to the dispatcher as action 106.
                                if (!mCoverView.isAudioPublished()) {
                                    return;
                                }
                                mCoverView.setAudioPublished(false);
                                mCoverView.setAudioEnable(false);
                                CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 106, mLocalVideoView.startLocalAudioPublish(false), false);
                                userGroupVideoView.setAudioStatus(mLocalUid, false);
                                mCoverView.dispatchAudioStateChange(false);

                            }).setNegativeButton("取消", null).create();
                    microphone_howling_detected_dialog.show();
                    // The window size is set after show() so that the 350dp width replaces the
                    // width the dialog gave itself.
                    microphone_howling_detected_dialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> array) {
            super.onNetworkQuality(trtcQuality, array);
            // Only the local quality value drives the cover's indicator. The per-user array is
            // passed to super and otherwise ignored.
            mCoverView.setTRTCQuality(trtcQuality.quality);
        }

        @Override
        public void onSwitchRole(int errCode, String errMsg) {
            super.onSwitchRole(errCode, errMsg);
            // On failure the UI is left as it was and pendingSettingRole keeps the requested
            // value. The next switchRole call overwrites it.
            if (errCode != 0) {
                LogCatUtil.ELog(TAG + "-tcc", "onSwitchRole " +
                        " errCode=" + errCode + " errMsg=" + errMsg + Thread.currentThread().getName().toString());
                return;
            }
            // Demotion to audience stops local capture and publishing, removes the local uid from
            // all video lists through onRemoteUserLeft, detaches the local header view and
            // withdraws whiteboard rights.
            if (pendingSettingRole == TRTCCloudDef.TRTCRoleAudience) {
                mCoverView.setLocalOnWheat(false);
                mLocalVideoView.startLocalVideo(false);
                mLocalVideoView.startLocalAudioPublish(false);
                onRemoteUserLeft(mLocalUid);
                videosAdapter.removeHeaderView(mLocalVideoView);
                mCoverView.setWhiteboardAbled(false);
                mLocalVideoView.setLocalWhiteboardAbled(false);
                mCoverView.hideVirtualPopup();
                // Example: the room mic was off (lastRoomMicStatus false) when the user went on
                // stage. On demotion the local audio switch is turned off again even though
                // onSwitchRole had forced the room mic on.
                if (!lastRoomMicStatus || !mCoverView.getRoomMicStatusEnable()) {
                    mCoverView.setAudioEnable(false);
                }
            } else if (pendingSettingRole == TRTCCloudDef.TRTCRoleAnchor) {
                // A patrol promotion is not marked as on stage, publishes no audio and adds no
                // header. Only video follows the cover's enabled state.
                mCoverView.setLocalOnWheat(!isOnWheatByPerambulate);
                // The room mic state is saved before being forced on, so the audience branch can
                // restore it.
                lastRoomMicStatus = mCoverView.getRoomMicStatusEnable();
                mCoverView.setRoomMicStatusEnable(true);
                // With the local uid, onRemoteVideoEnter only clears the patrol marker and removes
                // the local row from the student list before returning.
                onRemoteVideoEnter(mLocalUid, true, false);
                mLocalVideoView.startLocalVideo(mCoverView.isVideoEnable());
                mCoverView.setVideoPublished(mCoverView.isVideoEnable());
                mLocalVideoView.startLocalAudioPublish(!isOnWheatByPerambulate && mCoverView.isAudioEnable());
                mCoverView.setAudioPublished(!isOnWheatByPerambulate && mCoverView.isAudioEnable());
                mCoverView.hideVirtualPopup();
                if (!isOnWheatByPerambulate) {
                    videosAdapter.addHeaderView(mLocalVideoView);
                    rvVideos.scrollToPosition(0);
                }
            }

            LogCatUtil.ELog(TAG + "-tcc", "onClientRoleChanged  localOnWheat=" + mCoverView.isLocalOnWheat());
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int i) {
            super.onRemoteUserLeaveRoom(userId, i);
            // TRTC reports string ids. All maps and adapters here are keyed by the parsed integer.
            int uid = TrtcUidUtil.parseIntUid(userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG + "-tcc", "onUserOffline=" + uid);
                    // The screen-share user leaving closes the share view only. It is not treated
                    // as a member leaving.
                    if (uid == screenPushUserId) {
                        ccScreenShareViewGroup.endScreenShare();
                    } else {
                        onRemoteUserLeft(uid);
                    }
                }
            });
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
            int uid = TrtcUidUtil.parseIntUid(userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG + "-tcc", "onUserJoined=" + uid);
                    // Teacher presence is recorded before dispatch so the audio and video
                    // callbacks that follow can route to the teacher view.
                    if (isTeacher(uid)) {
                        teacherJoin(uid);
                    }

                    // On-site publishers always count as on stage. Patrol users join the lists but
                    // not the stage. Everyone else is looked up on the server, and the response's
                    // mandateMem decides.
                    if (isTeacherPublish(uid)) {
                        dispatchUserJoin(true, uid);
                    } else if (perambulateUserIds.contains(String.valueOf(uid))) {
                        dispatchUserJoin(false, uid);
                    } else {
                        // The lookup is asynchronous. dispatchUserJoin runs only when the response
                        // arrives, so fast stream callbacks may see the user before the video
                        // entry exists.
                        liveClassroomPresenter.getIntLiveUserConf(CloudClassManager.Companion.getGroupId(), uid, new OnResult3Listener<IntLiveUserConfigBean>() {
                            @Override
                            public void onSuccess(IntLiveUserConfigBean intLiveUserConfigBean) {
                                dispatchUserJoin(intLiveUserConfigBean.result.mandateMem, uid);
                            }
                        });
                    }
                }
            });
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
            int uid = TrtcUidUtil.parseIntUid(userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG + "-tcc", "onUserMuteAudio=" + uid + " available=" + available);
                    // Teacher audio goes to the teacher view only after the teacher's room entry
                    // was seen. Otherwise the flag is written to both video adapters.
                    if (isTeacher(uid) && isTeacherAlive(uid)) {
                        teacherVideoView.setupTeacherAudio(uid, available);
                    } else {
                        videosAdapter.setHasRemoteAudioPublish(uid, available);
                        tPVideosAdapter.setHasRemoteAudioPublish(uid, available);
                    }
                    // When the enlarged group view holds a stream for this uid, the list entries
                    // are marked as shown full screen and the group view gets the audio state too.
                    if (userGroupVideoView.ensureUserStream(uid)) {
                        videosAdapter.setCurrentVideoFullScreen(uid, true);
                        tPVideosAdapter.setCurrentVideoFullScreen(uid, true);
                        userGroupVideoView.setAudioStatus(uid, available);
                    }
                }
            });
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            int uid = TrtcUidUtil.parseIntUid(userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG + "-tcc", "onUserMuteVideo=" + uid + " available=" + available);
                    // For the screen-share user, new video shrinks the whiteboard before the share
                    // view starts. Losing video ends the share.
                    if (uid == screenPushUserId) {
                        if (available) {
                            if (whiteboardFragment != null) {
                                whiteboardFragment.forceShrink();
                            }
                            ccScreenShareViewGroup.startScreenShare();
                        } else {
                            ccScreenShareViewGroup.endScreenShare();
                        }

                    } else {
                        if (isTeacher(uid)) {
                            teacherVideoView.setTeacherVideoPublished(uid, available);
                        } else {
                            // The local user's own video state lives in the cover flags, not in
                            // the adapter entries.
                            if (uid == mLocalUid) {
                                mCoverView.setVideoPublished(available);
                                mCoverView.setVideoEnable(available);
                            } else {
                                videosAdapter.setHasRemoteVideoPublishNotRefresh(uid, available);
                                tPVideosAdapter.setHasRemoteVideoPublishNotRefresh(uid, available);
                            }
                        }
                        // Rendering goes to one place, checked in order: the enlarged group view,
                        // then a teacher whose room entry was seen, then both adapters with a
                        // re-sort so entries with video can move.
                        if (userGroupVideoView.ensureUserStream(uid)) {
                            videosAdapter.setCurrentVideoFullScreen(uid, true);
                            tPVideosAdapter.setCurrentVideoFullScreen(uid, true);
                            userGroupVideoView.setVideoStatus(uid, available);
                        } else if ((isTeacher(uid) && isTeacherAlive(uid))) {
                            teacherVideoView.setupTeacherVideo(uid, available);
                        } else {
                            videosAdapter.setHasRemoteVideoPublish(uid, available);
                            tPVideosAdapter.setHasRemoteVideoPublish(uid, available);
                            videosAdapter.reSortVideoList();
                            tPVideosAdapter.reSortVideoList();
                        }
                    }
                }
            });
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            super.onUserSubStreamAvailable(userId, available);
            LogCatUtil.ELog(TAG + "-tcc", "onUserSubStreamAvailable=" + userId + " available=" + available);
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            super.onFirstVideoFrame(userId, streamType, width, height);
            // Same routing as onUserVideoAvailable with video taken as available. The teacher
            // branch here does not check isTeacherAlive.
            int uid = TrtcUidUtil.parseIntUid(userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG + "-tcc", "onFirstRemoteVideoDecoded=" + uid);
                    if (uid == screenPushUserId) {
                        if (whiteboardFragment != null) {
                            whiteboardFragment.forceShrink();
                        }
                        ccScreenShareViewGroup.startScreenShare();

                    } else {

                        if (isTeacher(uid)) {
                            teacherVideoView.setTeacherVideoPublished(uid, true);
                        } else {
                            if (uid == mLocalUid) {
                                mCoverView.setVideoPublished(true);
                                mCoverView.setVideoEnable(true);
                            } else {
                                videosAdapter.setHasRemoteVideoPublishNotRefresh(uid, true);
                                tPVideosAdapter.setHasRemoteVideoPublishNotRefresh(uid, true);
                            }
                        }
                        if (userGroupVideoView.ensureUserStream(uid)) {
                            videosAdapter.setCurrentVideoFullScreen(uid, true);
                            tPVideosAdapter.setCurrentVideoFullScreen(uid, true);
                            userGroupVideoView.setVideoStatus(uid, true);
                        } else if (isTeacher(uid)) {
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
        public void onEnterRoom(long elapsed) {
            super.onEnterRoom(elapsed);
            // A negative elapsed value means entering the room failed. The method returns before
            // restoring state, so the cover is never marked as joined.
            if (elapsed < 0) {
                CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "加入TRTC频道失败: result = " + elapsed)));
                LogCatUtil.ELog(TAG + "-tcc", "加入TRTC频道失败 result: " + elapsed);
                return;
            }
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "加入TRTC频道成功: channel = channel")));
            LogCatUtil.ELog(TAG + "-tcc", "加入TRTC频道成功");
            // After a successful entry, the enlarged views and any default on-stage role are
            // restored, recording time starts and the cover is marked as joined, all on the main
            // thread.
            runOnUiThread(() -> {
                onRestoreClassState();
                CloudClassManager.Companion.getCmdDispatch().startRecordTime(CloudClassroomActivity.this);
                mCoverView.setHasJoinChannel(true);
            });

        }

        @Override
        public void onExitRoom(int stats) {
            super.onExitRoom(stats);
            // Leaving the room clears the local uid from every view, as for any departing member.
            onRemoteUserLeft(mLocalUid);
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            LogCatUtil.ELog(TAG + "-tcc", "onConnectionStateChanged state: onConnectionLost");
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "trtc状态 state: onConnectionLost")));
        }

        @Override
        public void onConnectionRecovery() {
            super.onConnectionRecovery();
            // 重连后若本地用户已不在上台列表中，则切回观众
            liveClassroomPresenter.getIntLiveUserConf(CloudClassManager.Companion.getGroupId(), mLocalUid, new OnResult3Listener<IntLiveUserConfigBean>() {
                @Override
                public void onSuccess(IntLiveUserConfigBean intLiveUserConfigBean) {
                    if (!intLiveUserConfigBean.result.mandateMem) {
                        // The local uid leaves the lists and the header is removed before the role
                        // switch. onSwitchRole's audience branch then repeats the list cleanup.
                        onRemoteUserLeft(mLocalUid);
                        videosAdapter.removeHeaderView(mLocalVideoView);
                        switchRole(TRTCCloudDef.TRTCRoleAudience);
                    }
                }
            });
            LogCatUtil.ELog(TAG + "-tcc", "onConnectionStateChanged state: onConnectionRecovery");
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "trtc状态 state: onConnectionRecovery")));
        }

        @Override
        public void onTryToReconnect() {
            super.onTryToReconnect();
            LogCatUtil.ELog(TAG + "-tcc", "onConnectionStateChanged state: onTryToReconnect");
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "trtc状态 state: onTryToReconnect")));
        }
    };
    /**
     * Cleared only when switching to the offline classroom. The leave action (2) has already been
     * sent there, so leaveChannel must not send it again during teardown.
     */
    private boolean globalWithSendAction = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        initListener();
        // The manager gets the local uid before the join action (1) is sent and before the
        // heartbeat starts.
        CloudClassManager.Companion.setLocalUid(mLocalUid);
        CloudClassManager.Companion.getCmdDispatch().joinOrLeaveRoomOptionAction(1, null);
        CloudClassManager.Companion.getCmdDispatch().startHeartbeat();
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "用户进入直播间")));
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.tcc_activity_cloud_classroom;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The reverse of onStop: the screen is kept awake, the device is reported as in the
        // foreground, the floating card is removed and the foreground service started while
        // stopped is stopped.
        screenWakeLock(true);
        CloudClassManager.Companion.getCmdDispatch().sendDeviceStatus(true);
        removeWindow();
        CcForegroundService.stop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Publishing blocked in onStop is allowed again. A published camera is restored in the
        // group view and re-focused unless a virtual popup covers it, then the video push resumes.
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
        ccViewModel = ViewModelProviders.of(this).get(CcActivityViewModel.class);
        CloudClassManager.Companion.setCcActivityViewModel(ccViewModel);
        // This and the other intent extras read later (appId, roomUuid, roomToken, channelName,
        // uToken, uId, name, whiteBoardAppId, isCoach) are the only inputs from the caller.
        mLocalUid = getIntent().getIntExtra("currentUserId", -1);
        audienceModel = getIntent().getIntExtra("model", 1);
        liveClassroomPresenter = new LiveClassroomPresenter(this);
        // Starts the permission, network and IM checks and, if all pass, the asynchronous
        // configuration load.
        startLiveClassroom();
    }

    @Override
    protected void initView() {
        userGroupVideoView = findViewById(R.id.layout_user_video);
        ccPlayerViewGroup = findViewById(R.id.ccPlayerView);
        ccScreenShareViewGroup = findViewById(R.id.cc_screen_share);
        findViewById(R.id.iv_exit).setOnClickListener(view -> {
            onBackPressed();
        });
        rvVideos = findViewById(R.id.rv_videos);
        mCoverView = findViewById(R.id.cover_cloudclass);
        mCoverView.bindActivity(this);
        mCoverView.bindRecycleView(findViewById(R.id.recycleView));
        mCoverView.bindTimerView(findViewById(R.id.timer_view));

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvVideos.setLayoutManager(manager);
        // Final layout of videosAdapter: header 0 is the teacher view, header 1 is the nested
        // guest/on-site list, the data is on-stage students, and the footer is the online-student
        // list. The local view is added as a header only while the local user is on stage.
        videosAdapter = new CloudclassVideosAdapter();
        videosAdapter.setHasStableIds(true);
        rvVideos.setHasFixedSize(true);
        rvVideos.setItemAnimator(null);
        rvVideos.setAdapter(videosAdapter);

        // The local video view is never part of any adapter's data. Clicking it, or the local
        // user's row in any list, opens the media settings.
        mLocalVideoView = new CloudClassLocalVideoView(this);

        rvStudents = new RecyclerView(this);
        rvStudents.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rvStudents.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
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
        rvTPVideos.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rvTPVideos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvTPVideos.setFocusable(false);
        rvTPVideos.setFocusableInTouchMode(false);
        rvTPVideos.setItemAnimator(null);
        rvTPVideos.setAdapter(tPVideosAdapter);
        videosAdapter.addHeaderView(rvTPVideos, 1);
        videosAdapter.addFooterView(rvStudents);

        // 设置头部信息
        mCoverView.setCourseName(getIntent().getStringExtra("name"));

    }

    @Override
    public void initListener() {
        // One listener serves the screen-share view and the player view. Visibility changes are
        // forwarded to the whiteboard and full-screen changes to the cover.
        CCPlayerViewClickListener playerViewClickListener = new CCPlayerViewClickListener() {
            @Override
            public void onVisibilityChanged(boolean enable) {
                if (whiteboardFragment != null) {
                    whiteboardFragment.setShowCCVideo(enable);
                }
            }

            @Override
            public void onFullScreenClick(boolean isFullScreen) {
                mCoverView.switchVideoPlayerFullScreen(isFullScreen);
            }

            @Override
            public void onCloseClick() {
                // do nothing
            }
        };
        ccScreenShareViewGroup.setMClickListener(playerViewClickListener);
        ccPlayerViewGroup.setMClickListener(playerViewClickListener);
        userGroupVideoView.setMContentChangeListener(new UserGroupVideoViewPro.OnUserGroupContentChangeListener() {
            @Override
            public void onChildViewChanged(boolean isMoreThanOne) {
                // The whiteboard is told whether the group view holds more than one user.
                if (whiteboardFragment != null) {
                    whiteboardFragment.setShowUserFullScreen(isMoreThanOne);
                }
            }
        });
        mLocalVideoView.setSwitchResultListener(new CloudClassLocalVideoView.OnLocalVideoViewResultListener() {
            @Override
            public void onWhiteBoardSwitchListener(boolean onWheat) {
                if (whiteboardFragment != null) {
                    // Off stage, the whiteboard's device inputs are disabled and the cover button
                    // gets state -1. On stage it gets 1.
                    whiteboardFragment.disableDeviceInputs(!onWheat);
                }
                mCoverView.setWhiteboardButtonState(onWheat ? 1 : -1);
            }
        });

        videosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the local user's own entry reacts to a click. Rows for other users do
                // nothing.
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
            public void onVideoSwitchClick(boolean enable) {
                // The student row is always updated. Capture changes only while the local view is
                // attached, that is, while it is a header on stage.
                studentsAdapter.setLocalVideoEnable(enable);
                if (mLocalVideoView.isAttachedToWindow()) {
                    mCoverView.setVideoPublished(enable);
                    // When the group view shows the local stream, only the UI and the group view
                    // state change. Capture is not restarted through startLocalVideo.
                    if (userGroupVideoView.ensureUserStream(mLocalUid)) {
                        mLocalVideoView.switchLocalVideoUI(false, mCoverView.isVideoPublished());
                        userGroupVideoView.setVideoStatus(mLocalUid, enable);
                        return;
                    }
                    mLocalVideoView.startLocalVideo(enable);
                }
            }

            @Override
            public void onAudioMuteClicked(boolean enable) {
                studentsAdapter.setLocalAudioEnable(enable);
                // During a discussion the UI and the dispatcher follow the switch, but audio
                // publishing is left as it was.
                mCoverView.dispatchAudioStateChange(enable);
                if (mLocalVideoView.isAttachedToWindow()) {
                    if (CloudClassManager.Companion.getDiscussionStarted()) {
                        return;
                    }
                    mCoverView.setAudioPublished(enable);
                    mLocalVideoView.startLocalAudioPublish(enable);
                    userGroupVideoView.setAudioStatus(mLocalUid, enable);
                }
            }

            @Override
            public void onWhiteButtonClicked(boolean enable) {

            }
        });

        mLocalVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        registerNetworkStatusChangedListener();
    }

    private void registerNetworkStatusChangedListener() {
        // The listener is stored in the field within the same expression so destroyClassroom can
        // unregister it.
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                // On network loss the classroom is torn down without sending the leave action. A
                // non-cancelable dialog finishes the activity, and the cover shows the worst
                // quality.
                destroyClassroom(false);
                AlertDialog alertDialog = new AlertDialog.Builder(CloudClassroomActivity.this)
                        .setTitle("状态提醒")
                        .setMessage("您当前网络已经断开，请退出直播间检查网络后重新进入。")
                        .setCancelable(false)
                        .setPositiveButton("确定", (dialogInterface, i) -> {
                            finish();
                        }).create();
                alertDialog.show();
                alertDialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);

                mCoverView.setTRTCQuality(TRTCCloudDef.TRTC_QUALITY_Down);
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
            }
        });
    }

    private void showSettingPopwindow() {

        if (mediaSettingPopup == null) {
            mediaSettingPopup = new MediaSettingPopupWindow(this);
            mediaSettingPopup.setClickListener(new MediaSettingPopupWindow.OnMediaSettingClickListener() {
                @Override
                public void onLoudSpeakerClicked(boolean enable) {
                    // The engine is null before the setup thread has created it and after
                    // teardown, so the route change is skipped then.
                    if (mRtcEngine != null) {
                        // 0：扬声器，1：听筒
                        mRtcEngine.setAudioRoute(enable ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
                    }
                }

                @Override
                public void onAudioMuteClicked(boolean enable) {

                }

                @Override
                public void onVideoSwitchClick(boolean enable) {

                }

                @Override
                public void onToggleOfflineClicked() {
                    // The online-to-offline switch is refused when the manager does not allow it.
                    if (!CloudClassManager.Companion.getCanSwitchEntrance()) {
                        ToastUtils.showShort("已被设为线上课堂，无法切换");
                        return;
                    }
                    new CustomUiDialog.Builder(CloudClassroomActivity.this)
                            .setContentView(R.layout.dialog_cc_jump)
                            .setThemeResId(R.style.common_customDialog)
                            .autoNegative(true)
                            .setCancelableAndOnTouchOutside(true, true)
                            .bindClickListener(R.id.tv_positive, view -> {
                                // Clearing the flag before the leave action keeps the later
                                // teardown from sending the leave action again. The offline
                                // classroom opens only after the action reports success.
                                globalWithSendAction = false;
                                CloudClassManager.Companion.getCmdDispatch().joinOrLeaveRoomOptionAction(2, new CMDDispatch.OnOptionStateListener() {
                                    @Override
                                    public void onSuccess() {
                                        CloudClassManager.Companion.startClassroomActivityWithMode(CloudClassroomActivity.this, false, "1", false, false);
                                        finish();
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                            }).build().show();
                }
            });
        }
        // The popup is built once, on first use, and reused for later clicks.
        mediaSettingPopup.showAtLocation(getWindow().getDecorView(), Gravity.END | Gravity.TOP, 0, 0);

    }


    private void whiteboardConfig() {
        // Called right after the fragment is added. Local writing stays disabled until a
        // whiteboard grant arrives or the user is promoted from patrol.
        whiteboardFragment.setInputWhileFollow(true);
        mLocalVideoView.setLocalWhiteboardAbled(false);
        whiteboardFragment.initBoardWithRoomToken(
                getIntent().getStringExtra("appId"),
                getIntent().getStringExtra("roomUuid"),
                getIntent().getStringExtra("roomToken"),
                "" + mLocalUid, null);
    }

    private void initEngineAndJoinChannel() {

// 创建 RTC 实例。

        if (mRtcEngine != null) {
            TRTCCloud.destroySharedInstance();
        }

        // Setup runs on a new thread in a fixed order: create and wire the engine, start audio,
        // pick role and encoder, then enter the room.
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
        try {
            mRtcEngine = TRTCCloud.sharedInstance(getApplicationContext());
// 打开或关闭啸叫检测。
            String params = "{\n" +
                    "    \"api\": \"enableHowlingDetect\",\n" +
                    "    \"params\":\n" +
                    "    {\n" +
                    "        \"enable\": 1\n" +
                    "    }\n" +
                    "}";

            mRtcEngine.callExperimentalAPI(params);

            mRtcEngine.setListener(mRtcEventHandler2);
            // Every view and adapter that renders TRTC streams gets the same engine. These setters
            // run on the setup thread.
            videosAdapter.setmRtcEngine(mRtcEngine);
            tPVideosAdapter.setmRtcEngine(mRtcEngine);
            userGroupVideoView.setRtcEngine(mRtcEngine);
            teacherVideoView.setRtcEngine(mRtcEngine);
            mLocalVideoView.setRtcEngine(mRtcEngine);
            ccScreenShareViewGroup.bindRtcEngineAndPushUserId(mRtcEngine, screenPushUserId);
            CloudClassManager.Companion.setGlobalRtcEngine(mRtcEngine);
        } catch (Exception e) {
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "initializeEngine:" + e.getMessage())));
            Log.e(TAG, Log.getStackTraceString(e));
            // Failures are written to the operation log and rethrown on the setup thread, so the
            // profile, encoder and join steps do not run.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

    }


    private void setChannelProfile() {

        // Local audio capture starts here, before any role is chosen. The speaker or earpiece
        // route follows the manager's speaker setting.
        mRtcEngine.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
        // 0：扬声器，1：听筒
        mRtcEngine.setAudioRoute(CloudClassManager.Companion.getSpeakerEnable() ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    private void setupVideoConfig() {
        // The role request is issued before enterRoom, and onSwitchRole completes it later.
        // Encoder: 1280x720 landscape, bitrate 1700, 20 fps.
        if (isDefaultLocalOnWheat) {
            switchRole(TRTCCloudDef.TRTCRoleAnchor);
        } else {
            switchRoleWithCheckAudience();
        }
        // 视频编码参数
        TRTCCloudDef.TRTCVideoEncParam trtcEncParam = new TRTCCloudDef.TRTCVideoEncParam();
        trtcEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
        trtcEncParam.videoBitrate = 1700;
        trtcEncParam.videoFps = 20;
        trtcEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        mRtcEngine.setVideoEncoderParam(trtcEncParam);

    }

    private void switchRoleWithCheckAudience() {
        // switchRole uses the engine without a check. This wrapper returns quietly when no engine
        // exists, for demotions triggered by patrol or command 10.
        if (mRtcEngine == null) return;
        switchRole(TRTCCloudDef.TRTCRoleAudience);
    }

    private void joinChannel() {
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        // The appId extra must be numeric: Integer.parseInt throws on anything else, here on the
        // setup thread.
        trtcParams.sdkAppId = Integer.parseInt(getIntent().getStringExtra("appId"));
        trtcParams.userId = "" + mLocalUid;
        trtcParams.strRoomId = getIntent().getStringExtra("channelName");
        trtcParams.userSig = getIntent().getStringExtra("uToken");
        // The room is always entered as audience. Any anchor role comes from the switchRole calls
        // in setupVideoConfig or onRestoreClassState.
        trtcParams.role = TRTCCloudDef.TRTCRoleAudience;
        mRtcEngine.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        if (CollectionUtils.isNotEmpty(notShowStreamUserIds)) {
            // Streams of listed ids are muted right after entering the room, so they are never
            // heard or shown.
            notShowStreamUserIds.forEach(userId -> {
                mRtcEngine.muteRemoteVideoStream(userId, true);
                mRtcEngine.muteRemoteAudio(userId, true);
            });
        }
    }

    private void loadClassroomConfig() {
        // Called at start, after permissions are granted, after the IM connects, and when the
        // class starts. Each call leads to a complete configuration load.
        firstLoad = true;
        getClassroomCoachList();
    }

    private void getClassroomCoachList() {
        liveClassroomPresenter.liveRoomAnchorList(CloudClassManager.Companion.getClassRoomId(), new OnResult3Listener<CcCoachList>() {
            @Override
            public void onSuccess(CcCoachList ccCoachList) {
                List<String> uidList = new ArrayList<>();
                // The teacher map is rebuilt on every load, but assistants are only added. Coach
                // types other than 1 and 2 are ignored.
                mTeacherMap.clear();
                for (CcCoachList.CcCommonUserInfoBean commonUserInfoBean : ccCoachList.getAnchorList()) {
                    if (commonUserInfoBean.getCoachType() == 1) {
                        mTeacherMap.put(commonUserInfoBean.id, commonUserInfoBean);
                        uidList.add(commonUserInfoBean.uid);
                    } else if (commonUserInfoBean.getCoachType() == 2) {
                        mAssistantMap.put(commonUserInfoBean.id, commonUserInfoBean);
                    }
                }
                // The manager receives the integer ids of teachers and, separately, their uid
                // strings, plus the teacher map itself.
                CloudClassManager.Companion.setTeacherUuid(mTeacherMap.keySet().toArray(new Integer[0]));
                CloudClassManager.Companion.setTeacherUid(uidList.toArray(new String[0]));
                CloudClassManager.Companion.setTeacherMap(mTeacherMap);
                teacherVideoView.bindTeacherInfoMap(mTeacherMap);
                if (firstLoad) {
                    getLiveroomOnlineConf();
                } else {
                    // On a coach refresh, ids now known as teachers are dropped from both video
                    // adapters because they are shown in the teacher view.
                    for (Integer _id : mTeacherMap.keySet()) {
                        videosAdapter.userLeft(_id);
                        tPVideosAdapter.userLeft(_id);
                    }
                }
            }
        });
    }

    private void getLiveroomOnlineConf() {
        firstLoad = false;
        liveClassroomPresenter.getClassGroupMemberList(getIntent().getStringExtra("uId"), CloudClassManager.Companion.getClassRoomId(), new OnResultListener<GroupLeaderListBean>() {
            @Override
            public void onResult(BaseEntity<GroupLeaderListBean> result) {
                // A missing body or a non-SUCCESS status stops the load. A "TOAST" status also
                // shows the server's message.
                if (null == result || null == result.getRt() || !"SUCCESS".equals(result.status)) {
                    if (null != result && "TOAST".equals(result.status)) {
                        com.aries.common.util.ToastUtils.show(CloudClassroomActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                    }
                    return;
                }

                liveClassroomPresenter.getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<IntLiveOnlionConfigBean>() {
                    @Override
                    public void onSuccess(IntLiveOnlionConfigBean intLiveOnlionConfigBean) {
                        // Room event dispatch starts only after the online configuration arrives,
                        // and it is posted to the main thread.
                        ThreadUtils.getMainHandler().post(() -> CloudClassManager.Companion.getMainMessageDispatch().startDispatch());

                        controlPlayWarmVideo(1 == intLiveOnlionConfigBean.result.playerWarmVideo);

                        JSONObject object = null;
                        try {
                            // playerVideo is re-parsed from its string form. Malformed JSON skips
                            // the player control step only.
                            object = new JSONObject(intLiveOnlionConfigBean.result.playerVideo.toString());
                            ccPlayerControl(intLiveOnlionConfigBean.result.playerStatus, object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        setClapConfig(intLiveOnlionConfigBean.result.flowerTypeList);

                        ensureTimerShow(intLiveOnlionConfigBean.result.timerInfo, intLiveOnlionConfigBean.result.currentTime);

                        status = intLiveOnlionConfigBean.result.status;
                        // For an ended class, the method returns here: no members are built and
                        // the engine is never started.
                        if ("2".equals(status)) {
                            com.aries.common.util.ToastUtils.show(CloudClassroomActivity.this, "课堂已结束", Toast.LENGTH_SHORT);
                            mCoverView.setCourseTime("课堂已结束");
                            return;
                        }
                        String showVideotapeUserId = intLiveOnlionConfigBean.result.showVideotapeUserId;
                        String notShowStreamUserId = intLiveOnlionConfigBean.result.notShowStreamUserId;
                        // A value starting with a comma counts as absent. Example: "101,102" gives
                        // two on-site ids, while ",101" leaves the list null.
                        if (!TextUtils.isEmpty(showVideotapeUserId) && !showVideotapeUserId.startsWith(",")) {
                            teacherPublishUids = Arrays.asList(showVideotapeUserId.split(","));
                        }
                        if (!TextUtils.isEmpty(notShowStreamUserId) && !notShowStreamUserId.startsWith(",")) {
                            notShowStreamUserIds = Arrays.asList(notShowStreamUserId.split(","));
                        }

                        String onlineMemStr = intLiveOnlionConfigBean.result.onlineMem;

                        // An empty onlineMem splits into a single empty string. That string fails
                        // parseInt below and is skipped by the catch.
                        String[] onlineMemList = onlineMemStr.split(",");
                        screenPushUserId = intLiveOnlionConfigBean.result.screenPushUserId;
                        // 遍历分组列表得到总的成员列表
                        List<CloudClassMessageBean.User> online_students = new LinkedList<>();
                        mTotalClassroomMembers.clear();
                        if (result.getRt().allGroupMem != null) {
                            // The HashSet drops duplicate members. Teachers and attenderType "2"
                            // are left out, and the description is the company name and position
                            // joined by a space.
                            Set<GroupLeaderListBean.GroupLeaderBean> groupList = new HashSet<>(result.getRt().allGroupMem);
                            for (GroupLeaderListBean.GroupLeaderBean users : groupList) {
                                if (!isTeacher(users.userLongId) && !"2".equals(users.attenderType)) {
                                    CloudClassMessageBean.User student = new CloudClassMessageBean.User(
                                            users.userId, users.userName, users.userAvatar, users.userLongId, users.userRole, users.companyName + " " + users.position, false
                                    );
                                    student.setGuestRole(users.isGuest == 1);
                                    mTotalClassroomMembers.put(student.getUserId(), student);
                                    if (users.isGuest == 1) {
                                        // mGuestMap is not cleared before this loop, so guests
                                        // from an earlier load remain.
                                        mGuestMap.put(student.getUserId(), student);
                                    }
                                }
                            }
                        }
                        for (Map.Entry<Integer, CommonUserInfoBean> userInfoBeanEntry : mTeacherMap.entrySet()) {
                            // Teachers are written after students, so a teacher entry replaces any
                            // student entry with the same id. Teachers get role 1.
                            mTotalClassroomMembers.put(userInfoBeanEntry.getKey(), new CloudClassMessageBean.User(userInfoBeanEntry.getValue().uid, userInfoBeanEntry.getValue().name, userInfoBeanEntry.getValue().avatar, userInfoBeanEntry.getKey(), 1, "", false));
                        }

                        if (null != teacherPublishUids) {
                            for (String publishUid : teacherPublishUids) {
                                int intPublishUid = Integer.parseInt(publishUid);
                                // On-site publishers become placeholder users with role 3, a fixed
                                // name and no portrait. A non-numeric id makes parseInt throw.
                                CloudClassMessageBean.User aUser = new CloudClassMessageBean.User(intPublishUid + "", "现场", "", intPublishUid, 3, "", false);
                                aUser.setTeacherPublishRole(true);
                                mTotalClassroomMembers.put(Integer.parseInt(publishUid), aUser);
                            }
                        }

                        localUserInfo = getUserInfoByUserId(mLocalUid);
                        mLocalVideoView.setLocalInfo(mLocalUid, localUserInfo.getName(), localUserInfo.getPortrait());
                        mLocalVideoView.setLocalIsGuestFlag(isGuest(mLocalUid));
                        // The local user is always the first row of the online-student list.
                        online_students.add(0, localUserInfo);

                        for (String userid : onlineMemList) {
                            try {
                                int uid = Integer.parseInt(userid);
                                // The list also excludes the local uid (already first), teachers,
                                // assistants and on-site publishers. Ids without member info are
                                // left out as well.
                                if (uid != mLocalUid) {
                                    if (!isTeacher(uid) && !isAssistant(uid)) {
                                        if (isTeacherPublish(uid)) continue;
                                        CloudClassMessageBean.User student = getUserInfoByUserId(uid);
                                        if (student != null) {
                                            online_students.add(student);
                                        }
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        if (!TextUtils.isEmpty(intLiveOnlionConfigBean.result.onlineTeacher)) {
                            String[] teachers = intLiveOnlionConfigBean.result.onlineTeacher.split(",");
                            for (String teacherId : teachers) {
                                // Assistants listed as online teachers do not get a teacher view.
                                if (!isAssistant(Integer.parseInt(teacherId))) {
                                    teacherVideoView.insertTeacherView(Integer.parseInt(teacherId));
                                }
                            }
                        }

                        teacherVideoView.initTeacherStateFirst();
                        studentsAdapter.setNewData(online_students);
                        // Before the class starts, the waiting text is shown and publish and
                        // whiteboard states are not restored. The engine is still started further
                        // down.
                        if ("0".equals(status)) {
                            com.aries.common.util.ToastUtils.show(CloudClassroomActivity.this, "课堂未开始", Toast.LENGTH_LONG);
                            mCoverView.setCourseTime("课堂未开始");
                            mCoverView.setContentMes("等待老师开始上课");
                            mCoverView.setWhiteboardImageVisible();
                        } else {
                            initVideoPublishStatus(intLiveOnlionConfigBean.result.mandateWebcamMem);
                            initAudioPublishStatus(intLiveOnlionConfigBean.result.mandateMicMem);
                            initWhiteboardAbleStatus(intLiveOnlionConfigBean.result.whiteBoardMem);
                            // Room mic status 1 turns the room mic off and disables local audio.
                            // Whiteboard status 1 opens the whiteboard at once.
                            if (intLiveOnlionConfigBean.result.roomMicStatus == 1) {
                                mCoverView.setAudioEnable(false);
                                mCoverView.setRoomMicStatusEnable(false);
                            }
                            if (intLiveOnlionConfigBean.result.whiteBoardStatus == 1) {
                                mCoverView.setWhiteboardImageGone();
                                showFragmentWithJoinSuccess();
                            }
                        }

                        if (!TextUtils.isEmpty(intLiveOnlionConfigBean.result.perambulateMem)) {
                            // The patrol list is replaced only when the server sends a non-empty
                            // value.
                            perambulateUserIds = new ArrayList<>(Arrays.asList(intLiveOnlionConfigBean.result.perambulateMem.split(",")));
                        }
                        userGroupVideoView.setClassMembersList(mTotalClassroomMembers);
                        if (!TextUtils.isEmpty(intLiveOnlionConfigBean.result.mandateMem)) {
                            videoshowIds = new ArrayList<>(Arrays.asList(intLiveOnlionConfigBean.result.mandateMem.split(",")));
                            // If the local user is on stage, only the flag is set and the engine
                            // setup does the role switch. Otherwise every on-stage id is put into
                            // the video lists now, with video marked unpublished.
                            if (videoshowIds.contains(String.valueOf(mLocalUid))) {
                                isDefaultLocalOnWheat = true;
                            } else {
                                restoreMandateVideoShow(videoshowIds);
                            }
                        }
                        if (!TextUtils.isEmpty(intLiveOnlionConfigBean.result.magnifyMem)) {
                            magnifyMem = intLiveOnlionConfigBean.result.magnifyMem.split(",");
                        }

                        // Last steps: engine setup on its own thread, the discussion badge and the
                        // advertising images.
                        initEngineAndJoinChannel();
                        ensureDiscussionPoint();
                        ccViewModel.requestAdImageList();
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showLong("直播间初始化失败，请退出重试。。。");
                    }
                });
            }
        });
    }

    private void ensureTimerShow(IntLiveOnlionConfigBean.TimerInfo timerInfo, long currentTime) {
        if (timerInfo.status == 1) {
            // startTime and currentTime are in milliseconds, while allLongTime and the result are
            // in seconds. Example: allLongTime 300 and 60000 ms elapsed give 240 seconds left and
            // 240*100/300 = 80 percent.
            int runTother = (int) (timerInfo.allLongTime - ((currentTime - timerInfo.startTime) / 1000));
            mCoverView.startTimer(runTother, (int) (runTother * 100.0f / timerInfo.allLongTime));
        } else {
            mCoverView.stopTimer();
        }
    }

    private CloudClassMessageBean.User getUserInfoByUserId(int uid) {
        // The member map is checked first. An unknown on-site id gets a fresh placeholder that is
        // not stored, and any other unknown id returns null.
        CloudClassMessageBean.User userById = mTotalClassroomMembers.get(uid);
        if (userById != null) return userById;
        if (teacherPublishUids != null && teacherPublishUids.contains(String.valueOf(uid))) {
            CloudClassMessageBean.User user = new CloudClassMessageBean.User(uid + "", "现场", "", uid, 3, "", false);
            return user;
        }
        return null;
    }

    private void setClapConfig(List<IntLiveOnlionConfigBean.CcGiftInfo> flowerTypeList) {
        mCoverView.setClapConfig(flowerTypeList);
    }

    private void ensureDiscussionPoint() {
        CloudClassManager.Companion.getCmdDispatch().getClassroomDiscussionConf(new OnResult3Listener<IntLiveOnlionConfigBean>() {
            @Override
            public void onSuccess(IntLiveOnlionConfigBean intLiveInfoDataBean) {
                // The discussion badge is shown when the discussion status is "1".
                mCoverView.showDiscussionPointOnce(TextUtils.equals("1", intLiveInfoDataBean.result.status));
            }
        });
    }

    private boolean isTeacher(int uuid) {
        return mTeacherMap.containsKey(uuid);
    }

    private boolean isTeacherAlive(int uuid) {
        return teacherAliveList.contains(uuid);
    }

    private void teacherJoin(int uuid) {
        teacherAliveList.add(uuid);
    }

    private void teacherExit(int uuid) {
        teacherAliveList.remove(uuid);
    }

    private boolean isGuest(int uuid) {
        return mGuestMap.containsKey(uuid);
    }

    private void ensureCorrectGuestRole(int uid, CloudClassMessageBean.User userInfo) {
        // The guest map follows the user's flag: guests are added or replaced, and non-guests are
        // removed.
        if (userInfo.getGuestRole()) {
            mGuestMap.put(uid, userInfo);
        } else {
            mGuestMap.remove(uid);
        }
    }

    private boolean isSelf(int uid) {
        return uid == mLocalUid;
    }

    private static boolean isUidListed(String uids, int uid) {
        // Matches whole comma-separated tokens only. For "12,3", uid 3 matches but uid 1 does not.
        // Null or empty gives false, so callers test the "*" target separately.
        return !TextUtils.isEmpty(uids) && Arrays.asList(uids.split(",")).contains(String.valueOf(uid));
    }

    private boolean isAssistant(int uuid) {
        return mAssistantMap.containsKey(uuid);
    }

    private boolean isRecorder(int uuid) {
        return null != notShowStreamUserIds && notShowStreamUserIds.contains(String.valueOf(uuid));
    }

    private boolean isTeacherPublish(int uuid) {
        return null != teacherPublishUids && teacherPublishUids.contains(String.valueOf(uuid));
    }

    private void controlPlayWarmVideo(boolean playWarmVideo) {
        // A non-empty warm playlist is pushed to the player and clears the waiting text. Stopping
        // happens only when the player's tag marks a warm playback.
        if (playWarmVideo) {
            CloudClassManager.Companion.getCmdDispatch().getClassroomWarmVideoList(new OnResult3Listener<ClassroomWarmVideoPlayPointList>() {
                @Override
                public void onSuccess(ClassroomWarmVideoPlayPointList classroomWarmVideoPlayPointList) {
                    if (classroomWarmVideoPlayPointList.getRecords().size() > 0) {
                        ccPlayerViewGroup.pushPlayList(classroomWarmVideoPlayPointList);
                        mCoverView.setContentMes("");
                    }
                }
            });
        } else if (Objects.equals(ccPlayerViewGroup.getTag(), "playWarmVideo")) {
            ccPlayerViewGroup.stopWarmPlayer();
        }

    }

    private void restoreMandateVideoShow(List<String> mandateIds) {
        for (String mandateId : mandateIds) {
            // Each id is entered as on stage with video unpublished. A non-numeric id makes
            // parseInt throw.
            onRemoteVideoEnter(Integer.parseInt(mandateId), true, false);
        }
    }


    private void initWhiteboardAbleStatus(String haveWhiteBoardPermissionUserStr) {
        if (TextUtils.isEmpty(haveWhiteBoardPermissionUserStr)) return;
        // Ids are appended without clearing, so a reload can add duplicates. Only contains() reads
        // the list.
        Collections.addAll(whiteboardAbleHistoryIds, haveWhiteBoardPermissionUserStr.split(","));
        for (int i = 0; i < whiteboardAbleHistoryIds.size(); i++) {
            if (whiteboardAbleHistoryIds.get(i).equals(String.valueOf(mLocalUid))) {
                mCoverView.setWhiteboardAbled(true);
            }
        }
    }

    private void initAudioPublishStatus(String haveAudioPublishPermissionUserStr) {
        if (TextUtils.isEmpty(haveAudioPublishPermissionUserStr)) return;
        String[] haveAudioPublishPermissionUserStr_split = haveAudioPublishPermissionUserStr.split(",");
        for (int i = 0; i < haveAudioPublishPermissionUserStr_split.length; i++) {
            if (haveAudioPublishPermissionUserStr_split[i].equals(String.valueOf(mLocalUid))) {
                return;
            }
        }
    }

    private void initVideoPublishStatus(String haveVideoPublishPermissionUserStr) {
        if (TextUtils.isEmpty(haveVideoPublishPermissionUserStr)) return;
        String[] haveVideoPublishPermissionUserStr_split = haveVideoPublishPermissionUserStr.split(",");
        for (int i = 0; i < haveVideoPublishPermissionUserStr_split.length; i++) {
            // 仅恢复老师的视频开启状态
            if (!haveVideoPublishPermissionUserStr_split[i].equals(String.valueOf(mLocalUid))) {
                if (isTeacher(Integer.parseInt(haveVideoPublishPermissionUserStr_split[i]))) {
                    teacherVideoView.setTeacherVideoPublished(Integer.parseInt(haveVideoPublishPermissionUserStr_split[i]), true);
                }
            }
        }
    }

    private void dispatchUserJoin(boolean mandateMem, int uid) {
        // A teacher entering the room is only removed from the student list. Everyone else goes
        // through onRemoteVideoEnter with the given on-stage flag.
        if (!isTeacher(uid)) {
            onRemoteVideoEnter(uid, mandateMem, false);
        } else {
            studentsAdapter.removeLeftStudentById(uid);
        }
    }

    /**
     * Runs on the main thread once the room has been entered, so the enlarged views and the
     * default anchor switch find the engine ready.
     */
    private void onRestoreClassState() {
        if (magnifyMem != null) {
            for (String id : magnifyMem) {
                if (isTeacher(Integer.parseInt(id))) {
                    teacherVideoView.switchTeacherVideoUi(Integer.parseInt(id), false);
                } else {
                    videosAdapter.setCurrentVideoFullScreen(Integer.parseInt(id), true);
                    tPVideosAdapter.setCurrentVideoFullScreen(Integer.parseInt(id), true);
                }
                // Each enlarged id starts inactive in the group view, with its whiteboard right
                // taken from the history list.
                userGroupVideoView.setVAWActiveState(Integer.parseInt(id), false, false, whiteboardAbleHistoryIds.contains(id));
            }
        }
        if (isDefaultLocalOnWheat) {
            switchRole(TRTCCloudDef.TRTCRoleAnchor);
        }
    }

    /**
     * Used both for members who really left and to take a user off stage. In either case the
     * server's online list decides whether the user goes back into the student list.
     */
    private void onRemoteUserLeft(int uid) {
        if (userGroupVideoView.ensureUserStream(uid)) {
            userGroupVideoView.setVAWActiveState(uid, false, false, false);
        }

        if (isTeacher(uid)) {
            teacherExit(uid);
            teacherVideoView.setupTeacherVideo(uid,false);
            teacherVideoView.setupTeacherAudio(uid,false);
            teacherVideoView.removeTeacherView(uid);
        } else {
            if (uid == mLocalUid) {
                mLocalVideoView.setupLocalRenderVideo(false);
            }

            videosAdapter.userLeft(uid);
            tPVideosAdapter.userLeft(uid);

            liveClassroomPresenter.getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<IntLiveOnlionConfigBean>() {
                @Override
                public void onSuccess(IntLiveOnlionConfigBean intLiveOnlionConfigBean) {
                    // If the uid is still online, guests and the local user are placed through
                    // insertSelfUnknownIndex, other students are appended, and on-site publishers
                    // are never listed.
                    if (isUidListed(intLiveOnlionConfigBean.result.onlineMem, uid) && studentsAdapter != null) {
                        CloudClassMessageBean.User userInfoByUserId = getUserInfoByUserId(uid);
                        if (null == userInfoByUserId) return;
                        if (!studentsAdapter.containsStudentById(uid)) {
                            if (isGuest(uid) || isSelf(uid)) {
                                studentsAdapter.insertSelfUnknownIndex(userInfoByUserId);
                            } else {
                                if (!isTeacherPublish(uid))
                                    studentsAdapter.addData(userInfoByUserId);
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * 将上台用户加入视频列表
     *
     * @param uid               进入的用户
     * @param mandateMem        是否为上台用户
     * @param hasVideoPublished 视频是否已发布
     */
    private void onRemoteVideoEnter(int uid, boolean mandateMem, boolean hasVideoPublished) {
        // The patrol marker is cleared even when the user does not go on stage.
        studentsAdapter.setCurrentOnperambulated(uid, false);
        if (!mandateMem) return;
        if (uid == mLocalUid) {
            studentsAdapter.removeLeftStudentById(uid);
            return;
        }
        if (studentsAdapter != null) {
            studentsAdapter.removeLeftStudentById(uid);
        }
        // Teachers, assistants and muted ids never get list entries. An entry already in either
        // adapter stops the method, which prevents duplicates.
        if (!(isTeacher(uid) || isAssistant(uid) || isRecorder(uid))) {
            int size = videosAdapter.getData().size();
            for (int i = 0; i < size; i++) {
                if (videosAdapter.getData().get(i).rtcUid == uid) {
                    return;
                }
            }
            int datasize = tPVideosAdapter.getData().size();
            for (int i = 0; i < datasize; i++) {
                if (tPVideosAdapter.getData().get(i).rtcUid == uid) {
                    return;
                }
            }
            CloudClassMessageBean.User userInfoByUserId = getUserInfoByUserId(uid);
            if (null == userInfoByUserId) return;
            if (mandateMem) {
                // New entries start with no audio. Video follows the caller's argument and the
                // whiteboard right follows the history list. Guests and on-site publishers go to
                // the nested adapter.
                CloudclassVideoDatabean cloudclassVideoDatabean = new CloudclassVideoDatabean(uid, hasVideoPublished, false, whiteboardAbleHistoryIds.contains("" + uid), false, userInfoByUserId.getName(), userInfoByUserId.getPortrait());
                cloudclassVideoDatabean.isTeacherPublish = isTeacherPublish(uid);
                cloudclassVideoDatabean.isGuest = isGuest(uid);
                if (cloudclassVideoDatabean.isGuest || cloudclassVideoDatabean.isTeacherPublish) {
                    tPVideosAdapter.addData(cloudclassVideoDatabean);
                } else {
                    videosAdapter.addData(cloudclassVideoDatabean);
                }
            }
        }
    }

    private void registerRoomEventListener() {
        // Registered with the manager's main message dispatch and removed again on the main thread
        // during destroyClassroom.
        roomEventListener = new AbsRoomEventListener() {

            @Override
            public void onPeerCustomMsgReceived(int status, JSONObject argsObject, String targetUids) {
                String[] infoUids = null;
                if (!TextUtils.isEmpty(targetUids)) {
                    infoUids = targetUids.split(",");
                }
                // Every command is dropped until the setup thread has created the engine, so
                // commands sent during loading have no effect here.
                if (mRtcEngine == null) {
                    return;
                }
                // Commands 11 and 12 set the room-wide mic state before the per-command handling
                // below.
                if (status == 11 || status == 12) {
                    mCoverView.setRoomMicStatusEnable(status == 12);
                }
                switch (status) {
                    // Each target id gets the whiteboard right. The local user is told and gets it
                    // on the cover, remote users get it on both adapters, and every target gets it
                    // in the group view.
                    case 1: // 授予白板权限
                        if (infoUids == null) return;
                        for (String infoUid : infoUids) {
                            final int intId = Integer.parseInt(infoUid);
                            if (mLocalUid == intId) {
                                ToastUtils.showLong("您现在可以在白板上写字啦");
                                mLocalVideoView.setLocalWhiteboardAbled(true);
                                mCoverView.setWhiteboardAbled(true);
                            } else {
                                videosAdapter.setIsRemoteWhiteboardAbled(intId, true);
                                tPVideosAdapter.setIsRemoteWhiteboardAbled(intId, true);
                            }
                            userGroupVideoView.setWhiteboardStatus(intId, true);
                        }
                        break;
                    // Reverse of command 1: each target loses the whiteboard right in the same
                    // places.
                    case 2:
                        if (infoUids == null) return;
                        for (String infoUid : infoUids) {
                            final int intId = Integer.parseInt(infoUid);
                            if (mLocalUid == intId) {
                                ToastUtils.showLong("您目前不能在白板上操作");
                                mLocalVideoView.setLocalWhiteboardAbled(false);
                                mCoverView.setWhiteboardAbled(false);
                            } else {
                                videosAdapter.setIsRemoteWhiteboardAbled(intId, false);
                                tPVideosAdapter.setIsRemoteWhiteboardAbled(intId, false);
                            }
                            userGroupVideoView.setWhiteboardStatus(intId, false);
                        }
                        break;

                    case 3: // 打开视频
                        // Applies only when the local user is targeted, no discussion is running,
                        // the user is on stage and video is not published yet.
                        if (isUidListed(targetUids, mLocalUid)) {
                            if (CloudClassManager.Companion.getDiscussionStarted()) {
                                return;
                            }
                            if (videoshowIds.contains(mLocalUid + "")) {
                                if (mCoverView.isVideoPublished()) return;
                                mCoverView.setVideoPublished(true);
                                mCoverView.setVideoEnable(true);
                                // When the group view shows the local stream, only the UI changes.
                                // Otherwise capture starts and the result is reported to the
                                // dispatcher as action 103.
                                if (userGroupVideoView.ensureUserStream(mLocalUid)) {
                                    mLocalVideoView.switchLocalVideoUI(false, mCoverView.isVideoPublished());
                                    userGroupVideoView.setVideoStatus(mLocalUid, true);
                                    return;
                                }
                                ToastUtils.showLong("摄像头已开");
                                CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 103, mLocalVideoView.startLocalVideo(true), false);
                            }
                        }
                        break;
                    case 4: // 关闭视频
                        // An already stopped camera makes this return. Otherwise the camera is
                        // stopped in the group view or through capture, which is reported as
                        // action 104.
                        if (isUidListed(targetUids, mLocalUid)) {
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
                        }
                        break;

                    case 5: // 打开音频
                    case 12: // 打开音频（全体）
                        // "*" targets every user. Audio is published only for on-stage users,
                        // outside a discussion, and when it is not already published.
                        if (!("*".equals(targetUids) || isUidListed(targetUids, mLocalUid))) return;
                        if (CloudClassManager.Companion.getDiscussionStarted()) {
                            return;
                        }
                        if (mCoverView.isAudioPublished()) return;
                        if (videoshowIds.contains(mLocalUid + "")) {
                            mCoverView.setAudioPublished(true);
                            mCoverView.setAudioEnable(true);
                            ToastUtils.showLong("麦克风已开");
                            CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 105, mLocalVideoView.startLocalAudioPublish(true), false);
                            userGroupVideoView.setAudioStatus(mLocalUid, true);
                        }
                        break;

                    case 6: // 关闭音频
                    case 11: // 关闭音频（全体)
                        if (!("*".equals(targetUids) || isUidListed(targetUids, mLocalUid))) return;
                        // The local audio switch is turned off even when nothing is published.
                        // Publishing, if active, stops and is reported as action 106.
                        mCoverView.setAudioEnable(false);
                        if (!mCoverView.isAudioPublished()) return;
                        mCoverView.setAudioPublished(false);
                        ToastUtils.showLong("麦克风已被关闭");
                        CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 106, mLocalVideoView.startLocalAudioPublish(false), false); // 关闭音频
                        userGroupVideoView.setAudioStatus(mLocalUid, false);
                        break;

                    case 7: // 放大显示

                        if (infoUids == null) return;
                        // Enlarging shrinks the whiteboard first. Each target is then pushed into
                        // the group view with its current video, audio and whiteboard state.
                        if (whiteboardFragment != null) {
                            whiteboardFragment.forceShrink();
                        }

                        for (String infoUid : infoUids) {
                            final int intId = Integer.parseInt(infoUid);
                            if (isTeacher(intId)) {
                                teacherVideoView.switchTeacherVideoUi(Integer.parseInt(infoUid), false);
                                userGroupVideoView.setVAWActiveState(intId, teacherVideoView.isTeacherVideoPublished(Integer.parseInt(infoUid)), teacherVideoView.isTeacherAudioPublished(Integer.parseInt(infoUid)), true);
                            } else if (mLocalUid == intId) {
                                mLocalVideoView.switchLocalVideoUI(false, mCoverView.isVideoPublished());
                                userGroupVideoView.setVAWActiveState(intId, mCoverView.isVideoPublished() && mLocalVideoView.isCanPublish(), mCoverView.isAudioPublished(), mCoverView.isWhiteboardAbled());
                            } else {
                                CloudclassVideoDatabean eventBean = videosAdapter.getDatabeanByUuid(intId);
                                if (eventBean == null) {
                                    eventBean = tPVideosAdapter.getDatabeanByUuid(intId);
                                }
                                // A remote id missing from both adapters enters the group view
                                // with every flag false.
                                boolean hasVideoPublished = false;
                                boolean hasAudioPublished = false;
                                boolean isWhiteboardAbled = false;
                                if (eventBean != null) {
                                    hasVideoPublished = eventBean.hasVideoPublish;
                                    hasAudioPublished = eventBean.hasAudioPublish;
                                    isWhiteboardAbled = eventBean.isWhiteboardAbled;
                                }
                                videosAdapter.setCurrentVideoFullScreen(intId, true);
                                tPVideosAdapter.setCurrentVideoFullScreen(intId, true);
                                userGroupVideoView.setVAWActiveState(intId, hasVideoPublished, hasAudioPublished, isWhiteboardAbled);
                            }
                        }
                        break;

                    case 8: //取消大图显示

                        // Each target returns to its normal tile with its known video state and
                        // leaves the group view.
                        if (infoUids == null) return;
                        for (String infoUid : infoUids) {
                            final int intId = Integer.parseInt(infoUid);

                            if (isTeacher(intId)) {
                                teacherVideoView.setupTeacherVideo(intId, teacherVideoView.isTeacherVideoPublished(intId));
                            } else if (mLocalUid == intId) {
                                mLocalVideoView.switchLocalVideo(mCoverView.isVideoPublished());
                            } else {
                                CloudclassVideoDatabean eventBean = videosAdapter.getDatabeanByUuid(intId);
                                if (eventBean == null) {
                                    eventBean = tPVideosAdapter.getDatabeanByUuid(intId);
                                }
                                boolean hasVideoPublished = false;
                                if (eventBean != null) {
                                    hasVideoPublished = eventBean.hasVideoPublish;
                                }
                                videosAdapter.setCurrentVideoFullScreen(intId, false);
                                tPVideosAdapter.setCurrentVideoFullScreen(intId, false);
                                videosAdapter.setHasRemoteVideoPublish(intId, hasVideoPublished);
                                tPVideosAdapter.setHasRemoteVideoPublish(intId, hasVideoPublished);
                            }
                            userGroupVideoView.removeUserStream(intId);
                        }

                        break;

                    case 9: // 开视频
                        if (infoUids == null) return;
                        for (String infoUid : infoUids) {

                            // Target ids join the on-stage list. Remote non-teachers get list
                            // entries with video unpublished until their stream callbacks arrive.
                            if (!videoshowIds.contains(infoUid)) {
                                videoshowIds.add(infoUid);
                            }
                            int intId = Integer.parseInt(infoUid);
                            if (!isTeacher(intId) && mLocalUid != intId) {
                                onRemoteVideoEnter(intId, true, false);
                            }

                        }

                        if (isUidListed(targetUids, mLocalUid)) {
                            if (CloudClassManager.Companion.getDiscussionStarted()) {
                                return;
                            }
                            // A user already anchored through patrol is promoted in place: header,
                            // audio, whiteboard and student-list cleanup happen without a role
                            // switch. Anyone else switches to anchor.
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
                                switchRole(TRTCCloudDef.TRTCRoleAnchor);
                            }
                        }
                        break;

                    case 10: //关视频
                        if (infoUids == null) return;
                        // Targets leave the on-stage and whiteboard lists first, so a later return
                        // starts without whiteboard rights.
                        for (String infoUid : infoUids) {
                            videoshowIds.remove(infoUid);
                            whiteboardAbleHistoryIds.remove(infoUid);
                        }
//                      这里将本地用户和视频区分开来
                        for (String infoUid : infoUids) {
                            int intId = Integer.parseInt(infoUid);
                            userGroupVideoView.removeUserStream(intId);
                            ccViewModel.releaseImage(intId);
                            // The local user is demoted through a role switch. Remote users go
                            // through onRemoteUserLeft, which may put them back in the student
                            // list.
                            if (mLocalUid == intId) {
                                isOnWheatByPerambulate = false;
                                switchRoleWithCheckAudience();
                            } else {
                                onRemoteUserLeft(intId);
                            }
                        }
                        break;

                }


            }

            @Override
            public void onPerambulateReceived(int status, String targetUids) {
                if (mRtcEngine == null) {
                    return;
                }
                // Status 1 replaces the patrol list. The local user becomes a patrol anchor only
                // if listed and not already on stage, and an earlier patrol anchor that is no
                // longer selected returns to audience.
                if (status == 1) {
                    if (TextUtils.isEmpty(targetUids)) return;
                    LogCatUtil.ELog(TAG + "-tcc", "onPerambulateReceived" + targetUids + "加入了巡视");
                    perambulateUserIds = new ArrayList<>(Arrays.asList(targetUids.split(",")));

                    if (isUidListed(targetUids, mLocalUid) && !videoshowIds.contains(mLocalUid + "")) {
                        isOnWheatByPerambulate = true;
                        switchRole(TRTCCloudDef.TRTCRoleAnchor);
                    } else {
                        if (isOnWheatByPerambulate) {
                            isOnWheatByPerambulate = false;
                            switchRoleWithCheckAudience();
                        }
                    }
                } else {
                    // Any other status ends the patrol and demotes a patrol anchor.
                    perambulateUserIds.clear();
                    LogCatUtil.ELog(TAG + "-tcc", "onPerambulateReceived" + targetUids + "退出了巡视");
                    if (isOnWheatByPerambulate) {
                        isOnWheatByPerambulate = false;
                        switchRoleWithCheckAudience();
                    }
                }
            }

            @Override
            public void onPlayerChangeEvent(int status, JSONObject info, String targetUids) {
                ccPlayerControl(status, info);
            }

            @Override
            public void onWarmPlayerChangeEvent(int status, JSONObject info, String targetUids) {
                controlPlayWarmVideo(status == 1);
            }

            @Override
            public void onWhiteBoardStateChange(int status) {
                if (status == 1) {
                    showFragmentWithJoinSuccess();
                } else {
                    removeWhiteboardFragment();
                }
            }

            @Override
            public void onUserJoinOrLeave(int status, CloudClassMessageBean.User userInfo, String targetUids, JSONObject jObject) {
                final int uid = userInfo.getUserId();
                boolean isGuest = jObject.optInt("isGuest", 0) == 1;
                // attenderType "2" is ignored here, as when the member list was built.
                if ("2".equals(jObject.optString("attenderType"))) {
                    return;
                }
                if (uid == mLocalUid) {
                    mLocalVideoView.setLocalInfo(uid, userInfo.getName(), userInfo.getPortrait());
                }
                // A join with a non-zero role skips the local user, assistants, on-site
                // publishers, muted ids and role 3. Teachers with role 1 get a teacher view, and
                // users already in a video list are left alone.
                if (status == 1 && 0 != userInfo.getUserRole()) { //用户进入直播间
                    if (uid == mLocalUid) return;
                    if (isAssistant(uid)) return;
                    if (isTeacherPublish(uid)) return;
                    if (isRecorder(uid)) return;
                    if (3 == userInfo.getUserRole()) return;
                    if (isTeacher(uid) && userInfo.getUserRole() == 1) {
                        teacherVideoView.insertTeacherView(userInfo.getUserId());
                        return;
                    }
                    CloudclassVideoDatabean databeanByUuid = videosAdapter.getDatabeanByUuid(userInfo.getUserId());
                    if (null != databeanByUuid) return;
                    databeanByUuid = tPVideosAdapter.getDatabeanByUuid(userInfo.getUserId());
                    if (null != databeanByUuid) return;
                    // New students get the guest flag from the message, then enter the student
                    // list and the member map.
                    if (!studentsAdapter.containsStudentById(userInfo.getUserId())) {
                        userInfo.setGuestRole(isGuest);
                        ensureCorrectGuestRole(uid, userInfo);
                        if (isGuest || isSelf(uid)) {
                            studentsAdapter.insertSelfUnknownIndex(userInfo);
                        } else {
                            if (!isTeacherPublish(uid)) {
                                studentsAdapter.addData(userInfo);
                            }
                        }
                        mTotalClassroomMembers.put(userInfo.getUserId(), userInfo);
                    }
                } else if (status == 3) { // 被移出直播间

                    // A removal only matters for the local user, who exits with the kicked flag.
                    // Removals of other users change nothing here.
                    if (isUidListed(targetUids, mLocalUid)) { // 如果是自己
                        exitLiveClassroom(true);
                        return;
                    }

                } else if (status == 4) {
                    // Status 4 is checked against the server's token before kicking, so a message
                    // for this user alone does not force an exit.
                    if (isUidListed(targetUids, mLocalUid)) { // 如果是自己
                        ensureKickOut();
                    }
                    return;
                } else { // 用户退出直播间
                    // Any other status is a departure: the uid is removed from the student list,
                    // the group view, both adapters and the teacher views.
                    studentsAdapter.removeLeftStudentById(uid);
                    userGroupVideoView.removeUserStream(uid);
                    videosAdapter.userLeft(uid);
                    tPVideosAdapter.userLeft(uid);
                    teacherVideoView.removeTeacherView(uid);
                }
            }

            @Override
            public void onRoomStateChange(int status, CloudClassMessageBean.User userInfo) {
                // Status 2 ends the class and exits. Status 1 while the class was "0" starts it
                // with a full reload. Other values are only stored.
                if (status == 2) {
                    CloudClassroomActivity.this.status = "2";
                    exitLiveClassroom(false);
                } else if (status == 1 && "0".equals(CloudClassroomActivity.this.status)) {
                    CloudClassroomActivity.this.status = "1";
                    loadClassroomConfig();
                } else {
                    CloudClassroomActivity.this.status = status + "";
                }

            }

            @Override
            public void onLiveRoomChangeTeacher(int status) {
                if (status == 1) {
                    getClassroomCoachList();
                }
            }

            @Override
            public void onVoteToolsReceived(int liveToolStatus, VotesDetailsBean obj) {
                if (liveToolStatus == 3) {
                    mCoverView.queryUnVoteCount();
                }
            }

            @Override
            public void onDiscussionStateChange(int status, JSONObject object) {
                mCoverView.showDiscussionPointOnce(status == 1);
            }

            @Override
            public void onGiftTypeStateChange(int status, JSONObject info) {
                if ("2".equals(info.optString("flowerType"))) {
                    mCoverView.setClapState(status == 1);
                }
            }

            @Override
            public void onTimerShowReceived(int status, JSONObject info) {
                if (status == 1) {
                    mCoverView.startTimer(info.optInt("longTime"));
                } else if (status == 3) {
                    mCoverView.stopTimer();
                }
            }

            @Override
            public void onUserScoreChange(ClassroomScoreBoardMessage.ScoreRefreshInfo scoreRefreshInfo) {
                // A grade equal to the manager's coin rate counts as gold, anything else as
                // silver. The local user also gets the score badge and dialog.
                boolean isCoin = scoreRefreshInfo.grade == CloudClassManager.Companion.getCoinRate();
                CloudClassMessageBean.User scoreUser = getUserInfoByUserId(scoreRefreshInfo.uuid);
                if (scoreUser != null) {
                    com.aries.common.util.ToastUtils.showTopToast(CloudClassroomActivity.this, "恭喜" + (scoreUser.getName()) + "获得" + (isCoin ? "金币" : "银币") + "奖励");
                }
                if (scoreRefreshInfo.uuid == mLocalUid) {
                    mCoverView.showScorePointOnce();
                    mCoverView.showScoreTipsDialog(isCoin);
                }
            }

            @Override
            public void onQuestionChange(int i) {
                super.onQuestionChange(i);
                mCoverView.showQuestionPointOnce();
            }
        };
        CloudClassManager.Companion.getMainMessageDispatch().registerRoomEventListener(roomEventListener);
    }

    /**
     * 切换 TRTC 角色，切换结果在 onSwitchRole 中处理
     */
    private void switchRole(int role) {
        // The pending role is stored before the engine call so onSwitchRole can read it whatever
        // thread delivers the callback.
        pendingSettingRole = role;
        mRtcEngine.switchRole(role);
    }

    private void ccPlayerControl(int status, JSONObject info) {
        // Status 2 re-enables the room mic and, only for a player tagged "playVideo", brings back
        // the video surfaces and hides the player.
        if (status == 2) {
            mCoverView.setRoomMicStatusEnable(true);
            if (null != ccPlayerViewGroup && Objects.equals(ccPlayerViewGroup.getTag(), "playVideo")) {
                userGroupVideoView.showAllSurfaceView();
                ccPlayerViewGroup.destroy();
                ccPlayerViewGroup.setVisibility(View.GONE);
            }
        } else if (status == 3 || status == 4 || status == 5) {
            // Statuses 3 to 5 turn the room mic off, stop any local audio publishing (reported as
            // action 106) and show the player over the hidden surfaces.
            mCoverView.setAudioEnable(false);
            mCoverView.setRoomMicStatusEnable(false);

            // 关闭音频
            if (mCoverView.isAudioPublished()) {
                mCoverView.setAudioPublished(false);
                ToastUtils.showLong("麦克风已被关闭");
                CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 106, mLocalVideoView.startLocalAudioPublish(false), false); // 关闭音频
                userGroupVideoView.setAudioStatus(mLocalUid, false);
            }
            info.optInt("uid");
            if (null != ccPlayerViewGroup) {

                mCoverView.setContentMes("");
                ccPlayerViewGroup.setVisibility(View.VISIBLE);
                userGroupVideoView.hideAllSurfaceView();
                ccPlayerViewGroup.onPlayerChangeEvent(status, info);
            }
        }


    }

    private void ensureKickOut() {
        liveClassroomPresenter.getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<IntLiveOnlionConfigBean>() {
            @Override
            public void onSuccess(IntLiveOnlionConfigBean intLiveOnlionConfigBean) {
                // A server token that differs from the one this device holds means another device
                // took the seat, so this one is kicked out.
                if (!intLiveOnlionConfigBean.result.interactiveLiveRoomToken.equals(CloudClassManager.Companion.getInteractiveLiveRoomToken())) {
                    exitDeviceKickOut();
                }
            }
        });
    }

    private void exitDeviceKickOut() {
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "用户在其他设备加入课堂，当前设备被移出课堂。")));
        // Teardown runs without the leave action. The dialog's confirm button reopens the
        // classroom entry and finishes the activity.
        destroyClassroom(false);
        AlertDialog alertDialog = new AlertDialog.Builder(CloudClassroomActivity.this).setTitle("下线提醒").setMessage("您已经在其他设备加入课堂，当前设备被移出课堂。").setCancelable(false).setPositiveButton("确定", (dialogInterface, i) -> {
            CloudClassManager.Companion.startClassroomActivity(CloudClassroomActivity.this, getIntent().getBooleanExtra("isCoach", false), "1", false);
            finish();
        }).create();
        alertDialog.show();
        alertDialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void leaveChannel(boolean withSendAction) {
        // The leave action is sent only when both the caller and globalWithSendAction allow it.
        // Recording time is always posted.
        if (withSendAction && globalWithSendAction) {
            CloudClassManager.Companion.getCmdDispatch().joinOrLeaveRoomOptionAction(2, null);
        }
        CloudClassManager.Companion.getCmdDispatch().postRecordTime(this);
    }


    private void exitLiveClassroom(boolean outIntent) {
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", outIntent ? "用户被踢出直播间" : "用户退出直播间")));

        // Teardown sends the leave action before the entry screen is opened, with outIntent
        // telling it whether the user was removed.
        destroyClassroom(true);

        CloudClassManager.Companion.startClassroomActivity(this, getIntent().getBooleanExtra("isCoach", false), "1", outIntent);
        finish();
        removeWindow();
    }

    private void destroyClassroom(boolean withSendAction) {
        // Order of teardown: list views, whiteboard and heartbeat first; listener removal and
        // manager leave on the main thread; then player, leave action and engine; audio mode last.
        videosAdapter.destroyViews();
        tPVideosAdapter.destroyViews();
        if (null != whiteboardFragment) {
            whiteboardFragment.releaseBoard();
        }
        CloudClassManager.Companion.getCmdDispatch().stopHeartbeat();
// leave
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                CloudClassManager.Companion.getMainMessageDispatch().removeRoomEventListener(roomEventListener);
                NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
                CloudClassManager.Companion.leave();
            }
        });
        if (null != ccPlayerViewGroup) {
            ccPlayerViewGroup.destroy();
        }
        leaveChannel(withSendAction);

        // The engine is stopped and released on a pool thread. The field is nulled there, so
        // engine checks on the main thread may still see the old engine briefly.
        ThreadPoolFactory.getDefaultThreadPool().execute(() -> {
            if (mRtcEngine != null) {
                mRtcEngine.stopLocalAudio();
                mRtcEngine.stopLocalPreview();
                mRtcEngine.exitRoom();
                mRtcEngine.setListener(null);
            }
            mRtcEngine = null;
            TRTCCloud.destroySharedInstance();
        });
        ((AudioManager) getSystemService(AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
        // Set only after every step is issued. onDestroy reads it to skip a second teardown.
        destroyed = true;
    }

    private void startLiveClassroom() {
        // The && chain stops at the first missing permission. That check requests all three at
        // once, and loading continues in onRequestPermissionsResult.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.showLong("当前网络不可用，请退出重试。。。");
                return;
            }
            // Without an IM connection a reconnect is forced and the load waits for the CONNECTED
            // event.
            if (!ChatManager.getInstance().isConnected()) {
                ToastUtils.showLong("直播间初始化中。。。");
                ChatManager.getInstance().forceConnect();
                awaitForIm = true;
                return;
            }
            loadClassroomConfig();
        }
    }

    /**
     * im服务器连接回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunConnectEvent(RongYunConnectEvent connectEvent) {
        LogCatUtil.ELog(TAG + "-tcc", "connectEvent" + connectEvent);
        // Being taken offline by another client leads to the device kick-out path. A connection
        // made while waiting for IM starts the load once.
        if (connectEvent.getData() == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            exitDeviceKickOut();
        } else if (connectEvent.getData() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED && awaitForIm) {
            awaitForIm = false;
            loadClassroomConfig();
        }
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "融云状态更新：" + connectEvent.getData().toString())));
    }

    private void removeWhiteboardFragment() {
        if (null != whiteboardFragment) {
            whiteboardFragment.releaseBoard();
            // The field still points at the removed fragment. Its isAdded() is then false, so
            // showFragmentWithJoinSuccess builds a new one.
            getSupportFragmentManager().beginTransaction().remove(whiteboardFragment).commitNowAllowingStateLoss();
        }
    }

    protected WhiteBoardFragment whiteboardFragment;

    protected void showFragmentWithJoinSuccess() {
        // An added fragment is reused. A leftover fragment with the same tag is removed before the
        // new one is added and configured.
        if (whiteboardFragment != null && whiteboardFragment.isAdded()) {
            return;
        }
        whiteboardFragment = new WhiteBoardFragment();
        whiteboardFragment.disableCameraTransform(false);
        whiteboardFragment.setWhiteBoardAppId(getIntent().getStringExtra("whiteBoardAppId"));
        Fragment whiteBoardFragment = getSupportFragmentManager().findFragmentByTag("whiteboardFragment");
        if (whiteBoardFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(whiteBoardFragment).commitNowAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.layout_whiteboard, whiteboardFragment, "whiteboardFragment").show(whiteboardFragment).commitNowAllowingStateLoss();
        whiteboardConfig();
    }

    @Override
    protected void onStop() {
        super.onStop();
        screenWakeLock(false);
        // Only a background move, not finishing, stops the video push, reports the device as away
        // and starts the foreground service. onStart and onRestart undo this.
        if (!isFinishing()) {
            mLocalVideoView.setCanPublish(false);
            mLocalVideoView.ctrlPushVideoStream(false);
            CloudClassManager.Companion.getCmdDispatch().sendDeviceStatus(false);
            CcForegroundService.start(this);
        }
    }

    public void showFloatViewCard() {
        // Without overlay permission no card is shown. The card shows the first advertising image,
        // a tap reopens this activity in a new task, and close removes it.
        if (!PermissionUtils.isGrantedDrawOverlays()) {
            return;
        }
        EasyFloat.with(this).setTag("CloudClassroomActivity").setShowPattern(ShowPattern.ALL_TIME).setGravity(Gravity.END | Gravity.CENTER_VERTICAL).setDragEnable(true).setSidePattern(SidePattern.RESULT_RIGHT).setAppFloatAnimator(null).setLayout(R.layout.layout_cc_float_cover, new OnInvokeView() {
            @Override
            public void invoke(final View float_view) {
                ImageView imageView = float_view.findViewById(R.id.image);
                ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().getAdImageList().get(0), imageView);
                float_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(v.getContext(), CloudClassroomActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        v.getContext().startActivity(intent);
                    }
                });
                float_view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeWindow();
                    }
                });
            }
        }).show();
    }

    private void removeWindow() {
        // Dismissing is skipped when no card with this tag exists.
        if (EasyFloat.getAppFloatView("CloudClassroomActivity") == null) return;
        EasyFloat.dismissAppFloat("CloudClassroomActivity");
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation. Confirming exits and sends the leave action, and cancel
        // keeps the class running.
        AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle("退出提醒").setMessage("确定退出当前直播吗?").setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitLiveClassroom(false);
            }
        }).setNegativeButton("取消", null).create();
        alertDialog.show();
        alertDialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // System bars are hidden again each time the window regains focus.
            BarUtils.hideSystemBar(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results: request 1002 adds the first path to the virtual popup when that popup
        // exists, and request 1005 adds it to the document popup.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            List<String> results = Matisse.obtainPathResult(data);
            if (null != results) {
                if (null == mCoverView.getCcVirtualPopupWindow()) return;
                mCoverView.getCcVirtualPopupWindow().addImage(results.get(0));
            }
        } else if (requestCode == 1005 && resultCode == RESULT_OK) {
            List<String> results = Matisse.obtainPathResult(data);
            mCoverView.getDocumentPopupWindow().addDocument(results.get(0));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs teardown with the leave action only if no exit path has already done it.
        if (!destroyed) {
            destroyClassroom(true);
        }
    }

    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // Any single missing permission triggers a request for all three.
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    public void screenWakeLock(boolean enable) { // 防自动锁屏
        try {
            if (enable) {
                if (wakeLock == null) {
                    PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Service.POWER_SERVICE);
                    if (pm != null) {
                        wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                                "Screen Lock");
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
        // grantResults is indexed 0 to 2, so the result must match the three requested permissions
        // in length. A mismatch only shows the missing-permission toast.
        if (requestCode == PERMISSION_REQ_ID
                && grantResults.length == REQUESTED_PERMISSIONS.length) {
            boolean shouldShowPermissionsDenyDialog = false;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    shouldShowPermissionsDenyDialog = true;
                    break;
                }
            }
            if (shouldShowPermissionsDenyDialog) {
                // Each flag marks one denied permission in REQUESTED_PERMISSIONS order. When all
                // are granted, the configuration load starts.
                new CloudClassPermissionUtil().showPermissionDenyDialog(this,
                        grantResults[0] != PackageManager.PERMISSION_GRANTED,
                        grantResults[1] != PackageManager.PERMISSION_GRANTED,
                        grantResults[2] != PackageManager.PERMISSION_GRANTED);
            } else loadClassroomConfig();
        } else {
            Toast.makeText(this, "缺少权限，请到设置打开权限", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Only the student row and the cover's mic display follow the discussion mic switch.
     * Publishing is not changed here.
     */
    public void onDiscussionMicroClick(boolean onpen) {
        studentsAdapter.setLocalAudioEnable(onpen);
        mCoverView.setAudioUiState(onpen);
    }
}
