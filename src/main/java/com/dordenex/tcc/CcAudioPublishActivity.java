/*
 * Publishes the local microphone to a TRTC live room as an anchor, showing an animated recording
 * indicator and an elapsed-time clock. Start-up is a chain: permissions, then the classroom's
 * online config, then a user token, then a worker thread that creates the engine, sets the encoder
 * and enters the room. Entering the room starts audio, announces the join and starts a periodic
 * membership report; leaving through back press, network loss or destruction ends the session via
 * onDestroy and onExitRoom. Zoom buttons and the seek bar share currentZoom and maxZoomFactor, and
 * a gravity helper drives screen orientation between onResume and onPause.
 */
package com.dordenex.tcc;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.example.listener.GravitySeneorListener;
import tv.danmaku.ijk.media.example.util.MyOrientoinHelper;

/**
 * Timers started here are keyed either on the activity, and cancelled together with cancel(this),
 * or on a zoom value for the zoom-label auto-hide.
 */
public class CcAudioPublishActivity extends CommonBaseActivity{
	private LiveClassroomPresenter liveClassroomPresenter;
	private static final String TAG = CcAudioPublishActivity.class.getSimpleName();
	private static final int PERMISSION_REQ_ID = 22;
	/**
	 * The order is relied on: onRequestPermissionsResult reads grantResults by position as
	 * storage, camera, audio.
	 */
	private static final String[] REQUESTED_PERMISSIONS = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.RECORD_AUDIO
	};
	/**
	 * Shared engine instance, set on the worker thread and nulled in onExitRoom, so onDestroy only
	 * tears down a room session while it is non-null.
	 */
	private TRTCCloud mRtcEngine;
	private TXCloudVideoView rendererView;
	private PowerManager.WakeLock wakeLock;
	private String liveUToken;
	/**
	 * Filled from the online config before the engine starts; joinChannel and the room callbacks
	 * turn it into a string.
	 */
	private Integer currentUserId;
	private ImageView looper_image;
	private View view_divide;
	private SeekBar progress_bar;
	private TextView tv_time,tv_rate;
	/**
	 * Obtained together with the engine and null before that, which is why the focus method checks
	 * it first.
	 */
	private TXDeviceManager txDeviceManager;

	/**
	 * Both start at 1, so every zoom request clamps to 1x until the first local video frame
	 * reports the camera's real maximum.
	 */
	private float maxZoomFactor = 1f, currentZoom = 1f;
	/**
	 * Key of the pending auto-hide timer for the zoom labels; it holds the zoom value the timer
	 * was started with.
	 */
	private float zoomTimerKey = 1f;
	/**
	 * Subtracted from a touch point to place the focus indicator, e.g. a tap at (300, 500) with
	 * 40dp equal to 120px puts the view at (180, 380).
	 */
	private final float viewOffset = ConvertUtils.dp2px(40f);
	private NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener;


	/*
         *
         *   横竖屏控制相关逻辑代码
         *
         * */
	private MyOrientoinHelper mMyOrientoinHelper;
	/**
	 * Receives orientation changes from MyOrientoinHelper, which is enabled in initListener and
	 * paused and resumed with the activity.
	 */
	private GravitySeneorListener mGravitySeneorListener = new GravitySeneorListener() {
		@Override
		public void gravityChangeToPortrait(boolean isSystemLockScreen) {
			// A true flag skips the request and keeps the current orientation; the two methods
			// below follow the same rule.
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
	//------------------------------------------------------------------------------------------




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		// initView must run before initListener, which attaches a listener to the progress_bar
		// found here.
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
		// Short-circuit evaluation stops at the first missing permission, whose check requests all
		// three at once; the config fetch then waits for onRequestPermissionsResult.
		if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
				checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
				checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
			getLiveroomOnlineConf();
		}
	}

	private void getLiveroomOnlineConf(){
		liveClassroomPresenter.getIntLiveOnlineConf(CloudClassManager.Companion.getGroupId(), new OnResult3Listener<IntLiveOnlionConfigBean>(){
			@Override
			public void onSuccess(IntLiveOnlionConfigBean onlionConfigBean) {
				// Posted before the status check, so message dispatch starts even when the class
				// has already ended.
				ThreadUtils.getMainHandler().post(() -> CloudClassManager.Companion.getMainMessageDispatch().startDispatch());
				if ("2".equals(onlionConfigBean.result.status)) { //status 为 2 表示课堂已结束
					ToastUtils.show(CcAudioPublishActivity.this, "课堂已结束", Toast.LENGTH_SHORT);
					return;
				}
				String audiotapeUserId = onlionConfigBean.result.audiotapeUserId; //取逗号分隔的第一个 userId
				// With no audiotape user, no token is requested and the engine is never started.
				if(!TextUtils.isEmpty(audiotapeUserId)){
					String userId = audiotapeUserId.split(",")[0];
					currentUserId = Integer.parseInt(userId);
					// The token request uses the chosen user and the classroom id; only its
					// success goes on to start the engine.
					liveClassroomPresenter.getUToken(currentUserId.toString(), CloudClassManager.Companion.getClassRoomId(), new OnResult3Listener<Map<String, String>>(){
						@Override
						public void onSuccess(Map<String, String> tokenMap) {
							liveUToken = tokenMap.get("liveUToken");
							// currentUserId and liveUToken are both set at this point, and
							// joinChannel reads them.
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
		looper_image = findViewById(R.id.looper_image);
		view_divide = findViewById(R.id.view_divide);
		progress_bar = findViewById(R.id.progress_bar);
		tv_time = findViewById(R.id.tv_time);
		tv_rate = findViewById(R.id.tv_rate);

		looper_image.setVisibility(View.VISIBLE);
		tv_time.setVisibility(View.VISIBLE);
		// This background is the AnimationDrawable that onEnterRoom casts and starts.
		looper_image.setBackgroundResource(R.drawable.cc_audio_animation_list);
	}


    @Override
    public void onBackPressed() {
        // Only the positive button finishes the activity; cancelling leaves recording running.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("退出提醒")
                .setMessage("确定退出录音吗?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("取消", null).create();
        dialog.show();
        // Applied after show(), keeping the dialog 350dp wide.
        dialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
	protected void initListener() {
    	// The logout button shares the back-press confirmation instead of finishing directly.
    	findViewById(R.id.tv_logout).setOnClickListener(view -> {
        	onBackPressed();
		});
		findViewById(R.id.add).setOnClickListener(view -> {
        	setCameraZoomFactor(true);
		});
		findViewById(R.id.cut).setOnClickListener(view -> {
        	setCameraZoomFactor(false);
		});
		// Helper and listener are created here; onResume and onPause then start and stop
		// orientation tracking.
		mMyOrientoinHelper = new MyOrientoinHelper(this, mGravitySeneorListener);
		mMyOrientoinHelper.setOrientoinEnabled(true);

		progress_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (!fromUser) return;
				// Maps the bar to a zoom value, e.g. max 5 and progress 30 give 0.30 × 5 = 1.5,
				// rounded to one decimal.
				float convert = progress / 100f;
				float result = maxZoomFactor * convert;
				float v = Float.parseFloat(NumberUtils.format(result, 1));
				// Values below 1x, such as progress 10 with max 5 giving 0.5, are ignored, as are
				// values equal to the current zoom.
				if (v < 1) return;
				if (currentZoom == v) return;
				currentZoom = v;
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


	private void registerNetworkStatusChangedListener() {
		// Kept in a field so onDestroy can unregister the same listener instance.
		NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
			@Override
			public void onDisconnected() {
				// Not cancelable, so the only way out is the button that finishes the activity.
				AlertDialog dialog = new AlertDialog.Builder(CcAudioPublishActivity.this).setTitle("状态提醒")
						.setMessage("您当前网络已经断开，请退出直播间检查网络后重新进入。")
						.setCancelable(false)
						.setPositiveButton("确定", (di, i) -> finish()).create();
				dialog.show();
				dialog.getWindow().setLayout(DensityUtil.dip2px(350), ViewGroup.LayoutParams.WRAP_CONTENT);
			}

			@Override
			public void onConnected(NetworkUtils.NetworkType networkType) {

			}
		});
	}


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bars again whenever focus returns, e.g. after a dialog closes.
        if (hasFocus) {
            BarUtils.hideSystemBar(this);
        }
    }

	/**
	 * Returns true only when already granted; otherwise it asks for the whole
	 * REQUESTED_PERMISSIONS group with the given code and returns false.
	 */
	private boolean checkSelfPermission(String permission, int requestCode) {
		int selfPermission = ContextCompat.checkSelfPermission(this, permission);
		if (selfPermission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, REQUESTED_PERMISSIONS, requestCode);
			return false;
		}
		return true;
	}

	/*-- 权限授权失败回调 --*/
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Each result lines up with REQUESTED_PERMISSIONS: storage, camera, then audio. Any other
		// request code or array length falls through to the generic toast.
		if (requestCode == PERMISSION_REQ_ID && grantResults.length==3) {
			boolean storageDenied = (grantResults[0] != PackageManager.PERMISSION_GRANTED);
			boolean cameraDenied = (grantResults[1] != PackageManager.PERMISSION_GRANTED);
			boolean audioDenied = (grantResults[2] != PackageManager.PERMISSION_GRANTED);
			// Any denial shows a dialog told exactly which of the three was refused.
			if (storageDenied || cameraDenied || audioDenied) {
				CloudClassPermissionUtil cloudClassPermissionUtil = new CloudClassPermissionUtil();
				cloudClassPermissionUtil.showPermissionDenyDialog(this, storageDenied,cameraDenied,audioDenied);
			}else {
				// Resumes the start-up chain that initData skipped while permissions were missing.
				getLiveroomOnlineConf();
			}
		} else {
			Toast.makeText(this, "缺少权限，请到设置打开权限", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sends the touch point to the camera only once the device manager exists, then animates the
	 * focus indicator on the UI thread.
	 */
	private void setCameraFocusPositionInPreview(MotionEvent event){
		if (txDeviceManager != null) {
			txDeviceManager.setCameraFocusPosition((int) event.getX(), (int) event.getY());
			ThreadUtils.runOnUiThread(()-> startViewAnimation(event.getX(), event.getY()));
		}
	}

	private void startViewAnimation(float x, float y){
		LogCatUtil.ELog(TAG + "-tcc","x: " + x + ", y: " + y);
		// Cancelling first lets a new tap restart the indicator from its new spot instead of
		// finishing the old animation.
		view_divide.animate().cancel();
		view_divide.setX(x - viewOffset);
		view_divide.setY(y - viewOffset);

		// Scale is reset to 1 so each tap shrinks from full size to 0.8 over 200 ms, visible at
		// start and gone at the end.
		view_divide.setScaleX(1f);
		view_divide.setScaleY(1f);
		view_divide.animate().setDuration(200)
				.scaleX(0.8f)
				.scaleY(0.8f)
				.withStartAction(() -> {
					view_divide.setVisibility(View.VISIBLE);
					view_divide.requestLayout();
				}).withEndAction(()-> view_divide.setVisibility(View.GONE)).start();
	}

	private void setCameraZoomFactor(boolean isAdd){
			// Steps by 0.1 and rounds to one decimal, e.g. 1.0 plus 0.1 gives 1.1, while 5.0 plus
			// 0.1 with max 5 is clamped back to 5.0.
			float zoom = isAdd ? (currentZoom + 0.1f) : (currentZoom - 0.1f);
			zoom = Float.parseFloat(NumberUtils.format(zoom, 1));
			zoom = Math.min(zoom, maxZoomFactor);
			// The lower bound is applied last, so 1.0 minus 0.1 gives 0.9 and ends at 1.0, and 1x
			// wins even if the maximum is below 1.
			currentZoom = Math.max(zoom, 1);
			setZoomText();
	}

	private void setZoomText(){
		// Cancels the hide timer of the previous zoom before keying a new one on the current
		// value, so only the latest change schedules the hide.
		RxTimerProUtil.cancel(zoomTimerKey);
		zoomTimerKey = currentZoom;
		tv_rate.setVisibility(View.VISIBLE);
		progress_bar.setVisibility(View.VISIBLE);
		tv_rate.setText(String.format("%sx", currentZoom));
		// Keeps the bar in step with button changes, e.g. 1.5 over max 5 gives progress 30.
		progress_bar.setProgress((int)(currentZoom/maxZoomFactor*100));
		txDeviceManager.setCameraZoomRatio(currentZoom);
		// After a delay of 5000 both zoom labels hide unless another change cancels this timer
		// first.
		RxTimerProUtil.timer(zoomTimerKey, 5000, new RxTimerProUtil.IRxNext() {
			@Override
			public void doNext(long number) {
				tv_rate.setVisibility(View.GONE);
				progress_bar.setVisibility(View.GONE);
			}
		});
	}


	private void initEngineAndJoinChannel() {
		// Releases any earlier shared engine before a new one is created.
		if (mRtcEngine != null) {
			TRTCCloud.destroySharedInstance();
		}
		// The three steps must run in this order on the worker thread: the engine must exist
		// before encoder settings, and those are set before entering the room.
		new Thread() {
			@Override
			public void run() {
				initializeEngine();
				setupVideoConfig();
				joinChannel();
			}
		}.start();
	}

	private void initializeEngine() {
		try {
			mRtcEngine = TRTCCloud.sharedInstance(getApplicationContext());
			txDeviceManager = mRtcEngine.getDeviceManager();
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
			// Failure is logged and rethrown unchecked on the worker thread, so the later steps do
			// not run.
			throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
		}
	}


	private void setupVideoConfig() {
		TRTCCloudDef.TRTCVideoEncParam encParam = new TRTCCloudDef.TRTCVideoEncParam();
		// Encoder set to 1280x720 landscape at 1700 bitrate and 20 fps.
		encParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720;
		encParam.videoBitrate = 1700;
		encParam.videoFps = 20;
		encParam.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE;
		mRtcEngine.setVideoEncoderParam(encParam);
	}

	private void joinChannel() {
		TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
		// The app id arrives as a string extra and is parsed to an int; the room id comes from the
		// channelName extra.
		params.sdkAppId = Integer.parseInt(getIntent().getStringExtra("appId"));
		params.userId = currentUserId + "";
		params.strRoomId = getIntent().getStringExtra("channelName");
		params.userSig = liveUToken;
		params.role = TRTCCloudDef.TRTCRoleAnchor;
		// The listener is attached before enterRoom so the room callbacks below are delivered.
		mRtcEngine.setListener(mRtcEventHandler2);

		// Remote video and audio are muted, so this client only publishes and plays nothing back.
		mRtcEngine.muteAllRemoteVideoStreams(true);
		mRtcEngine.muteAllRemoteAudio(true);
		mRtcEngine.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
	}

	/**
	 * Room callbacks: the first local frame enables zoom, entering starts the session, and exiting
	 * tears it down.
	 */
	private final TRTCCloudListener mRtcEventHandler2 = new TRTCCloudListener() {

		@Override
		public void onError(int errCode, String errMsg, Bundle extraInfo) {
			super.onError(errCode, errMsg, extraInfo);
			LogCatUtil.DLog(TAG + "-tcc", "errCode " + errCode + " errMsg:" + errMsg);
		}

		@Override
		public void onSendFirstLocalVideoFrame(int streamType) {
			LogCatUtil.ELog(TAG + "-tcc","rendererView"+rendererView.getWidth()+"  ： "+rendererView.getHeight());
			// The real camera maximum replaces the initial 1, after which the zoom buttons are
			// shown on the UI thread.
			maxZoomFactor = txDeviceManager.getCameraZoomMaxRatio();
			LogCatUtil.ELog(TAG + "-tcc", "maxZoomFactor: " + maxZoomFactor);
			ThreadUtils.runOnUiThread(()->{
				findViewById(R.id.add).setVisibility(View.VISIBLE);
				findViewById(R.id.cut).setVisibility(View.VISIBLE);
			});
		}

		@Override
		public void onEnterRoom(long elapsed) {
			super.onEnterRoom(elapsed);
			// A negative elapsed value marks a failed entry; it is only logged and no audio or
			// timers start.
			if (elapsed < 0) {
				LogCatUtil.DLog(TAG + "-tcc", "enterRoom failed: " + elapsed);
				return;
			}
			mRtcEngine.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC);

			mRtcEngine.muteLocalAudio(false);
			// Starts the indicator animation set as the background in initView, then the
			// elapsed-time clock.
			AnimationDrawable ad = (AnimationDrawable) looper_image.getBackground();
			ad.start();
			startTimeLooper();
			// The join notice passes 1 where onExitRoom passes 2 in the same position.
			liveClassroomPresenter.msgInform2(currentUserId.toString(),CloudClassManager.Companion.getClassRoomId(), CloudClassManager.Companion.getInteractiveLiveBusinessType(), CloudClassManager.Companion.getGroupId(), "UserJoinOrLeave", 1,"*","","",1, null);
			CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived",5,"*",currentUserId.toString(),"",null);

			// Keyed on the activity with both first delay and period of 6, so onExitRoom and
			// onDestroy stop this report together with the clock.
			RxTimerProUtil.interval(CcAudioPublishActivity.this, 6, 6, new RxTimerProUtil.IRxNext() {
				@Override
				public void doNext(long number) {
					liveClassroomPresenter.intLiveOnlineMember2(currentUserId.toString(), CloudClassManager.Companion.getGroupId(), CloudClassManager.Companion.getClassRoomId(), CloudClassManager.Companion.getInteractiveLiveBusinessType(), null);
				}
			});
		}

		@Override
		public void onExitRoom(int reason) {
			super.onExitRoom(reason);
			// Stops the clock and the membership report before announcing the leave.
			RxTimerProUtil.cancel(CcAudioPublishActivity.this);
			liveClassroomPresenter.msgInform2(currentUserId.toString(),CloudClassManager.Companion.getClassRoomId(), CloudClassManager.Companion.getInteractiveLiveBusinessType(), CloudClassManager.Companion.getGroupId(), "UserJoinOrLeave", 2,"*","","",1, null);
			// Clearing the field first lets onDestroy skip its own teardown once the room has been
			// left.
			mRtcEngine = null;
			TRTCCloud.destroySharedInstance();
		}
	};


	private void startTimeLooper(){
		RxTimerProUtil.interval(this, 1, new RxTimerProUtil.IRxNext() {
			@Override
			public void doNext(long s) {
				// Splits the tick count into hours, minutes and seconds, e.g. 3725 gives 01:02:05.
				String time = String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
				tv_time.setText(time);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Screen wake lock is held only while resumed; onPause releases the same lock.
		wakeLock = ScreenUtils.acquireScreenWakeLock();
		mMyOrientoinHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ScreenUtils.releaseScreenWakeLock(wakeLock);
		mMyOrientoinHelper.onStop();//放弃方向控制
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// currentZoom equals zoomTimerKey after any zoom change, so this cancels the pending
		// label-hide timer.
		RxTimerProUtil.cancel(currentZoom);
		RxTimerProUtil.cancel(this);
		// While a session is live, exitRoom leads to onExitRoom, which sends the leave notice and
		// destroys the shared instance.
		if (mRtcEngine != null) {
			mRtcEngine.stopLocalAudio();
			mRtcEngine.stopLocalPreview();
			mRtcEngine.exitRoom();
		}
		// Classroom-level leave and network listener removal run whether or not an engine existed.
		CloudClassManager.Companion.leave();
		NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener);
	}

}
