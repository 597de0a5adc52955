/*
 * Builds and drives the playback controller drawn over a video view: a top bar, a bottom bar with
 * seek bar, time and option buttons, a center play button and a lock button. onReceiverBind reads
 * option flags from the shared group value store, finds the views and wires listeners. After that
 * the controller updates itself from player, gesture, UI and custom events, and turns user taps
 * into player requests or UI events for other receivers. Showing and hiding go through
 * animateVisiable, which fades the bars with one ValueAnimator, and setControllerCoverVisiable,
 * which toggles the cover and publishes its state. A main-thread Handler hides the controller five
 * seconds after the last interaction while playing. Line and subtitle choices open lazily built
 * popups anchored to a placeholder view, and orientation changes resize every child and the added
 * extra text buttons.
 */
package tv.danmaku.ijk.media.example.custom.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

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
import tv.danmaku.ijk.media.example.widget.decorate.LineSelectPopuWindow;
import tv.danmaku.ijk.media.example.widget.decorate.SubtitleSelectPopuWindow;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

/**
 * Registered as the click listener for every button found in onReceiverBind, so a single onClick
 * dispatches on the view id.
 */
public class AnyTimeStudyControllerCover extends BaseCover implements View.OnClickListener {
    /**
     * Used to build extra views and popups and to resolve dimensions and drawables.
     */
    private Context context;
    private RelativeLayout mBottomInternalLayout; /* 底部内部布局 */
    private View mPopupAncher; /* 用于指定popupwindow的关联视图 */

    /* top */
    private ViewGroup mTopLayout;
    private ImageView mBackBtn; /* 返回按钮 */
    private TextView mTitle; /* 视频标题 */
    private LinearLayout mTopRightContainer;/* top右侧容器 */
    private ImageView mShareBtn; /* 分享按钮 */

    /* bottom */
    private LinearLayout mBottomLayout;
    private SeekBar mSeekBar; /* 拖动条 */

    /* bottom internal:small */
    private ViewGroup mPlayLayout; /* 播放控制按钮布局 */
    private ImageView mPlayBtn; /* 播放暂停按钮 */
    private ImageView mNextBtn; /* 切换下一个视频的按钮 */
    private TextView mTime; /* 时间 */

    /* bottom internal right container */
    private LinearLayout mBottomRightContainer; /* bottm右侧容器 */
    private TextView mSubtitleBtn; /* 选择字幕的按钮 */
    private TextView mLineBtn; /* 选择线路的按钮 */
    private TextView mVideoListBtn; /* 选视频按钮 */
    private TextView mRateBtn; /* 选择倍速的按钮 */
    private ImageView mScreenBtn; /* 切换全屏的按钮 */

    /* bottom internal left container */
    private LinearLayout mBottomLeftContainer;

    /* loading */
    private ProgressBar mLoadingIco; /* 加载动画 */

    /**
     * Last state applied by setControllerCoverVisiable; animateVisiable compares against it to
     * skip requests that change nothing. It stays true during a fade-out until onAnimationEnd
     * hides the cover.
     */
    private boolean visiable; /* 控制器是否显示 */
    /**
     * Set during a seek-bar drag or a gesture seek so that setCurrent stops overwriting the thumb
     * and time text with playback progress.
     */
    private boolean isUserSeeking; /* 用户是否正在拖拽 */
    /**
     * Flipped only by the lock button handler. While true, the fade changes only the lock button's
     * alpha, and state events keep the center play button hidden.
     */
    private boolean isLocked; /* 是否被锁屏 */
    private boolean hasSubtitle; /* 是否有字幕选 */
    private boolean hasLine; /* 是否有线路选 */
    private boolean hasRate; /* 是否有倍速选 */
    private boolean hasVideoList; /* 是否有选集 */
    private boolean hasNext; /* 是否有切换到下一个视频的按钮 */
    private boolean hasShare; /* 是否有分享按钮 */
    private boolean hasScreen; /* 是否有横竖屏切换按钮 */
    /**
     * Read once at bind with default false; it is not in filterKeys, so later changes to its group
     * value are not picked up.
     */
    private boolean hasShotCut;
    /**
     * Rate label taken from the group value at bind; later changes arrive through the
     * value_ui_controller_rate key in onValueUpdate.
     */
    private String rateTxt;

    private ImageView mLockBtn; /* 锁屏按钮 */
    private ImageView mShortCutBtn; /* 截图按钮 */
    private ImageView mCenterPlayBtn; /* 屏幕中间的大播放暂停按钮 */

    /**
     * Created on the first call to addBottomExtraView(String, ...); the overload that takes a View
     * does not add to it. Only views in this list are restyled on orientation change.
     */
    private ArrayList<TextView> mBottomExtraViewList;/* bottom右侧容器的附加按钮(使用addBottomExtraView的方式添加) */
    /**
     * Filled only by addTopExtraView(int, ...), and pruned and re-margined on orientation change
     * like the bottom list.
     */
    private ArrayList<ImageView> mTopExtraViewList;

    /**
     * 1 means the running fade goes toward shown; any other value (0 is used) means toward hidden.
     * Both animator listeners read it.
     */
    private int animationAction; /* 动画的动作，去往显示或者隐藏 */

    private LineSelectPopuWindow mLineSelectPopuWindow; /* 线路选择popupwindow */
    private SubtitleSelectPopuWindow mSubtitleSelectPopuWindow; /* 字幕选择popupwindow */

    /**
     * One animator from 0 to 1 serves both directions; the update listener inverts the value when
     * hiding.
     */
    private ValueAnimator mValueAnimator; /* 渐变动画 */
    /**
     * Bound to the main looper so that the delayed hide runnable touches views on the UI thread.
     */
    private Handler mHandler;

    public AnyTimeStudyControllerCover(Context context) {
        super(context);
        this.context = context;
        // The fade is configured once here (300 ms, values 0 to 1); animateVisiable only sets
        // animationAction and calls start.
        mValueAnimator = new ValueAnimator();
        mValueAnimator.addUpdateListener(mAnimatorUpdateListener);
        mValueAnimator.addListener(mAnimatorListener);
        mValueAnimator.setDuration(300);
        mValueAnimator.setFloatValues(0, 1);
        mHandler = new Handler(Looper.getMainLooper());

        //添加某些特定的覆盖层可以打断该层的出现
        addCoverVisiableInteruptFilter(new IReceiverGroup.OnCoverVisiableInteruptFilter() {
            @Override
            public boolean isInteruptCoverShow(String coverKey, boolean isVisable) {
                //当这些Cover出现的时候，打断该controller cover的出现
                return (TextUtils.equals(coverKey, "cover_replay") && isVisable)
                        || (TextUtils.equals(coverKey, "cover_unknow_error") && isVisable)
                        || (TextUtils.equals(coverKey, "cover_net_error") && isVisable)
                        || (TextUtils.equals(coverKey, "cover_moblienet_middle") && isVisable);
            }

            // Returning false for every key means no cover takes part in hiding the controller.
            @Override
            public boolean isInteruptCoverHide(String coverKey, boolean isVisable) {
                // 该cover不会影响controller的隐藏
                return false;
            }
        });
    }

