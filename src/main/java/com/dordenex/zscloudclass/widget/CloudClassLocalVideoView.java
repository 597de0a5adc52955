/*
 * Renders the signed-in user's own camera tile, with whiteboard, audio and video status icons, and
 * mutes or unmutes the local streams on the Agora RtcEngine. Callers set the engine and
 * setLocalInfo first, because the video methods read mRtcEngine and mLocalUid; setPublishAbility
 * and ctrlPushVideoStream skip the engine when it is null. canPublish gates startLocalVideo: when
 * it is false, the preview is torn down and video is muted whatever state was asked for.
 * switchLocalVideo creates or removes the renderer SurfaceView and registers it with the activity
 * view model. When video is off, a placeholder image fetched from that view model is shown
 * instead.
 */
package com.dordenex.zscloudclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aries.common.util.ViewUtils;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.manager.CloudClassManager;
import com.lantalio.common.util.utils.LogCatUtil;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * 赋能课堂
 * 本地视频窗口（含对应音视频，白板状态）
 */
public class CloudClassLocalVideoView extends FrameLayout {

    /**
     * The renderer showing the local preview, or null when the preview is off; switchLocalVideo is
     * the only method that assigns it.
     */
    private SurfaceView mRemoteView;
    private ImageView ivWhiteboardStatus;
    private ImageView ivAudioStatus;
    private ImageView ivVideoStatus;
    private FrameLayout mRemoteContainer;
    private ImageView view_body;

    private ImageView ivUserAvatar;
    private TextView tvVideoUsername;
    /**
     * RTC uid of the local user, used to tag the renderer, build the VideoCanvas and request the
     * placeholder image.
     */
    private int mLocalUid;

    private RtcEngine mRtcEngine;
    private OnLocalVideoViewResultListener resultListener;
    //是否影响视频显示时默认发布视频
    private boolean canPublish = true;

    public CloudClassLocalVideoView(@NonNull Context context) {
        this(context, null);
    }

