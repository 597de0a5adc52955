/*
 * Shows the teacher's remote video stream, name, avatar and audio/video status icons, and swaps in
 * an ad image fetched per uid when the teacher's video is not published. Callers pass the
 * RtcEngine through setRtcEngine, then drive the view with setupTeacherVideo and setupTeacherAudio
 * as publish states change; these calls record the states that the two getters return.
 * hideSurfaceView and showSurfaceView set a full-screen flag that setupTeacherVideo also reads, so
 * a renderer created while the flag is set starts hidden.
 */
package com.dordenex.zscloudclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.common.util.ViewUtils;
import com.dordenex.zscloudclass.R;
import com.dordenex.zscloudclass.manager.CloudClassManager;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

public class CloudClassTeacherVideoView extends ConstraintLayout {

    // 老师流的ui控件
    private FrameLayout mRemoteContainer;
    /**
     * Renderer the container currently holds, or null while no video is published;
     * setupTeacherVideo replaces it on each call with isPublished true.
     */
    private SurfaceView mRemoteView;
    private ImageView ivVideoStatus;
    private ImageView ivAudioStatus;
    private TextView tvVideoUsername;
    private ImageView ivUserAvatar;
    /**
     * Ad image: hidden while video is published, and shown with the uid's image URL when it is
     * not.
     */
    private ImageView view_body;

    // 存储当前老师音视频的发布情况
    private boolean isTeacherVideoPublished = false;
    /**
     * Set only by setupTeacherAudio; like the video flag, it is read through its getter and does
     * not drive rendering.
     */
    private boolean isTeacherAudioPublished = false;

    /**
     * Must be set before setupTeacherVideo is called with isPublished true, because that call uses
     * it to run setupRemoteVideo.
     */
    private RtcEngine mRtcEngine;


    public CloudClassTeacherVideoView(Context context) {
        this(context, null);
    }