    /**
     * Keys accepted by getCoverChildView, one per child view held by this cover, so callers can
     * reach a view without knowing its layout id.
     */
    public enum ChildView {
        PopupAncher, CenterPlay,
        Lock, ShotCut, TopLayout, Back, Title, TopExtraContainer, Share,
        BottomLayout, SeekBar, BottomInternalLayout, BottomLeftContainer, SmallLoadingPlayLayout, SmallPlay, SmallLoading, Next, Time, BottomRightContainer, SubtitleChoose, RateChoose, LineChoose, VideoChoose, ToggleScreen
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_MEDIUM;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        hasSubtitle = getGroupValue().getBoolean("value_ui_controller_has_subtitle", false); // 字幕默认不显示
        hasRate = getGroupValue().getBoolean("value_ui_controller_has_rate", true);
        hasLine = getGroupValue().getBoolean("value_ui_controller_has_line", true);
        hasVideoList = getGroupValue().getBoolean("value_ui_controller_has_videolist", true);
        hasNext = getGroupValue().getBoolean("value_ui_controller_has_next", true);
        hasShare = getGroupValue().getBoolean("value_ui_controller_has_share", true);
        hasShotCut = getGroupValue().getBoolean("value_ui_controller_has_shot_cut", false);
        hasScreen = getGroupValue().getBoolean("value_ui_controller_has_screen", true);
        rateTxt = getGroupValue().getString("value_ui_controller_rate");

        mPopupAncher = findViewById(R.id.ijk_layout_anytime_study_controller_cover_popup_ancher);
        mLockBtn = (ImageView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_lock_btn);
        mShortCutBtn = (ImageView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_shortcut_btn);
        mTopLayout = (ViewGroup) findViewById(R.id.ijk_layout_anytime_study_controller_cover_top_layout);
        mBackBtn = (ImageView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_back_btn);
        mTitle = (TextView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_title);
        mTopRightContainer = (LinearLayout) findViewById(R.id.ijk_layout_anytime_study_controller_cover_top_extra_container);
        mShareBtn = (ImageView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_share_btn);
        mBottomLayout = (LinearLayout) findViewById(R.id.ijk_layout_anytime_study_controller_cover_bottom_layout);
        mBottomInternalLayout = (RelativeLayout) findViewById(R.id.ijk_layout_anytime_study_controller_cover_bottom_internal_layout);
        mBottomLeftContainer = (LinearLayout) findViewById(R.id.ijk_layout_anytime_study_controller_cover_bottom_left_container);
        mPlayLayout = (ViewGroup) findViewById(R.id.ijk_layout_anytime_study_controller_cover_play_layout);
        mPlayBtn = (ImageView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_play_btn);
        mCenterPlayBtn = (ImageView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_center_play_btn);
        mNextBtn = (ImageView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_next_btn);
        mTime = (TextView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_time_txt);
        mBottomRightContainer = (LinearLayout) findViewById(R.id.ijk_layout_anytime_study_controller_cover_bottom_right_container);
        mSubtitleBtn = (TextView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_subtitle_btn);
        mRateBtn = (TextView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_rate_btn);
        mLineBtn = (TextView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_line_btn);
        mVideoListBtn = (TextView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_video_list_btn);
        mScreenBtn = (ImageView) findViewById(R.id.ijk_layout_anytime_study_controller_cover_screen_btn);
        mLoadingIco = (ProgressBar) findViewById(R.id.ijk_layout_anytime_study_controller_cover_loading_ico);
        mSeekBar = (SeekBar) findViewById(R.id.ijk_layout_anytime_study_controller_cover_seek_bar);

        // Applies the show/hide set for the current orientation before listeners are attached;
        // this call also arms the five-second hide timer.
        if (isVideoViewLanscape()) {
            refreshUiOrientationType(true);
        } else {
            refreshUiOrientationType(false);
        }
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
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
        // Delivers the keys listed in filterKeys to onValueUpdate until onReceiverUnBind
        // unregisters it.
        getGroupValue().registerOnGroupValueUpdateListener(mOnGroupValueUpdateListener);

        mRateBtn.setText(rateTxt);

    }

    /**
     * 给定一个控制器的Cover View
     *
     * @param child this view must be a child of cover view
     * @return the child of the cover view
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getCoverChildView(ChildView child) {
        // Each enum value maps to exactly one field, so the result is null before onReceiverBind
        // has found the views. A null argument makes the switch throw, and the catch turns that
        // into a null return. A wrong T is not caught here, because the unchecked cast only fails
        // at the caller's assignment.
        try {
            switch (child) {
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
                case LineChoose:
                    return (T) mLineBtn;
                case VideoChoose:
                    return (T) mVideoListBtn;
                case RateChoose:
                    return (T) mRateBtn;
                case ToggleScreen:
                    return (T) mScreenBtn;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Reads the orientation kept in the group value rather than the device configuration, so it
     * follows what the video view last published.
     */
    private boolean isVideoViewLanscape() {
        int orientation = getGroupValue().getInt(IjkVideoViewKey.GroupValueKey.Value_VideoView_Orientation_State);
        boolean ftOrientationIsLanscape = (orientation == IjkVideoViewKey.OrientationType.Landscape);
        return ftOrientationIsLanscape;
    }

    /**
     * 得到用于定位popupwindow的ancher view
     *
     * @return the ancherview of the popupwindow
     */
    public View getPopupAncherView() {
        return mPopupAncher;
    }

