/*
 * Plays list videos one at a time by moving a single shared IjkPlayerVideoView between the rows of
 * a RecyclerView. A click on a row's play icon or shadow goes through playListVideo and
 * checkMobileNet, which may first show a confirmation dialog. clearShadow then fades that row's
 * shadow, and when the fade ends the player is attached to the row's container and startPlay loads
 * the row's first video URL. currentPlayViewPosition records which row owns the player, and -2
 * means no row does. Hosts obtain the instance through getInstance, forward onResume, onStop and
 * onRest, and finish with onDestroy, which clears the static instance.
 */
package com.cyvano.aries.module.newaries.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.newaries.adapter.home_club.KnowledgeVideoListAdapter;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.example.assist.AssistPlayerManager;
import tv.danmaku.ijk.media.example.bean.WonderVideoBean;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.MobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.custom.ui.ReplayCover;
import tv.danmaku.ijk.media.example.custom.ui.UnknowErrorCover;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.Util;
import tv.danmaku.ijk.media.example.widget.IjkPlayerVideoView;

/**
 * 视频播放工具类
 */
public class ListVideoPlayerUtils {

    /**
     * Comes from AssistPlayerManager in initVideoView and is set to null by onDestroy, so every
     * public entry point checks it before use.
     */
    private IjkPlayerVideoView mIjkPlayerVideoView;

    /**
     * Starts at -2, which matches no adapter index and differs from the -1 used by
     * mScrollPosition, so the first click never counts as the current row.
     */
    private int currentPlayViewPosition = -2;

    /**
     * Video container of the row chosen by clearShadow; attatchVideoViewToContainer attaches the
     * player here, and showShadowCover restores this row's shadow first.
     */
    private ViewGroup mPorVideoViewContainer;

    private RecyclerView mRecyclerView;

    private KnowledgeVideoListAdapter mAdapter;

    /**
     * Only the dialog's positive button sets this, always to true, so after one confirmation later
     * clicks skip the dialog.
     */
    private boolean allowUseMobileNet;

    private TextView mVideoViewTitle;

    private Dialog mNoWifiDialog;

    /**
     * Row that was clicked when the dialog opened, so the positive button can resume the same
     * item.
     */
    private int mobileNetClickPostition;

    /**
     * Held weakly so the static instance does not keep the Context alive; get() can return null,
     * which the animation listener checks.
     */
    private WeakReference<Context> contextReference;

    /**
     * Shared instance returned by getInstance; onDestroy sets it back to null.
     */
    public static ListVideoPlayerUtils videoPlayerUtils;

    private int mScrollPosition = -1;

    private CommonCommentPresenter mCommonPresenter;

    /**
     * The arguments are used only when no instance exists; later calls get the instance bound to
     * the first RecyclerView, adapter and Context until onDestroy clears it.
     */
    public static ListVideoPlayerUtils getInstance(RecyclerView recyclerView, KnowledgeVideoListAdapter adapter, Context mContext) {
        if (videoPlayerUtils == null)
            videoPlayerUtils = new ListVideoPlayerUtils(recyclerView, adapter, mContext);
        return videoPlayerUtils;
    }

    public ListVideoPlayerUtils(RecyclerView recyclerView, KnowledgeVideoListAdapter adapter, Context mContext) {
        this.mRecyclerView = recyclerView;
        this.mAdapter = adapter;
        this.contextReference = new WeakReference<Context>(mContext);
        // Runs straight away, so the player and its title view are set up before any click
        // arrives.
        initVideoView();
    }

    private AriesMobileNetMiddleCover mobileNetMiddleCover;

    private NetErrorCover netErrorCover;

