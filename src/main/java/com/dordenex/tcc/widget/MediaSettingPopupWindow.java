/*
 * A side PopupWindow of media settings, with camera, microphone and speaker toggles plus back,
 * offline-switch and report entries. The toggle state lives in CloudClassManager: each time the
 * content view attaches, the three switches are reloaded from it, and each toggle click writes the
 * new selected state back. Only the speaker toggle and the offline entry call the
 * OnMediaSettingClickListener; camera and microphone changes reach others only through the
 * manager.
 */
package com.dordenex.tcc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aries.common.util.ScreenUtils;
import com.dordenex.applib.util.ReflectUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.manager.CloudClassManager;
import com.lantalio.common.util.utils.FastClickUtils;

import tv.danmaku.ijk.media.example.util.DisplayUtil;

public class MediaSettingPopupWindow extends PopupWindow implements View.OnClickListener {
    private TextView tvCameraType;
    private ImageView ivSwitchVideo;
    private ImageView ivSwitchMicrophone;
    private ImageView ivSwitchSpeaker;
    private OnMediaSettingClickListener clickListener;
    private boolean hasJoinChannel = false;
    private Context context;

    public MediaSettingPopupWindow(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void setClickListener(OnMediaSettingClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setHasJoinChannel(boolean hasJoinChannel) {
        this.hasJoinChannel = hasJoinChannel;
    }

    /**
     * Reads the speaker switch's selected state, which starts true and is reloaded from the
     * manager on each attach.
     */
    public boolean isLoudSpeakerOpened() {
        return ivSwitchSpeaker.isSelected();
    }

    /**
     * The popup is 300dp wide. A non-null background plus setOutsideTouchable lets a tap outside
     * dismiss it, and setFocusable lets it receive key events such as back.
     */
    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_media_setting_popup, null, false);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(DisplayUtil.dip2px(context, 300));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.Ijk_SubtitlePopipAnimation);
        initView(contentView);
        // Runs after setHeight(MATCH_PARENT) and replaces that height with the screen height.
        setFullScreen();
    }

    private void setFullScreen() {
        // Above Lollipop the method also turns off clipping so the window may extend past the
        // screen bounds; both branches set the same height.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            setHeight(ScreenUtils.getScreenHeight(context));
            setClippingEnabled(false);
        } else {
            setHeight(ScreenUtils.getScreenHeight(context));
        }
    }

    private void initView(View contentView) {
        contentView.findViewById(R.id.iv_back).setOnClickListener(this);
        contentView.findViewById(R.id.fl_toggle_offline_cc).setOnClickListener(this);
        contentView.findViewById(R.id.fl_report).setOnClickListener(this);
        // The offline entry is shown only when the manager allows switching entrances.
        contentView.findViewById(R.id.fl_toggle_offline_cc).setVisibility(CloudClassManager.Companion.getCanSwitchEntrance() ? View.VISIBLE : View.GONE);
        ivSwitchVideo = contentView.findViewById(R.id.iv_switch_video);
        ivSwitchVideo.setOnClickListener(this);
        ivSwitchMicrophone = contentView.findViewById(R.id.iv_switch_microphone);
        ivSwitchMicrophone.setOnClickListener(this);
        ivSwitchSpeaker = contentView.findViewById(R.id.iv_switch_speaker);
        ivSwitchSpeaker.setOnClickListener(this);
        // A default only; the attach listener overwrites it from the manager.
        ivSwitchSpeaker.setSelected(true);
        // Resyncing on every attach means a reused popup shows the manager's current values each
        // time it opens.
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                ivSwitchVideo.setSelected(CloudClassManager.Companion.getVideoEnable());
                ivSwitchMicrophone.setSelected(CloudClassManager.Companion.getAudioEnable());
                ivSwitchSpeaker.setSelected(CloudClassManager.Companion.getSpeakerEnable());
            }

            @Override
            public void onViewDetachedFromWindow(View view) {

            }
        });
    }

    public void setSwitchStatus(boolean enableVideo, boolean enableAudio) {

    }

    @Override
    public void onClick(View v) {
        // Taps that come too close together are dropped, including the back button.
        if (FastClickUtils.getInstance().isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            dismiss();
        } else if (v.getId() == R.id.iv_switch_video) {
            // The switch is flipped first, and its new state is what gets stored in the manager.
            ivSwitchVideo.setSelected(!ivSwitchVideo.isSelected());
            CloudClassManager.Companion.setVideoEnable(ivSwitchVideo.isSelected());
        } else if (v.getId() == R.id.iv_switch_microphone) {
            ivSwitchMicrophone.setSelected(!ivSwitchMicrophone.isSelected());
            CloudClassManager.Companion.setAudioEnable(ivSwitchMicrophone.isSelected());
        } else if (v.getId() == R.id.iv_switch_speaker) {
            // The speaker toggle alone both stores its state and notifies the listener with that
            // new value.
            ivSwitchSpeaker.setSelected(!ivSwitchSpeaker.isSelected());
            CloudClassManager.Companion.setSpeakerEnable(ivSwitchSpeaker.isSelected());
            if (clickListener != null) {
                clickListener.onLoudSpeakerClicked(ivSwitchSpeaker.isSelected());
            }
        } else if (v.getId() == R.id.fl_toggle_offline_cc) {
            if (clickListener != null) {
                clickListener.onToggleOfflineClicked();
            }
        } else if (v.getId() == R.id.fl_report) {
            // Opens the report screen by reflection on its class name, passing the context, a
            // fixed code and the classroom id.
            ReflectUtils.reflect("com.cyvano.aries.module.fragment.main.company.forum.CommonInformReportActivity")
                    .method("startAction", context, "301", CloudClassManager.Companion.getClassRoomId());
        }
    }

    public void setLocalIsOnWheat(boolean isOnWheat) {

    }

    /**
     * This class calls only onLoudSpeakerClicked and onToggleOfflineClicked; onAudioMuteClicked
     * and onVideoSwitchClick are never called here.
     */
    public interface OnMediaSettingClickListener {
        void onAudioMuteClicked(boolean enable);

        void onVideoSwitchClick(boolean enable);

        void onLoudSpeakerClicked(boolean enable);

        void onToggleOfflineClicked();
    }
}
