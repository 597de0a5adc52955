/*
 * Full-screen video playback screen. It reads a video address and its context from query
 * parameters, plays the video in the player view, and offers delete, share, download and
 * clip-and-share actions. onCreate runs initView, initListener and initData in that order, so
 * covers are looked up and listeners attached before playback is requested. For businessType "29",
 * a material-detail request supplies the URL and permission flags before playback; otherwise
 * playback starts at once, and a description request fills desc, title, shareUrl and videoPic for
 * the share menu. The isDownLoading flag is read by back navigation, rotation and onDestroy; study
 * time runs from the latest start event to onDestroy.
 */
package com.cyvano.aries.module.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.aries.chat.service.ChatApi;
import com.aries.chat.service.bean.ClassroomMediaInfo;
import com.aries.common.base.ui.CommonBaseActivity;
import com.aries.common.config.IPHost;
import com.aries.common.event.OnAlbumVideoRefreshEvent;
import com.aries.common.event.PauseAudioEvent;
import com.aries.common.manager.UserManager;
import com.aries.common.service.HttpExplorer;
import com.aries.common.service.OnResult3Listener;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.PhoneUtils;
import com.aries.common.util.SdcardUtils;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.videoplayer.cover.VideoCutCover;
import com.aries.videoplayer.widget.AriesVideoView;
import com.umeng.socialize.UMShareAPI;
import com.cyvano.aries.R;
import com.cyvano.aries.constant.Constant;
import com.cyvano.aries.module.classes.fragment.ClassPhotoDialogFragment;
import com.cyvano.aries.module.download.manger.FileDownLoadManager;
import com.cyvano.aries.module.download.manger.MyAlertDialog;
import com.cyvano.aries.module.fragment.main.company.CompanyPresenter;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.company.bean.VideodescriptionBean;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.service.Host;
import com.dordenex.tcc.api.LiveClassroomApi;
import com.dordenex.tcc.manager.CloudClassManager;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.render.AspectRatio;
import tv.danmaku.ijk.media.example.ui.UiEventListener;

public class ClassVideoPlayActivity extends CommonBaseActivity {

