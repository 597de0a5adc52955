/*
 * Shows an error cover over the player when a network or playback error is reported, and hides it
 * again when playback restarts or the network comes back. Every visibility change goes through
 * setNetErrorCoverVisiable. It refuses to show unless the group flag "value_media_is_service" is
 * true, ignores no-op changes, mirrors the state into the group values, records the playback
 * position on show and broadcasts show/hide UI events. Video events, a delayed buffering check
 * armed by the loading cover, and net-state custom events drive it. Retrying resumes from the
 * recorded position, and orientation events swap sizes and drawables between land_ and por_
 * resources.
 */
package tv.danmaku.ijk.media.example.custom.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;
import tv.danmaku.ijk.media.example.util.Util;

/**
 * 联网遇到问题时显示，如无网络加载不出来。
 * 显示：退出按钮，彩蛋图片，提示文本，重试按钮。
 */

public class NetErrorCover extends BaseCover implements View.OnClickListener {
    /**
     * Created on the constructing thread's Looper; it only delays mRunnable, which is armed and
     * cancelled by loading-cover UI events.
     */
    private final Handler mHandler;
    private Context context;

    private TextView mRetry; //重试按钮
    private ImageView mPicture; //彩蛋图片
    private TextView mTip; //提示文本
    private ImageView mBack; // 返回按钮

    public NetErrorCover(Context context) {
        super(context);
        this.context = context;
        mHandler = new Handler();
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The child-view fields are assigned only here, so they stay null until binding;
        // getCoverChildView and onCustomEvent depend on this having run.
        mRetry = (TextView) findViewById(R.id.ijk_layout_net_error_cover_tv_retry);
        mPicture = (ImageView) findViewById(R.id.ijk_layout_net_error_cover_iv_pic);
        mTip = (TextView) findViewById(R.id.ijk_layout_net_error_cover_tv_tip);
        mBack = (ImageView) findViewById(R.id.ijk_layout_all_cover_iv_back);

        mRetry.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // Because setNetErrorCoverVisiable skips calls that match the current state, this hides
        // the cover only if the inflated layout started visible.
        setNetErrorCoverVisiable(false);
    }

