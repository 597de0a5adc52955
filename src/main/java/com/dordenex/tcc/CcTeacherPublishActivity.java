/*
 * Runs a full-screen camera publisher for a cloud classroom, pushing the local camera and
 * microphone into a live TRTC room as the anchor while all remote audio and video stay muted.
 * After the three permissions are granted, it fetches the group's online config, takes the first
 * listed user id, gets a live token for that user, then creates the engine and enters the room on
 * a background thread. Once in the room it starts the local preview, announces the join, and
 * reports online membership on a repeating timer until the room is exited. The camera device
 * manager, the zoom bounds and the current zoom are shared by the zoom buttons, the seek bar and
 * the tap-to-focus handler. onDestroy marks the activity released under the same lock the join
 * thread holds, then stops the preview and exits the room.
 */
package com.dordenex.tcc;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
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
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.dordenex.applib.util.ConvertUtils;
import com.dordenex.applib.util.NetworkUtils;
import com.dordenex.applib.util.NumberUtils;
import com.dordenex.applib.util.ThreadUtils;
import com.dordenex.tcc.api.LiveClassroomPresenter;
import com.dordenex.tcc.bean.IntLiveOnlionConfigBean;
import com.dordenex.tcc.manager.CloudClassManager;
import com.dordenex.tcc.util.CloudClassPermissionUtil;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.Map;

import tv.danmaku.ijk.media.example.listener.GravitySeneorListener;
import tv.danmaku.ijk.media.example.util.MyOrientoinHelper;

public class CcTeacherPublishActivity extends CommonBaseActivity {
    private static final String TAG = "CcTeacherPublishActivity";

    /**
     * Created in initData before any permission check, so it exists for every later config, token
     * and membership call.
     */
    private LiveClassroomPresenter liveClassroomPresenter;

    private final static int PERMISSION_REQ_ID = 22;
    /**
     * The first three checks in initData and the three grant results in onRequestPermissionsResult
     * are read by index in this same order: storage, camera, audio.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    // 缩放最大值
    private float maxZoomFactor = 1.0f;
    /**
     * Zoom ratio now applied to the camera. It is kept to one decimal and clamped to the range
     * from 1 to maxZoomFactor.
     */
    private float currentZoom = 1.0f;
    // Key of the last scheduled hide timer for the zoom bar.
    private float zoomHideKey = 1.0f;
    /**
     * Guarded by the activity's monitor. Once onDestroy sets it, a pending join thread returns
     * without creating the engine.
     */
    private boolean isReleased;

    private MyOrientoinHelper mMyOrientoinHelper;

