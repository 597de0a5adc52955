/*
 * Runs one live-course room: the player, the tab pages below it, the chat room, the list of ended
 * lives and their downloads. initData reads the route parameters. When the column or class id is
 * missing it looks them up first, and every path then ends in the watermark query. initListener
 * wires the player UI events and subscribes to MultiLiveViewMode's exchange LiveData, whose string
 * keys choose between preview, ad, stream, on-demand, playback and local-file playback. The shared
 * mStatus field picks the visible UI in changeStatusView, the viewer-count text and the study-time
 * category. EventBus handlers and the lifecycle callbacks move that state forward, rejoin the
 * chat, update download rows and start or stop the study-time timer.
 */
package com.cyvano.aries.module.live.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.chat.manager.ChatManager;
import com.aries.chat.message.LiveRefreshMessage;
import com.aries.chat.model.LiveSystemEvent;
import com.aries.chat.model.SucessBean;
import com.aries.chat.model.VoteNumBean;
import com.aries.common.base.BaseActivity;
import com.aries.common.base.ui.CommonFragmentPagerAdapter;
import com.aries.common.bean.live.LiveBackListBean;
import com.aries.common.bean.live.LiveBackListInfo;
import com.aries.common.bean.live.LiveDetailInfo;
import com.aries.common.bean.live.LivePrepareInfo;
import com.aries.common.bean.live.PlaybackListInfo;
import com.aries.common.config.AudioConfig;
import com.aries.common.config.IPHost;
import com.aries.common.event.LiveCountDownEvent;
import com.aries.common.event.RongYunConnectEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.BarUtils;
import com.aries.common.util.DateUtils;
import com.aries.common.util.RxTimerProUtil;
import com.aries.common.util.RxTimerUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.videoplayer.cover.AdCover;
import com.aries.videoplayer.cover.DanmuCover;
import com.aries.videoplayer.cover.WaterMarkerCover;
import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.aries.videoplayer.widget.AriesVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.MediaItem;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvano.aries.MainActivity;
import com.cyvano.aries.R;
import com.cyvano.aries.db.DownLoadDao;
import com.cyvano.aries.db.DownLoadModel;
import com.cyvano.aries.db.LiveChapterDownLoadInfo;
import com.cyvano.aries.module.classes.bean.LiveColumnInfo;
import com.cyvano.aries.module.classes.bean.LiveCourseBean;
import com.cyvano.aries.module.classes.bean.LiveCourseInfoList;
import com.cyvano.aries.module.classes.bean.LiveCourseIntroduced;
import com.cyvano.aries.module.classes.mvp.ClassPresenter;
import com.cyvano.aries.module.download.config.DownloadState;
import com.cyvano.aries.module.download.event.VideoDownloadChangeSingleEvent;
import com.cyvano.aries.module.download.manger.DownloadManager;
import com.cyvano.aries.module.download.manger.DownloadTask;
import com.cyvano.aries.module.fragment.main.company.api.CompanySaasApi;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.LivePresenter;
import com.cyvano.aries.module.fragment.main.study.course_classroom.ClassroomCommunityFragment;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.fragment.main.study.video.view.MultiCourseDesView;
import com.cyvano.aries.module.live.api.MultiLivePresenter;
import com.cyvano.aries.module.live.fragment.LiveNewNoteFragment;
import com.cyvano.aries.module.live.fragment.LiveNoteFragment;
import com.cyvano.aries.module.live.fragment.LiveRoomLiveFragment;
import com.cyvano.aries.module.live.fragment.LiveTaskFragment;
import com.cyvano.aries.module.live.fragment.LiveVoteFragment;
import com.cyvano.aries.module.live.fragment.MultiLiveRoomChatFragment;
import com.cyvano.aries.module.live.fragment.bottomsheet.LiveBackListSheetFragment;
import com.cyvano.aries.module.live.viewmode.multi.MultiLiveViewMode;
import com.cyvano.aries.module.live.widget.LiveBottomChatLayout;
import com.cyvano.aries.module.live.widget.TimeCountDownView2;
import com.cyvano.aries.module.login.listener.SoftKeyBoardChangeListener;
import com.cyvano.aries.module.newaries.databean.HomeCourseDataBean;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.service.Host;
import com.cyvano.aries.utils.BlurTransformation;
import com.cyvano.aries.view.LiveTabLayout;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.common.util.utils.NetUtils;
import com.lantalio.common.util.utils.StringUtils;
import com.lantalio.net.netr.AbleClient;
import com.lantalio.net.netr.bean.BaseEntity;
import com.lantalio.net.netr.subsciber.PureJsonSubscriber;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.config.VideoViewConfig;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.LoadingCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.custom.ui.ReplayCover;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;

/**
 * One activity holds a single current live at a time in liveId and mStatus. switchLive, liveEnd,
 * onCountDownEvent and the view-model callbacks change both and then redraw through
 * changeStatusView or refreshUiControl.
 */
public class MultiLiveRoomActivity extends BaseActivity {

    @BindView(R.id.layout_preview_desc)
    View layout_preview_desc;
    @BindView(R.id.id_live_chat_title)
    LiveTabLayout liveTabView;
    @BindView(R.id.course_des_view)
    MultiCourseDesView courseDesView;
    @BindView(R.id.iv_sign)
    View iv_sign;
    @BindView(R.id.layout_sign)
    View layout_sign;
    @BindView(R.id.btn_back_list)
    ImageView btn_back_list;
    //直播回放列表
    private List<LiveBackListBean> listBeanList;
    private LivePresenter livePresenter;
    private MultiLivePresenter mPresenter;
    private LiveBackListSheetFragment liveBackListSheetFragment;
    /**
     * Bundle key that onSaveInstanceState writes and onCreate reads, so the live id survives
     * recreation of the activity.
     */
    private static final String LIVE_ID_KEY = "live_id_key";
    @BindView(R.id.id_arrow)
    ImageView id_arrow;
    private ClassPresenter mClassPresenter;
    /**
     * Set in onCreate from the saved bundle. initData uses it only when the route carries no
     * param_live_id.
     */
    private String savedLiveId;
    private String columnId;
    /**
     * Parsed from param_is_coach. When it equals 1, addFragment leaves out the homework tab and
     * its fragment.
     */
    private int coachFlag;
    @BindView(R.id.rl_living_status)
    View rl_living_status;
    @BindView(com.lantalio.audio.R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.id_live_root)
    LinearLayout rootView;
    /**
     * 顶部的地址
     */
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    /**
     * 顶部的观看人数
     */
    @BindView(R.id.tv_look_count)
    TextView tv_look_count;
    private CommonFragmentPagerAdapter adapter;
    private AriesVideoView ijkVideoView;
    private String liveId;
    private String companyId;
    private TextView tv_replay;
    private View view_mask;
    private LiveCourseIntroduced liveCourseIntroduced;

