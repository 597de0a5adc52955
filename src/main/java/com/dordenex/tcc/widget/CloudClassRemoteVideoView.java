/*
 * Shows one remote participant's tile in a cloud class: a video surface, name, avatar and status
 * icons, plus buttons that send numbered peer messages about that participant through the shared
 * CMDDispatch. A caller binds the tile with setRemoteInfo, the flag setters and setRtcEngine, then
 * calls setupRemoteVideo each time the user's video turns on or off. The status setters store a
 * Boolean tag on each button, and the button clicks read that tag to choose which message code to
 * send. Selection for inviting is kept in a static set shared by every tile, keyed by uuid.
 */
package com.dordenex.tcc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aries.common.util.ViewUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.dordenex.applib.util.ArrayUtils;
import com.dordenex.tcc.R;
import com.dordenex.tcc.manager.CMDDispatch;
import com.dordenex.tcc.manager.CloudClassManager;
import com.lantalio.common.util.utils.LogCatUtil;

import java.util.HashSet;
import java.util.Set;

public class CloudClassRemoteVideoView extends ConstraintLayout {

    // 结构
    private FrameLayout mRemoteContainer;
    /**
     * Video surface currently attached to mRemoteContainer, or null while video is off; its view
     * tag holds the rtc uid it renders.
     */
    private TXCloudVideoView mRemoteView;

    // 控制
    private ImageView ivWhiteboardStatus, ivVideoStatus, ivAudioStatus;
    private TextView tvVideoUsername;
    private ImageView ivUserAvatar;
    private View llContent;
    /**
     * The container's own LayoutParams object, which reMeasure edits in place and reapplies.
     */
    private ConstraintLayout.LayoutParams containerParams;
    private ImageView view_body;

    private TRTCCloud mRtcEngine;
    private int mHeight;
    private int mWidth;
    private boolean isGuest;
    private boolean isTeacher;
    private boolean publishRole;
    /**
     * Participant id used as the key in pendingInviteSet and sent as the target of every button
     * message.
     */
    private int uuid;

    // 接收选中待邀请的集合
    private static final Set<Integer> pendingInviteSet = new HashSet<>();

    public CloudClassRemoteVideoView(Context context) {
        this(context, null);
    }

