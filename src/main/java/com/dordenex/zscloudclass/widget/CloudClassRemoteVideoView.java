/*
 * Displays one participant tile, for a remote user or the local one, binding an Agora renderer for
 * the given uid and showing whiteboard, audio and video status icons. setupRemoteVideo builds the
 * renderer when onWheat is true, calling setupLocalVideo when the uid equals the manager's local
 * uid and setupRemoteVideo otherwise. When onWheat is false, it shows a placeholder image on a
 * dark background. setRtcEngine must come first, and the off path always reads the activity view
 * model. The set*Status methods only swap icons, and reMeasure resizes the video container to 16:9
 * once layout finishes.
 */
package com.dordenex.zscloudclass.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.common.util.ViewUtils;
import com.dordenex.applib.util.ArrayUtils;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.manager.CloudClassManager;
import com.lantalio.common.util.utils.LogCatUtil;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * 赋能课堂
 * 用户窗口（含对应音视频，白板状态）
 */
public class CloudClassRemoteVideoView extends ConstraintLayout {

    private SurfaceView mRemoteView;
    private ImageView ivWhiteboardStatus;
    private ImageView ivAudioStatus;
    private ImageView ivVideoStatus;
    private FrameLayout mRemoteContainer;
    private ImageView view_body;

    private ImageView ivUserAvatar;
    private TextView tvVideoUsername;
    private boolean isGuest = false;
    /**
     * Set by setTeacherPublishRoleFlag; while true, setupRemoteVideo keeps the whiteboard icon
     * hidden.
     */
    private boolean publishRole;
    private RtcEngine mRtcEngine;

    /**
     * The container's own layout params object, captured at init; reMeasure edits it and applies
     * it again.
     */
    private LayoutParams containerParams;
    /**
     * Tile size read during the layout pass in reMeasure.
     */
    private int mWidth;
    private int mHeight;

    public CloudClassRemoteVideoView(@NonNull Context context) {
        this(context, null);
    }

