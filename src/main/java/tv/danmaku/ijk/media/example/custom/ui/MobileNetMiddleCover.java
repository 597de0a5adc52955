/*
 * A prompt cover that pauses playback while it is visible and resumes or restarts playback when it
 * is hidden. It appears when a net-state-change custom event with int_arg1 0 arrives while the
 * player is started or paused. It hides on int_arg1 1, when the replay cover shows, or when
 * continue is clicked. setMobileNetMiddleCoverVisiable is the single path for visibility. It
 * stores the state under "value_ui_mobile_net_middle_cover_visiable" and sends show or hide UI
 * events. forceContinue turns show requests into hides. Orientation events swap landscape and
 * portrait sizes, paddings and icons.
 */
package tv.danmaku.ijk.media.example.custom.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;
import tv.danmaku.ijk.media.example.util.Util;

public class MobileNetMiddleCover extends BaseCover implements View.OnClickListener {

    /**
     * Looked up in onReceiverBind; until then they are null, so getCoverChildView and the
     * orientation handling need a bound cover.
     */
    ImageView mBack;
    TextView mContinuePlay, mExit;
    /**
     * Never set in this class; AriesMobileNetMiddleCover sets it. Once true, every show request
     * becomes a hide request.
     */
    protected boolean forceContinue = false;

    public enum ChildView {
        Back,
        TipText,
        ContinuePlay,
        Exit
    }

    /**
     * Kept for the dimension and drawable lookups in the orientation handler.
     */
    private Context context;
    private TextView mTip;
    public MobileNetMiddleCover(Context context) {
        super(context);
        this.context = context;
        // Blocks this prompt only while the replay cover is becoming visible.
        addCoverVisiableInteruptFilter(new IReceiverGroup.OnCoverVisiableInteruptFilter() {
            @Override
            public boolean isInteruptCoverShow(String coverKey, boolean visible) {
                return TextUtils.equals(coverKey, "cover_replay") && visible;
            }

            @Override
            public boolean isInteruptCoverHide(String coverKey, boolean visible) {
                return false;
            }
        });
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Starts hidden by setting the view directly. This bypasses
        // setMobileNetMiddleCoverVisiable, so binding sends no event and does not pause or start
        // playback.
        mContinuePlay = (TextView) findViewById(R.id.ijk_layout_mobile_net_middle_cover_continue_play);
        mBack = (ImageView) findViewById(R.id.ijk_layout_all_cover_iv_back);
        mExit = (TextView) findViewById(R.id.ijk_layout_mobile_net_middle_cover_tv_exit);
        mTip = (TextView) findViewById(R.id.ijk_layout_mobile_net_middle_cover_tip);
        mContinuePlay.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mExit.setOnClickListener(this);
        getCoverView().setVisibility(View.GONE);
    }

    /**
     * The (T) cast is erased at runtime, so it never throws here. A wrong target type fails with
     * ClassCastException at the caller's assignment instead. Returns null for views that are not
     * yet bound.
     */
    public <T extends View> T getCoverChildView(ChildView id) {
        try {
            switch (id) {
                case Back:
                    return (T) mBack;
                case TipText:
                    return (T) mTip;
                case ContinuePlay:
                    return (T) mContinuePlay;
                case Exit:
                    return (T) mExit;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isPlayService() {
        return getGroupValue().getBoolean("value_media_is_service");
    }

    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {
        // If playback starts while the prompt is visible, it is paused again at once.
        switch (eventCode) {
            case IPlayer.STATE_STARTED:
                if (getCoverView().getVisibility() == View.VISIBLE) {
                    requestPause();
                }
                break;
        }
    }

    /**
     * The early return checks the request before forceContinue is applied. So with forceContinue
     * set, a show request on a hidden cover passes the check, becomes a hide, sends the hide event
     * and asks for playback.
     */
    public void setMobileNetMiddleCoverVisiable(boolean show) {
        Log.d("MobileNetMiddleCover", "visiable:" + show);
        int visibility = getCoverView().getVisibility();
        if ((visibility == View.VISIBLE) == show)
            return;

        if (forceContinue & show)
            show = false;

        // 发出code
        super.setCoverVisibility(show ? View.VISIBLE : View.GONE);
        // Stored before the event is sent, so listeners reading the group value see the new state.
        getGroupValue().putBoolean("value_ui_mobile_net_middle_cover_visiable", show);
        if (show) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Mobile_Net_Middle_Cover_Show, null);
        } else {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Mobile_Net_Middle_Cover_Hide, null);
        }

        // Showing pauses the player; hiding starts or restarts it according to the current player
        // state.
        if (show) {
            requestPause();
        } else {
            requestVideoPlayerWhenReady();
        }
    }

    /**
     * Routes generic visibility calls through the pause/resume path; any value other than VISIBLE
     * counts as a hide.
     */
    @Override
    public void setCoverVisibility(int visibility) {
        boolean show = (visibility == View.VISIBLE);
        setMobileNetMiddleCoverVisiable(show);
    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // The replay cover takes priority; hiding here also requests playback.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Replay_Cover_Show:
                setMobileNetMiddleCoverVisiable(false);
                break;
        }
    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        // Needs the player to be STARTED or PAUSED and a bundle with int_arg1 0. With
        // forceContinue set this becomes a hide request, which asks for playback instead.
        if ((getPlayerStateGetter().getPlayerState() == IPlayer.STATE_STARTED || getPlayerStateGetter().getPlayerState() == IPlayer.STATE_PAUSED)
                && eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Net_State_Change && bundle != null && bundle.getInt("int_arg1") == 0) {
            setMobileNetMiddleCoverVisiable(!forceContinue);
        }

