/*
 * Plays back a recorded live session in a full-screen video view, optionally preceded by an ad
 * clip. initData decides where the session comes from: a live id, which getData resolves over the
 * network through LivePresenter, or a JSON detail object parsed straight from the query. Either
 * path ends in onSuccess or onFail. onSuccess decodes the URLs, picks ad-first or direct playback,
 * and reports one play count. updateCover switches the controller between ad mode and playback
 * mode, and the video event listener starts the recording when the ad URI completes. UI events add
 * and remove sharing and clip-cutting covers, which are kept by string key in the player's
 * receiver group.
 */
package com.cyvano.aries.module.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.common.base.BaseActivity;
import com.aries.common.bean.live.LiveBackListBean;
import com.aries.common.bean.live.LiveBackListInfo;
import com.aries.common.bean.live.PlaybackDetailInfo;
import com.aries.common.bean.live.PlaybackNumBean;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.common.widget.CommonErrorView;
import com.aries.common.widget.TitleView;
import com.aries.videoplayer.cover.AdCover;
import com.aries.videoplayer.cover.VideoCutCover;
import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.aries.videoplayer.widget.AriesVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.LivePresenter;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.module.video.VideoCropShareCover;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.GsonFactory;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.Locale;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.custom.ui.ReplayCover;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.receiver.ReceiverManager;
import tv.danmaku.ijk.media.example.render.AspectRatio;
import tv.danmaku.ijk.media.example.ui.UiEventListener;

/**
 * State is shared between the async fetch callbacks, the player listeners and the lifecycle
 * methods. All of them run against the single playbackDetail and the covers registered on
 * ijkVideoView.
 */
public class PlaybackActivity extends BaseActivity {

    /**
     * Read from the query first and from the intent extra only when the query gives null. A
     * non-empty value makes getData fetch the detail from the server.
     */
    private String liveId;
    private View rootView;
    private TitleView titleView;
    private CommonErrorView commonErrorView;
    private TextView watchNumTv;
    private NetErrorCover netErrorCover;                   // 网络状态提示&点击播放
    /**
     * Stays null until the first STATE_STARTED that meets the login and network checks. After that
     * it is non-null, so the shot-cut setup runs once per activity.
     */
    private ImageView ShotCut;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;

    private AriesVideoView ijkVideoView;
    private ShareUtil shareUtil;
    /**
     * Null until it is parsed in initData or fetched in getData. Playback, the share dialog, the
     * crop share cover and the play count report all read it.
     */
    private PlaybackDetailInfo.PlaybackDetail playbackDetail;
    /**
     * Created lazily and reused for the detail fetch and the play count report. cancel() is called
     * on it before each reuse and in onDestroy.
     */
    private LivePresenter livePresenter;

    /**
     * Decoded form of the detail's videoUrl. When it is empty, startPlayback does nothing.
     */
    private String realVideoUrl;
    /**
     * Also used by the completion listener: if the finished URI contains this string, the ad has
     * ended and the recording starts.
     */
    private String realAdUrl;

    // 播放次数只上报一次
    private boolean first = true;
    /**
     * True when liveId is non-empty, which routes getData to a server request. False means the
     * detail must come from the parsed query JSON.
     */
    private boolean fromLiveId = false;
    /**
     * Boolean.parseBoolean gives false for null or any text other than "true" in any case. So a
     * missing flag selects getPlaybackDetail rather than listByLiveTaskId.
     */
    private boolean playback = false;

