/*
 * Plays one video whose URL, title, id, poster and share data arrive as query parameters, inside a
 * player view built from receiver covers that share a group value store. onCreate runs initView,
 * initListener and initData in that order. The first two fetch covers and turn controller options
 * off, then route UI events for sharing and the cut and crop-share flow. initData parses the
 * parameters and starts playback, or not, depending on the connection type. Lifecycle callbacks
 * forward pause, resume, stop and destroy to the player, and pause and resume to the crop-share
 * cover while it is attached.
 */
package com.cyvano.aries.module.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.recommd.KnowUsInfo;
import com.aries.common.event.PauseAudioEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.util.ViewUtils;
import com.aries.videoplayer.cover.VideoCutCover;
import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.aries.videoplayer.widget.AriesVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvano.aries.R;
import com.cyvano.aries.module.share.ShareUtil;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.net.netr.GsonFactory;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.render.AspectRatio;
import tv.danmaku.ijk.media.example.ui.UiEventListener;

public class VideoPlayActivity extends CommonBaseActivity {

    private AriesVideoView ijkVideoView;
    private View rootView;
    /**
     * Stays null until checkShareUtil first runs, then is reused for every later share event.
     */
    ShareUtil shareUtil;
    private NetErrorCover netErrorCover;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private String videoId;
    private String videoPic;
    private String title;
    /**
     * Null until the shot-cut button is set up on a STARTED event; once set, later STARTED events
     * skip the setup.
     */
    private ImageView ShotCut;
    /**
     * Parsed from the param_kown_us JSON in initData; its isShare value decides whether share
     * controls are turned on.
     */
    KnowUsInfo.KnowUsBean knowUsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen hiding is done by the immersive flags in onWindowFocusChanged.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        initView();
        initListener();
        // initData uses the covers fetched in initView and may start playback, so the listeners
        // from initListener are already attached when the first STARTED event arrives.
        initData();
    }

    @Override
    public void initView() {
        setSwipeBackEnable(false);
        // Posts on the default EventBus so any subscriber can pause its own audio before this
        // video plays.
        EventBus.getDefault().post(new PauseAudioEvent());
        rootView = findViewById(R.id.id_playback_root);
        ijkVideoView = (AriesVideoView) findViewById(R.id.player);
        ijkVideoView.setGravitySensorEnable(true);
        ijkVideoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        // These false flags switch off the controller's video list, rate, next, line and subtitle
        // features for this screen.
        groupValue.putBoolean("value_ui_controller_has_videolist", false);
        groupValue.putBoolean("value_ui_controller_has_rate", false);
        groupValue.putBoolean("value_ui_controller_has_next", false);
        groupValue.putBoolean("value_ui_controller_has_line", false);
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);
        // Covers are looked up by key and cast to the types used here; initData uses both to react
        // to mobile or missing connections.
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) ijkVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");
        netErrorCover = (NetErrorCover) ijkVideoView.getReceiverGroup().getReceiver("cover_net_error");

    }

    /**
     * Builds the share helper once from knowUsBean, so knowUsBean must already be set; its dismiss
     * callback re-hides the navigation bar in landscape.
     */
    private void checkShareUtil() {
        if (shareUtil == null) {
            shareUtil = new ShareUtil(this, knowUsBean.aboutPlayUrl, knowUsBean.aboutTitle,
                    knowUsBean.aboutImg, knowUsBean.aboutDesc,0);
            shareUtil.setId(knowUsBean.videoId);
            shareUtil.setOnShareListener(new ShareUtil.OnShareListener() {
                @Override
                public void onShareSuccess() {

                }

                @Override
                public void onDismiss() {
                    // Hides the navigation bar again after the share dialog closes, keeping
                    // landscape playback full screen.
                    if (ijkVideoView.isLandscape())
                        WindowUtil.hideNavigationBar(VideoPlayActivity.this);
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied again on every focus gain, so the immersive full-screen flags come back after
        // the window loses focus and regains it.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }

    @Override
    public void initListener() {
        ijkVideoView.addUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int eventCode, Bundle bundle) {
                // Each branch handles one UI event code sent by a cover; codes that match no
                // branch are ignored.
                if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back) {
                    onBackPressed();
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Share_Click) {
                    // In landscape a share click only hides the navigation bar. The share dialog
                    // opens only in portrait and only when knowUsBean exists.
                    if (ijkVideoView.isLandscape())
                        WindowUtil.hideNavigationBar(VideoPlayActivity.this);
                    else {
                        if (knowUsBean != null) {
                            checkShareUtil();
                            shareUtil.showShareDialog(rootView);
                        }
                    }
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_QQ) {
                    // Each popup share branch ensures the helper exists, then shares straight to
                    // one platform without the dialog.
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.QQ);
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_Sina) {
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.SINA);
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_WX) {
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.WEIXIN);
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_WFriend) {
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Share_Popup_Dismiss) {
                    if (ijkVideoView.isLandscape())
                        WindowUtil.hideNavigationBar(VideoPlayActivity.this);
                } else if (eventCode == -459) {
                    // open the video cut cover and lock the controller
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", true);
                    // The lock flag and the hidden controller stop normal controls while cutting.
                    // The cut cover is registered under aries_cover_video_cut, the key every later
                    // cut branch uses.
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", true);
                    ((ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller")).setCoverVisibility(View.GONE);
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_video_cut", new VideoCutCover(VideoPlayActivity.this));
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back) {
                    // cancel cutting and restore the position from before the cut
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                    ControllerCover controllerCover = ((ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller"));
                    controllerCover.setCoverVisibility(View.VISIBLE);
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                    // Bundle.getLong and getInt return 0 for a missing key. If the cover omits the
                    // key for either value, the player seeks to the start or the seek bar resets
                    // to 0.
                    ijkVideoView.seekTo(bundle.getLong("beforeCutPosition"));
                    ((SeekBar) controllerCover.getCoverChildView(ControllerCover.ChildView.SeekBar)).setProgress(bundle.getInt("beforeCutPositionTime"));
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start) {
                    ((VideoCutCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut")).setCoverVisibility(View.GONE);
                    // The cut cover is hidden, not removed, so the share-back branch can find and
                    // remove it. The crop cover gets a snapshot of the current frame, and its
                    // empty-string fields are left blank.
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_crop_share", new VideoCropShareCover(VideoPlayActivity.this, "", "", "", videoId, videoPic, "", title, "", "", ijkVideoView.getSurfaceBitmap()));
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus) {
                    // Once the cut succeeds only the cut cover is removed. The crop-share cover
                    // stays until the share-back event.
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back) {
                    // Undoes the cut flow: clears both flags, resumes playback and removes the
                    // crop-share cover, plus the cut cover if it is still attached.
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                    ijkVideoView.start();
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_crop_share");
                    // The cut cover may be gone once the cut ends, so check before removing it.
                    if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null)
                        ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                }
            }
        });
        ijkVideoView.addVideoEventListener(new IPlayer.VideoEventListener() {
            @Override
            public void onPlayerEvent(int code, Bundle bundle) {
                // The shot-cut button needs a logged-in user, a non-empty videoId and a
                // connection. If any of these is missing at one start, a later STARTED event can
                // still set it up.
                if (code == IPlayer.STATE_STARTED) {
                    if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(videoId) && NetUtils.isConnected(VideoPlayActivity.this) && ShotCut == null) {
                        // Tells the controller that a shot-cut button exists. setBoolean(true) on
                        // the controller follows once the button's background is set.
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

    @Override
    public void initData() {
        // Each value is read by the base class's getQueryParameter. A null videoPath skips
        // playback setup, but the share flags below are still set.
        String videoPath = getQueryParameter("param_video_url");
        title = getQueryParameter("param_video_title");
        videoId = getQueryParameter("param_video_id");
        videoPic = getQueryParameter("param_video_pic");
        // Parsed from JSON; the share branches and checkShareUtil depend on the result.
        knowUsBean = GsonFactory.DEFAULT.fromJson(getQueryParameter("param_kown_us"), KnowUsInfo.KnowUsBean.class);
        if (videoPath != null) {
            ijkVideoView.setTitle(ViewUtils.getContent(title));
            ijkVideoView.setVideoUri(Uri.parse(videoPath), true, false);
            // On mobile data the mobile-network cover is refreshed instead of starting. With no
            // connection the error cover is shown. Any other connection type starts playback at
            // once.
            ConnectionUtil.Type type = ConnectionUtil.getInstance().getConnectedType();
            if (type == ConnectionUtil.Type.MOBILE)
                mobileNetMiddleCover.refreshData(0L);
            else if (type == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else
                ijkVideoView.start();
        }
        //控制分享可不可见
        if (knowUsBean != null && knowUsBean.isShare == 1) {
            // Only isShare equal to 1 turns on both share flags and makes the controller's Share
            // view visible.
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", true);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", true);
            (((ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller")).getCoverChildView(ControllerCover.ChildView.Share)).setVisibility(View.VISIBLE);
        } else {
            // This branch only sets the flags to false and leaves the Share view's own visibility
            // unchanged.
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", false);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", false);
        }
    }

    @Override
    public int doGetLayoutResId() {
        // The layout must contain id_playback_root and player, because initView looks both up by
        // id.
        return R.layout.activity_video_player;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause goes to the player first, then to the crop-share cover, which is paused only while
        // it is attached.
        if (ijkVideoView != null)
            ijkVideoView.onPause();
        if (ijkVideoView != null && ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null)
            ((VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share")).onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView != null)
            ijkVideoView.onResume();
        // While the cut cover is attached the controller is hidden again on resume, matching the
        // state set when the cut began.
        if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null)
            ((ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller")).setCoverVisibility(View.GONE);
        if (ijkVideoView != null && ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null)
            ((VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share")).onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so the share SDK gets the result of the platform
        // screen it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the player is stopped here. The crop-share cover gets just pause and resume.
        if (ijkVideoView != null)
            ijkVideoView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released when the activity is destroyed. Nothing is called on the player
        // after this.
        if (ijkVideoView != null)
            ijkVideoView.destroy();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first leaves full screen. Only a back press in portrait finishes the
        // activity. The cover back event also comes here.
        if (ijkVideoView.isLandscape()) {
            // Switching back to portrait leaves the activity open, so a second back press is
            // needed to finish it.
            ijkVideoView.toggleScreen();
        } else super.onBackPressed();
    }

}