    private void initVideoView() {
        // Asks the manager to create the assist player for this Context and class, then fetches
        // it; if it comes back null, the later null checks turn playback calls into no-ops.
        AssistPlayerManager.get().createRelationAssistPlayer(contextReference.get(), IjkPlayerVideoView.class);
        mIjkPlayerVideoView = (IjkPlayerVideoView) AssistPlayerManager.get().getAssistPlayer();
        if (mIjkPlayerVideoView != null) {
            updateVideoGesture(mIjkPlayerVideoView.isLandscape());
            mIjkPlayerVideoView.setGravitySensorEnable(false);
            GroupValue groupValue = mIjkPlayerVideoView.getGroupValue();
            groupValue.putBoolean("value_ui_controller_has_videolist", false);
            // Assumes the receiver group holds a ControllerCover under "cover_controller"; the
            // title is hidden because list rows show their own text.
            ControllerCover receiver = (ControllerCover) mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_controller");
            mVideoViewTitle = (TextView) receiver.getCoverChildView(ControllerCover.ChildView.Title);
            mVideoViewTitle.setVisibility(View.GONE);

        }
    }

    /**
     * Landscape enables brightness, seek, volume and double-tap gestures; portrait keeps only seek
     * and double-tap.
     */
    private void updateVideoGesture(boolean landscape) {
        if (mIjkPlayerVideoView == null)
            return;
        if (landscape) {
            mIjkPlayerVideoView.setGestureBrightnessEnable(true);
            mIjkPlayerVideoView.setGestureSeekEnable(true);
            mIjkPlayerVideoView.setGestureVolumeEnable(true);
            mIjkPlayerVideoView.setGestureDoubleEnable(true);
        } else {
            mIjkPlayerVideoView.setGestureBrightnessEnable(false);
            mIjkPlayerVideoView.setGestureSeekEnable(true);
            mIjkPlayerVideoView.setGestureVolumeEnable(false);
            mIjkPlayerVideoView.setGestureDoubleEnable(true);
        }
    }

    //处理点击事件
    public void playListVideo(int viewId, int position) {
        if (viewId == R.id.item_ijk_water_flow_play_ico || viewId == R.id.item_ijk_water_flow_shadow) {
            // If the row already owns the player, its shadow is already faded, so the player is
            // re-attached and playback starts without an animation. Any other row goes through
            // clearShadow, whose fade-end listener starts playback.
            if (checkMobileNet(position)) {
                if (position == currentPlayViewPosition) {
                    attatchVideoViewToContainer();
                    startPlay(currentPlayViewPosition);
                } else {
                    clearShadow(position, true);
                }
            }
        } else if (viewId == R.id.tv_video_comment_count) {
            // 评论
            SymbioticVideoCourseActivity.startAction(contextReference.get(), mAdapter.getItem(position).wonderVideoId, 1);
        } else if (viewId == R.id.iv_video_digg) {// 点赞
            // Login is checked here with "1" passed to the login screen, before postDigg repeats
            // the check.
            if (!UserManager.getInstance().isLogin()) {
                AManager.getInstance().startLoginActivity(contextReference.get(), "1");
                return;
            }
            // The current isLike is sent so the request toggles it.
            postDigg(mAdapter.getItem(position).wonderVideoId, mAdapter.getItem(position).isLike, position);
        }
    }

    private void clearShadow(int position, boolean animateEnterToPlay) {
        // Returning on the same position stops repeated calls from re-running the fade and
        // restarting the player.
        if (currentPlayViewPosition == position) {
            return;
        }
        // Order matters: the new position is recorded, the player is detached from the old row,
        // and every shadow is made opaque before the new one fades. If the row is not laid out,
        // the position still changes but mPorVideoViewContainer keeps its previous value.
        currentPlayViewPosition = position;//设置当前播放的位置
        detatchVideoViewFromWindow();
        showShadowCover();
        ViewGroup mPorItemContainer = (ViewGroup) mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (mPorItemContainer != null) {
            mPorVideoViewContainer = mPorItemContainer.findViewById(R.id.item_ijk_water_flow_container);
            View shadow = mPorVideoViewContainer.findViewById(R.id.item_ijk_water_flow_shadow);
            // Cancels any fade still running on this shadow before the new 400 ms fade and its
            // listener are set.
            ViewCompat.animate(shadow).cancel();
            if (animateEnterToPlay) {
                ViewCompat.animate(shadow).alpha(0.f).setDuration(400).setListener(mAnimateEndToPlay).start();
            } else {
                ViewCompat.animate(shadow).alpha(0.f).setDuration(400).setListener(null).start();
            }
        }
    }

