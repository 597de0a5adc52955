/*
 * Runs one live session screen through three states, preview, live and playback, held in mStatus
 * and driving the badge, covers and player controls. A LiveViewMode built from the live id reports
 * its results as keyed events, which the observer in initListener routes to the preview, detail,
 * stream, on-demand, ad, end and playback handlers. Once the detail arrives, the tab pages are
 * built, the RongIM chat room is joined and a repeating viewer-count poll starts. Chat text typed
 * in portrait or in the landscape bottom bar is sent to the room and echoed into the chat page on
 * success. initListener uses the views and presenter that initView sets up, and it issues the
 * first detail request only after its observer is registered.
 */
package com.cyvano.aries.module.live.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.chat.manager.ChatManager;
import com.aries.chat.message.LiveRefreshMessage;
import com.aries.chat.model.LiveSystemEvent;
import com.aries.common.base.BaseActivity;
import com.aries.common.base.ui.CommonFragmentPagerAdapter;
import com.aries.common.bean.live.LiveDetailInfo;
import com.aries.common.bean.live.LivePrepareInfo;
import com.aries.common.bean.live.PlaybackListInfo;
import com.aries.common.event.LiveCountDownEvent;
import com.aries.common.event.RongYunConnectEvent;
import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.BarUtils;
import com.aries.common.util.DateUtils;
import com.aries.common.util.InputUtils;
import com.aries.common.util.RxTimerProUtil;
import com.aries.common.util.RxTimerUtil;
import com.aries.common.util.ToastUtils;
import com.aries.common.util.ViewUtils;
import com.aries.videoplayer.cover.AdCover;
import com.aries.videoplayer.cover.DanmuCover;
import com.aries.videoplayer.cover.LiveEndCover;
import com.aries.videoplayer.dkplayer.util.WindowUtil;
import com.aries.videoplayer.widget.AriesVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.MediaItem;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyvano.aries.R;
import com.cyvano.aries.module.fragment.main.company.forum.CommonInformReportActivity;
import com.cyvano.aries.module.fragment.main.newdiscovery.mvp.LivePresenter;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.live.fragment.LiveRoomChatFragment;
import com.cyvano.aries.module.live.fragment.LiveRoomDetailFragment;
import com.cyvano.aries.module.live.fragment.LiveRoomLiveFragment;
import com.cyvano.aries.module.live.viewmode.LiveViewMode;
import com.cyvano.aries.module.live.widget.LiveBottomChatLayout;
import com.cyvano.aries.module.live.widget.TimeCountDownView2;
import com.cyvano.aries.module.share.ShareUtil;
import com.cyvano.aries.utils.BlurTransformation;
import com.cyvano.aries.view.LiveTabLightLayout;
import com.lantalio.audio.manager.PlayManager;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.common.util.utils.ConnectionUtil.Type;
import com.lantalio.net.netr.bean.BaseEntity;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.example.config.VideoViewConfig;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.custom.ui.ReplayCover;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.ui.UiEventListener;

public class LiveRoomActivity extends BaseActivity {

    /**
     * Status codes kept in mStatus: 0 shows the booking preview, 1 a running live, and 2 or above
     * playback. STATUS_END_LIVE_ID is set when a playback reply carries its own liveId.
     */
    public static final int STATUS_PREVIEW = 0;
    public static final int STATUS_LIVEING = 1;
    public static final int STATUS_END = 2;
    public static final int STATUS_END_LIVE_ID = 3;
    /**
     * Bundle key under which onSaveInstanceState stores liveId, so a recreated activity can
     * recover it when the link parameter is missing.
     */
    private static final String LIVE_ID_KEY = "live_id_key";

    @BindView(R.id.id_live_root)
    LinearLayout rootView;
    @BindView(R.id.id_chat_edit_port)
    EditText chatEditPortEt;
    @BindView(R.id.id_send_chat_port)
    View sendChatPortBtn;
    @BindView(R.id.id_live_send_container)
    View layout_send_container;
    @BindView(R.id.id_live_chat_title)
    LiveTabLightLayout liveTabView;//直播视图切换标题
    @BindView(com.lantalio.audio.R.id.viewpager)
    ViewPager mViewpager;

    @BindView(R.id.tv_look_count)
    TextView tv_look_count;
    @BindView(R.id.id_live_status)
    TextView tv_status;
    @BindView(R.id.rl_living_status)
    View rl_living_status;

    /**
     * Page fragments are created once and reused whenever addFragment rebuilds the tabs.
     */
    private LiveRoomChatFragment chatFragment;
    private LiveRoomLiveFragment liveFragment;
    private LiveRoomDetailFragment detailFragment;

    private ImageView coverIv;
    private TextView coverWatchNumTv;
    private String liveId;
    private LiveViewMode liveViewMode;
    /**
     * Set by the onPrepare event, and read only by stuffPrepareData.
     */
    private LivePrepareInfo.LivePreview livePrepareInfo;
    /**
     * Set by the onLiveDetail event and null until then. The share, chat-send and line-select
     * paths read it.
     */
    private LiveDetailInfo.LiveDetail liveDetail;

