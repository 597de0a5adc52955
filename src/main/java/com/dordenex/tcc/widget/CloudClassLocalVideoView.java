/*
 * Renders the local participant's video tile. It shows a camera preview drawn by a TRTCCloud
 * engine into a TXCloudVideoView created on demand, a placeholder image while video is off, the
 * user's name and avatar, and whiteboard, video and audio status icons. canPublish gates
 * startLocalVideo and setPublishAbility and forces the camera off when false. setRtcEngine must
 * come before any engine-using method that lacks a null check, and setLocalInfo must come before
 * switchLocalVideo, since mLocalUid tags the preview and picks the placeholder. Each preview view
 * is registered with the shared view model from CloudClassManager when created and removed from it
 * when the preview stops.
 */
package com.dordenex.tcc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.common.util.ViewUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.dordenex.tcc.R;
import com.dordenex.tcc.manager.CloudClassManager;
import com.lantalio.common.util.utils.LogCatUtil;

public class CloudClassLocalVideoView extends FrameLayout {

    private FrameLayout mRemoteContainer;
    private TXCloudVideoView mRemoteView;
    private TRTCCloud mRtcEngine;
    /**
     * Tags the preview view and keys the placeholder image lookup; it stays 0 until setLocalInfo
     * runs.
     */
    private int mLocalUid;

    private ImageView view_body, ivUserAvatar, ivWhiteboardStatus, ivVideoStatus, ivAudioStatus;
    private TextView tvVideoUsername;

    /**
     * Publish permission; while it is false, startLocalVideo keeps the camera off whatever push
     * is.
     */
    private boolean canPublish = true;

    public CloudClassLocalVideoView(Context context) {
        this(context, null);
    }

    public CloudClassLocalVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private OnLocalVideoViewResultListener resultListener;

    public void setSwitchResultListener(OnLocalVideoViewResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /*设置本地直播发布权限*/
    public void setPublishAbility(boolean _canPublish, boolean isPublish) {
        canPublish = _canPublish;
        // Without an engine, only the flag is stored and the camera state is left unchanged.
        if (mRtcEngine == null) {
            return;
        }
        if (_canPublish) {
            //视频权限打开后看情况调用
            startLocalVideo(isPublish);
        } else {
            startLocalVideo(false);
        }
    }

    /*外部设置直播发布权限*/
    public void setCanPublish(boolean _canPublish) {
        canPublish = _canPublish;
    }

    /*当前本地直播是否有发布权限*/
    public boolean isCanPublish() {
        return canPublish;
    }

    public CloudClassLocalVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before initView looks up its children, so the view
        // fields are set by the time the constructor returns.
        View.inflate(getContext(), R.layout.item_cloudclass_videos, this);
        initView();
    }

    private void initView() {
        mRemoteContainer = findViewById(R.id.fl_video_container);
        view_body = findViewById(R.id.view_body);
        ivUserAvatar = findViewById(R.id.iv_user_avatar);
        tvVideoUsername = findViewById(R.id.tv_video_username);
        ivWhiteboardStatus = findViewById(R.id.iv_whiteboard_status);
        ivVideoStatus = findViewById(R.id.iv_video_status);
        ivAudioStatus = findViewById(R.id.iv_audio_status);
    }

    public void setLocalIsGuestFlag(boolean isGuestFlag) {
        View guestFlag = findViewById(R.id.iv_guest_flag);
        guestFlag.setVisibility(isGuestFlag ? VISIBLE : GONE);
    }

    public void setLocalInfo(int uid, String nick, String avator) {
        mLocalUid = uid;
        tvVideoUsername.setText(nick);
        ViewUtils.intoUserIv(avator, ivUserAvatar);
    }

    public void setRtcEngine(TRTCCloud rtcEngine) {
        mRtcEngine = rtcEngine;
    }

    /**
     * Sets all three icons from one flag and mutes or unmutes both camera and microphone streams,
     * without starting or stopping the preview.
     */
    public void setupLocalRenderVideo(boolean canPublish) {
        if (canPublish) {
            ivWhiteboardStatus.setImageResource(R.mipmap.whiteboard_status_open);
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
            ivAudioStatus.setImageResource(R.mipmap.audio_status_open);
        } else {
            ivWhiteboardStatus.setImageResource(R.mipmap.whiteboard_status_close);
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
            ivAudioStatus.setImageResource(R.mipmap.audio_status_close);
        }
        mRtcEngine.muteLocalVideo(!canPublish);
        mRtcEngine.muteLocalAudio(!canPublish);
    }

    /**
     * description ： 开启本地音频推流
     **/
    public int startLocalAudioPublish(boolean push) {
        if (push) {
            ivAudioStatus.setImageResource(R.mipmap.audio_status_open);
        } else {
            ivAudioStatus.setImageResource(R.mipmap.audio_status_close);
        }
        mRtcEngine.muteLocalAudio(!push);
        // Always returns 0.
        return 0;
    }

