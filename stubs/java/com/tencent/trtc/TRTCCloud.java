// Stand-in for Tencent TRTC's TRTCCloud (com.tencent.liteav:LiteAVSDK_TRTC, served but it needs its
// native libraries). It works as for one local user with no camera or microphone and no server:
// enterRoom() succeeds (onEnterRoom), exitRoom() reports onExitRoom, switchRole() succeeds
// (onSwitchRole), all on the main thread; the local preview and remote views are the plain
// TXCloudVideoView the caller gives, tagged with the user they show; starting the local video as an
// anchor in a room reports its first frame sent. Mute and route settings are kept and can be read
// back. No remote user ever joins.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {

    private static TRTCCloud sharedInstance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;

    private TRTCCloudDef.TRTCParams roomParams;
    private int role = TRTCCloudDef.TRTCRoleAnchor;
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private final Set<String> mutedRemoteAudio = new HashSet<>();
    private final Set<String> mutedRemoteVideo = new HashSet<>();
    private boolean localAudioStarted;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean allRemoteVideoMuted;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;
    private int audioVolumeInterval;
    private TRTCCloudDef.TRTCVideoEncParam videoEncParam = new TRTCCloudDef.TRTCVideoEncParam();
    private TRTCCloudDef.TRTCNetworkQosParam networkQosParam = new TRTCCloudDef.TRTCNetworkQosParam();
    private TRTCCloudDef.TRTCRenderParams localRenderParams = new TRTCCloudDef.TRTCRenderParams();
    private final Map<String, TRTCCloudDef.TRTCRenderParams> remoteRenderParams = new HashMap<>();
    private String lastExperimentalApi;

    protected TRTCCloud(Context context) {
        this.context = context;
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sharedInstance != null) {
            sharedInstance.release();
            sharedInstance = null;
        }
    }

    /** A second cloud for another room (sub room), with its own listener and state. */
    public TRTCCloud createSubCloud() {
        return new TRTCCloud(context);
    }

    public void destroySubCloud(TRTCCloud subCloud) {
        if (subCloud != null) {
            subCloud.release();
        }
    }

    private void release() {
        listener = null;
        roomParams = null;
        localView = null;
        remoteViews.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    private void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = listener;
                if (l != null) {
                    event.fire(l);
                }
            }
        });
    }

    private interface Event {
        void fire(TRTCCloudListener l);
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        if (params == null || ((params.strRoomId == null || params.strRoomId.isEmpty()) && params.roomId == 0)) {
            post(l -> l.onEnterRoom(-3316));
            return;
        }
        final long start = SystemClock.elapsedRealtime();
        roomParams = params;
        role = scene == TRTCCloudDef.TRTC_APP_SCENE_LIVE ? params.role : TRTCCloudDef.TRTCRoleAnchor;
        post(l -> l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start)));
        if (localView != null && role == TRTCCloudDef.TRTCRoleAnchor && !localVideoMuted) {
            post(l -> l.onSendFirstLocalVideoFrame(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
        }
    }

    public void exitRoom() {
        if (roomParams == null) {
            return;
        }
        roomParams = null;
        remoteViews.clear();
        post(l -> l.onExitRoom(0));
    }

    public boolean isInRoom() {
        return roomParams != null;
    }

    public String getRoomId() {
        return roomParams == null ? null : roomParams.strRoomId;
    }

    public void switchRole(int role) {
        if (role != TRTCCloudDef.TRTCRoleAnchor && role != TRTCCloudDef.TRTCRoleAudience) {
            post(l -> l.onSwitchRole(-1, "invalid role"));
            return;
        }
        this.role = role;
        post(l -> l.onSwitchRole(0, ""));
        if (roomParams != null && role == TRTCCloudDef.TRTCRoleAnchor && localView != null && !localVideoMuted) {
            post(l -> l.onSendFirstLocalVideoFrame(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
        }
    }

    public int getRole() {
        return role;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localView = view;
        if (view != null) {
            view.setUserId("");
        }
        if (roomParams != null && role == TRTCCloudDef.TRTCRoleAnchor && !localVideoMuted) {
            post(l -> l.onSendFirstLocalVideoFrame(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG));
        }
    }

    public void updateLocalView(TXCloudVideoView view) {
        if (localView != null) {
            localView.setUserId(null);
        }
        localView = view;
        if (view != null) {
            view.setUserId("");
        }
    }

    public void stopLocalPreview() {
        if (localView != null) {
            localView.setUserId(null);
        }
        localView = null;
    }

    public TXCloudVideoView getLocalView() {
        return localView;
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
        localRenderParams = params;
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        if (view != null) {
            view.setUserId(userId);
            remoteViews.put(userId, view);
        }
    }

    public void stopRemoteView(String userId, int streamType) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) {
            view.setUserId(null);
        }
    }

    public TXCloudVideoView getRemoteView(String userId) {
        return remoteViews.get(userId);
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
        remoteRenderParams.put(userId, params);
    }

    public void startLocalAudio(int quality) {
        localAudioStarted = true;
    }

    public void startLocalAudio() {
        localAudioStarted = true;
    }

    public void stopLocalAudio() {
        localAudioStarted = false;
    }

    public boolean isLocalAudioStarted() {
        return localAudioStarted;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public void muteLocalVideo(int streamType, boolean mute) {
        localVideoMuted = mute;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mutedRemoteAudio.add(userId);
        } else {
            mutedRemoteAudio.remove(userId);
        }
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
        if (mute) {
            mutedRemoteVideo.add(userId);
        } else {
            mutedRemoteVideo.remove(userId);
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    public void muteAllRemoteVideoStreams(boolean mute) {
        allRemoteVideoMuted = mute;
    }

    public boolean isRemoteAudioMuted(String userId) {
        return allRemoteAudioMuted || mutedRemoteAudio.contains(userId);
    }

    public boolean isRemoteVideoMuted(String userId) {
        return allRemoteVideoMuted || mutedRemoteVideo.contains(userId);
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public int getAudioRoute() {
        return audioRoute;
    }

    /** Volume reports every intervalMs (0: off). No microphone here, so no user is ever heard. */
    public void enableAudioVolumeEvaluation(int intervalMs, boolean enableVadDetection) {
        audioVolumeInterval = intervalMs;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        audioVolumeInterval = intervalMs;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        videoEncParam = param;
    }

    public TRTCCloudDef.TRTCVideoEncParam getVideoEncoderParam() {
        return videoEncParam;
    }

    public void setNetworkQosParam(TRTCCloudDef.TRTCNetworkQosParam param) {
        networkQosParam = param;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    /** Takes the JSON of an experimental call; kept (getLastExperimentalAPI), no effect here. */
    public void callExperimentalAPI(String jsonStr) {
        lastExperimentalApi = jsonStr;
    }

    public String getLastExperimentalAPI() {
        return lastExperimentalApi;
    }
}