    /**
     * Values for mStatus. Preview moves to live on a countdown event. Live moves to
     * ended-without-playback through liveEnd or showEndCover. switchLive sets ended or
     * ended-without-playback from the entry's havePlayback flag.
     */
    public static final int STATUS_PREVIEW = 0;
    public static final int STATUS_LIVEING = 1;
    public static final int STATUS_END = 2;
    public static final int STATUS_END_EMPTY = 3;
    public static final int STATUS_OFFLINE = 4;
    /**
     * Limits the annotated int to the five status constants at compile time. It is used on
     * getCourseCategory's parameter.
     */
    @IntDef(value = {STATUS_PREVIEW, STATUS_LIVEING, STATUS_END, STATUS_END_EMPTY, STATUS_OFFLINE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveStatus {
    }

    /**
     * Starts from param_live_status. It decides which overlay changeStatusView shows, which
     * viewer-count string is used, whether the status badge follows the controller, and which
     * study category is recorded.
     */
    private int mStatus;

    private MultiLiveRoomChatFragment chatFragment;

    private MultiLiveViewMode liveViewMode;

    /**
     * 首页预览需要的数据
     */
    private LivePrepareInfo.LivePreview livePrepareInfo;
    /**
     * 底部的 主讲，讨论，同学吧，作业，笔记
     */
    private List<Fragment> fragments = new ArrayList<>();

    private LiveTaskFragment taskFragment;
    private ClassroomCommunityFragment communityFragment;
    private ControllerCover controllerCover;
    private View centerPlayView;
    // 预览播放
    private View previewView;
    private TextView liveTitleTv;
    private ImageView coverIv;
    private ImageView preview_cover;
    private ImageView preview_back;
    private LiveRoomLiveFragment liveFragment;
    /**
     * Empty until a join succeeds in initChat. It then holds the joined room, which initChat
     * compares against and quitChatRoom leaves.
     */
    private String currentChatRoomId = "";
    private static final String TAG = "MultiLiveRoomActivity";
    /**
     * True only after a successful join. Together with currentChatRoomId it stops initChat from
     * joining the same room twice. quitChatRoom clears it.
     */
    private boolean chatInitialize = false;
    private ShareUtil shareUtil;
    private LiveDetailInfo.LiveDetail liveDetail;
    private TimeCountDownView2 countDownView;
    private LiveVoteFragment voteFragment;
    private LiveNoteFragment noteFragment;
    private NetErrorCover netErrorCover;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private boolean preparedVideo;
    // 结束
    private View endView;
    /**
     * Set true only by liveEnd. Once true, the play methods go to showEndCover instead of starting
     * playback, and onResume no longer resumes the player.
     */
    private boolean isLiveEnd = false;
    /**
     * Passed to addFragment as needRefresh, which forces new community and task fragments and
     * resets the selected tab. It is set true after switching lives, ending a live or playing a
     * local file, and false on login or when the countdown reaches live.
     */
    private boolean needRefreshLiveDetail = false;
    private int watchNum = 0;
    private LinearLayout ll_live_preview;
    @BindView(R.id.id_live_status)
    TextView tv_status;
    /**
     * isAd treats the current uri as an ad when its text contains this value. While it is empty,
     * isAd returns false.
     */
    private String realAdUrl;
    private boolean showPeopleNum;
    /**
     * "-1" means unknown. initData then looks the class up from the column before loading.
     */
    private String classId = "-1";
    // 播放器居中的进度条
    private LoadingCover loadingCover;
    /**
     * Holds only ended lives from the column, after filterLiveStatus. It is cleared and refilled
     * on each fetch, and getLiveBackListBeans hands the same instance to the playback sheet, so
     * rows and download states stay in step.
     */
    private List<LiveCourseBean> liveBackListBeans = new ArrayList<>();
    /**
     * Tab type label of the last selected page. addFragment uses it to reselect the same tab after
     * a rebuild without a refresh.
     */
    private String currentPos = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept so initData can fall back to it when the route gives no live id after recreation.
        if (savedInstanceState != null)
            savedLiveId = savedInstanceState.getString(LIVE_ID_KEY);
        super.onCreate(savedInstanceState);
        // Clearing FLAG_LAYOUT_NO_LIMITS keeps the content laid out inside the system bars.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ChatManager.getInstance().forceConnect();
    }

    @Override
    protected int doGetLayoutResId() {
        skipStatusBarTransparent();
        return R.layout.activity_multi_live_room;

    }

    @Override
    public void initData() {
        liveId = getQueryParameter("param_live_id");
        companyId = getQueryParameter("param_company_id");
        columnId = getQueryParameter("param_column_Id");
        classId = getQueryParameter("param_class_Id");
        // Both parameters must be numeric strings. A missing or non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        mStatus = Integer.valueOf(getQueryParameter("param_live_status"));
        coachFlag = Integer.valueOf(getQueryParameter("param_is_coach"));
        // An empty company id falls back to the logged-in user's SaaS company id, turned into a
        // string.
        if (TextUtils.isEmpty(companyId)) {
            companyId = UserManager.getInstance().getSaasCompanyId() + "";
        }
        if (liveId == null) {
            liveId = savedLiveId;
        }
        // If the presenter already exists, its pending requests are cancelled before reuse, so
        // stale callbacks from an earlier initData do not arrive.
        if (livePresenter == null) {
            livePresenter = new LivePresenter();
        } else {
            livePresenter.cancel();
        }
        mPresenter = new MultiLivePresenter();
        // The column or class id is unknown, so the lookup is chained: live id to column id, then
        // column id to class id, then loadNetData. Any failed step still ends in loadNetData,
        // keeping whatever ids are set.
        if (TextUtils.isEmpty(columnId) || "-1".equals(columnId) || "-1".equals(classId) || TextUtils.isEmpty(classId)) {
            //直播间id换列表id
            livePresenter.queryColumnInfoByLiveId(liveId, new OnResultListener<LiveColumnInfo>() {
                        @Override
                        public void onResult(BaseEntity<LiveColumnInfo> entity) {
                            if (entity != null && entity.getRt() != null && entity.getRt().getData() != null && "SUCCESS".equals(entity.status)) {
                                Map<String, String> mapInfo = entity.getRt().getData();
                                //课程id
                                columnId = mapInfo.get("id");
                                //进入老师主课页面  获取回放列表
                                if (CollectionsUtil.isListEmpty(liveBackListBeans) && (mStatus == STATUS_END || mStatus == STATUS_END_EMPTY)) {
                                    //获取教师主课
                                    getColumnInfoByColumnId();
                                }
                                //用列表id获取班级id
                                livePresenter.courseInfoByUserIdAndCourseId(columnId + "", "6", new OnResultListener<HomeCourseDataBean.HomeCourseInfo>() {
                                    @Override
                                    public void onResult(BaseEntity<HomeCourseDataBean.HomeCourseInfo> entity) {
                                        // classId is replaced only on a successful response with
                                        // course info. Otherwise it keeps its route value,
                                        // possibly "-1".
                                        if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null && entity.getRt().getCourseInfo() != null) {
                                            classId = entity.getRt().getCourseInfo().classId;
                                        }
                                        loadNetData();
                                    }
                                });

                            } else {
                                loadNetData();
                            }
                        }
                    }
            );
        } else {
            loadNetData();
        }
    }