    public CloudClassLocalVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudClassLocalVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.item_cloudclass_videos, this);
        initView();
    }

    public void setSwitchResultListener(OnLocalVideoViewResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * 影响视频是否默认发布
     */
    public void setPublishAbility(boolean canPublish, boolean isOnwheat) {
        // Stored before the engine check, so a later startLocalVideo honours it even when no
        // engine is set yet.
        this.canPublish = canPublish;
        if (mRtcEngine == null) {
            return;
        }
        // Both branches go through startLocalVideo, which checks canPublish again; for example,
        // canPublish=false with isOnwheat=true ends with the preview removed and video muted.
        if (canPublish) {
            startLocalVideo(isOnwheat);
        } else {
            startLocalVideo(false);
        }
    }

    /**
     * Only stores the flag; unlike setPublishAbility it leaves the engine and the preview alone.
     */
    public void setCanPublish(boolean canPublish) {
        this.canPublish = canPublish;
    }

    /**
     * @return true- can publish,vice versa
     */
    public boolean isCanPublish() {
        return canPublish;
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
        findViewById(R.id.iv_guest_flag).setVisibility(isGuestFlag ? View.VISIBLE : View.GONE);
    }

    public void setLocalInfo(int localUid, String username, String userAvatar) {
        mLocalUid = localUid;
        tvVideoUsername.setText(username);
        ViewUtils.intoUserIv(userAvatar, ivUserAvatar);
    }

    public void setRtcEngine(RtcEngine mRtcEngine) {
        this.mRtcEngine = mRtcEngine;
    }

    /**
     * 设置初始状态
     */
    public void setupLocalRenderVideo(boolean onWheat) {
        // Changes icons and mute state only; the renderer is created or removed only through
        // switchLocalVideo.
        if (onWheat) {
            ivWhiteboardStatus.setImageResource(R.mipmap.whiteboard_status_open);
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
            ivAudioStatus.setImageResource(R.mipmap.audio_status_open);
        } else {
            ivWhiteboardStatus.setImageResource(R.mipmap.whiteboard_status_close);
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
            ivAudioStatus.setImageResource(R.mipmap.audio_status_close);
        }
        // Muting means not publishing, hence the negation: onWheat=true unmutes both the video and
        // audio streams.
        mRtcEngine.muteLocalVideoStream(!onWheat);
        mRtcEngine.muteLocalAudioStream(!onWheat);
    }


    /**
     * Returns the engine's result code; the icon is updated before the call whatever that result
     * is.
     */
    public int startLocalAudioPublish(boolean open) {
        if (open) {
            ivAudioStatus.setImageResource(R.mipmap.audio_status_open);
        } else {
            ivAudioStatus.setImageResource(R.mipmap.audio_status_close);
        }
        return mRtcEngine.muteLocalAudioStream(!open);
    }

    /**
     * Returns the muteLocalVideoStream result code. The preview and the published stream switch
     * together, so canPublish=true with onWheat=false turns both off.
     */
    public int startLocalVideo(boolean onWheat) {

        if (canPublish) {
            switchLocalVideo(onWheat);
            return mRtcEngine.muteLocalVideoStream(!onWheat);
        } else {
            switchLocalVideo(false);
            return mRtcEngine.muteLocalVideoStream(true);

        }


    }

    /**
     * Touches only the published stream; icons and the preview stay as they are.
     */
    public void ctrlPushVideoStream(boolean open) {
        if (mRtcEngine != null) {
            mRtcEngine.muteLocalVideoStream(!open);
        }
    }


    /**
     * 一个视频窗口总的开关，UI及其取消窗口
     */
    public void switchLocalVideo(boolean onWheat) {
        if (onWheat) {
            //将其他view都remove掉，包括之前的本地view
            int childCount = mRemoteContainer.getChildCount();
            View hasRemoteview = null;
            for (int i = 0; i < childCount; i++) {
                View childAt = mRemoteContainer.getChildAt(i);
                // A child tagged with the local uid is set aside and then removed below, so even a
                // matching renderer is replaced by a new one rather than reused.
                if (childAt.getTag() instanceof Integer
                        && (Integer) childAt.getTag() == mLocalUid) {
                    hasRemoteview = childAt;
                } else {
                    mRemoteContainer.removeView(childAt);
                }
            }

            if (hasRemoteview != null) {
                LogCatUtil.ELog("===CloudClassLocalVideoView  hasRemoteview rtcUid=", mLocalUid + "  " + hasRemoteview.toString());
                mRemoteContainer.removeView(hasRemoteview);
            }


            mRemoteView = RtcEngine.CreateRendererView(getContext());
            mRemoteContainer.addView(mRemoteView);
            // Both flags are false so the surface stays behind the window content rather than
            // above it or other media surfaces.
            mRemoteView.setZOrderOnTop(false);
            mRemoteView.setZOrderMediaOverlay(false);
            VideoCanvas videoCanvas = new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_FIT, mLocalUid, 2);

            // The canvas is handed to the view model before setupLocalVideo binds it to the
            // engine.
            CloudClassManager.Companion.getCcActivityViewModel().setFocusLocalVideo(videoCanvas);
            mRtcEngine.setupLocalVideo(videoCanvas);
            // The uid tag lets the next call recognise this renderer among the container's
            // children.
            mRemoteView.setTag(mLocalUid);
            removeAdImage(view_body);
            mRemoteContainer.setVisibility(VISIBLE);
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
        } else {
            //取消本地渲染
            if (mRemoteView != null) {
                // The view model is asked to drop the same SurfaceView it was given inside the
                // canvas.
                mRemoteContainer.removeView(mRemoteView);
                CloudClassManager.Companion.getCcActivityViewModel().removeFocusLocalVideo(mRemoteView);
            }
            mRemoteView = null;

            // The placeholder is loaded by uid from the view model, when one exists.
            showAdImage(view_body, mLocalUid);
            mRemoteContainer.setVisibility(INVISIBLE);
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
        }

    }


    /**
     * Changes the UI only: container, renderer and placeholder visibility follow open, while the
     * video icon follows canPublish on its own. For example, open=true with canPublish=false shows
     * the video under a closed icon. The engine is not touched.
     */
    public void switchLocalVideoUI(boolean open, boolean canPublish) {

        if (open) {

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
        if (canPublish) {
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
        } else {
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
        }
    }


    /**
     * The listener, when set, is told before the icon changes.
     */
    public void setLocalWhiteboardAbled(boolean abled) {
        if (resultListener != null) {
            resultListener.onWhiteBoardSwitchListener(abled);
        }
        if (abled) {
            ivWhiteboardStatus.setImageResource(R.mipmap.whiteboard_status_open);
        } else {
            ivWhiteboardStatus.setImageResource(R.mipmap.whiteboard_status_close);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the image's layout space, so the tile does not reflow.
     */
    private void removeAdImage(ImageView imgAd) {
        imgAd.setVisibility(View.INVISIBLE);
    }

    private void showAdImage(ImageView imgAd, int uuid) {
        imgAd.setVisibility(View.VISIBLE);

        // Without a view model, the placeholder stays visible with whatever image it already held.
        if (CloudClassManager.Companion.getCcActivityViewModel() == null) {
            return;
        }

        ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().requestImage(uuid), imgAd);
    }


    public interface OnLocalVideoViewResultListener {
        void onWhiteBoardSwitchListener(boolean isOpen);
    }
}