    /**
     * Follows device gravity to set the screen orientation. Each callback does nothing when the
     * system rotation lock is on.
     */
    private GravitySeneorListener mGravitySeneorListener = new GravitySeneorListener() {
        @Override
        public void gravityChangeToPortrait(boolean systemLockScreen) {
            if (systemLockScreen) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void gravityChangeToLandscape(boolean systemLockScreen) {
            if (systemLockScreen) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void gravityChangeToReverseLandscape(boolean systemLockScreen) {
            if (systemLockScreen) {
                return;
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    };
    private SeekBar progress_bar;
    private TextView tv_rate;

    // RTC
    private TRTCCloud mRtcEngine;

    /**
     * Set from the first id in the config's videotapeUserId list. It becomes the TRTC user id and
     * the id sent with every presenter call.
     */
    private Integer currentUserId;
    /**
     * Token returned by getUToken. joinChannel passes it to the room as the userSig.
     */
    private String liveUToken;
    private NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener;
    /**
     * Room callbacks from the engine. Entering the room starts preview and membership reporting,
     * and exiting stops them and tears down the shared engine.
     */
    private final TRTCCloudListener mRtcEventHandler2 = new TRTCCloudListener() {

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
            LogCatUtil.DLog(TAG + "-tcc", "errCode " + errCode + " errMsg:" + errMsg);
        }

        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            LogCatUtil.ELog(TAG + "-tcc", "rendererView" + rendererView.getWidth() + "  ： " + rendererView.getHeight());
            // The maximum zoom is only read after the first frame has been sent, when the camera
            // is running. Until then, maxZoomFactor stays 1.0, so zoom clamps to 1.
            maxZoomFactor = txDeviceManager.getCameraZoomMaxRatio();
            LogCatUtil.ELog(TAG + "-tcc", "maxZoomFactor: " + maxZoomFactor);
            // Engine callbacks may arrive off the main thread, so the zoom and clarity controls
            // are made visible on the UI thread.
            ThreadUtils.runOnUiThread(() -> {
                findViewById(R.id.add).setVisibility(View.VISIBLE);
                findViewById(R.id.cut).setVisibility(View.VISIBLE);
                findViewById(R.id.clarity).setVisibility(View.VISIBLE);
            });
        }

        @Override
        public void onEnterRoom(long l) {
            super.onEnterRoom(l);
            // Preview starts only after the room is entered and is drawn into rendererView, which
            // initView placed under the other views in fl_content.
            mRtcEngine.startLocalPreview(false, rendererView);
            liveClassroomPresenter.msgInform2(
                    currentUserId.toString(),
                    CloudClassManager.Companion.getClassRoomId(),
                    CloudClassManager.Companion.getInteractiveLiveBusinessType(),
                    CloudClassManager.Companion.getGroupId(),
                    "UserJoinOrLeave",
                    1,
                    "*",
                    "",
                    "",
                    1,
                    null);
            // Repeating timer keyed to this activity. It keeps reporting online membership until
            // onExitRoom cancels it with the same key.
            RxTimerProUtil.interval(CcTeacherPublishActivity.this, 6, 6, new RxTimerProUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    liveClassroomPresenter.intLiveOnlineMember2(currentUserId.toString(),
                            CloudClassManager.Companion.getGroupId(),
                            CloudClassManager.Companion.getClassRoomId(),
                            CloudClassManager.Companion.getInteractiveLiveBusinessType(),
                            null);
                }
            });
        }

        @Override
        public void onExitRoom(int i) {
            super.onExitRoom(i);
            // Sends the same UserJoinOrLeave notice as onEnterRoom, with 2 in place of 1.
            RxTimerProUtil.cancel(CcTeacherPublishActivity.this);
            liveClassroomPresenter.msgInform2(
                    currentUserId.toString(),
                    CloudClassManager.Companion.getClassRoomId(),
                    CloudClassManager.Companion.getInteractiveLiveBusinessType(),
                    CloudClassManager.Companion.getGroupId(),
                    "UserJoinOrLeave",
                    2,
                    "*",
                    "",
                    "",
                    1,
                    null);
            // The reference is cleared before the shared instance is destroyed, so later null
            // checks, such as the one in onDestroy, skip the dead engine.
            mRtcEngine = null;
            TRTCCloud.destroySharedInstance();
        }
    };

    private TXCloudVideoView rendererView;

    private View view_divide;

    /**
     * Offset of 40 dp in pixels, subtracted from the touch point so the focus indicator sits up
     * and to the left of the finger by that amount.
     */
    private final float viewOffset = ConvertUtils.dp2px(40);

