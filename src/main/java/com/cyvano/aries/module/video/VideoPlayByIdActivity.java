/*
 * Plays a single video looked up by id, with sharing and clip editing layered on top. initData
 * reads the title, id, share link, subtitle and picture through getQueryParameter, then asks the
 * StudyPresenter for the video list. Its callback decodes the first line's URL, hands it to the
 * AriesVideoView and, depending on the connection type, either starts playback or shows the
 * mobile-data or network-error cover. The UI event listener adds and removes covers by string key
 * on the view's receiver group and toggles flags in its shared group value. The activity lifecycle
 * is forwarded to the view, the crop-share cover and the share helper.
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
import com.aries.common.manager.UserManager;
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
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.render.AspectRatio;
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * 通过资源id播放视频的页面
 */

public class VideoPlayByIdActivity extends CommonBaseActivity {

    /**
     * Set only when convertDataToPlayBean finds a non-empty line list; while it stays null, no URI
     * is given to the player and playback never starts.
     */
    private String videoUrl = null;
    private AriesVideoView ijkVideoView;
    private View rootView;
    private StudyPresenter mStudyPresenter;
    /**
     * Both covers are looked up once in initView by receiver key and used later by
     * convertDataToPlayBean to react to the connection type.
     */
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private NetErrorCover netErrorCover;
    private String videoPic;
    /**
     * 下面的字段为分享功能的必要参数
     */
    private String shareUrl;
    /**
     * The same id is passed to the presenter request, the share helper and the crop-share cover,
     * and an empty id keeps the shot-cut button hidden.
     */
    private String videoId;
    private String title;
    private String subTitle;
    /**
     * Built lazily by checkShareUtil from the share fields at that moment and reused afterwards,
     * so later changes to those fields do not reach it.
     */
    ShareUtil shareUtil;
    /**
     * Besides holding the button, a non-null value marks that the shot-cut setup already ran, so
     * each later STATE_STARTED skips it.
     */
    private ImageView ShotCut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because initListener and initData dereference the video view and
        // covers it looks up.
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
        // Posts a PauseAudioEvent on the default EventBus so subscribers elsewhere can pause audio
        // before this video plays.
        EventBus.getDefault().post(new PauseAudioEvent());

        rootView = findViewById(R.id.id_playback_root);

        ijkVideoView = (AriesVideoView) findViewById(R.id.player);
        // Full screen, looping playback, rotation from the gravity sensor and scaling to fit the
        // parent are configured before any URI is set.
        ijkVideoView.setFullScreenMode(true);
        ijkVideoView.setLooping(true);
        ijkVideoView.setGravitySensorEnable(true);
        ijkVideoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
        // Every cover reads this shared group value, so these false flags hide the video list,
        // rate, next, line and subtitle controls for this single video.
        GroupValue mGroupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        //设置某一项配置
        mGroupValue.putBoolean("value_ui_controller_has_videolist", false);
        mGroupValue.putBoolean("value_ui_controller_has_rate", false);
        mGroupValue.putBoolean("value_ui_controller_has_next", false);
        mGroupValue.putBoolean("value_ui_controller_has_line", false);
        mGroupValue.putBoolean("value_ui_controller_has_subtitle", false);