    /**
     * Anchor view handed to the share dialog when it is shown.
     */
    private RelativeLayout rootview;
    private AriesVideoView ijkVideoView;
    private NetErrorCover netErrorCover;
    private String title;
    private String videoId;
    private String videoPic;
    private String videoUrl;
    /**
     * Looked up by receiver key in initView; startPlayVideo uses it when the connection is mobile.
     */
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    /**
     * Stays null until the first qualifying start event sets up the shortcut button; a non-null
     * value marks that setup as done.
     */
    private ImageView ShotCut;
    /**
     * Passed to the share menu. It is set true when businessType is empty, when the material
     * detail reports isShare 0, or when the description response has no share link.
     */
    private boolean skipShare;
    /**
     * Progress strip whose width is scaled during a download and hidden in landscape.
     */
    private View view_progress;
    String courseCategory;
    /**
     * True from the download's onStarted to its onFinished. It blocks a second download, makes
     * back ask before leaving, and makes onDestroy cancel the task.
     */
    private boolean isDownLoading = false;
    /**
     * Copied from the material detail. A value of 0 turns on the matching isshow or isdel flag for
     * the share menu.
     */
    private int isMaterialSave;
    private int isMaterialDelete;
    private ImageView shareView;
    String createUid;
    String isCoach;
    String businessId;
    String classroomId;
    String businessType;
    private boolean isLocal;
    /**
     * Reused by both the non-WiFi download prompt and the exit prompt, so it holds whichever was
     * created last.
     */
    private MyAlertDialog mNetworkChangeDialog;
    private ShareUtil mShareUtil;
    private HttpExplorer httpExplorer = new HttpExplorer();
    /**
     * Long.MAX_VALUE means no start has been recorded. The elapsed time then comes out negative,
     * so stopRecordStudyTime reports nothing.
     */
    private long startTime = Long.MAX_VALUE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListener needs ijkVideoView from initView, and initData may start playback, so
        // listeners must be attached before it runs.
        initView();
        initListener();
        initData();
    }

    @Override
    public int doGetLayoutResId() {
        applySystemWindow();
        return R.layout.activity_class_video_player;
    }

    @Override
    public void initView() {
        // Swipe-back is turned off, and a PauseAudioEvent is posted to EventBus subscribers before
        // the video view is set up.
        setSwipeBackEnable(false);
        EventBus.getDefault().post(new PauseAudioEvent());
        rootview = findViewById(R.id.rootviews);
        ijkVideoView = findViewById(R.id.player);
        ijkVideoView.setFullScreenMode(true);
        view_progress = findViewById(R.id.view_progress);
        ijkVideoView.setGravitySensorEnable(true);
        ijkVideoView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
        // The covers read these group values: the list, rate, next, line and subtitle controls are
        // off and share is on. The shortcut stays off until a start event turns it on, and the cut
        // cover starts hidden.
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        groupValue.putBoolean("value_ui_controller_has_videolist", false);
        groupValue.putBoolean("value_ui_controller_has_rate", false);
        groupValue.putBoolean("value_ui_controller_has_next", false);
        groupValue.putBoolean("value_ui_controller_has_line", false);
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);
        groupValue.putBoolean("value_ui_controller_has_share", true);
        groupValue.putBoolean("value_ui_controller_portrait_share_show", true);
        groupValue.putBoolean("value_ui_controller_has_shot_cut", false);
        groupValue.putBoolean("value_ui_VideoCutcover_is_show", false);
        // Covers are fetched by string key; the casts assume each key holds that cover type.
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) ijkVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");
        netErrorCover = (NetErrorCover) ijkVideoView.getReceiverGroup().getReceiver("cover_net_error");
        ControllerCover mControllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
        shareView = (ImageView) mControllerCover.getCoverChildView(ControllerCover.ChildView.Share);
        shareView.setImageResource(R.mipmap.iv_pic_point);
        // The controller's own share button stays hidden. Sharing goes through the menu opened by
        // the share click event.
        shareView.setVisibility(View.GONE);

    }

    @Override
    public void initListener() {
        // One listener handles every controller UI event and dispatches on eventCode.
        ijkVideoView.addUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int eventCode, Bundle bundle) {
                if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back) {
                    onBackPressed();
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Share_Click) {
                    // The share menu opens only in portrait; share clicks in landscape do nothing.
                    if (!ijkVideoView.isLandscape()) {
                        boolean isdel = true;
                        boolean isshow = false;
                        // For "29" both flags come from the material detail. For example,
                        // isMaterialDelete 0 and isMaterialSave 1 give isdel true and isshow
                        // false.
                        if ("29".equals(businessType)) {
                            isdel = isMaterialDelete == 0;
                            isshow = isMaterialSave == 0;
                        } else {
                            // isdel is false when the user is a coach ("1") or the creator, and
                            // true otherwise. isshow stays false on this path.
                            isdel = !("1".equals(isCoach) || UserManager.getInstance().getUid().equals(createUid));

                        }
                        ClassPhotoDialogFragment fragment = ClassPhotoDialogFragment.newInstance(skipShare, isdel, isshow);
                        fragment.setOnItemClickListener(new ClassPhotoDialogFragment.OnItemClickListener2() {
                            @Override
                            public void onClickDel() {
                                // Both delete paths act only on a non-null rt with status SUCCESS,
                                // which finishes the screen. A TOAST status shows the server
                                // message, and any other result is ignored.
                                CompanyPresenter presenter = new CompanyPresenter();
                                if ("29".equals(businessType)) {
                                    presenter.classroomMaterialsDelete(mUid, businessId, new OnResultListener<Object>() {
                                        @Override
                                        public void onResult(BaseEntity<Object> entity) {
                                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                                ToastUtils.show(ClassVideoPlayActivity.this, "删除成功", Toast.LENGTH_SHORT);
                                                finish();
                                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                                ToastUtils.show(ClassVideoPlayActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                            }
                                        }
                                    });
                                } else {
                                    presenter.albumResourceDelete(mUid, businessId, new OnResultListener<Object>() {
                                        @Override
                                        public void onResult(BaseEntity<Object> entity) {
                                            if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                                                // The refresh event is posted before finish so album
                                                // listeners can reload without the deleted video.
                                                EventBus.getDefault().post(new OnAlbumVideoRefreshEvent());
                                                finish();
                                            } else if (entity != null && "TOAST".equals(entity.status)) {
                                                ToastUtils.show(ClassVideoPlayActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                                            }
                                        }
                                    });
                                }

                            }

                            @Override
                            public void onClickShare() {
                                // desc stays null until requireList answers, so share clicks are
                                // ignored until then. The failure marker set in requireList's
                                // onError is replaced by a fixed default description.
                                if (desc != null) {
                                    mShareUtil = new ShareUtil(ClassVideoPlayActivity.this, shareUrl, title, videoPic, desc.equals("请求失败") ? "知识实验室-每个认真学习的瞬间，你都在因知识而改变" : desc);
                                    mShareUtil.showShareDialog(rootview);
                                }
                            }

                            @Override
                            public void onClickDownLoad() {
                                downLoad();
                            }
                        });
                        fragment.show(getSupportFragmentManager(), "photo");
                    }
                } else if (eventCode == -459) {
                    //显示剪辑分享相关界面
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", true);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", true);
                    ControllerCover controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                    controllerCover.setCoverVisibility(View.GONE);
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_video_cut", new VideoCutCover(ClassVideoPlayActivity.this));
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Back) {
                    // Undoes clip mode in reverse: it unlocks, restores the controller and
                    // detaches the cut cover.
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                    ControllerCover controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                    controllerCover.setCoverVisibility(View.VISIBLE);
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                    // The bundle carries the pre-cut position twice, as a long for seeking and as
                    // an int for the seek bar.
                    ijkVideoView.seekTo(bundle.getLong("beforeCutPosition"));
                    SeekBar seekBar = (SeekBar) controllerCover.getCoverChildView(ControllerCover.ChildView.SeekBar);
                    seekBar.setProgress(bundle.getInt("beforeCutPositionTime"));
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Start) {
                    // The cut cover is only hidden here, not removed; the Succus and Share_Back
                    // events detach it later.
                    VideoCutCover videoCutCover = (VideoCutCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut");
                    videoCutCover.setCoverVisibility(View.GONE);
                    //加载剪辑分享界面
                    ijkVideoView.getReceiverGroup().addReceiver("aries_cover_crop_share", new VideoCropShareCover(ClassVideoPlayActivity.this, "", "", "", videoId, videoPic, "", title, "", "", ijkVideoView.getSurfaceBitmap()));

                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus) {
                    //移除视频裁剪界面
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back) {
                    // Leaves the crop-share step: it clears the cut and lock flags, resumes
                    // playback, and detaches the share cover.
                    ijkVideoView.getGroupValue().putBoolean("value_ui_VideoCutcover_is_show", false);
                    ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
                    ijkVideoView.start();
                    ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_crop_share");
                    //保证退出操作
                    if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
                        ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_video_cut");
                    }
                }
            }
        });
        ijkVideoView.addVideoEventListener(new IPlayer.VideoEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                // Only the started state is handled; all other player events are ignored.
                if (eventCode == IPlayer.STATE_STARTED) {
                    // The shortcut is offered only to a logged-in user with a known videoId and a
                    // live connection; otherwise the start event leaves it off.
                    if (UserManager.getInstance().isLogin() && !TextUtils.isEmpty(videoId) && NetUtils.isConnected(ClassVideoPlayActivity.this)) {
                        // The shortcut button is set up once. Later start events skip it because
                        // ShotCut is then non-null.
                        if (ShotCut == null) {
                            ijkVideoView.getGroupValue().putBoolean("value_ui_controller_has_shot_cut", true);
                            ControllerCover mControllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
                            ShotCut = (ImageView) mControllerCover.getCoverChildView(ControllerCover.ChildView.ShotCut);
                            ShotCut.setBackgroundResource(R.drawable.land_ijk_shotcut_arise);
                            mControllerCover.setBoolean(true);
                        }
                    }

                    if (!TextUtils.isEmpty(courseCategory)) {
                        // This runs on every start event, so each one restarts the clock.
                        // Only time since the last such event is counted when the activity is
                        // destroyed.
                        startRecordStudyTime();
                    }
                }
            }
        });
    }

    /**
     * 视频下载
     */
    private void downLoad() {
        // The flag is set only once the download reports onStarted, so it blocks repeats only
        // after that point.
        if (isDownLoading) {
            Toast.makeText(this, "下载中...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (NetUtils.isConnected(this)) {
            // Any connected network other than WiFi asks for confirmation first; WiFi starts the
            // download at once.
            if (PhoneUtils.getNetworkInfoType(ClassVideoPlayActivity.this) != ConnectivityManager.TYPE_WIFI) {
                 mNetworkChangeDialog = new MyAlertDialog.Builder(this)
                        .setButtonColor(-1, R.color.common, -1)
                        .setMessage("当前为非WiFi，下载需耗费4G流量，是否继续下载？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Cancel only dismisses the dialog; just the positive button
                                // starts the download.
                                startTask();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                mNetworkChangeDialog.show();
            } else {
                //wifi情况
                startTask();
            }
        } else {
            // With no connection, no dialog is shown and no task is started.
            Toast.makeText(this, R.string.common_no_network, Toast.LENGTH_SHORT).show();
        }

    }

    private void startTask() {
        // The saved file name is the last path segment of the URL; for example, ".../a/b/clip.mp4"
        // becomes "clip.mp4".
        String[] split = videoUrl.split("/");
        int length = split.length;
        // The target folder is created on demand, so the first download still has a place to
        // write.
        if (!new File(Constant.DOWN_PIC_PATH + File.separator + "edu").exists()) {
            new File(Constant.DOWN_PIC_PATH + File.separator + "edu").mkdirs();
        }

        LogCatUtil.DLog("college-tag", "path= " + Constant.DOWN_PIC_PATH + File.separator + "edu");
        // The width is captured once, before any callback. If the strip has not been laid out yet
        // it reads 0, and the bar stays at zero width.
        final int view_progressWidth = view_progress.getWidth();
        FileDownLoadManager.getInstance().startTask(videoUrl, Constant.DOWN_PIC_PATH + File.separator + "edu", split[length - 1], new FileDownLoadManager.FileDownLoadCallBack() {
            @Override
            public void onStarted() {
                super.onStarted();
                // From here until onFinished, back, rotation and destroy treat a download as in
                // progress.
                isDownLoading = true;
            }

            @Override
            public void onProgress(int progress, long total) {
                LogCatUtil.DLog("college-tag", "progress=" + progress);
                ViewGroup.LayoutParams layoutParams = view_progress.getLayoutParams();
                // Multiplying before dividing keeps integer precision; a 1080-pixel strip at
                // progress 40 gives 1080*40/100 = 432.
                layoutParams.width = (view_progressWidth * progress) / 100;
                view_progress.setLayoutParams(layoutParams);
                view_progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(File file) {
                // A centered toast with a custom layout confirms success, then the album is told
                // about the new file so it shows up in the gallery.
                Toast toast = new Toast(ClassVideoPlayActivity.this);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setView(getLayoutInflater().inflate(R.layout.toast_down_pic_view, null));
                toast.show();
                SdcardUtils.sendAlbumRefresh(ClassVideoPlayActivity.this, file);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogCatUtil.DLog("college-tag", "error: " + throwable.getLocalizedMessage());
                // The error is only logged and toasted; the flag and the strip are reset in
                // onFinished.
                Toast.makeText(ClassVideoPlayActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // The callback's final step hides the strip and clears the flag, whatever the
                // outcome.
                view_progress.setVisibility(View.INVISIBLE);
                isDownLoading = false;
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The strip is hidden in landscape and shown again in portrait only while a download is
        // still running.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view_progress.setVisibility(View.INVISIBLE);
        } else {
            if (isDownLoading) {
                view_progress.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void initData() {
        // The URL parameter is decoded first. If decoding yields an empty string, the raw
        // parameter is used as is and isLocal is set.
        String videoUrls = getQueryParameter("param_video_url");
        videoUrl = DecodeUtil.getDecodeUrl(videoUrls);
        LogCatUtil.DLog("college-tag", "videoUrl=" + videoUrl);
        businessType = getQueryParameter("businessType");
        courseCategory = getQueryParameter("param_video_courseCategory");
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = getQueryParameter("param_video_url");
            // Outside "29", the share control is hidden for a URL that did not decode.
            if (!"29".equals(businessType))
                ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", false);
            isLocal = true;
        }
        title = getQueryParameter("param_video_title");
        videoId = getQueryParameter("param_video_id");
        videoPic = getQueryParameter("param_video_pic");
        createUid = getQueryParameter("createUid");
        isCoach = getQueryParameter("isCoach");
        businessId = getQueryParameter("businessId");
        classroomId = getQueryParameter("classroomId");
        /**
         * 课堂资料详情返回
         */
        if ("29".equals(businessType)) {
            // For "29", playback waits for the material detail, which supplies the URL, videoId
            // and permission flags.
            requireClassRoomMaterialsDetail();
        } else {
            // Playback starts before the description request, so the title may change once
            // requireList returns.
            if (videoUrl != null) {
                startPlayVideo();
            }
            // Without a businessType no description is fetched, and sharing is turned off instead.
            if (TextUtils.isEmpty(businessType)) {
                skipShare = true;
            } else {
                requireList();
            }
        }
    }

    private void startPlayVideo() {
        // The title goes through ViewUtils.getContent before display; requireList may replace it
        // later.
        ijkVideoView.setTitle(ViewUtils.getContent(title));
        ijkVideoView.setVideoUri(Uri.parse(videoUrl), true, false);
        ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
        // On mobile data the middle cover is refreshed instead of starting; with no network the
        // error cover is shown; any other type starts at once.
        if (connectedType == ConnectionUtil.Type.MOBILE) {
            mobileNetMiddleCover.refreshData(0L);
        } else if (connectedType == ConnectionUtil.Type.NO) {
            netErrorCover.setCoverVisibility(View.VISIBLE);
        } else {
            ijkVideoView.start();
        }
    }

    /**
     * Description for the share dialog. It is null until requireList answers and holds the failure
     * marker if that request fails.
     */
    String desc;

    private void requireClassRoomMaterialsDetail() {
        // The loading dialog is dismissed on both the success and error paths.
        showLoadingDialog();
        ChatApi chatApi = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(ChatApi.class);
        AbleClient.execute(chatApi.getClassRoomMaterials(mUid, classroomId, getQueryParameter("materialsClassRoomId")), new PureJsonSubscriber<BaseEntity<ClassroomMediaInfo>>() {
            @Override
            public void onSuccess(BaseEntity<ClassroomMediaInfo> data) {
                dismissLoadingDialog();
                // Playback and the description request happen only for a non-null rt with status
                // SUCCESS; any other response leaves the screen without a video.
                if (data.getRt() != null && "SUCCESS".equals(data.status)) {
                    title = data.getRt().getMaterialsName();
                    // With an empty video list, videoUrl keeps the value set in initData.
                    if (!data.getRt().getVideoInfoList().isEmpty()) {
                        videoUrl = DecodeUtil.getDecodeUrl(data.getRt().getVideoInfoList().get(0).videoUrl);
                    }
                    videoId = data.getRt().getResourceId();
                    isMaterialSave = data.getRt().isSave();
                    skipShare = data.getRt().isShare() == 0;
                    isMaterialDelete = data.getRt().isDelete();
                    // requireList runs after videoId has been replaced by the resource id, because
                    // the description is looked up by that id.
                    startPlayVideo();
                    requireList();
                }
            }

            @Override
            public void onError(String emsg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Empty until the description response carries a share link; without a link, skipShare is set
     * instead.
     */
    String shareUrl = "";

    public void requireList() {
        CompanySaasApi companySaasApi = AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class);
        AbleClient.execute(companySaasApi.getVideodescription(videoId, businessType, businessId, classroomId), new PureJsonSubscriber<BaseEntity<VideodescriptionBean>>() {
            @Override
            public void onSuccess(BaseEntity<VideodescriptionBean> data) {
                // The title is replaced only when the response title is non-empty, but videoPic is
                // always overwritten with the response value.
                if (data.getRt() != null && "SUCCESS".equals(data.status)) {
                    desc = data.getRt().desc;
                    if (!TextUtils.isEmpty(data.getRt().title)) {
                        title = data.getRt().title;
                        ijkVideoView.setTitle(title);
                    }
                    if (!TextUtils.isEmpty(data.getRt().shareLink)) {
                        shareUrl = data.getRt().shareLink;
                    } else {
                        skipShare = true;
                    }
                    videoPic = data.getRt().videoPic;


                } else {
                    // A non-success response goes to onError, so desc gets the failure marker and
                    // share clicks use the default text.
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {
                desc = "请求失败";
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The crop-share cover, when attached, gets its own pause and resume alongside the player.
        if (ijkVideoView != null) {
            ijkVideoView.onPause();
        }
        //分享
        if (ijkVideoView != null && ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
            VideoCropShareCover shareCover = (VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share");
            shareCover.onPause();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (ijkVideoView != null) {
            ijkVideoView.onResume();
        }
        // While the cut cover is attached, the controller is hidden again on resume so it stays
        // hidden during clipping.
        if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_video_cut") != null) {
            ControllerCover controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            controllerCover.setCoverVisibility(View.GONE);
        }


        //分享
        if (ijkVideoView != null && ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share") != null) {
            VideoCropShareCover shareCover = (VideoCropShareCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_crop_share");
            shareCover.onResume();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to UMShareAPI so the share library gets results from the screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The share helper exists only after a share click; until then there is nothing to pause.
        if (mShareUtil != null) mShareUtil.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ijkVideoView != null) {
            // The player is destroyed before study time is reported; the report depends only on
            // startTime and videoId.
            ijkVideoView.destroy();
        }
        if (isDownLoading) {
            // The task is cancelled by videoUrl, the same key it was started with in startTask.
            FileDownLoadManager.getInstance().cancelTask(videoUrl);
        }
        if (!TextUtils.isEmpty(courseCategory)) {
            stopRecordStudyTime();
        }

    }

    private void startRecordStudyTime() {
        startTime = System.currentTimeMillis();

    }

    private void stopRecordStudyTime() {
        // Only spans over one second are sent, as whole seconds. For example, 95,400 ms gives 95,
        // and 1,999 ms gives 1.
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1000) {
            LiveClassroomApi apiService = httpExplorer.getApiService(this, LiveClassroomApi.class, new OnResult3Listener<Object>() {
                @Override
                public void onSuccess(Object baseEntity) {
                }
            });
            // The classroom id comes from CloudClassManager as a string and is parsed to an int;
            // the trailing 2 and 11 are passed as given.
            apiService.saveStudyTimeForClassRoom(mUid, Integer.parseInt(CloudClassManager.Companion.getClassRoomId()), (int) (duration / 1000), videoId, 2, 11);
            // Resetting to the sentinel makes a second call send nothing until a new start is
            // recorded.
            startTime = Long.MAX_VALUE;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves landscape; only in portrait can it close the screen.
        if (ijkVideoView.isLandscape()) {
            ijkVideoView.toggleScreen();
        } else {
            // While a download is running, the user must confirm before the screen closes and the
            // download is cancelled.
            if (isDownLoading) {
                showConfirmExitDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void showConfirmExitDialog() {
        // Reuses mNetworkChangeDialog, replacing any download prompt it held.
        mNetworkChangeDialog = new MyAlertDialog.Builder(this)
                .setButtonColor(-1, R.color.common, -1)
                .setMessage("视频下载中，是否中断下载？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The task is cancelled before the screen closes, using the same videoUrl
                        // key.
                        FileDownLoadManager.getInstance().cancelTask(videoUrl);
                        // Calling the superclass method skips this class's override, so confirming
                        // does not open the prompt again.
                        ClassVideoPlayActivity.super.onBackPressed();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        mNetworkChangeDialog.show();
    }
}