    /**
     * The only network step started here is the watermark query. The live detail itself is
     * requested in initListener through the view model.
     */
    private void loadNetData() {
        // 查询直播间的水印
        queryLiveCourseWatermark(liveId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(LIVE_ID_KEY, liveId);
    }

    /**
     * 用来水印
     */
    private WaterMarkerCover mWaterMarkerCover;

    /**
     * Sets up the player for live use. It looks up covers by receiver key, turns off controller
     * features that only playback needs, adds danmu and watermark covers if missing, and finally
     * draws the UI for the initial status.
     */
    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        coverIv = findViewById(R.id.id_live_chat_bg);
        liveTitleTv = findViewById(R.id.id_live_title);
        ijkVideoView = findViewById(R.id.player);
        // The receiver group must already hold these keys. The casts assume the covers exist and
        // are of these types.
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) ijkVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");
        netErrorCover = (NetErrorCover) ijkVideoView.getReceiverGroup().getReceiver("cover_net_error");
        // Starts in live mode, with no video list, rate, next, line or subtitle buttons and no
        // seek or double-tap gestures. resetPlayBackIjkPlayer turns seek and rate back on for
        // playback, and updateLinesButton turns on the line button.
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        groupValue.putBoolean("value_ui_controller_has_videolist", false);
        groupValue.putBoolean("value_ui_controller_has_rate", false);
        groupValue.putBoolean("value_ui_controller_has_next", false);
        groupValue.putBoolean("value_ui_controller_has_line", false);
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);
        groupValue.putBoolean("value_ui_gesture_seek_enable", false);
        groupValue.putBoolean("value_ui_gesture_double_enable", false);
        controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
        loadingCover = (LoadingCover) ijkVideoView.getReceiverGroup().getReceiver("cover_loading");
        // 隐藏进度条
        controllerCover.getCoverChildView(ControllerCover.ChildView.SeekBar).setVisibility(View.GONE);
        centerPlayView = controllerCover.getCoverChildView(ControllerCover.ChildView.CenterPlay);
        centerPlayView.setVisibility(View.GONE);
        // The default replay cover is removed. startPlayBack adds its own only when the playback
        // map has no video list.
        ijkVideoView.getReceiverGroup().removeReceiver("cover_replay");
        //播放进度
        controllerCover.getCoverChildView(ControllerCover.ChildView.BottomLeftContainer).setVisibility(View.GONE);
        // 添加弹幕层
        danmuCover = (DanmuCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_danmu");
        // The existing receiver under the key is reused, so the group never holds two danmu
        // covers. The same check is made for the watermark cover below and again in both
        // startPlayerLiving methods.
        if (danmuCover == null) {
            danmuCover = new DanmuCover(ijkVideoView.getContext());
            ijkVideoView.getReceiverGroup().addReceiver("aries_cover_danmu", danmuCover);
        }
        mWaterMarkerCover = (WaterMarkerCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_watermark");
        if (mWaterMarkerCover == null) {
            mWaterMarkerCover = new WaterMarkerCover(ijkVideoView.getContext());
            ijkVideoView.getReceiverGroup().addReceiver("aries_cover_watermark", mWaterMarkerCover);
        }
        if (PlayManager.getInstance(MultiLiveRoomActivity.this).isPlaying()) {
            PlayManager.getInstance(MultiLiveRoomActivity.this).dispatch();
        }
        // The arrow turns to -90 degrees while the description view is shown and back to 0 when it
        // hides.
        courseDesView.setOnVisibilityChangeListener(new MultiCourseDesView.OnVisibilityChangeListener() {
            @Override
            public void onChanged(boolean isShow) {
                if (isShow) {
                    id_arrow.setRotation(-90);
                } else {
                    id_arrow.setRotation(0);
                }
            }
        });

        changeStatusView();
    }

    /**
     * Fetches the column's content and introduction, keeps only ended lives as the playback list,
     * then restores download states and refreshes the open sheet and the chat download button. The
     * presenter is created lazily, on the first call only.
     */
    private void getColumnInfoByColumnId() {
        if (mClassPresenter == null) {
            mClassPresenter = new ClassPresenter(null);
        }
        mClassPresenter.getColumnInfoList(columnId, companyId, new OnResultListener<LiveCourseInfoList>() {
            @Override
            public void onResult(BaseEntity<LiveCourseInfoList> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    LiveCourseInfoList rt = entity.getRt();
                    List<LiveCourseBean> liveBackListBeanList = rt.columnContentPageDtos;
                    liveCourseIntroduced = rt.columnPageDto;

                    // Clear then addAll keeps repeated fetches from duplicating rows. The list
                    // keeps its instance because other views hold it.
                    liveBackListBeans.clear();
                    liveBackListBeans.addAll(filterLiveStatus(liveBackListBeanList));

                    // An empty filtered list skips the download restore and the sheet and chat
                    // refresh, so those keep their earlier state.
                    if (!CollectionsUtil.isListEmpty(liveBackListBeans)) {
                        // 恢复 下载的状态
                        queryDownLoadLives();

                        if (liveBackListSheetFragment != null && liveBackListSheetFragment.isVisible()) {
                            liveBackListSheetFragment.notifyDataSetChanged();
                        }
                        if (chatFragment != null) {
                            chatFragment.showDownBtn(showDownBtn());
                        }
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(MultiLiveRoomActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 设置预览 播放
     */
    private void setPreViewVideoDisplay(boolean show) {
        preparedVideo = show;
        if (show) {
            rl_living_status.setVisibility(View.GONE);
            preview_cover.setVisibility(View.GONE);
            preview_back.setVisibility(View.GONE);
            tv_replay.setVisibility(View.GONE);
            view_mask.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ll_live_preview.getLayoutParams();
            ViewGroup parent = (ViewGroup) ll_live_preview.getParent();
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) parent);
            set.clear(ll_live_preview.getId(), ConstraintSet.TOP);
            set.clear(ll_live_preview.getId(), ConstraintSet.START);
            set.applyTo((ConstraintLayout) parent);
            // Posted so it runs after the new constraints are laid out and measured. Before that
            // the measured size can be 0. Example: a 400 by 300 box gets pivot (320, 90), then
            // scale 0.5.
            ll_live_preview.post(new Runnable() {
                @Override
                public void run() {
                    ll_live_preview.setPivotX(ll_live_preview.getMeasuredWidth() * 0.8f);
                    ll_live_preview.setPivotY(ll_live_preview.getMeasuredHeight() * 0.3f);
                    ll_live_preview.setScaleX(0.5f);
                    ll_live_preview.setScaleY(0.5f);
                }
            });
            ijkVideoView.setLive(false);
            // The brief video address is passed through DecodeUtil before parsing, and the video
            // is set as non-live.
            ijkVideoView.setVideoUri(Uri.parse(DecodeUtil.getDecodeUrl(livePrepareInfo.briefVideoUrl)), true, false);
            ijkVideoView.start();
        } else {
            rl_living_status.setVisibility(View.VISIBLE);
            preview_cover.setVisibility(View.VISIBLE);
            preview_back.setVisibility(View.VISIBLE);
            tv_replay.setVisibility(View.VISIBLE);
            view_mask.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ll_live_preview.getLayoutParams();
            ViewGroup parent = (ViewGroup) ll_live_preview.getParent();

            layoutParams.topToTop = parent.getId();
            layoutParams.startToStart = parent.getId();
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) parent);
            // This re-attaches the box to the parent's top and
            // start, undoing the clears made when the preview was shown.
            set.connect(ll_live_preview.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            set.connect(ll_live_preview.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.applyTo((ConstraintLayout) parent);
            ll_live_preview.post(new Runnable() {
                @Override
                public void run() {
                    // Pivot at the centre with scale 1 returns the box to its normal size wherever
                    // it is anchored.
                    ll_live_preview.setPivotX(ll_live_preview.getMeasuredWidth() * 0.5f);
                    ll_live_preview.setPivotY(ll_live_preview.getMeasuredHeight() * 0.5f);
                    ll_live_preview.setScaleX(1f);
                    ll_live_preview.setScaleY(1f);
                }
            });
        }
    }

    /**
     * Counts watermark query retries across the whole activity. onError retries while it is 3 or
     * less and then adds 1, so values 0, 1, 2 and 3 each allow one retry: four retries after the
     * first failure, then it stops.
     */
    int reTry = 0;

    // 筛选出 已结束的直播
    private List<LiveCourseBean> filterLiveStatus(List<LiveCourseBean> list) {
        Iterator<LiveCourseBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            LiveCourseBean next = iterator.next();
            if (next.liveTaskOpenDto.liveStatus != STATUS_END) {
                iterator.remove();
            }
        }
        return list;
    }

    private boolean change;

    /**
     * Switches the room to the playback-list entry at position, which must be a valid index.
     * Choosing the live already shown changes nothing. Otherwise it closes the study record for
     * the old live, picks the ended status from havePlayback, points the view model at the new id,
     * and redraws while the new detail loads.
     */
    public void switchLive(int position) {
        change = false;
        LiveCourseBean liveCourseBean = liveBackListBeans.get(position);
        if (!liveId.equals(String.valueOf(liveCourseBean.liveId))) {
            change = true;
            // This runs before liveId is reassigned, so the elapsed study time is credited to the
            // live being left.
            UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(this, getCourseCategory(mStatus), true, liveId, "");
            liveId = String.valueOf(liveCourseBean.liveId);
            if (liveCourseBean.liveTaskOpenDto.havePlayback == 1) {
                mStatus = STATUS_END;
            } else {
                mStatus = STATUS_END_EMPTY;
            }
            liveViewMode.setLiveId(liveId);
            liveViewMode.setVideoState(mStatus);
            needRefreshLiveDetail = true;
            // The new live id must be numeric for parseInt. It also becomes the key under which
            // saveLastLiveTime stores the position.
            currentPlayListPositionLiveId = Integer.parseInt(liveId);
            liveViewMode.requestLiveDetail();
            changeStatusView();
        } else {
            change = false;
        }
    }

    @Override
    protected void initListener() {
        // Player UI events arrive as integer codes. Back, share, the share targets, popup
        // dismissals, line selection, controller show and hide, and resume are each handled below.
        // Unknown codes are ignored.
        ijkVideoView.addUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int event, Bundle bundle) {
                if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back) {
                    MultiLiveRoomActivity.this.onBackPressed();
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Share_Click) {
                    // In landscape a share click only hides the navigation bar again. The dialog
                    // opens only in portrait, and only once the live detail has arrived, since
                    // ShareUtil is built from it.
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(MultiLiveRoomActivity.this);
                    } else {
                        if (liveDetail != null) {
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
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Share_Popup_Dismiss) {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(MultiLiveRoomActivity.this);
                    }
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_List_Popup_Dismiss) {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(MultiLiveRoomActivity.this);
                    }
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Line_Popup_Dismiss) {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(MultiLiveRoomActivity.this);
                    }
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select) {
                    // 切换线路
                    int index = bundle.getInt("int_arg1");
                    // The index from "int_arg1" picks an entry in the detail's line list, so it
                    // must be within liveList. The choice is stored back in the group value so the
                    // line popup shows it selected.
                    ijkVideoView.setVideoUriWithoutClearVideoInfo(Uri.parse(liveDetail.liveList.get(index).realLiveUrl), true, true);
                    ijkVideoView.start();
                    ijkVideoView.getGroupValue().putInt("value_service_line_select_index", index);
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Cover_Show) {
                    // In the live and playback states the status badge and the controller take
                    // turns: the badge hides while the controller is shown and comes back when it
                    // hides. Other states leave the badge alone.
                    if (mStatus == STATUS_LIVEING || mStatus == STATUS_END) {
                        rl_living_status.setVisibility(View.GONE);
                    }
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Cover_Hide) {
                    if (mStatus == STATUS_LIVEING || mStatus == STATUS_END) {
                        rl_living_status.setVisibility(View.VISIBLE);
                    }
                } else if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Resume_Play_Click) {
                    if (liveViewMode != null)
                        liveViewMode.onResume();
                }
            }
        });
        ijkVideoView.addVideoEventListener(new IPlayer.VideoEventListener() {
            @Override
            public void onPlayerEvent(int event, Bundle bundle) {
                if (event == IPlayer.STATE_PLAYBACK_COMPLETE) {
                    // The next automatic controller show is skipped once, and the view model is
                    // then told that the media ended.
                    controllerCover.skipStartShowOnce();
                    liveViewMode.onPlayerComplete();
                } else if (event == IPlayer.ACTION_PROGRESS_SEC) {
                    // On each progress tick during an ad, the centre play button is hidden again.
                    if (isAd()) {
                        // 播放广告中隐藏
                        centerPlayView.setVisibility(View.GONE);
                    }
                } else if (event == IPlayer.ACTION_VIDEO_MEDIAITEM_TRANSITION) {
                    // On a change of playlist item, the title follows the new item's videoName. An
                    // empty name keeps the current title.
                    String name = bundle.getString("videoName", "");
                    if (!TextUtils.isEmpty(name))
                        ijkVideoView.setTitle(name);
                }
            }
        });
        SoftKeyBoardChangeListener.setListener(this, new SoftKeyBoardChangeListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (layout_preview_desc != null) {
                    layout_preview_desc.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // The classroom address box comes back only if the detail has a classroom or a
                // teacher, matching the condition under which stuffLiveDetail first showed it.
                if (liveDetail != null && (!TextUtils.isEmpty(liveDetail.classroom) || !TextUtils.isEmpty(liveDetail.classroomTeacher))) {
                    if (layout_preview_desc != null) {
                        layout_preview_desc.setVisibility(View.VISIBLE);
                    }
                }
                if (communityFragment != null) {
                    communityFragment.hideCommentInput();
                }
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any page scroll while a view has focus closes the soft keyboard for that view's
                // window.
                if (MultiLiveRoomActivity.this.getWindow().getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(MultiLiveRoomActivity.this.getWindow().getCurrentFocus().getWindowToken(), 0);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Positions map to tab type labels, so the selection survives addFragment rebuilds
                // that change the page count.
                currentPos = liveTabView.getTypes().get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 维护直播的状态逻辑
        liveViewMode = ViewModelProviders.of(this).get(MultiLiveViewMode.class);
        liveViewMode.setLiveId(liveId);
        liveViewMode.getExchangeLiveData().observe(this, new Observer<Pair<String, Object>>() {
            @Override
            public void onChanged(Pair<String, Object> exchange) {
                switch (exchange.getFirst()) {
                    case "onLiveDetail":
                        // 发布出直播详情
                        liveDetail = (LiveDetailInfo.LiveDetail) exchange.getSecond();
                        ijkVideoView.setTitle(ViewUtils.getContent(liveDetail.title));
                        stuffLiveDetail();
                        break;
                    case "onPrepare":
                        // 发布出直播的预览 视频
                        livePrepareInfo = (LivePrepareInfo.LivePreview) exchange.getSecond();
                        stuffPrepareData();
                        break;
                    // The map must hold "adUrl" and "adPlayTime". The play time is parsed from its
                    // text and later multiplied by 1000 before seekTo.
                    case "onAdPlay":
                        Map<String, Object> liveAdMap = (Map<String, Object>) exchange.getSecond();
                        String adUrl = liveAdMap.get("adUrl").toString();
                        int adPlayTime = Integer.parseInt(liveAdMap.get("adPlayTime").toString());
                        startPlayAd(adUrl, adPlayTime);
                        break;
                    case "onLiveEnd":
                        liveEnd();
                        break;
                    case "onLiveDemandPlay":
                        // After the media items are set, the landscape chat bar is shown to match
                        // the current orientation and the ad cover is removed.
                        Map<String, Object> liveVideoList = (Map<String, Object>) exchange.getSecond();
                        startVideoByDemandPosition(liveVideoList);
                        updateChatView(ijkVideoView.isLandscape());
                        updateCover(false);
                        break;
                    case "onLiveStreamPlay":
                        // Stream playback is moved to the Ijk decoder before the stream uri is
                        // set.
                        ijkVideoView.switchDecoderPlayer(VideoViewConfig.PV_PLAYER__IjkMediaPlayer);
                        Map<String, Object> liveOptionMap = (Map<String, Object>) exchange.getSecond();
                        livePlayByStream(liveOptionMap);
                        updateChatView(ijkVideoView.isLandscape());
                        updateCover(false);
                        break;
                    case "onLivePlaybackDetail":
                        resetPlayBackIjkPlayer(true);
                        Map<String, Object> liveEndMap = (Map<String, Object>) exchange.getSecond();
                        if (liveEndMap.containsKey("videoNameSuffix")) {
                            ijkVideoView.setTitleSuffix(liveEndMap.get("videoNameSuffix").toString());
                        }
                        // The playback position is saved under the current live id, which must be
                        // numeric.
                        currentPlayListPositionLiveId = Integer.valueOf(liveId);
                        startPlayBack(liveEndMap);
                        break;
                    case "onLivePlayLocal":
                        resetPlayBackIjkPlayer(true);
                        String path = (String) exchange.getSecond();
                        currentPlayListPositionLiveId = Integer.valueOf(liveId);
                        playLiveBackLocal(path);
                        // A local file needs no chat room, so the room is left. The flag marks the
                        // next detail as a refresh, the status UI is redrawn and the position is
                        // saved.
                        quitChatRoom();

                        needRefreshLiveDetail = true;

                        refreshUiControl();
                        saveLastLiveTime();
                        break;
                    case "onPreparePlayComplete":
                        setPreViewVideoDisplay(false);
                        break;
                }
            }
        });
        // The initial state is given and the first detail is requested only after the observer is
        // attached, so its publications reach the switch above.
        liveViewMode.setVideoState(mStatus);
        liveViewMode.requestLiveDetail();
    }

    /**
     * Numeric id of the live whose playback position is saved. saveLastLiveTime writes under
     * "multiLiveId-" plus this value.
     */
    public int currentPlayListPositionLiveId;

    /**
     * Only in playback state. Within 1500 ms of the end it stores -1 rather than the position.
     * Example: duration 600000 and position 599000 leave 1000 ms, so -1 is stored. Position 300000
     * stores 300000.
     */
    private void saveLastLiveTime() {
        // 保存记录
        if (mStatus == STATUS_END && null != ijkVideoView) {
            if (ijkVideoView.getDuration() - ijkVideoView.getCurrentPosition() < 1500) {
                PreferenceHelper.setLong("multiLiveId-" + currentPlayListPositionLiveId, -1);
            } else {
                PreferenceHelper.setLong("multiLiveId-" + currentPlayListPositionLiveId, ijkVideoView.getCurrentPosition());

            }
        }
    }

    private void quitChatRoom() {
        // The result is ignored. chatInitialize is cleared here so a later initChat joins the room again.
        chatInitialize = false;
        RongIM.getInstance().quitChatRoom(currentChatRoomId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Redraws from mStatus. For ended lives without playback it loads the preview cover into the
     * end view and makes its back button close the activity, then closes the current study-time
     * record.
     */
    private void refreshUiControl() {
        changeStatusView();
        if (mStatus == STATUS_END_EMPTY) {
            livePresenter.getPreviewDetail2(liveId, new OnResultListener<LivePrepareInfo>() {
                @Override
                public void onResult(BaseEntity<LivePrepareInfo> entity) {
                    if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null && entity.getRt().livePreview != null) {
                        ImageView imageView = endView.findViewById(R.id.id_preview_cover);
                        View view = endView.findViewById(R.id.iv_preview_back);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        ViewUtils.intoListIvHorizontal(entity.getRt().livePreview.cover, imageView);
                    }
                }
            });
        }
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(this, getCourseCategory(mStatus), true, liveId, "");

    }

    /**
     * true enables seek gestures and the rate button and shows the seek bar and bottom-left
     * progress area. false disables seek and hides only the bottom-left area, leaving the rate
     * flag and seek bar as they were. The controller cover is looked up again because the receiver
     * group may have changed.
     */
    private void resetPlayBackIjkPlayer(boolean playBack) {
        // 回放时开启拖动进度和倍速
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        if (playBack) {
            if (groupValue != null) {
                groupValue.putBoolean("value_ui_gesture_seek_enable", true);
                groupValue.putBoolean("value_ui_controller_has_rate", true);
            }
            controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            if (controllerCover != null) {
                controllerCover
                        .getCoverChildView(ControllerCover.ChildView.SeekBar).setVisibility(View.VISIBLE);
                controllerCover
                        .getCoverChildView(ControllerCover.ChildView.BottomLeftContainer).setVisibility(View.VISIBLE);
            }
        } else {
            if (groupValue != null) {
                groupValue.putBoolean("value_ui_gesture_seek_enable", false);
            }
            controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            if (controllerCover != null) {
                controllerCover
                        .getCoverChildView(ControllerCover.ChildView.BottomLeftContainer).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the UI for mStatus. Preview and no-playback lock the player UI, and each inflates
     * its stub view once. Live and playback unlock it and hide the preview. Playback also hides
     * the end view and shows the playback-list button. Then it loads the end cover and the column
     * list when needed.
     */
    private void changeStatusView() {
        rl_living_status.setVisibility(View.VISIBLE);
        if (mStatus == STATUS_PREVIEW) {
            // 预告需要显示UI
            ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", true);
            // ViewStub.inflate replaces the stub in the hierarchy, so
            // findViewById(R.id.preview_stub) returns null afterwards. The preview view is
            // therefore inflated only once, like the end_stub branch below with its null check.
            if (previewView == null)
                previewView = ((ViewStub) findViewById(R.id.preview_stub)).inflate();
            tv_status.setText("预告");
            tv_status.setBackground(getResources().getDrawable(R.drawable.shape_ffa422_12));
        } else if (mStatus == STATUS_LIVEING) {
            // 直播正常播放
            ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
            if (previewView != null)
                previewView.setVisibility(View.GONE);
            tv_status.setText("直播中");
            tv_status.setBackground(getResources().getDrawable(R.drawable.shape_ffa422_12));
            layout_preview_desc.setVisibility(View.GONE);

            resetPlayBackIjkPlayer(false);

        } else if (mStatus == STATUS_END) {
            // 回放正常播放
            ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);

            if (previewView != null)
                previewView.setVisibility(View.GONE);
            if (endView != null)
                endView.setVisibility(View.GONE);
            tv_status.setText("回放");
            tv_status.setBackground(getResources().getDrawable(R.drawable.shape_999999_12));
            layout_preview_desc.setVisibility(View.GONE);
            btn_back_list.setVisibility(View.VISIBLE);
            resetPlayBackIjkPlayer(true);

        } else if (mStatus == STATUS_END_EMPTY) {
            // 无回放内容，黑框设置预告图，不可播放
            ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", true);
            if (endView == null)
                endView = ((ViewStub) findViewById(R.id.end_stub)).inflate();
            endView.setVisibility(View.VISIBLE);
            // With no playback to show, any running video is stopped so it does not play behind
            // the end view.
            if (ijkVideoView.isPlaying()) {
                ijkVideoView.stop();
            }
            rl_living_status.setVisibility(View.GONE);
            btn_back_list.setVisibility(View.VISIBLE);
        }
        if (mStatus == STATUS_END_EMPTY) {
            // The preview cover is loaded into the end view inflated above. Its back button
            // finishes the activity.
            livePresenter.getPreviewDetail2(liveId, new OnResultListener<LivePrepareInfo>() {
                @Override
                public void onResult(BaseEntity<LivePrepareInfo> entity) {
                    if (entity != null && "SUCCESS".equals(entity.status) && entity.getRt() != null && entity.getRt().livePreview != null) {
                        ImageView imageView = endView.findViewById(R.id.id_preview_cover);
                        View view = endView.findViewById(R.id.iv_preview_back);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                        ViewUtils.intoListIvHorizontal(entity.getRt().livePreview.cover, imageView);
                    }
                }
            });
        }
        // Because && binds tighter than ||, this reads as (valid column and playback state) or
        // no-playback state. The no-playback state always fetches the column list, whatever
        // columnId holds.
        if (!TextUtils.isEmpty(columnId) && !"-1".equals(columnId) && mStatus == STATUS_END || mStatus == STATUS_END_EMPTY) {
            getColumnInfoByColumnId();
        }
    }

    private LinkedList<LiveDetailInfo.LineBean> videoLiveList;


    /**
     * Rebuilds the tab pages in a fixed order: speaker if shown, discussion, community, homework
     * unless a coach, then notes. Example: showSpeaker true and coachFlag 0 give 5 tabs; no
     * speaker and coachFlag 1 give 3. Chat and speaker fragments are reused unless a refresh moves
     * to another chat room. The notes fragment is new on every call.
     */
    private void addFragment(boolean showSpeaker, boolean needRefresh) {
        fragments.clear();
        List<String> typeBeans = new ArrayList<>();

        if (showSpeaker) {
            // The speaker fragment is made again when there is none yet, or when a refresh brings
            // a chat room different from the one the existing chat fragment uses.
            if (liveFragment == null || (needRefresh && !chatFragment.getChatRoomId().equals(liveDetail.chatRoomId))) {
                liveFragment = new LiveRoomLiveFragment();
                liveFragment.setLiveDetail(liveDetail);
            }
            fragments.add(liveFragment);
            typeBeans.add("主讲");
        }
        typeBeans.add("讨论");
        typeBeans.add("同学吧");
        liveTabView.setVisibility(View.VISIBLE);
        if (chatFragment == null || (needRefresh && !chatFragment.getChatRoomId().equals(liveDetail.chatRoomId))) {
            // 防止多次 new , 但是需要判断 房间
            chatFragment = new MultiLiveRoomChatFragment();
            if (danmuCover != null)
                chatFragment.setDanmuCover(danmuCover);
        }
        // Recreated on every refresh because its column, class and live ids are fixed when it is
        // made.
        if (communityFragment == null || needRefresh) {
            communityFragment = ClassroomCommunityFragment.newInstance(columnId, "6", classId, "", liveId, false);
        }
        fragments.add(chatFragment);
        fragments.add(communityFragment);

        // The task and notes fragments both receive this bundle, so they share the current live,
        // column, class and coach values.
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        bundle.putString("columnId", columnId);
        bundle.putString("classId", classId);
        bundle.putInt("coachFlag", coachFlag);
        if (coachFlag != 1) {
            // 任务
            typeBeans.add("作业");
            if (taskFragment == null || needRefresh) {
                taskFragment = new LiveTaskFragment();
            }
            taskFragment.setArguments(bundle);
            fragments.add(taskFragment);
        }
        LiveNewNoteFragment liveNoteFragment = new LiveNewNoteFragment();
        liveNoteFragment.setArguments(bundle);
        fragments.add(liveNoteFragment);
        typeBeans.add("笔记");


        liveTabView.setTypes(typeBeans);
        chatFragment.setLiveDetail(liveDetail);
        chatFragment.setLiveStatus(mStatus, liveId);
        // On the first build the adapter is created and tab 0 is selected. Later builds notify the
        // adapter and rebind the tabs, going back to tab 0 on a refresh or when no tab was chosen,
        // and otherwise reselecting the saved tab label.
        if (adapter == null) {
            adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), null, fragments);
            mViewpager.setAdapter(adapter);
            liveTabView.bindViewPager(mViewpager);
            liveTabView.onPageSelected(0);
            mViewpager.setCurrentItem(0);
        } else {
            adapter.notifyDataSetChanged();
            liveTabView.refreshLayout();
            liveTabView.bindViewPager(mViewpager);
            if (TextUtils.isEmpty(currentPos) || needRefresh) {
                liveTabView.onPageSelected(0);
                mViewpager.setCurrentItem(0);
            } else {
                liveTabView.selectType(currentPos);
            }

        }
    }

    /**
     * An ad adds a live-flagged ad cover under its key, only when none is there. Any other content
     * removes that cover.
     */
    private void updateCover(boolean isAd) {
        if (isAd) {
            AdCover adCover = (AdCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_ad");
            if (adCover == null) {
                adCover = new AdCover(ijkVideoView.getContext());
                adCover.setIsLive(true);
                ijkVideoView.getReceiverGroup().addReceiver("aries_cover_ad", adCover);
            }
        } else {
            ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_ad");
        }
    }

    public LiveRoomLiveFragment getLiveFragment() {
        return liveFragment;

    }

    /**
     * Updates the viewer count first, whether or not chat is connected. It then joins the detail's
     * chat room only when connected, the detail is known and the room is not already joined.
     * onRongYunConnectEvent calls it again after a later connection.
     */
    private void initChat() {
        updateRoomChatDetail();
        if (!ChatManager.getInstance().isConnected())
            return;
        if (liveDetail == null)
            return;

        if (chatInitialize && currentChatRoomId.equals(liveDetail.chatRoomId)) {
            return;
        }
        RongIM.getInstance().joinChatRoom(liveDetail.chatRoomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // 添加成功 加载聊天记录
                chatInitialize = true;
                currentChatRoomId = liveDetail.chatRoomId;
                chatFragment.loadMessage(false);
                if (liveFragment != null) {
                    liveFragment.loadMessage();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d(TAG, errorCode.toString() + errorCode.getValue());
            }
        });

    }

    /**
     * Fetches the online count. Outside the playback state it shows the watch-count string and
     * restarts one polling timer with interval 60 that calls this method again; cancelling first
     * keeps a single timer. In the playback state it shows the playback count with no polling. The
     * response map must hold "onlineNumber" and "isShowNumber", and 1 means show.
     */
    private void updateRoomChatDetail() {
        livePresenter.liveRoomNumber(UserManager.getInstance().getUid(), liveId, new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    Map<String, Integer> map = entity.getRt();
                    int onlineNumber = map.get("onlineNumber");
                    int showNumber = map.get("isShowNumber");
                    if (null != tv_look_count && mStatus != STATUS_END) {
                        tv_look_count.setText(String.format(getResources().getString(R.string.new_live_watch_num), onlineNumber));
                        RxTimerUtil.cancel();
                        RxTimerUtil.interval(60, new RxTimerUtil.IRxNext() {
                            @Override
                            public void doNext(long number) {
                                updateRoomChatDetail();
                            }
                        });
                        if (showNumber == 1) {
                            tv_look_count.setVisibility(View.VISIBLE);
                        } else {
                            tv_look_count.setVisibility(View.GONE);
                        }
                    } else if (null != tv_look_count && mStatus == STATUS_END) {
                        tv_look_count.setText(String.format(getResources().getString(R.string.playback_watch_num), onlineNumber));
                        if (showNumber == 1) {
                            tv_look_count.setVisibility(View.VISIBLE);
                        } else {
                            tv_look_count.setVisibility(View.GONE);
                        }
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(MultiLiveRoomActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Acts only while live. It returns to portrait, moves to ended without playback, stops the
     * player, redraws, and tells the view model. isLiveEnd then blocks later play requests.
     */
    public void liveEnd() {
        if (mStatus == STATUS_LIVEING) {
            if (ijkVideoView.isLandscape()) {
                ijkVideoView.requestScreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mStatus = STATUS_END_EMPTY;
            needRefreshLiveDetail = true;
            isLiveEnd = true;
            if (ijkVideoView != null) {
                ijkVideoView.stop();
            }
            changeStatusView();
            if (liveViewMode != null) {
                liveViewMode.setVideoState(STATUS_END_EMPTY);
            }
        }
    }

    /**
     * A new vote dialog is created for each call with the current live id. The note dialog below
     * is created once and shown again.
     */
    public void operationVoteFragment() {
        voteFragment = new LiveVoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        voteFragment.setArguments(bundle);
        voteFragment.show(getSupportFragmentManager(), "LiveVote");
    }

    public void operationNoteFragment() {
        if (noteFragment == null) {
            noteFragment = new LiveNoteFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("liveId", liveId);
            noteFragment.setArguments(bundle);
        }
        noteFragment.show(getSupportFragmentManager(), "LiveNote");
    }

    @OnClick({R.id.layout_sign, R.id.btn_back_list, R.id.ll_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title:
                courseDesView.toggle();
                break;
            case R.id.layout_sign:
                // Only a successful response with a body marks the sign as done. That makes the
                // sign layout non-clickable, so a second tap is not possible.
                mPresenter.sign(UserManager.getInstance().getUid(), liveId, companyId, new OnResultListener<Object>() {
                    @Override
                    public void onResult(BaseEntity<Object> result) {
                        if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                            setSignState(true);
                        } else if (result != null && "TOAST".equals(result.status)) {
                            ToastUtils.show(MultiLiveRoomActivity.this, result.getMessage(), Toast.LENGTH_SHORT);
                        }
                    }
                });
                break;
            case R.id.btn_back_list:
                // 回放列表的弹出框
                Bundle bundle = new Bundle();
                bundle.putString("liveId", liveId);
                liveBackListSheetFragment = new LiveBackListSheetFragment();
                liveBackListSheetFragment.setArguments(bundle);
                liveBackListSheetFragment.show(getSupportFragmentManager(), "liveBackList");
                break;
        }
    }

    /**
     * Returns the activity's own list instance, so the sheet sees the refills and per-item
     * download updates made here.
     */
    public List<LiveCourseBean> getLiveBackListBeans() {
        return liveBackListBeans;
    }

    /**
     * Reads this user's stored live downloads and applies each one to the chat download bar and
     * the matching playback rows.
     */
    public void queryDownLoadLives() {
        List<LiveChapterDownLoadInfo> liveChapterDownLoadInfos = DownLoadDao.getInstance().selectLiveChapter(UserManager.getInstance().getUid());
        if (liveChapterDownLoadInfos != null) {
            for (LiveChapterDownLoadInfo liveChapterDownLoadInfo : liveChapterDownLoadInfos) {
                updateDownLoadBarDisplay(liveChapterDownLoadInfo);
            }
        }
    }

    /**
     * For the current live, the chat download bar is updated only after the chat fragment's view
     * exists. Every matching row in the playback list then takes the new state, and its sheet row
     * is redrawn if the sheet is visible.
     */
    private void updateDownLoadBarDisplay(LiveChapterDownLoadInfo downLoadModel) {
        if (liveId.equals(downLoadModel.getLiveId())) {
            if (chatFragment != null && chatFragment.viewIsCreated) {
                chatFragment.updateDownLoadState(downLoadModel.getDownState(), downLoadModel.getCurrentSize(), downLoadModel.getTotalSize());
            }
        }

        if (liveBackListBeans == null || liveBackListBeans.size() == 0) {
            return;
        }

        for (int i = 0; i < liveBackListBeans.size(); i++) {
            LiveCourseBean liveCourseBean = liveBackListBeans.get(i);
            if (downLoadModel.getLiveId().equals(String.valueOf(liveCourseBean.liveId))) {
                liveCourseBean.update(downLoadModel);
                if (liveBackListSheetFragment != null && liveBackListSheetFragment.isVisible()) {
                    liveBackListSheetFragment.notifyItemChangedByLiveInfo(i);
                }
            }
        }
    }

    /**
     * Fetches the playback list for the given live and downloads its first entry. A successful but
     * empty list shows a download error toast.
     */
    public void startLiveDownloadAfterRequestUrl(final String liveId) {
        livePresenter.listByLiveTaskId(liveId + "", new OnResultListener<LiveBackListInfo>() {
            @Override
            public void onResult(BaseEntity<LiveBackListInfo> entity) {
                if (entity != null && entity.getRt() != null && "SUCCESS".equals(entity.status)) {
                    LiveBackListInfo liveBackListSelectedInfo = entity.getRt();
                    if (!CollectionsUtil.isListEmpty(liveBackListSelectedInfo.resultList)) {
                        startLiveDownload(liveId, liveBackListSelectedInfo.resultList.get(0));
                    } else {
                        ToastUtils.show(MultiLiveRoomActivity.this, "下载异常", Toast.LENGTH_SHORT);
                    }
                } else if (entity != null && "TOAST".equals(entity.status)) {
                    ToastUtils.show(MultiLiveRoomActivity.this, entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    public void startLiveDownload() {
        startLiveDownloadAfterRequestUrl(liveId);
    }

    /**
     * Acts as a toggle. With no task it starts a download, which needs a network and the column
     * introduction loaded by getColumnInfoByColumnId. A finished task does nothing. A loading task
     * is stopped. A stopped or failed task is started again. The chat bar changes, with -1 sizes,
     * only when the live is the one shown.
     */
    public void startLiveDownload(String liveId, LiveBackListBean liveCourseBean) {
        // 直播的下载 从这儿进入
        if (TextUtils.isEmpty(liveId) || liveCourseBean == null) {
            Log.d(TAG, "liveId or LiveBackListBean = null");
            return;
        }
        DownloadTask<LiveChapterDownLoadInfo> liveDownloadTask = DownloadManager.getInstance().getLiveDownloadTask(UserManager.getInstance().getUid(), liveId);
        if (liveDownloadTask == null) {
            if (!NetUtils.isConnected(this)) {
                showToast("网络异常，请检查重试");
                return;
            }
            if (liveCourseIntroduced == null) {
                return;
            }
            DownloadManager.getInstance().startLiveDownload(liveCourseBean, liveId, liveCourseIntroduced.verticalCourseImage, liveCourseIntroduced.name, String.valueOf(liveCourseIntroduced.id), columnId);
        } else {
            if (liveDownloadTask.getDownLoadInfo().getDownState() == DownloadState.SUCCESS) {
                return;
            } else if (liveDownloadTask.getDownLoadInfo() != null && liveDownloadTask.getDownLoadInfo().getDownState() == DownloadState.LOADING) {
                // 点击下载后暂停下载
                liveDownloadTask.getDownLoadInfo().setDownState(DownloadState.STOPPED);
                liveDownloadTask.stop();
                if (liveId.equals(this.liveId)) {
                    chatFragment.updateDownLoadState(DownloadState.STOPPED, -1, -1);
                }
            } else if (liveDownloadTask.isStopped() || liveDownloadTask.getDownLoadInfo().getDownState() == DownloadState.ERROR) {
                // 继续下载
                DownloadManager.getInstance().startTask(liveDownloadTask);
                if (liveId.equals(this.liveId)) {
                    chatFragment.updateDownLoadState(DownloadState.LOADING, -1, -1);
                }
            }
        }
    }

    /**
     * 课程简介
     */
    private void showCourseDesDialog(LiveDetailInfo.LiveDetail liveDetail) {
        courseDesView.initData(liveDetail);
    }


    private void setSignState(boolean signState) {
        if (signState) {
            layout_sign.setClickable(false);
            layout_sign.setBackgroundResource(R.drawable.shape_333333_stroke);
            iv_sign.setVisibility(View.GONE);
            tv_sign.setText("已签到");
            tv_sign.setTextColor(Color.parseColor("#333333"));
        } else {
            layout_sign.setClickable(true);
            layout_sign.setBackgroundResource(R.drawable.shape_28d9a1_13);
            iv_sign.setVisibility(View.VISIBLE);
            tv_sign.setText("签到");
            tv_sign.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * True only when a uri is set, realAdUrl is not empty and the uri text contains it.
     */
    private boolean isAd() {
        return ijkVideoView.getCurrentUri() != null && !StringUtils.isEmpty(realAdUrl) && ijkVideoView.getCurrentUri().toString().contains(realAdUrl);
    }


    /**
     * The map must hold "videoLiveList" as a LinkedList of lines, with "videoSort" and
     * "videoProgress" as numeric text. These give the start index and the start position.
     */
    private void startVideoByDemandPosition(Map<String, Object> liveVideoList) {
        LinkedList<LiveDetailInfo.LineBean> lineBeans = (LinkedList<LiveDetailInfo.LineBean>) liveVideoList.get("videoLiveList");
        int videoProgress = Integer.parseInt(liveVideoList.get("videoProgress").toString());
        startPlayerLiving(lineBeans, Integer.parseInt(liveVideoList.get("videoSort").toString()), videoProgress);
    }

    /**
     * Builds one MediaItem per line, tagged with its name, and starts the list at videoSort and
     * videoProgress. The first line gives the title, so the list must not be empty. On mobile data
     * the prompt cover is shown with the progress instead of starting, and with no network the
     * error cover is shown.
     */
    private void startPlayerLiving(LinkedList<LiveDetailInfo.LineBean> lineBeany, int videoSort, int videoProgress) {
        List<MediaItem> list = new ArrayList<>();
        for (int i = 0; i < lineBeany.size(); i++) {
            LiveDetailInfo.LineBean lineBean = lineBeany.get(i);
            list.add(new MediaItem.Builder()
                    .setTag(lineBean.videoName)
                    .setUri(lineBean.videoUrl)
                    .setMediaId(lineBean.videoId + "")
                    .build());
        }
        ijkVideoView.setDataSource(list, videoSort, (long) videoProgress);
        ijkVideoView.setTitle(lineBeany.get(0).videoName);
        if (isLiveEnd) {
            showEndCover();
        } else {
            danmuCover = (DanmuCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_danmu");
            if (danmuCover == null) {
                danmuCover = new DanmuCover(ijkVideoView.getContext());
                ijkVideoView.getReceiverGroup().addReceiver("aries_cover_danmu", danmuCover);
            }
            if (chatFragment != null) {
                chatFragment.setDanmuCover(danmuCover);
            }
            ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
            if (connectedType == ConnectionUtil.Type.MOBILE) {
                mobileNetMiddleCover.refreshData((long) videoProgress);
            } else if (connectedType == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                ijkVideoView.start();
            }
        }
    }

    /**
     * 配置横屏的聊天框
     */
    private LiveBottomChatLayout bottomChatLayout;
    private DanmuCover danmuCover;

    private void updateChatView(boolean isLandscape) {
        // Nothing changes while an ad plays, so the chat bar is neither created nor shown during
        // an ad.
        if (isAd()) {
            return;
        }
        if (bottomChatLayout == null) {
            bottomChatLayout = new LiveBottomChatLayout(this);
            bottomChatLayout.setControllerCover(controllerCover);
            bottomChatLayout.setOnChatListener(new LiveBottomChatLayout.OnChatListener() {
                @Override
                public void send(String message) {
                    trySendMessage(message);
                }
            });

            RelativeLayout coverChildView = (RelativeLayout) controllerCover.getCoverChildView(ControllerCover.ChildView.BottomInternalLayout);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.ijk_layout_controller_cover_bottom_right_container);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            coverChildView.addView(bottomChatLayout, layoutParams);
        }
        bottomChatLayout.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
    }

    /**
     * A new instance is made for every send, and content holds that send's text.
     * On success the text is added locally with the current user info and the server's sent time;
     * on failure a toast is shown.
     */
    private class ChatCallback implements IRongCallback.ISendMessageCallback {

        public String content;

        @Override
        public void onAttached(Message message) {
        }

        @Override
        public void onSuccess(Message message) {
            if (chatFragment != null) {
                TextMessage forView = TextMessage.obtain(content);
                forView.setUserInfo(RongUserInfoManager.getInstance().getCurrentUserInfo());
                chatFragment.addSelfMessage(forView, message.getSentTime());
            }
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            ToastUtils.show(MultiLiveRoomActivity.this, "发送失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Holds the callback of the latest send only. Each send creates its own, so earlier callbacks
     * still carry their own text.
     */
    private ChatCallback chatCallback;

    /**
     * A user who is not logged in is sent to login and nothing is sent. Otherwise the text goes to
     * the detail's chat room with the local clock as sent time, so liveDetail must be loaded.
     */
    private void trySendMessage(String message) {
        if (!UserManager.getInstance().isLogin()) {
            AManager.getInstance().startLoginActivity(MultiLiveRoomActivity.this, "");
            return;
        }
        chatCallback = new ChatCallback();
        chatCallback.content = message;

        TextMessage messageContent = TextMessage.obtain(message);

        Message messageRong = Message.obtain(liveDetail.chatRoomId, Conversation.ConversationType.CHATROOM, messageContent);
        messageRong.setSentTime(System.currentTimeMillis());

        RongIM.getInstance().sendMessage(messageRong, null, null, chatCallback);
    }

    /**
     * 回放
     */
    private void startPlayBack(Map<String, Object> liveEndMap) {

        resetPlayBackIjkPlayer(true);

        if (!liveEndMap.containsKey("videoLiveList")) {
            ReplayCover replayCover = new ReplayCover(MultiLiveRoomActivity.this);
            ijkVideoView.getReceiverGroup().addReceiver("cover_replay", replayCover);
            replayCover.setReplayCoverVisiable(true);
            replayCover.getCoverChildView(ReplayCover.ChildView.ReplayLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveViewMode.setVideoState(mStatus);
                }
            });
        } else {
            ijkVideoView.setLive(false);
            List<PlaybackListInfo.PlaybackInfo> list = (List<PlaybackListInfo.PlaybackInfo>) liveEndMap.get("videoLiveList");
            List<MediaItem> mediaItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PlaybackListInfo.PlaybackInfo playbackInfo = list.get(i);
                mediaItems.add(new MediaItem.Builder()
                        .setTag(playbackInfo.videoName)
                        .setUri(DecodeUtil.getDecodeUrl(playbackInfo.videoUrl))
                        .setMediaId(playbackInfo.videoId + "")
                        .build());
            }
            ijkVideoView.setLive(false);
            ijkVideoView.setDataSource(mediaItems, 0, 0L);
            ijkVideoView.setTitle(list.get(0).videoName);
            ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
            if (connectedType == ConnectionUtil.Type.MOBILE) {
                mobileNetMiddleCover.refreshData(0L);
            } else if (connectedType == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                ijkVideoView.start();
            }
        }
    }

    /**
     * A local file needs no network, so both network covers are cleared before the path is played.
     * The id is recorded for saveLastLiveTime.
     */
    private void playLiveBackLocal(String path) {
        netErrorCover.setCoverVisibility(View.GONE);
        mobileNetMiddleCover.hide();
        ijkVideoView.setVideoUri(Uri.parse(path), false, false);
        ijkVideoView.start();
        currentPlayListPositionLiveId = Integer.valueOf(liveId);
    }

    /**
     * After the live has ended, this only calls showEndCover. Otherwise it adds the ad cover and
     * sets the ad as non-live. On Wi-Fi it seeks to adPlayTime seconds when positive. Example: 5
     * seeks to 5000 before starting.
     */
    private void startPlayAd(String adUrl, int adPlayTime) {
        if (isLiveEnd) {
            showEndCover();
        } else {
            updateCover(true);
            ijkVideoView.setLive(false);
            ijkVideoView.setVideoUri(Uri.parse(adUrl), true, false);
            ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
            if (connectedType == ConnectionUtil.Type.MOBILE) {
                mobileNetMiddleCover.refreshData(0L);
            } else if (connectedType == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                if (adPlayTime > 0)
                    ijkVideoView.seekTo(adPlayTime * 1000);
                ijkVideoView.start();
            }
        }
    }

    /**
     * 生成直播流
     */
    private void livePlayByStream(Map<String, Object> liveOptionMap) {
        updateCover(false);
        ijkVideoView.setLive(true);
        Uri uri;
        String liveLine = (String) liveOptionMap.get("defaultLiveLine");
        String liveLineName = (String) liveOptionMap.get("defaultSelectIndex");
        List<String> liveLineNok = (List<String>) liveOptionMap.get("nameList");
        if (liveLineNok.isEmpty()) {
            updateLinesButton(false);
            return;
        }
        if (liveLine == null) {
            uri = Uri.parse(liveDetail.liveList.get(0).realLiveUrl);
        } else {
            uri = Uri.parse(liveLine);
        }
        startPlayerLiving(uri, true, 0L);
        // The line button is offered only when there are at least two names. The selected index is
        // the name's position in the list, or -1 when it is not there.
        updateLinesButton(liveLineNok.size() > 1);
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        groupValue.putObject("value_service_line_name_list", liveLineNok);
        groupValue.putInt("value_service_line_select_index", liveLineNok.indexOf(liveLineName));
    }

    /**
     * Sets the uri as live or not. After the live has ended it only calls showEndCover. Otherwise
     * it makes sure a danmu cover exists and is shared with the chat fragment, then shows the
     * mobile prompt or the error cover, or starts at videoProgress.
     */
    private void startPlayerLiving(Uri uri, boolean live, long videoProgress) {
        ijkVideoView.setVideoUri(uri, true, live);
        if (isLiveEnd) {
            showEndCover();
        } else {
            danmuCover = (DanmuCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_danmu");
            if (danmuCover == null) {
                danmuCover = new DanmuCover(ijkVideoView.getContext());
                ijkVideoView.getReceiverGroup().addReceiver("aries_cover_danmu", danmuCover);
            }
            if (chatFragment != null) {
                chatFragment.setDanmuCover(danmuCover);
            }
            ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
            if (connectedType == ConnectionUtil.Type.MOBILE) {
                mobileNetMiddleCover.refreshData(videoProgress);
            } else if (connectedType == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                ijkVideoView.start(videoProgress);
            }
        }
    }

    /**
     * Returns the showDownload flag of the playback entry matching the current live, which must be
     * numeric. It returns false for an empty list or when no entry matches. Example: liveId "12"
     * with entries 10 and 12 returns entry 12's flag.
     */
    public boolean showDownBtn() {
        if (CollectionsUtil.isListEmpty(liveBackListBeans)) {
            return false;
        }
        for (int i = 0; i < liveBackListBeans.size(); i++) {
            LiveCourseBean liveCourseBean = liveBackListBeans.get(i);
            if (liveCourseBean.liveTaskOpenDto.liveId == Integer.parseInt(liveId)) {
                return liveCourseBean.liveTaskOpenDto.showDownload;
            }
        }
        return false;
    }

    /**
     * The line flag follows canChange. The chooser view is visible only when lines can change and
     * the player is in landscape.
     */
    private void updateLinesButton(boolean canChange) {
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        if (canChange) {
            groupValue.putBoolean("value_ui_controller_has_line", true);
            if (ijkVideoView.isLandscape()) {
                controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(View.VISIBLE);
            } else {
                controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(View.GONE);
            }
        } else {
            groupValue.putBoolean("value_ui_controller_has_line", false);
            controllerCover.getCoverChildView(ControllerCover.ChildView.LineChoose).setVisibility(View.GONE);
        }
    }

    /**
     * Acts only while live: it moves to ended without playback and redraws. Other states are left
     * as they are.
     */
    private void showEndCover() {
        if (mStatus == STATUS_LIVEING) {
            mStatus = STATUS_END_EMPTY;
            needRefreshLiveDetail = true;
            refreshUiControl();
        }
    }

    /**
     * 发布出直播的预览 视频 和 数据
     */
    private void stuffPrepareData() {
        preview_cover = previewView.findViewById(R.id.id_preview_cover);
        preview_back = previewView.findViewById(R.id.iv_preview_back);
        preview_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_replay = previewView.findViewById(R.id.tv_replay);
        tv_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPreViewVideoDisplay(true);
            }
        });
        TextView startNoticeView = previewView.findViewById(R.id.id_preview_start_notice);

        view_mask = previewView.findViewById(R.id.view15);
        ll_live_preview = previewView.findViewById(R.id.ll_live_preview);
        countDownView = previewView.findViewById(R.id.id_preview_count_down);
        // 开播倒计时
        countDownView.updateView(livePrepareInfo.serverTime, livePrepareInfo.time);
        if (null != tv_look_count)
            tv_look_count.setText(DateUtils.generateDayTimeNoPrefix(new Date(livePrepareInfo.time)));

        ViewUtils.intoListIvHorizontal(livePrepareInfo.cover, preview_cover);
        startNoticeView.setText(getResources().getString(R.string.live_preview_time_left, DateUtils.dateMMddhhmm(new Date(livePrepareInfo.time))));

        // 预览视频的开关
        if (!TextUtils.isEmpty(livePrepareInfo.briefVideoUrl)) {
            setPreViewVideoDisplay(true);
        }
    }

    /**
     * 发布出直播详情和初始化界面
     */
    private void stuffLiveDetail() {
        liveTitleTv.setText(ViewUtils.getContent(liveDetail.title));
        Glide.with(this)
                .load(liveDetail.cover)
                .dontAnimate()
                .transform(new BlurTransformation(this, 5.0f))
                .placeholder(R.mipmap.common_ic_default_vertical)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(coverIv);
        showCourseDesDialog(liveDetail);
        addFragment(liveDetail.showSpeaker, needRefreshLiveDetail);

        chatFragment.setFlowerNumber(liveDetail.flowerNumber);
        initChat();

        if (mStatus == STATUS_PREVIEW && (!TextUtils.isEmpty(liveDetail.classroom) || !TextUtils.isEmpty(liveDetail.classroomTeacher))) {
            layout_preview_desc.setVisibility(View.VISIBLE);
            tv_address.setText(ViewUtils.getContent(liveDetail.classroom));
            tv_teacher.setText(ViewUtils.getContent(liveDetail.classroomTeacher));
        }
        if (liveDetail.isShowShare()) {
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", true);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", true);
            View share = ((ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller")).getCoverChildView(ControllerCover.ChildView.Share);
            share.setVisibility(View.VISIBLE);
        } else {
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", false);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", false);
        }

    }

    /**
     * Opens a study record and restarts a single periodic timer with delay and period 600, in the
     * utility's units, that closes the record each time. onRestart and onStart both call it, and
     * the cancel leaves only one timer running.
     */
    private void startRecordTime() {
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeStart(this, getCourseCategory(mStatus));
        RxTimerProUtil.cancel(this);
        RxTimerProUtil.interval(this, 600L, 600L, new RxTimerProUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(MultiLiveRoomActivity.this, getCourseCategory(mStatus), true, liveId, "");
            }
        });

    }

    /**
     * Built once from the first loaded detail. Later detail changes, such as after switchLive,
     * keep the first share data.
     */
    private void checkShareUtil() {
        if (shareUtil == null) {
            shareUtil = new ShareUtil(this, liveDetail.shareUrl, liveDetail.shareTitle, liveDetail.cover, liveDetail.shareDesc);
            shareUtil.setOnShareListener(new ShareUtil.OnShareListener() {

                @Override
                public void onShareSuccess() {
                }

                @Override
                public void onDismiss() {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(MultiLiveRoomActivity.this);
                    }
                }
            });
        }
    }

    /**
     * 查询直播的水印配置
     *
     * @param courseId 直播id
     */
    public void queryLiveCourseWatermark(final String courseId) {
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).queryLiveCourseWatermark(courseId), new PureJsonSubscriber<BaseEntity<SucessBean>>() {
            @Override
            public void onSuccess(BaseEntity<SucessBean> data) {
                if (data.getRt() != null && "SUCCESS".equals(data.status)) {
                    // showWatermark 确定是不是需要添加水印
                    if (data.getRt().showWatermark == 1) {//需要添加水印
                        // Skipped if the activity was destroyed while the request was running, so
                        // a closed screen is not updated.
                        if (isDestroyed()) return;
                        // 水平水印的内容
                        mWaterMarkerCover.setTextColorAndImg(data.getRt().rgb, choiceHdpi(data.getRt()));
                        choiceHdpi(data.getRt());
                        queryLiveCourseWatermarkUserInfo(courseId);
                        // 添加水印层
                        if (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_watermark") == null) {
                            ijkVideoView.getReceiverGroup().addReceiver("aries_cover_watermark", mWaterMarkerCover);
                        }
                    } else {
                        ijkVideoView.getReceiverGroup().removeReceiver("aries_cover_watermark");
                    }
                    showPeopleNum = data.getRt().showPeopleNum == 1 ? true : false;
                    setWatchNumVisible(showPeopleNum);
                } else {
                    onError(data == null ? "null" : data.msg);
                    setWatchNumVisible(false);
                }
            }

            @Override
            public void onError(String emsg) {
                if (reTry <= 3) {
                    queryLiveCourseWatermark(courseId);
                    reTry++;
                }
            }

        });
    }

    /**
     * 根据屏幕密度选择水印图片
     */
    public String choiceHdpi(SucessBean sucessBean) {
        float density = getResources().getDisplayMetrics().density;
        if (density == 3) {
            return sucessBean.watermark_android_xhdpi;
        } else if (density > 3) {
            return sucessBean.watermark_android_xxhdpi;
        } else {
            return sucessBean.watermark_android_xhdpi;
        }

    }

    private void setWatchNumVisible(boolean visible) {
        if (null != tv_look_count)
            tv_look_count.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The TreeMap keeps its keys sorted as companyId, liveId, uid. The returned text becomes the
     * watermark text. Errors are ignored, so the cover keeps any earlier text.
     */
    public void queryLiveCourseWatermarkUserInfo(final String liveId) {
        TreeMap map = new TreeMap<>();
        map.put("liveId", liveId);
        map.put("companyId", UserManager.getInstance().getSaasCompanyId());
        map.put("uid", UserManager.getInstance().getUid());
        AbleClient.execute(AbleClient.getInstance(Host.API_MAIN_DOMAIN, "", IPHost.OPEN_NET_CORE).create(CompanySaasApi.class).getWmContentText(map), new PureJsonSubscriber<BaseEntity<VoteNumBean>>() {
            @Override
            public void onSuccess(BaseEntity<VoteNumBean> data) {
                if (data.getRt() != null) {
                    if (isDestroyed()) return;
                    if (mWaterMarkerCover != null) {
                        mWaterMarkerCover.setText(data.getRt().data);
                    }
                } else {
                    onError(data == null ? "null" : data.msg);
                }
            }

            @Override
            public void onError(String emsg) {

            }
        });
    }

    /**
     * Landscape shows the player's chat bar and hides the description view. Portrait hides the
     * chat bar and restores the description view.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            updateChatView(true);
            courseDesView.hide(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateChatView(false);
            courseDesView.restoreShow();
        }
    }

    /**
     * Only downloads of type 3 are handled, and they are cast to the live chapter model. Events
     * with no download info are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoDownloadChangeSingleEvent videoDownloadChange) {
        DownLoadModel downLoadModel = videoDownloadChange.getDownloadTask().getDownLoadInfo();
        if (downLoadModel == null) {
            return;
        }
        // 只处理直播的下载
        if (downLoadModel.getDownLoadType() != 3) {
            return;
        }
        updateDownLoadBarDisplay((LiveChapterDownLoadInfo) downLoadModel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            // After login the chat is reconnected and the UI redrawn without forcing new
            // fragments. Logout closes the room.
            case "USER_LOGIN_SUCCESS":
                ChatManager.getInstance().enSureConnect(false);
                needRefreshLiveDetail = false;
                refreshUiControl();
                break;
            case "USER_LOGIN_OUT":
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunConnectEvent(RongYunConnectEvent event) {
        initChat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownEvent(LiveCountDownEvent event) {
        // An event without a status means the countdown has reached the start, so the room moves
        // to live and the view model is told.
        if (liveId == null || event == null) {
            return;
        }
        if (!event.isHasStatus()) {
            mStatus = STATUS_LIVEING;
            needRefreshLiveDetail = false;
            liveViewMode.setVideoState(STATUS_LIVEING);
            changeStatusView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSystemEvent(LiveSystemEvent liveSystemEvent) {
        // Reacts only to refresh messages aimed at the current detail's chat room, so liveDetail
        // must be loaded before such an event arrives.
        if (liveSystemEvent.getMessage().getContent() instanceof LiveRefreshMessage && liveSystemEvent.getMessage().getTargetId().equals(liveDetail.chatRoomId)) {
            liveViewMode.onRefreshEvent();
        }
    }

    /**
     * Besides pausing the player, share and danmu, it encrypts each live download that is
     * finished, not yet encrypted and still on disk, and marks it encrypted so it is not processed
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ijkVideoView.onPause();
        if (shareUtil != null) {
            shareUtil.onPause();
        }

        if (danmuCover != null) {
            danmuCover.onPause();
        }
        // 加密已下载完成的直播文件
        for (DownloadTask downloadTask : DownloadManager.getInstance().getLiveTaskList()) {
            if (!downloadTask.getDownLoadInfo().getIsEncrypt() && downloadTask.getDownLoadInfo().getDownState() == DownloadState.SUCCESS) {
                File file = new File(downloadTask.getDownLoadInfo().getLocalPath());
                if (file.exists()) {
                    DownloadManager.encrypt(downloadTask.getDownLoadInfo().getLocalPath());
                    downloadTask.getDownLoadInfo().setIsEncrypt(true);
                }
            }
        }
    }


    @Override
    protected void onResume() {
        // The status bar is set to black on every resume. The player resumes only if the live has
        // not ended.
        super.onResume();
        BarUtils.setColor(this, Color.BLACK, 0);
        BarUtils.StatusBarLightMode(this);
        if (!isLiveEnd) {
            ijkVideoView.onResume();
        }
        if (danmuCover != null) {
            danmuCover.onResume();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        startRecordTime();
    }

    /**
     * Runs before onStart on a return to this screen. The chat is reconnected and the view model
     * resumed.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ChatManager.getInstance().forceConnect();
        startRecordTime();
        if (liveViewMode != null)
            liveViewMode.onResume();
    }

    /**
     * The timer is stopped and the study record is closed with false, unlike the periodic closes,
     * which pass true.
     */
    @Override
    protected void onStop() {
        super.onStop();
        RxTimerProUtil.cancel(this);
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(this, getCourseCategory(mStatus), false, liveId, "");
    }

    /**
     * Closes the study record, cancels both timers, destroys the player and danmu cover, stops the
     * countdown and releases both presenters.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UpLoadStudyVideoTimeClass.INSTANCE.recordTimeEnd(this, getCourseCategory(mStatus), false, liveId, "");
        RxTimerProUtil.cancel(this);
        RxTimerUtil.cancel();
        ijkVideoView.destroy();
        if (danmuCover != null) {
            danmuCover.onDestroyView();
        }
        if (countDownView != null) {
            countDownView.cancel();
        }
        if (livePresenter != null) {
            livePresenter.cancel();
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * In landscape, back only toggles the player back to portrait. Otherwise it opens the main
     * screen if that was not launched, saves the playback position, and closes the room.
     */
    @Override
    public void onBackPressed() {
        if (ijkVideoView != null && ijkVideoView.isLandscape()) {
            ijkVideoView.toggleScreen();
        } else {
            if (!AudioConfig.isLaunchMain) {
                startActivity(new Intent(MultiLiveRoomActivity.this, MainActivity.class));
            }
            saveLastLiveTime();
            super.onBackPressed();
        }
    }

    /**
     * The two ended states record category "5" and every other state records "4". Example:
     * STATUS_LIVEING gives "4", STATUS_END_EMPTY gives "5".
     */
    private String getCourseCategory(@LiveStatus int status) {
        return (status != STATUS_END && status != STATUS_END_EMPTY) ? "4" : "5";
    }
}
