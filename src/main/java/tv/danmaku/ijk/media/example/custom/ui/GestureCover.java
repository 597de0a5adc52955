/*
 * Turns touch gestures on the video surface into volume, brightness, seek, single-tap and
 * double-tap actions, and shows a centered overlay with an icon and either a progress bar or time
 * text while a gesture runs. Touches enter through onTouch, which handles finger-up and cancel
 * itself and then feeds a GestureDetector whose scroll callback fixes one mode per gesture:
 * horizontal drags seek, vertical drags on the left half change window brightness and on the right
 * half change music-stream volume. Each step is packed into a Bundle and sent through
 * ReceiverManager under the same gesture key codes that onGestureEvent switches on to update the
 * overlay, seek, pause or start. Enable flags and the lock arrive as group values registered in
 * onReceiverBind, which also binds the child views and creates the detector. Overlay visibility
 * changes are mirrored into a group value and announced as UI events.
 */
package tv.danmaku.ijk.media.example.custom.ui;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.listener.GestureListener;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.receiver.ReceiverManager;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;
import tv.danmaku.ijk.media.example.util.BundlePool;
import tv.danmaku.ijk.media.example.util.DisplayUtil;
import tv.danmaku.ijk.media.example.util.Util;

/**
 * Acts both as the overlay cover and as the touch listener that receives raw events for the video
 * area.
 */
public class GestureCover extends BaseCover implements GestureListener.TouchListener {

    /**
     * Scroll modes held in mScrollMode; VOLUME, BRIGHTNESS and SEEK also serve as mImageType
     * values, with 4 standing for the backward-seek icon.
     */
    private final int NONE = 0;
    private final int VOLUME = 1;
    private final int BRIGHTNESS = 2;
    private final int SEEK = 3;

    /**
     * Stream volume is tracked multiplied by 100 so small scroll steps accumulate in integer math;
     * with a stream maximum of 15 the tracked range is 0 to 1500 and the stream is set to value /
     * 100.
     */
    private int Volume_Mulit = 100;
    /**
     * Window brightness, a 0..1 float, is tracked on a 0..1000 scale so it fits the integer
     * ProgressBar range.
     */
    private int Brightness_Mulit = 1000;

    /**
     * A sensitivity s means a drag of render size / s covers the full range: 2.0 makes half the
     * render height sweep volume or brightness end to end, while 0.5 makes twice the render width
     * span the whole duration, so a full-width swipe moves half the duration.
     */
    private float Gesture_Volume_Sensitive = 2.00f, Gesture_Brightness_Sensitive = 2.00f,
            Gesture_Seek_Sensitive = 0.5f;

    /**
     * Set from the value_ui_is_lock group value; while true, scrolls and double taps are ignored
     * but single taps still toggle the controller.
     */
    private boolean locked = false;

    //core
    private GestureDetector mGestureDetector;
    /**
     * Dead zone in pixels (20 dp) a drag must exceed on one axis before a mode is chosen; also the
     * distance e1 is shifted once a mode starts.
     */
    private int mGestureSens;
    /**
     * Mode fixed for the current gesture: chosen once while NONE, reset on down, tap up, finger up
     * and cancel.
     */
    private int mScrollMode;

    //seek
    private int mGestureSeekFinishProgress;
    /**
     * Playback position in milliseconds captured on down; seek targets come from it plus the total
     * horizontal offset, and mGestureSeekFinishProgress holds the latest target in seconds for
     * finger up.
     */
    private long mPositionBeforeGestureSeek;

    //volume
    private AudioManager mAudioManager;
    /**
     * Scaled volume taken on down and overwritten on every volume step, so each scroll's
     * incremental distanceY adds to the running value rather than to the starting one.
     */
    private int mVolumeBeforeGesture;
    /**
     * Scaled maximum, stream maximum × Volume_Mulit; it is set only when an AudioManager was
     * obtained.
     */
    private int mMaxVolume;

    //brightness
    private float mBrightnessBeforeGesture;
    /**
     * Brightness on the 0..1000 scale: the running value starts from the window's screenBrightness
     * on down and is updated per step; the maximum is 1.0 × Brightness_Mulit.
     */
    private float mMaxBritness;

