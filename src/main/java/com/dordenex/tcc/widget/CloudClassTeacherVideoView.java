/*
 * A ConstraintLayout tile that shows one participant's video in a classroom. When video is on, it
 * puts a TXCloudVideoView into the video container; when video is off, it shows a still image
 * loaded through the activity view model. Callers must pass a TRTCCloud engine to setRtcEngine and
 * an identity to setTeacherInfo or setLocalInfo first, because the video and audio methods use
 * mRtcEngine and mLocalUid directly. startLocalVideo, switchLocalVideo and startLocalAudioPublish
 * drive the local preview and mute publishing, while setupTeacherVideo and setupTeacherAudio
 * render a remote user's stream and status. Each place that sets a status icon sets both the plain
 * icon and its "1" counterpart.
 */
package com.dordenex.tcc.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.common.util.ViewUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.dordenex.tcc.R;
import com.dordenex.tcc.manager.CMDDispatch;
import com.dordenex.tcc.manager.CloudClassManager;
import com.lantalio.common.util.utils.LogCatUtil;

public class CloudClassTeacherVideoView extends ConstraintLayout {

    /**
     * Hosts the render view for this tile. Each render view added here is tagged with the uid it
     * renders.
     */
    private FrameLayout mRemoteContainer;

    /**
     * Uid this tile stands for. isSelf compares it with the manager's local uid, and the click
     * handlers send it as the target of peer messages.
     */
    private int mLocalUid;
    private ImageView ivVideoStatus, ivAudioStatus;
    private ImageView view_body;
    private ImageView ivUserAvatar;
    private TextView tvVideoUsername;
    private boolean isTeacherVideoPublished = false;
    private boolean isTeacherAudioPublished = false;
    private TRTCCloud mRtcEngine;
    /**
     * Set by hideSurfaceView and showSurfaceView; setupTeacherVideo reads it so that a render view
     * created during full screen starts hidden.
     */
    private boolean isCCPlayerFullScreen = false;
    /**
     * When false, startLocalVideo closes and mutes local video whatever the caller asks for.
     */
    private boolean canPublish = true;
    /**
     * Until this is true, startLocalVideo and startLocalAudioPublish keep the engine muted even
     * when asked to open.
     */
    private boolean classroomStarted = false;
    /**
     * Current render view, for either the local preview or a remote stream; null while video is
     * off.
     */
    private TXCloudVideoView mRemoteView;//推流视频
    /**
     * Toggled by the coach click handler and cleared by setUnSelect and a successful stage-up
     * message; it drives the visibility of ll_content.
     */
    private boolean selected = false;

    /**
     * Stores the flag that the iv_video_status1 click reads to choose its message code, and
     * updates both video icons to match.
     */
    public void setTeacherVideoPublished(boolean teacherVideoPublished) {
        isTeacherVideoPublished = teacherVideoPublished;
        if (teacherVideoPublished) {
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
            ((ImageView) findViewById(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_open);
        } else {
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
            ((ImageView) findViewById(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_close);
        }
    }


    public void setCanPublish(boolean canPublish) {
        this.canPublish = canPublish;
    }

    public boolean isCanPublish() {
        return canPublish;
    }

    public boolean isTeacherVideoPublished() {
        return isTeacherVideoPublished;
    }

    public boolean isTeacherAudioPublished() {
        return isTeacherAudioPublished;
    }


    public CloudClassTeacherVideoView(Context context) {
        this(context, null);
    }

    public CloudClassTeacherVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout before initView, because initView looks up the inflated children by id.
     */
    public CloudClassTeacherVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.item_cloudclass_pro_teacher_videos_head, this);
        initView();
    }

