// Stand-in for Agora RTC 3.x's RtcEngine (io.agora.rtc:full-sdk; the served 3.4.0 needs native
// libraries and lacks enableVirtualBackground). It works as for one local user with no camera,
// microphone or server: joinChannel() connects and reports onConnectionStateChanged and
// onJoinChannelSuccess (uid 0 gets a random uid), a broadcaster with video and a local canvas also
// gets onFirstLocalVideoFrame; setClientRole() in a channel reports onClientRoleChanged;
// leaveChannel() reports onLeaveChannel. Events reach every handler on the main thread. Renderer
// views are plain SurfaceViews; canvases, mutes and settings are kept and can be read back. No remote
// user ever joins.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtc.video.VirtualBackgroundSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class RtcEngine {

    private static RtcEngine instance;

    private final Context context;
    private final String appId;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IRtcEngineEventHandler> handlers = new CopyOnWriteArrayList<>();
    private final List<RtcChannel> channels = new ArrayList<>();

    private int connectionState = Constants.CONNECTION_STATE_DISCONNECTED;
    private String channelName;
    private int localUid;
    private long joinedAt;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private boolean videoEnabled;
    private boolean localVideoEnabled = true;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private boolean speakerphone = true;
    private boolean dualStream;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private VideoEncoderConfiguration encoderConfiguration;
    private CameraCapturerConfiguration cameraConfiguration;
    private VirtualBackgroundSource virtualBackground;
    private float cameraZoom = 1f;
    private final List<String> parameters = new ArrayList<>();

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null || config.mAppId == null || config.mAppId.isEmpty()) {
            throw new IllegalArgumentException("invalid RtcEngineConfig");
        }
        if (instance == null) {
            instance = new RtcEngine(config.mContext, config.mAppId, config.mEventHandler);
        }
        return instance;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        RtcEngineConfig config = new RtcEngineConfig();
        config.mContext = context;
        config.mAppId = appId;
        config.mEventHandler = handler;
        return create(config);
    }

    public static synchronized void destroy() {
        if (instance != null) {
            for (RtcChannel channel : new ArrayList<>(instance.channels)) {
                channel.destroy();
            }
            instance.handlers.clear();
            instance.mainHandler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    /** A plain view for a video canvas. */
    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    interface Event {
        void fire(IRtcEngineEventHandler handler);
    }

    void post(final Event event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IRtcEngineEventHandler handler : handlers) {
                    event.fire(handler);
                }
            }
        });
    }

    private int elapsed() {
        return (int) Math.max(1, SystemClock.elapsedRealtime() - joinedAt);
    }

    public void addHandler(IRtcEngineEventHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(IRtcEngineEventHandler handler) {
        handlers.remove(handler);
    }

    public int setParameters(String parameters) {
        // The string is only appended to a list. It is never parsed or applied, so any text
        // returns 0, where the SDK would act on the JSON it contains.
        this.parameters.add(parameters);
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        // Both arguments are ignored and 0 is always returned. Unlike the SDK, this stub applies
        // no audio profile or scenario.
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        final int oldRole = this.role;
        this.role = role;
        if (channelName != null && oldRole != role) {
            post(h -> h.onClientRoleChanged(oldRole, role));
            reportFirstLocalFrame();
        }
        return 0;
    }

    public int setClientRole(int role, ClientRoleOptions options) {
        // The options are ignored here. The SDK applies audienceLatencyLevel to an audience.
        return setClientRole(role);
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        localVideoEnabled = enabled;
        return 0;
    }

    public int enableDualStreamMode(boolean enabled) {
        dualStream = enabled;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        encoderConfiguration = config;
        return 0;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        cameraConfiguration = config;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        if (canvas == null) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (canvas.view == null) {
            remoteCanvases.remove(canvas.uid);
        } else {
            remoteCanvases.put(canvas.uid, canvas);
        }
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (this.channelName != null) {
            // A second join while already in a channel returns ERR_REFUSED (-5) here. The SDK
            // rejects the same case with -17 (ERR_JOIN_CHANNEL_REJECTED).
            return Constants.ERR_REFUSED;
        }
        this.channelName = channelName;
        localUid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.elapsedRealtime();
        connectionState = Constants.CONNECTION_STATE_CONNECTED;
        final String joined = channelName;
        final int uid = localUid;
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING));
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS));
        post(h -> h.onJoinChannelSuccess(joined, uid, elapsed()));
        reportFirstLocalFrame();
        return 0;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid, io.agora.rtc.models.ChannelMediaOptions options) {
        if (options != null) {
            localAudioMuted = !options.publishLocalAudio;
            localVideoMuted = !options.publishLocalVideo;
        }
        return joinChannel(token, channelName, optionalInfo, optionalUid);
    }

    private void reportFirstLocalFrame() {
        if (channelName != null && role == Constants.CLIENT_ROLE_BROADCASTER && videoEnabled && localVideoEnabled
                && !localVideoMuted && localCanvas != null) {
            // There is no camera, so the size reported is the encoder's configured dimensions, or
            // 640x360 when none is set. The SDK reports the actual first captured frame.
            final int width = encoderConfiguration == null ? 640 : encoderConfiguration.dimensions.width;
            final int height = encoderConfiguration == null ? 360 : encoderConfiguration.dimensions.height;
            post(h -> h.onFirstLocalVideoFrame(width, height, elapsed()));
        }
    }

    public int leaveChannel() {
        if (channelName == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = elapsed() / 1000;
        stats.users = 1;
        channelName = null;
        connectionState = Constants.CONNECTION_STATE_DISCONNECTED;
        remoteCanvases.clear();
        post(h -> h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL));
        post(h -> h.onLeaveChannel(stats));
        return 0;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public RtcChannel createRtcChannel(String channelId) {
        for (RtcChannel channel : channels) {
            if (channel.channelId().equals(channelId)) {
                return channel;
            }
        }
        RtcChannel channel = new RtcChannel(this, channelId);
        channels.add(channel);
        return channel;
    }

    void removeChannel(RtcChannel channel) {
        channels.remove(channel);
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    /** Volume reports every interval ms (<= 0: off). No microphone here, so no one is ever heard. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // The arguments are ignored. This stub never calls onAudioVolumeIndication, while the SDK
        // reports at the given interval.
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    /** No camera here: no zoom, no focus. */
    public boolean isCameraZoomSupported() {
        return false;
    }

    public float getCameraMaxZoomFactor() {
        return 1f;
    }

    public int setCameraZoomFactor(float factor) {
        // Because getCameraMaxZoomFactor is fixed at 1, the clamp always yields 1. For example,
        // 2.5 becomes min(2.5, 1) = 1, then max(1, 1) = 1. The SDK would zoom a real camera.
        cameraZoom = Math.max(1f, Math.min(factor, getCameraMaxZoomFactor()));
        return 0;
    }

    public boolean isCameraFocusSupported() {
        return false;
    }

    public int setCameraFocusPositionInPreview(float x, float y) {
        return Constants.ERR_NOT_READY;
    }

    public int enableVirtualBackground(boolean enabled, VirtualBackgroundSource source) {
        if (enabled && source == null) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        virtualBackground = enabled ? source : null;
        return 0;
    }

    /**
     * This getter and the ones below it have no counterpart in the SDK's RtcEngine. They only
     * return what the setters stored.
     */
    public VirtualBackgroundSource getVirtualBackground() {
        return virtualBackground;
    }

    public int getClientRole() {
        return role;
    }

    public String getChannelName() {
        return channelName;
    }

    public VideoCanvas getLocalCanvas() {
        return localCanvas;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }
}