    //support
    private boolean mGestureSeekEnable;
    /**
     * Feature switches default to false and change only in onValueUpdate.
     */
    private boolean mGestureVolumeEnable;
    private boolean mGestureBrightnessEnable;
    private boolean mGestureDoubleEnable;

    /**
     * Overlay children bound in onReceiverBind: the bar shows volume or brightness, the text
     * layout shows seek time, the image shows the current icon.
     */
    private ProgressBar mProgressBar;
    private ViewGroup mTextLayout;
    private TextView mTextViewCurrent;
    private TextView mTextViewTotal;
    private ImageView mImageView;

    private Context context;
    /**
     * Which icon is on screen (VOLUME, BRIGHTNESS, 3 for forward, 4 for backward) so an
     * orientation change can redraw it in the other style.
     */
    private int mImageType;
    /**
     * True when the last orientation event carried int_arg1 == 1; picks land_ or por_ resources.
     */
    private boolean mIsLanUi;

    /**
     * Detector callbacks that choose the mode and compute new values.
     */
    private GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener;
    /**
     * Turns each gesture outcome into a gesture event with a Bundle for the host group.
     */
    private GestureListener mInteralGestureListener;

    /**
     * Set by cancelGestureTouch so the rest of an interrupted gesture changes nothing; cleared on
     * the next down.
     */
    private boolean cancleAfterTouch;

    /**
     * Receives the enable flags and the lock from the group values.
     */
    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener;

