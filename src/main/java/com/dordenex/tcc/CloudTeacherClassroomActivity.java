/*
 * Runs one live-classroom screen over a TRTC real-time audio/video room and a command channel of
 * room events, showing teacher tiles, a list of on-stage members, an online student list, an
 * enlarged-user view, a whiteboard, a shared player and screen sharing. Startup runs onCreate,
 * then initData and startLiveClassroom, which check permissions, network and the IM connection
 * before loadClassroomConfig fetches the coach list and then the online configuration. Only after
 * that configuration has filled the member maps, id lists and screen-share uid does
 * initEngineAndJoinChannel create the engine and enter the room on a worker thread. From then on,
 * TRTC callbacks and numbered room commands both edit the same maps, id lists, adapters and cover
 * view. Role changes go through switchRole, which stores pendingSettingRole so that onSwitchRole
 * knows which branch to apply. destroyClassroom tears everything down once and sets destroyed so
 * that onDestroy does not repeat it.
 */
package com.dordenex.tcc;

import android.Manifest;
import android.content.Context;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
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
import com.dordenex.tcc.adapter.CcTceacherVideosAdapter;
import com.dordenex.tcc.adapter.CcTeacherStudentsAdapter;
import com.dordenex.tcc.adapter.CcTeacherTopVideosAdapter;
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
import com.dordenex.tcc.widget.CloudClassTeacherVideoView;
import com.dordenex.tcc.widget.CloudTeacherClassCoverView;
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
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes its layout from doGetLayoutResId; CommonBaseActivity calls the
 * initData/initView/initListener hooks overridden below, and onCreate here also calls them.
 */
public class CloudTeacherClassroomActivity extends CommonBaseActivity{

    private static final String TAG = "CloudTeacherClassroomActivity";
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only proceeds when it
     * sees this same code.
     */
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * Order matters: startLiveClassroom checks indexes 0 to 2, and onRequestPermissionsResult
     * reads grantResults[0..2] as storage, camera and audio in this order.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Set on a worker thread by initializeEngine and cleared on a pool thread by destroyClassroom;
     * room-command and patrol handlers return early while it is null.
     */
    private TRTCCloud mRtcEngine;

    private CloudClassTeacherVideoView mLocalVideoView;
    /**
     * Read from the "currentUserId" extra, defaulting to -1; the same number, as a string, is the
     * TRTC userId and is compared against every comma-separated id list.
     */
    private int mLocalUid = -1;
    private UserGroupVideoViewPro userGroupVideoView;
    private CCPlayerViewGroup ccPlayerViewGroup;
    private CcScreenShareViewGroup ccScreenShareViewGroup;
    private int audienceModel = 1;
    private CloudClassMessageBean.User localUserInfo;
    /**
     * When true and the local user is a teacher, setupVideoConfig and onRestoreClassState both
     * request the anchor role; getLiveroomOnlineConf sets it when the local uid is in mandateMem.
     */
    private boolean isDefaultLocalOnWheat = true;
    /**
     * True while the local user is on stage only because of a patrol; onSwitchRole then publishes
     * video with audio off and does not mark the user as on stage, and commands 9 and 10 or the
     * end of the patrol clear it.
     */
    private boolean isOnWheatByPerambulate = false;
    /**
     * loadClassroomConfig sets this so that the coach-list callback chains into
     * getLiveroomOnlineConf, which clears it; later coach-list reloads then only drop teacher
     * tiles from the lists.
     */
    private boolean firstLoad = true;
    /**
     * Set at the end of destroyClassroom so that onDestroy does not tear the room down a second
     * time.
     */
    private boolean destroyed = false;
    /**
     * Set when the IM connection was down at start; onRongYunConnectEvent resumes
     * loadClassroomConfig once when it sees CONNECTED and clears the flag.
     */
    private boolean awaitForIm = false;

    private CloudTeacherClassCoverView mCoverView;

