/*
 * Player controller overlay that binds to its receiver group, reads feature flags and labels from
 * shared group values, and shows top and bottom control bars with play, seek, lock, share and
 * selection popups. Player state events drive the play and pause icons, the loading spinner and
 * the seek bar, while taps and seek drags become pause, resume, retry, replay or seek requests
 * plus UI events for other receivers. Visibility runs through one path: animateVisiable fades
 * parts over a shared ValueAnimator, setControllerCoverVisiable toggles the root view and
 * publishes the visible flag, and a main-thread Handler hides the controls one second after the
 * last interaction while playing. Orientation changes move the seek bar between two parents and
 * resize built-in and added views. onReceiverBind must run before the other methods because it
 * looks up every child view and registers the group value listener that onReceiverUnBind removes.
 */
package tv.danmaku.ijk.media.example.custom.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;
import tv.danmaku.ijk.media.example.util.BundlePool;
import tv.danmaku.ijk.media.example.util.CollectionsUtil;
import tv.danmaku.ijk.media.example.util.DisplayUtil;
import tv.danmaku.ijk.media.example.util.Util;
import tv.danmaku.ijk.media.example.widget.decorate.IjkLandscapeSharePopupWindow;
import tv.danmaku.ijk.media.example.widget.decorate.IjkVideoSelectPopupWindow;
import tv.danmaku.ijk.media.example.widget.decorate.LineSelectPopuWindow;
import tv.danmaku.ijk.media.example.widget.decorate.SubtitleSelectPopuWindow;

/**
 * A single onClick implementation serves every button, dispatching on the clicked view's id, so
 * each new button needs both a listener registration in onReceiverBind and a branch in onClick.
 */
public class ControllerCover extends BaseCover implements View.OnClickListener {

    /**
     * Keys accepted by getCoverChildView; each constant maps to one child view field, except
     * VideoSelectPopupRecycleView, which maps to the list inside the video select popup.
     */
    public enum ChildView {
        PopupAncher,
        CenterPlay, Lock, ShotCut,
        TopLayout, Back, Title, TopExtraContainer, Share,
        BottomLayout, SeekBar,
        BottomInternalLayout, BottomLeftContainer, SmallLoadingPlayLayout, SmallPlay, SmallLoading, Next, Time,
        BottomRightContainer, SubtitleChoose, RateChoose, LineChoose, VideoChoose, ToggleScreen, VideoSelectPopupRecycleView, VideoTv,
        StarBtn
    }
    /**
     * One-shot flag: when set, the next STARTED video event restarts the hide timer instead of
     * fading the controller in, and that event clears the flag again.
     */
    private boolean skipWhenStartOnce;
    public void skipStartShowOnce(){
        skipWhenStartOnce = true;
    }

    //popping
    private View mPopupAncher;
    /**
     * The popups are created lazily by their init methods on first use and then kept and reused,
     * so their listeners are attached only once.
     */
    private IjkLandscapeSharePopupWindow mLandscapeSharePopupWindow;//分享的弹窗
    private IjkVideoSelectPopupWindow mVideoSelectPopupWindow;// 分集选择弹窗
    private LineSelectPopuWindow mLineSelectPopuWindow;   // 清晰度选择弹窗
    private SubtitleSelectPopuWindow mSubtitleSelectPopuWindow;


    //hide lock shot control layout
    private RelativeLayout mBottomInternalLayout;
    private ImageView mLockBtn;
    private ImageView mShortCutBtn;
    /**
     * When true, the top bar, bottom bar, center play button and shortcut button are GONE, and
     * setPartViewAlph fades only the lock button; the value is mirrored into the group value
     * "value_ui_is_lock".
     */
    private boolean isLocked;

    //top layout
    private ViewGroup mTopLayout;
    private ImageView mBackBtn;
    private TextView mTitle;
    private LinearLayout mTopRightContainer;
    private ImageView mShareBtn;

    //bottom layout
    private LinearLayout mBottomLayout;
    private LinearLayout mBottomLeftContainer;
    private ViewGroup mPlayLayout;
    private ImageView mPlayBtn;
    private ImageView mCenterPlayBtn;
    private ImageView mNextBtn;
    private TextView mTime;
    private LinearLayout mBottomRightContainer;
    private TextView mSubtitleBtn;
    private TextView mRateBtn;
    private TextView mLineBtn;
    private TextView mVideoListBtn;
    private TextView mVideoTv;
    private ImageView mScreenBtn;
    private ProgressBar mLoadingIco;
    private SeekBar mSeekBar;

    /**
     * Context kept from the constructor; it is used to build extra views and popups and to resolve
     * dimensions, colors and drawables.
     */
    private Context context;

    //添加出去的view对象
    private ArrayList<TextView> mBottomExtraViewList;
    /**
     * Only the views built by the two convenience add methods are tracked here, so orientation
     * changes restyle them; views passed to the View overloads are not tracked and keep their own
     * layout params.
     */
    private ArrayList<ImageView> mTopExtraViewList;
    /**
     * Adapter for the episode list popup; while it is null, the video list button sends its click
     * event but opens no popup.
     */
    private RecyclerView.Adapter mVideoListPopupAdapter;

    /**
     * Tracks whether the root view is shown, as set by setControllerCoverVisiable; during a hide
     * fade it stays true until the animation ends and hides the root view.
     */
    private boolean visiable;

    /**
     * Feature flags read at bind time with defaults, updated by the group value listener, and
     * consulted by refreshUiOrientationType to decide which buttons are visible in each
     * orientation.
     */
    private boolean hasSubtitle;
    private boolean hasRate;
    private boolean hasLine;
    private boolean hasVideoList;
    private boolean hasNext;
    private boolean hasShare;
    private boolean hasShotCut;
    private boolean hasScreen;
    /**
     * Label for the rate button, read from the group value at bind time; it may be null when the
     * key is absent.
     */
    private String rateTxt;
    private boolean hasStar;
    private ImageView mStarBtn;
    /**
     * The shared animator runs 300 ms from 0 to 1 and is reused for both fade directions; the
     * handler is bound to the main looper, so the auto-hide runnable always runs on the UI thread
     * even if hideDelay is called elsewhere.
     */
    public ControllerCover(Context context) {
        super(context);
        this.context = context;
        mValueAnimator = new ValueAnimator();
        mValueAnimator.addUpdateListener(mAnimatorUpdateListener);
        mValueAnimator.addListener(mAnimatorListener);
        mValueAnimator.setDuration(300);
        mValueAnimator.setFloatValues(0, 1);

        mHandler = new Handler(Looper.getMainLooper());

        //设置cover visiable 干扰器
        addCoverVisiableInteruptFilter(new IReceiverGroup.OnCoverVisiableInteruptFilter() {
            // Refuses to show this controller while any of the four named covers reports itself
            // visible; for example, the replay cover reporting visible yields true, while the same
            // tag reporting hidden yields false.
            @Override
            public boolean isInteruptCoverShow(String coverTag, boolean isVisiable) {
                //如果重播界面||网络错误|| 有一个显示着，则干扰这个cover的显示
                if ((TextUtils.equals(coverTag, "cover_replay") && isVisiable)
                        || (TextUtils.equals(coverTag, "cover_unknow_error") && isVisiable)
                        || (TextUtils.equals(coverTag, "cover_net_error") && isVisiable)
                        || (TextUtils.equals(coverTag, "cover_moblienet_middle") && isVisiable)
                ) {
                    return true;
                }
                return false;
            }

            // Hiding is never refused, so other covers cannot keep the controller on screen.
            @Override
            public boolean isInteruptCoverHide(String coverTag, boolean isVisiable) {
                return false;
            }
        });
    }