    /**
     * 给bottom下的{@link #mBottomRightContainer}添加一个额外的按钮
     *
     * @param txt      add的文本
     * @param pos      添加的位置，超出范围时添加到最后，小于0时添加到最前
     * @param listener Add的view的OnClickListener监听
     * @return the textview you added
     */
    public TextView addBottomExtraView(String txt, int pos, View.OnClickListener listener) {
        // The position is clamped to 0..childCount, and the margin is chosen before the lower
        // clamp, so only a pos at or beyond the end gets the edge margin. With 5 children, pos 9
        // becomes 5 with the edge margin, while pos -2 keeps the inner margin and becomes 0. Text
        // size and margin follow the current orientation, and the view is tracked so it can be
        // restyled later.
        final int childCount = mBottomRightContainer.getChildCount();
        TextView extraView = new TextView(context);
        extraView.setText(txt);
        extraView.setTextColor(context.getResources().getColor(R.color.ijk_white));
        extraView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(isVideoViewLanscape() ? R.dimen.land_ijk_controller_bottom_right_txt_size : R.dimen.por_ijk_controller_bottom_right_txt_size));
        if (listener != null) {
            extraView.setOnClickListener(listener);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (pos >= childCount) {
            pos = childCount;
            lp.rightMargin = context.getResources().getDimensionPixelSize(isVideoViewLanscape() ? R.dimen.land_ijk_controller_bottom_right_edg_margin : R.dimen.por_ijk_controller_bottom_right_edg_margin);
        } else {
            lp.rightMargin = context.getResources().getDimensionPixelSize(isVideoViewLanscape() ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);
        }
        if (pos < 0) {
            pos = 0;
        }
        // Inserting by index shifts later children right; the previous last child keeps its margin
        // until an orientation change recomputes the margins of tracked extras.
        mBottomRightContainer.addView(extraView, pos, lp);
        if (mBottomExtraViewList == null) {
            mBottomExtraViewList = new ArrayList<>();
        }
        mBottomExtraViewList.add(extraView);
        return extraView;
    }

    /**
     * 给bottom下的{@link #mBottomRightContainer}中添加一个新的视图
     *
     * @param view       the extra view
     * @param lp         the layoutparams of the view
     * @param indexOfPos the position of the view
     */
    public void addBottomExtraView(View view, LinearLayout.LayoutParams lp, int indexOfPos) {
        // Adds a view the caller built, with the caller's params, clamping indexOfPos to
        // 0..childCount. The view is not tracked, so orientation changes leave its margin and size
        // alone.
        final int childCount = mBottomRightContainer.getChildCount();
        if (indexOfPos >= childCount) {
            indexOfPos = childCount;
        }
        if (indexOfPos < 0) {
            indexOfPos = 0;
        }
        mBottomRightContainer.addView(view, indexOfPos, lp);
    }

