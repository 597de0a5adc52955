/*
 * Shows a vertical list of videos in which one shared player is moved into the selected row.
 * Selecting a row, by tapping it, by autoplay or by letting a scroll settle, sets the selection,
 * shows every row's shadow cover, and fades out the chosen row's shadow. When that fade is meant
 * to start playback, its end listener attaches the player to the row's container and starts the
 * stream. A forced selection works in steps: scrollToCenter records the target, the layout
 * manager's layout-completed callback posts mRunnable, and mRunnable calls clearShadow. Scrolling
 * the playing row fully off screen detaches the player. setData must supply the list before
 * anything can play.
 */
package com.cyvano.aries.module.newaries.fragment.homeclub;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aries.common.manager.AManager;
import com.aries.common.manager.UserManager;
import com.aries.common.service.OnResultListener;
import com.aries.common.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvano.aries.R;
import com.cyvano.aries.module.common.presenter.CommonCommentPresenter;
import com.cyvano.aries.module.fragment.main.newdiscovery.activtiy.SymbioticVideoCourseActivity;
import com.cyvano.aries.module.fragment.main.study.video.util.DecodeUtil;
import com.cyvano.aries.module.newaries.adapter.home_club.KnowledgeVideoListAdapter;
import com.lantalio.common.util.base.MessageEvent;
import com.lantalio.common.util.cache.PreferenceHelper;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.common.util.utils.LogCatUtil;
import com.lantalio.net.netr.bean.BaseEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.example.assist.AssistPlayerManager;
import tv.danmaku.ijk.media.example.bean.WonderVideoBean;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.custom.ui.AriesMobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.ControllerCover;
import tv.danmaku.ijk.media.example.custom.ui.MobileNetMiddleCover;
import tv.danmaku.ijk.media.example.custom.ui.NetErrorCover;
import tv.danmaku.ijk.media.example.custom.ui.ReplayCover;
import tv.danmaku.ijk.media.example.custom.ui.UnknowErrorCover;
import tv.danmaku.ijk.media.example.ijkwaterfall.CustomLinearLayoutManager;
import tv.danmaku.ijk.media.example.ijkwaterfall.OnLoadMoreListener;
import tv.danmaku.ijk.media.example.ijkwaterfall.OnRefreshListener;
import tv.danmaku.ijk.media.example.ijkwaterfall.OnVideoPlayListener;
import tv.danmaku.ijk.media.example.ijkwaterfall.OnVideoShareClickListener;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.GroupValue;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.ui.UiEventListener;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.Util;
import tv.danmaku.ijk.media.example.widget.IjkPlayerVideoView;

