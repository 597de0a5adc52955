/*
 * Shows a high-level player cover that takes a freshly cut clip, uploads it, loops the local file
 * and offers share targets for it. onReceiverBind wires the views, strips the embedded video
 * view's default covers and runs a zoom-in animation. A cut-success UI event supplies the file
 * path and cut times, which start startUploadVideo. When that succeeds, the cover stores the
 * returned cut id, reveals the share panel and starts local playback. Share clicks go to one of
 * two presenter requests, chosen by whether courseType is empty. The host must forward onResume
 * and onPause, because the onResume flag decides whether a rotation may close the cover.
 */
package com.cyvano.aries.module.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.chat.manager.ChatManager;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.DensityUtil;
import com.aries.common.util.InputUtils;
import com.aries.common.util.ScreenUtils;
import com.aries.common.util.ToastUtils;
import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.aries.videoplayer.widget.AriesVideoView;
import com.necer.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvano.aries.module.fragment.main.meet.edit.ArticlePublishMeetActivity;
import com.cyvano.aries.module.newaries.api.SchoolBagPresenter;
import com.cyvano.aries.module.share.ShareVideoBean;
import com.cyvano.aries.module.share.ShareVideoUtil;
import com.cyvano.aries.module.share.UploadVideoBean;
import com.cyvano.aries.module.share.VideoCutSharePresenter;
import com.cyvano.aries.view.VideoCutProgressView;
import com.lantalio.net.netr.bean.BaseEntity;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public class VideoCropShareCover extends BaseCover implements View.OnClickListener {

    private FrameLayout fl_video;
    private AriesVideoView ijkVideoView;
    private VideoCutProgressView video_progress;
    private String mPath;
    private LinearLayout ll_show, ll_edit, ll_share, layout_share;
    private TextView tv_show_content, tv_confirm, tv_title;
    private EditText tv_edit;
    private ImageView iv_edit;
    private VideoCutSharePresenter mPresenter;
    private Context mContext;
    private String shareUrl;
    private ShareVideoUtil shareVideoUtil;
    /**
     * Static, so every instance shares one bitmap. The constructor sets it, onReceiverBind hands
     * it to the progress view, and showCover(false) clears it.
     */
    public static Bitmap mBg;//背景图
    /**
     * Both cut times are copied from the cut-success bundle and are 0 when a key is missing. Each
     * share request sends them as decimal strings.
     */
    private int mCutStartTime;
    private int mCutEndTime;
    /**
     * Set to true in the upload success callback and never reset in this class. It gates caption
     * editing, playback on resume, and whether a network error cancels the progress view.
     */
    private boolean upLoadSuccessState = false;
    /**
     * Filled from the share response and used only to report the share count.
     */
    private String videoCutUid;

    //分享课程需要
    private String courseId;    //课程Id
    private String classId;     //班级Id
    private String courseType;  //课程类型
    private String videoId;     //资源Id
    private String imageurl;    //图片链接
    private String title;       //标题
    private String chapterId;   //视频所在课程的章Id
    private String chapterName; //视频所在课程的章名称
    /**
     * Stays null until the upload callback sets it. Both share requests and the publish screen
     * receive it.
     */
    private String cutVideoId; //剪辑视频ID
    private String author;

    /**
     * Starts true and is then driven only by the host calling onResume and onPause.
     */
    private boolean onResume = true;
    /**
     * Cleared once a non-empty caption is confirmed, which allows the caption to be set only once.
     */
    private boolean editable = true;
    /**
     * Caption sent with every share request; it stays an empty string until the input is
     * confirmed.
     */
    private String edit_str = "";

    //分享课程构造方法
    public VideoCropShareCover(Context context, String classId, String courseId, String courseType, String videoId, String imageurl, String author, String title, String chapterId, String chapterName, Bitmap bitmap) {
        super(context);
        mContext = context;
        this.courseId = courseId;
        this.classId = classId;
        this.courseType = courseType;
        this.videoId = videoId;
        this.imageurl = imageurl;
        this.title = title;
        this.author = author;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        // Overwrites the static bitmap, so any other live instance loses its background too.
        mBg = bitmap;
        mPresenter = new VideoCutSharePresenter();
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_HIGH;
    }

    @Override
    public View onCreateCoverView(Context context) {
        // The layout comes from the app's R class, while tv_cancel and tv_title are looked up
        // through the imported library R. Both ids must resolve inside this layout, or the
        // findViewById calls return null.
        return View.inflate(context, com.cyvano.aries.R.layout.layout_crop_share, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_show_content = findViewById(com.cyvano.aries.R.id.tv_show_content);
        fl_video = findViewById(com.cyvano.aries.R.id.fl_video);
        ijkVideoView = findViewById(com.cyvano.aries.R.id.ariesVideoView);
        video_progress = findViewById(com.cyvano.aries.R.id.video_progress);
        ll_show = findViewById(com.cyvano.aries.R.id.ll_show);
        iv_edit = findViewById(com.cyvano.aries.R.id.iv_edit);
        ll_edit = findViewById(com.cyvano.aries.R.id.ll_edit);
        tv_edit = findViewById(com.cyvano.aries.R.id.tv_edit);
        ll_share = findViewById(com.cyvano.aries.R.id.ll_share);
        layout_share = findViewById(com.cyvano.aries.R.id.layout_share);

        // Chat connectivity is checked only at bind time. If the connection is missing then, the
        // whole share row stays hidden for the life of the cover.
        if (!ChatManager.getInstance().isConnected()) {
            ll_share.setVisibility(View.GONE);
        }
        tv_confirm = findViewById(com.cyvano.aries.R.id.tv_confirm);

        tv_show_content.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        /***
         * 分享渠道
         */
        findViewById(com.cyvano.aries.R.id.iv_wechat).setOnClickListener(this);
        findViewById(com.cyvano.aries.R.id.iv_friend).setOnClickListener(this);
        findViewById(com.cyvano.aries.R.id.iv_qq).setOnClickListener(this);
        findViewById(com.cyvano.aries.R.id.iv_sina).setOnClickListener(this);
        findViewById(com.cyvano.aries.R.id.iv_meet).setOnClickListener(this);
        findViewById(com.cyvano.aries.R.id.iv_chat).setOnClickListener(this);

        // Drops the embedded view's default covers by key so that only the bare clip plays inside
        // this cover. A key that does not match a registered receiver has no effect.
        ijkVideoView.getReceiverGroup().removeReceiver("cover_moblienet_middle");
        ijkVideoView.getReceiverGroup().removeReceiver("cover_controller");
        ijkVideoView.getReceiverGroup().removeReceiver("cover_gesture");
        ijkVideoView.getReceiverGroup().removeReceiver("cover_replay");
        ijkVideoView.getReceiverGroup().removeReceiver("cover_unknow_error");
        ijkVideoView.getReceiverGroup().removeReceiver("cover_net_error");
        ijkVideoView.getReceiverGroup().removeReceiver("cover_subtitle");
        ijkVideoView.getReceiverGroup().removeReceiver("cover_loading");

        // The background is set before the animation starts, so the progress view already has it
        // while the frame zooms.
        video_progress.setBg(mBg);
        startScaleAnim();

        // An empty courseType selects the general share path, and no course info is fetched for
        // it.
        if (!TextUtils.isEmpty(courseType)) {
            //重新获取课程信息
            requestCourseInfo();
        }
    }

    private void requestCourseInfo() {
        // courseType must parse as an integer, or parseInt throws before any request is sent.
        new SchoolBagPresenter().getCourseSimpleInfo(UserManager.getInstance().getUid(), courseId, Integer.parseInt(courseType), new OnResultListener<Map<String, Object>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Object>> entity) {
                // On failure or a non-SUCCESS status, the constructor's title and imageurl stay in
                // place.
                if (entity != null && entity.getRt() != null) {
                    if ("SUCCESS".equals(entity.status)) {
                        // Overwrites the fields that later feed the share text and image. A share
                        // made before this reply arrives uses the constructor values.
                        VideoCropShareCover.this.title = entity.getRt().get("courseName").toString();
                        VideoCropShareCover.this.imageurl = entity.getRt().get("acrossCourseImage").toString();
                    }
                }
            }
        });
    }

    private void startScaleAnim() {
        // Each axis starts at screen size divided by the frame size and shrinks to 1.0 around the
        // centre. For a 1080 px wide screen at density 3, the start X scale is 1080 / 840 ≈ 1.29.
        // dip2px(280) = 840 and dip2px(158) = 474, so for a 1920 px screen height the start Y
        // scale is 1920 / 474 ≈ 4.05.
        ScaleAnimation animation = new ScaleAnimation((float) ScreenUtils.getScreenWidth(mContext) / DensityUtil.dip2px(280), 1.0f, (float) ScreenUtils.getScreenHeight(mContext) / DensityUtil.dip2px(158), 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        // fillAfter keeps the final 1.0 scale after 500 ms, so the frame does not snap back.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The progress view is set to state 0 only after the zoom finishes.
                video_progress.setState(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fl_video.startAnimation(animation);
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Releases the inner video view and the presenter when the cover leaves the window. The
        // null checks cover a detach that happens before bind has run.
        if (ijkVideoView != null) {
            ijkVideoView.destroy();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {
        // Request to upload the cropped video
        if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Succus) {
            // A cut-success event without a bundle is ignored, so no upload starts.
            if (bundle == null)
                return;
            mPath = bundle.getString("localVideoPath");
            mCutStartTime = bundle.getInt("cutStartTime");
            mCutEndTime = bundle.getInt("cutEndTime");
            // The upload uses mPath as is; a null path reaches new File and throws there.
            startUploadVideo();
        }
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        // On rotation, a progress of 0 closes this cover only while the host is resumed. The
        // onPause flag keeps it open in the background.
        if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change && bundle != null) {
            // The 0 default means an event that lacks the argument also closes the cover.
            int progress = bundle.getInt("int_arg1", 0);
            if (progress == 0) {
                if (onResume) {
                    showCover(false);
                }
            }
        }
        // Network error
        if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Net_State_Change && bundle != null) {
            int what = bundle.getInt("int_arg1");
            // Either of these two values shows the toast; any other value is ignored.
            if (what == -1 || what == 0) {
                ToastUtils.show(mContext, "网络错误", Toast.LENGTH_LONG);
                // The progress view is cancelled only before the upload has succeeded, so a
                // finished upload keeps its share panel.
                if (!upLoadSuccessState) {
                    video_progress.cancel();
                }
            }
        }
    }

    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {
    }

    private void showCover(boolean isShow) {
        // Showing the cover pauses the outer player and resets the progress view. Hiding it resets
        // the inner view, drops the static bitmap and resumes the outer player.
        setCoverVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            requestPause();
            video_progress.setState(0);
        } else {
            if (ijkVideoView != null) {
                ijkVideoView.reset();
            }
            mBg = null;
            requestStart();
        }
    }

    private void start() {
        // Playback needs a path and a visible cover. A cover closed during the upload never starts
        // the clip.
        if (TextUtils.isEmpty(mPath))
            return;
        if (getCoverView().getVisibility() == View.GONE) {
            return;
        }
        // start() runs once per successful upload, so only one listener is added. The end handler
        // restarts playback in addition to setLooping(true).
        ijkVideoView.addVideoEventListener(new IPlayer.VideoEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                // Playback complete: restart from the beginning
                if (eventCode == IPlayer.STATE_PLAYBACK_COMPLETE) {
                    ijkVideoView.seekTo(0);
                    ijkVideoView.start();
                }
            }
        });
        // Plays the local cut file rather than any uploaded copy, so no network is needed for the
        // preview.
        ijkVideoView.setVideoUri(Uri.fromFile(new File(mPath)), false, false);
        ijkVideoView.setLooping(true);
        ijkVideoView.start();
    }

    @Override
    public void onClick(View view) {
        // Cancel restores the hidden system bars, closes the cover, then notifies other receivers
        // with the share back event.
        if (view.getId() == R.id.tv_cancel) {
            WindowUtil.hideSystemBar(mContext);
            showCover(false);
            // Reads the player state from the shared group values that other receivers publish.
            if (getGroupValue().getInt("value_player_state") == IPlayer.STATE_PLAYBACK_COMPLETE) {
                onVideoEvent(IPlayer.STATE_PLAYBACK_COMPLETE, null);
            }
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share_Back, null);
        } else if (view.getId() == com.cyvano.aries.R.id.iv_wechat) {
            //分享微信好友
            shareVideo(SHARE_MEDIA.WEIXIN, "1");
        } else if (view.getId() == com.cyvano.aries.R.id.iv_friend) {
            //分享微信朋友圈
            shareVideo(SHARE_MEDIA.WEIXIN_CIRCLE, "2");
        } else if (view.getId() == com.cyvano.aries.R.id.iv_qq) {
            //分享QQ
            shareVideo(SHARE_MEDIA.QQ, "3");
        } else if (view.getId() == com.cyvano.aries.R.id.iv_sina) {
            //分享新浪微博
            shareVideo(SHARE_MEDIA.SINA, "4");
        } else if (view.getId() == com.cyvano.aries.R.id.iv_meet) {
            //分享学友圈
            shareVideo(null, "5");
        } else if (view.getId() == com.cyvano.aries.R.id.iv_chat) {
            //分享聊天
            shareVideo(null, "6");
        } else if (view.getId() == com.cyvano.aries.R.id.tv_show_content) {
            inputShareContent();
        } else if (view.getId() == com.cyvano.aries.R.id.iv_edit) {
            inputShareContent();

        } else if (view.getId() == com.cyvano.aries.R.id.tv_confirm) {
            closeShareInput();
        }
    }

    /**
     * The click handler passes a code from "1" to "6" as sharePlace, and that code is reported
     * back as the share count. Codes "5" and "6" pass a null share_media, because their branches
     * never use it.
     */
    private void shareVideo(SHARE_MEDIA share_media, String sharePlace) {

        // The branch follows courseType, the same test that decided whether course info was
        // fetched at bind.
        if (TextUtils.isEmpty(courseType)) {
            // The description is built from author and title, so author "A" and title "B" give "来自
            // A《B》". Both values may be null if the constructor got nulls, and String.format then
            // prints "null".
            mPresenter.shareCutVideo(videoId, cutVideoId, mCutStartTime + "", mCutEndTime + "", edit_str, "我正在「知室书院」学习 快来看看吧", String.format("来自 %s《%s》", author, title), imageurl, new OnResultListener<ShareVideoBean>() {
                @Override
                public void onResult(BaseEntity<ShareVideoBean> entity) {
                    if (entity != null && entity.getRt() != null) {
                        if ("SUCCESS".equals(entity.status)) {
                            ShareVideoBean rt = entity.getRt();
                            shareUrl = rt.shareUrl;
                            videoCutUid = rt.videoCutUid;

                            // Each branch first reports the share count and then opens its target.
                            // A failed or non-SUCCESS reply does neither.
                            if ("6".equals(sharePlace)) {
                                updateCutVideoShareNumber(videoCutUid, "6");
                                //聊天
                                AManager.getInstance().startGroupListActivity((Activity) mContext, "视频分享", String.format("来自 %s《%s》", author, title), imageurl, shareUrl);
                            } else if ("5".equals(sharePlace)) {
                                updateCutVideoShareNumber(videoCutUid, "5");
                                //如果分享到学友圈
                                ArticlePublishMeetActivity.startAction(mContext, cutVideoId, edit_str, String.format("来自 %s《%s》", author, title));
                            } else {
                                updateCutVideoShareNumber(videoCutUid, sharePlace);
                                // The util is kept in a field so that onResume can dismiss its
                                // dialog when the user returns from the share target.
                                shareVideoUtil = new ShareVideoUtil((Activity) mContext, shareUrl, imageurl, "我正在「知室书院」学习 快来看看吧", String.format("来自 %s《%s》", author, title));
                                shareVideoUtil.shareDailyContent(share_media);
                            }
                        }

                    }
                }
            });
        } else {
            //如果是课程剪辑
            mPresenter.shareCourseChapterCutVideo(courseId, courseType, videoId, cutVideoId, mCutStartTime + "", mCutEndTime + "", edit_str, chapterId, chapterName, classId, new OnResultListener<ShareVideoBean>() {
                @Override
                public void onResult(BaseEntity<ShareVideoBean> entity) {
                    if (entity != null && entity.getRt() != null) {
                        if ("SUCCESS".equals(entity.status)) {
                            ShareVideoBean rt = entity.getRt();
                            shareUrl = rt.shareUrl;
                            videoCutUid = rt.videoCutUid;
                            // The course path replaces imageurl with the server's share image.
                            // Later shares on this cover, and the chat target, use that image.
                            imageurl = rt.shareImg;
                            if ("6".equals(sharePlace)) {
                                updateCutVideoShareNumber(videoCutUid, "6");
                                //聊天
                                AManager.getInstance().startGroupListActivity((Activity) mContext, rt.shareTitle, rt.shareDesc, imageurl, shareUrl);
                            } else if ("5".equals(sharePlace)) {
                                updateCutVideoShareNumber(videoCutUid, "5");
                                //如果分享到学友圈
                                ArticlePublishMeetActivity.startAction(mContext, cutVideoId, edit_str, String.format("来自 %s《%s》", author, title));
                            } else {
                                updateCutVideoShareNumber(videoCutUid, sharePlace);
                                shareVideoUtil = new ShareVideoUtil((Activity) mContext, shareUrl, imageurl, rt.shareTitle, rt.shareDesc);
                                shareVideoUtil.shareDailyContent(share_media);
                            }
                        }
                    }
                }
            });
        }
    }

    private void updateCutVideoShareNumber(String videoCutUid, String sharePlace) {
        // The null listener means the count update's result and errors are ignored.
        mPresenter.updateCutVideoShareNumber(videoCutUid, sharePlace, null);
    }

    private void startUploadVideo() {
        // State 1 is set before the request so that progress updates land on the active bar.
        video_progress.setState(1);
        //上传文件
        mPresenter.uploadVideo(new File(mPath), new VideoCutSharePresenter.OnUploadListener() {
            @Override
            public void onProgress(double progress) {
                video_progress.setProgress(progress);
            }

            @Override
            public void onSuccess(UploadVideoBean bean) {
                cutVideoId = bean.cutVideoId;
                // The bar is marked done and hidden, and only then is the share panel shown and
                // the success flag set. start() runs last, because it checks that the cover is
                // still visible.
                video_progress.upLoadSuccess();
                video_progress.setVisibility(View.GONE);
                layout_share.setVisibility(View.VISIBLE);
                upLoadSuccessState = true;
                start();
            }

            @Override
            public void onError() {
                // upLoadSuccessState stays false after a failure, so editing stays blocked and a
                // later network error cancels the progress view again.
                ToastUtils.show(mContext, "上传失败", Toast.LENGTH_LONG);
                video_progress.cancel();
            }
        });
    }

    private void closeShareInput() {
        // Swaps back to the display row. INVISIBLE keeps the edit row's space, so the layout does
        // not jump.
        ll_show.setVisibility(View.VISIBLE);
        ll_edit.setVisibility(View.INVISIBLE);
        tv_edit.clearFocus();
        // The text is copied before being cleared below. An empty caption leaves editing open,
        // while a non-empty one locks it and hides the edit icon.
        edit_str = tv_edit.getText().toString();
        if (TextUtils.isEmpty(edit_str)) {
            editable = true;
        } else {
            editable = false;
            iv_edit.setVisibility(View.GONE);
            tv_show_content.setText(edit_str);
            tv_edit.setText("");
        }
        // Restores the hidden system bars that the soft keyboard may have shown, then hides the
        // keyboard.
        WindowUtil.hideSystemBar(mContext);
        InputUtils.hideSoftInputWindow(mContext, tv_edit);
    }

    private void inputShareContent() {
        // Editing is allowed only after a successful upload and before a caption has been locked
        // in.
        if (!upLoadSuccessState) {
            return;
        }

        if (!editable) {
            ToastUtils.show(mContext, "不可编辑", Toast.LENGTH_SHORT);
            return;
        }
        ll_show.setVisibility(View.INVISIBLE);
        ll_edit.setVisibility(View.VISIBLE);
        tv_edit.requestFocus();
        InputUtils.showSoftInputWindow(mContext, tv_edit);
    }


    /**
     * The host must call this; nothing in the cover registers for lifecycle events. Playback
     * resumes only after a successful upload, and a pending share dialog is dismissed.
     */
    public void onResume() {
        onResume = true;
        if (ijkVideoView != null && upLoadSuccessState) {
            ijkVideoView.start();
        }
        if (shareVideoUtil != null) {
            shareVideoUtil.dismissDialog();
        }
    }

    public void onPause() {
        // Clearing the flag stops a rotation from closing the cover while the host is in the
        // background.
        onResume = false;
        if (ijkVideoView != null) {
            ijkVideoView.pause();
        }
    }
}