        // int_arg1 1 hides the prompt in any player state, which also requests playback.
        if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Net_State_Change && bundle != null && bundle.getInt("int_arg1") == 1) {
            setMobileNetMiddleCoverVisiable(false);
        }

        // int_arg1 1 selects the landscape resources. A missing key defaults to 0 and selects
        // portrait. Sizes come from Util.getDimensionPx as pixels, so text sizes use
        // COMPLEX_UNIT_PX.
        if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change) {
            boolean isfull = bundle.getInt("int_arg1", 0) == 1;
            // The casts require these views to sit directly inside a LinearLayout in the inflated
            // layout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mExit.getLayoutParams();
            layoutParams.topMargin = Util.getDimensionPx(context,
                    isfull ? R.dimen.land_ijk_moblie_net_margin_top2 : R.dimen.por_ijk_moblie_net_margin_top2);
            mExit.setLayoutParams(layoutParams);
            mExit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Util.getDimensionPx(context,
                            isfull ? R.dimen.land_ijk_moblie_net_txt_size : R.dimen.por_ijk_moblie_net_txt_size));
            mTip.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    Util.getDimensionPx(context,
                            isfull ? R.dimen.land_ijk_moblie_net_txt_size : R.dimen.por_ijk_moblie_net_txt_size));
            layoutParams = (LinearLayout.LayoutParams) mContinuePlay.getLayoutParams();
            layoutParams.topMargin = Util.getDimensionPx(context,
                    isfull ? R.dimen.land_ijk_moblie_net_margin_top1 : R.dimen.por_ijk_moblie_net_margin_top1);
            mContinuePlay.setLayoutParams(layoutParams);
            mContinuePlay.setCompoundDrawablePadding(
                    Util.getDimensionPx(context,
                            isfull ? R.dimen.land_ijk_moblie_net_drawable_padding : R.dimen.por_ijk_moblie_net_drawable_padding));
            // The play icon is placed on the left of the continue text, with the matching
            // orientation resource.
            mContinuePlay.setCompoundDrawablesWithIntrinsicBounds(isfull ? R.drawable.land_ijk_play : R.drawable.por_ijk_play, 0, 0, 0);
            mContinuePlay.setPadding(
                    Util.getDimensionPx(context,
                            isfull ? R.dimen.land_ijk_moblie_net_txt_padding1 : R.dimen.por_ijk_moblie_net_txt_padding1),
                    Util.getDimensionPx(context,
                            isfull ? R.dimen.land_ijk_moblie_net_txt_padding2 : R.dimen.por_ijk_moblie_net_txt_padding2),
                    Util.getDimensionPx(context,
                            isfull ? R.dimen.land_ijk_moblie_net_txt_padding1 : R.dimen.por_ijk_moblie_net_txt_padding1),
                    Util.getDimensionPx(context,
                            isfull ? R.dimen.land_ijk_moblie_net_txt_padding2 : R.dimen.por_ijk_moblie_net_txt_padding2));

            //修改back图片
            mBack.setPadding(
                    Util.getDimensionPx(context,
                            isfull ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding),
                    Util.getDimensionPx(context,
                            isfull ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding),
                    Util.getDimensionPx(context,
                            isfull ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding),
                    Util.getDimensionPx(context,
                            isfull ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding));
            // The back button gets equal padding on all four sides, and its icon is swapped to
            // match the orientation.
            mBack.setImageDrawable(context.getResources().getDrawable(isfull ? R.drawable.land_ijk_back : R.drawable.por_ijk_back));
        }

    }

    /**
     * With no state getter it does nothing. From END, IDLE, INITIALIZED, PREPARING or PREPARED it
     * calls requestRetry(0) if a data source is set. Otherwise it asks the controller to load
     * data. Both paths then call requestStart. PAUSED only restarts, and any other state, such as
     * STARTED, is left alone.
     */
    private void requestVideoPlayerWhenReady() {
        if (getPlayerStateGetter() == null)
            return;
        switch (getPlayerStateGetter().getPlayerState()) {
            case IPlayer.STATE_END:
            case IPlayer.STATE_IDLE:
            case IPlayer.STATE_INITIALIZED:
            case IPlayer.STATE_PREPARING:
            case IPlayer.STATE_PREPARED:
                if (getPlayerStateGetter().isSetDataSource()) {
                    requestRetry(0);
                } else {
                    // 尚未设置数据源，通知加载数据
                    notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Init_Play_Click, null);
                }
                requestStart();
                break;
            case IPlayer.STATE_PAUSED:
                requestStart();
                break;
        }
    }


    @Override
    public void onReceiverUnBind() {
        // 该Cover解绑的时候，如果处于显示状态，则发送隐藏事件
        if (getGroupValue().getBoolean("value_ui_mobile_net_middle_cover_visiable")) {
            getGroupValue().putBoolean("value_ui_mobile_net_middle_cover_visiable", false);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Mobile_Net_Middle_Cover_Hide, null);
        }
        super.onReceiverUnBind();
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.ijk_layout_mobile_net_middle_cover, null);
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_HIGH;
    }

    @Override
    public void onClick(View view) {
        // Back and exit send the same back event; only continue changes the prompt itself.
        if (view.getId() == R.id.ijk_layout_all_cover_iv_back) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back, null);
        } else if (view.getId() == R.id.ijk_layout_mobile_net_middle_cover_continue_play) {
            // Hides the prompt, which also resumes playback.
            setMobileNetMiddleCoverVisiable(false);
        } else if (view.getId() == R.id.ijk_layout_mobile_net_middle_cover_tv_exit) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back, null);
        }

    }

}