    private void initView() {
        mRemoteContainer = findViewById(R.id.fl_video_container);
        view_body = findViewById(R.id.view_body);
        ivUserAvatar = findViewById(R.id.iv_user_avatar);
        tvVideoUsername = findViewById(R.id.tv_video_username);
        ivVideoStatus = findViewById(R.id.iv_video_status);
        ivAudioStatus = findViewById(R.id.iv_audio_status);
        // Only in coach mode does a tap on the tile toggle selection and show or hide the
        // ll_content controls; otherwise the tile gets no click listener of its own.
        if (CloudClassManager.Companion.getCmdDispatch().isCoach()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = !selected;
                    setSelected(selected);
                    findViewById(R.id.ll_content).setVisibility(selected ? View.VISIBLE : View.GONE);
                }
            });
        }
        findViewById(R.id.iv_stage_up).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends code 7 targeted at mLocalUid. Only on success does the tile deselect and
                // hide ll_content; onError leaves the panel open.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", 7, "*", mLocalUid + "", "", new CMDDispatch.OnOptionStateListener() {
                    @Override
                    public void onSuccess() {
                        selected = false;
                        setSelected(false);
                        findViewById(R.id.ll_content).setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });


        findViewById(R.id.iv_video_status1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the user's own tile, the handler clicks the activity's iv_video_status_b so
                // that one code path handles local video. The cast requires an Activity context,
                // or it throws ClassCastException.
                if (isSelf()) {
                    Activity activity = (Activity) getContext();
                    activity.getWindow().getDecorView().findViewById(R.id.iv_video_status_b).performClick();
                } else {
                    // For another user, the handler sends code 4 when that user's video is flagged
                    // published and 3 otherwise. The icon does not change here; it waits for
                    // setupTeacherVideo or setTeacherVideoPublished.
                    CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", isTeacherVideoPublished ? 4 : 3, "*", mLocalUid + "", "", new CMDDispatch.OnOptionStateListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });
        findViewById(R.id.iv_audio_status1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelf()) {
                    Activity activity = (Activity) getContext();
                    activity.getWindow().getDecorView().findViewById(R.id.iv_audio_status_b).performClick();
                } else {
                    // Same as the video control but with audio: code 6 when
                    // isTeacherAudioPublished is true and 5 otherwise.
                    CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", isTeacherAudioPublished ? 6 : 5, "*", mLocalUid + "", "", new CMDDispatch.OnOptionStateListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });
    }


    private boolean isSelf() {
        return mLocalUid == CloudClassManager.Companion.getLocalUid();
    }

    public void setLocalWhiteboardAbled(boolean isShow) {

    }

    public void setupLocalRenderVideo(boolean isOnwheat) {
    }

    /**
     * Name and avatar are always replaced, but the uid is adopted only while it is still 0. For
     * example, setTeacherInfo(101, ...) followed by setTeacherInfo(202, ...) keeps 101. The body
     * image loads only if the view model exists.
     */
    public void setTeacherInfo(int uuid, String username, String avatar) {
        tvVideoUsername.setText(username);
        //标记教师uuid
        if (mLocalUid == 0) {
            mLocalUid = uuid;
        }
        ViewUtils.intoUserIv(avatar, ivUserAvatar);

        if (CloudClassManager.Companion.getCcActivityViewModel() == null) {
            return;
        }
        ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().requestImage(uuid), view_body);
    }

    /**
     * Unlike setTeacherInfo, this overwrites mLocalUid unconditionally.
     */
    public void setLocalInfo(int localUid, String inner_name, String headPic) {
        mLocalUid = localUid;
        tvVideoUsername.setText(inner_name);
        ViewUtils.intoUserIv(headPic, ivUserAvatar);
    }

    public void setRtcEngine(TRTCCloud engine) {
        mRtcEngine = engine;
    }


    /**
     * Only swaps the container and the still image. Turning video off detaches and forgets the
     * render view, but makes no engine call and leaves the icons unchanged.
     */
    public void switchTeacherVideoUi(int uid, boolean isVideoPublished) {
        if (isVideoPublished) {
            removeAdImage(view_body);
            mRemoteContainer.setVisibility(VISIBLE);
        } else {
            showAdImage(view_body, uid);
            mRemoteContainer.setVisibility(INVISIBLE);
            if (mRemoteView != null) {
                mRemoteContainer.removeView(mRemoteView);
            }
            mRemoteView = null;
        }
    }

    /**
     * Hides the render view rather than removing it, so the preview can reappear. The icons follow
     * hasVideoPublish independently of isOpen; for example, isOpen=false with hasVideoPublish=true
     * shows the still image with an open icon.
     */
    public void switchLocalVideoUI(boolean isOpen, boolean hasVideoPublish) {
        if (isOpen) {
            removeAdImage(view_body);
            mRemoteContainer.setVisibility(VISIBLE);
            if (mRemoteView != null) {
                mRemoteView.setVisibility(VISIBLE);
            }
        } else {
            showAdImage(view_body, CloudClassManager.Companion.getLocalUid());
            mRemoteContainer.setVisibility(INVISIBLE);
            if (mRemoteView != null) {
                mRemoteView.setVisibility(INVISIBLE);
            }

        }
        if (hasVideoPublish) {
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
            ((ImageView) findViewById(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_open);
        } else {
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
            ((ImageView) findViewById(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_close);
        }
    }

    /**
     * With canPublish set, the preview follows isOpen and the engine mute is !classroomStarted ||
     * !isOpen. For example, opening before the class starts shows the preview but keeps it muted.
     * The method always returns 0, and it needs mRtcEngine already set.
     */
    public int startLocalVideo(boolean isOpen) {
        if (canPublish) {
            switchLocalVideo(isOpen);
            mRtcEngine.muteLocalVideo((!classroomStarted || !isOpen));
        } else {
            switchLocalVideo(false);
            mRtcEngine.muteLocalVideo(true);
        }
        return 0;
    }


    /**
     * The icons follow isOpen, while the engine mute uses the same rule as video. For example,
     * isOpen=true before setClassroomStart(true) shows an open icon but stays muted.
     */
    public int startLocalAudioPublish(boolean isOpen) {
        if (isOpen) {
            ivAudioStatus.setImageResource(R.mipmap.audio_status_open);
            ((ImageView) findViewById(R.id.iv_audio_status1)).setImageResource(R.mipmap.audio_status_open);
        } else {
            ivAudioStatus.setImageResource(R.mipmap.audio_status_close);
            ((ImageView) findViewById(R.id.iv_audio_status1)).setImageResource(R.mipmap.audio_status_close);
        }
        mRtcEngine.muteLocalAudio(!classroomStarted || !isOpen);
        return 0;
    }


    /**
     * Ignores canPublish and classroomStarted, and does nothing when no engine is set.
     */
    public void ctrlPushVideoStream(boolean push) {
        if (mRtcEngine != null) {
            mRtcEngine.muteLocalVideo(!push);
        }
    }

    public void switchLocalVideo(boolean isOpen) {

        if (isOpen) {


            View hasRemoteview = null;
            int count = mRemoteContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View renderView = mRemoteContainer.getChildAt(i);
                if (renderView.getTag() instanceof Integer && ((Integer) renderView.getTag()) == mLocalUid) {
                    hasRemoteview = renderView;
                } else {
                    mRemoteContainer.removeView(renderView);
                }
            }
            if (hasRemoteview != null) {
                LogCatUtil.ELog("tcc-===CloudClassLocalVideoView  hasRemoteview rtcUid=", mLocalUid + "  " + hasRemoteview.toString());
                mRemoteContainer.removeView(hasRemoteview);
            }
            // A fresh render view is created every time local video opens; an older one is never
            // reused.
            mRemoteView = new TXCloudVideoView(getContext());
            mRemoteContainer.addView(mRemoteView);
            //标记焦点视频
            CloudClassManager.Companion.getCcActivityViewModel().setFocusLocalVideo(mRemoteView);

            // Starts the local preview with the front camera, rendered into the new view.
            mRtcEngine.startLocalPreview(true,mRemoteView);
            TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
            // Local rendering is not mirrored.
            params.mirrorType = TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE;
            mRtcEngine.setLocalRenderParams(params);
            // The tag marks this view as belonging to mLocalUid for later container scans.
            mRemoteView.setTag(mLocalUid);
            removeAdImage(view_body);
            mRemoteContainer.setVisibility(VISIBLE);
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
            ((ImageView) findViewById(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_open);

        } else {

            //取消本地焦点视频
            if (mRemoteView != null) {
                // The preview is stopped before its view is detached, and only when a view exists.
                mRtcEngine.stopLocalPreview();
                mRemoteContainer.removeView(mRemoteView);
                //移除本地焦点视频
                CloudClassManager.Companion.getCcActivityViewModel().removeFocusLocalVideo(mRemoteView);
            }
            // Cleared in both cases, so a later open always builds a new view.
            mRemoteView = null;

            // Shows the still image for this tile's own uid.
            showAdImage(view_body, mLocalUid);
            mRemoteContainer.setVisibility(View.INVISIBLE);
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
            ((ImageView) findViewById(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_close);
        }
    }

    /**
     * Records the published flag for the click handler. When shown, the method builds a new view
     * and subscribes to the uid's big stream. When hidden, it detaches the view without calling
     * stopRemoteView.
     */
    public void setupTeacherVideo(int uuid, boolean mstudentVideoShow) {
        isTeacherVideoPublished = mstudentVideoShow;
        if (mstudentVideoShow) {
            removeAdImage(view_body);
            mRemoteContainer.setVisibility(VISIBLE);

            View hasRemoteview = null;
            int count = mRemoteContainer.getChildCount();
            View renderView ;
            for (int i = 0; i < count; i++) {
                renderView = mRemoteContainer.getChildAt(i);
                if (renderView.getTag() instanceof Integer && ((Integer) renderView.getTag()) == uuid) {
                    hasRemoteview = renderView;
                } else {
                    mRemoteContainer.removeView(renderView);
                }
            }
            if (hasRemoteview != null) {
                mRemoteContainer.removeView(hasRemoteview);
            }
            mRemoteView = new TXCloudVideoView(getContext());
            mRemoteContainer.addView(mRemoteView);
            // TRTC identifies users by string, so the int uid is converted; for example, 101
            // becomes "101".
            mRtcEngine.startRemoteView(uuid + "", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mRemoteView);
            mRemoteView.setTag(uuid);
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
            ((ImageView) findViewById(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_open);
            // A view created while hideSurfaceView is in effect stays invisible until
            // showSurfaceView runs.
            if (isCCPlayerFullScreen) {
                mRemoteView.setVisibility(INVISIBLE);
            } else {
                mRemoteView.setVisibility(VISIBLE);
            }
        } else {
            showAdImage(view_body, uuid);
            mRemoteContainer.setVisibility(INVISIBLE);
            if (mRemoteView != null) {
                mRemoteContainer.removeView(mRemoteView);
            }
            mRemoteView = null;
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
            ((ImageView) findViewById(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_close);
        }
    }

    /**
     * Updates only the flag and the icons; the engine is not touched.
     */
    public void setupTeacherAudio(int uuid, boolean mstudentMicShow) {
        isTeacherAudioPublished = mstudentMicShow;
        if (mstudentMicShow) {
            ivAudioStatus.setImageResource(R.mipmap.audio_status_open);
            ((ImageView) findViewById(R.id.iv_audio_status1)).setImageResource(R.mipmap.audio_status_open);
        } else {
            ivAudioStatus.setImageResource(R.mipmap.audio_status_close);
            ((ImageView) findViewById(R.id.iv_audio_status1)).setImageResource(R.mipmap.audio_status_close);
        }
    }


    /**
     * INVISIBLE rather than GONE, so the image keeps its space in the layout.
     */
    private void removeAdImage(ImageView image_view_photo) {
        image_view_photo.setVisibility(INVISIBLE);
    }

    /**
     * The image is made visible first. If the view model is null, the image keeps its previous
     * drawable.
     */
    private void showAdImage(ImageView image_view_photo, int uuid) {
        image_view_photo.setVisibility(VISIBLE);
        if ( CloudClassManager.Companion.getCcActivityViewModel() == null)return;
        ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().requestImage(uuid),image_view_photo);
    }

    /**
     * The flag also covers render views created later by setupTeacherVideo.
     */
    public void hideSurfaceView() {
        isCCPlayerFullScreen = true;
        if (mRemoteView != null) {
            mRemoteView.setVisibility(INVISIBLE);
        }
    }

    public void showSurfaceView() {
        isCCPlayerFullScreen = false;
        if (mRemoteView != null) {
            mRemoteView.setVisibility(VISIBLE);
        }
    }

    /**
     * Has the same effect as a successful stage-up message, for callers that need to deselect the
     * tile from outside.
     */
    public void setUnSelect() {
        selected = false;
        setSelected(false);
        findViewById(R.id.ll_content).setVisibility(View.GONE);
    }

    /**
     * Only stores the flag; the change takes effect on the next startLocalVideo or
     * startLocalAudioPublish call.
     */
    public void setClassroomStart(boolean classroomStarted) {
        this.classroomStarted = classroomStarted;
    }
}