    /**
     * The cast to T is unchecked and erased, so a wrong type fails at the caller's assignment
     * rather than inside this try. Before binding, the result is null.
     */
    public <T extends View> T getCoverChildView(NetErrorCover.ChildView childView) {
        T view = null;
        try {
            switch (childView) {
                case Retry:
                    view = (T)mRetry;
                    break;
                case Back:
                    view = (T)mBack;
                    break;
                case ErrorImage:
                    view = (T)mPicture;
                    break;
                case TipText:
                    view = (T)mTip;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * When this shared flag is false, setNetErrorCoverVisiable never shows the cover, though
     * hiding still works.
     */
    private boolean isPlayService() {
        return getGroupValue().getBoolean("value_media_is_service");
    }

    @Override
    public void onVideoEvent(int what, Bundle bundle){
        // A null bundle or a missing key becomes "", so the equals check below cannot throw.
        String errorType = bundle != null ? bundle.getString("string_arg1", "") : "";
        // Any one trigger is enough: an "HTTP" error string, the player error state, or the data
        // error action.
        if (errorType.equals("HTTP") || what == IPlayer.STATE_ERROR || what == IPlayer.ATCTON_ON_PROVIDEO_DATA_ERROR) {
            getGroupValue().getInt("value_net_state", 0);
            setNetErrorCoverVisiable(true);
        }else if ( what == IPlayer.STATE_IDLE  || what == IPlayer.STATE_INITIALIZED  || what == IPlayer.STATE_PREPARED || what == IPlayer.STATE_STARTED ) {
            int netWorkState = getGroupValue().getInt("value_net_state", 0);
            // -1 表示网络不可用
            if (netWorkState != -1 ){
                setNetErrorCoverVisiable(false);
            }
        };
    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }

    /**
     * The hide path always proceeds past the first guard; the show path needs the service flag.
     * Both then skip if already in the requested state.
     */
    public void setNetErrorCoverVisiable(boolean visible) {
        if (visible&&(!isPlayService())) {
            return;
        }

        // 已处于目标状态时不再处理
        boolean isShowing = getCoverView().getVisibility() == View.VISIBLE;
        if (visible == isShowing) {
            return;
        }

        // Calls super directly because this class's setCoverVisibility routes back into this
        // method and would recurse.
        super.setCoverVisibility(visible ? View.VISIBLE : View.GONE);
        // Shared flag read back in onReceiverUnBind to decide whether a hide event is still owed.
        getGroupValue().putBoolean("value_ui_net_error_cover_visiable", visible);
        long mInterrupValue = 0;
        if (visible) {
            // Records where playback stopped, for example 42000 ms, so a later requestRetry(42000)
            // resumes there. It records 0 when no state getter is present.
            mInterrupValue = (getPlayerStateGetter() == null ) ? 0 :getPlayerStateGetter().getCurrentPosition() ;
            interuptTime = mInterrupValue;
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Net_Error_Cover_Show, null );
        } else {
            // Clearing on hide means the next show always records a fresh position.
            interuptTime = 0;
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Net_Error_Cover_Hide, null);
        }
    }

    /**
     * Playback position captured when the cover was shown and passed to requestRetry; 0 while
     * hidden.
     */
    private long interuptTime;
    @Override
    public void setCoverVisibility(int visibility) {
        setNetErrorCoverVisiable(visibility == View.VISIBLE);
    }

    // 网络不可用且仍在缓冲时显示此界面
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 3000 ms after the loading cover shows unless its hide event cancels it first.
            // Net state and buffering are read at run time, so a recovery during the delay keeps
            // the cover hidden.
            int netWorkState = getGroupValue().getInt("value_net_state", 0);
            if (netWorkState == -1 && getPlayerStateGetter().isBuffering()) {
                setNetErrorCoverVisiable(true);
            }
        }
    };

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {
        if (eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Loading_Cover_Show) {
            // removeCallbacks drops every pending post of this runnable, so one hide cancels
            // checks from repeated show events.
            mHandler.postDelayed(mRunnable, 3000);
        } else if(eventCode == IjkVideoViewKey.UiEventKeyCode.Ui_Code_Loading_Cover_Hide) {
            mHandler.removeCallbacks(mRunnable);
        }
    }


    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return super.onPrivateEvent(eventCode, bundle);
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Net_State_Change) {
            // A missing arg defaults to -1, the unavailable value, so only an explicit non -1
            // state can trigger a retry.
            int arg1 = bundle.getInt("int_arg1", -1);
            // Only acts while the cover is on screen; network changes while hidden are ignored.
            if (getCoverView().getVisibility() == View.VISIBLE && arg1 != -1) {
                // 未设置过url则不重续
                if (getPlayerStateGetter().isSetDataSource()) {
                    requestRetry(interuptTime);
                }
                // 无论设置过没都隐藏
                setNetErrorCoverVisiable(false);
            }
        } else if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change) {
            // Only 1 means landscape; any other value, including a missing key, selects portrait
            // resources.
            int screenMode = bundle.getInt("int_arg1", 0);
            boolean isLandscape = screenMode == 1;

            // Dimension resources are read as pixels, so the text size is set in COMPLEX_UNIT_PX
            // to avoid scaling it twice.
            mRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX,Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_cover_btn_txt_size : R.dimen.por_ijk_cover_btn_txt_size));
            mRetry.setPadding(Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_cover_btn_padding_left : R.dimen.por_ijk_cover_btn_padding_left) , Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_cover_btn_padding_top : R.dimen.por_ijk_cover_btn_padding_top) , Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_cover_btn_padding_right : R.dimen.por_ijk_cover_btn_padding_right) , Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_cover_btn_padding_bottom : R.dimen.por_ijk_cover_btn_padding_bottom));

            mPicture.setImageDrawable(context.getResources().getDrawable(isLandscape ? R.drawable.land_ijk_baoxi : R.drawable.por_ijk_baoxi));

            mTip.setTextSize(TypedValue.COMPLEX_UNIT_PX,Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_net_error_txt_size : R.dimen.por_ijk_net_error_txt_size));
            // The cast assumes the tip's parent in the inflated layout is a LinearLayout; the
            // params must be set back to take effect.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTip.getLayoutParams();
            layoutParams.topMargin = Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_net_error_margin_top1 : R.dimen.por_ijk_net_error_margin_top1);
            mTip.setLayoutParams(layoutParams);

            // The same dimension is used for all four sides of the back button's padding.
            mBack.setPadding(Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding) , Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding) , Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding) , Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding));
            mBack.setImageDrawable(context.getResources().getDrawable(isLandscape ? R.drawable.land_ijk_back : R.drawable.por_ijk_back));

        }
    }

    @Override
    public void onReceiverUnBind() {
        // If the cover is shown at unbind, the shared flag is cleared and a hide event is sent so
        // other receivers do not keep treating it as visible. The view itself is left unchanged.
        if (getGroupValue().getBoolean("value_ui_net_error_cover_visiable")) {
            getGroupValue().putBoolean("value_ui_net_error_cover_visiable", false);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Net_Error_Cover_Hide, null);
        }
        super.onReceiverUnBind();
    }

    @Override
    public View onCreateCoverView(Context context) {
        View coverView = View.inflate(context, R.layout.ijk_layout_net_error_cover, null);
        return coverView;
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_HIGH;
    }

    @Override
    public void onClick(View v) {
        // With no data source yet, the click asks the controller for an initial play. Otherwise it
        // retries only if the network is available right now; if not, the click does nothing and
        // the cover stays.
        if (v.getId() == R.id.ijk_layout_net_error_cover_tv_retry) {
            if (!getPlayerStateGetter().isSetDataSource()) {
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Init_Play_Click, null);
            } else if (Util.isNetworkAvailable(context)) {
                requestRetry(interuptTime);
                setNetErrorCoverVisiable(false);
            }
        } else if ( v.getId() == R.id.ijk_layout_all_cover_iv_back) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back, null);
        }
    }

    /**
     * Keys accepted by getCoverChildView, one for each bound child view.
     */
    public enum ChildView {
        Back,
        ErrorImage,
        TipText,
        Retry
    }
}
