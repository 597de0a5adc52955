/*
 * Wraps a proxy player, a swappable surface or texture render and a layered UI container into one
 * Android view that drives playback and handles orientation changes. Player events, UI events,
 * data-provider results and producer events flow into private listener objects here. Those
 * listeners act on the player first, then fan out to externally registered listeners and to the
 * receiver group through the shared ReceiverManager. A GroupValue store holds shared state such as
 * player state, screen orientation and gesture flags. Callers must call onResume, onStop and
 * destroy from the host lifecycle; window attach fixes the orientation and the initial layout
 * size.
 */
package tv.danmaku.ijk.media.example.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.MediaItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.config.OtherConfig;
import tv.danmaku.ijk.media.example.config.VideoViewConfig;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.datahandle.BaseDataProvider;
import tv.danmaku.ijk.media.example.datahandle.IDataProvider;
import tv.danmaku.ijk.media.example.datahandle.IVideoInfoPreparer;
import tv.danmaku.ijk.media.example.datahandle.VideoInfoPreparerGroup;
import tv.danmaku.ijk.media.example.listener.GravitySeneorListener;
import tv.danmaku.ijk.media.example.listener.GravitySensorInteruptListener;
import tv.danmaku.ijk.media.example.listener.NetStateChangeListener;
import tv.danmaku.ijk.media.example.listener.OnRawResourceChangedListener;
import tv.danmaku.ijk.media.example.listener.OnSpecialMediaCreatedListener;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.player.playerImpl.ProxyPlayer;
import tv.danmaku.ijk.media.example.producer.BaseEventProducer;
import tv.danmaku.ijk.media.example.producer.NetworkEventProducer;
import tv.danmaku.ijk.media.example.producer.ProducerEventListener;
import tv.danmaku.ijk.media.example.producer.ProducerGroup;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.receiver.InternalCode;
import tv.danmaku.ijk.media.example.receiver.ReceiverGroup;
import tv.danmaku.ijk.media.example.receiver.ReceiverManager;
import tv.danmaku.ijk.media.example.render.AspectRatio;
import tv.danmaku.ijk.media.example.render.IRender;
import tv.danmaku.ijk.media.example.render.RenderSurfaceView;
import tv.danmaku.ijk.media.example.render.RenderTextureView;
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.ui.ViewContainer;
import tv.danmaku.ijk.media.example.util.MyOrientoinHelper;
import tv.danmaku.ijk.media.example.util.NetRequestManager;
import tv.danmaku.ijk.media.example.util.NiceUtil;
import tv.danmaku.ijk.media.example.util.PLog;
import tv.danmaku.ijk.media.example.util.Util;

/**
 * 此控件为黄金框架，输出的数据和事件给外层控件
 */
public class BaseVideoView extends FrameLayout implements IVideoView {
    final String TAG = "BaseVideoView";
    /**
     * Any value other than VideoViewConfig.RENDER_TEXTURE_VIEW makes setRenderType build a
     * surface-based render.
     */
    private int mRenderType = 0;
    /**
     * Holder of the current render surface. It is set in onSurfaceCreated and nulled on surface
     * destroy, on render rebuild and in destroy. It is handed to the player both on surface
     * creation and on STATE_PREPARED, so the later of the two events attaches the surface.
     */
    private IRender.IRenderHolder mRenderHolder;
    private IRender mRender;

    /**
     * 视频实际的大小值
     */
    private int mVideoWidth;
    /**
     * These four size values are filled from ACTION_VIDEO_SIZE_CHANGE and pushed into every newly
     * built render, so a rebuilt render keeps the current video geometry.
     */
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    /**
     * Only updated through setAspectRatio, and only when a render exists. It is reapplied to each
     * new render in setRenderType.
     */
    private AspectRatio mAspectRatio;
    /**
     * 缓存百分比0~100
     */
    private int mBufferPercentage;

    /**
     * Supplies the default background colour, render type, player type and aspect ratio read in
     * init.
     */
    private VideoViewConfig mVideoViewConfig;
    /**
     * isService and isLive are remembered from the last setVideoUri or setVideoInfo call so that a
     * data provider's resolved Uri can be played with the same flags.
     */
    private boolean isService;
    private boolean isLive;
    /**
     * Zero means unset: a non-zero value from the XML attribute wins, otherwise init takes the
     * configured default player.
     */
    private int mPlayerType;
    private int mEnable_cache_playing;
    /**
     * Every playback command and state query on this view is delegated to this object.
     */
    private ProxyPlayer mProxyPlayer;//控制层
    private ViewContainer mViewContainer;//UI层
    /**
     * Shared key/value state. Both the producer group and the receiver group are given this same
     * instance in init, and this view also listens to it.
     */
    private GroupValue mGroupValue;
    private ReceiverGroup mReceiverGroup;
    private ProducerGroup mProducerGroup;
    private NetworkEventProducer mNetworkEventProducer;

    /**
     * All four listener lists reject null and duplicate entries when adding, keep insertion order,
     * and are iterated on every matching event.
     */
    private ArrayList<NetStateChangeListener> mOnNetStatusChangeListenerList = new ArrayList<>();
    private ArrayList<IPlayer.VideoEventListener> mOnVideoEventListenerList = new ArrayList<>();
    private ArrayList<UiEventListener> mOnUiEventListenerList = new ArrayList<>();
    private ArrayList<GravitySensorInteruptListener> mSensorInteruptListenerList = new ArrayList<>();

    /**
     * When true, onConfigurationChanged resizes this view for the new orientation. Enabling the
     * gravity sensor forces it on.
     */
    private boolean mVvSizeAdjustEnable = true;
    /**
     * -100 marks "not recorded". It cannot clash with real layout values such as MATCH_PARENT
     * (-1), WRAP_CONTENT (-2) or pixel sizes, and adjustVideoViewSize falls back to MATCH_PARENT
     * when it sees it.
     */
    private int viewLanHeightBeforeChangeScreen = -100;//横屏时记录的高度
    private int viewLanWidthBeforeChangeScreen = -100;//横屏时记录的宽度
    private int viewProHeightBeforeChangeScreen = -100;//竖屏时记录的高度
    private int viewProWidthBeforeChangeScreen = -100;//竖屏时记录的宽度
    /**
     * Index 0 is the width and index 1 the height. A value other than -100 overrides any recorded
     * size for that orientation in adjustVideoViewSize.
     */
    private int[] defaultPortraitRect = {-100, -100};
    private int[] defaultLandscapeRect = {-100, -100};
    /**
     * Set by onStop, or by a progress event while inactive, and consumed and cleared by onResume.
     */
    private boolean restorePlaying;//赋值代表暂停播放前是否播放状态
    private MyOrientoinHelper mMyOrientoinHelper;
    /**
     * When false, gravity callbacks reported while the system rotation lock is on are ignored.
     */
    private boolean mGravitySensorEnableIgnoreSystemLock;
    private boolean mGravitySensorEnable;