    public CloudClassTeacherVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudClassTeacherVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view itself, so initView must run after this for its
        // lookups to find the children.
        inflate(getContext(), R.layout.item_cloudclass_teacher_videos_head, this);
        initView();
    }

    private void initView() {
        mRemoteContainer = findViewById(R.id.fl_video_container);
        view_body = findViewById(R.id.view_body);

        ivUserAvatar = findViewById(R.id.iv_user_avatar);
        tvVideoUsername = findViewById(R.id.tv_video_username);

        ivVideoStatus = findViewById(R.id.iv_video_status);
        ivAudioStatus = findViewById(R.id.iv_audio_status);
    }

    public void setTeacherInfo(String nickName, String userAvatar) {
        tvVideoUsername.setText(nickName);
        ViewUtils.intoUserIv(userAvatar, ivUserAvatar);
    }

    public void setRtcEngine(RtcEngine rtcEngine) {
        this.mRtcEngine = rtcEngine;
    }

    /**
     * Toggles only the container and ad image for a publish state. Unlike setupTeacherVideo, it
     * creates no renderer, binds nothing to the engine, and leaves the status icon and stored flag
     * unchanged. On false it still drops the current renderer, so a later true call shows the
     * container with no renderer until setupTeacherVideo runs again.
     */
    public void switchTeacherVideoUi(int uid, boolean isPublished) {
        if (isPublished) {
            // 开启了视频流
            removeAdImage(view_body);
            mRemoteContainer.setVisibility(VISIBLE);
        } else {
            // 关闭了视频流，显示广告空间
            showAdImage(view_body, uid);
            mRemoteContainer.setVisibility(INVISIBLE);

            if (mRemoteView != null) {
                mRemoteContainer.removeView(mRemoteView);
            }
            mRemoteView = null;
        }
    }

    /**
     * 设置老师画面
     */
    public void setupTeacherVideo(int uid, boolean isPublished) {
        isTeacherVideoPublished = isPublished;

        if (isPublished) {
            // 开启了视频流
            removeAdImage(view_body);
            mRemoteContainer.setVisibility(VISIBLE);


            // 如果container容器中有view，先remove掉，避免view叠加
            View toRemoveView = null;
            // Clears earlier children so renderers do not stack: a child tagged with this uid is
            // removed after the loop, and every other child is removed inside it.
            int childCount = mRemoteContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = mRemoteContainer.getChildAt(i);
                if (childAt.getTag() instanceof Integer && (int) childAt.getTag() == uid) {
                    toRemoveView = childAt;
                } else {
                    mRemoteContainer.removeView(childAt);
                }
            }
            if (toRemoveView != null) {
                mRemoteContainer.removeView(toRemoveView);
            }

            // A fresh renderer is created on each call; the engine is then pointed at it for this
            // uid in fit mode, which keeps the video's aspect ratio inside the view.
            mRemoteView = RtcEngine.CreateRendererView(getContext());
            mRemoteContainer.addView(mRemoteView);
            // false keeps this SurfaceView from being placed above other media-overlay surfaces in
            // the window.
            mRemoteView.setZOrderMediaOverlay(false);
            // Set the remote video view
            mRtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_FIT, uid));
            // The removal loop above matches this uid tag on the next call.
            mRemoteView.setTag(uid);

            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
            // Honours hideSurfaceView: while the full-screen flag is set, the new renderer is
            // still created and bound but kept invisible.
            if (isCCPlayerFullScreen) {
                mRemoteView.setVisibility(INVISIBLE);
            } else {
                mRemoteView.setVisibility(VISIBLE);
            }
        } else {
            // 关闭了视频流，显示广告空间
            showAdImage(view_body, uid);
            mRemoteContainer.setVisibility(INVISIBLE);

            // Detaches the renderer before dropping the reference; the engine binding made earlier
            // is not touched here.
            if (mRemoteView != null) {
                mRemoteContainer.removeView(mRemoteView);
            }
            mRemoteView = null;

            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
        }
    }

    /**
     * 设置老师音频
     */
    public void setupTeacherAudio(int uid, boolean isPublished) {
        // Only the flag and the icon change; audio playback is not handled by this view.
        isTeacherAudioPublished = isPublished;
        if (isPublished) {
            // 音频流开启
            ivAudioStatus.setImageResource(R.mipmap.audio_status_open);
        } else {
            // 音频流关闭
            ivAudioStatus.setImageResource(R.mipmap.audio_status_close);
        }

    }

    private void removeAdImage(ImageView imageView) {
        imageView.setVisibility(INVISIBLE);
    }

    /**
     * 显示广告位图片
     */
    private void showAdImage(ImageView imageView, int uid) {
        // Loads the image URL that the activity view model, reached through CloudClassManager's
        // companion, returns for this uid.
        imageView.setVisibility(VISIBLE);

        String teacherUrl = CloudClassManager.Companion.getCcActivityViewModel().requestImage(uid);
        ViewUtils.intoIv(teacherUrl, imageView);
    }

    /**
     * True between hideSurfaceView and showSurfaceView; it starts false, so renderers are visible
     * by default.
     */
    private boolean isCCPlayerFullScreen = false;

    /**
     * 隐藏SurfaceView
     */
    public void hideSurfaceView() {
        // The flag is set even when there is no renderer, so one that setupTeacherVideo creates
        // later starts hidden.
        isCCPlayerFullScreen = true;
        if (mRemoteView != null) {
            mRemoteView.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示SurfaceView
     */
    public void showSurfaceView() {
        isCCPlayerFullScreen = false;
        if (mRemoteView != null) {
            mRemoteView.setVisibility(VISIBLE);
        }
    }

    /**
     * Updates the stored flag and the icon only, leaving the renderer and ad image as they are.
     */
    public void setTeacherVideoPublished(boolean enable) {
        isTeacherVideoPublished = enable;
        if (enable) {
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
        } else {
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
        }
    }

    public boolean isTeacherVideoPublished() {
        return isTeacherVideoPublished;
    }

    public boolean isTeacherAudioPublished() {
        return isTeacherAudioPublished;
    }
}