        // The casts assume these keys hold these cover types; a different receiver under a key
        // would throw ClassCastException.
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) ijkVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");
        netErrorCover = (NetErrorCover) ijkVideoView.getReceiverGroup().getReceiver("cover_net_error");
    }

    private void checkShareUtil() {
        // The helper is created only once, so every share path calls this first and then uses the
        // instance.
        if (shareUtil == null) {
            shareUtil = new ShareUtil(VideoPlayByIdActivity.this, shareUrl, title, videoPic, subTitle, 0);
            shareUtil.setId(videoId);
            //设置分享监听
            shareUtil.setOnShareListener(new ShareUtil.OnShareListener() {
                // After the share panel closes, landscape mode hides the navigation bar again;
                // onShareSuccess deliberately does nothing.
                @Override
                public void onDismiss() {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(VideoPlayByIdActivity.this);
                    }
                }

                @Override
                public void onShareSuccess() {

                }
            });
        }
    }

    @Override
    public void initListener() {
        // Dispatches controller events by code; the clip-editing events must arrive in order
        // start, cut start, then share back or cut back, because each branch expects the covers
        // the earlier one added.
        ijkVideoView.addUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int event, Bundle bundle) {
                if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back) {
                    onBackPressed();
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Share_Click) {
                    // In landscape a share click only hides the navigation bar; the dialog opens
                    // only in portrait and only when shareUrl is non-empty.
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(VideoPlayByIdActivity.this);
                    } else {
                        if (!TextUtils.isEmpty(shareUrl)) {
                            checkShareUtil();
                            shareUtil.showShareDialog(rootView);
                        }
                    }
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_WX) {
                    // The popup share targets call shareDailyContent directly, without the
                    // empty-shareUrl check used by the dialog path.
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.WEIXIN);
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_WFriend) {
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_Sina) {
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.SINA);
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_QQ) {
                    checkShareUtil();
                    shareUtil.shareDailyContent(SHARE_MEDIA.QQ);
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Share_Popup_Dismiss) {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(VideoPlayByIdActivity.this);
                    }
                } else if (event == -459) {//开始编辑
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", true);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", true);
                    ControllerCover mControllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                    mControllerCover.setCoverVisibility(View.GONE);
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_video_cut", new VideoCutCover(VideoPlayByIdActivity.this));
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back) {//退出编辑
                    // Leaving edit mode reverses the flags, shows the controller again and drops
                    // the cut cover before restoring the playback position.
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                    ControllerCover mControllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                    mControllerCover.setCoverVisibility(View.VISIBLE);
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                    // 裁剪后恢复进度条回到正常时的位置
                    ijkVideoView.seekTo(bundle.getLong("beforeCutPosition"));
                    SeekBar mSeekBar = (SeekBar) mControllerCover.getCoverChildView(ControllerCover.ChildView.SeekBar);
                    mSeekBar.setProgress(bundle.getInt("beforeCutPositionTime"));
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start) {//分享裁剪
                    // The cut cover is only hidden, not removed, so share back can find and
                    // remove it after the share cover closes.
                    VideoCutCover videoCutCover = (VideoCutCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut");
                    videoCutCover.setCoverVisibility(View.GONE);
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_crop_share",
                            new VideoCropShareCover(
                                    VideoPlayByIdActivity.this,
                                    "",
                                    "",
                                    "",
                                    videoId,
                                    videoPic,
                                    "",
                                    title,
                                    "",
                                    "",
                                    ijkVideoView.getSurfaceBitmap()
                            ));

                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus) {//剪辑结束
                    // Only the cut cover is removed here; the edit and lock flags stay set until
                    // the share-back branch clears them.
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back) {//返回预编辑阶段
                    // Share back clears both flags, resumes playback and removes the crop-share
                    // cover; the cut cover is removed only if still present, since the cut-success
                    // branch may already have removed it.
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                    ijkVideoView.start();
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_crop_share");
                    if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                        ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                    }
                }
            }
        });

        ijkVideoView.addVideoEventListener(new IPlayer.VideoEventListener() {
            @Override
            public void onPlayerEvent(int code, Bundle bundle) {
                // Only STATE_STARTED is handled; every other player code is ignored.
                if (code == IPlayer.STATE_STARTED) {
                    // 登录且有网络时，显示截取按钮
                    if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(videoId) && NetUtils.isConnected(VideoPlayByIdActivity.this)) {
                        if (ShotCut == null){
                            // The flag is set before fetching the child view so the controller
                            // cover knows the shot-cut control should be offered.
                            ijkVideoView.getGroupValue().putBoolean("value_ui_controller_has_shot_cut", true);
                            ControllerCover mControllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                            ShotCut = (ImageView) mControllerCover.getCoverChildView(ControllerCover.ChildView.ShotCut);
                            ShotCut.setBackgroundResource(R.drawable.land_ijk_shotcut_arise);
                            mControllerCover.setBoolean(true);
                        }

                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The presenter is created once; its callback plays the video only when the response is
        // non-null, its status equals "SUCCESS", and the payload holds a non-empty list.
        if (mStudyPresenter == null) {
            mStudyPresenter = new StudyPresenter(new AbstractStudyContract() {
                @Override
                public void onGetVedioList(BaseEntity<VedioListBean> mData, String msgStr) {
                    if (mData != null && "SUCCESS".equals(mData.status) && mData.getRt() != null && !CollectionsUtil.isListEmpty(mData.getRt().vedioList)) {
                        convertDataToPlayBean(mData.getRt().vedioList);
                    }
                }
            });
        }
        // All share fields are assigned before the request is sent, so convertDataToPlayBean sees
        // shareUrl when it decides whether to offer sharing.
        title = getQueryParameter("param_video_title");
        videoId = getQueryParameter("param_video_id");
        shareUrl = getQueryParameter("param_share_url");
        subTitle = getQueryParameter("param_video_sub_title");
        videoPic = getQueryParameter("param_video_pic");

        mStudyPresenter.getVedioList(videoId);
    }

    private void convertDataToPlayBean(List<VedioListBean.VedioList> vedioLists) {
        // Only the first list entry's lines are used, and from them only the first line's decoded
        // URL; an empty line list leaves videoUrl unchanged.
        List<VedioListBean.Vedio> vedioList = vedioLists.get(0).initVideoOpenDto.lines;
        if (!CollectionsUtil.isListEmpty(vedioList)) {
            videoUrl = DecodeUtil.getDecodeUrl(vedioList.get(0).lineUrl);
        }

        if (videoUrl != null) {
            ijkVideoView.setTitle("");
            ijkVideoView.setVideoUri(Uri.parse(videoUrl), true, false);
            // A mobile connection shows the data-usage cover via refreshData(0L) instead of
            // playing, no connection shows the error cover, and any other type starts playback at
            // once.
            ConnectionUtil.Type type = ConnectionUtil.getInstance().getConnectedType();
            if (type == ConnectionUtil.Type.MOBILE) {
                mobileNetMiddleCover.refreshData(0L);
            } else if (type == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                ijkVideoView.start();
            }
        }
        /**
         * 判断是否有分享选项
         */
        if (TextUtils.isEmpty(shareUrl) || "null".equals(shareUrl)) {
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", false);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", false);
        } else {
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", true);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", true);
            ControllerCover mControllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            // With a share link, the controller's Share child view is also made visible directly,
            // in addition to setting the two flags.
            mControllerCover.getCoverChildView(ControllerCover.ChildView.Share).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The crop-share cover and share helper receive onPause only if they exist, since both are
        // created on demand.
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
        // While the cut cover is registered, the controller is hidden again on resume so the
        // editing screen stays the only visible control layer.
        if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
            ControllerCover mControllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            mControllerCover.setCoverVisibility(View.GONE);
        }

        if (ijkVideoView != null && ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
            VideoCropShareCover videoCropShareCover = (VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share");
            videoCropShareCover.onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started through it can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ijkVideoView != null) {
            ijkVideoView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ijkVideoView != null) {
            ijkVideoView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back and the cover's back event return to portrait first; a second back
        // then leaves the activity.
        if(ijkVideoView.isLandscape()) {
            ijkVideoView.toggleScreen();
        }else{
            super.onBackPressed();
        }
    }
}