    /**
     * 1 means landscape and 0 means portrait. It is only changed through setScreenOrientation,
     * which mirrors it into the group value "value_screen_orientation_state".
     */
    private int mScreenOrientation = 0;
    private VideoInfoPreparerGroup mPreparerGroup;
    /**
     * Set by requestScreen when the aspect ratio is MATCH_PARENT. The next onConfigurationChanged
     * reapplies that ratio and clears the flag.
     */
    private boolean isNeedRepairAspectRatio;
    private OtherConfig mOtherConfig;
    /**
     * videoview的方向,用于一个页面有多个videoview，方向不同的情况，默认是mScreenOrientation相同
     */
    private int mVideoViewOrientation = -1;
    /**
     * False between onStop and onResume. Progress events arriving while it is false pause
     * playback.
     */
    private boolean isActive = true;
    /**
     * 是否控制横竖屏时自动切换状态栏和导航栏
     */
    private boolean mAutoFullScreen = false;
    /**
     * 是否启动重力感应屏功能
     */
    private boolean mGravitySensorFlag = true;
    /**
     * Kept in a field so the same instance can be removed and re-added on attach and removed on
     * detach.
     */
    private ViewTreeObserver.OnWindowFocusChangeListener mWindowFocusChangeListener;


    /**
     * Without attributes, no portrait or landscape defaults are set and the player type comes from
     * VideoViewConfig.
     */
    public BaseVideoView(Context context) {
        super(context);
        init(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initCustomAttr must run before init, because init reads mPlayerType and
        // mEnable_cache_playing when it loads the internal player.
        initCustomAttr(context, attrs);
        init(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomAttr(context, attrs);
        init(context);
    }

    /**
     * Reads the optional XML size overrides and player settings. Size attributes left unset keep
     * the -100 sentinel, and player_type and enable_cache_playing are only overwritten when
     * present.
     */
    private void initCustomAttr(Context context, AttributeSet attrs) {
        if (null != attrs) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaseVideoView);
            // getLayoutDimension accepts both dimensions and match_parent or wrap_content, so the
            // stored values can be pixel sizes or the negative layout constants.
            int landscape_height = a.getLayoutDimension(R.styleable.BaseVideoView_landscape_height, -100);
            int landscape_width = a.getLayoutDimension(R.styleable.BaseVideoView_landscape_width, -100);
            int portrait_height = a.getLayoutDimension(R.styleable.BaseVideoView_portrait_height, -100);
            int portrait_width = a.getLayoutDimension(R.styleable.BaseVideoView_portrait_width, -100);
            defaultPortraitRect[0] = portrait_width;
            defaultPortraitRect[1] = portrait_height;
            defaultLandscapeRect[0] = landscape_width;
            defaultLandscapeRect[1] = landscape_height;
            if (a.hasValue(R.styleable.BaseVideoView_player_type)) {
                mPlayerType = a.getInt(R.styleable.BaseVideoView_player_type, 0);
            }
            if (a.hasValue(R.styleable.BaseVideoView_enable_cache_playing)) {
                mEnable_cache_playing = a.getInt(R.styleable.BaseVideoView_enable_cache_playing, 0);
            }
            // The TypedArray must be recycled once every attribute has been read.
            a.recycle();
        }
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {

        //初始化其他属性配置
        mOtherConfig = new OtherConfig(context);
        //初始化控件属性配置
        mVideoViewConfig = new VideoViewConfig(context);
        // Configuration values are read before any component is built, so the player and the
        // render are created with the intended types.
        setBackgroundColor(mVideoViewConfig.getDefaultBgColor());
        mRenderType = mVideoViewConfig.getDefaultRender();
        if (mPlayerType == 0) {
            mPlayerType = mVideoViewConfig.getDefaultPlayer();
        }
        mAspectRatio = mVideoViewConfig.getDefaultAspectRatio();
        mGroupValue = new GroupValue();
        mReceiverGroup = new ReceiverGroup();
        mProxyPlayer = new ProxyPlayer(context);
        // The internal player is chosen here, once, from the attribute or config value.
        // switchDecoderPlayer changes it later.
        mProxyPlayer.loadInternalPlayer(mPlayerType, mEnable_cache_playing);
        //UI层容器，信息通过ProxyPlayer来作为中心枢纽
        mViewContainer = new ViewContainer(context);
        mProducerGroup = new ProducerGroup();
        mPreparerGroup = new VideoInfoPreparerGroup();

        // initGroupValue, initGestureInfo and initGravityInfo write into mGroupValue, so it must
        // already exist. The ReceiverGroup and ProducerGroup receive it only afterwards.
        initGroupValue();
        initGestureInfo();
        initGravityInfo();
        initContainerInteruptTouch();
        // Internal listeners are wired before any data source can be set, so no player or UI event
        // is missed.
        initListener();
        mProducerGroup.setGroupValue(mGroupValue);
        mReceiverGroup.setGroupValue(mGroupValue);
        //事件接收者的启用
        mViewContainer.setReceiverGroup(mReceiverGroup);

        // The render is built before setAspectRatio runs, because setAspectRatio ignores the ratio
        // while no render exists.
        setRenderType(mRenderType);
        setAspectRatio(mAspectRatio);

        // Taking focus lets this view receive key events.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();


        //初始化网络状态获取提供者
        mNetworkEventProducer = new NetworkEventProducer(getContext());
        // Network changes reach external NetStateChangeListeners through
        // mInternalNetChangeListener. Adding the producer to the producer group also routes its
        // events to the receivers.
        mNetworkEventProducer.setInternalNetchangeListener(mInternalNetChangeListener);
        addCustomEventProducer(mNetworkEventProducer);

        // The UI container fills the width and wraps its height, centred inside this frame.
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(mViewContainer, layoutParams);
        ViewTreeObserver watcher = getViewTreeObserver();
        // While in landscape, every window focus change reapplies immersive full-screen flags on
        // the Activity's decor view so the status and navigation bars stay hidden.
        mWindowFocusChangeListener =
                new ViewTreeObserver.OnWindowFocusChangeListener() {
                    @Override
                    public void onWindowFocusChanged(boolean hasFocus) {
                        //横屏时保持沉浸式全屏
                        if (mScreenOrientation == 1) {
                            // Requires the context to be an Activity whenever the screen is
                            // landscape. Otherwise this cast throws.
                            Activity activity = (Activity) getContext();
                            final int newUiOptions = SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                    | SYSTEM_UI_FLAG_FULLSCREEN;
                            activity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
                        }
                    }
                };
        watcher.addOnWindowFocusChangeListener(mWindowFocusChangeListener);
    }

    //纠正屏幕方向
    private void initScreenOritation() {
        // Derives mScreenOrientation from the Activity's requested orientation first and from the
        // current configuration second. Explicit landscape or reverse landscape gives landscape,
        // and explicit portrait or reverse portrait gives portrait.
        int systemOrientation = getResources().getConfiguration().orientation;
        // With no Activity the value is 0, which matches SCREEN_ORIENTATION_LANDSCAPE, so the view
        // is marked landscape.
        int requestedOrientation = getActivity() == null ? 0 : getActivity().getRequestedOrientation();
        switch (requestedOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: //0 横屏
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE: //8 反向横屏
                setScreenOrientation(true);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: //1 竖屏
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT: //9 反向竖屏
                setScreenOrientation(false);
                break;
            // For any other requested value, such as sensor or unspecified, the configuration
            // orientation decides. A phone held upright reports ORIENTATION_PORTRAIT, which is 1,
            // and lands on portrait.
            default:
                switch (systemOrientation) {
                    case 0:
                    case Configuration.ORIENTATION_LANDSCAPE:
                        setScreenOrientation(true);
                        break;
                    case 1:
                    case 9:
                        setScreenOrientation(false);
                        break;
                    default:
                        // A configuration value outside the listed cases turns the gravity feature
                        // off for later setGravitySensorEnable calls. The requested orientation
                        // then picks portrait only for the sensor-portrait and user-portrait
                        // modes, and landscape for everything else.
                        mGravitySensorFlag = false;
                        switch (requestedOrientation) {
                            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                                setScreenOrientation(false);
                                break;
                            default:
                                setScreenOrientation(true);
                                break;
                        }
                        break;
                }
                break;
        }

    }

    public void setVideoViewOrientationType(boolean isLan) {
        // Because == binds tighter than ^, this reads (orientation == 1) XOR isLan. It therefore
        // writes only on the first call (still -1) or on a real change. For example, a stored
        // value of 0 with isLan true becomes 1 and is published.
        if (mVideoViewOrientation == -1 || (mVideoViewOrientation == 1 ^ isLan)) {
            mVideoViewOrientation = isLan ? 1 : 0;
            mGroupValue.putInt("value_videoview_orientation_state", mVideoViewOrientation);
        }
    }

    /**
     * Public entry point that sizes the view for a given orientation without changing the stored
     * orientation state.
     */
    public void adjustVvSizeByScreenOritation(boolean isLandscape) {
        adjustVideoViewSize(isLandscape);
    }

    private void setScreenOrientation(boolean landscape) {
        //1 横屏 0竖屏
        if (landscape ^ mScreenOrientation == 1) {
            mScreenOrientation = landscape ? 1 : 0;
            mGroupValue.putInt("value_screen_orientation_state", mScreenOrientation);
        }
    }

    private void initGroupValue() {
        // Seeds the network state and an idle player state, so receivers can read both before any
        // event arrives.
        mGroupValue.putInt("value_net_state", Util.getNetWork(getContext()));
        mGroupValue.putInt("value_player_state", IPlayer.STATE_IDLE);
    }

    private void initGestureInfo() {
        //视频手势操作事件
        setGestureVolumeEnable(mOtherConfig.getVideoVolumeGestureEnable());
        setGestureBrightnessEnable(mOtherConfig.getVideoBrightnessGestureEnable());
        setGestureSeekEnable(mOtherConfig.getVideoSeekGestureEnable());
        setGestureDoubleEnable(mOtherConfig.getVideoGestureDoubleEnable());
    }

    private void initGravityInfo() {
        // The ignore-lock flag is read before the helper is created, so the first gravity callback
        // already sees the configured value.
        mGravitySensorEnableIgnoreSystemLock = mOtherConfig.getGravitySensorEnableIgnoreSystemLock();
        // The application context is passed so the helper does not hold the Activity. The listener
        // field is already set because instance field initialisers run before the constructor
        // body.
        mMyOrientoinHelper = new MyOrientoinHelper(getContext().getApplicationContext(), mGravitySeneorListener);
        setGravitySensorEnable(mOtherConfig.getGravitySensorEnable());
    }

    /**
     * 此控件各视图的触摸拦截。
     */
    private void initContainerInteruptTouch() {
        // Each cover layer of the container gets its own touch-interception setting from
        // OtherConfig.
        setLowCoverContainerEnableInteruptTouch(mOtherConfig.getLowCoverContainerInteruptTouchEvent());
        setHighCoverContainerEnableInteruptTouch(mOtherConfig.getHighCoverContainerInteruptTouchEvent());
        setMiddumCoverContainerEnableInteruptTouch(mOtherConfig.getMiddumCoverContainerInteruptTouchEvent());
    }

    /**
     * 监听事件初始化
     */
    private void initListener() {
        //UI层事件内部监听初始化
        mViewContainer.setInternalUiEventListenerListner(mInternalUiEventListener);
        //视频事件内部监听初始化
        mProxyPlayer.setVideoEventListener(mInternalVideoEventListener);
        mProxyPlayer.setDataProviderListener(mInterDataProviderListener);
        mProxyPlayer.setRawResourceChangedListener(mInternalRawResourceChangedListener);
        //普通事件提供者事件内部监听初始化
        mProducerGroup.setInternalProducerEventListener(mInteralProducerEventListener);
        //组值监听事件
        mGroupValue.registerOnGroupValueUpdateListener(mGroupValueUpdateListener);
    }

    public ReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    public GroupValue getGroupValue() {
        return mGroupValue;
    }

    public void setOnInternalMediaCreatedListener(OnSpecialMediaCreatedListener listener) {
        if (mProxyPlayer != null) {
            mProxyPlayer.setOnInternalMediaCreatedListener(listener);
        }
    }

    /**
     * 设置低层容器是否拦截此控件的触摸事件
     *
     * @param interupt true 不允许经过，false表示允许经过
     */
    public void setLowCoverContainerEnableInteruptTouch(boolean interupt) {
        mViewContainer.setLowCoverContainerEnableInteruptTouch(interupt);
    }

    /**
     * 设置中层容器是否拦截此控件的触摸事件
     *
     * @param interupt true 不允许经过，false表示允许经过
     */
    public void setMiddumCoverContainerEnableInteruptTouch(boolean interupt) {
        mViewContainer.setMiddumCoverContainerEnableInteruptTouch(interupt);
    }

    /**
     * 设置最顶层容器是否拦截此控件的触摸事件
     *
     * @param interupt true 不允许经过，false表示允许经过
     */
    public void setHighCoverContainerEnableInteruptTouch(boolean interupt) {
        mViewContainer.setHighCoverContainerEnableInteruptTouch(interupt);
    }

    public void setGestureVolumeEnable(boolean enable) {
        // Key spellings must match exactly what receivers read, including "birghtness" and
        // "seneor" in the keys below.
        mGroupValue.putBoolean("value_ui_gesture_volume_enable", enable);
    }

    public void setGestureBrightnessEnable(boolean enable) {
        mGroupValue.putBoolean("value_ui_gesture_birghtness_enable", enable);
    }

    public void setGestureSeekEnable(boolean enable) {
        mGroupValue.putBoolean("value_ui_gesture_seek_enable", enable);
    }

    public void setGestureDoubleEnable(boolean enable) {
        mGroupValue.putBoolean("value_ui_gesture_double_enable", enable);
    }

    /**
     * 监听屏幕切换调整VideoView的大小,开启重力感应后不可关闭此功能
     *
     * @param enable
     */
    public void setVvSizeAdjustScreenOritation(boolean enable) {
        // Turning size adjustment off is refused with a log line while the gravity sensor is on.
        // Turning it on is always accepted.
        if (mGravitySensorEnable && !enable) {
            PLog.e(TAG, "当前开启感应转屏中,无法关闭size自适应功能");
        } else {
            mVvSizeAdjustEnable = enable;
        }

    }

    /**
     * 启用重力感应转屏
     * 该转屏分为2种模式
     * 1.跟随系统的锁屏标志
     * 2.不跟随系统的锁屏标志，始终感应手机物理重力方向切换
     *
     * @param enable
     */
    public void setGravitySensorEnable(boolean enable) {
        // mGravitySensorFlag is set false by initScreenOritation when the orientation cannot be
        // classified. From then on every call forces the sensor off, whatever value is passed.
        if (mGravitySensorFlag) {
            mGravitySensorEnable = enable;
            if (enable) {
                mVvSizeAdjustEnable = true;
            }
            // Enabling the sensor also forces size adjustment on, so automatic rotations always
            // resize the view.
            mMyOrientoinHelper.setOrientoinEnabled(enable);
            // Publishing the value can come back through mGroupValueUpdateListener. That listener
            // only calls back here when the value differs from mGravitySensorEnable, which stops
            // the loop.
            mGroupValue.putBoolean("value_ui_gravity_seneor_enable", enable);
        } else {
            mGravitySensorEnable = false;
            mMyOrientoinHelper.setOrientoinEnabled(false);
            mGroupValue.putBoolean("value_ui_gravity_seneor_enable", false);
        }
    }

    /**
     * 自动控制全屏和非全屏状态栏导航栏
     */
    public void setAutoFullScreen(boolean autoSwitchStatusBarAndNavgationBar) {
        // Passing true also makes the view fit system windows. Passing false only clears the flag
        // and leaves fitsSystemWindows as it was.
        if (autoSwitchStatusBarAndNavgationBar) {
            this.setFitsSystemWindows(true);
        }
        this.mAutoFullScreen = autoSwitchStatusBarAndNavgationBar;
    }

    /**
     * 添加拦截器，用于个性化屏蔽重力感应接口
     *
     * @param sensorListener
     */
    public void addGravitySensorInteruptListener(GravitySensorInteruptListener sensorListener) {
        // Null and already-registered interceptors are ignored, so each one is asked at most once
        // per gravity event.
        if (sensorListener != null)
            if (!mSensorInteruptListenerList.contains(sensorListener)) {
                mSensorInteruptListenerList.add(sensorListener);
            }
    }

    /**
     * 移除拦截器，用于屏蔽重力感应接口
     *
     * @param sensorListener
     */
    public void removeGravitySensorInteruptListener(GravitySensorInteruptListener sensorListener) {
        // Removing an interceptor that was never added changes nothing.
        mSensorInteruptListenerList.remove(sensorListener);
    }

    /**
     * 是否忽略系统锁屏功能
     *
     * @param ignoreLock
     */
    public void setGravitySensorEnableIgnoreSystemLock(boolean ignoreLock) {
        mGravitySensorEnableIgnoreSystemLock = ignoreLock;
    }

    @Override
    public void setVideoUri(Uri uri, boolean isService, boolean isLive) {
        // The service flag goes into the group value before the player is given the source, so
        // receivers see it by the time player events arrive.
        mGroupValue.putBoolean("value_media_is_service", isService);
        this.isService = isService;
        this.isLive = isLive;
        // The buffer percentage restarts at 0 for every new source until the next
        // ACTION_BUFFERING_UPDATE.
        this.mBufferPercentage = 0;
        requestAudioFocus();
        //由代理播放器代理设置
        mProxyPlayer.setDataSource(uri, isService, isLive);
        if (null != uri)
            PLog.d(TAG, uri.toString());
    }

    /**
     * Passes a playlist with a start index and start position straight to the proxy player. Audio
     * focus and the stored flags are left untouched.
     */
    public void setDataSource(List<MediaItem> loadMediaItemList, int index, long msec) {
        mProxyPlayer.setDataSource(loadMediaItemList, index, msec);
    }


    @Override
    public <T> void setVideoInfo(T source, BaseDataProvider<T> provider, boolean isService, boolean isLive) {
        // The provider resolves the source asynchronously. On success, mInterDataProviderListener
        // starts playback using the isService and isLive values stored here.
        mGroupValue.putBoolean("value_media_is_service", isService);
        this.isService = isService;
        this.isLive = isLive;
        this.mBufferPercentage = 0;
        requestAudioFocus();
        //由代理播放器代理设置
        mProxyPlayer.setVideoInfo(source, provider);
    }

    @SuppressWarnings("ResourceType")
    private void requestAudioFocus() {
        PLog.d(TAG, ">>requestAudioFocus<<");
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Requests permanent music-stream focus with no change listener, so later focus losses are
        // not handled by this view.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @SuppressWarnings("ResourceType")
    private void releaseAudioFocus() {
        PLog.d(TAG, "<<releaseAudioFocus>>");
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Gives up focus taken by requestAudioFocus. It is called from destroy.
        audioManager.abandonAudioFocus(null);
    }

    public int getRenderType() {
        return mRenderType;
    }

    protected void reCreateRender() {
        // Builds a fresh render of the current type, releasing the current one inside
        // setRenderType.
        int renderType = mRenderType;
        mRenderType = -1;
        setRenderType(renderType);
    }

    @Override
    public void setRenderType(int renderType) {
        // The previous render is released first. The new render then gets the callback, the cached
        // video size, the sample aspect ratio and the ratio, before its view replaces the old one
        // in the container.
        releaseRender();
        mRenderType = renderType;
        switch (renderType) {
            case VideoViewConfig.RENDER_TEXTURE_VIEW:
                mRender = new RenderTextureView(getContext());
                ((RenderTextureView) mRender).setTakeOverSurfaceTexture(true);
                break;
            default:
                mRender = new RenderSurfaceView(getContext());
                break;
        }
        // The player is detached from the old surface here. It draws again only after the new
        // render reports onSurfaceCreated and bindRenderHolder hands it the holder.
        mRenderHolder = null;
        mProxyPlayer.setDisplay(null);
        mProxyPlayer.setSurface(null);
        mRender.setRenderCallback(mRenderCallback);
        // Before the first size event all four values are 0.
        mRender.updateVideoSize(mVideoWidth, mVideoHeight);
        mRender.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
        if (mAspectRatio != null)
            mRender.updateAspectRatio(mAspectRatio);
        View renderView = mRender.getRenderView();
        mViewContainer.setRenderView(renderView);
    }

    private void releaseRender() {
        if (null != mRender) {
            mRender.release();
        }
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {
        // The ratio is stored only when a render exists. If called earlier it is dropped, and
        // mAspectRatio keeps its previous value.
        if (null != mRender) {
            mRender.updateAspectRatio(aspectRatio);
            mAspectRatio = aspectRatio;
        }
    }

    @Override
    public boolean switchDecoderPlayer(int playerType) {
        // The type is stored even when the switch reports failure. The proxy's boolean is returned
        // unchanged.
        mPlayerType = playerType;
        return mProxyPlayer.switchDecoder(playerType);
    }

    @Override
    public void setVolume(float left, float right) {
        mProxyPlayer.setVolume(left, right);
    }

    @Override
    public void setRate(float rate) {
        mProxyPlayer.setRate(rate);
    }

    @Override
    public IRender getRender() {
        return mRender;
    }

    @Override
    public boolean isInPlaybackState() {
        // Every state except end, error, idle, initialized and preparing counts, so
        // STATE_PREPARED, STATE_STARTED and STATE_PAUSED all return true.
        int state = getCurrentState();
        return !(state == IPlayer.STATE_END
                || state == IPlayer.STATE_ERROR
                || state == IPlayer.STATE_IDLE
                || state == IPlayer.STATE_INITIALIZED
                || state == IPlayer.STATE_PREPARING);
    }

    @Override
    public boolean isPlaying() {
        return mProxyPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mProxyPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mProxyPlayer.getDuration();
    }

    @Override
    public int getBufferPercentage() {
        // Returns the cached value from the last ACTION_BUFFERING_UPDATE, in the range 0 to 100,
        // not a live query.
        return mBufferPercentage;
    }

    @Override
    public int getCurrentState() {
        return mProxyPlayer.getCurrentState();
    }

    @Override
    public Uri getCurrentUri() {
        return mProxyPlayer.getCurrentUri();
    }

    @Override
    public void start() {
        mProxyPlayer.start();
    }

    @Override
    public void start(long defPos) {
        mProxyPlayer.start(defPos);
    }

    @Override
    public boolean replay(long defPos) {
        return mProxyPlayer.replay(defPos);
    }

    @Override
    public void pause() {
        mProxyPlayer.pause();
    }

    @Override
    public void seekTo(long msec) {
        mProxyPlayer.seekTo(msec);
    }

    @Override
    public void stop() {
        mProxyPlayer.stop();
    }

    @Override
    public void reset() {
        mProxyPlayer.reset();
    }

    @Override
    public void destroy() {
        // Teardown order: audio focus, network producer, orientation helper and player first, then
        // render, listener lists, group values, receivers, container, producers and pending
        // network callbacks.
        PLog.e(TAG, "destroy");
        releaseAudioFocus();
        removeCustomEventProducer(mNetworkEventProducer);
        mMyOrientoinHelper.onStop();
        mProxyPlayer.destroy();

        mRenderHolder = null;
        // The holder is cleared before the render is released, so no later bind can reach a
        // released surface.
        releaseRender();
        mOnNetStatusChangeListenerList.clear();
        mOnUiEventListenerList.clear();
        mOnVideoEventListenerList.clear();
        // Update listeners are removed before the values are cleared, so clearing notifies nobody.
        mGroupValue.clearOnGroupValueUpdateListeners();
        mGroupValue.clearValues();
        mReceiverGroup.destroy();
        mViewContainer.destory();
        mProducerGroup.destroy();
        //取消网络请求
        NetRequestManager.getInstance().releaseNetCallback();
    }


    //循环播放
    @Override
    public void setLooping(boolean looping) {
        mProxyPlayer.setLooping(looping);
    }

    @Override
    protected void onAttachedToWindow() {
        // The focus listener is removed before it is added. Attaching more than once, or after the
        // constructor's registration, therefore leaves exactly one registration on the current
        // observer.
        super.onAttachedToWindow();
        getViewTreeObserver().removeOnWindowFocusChangeListener(mWindowFocusChangeListener);
        getViewTreeObserver().addOnWindowFocusChangeListener(mWindowFocusChangeListener);
        //纠正屏幕方向
        initScreenOritation();
        // On the first attach the view's own orientation follows the screen. After that it keeps
        // whatever setVideoViewOrientationType last set.
        if (mVideoViewOrientation == -1) {
            mVideoViewOrientation = mScreenOrientation;
        }
        mGroupValue.putInt("value_videoview_orientation_state", mVideoViewOrientation);
        // The current layout size is recorded as the size for this orientation, then reapplied
        // through adjustVideoViewSize, which prefers any XML or setter default. Layout params must
        // exist, which holds once attached to a parent.
        if (isLandscape()) {
            viewLanHeightBeforeChangeScreen = getLayoutParams().height;
            viewLanWidthBeforeChangeScreen = getLayoutParams().width;
            adjustVideoViewSize(true);
        } else {
            viewProHeightBeforeChangeScreen = getLayoutParams().height;
            viewProWidthBeforeChangeScreen = getLayoutParams().width;
            adjustVideoViewSize(false);
        }

        // Exceptions from the timing feature are printed and swallowed so attach always completes.
        try {
            if (mOtherConfig.getVideoCountTimeEnable()) {
                mProxyPlayer.startCountTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The focus listener is removed on detach and re-added on the next attach.
        getViewTreeObserver().removeOnWindowFocusChangeListener(mWindowFocusChangeListener);
        try {
            mProxyPlayer.stopCountTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addVideoEventListener(IPlayer.VideoEventListener event) {
        // Null and duplicate listeners are ignored. The same rule applies to the UI and network
        // lists below.
        if (null != event) {
            if (!mOnVideoEventListenerList.contains(event))
                mOnVideoEventListenerList.add(event);
        }

    }

    public void removeVideoEventListener(IPlayer.VideoEventListener event) {
        mOnVideoEventListenerList.remove(event);
    }

    public void addUiEventListener(UiEventListener event) {
        if (null != event) {
            if (!mOnUiEventListenerList.contains(event))
                mOnUiEventListenerList.add(event);
        }
    }

    public void removeUiEventListener(UiEventListener event) {
        mOnUiEventListenerList.remove(event);
    }

    public void addNetChangeListener(NetStateChangeListener event) {
        if (null != event) {
            if (!mOnNetStatusChangeListenerList.contains(event))
                mOnNetStatusChangeListenerList.add(event);
        }
    }

    public void removeNetChangeListener(NetStateChangeListener event) {
        mOnNetStatusChangeListenerList.remove(event);
    }

    /**
     * Producers added here share mGroupValue, and their events go to receivers through
     * mInteralProducerEventListener.
     */
    public void addCustomEventProducer(BaseEventProducer producer) {
        mProducerGroup.addEventProducer(producer);
    }

    public void removeCustomEventProducer(BaseEventProducer producer) {
        mProducerGroup.removeEventProducer(producer);
    }

    /**
     * Preparers are keyed by name in mPreparerGroup, and removal is by that same name.
     */
    public void addVideoInfoPreparer(String name, IVideoInfoPreparer preparer) {
        mPreparerGroup.add(name, preparer);
    }

    public void removeVideoInfoPreparer(String name) {
        mPreparerGroup.remove(name);
    }

    public void onResume() {
        // Playback resumes only if onStop, or a progress event while inactive, recorded that it
        // was playing and the player is still paused. The flag is cleared in every case.
        mMyOrientoinHelper.onResume();
        if (restorePlaying && getCurrentState() == IPlayer.STATE_PAUSED)
            start();
        restorePlaying = false;
        isActive = true;
    }

    public void onStop() {
        // Records whether playback was running so onResume can restore it, then stops the
        // orientation helper and marks the view inactive.
        if (isPlaying()) {
            restorePlaying = true;
            pause();
        } else {
            restorePlaying = false;
        }
        mMyOrientoinHelper.onStop();
        isActive = false;
    }

    /**
     * 全屏切换
     *
     * @param enable
     */
    public void setFullScreen(boolean enable) {
        if (enable) {
            // Only changes the Activity's requested orientation. The resulting configuration
            // change runs onConfigurationChanged, which handles resizing.
            NiceUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            NiceUtil.scanForActivity(getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait and landscape configurations update mScreenOrientation. Any other
        // orientation value leaves it as it was.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                setScreenOrientation(true);
                if (mAutoFullScreen) {
                    setFullScreen(true);
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                setScreenOrientation(false);
                if (mAutoFullScreen) {
                    setFullScreen(false);
                }
                break;
        }

        // Size adjustment runs after the orientation update, so isLandscape already reflects the
        // new configuration. The view's own orientation follows it.
        if (mVvSizeAdjustEnable) {
            boolean landscape = isLandscape();
            adjustVideoViewSize(landscape);
            setVideoViewOrientationType(landscape);
        }

        // Consumes the flag set by requestScreen. The MATCH_PARENT ratio is reapplied once the new
        // size is in place, and the flag is cleared even when no repair was pending.
        if (isNeedRepairAspectRatio) {
            setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        }
        isNeedRepairAspectRatio = false;

    }

    /**
     * 调整VideoView的大小
     *
     * @param isLandscape
     */
    private void adjustVideoViewSize(boolean isLandscape) {
        // Each dimension is chosen as default override, then recorded size, then MATCH_PARENT. For
        // example, portrait defaults {-100, 600} with no recorded width give width MATCH_PARENT
        // and height 600.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (!isLandscape) {
            params.width = defaultPortraitRect[0] == -100 ? (viewProWidthBeforeChangeScreen == -100 ? ViewGroup.LayoutParams.MATCH_PARENT : viewProWidthBeforeChangeScreen) : defaultPortraitRect[0];
            params.height = defaultPortraitRect[1] == -100 ? (viewProHeightBeforeChangeScreen == -100 ? ViewGroup.LayoutParams.MATCH_PARENT : viewProHeightBeforeChangeScreen) : defaultPortraitRect[1];
        } else {
            params.width = defaultLandscapeRect[0] == -100 ? (viewLanWidthBeforeChangeScreen == -100 ? ViewGroup.LayoutParams.MATCH_PARENT : viewLanWidthBeforeChangeScreen) : defaultLandscapeRect[0];
            params.height = defaultLandscapeRect[1] == -100 ? (viewLanHeightBeforeChangeScreen == -100 ? ViewGroup.LayoutParams.MATCH_PARENT : viewLanHeightBeforeChangeScreen) : defaultLandscapeRect[1];
        }
        // setLayoutParams is needed for the changed params to trigger a new layout pass.
        setLayoutParams(params);
        PLog.w(TAG, "设置宽高isLandscape=" + isLandscape + "....params.height=" + params.height + "...params.width=" + params.width);
    }

    public void setDefaultPortraitRect(int[] defaultPortraitRect) {
        // Index 0 is read unconditionally, so the array must hold at least one element. A
        // single-element array updates only the width, and the new values take effect on the next
        // adjustVideoViewSize.
        if (null != defaultPortraitRect) {
            this.defaultPortraitRect[0] = defaultPortraitRect[0];
            if (defaultPortraitRect.length >= 2)
                this.defaultPortraitRect[1] = defaultPortraitRect[1];
        }
    }

    public void setDefaultLandscapeRect(int[] defaultLandscapeRect) {
        // Same rules as the portrait setter: the width is required and the height is optional.
        if (null != defaultLandscapeRect) {
            this.defaultLandscapeRect[0] = defaultLandscapeRect[0];
            if (defaultLandscapeRect.length >= 2)
                this.defaultLandscapeRect[1] = defaultLandscapeRect[1];
        }
    }

    /**
     * 是否能截取到当前播放帧的图片
     *
     * @return 当前非TextureRenderView ，无法获取当前图片
     */
    public Bitmap getSurfaceBitmap() {
        // Only a texture render can supply a frame. For any other render, or when the capture
        // throws, null is returned after a warning.
        try {
            if (null != mRender && mRender instanceof RenderTextureView) {
                return ((RenderTextureView) mRender).getBitmap();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PLog.w(TAG, "当前render非TextureRenderView,不可截屏");
        return null;
    }

    /**
     * A null holder, after surface destroy or before creation, is skipped, so the player stays
     * unbound until a surface exists.
     */
    private void bindRenderHolder(IRender.IRenderHolder renderHolder) {
        if (null != renderHolder) {
            renderHolder.bindPlayer(mProxyPlayer);
        }
    }

    //UI层交互监听事件
    private UiEventListener mInternalUiEventListener = new UiEventListener() {
        @Override
        public void onUiEvent(int eventCode, Bundle bundle) {
            // Player-control UI codes are acted on first. Every code, handled or not, is then
            // forwarded to external listeners and to the receivers.
            if (null != mProxyPlayer) {
                switch (eventCode) {
                    case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Tv:
                        // This sends the current URI and duration to whatever activity handles
                        // this action. Nothing is sent without a current URI, and a missing
                        // handling activity is only logged.
                        if (BaseVideoView.this.mProxyPlayer.getCurrentUri() == null) {
                            break;
                        }
                        Intent intent = new Intent("upnp.intent.action.route");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("url", Objects.requireNonNull(BaseVideoView.this.mProxyPlayer.getCurrentUri()).toString());
                        intent.putExtra("videoLength", BaseVideoView.this.mProxyPlayer.getDuration());
                        try {
                            BaseVideoView.this.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case InternalCode.CODE_PLAYER_START:
                        mProxyPlayer.start();
                        break;
                    case InternalCode.CODE_PLAYER_PAUSE:
                        mProxyPlayer.pause();
                        break;
                    case InternalCode.CODE_PLAYER_STOP:
                        mProxyPlayer.stop();
                        break;
                    // Replay only seeks to position 0. It does not call replay on the player.
                    case InternalCode.CODE_PLAYER_REPLAY:
                        mProxyPlayer.seekTo(0);
                        break;
                    case InternalCode.CODE_PLAYER_SEEK:
                        if (null != bundle) {
                            // The seek target comes from "long_arg1". A null bundle means no seek.
                            mProxyPlayer.seekTo(bundle.getLong("long_arg1", 0L));
                        }
                        break;
                    case InternalCode.CODE_PLAYER_RETRY:
                        // Retry restarts from "long_arg1", or from 0 when the bundle or the key is
                        // missing.
                        mProxyPlayer.replay(null != bundle ? bundle.getLong("long_arg1", 0) : 0);
                        break;
                    case InternalCode.CODE_PLAYER_RESET:
                        mProxyPlayer.reset();
                        break;
                }
            }

            // External UI listeners are called in registration order, after the player has acted.
            for (UiEventListener uiEvent : mOnUiEventListenerList) {
                uiEvent.onUiEvent(eventCode, bundle);
            }

            // Receivers get the event last, through the shared ReceiverManager, using this view's
            // receiver group.
            ReceiverManager.getInstance().receiveUiReceiverEvent(getReceiverGroup(), eventCode, bundle);

        }
    };


    /**
     * Lets a receiver toggle the gravity sensor by writing the group value. Only the listed key is
     * delivered here.
     */
    private IReceiverGroup.OnGroupValueUpdateListener mGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "value_ui_gravity_seneor_enable"
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (TextUtils.equals(key, "value_ui_gravity_seneor_enable")) {
                // setGravitySensorEnable is called only when the new value differs from the
                // current flag. This also ends the loop when setGravitySensorEnable republishes
                // the same key.
                if (mGravitySensorEnable ^ (Boolean) value)
                    setGravitySensorEnable((Boolean) value);
            }
        }
    };

    //视频事件的内部监听事件
    private IPlayer.VideoEventListener mInternalVideoEventListener = new IPlayer.VideoEventListener() {

        @Override
        public void onPlayerEvent(int code, Bundle bundle) {
            //播放器状态码都不大于-191
            if (code <= -191) {
                // Codes at or below -191 are stored as the shared player state. Other codes are
                // passed along without touching it.
                mGroupValue.putInt("value_player_state", code);
            }
            switch (code) {
                case IPlayer.ACTION_VIDEO_SIZE_CHANGE://视频大小变化后，需要重新设置视频的大小
                    if (bundle != null) {
                        // The four int arguments carry width, height, and the sample aspect
                        // numerator and denominator. Missing keys read as 0.
                        mVideoWidth = bundle.getInt("int_arg1", 0);
                        mVideoHeight = bundle.getInt("int_arg2", 0);
                        mVideoSarNum = bundle.getInt("int_arg3", 0);
                        mVideoSarDen = bundle.getInt("int_arg4", 0);
                        PLog.d(TAG, "onVideoSizeChange : videoWidth = " + mVideoWidth + ", videoHeight = " + mVideoHeight + ", videoSarNum = " + mVideoSarNum + ", videoSarDen = " + mVideoSarDen);
                        if (mRender != null) {
                            mRender.updateVideoSize(mVideoWidth, mVideoHeight);
                            mRender.setVideoSampleAspectRatio(mVideoSarNum, mVideoSarDen);
                        }
                    }
                    break;

                case IPlayer.STATE_PREPARED:
                    // Binding here covers the case where the surface was created before the player
                    // was prepared.
                    bindRenderHolder(mRenderHolder);
                    break;
                case IPlayer.ACTION_BUFFERING_UPDATE:
                    if (bundle != null) {
                        // Caches the buffer percentage that getBufferPercentage returns.
                        mBufferPercentage = bundle.getInt("int_arg1", 0);
                    }
                    break;
                case IPlayer.ACTION_PROGRESS_MEC:
                    // While the host is stopped, any progress tick pauses a running player and
                    // records it for onResume.
                    if (!isActive) {//非当前页面状态,视频必须暂停
                        if (isPlaying()) {
                            restorePlaying = true;
                            pause();
                        } else {
                            restorePlaying = false;
                        }
                    }
                    break;
                case IPlayer.STATE_STARTED:
                    try {
                        // Looks up a class by name, creates it with its no-argument constructor
                        // and invokes its destroy method. Each listed failure is only printed, so
                        // playback continues when the class is absent.
                        Class cls = Class.forName("com.cyvano.aries.service.speech.JkSpeechDestroy");
                        Object mclass = cls.newInstance();
                        //获取destroy方法
                        Method method = cls.getDeclaredMethod("destroy");
                        method.setAccessible(true);
                        //调用
                        method.invoke(mclass);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                    break;
            }

            //将播放状态发给处理层
            mViewContainer.handlePlayerProxy(code, bundle, mProxyPlayer.getCurrentPosition(), mProxyPlayer.getDuration());
            // The container gets the code with the current position and duration, then external
            // listeners, then receivers, in that order, for every player event.
            for (IPlayer.VideoEventListener videoEvent : mOnVideoEventListenerList) {
                videoEvent.onPlayerEvent(code, bundle);
            }
            ReceiverManager.getInstance().receiveVideoEvent(getReceiverGroup(), code, bundle);
        }
    };


    private IDataProvider.OnDataProviderListener mInterDataProviderListener = new IDataProvider.OnDataProviderListener() {
        @Override
        public void onProviderDataStart() {
            // Provider progress is reported with the data-start code and a null bundle to external
            // listeners and receivers. The container is not told.
            for (IPlayer.VideoEventListener videoEvent : mOnVideoEventListenerList) {
                videoEvent.onPlayerEvent(IPlayer.ATCTON_ON_PROVIDEO_DATA_START, null);
            }
            ReceiverManager.getInstance().receiveVideoEvent(getReceiverGroup(), IPlayer.ATCTON_ON_PROVIDEO_DATA_START, null);
        }

        @Override
        public void onProviderDataSuccess(Bundle bundle, long defPosition) {
            // The bundle is read without a null check, so providers must always pass one. Only a
            // Uri stored under "provider_uri_data" triggers playback.
            Parcelable parcelable = bundle.getParcelable("provider_uri_data");
            if (parcelable != null && parcelable instanceof Uri) {
                mBufferPercentage = 0;
                requestAudioFocus();
                // The stored isService and isLive values from setVideoInfo are reused, and
                // playback starts at the provider's position.
                mProxyPlayer.setDataSource((Uri) parcelable, isService, isLive);
                start(defPosition);
            }
            for (IPlayer.VideoEventListener videoEvent : mOnVideoEventListenerList) {
                videoEvent.onPlayerEvent(IPlayer.ATCTON_ON_PROVIDEO_DATA_SUCCESS, bundle);
            }
            ReceiverManager.getInstance().receiveVideoEvent(getReceiverGroup(), IPlayer.ATCTON_ON_PROVIDEO_DATA_SUCCESS, bundle);

        }

        @Override
        public void onProviderError(Bundle bundle) {
            // Errors are only forwarded. Playback state is not changed here.
            for (IPlayer.VideoEventListener videoEvent : mOnVideoEventListenerList) {
                videoEvent.onPlayerEvent(IPlayer.ATCTON_ON_PROVIDEO_DATA_ERROR, bundle);
            }
            ReceiverManager.getInstance().receiveVideoEvent(getReceiverGroup(), IPlayer.ATCTON_ON_PROVIDEO_DATA_ERROR, bundle);
        }
    };


    //和内部播放器RawResource相关事件的监听，包括重新设置数据源,路径地址发生改变时的回调
    private OnRawResourceChangedListener mInternalRawResourceChangedListener = new OnRawResourceChangedListener() {
        @Override
        public void onResourceCleared() {
            // The container is told there is no resource when the player clears its source.
            mViewContainer.handlePlayerProxy(false, null);
        }

        @Override
        public void onResourceSet(Uri uri) {
            // A Uri source passes the Uri to the container. A provider source below passes true
            // with a null Uri.
            mViewContainer.handlePlayerProxy(true, uri);
        }

        @Override
        public void onResourceSet(BaseDataProvider dataProvider) {
            mViewContainer.handlePlayerProxy(true, null);
        }
    };

    //内部render监听，提供视频播放器的所依赖的容器，用来显示视频画面
    private IRender.IRenderCallback mRenderCallback = new IRender.IRenderCallback() {
        @Override
        public void onSurfaceCreated(IRender.IRenderHolder renderHolder, int width, int height) {
            PLog.d(TAG, "onSurfaceCreated : " + "width = " + width + ", height = " + height);
            // Render dimensions are published for receivers on both surface creation and surface
            // change.
            mGroupValue.putInt("value_render_height", height);
            mGroupValue.putInt("value_render_width", width);
            mRenderHolder = renderHolder;
            bindRenderHolder(mRenderHolder);
        }

        @Override
        public void onSurfaceChanged(IRender.IRenderHolder renderHolder, int format, int width, int height) {
            mGroupValue.putInt("value_render_height", height);
            mGroupValue.putInt("value_render_width", width);
        }

        @Override
        public void onSurfaceDestroy(IRender.IRenderHolder renderHolder) {
            PLog.d(TAG, "onSurfaceDestroy...");
            // Dropping the holder stops later prepared events from binding the player to a dead
            // surface.
            mRenderHolder = null;
        }
    };

    public boolean isLandscape() {
        // Reflects the last orientation recorded by setScreenOrientation, not the live device
        // orientation.
        return mScreenOrientation == 1;
    }

    public int getVideoViewOrientation() {
        return mVideoViewOrientation;
    }

    public void toggleScreen() {
        // Switches between plain portrait and landscape. Reverse landscape counts as landscape, so
        // toggling from it goes to portrait.
        if (isLandscape()) {
            requestScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            requestScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * @param screen ActivityInfo.SCREEN_ORIENTATION_PORTRAIT、
     *               ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE 或
     *               ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE，其他值忽略
     */
    public void requestScreen(int screen) {
        // Redundant requests return early. For example, a LANDSCAPE request while already
        // landscape under reverse landscape still goes ahead and flips the screen, while any value
        // other than the three listed is ignored.
        switch (screen) {
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                if (!isLandscape()) {
                    return;
                }
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE: //8 反向横屏
                if (isLandscape() && getActivity() != null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    return;
                }
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: //0 横屏
                if (isLandscape() && getActivity() != null && getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    return;
                }
                break;
            default:
                return;
        }
        // The current size is saved under the current orientation before rotating, so
        // adjustVideoViewSize can restore it when the screen comes back.
        recordVideoViewSize();
        //当前画面比例为Match parent状态一定要还原回ratio值，不然videoview会无法自适应的布局模式
        //先适应在调整
        if (mAspectRatio == AspectRatio.AspectRatio_MATCH_PARENT) {
            // Setting the flag here makes the next onConfigurationChanged reapply MATCH_PARENT
            // once the new size is laid out.
            isNeedRepairAspectRatio = true;
            setAspectRatio(AspectRatio.AspectRatio_MATCH_PARENT);
        }
        // Without an Activity context nothing rotates, but the size has already been recorded and
        // the repair flag may already be set.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(screen);
        }

    }

    private void recordVideoViewSize() {
        // Stores the size under whichever orientation is current, which must be done before the
        // orientation changes.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (isLandscape()) {
            viewLanHeightBeforeChangeScreen = params.height;
            viewLanWidthBeforeChangeScreen = params.width;
        } else {
            viewProHeightBeforeChangeScreen = params.height;
            viewProWidthBeforeChangeScreen = params.width;
        }
    }

    private Activity getActivity() {
        // Returns null for non-Activity contexts such as an application context or a wrapper.
        if (getContext() != null && getContext() instanceof Activity) {
            return (Activity) getContext();
        } else {
            return null;
        }
    }

    /**
     * 重力感应回调
     */
    private GravitySeneorListener mGravitySeneorListener = new GravitySeneorListener() {

        @Override
        public void gravityChangeToPortrait(boolean isSystemLockScreen) {
            // Each gravity callback first drops events reported under the system rotation lock,
            // unless lock-ignoring is on, then asks interceptors before rotating.
            if (isSystemLockScreen && !mGravitySensorEnableIgnoreSystemLock) {
                return;
            }
            boolean intercept = false;
            // The first interceptor returning true blocks the rotation. Portrait is asked with 0,
            // landscape with 1 and reverse landscape with 2.
            for (GravitySensorInteruptListener interupt : mSensorInteruptListenerList) {
                if (interupt != null)
                    if (interupt.isInteruptGravitySeneor(0)) {
                        intercept = true;
                        break;
                    }
            }
            if (intercept) {
                return;
            }
            requestScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            PLog.d(TAG, "重力感应转竖屏");

        }


        @Override
        public void gravityChangeToLandscape(boolean isSystemLockScreen) {
            // Same lock rule as the portrait callback.
            if (isSystemLockScreen && !mGravitySensorEnableIgnoreSystemLock) {
                return;
            }
            boolean intercept = false;
            // Interceptors are asked with 1 for landscape.
            for (GravitySensorInteruptListener interupt : mSensorInteruptListenerList) {
                if (interupt != null)
                    if (interupt.isInteruptGravitySeneor(1)) {
                        intercept = true;
                        break;
                    }
            }
            if (intercept) {
                return;
            }
            requestScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            PLog.d(TAG, "重力感应转横屏");
        }

        @Override
        public void gravityChangeToReverseLandscape(boolean isSystemLockScreen) {
            // Same lock rule as the other gravity callbacks.
            if (isSystemLockScreen && !mGravitySensorEnableIgnoreSystemLock) {
                return;
            }
            boolean intercept = false;
            // Interceptors are asked with 2 for reverse landscape.
            for (GravitySensorInteruptListener interupt : mSensorInteruptListenerList) {
                if (interupt != null)
                    if (interupt.isInteruptGravitySeneor(2)) {
                        intercept = true;
                        break;
                    }
            }
            if (intercept) {
                return;
            }
            requestScreen(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            PLog.d(TAG, "重力感应转反向横屏");
        }


    };

    /**
     * 普通事件提供者的内部监听事件
     */
    private ProducerEventListener mInteralProducerEventListener = new ProducerEventListener() {
        @Override
        public void onProducerEvent(int eventCode, Bundle bundle) {
            // Producer events go only to the receiver group. External listeners on this view do
            // not see them.
            ReceiverManager.getInstance().receiveCustomEvent(getReceiverGroup(), eventCode, bundle);
        }
    };

    /**
     * 网络改变监听回调
     */
    private NetStateChangeListener mInternalNetChangeListener = new NetStateChangeListener() {
        @Override
        public void onNetStateChange(int state) {
            // Network state changes go only to listeners added through addNetChangeListener, in
            // registration order.
            for (NetStateChangeListener listener : mOnNetStatusChangeListenerList) {
                listener.onNetStateChange(state);
            }
        }
    };

}