    @Override
    public void initData() {
        liveId = getQueryParameter("param_live_id");
        playback = Boolean.parseBoolean(getQueryParameter("param_playback_flag"));
        // An empty string from the query is not null, so in that case the intent extra is not
        // consulted and the JSON path is taken.
        if (liveId == null) liveId = getIntent().getStringExtra("param_live_id");
        if (StringUtils.isEmpty(liveId)) {
            fromLiveId = false;
            try {
                // If parsing throws, playbackDetail stays null, and getData then shows the error
                // view.
                playbackDetail = GsonFactory.DEFAULT.fromJson(getQueryParameter("param_playback_detail"), PlaybackDetailInfo.PlaybackDetail.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            fromLiveId = true;
        }
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_view_playback;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        rootView = findViewById(R.id.id_playback_root);
        ijkVideoView = findViewById(R.id.player);
        ijkVideoView.setGravitySensorEnable(true);

        // 回看界面不展示下面的几个控件
        ijkVideoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        groupValue.putBoolean("value_ui_controller_has_videolist", false);
        groupValue.putBoolean("value_ui_controller_has_rate", false);
        groupValue.putBoolean("value_ui_controller_has_next", false);
        groupValue.putBoolean("value_ui_controller_has_line", false);
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);

        // updateView and startPlayback use these two covers to prompt on mobile data or no
        // connection instead of starting playback.
        mobileNetMiddleCover= (AriesMobileNetMiddleCover) ijkVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");
        netErrorCover = (NetErrorCover) ijkVideoView.getReceiverGroup().getReceiver("cover_net_error");

        titleView = findViewById(R.id.id_title_view);
        titleView.setTitle("");

        commonErrorView = findViewById(R.id.id_error_view);
        // Called after titleView and commonErrorView are found, because onSuccess and onFail
        // change their visibility.
        getData();

        // dispatch() is called only when the audio manager reports that it is playing.
        if (PlayManager.getInstance(this).isPlaying()) {
            PlayManager.getInstance(this).dispatch();
        }
    }

    private void getData() {
        if (fromLiveId) {
            // An existing presenter is cancelled before the new request, so a repeated getData
            // does not leave two requests running.
            if (livePresenter == null) livePresenter = new LivePresenter();
            else livePresenter.cancel();
            if (playback) {
                livePresenter.listByLiveTaskId(liveId, new OnResultListener<LiveBackListInfo>() {
                    @Override
                    public void onResult(BaseEntity<LiveBackListInfo> info) {
                        // Playback needs a non-null entity, a non-null rt and status "SUCCESS".
                        // With "TOAST" only the message is shown. Any other status, or a null
                        // info, changes no view.
                        if (info != null && info.getRt() != null && "SUCCESS".equals(info.status)) {
                            // Only the first entry of resultList is used. A response without any
                            // item shows the error view.
                            if (info.getRt().resultList == null || info.getRt().resultList.isEmpty()) {
                                onFail();
                                return;
                            }
                            LiveBackListBean liveBackListBean = info.getRt().resultList.get(0);
                            playbackDetail = liveBackListBean.convertPlaybackDetail();
                            // The list item does not provide the task id. ShareUtil later reads
                            // liveTaskId through setId, so it is filled from liveId here.
                            playbackDetail.liveTaskId = liveId;
                            onSuccess();
                        } else if (info != null && "TOAST".equals(info.status)) {
                            ToastUtils.show(PlaybackActivity.this, info.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
            } else {
                // A null entity, rt or resultMap at any level shows the error view.
                livePresenter.getPlaybackDetail(liveId, mUid, new OnResultListener<PlaybackDetailInfo>() {
                    @Override
                    public void onResult(BaseEntity<PlaybackDetailInfo> info) {
                        if (info != null && info.getRt() != null && info.getRt().resultMap != null) {
                            playbackDetail = info.getRt().resultMap;
                            onSuccess();
                        } else {
                            onFail();
                        }
                    }
                });
            }
        } else {
            // No request is made on this path; the detail parsed in initData is used as is.
            if (playbackDetail != null) {
                onSuccess();
            } else onFail();
        }
    }

    /**
     * Hides the title and error views that onFail may have shown, then starts playback and reports
     * the play count.
     */
    private void onSuccess() {
        titleView.setVisibility(View.GONE);
        commonErrorView.setVisibility(View.GONE);
        updateView(playbackDetail);
        // updatePlayTime sends the report only on its first call, so a second onSuccess does not
        // count again.
        updatePlayTime(playbackDetail.videoId);
    }

    /**
     * Shows the title bar together with the error view, since the player is not started on this
     * path.
     */
    private void onFail() {
        titleView.setVisibility(View.VISIBLE);
        commonErrorView.setVisibility(View.VISIBLE);
    }

    private void updateView(PlaybackDetailInfo.PlaybackDetail playbackDetail) {
        // Both URLs are decoded before use. An empty decoded ad URL makes the code skip the ad,
        // even when adTag is set.
        realAdUrl = DecodeUtil.getDecodeUrl(playbackDetail.adUrl);
        realVideoUrl = DecodeUtil.getDecodeUrl(playbackDetail.videoUrl);
        ijkVideoView.setTitle(ViewUtils.getContent(playbackDetail.title));

        // 构建分享按钮
        if (playbackDetail.isShowShare()) {
            // Both group flags are set and the share child view is made visible directly. The else
            // branch only clears the flags.
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", true);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", true);
            ((ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller")).getCoverChildView(ControllerCover.ChildView.Share).setVisibility(View.VISIBLE);
        } else {
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", false);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", false);
        }

        // Example: adTag true with a non-empty decoded ad URL puts the controller in ad mode and
        // loads the ad. adTag false, or an empty decoded URL, goes straight to startPlayback.
        if (playbackDetail.adTag && !StringUtils.isEmpty(realAdUrl)) {
            // 先播放广告
            updateCover(true);
            ijkVideoView.setVideoUri(Uri.parse(realAdUrl), true, false);
            // Receivers in the group are told that data for the new source has started.
            ReceiverManager.getInstance().receiveVideoEvent(ijkVideoView.getReceiverGroup(), IPlayer.ATCTON_ON_PROVIDEO_DATA_START, null);
            // MOBILE shows the mobile-data cover with refreshData(0L) and does not start. NO shows
            // the net-error cover. Any other type starts the ad at once.
            ConnectionUtil.Type netState = ConnectionUtil.getInstance().getConnectedType();
            if (netState == ConnectionUtil.Type.MOBILE) {
                mobileNetMiddleCover.refreshData(0L);
            } else if (netState == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                ijkVideoView.start();
            }
        } else {
            // 直接播放回看
            startPlayback();
        }
    }

    /**
     * Called from updateView and again from the completion listener once the ad ends. It switches
     * the controller back to playback mode before the recording is loaded.
     */
    private void startPlayback() {
        if (!StringUtils.isEmpty(realVideoUrl)) {
            updateCover(false);
            // The watch count label is set before the video starts, from the detail's watchNum.
            setWatchNum(playbackDetail.watchNum);
            ijkVideoView.setVideoUri(Uri.parse(realVideoUrl), true, false);
            // Same network rule as the ad: only a type other than MOBILE and NO calls start()
            // directly.
            ConnectionUtil.Type netState = ConnectionUtil.getInstance().getConnectedType();
            if (netState == ConnectionUtil.Type.MOBILE) {
                mobileNetMiddleCover.refreshData(0L);
            } else if (netState == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                ijkVideoView.start();
            }
        }
    }

    /**
     * 播放回看&广告，控制条需要处理
     */
    private void updateCover(boolean playAd) {
        // Ad mode turns off double-tap and seek gestures, drops the replay cover, adds the ad
        // cover, detaches the centre play button and hides the seek bar and both bottom
        // containers. Playback mode reverses each step.
        ControllerCover controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        if (playAd) {
            groupValue.putBoolean("value_ui_gesture_double_enable", false);
            ijkVideoView.getReceiverGroup().removeReceiver("cover_replay");

            AdCover adCover = (AdCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_ad");
            // The ad cover is added only when none is registered, so a repeated ad setup does not
            // stack covers.
            if (adCover == null)
                ijkVideoView.getReceiverGroup().addReceiver("aries_cover_ad", new AdCover(ijkVideoView.getContext()));
            groupValue.putBoolean("value_ui_gesture_seek_enable", false);
            View playButton = controllerCover.getCoverChildView(ControllerCover.ChildView.CenterPlay);
            FrameLayout layout = (FrameLayout) controllerCover.getCoverView();
            // The play button is removed from the layout rather than hidden, so the else branch
            // must put it back.
            layout.removeView(playButton);
            controllerCover.getCoverChildView(ControllerCover.ChildView.SeekBar).setVisibility(View.GONE);
            controllerCover.getCoverChildView(ControllerCover.ChildView.BottomLeftContainer).setVisibility(View.GONE);
            controllerCover.getCoverChildView(ControllerCover.ChildView.BottomRightContainer).setVisibility(View.GONE);
        } else {
            groupValue.putBoolean("value_ui_gesture_double_enable", true);
            ReplayCover replayCover = (ReplayCover) ijkVideoView.getReceiverGroup().getReceiver("cover_replay");
            if (replayCover == null)
                ijkVideoView.getReceiverGroup().addReceiver("cover_replay", new ReplayCover(ijkVideoView.getContext()));
            groupValue.putBoolean("value_ui_gesture_seek_enable", true);
            View playButton = controllerCover.getCoverChildView(ControllerCover.ChildView.CenterPlay);
            FrameLayout layout = (FrameLayout) controllerCover.getCoverView();
            // It is re-added at index 1 only when it has no parent, because adding a view that
            // already has a parent throws in Android.
            if (playButton.getParent() == null) layout.addView(playButton, 1);
            controllerCover.getCoverChildView(ControllerCover.ChildView.SeekBar).setVisibility(View.VISIBLE);
            controllerCover.getCoverChildView(ControllerCover.ChildView.BottomLeftContainer).setVisibility(View.VISIBLE);
            controllerCover.getCoverChildView(ControllerCover.ChildView.BottomRightContainer).setVisibility(View.VISIBLE);
        }
    }

    private void setWatchNum(int watchNum) {
        // Example: watchNum 1200 gives "1200人观看".
        String num = String.format(Locale.getDefault(), "%d人观看", watchNum);
        ControllerCover coverView = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
        // The label is created once through addBottomExtraView. Later calls only update its text,
        // so the bottom bar never gets a second label.
        if (watchNumTv == null) {
            watchNumTv = coverView.addBottomExtraView(num, 0, null);
        } else {
            watchNumTv.setText(num);
        }
        // 竖屏时隐藏底部右侧控件
        if (!ijkVideoView.isLandscape()) {
            coverView.getCoverChildView(ControllerCover.ChildView.BottomRightContainer).setVisibility(View.GONE);
        }
    }

    private void updatePlayTime(String videoId) {
        // The flag is cleared before the request is sent, so a failed report is not retried and
        // the empty callback ignores the result.
        if (first) {
            first = false;
            if (livePresenter == null) livePresenter = new LivePresenter();
            else livePresenter.cancel();
            livePresenter.updatePlaybackNum(videoId, new OnResultListener<PlaybackNumBean>() {
                @Override
                public void onResult(BaseEntity<PlaybackNumBean> info) {

                }
            });
        }
    }

    @Override
    protected void initListener() {
        // Each UI event from the player's covers arrives here as an int code, with an optional
        // bundle.
        ijkVideoView.addUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int event, Bundle bundle) {
                if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back) {
                    // 返回
                    onBackPressed();
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Share_Click) {
                    // 分享
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(PlaybackActivity.this);
                    } else if (playbackDetail != null) {
                        checkShareUtil();
                        shareUtil.showShareDialog(rootView);
                    }
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_QQ) {
                    // checkShareUtil creates the share helper on first use, so these popup shares
                    // need playbackDetail to be loaded.
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.QQ);
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_Sina) {
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.SINA);
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_WX) {
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.WEIXIN);
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_WFriend) {
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Share_Popup_Dismiss) {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(PlaybackActivity.this);
                    }
                } else if (event == -459) {
                    // 进入视频剪辑
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", true);
                    // Locks the UI while the cut cover is shown; cut back and share back unlock it.
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", true);
                    // The controller stays hidden while the cut cover is registered. onResume
                    // hides it again if the cut cover is still present.
                    ControllerCover controllerCover = ((ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller"));
                    controllerCover.setCoverVisibility(View.GONE);
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_video_cut", new VideoCutCover(PlaybackActivity.this));
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back) {
                    // 退出视频剪辑，恢复剪辑前的进度
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                    ControllerCover controllerCover = ((ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller"));
                    controllerCover.setCoverVisibility(View.VISIBLE);
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                    SeekBar seekBar = (SeekBar) controllerCover.getCoverChildView(ControllerCover.ChildView.SeekBar);
                    // Bundle.getLong and getInt return 0 for missing keys. The cover must send
                    // both positions, or playback and the seek bar jump to the start.
                    ijkVideoView.seekTo(bundle.getLong("beforeCutPosition"));

                    seekBar.setProgress(bundle.getInt("beforeCutPositionTime"));
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start) {
                    // 分享剪辑片段
                    ((VideoCutCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut")).setCoverVisibility(View.GONE);

                    // The crop share cover takes the detail's videoId, cover and title plus a
                    // bitmap of the current frame. The other text arguments are passed empty.
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_crop_share", new VideoCropShareCover(PlaybackActivity.this, "", "", "", playbackDetail.videoId, playbackDetail.cover, "", playbackDetail.title, "", "", ijkVideoView.getSurfaceBitmap()));

                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus) {
                    // Only the cut cover is removed here. The lock and the cut flag stay set until
                    // the share-back event clears them.
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back) {
                    // 取消分享剪辑片段
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                    // Unlocks the UI, resumes playback and drops the crop share cover. The cut
                    // cover is removed too if it is still registered.
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                    ijkVideoView.start();
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_crop_share");

                    if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                        ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                    }

                }
            }
        });

        // Player state events drive the switch from ad to recording and the one-time shot-cut
        // setup.
        ijkVideoView.addVideoEventListener(new IPlayer.VideoEventListener() {

            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                if (eventCode == IPlayer.STATE_PLAYBACK_COMPLETE) {
                    // 广告播放完成后开始播放回看
                    if (!StringUtils.isEmpty(realAdUrl) && ijkVideoView.getCurrentUri() != null && ijkVideoView.getCurrentUri().toString().contains(realAdUrl)) {
                        ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_ad");
                        startPlayback();
                    }
                } else if (eventCode == IPlayer.STATE_STARTED) {
                    // Requires a logged-in user, a live connection and no earlier setup. Assigning
                    // ShotCut below stops this block from running again.
                    if (UserManager.getInstance().isLogin() && NetUtils.isConnected(PlaybackActivity.this) && ShotCut == null) {
                        ijkVideoView.getGroupValue().putBoolean("value_ui_controller_has_shot_cut", true);
                        ControllerCover controllerCover = ((ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller"));
                        ShotCut = (ImageView) controllerCover.getCoverChildView(ControllerCover.ChildView.ShotCut);
                        ShotCut.setBackgroundResource(R.drawable.land_ijk_shotcut_arise);
                        controllerCover.setBoolean(true);
                    }
                }
            }
        });
    }

    /**
     * Built once from the detail's share URL, title, cover and description, with type 13 passed
     * unchanged. Later changes to playbackDetail are not copied into it.
     */
    private void checkShareUtil() {
        if (shareUtil == null) {
            shareUtil = new ShareUtil(this, playbackDetail.shareUrl, playbackDetail.title, playbackDetail.cover, playbackDetail.shareDesc, 13);
            shareUtil.setId(playbackDetail.liveTaskId);
            shareUtil.setOnShareListener(new ShareUtil.OnShareListener() {
                @Override
                public void onShareSuccess() {

                }

                @Override
                public void onDismiss() {
                    // Restores the immersive landscape layout after the share dialog closes.
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(PlaybackActivity.this);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause is forwarded to the player, the share helper and any open crop share cover, so
        // each can stop its own work.
        if (ijkVideoView != null) ijkVideoView.onPause();
        if (shareUtil != null)
            shareUtil.onPause();
        if (ijkVideoView != null && ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
            ((VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share")).onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView != null) ijkVideoView.onResume();
        // Keeps the controller hidden on return while the cut cover is still registered.
        if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
            ((ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller")).setCoverVisibility(View.GONE);
        }
        if (ijkVideoView != null && ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
            ((VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share")).onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows returning through another app can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ijkVideoView != null) ijkVideoView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player and cancels any presenter request still in flight.
        if (ijkVideoView != null) ijkVideoView.destroy();
        if (livePresenter != null) livePresenter.cancel();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back leaves full screen instead of closing the activity. The cover back
        // event follows the same rule because it calls this method.
        if (ijkVideoView != null && ijkVideoView.isLandscape()) {
            ijkVideoView.toggleScreen();
        } else {
            super.onBackPressed();
        }
    }

}