    /**
     * description ： 开启本地视频推流和渲染
     **/
    public int startLocalVideo(boolean push) {
        // Example: canPublish true with push false, or canPublish false with any push, both end in
        // switchLocalVideo(false) and a muted video stream.
        if (canPublish) {
            switchLocalVideo(push);
            mRtcEngine.muteLocalVideo(!push);
        } else {
            switchLocalVideo(false);
            mRtcEngine.muteLocalVideo(true);
        }
        return 0;
    }

    /**
     * description ： 开启本地视频推流
     **/
    public void ctrlPushVideoStream(boolean push) {
        // Only mutes or unmutes the video stream; the preview and icons keep their current state.
        if (mRtcEngine != null) {
            mRtcEngine.muteLocalVideo(!push);
        }
    }

    /**
     * description ： 开启本地采集渲染
     **/
    public void switchLocalVideo(boolean canPublish) {
        if (canPublish) {
            View hasRemoteview = null;
            int childCount = mRemoteContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = mRemoteContainer.getChildAt(i);
                // Children tagged with the local uid are kept aside here and removed after the
                // loop with a log line, while other children are removed in the loop.
                if (view.getTag() instanceof Integer && ((Integer) view.getTag() == mLocalUid)) {
                    hasRemoteview = view;
                } else {
                    mRemoteContainer.removeView(view);
                }
            }
            if (hasRemoteview != null) {
                LogCatUtil.ELog("tcc-===CloudClassLocalVideoView  hasRemoteview rtcUid=", mLocalUid + "  " + hasRemoteview.toString());
                mRemoteContainer.removeView(hasRemoteview);
            }
            // A fresh preview view is created on every call, registered with the view model and
            // handed to the engine.
            mRemoteView = new TXCloudVideoView(getContext());
            mRemoteContainer.addView(mRemoteView);
            CloudClassManager.Companion.getCcActivityViewModel().setFocusLocalVideo(mRemoteView);
            mRtcEngine.startLocalPreview(true, mRemoteView);
            TRTCCloudDef.TRTCRenderParams param = new TRTCCloudDef.TRTCRenderParams();
            // The local preview is drawn without mirroring.
            param.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
            mRtcEngine.setLocalRenderParams(param);
            // The uid tag lets a later call recognise this view among the container's children.
            mRemoteView.setTag(mLocalUid);

            removeAdImage(view_body);
            mRemoteContainer.setVisibility(VISIBLE);
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
        } else {
            // When no preview exists, stopping is skipped, but the placeholder and the closed icon
            // are still shown.
            if (mRemoteView != null) {
                mRtcEngine.stopLocalPreview();
                mRemoteContainer.removeView(mRemoteView);
                CloudClassManager.Companion.getCcActivityViewModel().removeFocusLocalVideo(mRemoteView);
            }
            mRemoteView = null;
            showAdImage(view_body, mLocalUid);
            mRemoteContainer.setVisibility(INVISIBLE);
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
        }
    }

    /**
     * description ： 开启本地采集UI 不开启采集
     **/
    public void switchLocalVideoUI(boolean canPublish, boolean isPublish) {
        // Only visibility and the icon change here, with no engine calls, so capture and
        // publishing keep their state; the video icon follows isPublish independently of
        // canPublish.
        if (canPublish) {
            removeAdImage(view_body);
            mRemoteContainer.setVisibility(VISIBLE);
            if (mRemoteView != null) {
                mRemoteView.setVisibility(VISIBLE);
            }
        } else {
            showAdImage(view_body, mLocalUid);
            mRemoteContainer.setVisibility(INVISIBLE);
            if (mRemoteView != null) {
                mRemoteView.setVisibility(INVISIBLE);
            }
        }
        //如果本地有视频发布权限
        if (isPublish) {
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
        } else {
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
        }
    }

    /**
     * description ： 白板开关
     **/
    public void setLocalWhiteboardAbled(boolean _isOpenWhiteboard) {
        // The listener is told about the switch before the icon is updated.
        if (resultListener != null) {
            resultListener.onWhiteBoardSwitchListener(_isOpenWhiteboard);
        }
        if (_isOpenWhiteboard) {
            ivWhiteboardStatus.setImageResource(R.mipmap.whiteboard_status_open);
        } else {
            ivWhiteboardStatus.setImageResource(R.mipmap.whiteboard_status_close);
        }
    }

    private void removeAdImage(ImageView _view_body) {
        _view_body.setVisibility(INVISIBLE);
    }

    private void showAdImage(ImageView _view_body, int uid) {
        _view_body.setVisibility(VISIBLE);
        // The placeholder is made visible even when the view model is null; only the image load is
        // skipped.
        if (CloudClassManager.Companion.getCcActivityViewModel() == null) return;
        ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().requestImage( uid ), _view_body);
    }

    public interface OnLocalVideoViewResultListener {
        void onWhiteBoardSwitchListener(boolean isON);
    }
}
