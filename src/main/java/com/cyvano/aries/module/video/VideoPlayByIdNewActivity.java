/*
 * Plays one video, looked up by id, in a full-screen player, with sharing and a cut-and-share flow
 * layered on top. onCreate runs view setup, listener registration and data loading in that order.
 * initData reads the intent extras and asks the presenter for the video list. Its callback passes
 * the first entry to convertDataToPlayBean, which sets the URI and then starts playback, raises
 * the mobile-data cover or shows the network-error cover. Covers are found, added and removed by
 * string key in the player's receiver group, and boolean flags in the group value tell them what
 * to show. The UI event listener drives sharing and the cut flow, and the lifecycle callbacks pass
 * pause, resume and destroy on to the player and to any crop-share cover.
 */
package com.cyvano.aries.module.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.bean.VedioListBean;
import com.aries.common.event.PauseAudioEvent;
import com.aries.videoplayer.cover.VideoCutCover;
import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.aries.videoplayer.widget.AriesVideoView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.module.study.mvp.AbstractStudyContract;
import com.cyvano.aries.module.study.mvp.StudyPresenter;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.render.AspectRatio;
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;

public class VideoPlayByIdNewActivity extends CommonBaseActivity {
    private ImageView ShotCut;
    /**
     * Created at most once, in initData; its callback is the only path that sets a video URI on
     * the player.
     */
    private StudyPresenter mStudyPresenter;
    private AriesVideoView ijkVideoView;
    private View rootView;
    /**
     * Holds the decoded URL of the first line; stays null until the video list arrives with at
     * least one line.
     */
    private String videoUrl = null;
    /**
     * These five values come from intent extras in initData. ShareUtil copies them once, when
     * checkShareUtil first builds it, so later changes would not reach an existing ShareUtil.
     */
    private String title;
    private String videoId;
    private String shareUrl;
    private String subTitle;
    private String videoPic;
    /**
     * 分享工具类
     */
    ShareUtil shareUtil;

    /**
     * 移动网络播放、播放失败
     */
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    /**
     * 无网络时的提示
     */
    private NetErrorCover netErrorCover;

