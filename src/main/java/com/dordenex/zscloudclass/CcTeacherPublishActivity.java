/*
 * Runs a teacher's live video push: once the storage, camera and microphone permissions are
 * granted, it fetches the room's online configuration, takes the first id in videotapeUserId as
 * the streaming user, requests that user's token, and then builds the Agora RtcEngine on a
 * background thread and joins the channel as a broadcaster publishing only rear-camera video.
 * Tapping the preview requests a camera focus point, and the engine's focus callback animates a
 * marker there. The plus and minus buttons and a seek bar set the camera zoom. The setup thread
 * and onDestroy lock on the activity and share isReleased, so the engine is not built once the
 * screen has been torn down.
 */
package com.dordenex.zscloudclass;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.util.BarUtils;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.RxTimerProUtil;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.applib.util.NumberUtils;
import com.dordenex.applib.util.ThreadUtils;
import com.dordenex.zscloudclass.api.LiveClassroomPresenter;
import com.dordenex.zscloudclass.bean.IntLiveOnlionConfigBean;
import com.dordenex.zscloudclass.manager.CloudClassManager;
import com.dordenex.zscloudclass.util.CloudClassPermissionUtil;
import com.lantalio.common.util.utils.LogCatUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.RtcEngineConfig;
import io.agora.rtc.models.ChannelMediaOptions;
import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Map;

import tv.danmaku.ijk.media.example.listener.GravitySeneorListener;
import tv.danmaku.ijk.media.example.util.MyOrientoinHelper;

/**
 * 身份：直播老师的职位
 */
public class CcTeacherPublishActivity extends CommonBaseActivity {
    private static final String TAG = CcTeacherPublishActivity.class.getSimpleName();
    /**
     * Request code used for every permission request here; onRequestPermissionsResult only checks
     * individual results when they carry this code.
     */
    private static final int PERMISSION_REQ_ID = 22;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults by index, with 0 for storage, 1
     * for camera and 2 for audio.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * Performs the two network requests, first the room configuration and then the user token.
     */
    private LiveClassroomPresenter liveClassroomPresenter;

    /**
     * 职位的Token
     */
    private String liveUToken;

    /**
     * 职位的id
     */
    private Integer currentUserId;


    /**
     * Held from onResume to onPause so the screen stays on while streaming.
     */
    private PowerManager.WakeLock wakeLock;
    private MyOrientoinHelper mMyOrientoinHelper;

    /**
     * Assigned on the setup thread in initializeEngine and null before that, which is why the
     * focus tap checks it first.
     */
    private RtcEngine mRtcEngine;
    // 显示区域
    private SurfaceView rendererView;
    /**
     * Focus marker moved to each reported focus area and briefly shown.
     */
    private View view_divide;