    /**
     * Sets only the shortcut flag; onReceiverBind overwrites it from the group value, so a call
     * made before binding has no lasting effect, and after binding it takes effect at the next
     * orientation refresh or lock toggle.
     */
    public void setBoolean(boolean hasShotCut) {
        this.hasShotCut = hasShotCut;
    }

    /**
     * Runs after the receiver joins its group, which is when group values become readable; all
     * later methods depend on the views looked up here.
     */
    @Override
    public void onReceiverBind() {
        super.onReceiverBind();

        // Subtitle, rate, line, video list, next and screen buttons default to shown, while share,
        // shortcut and star default to hidden when their keys are absent.
        hasSubtitle = getGroupValue().getBoolean("value_ui_controller_has_subtitle", true);
        hasRate = getGroupValue().getBoolean("value_ui_controller_has_rate", true);
        hasLine = getGroupValue().getBoolean("value_ui_controller_has_line", true);
        hasVideoList = getGroupValue().getBoolean("value_ui_controller_has_videolist", true);
        hasNext = getGroupValue().getBoolean("value_ui_controller_has_next", true);
        hasShare = getGroupValue().getBoolean("value_ui_controller_has_share", false);
        hasShotCut = getGroupValue().getBoolean("value_ui_controller_has_shot_cut", false);
        // May yield null, which is passed straight to setText on the rate button at the end of
        // this method.
        rateTxt = getGroupValue().getString("value_ui_controller_rate");
        hasScreen = getGroupValue().getBoolean("value_ui_controller_has_screen", true);
        hasStar = getGroupValue().getBoolean("value_ui_controller_has_star", false);

        //popping
        mPopupAncher = findViewById(R.id.ijk_layout_controller_cover_popup_ancher);

        //hide lock shot control layout
        mLockBtn = (ImageView) findViewById(R.id.ijk_layout_controller_cover_lock_btn);
        mShortCutBtn = (ImageView) findViewById(R.id.ijk_layout_controller_cover_shortcut_btn);

        //top layout
        mTopLayout = (ViewGroup) findViewById(R.id.ijk_layout_controller_cover_top_layout);
        mBackBtn = (ImageView) findViewById(R.id.ijk_layout_controller_cover_back_btn);
        mTitle = (TextView) findViewById(R.id.ijk_layout_controller_cover_title);
        mTopRightContainer = (LinearLayout) findViewById(R.id.ijk_layout_controller_cover_top_extra_container);
        mShareBtn = (ImageView) findViewById(R.id.ijk_layout_controller_cover_share_btn);

        //bottom layout
        mBottomLayout = (LinearLayout) findViewById(R.id.ijk_layout_controller_cover_bottom_layout);
        mBottomInternalLayout = (RelativeLayout) findViewById(R.id.ijk_layout_controller_cover_bottom_internal_layout);
        mBottomLeftContainer = (LinearLayout) findViewById(R.id.ijk_layout_controller_cover_bottom_left_container);
        mPlayLayout = (ViewGroup) findViewById(R.id.ijk_layout_controller_cover_play_layout);
        mPlayBtn = (ImageView) findViewById(R.id.ijk_layout_controller_cover_play_btn);
        mCenterPlayBtn = (ImageView) findViewById(R.id.ijk_layout_controller_cover_center_play_btn);
        mNextBtn = (ImageView) findViewById(R.id.ijk_layout_controller_cover_next_btn);
        mTime = (TextView) findViewById(R.id.ijk_layout_controller_cover_time_txt);

        mBottomRightContainer = (LinearLayout) findViewById(R.id.ijk_layout_controller_cover_bottom_right_container);
        mSubtitleBtn = (TextView) findViewById(R.id.ijk_layout_controller_cover_subtitle_btn);
        mRateBtn = (TextView) findViewById(R.id.ijk_layout_controller_cover_rate_btn);
        mLineBtn = (TextView) findViewById(R.id.ijk_layout_controller_cover_line_btn);
        mVideoListBtn = (TextView) findViewById(R.id.ijk_layout_controller_cover_video_list_btn);
        mScreenBtn = (ImageView) findViewById(R.id.ijk_layout_controller_cover_screen_btn);
        mLoadingIco = (ProgressBar) findViewById(R.id.ijk_layout_controller_cover_loading_ico);
        mSeekBar = (SeekBar) findViewById(R.id.ijk_layout_controller_cover_seek_bar);
        mVideoTv = (TextView) findViewById(R.id.ijk_layout_controller_cover_tv);
        mStarBtn = (ImageView) findViewById(R.id.ijk_layout_controller_cover_star_btn);

        // Lays out the controls for the current video view orientation; it has to follow the
        // lookups because it reparents the seek bar and sets the visibility of most buttons.
        if (isVideoViewLanscape()) {
            refreshUiOrientationType(true);
        } else {
            refreshUiOrientationType(false);
        }
        // Seek bar progress is kept in whole seconds; the listener converts it to milliseconds
        // only when the drag ends.
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

        // Every button routes through this cover's onClick, which also restarts the auto-hide
        // timer on each tap.
        mBackBtn.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
        mPlayBtn.setOnClickListener(this);
        mCenterPlayBtn.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mSubtitleBtn.setOnClickListener(this);
        mRateBtn.setOnClickListener(this);
        mLineBtn.setOnClickListener(this);
        mVideoListBtn.setOnClickListener(this);
        mScreenBtn.setOnClickListener(this);
        mLockBtn.setOnClickListener(this);
        mShortCutBtn.setOnClickListener(this);
        mVideoTv.setOnClickListener(this);
        mStarBtn.setOnClickListener(this);

        // Registered here and removed in onReceiverUnBind; the rate text is set afterwards, so the
        // value read at bind time shows until the listener delivers a newer one.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        mRateBtn.setText(rateTxt);
    }