    public CloudClassRemoteVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudClassRemoteVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.item_cloudclass_remote_videos, this);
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
        containerParams = (LayoutParams) mRemoteContainer.getLayoutParams();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setRemoteInfo(String username, String userAvatar) {
        tvVideoUsername.setText(username);
        ViewUtils.intoUserIv(userAvatar, ivUserAvatar);
    }

    public void setGuestFlag(boolean isGuest) {
        this.isGuest = isGuest;
        findViewById(R.id.iv_guest_flag).setVisibility(isGuest ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the whiteboard and audio icons for the teacher role; the video icon stays.
     */
    public void setTeacherPublishRoleFlag(boolean isTeacher) {
        this.publishRole = isTeacher;
        ivWhiteboardStatus.setVisibility(isTeacher ? GONE : VISIBLE);
        ivAudioStatus.setVisibility(isTeacher ? GONE : VISIBLE);
    }


    public void setRtcEngine(RtcEngine mRtcEngine) {
        this.mRtcEngine = mRtcEngine;
    }



    public void setupRemoteVideo(int uid, boolean onWheat) {
        if (onWheat) {
            removeAdImage(view_body);
            int childCount = mRemoteContainer.getChildCount();
            View hasRemoteview = null;
            for (int i = 0; i < childCount; i++) {
                View childAt = mRemoteContainer.getChildAt(i);
                // A renderer already tagged with this uid is kept aside and removed below, so a
                // fresh renderer always replaces it.
                if (childAt.getTag() instanceof Integer
                        && (Integer) childAt.getTag() == uid) {
                    hasRemoteview = childAt;
                } else {
                    mRemoteContainer.removeView(childAt);
                }
            }
            if (hasRemoteview != null) {
                LogCatUtil.ELog("===CloudClassRemoteVideoView  hasRemoteview rtcUid=", uid + "  " + hasRemoteview.toString());
                mRemoteContainer.removeView(hasRemoteview);
            }

            mRemoteView = RtcEngine.CreateRendererView(getContext());
            mRemoteContainer.addView(mRemoteView);
            mRemoteView.setZOrderMediaOverlay(false);

            // The tile can show the local user too; in that case the canvas goes to
            // setupLocalVideo and is registered with the view model, as in the local view.
            if (uid == CloudClassManager.Companion.getLocalUid()) {

                VideoCanvas videoCanvas;
                videoCanvas = new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_FIT, uid, 2);
                mRtcEngine.setupLocalVideo(videoCanvas);
                CloudClassManager.Companion.getCcActivityViewModel().setFocusLocalVideo(videoCanvas);

            } else {
                // Remote canvases are bound to the engine only and are not registered with the
                // view model.
                VideoCanvas videoCanvas = new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_FIT, uid);
                mRtcEngine.setupRemoteVideo(videoCanvas);
            }
            // The uid tag lets a later call find this renderer among the container's children.
            mRemoteView.setTag(uid);
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
            mRemoteContainer.setBackgroundColor(Color.TRANSPARENT);
        } else {

            showAdImage(view_body, uid);

            if (mRemoteView != null) {
                // Removes the renderer and asks the view model to drop that same view.
                mRemoteContainer.removeView(mRemoteView);
                CloudClassManager.Companion.getCcActivityViewModel().removeFocusLocalVideo(mRemoteView);
            }
            mRemoteView = null;
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
            mRemoteContainer.setBackgroundColor(Color.parseColor("#303940"));

        }

        //不是上讲台角色且不是老师时显示白板状态，否则隐藏
        if (publishRole || ArrayUtils.contains(CloudClassManager.Companion.getTeacherUuid(), uid)) {
            ivWhiteboardStatus.setVisibility(GONE);
        } else {
            ivWhiteboardStatus.setVisibility(VISIBLE);
        }


    }

    /**
     * true shows the renderer and false sets it GONE; does nothing when no renderer exists.
     */
    public void hideRemoteVideoView(boolean isVisible) {
        if (mRemoteView != null) {
            if (isVisible) {
                mRemoteView.setVisibility(View.VISIBLE);
            } else {
                mRemoteView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Icon only; the engine and the renderer are not touched.
     */
    public void setWhiteboardStatus(Boolean isOn) {
        ivWhiteboardStatus.setImageResource(isOn ? R.mipmap.whiteboard_status_open : R.mipmap.whiteboard_status_close);
    }

    public void setVideoStatus(Boolean isOn) {
        ivVideoStatus.setImageResource(isOn ? R.mipmap.video_status_open : R.mipmap.video_status_close);
    }

    public void setAudioStatus(Boolean isOn) {
        ivAudioStatus.setImageResource(isOn ? R.mipmap.audio_status_open : R.mipmap.audio_status_close);
    }

    private void removeAdImage(ImageView imgAd) {
        imgAd.setVisibility(View.INVISIBLE);
    }

    private void showAdImage(ImageView imgAd, int uuid) {
        imgAd.setVisibility(View.VISIBLE);
        ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().requestImage(uuid), imgAd);
    }

    //视频容器不是16:9时，布局完成后按16:9重新计算容器尺寸
    public void reMeasure() {
        // Uses integer division: height 90 gives 90*16/9=160, so a 160x90 container returns early,
        // while 100x90 goes on.
        if (containerParams.width == containerParams.height * 16 / 9) {
            return;
        }

        // Waits for the next layout pass so that getWidth and getHeight hold real sizes.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWidth = getWidth();
                mHeight = getHeight();
                // A wide tile keeps its height and derives the width, so 400x180 gives 320x180.
                // Otherwise the width is kept, so 180x400 gives 180x101.
                if (mWidth > mHeight) {
                    containerParams.height = mHeight;
                    containerParams.width = mHeight * 16 / 9;

                } else {
                    containerParams.width = mWidth;
                    containerParams.height = mWidth * 9 / 16;
                }
                mRemoteContainer.setLayoutParams(containerParams);
                LogCatUtil.DLog("CloudClassRemoteVideoView", "CloudClassRemoteVideoView: coverWidth=" + mWidth + "   coverHeight=" + mHeight);
                // Removes itself so the resize runs once; otherwise every layout pass would set
                // the params again and request another layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

}