    /**
     * First resets the previous row's shadow, then the shadow of each child the layout manager has
     * attached, so only the row faded next shows its video.
     */
    private void showShadowCover() {
        if (mPorVideoViewContainer != null) {
            View view = mPorVideoViewContainer.findViewById(R.id.item_ijk_water_flow_shadow);
            view.setAlpha(1.0f);
        }
        if (mRecyclerView.getLayoutManager().getChildCount() > 0)
            for (int i = 0; i < mRecyclerView.getLayoutManager().getChildCount(); i++) {
                View mChildView = mRecyclerView.getLayoutManager().getChildAt(i);
                View shadow = mChildView.findViewById(R.id.item_ijk_water_flow_shadow);
                if (shadow != null)
                    shadow.setAlpha(1.0f);
            }
    }

    /**
     * Starts playback once the shadow fade ends.
     */
    ViewPropertyAnimatorListener mAnimateEndToPlay = new ViewPropertyAnimatorListener() {

        @Override
        public void onAnimationStart(View view) {

        }

        //遮罩动画结束后播放视频
        @Override
        public void onAnimationEnd(View view) {
            // The Context may be gone by the time the animation ends, for example after the screen
            // closed.
            if (contextReference.get() == null) {
                return;
            }
            // 横屏时不在列表中播放
            if (!isLandscape()) {
                attatchVideoViewToContainer();
                startPlay(currentPlayViewPosition);
            }

        }

        @Override
        public void onAnimationCancel(View view) {

        }
    };


    /**
     * Detaches only while attached and in portrait; in landscape the player stays where it is.
     */
    private void detatchVideoViewFromWindow() {
        if (AssistPlayerManager.get().getAssistPlayerIsAttatch()) {
            if (!isLandscape())
                AssistPlayerManager.get().detatchAssistPlayer();
        }
    }

    /**
     * Reports portrait when no player exists.
     */
    public boolean isLandscape() {
        if (mIjkPlayerVideoView != null)
            return mIjkPlayerVideoView.isLandscape();
        return false;
    }