    //视频相关的
    private float maxZoomFactor = 1;
    /**
     * Current zoom factor; the buttons keep it between 1 and maxZoomFactor and the seek bar keeps
     * it at 1 or above. maxZoomFactor stays 1 until the first local frame reports that the camera
     * supports zoom.
     */
    private float currentZoom = 1;
    /**
     * Set under the activity lock in onDestroy; the setup thread checks it under the same lock and
     * skips engine creation once it is set.
     */
    private boolean isReleased;
    /**
     * Subtracted from the focus rect's left and top when placing the marker.
     */
    private final float viewOffset = ConvertUtils.dp2px(40);
    private SeekBar progress_bar;
    private TextView tv_rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView creates rendererView, which joinChannel later hands to the engine, and
        // initListener creates the orientation helper that onResume uses.
        initData();
        initView();
        initListener();
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_cc_teacher_publish;
    }


    @Override
    public void initData() {
        liveClassroomPresenter = new LiveClassroomPresenter(this);

        // Short-circuit evaluation: the first missing permission asks for all three and ends the
        // chain. The configuration is then fetched from onRequestPermissionsResult once every
        // permission is granted.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            getLiveroomOnlineConf();
        }
    }


    /**
     * 获取直播间在线配置
     */
    private void getLiveroomOnlineConf(){
        liveClassroomPresenter.getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<IntLiveOnlionConfigBean>() {
            @Override
            public void onSuccess(IntLiveOnlionConfigBean onlionConfigBean) {
                // The message dispatcher is started on the main thread on every successful
                // response, before the class status is checked, so it starts even when the class
                // has ended.
                ThreadUtils.getMainHandler().post(() -> CloudClassManager.Companion.getMainMessageDispatch().startDispatch());
                // A status of "2" is shown as class ended and stops here, so no engine is created.
                if ("2".equals(onlionConfigBean.result.status)) {
                    ToastUtils.show(CcTeacherPublishActivity.this, "课堂已结束",Toast.LENGTH_SHORT);
                    return;
                }

                String videotapeUserId = onlionConfigBean.result.videotapeUserId;
                // An empty videotapeUserId means no streaming user, and nothing further happens.
                // For "1001,1002" only 1001 is used; a non-numeric first entry makes parseInt
                // throw.
                if (!TextUtils.isEmpty(videotapeUserId)) {
                    String firstUserId = videotapeUserId.split(",")[0];
                    currentUserId = Integer.parseInt(firstUserId);

                    //获取当前职位列表中的第一个的token
                    liveClassroomPresenter.getUToken(currentUserId.toString(), CloudClassManager.Companion.getClassRoomId(), new OnResult3Listener<Map<String, String>>() {
                        @Override
                        public void onSuccess(Map<String, String> tokenMap) {
                            // The token is read under the liveUToken key. Engine setup starts only
                            // after it arrives, because joinChannel passes it together with
                            // currentUserId.
                            liveUToken =  tokenMap.get("liveUToken");
                            initEngineAndJoinChannel();
                        }
                    });
                }
            }

            @Override
            public void onError() {
                com.dordenex.applib.util.ToastUtils.showLong("直播间初始化失败，请退出重试。。。");
            }
        });
    }


    @Override
    protected void initView() {
        // The renderer view is created before the engine exists. It is added at index 0 of
        // fl_content so the other children are drawn on top of the video.
        rendererView = RtcEngine.CreateRendererView(this);
        FrameLayout fl_content = findViewById(R.id.fl_content);
        view_divide = findViewById(R.id.view_divide);
        progress_bar = findViewById(R.id.progress_bar);
        tv_rate = findViewById(R.id.tv_rate);

        fl_content.addView(rendererView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    @Override
    public void onBackPressed() {
        // Confirming calls finish, and onDestroy then releases the engine and leaves the class.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("退出提醒")
                .setMessage("确定退出推流吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // Gives the dialog window a fixed width of 350dp once it is showing.
        dialog.getWindow().setLayout(DensityUtil.dip2px( 350), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_logout).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.add).setOnClickListener(v -> setCameraZoomFactor(true));
        findViewById(R.id.cut).setOnClickListener(v -> setCameraZoomFactor(false));

        // Only the down event requests focus. Returning false leaves the touch unconsumed.
        findViewById(R.id.fl_content).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setCameraFocusPositionInPreview(event);
            }
            return false;
        });

        //设置重力感应
        mMyOrientoinHelper = new MyOrientoinHelper(this, mGravitySeneorListener);
        mMyOrientoinHelper.setOrientoinEnabled(true);

        // Only user drags change the zoom. A programmatic setProgress from setZoomText arrives
        // with fromUser false and is ignored, so it does not loop back.
        progress_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                // Progress maps linearly onto maxZoomFactor and is rounded to one decimal: with a
                // maximum of 4 and progress 30, 4 × 0.3 = 1.2. Results below 1 are dropped, and so
                // is a value equal to the current zoom, which saves a redundant engine call.
                float factor = maxZoomFactor * (progress / 100f);
                factor = Float.parseFloat(NumberUtils.format(factor,1));
                if (factor < 1) {
                    return;
                }

                if (currentZoom == factor) {
                    return;
                }
                currentZoom = factor;
                setZoomText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * 重力感应
     */
    private GravitySeneorListener mGravitySeneorListener = new GravitySeneorListener() {
        // Each callback does nothing while the system rotation lock is on; otherwise it requests
        // the matching fixed orientation.
        @Override
        public void gravityChangeToPortrait(boolean isSystemLockScreen) {
            if (isSystemLockScreen) return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void gravityChangeToLandscape(boolean isSystemLockScreen) {
            if (isSystemLockScreen) return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void gravityChangeToReverseLandscape(boolean isSystemLockScreen) {
            if (isSystemLockScreen) return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    };

    /**
     * 事件回调监听
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            LogCatUtil.ELog(TAG, "onConnectionStateChanged state: " + state + " reason: " + reason);
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

        }

        @Override
        public void onUserJoined(final int uid, int elapsed) {

        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            LogCatUtil.ELog(TAG, "onConnectionLost");
        }

        @Override
        public void onConnectionInterrupted() {
            super.onConnectionInterrupted();

        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {

        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {

        }

        @Override
        public void onUserOffline(final int uid, int reason) {

        }

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            LogCatUtil.ELog(TAG, "onJoinChannelSuccess" + channel);
        }

        // Zoom support is queried on the first camera frame. Until then maxZoomFactor stays 1 and
        // the zoom buttons keep their layout visibility.
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            super.onFirstLocalVideoFrame(width, height, elapsed);
            LogCatUtil.ELog(TAG, "onFirstLocalVideoFrame" + width+"  ： "+height);
            LogCatUtil.ELog(TAG, "rendererView" + rendererView.getWidth()+"  ： "+rendererView.getHeight());

            if (mRtcEngine.isCameraZoomSupported()) {
                // Written here and read by the UI-thread zoom code, which clamps and scales
                // against it.
                maxZoomFactor = mRtcEngine.getCameraMaxZoomFactor();
                LogCatUtil.ELog(TAG, "maxZoomFactor: " + maxZoomFactor);
                ThreadUtils.runOnUiThread(() -> {
                    findViewById(R.id.add).setVisibility(View.VISIBLE);
                    findViewById(R.id.cut).setVisibility(View.VISIBLE);

                });
            }
        }


        public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
            super.onFirstRemoteAudioDecoded(uid, elapsed);


        }

        @Override
        public void onClientRoleChangeFailed(int reason, int currentRole) {
            LogCatUtil.DLog(TAG,"切换身份失败，原因："+ reason + " 当前身份： "+ currentRole);
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);

        }

        @Override
        public void onAudioRouteChanged(int routing) {
            LogCatUtil.ELog(TAG, "onAudioRouteChanged" + "   routing=" + routing);
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            LogCatUtil.ELog(TAG, "onLeaveChannel");
        }

        // The marker is placed at the top-left of the reported focus rect, shifted by viewOffset.
        @Override
        public void onCameraFocusAreaChanged(Rect rect) {
            super.onCameraFocusAreaChanged(rect);
            LogCatUtil.ELog(TAG, "rect:" + rect.toString());
            ThreadUtils.runOnUiThread(() -> startViewAnimation(rect.left, rect.top));
        }
    };

    /**
     * Tap coordinates in fl_content are passed straight through as preview coordinates. The tap is
     * ignored until the engine exists and reports focus support.
     */
    private void setCameraFocusPositionInPreview(MotionEvent event) {
        if (mRtcEngine != null && mRtcEngine.isCameraFocusSupported()) {
            mRtcEngine.setCameraFocusPositionInPreview(event.getX(), event.getY());
        }
    }

    private void startViewAnimation(final float x, final float y) {
        LogCatUtil.ELog(TAG, "x: " + x + ", y: " + y);
        // Cancelling any running animation and resetting the scale to 1 lets each new tap restart
        // the 200 ms shrink from full size; the end action hides the marker again.
        view_divide.animate().cancel();
        view_divide.setX(x - viewOffset);
        view_divide.setY(y - viewOffset);
        view_divide.setScaleX(1);
        view_divide.setScaleY(1);
        view_divide.animate().setDuration(200).scaleX(0.8f).scaleY(0.8f)
                .withStartAction(() -> {
                    view_divide.setVisibility(View.VISIBLE);
                    view_divide.requestLayout();
                })
                .withEndAction(() -> view_divide.setVisibility(View.GONE))
                .start();
    }

    private void setCameraZoomFactor(boolean isAdd) {
        // Steps by 0.1 and rounds to one decimal, so repeated presses give values such as 1.2
        // rather than accumulating float error. The result is then clamped into the range 1 to
        // maxZoomFactor. When maxZoomFactor is still 1, any press leaves the zoom at 1.
        float factor = isAdd ? currentZoom + 0.1f : currentZoom - 0.1f;
        factor = Float.parseFloat(NumberUtils.format(factor,1));

        //相机可放大倍数
        factor = Math.min(factor, maxZoomFactor);
        //最小为1倍
        factor = Math.max(factor, 1);
        currentZoom = factor;
        setZoomText();
    }

    private void setZoomText() {
        // The pending timer for this activity is cancelled before a new 5 second one starts, so
        // the label and bar hide 5 seconds after the most recent change.
        RxTimerProUtil.cancel(this);
        tv_rate.setVisibility(View.VISIBLE);
        progress_bar.setVisibility(View.VISIBLE);

        tv_rate.setText(String.format("%sx", currentZoom));
        // Converts the zoom back into a percentage of the maximum: 2.0 of a maximum of 4 gives
        // progress 50.
        progress_bar.setProgress((int) ((currentZoom / maxZoomFactor) * 100));
        // Dereferences mRtcEngine without a null check.
        mRtcEngine.setCameraZoomFactor(currentZoom);

        RxTimerProUtil.timer(this, 5 * 1000, new RxTimerProUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                tv_rate.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
            }
        });
    }

    private void initEngineAndJoinChannel() {
        if (mRtcEngine != null && mRtcEngine.getConnectionState() == Constants.CONNECTION_STATE_CONNECTED) {
            RtcEngine.destroy();
        }
        // Setup runs on a new thread under the activity lock. onDestroy takes the same lock, so
        // either the whole setup finishes before destroy runs, or the setup sees isReleased and
        // returns.
        new Thread() {
            @Override
            public void run() {
                synchronized (CcTeacherPublishActivity.this) {
                    if (isReleased) {
                        return;
                    }
                    initializeEngine();
                    setChannelProfile();
                    setupVideoConfig();
                    joinChannel();
                }
            }
        }.start();
    }

    /**
     * 1.初始化引擎
     */
    private void initializeEngine() {
        try {
            RtcEngineConfig.LogConfig logConfig = new RtcEngineConfig.LogConfig();
            // Only error-level SDK messages are logged.
            logConfig.level = Constants.LogLevel.getValue(Constants.LogLevel.LOG_LEVEL_ERROR);
            logConfig.fileSize = 1024 * 2;
            RtcEngineConfig config = new RtcEngineConfig();
            // The app id comes from the launching intent's appId extra.
            config.mAppId = getIntent().getStringExtra("appId");
            config.mEventHandler = mRtcEventHandler;
            config.mContext = getApplicationContext();
            config.mLogConfig = logConfig;
            mRtcEngine = RtcEngine.create(config);

            // Registers the engine with CloudClassManager so other code can reach it.
            CloudClassManager.Companion.setGlobalRtcEngine(mRtcEngine);

            //"che.audio.live_for_comm"  设置是否使用直播模式来同时适用于直播场景和通信场景，比如类似跟直播一起的语聊
            mRtcEngine.setParameters("{\"che.audio.live_for_comm\": true}");


        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // Any creation failure is rethrown unchecked on the setup thread. That ends the
            // process instead of letting the later steps run on a missing engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * 2.设置频道场景和音频配置
     */
    private void setChannelProfile() {
        // 设置直播场景，直播模式requires you also call setClientRole to continue：
        mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // 音频场景设为CHATROOM_ENTERTAINMENT
        mRtcEngine.setAudioProfile(Constants.AudioProfile.getValue(Constants.AudioProfile.DEFAULT),
                Constants.AudioScenario.getValue(Constants.AudioScenario.CHATROOM_ENTERTAINMENT));
    }

    /**
     * 3.设置视频参数
     */
    private void setupVideoConfig() {
        // 设置直播用户角色为主播
        mRtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER);

        // 开启视频功能
        mRtcEngine.enableVideo();

        // videoWh is expected as "width,height", for example "1280,720". A missing or empty extra
        // falls back to 640 by 360.
        String videoSize = getIntent().getStringExtra("videoWh");

        int width;
        int height;
        VideoEncoderConfiguration.VideoDimensions dimensions;
        if (!TextUtils.isEmpty(videoSize)) {
            String[] wh = videoSize.split(",");
            width = Integer.parseInt(wh[0]);
            height = Integer.parseInt(wh[1]);
        } else {
            width = 640;
            height = 360;
        }


        dimensions = new VideoEncoderConfiguration.VideoDimensions(width, height);

        //设置4k 尺寸(3840, 2160)
        dimensions = new VideoEncoderConfiguration.VideoDimensions(3840, 2160);

        // The encoder runs at 24 fps with its orientation fixed to landscape.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(dimensions,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                5862,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE));

        // Capture uses the rear camera.
        mRtcEngine.setCameraCapturerConfiguration(new CameraCapturerConfiguration(3840, 2160, CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR));
    }

    /**
     * 4.直播设置加入通道
     */
    private void joinChannel() {
        // The local preview is drawn into rendererView in fit mode; uid 0 in the canvas refers to
        // the local user.
        mRtcEngine.setupLocalVideo(new VideoCanvas(rendererView, VideoCanvas.RENDER_MODE_FIT, 0));
        // The join subscribes to nothing and publishes only video. It passes the fetched token,
        // the channelName extra and currentUserId as the uid, so both network results must arrive
        // before this step runs.
        ChannelMediaOptions option = new ChannelMediaOptions();

        //不订阅远端音视频
        option.autoSubscribeAudio = false;
        option.autoSubscribeVideo = false;


        //不发布音频
        option.publishLocalAudio = false;
        //发布视频，老师推流
        option.publishLocalVideo = true;
        // 加入直播间
        mRtcEngine.joinChannel(liveUToken, getIntent().getStringExtra("channelName"), "Extra Optional Data", currentUserId, option);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Hides the system bars again whenever the window regains focus.
            BarUtils.hideSystemBar(this);
        }
    }

    /**
     * Returns true only if the permission is already granted. Otherwise it requests all three
     * permissions together and returns false.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Individual results are checked only for this request code with exactly three entries.
        // Anything else, including a cancelled request that returns empty arrays, shows the
        // missing-permission toast.
        if (requestCode == PERMISSION_REQ_ID && grantResults.length == 3) {
            boolean isCameraDeny = grantResults[1] != PackageManager.PERMISSION_GRANTED;
            boolean isRecordAudioDeny = grantResults[2] != PackageManager.PERMISSION_GRANTED;
            boolean isReadStorageDeny = grantResults[0] != PackageManager.PERMISSION_GRANTED;

            // A single denial opens the explanation dialog; the configuration fetch continues only
            // when all three permissions are granted.
            if (isReadStorageDeny || isCameraDeny || isRecordAudioDeny) {
                new CloudClassPermissionUtil().showPermissionDenyDialog(this, isReadStorageDeny, isCameraDeny, isRecordAudioDeny);
            } else {
                getLiveroomOnlineConf();
            }
        } else {
            Toast.makeText(this, "缺少权限，请到设置打开权限", Toast.LENGTH_LONG).show();
        }
    }


    //生命周期控制
    @Override
    protected void onResume() {
        super.onResume();
        // The wake lock is acquired again on each resume and released in onPause.
        wakeLock = ScreenUtils.acquireScreenWakeLock();
        mMyOrientoinHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenUtils.releaseScreenWakeLock(wakeLock);
        // Sensor-driven rotation is paused while the screen is not in the foreground.
        mMyOrientoinHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Setting the flag and destroying the engine under the lock keeps the setup thread from
        // creating an engine after this point, and keeps destroy from running in the middle of
        // setup.
        synchronized (this) {
            isReleased = true;
            RtcEngine.destroy();
        }
        // Leaves the class through CloudClassManager after the engine has been destroyed.
        CloudClassManager.Companion.leave();
    }

}