    /**
     * 在顶部添加一个额外的按钮
     *
     * @param resId    resid
     * @param pos      添加的位置，超出范围时添加到最后，小于0时添加到最前
     * @param listener Add的view的OnClickListener监听
     * @return the button
     */
    public ImageView addTopExtraView(int resId, int pos, View.OnClickListener listener) {
        // Builds an image button with 5 dp padding on top, bottom and left and none on the right,
        // then places it as the text variant does. At or past the end it gets the top edge margin;
        // otherwise it gets the bottom-right inner margin value. Negative positions become 0 after
        // the margin is chosen.
        final int childCount = mTopRightContainer.getChildCount();
        ImageView extraView = new ImageView(context);
        extraView.setImageResource(resId);
        int padding = DisplayUtil.dip2px(context, 5);
        extraView.setPadding(padding, padding, 0, padding);
        if (listener != null) {
            extraView.setOnClickListener(listener);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (pos >= childCount) {
            pos = childCount;
            lp.rightMargin = context.getResources().getDimensionPixelSize(isVideoViewLanscape() ? R.dimen.land_ijk_controller_top_right_edg_margin : R.dimen.por_ijk_controller_top_right_edg_margin);
        } else {
            lp.rightMargin = context.getResources().getDimensionPixelSize(isVideoViewLanscape() ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);
        }
        if (pos < 0) {
            pos = 0;
        }
        mTopRightContainer.addView(extraView, pos, lp);
        if (mTopExtraViewList == null) {
            mTopExtraViewList = new ArrayList<>();
        }
        mTopExtraViewList.add(extraView);
        return extraView;
    }

    /**
     * 在顶部{@link #mTopRightContainer}添加一个新的视图
     *
     * @param view       the extra view
     * @param lp         the layoutparams of the view
     * @param indexOfPos the position of the view
     */
    public void addTopExtraView(View view, LinearLayout.LayoutParams lp, int indexOfPos) {
        // Clamps indexOfPos to 0..childCount and adds the caller's view untracked, so orientation
        // changes do not touch it.
        final int childCount = mTopRightContainer.getChildCount();
        if (indexOfPos >= childCount) {
            indexOfPos = childCount;
        }
        if (indexOfPos < 0) {
            indexOfPos = 0;
        }
        mTopRightContainer.addView(view, indexOfPos, lp);
    }

    /**
     * getBottomContainer
     *
     * @return the bottom right container
     */
    public LinearLayout getBottomContainer() {
        // Returned directly, so views added through it skip position clamping and extra-view
        // tracking.
        return mBottomRightContainer;
    }

    /**
     * getTopContainer
     *
     * @return the top right container
     */
    public LinearLayout getTopContainer() {
        return mTopRightContainer;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Forces the cover GONE and then asks to show it. Because visiable starts false, the show
        // goes through unless isInteruptCoverShow() blocks it, in which case the cover stays
        // hidden. The orientation refresh then reapplies button visibility and restarts the hide
        // timer.
        super.onViewAttachedToWindow(view);
        // 默认关闭cover的显示。显示controller cover
        setCoverVisibility(GONE);
        setControllerCoverVisiable(true);
        refreshUiOrientationType(isVideoViewLanscape());
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
    }

    @Override
    public void onReceiverUnBind() {
        // Cancels any pending hide so that no delayed hide runs after unbinding, then drops the
        // group listener added in onReceiverBind.
        mHandler.removeCallbacks(mRunnable);
        getGroupValue().unregisterOnGroupValueUpdateListener(mOnGroupValueUpdateListener);
        super.onReceiverUnBind();
    }

    @Override
    public void onClick(View v) {
        // Any tap restarts the five-second hide countdown before the handler dispatches on the
        // view id.
        hideDelay();
        if (v.getId() == R.id.ijk_layout_anytime_study_controller_cover_back_btn) { // 返回
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back, null);
        } else if (v.getId() == R.id.ijk_layout_anytime_study_controller_cover_share_btn) {/* 分享 */
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Share_Click, null);
        } else if (v.getId() == R.id.ijk_layout_anytime_study_controller_cover_play_btn || v.getId() == R.id.ijk_layout_anytime_study_controller_cover_center_play_btn) {
            // Serves both the small and the center play button. Idle, initialized or ended states
            // retry from 0 when a data source is set; otherwise they ask other receivers to start.
            // Error or stopped states retry from the current position. Started pauses, paused
            // starts, and playback-complete replays; other states do nothing.
            switch (getPlayerStateGetter().getPlayerState()) {
                case IPlayer.STATE_END:
                case IPlayer.STATE_IDLE:
                case IPlayer.STATE_INITIALIZED:
                    if (getPlayerStateGetter().isSetDataSource()) {
                        requestRetry(0);
                    } else {
                        notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Init_Play_Click, null);
                    }
                    break;
                case IPlayer.STATE_ERROR:
                case IPlayer.STATE_STOPPED:
                    requestRetry(getPlayerStateGetter().getCurrentPosition());
                    break;
                case IPlayer.STATE_STARTED:
                    requestPause();
                    break;
                case IPlayer.STATE_PAUSED:
                    requestStart();
                    break;
                case IPlayer.STATE_PLAYBACK_COMPLETE:
                    requestReplay();
                    break;
            }
        } else if (v.getId() == R.id.ijk_layout_anytime_study_controller_cover_next_btn) {/* 下一个视频 */
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Next_Play_Click, null);
        } else if (v.getId() == R.id.ijk_layout_anytime_study_controller_cover_subtitle_btn) { // 选择字幕
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Subtitle_Choose_Click, null);
            // The popup is refilled from group values on every open, so it reflects the latest
            // list; a missing index defaults to -1, outside any list position. It takes the full
            // cover height and drops below the anchor aligned right. The controller fades out
            // until the popup's dismiss listener fades it back in.
            initSubtitlePopup();
            ArrayList<String> subtitleNameList = (ArrayList<String>) getGroupValue().get("value_subtitle_name_list");
            int currentSubIndex = getGroupValue().getInt("value_subtitle_select_index", -1);
            mSubtitleSelectPopuWindow.setSubtitleRawList(subtitleNameList);
            mSubtitleSelectPopuWindow.setCurrentSubtitleIndex(currentSubIndex);
            mSubtitleSelectPopuWindow.setHeight(getCoverView().getHeight());
            PopupWindowCompat.showAsDropDown(mSubtitleSelectPopuWindow, mPopupAncher, 0, 0, Gravity.RIGHT);
            animateVisiable(false);
        } else if (v.getId() == R.id.ijk_layout_anytime_study_controller_cover_rate_btn) { // 选择倍速
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Rate_Choose_Click, null);
        } else if (v.getId() == R.id.ijk_layout_anytime_study_controller_cover_line_btn) { // 选择线路
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Line_Choose_Click, null);
            // Same flow as subtitles, except a missing selection defaults to index 0 and the click
            // is announced to UI receivers before the popup opens.
            initLineSelectPopup();
            ArrayList<String> lineNameList = (ArrayList<String>) getGroupValue().get("value_service_line_name_list");
            int currentSelect = getGroupValue().getInt("value_service_line_select_index", 0);
            mLineSelectPopuWindow.setLineList(lineNameList);
            mLineSelectPopuWindow.setCurrentLineIndex(currentSelect);
            mLineSelectPopuWindow.setHeight(getCoverView().getHeight());
            PopupWindowCompat.showAsDropDown(mLineSelectPopuWindow, mPopupAncher, 0, 0, Gravity.RIGHT);
            animateVisiable(false);
        } else if (v.getId() == R.id.ijk_layout_anytime_study_controller_cover_video_list_btn) {/* 选视频 */
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Video_Choose_Click, null);
        } else if (v.getId() == R.id.ijk_layout_anytime_study_controller_cover_screen_btn) { // 横竖屏
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Screen_Click, null);
        } else if (v.getId() == R.id.ijk_layout_anytime_study_controller_cover_lock_btn) { // 锁屏
            // While locked only the lock button remains, so the user can unlock. Unlocking
            // restores the top and bottom bars and the center button, and restores the screenshot
            // button only when hasShotCut is set.
            if (isLocked) {
                mLockBtn.setSelected(false);
                mTopLayout.setVisibility(VISIBLE);
                mBottomLayout.setVisibility(VISIBLE);
                mCenterPlayBtn.setVisibility(VISIBLE);
                mShortCutBtn.setVisibility(hasShotCut ? VISIBLE : GONE);
            } else {
                mLockBtn.setSelected(true);
                mTopLayout.setVisibility(GONE);
                mBottomLayout.setVisibility(GONE);
                mCenterPlayBtn.setVisibility(GONE);
                mShortCutBtn.setVisibility(GONE);
            }
            // The flag flips after the views change. It is then published together with the
            // gravity-sensor and gesture switches, so other receivers stop or resume reacting to
            // gestures.
            isLocked = !isLocked;
            getGroupValue().putBoolean("value_ui_is_lock", isLocked);
            if (isLocked) { /* 如果被该锁屏锁屏了,重力感应，手势都会被禁用 */
                getGroupValue().putBoolean("value_ui_gravity_seneor_enable", false);
                getGroupValue().putBoolean("value_ui_gesture_seek_enable", false);
                getGroupValue().putBoolean("value_ui_gesture_volume_enable", false);
                getGroupValue().putBoolean("value_ui_gesture_birghtness_enable", false);
                getGroupValue().putBoolean("value_ui_gesture_double_enable", false);
            } else { /* 解开的时候解除禁用 */
                getGroupValue().putBoolean("value_ui_gravity_seneor_enable", true);
                getGroupValue().putBoolean("value_ui_gesture_seek_enable", true);
                getGroupValue().putBoolean("value_ui_gesture_volume_enable", true);
                getGroupValue().putBoolean("value_ui_gesture_birghtness_enable", true);
                getGroupValue().putBoolean("value_ui_gesture_double_enable", true);
            }

        } else if (v.getId() == R.id.ijk_layout_anytime_study_controller_cover_shortcut_btn) {
            // 截图

        }
    }

    private void initLineSelectPopup() {
        /* 懒加载初始化popupWindow */
        if (mLineSelectPopuWindow == null) {
            mLineSelectPopuWindow = new LineSelectPopuWindow(context);
            mLineSelectPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    animateVisiable(true);
                }
            });
            mLineSelectPopuWindow.setOnLineClickListener(new LineSelectPopuWindow.OnLineClickListener() {
                @Override
                public void onLineClick(View view, int position, String name) {
                    // The chosen index travels in int_arg1 of a pooled Bundle as a UI event. The
                    // popup then closes, which fades the controller back in.
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_arg1", position);
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Popup_Line_Select, bundle);
                    mLineSelectPopuWindow.dismiss();
                }
            });
        }
    }

    private void initSubtitlePopup() {
        if (mSubtitleSelectPopuWindow == null) {
            // Built once like the line popup, but a pick is sent as a private event addressed to
            // the cover_subtitle key instead of a UI event.
            mSubtitleSelectPopuWindow = new SubtitleSelectPopuWindow(context);
            mSubtitleSelectPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    animateVisiable(true);
                }
            });
            mSubtitleSelectPopuWindow.setOnSubtitleClickListener(new SubtitleSelectPopuWindow.OnSubtitleClickListener() {
                @Override
                public void onSubtitleClick(View view, int position, String name) {
                    Bundle bundle = BundlePool.obtain();
                    bundle.putInt("int_arg1", position);
                    notifyPrivateReceiverEvent("cover_subtitle", IjkVideoViewKey.PrivateEventKeyCode.Video_Subtitle_Choose, bundle);
                    mSubtitleSelectPopuWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void onVideoEvent(int event, Bundle bundle) {
        // Each listed state hides the loading spinner and shows the small play button unselected.
        // The center button is made visible only when not locked, but its selected state is
        // updated either way.
        if (event == IPlayer.STATE_END || event == IPlayer.STATE_ERROR || event == IPlayer.STATE_PAUSED || event == IPlayer.STATE_STOPPED || event == IPlayer.STATE_PLAYBACK_COMPLETE) {
            mLoadingIco.setVisibility(GONE);
            mPlayBtn.setVisibility(VISIBLE);
            mPlayBtn.setSelected(false);
            if (!isLocked) {
                mCenterPlayBtn.setVisibility(VISIBLE);
            }
            mCenterPlayBtn.setSelected(false);
        } else if (event == IPlayer.STATE_INITIALIZED || event == IPlayer.STATE_PREPARED) {
            // Positions arrive in milliseconds, and the cast happens before the division: 125400
            // ms gives 125, the seconds unit the seek bar uses.
            setCurrent((int) getPlayerStateGetter().getCurrentPosition() / 1000, (int) getPlayerStateGetter().getDuration() / 1000);
        } else if (event == IPlayer.ATCTON_ON_PROVIDEO_DATA_START) {
            // While data loads, the spinner replaces the small play button and the center button
            // is hidden.
            mLoadingIco.setVisibility(VISIBLE);
            mPlayBtn.setVisibility(GONE);
            mCenterPlayBtn.setVisibility(GONE);
        } else if (event == IPlayer.ATCTON_ON_PROVIDEO_DATA_ERROR) {
            mLoadingIco.setVisibility(GONE);
            mPlayBtn.setVisibility(VISIBLE);
            mPlayBtn.setSelected(false);
            if (!isLocked) {
                mCenterPlayBtn.setVisibility(VISIBLE);
            }
            mCenterPlayBtn.setSelected(false);
            // A net state of -1 also sends a private event to the cover_net_error receiver; other
            // or missing values (default 0) only reset the buttons.
            if (getGroupValue().getInt("value_net_state", 0) == -1) { /* 无网络时通知网络错误cover */
                notifyPrivateReceiverEvent("cover_net_error", IjkVideoViewKey.PrivateEventKeyCode.None_Net_Cause_Error, null);
            }
        } else if (event == IPlayer.STATE_STARTED) {
            setCurrent((int) getPlayerStateGetter().getCurrentPosition() / 1000, (int) getPlayerStateGetter().getDuration() / 1000);
            mLoadingIco.setVisibility(GONE);
            mPlayBtn.setVisibility(VISIBLE);
            mPlayBtn.setSelected(true);
            if (!isLocked) {
                mCenterPlayBtn.setVisibility(VISIBLE);
            }
            mCenterPlayBtn.setSelected(true);
            // Starting playback fades a hidden controller in, and the show re-arms the hide timer.
            if (!visiable) { /* 如果在播放时，visiable不可见则主动设为true */
                animateVisiable(true);
            }
        } else if (event == IPlayer.ACTION_PROGRESS_SEC) {
            // Progress ticks already carry seconds: int_arg1 is the position and int_arg2 the
            // duration.
            setCurrent(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
        }
    }

    private void setCurrent(int position, int duration) {
        // Both arguments are in seconds. A zero or negative duration leaves the seek bar maximum
        // as it was. During a user seek neither the bar nor the time text is touched, so the drag
        // is not overwritten. Example: (65, 3600) sets max 3600 and progress 65, and formats both
        // values for the time text.
        if (duration > 0) {
            mSeekBar.setMax(duration);
        }
        if (!isUserSeeking) {
            mSeekBar.setProgress(position);
            mTime.setText(Util.formatTime(position, false) + "/" + Util.formatTime(duration, false));
        }
    }

    @Override
    public void onUiReceiverEvent(int event, Bundle bundle) {
        // When any prompt or gesture cover appears, the controller is hidden at once, without the
        // fade, and open popups are dismissed. Their dismiss listeners then call
        // animateVisiable(true), which checkCanShow and the interrupt check in
        // setControllerCoverVisiable still govern.
        if (event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Replay_Cover_Show
                || event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Unknow_Error_Cover_Show
                || event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Net_Error_Cover_Show
                || event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Mobile_Net_Middle_Cover_Show
                || event == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Gesture_Cover_Show) {
            /*
            dismiss controller and all popupwindows.
             */
            setControllerCoverVisiable(false);
            if (mSubtitleSelectPopuWindow != null) {
                mSubtitleSelectPopuWindow.dismiss();
            }
            if (mLineSelectPopuWindow != null) {
                mLineSelectPopuWindow.dismiss();
            }
        }
    }

    @Override
    public void onGestureEvent(int event, Bundle bundle) {
        // A single tap toggles through the fade. Gesture seeks only mirror the position:
        // Seek_Changed sets isUserSeeking and writes the bar and time directly, and Seek_Finished
        // clears the flag. No seek request is made here.
        if (event == IjkVideoViewKey.GestureEventKeyCode.Single_Click_Toggle_Controller) {
            animateVisiable(!visiable);
        } else if (event == IjkVideoViewKey.GestureEventKeyCode.Seek_Start) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_Start, null);
        } else if (event == IjkVideoViewKey.GestureEventKeyCode.Seek_Changed) {
            int position = bundle.getInt("int_arg1");
            int duration = bundle.getInt("int_arg2");
            isUserSeeking = true;
            mSeekBar.setProgress(position);
            mTime.setText(Util.formatTime(position, false) + "/" + Util.formatTime(duration, false));
        } else if (event == IjkVideoViewKey.GestureEventKeyCode.Seek_Finished) {
            isUserSeeking = false;
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_End, null);
        }
    }

    @Override
    public void onCustomEvent(int event, Bundle bundle) {
        // An int_arg1 of 0 means portrait and anything else landscape; a null bundle makes the
        // orientation change a no-op.
        if (event == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change) {
            if (bundle != null) {
                int orientation = bundle.getInt("int_arg1", 0);/* 0为竖屏，1为横屏 */
                if (orientation == 0) {
                    // Locking is offered only in landscape, so going to portrait unlocks through
                    // performClick. That runs onClick, which restores the bars and re-enables
                    // gestures.
                    if (isLocked) { /* 非全屏锁屏时需要解除锁屏 */
                        mLockBtn.performClick();
                    }
                    refreshUiOrientationType(false);
                } else {
                    refreshUiOrientationType(true);
                }
                // Open popups are closed because their height and anchor were taken from the old
                // layout; closing them fades the controller back in.
                if (mLineSelectPopuWindow != null && mLineSelectPopuWindow.isShowing()) {
                    mLineSelectPopuWindow.dismiss();
                }
                if (mSubtitleSelectPopuWindow != null && mSubtitleSelectPopuWindow.isShowing()) {
                    mSubtitleSelectPopuWindow.dismiss();
                }
                // Only an int_arg1 of exactly 1 selects the land_ dimension set used for the
                // sizing below.
                boolean ftOrientationIsLanscape = (orientation == 1);

                // Each child's layout params are read, changed and set back, so the new size takes
                // effect on the next layout pass.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTopLayout.getLayoutParams();
                lp.height = (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_top_height) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_top_height));
                mTopLayout.setLayoutParams(lp);

                mBackBtn.setImageDrawable(context.getResources().getDrawable(ftOrientationIsLanscape ? R.drawable.land_ijk_back : R.drawable.por_ijk_back));
                RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) mBackBtn.getLayoutParams();
                lp3.leftMargin = (Util.getDimensionPx(context, R.dimen.land_ijk_controller_top_left_edg_margin));
                mBackBtn.setLayoutParams(lp3);

                RelativeLayout.LayoutParams lp4 = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
                lp4.leftMargin = (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_title_margin) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_title_margin));
                mTitle.setLayoutParams(lp4);
                mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_title_txt_size) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_title_txt_size));

                LinearLayout.LayoutParams lp5 = (LinearLayout.LayoutParams) mShareBtn.getLayoutParams();
                lp5.rightMargin = (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_top_right_edg_margin) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_top_right_edg_margin));
                mShareBtn.setLayoutParams(lp5);
                mShareBtn.setPadding(ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_back_padding) : Util.getDimensionPx(context, R.dimen.por_ijk_back_padding)
                        , ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_back_padding) : Util.getDimensionPx(context, R.dimen.por_ijk_back_padding)
                        , ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_back_padding) : Util.getDimensionPx(context, R.dimen.por_ijk_back_padding)
                        , ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_back_padding) : Util.getDimensionPx(context, R.dimen.por_ijk_back_padding));

                FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mBottomLayout.getLayoutParams();
                // The bottom bar height is fixed at 50 dp in both orientations.
                lp1.height = DisplayUtil.dip2px(context, 50);
                mBottomLayout.setLayoutParams(lp1);
                mSeekBar.setPadding((ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_seekbar_padding) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_seekbar_padding)), 0, (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_seekbar_padding) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_seekbar_padding)), 0);

                LinearLayout.LayoutParams lp6 = (LinearLayout.LayoutParams) mPlayLayout.getLayoutParams();
                lp6.leftMargin = (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_play_margin) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_play_margin));
                mPlayLayout.setLayoutParams(lp6);
                // Swapping drawables keeps each button's selected state, so the play and pause
                // look carries over to the new selectors.
                mPlayBtn.setImageDrawable(context.getResources().getDrawable(ftOrientationIsLanscape ? R.drawable.land_ijk_play_pause_selector : R.drawable.por_ijk_play_pause_selector));
                mCenterPlayBtn.setImageDrawable(context.getResources().getDrawable(ftOrientationIsLanscape ? R.drawable.land_ijk_center_play_selector : R.drawable.por_ijk_center_play_selector));

                LinearLayout.LayoutParams lp7 = (LinearLayout.LayoutParams) mNextBtn.getLayoutParams();
                lp7.leftMargin = (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_next_margin) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_next_margin));
                mNextBtn.setLayoutParams(lp7);

                LinearLayout.LayoutParams lp8 = (LinearLayout.LayoutParams) mTime.getLayoutParams();
                lp8.leftMargin = (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_time_margin) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_time_margin));
                mTime.setLayoutParams(lp8);
                mTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_time_txt_size) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_time_txt_size));

                LinearLayout.LayoutParams lp9 = (LinearLayout.LayoutParams) mSubtitleBtn.getLayoutParams();
                lp9.rightMargin = (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_bottom_right_margin) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_bottom_right_margin));
                mSubtitleBtn.setLayoutParams(lp9);
                mSubtitleBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_bottom_right_txt_size) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_bottom_right_txt_size));

                LinearLayout.LayoutParams lp10 = (LinearLayout.LayoutParams) mRateBtn.getLayoutParams();
                lp10.rightMargin = (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_bottom_right_margin) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_bottom_right_margin));
                mRateBtn.setLayoutParams(lp10);
                mRateBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_bottom_right_txt_size) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_bottom_right_txt_size));

                LinearLayout.LayoutParams lp11 = (LinearLayout.LayoutParams) mLineBtn.getLayoutParams();
                lp11.rightMargin = (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_bottom_right_margin) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_bottom_right_margin));
                mLineBtn.setLayoutParams(lp11);
                mLineBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_bottom_right_txt_size) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_bottom_right_txt_size));

                LinearLayout.LayoutParams lp12 = (LinearLayout.LayoutParams) mVideoListBtn.getLayoutParams();
                lp12.rightMargin = (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_bottom_right_margin) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_bottom_right_margin));
                mVideoListBtn.setLayoutParams(lp12);
                mVideoListBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_bottom_right_txt_size) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_bottom_right_txt_size));

                ((LinearLayout.LayoutParams) mScreenBtn.getLayoutParams()).rightMargin = (ftOrientationIsLanscape ? Util.getDimensionPx(context, R.dimen.land_ijk_controller_bottom_right_edg_margin) : Util.getDimensionPx(context, R.dimen.por_ijk_controller_bottom_right_edg_margin));

                // BottomRightContainer 的扩展view处理
                if (mBottomExtraViewList != null) {
                    // The child count is taken once before the loop. An extra at the last index
                    // gets the edge margin, and every other extra gets the inner margin: with 6
                    // children, index 5 gets the edge margin and index 2 the inner one. Views no
                    // longer in the container, or without params, are dropped from the list
                    // through the iterator.
                    int rightContainerChildCount = mBottomRightContainer.getChildCount();
                    Iterator<TextView> iterator = mBottomExtraViewList.iterator();
                    while (iterator.hasNext()) {
                        TextView childView = iterator.next();
                        LinearLayout.LayoutParams extraParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
                        int index = mBottomRightContainer.indexOfChild(childView);
                        if (index < 0 || extraParams == null) {
                            iterator.remove();
                            continue;
                        } else {
                            if (index < (rightContainerChildCount - 1)) {
                                extraParams.rightMargin = context.getResources().getDimensionPixelSize(ftOrientationIsLanscape ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);
                            } else {
                                extraParams.rightMargin = context.getResources().getDimensionPixelSize(ftOrientationIsLanscape ? R.dimen.land_ijk_controller_bottom_right_edg_margin : R.dimen.por_ijk_controller_bottom_right_edg_margin);
                            }
                        }
                        childView.setLayoutParams(extraParams);
                        childView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(ftOrientationIsLanscape ? R.dimen.land_ijk_controller_bottom_right_txt_size : R.dimen.por_ijk_controller_bottom_right_txt_size));
                    }
                }

                // TopRightContainer 的扩展view处理
                if (mTopExtraViewList != null) {
                    // Same rule for the top container: non-last extras use the bottom-right inner
                    // margin value, and the last one uses the top edge margin. Text size is not
                    // touched since these are images.
                    int rightContainerChildCount = mTopRightContainer.getChildCount();
                    Iterator<ImageView> iterator = mTopExtraViewList.iterator();
                    while (iterator.hasNext()) {
                        ImageView childView = iterator.next();
                        LinearLayout.LayoutParams extraParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
                        int index = mTopRightContainer.indexOfChild(childView);
                        if (index < 0 || extraParams == null) {
                            iterator.remove();
                            continue;
                        } else {
                            if (index < (rightContainerChildCount - 1)) {
                                extraParams.rightMargin = context.getResources().getDimensionPixelSize(ftOrientationIsLanscape ? R.dimen.land_ijk_controller_bottom_right_margin : R.dimen.por_ijk_controller_bottom_right_margin);
                            } else {
                                extraParams.rightMargin = context.getResources().getDimensionPixelSize(ftOrientationIsLanscape ? R.dimen.land_ijk_controller_top_right_edg_margin : R.dimen.por_ijk_controller_top_right_edg_margin);
                            }
                        }
                        childView.setLayoutParams(extraParams);
                    }
                }

            }
        } else if (event == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_Info_Clear) {
            // A duration of 0 keeps the previous seek bar maximum but moves progress to 0 and
            // shows zero times, unless a seek is in progress.
            setCurrent(0, 0);
        }
    }

    /**
     * 横竖屏切换
     *
     * @param isLandscape isLanscape
     */
    private void refreshUiOrientationType(boolean isLandscape/*横竖屏*/) {
        // Landscape shows the play group and the lock button, shows share, next and screenshot
        // according to their flags, and hides the screen toggle; portrait does the reverse. The
        // right-container option buttons follow only their flags in both orientations. The call
        // ends by restarting the hide timer.
        if (isLandscape) { /* 横屏 */
            mPlayLayout.setVisibility(VISIBLE);
            mLockBtn.setVisibility(VISIBLE);
            mShortCutBtn.setVisibility(hasShotCut ? VISIBLE : GONE);
            mShareBtn.setVisibility(hasShare ? VISIBLE : GONE);
            mScreenBtn.setVisibility(GONE);
            mNextBtn.setVisibility(hasNext ? VISIBLE : GONE);
        } else { /* 竖屏 */
            mScreenBtn.setVisibility(hasScreen ? VISIBLE : GONE);
            mShareBtn.setVisibility(GONE);
            mPlayLayout.setVisibility(GONE);
            mNextBtn.setVisibility(GONE);
            mLockBtn.setVisibility(GONE);
            mShortCutBtn.setVisibility(GONE);
        }
        mBottomRightContainer.setVisibility(VISIBLE);
        mSubtitleBtn.setVisibility(hasSubtitle ? VISIBLE : GONE);
        mRateBtn.setVisibility(hasRate ? VISIBLE : GONE);
        mLineBtn.setVisibility(hasLine ? VISIBLE : GONE);
        mVideoListBtn.setVisibility(hasVideoList ? VISIBLE : GONE);
        hideDelay();
    }

    private void setControllerCoverVisiable(boolean visiable) {
        // Acts only when the state changes. A show request is dropped when isInteruptCoverShow()
        // is true, which leaves visiable false. Otherwise it sets the cover visibility, the shared
        // value_ui_controller_cover_visiable flag and the matching show or hide UI event together,
        // and showing arms the hide timer.
        if (this.visiable != visiable) {
            if (visiable && isInteruptCoverShow()) {
                return;
            }
            setCoverVisibility(visiable ? VISIBLE : GONE);
            getGroupValue().putBoolean("value_ui_controller_cover_visiable", visiable);
            if (visiable) {
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Cover_Show, null);
            } else {
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Cover_Hide, null);
            }
            this.visiable = visiable;
            if (visiable) {
                hideDelay();
            }
        }
    }

    @Override
    public void setCoverVisibility(int visibility) {
        // Sets the root cover view directly; callers in this class pass VISIBLE or GONE.
        getCoverView().setVisibility(visibility);
    }

    private void hideDelay() {
        // Removing before posting keeps at most one pending hide, so each interaction restarts the
        // full 5000 ms.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 5000);
    }

    private Runnable mRunnable = new Runnable() {// 延迟5秒隐藏
        @Override
        public void run() {
            // Hides only while playing; if the player is paused or stopped when the timer fires,
            // the controller stays up until the next toggle.
            if (getPlayerStateGetter().getPlayerState() == IPlayer.STATE_STARTED) {
                animateVisiable(false);
            }
        }
    };

    private void animateVisiable(boolean visiable) {
        // A request is ignored when the controller is already in that state or a fade is running,
        // so a second tap mid-fade is dropped rather than reversing it. Showing also requires
        // checkCanShow. For a show, the cover becomes visible before the fade so the alpha change
        // can be seen. For a hide, it stays visible until onAnimationEnd calls
        // setControllerCoverVisiable(false).
        if (visiable == this.visiable) {
            return;
        }
        if (mValueAnimator.isRunning()) {
            return;
        }
        if(visiable && !checkCanShow()) {
            return;
        }
        // The pending hide is cancelled here; a show re-arms it inside setControllerCoverVisiable.
        mHandler.removeCallbacks(mRunnable);
        if (visiable) {
            animationAction = 1;
            setControllerCoverVisiable(true);
            mValueAnimator.start();
        } else {
            animationAction = 0;
            mValueAnimator.start();
        }
    }

    private boolean checkCanShow() {
        // True only when none of the four prompt covers has published its visible flag as true.
        return !getGroupValue().getBoolean("value_ui_replay_cover_visiable")
                && !getGroupValue().getBoolean("value_ui_unknow_error_cover_visiable")
                && !getGroupValue().getBoolean("value_ui_net_error_cover_visiable")
                && !getGroupValue().getBoolean("value_ui_mobile_net_middle_cover_visiable");
    }

    private IReceiverGroup.OnGroupValueUpdateListener mOnGroupValueUpdateListener = new IReceiverGroup.OnGroupValueUpdateListener() {
        @Override
        public String[] filterKeys() {
            // Only these keys reach onValueUpdate; the name lists are read on demand when a popup
            // opens or a selection index changes.
            return new String[]{
                    "value_ui_controller_has_subtitle",/* 是否有字幕选 */
                    "value_ui_controller_has_screen",/* 是否有横竖屏切换按钮 */
                    "value_ui_controller_has_rate",/* 是否有倍速选 */
                    "value_ui_controller_has_line",/* 是否有线路选 */
                    "value_ui_controller_has_videolist",/* 是否有选集 */
                    "value_ui_controller_has_next",/* 是否有切换到下一个视频的按钮 */
                    "value_ui_controller_has_share",/* 是否有分享按钮 */
                    "value_ui_controller_rate",/* rate */
                    "value_service_line_select_index",
                    "value_subtitle_select_index",
                    "value_ui_controller_title",
            };
        }

        @Override
        public void onValueUpdate(String key, Object value) {
            if (key == null) {
                return;
            }
            switch (key) {
                case "value_ui_controller_has_screen":
                    // Boolean keys are unboxed with a cast, so their values must be non-null
                    // Booleans. The screen toggle is shown only in portrait, matching
                    // refreshUiOrientationType.
                    hasScreen = (boolean) value;
                    mScreenBtn.setVisibility(hasScreen && !isVideoViewLanscape() ? VISIBLE : GONE);
                    break;
                case "value_ui_controller_has_subtitle":
                    hasSubtitle = (boolean) value;
                    mSubtitleBtn.setVisibility(hasSubtitle ? VISIBLE : GONE);
                    break;
                case "value_ui_controller_has_rate":
                    hasRate = (boolean) value;
                    mRateBtn.setVisibility(hasRate ? VISIBLE : GONE);
                    break;
                case "value_ui_controller_has_line":
                    hasLine = (boolean) value;
                    mLineBtn.setVisibility(hasLine ? VISIBLE : GONE);
                    break;
                case "value_ui_controller_has_videolist":
                    hasVideoList = (boolean) value;
                    mVideoListBtn.setVisibility(hasVideoList ? VISIBLE : GONE);
                    break;
                case "value_ui_controller_has_next":
                    hasNext = (boolean) value;
                    // In portrait, next and share stay hidden and the stored flag takes effect at
                    // the next orientation refresh.
                    if(isVideoViewLanscape()) {
                        mNextBtn.setVisibility(hasNext ? VISIBLE : GONE);
                    }
                    break;
                case "value_ui_controller_has_share":
                    hasShare = (boolean) value;
                    if(isVideoViewLanscape()) {
                        mShareBtn.setVisibility(hasShare ? VISIBLE : GONE);
                    }
                    break;
                case "value_ui_controller_rate":
                    if (value != null) {
                        mRateBtn.setText((String) value);
                    }
                    break;
                case "value_service_line_select_index":
                    // The label shows the selected name only when the index is inside the current
                    // list, otherwise a fixed default text. With three names, index 2 shows the
                    // third name and index 3 falls back.
                    int currentSelect = (int) value;
                    List<String> lineNameList = (List<String>) getGroupValue().get("value_service_line_name_list");
                    if (CollectionsUtil.isListEmpty(lineNameList) || currentSelect < 0 || currentSelect >= lineNameList.size()) {
                        mLineBtn.setText("清晰度");
                    } else {
                        mLineBtn.setText(lineNameList.get(currentSelect));
                    }
                    break;
                case "value_subtitle_select_index":
                    // Same bounds check as for lines: an empty or missing list, or an index
                    // outside it, puts the default label back.
                    int currentSubSelectIndex = (int) value;
                    ArrayList<String> subtitleList = (ArrayList<String>) getGroupValue().get("value_subtitle_name_list");
                    if (CollectionsUtil.isListEmpty(subtitleList) || currentSubSelectIndex < 0 || currentSubSelectIndex >= subtitleList.size()) {
                        mSubtitleBtn.setText("字幕");
                    } else {
                        mSubtitleBtn.setText(subtitleList.get(currentSubSelectIndex));
                    }
                    break;
                case "value_ui_controller_title":
                    CharSequence title = (CharSequence) value;
                    // Null and empty titles both clear the text.
                    if (!TextUtils.isEmpty(title)) {
                        mTitle.setText(title);
                    } else {
                        mTitle.setText("");
                    }
                    break;
            }
        }
    };

    private ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // For a hide the 0..1 value is inverted, so at 0.3 through the animation the alpha is
            // 0.7. The lock button always fades, while the other views keep their alpha when
            // locked.
            float value = (float) animation.getAnimatedValue();
            if (animationAction != 1) {
                value = 1 - value;
            }
            mLockBtn.setAlpha(value);
            if (isLocked) {
                return;
            }
            mTopLayout.setAlpha(value);
            mBottomLayout.setAlpha(value);
            mShortCutBtn.setAlpha(value);
            mCenterPlayBtn.setAlpha(value);
        }
    };

    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only a finished hide makes the cover GONE; a finished show needs nothing more
            // because the cover was made visible before the fade started.
            if (animationAction != 1) {
                setControllerCoverVisiable(false);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for setProgress calls from setCurrent and gestures as well as for drags.
            // Progress is in seconds and the player duration in milliseconds, hence the division
            // by 1000.
            mTime.setText(Util.formatTime(seekBar.getProgress(), false) + "/" + Util.formatTime(getPlayerStateGetter().getDuration() / 1000, false));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Flags the drag and cancels the hide timer, so the controller stays up and playback
            // ticks stop moving the thumb.
            isUserSeeking = true;
            mHandler.removeCallbacks(mRunnable);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_Start, null);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The flag is cleared before seeking so that the next progress tick updates the bar
            // again.
            isUserSeeking = false;
            hideDelay();
            // The bar works in seconds and the player in milliseconds: progress 75 requests a seek
            // to 75000.
            requestSeek(seekBar.getProgress() * 1000);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Seek_End, null);
        }
    };

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.ijk_layout_anytime_study_controller_cover, null);
    }

}