    private AriesVideoView ijkVideoView;
    private ControllerCover controllerCover;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;
    private LiveBottomChatLayout bottomChatLayout;
    private NetErrorCover netErrorCover;
    private DanmuCover danmuCover;
    private CommonFragmentPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private FrameLayout fragment_content;
    private View iv_preview_share;
    private TextView tv_notice;
    private LivePresenter livePresenter;
    private ShareUtil shareUtil;
    /**
     * Inflated from its stub the first time the screen shows the preview state. Later state
     * changes only hide it.
     */
    private View previewView;//预约视图
    /**
     * Live id restored from saved state. initData uses it only when the link carries no live id.
     */
    private String savedLiveId;
    /**
     * Last online count from the poll, cached so setWatchNum can reapply it after rotation or a
     * new playback source.
     */
    private int watchNum = 0;
    /**
     * Title of the selected tab, not its index. addFragment uses it to reselect the same page
     * after the tab list changes.
     */
    private String currentPos = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is read before super.onCreate, so savedLiveId is already set whenever initData
        // falls back on it.
        if (savedInstanceState != null) {
            savedLiveId = savedInstanceState.getString(LIVE_ID_KEY);
        }
        super.onCreate(savedInstanceState);
        skipStatusBarTransparent();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Asks the chat manager to make sure the chat connection is up. Once connected,
        // onRongYunConnectEvent joins the room if the detail has already loaded.
        ChatManager.getInstance().enSureConnect(false);
    }

    @Override
    protected int doGetLayoutResId() {
        return R.layout.activity_live_room;
    }

    @Override
    public void initData() {
        liveId = getQueryParameter("param_live_id");
        // The status parameter must be a decimal integer. A missing or non-numeric value makes
        // Integer.valueOf throw before the view model exists.
        mStatus = Integer.valueOf(getQueryParameter("param_live_status"));
        // A link without a live id falls back to the id saved before recreation, which may itself
        // be null on a first launch.
        if (liveId == null) {
            liveId = savedLiveId;
        }
        liveViewMode = new LiveViewMode(liveId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(LIVE_ID_KEY, liveId);
    }

    @Override
    protected void initView() {
        coverIv = (ImageView) findViewById(R.id.id_live_chat_bg);
        fragment_content = findViewById(com.necer.R.id.fl_content);
        ijkVideoView = findViewById(R.id.player);
        mobileNetMiddleCover = (AriesMobileNetMiddleCover) ijkVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");
        netErrorCover = (NetErrorCover) ijkVideoView.getReceiverGroup().getReceiver("cover_net_error");
        // These group values switch off the video list, rate, next, line and subtitle controls and
        // the seek and double-tap gestures for a live stream. resetPlayBackIjkPlayer and
        // updateLinesButton turn some of them back on later.
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        groupValue.putBoolean("value_ui_controller_has_videolist", false);
        groupValue.putBoolean("value_ui_controller_has_rate", false);
        groupValue.putBoolean("value_ui_controller_has_next", false);
        groupValue.putBoolean("value_ui_controller_has_line", false);
        groupValue.putBoolean("value_ui_controller_has_subtitle", false);
        groupValue.putBoolean("value_ui_gesture_seek_enable", false);
        groupValue.putBoolean("value_ui_gesture_double_enable", false);
        // The replay cover is removed up front. startPlayBack adds a fresh one only when a
        // playback reply has no video list.
        ijkVideoView.getReceiverGroup().removeReceiver("cover_replay");
        controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
        controllerCover.getCoverChildView(ControllerCover.ChildView.SeekBar).setVisibility(View.GONE);
        controllerCover.getCoverChildView(ControllerCover.ChildView.BottomLeftContainer).setVisibility(View.GONE);
        // On a repeated initView the existing presenter's pending requests are cancelled instead
        // of creating a second presenter.
        if (livePresenter == null) {
            livePresenter = new LivePresenter();
        } else {
            livePresenter.cancel();
        }
        changeStatusView();
        // Any audio playing through PlayManager is handed to its dispatch call before the live
        // player takes over.
        if (PlayManager.getInstance(this).isPlaying()) {
            PlayManager.getInstance(this).dispatch();
        }
    }

    public LiveRoomLiveFragment getLiveFragment() {
        return liveFragment;
    }

    /**
     * Flips seeking for playback. With true, it enables seek gesture and rate and shows the seek
     * bar and bottom-left controls. With false, it disables seek and hides them. startPlayBack is
     * the only caller here and passes true.
     */
    private void resetPlayBackIjkPlayer(boolean isSupportPlaybackSpeed) {
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        if (isSupportPlaybackSpeed) {
            if (groupValue != null) {
                groupValue.putBoolean("value_ui_gesture_seek_enable", true);
                groupValue.putBoolean("value_ui_controller_has_rate", true);
            }
            controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            if (controllerCover != null) {
                controllerCover.getCoverChildView(ControllerCover.ChildView.SeekBar).setVisibility(View.VISIBLE);
                controllerCover.getCoverChildView(ControllerCover.ChildView.BottomLeftContainer).setVisibility(View.VISIBLE);
            }
        } else {
            if (groupValue != null) {
                groupValue.putBoolean("value_ui_gesture_seek_enable", false);
            }
            controllerCover = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            if (controllerCover != null) {
                controllerCover.getCoverChildView(ControllerCover.ChildView.SeekBar).setVisibility(View.GONE);
                controllerCover.getCoverChildView(ControllerCover.ChildView.BottomLeftContainer).setVisibility(View.GONE);
            }
        }
    }

    /**
     * type 0 预览；1 直播中；2回放；
     */
    private void changeStatusView() {
        // The preview state locks the player UI and hides the live status row. The countdown and
        // booking controls live in the inflated preview layout instead.
        if (mStatus == STATUS_PREVIEW) {//预览
            rl_living_status.setVisibility(View.GONE);
            ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", true);
            ViewStub previewStub = findViewById(R.id.preview_stub);
            // A ViewStub can be inflated only once, so the inflated view is kept and reused. The
            // stub lookup is only needed while previewView is still null.
            if (previewView == null) {
                previewView = previewStub.inflate();
            }
            tv_notice = previewView.findViewById(R.id.tv_notice);
            iv_preview_share = previewView.findViewById(R.id.iv_preview_share);
            tv_status.setText("预告");
            tv_status.setBackground(getResources().getDrawable(R.drawable.shape_ffa422_12));
        } else if (mStatus == STATUS_LIVEING) {//直播中
            ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
            rl_living_status.setVisibility(View.VISIBLE);
            if (previewView != null) {
                previewView.setVisibility(View.GONE);
            }
            tv_status.setText("直播中");
            tv_status.setBackground(getResources().getDrawable(R.drawable.shape_ffa422_12));
        } else if (mStatus >= STATUS_END) {//回放
            ijkVideoView.getGroupValue().putBoolean("value_ui_is_lock", false);
            rl_living_status.setVisibility(View.VISIBLE);
            if (previewView != null) {
                previewView.setVisibility(View.GONE);
            }
            tv_status.setText("回放");
            tv_status.setBackground(getResources().getDrawable(R.drawable.shape_999999_12));
        }
        // Dropping the share helper makes the next checkShareUtil build a new one from the current
        // liveDetail after any status change.
        shareUtil = null;
    }

    /**
     * Builds the tab pages in a fixed order: intro, then speaker when the flag is set, then chat.
     * With the flag set there are three pages at indices 0, 1 and 2. Without it there are two, and
     * chat sits at index 1.
     */
    private void addFragment(boolean isSpeakCasterVisibility) {
        fragments.clear();
        List<String> tabs = new ArrayList<>();
        tabs.add("简介");
        if (detailFragment == null) {
            detailFragment = new LiveRoomDetailFragment();
        }
        //简介
        fragments.add(detailFragment);
        // Each rebuild pushes the latest detail into the reused fragments, so a refreshed detail
        // also updates pages that already exist.
        detailFragment.initData(liveDetail);
        if (isSpeakCasterVisibility) {
            //主讲
            tabs.add("主讲");
            liveTabView.setVisibility(View.VISIBLE);
            if (liveFragment == null) {
                liveFragment = new LiveRoomLiveFragment();
                // The portrait send bar is hidden only when the speaker page is first created,
                // because page 0 is then the intro page. The page listener shows it again on the
                // chat page.
                layout_send_container.setVisibility(View.GONE);
            }
            fragments.add(liveFragment);
            liveFragment.setLiveDetail(liveDetail);
        }
        //讨论
        tabs.add("讨论");
        if (chatFragment == null) {
            chatFragment = new LiveRoomChatFragment();
        }

        // The chat fragment receives the detail with the activity's current liveId written into
        // it. startPlayBack can change that id.
        liveDetail.liveId = liveId;
        chatFragment.setLiveDetail(liveDetail);
        fragments.add(chatFragment);

        liveTabView.setTypes(tabs);
        // The first call wires the adapter and tab bar and selects page 0. Later calls refresh the
        // same adapter, because the list it holds was cleared and refilled in place.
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
            if (!TextUtils.isEmpty(currentPos))
                liveTabView.selectType(currentPos);
        }
        // Keeps every page alive. For example, three fragments give a limit of 2, so swiping never
        // destroys the chat page and its history.
        mViewpager.setOffscreenPageLimit(fragments.size() - 1);
    }

    /**
     * Adds the ad cover once under its key and marks it as live. With false nothing changes, so
     * the stream and on-demand paths leave any existing ad cover in place.
     */
    private void updateCover(boolean isAd) {
        if (isAd) {
            AdCover adCover = (AdCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_ad");
            if (adCover == null) {
                adCover = new AdCover(ijkVideoView.getContext());
                adCover.setIsLive(true);
                ijkVideoView.getReceiverGroup().addReceiver("aries_cover_ad", adCover);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRongYunConnectEvent(RongYunConnectEvent rongYunConnectEvent) {
        // stuffLiveDetail joins the room once the detail arrives.
        if (liveDetail == null) {
            return;
        }
        // Joins again on every reconnect event. The history flag in initChat keeps the message
        // history from loading a second time.
        initChat();
    }

    /**
     * 加入聊天室
     */
    private void initChat() {
        // Joining needs liveDetail.chatRoomId, which is why both callers wait for the detail. The
        // same join can run from stuffLiveDetail and from the connect event.
        RongIM.getInstance().joinChatRoom(liveDetail.chatRoomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // History is pulled into the chat page, and into the speaker page when it exists,
                // only after the first successful join. Later rejoins after reconnects skip it.
                if (!hasLoadHistoryState) {
                    chatFragment.loadMessage(false);
                    if (liveFragment != null)
                        liveFragment.loadMessage();
                    hasLoadHistoryState = true;
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.d("LiveRoomActivity", errorCode.getMessage());
            }
        });
        //0秒的时候调用接口，下一次在网络回调处将间隔时间调整到60秒
        updateRoomChatDetail();
    }

    /**
     * Viewer-count visibility flag from the last successful poll. A value of 1 shows the count,
     * and any other value hides it.
     */
    private int isShowNumber;

    /**
     * 获取直播间在线人数
     */
    private void updateRoomChatDetail() {
        // Asks the server for the room's online count. The count is shown in the header and in the
        // player's bottom bar.
        livePresenter.liveRoomNumber(UserManager.getInstance().getUid(), liveId, new OnResultListener<Map<String, Integer>>() {
            @Override
            public void onResult(BaseEntity<Map<String, Integer>> baseEntity) {
                if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                    Map<String, Integer> map = baseEntity.getRt();
                    // The map values are unboxed into int, so a reply missing onlineNumber or
                    // isShowNumber throws here.
                    int number = map.get("onlineNumber");
                    isShowNumber = map.get("isShowNumber");
                    // The timer is shared and static. Each successful reply cancels it and starts
                    // a fresh 60 interval whose tick calls this method again, so repeated joins
                    // leave one schedule running, not several.
                    RxTimerUtil.cancel();
                    RxTimerUtil.interval(60, new RxTimerUtil.IRxNext() {
                        @Override
                        public void doNext(long number) {
                            updateRoomChatDetail();
                        }
                    });
                    if (tv_look_count != null) {
                        // The header text is filled even when the count is hidden. Only
                        // isShowNumber == 1 makes it visible and updates the player overlay.
                        tv_look_count.setText(String.format(getResources().getString(R.string.new_live_watch_num), number));
                        if (isShowNumber == 1) {
                            tv_look_count.setVisibility(View.VISIBLE);
                            setWatchNum(number);
                        } else {
                            tv_look_count.setVisibility(View.GONE);
                        }
                    }
                } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                    ToastUtils.show(LiveRoomActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    private int mStatus;

    /**
     * 直播结束
     */
    public void liveEnd() {
        // A session already in playback is never ended a second time. For live or preview,
        // isLiveEnd makes later start attempts show the end cover instead of playing, and onResume
        // stops resuming the player.
        if (mStatus >= STATUS_END) {
            return;
        }
        isLiveEnd = true;
        if (ijkVideoView != null) {
            ijkVideoView.stop();
            showEndCover();
        }
        if (liveViewMode != null) {
            // The view model is told the video ended, but mStatus itself is not changed here.
            liveViewMode.setVideoState(STATUS_END);
        }
    }

    @OnClick({R.id.id_send_chat_port})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.id_send_chat_port) {
            sendChat();
        }
    }

    private void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
        String watchNumStr =
                String.format(Locale.getDefault(), getResources().getString(R.string.live_watch_num), watchNum);
        // The player-bar label is created lazily inside the controller cover, which initView must
        // already have set. After that only its text is updated.
        if (coverWatchNumTv == null) {
            coverWatchNumTv = controllerCover.addBottomExtraView(watchNumStr, 0, null);
        } else {
            coverWatchNumTv.setText(watchNumStr);
        }
        // Shows the count only when the server allows it and it is non-zero. With isShowNumber 1
        // and watchNum 0 the label stays hidden.
        if (isShowNumber == 1 && watchNum != 0) {
            coverWatchNumTv.setVisibility(View.VISIBLE);
        } else {
            coverWatchNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the on-demand plan: an ordered video list, the index to start from and a progress
     * offset. Progress and sort are parsed from toString, so they may arrive as numbers or
     * strings, and a missing key throws.
     */
    private void startVideoByDemandPosition(Map<String, Object> playDemandMap) {
        LinkedList<LiveDetailInfo.LineBean> videoLiveList =
                (LinkedList<LiveDetailInfo.LineBean>) playDemandMap.get("videoLiveList");
        int videoProgress = Integer.parseInt(playDemandMap.get("videoProgress").toString());
        int videoSort = Integer.parseInt(playDemandMap.get("videoSort").toString());
        startPlayerLiving(videoLiveList, videoSort, videoProgress);
    }

    private boolean isLiveEnd = false;

    private void startPlayerLiving(LinkedList<LiveDetailInfo.LineBean> videoLiveList, int videoSort, int videoProgress) {
        // Each line becomes one media item, tagged with its name and identified by its video id as
        // text, so the player can report the name on item transitions.
        List<MediaItem> mediaItemList = new ArrayList<>();
        for (int i = 0; i < videoLiveList.size(); i++) {
            LiveDetailInfo.LineBean lineBean = videoLiveList.get(i);
            MediaItem mediaItem = new MediaItem.Builder()
                    .setTag(lineBean.videoName)
                    .setUri(lineBean.videoUrl)
                    .setMediaId(lineBean.videoId + "")
                    .build();
            mediaItemList.add(mediaItem);
        }
        // Playback starts at item videoSort, offset by videoProgress within that item.
        ijkVideoView.setDataSource(mediaItemList, videoSort, videoProgress);
        // The title comes from the first item even when videoSort starts elsewhere. The media item
        // transition event replaces it with the playing item's name. An empty list throws here.
        ijkVideoView.setTitle(videoLiveList.get(0).videoName);
        // Once the live has ended, the source is still set but the end cover is shown and nothing
        // starts.
        if (isLiveEnd) {
            showEndCover();
        } else {
            // The danmu cover is added once and shared with the chat page, so incoming chat can be
            // drawn over the video.
            danmuCover = (DanmuCover) (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_danmu"));
            if (danmuCover == null) {
                danmuCover = new DanmuCover(ijkVideoView.getContext());
                ijkVideoView.getReceiverGroup().addReceiver("aries_cover_danmu", danmuCover);
            }
            if (chatFragment != null) {
                chatFragment.setDanmuCover(danmuCover);
            }
            // Network gating: on mobile data the middle cover asks the viewer to continue and
            // keeps the offset, with no connection the error cover is shown, and on any other
            // connection playback starts directly.
            Type type = ConnectionUtil.getInstance().getConnectedType();
            if (type == Type.MOBILE) {
                mobileNetMiddleCover.refreshData(videoProgress);
            } else if (type == Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                ijkVideoView.start();
            }
        }
    }

    /**
     * Single-stream variant. It sets one URI and applies the same end, danmu and network checks as
     * the list variant, passing seek through as the start offset.
     */
    private void startPlayerLiving(Uri uri, boolean isMediaCodec, long seek) {
        ijkVideoView.setVideoUri(uri, true, isMediaCodec);
        if (isLiveEnd) {
            showEndCover();
        } else {
            danmuCover = (DanmuCover) (ijkVideoView.getReceiverGroup().getReceiver("aries_cover_danmu"));
            if (danmuCover == null) {
                danmuCover = new DanmuCover(ijkVideoView.getContext());
                ijkVideoView.getReceiverGroup().addReceiver("aries_cover_danmu", danmuCover);
            }
            if (chatFragment != null) {
                chatFragment.setDanmuCover(danmuCover);
            }
            Type type = ConnectionUtil.getInstance().getConnectedType();
            if (type == Type.MOBILE) {
                mobileNetMiddleCover.refreshData(seek);
            } else if (type == Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                ijkVideoView.start(seek);
            }
        }
    }

    /**
     * Creates the landscape chat bar once and places it in the controller's bottom row, stretching
     * from the left edge to the bottom-right container and centred vertically. Later calls only
     * toggle it, visible in landscape and gone in portrait.
     */
    private void updateChatView(boolean isLandscape) {
        if (bottomChatLayout == null) {
            bottomChatLayout = new LiveBottomChatLayout(this);
            bottomChatLayout.setControllerCover(controllerCover);
            bottomChatLayout.setOnChatListener(new LiveBottomChatLayout.OnChatListener() {
                @Override
                public void send(String content) {
                    // A send from the bar needs a login. Otherwise a notice is shown and nothing
                    // is sent.
                    if (!UserManager.getInstance().isLogin()) {
                        ToastUtils.show(LiveRoomActivity.this, R.string.qr_login_notice, Toast.LENGTH_SHORT);
                        return;
                    }
                    trySendMessage(content);
                }
            });
            RelativeLayout rl = (RelativeLayout) controllerCover
                    .getCoverChildView(ControllerCover.ChildView.BottomInternalLayout);
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.LEFT_OF, R.id.ijk_layout_controller_cover_bottom_right_container);
            lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            rl.addView(bottomChatLayout, lp);
        }
        bottomChatLayout.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the callback of the most recent send. Each callback carries its own text, so replies
     * to earlier sends still echo the right content.
     */
    private ChatCallback chatCallback;
    private boolean hasLoadHistoryState;//初始加载历史记录只需要一次

    private void trySendMessage(String content) {
        // Each send gets its own callback, so onSuccess echoes that send's content.
        chatCallback = new ChatCallback();
        chatCallback.content = content;
        TextMessage textMessage = TextMessage.obtain(content);
        // The message goes to the loaded detail's chat room as a chat-room text message, stamped
        // with the local send time.
        Message message = Message.obtain(liveDetail.chatRoomId, Conversation.ConversationType.CHATROOM, textMessage);
        message.setSentTime(System.currentTimeMillis());
        RongIM.getInstance().sendMessage(message, null, null, chatCallback);
    }

    /**
     * Send result handler. Success adds a local copy of the message to the chat page, and failure
     * only shows a toast.
     */
    private class ChatCallback implements IRongCallback.ISendMessageCallback {
        public String content;

        @Override
        public void onAttached(Message message) {
        }

        @Override
        public void onSuccess(Message message) {
            if (chatFragment == null) {
                return;
            }
            // The echo is built from the stored text plus the current user's info and uses the
            // message's sent time. The fragment therefore shows the user's own message without
            // waiting for it to come back from the room.
            TextMessage textMessage = TextMessage.obtain(content);
            textMessage.setUserInfo(RongUserInfoManager.getInstance().getCurrentUserInfo());
            chatFragment.addSelfMessage(textMessage, message.getSentTime());
        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            ToastUtils.show(LiveRoomActivity.this, "发送失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Sets the line-choice flag. The line button itself is shown only in landscape when several
     * lines exist, and is hidden in every other case.
     */
    private void updateLinesButton(boolean has) {
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();
        if (has) {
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
     * Adds the end cover once. The cover image is set only when it is created, so later calls keep
     * the first image, or none if the detail was missing then.
     */
    private void showEndCover() {
        LiveEndCover liveEndCover = (LiveEndCover) ijkVideoView.getReceiverGroup().getReceiver("aries_cover_live_end");
        if (liveEndCover == null) {
            liveEndCover = new LiveEndCover(ijkVideoView.getContext());
            ijkVideoView.getReceiverGroup().addReceiver("aries_cover_live_end", liveEndCover);
            liveEndCover.showEndCover(liveDetail == null ? null : liveDetail.cover);
        }
    }

    @Override
    protected void initListener() {
        ijkVideoView.addUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int eventCode, Bundle bundle) {
                // Maps controller UI events to actions. In landscape the share click and the popup
                // dismissals only re-hide the navigation bar, while in portrait the share click
                // opens the share dialog once the detail is loaded.
                if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back) {
                    onBackPressed();
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Share_Click) {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(LiveRoomActivity.this);
                    } else {
                        if (liveDetail != null) {
                            checkShareUtil();
                            shareUtil.showShareDialog(rootView);
                        }
                    }
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_QQ) {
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
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(LiveRoomActivity.this);
                    }
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_List_Popup_Dismiss) {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(LiveRoomActivity.this);
                    }
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Line_Popup_Dismiss) {
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(LiveRoomActivity.this);
                    }
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select) { //点击线路切换
                    // The selected index comes from the event bundle and indexes
                    // liveDetail.liveList directly. The source is swapped without clearing the
                    // video info, and the new index is stored so the popup marks that line.
                    int index = bundle.getInt("int_arg1");
                    ijkVideoView.setVideoUriWithoutClearVideoInfo(Uri.parse(liveDetail.liveList.get(index).realLiveUrl), true, true);
                    ijkVideoView.start();
                    ijkVideoView.getGroupValue().putInt("value_service_line_select_index", index);
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Cover_Show) {
                    // For live and playback, the status row hides while the controller is showing
                    // and reappears when it hides. In preview that row stays hidden.
                    if (mStatus > 0)
                        rl_living_status.setVisibility(View.GONE);
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Cover_Hide) {
                    if (mStatus > 0)
                        rl_living_status.setVisibility(View.VISIBLE);
                }
            }
        });

        ijkVideoView.addVideoEventListener(new IPlayer.VideoEventListener() {


            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                if (eventCode == IPlayer.STATE_PLAYBACK_COMPLETE) {
                    // On completion the controller's next automatic show is skipped once, then the
                    // view model decides what to play next.
                    controllerCover.skipStartShowOnce();
                    liveViewMode.onPlayerComplete();
                } else if (eventCode == IPlayer.ACTION_VIDEO_MEDIAITEM_TRANSITION) {
                    // Replaces the title with the name of the item that just became current. An
                    // empty name keeps the previous title.
                    String videoName = bundle.getString("videoName", "");
                    if (!TextUtils.isEmpty(videoName)) {
                        ijkVideoView.setTitle(videoName);
                    }
                }
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The portrait send bar shows only on the chat page. The selected tab title is
                // also remembered so a rebuild can return to it.
                if (fragments.get(position) instanceof LiveRoomChatFragment) {
                    layout_send_container.setVisibility(View.VISIBLE);
                } else {
                    layout_send_container.setVisibility(View.GONE);
                }
                currentPos = liveTabView.getTypes().get(position);
            }
        });

        chatEditPortEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's send action sends the chat and consumes the event. Other editor
                // actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendChat();
                    return true;
                }
                return false;
            }
        });

        liveViewMode.getExchangeLiveData().observe(this, new Observer<Pair<String, Object>>() {
            @Override
            public void onChanged(Pair<String, Object> listPair) {
                // Each view-model result arrives as a key and a payload whose type depends on the
                // key, and the payload is cast to match.
                switch (listPair.getFirst()) {
                    case "onPrepare":
                        livePrepareInfo = (LivePrepareInfo.LivePreview) listPair.getSecond();
                        stuffPrepareData();
                        break;
                    case "onLiveDetail":
                        liveDetail = (LiveDetailInfo.LiveDetail) listPair.getSecond();
                        stuffLiveDetail();
                        break;
                    case "onLiveStreamPlay":
                        // A stream is played after switching to the Ijk decoder. The watch label
                        // and chat bar are then reapplied because the source changed.
                        ijkVideoView.switchDecoderPlayer(VideoViewConfig.PV_PLAYER__IjkMediaPlayer);
                        Map<String, Object> liveOptionMap = (Map<String, Object>) listPair.getSecond();
                        livePlayByStream(liveOptionMap);
                        setWatchNum(watchNum);
                        updateChatView(ijkVideoView.isLandscape());
                        updateCover(false);
                        break;
                    case "onLiveDemandPlay":
                        Map<String, Object> playInfoMap = (Map<String, Object>) listPair.getSecond();
                        startVideoByDemandPosition(playInfoMap);
                        setWatchNum(watchNum);
                        updateChatView(ijkVideoView.isLandscape());
                        updateCover(false);
                        break;
                    case "onLiveEnd":
                        liveEnd();
                        break;
                    case "onAdPlay":
                        Map<String, Object> liveMap = (Map<String, Object>) listPair.getSecond();
                        // The ad payload carries the URL and a start time, parsed from toString,
                        // and a missing key throws.
                        String adUrl = liveMap.get("adUrl").toString();
                        int adPlayTime = Integer.parseInt(liveMap.get("adPlayTime").toString());
                        startPlayAd(adUrl, adPlayTime);
                        break;
                    case "onLivePlaybackDetail":
                        Map<String, Object> liveEndMap = (Map<String, Object>) listPair.getSecond();
                        // A title suffix from the playback payload is applied before the list
                        // starts.
                        if (liveEndMap.containsKey("videoNameSuffix")) {//设置回放视频后缀
                            ijkVideoView.setTitleSuffix(liveEndMap.get("videoNameSuffix").toString());
                        }
                        startPlayBack(liveEndMap);
                        break;
                    default:
                        break;
                }
            }
        });

        // Runs after the observer is registered, so replies to the state and detail requests reach
        // it.
        liveViewMode.setVideoState(mStatus);
        liveViewMode.requestLiveDetail();

        findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen for this live id with the fixed category code that the
                // call passes.
                CommonInformReportActivity.startAction(LiveRoomActivity.this, "301", liveId);
            }
        });
    }

    /**
     * 播放回放视频列表
     */
    private void startPlayBack(Map<String, Object> liveEndMap) {
        // Playback always re-enables seek and rate controls, even when the list turns out to be
        // empty.
        resetPlayBackIjkPlayer(true);
        // With no video list, a replay cover is shown. Tapping it asks the view model again with
        // the current status, so a retry can bring the playback payload back.
        if (!liveEndMap.containsKey("videoLiveList")) { // 回放为空
            ReplayCover replayCover = new ReplayCover(this);
            ijkVideoView.getReceiverGroup().addReceiver("cover_replay", replayCover);
            replayCover.setReplayCoverVisiable(true);
            replayCover.getCoverChildView(ReplayCover.ChildView.ReplayLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveViewMode.setVideoState(mStatus);
                }
            });
            return;
        }

        // A playback payload may switch to another live id. mStatus then becomes
        // STATUS_END_LIVE_ID, which is still treated as playback.
        if (liveEndMap.containsKey("liveId")) { // 重新设置liveId
            liveId = liveEndMap.get("liveId").toString();
            mStatus = STATUS_END_LIVE_ID;
        }
        List<PlaybackListInfo.PlaybackInfo> videoLiveList =
                (List<PlaybackListInfo.PlaybackInfo>) liveEndMap.get("videoLiveList");
        List<MediaItem> mediaItemList = new ArrayList<>();
        for (int i = 0; i < videoLiveList.size(); i++) {
            PlaybackListInfo.PlaybackInfo playbackInfo = videoLiveList.get(i);
            MediaItem mediaItem = new MediaItem.Builder()
                    .setTag(playbackInfo.videoName)
                    .setUri(DecodeUtil.getDecodeUrl(playbackInfo.videoUrl))
                    .setMediaId(playbackInfo.videoId + "")
                    .build();
            mediaItemList.add(mediaItem);
        }
        ijkVideoView.setLive(false);
        // Playback always begins at the first item from position zero, and an empty list makes the
        // title lookup below throw.
        ijkVideoView.setDataSource(mediaItemList, 0, 0);
        ijkVideoView.setTitle(videoLiveList.get(0).videoName);

        // Playback skips the isLiveEnd check, so the playlist can start even after a live-end
        // event.
        Type type = ConnectionUtil.getInstance().getConnectedType();
        if (type == Type.MOBILE) {
            mobileNetMiddleCover.refreshData(0);
        } else if (type == Type.NO) {
            netErrorCover.setCoverVisibility(View.VISIBLE);
        } else {
            ijkVideoView.start();
        }
    }

    /**
     * Reads the line options. An empty name list hides the line button and returns without playing
     * anything.
     */
    private void livePlayByStream(Map<String, Object> liveOptionMap) {
        updateCover(false);
        ijkVideoView.setLive(true);
        String defaultLiveLine = (String) liveOptionMap.get("defaultLiveLine");
        String defaultSelectIndex = (String) liveOptionMap.get("defaultSelectIndex");
        List<String> nameList = (List<String>) liveOptionMap.get("nameList");

        if (nameList.isEmpty()) {
            updateLinesButton(false);
            return;
        }
        ijkVideoView.setTitle(ViewUtils.getContent(liveDetail.title));
        //默认线路
        Uri playUri = Uri.parse(defaultLiveLine == null ? liveDetail.liveList.get(0).realLiveUrl : defaultLiveLine);
        startPlayerLiving(playUri, true, 0);
        // The line button appears only with two or more lines. For example, names ["A", "B"] show
        // it and ["A"] does not.
        updateLinesButton(nameList.size() > 1);
        GroupValue groupValue = ijkVideoView.getReceiverGroup().getGroupValue();

        groupValue.putObject("value_service_line_name_list", nameList);
        // The selected index is the position of defaultSelectIndex within the name list. With
        // names ["A", "B"] and default "B" it is 1, and a default not in the list stores -1.
        groupValue.putInt("value_service_line_select_index", nameList.indexOf(defaultSelectIndex));
    }

    /**
     * Ads play as a non-live source with the ad cover. Once the live has ended, the end cover is
     * shown instead.
     */
    private void startPlayAd(String adUrl, int adPlayTime) {
        if (isLiveEnd) {
            showEndCover();
        } else {
            updateCover(true);
            ijkVideoView.setLive(false);
            Uri playUri = Uri.parse(adUrl);
            ijkVideoView.setVideoUri(playUri, true, false);
            Type type = ConnectionUtil.getInstance().getConnectedType();
            if (type == Type.MOBILE) {
                mobileNetMiddleCover.refreshData(0);
            } else if (type == Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                // adPlayTime counts seconds. A positive value first starts at adPlayTime * 1000
                // ms, so 5 becomes 5000, and start() is then called in every case.
                if (adPlayTime > 0) {
                    ijkVideoView.start(adPlayTime * 1000);
                }
                ijkVideoView.start();
            }
        }
    }

    private void stuffLiveDetail() {
        // Fills the screen from a newly arrived detail: it rebuilds the tabs, blurs the cover
        // image, joins the chat, marks the booking and sets the share controls.
        addFragment(liveDetail.showSpeaker);
        Glide.with(this).load(liveDetail.cover).dontAnimate()
                .transform(new BlurTransformation(this, 5))
                .placeholder(R.mipmap.common_ic_default_vertical).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(coverIv);
        initChat();

        // In preview, a detail showing the user already booked changes the notice button to its
        // booked look. tv_notice exists only once the preview layout is inflated.
        if (mStatus == STATUS_PREVIEW && liveDetail.applyStatus == 1) {
            if (tv_notice != null) {
                tv_notice.setText("已预约");
                tv_notice.setBackgroundResource(R.drawable.shape_ffa421_16);
            }
        }

        // The share flags are written both ways, so a refreshed detail can switch share off again.
        if (liveDetail.isShowShare()) {
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", true);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", true);
            ControllerCover receiver = (ControllerCover) ijkVideoView.getReceiverGroup().getReceiver("cover_controller");
            receiver.getCoverChildView(ControllerCover.ChildView.Share).setVisibility(View.VISIBLE);
            if (iv_preview_share != null) {
                iv_preview_share.setVisibility(View.VISIBLE);
            }
        } else {
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_has_share", false);
            ijkVideoView.getReceiverGroup().getGroupValue().putBoolean("value_ui_controller_portrait_share_show", false);
            if (iv_preview_share != null) {
                iv_preview_share.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used only in the preview state, because previewView, tv_notice and iv_preview_share come
     * from the preview layout that changeStatusView inflates.
     */
    private void stuffPrepareData() {
        ImageView coverIv = previewView.findViewById(R.id.id_preview_cover);
        View backView = previewView.findViewById(R.id.iv_preview_back);
        tv_notice.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_preview_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkShareUtil();
                shareUtil.showShareDialog(rootView);
            }
        });
        tv_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Booking needs a login. A logged-out tap opens the login screen instead.
                if (!UserManager.getInstance().isLogin()) { //未登录，去登录
                    AManager.getInstance().startLoginActivity(LiveRoomActivity.this,"");
                    return;
                }
                // The booking request is sent only while applyStatus is 0. A tap when already
                // booked does nothing.
                if (liveDetail.applyStatus == 0) {
                    livePresenter.liveApply(UserManager.getInstance().getUid(), liveId, new OnResultListener<Object>() {
                        @Override
                        public void onResult(BaseEntity<Object> baseEntity) {
                            if (baseEntity != null && baseEntity.getRt() != null && "SUCCESS".equals(baseEntity.status)) {
                                // A successful booking updates the cached detail, so a later
                                // detail fill or tap sees the booked state.
                                liveDetail.applyStatus = 1;
                                tv_notice.setText("已预约");
                                tv_notice.setBackgroundResource(R.drawable.shape_ffa421_16);
                                showSuccess();
                            } else if (baseEntity != null && "TOAST".equals(baseEntity.status)) {
                                ToastUtils.show(LiveRoomActivity.this, baseEntity.getMessage(), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }
        });
        TextView startNoticeTv = previewView.findViewById(R.id.id_preview_start_notice);
        TimeCountDownView2 timeCountDownView =
                previewView.findViewById(R.id.id_preview_count_down);
        // The countdown gets the server's time along with the start time, so it counts from the
        // server clock.
        timeCountDownView.updateView(livePrepareInfo.serverTime, livePrepareInfo.time);
        if (tv_look_count != null) {
            // In preview the viewer-count text shows the start date instead.
            tv_look_count.setText(DateUtils.generateDayTimeNoPrefix(new Date(livePrepareInfo.time)));
        }
        ViewUtils.intoListIvHorizontal(livePrepareInfo.cover, coverIv);
        startNoticeTv
                .setText(getResources()
                        .getString(R.string.live_preview_time_left,
                                DateUtils.dateMMddhhmm(new Date(livePrepareInfo.time))));
    }

    /**
     * Confirms a booking with a single dismiss button.
     */
    private void showSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        })
                .setTitle("预约成功")
                .setMessage("直播开始前会通知你")
                .create().show();
    }

    /**
     * 发送
     */
    private void sendChat() {
        // Sending needs a loaded detail for the room id and a logged-in user. Without a login, the
        // login screen opens.
        if (liveDetail == null) {
            return;
        }
        if (!UserManager.getInstance().isLogin()) { //未登录，去登录
            AManager.getInstance().startLoginActivity(this,"");
            return;
        }
        String content = chatEditPortEt.getText().toString();
        // Whitespace-only input is ignored, but other text is sent as typed, untrimmed. The field
        // is cleared and the keyboard closed only after a send.
        if (content.trim().length() > 0) {
            trySendMessage(content);
            onClickSend();
            hideSoftInputWindow();
            chatFragment.forceScrollFlag = true;
        }
    }

    private void onClickSend() {
        chatEditPortEt.setText("");
    }

    private void hideSoftInputWindow() {
        if (chatEditPortEt != null) {
            InputUtils.hideSoftInputWindow(this, chatEditPortEt);
        }
    }

    /**
     * Creates the share helper lazily from the loaded detail, so every caller must have liveDetail
     * set. changeStatusView clears it so the next use rebuilds.
     */
    private void checkShareUtil() {
        if (shareUtil == null) {
            shareUtil = new ShareUtil(this,
                    liveDetail.shareUrl,
                    liveDetail.shareTitle,
                    liveDetail.cover,
                    liveDetail.shareDesc,13);
            shareUtil.setId(liveId);
            shareUtil.setOnShareListener(new ShareUtil.OnShareListener() {
                @Override
                public void onDismiss() {
                    // After the share sheet closes in landscape, the navigation bar is hidden
                    // again to keep the player full screen.
                    if (ijkVideoView.isLandscape()) {
                        WindowUtil.hideNavigationBar(LiveRoomActivity.this);
                    }
                }

                @Override
                public void onShareSuccess() {
                }
            });
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape shows the in-player chat bar and portrait hides it, while other orientation
        // values leave it unchanged. The watch label is recomputed either way.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            updateChatView(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            updateChatView(false);
        }
        setWatchNum(watchNum);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Umeng share API, which it needs to complete shares that
        // went through other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent message) {
        switch (message.getMessage()) {
            // Logging out closes the screen. A new login drops and reopens the chat connection so
            // it runs as the new user.
            case "USER_LOGIN_OUT":
                finish();
                break;
            case "USER_LOGIN_SUCCESS":
                ChatManager.getInstance().disConnect();
                ChatManager.getInstance().enSureConnect(false);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountDownEvent(LiveCountDownEvent liveCountDownEvent) {
        // A countdown event without a status, received while a live id is known, moves the screen
        // from preview to live and tells the view model.
        if (liveId != null && liveCountDownEvent != null && !liveCountDownEvent.isHasStatus()) {
            mStatus = STATUS_LIVEING;
            liveViewMode.setVideoState(STATUS_LIVEING);
            changeStatusView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveSystemEvent(LiveSystemEvent liveSystemEvent) {
        // Only a refresh message sent to this room triggers a reload. The check reads
        // liveDetail.chatRoomId, so it expects the detail to be loaded.
        if (liveSystemEvent.getMessage().getContent() instanceof LiveRefreshMessage) {
            if (liveSystemEvent.getMessage().getTargetId().equals(liveDetail.chatRoomId)) {
                liveViewMode.onRefreshEvent();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player, the share helper and the danmu cover together when the screen leaves
        // the foreground.
        ijkVideoView.onPause();
        if (shareUtil != null) {
            shareUtil.onPause();
        }
        if (danmuCover != null) {
            danmuCover.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BarUtils.setColor(this, Color.BLACK, 0);
        BarUtils.StatusBarLightMode(this);
        // An ended live is not resumed, so the end cover stays in place.
        if (!isLiveEnd) {
            ijkVideoView.onResume();
        }
        if (danmuCover != null) {
            danmuCover.onResume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fires only when returning from the stopped state, letting the view model refresh after
        // the screen was hidden.
        if (liveViewMode != null) {
            liveViewMode.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared viewer-count timer, releases the player and danmu cover, cancels
        // pending presenter calls and the timer tied to this activity.
        RxTimerUtil.cancel();
        ijkVideoView.destroy();
        if (danmuCover != null) {
            danmuCover.onDestroyView();
        }
        if (livePresenter != null) {
            livePresenter.cancel();
        }
        RxTimerProUtil.cancel(this);
    }

    @Override
    public void onBackPressed() {
        // In landscape, Back returns the player to portrait, and only a portrait Back leaves the
        // screen.
        if (ijkVideoView != null && ijkVideoView.isLandscape()) {
            ijkVideoView.toggleScreen();
        } else {
            super.onBackPressed();
        }
    }
}