    //弹窗 无Wifi是否流量播放
    private void initNoWifiNotificationDialog() {
        // Built once on first need and reused, because checkMobileNet only calls this while
        // mNoWifiDialog is null.
        mNoWifiDialog = new Dialog(contextReference.get());
        mNoWifiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(contextReference.get());
        View myView = inflater.inflate(R.layout.dialog_water_flow_no_wifi, null);
        View positiveButton = myView.findViewById(R.id.dialog_water_flow_no_wifi_positiveButton);
        View negativeButton = myView.findViewById(R.id.dialog_water_flow_no_wifi_negativeButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowUseMobileNet = true;
                mNoWifiDialog.dismiss();
                // If the confirmed row already owns the player, playback resumes directly.
                // Otherwise the list scrolls to it and clearShadow fades it in. In landscape the
                // fade listener skips playback, so playback starts here instead.
                if (mobileNetClickPostition == currentPlayViewPosition) {
                    attatchVideoViewToContainer();
                    startPlay(currentPlayViewPosition);
                } else {
                    mScrollPosition = mobileNetClickPostition;
                    scrollToCenter(mScrollPosition, true);
                    clearShadow(mobileNetClickPostition, true);
                    if (isLandscape()) {
                        attatchVideoViewToContainer();
                        startPlay(currentPlayViewPosition);
                    }
                }

            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoWifiDialog.dismiss();
            }
        });
        mNoWifiDialog.setContentView(myView);
        mNoWifiDialog.setCancelable(true);
        // Wrap-content size, centred, on a transparent background, so only the inflated layout is
        // visible.
        WindowManager.LayoutParams lp = mNoWifiDialog.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        mNoWifiDialog.getWindow().setAttributes(lp);
        mNoWifiDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Only scrolls to the row and never starts playback. An empty list, an out-of-range position
     * or the current row is ignored; with 5 items, position 5 fails the size check and nothing
     * happens.
     */
    public void setDetaultPlayPosition(int position) {
        if (currentPlayViewPosition == position) {
            return;
        }
        if (!CollectionsUtil.isListEmpty(mAdapter.getData())) {//为空不播放
            if (position >= 0 && position < mAdapter.getData().size()) {
                mScrollPosition = position;
                boolean b = false;
                // The flag passed on is true only when Util.getNetWork returns 1.
                int netWork = Util.getNetWork(contextReference.get());
                if (netWork == 1) {
                    b = true;
                }
                scrollToCenter(mScrollPosition, b);
            }
        }


    }

    /**
     * Records the position and asks the layout manager to bring that row into view.
     */
    private void scrollToCenter(int position, boolean immediately) {
        mScrollPosition = position;
        mRecyclerView.getLayoutManager().scrollToPosition(position);
    }

    private void attatchVideoViewToContainer() {
        AssistPlayerManager.get().attatchAssistPlayer(mPorVideoViewContainer);

    }

    /**
     * Returns true when playback may go ahead. When mobile data is not yet allowed and
     * Util.getNetWork returns 0, it remembers the row, shows the dialog and returns false, and the
     * dialog's positive button carries on.
     */
    private boolean checkMobileNet(int position) {
        if (!allowUseMobileNet && Util.getNetWork(contextReference.get()) == 0) {
            if (mNoWifiDialog == null) {
                initNoWifiNotificationDialog();
            }
            mobileNetClickPostition = position;
            mNoWifiDialog.show();
            return false;
        }
        return true;
    }

    private void startPlay(int position) {
        // Skips a missing player, an empty list, an out-of-range position, a row whose
        // videoInfoList is empty, and any call made while the player is not attached.
        if (mIjkPlayerVideoView == null || CollectionsUtil.isListEmpty(mAdapter.getData())) {//为空不播放
            return;
        }
        if (position < 0 || position >= mAdapter.getData().size()) {
            return;
        }
        if (mAdapter.getData().get(position).videoInfoList.size() != 0)
            if (AssistPlayerManager.get().getAssistPlayerIsAttatch()) {
                // Covers are set up once per instance: controller flags are switched off, the top
                // and bottom bars and the back buttons are hidden, and the mobile-net and
                // net-error covers are kept in fields for the connection check below.
                if (!playerInitialized) {
                    GroupValue mGroupupValue = mIjkPlayerVideoView.getReceiverGroup().getGroupValue();
                    mGroupupValue.putBoolean("value_ui_controller_has_videolist", false);
                    mGroupupValue.putBoolean("value_ui_controller_has_rate", false);
                    mGroupupValue.putBoolean("value_ui_controller_has_next", false);
                    mGroupupValue.putBoolean("value_ui_controller_has_line", false);
                    mGroupupValue.putBoolean("value_ui_controller_has_subtitle", false);
                    mGroupupValue.putBoolean("value_ui_controller_has_screen", false);
                    mobileNetMiddleCover = (AriesMobileNetMiddleCover) mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");
                    netErrorCover = (NetErrorCover) mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_net_error");
                    playerInitialized = true;
                    ControllerCover receiver = (ControllerCover) mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_controller");
                    receiver.getCoverChildView(ControllerCover.ChildView.TopLayout).setVisibility(View.GONE);
                    receiver.getCoverChildView(ControllerCover.ChildView.BottomLayout).setVisibility(View.GONE);
                    ReplayCover receiver1 = (ReplayCover) mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_replay");
                    receiver1.getCoverChildView(ReplayCover.ChildView.Back).setVisibility(View.GONE);// back
                    UnknowErrorCover unknowErrorCover = (UnknowErrorCover) mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_unknow_error");
                    unknowErrorCover.getCoverChildView(UnknowErrorCover.ChildView.Back).setVisibility(View.GONE);// back

                    // This local variable shadows the field of the same name, which was assigned a
                    // few lines above.
                    MobileNetMiddleCover mobileNetMiddleCover = (MobileNetMiddleCover) mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");
                    mobileNetMiddleCover.getCoverChildView(MobileNetMiddleCover.ChildView.Back).setVisibility(View.GONE);// back

                }

                WonderVideoBean wonderVideoBean = mAdapter.getData().get(position);
                // Only the first entry of videoInfoList is played; its URL goes through DecodeUtil
                // before parsing.
                String mIjkPathUrl = DecodeUtil.getDecodeUrl(wonderVideoBean.videoInfoList.get(0).videoUrl);
                mIjkPlayerVideoView.setVideoUri(Uri.parse(mIjkPathUrl), true, false);
                final ConnectionUtil.Type connectedType = ConnectionUtil.getInstance().getConnectedType();
                // On mobile data the mobile-net cover is refreshed instead of starting playback,
                // with no connection the net-error cover is shown, and any other type starts
                // playback.
                if (connectedType == ConnectionUtil.Type.MOBILE) {
                    mobileNetMiddleCover.refreshData(0);
                } else if (connectedType == ConnectionUtil.Type.NO) {
                    netErrorCover.setCoverVisibility(View.VISIBLE);
                } else {
                    mIjkPlayerVideoView.start();
                }
            }
    }

    // 点赞
    private void postDigg(String id, final boolean isLike, final int poi) {
        if (!UserManager.getInstance().isLogin()) {
            AManager.getInstance().startLoginActivity(contextReference.get(), "");
            return;
        }
        if (mCommonPresenter == null) {
            mCommonPresenter = new CommonCommentPresenter();
        }
        // Sends "1" when the item is currently liked and "0" otherwise, with type "8" and the
        // stored user id.
        mCommonPresenter.likeBusiness(PreferenceHelper.getString("user_info_id", ""), isLike ? "1" : "0", "8", id, new OnResultListener<Object>() {
            @Override
            public void onResult(BaseEntity<Object> obj) {
                // On success the like state flips and the count moves with it: a liked item with
                // 10 likes becomes unliked with 9. The list then redraws, and
                // setDetaultPlayPosition scrolls back to the row. A "TOAST" status shows the
                // server message, and other results change nothing.
                if (obj != null && obj.getRt() != null && "SUCCESS".equals(obj.status)) {
                    mAdapter.getData().get(poi).isLike = !isLike;
                    if (isLike) {
                        mAdapter.getData().get(poi).timesLike--;
                    } else {
                        mAdapter.getData().get(poi).timesLike++;
                    }
                    mAdapter.notifyDataSetChanged();
                    setDetaultPlayPosition(poi);
                } else if (obj != null && "TOAST".equals(obj.status)) {
                    ToastUtils.show(contextReference.get(), obj.getMessage(), Toast.LENGTH_SHORT);
                }

            }
        });
    }


    public void onResume() {
        if (mIjkPlayerVideoView != null)
            mIjkPlayerVideoView.onResume();
    }

    public void onStop() {
        if (mIjkPlayerVideoView != null)
            mIjkPlayerVideoView.onStop();
    }

    /**
     * Pauses rather than stops and resets the position to -2, so the next click on the same row
     * goes through clearShadow again.
     */
    public void onRest() {
        if (mIjkPlayerVideoView != null) {
            currentPlayViewPosition = -2;
            mIjkPlayerVideoView.pause();
        }
    }

    /**
     * Set by the first startPlay that reaches an attached player, so the cover setup is not
     * repeated.
     */
    private boolean playerInitialized = false;

    /**
     * Nulls the player so later calls become no-ops and destroys the assist view. Clearing the
     * static instance means the next getInstance builds a fresh one with new arguments.
     */
    public void onDestroy() {
        mIjkPlayerVideoView = null;
        AssistPlayerManager.get().destoryAssistVideoView();
        videoPlayerUtils = null;
        if (mCommonPresenter != null) {
            mCommonPresenter.destroy();
        }
    }
}
