/*
 * Side popup that holds the local video, microphone and speaker switches and an optional
 * offline-player toggle. The video and microphone switches read and write the shared
 * CloudClassManager state directly, and sync from it each time the content view is attached. The
 * speaker switch and the offline toggle report through an OnMediaSettingClickListener set by the
 * caller. The speaker state lives only in that switch's selected state, which isLoudSpeakerOpened
 * reads back.
 */
package com.dordenex.zscloudclass.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aries.common.util.ScreenUtils;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.manager.CloudClassManager;
import com.lantalio.common.util.utils.FastClickUtils;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

public class MediaSettingPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Each switch's selected state is its on/off value.
     */
    private ImageView ivSwitchVideo, ivSwitchMicrophone, ivSwitchSpeaker;
    private boolean hasJoinChannel = false;
    private Context context;
    private TextView tvCameraType;

    public MediaSettingPopupWindow(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private OnMediaSettingClickListener clickListener;

    public void setClickListener(OnMediaSettingClickListener listener) {
        this.clickListener = listener;
    }

    public void setHasJoinChannel(boolean hasJoinChannel) {
        this.hasJoinChannel = hasJoinChannel;
    }

    /**
     * 获取是否开启扬声器
     */
    public boolean isLoudSpeakerOpened() {
        // Reads the speaker switch's selection, which initView sets to true and each accepted
        // click flips.
        return ivSwitchSpeaker.isSelected();
    }

    private void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_media_setting_popup, null, false);
        setContentView(inflate);
        // Transparent background; together with the focusable and outside-touchable settings
        // below, it lets a tap outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 300dp wide; setFullScreen later replaces the MATCH_PARENT height with the screen height.
        setWidth(DisplayUtil.dip2px(context, 300));
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.Ijk_SubtitlePopipAnimation);

        initView(inflate);

        setFullScreen();
    }

    private void setFullScreen() {
        // Above Lollipop, clipping is also turned off so the popup may extend past the screen
        // bounds, such as over the system bars; both branches use the full screen height.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int height = ScreenUtils.getScreenHeight(context);
            this.setHeight(height);
            this.setClippingEnabled(false);
        } else {
            this.setHeight(ScreenUtils.getScreenHeight(context));
        }
    }

    /**
     * 初始化控件
     */
    private void initView(View inflate) {
        inflate.findViewById(R.id.iv_back).setOnClickListener(this);
        inflate.findViewById(R.id.fl_toggle_offline_cc).setOnClickListener(this);
        View toggle = inflate.findViewById(R.id.fl_toggle_offline_cc);
        // The offline toggle is shown only when CloudClassManager allows switching entrance; its
        // click listener is set above either way.
        toggle.setVisibility(CloudClassManager.Companion
                .getCanSwitchEntrance()
                ? View.VISIBLE : View.GONE);
        ivSwitchVideo = inflate.findViewById(R.id.iv_switch_video);
        ivSwitchVideo.setOnClickListener(this);
        ivSwitchMicrophone = inflate.findViewById(R.id.iv_switch_microphone);
        ivSwitchMicrophone.setOnClickListener(this);
        ivSwitchSpeaker = inflate.findViewById(R.id.iv_switch_speaker);
        ivSwitchSpeaker.setOnClickListener(this);

        // Speaker defaults to on for each new popup and, unlike the other two switches, is not
        // synced from CloudClassManager.
        ivSwitchSpeaker.setSelected(true);
        // Runs on every attach, so reopening the popup picks up video and audio changes made
        // elsewhere.
        inflate.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // 根据当前数据同步视频、音频的状态
                ivSwitchVideo.setSelected(CloudClassManager.Companion.getVideoEnable());
                ivSwitchMicrophone.setSelected(CloudClassManager.Companion.getAudioEnable());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps inside the fast-click window are dropped before any switch flips.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            dismiss();
        } else if (view.getId() == R.id.iv_switch_video) {
            // 视频开关: 如果当前为开启，则设置false。反之
            ivSwitchVideo.setSelected(!ivSwitchVideo.isSelected());
            // Writes the new state straight to CloudClassManager; no listener callback fires for
            // video or microphone.
            CloudClassManager.Companion.setVideoEnable(ivSwitchVideo.isSelected());

        } else if (view.getId() == R.id.iv_switch_microphone) {
            // 音频开关: 如果当前为开启，则设置false。反之
            ivSwitchMicrophone.setSelected(!ivSwitchMicrophone.isSelected());
            CloudClassManager.Companion.setAudioEnable(ivSwitchMicrophone.isSelected());
        } else if (view.getId() == R.id.iv_switch_speaker) {
            // Flips the switch first and then reports it, so the listener gets the state after the
            // click; with no listener set, only the switch changes.
            ivSwitchSpeaker.setSelected(!ivSwitchSpeaker.isSelected());
            if (clickListener != null) {
                clickListener.onLoudSpeakerClicked(ivSwitchSpeaker.isSelected());
            }
        } else if (view.getId() == R.id.fl_toggle_offline_cc) {
            // Does nothing when no listener is set.
            if (clickListener != null) {
                clickListener.onToggleOfflineClicked();
            }
        }
    }

    public void setSwitchStatus(boolean isVideoOpen, boolean isMicrophoneOpen) {
    }

    public void setLocalIsOnWheat(boolean isOnwhead) {
    }

    /**
     * Callbacks from the popup; onClick above calls only onLoudSpeakerClicked and
     * onToggleOfflineClicked.
     */
    public interface OnMediaSettingClickListener {

        /**
         * 定义视频开关操作
         */
        void onVideoSwitchClick(boolean isVideoOpen);

        /**
         * 静音按钮点击回调
         */
        void onAudioMuteClicked(boolean isAudioOpen);

        /**
         * 扬声器按钮点击回调
         */
        void onLoudSpeakerClicked(boolean enable);

        /**
         * 切换离线播放器回调
         */
        void onToggleOfflineClicked();
    }
}