    /**
     * Defaults to true until getLiveroomOnlineConf recomputes it from mTeacherMap;
     * setupVideoConfig and onRestoreClassState use it to decide on anchor promotion. It is
     * separate from the isTeacher(int) lookup.
     */
    private boolean isTeacher = true;
    /**
     * Compared with "0", "1" and "2": "2" stops setup, "0" shows the start button, and isStarted
     * treats only "1" as started. onRoomStateChange rewrites it.
     */
    private String status = "";
    /**
     * Uid strings that may write on the whiteboard. initWhiteboardAbleStatus appends to it and
     * command 10 removes from it; new list tiles and enlarged views read it for their whiteboard
     * flag.
     */
    private final ArrayList<String> whiteboardAbleHistoryIds = new ArrayList<>();
    /**
     * Maps a uid to display info for every known member; rebuilt in getLiveroomOnlineConf,
     * extended by user-join events, and read through getUserInfoByUserId.
     */
    private final Map<Integer, CloudClassMessageBean.User> mTotalClassroomMembers = new HashMap<>();
    /**
     * Uid strings of members on the video list (mandateMem). Commands 9 and 10 add and remove
     * entries, and commands 3 and 5 only act when the local uid is present.
     */
    private List<String> videoshowIds = new ArrayList<>();
    /**
     * Uid strings currently under patrol; a TRTC join from one of these is dispatched as a
     * non-mandate join.
     */
    private List<String> perambulateUserIds = new ArrayList<>();
    /**
     * Teachers whose TRTC room entry has been seen; audio and video availability go to the teacher
     * group view only for teachers in this set, and other uids go to the list adapters.
     */
    private final Set<Integer> teacherAliveList = new HashSet<>();
    /**
     * Insertion-ordered maps keyed by uid, filled from the coach list: coachType 1 goes into
     * mTeacherMap, coachType 2 into mAssistantMap. The guest map is kept in step by
     * ensureCorrectGuestRole and the member load.
     */
    private final LinkedHashMap<Integer, CommonUserInfoBean> mTeacherMap = new LinkedHashMap<>();
    private final LinkedHashMap<Integer, CommonUserInfoBean> mAssistantMap = new LinkedHashMap<>();
    private final LinkedHashMap<Integer, CloudClassMessageBean.User> mGuestMap = new LinkedHashMap<>();
    private LiveClassroomPresenter liveClassroomPresenter;
    /**
     * Null until showFragmentWithJoinSuccess first runs, and not cleared by
     * removeWhiteboardFragment, so most callers null-check it and the show method also checks
     * isAdded.
     */
    protected WhiteBoardFragment whiteboardFragment;
    /**
     * One listener shared by the player view, the screen-share view and the whiteboard fragment.
     */
    private final CCPlayerViewClickListener ccPlayerViewClickListener = new CCPlayerViewClickListener() {
        @Override
        public void onCloseClick() {
            // The confirm button broadcasts a type-2 action for both the warm-up video and the
            // player to all targets ("*").
            CustomUiDialog dialog = new CustomUiDialog.Builder(CloudTeacherClassroomActivity.this)
                    .setContentView(R.layout.dialog_cc_common)
                    .autoNegative(true)
                    .setCancelableAndOnTouchOutside(true, true)
                    .bindClickListener(R.id.iv_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PlayerWarmVideo", 2, "*", "*", "", null);
                            CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("Player", 2, "*", "*", "", null);
                        }
                    })
                    .build();
            TextView content = dialog.findViewById(R.id.tv_content);
            content.setText("确定关闭视频吗？");
            dialog.show();
        }

        @Override
        public void onVisibilityChanged(boolean visibility) {
            // Keeps the whiteboard layout in step with the player; skipped when no whiteboard has
            // been created.
            if (whiteboardFragment != null) {
                whiteboardFragment.setShowCCVideo(visibility);
            }
        }

        @Override
        public void onFullScreenClick(boolean fullScreen) {
            mCoverView.switchVideoPlayerFullScreen(fullScreen);
            // In full screen the bottom action bar is hidden so the player can use the space.
            findViewById(R.id.layout_action).setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Most handlers wrap their work in runOnUiThread before touching adapters or views; onWarning,
     * onNetworkQuality and onSwitchRole touch views directly.
     */
    private final TRTCCloudListener mRtcEventHandler2 = new TRTCCloudListener() {

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
            LogCatUtil.DLog(TAG + "-tcc", "errCode " + errCode + " errMsg:" + errMsg);
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            super.onWarning(warningCode, warningMsg, extraInfo);
            LogCatUtil.DLog(TAG + "-tcc", "warningCode " + warningCode + " warningMsg:" + warningMsg);
            // 7002: howling detected on the local microphone
            if (warningCode == 7002
                    && mCoverView.isAudioPublished()
                    && isTeacher(mLocalUid)) {
                // This block runs only for warning 7002 while audio is published and the local
                // user is a teacher; a dialog already showing is reused, so repeated warnings do
                // not stack dialogs.
                if (microphone_howling_detected_dialog != null
                        && microphone_howling_detected_dialog.isShowing()) {
                    return;
                }

                microphone_howling_detected_dialog = new AlertDialog.Builder(CloudTeacherClassroomActivity.this)
                        .setTitle("提醒")
                        .setMessage("系统检测到您的麦克风噪音比较大，建议静音？")
                        .setCancelable(false)
                        .setPositiveButton("确定", (di, i) -> {
                            // Rechecks at click time, because the mic may have been turned off
                            // between the warning and the tap.
                            if (!mCoverView.isAudioPublished()) {
                                return;
                            }
                            mCoverView.setAudioPublished(false);
                            mCoverView.setAudioEnable(false);
                            // Reports the result of stopping audio publishing under action code
                            // 106, the same code used when command 6 turns the mic off remotely.
                            CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 106,
                                    mLocalVideoView.startLocalAudioPublish(false), false);

                            userGroupVideoView.setAudioStatus(mLocalUid, false);
                            mCoverView.dispatchAudioStateChange(false);
                        })
                        .setNegativeButton("取消", null)
                        .create();
                microphone_howling_detected_dialog.show();
                // The 350dp width is applied after show() so that it acts on the window the dialog
                // has just created.
                microphone_howling_detected_dialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            super.onNetworkQuality(trtcQuality, arrayList);
            // The raw quality value goes to the cover view; the network-loss handler sets 6
            // directly.
            mCoverView.setTRTCQuality(trtcQuality.quality);
        }

        @Override
        public void onSwitchRole(int code, String errorMsg) {
            super.onSwitchRole(code, errorMsg);
            // A failed switch is only logged; no UI or publishing state changes, and
            // pendingSettingRole keeps the requested role.
            if (code != 0) {
                LogCatUtil.ELog(TAG + "-tcc", "onSwitchRole  errCode=" + code + " errMsg=" + errorMsg + Thread.currentThread().getName().toString());
            } else {
                // pendingSettingRole, written by switchRole just before the engine call, decides
                // which side of the change to apply.
                if (pendingSettingRole == TRTCCloudDef.TRTCRoleAudience) {
                    mCoverView.setLocalOnWheat(false);
                    mLocalVideoView.startLocalVideo(false);
                    mLocalVideoView.startLocalAudioPublish(false);
                    // Going to audience removes the local tile, disables the whiteboard for the
                    // local user and closes the virtual popup, mirroring what the anchor branch
                    // sets up.
                    onRemoteUserLeft(mLocalUid);
                    videosAdapter.removeHeaderView(mLocalVideoView);
                    mCoverView.setWhiteboardAbled(false);
                    mLocalVideoView.setLocalWhiteboardAbled(false);
                    mCoverView.hideVirtualPopup();
                    // Leaves the mic toggle enabled only if the room mic was enabled both when the
                    // user went on stage (lastRoomMicStatus) and now; otherwise it is disabled.
                    if (!lastRoomMicStatus || !mCoverView.getRoomMicStatusEnable()) {
                        mCoverView.setAudioEnable(false);
                    }

                } else if (pendingSettingRole == TRTCCloudDef.TRTCRoleAnchor) {
                    // A patrolled user goes on stage without counting as locally on stage.
                    mCoverView.setLocalOnWheat(!isOnWheatByPerambulate);
                    // Saves the room mic state before forcing it on, so the audience branch can
                    // decide later whether to leave the toggle enabled.
                    lastRoomMicStatus = mCoverView.getRoomMicStatusEnable();
                    mCoverView.setRoomMicStatusEnable(true);
                    // Adds the local user as a mandate member with no video yet;
                    // onRemoteVideoEnter only strips them from the student list because the uid is
                    // local.
                    onRemoteVideoEnter(mLocalUid, true, false);
                    mLocalVideoView.startLocalVideo(mCoverView.isVideoEnable());
                    mCoverView.setVideoPublished(mCoverView.isVideoEnable());
                    // During a patrol only video is published; otherwise audio follows the user's
                    // mic toggle.
                    mLocalVideoView.startLocalAudioPublish(isOnWheatByPerambulate ? false : (mCoverView.isAudioEnable()));
                    mCoverView.setAudioPublished(!isOnWheatByPerambulate && mCoverView.isAudioEnable());
                    mCoverView.hideVirtualPopup();
                    // Keeps videoshowIds in step, because commands 3 and 5 ignore the local user
                    // unless the uid is listed.
                    if (!videoshowIds.contains(String.valueOf(mLocalUid))) {
                        videoshowIds.add(String.valueOf(mLocalUid));
                    }

                    if (!isOnWheatByPerambulate) {
                        // Scrolls to the top so a user promoted normally sees their own tile;
                        // patrol promotions leave the scroll position alone.
                        rvVideos.scrollToPosition(0);
                    }
                }
                LogCatUtil.ELog(TAG + "-tcc", "onClientRoleChanged  localOnWheat=" + mCoverView.isLocalOnWheat());
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
            // TRTC reports string ids; TrtcUidUtil turns them into the int uids used by every map
            // and adapter here.
            int uid = TrtcUidUtil.parseIntUid(userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG + "-tcc", "onUserOffline=" + uid);
                    // The screen-share uid is not a member tile, so its departure only ends the
                    // share view.
                    if (uid == screenPushUserId) {
                        ccScreenShareViewGroup.endScreenShare();
                        return;
                    }
                    onRemoteUserLeft(uid);
                    // Removed from the manager's mandate set after the tile cleanup.
                    CloudClassManager.Companion.getMandateMemSet().remove(uid);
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
                    // Teachers are marked alive before the screen-share check, so later audio and
                    // video callbacks route them to the teacher group view.
                    if (isTeacher(uid)) {
                        teacherJoin(uid);
                    }
                    if (uid == screenPushUserId) {
                        if (whiteboardFragment != null) {
                            // Shrinks the whiteboard first so the share view has room.
                            whiteboardFragment.forceShrink();
                        }
                        ccScreenShareViewGroup.startScreenShare();
                        return;
                    }

                    // Every non-screen-share uid joins the mandate set before the join is
                    // dispatched.
                    CloudClassManager.Companion.getMandateMemSet().add(uid);
                    // Teacher-publish uids join as mandate members and patrolled uids as
                    // non-mandate; for anyone else the server's mandateMem flag, fetched per uid,
                    // decides whether a video tile is created.
                    if (isTeacherPublish(uid)) {
                        dispatchUserJoin(true, uid);
                    } else if (perambulateUserIds.contains(String.valueOf(uid))) {
                        dispatchUserJoin(false, uid);
                    } else {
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
                    // A teacher not yet seen in the room falls through to the list adapters like
                    // any other uid.
                    if (isTeacher(uid) && isTeacherAlive(uid)) {
                        teacherVideoView.setupTeacherAudio(uid, available);
                    } else {
                        videosAdapter.setHasRemoteAudioPublish(uid, available);
                        tPVideosAdapter.setHasRemoteAudioPublish(uid,available);
                    }
                    // ensureUserStream returning true means this uid is shown in the enlarged
                    // group view; the list tiles are then marked full screen and the group view
                    // mirrors the audio state.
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
                    // The first pass only records the published flag without a refresh; the second
                    // pass below either updates the enlarged view or re-renders the tile.
                    if (isTeacher(uid)) {
                        teacherVideoView.setTeacherVideoPublished(uid, available);
                    } else if (uid == mLocalUid) {
                        // For the local uid the cover view's video toggle follows what the engine
                        // reports.
                        mCoverView.setVideoPublished(available);
                        mCoverView.setVideoEnable(available);
                    } else {
                        videosAdapter.setHasRemoteVideoPublishNotRefresh(uid, available);
                        tPVideosAdapter.setHasRemoteVideoPublishNotRefresh(uid,available);
                    }

                    // If the user is enlarged, only the group view shows the change; otherwise the
                    // tile is updated and both lists are re-sorted after the flag changes.
                    if (userGroupVideoView.ensureUserStream(uid)) {
                        videosAdapter.setCurrentVideoFullScreen(uid, true);
                        tPVideosAdapter.setCurrentVideoFullScreen(uid, true);
                        userGroupVideoView.setVideoStatus(uid, available);
                    } else {
                        if (isTeacher(uid) && isTeacherAlive(uid)) {
                            teacherVideoView.setupTeacherVideo(uid, available);
                        } else {
                            videosAdapter.setHasRemoteVideoPublish(uid, available);
                            tPVideosAdapter.setHasRemoteVideoPublish(uid,available);
                            videosAdapter.reSortVideoList();
                            tPVideosAdapter.reSortVideoList();
                        }
                    }
                }
            });
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            super.onFirstVideoFrame(userId, streamType, width, height);
            int uid = TrtcUidUtil.parseIntUid(userId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogCatUtil.ELog(TAG + "-tcc", "onFirstRemoteVideoDecoded=" + uid);
                    // Handles the same screen-share start as onRemoteUserEnterRoom, so either
                    // callback can bring the share view up.
                    if (uid == screenPushUserId) {
                        if (whiteboardFragment != null) {
                            whiteboardFragment.forceShrink();
                        }
                        ccScreenShareViewGroup.startScreenShare();
                        return;
                    } else {
                        if (uid == mLocalUid) {
                            mCoverView.setVideoPublished(true);
                            mCoverView.setVideoEnable(true);
                        } else if (isTeacher(uid)) {
                            teacherVideoView.setTeacherVideoPublished(uid, true);
                        } else {
                            videosAdapter.setHasRemoteVideoPublishNotRefresh(uid, true);
                            tPVideosAdapter.setHasRemoteVideoPublishNotRefresh(uid,true);
                        }
                        if (userGroupVideoView.ensureUserStream(uid)) {
                            videosAdapter.setCurrentVideoFullScreen(uid, true);
                            tPVideosAdapter.setCurrentVideoFullScreen(uid, true);
                            userGroupVideoView.setVideoStatus(uid, true);
                        } else {
                            // The local uid is skipped here; its tile is driven by
                            // mLocalVideoView.
                            if (uid != mLocalUid) {
                                if (isTeacher(uid)) {
                                    teacherVideoView.setupTeacherVideo(uid, true);
                                } else {
                                    videosAdapter.setHasRemoteVideoPublish(uid, true);
                                    videosAdapter.reSortVideoList();
                                    tPVideosAdapter.setHasRemoteVideoPublish(uid,true);
                                    tPVideosAdapter.reSortVideoList();
                                }
                            }

                        }
                    }
                }
            });
        }

        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            // A negative result is an error code: the failure is logged and room state is not
            // restored.
            if (result < 0) {
                CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "加入TRTC频道失败: result = " + result)));
                LogCatUtil.ELog(TAG + "-tcc", "加入TRTC频道失败 result: " + result);
            } else {
                CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "加入TRTC频道成功: channel = " + "channel")));
                LogCatUtil.ELog(TAG + "-tcc", "加入TRTC频道成功");
                runOnUiThread(() -> {
                    // Runs on the UI thread because it restores magnified tiles, may promote the
                    // local user and flips the joined flag on the cover view.
                    onRestoreClassState();
                    CloudClassManager.Companion.getCmdDispatch().startRecordTime(CloudTeacherClassroomActivity.this);
                    mCoverView.setHasJoinChannel(true);
                });
            }
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            // After leaving the room the local user is cleaned up the same way as a departed
            // remote user.
            onRemoteUserLeft(mLocalUid);
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            LogCatUtil.ELog(TAG + "-tcc", "onConnectionStateChanged state: " + "onConnectionLost");
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "trtc状态 state: " + "onConnectionLost")));
        }

        @Override
        public void onConnectionRecovery() {
            super.onConnectionRecovery();

            // After reconnecting, the server is asked whether the local user is still a mandate
            // member; if not, the local tile is removed and the user is demoted to audience.
            liveClassroomPresenter.getIntLiveUserConf(CloudClassManager.Companion.getGroupId(), mLocalUid, new OnResult3Listener<IntLiveUserConfigBean>() {
                @Override
                public void onSuccess(IntLiveUserConfigBean intLiveUserConfigBean) {
                    if (!intLiveUserConfigBean.result.mandateMem) {
                        onRemoteUserLeft(mLocalUid);
                        videosAdapter.removeHeaderView(mLocalVideoView);
                        switchRole(TRTCCloudDef.TRTCRoleAudience);
                    }
                }
            });
            LogCatUtil.ELog(TAG + "-tcc", "onConnectionStateChanged state: " + "onConnectionRecovery");
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "trtc状态 state: " + "onConnectionRecovery")));

        }

        @Override
        public void onTryToReconnect() {
            super.onTryToReconnect();
            LogCatUtil.ELog(TAG + "-tcc", "onConnectionStateChanged state: " + "onTryToReconnect");
            CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "trtc状态 state: " + "onTryToReconnect")));
        }
    };

    private CcTceacherVideosAdapter videosAdapter;
    private RecyclerView rvVideos;
    private RecyclerView rvStudents;
    private CcTeacherStudentsAdapter studentsAdapter;
    private CcTeacherTopVideosAdapter tPVideosAdapter;
    private CcTeacherViewGroup teacherVideoView;
    private RecyclerView rvTPVideos;
    /**
     * Role last requested through switchRole; read back in onSwitchRole.
     */
    private int pendingSettingRole;
    private NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener;
    /**
     * Uid whose stream is treated as a screen share. It is set from the online config before
     * initializeEngine hands it to the share view, and it is 0 until then.
     */
    private int screenPushUserId;
    private RoomEventListener roomEventListener;
    private CcActivityViewModel ccViewModel;
    /**
     * Uid strings whose remote audio and video are muted right after enterRoom in joinChannel.
     */
    private List<String> notShowStreamUserIds;
    private AlertDialog microphone_howling_detected_dialog;
    private PowerManager.WakeLock wakeLock;
    /**
     * Room mic state saved when the local user becomes an anchor; the audience branch of
     * onSwitchRole reads it.
     */
    private boolean lastRoomMicStatus = true;
    /**
     * Uid strings that were enlarged when the config loaded; onRestoreClassState replays them
     * after the room is joined.
     */
    private String[] magnifyMem;
    /**
     * Uid strings from showVideotapeUserId; these members get role-3 entries and go to the top
     * video list.
     */
    private List<String> teacherPublishUids;
    private MediaSettingPopupWindow mediaSettingPopup;
    /**
     * Cleared before the switch to offline mode sends its own leave action, so a later
     * leaveChannel does not send a second one.
     */
    private boolean globalWithSendAction = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData starts the permission, network and IM checks and may start asynchronous config
        // loading; initView and initListener then build the views and listeners those callbacks
        // use.
        initData();
        initView();
        initListener();
        // Published after initData, because initData reads mLocalUid from the intent.
        CloudClassManager.Companion.setLocalUid(mLocalUid);
        // Action 1 announces entry; leaveChannel and the offline switch send action 2 as its
        // counterpart.
        CloudClassManager.Companion.getCmdDispatch().joinOrLeaveRoomOptionAction(1, null);
        CloudClassManager.Companion.getCmdDispatch().startHeartbeat();
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "用户进入直播间")));
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.tcc_activity_cloud_teacher_classroom;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reverses onStop: the wake lock is reacquired, device status is reported as active, the
        // floating card is dismissed and the foreground service is stopped.
        screenWakeLock(true);
        CloudClassManager.Companion.getCmdDispatch().sendDeviceStatus(true);
        removeWindow();
        CcForegroundService.stop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // mLocalVideoView only exists once the online config has loaded, so an early restart does
        // nothing.
        if (mLocalVideoView == null) {
            return;
        }
        mLocalVideoView.setCanPublish(true);
        if (mCoverView.isVideoPublished()) {
            // When a virtual popup is on top, focused local video is not resumed; the stream push
            // itself is still restarted below.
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
        mLocalUid = getIntent().getIntExtra("currentUserId", -1);
        // The "model" extra defaults to 1 when missing.
        audienceModel = getIntent().getIntExtra("model", 1);
        liveClassroomPresenter = new LiveClassroomPresenter(this);
        // Starts the checks that lead to config loading; the engine is not created until the
        // online config has arrived.
        startLiveClassroom();
    }

    @Override
    protected void initView() {
        userGroupVideoView = findViewById(R.id.layout_user_video);
        ccPlayerViewGroup = findViewById(R.id.ccPlayerView);
        ccScreenShareViewGroup = findViewById(R.id.cc_screen_share);
        // Shows the exit panel; dispatchTouchEvent hides it again on the next finger-up anywhere.
        findViewById(R.id.iv_exit).setOnClickListener(v -> findViewById(R.id.exit_ll_content).setVisibility(View.VISIBLE));
        findViewById(R.id.tv_exit).setOnClickListener(v -> onBackPressed());
        // Ending the class is a chain: broadcast room state 2, then stop the recording task, then
        // exit without the kick flag. If either step fails nothing further happens.
        findViewById(R.id.tv_close).setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("下课提醒")
                    .setMessage("确定下课吗?")
                    .setPositiveButton("下课", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CloudClassManager.Companion.getCmdDispatch().msgInformForExternal(
                                    "RoomStateChange", 2,
                                    "*", "*", "", new CMDDispatch.OnOptionStateListener() {
                                        @Override
                                        public void onSuccess() {
                                            CloudClassManager.Companion.getCmdDispatch().stopRecordTask(new CMDDispatch.OnOptionStateListener() {
                                                @Override
                                                public void onSuccess() {
                                                    exitLiveClassroom(false);
                                                }

                                                @Override
                                                public void onError() {

                                                }
                                            });
                                        }

                                        @Override
                                        public void onError() {

                                        }
                                    });
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create();
            dialog.show();
            dialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
        });
        rvVideos = findViewById(R.id.rv_videos);
        mCoverView = findViewById(R.id.cover_cloudclass);
        mCoverView.bindActivity(this);
        mCoverView.bindRecycleView(findViewById(R.id.recycleView));
        mCoverView.bindTimerView(findViewById(R.id.fl_timer_content));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvVideos.setLayoutManager(layoutManager);
        videosAdapter = new CcTceacherVideosAdapter();
        // Stable ids together with no item animator and a fixed size keep tiles from being rebound
        // or animated on each refresh.
        videosAdapter.setHasStableIds(true);
        rvVideos.setHasFixedSize(true);
        rvVideos.setItemAnimator(null);
        rvVideos.setAdapter(videosAdapter);

        // Built in code rather than inflated, and attached below as the video list's footer.
        rvStudents = new RecyclerView(this);
        rvStudents.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        rvStudents.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvStudents.setFocusable(false);
        rvStudents.setItemAnimator(null);
        rvStudents.setFocusableInTouchMode(false);
        studentsAdapter = new CcTeacherStudentsAdapter();
        studentsAdapter.bindToRecyclerView(rvStudents);
        teacherVideoView = new CcTeacherViewGroup(this);
        // Header 0 holds the teacher group view.
        videosAdapter.addHeaderView(teacherVideoView, 0);

        rvTPVideos = new RecyclerView(this);
        tPVideosAdapter = new CcTeacherTopVideosAdapter();
        tPVideosAdapter.setHasStableIds(true);
        rvTPVideos.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rvTPVideos.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvTPVideos.setFocusable(false);
        rvTPVideos.setFocusableInTouchMode(false);
        rvTPVideos.setItemAnimator(null);
        rvTPVideos.setAdapter(tPVideosAdapter);
        // Header 1 is a nested list for guests and teacher-publish tiles; onRemoteVideoEnter sends
        // those there instead of to videosAdapter.
        videosAdapter.addHeaderView(rvTPVideos, 1);

        videosAdapter.addFooterView(rvStudents);
        mCoverView.setCourseName(getIntent().getStringExtra("name"));
    }

    @Override
    public void initListener() {
        ccScreenShareViewGroup.setMClickListener(ccPlayerViewClickListener);
        ccPlayerViewGroup.setMClickListener(ccPlayerViewClickListener);
        // Tells the whiteboard whether the enlarged group view has any child, so it can adjust its
        // layout.
        userGroupVideoView.setMContentChangeListener(new UserGroupVideoViewPro.OnUserGroupContentChangeListener() {
            @Override
            public void onChildViewChanged(boolean hasChild) {
                if (whiteboardFragment != null) {
                    whiteboardFragment.setShowUserFullScreen(hasChild);
                }
            }
        });
        videosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only opens settings when it lands on the local user's own tile.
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

        mCoverView.setCoverClickedListener(new CloudTeacherClassCoverView.OnCoverClickedListener() {
            @Override
            public void onSettingClicked() {
                showSettingPopwindow();
            }

            @Override
            public void onVideoSwitchClick(boolean isOn) {
                studentsAdapter.setLocalVideoEnable(isOn);
                // Only acts on publishing while the local view is attached, that is while the user
                // is on stage; the students adapter is updated either way.
                if (mLocalVideoView.isAttachedToWindow()) {
                    mCoverView.setVideoPublished(isOn);
                    // When the local user is enlarged, only the UI and the group view change;
                    // otherwise local capture is started or stopped.
                    if (userGroupVideoView.ensureUserStream(mLocalUid)) {
                        mLocalVideoView.switchLocalVideoUI(false, mCoverView.isVideoPublished());
                        userGroupVideoView.setVideoStatus(mLocalUid, isOn);
                    } else {
                        mLocalVideoView.startLocalVideo(isOn);
                    }
                }
            }

            @Override
            public void onAudioMuteClicked(boolean on) {
                studentsAdapter.setLocalAudioEnable(on);
                mCoverView.dispatchAudioStateChange(on);
                if (mLocalVideoView.isAttachedToWindow()) {
                    // While a discussion runs, the toggle changes UI state only and publishing is
                    // left alone.
                    if (CloudClassManager.Companion.getDiscussionStarted()) {
                        return;
                    }
                    mCoverView.setAudioPublished(on);
                    mLocalVideoView.startLocalAudioPublish(on);
                    userGroupVideoView.setAudioStatus(mLocalUid, on);
                }
            }

            @Override
            public void onWhiteButtonClicked(boolean on) {
                whiteboardFragment.setOwnerScenePath(on);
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
        // Sends command 12, which the room-event handler turns into room mic enabled; the button
        // hides on success, matching the observer that hides it whenever the room mic is open.
        findViewById(R.id.voice_down_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal(
                        "PeerCustomMsgReceived", 12,
                        "*", "*", "", new CMDDispatch.OnOptionStateListener() {
                            @Override
                            public void onSuccess() {
                                findViewById(R.id.voice_down_all).setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        });
        findViewById(R.id.xiuxi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends teaching state 1 and hides the button on success; the xiuxi observer shows
                // it again when the live data turns true.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal(
                        "TeachStateChange", 1,
                        "*", "*", "", new CMDDispatch.OnOptionStateListener() {
                            @Override
                            public void onSuccess() {
                                findViewById(R.id.xiuxi).setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {

                            }
                        });
            }
        });
    }


    /**
     * Registered at the end of the config load, after both LiveData values have been set, and tied
     * to this activity's lifecycle.
     */
    private void registerXiuxiAndZixiStatusChangedListener() {
        CloudClassManager.Companion.getRoomMicStatusEnableLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean open) {
                // The mute-all button is shown only while the room mic is closed.
                findViewById(R.id.voice_down_all).setVisibility(open ? View.GONE : View.VISIBLE);
            }
        });

        CloudClassManager.Companion.getXiuxiStatusLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean open) {
                findViewById(R.id.xiuxi).setVisibility(open ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void registerNetworkStatusChangedListener() {
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                // Tears down without sending the leave action, then shows a dialog that cannot be
                // dismissed and whose only button finishes the activity.
                destroyClassroom(false);
                AlertDialog dialog = new AlertDialog.Builder(CloudTeacherClassroomActivity.this)
                        .setTitle("状态提醒")
                        .setMessage("您当前网络已经断开，请退出直播间检查网络后重新进入。")
                        .setCancelable(false)
                        .setPositiveButton("确定", (di, i) -> {
                            CloudTeacherClassroomActivity.this.finish();
                        })
                        .create();
                dialog.show();
                dialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
                // Sets network quality 6 on the cover view.
                mCoverView.setTRTCQuality(6);
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {

            }
        });
    }

    private void showSettingPopwindow() {
        // Created once and reused on later calls, so listeners are attached only once.
        if (mediaSettingPopup == null) {
            mediaSettingPopup = new MediaSettingPopupWindow(this);
            // The offline toggle row is hidden in this screen.
            mediaSettingPopup.getContentView().findViewById(R.id.fl_toggle_offline_cc).setVisibility(View.GONE);
            mediaSettingPopup.setClickListener(new MediaSettingPopupWindow.OnMediaSettingClickListener() {
                @Override
                public void onLoudSpeakerClicked(boolean checked) {
                    // Guards against taps before the engine exists or after it has been released.
                    if (mRtcEngine != null) {
                        mRtcEngine.setAudioRoute(checked ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
                    }
                }

                @Override
                public void onToggleOfflineClicked() {
                    // A switch to offline mode is refused unless the manager allows changing
                    // entrance.
                    if (!CloudClassManager.Companion.getCanSwitchEntrance()) {
                        ToastUtils.showShort("已被设为线上课堂，无法切换");
                        return;
                    }
                    new CustomUiDialog.Builder(CloudTeacherClassroomActivity.this)
                            .setContentView(R.layout.dialog_cc_jump)
                            .setThemeResId(R.style.common_customDialog)
                            .autoNegative(true)
                            .setCancelableAndOnTouchOutside(true, true)
                            .bindClickListener(R.id.tv_positive, view -> {
                                // Cleared before leave action 2 is sent here, so the later
                                // teardown does not repeat the leave.
                                globalWithSendAction = false;
                                CloudClassManager.Companion.getCmdDispatch().joinOrLeaveRoomOptionAction(2, new CMDDispatch.OnOptionStateListener() {
                                    @Override
                                    public void onSuccess() {
                                        CloudClassManager.Companion.startClassroomActivityWithMode(CloudTeacherClassroomActivity.this, true, "1", false, false);
                                        finish();
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                            })
                            .build()
                            .show();
                }

                @Override
                public void onAudioMuteClicked(boolean checked) {

                }

                @Override
                public void onVideoSwitchClick(boolean checked) {

                }
            });
        }
        // Anchored to the top end corner of the window's decor view.
        mediaSettingPopup.showAtLocation(getWindow().getDecorView(), Gravity.END | Gravity.TOP, 0, 0);
    }

    private void whiteboardConfig() {
        // Writing is enabled while following, and device input is left enabled for the local user.
        whiteboardFragment.setInputWhileFollow(true);
        mLocalVideoView.setLocalWhiteboardAbled(true);
        whiteboardFragment.disableDeviceInputs(false);
        // Board room credentials come from the appId, roomUuid and roomToken intent extras, with
        // the local uid as the user.
        whiteboardFragment.initBoardWithRoomToken(getIntent().getStringExtra("appId"), getIntent().getStringExtra("roomUuid"),
                getIntent().getStringExtra("roomToken"), mLocalUid + "", new WhiteBoardFragment.MyAbsBoardCallback() {
                    @Override
                    public void onTEBGotoBoard(String boardId, String fileId, String pageSceneDir) {
                        // The whiteboard button state is true only while the "#DEFAULT" file is
                        // shown.
                        mCoverView.setWhiteboardButtonState(fileId.equals("#DEFAULT"));
                    }

                    @Override
                    public void onTEBHistroyDataSyncCompleted() {
                        mCoverView.setWhiteboardButtonState(CloudClassManager.Companion.getTBoardController().getCurrentFile().equals("#DEFAULT"));
                    }
                });
    }

    private void initEngineAndJoinChannel() {
        // An existing shared instance is destroyed first so that sharedInstance builds a new one;
        // the field itself is reassigned in initializeEngine.
        if (mRtcEngine != null) {
            TRTCCloud.destroySharedInstance();
        }
        // Runs off the main thread in a fixed order: create the engine and set its listener, start
        // audio, pick the role and encoder, then enter the room.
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
            // Enables the engine's howling detection, which drives the warning handling in
            // onWarning.
            String param = "{\n" +
                    "    \"api\": \"enableHowlingDetect\",\n" +
                    "    \"params\":\n" +
                    "    {\n" +
                    "        \"enable\": 1\n" +
                    "    }\n" +
                    "}";
            mRtcEngine.callExperimentalAPI(param);
            // The listener is set before enterRoom so that onEnterRoom and the join callbacks are
            // delivered here.
            mRtcEngine.setListener(mRtcEventHandler2);
            // Every view that renders streams gets the same engine instance; the screen-share view
            // also gets screenPushUserId.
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

            // Rethrown as a RuntimeException on the worker thread after the error has been logged.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setChannelProfile() {
        // Local audio capture starts before entering the room; the route follows the manager's
        // speaker setting.
        mRtcEngine.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
        mRtcEngine.setAudioRoute(CloudClassManager.Companion.getSpeakerEnable() ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
    }

    private void setupVideoConfig() {
        // The role is requested before enterRoom; switchRole records it for onSwitchRole.
        if (isDefaultLocalOnWheat && isTeacher) {
            switchRole(TRTCCloudDef.TRTCRoleAnchor);
        } else {
            switchRoleWithCheckAudience();
        }
        TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
        // Encoder settings: 1280x720 landscape at 1700 kbps and 20 fps.
        encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
        encParam.videoBitrate = 1700;
        encParam.videoFps = 20;
        encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        mRtcEngine.setVideoEncoderParam(encParam);
    }

    private void switchRoleWithCheckAudience() {
        // Does nothing while no engine exists.
        if (mRtcEngine == null) return;
        switchRole(TRTCCloudDef.TRTCRoleAudience);
    }

    private void joinChannel() {

        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        // The appId extra must be a decimal integer string, because Integer.parseInt throws on
        // anything else.
        trtcParams.sdkAppId = Integer.parseInt(getIntent().getStringExtra("appId"));
        trtcParams.userId = mLocalUid + "";
        trtcParams.strRoomId = getIntent().getStringExtra("channelName");
        trtcParams.userSig = getIntent().getStringExtra("uToken");
        // Enters the live scene as audience; promotion to anchor goes through switchRole, in
        // setupVideoConfig before this call and in onRestoreClassState after a successful entry.
        trtcParams.role = TRTCCloudDef.TRTCRoleAudience;
        mRtcEngine.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        // Mutes each listed user's remote video and audio by their string id right after the enter
        // call.
        if (CollectionUtils.isNotEmpty(notShowStreamUserIds)) {
            notShowStreamUserIds.forEach(id -> {
                mRtcEngine.muteRemoteVideoStream(id, true);
                mRtcEngine.muteRemoteAudio(id, true);
            });
        }

    }

    private void loadClassroomConfig() {
        // Forces the chained path, so the coach-list callback continues into the online config.
        firstLoad = true;
        getClassroomCoachList();
    }

    private void getClassroomCoachList() {

        // Rebuilds mTeacherMap from the server list (coachType 1 teachers, coachType 2
        // assistants), adds each teacher to the mandate set and publishes the teacher arrays to
        // the manager.
        liveClassroomPresenter.liveRoomAnchorList(CloudClassManager.Companion.getClassRoomId(), new OnResult3Listener<CcCoachList>() {
            @Override
            public void onSuccess(CcCoachList coachList) {
                List<String> teacherUidArray = new ArrayList<>();
                mTeacherMap.clear();
                for (CcCoachList.CcCommonUserInfoBean infoBean : coachList.getAnchorList()) {
                    if (infoBean.getCoachType() == 1) {
                        mTeacherMap.put(infoBean.id, infoBean);
                        teacherUidArray.add(infoBean.uid);
                        CloudClassManager.Companion.getMandateMemSet().add(infoBean.id);
                    } else if (infoBean.getCoachType() == 2) {
                        mAssistantMap.put(infoBean.id, infoBean);
                    }
                }
                // Teacher int uids and string uids are published separately; both come from
                // coachType-1 entries in the server's order.
                CloudClassManager.Companion.setTeacherUuid(mTeacherMap.keySet().toArray(new Integer[0]));
                CloudClassManager.Companion.setTeacherUid(teacherUidArray.toArray(new String[0]));
                CloudClassManager.Companion.setTeacherMap(mTeacherMap);
                teacherVideoView.bindTeacherInfoMap(mTeacherMap);

                // On the first load the chain continues; on a reload each teacher's tile is
                // removed from both lists.
                if (firstLoad) {
                    getLiveroomOnlineConf();
                } else {
                    for (Integer key : mTeacherMap.keySet()) {
                        videosAdapter.userLeft(key);
                        tPVideosAdapter.userLeft(key);
                    }
                }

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
        // teacherJoin and teacherExit keep teacherAliveList in step with TRTC enter and leave
        // events.
        teacherAliveList.add(uuid);
    }

    private void teacherExit(int uuid) {
        teacherAliveList.remove(uuid);
    }

    private boolean isGuest(int uuid) {
        return mGuestMap.containsKey(uuid);
    }

    /**
     * Keeps mGuestMap in step with the user's guest flag, adding or removing the uid.
     */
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

    private boolean isTeacherPublish(int uuid) {
        // False while no teacher-publish list was loaded; ids are compared as strings.
        return teacherPublishUids != null && teacherPublishUids.contains(String.valueOf(uuid));
    }

    private void getLiveroomOnlineConf() {
        firstLoad = false;
        // Two server calls run in sequence: the group member list first, then the online room
        // config, which is only requested after a SUCCESS result.
        liveClassroomPresenter.getClassGroupMemberList(getIntent().getStringExtra("uId"), CloudClassManager.Companion.getClassRoomId(), new OnResultListener<GroupLeaderListBean>() {
            @Override
            public void onResult(BaseEntity<GroupLeaderListBean> bean) {
                // Continues only on status "SUCCESS" with a payload; "TOAST" shows the server's
                // message, and any other result is ignored.
                if (bean != null && bean.getRt() != null && "SUCCESS".equals(bean.status)) {
                    liveClassroomPresenter.getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<IntLiveOnlionConfigBean>() {
                        @Override
                        public void onSuccess(IntLiveOnlionConfigBean intLiveOnlionConfigBean) {
                            // A roomMicStatus of 0 means the room mic is open.
                            CloudClassManager.Companion.getRoomMicStatusEnableLiveData().setValue(intLiveOnlionConfigBean.result.roomMicStatus == 0);
                            // Room-event dispatch is posted to the main handler, so commands start
                            // flowing after this callback has finished.
                            ThreadUtils.getMainHandler().post(() -> CloudClassManager.Companion.getMainMessageDispatch().startDispatch());
                            setClapConfig(intLiveOnlionConfigBean.result.flowerTypeList);
                            ensureTimerShow(intLiveOnlionConfigBean.result.timerInfo, intLiveOnlionConfigBean.result.currentTime);
                            status = intLiveOnlionConfigBean.result.status;
                            // For an ended classroom, setup stops before any member, view or
                            // engine work.
                            if ("2".equals(status)) {
                                com.aries.common.util.ToastUtils.show(CloudTeacherClassroomActivity.this, "课堂已结束", Toast.LENGTH_SHORT);
                                mCoverView.setCourseTime("课堂已结束");
                                return;
                            }
                            String showVideotapeUserId = intLiveOnlionConfigBean.result.showVideotapeUserId;
                            String notShowStreamUserId = intLiveOnlionConfigBean.result.notShowStreamUserId;
                            // Empty values or values starting with a comma are skipped, leaving
                            // the previous list in place.
                            if (!TextUtils.isEmpty(showVideotapeUserId)
                                    && !showVideotapeUserId.startsWith(",")) {
                                teacherPublishUids = Arrays.asList(showVideotapeUserId.split(","));
                            }

                            if (!TextUtils.isEmpty(notShowStreamUserId)
                                    && !notShowStreamUserId.startsWith(",")) {
                                notShowStreamUserIds = Arrays.asList(notShowStreamUserId.split(","));
                            }
                            String onlineMem = intLiveOnlionConfigBean.result.onlineMem;

                            String[] users = onlineMem.split(",");
                            // Read here, before initEngineAndJoinChannel, because initializeEngine
                            // passes it to the share view.
                            screenPushUserId = intLiveOnlionConfigBean.result.screenPushUserId;
                            List<CloudClassMessageBean.User> studentUserList = new LinkedList<>();
                            mTotalClassroomMembers.clear();
                            if (bean.getRt().allGroupMem != null) {
                                // A HashSet drops duplicate entries; teachers and attenderType "2"
                                // members are skipped.
                                for (GroupLeaderListBean.GroupLeaderBean user : new HashSet<>(bean.getRt().allGroupMem)) {
                                    if (isTeacher(user.userLongId) || "2".equals(user.attenderType)) {
                                        continue;
                                    }
                                    CloudClassMessageBean.User userInfo = new CloudClassMessageBean.User(user.userId, user.userName, user.userAvatar, user.userLongId, user.userRole,
                                            user.companyName + " " + user.position, false);
                                    userInfo.setGuestRole(user.isGuest == 1);
                                    mTotalClassroomMembers.put(userInfo.getUserId(), userInfo);
                                    if (user.isGuest == 1) {
                                        mGuestMap.put(userInfo.getUserId(), userInfo);
                                    }

                                }
                            }
                            // Teachers and assistants are added with role 1, overwriting any
                            // group-member entry with the same uid.
                            for (Map.Entry<Integer, CommonUserInfoBean> entry : mTeacherMap.entrySet()) {
                                mTotalClassroomMembers.put(entry.getKey(), new CloudClassMessageBean.User(entry.getValue().uid, entry.getValue().name, entry.getValue().avatar, entry.getKey(), 1, "", false));
                            }

                            for (Map.Entry<Integer, CommonUserInfoBean> entry : mAssistantMap.entrySet()) {
                                mTotalClassroomMembers.put(entry.getKey(), new CloudClassMessageBean.User(entry.getValue().uid, entry.getValue().name, entry.getValue().avatar, entry.getKey(), 1, "", false));
                            }
                            if (teacherPublishUids != null) {
                                for (String uid : teacherPublishUids) {
                                    int uuid = Integer.parseInt(uid);
                                    // Teacher-publish uids get a role-3 placeholder entry, marked
                                    // as a teacher-publish user.
                                    CloudClassMessageBean.User userInfo = new CloudClassMessageBean.User(uuid + "", "现场", "", uuid, 3, "", false);
                                    userInfo.setTeacherPublishRole(true);
                                    mTotalClassroomMembers.put(Integer.parseInt(uid), userInfo);
                                }
                            }
                            // From here on, isTeacher reflects whether the local uid is in
                            // mTeacherMap.
                            isTeacher = isTeacher(mLocalUid);
                            mCoverView.hideTtcButton(!isTeacher);
                            localUserInfo = getUserInfoByUserId(mLocalUid);
                            // Builds the online student list. For example, with onlineMem "5,7,9",
                            // local uid 5 and teacher 7, only 9 is added, and only if it is in the
                            // member map; non-numeric ids are skipped by the catch.
                            for (String id : users) {
                                try {
                                    int uuid = Integer.parseInt(id);
                                    if (uuid != mLocalUid
                                            && !isTeacher(uuid)
                                            && !isAssistant(uuid)
                                            && !isTeacherPublish(uuid)) {
                                        CloudClassMessageBean.User user = getUserInfoByUserId(uuid);
                                        if (user != null) {
                                            studentUserList.add(user);
                                        }
                                    }

                                } catch (NumberFormatException nfe) {
                                    nfe.printStackTrace();
                                }
                            }

                            // Online teachers get tiles except uids that are assistants; the local
                            // user's tile is always inserted next, and the initial states are then
                            // applied.
                            if (!TextUtils.isEmpty(intLiveOnlionConfigBean.result.onlineTeacher)) {
                                String[] onlineTeachers = intLiveOnlionConfigBean.result.onlineTeacher.split(",");
                                for (String userId : onlineTeachers) {
                                    if (!isAssistant(Integer.parseInt(userId))) {
                                        teacherVideoView.insertTeacherView(Integer.parseInt(userId));
                                    }
                                }
                            }
                            teacherVideoView.insertTeacherView(mLocalUid);
                            teacherVideoView.initTeacherStateFirst();


                            // A teacher reuses their tile in the teacher group as the local view;
                            // anyone else gets a standalone view.
                            if (isTeacher) {
                                mLocalVideoView = teacherVideoView.getTeacherView(mLocalUid);
                            } else {
                                mLocalVideoView = new CloudClassTeacherVideoView(CloudTeacherClassroomActivity.this);

                            }
                            mLocalVideoView.setLocalInfo(mLocalUid, localUserInfo.getName(), localUserInfo.getPortrait());
                            studentsAdapter.setNewData(studentUserList);
                            // Not started: show the start button and hide the close button.
                            // Confirming starts the room, starts recording on success and stops
                            // the warm-up video; the engine is still joined below.
                            if ("0".equals(status)) {
                                com.aries.common.util.ToastUtils.show(CloudTeacherClassroomActivity.this, "课堂未开始", Toast.LENGTH_LONG);
                                findViewById(R.id.start).setVisibility(View.VISIBLE);
                                findViewById(R.id.tv_close).setVisibility(View.GONE);
                                findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        CustomUiDialog dialog = new CustomUiDialog.Builder(CloudTeacherClassroomActivity.this)
                                                .setContentView(R.layout.dialog_cc_common)
                                                .autoNegative(true)
                                                .setCancelableAndOnTouchOutside(true, true)
                                                .bindClickListener(R.id.iv_btn, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        CloudClassManager.Companion.getCmdDispatch().msgInformForExternal(
                                                                "RoomStateChange", 1,
                                                                "*", "*", "", new CMDDispatch.OnOptionStateListener() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        CloudClassManager.Companion.getCmdDispatch().recordTask();
                                                                    }

                                                                    @Override
                                                                    public void onError() {

                                                                    }
                                                                });
                                                        CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PlayerWarmVideo", 2, "*", "*", "", new CMDDispatch.OnOptionStateListener() {
                                                            @Override
                                                            public void onError() {

                                                            }

                                                            @Override
                                                            public void onSuccess() {

                                                            }
                                                        });
                                                    }
                                                })
                                                .build();
                                        TextView content = dialog.findViewById(R.id.tv_content);
                                        content.setText("确定要开始吗？");
                                        dialog.show();
                                    }
                                });

                            } else {
                                // Started: restore warm-up video, teachers' camera state, mic and
                                // whiteboard permissions from the config.
                                findViewById(R.id.start).setVisibility(View.GONE);
                                findViewById(R.id.tv_close).setVisibility(View.VISIBLE);
                                controlPlayWarmVideo(intLiveOnlionConfigBean.result.playerWarmVideo == 1);
                                initVideoPublishStatus(intLiveOnlionConfigBean.result.mandateWebcamMem);
                                initAudioPublishStatus(intLiveOnlionConfigBean.result.mandateMicMem);
                                initWhiteboardAbleStatus(intLiveOnlionConfigBean.result.whiteBoardMem);
                                if (intLiveOnlionConfigBean.result.whiteBoardStatus == 1) {
                                    mCoverView.setWhiteboardImageGone();
                                    showFragmentWithJoinSuccess();
                                }
                            }
                            if (intLiveOnlionConfigBean.result.whiteBoardStatus == 1) {
                                mCoverView.setWhiteboardImageGone();
                                showFragmentWithJoinSuccess();
                            }
                            try {
                                // The player state is rebuilt from the stored player JSON; a parse
                                // error is only logged.
                                JSONObject jsonObject = new JSONObject(intLiveOnlionConfigBean.result.playerVideo.toString());
                                ccPlayerControl(intLiveOnlionConfigBean.result.playerStatus, jsonObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (!TextUtils.isEmpty(intLiveOnlionConfigBean.result.perambulateMem)) {
                                perambulateUserIds = new ArrayList<>(Arrays.asList(intLiveOnlionConfigBean.result.perambulateMem.split(",")));
                            }
                            userGroupVideoView.setClassMembersList(mTotalClassroomMembers);
                            if (!TextUtils.isEmpty(intLiveOnlionConfigBean.result.mandateMem)) {
                                // If the local uid is listed it is promoted later through
                                // onRestoreClassState; otherwise a tile is restored for each
                                // listed id. Either way every id joins the mandate set.
                                videoshowIds = new ArrayList<>(Arrays.asList(intLiveOnlionConfigBean.result.mandateMem.split(",")));

                                if (videoshowIds.contains(String.valueOf(mLocalUid))) {
                                    isDefaultLocalOnWheat = true;
                                } else {
                                    restoreMandateVideoShow(videoshowIds);
                                }

                                for (String memberId : videoshowIds) {
                                    CloudClassManager.Companion.getMandateMemSet().add(Integer.parseInt(memberId));
                                }
                            }
                            // Kept for onRestoreClassState, which runs after a successful room
                            // entry.
                            if (!TextUtils.isEmpty(intLiveOnlionConfigBean.result.magnifyMem)) {
                                magnifyMem = intLiveOnlionConfigBean.result.magnifyMem.split(",");
                            }

                            mLocalVideoView.setClassroomStart("1".equals(status));
                            // Started only after every field the engine setup reads has been
                            // filled in.
                            initEngineAndJoinChannel();

                            ensureDiscussionPoint();
                            ccViewModel.requestAdImageList();
                            // Warm-up and teaching-state LiveData are set before their observers
                            // are registered on the next line.
                            CloudClassManager.Companion.getZixiStatusLiveData().setValue(intLiveOnlionConfigBean.result.playerWarmVideo == 1);
                            CloudClassManager.Companion.getXiuxiStatusLiveData().setValue(
                                    intLiveOnlionConfigBean.result.teachStatus == 2);
                            registerXiuxiAndZixiStatusChangedListener();
                        }

                        @Override
                        public void onError() {
                            ToastUtils.showLong("直播间初始化失败，请退出重试。。。");
                        }
                    });
                } else if (bean != null && "TOAST".equals(bean.status)) {
                    com.aries.common.util.ToastUtils.show(CloudTeacherClassroomActivity.this, bean.getMessage(), Toast.LENGTH_SHORT);

                }
            }
        });
    }

    private void ensureTimerShow(IntLiveOnlionConfigBean.TimerInfo timerInfo, long currentTime) {
        // Treats startTime and currentTime as milliseconds and allLongTime as seconds. For
        // example, total 600 with a start 120000 ms ago gives 120 gone, 480 remaining and 80
        // percent.
        if (timerInfo.status == 1) {
            int total = (int) timerInfo.allLongTime;
            int gone = (int) ((currentTime - timerInfo.startTime) / 1000);
            int remain = total - gone;
            mCoverView.startTimer(remain, (int) (100f * remain / total));
        } else {
            mCoverView.stopTimer();
        }
    }

    private CloudClassMessageBean.User getUserInfoByUserId(int userId) {
        // Members come from the map; teacher-publish uids missing from it get a fresh role-3
        // placeholder, and anyone else yields null.
        CloudClassMessageBean.User info = mTotalClassroomMembers.get(userId);
        if (info != null) {
            return info;
        }
        if (teacherPublishUids != null && teacherPublishUids.contains(String.valueOf(userId))) {
            return new CloudClassMessageBean.User(userId + "", "现场", "", userId, 3, "", false);
        }

        return null;
    }

    private void setClapConfig(List<IntLiveOnlionConfigBean.CcGiftInfo> flowerTypeList) {
        mCoverView.setClapConfig(flowerTypeList);
    }

    private void ensureDiscussionPoint() {
        CloudClassManager.Companion.getCmdDispatch().getClassroomDiscussionConf(new OnResult3Listener<IntLiveOnlionConfigBean>() {
            @Override
            public void onSuccess(IntLiveOnlionConfigBean intLiveOnlionConfigBean) {
                // Shows the discussion marker once when the discussion config status is "1".
                mCoverView.showDiscussionPointOnce(TextUtils.equals("1", intLiveOnlionConfigBean.result.status));
            }
        });
    }

    private void controlPlayWarmVideo(boolean isStart) {
        // The LiveData is updated first; the playlist is fetched only when the class has started,
        // and an empty record list changes nothing.
        CloudClassManager.Companion.getZixiStatusLiveData().setValue(isStart);
        if (isStart) {
            if (!isStarted()) {
                return;
            }
            CloudClassManager.Companion.getCmdDispatch().getClassroomWarmVideoList(new OnResult3Listener<ClassroomWarmVideoPlayPointList>() {
                @Override
                public void onSuccess(ClassroomWarmVideoPlayPointList classroomWarmVideoPlayPointList) {
                    if (classroomWarmVideoPlayPointList.getRecords().size() > 0) {
                        ccPlayerViewGroup.pushPlayList(classroomWarmVideoPlayPointList);
                        mCoverView.setContentMes("");
                    }
                }
            });
        } else {
            ccPlayerViewGroup.stopWarmPlayer();
        }

    }

    private boolean isStarted() {
        return status.equals("1");
    }

    private void restoreMandateVideoShow(List<String> videoshowIds) {
        for (String id : videoshowIds) {
            // Each id must parse as an int; tiles are restored as mandate members with no video
            // yet.
            onRemoteVideoEnter(Integer.parseInt(id), true, false);
        }
    }

    private void initWhiteboardAbleStatus(String whiteBoardMem) {
        if (TextUtils.isEmpty(whiteBoardMem)) {
            return;
        }
        // Appends to the existing list without clearing it, then enables the local whiteboard if
        // the local uid is listed.
        Collections.addAll(whiteboardAbleHistoryIds, whiteBoardMem.split(","));
        for (int i = 0; i < whiteboardAbleHistoryIds.size(); i++) {
            if (whiteboardAbleHistoryIds.get(i).equals(String.valueOf(mLocalUid))) {
                mCoverView.setWhiteboardAbled(true);
            }
        }
    }

    private void initAudioPublishStatus(String mandateMicMem) {
        if (TextUtils.isEmpty(mandateMicMem)) {
            return;
        }
        String[] micMems = mandateMicMem.split(",");
        for (int i = 0; i < micMems.length; i++) {
            if (micMems[i].equals(String.valueOf(mLocalUid))) {
                return;
            }
        }
    }

    private void initVideoPublishStatus(String mandateWebcamMem) {
        if (TextUtils.isEmpty(mandateWebcamMem)) {
            return;
        }
        String[] camMems = mandateWebcamMem.split(",");
        for (int i = 0; i < camMems.length; i++) {
            // Marks other teachers' video as published; the local uid and non-teacher ids are
            // skipped.
            if (!camMems[i].equals(String.valueOf(mLocalUid)) && isTeacher(Integer.parseInt(camMems[i]))) {
                teacherVideoView.setTeacherVideoPublished(Integer.parseInt(camMems[i]), true);
            }
        }
    }

    private void dispatchUserJoin(boolean isMandateMem, int userId) {
        // Teachers are shown by the teacher group view, so for them only the student-list entry is
        // removed.
        if (!isTeacher(userId)) {
            onRemoteVideoEnter(userId, isMandateMem, false);
        } else {
            studentsAdapter.removeLeftStudentById(userId);
        }
    }

    private void onRestoreClassState() {
        // Replays the enlarged users saved from the config: teachers switch UI in the teacher
        // group, others are marked full screen in both lists, and the group view gets their
        // whiteboard flag.
        if (magnifyMem != null) {
            for (String id : magnifyMem) {
                if (isTeacher(Integer.parseInt(id))) {
                    teacherVideoView.switchTeacherVideoUi(Integer.parseInt(id), false);
                } else {
                    videosAdapter.setCurrentVideoFullScreen(Integer.parseInt(id), true);
                    tPVideosAdapter.setCurrentVideoFullScreen(Integer.parseInt(id), true);
                }
                userGroupVideoView.setVAWActiveState(Integer.parseInt(id), false, false, whiteboardAbleHistoryIds.contains(id));
            }
        }

        // Promotes the local teacher once the room has been joined.
        if (isDefaultLocalOnWheat && isTeacher) {
            switchRole(TRTCCloudDef.TRTCRoleAnchor);
        }
    }

    private void onRemoteUserLeft(int uid) {
        // The enlarged view is reset before the list cleanup.
        if (userGroupVideoView.ensureUserStream(uid)) {
            userGroupVideoView.setVAWActiveState(uid, false, false, false);
        }
        // A teacher's tile is cleared and then removed; for anyone else both list tiles are
        // removed and the server is asked whether the uid is still online.
        if (isTeacher(uid)) {
            teacherExit(uid);
            teacherVideoView.setupTeacherVideo(uid, false);
            teacherVideoView.setupTeacherAudio(uid, false);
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
                    String onlineMem = intLiveOnlionConfigBean.result.onlineMem;
                    // If the uid is still listed online, the user goes back into the student list:
                    // guests and the local user through insertSelfUnknownIndex, others appended
                    // unless teacher-publish.
                    if (Arrays.asList(onlineMem.split(",")).contains(String.valueOf(uid))) {
                        if (studentsAdapter != null) {
                            CloudClassMessageBean.User user = getUserInfoByUserId(uid);
                            if (user == null) return;
                            if (!studentsAdapter.containsStudentById(uid)) {
                                if (isGuest(uid) || isSelf(uid)) {
                                    studentsAdapter.insertSelfUnknownIndex(user);
                                } else {
                                    if (!isTeacherPublish(uid)) {
                                        studentsAdapter.addData(user);
                                    }
                                }
                            }
                        }
                    }
                }
            });

        }

    }

    private void onRemoteVideoEnter(int uid, boolean isMandateMem, boolean hasVideoPublished) {
        int i, j;
        // The patrol flag is cleared for every uid; non-mandate users stop right after that.
        studentsAdapter.setCurrentOnperambulated(uid, false);
        if (!isMandateMem) return;
        if (uid == mLocalUid) {
            studentsAdapter.removeLeftStudentById(uid);
        } else {
            if (studentsAdapter != null) {
                studentsAdapter.removeLeftStudentById(uid);
            }
            if (!isTeacher(uid) && !isAssistant(uid)) {
                // Returns early if either list already has a tile for the uid, so repeated enter
                // events do not duplicate tiles.
                for (i = 0; i < videosAdapter.getData().size(); i++) {
                    if (videosAdapter.getData().get(i).rtcUid == uid) {
                        return;
                    }
                }
                for (j = 0; j < tPVideosAdapter.getData().size(); j++) {
                    if (tPVideosAdapter.getData().get(j).rtcUid == uid) {
                        return;
                    }
                }
                CloudClassMessageBean.User user = getUserInfoByUserId(uid);
                if (user == null) {
                    return;
                }
                // New tiles start with no audio and not enlarged; the whiteboard flag comes from
                // whiteboardAbleHistoryIds, and video from the caller.
                CloudclassVideoDatabean databean = new CloudclassVideoDatabean(uid, hasVideoPublished, false, whiteboardAbleHistoryIds.contains(String.valueOf(uid)),
                        false, user.getName(), user.getPortrait());
                databean.isTeacherPublish = isTeacherPublish(uid);
                databean.isGuest = isGuest(uid);
                // Guests and teacher-publish users go to the top list, everyone else to the main
                // list.
                if (databean.isGuest || databean.isTeacherPublish) {
                    tPVideosAdapter.addData(databean);
                } else {
                    videosAdapter.addData(databean);
                }
            }
        }
    }

    private void registerRoomEventListener() {
        // Each numbered command acts on the comma-separated uids in users: 1 and 2 grant or revoke
        // the whiteboard, 3 and 4 turn the camera on or off, 5 and 6 the mic, 7 enlarges, 8
        // restores, 9 adds to the video list, 10 removes, and 11 and 12 set the room mic state.
        roomEventListener = new AbsRoomEventListener() {
            @Override
            public void onPeerCustomMsgReceived(int command, JSONObject data, String users) {
                String[] uids = null;
                if (!TextUtils.isEmpty(users)) {
                    uids = users.split(",");
                }
                // Every command, 11 and 12 included, is ignored while no engine exists.
                if (mRtcEngine == null) {
                    return;
                }

                if (command == 11 || command == 12) {
                    CloudClassManager.Companion.getRoomMicStatusEnableLiveData().setValue(command == 12);
                }
                switch (command) {
                    case 1:
                        // Whiteboard grants need an explicit uid list; the local user gets a toast
                        // and local UI, others a tile flag, and everyone a group-view flag.
                        if (uids == null) {
                            return;
                        }
                        for (String uid : uids) {
                            int useruuid = Integer.parseInt(uid);
                            if (mLocalUid == useruuid) {
                                ToastUtils.showLong("您现在可以在白板上写字啦");
                                mLocalVideoView.setLocalWhiteboardAbled(true);
                                mCoverView.setWhiteboardAbled(true);
                            } else {
                                videosAdapter.setIsRemoteWhiteboardAbled(useruuid, true);
                                tPVideosAdapter.setIsRemoteWhiteboardAbled(useruuid,true);
                            }
                            userGroupVideoView.setWhiteboardStatus(useruuid, true);
                        }
                        break;
                    case 2:
                        if (uids == null) {
                            return;
                        }
                        for (String uid : uids) {
                            int useruuid = Integer.parseInt(uid);
                            if (mLocalUid == useruuid) {
                                ToastUtils.showLong("您目前不能在白板上操作");
                                mLocalVideoView.setLocalWhiteboardAbled(false);
                                mCoverView.setWhiteboardAbled(false);
                            } else {
                                videosAdapter.setIsRemoteWhiteboardAbled(useruuid, false);
                                tPVideosAdapter.setIsRemoteWhiteboardAbled(useruuid,false);
                            }

                            userGroupVideoView.setWhiteboardStatus(useruuid, false);
                        }
                        break;
                    case 3:
                        // Checking users first prevents a null uids from reaching Arrays.asList.
                        if (!TextUtils.isEmpty(users)
                                && Arrays.asList(uids).contains(mLocalUid + "")) {
                            // The camera is not turned on during a discussion, for users not on
                            // the video list, or when it is already on.
                            if (CloudClassManager.Companion.getDiscussionStarted()) {
                                return;
                            }
                            if (!videoshowIds.contains(mLocalUid + "")) {
                                return;
                            }
                            if (mCoverView.isVideoPublished()) {
                                return;
                            }
                            mCoverView.setVideoPublished(true);
                            mCoverView.setVideoEnable(true);
                            // When enlarged, only the UI and the group view change; otherwise
                            // capture starts and its result is reported under action 103.
                            if (userGroupVideoView.ensureUserStream(mLocalUid)) {
                                mLocalVideoView.switchLocalVideoUI(false, mCoverView.isVideoPublished());
                                userGroupVideoView.setVideoStatus(mLocalUid, true);
                            } else {
                                ToastUtils.showLong("摄像头已开");
                                CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 103,
                                        mLocalVideoView.startLocalVideo(true), false);

                            }
                        }
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(users) && Arrays.asList(uids).contains(mLocalUid + "")) {
                            // Does nothing if the camera is already off; otherwise the flags are
                            // cleared and the result goes out under action 104 unless the user is
                            // enlarged.
                            if (!mCoverView.isVideoPublished()) {
                                return;
                            }
                            mCoverView.setVideoPublished(false);
                            mCoverView.setVideoEnable(false);
                            ToastUtils.showLong("摄像头已被关闭");
                            if (userGroupVideoView.ensureUserStream(mLocalUid)) {
                                mLocalVideoView.switchLocalVideoUI(false, mCoverView.isVideoPublished());
                                userGroupVideoView.setVideoStatus(mLocalUid, false);
                            } else {
                                CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 104,
                                        mLocalVideoView.startLocalVideo(false), false);
                            }

                        }
                        break;
                    case 5:
                        // "*" targets everyone; otherwise the local uid must be listed.
                        if (("*".equals(users) || (uids != null && Arrays.asList(uids).contains(mLocalUid + "")))) {
                            if (CloudClassManager.Companion.getDiscussionStarted()) {
                                return;
                            }
                            if (mCoverView.isAudioPublished()) {
                                return;
                            }
                            if (!videoshowIds.contains(mLocalUid + "")) {
                                return;
                            }
                            mCoverView.setAudioPublished(true);
                            mCoverView.setAudioEnable(true);
                            ToastUtils.showLong("麦克风已开");
                            CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 105,
                                    mLocalVideoView.startLocalAudioPublish(true), false);

                            userGroupVideoView.setAudioStatus(mLocalUid, true);
                        }
                        break;
                    case 6:
                        if (("*".equals(users) || (uids != null && Arrays.asList(uids).contains(mLocalUid + "")))) {
                            // The mic toggle is disabled even when audio was not being published;
                            // publishing itself only stops if it was on.
                            mCoverView.setAudioEnable(false);
                            if (!mCoverView.isAudioPublished()) {
                                return;
                            }
                            mCoverView.setAudioPublished(false);
                            ToastUtils.showLong("麦克风已被关闭");
                            CloudClassManager.Companion.getCmdDispatch().consumeRoomActionCallback("PeerCustomMsgReceived", 106,
                                    mLocalVideoView.startLocalAudioPublish(false), false);

                            userGroupVideoView.setAudioStatus(mLocalUid, false);
                        }
                        break;
                    case 7:
                        if (uids == null) {
                            return;
                        }
                        // Enlarging shrinks the whiteboard first; each uid then has its
                        // teacher-tile selection cleared before its view state is passed to the
                        // group view.
                        if (whiteboardFragment != null) {
                            whiteboardFragment.forceShrink();
                        }
                        for (String uidUser : uids) {
                            int uid = Integer.parseInt(uidUser);
                            CloudClassTeacherVideoView teacherVideoView2 = teacherVideoView.getTeacherView(uid);
                            if (teacherVideoView2 != null) {
                                teacherVideoView2.setUnSelect();
                            }
                            if (mLocalUid == uid) {
                                mLocalVideoView.switchLocalVideoUI(false, mCoverView.isVideoPublished());
                                userGroupVideoView.setVAWActiveState(uid, mCoverView.isVideoPublished() && mLocalVideoView.isCanPublish(),
                                        mCoverView.isAudioPublished(), mCoverView.isWhiteboardAbled());
                            } else if (isTeacher(uid)) {
                                teacherVideoView.switchTeacherVideoUi(Integer.parseInt(uidUser), false);
                                userGroupVideoView.setVAWActiveState(uid, teacherVideoView.isTeacherVideoPublished(Integer.parseInt(uidUser)),
                                        teacherVideoView.isTeacherAudioPublished(Integer.parseInt(uidUser)), true);
                            } else {
                                // The tile is looked up in the main list, then in the top list; if
                                // neither has it, everything is treated as off.
                                CloudclassVideoDatabean databean = videosAdapter.getDatabeanByUuid(uid);
                                if (databean == null) {
                                    databean = tPVideosAdapter.getDatabeanByUuid(uid);
                                }
                                boolean hasVideo = false;
                                boolean hasAudio = false;
                                boolean hasWhitebaord = false;
                                if (databean != null) {
                                    hasVideo = databean.hasVideoPublish;
                                    hasAudio = databean.hasAudioPublish;
                                    hasWhitebaord = databean.isWhiteboardAbled;
                                }
                                videosAdapter.setCurrentVideoFullScreen(uid, true);
                                tPVideosAdapter.setCurrentVideoFullScreen(uid, true);
                                userGroupVideoView.setVAWActiveState(uid, hasVideo, hasAudio, hasWhitebaord);

                            }
                        }
                        break;
                    case 8:
                        if (uids == null) {
                            return;
                        }
                        // Restoring puts each user back in their normal view and then drops them
                        // from the enlarged group.
                        for (String uidUser : uids) {
                            int uid = Integer.parseInt(uidUser);
                            if (mLocalUid == uid) {
                                mLocalVideoView.switchLocalVideo(mCoverView.isVideoPublished());
                            } else if (isTeacher(uid)) {
                                teacherVideoView.setupTeacherVideo(uid, teacherVideoView.isTeacherVideoPublished(uid));
                            } else {
                                CloudclassVideoDatabean databean = videosAdapter.getDatabeanByUuid(uid);
                                if (databean == null) {
                                    databean = tPVideosAdapter.getDatabeanByUuid(uid);
                                }
                                boolean hasVideo = false;
                                if (databean != null) {
                                    hasVideo = databean.hasVideoPublish;
                                }
                                videosAdapter.setCurrentVideoFullScreen(uid, false);
                                tPVideosAdapter.setCurrentVideoFullScreen(uid, false);
                                videosAdapter.setHasRemoteVideoPublish(uid, hasVideo);
                                tPVideosAdapter.setHasRemoteVideoPublish(uid, hasVideo);
                            }
                            userGroupVideoView.removeUserStream(uid);
                        }
                        break;
                    case 9:
                        if (uids == null) {
                            return;
                        }
                        // Every listed uid joins videoshowIds and the mandate set; tiles are
                        // created for non-teacher, non-local uids.
                        for (String uid : uids) {
                            if (!videoshowIds.contains(uid)) {
                                videoshowIds.add(uid);
                            }
                            int result = Integer.parseInt(uid);
                            CloudClassManager.Companion.getMandateMemSet().add(result);
                            if (!isTeacher(result)
                                    && mLocalUid != result) {
                                onRemoteVideoEnter(result, true, false);
                            }

                        }
                        if (!TextUtils.isEmpty(users)
                                && Arrays.asList(uids).contains(mLocalUid + "")) {
                            if (CloudClassManager.Companion.getDiscussionStarted()) {
                                return;
                            }
                            // A user already on stage through a patrol just gains audio and
                            // whiteboard access with no role switch; otherwise the local user is
                            // promoted to anchor.
                            if (isOnWheatByPerambulate) {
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
                    case 10:
                        if (uids == null) {
                            return;
                        }
                        // All ids are removed from the string lists first; each is then cleaned
                        // up, with the local user demoted and others treated as departed.
                        for (String uid : uids) {
                            videoshowIds.remove(uid);
                            whiteboardAbleHistoryIds.remove(uid);
                        }
                        for (String uid : uids) {
                            int result = Integer.parseInt(uid);
                            userGroupVideoView.removeUserStream(result);
                            ccViewModel.releaseImage(Integer.parseInt(uid));
                            CloudClassManager.Companion.getMandateMemSet().remove(result);
                            if (mLocalUid == result) {
                                isOnWheatByPerambulate = false;
                                switchRoleWithCheckAudience();
                            } else {
                                onRemoteUserLeft(result);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }


            @Override
            public void onPerambulateReceived(int type, String targetIds) {
                if (mRtcEngine != null) {
                    // Type 1 replaces the patrol list: a listed local user becomes anchor with the
                    // patrol flag set, and a user who was only patrolled is demoted. Any other
                    // type ends the patrol.
                    if (type == 1) {
                        if (TextUtils.isEmpty(targetIds)) return;
                        LogCatUtil.ELog(TAG + "-tcc", "onPerambulateReceived" + targetIds + "加入了巡视");
                        perambulateUserIds = new ArrayList<>(Arrays.asList(targetIds.split(",")));
                        if (perambulateUserIds.contains(mLocalUid + "")) {
                            isOnWheatByPerambulate = true;
                            switchRole(TRTCCloudDef.TRTCRoleAnchor);

                        } else {
                            if (isOnWheatByPerambulate) {
                                isOnWheatByPerambulate = false;
                                switchRoleWithCheckAudience();
                            }
                        }

                    } else {
                        perambulateUserIds.clear();
                        LogCatUtil.ELog(TAG + "-tcc", "onPerambulateReceived" + targetIds + "退出了巡视");
                        if (isOnWheatByPerambulate) {
                            isOnWheatByPerambulate = false;
                            switchRoleWithCheckAudience();
                        }
                    }
                }
            }

            @Override
            public void onPlayerChangeEvent(int type, JSONObject data, String targetUIds) {
                ccPlayerControl(type, data);
            }

            @Override
            public void onWarmPlayerChangeEvent(int type, JSONObject data, String targetUIds) {

                controlPlayWarmVideo(type == 1);
            }

            @Override
            public void onWhiteBoardStateChange(int data) {
                if (data == 1) {
                    showFragmentWithJoinSuccess();
                } else {
                    removeWhiteboardFragment();
                }
            }

            @Override
            public void onUserJoinOrLeave(int type, CloudClassMessageBean.User userInfo, String targetIds, JSONObject data) {
                int userId = userInfo.getUserId();
                boolean isGuest = false;
                // isGuest and attenderType are read from the event payload; attenderType "2"
                // events are ignored.
                if (data.optInt("isGuest", 0) == 1) {
                    isGuest = true;
                }

                if ("2".equals(data.optString("attenderType"))) {
                    return;
                }
                if (userId == mLocalUid) {
                    mLocalVideoView.setLocalInfo(mLocalUid, userInfo.getName(), userInfo.getPortrait());
                }
                // Type 1 is a join with a non-zero role; the local user, assistants,
                // teacher-publish users and role 3 are ignored. Type 3 exits with the kick flag,
                // type 4 checks for a login elsewhere, and any other type is a leave.
                if (type == 1 && userInfo.getUserRole() != 0) {
                    if (userId == mLocalUid) return;
                    if (isAssistant(userId)) return;
                    if (isTeacherPublish(userId)) return;
                    if (3 == userInfo.getUserRole())
                        return;
                    if (isTeacher(userId) && userInfo.getUserRole() == 1) {
                        teacherVideoView.insertTeacherView(userInfo.getUserId());
                    } else {
                        // A joining member already shown in either list is not added to the
                        // student list again.
                        if (videosAdapter.getDatabeanByUuid(userInfo.getUserId()) != null) return;
                        if (tPVideosAdapter.getDatabeanByUuid(userInfo.getUserId()) != null)
                            return;
                        if (!studentsAdapter.containsStudentById(userInfo.getUserId())) {
                            userInfo.setGuestRole(isGuest);
                            ensureCorrectGuestRole(userId, userInfo);
                            if (isGuest || isSelf(userId)) {
                                studentsAdapter.insertSelfUnknownIndex(userInfo);
                            } else {
                                if (!isTeacherPublish(userId)) {
                                    studentsAdapter.addData(userInfo);
                                }
                            }
                            mTotalClassroomMembers.put(userInfo.getUserId(), userInfo);

                        }
                    }
                } else if (type == 3) {
                    if (!TextUtils.isEmpty(targetIds)
                            && Arrays.asList(targetIds.split(",")).contains(mLocalUid + "")) {
                        exitLiveClassroom(true);
                    }
                } else if (type == 4) {
                    if (!TextUtils.isEmpty(targetIds)
                            && Arrays.asList(targetIds.split(",")).contains(mLocalUid + "")) {
                        CloudTeacherClassroomActivity.this.ensureKickOut();
                    }
                } else {
                    // A leave clears the user from every list, from the enlarged and teacher
                    // views, and from the mandate set.
                    studentsAdapter.removeLeftStudentById(userId);
                    userGroupVideoView.removeUserStream(userId);
                    videosAdapter.userLeft(userId);
                    tPVideosAdapter.userLeft(userId);
                    teacherVideoView.removeTeacherView(userId);
                    CloudClassManager.Companion.getMandateMemSet().remove(userId);
                }
            }

            @Override
            public void onActionMsgReceived(int type, CloudClassMessageBean.User body) {
                super.onActionMsgReceived(type, body);
                // Hand-state changes for the local user are ignored.
                if (body.getUserId() == mLocalUid) return;
                studentsAdapter.toggleHandState(type == 1, body.getUserId());
            }

            @Override
            public void onRoomStateChange(int type, CloudClassMessageBean.User userInfo) {
                // Type 2 ends the class and exits; type 1 while not started reloads the whole
                // configuration; any other type is stored as the new status.
                if (type == 2) {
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
                // Type 1 reloads the coach list first; in every case a dialog follows that cannot
                // be cancelled and that tears down and finishes the activity.
                if (type == 1) {
                    getClassroomCoachList();
                }
                AlertDialog dialog = new AlertDialog.Builder(CloudTeacherClassroomActivity.this)
                        .setTitle("状态提醒")
                        .setMessage("上课老师已更新, 请重新进入。")
                        .setCancelable(false)
                        .setPositiveButton("确定", (di, i) -> {
                            destroyClassroom(true);
                            finish();
                        })
                        .create();
                dialog.show();
                dialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onVoteToolsReceived(int type, VotesDetailsBean votesDetailsBean) {
                if (type == 3) {
                    mCoverView.queryUnVoteCount();
                }
            }

            @Override
            public void onDiscussionStateChange(int data, JSONObject jsonObject) {
                mCoverView.showDiscussionPointOnce(data == 1);
            }

            @Override
            public void onGiftTypeStateChange(int type, JSONObject data) {
                if ("2".equals(data.optString("flowerType"))) {
                    mCoverView.setClapState(type == 1);
                }
            }

            @Override
            public void onTimerShowReceived(int msgType, JSONObject data) {
                if (msgType == 1) {
                    mCoverView.startTimer(data.optInt("longTime"));
                } else if (msgType == 3) {
                    mCoverView.stopTimer();
                }
            }

            @Override
            public void onUserScoreChange(ClassroomScoreBoardMessage.ScoreRefreshInfo scoreRefreshInfo) {
                // The reward counts as gold when the grade equals the manager's coin rate; the
                // local user also sees the score marker and a tips dialog.
                boolean isGold = scoreRefreshInfo.grade == CloudClassManager.Companion.getCoinRate();
                CloudClassMessageBean.User scoreUser = getUserInfoByUserId(scoreRefreshInfo.uuid);
                if (scoreUser != null) {
                    com.aries.common.util.ToastUtils.showTopToast(CloudTeacherClassroomActivity.this, "恭喜" + scoreUser.getName() + "获得" + (isGold ? "金币" : "银币") + "奖励");
                }
                if (scoreRefreshInfo.uuid == mLocalUid) {
                    mCoverView.showScorePointOnce();
                    mCoverView.showScoreTipsDialog(isGold);
                }
            }

            @Override
            public void onQuestionChange(int type) {
                super.onQuestionChange(type);
                mCoverView.showQuestionPointOnce();
            }
        };
        CloudClassManager.Companion.getMainMessageDispatch().registerRoomEventListener(roomEventListener);
    }

    private void switchRole(int role) {
        // Must be set before the engine call so that onSwitchRole reads the role just requested;
        // callers must make sure the engine exists.
        pendingSettingRole = role;
        mRtcEngine.switchRole(role);
    }

    private void ccPlayerControl(int type, JSONObject data) {
        // Type 2 closes the player and restores the stream views; types 3 to 5 show the player
        // over hidden stream views and pass the event on; other types are ignored.
        if (type == 2) {
            mCoverView.setRoomMicStatusEnable(true);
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
        liveClassroomPresenter.getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<IntLiveOnlionConfigBean>() {
            @Override
            public void onSuccess(IntLiveOnlionConfigBean intLiveOnlionConfigBean) {
                // Leaves only when the server's room token differs from the one this device holds.
                if (!intLiveOnlionConfigBean.result.interactiveLiveRoomToken.equals(CloudClassManager.Companion.getInteractiveLiveRoomToken())) {
                    exitDeviceKickOut();
                }
            }
        });
    }

    private void exitDeviceKickOut() {
        // Tears down without sending the leave action; the dialog's only button reopens the
        // classroom entry and finishes this activity.
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "用户在其他设备加入课堂，当前设备被移出课堂。")));
        destroyClassroom(false);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("下线提醒")
                .setMessage("您已经在其他设备加入课堂，当前设备被移出课堂。")
                .setCancelable(false)
                .setPositiveButton("确定", (di, i) -> {
                    CloudClassManager.Companion.startClassroomActivity(
                            this,
                            getIntent().getBooleanExtra("isCoach", false),
                            "1", false);
                    finish();
                })
                .create();
        dialog.show();
        dialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void leaveChannel(boolean sendAction) {
        // The leave action is sent only when the caller asks for it and the offline switch has not
        // already sent one; recording time is posted in every case.
        if (sendAction && globalWithSendAction) {
            CloudClassManager.Companion.getCmdDispatch().joinOrLeaveRoomOptionAction(2, null);
        }
        CloudClassManager.Companion.getCmdDispatch().postRecordTime(this);
    }

    private void exitLiveClassroom(final boolean isKickout) {
        // Logs the exit, tears down with a leave action, starts the next classroom activity with
        // the kick flag, then finishes and removes the floating card.
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", isKickout ? "用户被踢出直播间" : "用户退出直播间")));
        destroyClassroom(true);
        CloudClassManager.Companion.startClassroomActivity(this, getIntent().getBooleanExtra("isCoach", false), "1", isKickout);
        finish();
        removeWindow();
    }

    private void destroyClassroom(boolean sendAction) {
        videosAdapter.destroyViews();
        tPVideosAdapter.destroyViews();
        if (whiteboardFragment != null) {
            whiteboardFragment.releaseBoard();
        }
        CloudClassManager.Companion.getCmdDispatch().stopHeartbeat();
        // Listener removal and the manager's leave are posted to the main handler, so they run
        // after the current message.
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                CloudClassManager.Companion.getMainMessageDispatch().removeRoomEventListener(roomEventListener);
                NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
                CloudClassManager.Companion.leave();
            }
        });
        if (ccPlayerViewGroup != null) {
            ccPlayerViewGroup.destroy();
        }
        leaveChannel(sendAction);
        // Engine shutdown runs on a pool thread: stop audio and preview, exit the room, drop the
        // listener, then destroy the shared instance.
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

        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
        // Marks teardown as done so that onDestroy skips it.
        destroyed = true;
    }

    private void startLiveClassroom() {
        // Each failed check requests all three permissions and returns; onRequestPermissionsResult
        // resumes with loadClassroomConfig when all three are granted.
        if (!checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID)
                || !checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID)
                || !checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            return;
        }
        // With no network only a toast is shown; with IM down, a reconnect is forced and loading
        // waits for the connected event.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("当前网络不可用，请退出重试。。。");
        } else if (!ChatManager.getInstance().isConnected()) {
            ToastUtils.showLong("直播间初始化中。。。");
            ChatManager.getInstance().forceConnect();
            awaitForIm = true;
        } else {
            loadClassroomConfig();
        }
    }

    /**
     * EventBus delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunConnectEvent(RongYunConnectEvent connectEvent) {
        LogCatUtil.ELog(TAG + "-tcc", "connectEvent" + connectEvent);
        // Being kicked by another client leads to the kick-out exit; CONNECTED resumes a load
        // deferred by startLiveClassroom.
        if (connectEvent.getData() == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
            exitDeviceKickOut();
        } else if (connectEvent.getData() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            if (awaitForIm) {
                awaitForIm = false;
                loadClassroomConfig();
            }
        }
        CloudClassManager.Companion.getCmdDispatch().addStuOperLog(MapUtils.newHashMap(Pair.create("operation", "融云状态更新：" + connectEvent.getData().toString())));
    }

    private void removeWhiteboardFragment() {
        // Releases the board and removes the fragment at once; the field keeps the instance, which
        // is why showFragmentWithJoinSuccess also checks isAdded.
        if (whiteboardFragment != null) {
            whiteboardFragment.releaseBoard();
            getSupportFragmentManager().beginTransaction().remove(whiteboardFragment).commitNowAllowingStateLoss();
        }
    }

    protected void showFragmentWithJoinSuccess() {
        // Skipped while a fragment is attached; any leftover fragment with the same tag is removed
        // before the new one is added.
        if (whiteboardFragment != null && whiteboardFragment.isAdded()) {
            return;
        }
        whiteboardFragment = new WhiteBoardFragment();
        whiteboardFragment.setMClickListener(ccPlayerViewClickListener);
        whiteboardFragment.disableCameraTransform(false);
        whiteboardFragment.setWhiteBoardAppId(getIntent().getStringExtra("whiteBoardAppId"));
        Fragment called = getSupportFragmentManager().findFragmentByTag("whiteboardFragment");
        if (called != null) {
            getSupportFragmentManager().beginTransaction().remove(called).commitNowAllowingStateLoss();
        }
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_whiteboard, whiteboardFragment, "whiteboardFragment")
                .show(whiteboardFragment).commitNowAllowingStateLoss();
        // The board is configured only after the commit has attached the fragment.
        whiteboardConfig();
    }

    @Override
    protected void onStop() {
        super.onStop();
        screenWakeLock(false);
        // Only when the activity is going to the background rather than finishing: stop pushing
        // local video, report the device as inactive and start the foreground service that onStart
        // stops.
        if (!isFinishing()) {
            if (mLocalVideoView != null) {
                mLocalVideoView.setCanPublish(false);
                mLocalVideoView.ctrlPushVideoStream(false);
            }
            CloudClassManager.Companion.getCmdDispatch().sendDeviceStatus(false);
            CcForegroundService.start(this);
        }
    }

    public void showFloatViewCard() {
        if (!PermissionUtils.isGrantedDrawOverlays()) return;
        // Shown only with overlay permission; it shows the first ad image, its tap reopens this
        // activity in a new task, and its close button removes it.
        EasyFloat.with(this).setTag("CloudClassroomActivity")
                .setShowPattern(ShowPattern.ALL_TIME)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                .setDragEnable(true)
                .setSidePattern(SidePattern.RESULT_RIGHT)
                .setAppFloatAnimator(null)
                .setLayout(R.layout.layout_cc_float_cover, view -> {
                    ImageView image = view.findViewById(R.id.image);
                    ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().getAdImageList().get(0), image);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(v.getContext(), CloudTeacherClassroomActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            v.getContext().startActivity(intent);
                        }
                    });
                    view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeWindow();
                        }
                    });
                })
                .show();
    }

    private void removeWindow() {
        // Dismisses only when a float view with this tag exists.
        if (EasyFloat.getAppFloatView("CloudClassroomActivity") == null) return;
        EasyFloat.dismissAppFloat("CloudClassroomActivity");
    }


    @Override
    public void onBackPressed() {

        // Confirming exits through exitLiveClassroom; cancelling keeps the user in the room.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("退出提醒")
                .setMessage("确定退出当前直播吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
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
        // Hides the system bars again each time the window regains focus.
        if (hasFocus) {
            BarUtils.hideSystemBar(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1002 adds the first picked image to the virtual popup when it exists; code 1005
        // adds the first picked file to the document popup.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths != null && mCoverView.getCcVirtualPopupWindow() != null) {
                mCoverView.getCcVirtualPopupWindow().addImage(paths.get(0));
            }

        } else if (requestCode == 1005 && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            mCoverView.getDocumentPopupWindow().addDocument(paths.get(0));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down with a leave action only if no exit path has done so already.
        if (!destroyed) {
            destroyClassroom(true);
        }
    }

    private boolean checkSelfPermission(String permission, int requestCode) {
        // Any missing permission triggers a request for the whole set, and the method returns
        // false.
        if (ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    public void screenWakeLock(boolean isOpen) {
        try {
            if (isOpen) {
                // The wake lock is created lazily and acquired on open; on close it is released
                // only if held and then dropped, so the next open creates a new one.
                if (wakeLock == null) {
                    PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
                    if (powerManager != null) {
                        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Screen Lock");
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

        // Requires exactly three results; any denial shows the deny dialog for those permissions,
        // while any other code or count only shows a toast.
        if (requestCode == PERMISSION_REQ_ID && grantResults.length == 3) {
            boolean storage = grantResults[0] != PackageManager.PERMISSION_GRANTED;
            boolean camera = grantResults[1] != PackageManager.PERMISSION_GRANTED;
            boolean audio = grantResults[2] != PackageManager.PERMISSION_GRANTED;
            if (storage || camera || audio) {
                CloudClassPermissionUtil permissionUtil = new CloudClassPermissionUtil();
                permissionUtil.showPermissionDenyDialog(this, storage, camera, audio);
            } else {
                loadClassroomConfig();
            }

        } else {
            Toast.makeText(this, "缺少权限，请到设置打开权限", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked before the event is passed on, so a tap on the exit icon hides the panel and the
        // icon's click then shows it again.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            findViewById(R.id.exit_ll_content).setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onDiscussionMicroClick(boolean on) {
        // Updates only the student list and the cover view's mic UI; publishing is left to the
        // caller.
        studentsAdapter.setLocalAudioEnable(on);
        mCoverView.setAudioUiState(on);
    }

    public void startXxAction() {
        // Relies on the whiteboard fragment already existing.
        whiteboardFragment.setBgScenePath();
    }
}