public class WaterFlowVideoFragment extends Fragment {
    private ViewGroup mRootView;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private IjkPlayerVideoView mIjkPlayerVideoView;
    private TextView mVideoViewTitle;
    private KnowledgeVideoListAdapter mAdapter;
    private boolean enableLoadMore;
    private CustomLinearLayoutManager mLinearLayoutManager;
    private OnVideoShareClickListener shareClickListener;
    private OnVideoPlayListener videoPlayListener;
    /**
     * Adapter index of the row that holds, or is about to hold, the player; a negative value means
     * no row. It starts at -2 and is reset to -1. clearShadow returns early only when the position
     * is equal to this, so selecting any real index of 0 or more always switches rows.
     */
    private int currentPlayViewPosition = -2;
    /**
     * Assigned only in setData. startPlay, auto-advance and the next button check their indexes
     * against this list.
     */
    private List<WonderVideoBean> mData;
    /**
     * The player container inside the selected row's item view; the shared player is attached here
     * in portrait. It is null after the row scrolls off screen or after setData.
     */
    private ViewGroup mPorVideoViewContainer;
    /**
     * Target index stored by scrollToCenter, read by the forced branch of mRunnable once the
     * layout has completed.
     */
    private int mScrollPosition = -1;
    /**
     * Row that was requested while the no-wifi dialog was shown, so the dialog's positive button
     * can resume playback there.
     */
    private int mobileNetClickPostition;
    /**
     * Whether a forced scroll should end in autoplay. mRunnable passes it to clearShadow only in
     * portrait.
     */
    private boolean mIsScrolledFinishedPlay;
    /**
     * Becomes true after startPlay has set up the player covers once, so that setup runs only on
     * the first attached play.
     */
    private boolean playerInitialized = false;
    private Dialog mNoWifiDialog;
    /**
     * 是否允许使用手机4g网络播放
     */
    private boolean allowUseMobileNet;
    /**
     * flag is set by scrollToCenter and cleared by the forced branch of mRunnable; while it is
     * set, a completed layout posts the runnable and a scroll reaching idle does not. flag2 is set
     * on every orientation update and cleared on the next portrait layout, after the player is put
     * back into its row.
     */
    private boolean flag, flag2;
    /**
     * Every use removes pending copies of mRunnable before posting it, so at most one run is
     * queued. onDestroyView clears all of its callbacks.
     */
    private Handler mHandler;
    /**
     * Two modes. While flag is set, it selects the scroll target. Otherwise it runs after a scroll
     * settles and picks the first fully visible row if the current one is not fully visible.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Posted work can run after the fragment has lost its activity, so it stops here
            // instead of touching views.
            if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (flag) {
                //当前的联动score需要强制滚动到屏幕中间
                if (isLandscape()) {
                    // In landscape no end-of-fade autoplay is requested; the landscape callers
                    // attach the player and start it themselves right after scrollToCenter.
                    clearShadow(mScrollPosition, false);
                } else {
                    clearShadow(mScrollPosition, mIsScrolledFinishedPlay);
                }

                flag = false;
            } else {
                //拖动的时候会回调执行
                //在可见条目中被选择播放位置
                //或者需要指定的被滚动到屏幕中间的位置联动播放
                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !isLandscape()) {
                    // Only fully visible rows count here. For example, with rows 3 to 5 fully
                    // visible and row 4 playing, nothing changes; with row 1 playing, row 3 is
                    // selected.
                    int part1 = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int part2 = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (currentPlayViewPosition >= part1 && currentPlayViewPosition <= part2) {
                        return;
                    }
                    // A negative first position means no row was reported as fully visible, so
                    // nothing is selected.
                    if (part1 >= 0 && part1 != currentPlayViewPosition) {
                        // Autoplay after a manual scroll happens only when Util.getNetWork returns
                        // 1, the same test that gates auto-advance.
                        clearShadow(part1, Util.getNetWork(getContext()) == 1);
                    }
                }
            }
        }
    };
    /**
     * Set as the fade listener only when clearShadow is asked to autoplay. The end callback uses
     * the container and position that clearShadow stored just before it started the fade.
     */
    ViewPropertyAnimatorListener mAnimateEndToPlay = new ViewPropertyAnimatorListener() {
        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
            if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // In landscape the player is not shown in a row, so it is not attached to a row here.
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
     * Both covers are fetched once during the first startPlay setup. They are null before that,
     * and startPlay uses them only after that setup.
     */
    private NetErrorCover netErrorCover;
    private AriesMobileNetMiddleCover mobileNetMiddleCover;

    public WaterFlowVideoFragment() {
    }

    /**
     * The view tree, adapter and listeners are built here, not in onCreateView, so the public
     * setters work once the fragment is created. onCreateView returns this same root view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = (ViewGroup) View.inflate(getContext(), R.layout.layout_fragment_ijk_water_flow, null);
        mRecyclerView = mRootView.findViewById(R.id.layout_fragment_ijk_water_flow_recycleview);
        mRefreshLayout = mRootView.findViewById(R.id.srl_video_water_flow);
        mHandler = new Handler();
        mAdapter = new KnowledgeVideoListAdapter(R.layout.item_knowledge_video_list);
        mLinearLayoutManager = new CustomLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        initListener();
    }

    private void initListener() {
        // Runs after each layout pass, when findViewByPosition can resolve the row that
        // scrollToPosition brought on screen.
        mLinearLayoutManager.setLayoutCompletedListener(new CustomLinearLayoutManager.OnLayoutCompletedListener() {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                // A forced selection waits for an idle layout. Cancelling before posting prevents
                // a second queued run.
                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && flag) {
                    mHandler.removeCallbacks(mRunnable);
                    mHandler.post(mRunnable);
                } else if (!isLandscape() && flag2) {
                    // After the screen returns to portrait, the current row's container is looked
                    // up again and the player is put back into it. If the row is not laid out, the
                    // container from before is used.
                    initPorContainer();
                    //要恢复到竖屏，恢复播放器到列表
                    if (mPorVideoViewContainer != null) {
                        AssistPlayerManager.get().attatchAssistPlayer(mPorVideoViewContainer);
                    }
                    flag2 = false;
                }
            }
        });
        // Every scroll state change cancels a pending settle check. A new one is posted only on
        // idle and only when no forced selection is pending, because layout completion handles
        // that case.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //当视图需要强制播放或者强制停止播放
                mHandler.removeCallbacks(mRunnable);
                if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !flag) {
                    mHandler.post(mRunnable);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                System.out.println("onScrolled");
                // Uses partially visible rows, so the player stays while any part of its row is
                // visible. For example, with row 2 playing and rows 4 to 7 visible, the player is
                // detached, all shadows come back and the selection is cleared.
                if (AssistPlayerManager.get().getAssistPlayerIsAttatch() && !isLandscape()) {
                    int part1 = mLinearLayoutManager.findFirstVisibleItemPosition();
                    int part2 = mLinearLayoutManager.findLastVisibleItemPosition();
                    if (currentPlayViewPosition < part1 || currentPlayViewPosition > part2) {
                        detatchVideoViewFromWindow();
                        showShadowCover();
                        currentPlayViewPosition = -1;
                        mPorVideoViewContainer = null;
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the play icon or the shadow of the current row fades its shadow and
                // plays it again in place. Tapping any other row starts a forced scroll with
                // autoplay.
                if (view.getId() == R.id.item_ijk_water_flow_play_ico
                        || view.getId() == R.id.item_ijk_water_flow_shadow) {
                    //点击播放按钮
                    if (position == currentPlayViewPosition) {
                        //当前点击条目位置和正在播放的条目播放位置一致，中心位置没动
                        ViewGroup container = (ViewGroup) mLinearLayoutManager.findViewByPosition(position);
                        if (container != null) {
                            //先恢复快照
                            mPorVideoViewContainer = container.findViewById(R.id.item_ijk_water_flow_container);
                            View shadowView = mPorVideoViewContainer.findViewById(R.id.item_ijk_water_flow_shadow);
                            ViewCompat.animate(shadowView).cancel();
                            ViewCompat.animate(shadowView).alpha(0f)
                                    .setDuration(400).setListener(null).start();
                        }
                        //挂在到当前视图，继续播放
                        attatchVideoViewToContainer();
                        startPlay(currentPlayViewPosition);
                    } else {
                        //不在同一条目播放，中心位置改变，需要播放视图滚动复位
                        scrollToCenter(position, true);
                    }
                } else if (view.getId() == R.id.tv_video_comment_count) {

                    // The comment counter opens the course screen with the int argument 1; a tap
                    // on the whole row opens it with "2" and "".
                    SymbioticVideoCourseActivity.startAction(getContext(),mAdapter.getItem(position).wonderVideoId,1);
                } else if (view.getId() == R.id.iv_video_digg) {
                    // Users who are not logged in are sent to login with "1" here; postDigg checks
                    // again and uses "".
                    if (!UserManager.getInstance().isLogin()) {
                        AManager.getInstance().startLoginActivity(getContext(), "1");
                        return;
                    }
                    // The row's current like state is passed on; on success switchLikeState flips
                    // it.
                    postDigg(mAdapter.getItem(position).wonderVideoId, mAdapter.getItem(position).isLike, position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Remembered so that a "collect_video_sucess" event arriving later can update this
                // row.
                clickDetailPosition = position;
                SymbioticVideoCourseActivity.startAction(getContext(),mAdapter.getItem(position).wonderVideoId,"2","");
            }
        });
        AssistPlayerManager.get().setVideoEventListener(new IPlayer.VideoEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                // A data error shows a toast. When playback completes, play moves on only if
                // Util.getNetWork returns 1 and the next index is inside mData; for example, row 4
                // of 5 is the last and stops there.
                if (eventCode == IPlayer.ATCTON_ON_PROVIDEO_DATA_ERROR) {
                    Toast.makeText(getContext(), "视频流获取失败", Toast.LENGTH_SHORT).show();
                } else if (eventCode == IPlayer.STATE_PLAYBACK_COMPLETE) {
                    if (Util.getNetWork(getContext()) == 1) {
                        //自动播放下一条
                        if (((currentPlayViewPosition + 1) >= 0) && ((currentPlayViewPosition + 1) < mData.size())) {
                            scrollToCenter(currentPlayViewPosition + 1, true);
                            // In landscape the forced scroll does not autoplay, so the player is
                            // attached and the next video started directly.
                            if (isLandscape()) {
                                attatchVideoViewToContainer();
                                startPlay(currentPlayViewPosition + 1);
                            }
                        }
                    }
                }
            }
        });
        AssistPlayerManager.get().setUiEventListener(new UiEventListener() {
            @Override
            public void onUiEvent(int eventCode, Bundle bundle) {
                if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Next_Play_Click) {//播放下一个
                    // Goes past the end back to row 0; for example, with 5 rows and row 4 playing,
                    // next is 0. With no selection (-1), next is also 0.
                    int nextPosition = currentPlayViewPosition + 1;
                    if ((nextPosition < 0) || (nextPosition >= mData.size())) {
                        nextPosition = 0;
                    }
                    //必须是横屏才能播放下一条
                    scrollToCenter(nextPosition, true);
                    if (isLandscape()) {
                        attatchVideoViewToContainer();
                        startPlay(nextPosition);
                    }
                } else if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back) {
                    // In PC mode a landscape player is turned back to portrait instead of the
                    // activity handling back.
                    if ((mIjkPlayerVideoView != null) && mIjkPlayerVideoView.isLandscape() && isPcMode(getContext())) {
                        mIjkPlayerVideoView.toggleScreen();
                    } else {
                        getActivity().onBackPressed();
                    }

                }
            }
        });
        // In PC mode onConfigurationChanged returns early, so orientation arrives through this
        // group value instead.
        if (isPcMode(getContext())) {
            AssistPlayerManager.get().registerGroupValueUpdateListener(new IReceiverGroup.OnGroupValueUpdateListener() {
                @Override
                public String[] filterKeys() {
                    return new String[]{IjkVideoViewKey.GroupValueKey.Value_Screen_Orientation_State};
                }

                @Override
                public void onValueUpdate(String key, Object value) {
                    if (TextUtils.equals(key, IjkVideoViewKey.GroupValueKey.Value_Screen_Orientation_State)) {
                        // The group value holds an Integer that is compared with the landscape
                        // orientation constant.
                        updateConfigurationChange(((Integer) value)==IjkVideoViewKey.OrientationType.Landscape);
                    }
                }
            });
        }
    }
    /**
     * Created lazily by postDigg and destroyed in onDestroy.
     */
    private CommonCommentPresenter mCommonPresenter;
    /**
     * Index of the row last opened by a tap on the whole row; -1 means none.
     */
    private int clickDetailPosition = -1;
    /**
     * 点赞
     *
     * @param wonderVideoId
     * @param isLike
     */
    private void postDigg(String wonderVideoId, final boolean isLike, final int poi) {
        if (!UserManager.getInstance().isLogin()) {
            AManager.getInstance().startLoginActivity(getContext(), "");
            return;
        }
        if (mCommonPresenter == null) {
            mCommonPresenter = new CommonCommentPresenter();
        }
        // The user id is read from preferences under "user_info_id", with an empty default. isLike
        // is sent as "1" or "0", together with the fixed type "8".
        mCommonPresenter.likeBusiness(PreferenceHelper.getString("user_info_id", ""), isLike ? "1" : "0", "8", wonderVideoId, new OnResultListener<Object>() {
            @Override
            public void onResult(BaseEntity<Object> result) {
                // Only a non-null result with a non-null rt and status "SUCCESS" changes local
                // state. A "TOAST" status shows the server message, and any other failure is
                // ignored.
                if (result != null && result.getRt() != null && "SUCCESS".equals(result.status)) {
                    switchLikeState(poi, isLike);
                } else {
                    if (result != null && "TOAST".equals(result.status)) {
                        ToastUtils.show(getContext(), result.getMessage(), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }
    /**
     * Flips the flag relative to the isLike passed in and adjusts the count; for example, true
     * with 10 likes becomes false with 9. The row's views are changed directly when the row is
     * laid out; otherwise only the data is changed.
     */
    private void switchLikeState(int poi, boolean isLike) {
        mAdapter.getData().get(poi).isLike = !isLike;
        if (isLike) {
            mAdapter.getData().get(poi).timesLike--;
        } else {
            mAdapter.getData().get(poi).timesLike++;
        }
        ViewGroup container = (ViewGroup) mLinearLayoutManager.findViewByPosition(poi);
        if (container != null) {
            TextView name = container.findViewById(R.id.tv_video_digg_count);
            ImageView headImg = container.findViewById(R.id.iv_video_digg);
            name.setText(mAdapter.getData().get(poi).timesLike + "");
            headImg.setImageResource(mAdapter.getData().get(poi).isLike ? R.mipmap.iv_course_like : R.mipmap.iv_course_unlike);
        }
    }

    /**
     * Detected by searching the text of the current Configuration for "hw-pc". A null context or
     * any exception gives false.
     */
    public static boolean isPcMode(Context context) {
        boolean isPCMode = false;
        if (context != null) {
            try {
                String configuration = context.getResources().getConfiguration().toString();
                isPCMode = configuration.contains("hw-pc");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isPCMode;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // Creates the shared player for IjkPlayerVideoView and reads it back. Gestures follow its
        // current orientation, the gravity sensor is turned off, and the controller title is
        // hidden.
        AssistPlayerManager.get().createRelationAssistPlayer(getContext(), IjkPlayerVideoView.class);
        mIjkPlayerVideoView = (IjkPlayerVideoView) AssistPlayerManager.get().getAssistPlayer();
        if (mIjkPlayerVideoView != null) {
            updateVideoGesture(mIjkPlayerVideoView.isLandscape());
            mIjkPlayerVideoView.setGravitySensorEnable(false);
            //关闭选集
            mIjkPlayerVideoView.getGroupValue().putBoolean("value_ui_controller_has_videolist", false);
            ControllerCover mReceiver = (ControllerCover) (mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_controller"));
            mVideoViewTitle = (TextView) mReceiver.getCoverChildView(ControllerCover.ChildView.Title);
            mVideoViewTitle.setVisibility(View.GONE);
        }
        return mRootView;
    }

    /**
     * Only records the request and scrolls. Selection, shadow fade and playback follow once the
     * layout completes and mRunnable sees flag.
     */
    private void scrollToCenter(int position, boolean finishScrollToPlay) {
        flag = true;//强制定位
        mIsScrolledFinishedPlay = finishScrollToPlay;//开
        mScrollPosition = position;
        //初始位置定位到中心位置
        mLinearLayoutManager.scrollToPosition(position);
    }
    /**
     * Returns false and shows the lazily built dialog when mobile data is not yet allowed and
     * Util.getNetWork returns 0, and remembers the position for the dialog. In every other case it
     * returns true.
     */
    private boolean checkMobileNet(int position) {
        if (!allowUseMobileNet) {
            if (Util.getNetWork(getContext()) == 0) {
                //没有wifi
                if (mNoWifiDialog == null) {
                    initNoWifiNotificationDialog();
                }
                mobileNetClickPostition = position;
                mNoWifiDialog.show();
                return false;
            } else {
                //有wifi或者有4g
                return true;
            }
        }
        return true;
    }

    /**
     * Makes the shadow fully opaque on the stored container and on every attached child row, so
     * that only the row chosen next has its shadow faded out.
     */
    private void showShadowCover() {
        if (mPorVideoViewContainer != null) {
            mPorVideoViewContainer.findViewById(R.id.item_ijk_water_flow_shadow).setAlpha(1.0f);
        }
        if (mLinearLayoutManager.getChildCount() > 0) {
            for (int i = 0; i < mLinearLayoutManager.getChildCount(); i++) {
                View childView = mLinearLayoutManager.getChildAt(i);
                View view = childView.findViewById(R.id.item_ijk_water_flow_shadow);
                if (view != null) {
                    view.setAlpha(1.0f);
                }
            }
        }
    }

    /**
     * Looks up the current row's container again. If that row is not laid out, the old reference
     * is kept.
     */
    private void initPorContainer() {
        ViewGroup container = (ViewGroup) mLinearLayoutManager.findViewByPosition(currentPlayViewPosition);
        if (container != null) {
            mPorVideoViewContainer = container.findViewById(R.id.item_ijk_water_flow_container);
        }

    }

    /**
     * Selecting the same row again does nothing. The order matters: the player is detached and all
     * shadows are restored before the new row fades. If the row is not laid out, the selection is
     * recorded but nothing fades or plays.
     */
    private void clearShadow(int position, boolean finishScrollToPlay) {
        if (currentPlayViewPosition == position) return;
        currentPlayViewPosition = position;
        detatchVideoViewFromWindow();
        showShadowCover();
        ViewGroup container = (ViewGroup) mLinearLayoutManager.findViewByPosition(position);
        if (container != null) {
            mPorVideoViewContainer = container.findViewById(R.id.item_ijk_water_flow_container);
            View mCurrentShadowView = mPorVideoViewContainer.findViewById(R.id.item_ijk_water_flow_shadow);
            // Stops any fade still running on this shadow before the new fade and its listener are
            // set.
            ViewCompat.animate(mCurrentShadowView).cancel();
            //恢复快照
            if (finishScrollToPlay) {
                ViewCompat.animate(mCurrentShadowView).alpha(0f).setDuration(400).setListener(mAnimateEndToPlay).start();
            } else {
                ViewCompat.animate(mCurrentShadowView).alpha(0f).setDuration(400).setListener(null).start();
            }
        }
    }

    private void attatchVideoViewToContainer() {
        AssistPlayerManager.get().attatchAssistPlayer(mPorVideoViewContainer);
    }

    private void detatchVideoViewFromWindow() {
        // Detaches only in portrait and only when attached; in landscape the player stays where it
        // is.
        if (AssistPlayerManager.get().getAssistPlayerIsAttatch() && !isLandscape()) {
            AssistPlayerManager.get().detatchAssistPlayer();
        }
    }

    /**
     * Plays only while the player is attached, and only for a row inside mData that has at least
     * one video entry. It always uses the first entry's URL after DecodeUtil decodes it.
     */
    private void startPlay(final int position) {
        if (mIjkPlayerVideoView == null) return;
        if (CollectionsUtil.isListEmpty(mData)) return;
        if ((position < 0) || (position >= mData.size())) return;
        if (CollectionsUtil.isListEmpty(mData.get(position).videoInfoList)) return;
        if (AssistPlayerManager.get().getAssistPlayerIsAttatch()) {
            // Done once: controller features are switched off through group values, the covers
            // used below are cached, and back buttons and the controller's top and bottom bars are
            // hidden.
            if (!playerInitialized) {
                GroupValue mGroupValue = mIjkPlayerVideoView.getReceiverGroup().getGroupValue();
                //关闭选集
                mGroupValue.putBoolean("value_ui_controller_has_videolist", false);
                //关闭清晰度
                mGroupValue.putBoolean("value_ui_controller_has_rate", false);
                //关闭播放下一集
                mGroupValue.putBoolean("value_ui_controller_has_next", false);
                //关闭底部progress
                mGroupValue.putBoolean("value_ui_controller_has_line", false);
                //关闭弹幕
                mGroupValue.putBoolean("value_ui_controller_has_subtitle", false);
                //关闭手机横竖屏切换
                mGroupValue.putBoolean("value_ui_controller_has_screen", false);

                mobileNetMiddleCover = (AriesMobileNetMiddleCover) mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle");
                netErrorCover = (NetErrorCover) mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_net_error");
                playerInitialized = true;
                //额外去掉播放按钮view
                ControllerCover mControllerCover = (ControllerCover) (mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_controller"));
                mControllerCover.getCoverChildView(ControllerCover.ChildView.TopLayout).setVisibility(View.GONE);//隐藏顶部栏
                mControllerCover.getCoverChildView(ControllerCover.ChildView.BottomLayout).setVisibility(View.GONE);//隐藏底部栏

                ReplayCover cover1 = (ReplayCover) (mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_replay"));
                cover1.getCoverChildView(ReplayCover.ChildView.Back).setVisibility(View.GONE);
                UnknowErrorCover cover = (UnknowErrorCover) (mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_unknow_error"));
                cover.getCoverChildView(UnknowErrorCover.ChildView.Back).setVisibility(View.GONE);
                MobileNetMiddleCover cover2 = (MobileNetMiddleCover) (mIjkPlayerVideoView.getReceiverGroup().getReceiver("cover_moblienet_middle"));
                cover2.getCoverChildView(MobileNetMiddleCover.ChildView.Back).setVisibility(View.GONE);
            }
            mIjkPlayerVideoView.setVideoUri(Uri.parse(DecodeUtil.getDecodeUrl(mData.get(position).videoInfoList.get(0).videoUrl)), true, false);
            // The URI is set either way. On mobile data the mobile-net cover is refreshed instead
            // of starting; with no connection the net-error cover is shown; otherwise playback
            // starts.
            ConnectionUtil.Type type = ConnectionUtil.getInstance().getConnectedType();
            if (type == ConnectionUtil.Type.MOBILE) {
                //流量设置
                mobileNetMiddleCover.refreshData(0L);
            } else if (type == ConnectionUtil.Type.NO) {
                netErrorCover.setCoverVisibility(View.VISIBLE);
            } else {
                //WIFI
                mIjkPlayerVideoView.start();
            }
        }
    }

    /**
     * Landscape enables all four gestures. Portrait keeps only seek and double-tap and turns
     * brightness and volume off.
     */
    private void updateVideoGesture(boolean landscape) {
        if (mIjkPlayerVideoView == null) return;
        if (landscape) {
            mIjkPlayerVideoView.setGestureBrightnessEnable(true);
            mIjkPlayerVideoView.setGestureSeekEnable(true);
            mIjkPlayerVideoView.setGestureVolumeEnable(true);
            mIjkPlayerVideoView.setGestureDoubleEnable(true);
        } else {
            //滑动，快进，屏幕点击，仅支持
            mIjkPlayerVideoView.setGestureBrightnessEnable(false);
            mIjkPlayerVideoView.setGestureSeekEnable(true);
            mIjkPlayerVideoView.setGestureVolumeEnable(false);
            mIjkPlayerVideoView.setGestureDoubleEnable(true);
        }
    }

    /**
     * Replaces the list, detaches the player and clears the selection. It does not start playback;
     * setDetaultPlayPosition does that.
     */
    public void setData(List<WonderVideoBean> data) {
        mData = data;
        if (mAdapter != null) {
            mAdapter.setNewData(data);
        }
        detatchVideoViewFromWindow();
        currentPlayViewPosition = -1;
        mPorVideoViewContainer = null;
    }

    /**
     * Appends rows and reports that the load-more request finished with more to come.
     */
    public void addData(List<WonderVideoBean> data) {
        if (mAdapter != null) {
            mAdapter.addData(data);
        }
        setLoadFinish(true);
    }

    /**
     * Returns 0 when there is no player.
     */
    public long getCurrentPosition() {
        if (mIjkPlayerVideoView != null) {
            return mIjkPlayerVideoView.getCurrentPosition();
        } else {
            return 0;
        }
    }

    public IjkPlayerVideoView getIjkPlayerVideoView() {
        return mIjkPlayerVideoView;
    }

    /**
     * Skipped while the list is scrolling, so a rebind never happens mid-scroll.
     */
    public void notifyDataSetChange() {
        if (mAdapter != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ignores the current row, an empty list and indexes out of range. Autoplay happens only when
     * Util.getNetWork returns 1.
     */
    public void setDetaultPlayPosition(int position) {
        if (currentPlayViewPosition == position) return;
        if (CollectionsUtil.isListEmpty(mData)) return;
        if ((position < 0) || (position >= mData.size())) return;
        scrollToCenter(position, Util.getNetWork(getContext()) == 1);
    }

    /**
     * Needs onCreate to have run, because it uses mAdapter. The stored value also controls
     * setLoadFinish.
     */
    public void setLoadMoreEnable(boolean enable, final OnLoadMoreListener loadMoreListener) {
        enableLoadMore = enable;
        mAdapter.setEnableLoadMore(enable);
        if (enable) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadMoreListener.onLoadMoreRequested();
                }
            }, mRecyclerView);
        }
    }

    /**
     * The spinner is hidden at once, and the refresh is passed on through the listener's
     * onLoadMoreRequested.
     */
    public void setRefreshListener(final OnRefreshListener onRefreshListener) {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.setRefreshing(false);
                onRefreshListener.onLoadMoreRequested();
            }
        });
    }

    /**
     * Does nothing unless load-more is enabled. When there is no more data, loadMoreEnd(true) is
     * called.
     */
    public void setLoadFinish(boolean hasMore) {
        if (!enableLoadMore) return;
        if (hasMore) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(true);
        }
    }

    public void setOnVideoShareClickListener(OnVideoShareClickListener listener) {
        shareClickListener = listener;
    }

    public void setOnVideoPlayListener(OnVideoPlayListener listener) {
        videoPlayListener = listener;
    }

    /**
     * Follows the player's own orientation, not the activity configuration; false when there is no
     * player.
     */
    public boolean isLandscape() {
        if (mIjkPlayerVideoView != null) {
            return mIjkPlayerVideoView.isLandscape();
        }
        return false;
    }

    public void toggleScreen() {
        if (mIjkPlayerVideoView != null) {
            mIjkPlayerVideoView.toggleScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIjkPlayerVideoView != null) {
            mIjkPlayerVideoView.onResume();
        }
    }

    @Override
    public void onStop() {
        if (mIjkPlayerVideoView != null) {
            mIjkPlayerVideoView.onStop();
        }
        super.onStop();
    }

    /**
     * Releases the player and the shared manager's view, drops pending runnables and leaves
     * EventBus. isLandscape and startPlay then find a null player.
     */
    @Override
    public void onDestroyView() {
        if (mIjkPlayerVideoView != null) {
            mIjkPlayerVideoView.destroy();
        }
        mIjkPlayerVideoView = null;
        AssistPlayerManager.get().destoryAssistVideoView();
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCommonPresenter != null) {
            mCommonPresenter.destroy();
        }
        LogCatUtil.ELog("===", "onDestroy");
    }

    /**
     * Outside PC mode the orientation comes from the new configuration; in PC mode it comes from
     * the group-value listener in initListener.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPcMode(getContext())) {
            return;
        }
        updateConfigurationChange(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Rebinds the list when idle, switches the gesture set, and sets flag2 so the next portrait
     * layout puts the player back into its row.
     */
    private void updateConfigurationChange(boolean isLandscape) {
        notifyDataSetChange();
        updateVideoGesture(isLandscape);

        flag2 = true;//开
        mVideoViewTitle.setVisibility(View.GONE);
    }

    /**
     * Built on first use. The positive button allows mobile data for the rest of this fragment's
     * life and resumes the remembered row; the negative button only closes the dialog.
     */
    private void initNoWifiNotificationDialog() {
        mNoWifiDialog = new Dialog(getContext());
        mNoWifiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View containerView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_water_flow_no_wifi, null);
        View positiveButton = containerView
                .findViewById(R.id.dialog_water_flow_no_wifi_positiveButton);
        View negativeButton = containerView
                .findViewById(R.id.dialog_water_flow_no_wifi_negativeButton);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowUseMobileNet = true;
                mNoWifiDialog.dismiss();
                // If the remembered row is still the selected row, it plays in place; otherwise a
                // forced scroll with autoplay selects it.
                if (mobileNetClickPostition == currentPlayViewPosition) {
                    attatchVideoViewToContainer();
                    startPlay(currentPlayViewPosition);
                } else {
                    //初始位置定位到中心位置
                    mScrollPosition = mobileNetClickPostition;
                    scrollToCenter(mobileNetClickPostition, true);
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
        mNoWifiDialog.setContentView(containerView);
        mNoWifiDialog.setCancelable(true);
        WindowManager.LayoutParams params = mNoWifiDialog.getWindow()
                .getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        mNoWifiDialog.getWindow().setAttributes(params);
        mNoWifiDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
    }
    /**
     * Needs the registration made in onCreateView.
     */
    @Subscribe
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.getMessage()) {
            case "collect_video_sucess":
                // The bounds check covers a list that changed after the row was opened. The
                // current isLike is passed, so the like state is flipped.
                if (clickDetailPosition > -1 && clickDetailPosition < mAdapter.getData().size()) {
                    switchLikeState(clickDetailPosition, mAdapter.getData().get(clickDetailPosition).isLike);
                }
                break;
        }
    }
}