    /**
     * initView must run first, because initListener registers on ijkVideoView and initData relies
     * on the covers that initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    public int doGetLayoutResId() {
        applySystemWindow();
        return R.layout.activity_video_player;
    }

    @Override
    public void initView() {
        setSwipeBackEnable(false);
        // Posted before the player is set up, so any subscriber to PauseAudioEvent can stop its
        // own audio before this video starts.
        EventBus.getDefault().post(new PauseAudioEvent());
        rootView = findViewById(R.id.id_playback_root);
        ijkVideoView = findViewById(R.id.player);
        ijkVideoView.setFullScreenMode(true);
        ijkVideoView.setGravitySensorEnable(true);
        ijkVideoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
        // Setting these flags to false in the shared group value turns off the controller's
        // video-list, rate, next, line and subtitle options for this single-video screen.
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        groupValue.putBoolean("value_ui_controller_has_videolist", false);
        groupValue.putBoolean("value_ui_controller_has_rate", false);
        groupValue.putBoolean("value_ui_controller_has_next", false);
        groupValue.putBoolean("value_ui_controller_has_line", false);
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);
        // Both covers are fetched by key and cast, and kept as fields so convertDataToPlayBean can
        // reach them later.
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) ijkVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");
        netErrorCover = (NetErrorCover) ijkVideoView.getReceiverGroup().getReceiver("cover_net_error");
    }

    /**
     * Builds ShareUtil lazily, once, from the current share fields and the video id. Every share
     * path calls this first so that shareUtil is non-null.
     */
    private void checkShareUtil() {
        if (shareUtil == null) {
            shareUtil = new ShareUtil(this, shareUrl, title, videoPic, subTitle, 0);
            shareUtil.setId(videoId);
            shareUtil.setOnShareListener(new ShareUtil.OnShareListener() {
                @Override
                public void onShareSuccess() {
                }

                @Override
                public void onDismiss() {
                    // After the dialog closes in landscape, the navigation bar is hidden again so
                    // the full-screen layout stays immersive.
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(VideoPlayByIdNewActivity.this);
                    }
                }
            });
        }
    }

    @Override
    public void initListener() {
        // One listener handles every cover event by its code; each branch below matches a single
        // code, and any unmatched code is ignored.
        ijkVideoView.addUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int event, Bundle bundle) {
                if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back) {//标题栏返回
                    onBackPressed();
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Share_Click) {//分享
                    // In landscape a share click only hides the navigation bar. In portrait the
                    // dialog opens only when a share URL was supplied.
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(VideoPlayByIdNewActivity.this);
                    } else {
                        if (!TextUtils.isEmpty(shareUrl)) {
                            checkShareUtil();
                            shareUtil.showShareDialog(rootView);
                        }
                    }
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_QQ) {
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
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Share_Popup_Dismiss) {//分享弹窗关闭
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(VideoPlayByIdNewActivity.this);
                    }
                } else if (event == -459) {//开始裁剪
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", true);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", true);
                    ControllerCover controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                    controllerCover.setCoverVisibility(View.GONE);
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_video_cut", new VideoCutCover(VideoPlayByIdNewActivity.this));
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back) {//取消裁剪
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                    ControllerCover controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                    controllerCover.setCoverVisibility(View.VISIBLE);
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                    ijkVideoView.seekTo(bundle.getLong("beforeCutPosition"));
                    // The seek bar is set by hand from beforeCutPositionTime, so the controller
                    // shows the restored position at once.
                    SeekBar seekBar = (SeekBar) controllerCover.getCoverChildView(ControllerCover.ChildView.SeekBar);
                    seekBar.setProgress(bundle.getInt("beforeCutPositionTime"));
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start) {//执行裁剪
                    // The cut cover is only hidden here, not removed. The crop-share cover gets a
                    // frame taken from the surface, and empty strings fill the fields this screen
                    // does not supply.
                    VideoCutCover videoCutCover = (VideoCutCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut");
                    videoCutCover.setCoverVisibility(View.GONE);
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_crop_share", new VideoCropShareCover(VideoPlayByIdNewActivity.this, "", "", "", videoId, videoPic, "", title, "", "", ijkVideoView.getSurfaceBitmap()));
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus) {//裁剪结束
                    // A finished cut removes the cut cover and leaves the crop-share cover in
                    // place; the share-back branch below then removes the crop-share cover.
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back) {//关闭裁剪分享
                    // Clears the flags, resumes playback and drops both covers. After the cut ends
                    // the cut cover may already be gone, hence the check.
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                    ijkVideoView.start();
                    ControllerCover controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                    controllerCover.setCoverVisibility(View.VISIBLE);
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_crop_share");
                    if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                        ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The callback acts only on status "SUCCESS" with a non-null result and a non-empty list.
        // The error string is ignored, so a failed request leaves the player with no URI.
        if (mStudyPresenter == null) {
            mStudyPresenter = new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onGetVedioList(BaseEntity<VedioListBean> vedioList, String error) {
                    if (vedioList != null && "SUCCESS".equals(vedioList.status) && vedioList.getRt() != null) {
                        List<VedioListBean.VedioList> vedioList1 = vedioList.getRt().vedioList;
                        if (!CollectionsUtil.isListEmpty(vedioList1)) {
                            convertDataToPlayBean(vedioList1);
                        }
                    }
                }
            });
        }
        // The extras are read before the request because getVedioList needs videoId, and the share
        // fields must be ready before any share event.
        title = getIntent().getStringExtra("param_video_title");
        videoId = getIntent().getStringExtra("param_video_id");
        shareUrl = getIntent().getStringExtra("param_share_url");
        subTitle = getIntent().getStringExtra("param_video_sub_title");
        videoPic = getIntent().getStringExtra("param_video_pic");
        mStudyPresenter.getVedioList(videoId);
    }

    /**
     * Uses only the first list entry and the first of its lines; any other entries or lines are
     * ignored.
     */
    private void convertDataToPlayBean(List<VedioListBean.VedioList> vedioList) {

        VedioListBean.VedioList vedio = vedioList.get(0);
        List<VedioListBean.Vedio> lines = vedio.initVideoOpenDto.lines;
        if (!CollectionsUtil.isListEmpty(lines)) {
            // The line URL is passed through DecodeUtil before Uri.parse, so the stored value is
            // not used as a URL directly.
            videoUrl = DecodeUtil.getDecodeUrl(lines.get(0).lineUrl);
            ijkVideoView.setTitle(vedio.name);
            ijkVideoView.setVideoUri(Uri.parse(videoUrl), true, false);
            // The network type decides what happens next. On MOBILE, the cover's refreshData(0L)
            // runs instead of start. On NO, the error cover is shown. Any other type, Wi-Fi for
            // example, matches neither branch and starts playback at once.
            ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
            if (connectedType == ConnectionUtil.Type.MOBILE) {//如果是移动网络
                mobileNetMiddleCover.refreshData(0L);
            } else if (connectedType == ConnectionUtil.Type.NO) {//无网络
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {//其他
                ijkVideoView.start();//自动播放
            }
        }
        //有分享的功能
        if (!TextUtils.isEmpty(shareUrl)) {
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", true);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", true);
            ControllerCover receiver = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            receiver.getCoverChildView(ControllerCover.ChildView.Share).setVisibility(View.VISIBLE);
        } else {
            // With no share URL both share flags are cleared. Together with the check in the
            // portrait click branch, this keeps the share dialog from opening.
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", false);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pauses first, then any open crop-share cover, then any ShareUtil that was
        // built.
        if (ijkVideoView != null) {
            ijkVideoView.onPause();
        }
        if (ijkVideoView != null && ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
            VideoCropShareCover videoCropShareCover = (VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share");
            videoCropShareCover.onPause();
        }
        if (shareUtil != null) {
            shareUtil.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView != null) {
            ijkVideoView.onResume();
        }
        // If the activity resumes while the cut cover is still attached, the controller is hidden
        // again so it does not show over the cut UI.
        if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
            //返回时还原控制显示的隐藏
            ControllerCover controller11 = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            controller11.setCoverVisibility(View.GONE);
        }
        if (ijkVideoView != null && ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
            VideoCropShareCover videoCropShareCover = (VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share");
            videoCropShareCover.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the Umeng share API so it can finish shares that return
        // through another app's activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed; ijkVideoView is checked for null
        // before destroy is called.
        if (ijkVideoView != null) {
            ijkVideoView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back in landscape leaves full screen instead of closing the activity. The cover's back
        // event calls this method too, so both paths behave the same.
        if (ijkVideoView.isLandscape()) { //如果是横屏时
            ijkVideoView.toggleScreen();
        } else {
            super.onBackPressed();
        }
    }
}