    /**
     * Acquired in onResume and released in onPause, so the screen stays on only while the activity
     * is in the foreground.
     */
    private PowerManager.WakeLock wakeLock;
    private TXDeviceManager txDeviceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Each check asks for all three permissions as soon as one is missing. The && stops at the
        // first false, and the config is then loaded from onRequestPermissionsResult instead.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            getLiveroomOnlineConf();
        }
    }

    private void getLiveroomOnlineConf() {
        liveClassroomPresenter.getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<IntLiveOnlionConfigBean>() {

            @Override
            public void onSuccess(IntLiveOnlionConfigBean onlionConfigBean) {
                // Message dispatch starts on the main thread whenever the config call succeeds,
                // even when the class has already ended.
                ThreadUtils.getMainHandler().post(() -> CloudClassManager.Companion.getMainMessageDispatch().startDispatch());
                // A status of "2" ends the flow here with a toast. No token is fetched and no room
                // is joined.
                if ("2".equals(onlionConfigBean.result.status)) {
                    ToastUtils.show(CcTeacherPublishActivity.this, "课堂已结束", Toast.LENGTH_SHORT);
                    return;
                }
                String videotapeUserId = onlionConfigBean.result.videotapeUserId;
                if (!TextUtils.isEmpty(videotapeUserId)) {
                    // Only the first comma-separated id is used: "105,207" gives 105. An empty
                    // field skips the whole join, and a non-numeric first entry makes parseInt
                    // throw.
                    String firstUserId = videotapeUserId.split(",")[0];
                    currentUserId = Integer.parseInt(firstUserId);
                    liveClassroomPresenter.getUToken(currentUserId.toString(), CloudClassManager.Companion.getClassRoomId(), new OnResult3Listener<Map<String, String>>() {
                        @Override
                        public void onSuccess(Map<String, String> map) {
                            liveUToken = map.get("liveUToken");
                            // RTC初始化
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
        rendererView = new TXCloudVideoView(this);
        FrameLayout fl_content = findViewById(R.id.fl_content);
        view_divide = findViewById(R.id.view_divide);
        progress_bar = findViewById(R.id.progress_bar);
        tv_rate = findViewById(R.id.tv_rate);
        // Index 0 puts the video view beneath every other child of fl_content, so the overlay
        // controls stay on top.
        fl_content.addView(rendererView, 0,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onBackPressed() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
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
        alertDialog.show();
        // The width is set after show(), because the dialog window is only laid out once it is
        // shown.
        alertDialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_logout).setOnClickListener( v -> onBackPressed());
        findViewById(R.id.add).setOnClickListener(v -> setCameraZoomFactor(true));
        findViewById(R.id.cut).setOnClickListener(v -> setCameraZoomFactor(false));
        findViewById(R.id.clarity).setOnClickListener(v -> {
            TextView clarity = findViewById(R.id.clarity);
            // The label doubles as the state: "高清" means 720p is active, so a tap switches to
            // 1080p, and any other text switches back.
            toggleVideoClarity(clarity.getText().equals("高清"));
        });

        findViewById(R.id.fl_content).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setCameraFocusPositionInPreview(event);
            }
            // Returning false lets the touch continue to other listeners after the focus point is
            // set.
            return false;
        });

        mMyOrientoinHelper = new MyOrientoinHelper(this, mGravitySeneorListener);
        mMyOrientoinHelper.setOrientoinEnabled(true);

        progress_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                // Maps progress 0 to 100 onto the zoom range, rounded to one decimal. With max 5.0
                // and progress 40, the result is 2.0. Progress 10 gives 0.5, which the next check
                // drops.
                float newZoomFactor = Float.parseFloat(NumberUtils.format(maxZoomFactor * (progress / 100f), 1));
                if (newZoomFactor < 1) {
                    return;
                }
                // Skips repeat events that round to the same ratio, so the camera and hide timer
                // are not reset for nothing.
                if (currentZoom == newZoomFactor) {
                    return;
                }
                currentZoom = newZoomFactor;
                setZoomText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        registerNetworkStatusChangedListener();
    }

    private void toggleVideoClarity(boolean hdOfflineMode) {
        TRTCCloudDef.TRTCVideoEncParam trtcEncParam = new TRTCCloudDef.TRTCVideoEncParam();
        // Both branches build a fresh landscape encoder setting at 15 fps. They differ only in
        // size and bitrate: 1920x1080 at 3500 versus 1280x720 at 1700.
        if (hdOfflineMode) {
            trtcEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1920_1080;
            trtcEncParam.videoBitrate = 3500;
            trtcEncParam.videoFps = 15;
            trtcEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
            // mRtcEngine must be set here. The clarity button is made visible only from
            // onSendFirstLocalVideoFrame, after the engine exists.
            mRtcEngine.setVideoEncoderParam(trtcEncParam);
            ((TextView)findViewById(R.id.clarity)).setText("超高清");
        } else {
            trtcEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
            trtcEncParam.videoBitrate = 1700;
            trtcEncParam.videoFps = 15;
            trtcEncParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
            mRtcEngine.setVideoEncoderParam(trtcEncParam);
            ((TextView)findViewById(R.id.clarity)).setText("高清");
        }
    }

    private void registerNetworkStatusChangedListener() {
        onNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                // The dialog cannot be cancelled, so losing the network leaves only the button
                // that finishes the activity. The listener is unregistered in onDestroy.
                AlertDialog alertDialog = new AlertDialog.Builder(CcTeacherPublishActivity.this)
                        .setTitle("状态提醒")
                        .setMessage("您当前网络已经断开，请退出直播间检查网络后重新进入。")
                        .setCancelable(false)
                        .setPositiveButton("确定", (dialog, which) -> finish())
                        .create();
                alertDialog.show();
                alertDialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {

            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener);
    }

    private void setCameraFocusPositionInPreview(MotionEvent event) {
        // The device manager exists only after initializeEngine, so taps before the engine starts
        // are ignored.
        if (txDeviceManager != null) {
            txDeviceManager.setCameraFocusPosition((int) event.getX(), (int) event.getY());

            ThreadUtils.runOnUiThread(() -> {
                startViewAnimation(event.getX(), event.getY());
            });
        }
    }

    private void startViewAnimation(float x, float y) {
        LogCatUtil.ELog(TAG + "-tcc", "x: " + x + ", y: " + y);
        // Cancelling any running animation first lets a quick second tap restart the indicator at
        // the new point.
        view_divide.animate().cancel();

        view_divide.setX(x - viewOffset);
        view_divide.setY(y - viewOffset);

        view_divide.setScaleX(1.0f);
        view_divide.setScaleY(1.0f);

        view_divide.animate()
                .setDuration(200)
                .scaleX(0.8f)
                .scaleY(0.8f)
                .withStartAction(() -> {
                    view_divide.setVisibility(View.VISIBLE);
                    view_divide.requestLayout();
                }).withEndAction(() -> {
            view_divide.setVisibility(View.GONE);
        }).start();
    }

    private void setCameraZoomFactor(boolean add) {
        if (add) {
            currentZoom += 0.1f;
        } else {
            currentZoom -= 0.1f;
        }

        // Rounding to one decimal stops float drift from repeated steps. For example, 1.0 plus 0.1
        // three times gives 1.3, not 1.3000001.
        currentZoom = Float.parseFloat(NumberUtils.format(currentZoom, 1));

        // 限制在 1 到最大缩放值之间
        currentZoom = Math.max(Math.min(currentZoom, maxZoomFactor), 1);
        setZoomText();
    }

    private void setZoomText() {
        // The key of the last hide timer is kept, so the pending hide is cancelled before a new
        // 5000 ms hide is scheduled and the bar stays visible while the user keeps zooming.
        RxTimerProUtil.cancel(zoomHideKey);
        tv_rate.setVisibility(View.VISIBLE);
        progress_bar.setVisibility(View.VISIBLE);
        tv_rate.setText(String.format("%sx", currentZoom));
        // Syncs the seek bar with the ratio: 2.0 of a 5.0 maximum sets progress 40.
        progress_bar.setProgress((int) ((currentZoom / maxZoomFactor) * 100));
        // txDeviceManager is only set once the engine is initialized. The zoom paths reach this
        // line from controls that become visible after the first frame.
        txDeviceManager.setCameraZoomRatio(currentZoom);
        zoomHideKey = currentZoom;
        RxTimerProUtil.timer(zoomHideKey, 5000, new RxTimerProUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                tv_rate.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * RTC相关处理
     */
    private void initEngineAndJoinChannel() {
        // Any earlier shared engine is destroyed before a new one is created on the worker thread.
        if (mRtcEngine != null) {
            TRTCCloud.destroySharedInstance();
        }
        new Thread() {
            @Override
            public void run() {
                // The worker holds the activity's monitor for all of init, config and join.
                // onDestroy takes the same lock, so the two cannot interleave.
                synchronized (CcTeacherPublishActivity.this) {
                    if (isReleased) {
                        return;
                    }
                    initializeEngine();
                    setupVideoConfig();
                    joinChannel();
                }
            }
        }.start();
    }

    /**
     * 初始化RTC引擎和设备管理器
     */
    private void initializeEngine() {
        try {
            mRtcEngine = TRTCCloud.sharedInstance(getApplicationContext());
            txDeviceManager = mRtcEngine.getDeviceManager();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // An engine init failure is rethrown as a RuntimeException with the full stack trace.
            // It is thrown on the worker thread and is not caught there.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setupVideoConfig() {
        TRTCCloudDef.TRTCVideoEncParam parameters = new TRTCCloudDef.TRTCVideoEncParam();
        parameters.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
        parameters.videoBitrate = 1700;
        // The first join uses 20 fps. The clarity toggle later switches to 15 fps at either size.
        parameters.videoFps = 20;
        parameters.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
        mRtcEngine.setVideoEncoderParam(parameters);

        TRTCCloudDef.TRTCNetworkQosParam trtcNetworkQosParam = new TRTCCloudDef.TRTCNetworkQosParam();
        // Prefers picture clarity over smoothness when the network is weak.
        trtcNetworkQosParam.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_CLEAR;
        mRtcEngine.setNetworkQosParam(trtcNetworkQosParam);
    }

    private void joinChannel() {
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        // The app id comes from the intent as a string and must parse as an int. The room id is
        // the "channelName" extra, used as a string room id.
        trtcParams.sdkAppId = Integer.parseInt(getIntent().getStringExtra("appId"));
        trtcParams.userId = currentUserId + "";
        trtcParams.strRoomId = getIntent().getStringExtra("channelName");
        trtcParams.userSig = liveUToken;
        // Joining as anchor in the live scene lets this device publish its camera.
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor;

        // The listener is set before enterRoom, so onEnterRoom and the first-frame callback are
        // not missed.
        mRtcEngine.setListener(mRtcEventHandler2);
        // Remote streams are muted, so this device only publishes and never plays other users.
        mRtcEngine.muteAllRemoteVideoStreams(true);
        mRtcEngine.muteAllRemoteAudio(true);
        mRtcEngine.enterRoom(trtcParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            BarUtils.hideSystemBar(this);
        }
    }

    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this,
                permission) != PackageManager.PERMISSION_GRANTED) {

            // All three permissions are requested together, whichever one was missing. The reply
            // arrives in onRequestPermissionsResult with PERMISSION_REQ_ID.
            ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The config is loaded only when all three results are granted. A denial shows the
        // permission dialog, and a mismatched code or result count shows a toast instead.
        if (requestCode == PERMISSION_REQ_ID && grantResults.length == REQUESTED_PERMISSIONS.length) {
            boolean isStoragePermission = grantResults[0] != PackageManager.PERMISSION_GRANTED;
            boolean isCaeraPermission = grantResults[1] != PackageManager.PERMISSION_GRANTED;
            boolean isAudioRecordPermission = grantResults[2] != PackageManager.PERMISSION_GRANTED;
            if (isStoragePermission || isCaeraPermission || isAudioRecordPermission) {
                CloudClassPermissionUtil permissionUtil = new CloudClassPermissionUtil();
                permissionUtil.showPermissionDenyDialog(this, isStoragePermission, isCaeraPermission, isAudioRecordPermission);
                return;
            }
            getLiveroomOnlineConf();
        } else {
            Toast.makeText(this, "缺少权限，请到设置打开权限", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wakeLock = ScreenUtils.acquireScreenWakeLock();
        mMyOrientoinHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenUtils.releaseScreenWakeLock(wakeLock);
        // The gravity helper is stopped while paused, so rotation stops following the device until
        // onResume.
        mMyOrientoinHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending zoom bar hide timer, which uses the last zoom value as its key.
        RxTimerProUtil.cancel(zoomHideKey);
        synchronized (this) {
            // The flag is set under the lock, so a join thread that has not started its work yet
            // returns without creating the engine.
            isReleased = true;
            if(mRtcEngine != null) {
                mRtcEngine.stopLocalAudio();
                mRtcEngine.stopLocalPreview();
                // exitRoom leads to the onExitRoom callback, which sends the leave notice, stops
                // the membership timer and destroys the shared engine.
                mRtcEngine.exitRoom();
            }
        }
        // Runs outside the lock whether or not the engine was created.
        CloudClassManager.Companion.leave();
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
    }

}