    /**
     * Only builds the listeners and keeps the context; views, AudioManager and the detector are
     * set up later in onReceiverBind.
     */
    public GestureCover(Context context) {
        super(context);
        mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Each new touch clears a previous cancel and mode, then snapshots position,
                // volume and brightness as the baselines for this gesture.
                cancleAfterTouch = false;
                mScrollMode = NONE;
                // Without a player state getter the seek baseline is 0 ms.
                mPositionBeforeGestureSeek = getPlayerStateGetter() == null ? 0 : getPlayerStateGetter().getCurrentPosition();
                mVolumeBeforeGesture = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * Volume_Mulit;

                if (getActivity() != null) {
                    mBrightnessBeforeGesture = getActivity().getWindow().getAttributes().screenBrightness;
                    // A negative screenBrightness means the window follows the system setting, so
                    // the actual level is unknown and 0.5 is used as the start.
                    if (mBrightnessBeforeGesture < 0.0f) {
                        mBrightnessBeforeGesture = 0.5f;
                    }
                    mBrightnessBeforeGesture *= Brightness_Mulit;
                }

                // Returning true from onDown lets the detector go on to report scroll and tap
                // events for this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap window passes, so a double tap does not also
                // toggle the controller; the lock is not checked here.
                mInteralGestureListener.onSingleClickToggleController();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Without a state getter, with double tap disabled or while locked, falls back to
                // the default handling, which returns false.
                if (getPlayerStateGetter() == null || !mGestureDoubleEnable || locked) {
                    return super.onDoubleTap(e);
                }
                // Only STATE_STARTED counts as playing; any other state, such as paused or
                // prepared, requests play.
                if (getPlayerStateGetter().getPlayerState() == IPlayer.STATE_STARTED) {
                    mInteralGestureListener.onDoubleClickPause();
                }else {
                    mInteralGestureListener.onDoubleClickPlay();
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap that ends without scrolling leaves no mode for onTouch to finish.
                mScrollMode = NONE;
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                // After a cancel or under lock, the remaining moves of this gesture are dropped.
                if (cancleAfterTouch || locked) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
                // x and y are total offsets from the down point, unlike the per-event distanceX
                // and distanceY.
                float mOldX = e1.getX(), mOldY = e1.getY();
                float x = e2.getX() - mOldX;
                float y = e2.getY() - mOldY;
                switch (mScrollMode) {
                    case NONE:
                        // Inside the dead zone on both axes nothing is chosen yet; with
                        // mGestureSens of 60 px, a move of (40, 50) keeps waiting.
                        if (Math.abs(x) < mGestureSens && Math.abs(y) < mGestureSens) {
                            return super.onScroll(e1, e2, distanceX, distanceY);
                        }
                        // Horizontal dominance means seek; equal offsets go to the vertical
                        // branches.
                        if (Math.abs(x) > Math.abs(y)) {
                            if (isInPlaybackState() && mGestureSeekEnable) {
                                mScrollMode = SEEK;
                                // Seeds the result with the start position in seconds, so a finger
                                // up with no further movement seeks back to where playback was.
                                mGestureSeekFinishProgress = (int) (mPositionBeforeGestureSeek / 1000);
                                mInteralGestureListener.onGestureSeekStart();
                                // Shifting e1 by the dead zone toward the drag makes later x
                                // values start near zero, so the seek does not jump by the
                                // threshold distance.
                                e1.offsetLocation(x > 0 ? mGestureSens : -mGestureSens, 0);
                            } else {
                                // Horizontal drags outside a playable state or with seek disabled
                                // return false and leave the mode NONE, so the next move is
                                // evaluated again.
                                return false;
                            }
                        } else if (mGestureBrightnessEnable && e1.getX() < getGroupValue().getInt("value_render_width") / 2) {
                            mScrollMode = BRIGHTNESS;
                            e1.offsetLocation(0, y > 0 ? mGestureSens : -mGestureSens);
                        } else if (mGestureVolumeEnable && e1.getX() >= getGroupValue().getInt("value_render_width") / 2) {
                            mScrollMode = VOLUME;
                            e1.offsetLocation(0, y > 0 ? mGestureSens : -mGestureSens);
                        }
                        break;
                    case VOLUME:
                        if (mAudioManager != null && mGestureVolumeEnable) {
                            // Scaled units per pixel: with max 1500, render height 1000 and
                            // sensitivity 2, 1500 / (1000 / 2) = 3 per pixel.
                            float changeValueToChangeHeight = mMaxVolume / (getGroupValue().getInt("value_render_height") / Gesture_Volume_Sensitive);
                            // distanceY is the previous minus the current y, positive when moving
                            // up, so an upward 10 px step adds 30, that is 0.3 of a stream step.
                            int newVolume = (int) (mVolumeBeforeGesture + changeValueToChangeHeight * distanceY);
                            if (newVolume > mMaxVolume) {
                                newVolume = mMaxVolume;
                            }
                            if (newVolume < 0) {
                                newVolume = 0;
                            }
                            // Storing the clamped result keeps the running value within
                            // 0..mMaxVolume, and the next step adds to it.
                            mVolumeBeforeGesture = newVolume;
                            mInteralGestureListener.onGestureVolumChanged(distanceY < 0, newVolume, mMaxVolume);
                            // Integer division drops the fraction, so 1290 sets stream level 12;
                            // flag 0 asks for no system volume UI.
                            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume / Volume_Mulit, 0);
                        } else {
                            return super.onScroll(e1, e2, distanceX, distanceY);
                        }
                        break;
                    case BRIGHTNESS:
                        if (getActivity() != null && mGestureBrightnessEnable) {
                            // With max 1000, height 1000 and sensitivity 2, each pixel changes
                            // brightness by 2 scaled units.
                            float changeValue = mMaxBritness / (getGroupValue().getInt("value_render_height") / Gesture_Brightness_Sensitive);
                            float newBrightness = mBrightnessBeforeGesture + changeValue * distanceY;
                            if (newBrightness > (mMaxBritness)) {
                                newBrightness = mMaxBritness;
                            }
                            if (newBrightness < 0) {
                                newBrightness = 0;
                            }
                            mBrightnessBeforeGesture = newBrightness;
                            mInteralGestureListener.onGestureBrightnessChanged(distanceY < 0, newBrightness, mMaxBritness);
                            // Brightness applies only to this activity's window, written back as
                            // value / 1000, so 650 becomes 0.65.
                            WindowManager.LayoutParams localWindowManager = getActivity().getWindow().getAttributes();
                            localWindowManager.screenBrightness = newBrightness / Brightness_Mulit;
                            getActivity().getWindow().setAttributes(localWindowManager);
                        } else {
                            return super.onScroll(e1, e2, distanceX, distanceY);
                        }
                        break;
                    case SEEK:
                        if (mGestureSeekEnable) {
                            // Uses the total offset x rather than distanceX: with duration 600000
                            // ms, width 1000 px and sensitivity 0.5, x = 200 gives 200 × 600000 /
                            // 2000 = 60000 ms.
                            float scrollToSeek = x * (getPlayerStateGetter().getDuration() / (getGroupValue().getInt("value_render_width") / Gesture_Seek_Sensitive));
                            // Added to the fixed start and converted to seconds; starting at 30000
                            // ms the example yields 90 s.
                            int finalSeek = (int) ((mPositionBeforeGestureSeek + scrollToSeek) / 1000);
                            // Duration in whole seconds is the upper bound; negative results clamp
                            // to 0.
                            final int duration = (int) (getPlayerStateGetter().getDuration() / 1000);
                            if (finalSeek > duration) {
                                finalSeek = duration;
                            }
                            if (finalSeek < 0) {
                                finalSeek = 0;
                            }
                            mGestureSeekFinishProgress = finalSeek;
                            // Direction follows the sign of the total offset, not of the last
                            // step.
                            mInteralGestureListener.onGestureSeekChanged(x > 0, finalSeek, duration);
                        } else {
                            return super.onScroll(e1, e2, distanceX, distanceY);
                        }
                        break;
                    default:
                        // Any other mode value falls back to the default.
                        return super.onScroll(e1, e2, distanceX, distanceY);
                }
                // Consumed whenever a mode was entered or updated, and also when a vertical drag
                // matched no enabled side.
                return true;
            }
        };
        // Each callback packs its arguments under fixed keys (boolean_arg1, int_arg1/2,
        // float_arg1/2) and hands them to ReceiverManager with mHostGroup and a gesture key code
        // that onGestureEvent switches on.
        mInteralGestureListener = new GestureListener() {

            @Override
            public void onGestureVolumChanged(boolean isUp, int volum, int maxVolum) {
                // Bundles are obtained from BundlePool rather than allocated.
                Bundle bundle = BundlePool.obtain();
                bundle.putBoolean("boolean_arg1", isUp);
                bundle.putInt("int_arg1", volum);
                bundle.putInt("int_arg2", maxVolum);
                ReceiverManager.getInstance().receiveGesureEvent(mHostGroup, IjkVideoViewKey.GestureEventKeyCode.Volum_Changed,bundle);
            }

            @Override
            public void onGestureBrightnessChanged(boolean isUp, float brightness, float maxBrightness) {
                Bundle bundle = BundlePool.obtain();
                bundle.putBoolean("boolean_arg1", isUp);
                bundle.putFloat("float_arg1", brightness);
                bundle.putFloat("float_arg2", maxBrightness);
                ReceiverManager.getInstance().receiveGesureEvent(mHostGroup, IjkVideoViewKey.GestureEventKeyCode.Brightness_Changed,bundle);
            }

            @Override
            public void onGestureSeekStart() {
                // Start, finish and click events carry no bundle.
                ReceiverManager.getInstance().receiveGesureEvent(mHostGroup, IjkVideoViewKey.GestureEventKeyCode.Seek_Start,null);
            }

            @Override
            public void onGestureSeekChanged(boolean isForward, int newPosition, int duration) {
                Bundle bundle = BundlePool.obtain();
                bundle.putBoolean("boolean_arg1", isForward);
                bundle.putInt("int_arg1", newPosition);
                bundle.putInt("int_arg2", duration);
                ReceiverManager.getInstance().receiveGesureEvent(mHostGroup, IjkVideoViewKey.GestureEventKeyCode.Seek_Changed,bundle);
            }

            @Override
            public void onGestureSeekFinished(int newPosInSec) {
                // newPosInSec is -1 when the gesture was cancelled; onGestureEvent seeks only for
                // values of 0 or more.
                Bundle bundle = BundlePool.obtain();
                bundle.putInt("int_arg1", newPosInSec);
                ReceiverManager.getInstance().receiveGesureEvent(mHostGroup, IjkVideoViewKey.GestureEventKeyCode.Seek_Finished,bundle);
            }

            @Override
            public void onGestureBrightFinished() {
                ReceiverManager.getInstance().receiveGesureEvent(mHostGroup, IjkVideoViewKey.GestureEventKeyCode.Bright_Finished,null);
            }

            @Override
            public void onGestureVolumeFinished() {
                ReceiverManager.getInstance().receiveGesureEvent(mHostGroup, IjkVideoViewKey.GestureEventKeyCode.Volume_Finished,null);
            }

            @Override
            public void onSingleClickToggleController() {
                ReceiverManager.getInstance().receiveGesureEvent(mHostGroup, IjkVideoViewKey.GestureEventKeyCode.Single_Click_Toggle_Controller,null);
            }

            @Override
            public void onDoubleClickPause() {
                ReceiverManager.getInstance().receiveGesureEvent(mHostGroup, IjkVideoViewKey.GestureEventKeyCode.Double_Click_Pause,null);
            }

            @Override
            public void onDoubleClickPlay() {
                ReceiverManager.getInstance().receiveGesureEvent(mHostGroup, IjkVideoViewKey.GestureEventKeyCode.Double_Click_Play,null);
            }
        };
        mOnGroupValueUpdateListener=new IReceiverGroup.OnGroupValueUpdateListener(){

            @Override
            public String[] filterKeys() {
                // Only these keys are reported to onValueUpdate.
                return new String[]{
                        "value_ui_gesture_volume_enable",
                        "value_ui_gesture_birghtness_enable",
                        "value_ui_gesture_seek_enable",
                        "value_ui_gesture_double_enable",
                        "value_ui_is_lock"
                };
            }

            @Override
            public void onValueUpdate(String key, Object value) {
                // Each value must be a Boolean; another type or null fails in the cast or the
                // unboxing.
                if(TextUtils.equals(key,"value_ui_gesture_volume_enable")){
                    mGestureVolumeEnable= (Boolean) value;
                }else if(TextUtils.equals(key,"value_ui_gesture_birghtness_enable")){
                    mGestureBrightnessEnable= (Boolean) value;
                }else if(TextUtils.equals(key,"value_ui_gesture_seek_enable")){
                    mGestureSeekEnable= (Boolean) value;
                }else if(TextUtils.equals(key,"value_ui_gesture_double_enable")){
                    mGestureDoubleEnable= (Boolean) value;
                }else if(TextUtils.equals(key,"value_ui_is_lock")){
                    locked= (Boolean) value;
                    // Locking mid-gesture ends it at once, so the overlay hides and a pending seek
                    // is dropped.
                    if(locked){
                        cancelGestureTouch();
                    }
                }
            }
        };
        // Kept for resource lookups in getLayoutParams and onCustomEvent.
        this.context = context;
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Takes effect only if the view is VISIBLE at attach, because the visibility guard skips
        // unchanged states.
        setGestureCoverVisiable(false);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Child views are looked up in the inflated cover layout; the bar and text start hidden
        // until a gesture selects one.
        this.mProgressBar = (ProgressBar) findViewById(R.id.ijk_layout_gesture_cover_progressbar);
        this.mProgressBar.setVisibility(View.GONE);
        this.mTextLayout = (ViewGroup) findViewById(R.id.ijk_layout_gesture_cover_text_layout);
        this.mTextLayout.setVisibility(View.GONE);
        this.mTextViewCurrent = (TextView) findViewById(R.id.ijk_layout_gesture_cover_textview_current);
        this.mTextViewTotal = (TextView) findViewById(R.id.ijk_layout_gesture_cover_textview_total);
        this.mImageView = (ImageView) findViewById(R.id.ijk_layout_gesture_cover_imageview);
        // Registered here and unregistered in onReceiverUnBind, so flag updates arrive only while
        // bound.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        // onTouch passes every event to the detector created here.
        initGestureInfo();
    }

    /**
     * Hands other code the bound child view for each enum constant; all are null before
     * onReceiverBind.
     */
    public <T extends View> T getCoverChildView(ChildView view) {
        try {
            switch (view) {
                case GestureImage:
                    return (T) mImageView;
                case SeekTextLayout:
                    return (T) mTextLayout;
                case SeekCurrent:
                    return (T) mTextViewCurrent;
                case SeekTotal:
                    return (T) mTextViewTotal;
                case ProgressBar:
                    return (T) mProgressBar;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initGestureInfo() {
        // mMaxVolume is set only when the AudioManager service is available.
        this.mAudioManager = (AudioManager) getCoverView().getContext().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            this.mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * Volume_Mulit;
        }
        this.mMaxBritness = 1.0f * Brightness_Mulit;

        mGestureDetector = new GestureDetector(getCoverView().getContext(), mSimpleOnGestureListener);
        // 20 dp in pixels, for example 60 px at density 3.
        this.mGestureSens = DisplayUtil.dip2px(getCoverView().getContext(), 20f);
    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {
        // When the replay, error or mobile-network cover is shown, a running gesture is ended as
        // if cancelled.
        switch (eventCode){
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Replay_Cover_Show:
                cancelGestureTouch();
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Unknow_Error_Cover_Show:
                cancelGestureTouch();
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Net_Error_Cover_Show:
                cancelGestureTouch();
                break;
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Mobile_Net_Middle_Cover_Show:
                cancelGestureTouch();
                break;
        }
    }

    public void setGestureCoverVisiable(boolean visiable) {
        // Returns early when nothing would change: visible ^ !requested is true exactly when the
        // current state already matches, e.g. VISIBLE with true gives true ^ false = true, and
        // GONE or INVISIBLE with false also returns.
        if ((getCoverView().getVisibility() == View.VISIBLE) ^ !visiable)
            return;
        // Calls super directly because the override below routes back here and would loop.
        super.setCoverVisibility(visiable ? View.VISIBLE : View.GONE);
        // The group value and the show or hide UI event let other receivers track the overlay.
        getGroupValue().putBoolean("value_ui_gesture_cover_visiable",visiable);
        if(visiable){
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Gesture_Cover_Show,null);
        }else{
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Gesture_Cover_Hide,null);
        }
    }

    @Override
    public void setCoverVisibility(int visibility) {
        // Outside visibility requests go through the same guard and notifications; INVISIBLE
        // counts as hidden and becomes GONE.
        setGestureCoverVisiable(visibility == View.VISIBLE);
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_MEDIUM;
    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {
        switch (eventCode){
            case IjkVideoViewKey.GestureEventKeyCode.Double_Click_Pause:
                // Double-tap events end here in player requests.
                requestPause();
                break;
            case IjkVideoViewKey.GestureEventKeyCode.Double_Click_Play:
                requestStart();
                break;
            case IjkVideoViewKey.GestureEventKeyCode.Volum_Changed:
                // Volume step shows the icon and bar on the scaled range, e.g. progress 300 of
                // 1500, and hides the seek text.
                mImageView.setImageResource(mIsLanUi?R.drawable.land_ijk_volume : R.drawable.por_ijk_volume);
                mImageType = VOLUME;
                mProgressBar.setVisibility(View.VISIBLE);
                mTextLayout.setVisibility(View.GONE);
                int volum=bundle.getInt("int_arg1");
                int maxVolum=bundle.getInt("int_arg2");
                mProgressBar.setMax(maxVolum);
                mProgressBar.setProgress(volum);
                setGestureCoverVisiable(true);
                break;
            case IjkVideoViewKey.GestureEventKeyCode.Volume_Finished:
                setGestureCoverVisiable(false);
                break;
            case IjkVideoViewKey.GestureEventKeyCode.Brightness_Changed:
                mImageView.setImageResource(mIsLanUi?R.drawable.land_ijk_brightness : R.drawable.por_ijk_brightness);
                mImageType = BRIGHTNESS;
                mProgressBar.setVisibility(View.VISIBLE);
                mTextLayout.setVisibility(View.GONE);
                final float brightness = bundle.getFloat("float_arg1");
                float maxbritness = bundle.getFloat("float_arg2");
                bundle.getBoolean("boolean_arg1");
                // Float values are truncated to ints for the bar, which still leaves 1000 steps.
                mProgressBar.setMax((int) maxbritness);
                mProgressBar.setProgress((int) brightness);
                setGestureCoverVisiable(true);
                break;
            case IjkVideoViewKey.GestureEventKeyCode.Bright_Finished:
                setGestureCoverVisiable(false);
                break;
            case IjkVideoViewKey.GestureEventKeyCode.Seek_Changed:
                // Seek step swaps the bar for the time text; icon direction comes from
                // boolean_arg1.
                mProgressBar.setVisibility(View.GONE);
                mTextLayout.setVisibility(View.VISIBLE);
                int position=bundle.getInt("int_arg1");
                int duration=bundle.getInt("int_arg2");
                if (bundle.getBoolean("boolean_arg1")) {
                    mImageView.setImageResource(mIsLanUi?R.drawable.land_ijk_forward:R.drawable.por_ijk_forward);
                    // 3 equals SEEK for forward and 4 marks backward, matching the checks in
                    // onCustomEvent.
                    mImageType = 3;
                } else {
                    mImageView.setImageResource(mIsLanUi?R.drawable.land_ijk_backward:R.drawable.por_ijk_backward);
                    mImageType = 4;
                }
                // Position and duration are in seconds, as produced in onScroll.
                mTextViewCurrent.setText(Util.formatTime(position, false) + "/");
                mTextViewTotal.setText(Util.formatTime(duration, false));
                Bundle b= BundlePool.obtain();
                b.putInt("int_arg1",position);
                b.putInt("int_arg2",duration);
                // The same position and duration are forwarded as a private event addressed by the
                // key cover_controller.
                notifyPrivateReceiverEvent("cover_controller", IjkVideoViewKey.PrivateEventKeyCode.Gesture_Seek_Changed,b);
                setGestureCoverVisiable(true);
                break;
            case IjkVideoViewKey.GestureEventKeyCode.Seek_Finished:
                // Hides first, then seeks only for non-negative seconds, converted back to
                // milliseconds; a cancelled seek sends -1 and is skipped.
                setGestureCoverVisiable(false);
                if(bundle.getInt("int_arg1")>=0){
                    requestSeek(bundle.getInt("int_arg1")*1000);
                }
                break;
        }
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        switch (eventCode){
            case IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change:
                // Hides the overlay, then restyles margins, text sizes, icon and padding for the
                // new orientation.
                setGestureCoverVisiable(false);
                // int_arg1 == 1 means landscape; a missing key defaults to portrait.
                mIsLanUi=bundle.getInt("int_arg1",0) == 1;
                // The cast requires the bar and the text layout to sit in a LinearLayout parent in
                // ijk_layout_gesture_cover.
                LinearLayout.LayoutParams pbLp= (LinearLayout.LayoutParams) mProgressBar.getLayoutParams();
                pbLp.topMargin= Util.getDimensionPx(context,mIsLanUi?R.dimen.land_ijk_gersure_pb_margin_top:R.dimen.por_ijk_gersure_pb_margin_top);
                mProgressBar.setLayoutParams(pbLp);
                mTextViewTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,mIsLanUi?R.dimen.land_ijk_gesture_text_size2:R.dimen.por_ijk_gesture_text_size2));
                mTextViewCurrent.setTextSize(TypedValue.COMPLEX_UNIT_PX,Util.getDimensionPx(context,mIsLanUi?R.dimen.land_ijk_gesture_text_size1:R.dimen.por_ijk_gesture_text_size1));
                LinearLayout.LayoutParams txLp= (LinearLayout.LayoutParams) mTextLayout.getLayoutParams();
                txLp.topMargin=Util.getDimensionPx(context,mIsLanUi?R.dimen.land_ijk_gersure_txt_margin_top:R.dimen.por_ijk_gersure_txt_margin_top);
                mTextLayout.setLayoutParams(txLp);
                // Redraws the last icon in the new style so a later show matches the orientation.
                if(mImageType==VOLUME){
                    mImageView.setImageResource(mIsLanUi?R.drawable.land_ijk_volume : R.drawable.por_ijk_volume);
                }else if(mImageType==BRIGHTNESS){
                    mImageView.setImageResource(mIsLanUi?R.drawable.land_ijk_brightness : R.drawable.por_ijk_brightness);
                }else if(mImageType==SEEK){
                    mImageView.setImageResource(mIsLanUi?R.drawable.land_ijk_forward:R.drawable.por_ijk_forward);
                }else if(mImageType==4){
                    mImageView.setImageResource(mIsLanUi?R.drawable.land_ijk_backward:R.drawable.por_ijk_backward);
                }
                getCoverView().setPadding(0,Util.getDimensionPx(context,mIsLanUi?R.dimen.land_ijk_gesture_padding_top:R.dimen.por_ijk_gesture_padding_top),0,
                        Util.getDimensionPx(context,mIsLanUi?R.dimen.land_ijk_gesture_padding_bottom:R.dimen.por_ijk_gesture_padding_bottom));
                break;
        }
    }

    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {
        //ignore.
    }

    @Override
    public void onReceiverUnBind() {
        // Unregisters first so no flag update arrives during teardown.
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        // If the overlay was marked visible, clears the flag and sends a hide event so other
        // receivers do not keep a stale shown state.
        if(getGroupValue().getBoolean("value_ui_gesture_cover_visiable")){
            getGroupValue().putBoolean("value_ui_gesture_cover_visiable",false);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Gesture_Cover_Hide,null);
        }
        super.onReceiverUnBind();
    }

    @Override
    public View onCreateCoverView(Context context) {
        // Inflated without a parent; placement comes from getLayoutParams.
        return View.inflate(context, R.layout.ijk_layout_gesture_cover, null);
    }

    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        // 120 dp wide, as tall as its content, centered in the container.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtil.dip2px(context, 120), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    private Activity getActivity() {
        // Brightness needs an Activity window; any other context yields null, which skips the
        // brightness baseline and branch.
        if (getCoverView() == null || getCoverView().getContext() == null)
            return null;
        if (getCoverView().getContext() instanceof Activity) {
            return (Activity) getCoverView().getContext();
        }
        return null;
    }

    private boolean isInPlaybackState() {
        // A missing state getter counts as STATE_END, so seek cannot start.
        int state=(getPlayerStateGetter()==null?IPlayer.STATE_END:getPlayerStateGetter().getPlayerState());
        // Playable means any state other than end, error, idle, initialized or preparing.
        return !(state == IPlayer.STATE_END
                || state == IPlayer.STATE_ERROR
                || state == IPlayer.STATE_IDLE
                || state == IPlayer.STATE_INITIALIZED
                || state == IPlayer.STATE_PREPARING);
    }

    private void cancelGestureTouch() {
        // Sends the finish event for the active mode; seek finishes with -1 so no seek is
        // requested.
        if(mScrollMode==SEEK){
            mInteralGestureListener.onGestureSeekFinished(-1);
        }else if(mScrollMode==BRIGHTNESS){
            mInteralGestureListener.onGestureBrightFinished();
        }else if(mScrollMode==VOLUME){
            mInteralGestureListener.onGestureVolumeFinished();
        }
        mScrollMode = NONE;
        // Blocks the remaining scrolls of this gesture until the next down.
        cancleAfterTouch = true;
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        if (getPlayerStateGetter() != null) {
            getPlayerStateGetter().getPlayerState();
        }
        // Without the internal listener no event is handled.
        if (mInteralGestureListener == null) {
            return false;
        }
        // Finger up is handled here because the detector has no scroll-end callback; the mode's
        // finish event fires only if its feature is still enabled, then the mode resets.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mGestureSeekEnable & mScrollMode == SEEK) {
                // Passes the last clamped target in seconds.
                mInteralGestureListener.onGestureSeekFinished(mGestureSeekFinishProgress);
            } else if (mGestureBrightnessEnable && mScrollMode == BRIGHTNESS) {
                mInteralGestureListener.onGestureBrightFinished();
            } else if (mGestureVolumeEnable && mScrollMode == VOLUME) {
                mInteralGestureListener.onGestureVolumeFinished();
            }
            mScrollMode = NONE;
        } else if(event.getAction() == MotionEvent.ACTION_CANCEL){
            // A system cancel ends the gesture without applying a seek.
            cancelGestureTouch();
        }
        // Every event, up and cancel included, then goes to the detector for tap and scroll
        // detection.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Keys for getCoverChildView, one per bound child view.
     */
    public enum ChildView {
        GestureImage,
        SeekTextLayout,
        SeekCurrent,
        SeekTotal,
        ProgressBar
    }
}