    /**
     * Returns a child view cast to the caller's expected type; the cast is unchecked, so a wrong
     * type fails at the caller's assignment, not inside this method. A null key makes the switch
     * throw, which the catch turns into a null return, as it does for views not yet looked up.
     */
    public <T extends View> T getCoverChildView(ChildView childView) {

        try {
            switch (childView) {

                case PopupAncher:
                    return (T) mPopupAncher;

                case CenterPlay:
                    return (T) mCenterPlayBtn;

                case Lock:
                    return (T) mLockBtn;

                case ShotCut:
                    return (T) mShortCutBtn;

                case TopLayout:
                    return (T) mTopLayout;

                case Back:
                    return (T) mBackBtn;

                case Title:
                    return (T) mTitle;

                case TopExtraContainer:
                    return (T) mTopRightContainer;

                case Share:
                    return (T) mShareBtn;

                case BottomLayout:
                    return (T) mBottomLayout;

                case SeekBar:
                    return (T) mSeekBar;

                case BottomInternalLayout:
                    return (T) mBottomInternalLayout;

                case BottomLeftContainer:
                    return (T) mBottomLeftContainer;

                case SmallLoadingPlayLayout:
                    return (T) mPlayLayout;

                case SmallPlay:
                    return (T) mPlayBtn;

                case SmallLoading:
                    return (T) mLoadingIco;

                case Next:
                    return (T) mNextBtn;

                case Time:
                    return (T) mTime;

                case BottomRightContainer:
                    return (T) mBottomRightContainer;

                case SubtitleChoose:
                    return (T) mSubtitleBtn;

                case RateChoose:
                    return (T) mRateBtn;

                case LineChoose:
                    return (T) mLineBtn;

                case VideoChoose:
                    return (T) mVideoListBtn;

                case ToggleScreen:
                    return (T) mScreenBtn;

                case VideoSelectPopupRecycleView:
                    // The popup exists only after setVideoListAdapter has received a non-null
                    // adapter; before that, this key yields null.
                    if (mVideoSelectPopupWindow != null) {
                        return (T) mVideoSelectPopupWindow.getRecycleView();
                    }

                    return null;

                case VideoTv:
                    return (T) mVideoTv;
                case StarBtn:
                    return (T) mStarBtn;
                default:
                    return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Compares the group's video view orientation value with Landscape; any other value counts as
     * portrait.
     */
    private boolean isVideoViewLanscape() {
        return getGroupValue().getInt(IjkVideoViewKey.GroupValueKey.Value_VideoView_Orientation_State) == IjkVideoViewKey.OrientationType.Landscape;
    }

    /**
     * All selection and share popups drop down from this anchor view with zero offsets and right
     * gravity.
     */
    public View getPopupAncherView() {
        return mPopupAncher;
    }

    /**
     * 底部添加自定义view，led等等，只能添加TextView
     */
    public TextView addBottomExtraView(String text, int index, final View.OnClickListener onClickListener) {
        // Builds a white TextView styled for the current orientation and inserts it into the
        // bottom-right container. The index is clamped: with four children, index 10 becomes 4 and
        // gets the edge margin as the new last item; index 2 gets the inner margin; index -3 also
        // gets the inner margin and is then clamped to 0.
        final int childCount = mBottomRightContainer.getChildCount();
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.ijk_white));
        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        float ms = context.getResources().getDimension(isVideoViewLanscape() ? R.dimen.land_ijk_controller_bottom_right_txt_size : R.dimen.por_ijk_controller_bottom_right_txt_size);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ms);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Only an append gets the edge margin; the item that used to be last keeps its edge margin
        // until an orientation change recomputes margins for tracked extra views.
        if (index >= childCount) {
            index = childCount;
            lp.rightMargin = context.getResources().getDimensionPixelSize(isVideoViewLanscape() ? R.dimen.land_ijk_controller_bottom_right_edg_margin : R.dimen.por_ijk_controller_bottom_right_edg_margin);
        } else
            lp.rightMargin = context.getResources().getDimensionPixelSize(isVideoViewLanscape() ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);

        if (index < 0) index = 0;
        mBottomRightContainer.addView(textView, index, lp);
        if (onClickListener != null)
            textView.setOnClickListener(onClickListener);

        // The view is recorded so that an orientation change can restyle its margin and text size.
        if (mBottomExtraViewList == null) {
            mBottomExtraViewList = new ArrayList<>();
        }
        mBottomExtraViewList.add(textView);
        return textView;
    }

    /**
     * 添加自己的view
     *
     * @param index        插入的位置
     */
    public void addBottomExtraView(View view, LinearLayout.LayoutParams layoutParams, int index) {
        // Inserts a caller-built view with the caller's params after clamping the index to 0
        // through childCount; unlike the text overload, it neither styles nor tracks the view.
        final int childCount = mBottomRightContainer.getChildCount();
        if (index >= childCount)
            index = childCount;

        if (index < 0) index = 0;

        mBottomRightContainer.addView(view, index, layoutParams);
    }

    /**
     * 顶部添加自定义view，,只能添加ImageView
     */
    public ImageView addTopExtraView(int res, int index, final View.OnClickListener onClickListener) {
        // Builds an ImageView from a drawable resource and inserts it into the top-right
        // container, clamping the index exactly as the bottom text overload does.
        final int childCount = mTopRightContainer.getChildCount();
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(res);
        // 5 dp of padding on the left, top and bottom but none on the right, so the right margin
        // alone sets the gap to the next item.
        int dp5 = DisplayUtil.dip2px(context, 5);
        imageView.setPadding(dp5, dp5, 0, dp5);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Appending gets the top edge margin; other positions use the bottom-right inner margin
        // dimension, which the orientation change branch also applies to non-last top extras.
        if (index >= childCount) {
            index = childCount;
            lp.rightMargin = context.getResources().getDimensionPixelSize(isVideoViewLanscape() ? R.dimen.land_ijk_controller_top_right_edg_margin : R.dimen.por_ijk_controller_top_right_edg_margin);
        } else
            lp.rightMargin = context.getResources().getDimensionPixelSize(isVideoViewLanscape() ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);


        if (index < 0) index = 0;
        mTopRightContainer.addView(imageView, index, lp);
        if (onClickListener != null)
            imageView.setOnClickListener(onClickListener);

        if (mTopExtraViewList == null) {
            mTopExtraViewList = new ArrayList<>();
        }
        mTopExtraViewList.add(imageView);
        return imageView;
    }

    /**
     * 添加自己的view
     *
     * @param index        插入的位置
     */
    public void addTopExtraView(View view, LinearLayout.LayoutParams layoutParams, int index) {
        // Same 0 to childCount clamping as the bottom View overload; the view is neither styled
        // nor tracked.
        final int childCount = mTopRightContainer.getChildCount();
        if (index >= childCount)
            index = childCount;
        if (index < 0) index = 0;

        mTopRightContainer.addView(view, index, layoutParams);
    }


    /**
     * Exposes the bottom-right container itself, so callers can change its children outside the
     * tracking list.
     */
    public LinearLayout getBottomContainer() {
        return mBottomRightContainer;
    }

    public LinearLayout getTopContainer() {
        return mTopRightContainer;
    }


    /**
     * Creates the video select popup once and hands it the adapter. Passing null stores null but
     * keeps any popup already created, after which the video list button opens nothing.
     */
    public void setVideoListAdapter(RecyclerView.Adapter adapter) {
        mVideoListPopupAdapter = adapter;
        if (mVideoListPopupAdapter != null) {
            initVideoListPopup();
            mVideoSelectPopupWindow.setAdapter(mVideoListPopupAdapter);
        }
    }


    /**
     * Does nothing if no adapter has ever been set, since the popup is created only then.
     */
    public void dismissVideoListPopup() {
        if (mVideoSelectPopupWindow != null) {
            mVideoSelectPopupWindow.dismiss();
        }
    }

