/*
 * Shows a replay cover after playback completes and hides it when the player returns to idle,
 * initialized, prepared or started. Completion posts a 500 ms delayed check that shows the cover
 * only if the player still reports completion at that moment; the restart states cancel it.
 * Visibility changes are mirrored into the "value_ui_replay_cover_visiable" group value and
 * broadcast as show/hide UI events. Clicking the replay area either requests an initial play or
 * calls requestReplay and hides the cover, and orientation events swap sizes and drawables between
 * land_ and por_ resources.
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
 * 播放完成覆盖层
 */

public class ReplayCover extends BaseCover implements View.OnClickListener {

    private ImageView mBack;

    /**
     * Holds the delayed completion check; all its pending posts are removed in onReceiverUnBind.
     */
    private Handler mHandler;
    private View mReplayLayout;
    private TextView mReplayTv;
    private Context context;
    private ImageView mReplayIv;

    public ReplayCover(Context context) {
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

        mBack = (ImageView) findViewById(R.id.ijk_layout_all_cover_iv_back);
        // The whole replay area is the click target, not just its icon or text.
        mReplayLayout = findViewById(R.id.ijk_layout_replay_cover_reply_layout);
        mReplayTv = (TextView) findViewById(R.id.ijk_layout_replay_cover_tv_replay);
        mReplayIv = (ImageView) findViewById(R.id.ijk_layout_replay_cover_iv_replay);

        mBack.setOnClickListener(this);
        mReplayLayout.setOnClickListener(this);
        // Starts hidden; this acts only if the inflated layout was visible, since no-op changes
        // are skipped.
        setReplayCoverVisiable(false);
    }

    /**
     * Only Back and ReplayLayout are mapped. The cast is unchecked, and the result is null before
     * onReceiverBind.
     */
    public <T extends View> T getCoverChildView(ReplayCover.ChildView childView) {
        T view = null;
        try {
            switch (childView) {
                case ReplayLayout:
                    view = (T)mReplayLayout;
                    break;
                case Back:
                    view = (T)mBack;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onVideoEvent(int what, Bundle bundle) {
        if (what == IPlayer.STATE_PLAYBACK_COMPLETE) {
            // Each completion posts another check; the runnable re-reads the state, so a restart
            // within 500 ms leaves the cover hidden.
            mHandler.postDelayed(mRunnable, 500);
        } else if ( what == IPlayer.STATE_IDLE || what == IPlayer.STATE_INITIALIZED  || what == IPlayer.STATE_PREPARED  || what == IPlayer.STATE_STARTED ) {
            // Cancels any pending completion check before hiding, so a late run cannot show the
            // cover during new playback.
            mHandler.removeCallbacks(mRunnable);
            setReplayCoverVisiable(false);
        }
    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }
    /**
     * Unlike the error cover, showing has no service-flag guard; the only early return is when the
     * cover is already in the requested state.
     */
    public void setReplayCoverVisiable(boolean visible) {
        // 已处于目标状态时不再处理
        boolean isShowing = getCoverView().getVisibility() == View.VISIBLE;
        if (visible == isShowing) {
            return;
        }
        // Goes to super because the overridden setCoverVisibility calls back into this method.
        super.setCoverVisibility(visible ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("value_ui_replay_cover_visiable", visible);
        if (visible) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Replay_Cover_Show, null);
        } else {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Replay_Cover_Hide, null);
        }
    }

    @Override
    public void setCoverVisibility(int visibility) {
        // VISIBLE shows the cover; any other value hides it with GONE.
        setReplayCoverVisiable(visibility == View.VISIBLE);
    }

    // 播放完成状态仍保持时显示重播界面
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked at run time with a null guard on the state getter, so the cover appears only
            // if completion still holds 500 ms after it was reported.
            if (getPlayerStateGetter() != null && getPlayerStateGetter().getPlayerState() == IPlayer.STATE_PLAYBACK_COMPLETE) {
                setReplayCoverVisiable(true);
            }
        }
    };

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change) {
            // Only 1 selects landscape resources; any other value, including a missing key,
            // selects portrait.
            int screenMode = bundle.getInt("int_arg1", 0);
            boolean isLandscape = screenMode == 1;

            mReplayTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_reply_txt_size : R.dimen.por_ijk_reply_txt_size));
            // The cast assumes a LinearLayout parent; setting the params back applies the new left
            // margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mReplayTv.getLayoutParams();
            layoutParams.leftMargin = Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_reply_margin : R.dimen.por_ijk_reply_margin);
            mReplayTv.setLayoutParams(layoutParams);
            mReplayIv.setImageDrawable(context.getResources().getDrawable(isLandscape ? R.drawable.land_ijk_replay : R.drawable.por_ijk_replay));

            mBack.setPadding(Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding) , Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding) , Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding) , Util.getDimensionPx(context, isLandscape ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding));
            mBack.setImageDrawable(context.getResources().getDrawable(isLandscape ? R.drawable.land_ijk_back : R.drawable.por_ijk_back));
        }

    }

    @Override
    public View onCreateCoverView(Context context) {
        View coverView = View.inflate(context, R.layout.ijk_layout_replay_cover, null);
        return coverView;
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_HIGH;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ijk_layout_all_cover_iv_back) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back, null);
        }else if (v.getId() == R.id.ijk_layout_replay_cover_reply_layout) {
            // Without a data source, the click asks the controller for an initial play. Otherwise
            // it replays and hides the cover immediately rather than waiting for a state event.
            if (!getPlayerStateGetter().isSetDataSource()) {
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Init_Play_Click, null);
            } else {
                requestReplay();
                setReplayCoverVisiable(false);
            }
        }
    }

    @Override
    public void onReceiverUnBind() {
        // Removes pending completion checks so none fires after this receiver is unbound.
        mHandler.removeCallbacksAndMessages(null);
        // Owes other receivers a hide event only if the shared flag says the cover was shown.
        if (getGroupValue().getBoolean("value_ui_replay_cover_visiable")) {
            getGroupValue().putBoolean("value_ui_replay_cover_visiable", false);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Replay_Cover_Hide, null);
        }
        super.onReceiverUnBind();
    }

    /**
     * Keys accepted by getCoverChildView.
     */
    public enum ChildView {
        Back,
        ReplayLayout
    }
}