    public CloudClassRemoteVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudClassRemoteVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initView, because initView looks up its children by id in the
        // inflated layout.
        inflate(getContext(), R.layout.item_cloudclass_remote_teacher_videos, this);
        initView();
    }

    private void initView() {
        // 视频
        mRemoteContainer = (FrameLayout) findViewById(R.id.fl_video_container);
        view_body = (ImageView) findViewById(R.id.view_body);
        // 控制层
        ivUserAvatar = (ImageView) findViewById(R.id.iv_user_avatar);
        tvVideoUsername = (TextView) findViewById(R.id.tv_video_username);
        ivWhiteboardStatus = (ImageView) findViewById(R.id.iv_whiteboard_status);
        ivVideoStatus = (ImageView) findViewById(R.id.iv_video_status);
        ivAudioStatus = (ImageView) findViewById(R.id.iv_audio_status);
        llContent = findViewById(R.id.ll_content);

        containerParams = (LayoutParams) mRemoteContainer.getLayoutParams();
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a coach may toggle selection; for anyone else a tap on the tile does
                // nothing.
                if (!CloudClassManager.Companion.getCmdDispatch().isCoach()) {
                    return;
                }
                // Toggles this uuid in the shared set and mirrors it in the UI. For example, with
                // the uuid absent it is added, the tile becomes selected and llContent is shown; a
                // second tap reverses all three.
                boolean isSelected = pendingInviteSet.contains(uuid);
                if (isSelected) {
                    pendingInviteSet.remove(uuid);
                } else {
                    pendingInviteSet.add(uuid);
                }
                setSelected(!isSelected);
                llContent.setVisibility(!isSelected ? View.VISIBLE : View.GONE);
            }
        });
        // 上台
        findViewById(R.id.iv_stage_up).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends code 8 to "*" with this uuid as text; both callbacks are empty, so no
                // local state changes on success or failure.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived", 8, "*", uuid + "", "", new CMDDispatch.OnOptionStateListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }


                });
            }
        });
        // 白板权限
        findViewById(R.id.iv_whiteboard_status1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is a Boolean set by setWhiteboardStatus: true sends code 2, false sends
                // code 1. The button's icon and tag only change when a status setter is called
                // again.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived",((boolean)v.getTag())? 2: 1, "*", uuid + "", "", new CMDDispatch.OnOptionStateListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });
        // 视频权限
        findViewById(R.id.iv_video_status1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for video: tag true sends 4, false sends 3; the tag is set by
                // setVideoStatus and by setupRemoteVideo.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived",((boolean)v.getTag())? 4: 3, "*", uuid + "", "", new CMDDispatch.OnOptionStateListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });
        // 音频权限
        findViewById(R.id.iv_audio_status1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for audio: tag true sends 6, false sends 5; the tag is set by
                // setAudioStatus.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived",((boolean)v.getTag())? 6: 5, "*", uuid + "", "", new CMDDispatch.OnOptionStateListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });
        // 下台
        findViewById(R.id.iv_stage_down).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends code 10 for this uuid; only a successful send changes local state.
                CloudClassManager.Companion.getCmdDispatch().msgInformForExternal("PeerCustomMsgReceived",10, "*", uuid + "", "", new CMDDispatch.OnOptionStateListener() {
                    @Override
                    public void onSuccess() {
                        // Drops the uuid from the shared selection, but leaves this tile's
                        // selected state and llContent as they are until setRemoteInfo runs again.
                        pendingInviteSet.remove(uuid);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Binds the tile to a participant and restores selection from the shared set, so a tile given
     * a new uuid shows that uuid's selection and not the previous one's.
     */
    public void setRemoteInfo(String userName, String userAvatar, Integer uuid) {
        this.uuid = uuid;
        tvVideoUsername.setText(userName);
        ViewUtils.intoUserIv(userAvatar, ivUserAvatar);
        boolean isSelected = pendingInviteSet.contains(uuid);
        setSelected(isSelected);
        llContent.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    public void setGuestFlag(boolean isGuest) {
        this.isGuest = isGuest;
        findViewById(R.id.iv_guest_flag).setVisibility(isGuest ? View.VISIBLE : View.GONE);
    }

    public void setTeacherFlag(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    /**
     * Reads isTeacher, so setTeacherFlag must be called first for the whiteboard and stage-down
     * buttons to take it into account.
     */
    public void setTeacherPublishRoleFlag(boolean isPublish) {
        publishRole = isPublish;
        ivWhiteboardStatus.setVisibility(isPublish ? GONE : VISIBLE);
        ivAudioStatus.setVisibility(isPublish ? GONE : VISIBLE);
        findViewById(R.id.iv_whiteboard_status1).setVisibility(isPublish || isTeacher ? GONE : VISIBLE);
        findViewById(R.id.iv_video_status1).setVisibility(isPublish ? GONE : VISIBLE);
        findViewById(R.id.iv_audio_status1).setVisibility(isPublish ? GONE : VISIBLE);
        findViewById(R.id.iv_stage_down).setVisibility(isPublish || isTeacher ? GONE : VISIBLE);
    }

    /**
     * 设置其他人的 trtc 引擎
     */
    public void setRtcEngine(TRTCCloud rtcEngine) {
        mRtcEngine = rtcEngine;
    }

    /**
     * 设置其他人的视频
     */
    public void setupRemoteVideo(int rtcUid, boolean isVideoPublished) {
        // A precondition for this branch is that setRtcEngine has been called, since mRtcEngine is
        // used below.
        if (isVideoPublished) {
            removeAdImage(view_body);
            View hasRemoteview = null;
            int childCount = mRemoteContainer.getChildCount();
            // Keeps a child whose Integer tag equals rtcUid and removes the others; the kept child
            // is removed right after, so the container is rebuilt with a fresh surface each time.
            for (int i = 0; i < childCount; i++) {
                View childAt = mRemoteContainer.getChildAt(i);
                if (childAt.getTag() instanceof Integer && ((Integer) childAt.getTag()) == rtcUid) {
                    hasRemoteview = childAt;
                } else {
                    mRemoteContainer.removeView(childAt);
                }
            }
            if (hasRemoteview != null) {
                LogCatUtil.ELog("tcc-===CloudClassRemoteVideoView  hasRemoteview rtcUid=", rtcUid + "  " + hasRemoteview.toString());
                mRemoteContainer.removeView(hasRemoteview);
            }

            // A new surface is made on every call with video published; the old one is no longer
            // rendered into.
            mRemoteView = new TXCloudVideoView(getContext());
            mRemoteContainer.addView(mRemoteView);

            // The local user's own tile is fed by the local camera preview; any other uid is
            // pulled as the remote big stream, keyed by the uid as a string.
            if (rtcUid == CloudClassManager.Companion.getLocalUid()) {
                // 设置本地用户视频
                mRtcEngine.startLocalPreview(true,  mRemoteView);
                // Focus is set only when the activity view model is present.
                if (CloudClassManager.Companion.getCcActivityViewModel() != null) {
                    CloudClassManager.Companion.getCcActivityViewModel().setFocusLocalVideo(mRemoteView);
                }
            } else {
                // 设置远端用户视频
                mRtcEngine.startRemoteView("" + rtcUid,TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mRemoteView);
            }
            // The tag lets a later call recognise the surface for this uid in the loop above.
            mRemoteView.setTag(rtcUid);
            ivVideoStatus.setImageResource(R.mipmap.video_status_open);
            ((ImageView) findViewById(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_open);
            // Sets the video button's tag to true so its next click sends code 4.
            findViewById(R.id.iv_video_status1).setTag(true);
            mRemoteContainer.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // With video off the placeholder image is shown and the surface is detached, and focus
            // is released before mRemoteView is cleared.
            showAdImage(view_body, rtcUid);

            if (mRemoteView != null) {
                mRemoteContainer.removeView(mRemoteView);
                // Focus is removed only when the activity view model is present.
                if (CloudClassManager.Companion.getCcActivityViewModel() != null) {
                    CloudClassManager.Companion.getCcActivityViewModel().removeFocusLocalVideo(mRemoteView);
                }
            }
            mRemoteView = null;
            ivVideoStatus.setImageResource(R.mipmap.video_status_close);
            ((ImageView) findViewById(R.id.iv_video_status1)).setImageResource(R.mipmap.video_status_close);
            findViewById(R.id.iv_video_status1).setTag(false);
            // With no video surface, this colour fills the container behind the placeholder.
            mRemoteContainer.setBackgroundColor(Color.parseColor("#303940"));
        }
        // Runs in both branches and overrides what setTeacherPublishRoleFlag set: the whiteboard
        // icon is hidden for a publishing role or when rtcUid is in the teacher uuid list.
        ivWhiteboardStatus.setVisibility(publishRole || ArrayUtils.contains(CloudClassManager.Companion.getTeacherUuid(), rtcUid) ? GONE : VISIBLE);
    }

    /**
     * Shows the surface when isShowVideo is true and hides it otherwise; it does nothing while no
     * surface exists.
     */
    public void hideRemoteVideoView(boolean isShowVideo) {
        if (mRemoteView != null) {
            if (isShowVideo) {
                mRemoteView.setVisibility(VISIBLE);
            } else {
                mRemoteView.setVisibility(GONE);
            }
        }
    }

    /**
     * The tag written here is what the whiteboard button's click handler reads to pick code 2 or
     * 1.
     */
    public void setWhiteboardStatus(Boolean status) {
        ivWhiteboardStatus.setImageResource(status ? R.mipmap.whiteboard_status_open : R.mipmap.whiteboard_status_close);
        ((ImageView) findViewById(R.id.iv_whiteboard_status1)).setImageResource(status ? R.mipmap.whiteboard_status_open : R.mipmap.whiteboard_status_close);
        ((ImageView) findViewById(R.id.iv_whiteboard_status1)).setTag(status);
    }

    public void setVideoStatus(Boolean status) {
        ivVideoStatus.setImageResource(status ? R.mipmap.video_status_open : R.mipmap.video_status_close);
        ((ImageView) findViewById(R.id.iv_video_status1)).setImageResource(status ? R.mipmap.video_status_open : R.mipmap.video_status_close);
        ((ImageView) findViewById(R.id.iv_video_status1)).setTag(status);
    }

    public void setAudioStatus(Boolean status) {
        ivAudioStatus.setImageResource(status ? R.mipmap.audio_status_open : R.mipmap.audio_status_close);
        ((ImageView) findViewById(R.id.iv_audio_status1)).setImageResource(status ? R.mipmap.audio_status_open : R.mipmap.audio_status_close);
        ((ImageView) findViewById(R.id.iv_audio_status1)).setTag(status);
    }

    /**
     * 移除广告图
     */
    private void removeAdImage(ImageView adImage) {
        // INVISIBLE keeps the image's layout space, so the tile's layout does not shift when video
        // starts.
        adImage.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示广告图
     */
    private void showAdImage(ImageView adImage, int uuid) {
        // The image is shown even without an activity view model; the image for uuid is only
        // loaded when one exists.
        adImage.setVisibility(View.VISIBLE);
        if (CloudClassManager.Companion.getCcActivityViewModel() == null) return;
        ViewUtils.intoIv(CloudClassManager.Companion.getCcActivityViewModel().requestImage(uuid), adImage);
    }

    public void reMeasure() {
        int nominalWidth = containerParams.width;
        int nominalHeight = containerParams.height;
        // Skips work when the container is already 16:9 by integer maths; for example width 1600
        // and height 900 gives 900 * 16 / 9 = 1600, so it returns.
        if (nominalWidth == nominalHeight * 16 / 9) {
            return;
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWidth = getWidth();
                mHeight = getHeight();
                // After the next layout pass the container is fitted to 16:9 from the tile's own
                // size.
                if (mWidth > mHeight) {
                    //横屏
                    containerParams.height = mHeight;
                    // Landscape keeps full height: a 1280 by 720 tile gives height 720 and width
                    // 720 * 16 / 9 = 1280.
                    containerParams.width = mHeight * 16 / 9;
                } else {
                    //竖屏
                    containerParams.width = mWidth;
                    // Portrait keeps full width: a tile 720 wide gives height 720 * 9 / 16 = 405,
                    // truncated by integer division.
                    containerParams.height = (mWidth * 9) / 16;
                }
                mRemoteContainer.setLayoutParams(containerParams);
                LogCatUtil.DLog("tcc-CloudClassRemoteVideoView", "CloudClassRemoteVideoView: coverWidth=" + mWidth + "   coverHeight=" + mHeight);
                // Removing itself makes the listener run once per reMeasure call, not on every
                // later layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Only edits the shared set; visible tiles keep their selected look until setRemoteInfo
     * rebinds them.
     */
    public static void removeSelect(int rtcUid) {
        pendingInviteSet.remove(rtcUid);
    }
}