    /**
     * Fades the controls in whenever the cover is attached, then reapplies the layout for the
     * current orientation, which also restarts the hide timer.
     */
    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        animateVisiable(true);
        refreshUiOrientationType(isVideoViewLanscape());
    }

    /**
     * Cancels any pending auto-hide so the runnable cannot run against an unbound cover, and
     * removes the listener registered in onReceiverBind.
     */
    @Override
    public void onReceiverUnBind() {
        mHandler.removeCallbacks(mRunnable);
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        // If the shared flag still says visible, it is reset and a hide event is sent so other
        // receivers do not keep treating the controller as shown after it leaves the group.
        if (getGroupValue().getBoolean("value_ui_controller_cover_visiable")) {
            getGroupValue().putBoolean("value_ui_controller_cover_visiable", false);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Cover_Hide, null);
        }

        super.onReceiverUnBind();
    }

    /**
     * Each branch matches one button id; popup branches also fade the controller out while the
     * popup is open, and each popup's dismiss listener fades it back in.
     */
    @Override
    public void onClick(View v) {
        // Any tap restarts the one-second auto-hide countdown, so frequent interaction keeps the
        // controls on screen.
        hideDelay();
        if (v.getId() == R.id.ijk_layout_controller_cover_back_btn) {  // 点击返回/关闭横向竖向
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back, null);
        } else if (v.getId() == R.id.ijk_layout_controller_cover_share_btn) {
            // 关闭或者打开分享
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Share_Click, null);
            // The share click event is always sent, but the share popup opens only in landscape.
            if (isVideoViewLanscape()) {
                initSharePopup();
                setFullScreen(mLandscapeSharePopupWindow);
                PopupWindowCompat.showAsDropDown(mLandscapeSharePopupWindow, mPopupAncher, 0, 0, Gravity.RIGHT);
                animateVisiable(false);
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Share_Popup_Show, null);
            }
        }
        else if (v.getId() == R.id.ijk_layout_controller_cover_play_btn || v.getId() == R.id.ijk_layout_controller_cover_center_play_btn) {
            // Maps the player state to an action: playing pauses, paused resumes and reports a
            // resume click, completed replays, and end, idle or initialized retries from 0. Error
            // or stopped retries from the current position. Without a data source the last two
            // groups send an init play event instead, and any other state does nothing.
            switch (getPlayerStateGetter().getPlayerState()) {
                case IPlayer.STATE_STARTED: {  // 现在需要暂停执行
                    requestPause();
                }
                break;
                case IPlayer.STATE_PAUSED: {  // 暂停中，恢复播放
                    requestStart();
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Resume_Play_Click, null);
                }
                break;
                case IPlayer.STATE_PLAYBACK_COMPLETE:
                    requestReplay();
                    break;
                case IPlayer.STATE_END:
                case IPlayer.STATE_IDLE:
                case IPlayer.STATE_INITIALIZED: {
                    // Retrying from 0 restarts these states from the beginning when a data source
                    // has already been set.
                    if (getPlayerStateGetter().isSetDataSource())
                        requestRetry(0);
                    else
                        notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Init_Play_Click, null);
                }
                break;
                case IPlayer.STATE_ERROR:
                case IPlayer.STATE_STOPPED: {
                    // Error and stopped retry from the last known position, so playback resumes
                    // where it stopped rather than from the start.
                    if (getPlayerStateGetter().isSetDataSource())
                        requestRetry(getPlayerStateGetter().getCurrentPosition());
                    else
                        notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Init_Play_Click, null);
                }
                break;
            }
        } else if (v.getId() == R.id.ijk_layout_controller_cover_next_btn) {  // 执行下一个点击处理
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Next_Play_Click, null);
        } else if (v.getId() == R.id.ijk_layout_controller_cover_subtitle_btn) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Subtitle_Choose_Click, null);
            initSubtitlePopup();
            // The subtitle names and the selected index come from group values; -1 is the default
            // for no selection, and the list is passed to the popup as read, even when null.
            ArrayList subtitle_nameList = (ArrayList) getGroupValue().get("value_subtitle_name_list");
            int index = getGroupValue().getInt("value_subtitle_select_index", -1);

            mSubtitleSelectPopuWindow.setSubtitleRawList(subtitle_nameList);
            mSubtitleSelectPopuWindow.setCurrentSubtitleIndex(index);

            setFullScreen(mSubtitleSelectPopuWindow);
            PopupWindowCompat.showAsDropDown(mSubtitleSelectPopuWindow, mPopupAncher, 0, 0, Gravity.RIGHT);
            animateVisiable(false);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Subtitle_Popup_Show, null);
        } else if (v.getId() == R.id.ijk_layout_controller_cover_rate_btn) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Rate_Choose_Click, null);
        } else if (v.getId() == R.id.ijk_layout_controller_cover_line_btn) {  // 执行点击线路弹出显示
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Line_Choose_Click, null);
            initLineSelectPopup();
            ArrayList lineList = (ArrayList) getGroupValue().get("value_service_line_name_list");
            // The line index defaults to 0, so the first line is shown as selected when none has
            // been stored.
            int index = getGroupValue().getInt("value_service_line_select_index", 0);
            mLineSelectPopuWindow.setLineList(lineList);
            mLineSelectPopuWindow.setCurrentLineIndex(index);
            setFullScreen(mLineSelectPopuWindow);
            PopupWindowCompat.showAsDropDown(mLineSelectPopuWindow, mPopupAncher, 0, 0, Gravity.RIGHT);

            animateVisiable(false);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Line_Popup_Show, null);
        } else if (v.getId() == R.id.ijk_layout_controller_cover_video_list_btn) {   //  执行 点击视频列表
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Choose_Click, null);
            // The popup exists whenever a non-null adapter has been set, because
            // setVideoListAdapter creates it before storing the adapter for use.
            if (mVideoListPopupAdapter != null) {
                Log.e("===", "onClick: screenHeight=" + getScreenHeight(context) + "   coverheight=" + getCoverView().getHeight());
                setFullScreen(mVideoSelectPopupWindow);
                PopupWindowCompat.showAsDropDown(mVideoSelectPopupWindow, mPopupAncher, 0, 0, Gravity.RIGHT);
                animateVisiable(false);
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_List_Popup_Show, null);
            }
        } else if (v.getId() == R.id.ijk_layout_controller_cover_screen_btn) {  // 执行点击屏幕 显示
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Screen_Click, null);
        } else if (v.getId() == R.id.ijk_layout_controller_cover_lock_btn) {   //  点击锁
            // Unlocking restores the bars and center play button, and the shortcut button only if
            // enabled; locking hides all four but leaves the lock button, so it can still be
            // tapped to unlock.
            if (isLocked) {
                mLockBtn.setSelected(false);
                mTopLayout.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
                mCenterPlayBtn.setVisibility(View.VISIBLE);
                mShortCutBtn.setVisibility(hasShotCut ? View.VISIBLE : View.GONE); // 是否展示截图了
            } else {
                mLockBtn.setSelected(true);
                mTopLayout.setVisibility(View.GONE);
                mBottomLayout.setVisibility(View.GONE);
                mCenterPlayBtn.setVisibility(View.GONE);
                mShortCutBtn.setVisibility(View.GONE);
            }
            isLocked = !isLocked;
            // Published so other receivers can see the lock state.
            getGroupValue().putBoolean("value_ui_is_lock", isLocked);
        } else if (v.getId() == R.id.ijk_layout_controller_cover_shortcut_btn) {   //     执行截图方法 cover_shortcut_btn
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Cut_Share, null);
        } else if (v.getId() == R.id.ijk_layout_controller_cover_tv) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Tv, null);
        }
        else if (v.getId() == R.id.ijk_layout_controller_cover_star_btn) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Star, null);
        }
    }

    /**
     * On API levels above Lollipop, the popup height is the cover height minus the anchor height,
     * and clipping is disabled so it may extend past screen bounds; for example, a 1080 px cover
     * with a 120 px anchor gives 960 px. Older levels use the full display height.
     */
    private void setFullScreen(PopupWindow popup) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            popup.setHeight(getCoverView().getHeight() - mPopupAncher.getHeight());
            popup.setClippingEnabled(false);
        }else {
            popup.setHeight(getScreenHeight(context));
        }
    }

    /**
     * Returns 0 for a null context; otherwise it returns the default display's height in pixels
     * from its display metrics.
     */
    public static int getScreenHeight(Context context) {
        if (context == null) return 0;
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Builds the share popup once; on dismissal it fades the controller back in and reports the
     * dismissal.
     */
    private void initSharePopup() {
        if (mLandscapeSharePopupWindow == null) {
            mLandscapeSharePopupWindow = new IjkLandscapeSharePopupWindow(context);
            mLandscapeSharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    animateVisiable(true);
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Share_Popup_Dismiss, null);
                }
            });
            // Each of the four share callbacks sends its own UI event and then dismisses the
            // popup, which runs the dismiss listener above.
            mLandscapeSharePopupWindow.setOnShareClickListener(new IjkLandscapeSharePopupWindow.OnShareClickListener() {
                @Override
                public void onQQShare() {
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_QQ, null);
                    mLandscapeSharePopupWindow.dismiss();
                }

                @Override
                public void onSinaShare() {
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_Sina, null);
                    mLandscapeSharePopupWindow.dismiss();
                }

                @Override
                public void onWxShare() {
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_WX, null);
                    mLandscapeSharePopupWindow.dismiss();
                }

                @Override
                public void onWxFriendShare() {
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Share_WFriend, null);
                    mLandscapeSharePopupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Created only from setVideoListAdapter; the dismiss listener restores the controller and
     * reports the dismissal.
     */
    private void initVideoListPopup() {
        if (mVideoSelectPopupWindow == null) {
            mVideoSelectPopupWindow = new IjkVideoSelectPopupWindow(context);
            mVideoSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    animateVisiable(true);
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_List_Popup_Dismiss, null);
                }
            });
        }
    }

    /**
     * Built once; its dismiss listener restores the controller, and its click listener reports the
     * chosen line before closing the popup.
     */
    private void initLineSelectPopup() {
        if (mLineSelectPopuWindow == null) {
            mLineSelectPopuWindow = new LineSelectPopuWindow(context);
            mLineSelectPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    animateVisiable(true);
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Line_Popup_Dismiss, null);
                }
            });

            mLineSelectPopuWindow.setOnLineClickListener(new LineSelectPopuWindow.OnLineClickListener() {
                @Override
                public void onLineClick(View view, int position, String linename) {
                    // The chosen position travels as "int_arg1" in a pooled Bundle, the key this
                    // file also uses for other integer arguments.
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_arg1", position);
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select, bundle);
                    mLineSelectPopuWindow.dismiss();
                }
            });
        }
    }

    /**
     * Built once, like the line popup, but subtitle choices go as a private event rather than a
     * broadcast UI event.
     */
    private void initSubtitlePopup() {
        if (mSubtitleSelectPopuWindow == null) {
            mSubtitleSelectPopuWindow = new SubtitleSelectPopuWindow(context);
            mSubtitleSelectPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    animateVisiable(true);
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Subtitle_Popup_Dismiss, null);
                }
            });
            mSubtitleSelectPopuWindow.setOnSubtitleClickListener(new SubtitleSelectPopuWindow.OnSubtitleClickListener() {
                @Override
                public void onSubtitleClick(View view, int position, String subtitlename) {
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_arg1", position);
                    // Addressed to the receiver keyed "cover_subtitle" with the chosen position in
                    // "int_arg1", instead of being broadcast to all UI receivers.
                    notifyPrivateReceiverEvent("cover_subtitle", IjkVideoViewKey.PrivateEventKeyCode.Video_Subtitle_Choose, bundle);
                    mSubtitleSelectPopuWindow.dismiss();
                }
            });

        }
    }

    /**
     * Keeps the play controls, spinner, shortcut button and seek bar in step with player states
     * and progress events; state codes and action codes share this one switch.
     */
    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // When data starts loading, the spinner takes the place of the small play button, and
            // the center play button is hidden.
            case IPlayer.ATCTON_ON_PROVIDEO_DATA_START:
                mLoadingIco.setVisibility(View.VISIBLE);
                mPlayBtn.setVisibility(View.GONE);
                mCenterPlayBtn.setVisibility(View.GONE);
                break;
            case IPlayer.STATE_INITIALIZED:
            case IPlayer.STATE_PREPARED: {
                // Player positions are in milliseconds and the seek bar uses seconds; for example,
                // 125400 ms becomes 125 and a duration of 3600000 ms becomes 3600.
                setCurrent((int) getPlayerStateGetter().getCurrentPosition() / 1000, (int) getPlayerStateGetter().getDuration() / 1000);
                mCenterPlayBtn.setVisibility(View.GONE);
            }
            break;
            case IPlayer.STATE_STARTED: {
                setCurrent((int) getPlayerStateGetter().getCurrentPosition() / 1000, (int) getPlayerStateGetter().getDuration() / 1000);
                mLoadingIco.setVisibility(View.GONE);
                mPlayBtn.setVisibility(View.VISIBLE);
                mPlayBtn.setSelected(true);
                mPlayBtn.setImageResource(R.drawable.por_ijk_pause);
                // The center play button reappears only when unlocked, since locking is meant to
                // keep it hidden.
                if (!isLocked)
                    mCenterPlayBtn.setVisibility(View.VISIBLE);
                mCenterPlayBtn.setSelected(true);
                // The center icon follows the screen orientation value, a separate group key from
                // the video view orientation used for layout.
                if (getGroupValue().getInt(IjkVideoViewKey.GroupValueKey.Value_Screen_Orientation_State) == IjkVideoViewKey.OrientationType.Landscape)
                    mCenterPlayBtn.setImageResource(R.drawable.land_ijk_center_pause);
                else
                    mCenterPlayBtn.setImageResource(R.drawable.por_ijk_center_pause);

                // The shortcut button is shown only when unlocked, enabled, and the screen is
                // landscape.
                if(!isLocked)
                    if (hasShotCut && getGroupValue().getInt(IjkVideoViewKey.GroupValueKey.Value_Screen_Orientation_State) == IjkVideoViewKey.OrientationType.Landscape)
                        mShortCutBtn.setVisibility(View.VISIBLE);

                // A hidden controller fades in when playback starts unless skipStartShowOnce was
                // called; otherwise the hide timer restarts so the visible controls fade out
                // later.
                if(!visiable && !skipWhenStartOnce){
                    animateVisiable(true);
                }else
                    hideDelay();

                // Cleared after every STARTED event, so a skip request lasts for exactly one
                // start.
                skipWhenStartOnce = false;
            }
            break;
            case IPlayer.ACTION_PROGRESS_SEC:
                // Progress events carry current seconds in "int_arg1" and total seconds in
                // "int_arg2", and the bundle must be present.
                setCurrent(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
                break;
            case IPlayer.STATE_END:
            case IPlayer.STATE_ERROR:
            case IPlayer.ATCTON_ON_PROVIDEO_DATA_ERROR:
            case IPlayer.STATE_PAUSED:
            case IPlayer.STATE_STOPPED:
            // Every non-playing outcome shows the play icon, hides the spinner and the shortcut
            // button, and shows the center play button unless locked.
            case IPlayer.STATE_PLAYBACK_COMPLETE:
                mLoadingIco.setVisibility(View.GONE);
                mPlayBtn.setVisibility(View.VISIBLE);
                mPlayBtn.setSelected(false);
                mPlayBtn.setImageResource(R.drawable.por_ijk_play);
                if (!isLocked)
                    mCenterPlayBtn.setVisibility(View.VISIBLE);
                mCenterPlayBtn.setSelected(false);
                if (getGroupValue().getInt(IjkVideoViewKey.GroupValueKey.Value_Screen_Orientation_State) == IjkVideoViewKey.OrientationType.Landscape)
                    mCenterPlayBtn.setImageResource(R.drawable.land_ijk_center_play);
                else
                    mCenterPlayBtn.setImageResource(R.drawable.por_ijk_center_play);

                // Pins the bar at the end on completion; for example, a 245000 ms duration shows
                // 245 of 245 seconds.
                if (eventCode == IPlayer.STATE_PLAYBACK_COMPLETE) {
                    int time = (int) getPlayerStateGetter().getDuration() / 1000;
                    setCurrent(time, time);
                }
                mShortCutBtn.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A positive duration updates the maximum even while the user drags; progress and time text
     * are skipped during a drag so player updates do not pull the thumb away. A zero duration
     * keeps the old maximum.
     */
    private void setCurrent(int current, int duration) {
        if (duration > 0) {
            mSeekBar.setMax(duration);
        }
        if (!isUserSeeking) {
            mSeekBar.setProgress(current);
            mTime.setText(Util.formatTime(current, false) + "/" + Util.formatTime(duration, false));
        }
    }

    /**
     * Closes whichever popups are showing; each dismissal runs that popup's dismiss listener,
     * which asks to fade the controller back in.
     */
    private void dismissAllPopup() {
        if (mSubtitleSelectPopuWindow != null && mSubtitleSelectPopuWindow.isShowing()) {
            mSubtitleSelectPopuWindow.dismiss();
        }
        if (mLineSelectPopuWindow != null && mLineSelectPopuWindow.isShowing()) {
            mLineSelectPopuWindow.dismiss();
        }
        if (mVideoSelectPopupWindow != null && mVideoSelectPopupWindow.isShowing()) {
            mVideoSelectPopupWindow.dismiss();
        }
        if (mLandscapeSharePopupWindow != null && mLandscapeSharePopupWindow.isShowing()) {
            mLandscapeSharePopupWindow.dismiss();
        }
    }

    /**
     * When a replay, error, mobile network or gesture cover appears, the controller hides at once
     * without fading and closes its popups.
     */
    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Replay_Cover_Show:
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Unknow_Error_Cover_Show:
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Net_Error_Cover_Show:
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Mobile_Net_Middle_Cover_Show:
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Gesture_Cover_Show:
                // Hides directly instead of through animateVisiable, so the change happens now
                // even if a fade is running.
                setControllerCoverVisiable(false);
                dismissAllPopup();
                break;
        }
    }

    /**
     * True while a finger drag or gesture seek is in progress, so setCurrent leaves the progress
     * and time text alone.
     */
    private boolean isUserSeeking = false;
    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Uses the bar's own progress for the time text on every change, whether from the
            // user, setCurrent or a gesture seek.
            mTime.setText(String.format("%s/%s", Util.formatTime(seekBar.getProgress(), false), Util.formatTime(getPlayerStateGetter().getDuration() / 1000, false)));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The pending auto-hide is cancelled so the controls cannot fade out during the drag.
            isUserSeeking = true;
            mHandler.removeCallbacks(mRunnable);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_Start, null);

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The flag is cleared and the hide timer restarted before the seek, whose target is
            // the bar's seconds times 1000; for example, progress 90 seeks to 90000 ms.
            isUserSeeking = false;
            hideDelay();
            requestSeek(seekBar.getProgress() * 1000);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_End, null);
        }
    };

    /**
     * Gesture events reuse the seek bar for feedback: a single tap toggles the controller, and a
     * gesture seek drives the bar and time text.
     */
    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {

            // Calls animateVisiable with the opposite of the current flag; a toggle that arrives
            // during a running fade is dropped.
            case IjkVideoViewKey.GestureEventKeyCode.Single_Click_Toggle_Controller:
                animateVisiable(!visiable);
                break;
            case IjkVideoViewKey.GestureEventKeyCode.Seek_Start:
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_Start, null);
                break;
            case IjkVideoViewKey.GestureEventKeyCode.Seek_Changed:
                int targetPosition = bundle.getInt("int_arg1");
                int duration = bundle.getInt("int_arg2");
                // Marks seeking so player progress events stop overwriting the bar while the
                // gesture position, in seconds, is shown.
                isUserSeeking = true;

                mSeekBar.setProgress(targetPosition);
                mTime.setText(Util.formatTime(targetPosition, false) + "/" + Util.formatTime(duration, false));

                break;
            case IjkVideoViewKey.GestureEventKeyCode.Seek_Finished:
                // Releases the seeking flag so progress events update the bar again, then reports
                // the seek end.
                isUserSeeking = false;
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_End, null);
                break;
        }
    }


    /**
     * Handles orientation changes and info clearing; the orientation branch returns early on a
     * null bundle.
     */
    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change) {
            if (bundle == null) return;
            int orientationState = bundle.getInt("int_arg1", 0);
            // State 0 means portrait: an active lock is released by simulating a tap on the lock
            // button, so the bars come back before the portrait layout is applied and the popups
            // are closed.
            if (orientationState == 0) {
                if (isLocked)
                    mLockBtn.performClick();
                refreshUiOrientationType(false);
                dismissAllPopup();

            } else
                refreshUiOrientationType(true);

            // The visibility refresh above treats any nonzero state as landscape, while the sizes
            // below use landscape dimensions only for state 1.
            boolean isLanscape = orientationState == 1;
            // These casts assume the layout's parent types: FrameLayout for the top and bottom
            // bars, RelativeLayout for back and title, LinearLayout for the other buttons; another
            // parent type would throw here.
            FrameLayout.LayoutParams topLp = (FrameLayout.LayoutParams) mTopLayout.getLayoutParams();
            topLp.height = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_top_height : R.dimen.por_ijk_controller_top_height);
            mTopLayout.setLayoutParams(topLp);

            mBackBtn.setImageDrawable(context.getResources().getDrawable(isLanscape ? R.drawable.land_ijk_back : R.drawable.por_ijk_back));
            RelativeLayout.LayoutParams backLp = (RelativeLayout.LayoutParams) mBackBtn.getLayoutParams();
            backLp.leftMargin = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_top_left_edg_margin : R.dimen.por_ijk_controller_top_left_edg_margin);
            mBackBtn.setLayoutParams(backLp);

            RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            titleLp.leftMargin = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_title_margin : R.dimen.por_ijk_controller_title_margin);
            mTitle.setLayoutParams(titleLp);
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_title_txt_size : R.dimen.por_ijk_controller_title_txt_size));

            LinearLayout.LayoutParams shareLp = (LinearLayout.LayoutParams) mShareBtn.getLayoutParams();
            shareLp.rightMargin = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_top_right_edg_margin : R.dimen.por_ijk_controller_top_right_edg_margin);
            mShareBtn.setLayoutParams(shareLp);
            mShareBtn.setPadding(Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding),
                    Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding),
                    Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding),
                    Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding));

            //bottom layout
            FrameLayout.LayoutParams bottomLp = (FrameLayout.LayoutParams) mBottomLayout.getLayoutParams();
            bottomLp.height = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_bottom_height : R.dimen.por_ijk_controller_bottom_height);
            mBottomLayout.setLayoutParams(bottomLp);
            mSeekBar.setPadding(Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_seekbar_padding : R.dimen.por_ijk_controller_seekbar_padding), 0,Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_seekbar_padding : R.dimen.por_ijk_controller_seekbar_padding),0);

            LinearLayout.LayoutParams playLp = (LinearLayout.LayoutParams) mPlayLayout.getLayoutParams();
            playLp.leftMargin = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_play_margin : R.dimen.por_ijk_controller_play_margin);
            mPlayLayout.setLayoutParams(playLp);

            mPlayBtn.setImageDrawable(context.getResources().getDrawable(isLanscape ? R.drawable.land_ijk_play_pause_selector : R.drawable.por_ijk_play_pause_selector));
            mCenterPlayBtn.setImageDrawable(context.getResources().getDrawable(isLanscape ? R.drawable.land_ijk_center_play_selector : R.drawable.por_ijk_center_play_selector));

            LinearLayout.LayoutParams nextLp = (LinearLayout.LayoutParams) mNextBtn.getLayoutParams();
            nextLp.leftMargin = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_next_margin : R.dimen.por_ijk_controller_next_margin);
            mNextBtn.setLayoutParams(nextLp);

            LinearLayout.LayoutParams timeLp = (LinearLayout.LayoutParams) mTime.getLayoutParams();
            timeLp.leftMargin = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_time_margin : R.dimen.por_ijk_controller_time_margin);
            mTime.setLayoutParams(timeLp);
            mTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_time_txt_size : R.dimen.por_ijk_controller_time_txt_size));

            LinearLayout.LayoutParams btnLp = (LinearLayout.LayoutParams) mSubtitleBtn.getLayoutParams();
            btnLp.rightMargin = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);
            mSubtitleBtn.setLayoutParams(btnLp);
            mSubtitleBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_bottom_right_txt_size : R.dimen.por_ijk_controller_bottom_right_txt_size));

            btnLp = (LinearLayout.LayoutParams) mRateBtn.getLayoutParams();
            btnLp.rightMargin = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);
            mRateBtn.setLayoutParams(btnLp);
            mRateBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_bottom_right_txt_size : R.dimen.por_ijk_controller_bottom_right_txt_size));

            btnLp = (LinearLayout.LayoutParams) mLineBtn.getLayoutParams();
            btnLp.rightMargin = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);
            mLineBtn.setLayoutParams(btnLp);
            mLineBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_bottom_right_txt_size : R.dimen.por_ijk_controller_bottom_right_txt_size));

            btnLp = (LinearLayout.LayoutParams) mVideoListBtn.getLayoutParams();
            btnLp.rightMargin = Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);
            mVideoListBtn.setLayoutParams(btnLp);
            mVideoListBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,isLanscape ? R.dimen.land_ijk_controller_bottom_right_txt_size : R.dimen.por_ijk_controller_bottom_right_txt_size));

            // Tracked extra text views are restyled for the new orientation; the count includes
            // built-in buttons, so only the container's last child gets the edge margin.
            if (mBottomExtraViewList != null) {
                int bottomExtraCount = mBottomRightContainer.getChildCount();
                Iterator<TextView> iterator = mBottomExtraViewList.iterator();
                while (iterator.hasNext()) {
                    TextView textView = iterator.next();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    int index = mBottomRightContainer.indexOfChild(textView);
                    // Views removed from the container, or without layout params, are dropped from
                    // tracking so the list cannot keep detached views.
                    if (index < 0 || layoutParams == null) {
                        iterator.remove();
                        continue;
                    }
                    // For example, with five children, an extra view at index 4 gets the edge
                    // margin and one at index 2 gets the inner margin.
                    if (index < bottomExtraCount - 1)
                        layoutParams.rightMargin = context.getResources().getDimensionPixelSize(isLanscape ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);
                    else
                        layoutParams.rightMargin = context.getResources().getDimensionPixelSize(isLanscape ? R.dimen.land_ijk_controller_bottom_right_edg_margin : R.dimen.por_ijk_controller_bottom_right_edg_margin);

                    textView.setLayoutParams(layoutParams);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(isLanscape ? R.dimen.land_ijk_controller_bottom_right_txt_size : R.dimen.por_ijk_controller_bottom_right_txt_size));
                }
            }

            // Same pass for tracked top images; only margins change here because image sizes do
            // not depend on orientation.
            if (mTopExtraViewList != null) {
                int topExtraCount = mTopRightContainer.getChildCount();
                Iterator<ImageView> iterator = mTopExtraViewList.iterator();
                while (iterator.hasNext()) {
                    ImageView imageView = iterator.next();
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    int index = mTopRightContainer.indexOfChild(imageView);
                    if (index < 0 || layoutParams == null) {
                        iterator.remove();
                        continue;
                    }
                    if (index < topExtraCount - 1)
                        layoutParams.rightMargin = context.getResources().getDimensionPixelSize(isLanscape ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);
                    else
                        layoutParams.rightMargin = context.getResources().getDimensionPixelSize(isLanscape ? R.dimen.land_ijk_controller_top_right_edg_margin : R.dimen.por_ijk_controller_top_right_edg_margin);

                    imageView.setLayoutParams(layoutParams);
                }
            }

        } else if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_Info_Clear) {
            // Resets progress to 0 and the text to zero over zero; a zero duration leaves the
            // bar's maximum unchanged, and nothing changes while the user is seeking.
            setCurrent(0, 0);
        }
    }

    /**
     * Applies the button visibility set and the seek bar placement for one orientation, then
     * restarts the auto-hide timer.
     */
    private void refreshUiOrientationType(boolean isVideoLanscape) {
        if (isVideoLanscape) {
            mLockBtn.setVisibility(View.VISIBLE);
            mShortCutBtn.setVisibility(hasShotCut ? View.VISIBLE : View.GONE);
            mShareBtn.setVisibility(hasShare ? View.VISIBLE : View.GONE);
            mScreenBtn.setVisibility(View.GONE);
            mStarBtn.setVisibility(hasStar ? View.VISIBLE : View.GONE);

            mNextBtn.setVisibility(hasNext ? View.VISIBLE : View.GONE);
            mBottomRightContainer.setVisibility(View.VISIBLE);

            mSubtitleBtn.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);
            mRateBtn.setVisibility(hasRate ? View.VISIBLE : View.GONE);
            mLineBtn.setVisibility(hasLine ? View.VISIBLE : View.GONE);
            mVideoListBtn.setVisibility(hasVideoList ? View.VISIBLE : View.GONE);

            // The seek bar is detached from both possible parents first, because adding a view
            // that still has a parent throws; in landscape it then becomes the first, full-width
            // row of the bottom layout.
            mBottomLayout.removeView(mSeekBar);
            mBottomInternalLayout.removeView(mSeekBar);
            LinearLayout.LayoutParams seekLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomLayout.addView(mSeekBar, 0, seekLp);
        } else {
            mLockBtn.setVisibility(View.GONE);
            mShortCutBtn.setVisibility(View.GONE);
            // In portrait, share also requires the portrait share group flag.
            mShareBtn.setVisibility(hasShare && getGroupValue().getBoolean("value_ui_controller_portrait_share_show") ? View.VISIBLE : View.GONE); // 是否允许显示分享功能
            mStarBtn.setVisibility(hasStar ? View.VISIBLE : View.GONE);
            mScreenBtn.setVisibility(hasScreen ? View.VISIBLE : View.GONE);

            mNextBtn.setVisibility(View.GONE);
            mBottomRightContainer.setVisibility(View.GONE);

            mBottomLayout.removeView(mSeekBar);
            mBottomInternalLayout.removeView(mSeekBar);
            // In portrait the bar sits inside the internal row, between the left container and the
            // screen button, centered vertically.
            RelativeLayout.LayoutParams seekLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            seekLp.addRule(RelativeLayout.RIGHT_OF, R.id.ijk_layout_controller_cover_bottom_left_container);
            seekLp.addRule(RelativeLayout.LEFT_OF, R.id.ijk_layout_controller_cover_screen_btn);
            seekLp.addRule(RelativeLayout.CENTER_VERTICAL);

            mBottomInternalLayout.addView(mSeekBar, seekLp);
        }
        hideDelay();
    }


    /**
     * Acts only when the requested state differs from the current one, or whenever the video cut
     * cover flag is set. A show is refused by the interrupt filter unless the cut cover is
     * showing. On success it sets the root visibility, publishes the flag, sends a show or hide
     * event, and schedules an auto-hide after showing.
     */
    public void setControllerCoverVisiable(boolean vis) {
        if (visiable ^ vis || getGroupValue().getBoolean("value_ui_VideoCutcover_is_show")) {

            if (vis && isInteruptCoverShow() && !getGroupValue().getBoolean("value_ui_VideoCutcover_is_show"))//视频截取受影响的
                return;
            getCoverView().setVisibility(vis ? View.VISIBLE : View.GONE);
            // The shared flag lets other receivers and onReceiverUnBind know whether the
            // controller is on screen.
            getGroupValue().putBoolean("value_ui_controller_cover_visiable", vis);
            if (vis)
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Cover_Show, null);
            else
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Cover_Hide, null);

            visiable = vis;

            if (vis) {
                hideDelay();
            }
        }
    }

    /**
     * External visibility requests go through the same path, so the flag, events and timer stay
     * consistent.
     */
    @Override
    public void setCoverVisibility(int visibility) {
        setControllerCoverVisiable(visibility == View.VISIBLE);
    }

    private Handler mHandler;

    /**
     * Removing the runnable first keeps at most one hide pending, so each call restarts the full
     * one-second countdown.
     */
    public void hideDelay() {
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1000);
    }

    /**
     * Cancels the auto-hide without scheduling a new one, so the controller stays visible until
     * something else hides it.
     */
    public void removeHideDelay() {
        mHandler.removeCallbacks(mRunnable);
    }

    private ValueAnimator mValueAnimator;
    /**
     * 1 means the running animation fades in; any other value fades out and hides the root view at
     * the end.
     */
    private int animationAction;
    /**
     * Turns the animated fraction into an alpha: fading in uses it as is and fading out uses one
     * minus it, so at 0.25 a hide gives alpha 0.75.
     */
    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float fraction = (float) animation.getAnimatedValue();
            float value;
            if (animationAction == 1) {//show
                value = fraction;
            } else {//hide
                value = 1 - fraction;
            }
            setPartViewAlph(value);
        }
    };

    /**
     * Does nothing if the target equals the current state or a fade is already running. A show
     * makes the root visible first so the fade is seen, while a hide fades first and lets
     * onAnimationEnd hide the root. Any pending auto-hide is cancelled either way.
     */
    private void animateVisiable(boolean visiablex) {
        if (visiable ^ visiablex) {
            if (mValueAnimator.isRunning())
                return;
            mHandler.removeCallbacks(mRunnable);
            if (visiablex) {//show
                animationAction = 1;
                // Showing before starting the fade also schedules a new auto-hide through
                // setControllerCoverVisiable.
                setControllerCoverVisiable(true);
                mValueAnimator.start();
            } else {
                animationAction = 0;
                mValueAnimator.start();
            }
        }
    }

    /**
     * Hides only while playing, so a paused or stopped player keeps its controls on screen.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (getPlayerStateGetter().getPlayerState() == IPlayer.STATE_STARTED)
                animateVisiable(false);
        }
    };

    /**
     * Inflates without a parent; onReceiverBind looks up its child views by id in this layout.
     */
    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.ijk_layout_controller_cover, null);
    }

    /**
     * The lock button always follows the fade; the other parts fade only when unlocked, since
     * locking keeps them GONE.
     */
    private void setPartViewAlph(float value) {
        mLockBtn.setAlpha(value);
        if (!isLocked) {
            mTopLayout.setAlpha(value);
            mBottomLayout.setAlpha(value);
            mShortCutBtn.setAlpha(value);
            mCenterPlayBtn.setAlpha(value);
        }
    }

    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        // After a fade-out the root view is set GONE and the visible flag cleared; a fade-in needs
        // no end step.
        @Override
        public void onAnimationEnd(Animator animation) {
            if (animationAction != 1)
                setControllerCoverVisiable(false);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * Only the keys listed here reach onValueUpdate; "value_ui_controller_portrait_share_show" is
     * read only where share visibility is recomputed.
     */
    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            return new String[]{
                    "value_ui_controller_has_subtitle",
                    "value_ui_controller_has_screen",
                    "value_ui_controller_has_rate",
                    "value_ui_controller_has_line",
                    "value_ui_controller_has_videolist",
                    "value_ui_controller_has_next",
                    "value_ui_controller_has_share",
                    "value_ui_controller_has_star",
                    "value_ui_controller_rate",
                    "value_service_line_select_index",
                    "value_subtitle_select_index",
                    "value_ui_controller_title",
            };
        }

        // Boolean keys are unboxed directly, so they must hold non-null Boolean values; each
        // update changes only the affected view.
        @Override
        public void onValueUpdate(String key, Object value) {
            // The screen toggle is applied now only in portrait, since landscape always hides it;
            // the stored flag takes effect on the next portrait refresh.
            if (TextUtils.equals(key, "value_ui_controller_has_screen")) {
                hasScreen = (boolean) value;
                if (!isVideoViewLanscape())
                    mScreenBtn.setVisibility(hasScreen ? View.VISIBLE : View.GONE);
            } else if (TextUtils.equals(key, "value_ui_controller_has_subtitle")) {
                hasSubtitle = (boolean) value;
                mSubtitleBtn.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);
            } else if (TextUtils.equals(key, "value_ui_controller_has_rate")) {
                hasRate = (boolean) value;
                mRateBtn.setVisibility(hasRate ? View.VISIBLE : View.GONE);
            } else if (TextUtils.equals(key, "value_ui_controller_has_line")) {
                hasLine = (boolean) value;
                mLineBtn.setVisibility(hasLine ? View.VISIBLE : View.GONE);
            } else if (TextUtils.equals(key, "value_ui_controller_has_videolist")) {
                hasVideoList = (boolean) value;
                mVideoListBtn.setVisibility(hasVideoList ? View.VISIBLE : View.GONE);
            } else if (TextUtils.equals(key, "value_ui_controller_has_next")) {
                hasNext = (boolean) value;
                // The next button is applied now only in landscape, since portrait always hides
                // it.
                if (isVideoViewLanscape())
                    mNextBtn.setVisibility(hasNext ? View.VISIBLE : View.GONE);
            } else if (TextUtils.equals(key, "value_ui_controller_has_share")) {
                hasShare = (boolean) value;
                // In portrait, share also requires the portrait share flag, matching
                // refreshUiOrientationType.
                if (isVideoViewLanscape())
                    mShareBtn.setVisibility(hasShare ? View.VISIBLE : View.GONE);
                else
                    mShareBtn.setVisibility(hasShare && getGroupValue().getBoolean("value_ui_controller_portrait_share_show") ? View.VISIBLE : View.GONE);
            } else if (TextUtils.equals(key, "value_ui_controller_rate")) {
                // A null rate label is ignored, so the previous text stays.
                if (value != null)
                    mRateBtn.setText((String) value);
            } else if (TextUtils.equals(key, "value_service_line_select_index")) {
                // The line label falls back to a fixed label when the list is empty or the index
                // is out of range; with three names, index 3 uses the fallback.
                int select = (int) value;
                List nameList = (List) getGroupValue().get("value_service_line_name_list");
                if (!CollectionsUtil.isListEmpty(nameList) && select >= 0 && select < nameList.size()) {
                    mLineBtn.setText((CharSequence) nameList.get(select));
                } else {
                    mLineBtn.setText("清晰度");
                }

            } else if (TextUtils.equals(key, "value_subtitle_select_index")) {
                // The same bounds check applies to subtitles; the -1 "none" index shows the fixed
                // subtitle label.
                int subtitleIndex = (int) value;
                ArrayList subtitleNames = (ArrayList) getGroupValue().get("value_subtitle_name_list");
                if (!CollectionsUtil.isListEmpty(subtitleNames) && subtitleIndex >= 0 && subtitleIndex < subtitleNames.size()) {
                    mSubtitleBtn.setText((CharSequence) subtitleNames.get(subtitleIndex));
                } else {
                    mSubtitleBtn.setText("字幕");
                }


            } else if (TextUtils.equals(key, "value_ui_controller_title")) {
                // Null or empty titles clear the text instead of keeping the previous title.
                CharSequence title = (CharSequence) value;
                if (!TextUtils.isEmpty(title)) {
                    mTitle.setText(title);
                } else {
                    mTitle.setText("");
                }
            }
            else if (TextUtils.equals(key, "value_ui_controller_has_star")) {
                // Star visibility updates in both orientations, since refreshUiOrientationType
                // treats it the same in each.
                hasStar = (boolean) value;
                mStarBtn.setVisibility(hasStar ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Reports the medium cover level to the base cover framework.
     */
    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_MEDIUM;
    }



}
