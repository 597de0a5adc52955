/*
 * An error overlay with retry and back controls. It appears on a player error or data-error event
 * and hides when the player reaches idle, initialized, prepared or started, or when the net-error
 * cover shows. Showing is skipped when "value_net_state" is -1 and "value_media_is_service" is
 * true. Its own state is recorded in "value_ui_unknow_error_cover_visiable". On show it saves the
 * playback position in interuptTime. That position is passed to requestRetry by the retry button
 * and by a net-state change to 1 while the cover is visible.
 */
package tv.danmaku.ijk.media.example.custom.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class UnknowErrorCover extends BaseCover implements View.OnClickListener {

    private TextView mRetry;
    private TextView mTip;
    private ImageView mPicture;
    private ImageView mBack;
    /**
     * The player position captured when the cover is shown, in whatever unit getCurrentPosition
     * uses; it is reset to 0 on hide.
     */
    private long interuptTime;
    private Context context;

    public UnknowErrorCover(Context context) {
        super(context);
        this.context = context;
        // This filter reports true for a show check only when the tag is "cover_replay" or
        // "cover_net_error" and isBefore is true. It reports false for every hide check.
        addCoverVisiableInteruptFilter(new IReceiverGroup.OnCoverVisiableInteruptFilter() {
            @Override
            public boolean isInteruptCoverShow(String tag,  boolean isBefore) {
                if(TextUtils.equals(tag,"cover_replay") && isBefore) return true;
                if(TextUtils.equals(tag,"cover_net_error") && isBefore) return true;
                return false;
            }

            @Override
            public boolean isInteruptCoverHide(String tag, boolean isBefore) {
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
        mRetry = (TextView) findViewById(R.id.ijk_layout_unknow_error_cover_tv_retry);
        mPicture = (ImageView) findViewById(R.id.ijk_layout_unknow_error_cover_iv_pic);
        mTip = (TextView) findViewById(R.id.ijk_layout_unknow_error_cover_tv_tip);
        mBack = (ImageView) findViewById(R.id.ijk_layout_all_cover_iv_back);
        mRetry.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // Has no effect if the inflated view is not VISIBLE, because of the same-state guard.
        setUnknowErrorCoverVisiable(false);
    }

    public enum ChildView {
        Back,
        ErrorImage,
        TipText,
        Retry,
    }

    /**
     * The cast to T is unchecked, so a wrong requested type fails at the caller's assignment, not
     * inside this try. A null childView throws in the switch, is caught, and gives null. Before
     * onReceiverBind every branch returns null.
     */
    public <T extends View> T getCoverChildView(ChildView childView) {
        try{
            switch (childView){
                case ErrorImage:
                    return (T) mPicture;
                case Back:
                    return (T) mBack;
                case TipText:
                    return (T) mTip;
                case Retry:
                    return (T) mRetry;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onReceiverUnBind() {
        // Only the group value is reset and the Hide event sent; the view is not hidden here.
        if(getGroupValue().getBoolean("value_ui_unknow_error_cover_visiable")){
            getGroupValue().putBoolean("value_ui_unknow_error_cover_visiable",false);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Unknow_Error_Cover_Hide,null);
        }
        super.onReceiverUnBind();
    }

    @Override
    public void onGestureEvent(int what, Bundle extra) {

    }

    @Override
    public void onVideoEvent(int what, Bundle extra) {
        switch (what){
            case IPlayer.STATE_ERROR:
            case IPlayer.ATCTON_ON_PROVIDEO_DATA_ERROR:
                // The default net state of 0 lets the cover show. Only -1 together with the
                // service flag suppresses it.
                if(!(getGroupValue().getInt("value_net_state",0) == -1 && isPlayService())) {
                    setUnknowErrorCoverVisiable(true);
                }
                break;
            case IPlayer.STATE_IDLE:
            case IPlayer.STATE_INITIALIZED:
            case IPlayer.STATE_PREPARED:
            case IPlayer.STATE_STARTED:
                setUnknowErrorCoverVisiable(false);
                break;
        }
    }

    private boolean isPlayService() {
        return getGroupValue().getBoolean("value_media_is_service");
    }

    /**
     * Steps in order: return when already in the requested state, return when a show is vetoed by
     * isInteruptCoverShow(), then set the view directly. Setting the view directly rather than
     * through the override avoids re-entering this method.
     */
    public void setUnknowErrorCoverVisiable(boolean visiable) {
        // Nothing to do when the cover is already in the requested state
        if(!(getCoverView().getVisibility() == View.VISIBLE ^ visiable)) return;
        if(visiable && isInteruptCoverShow()) return;
        getCoverView().setVisibility(visiable ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("value_ui_unknow_error_cover_visiable",visiable);
        if(visiable) {
            // Remember where playback stopped so a retry can resume from there
            interuptTime = getPlayerStateGetter()!= null ? getPlayerStateGetter().getCurrentPosition() : 0;
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Unknow_Error_Cover_Show,null);
        }else {
            interuptTime = 0;
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Unknow_Error_Cover_Hide,null);
        }
    }

    @Override
    public void setCoverVisibility(int visibility) {
        // Routes outside visibility requests through the same guarded path, so the group value,
        // interuptTime and events stay consistent.
        setUnknowErrorCoverVisiable(visibility == View.VISIBLE);
    }

    @Override
    public void onUiReceiverEvent(int what, Bundle extra) {
        switch (what){
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Net_Error_Cover_Show:
                // Hides this cover once the net-error cover reports that it is showing.
                setUnknowErrorCoverVisiable(false);
                break;
        }
    }

    @Override
    public void onCustomEvent(int what, Bundle extra) {
        switch (what){
            case IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change:
                // 1 means landscape (full screen)
                int isFullScreen = extra.getInt("int_arg1",0);
                mRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,isFullScreen == 1 ? R.dimen.land_ijk_cover_btn_txt_size : R.dimen.por_ijk_cover_btn_txt_size));
                mRetry.setPadding(Util.getDimensionPx(context,isFullScreen == 1 ? R.dimen.land_ijk_cover_btn_padding_left : R.dimen.por_ijk_cover_btn_padding_left),
                        Util.getDimensionPx(context,isFullScreen == 1 ? R.dimen.land_ijk_cover_btn_padding_top : R.dimen.por_ijk_cover_btn_padding_top),
                        Util.getDimensionPx(context,isFullScreen == 1 ? R.dimen.land_ijk_cover_btn_padding_right : R.dimen.por_ijk_cover_btn_padding_right),
                        Util.getDimensionPx(context,isFullScreen == 1 ? R.dimen.land_ijk_cover_btn_padding_bottom : R.dimen.por_ijk_cover_btn_padding_bottom));
                mTip.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,isFullScreen == 1 ? R.dimen.land_ijk_unknow_error_txt_size : R.dimen.por_ijk_unknow_error_txt_size));
                // The cast requires mTip's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTip.getLayoutParams();
                params.topMargin = Util.getDimensionPx(context,isFullScreen == 1 ? R.dimen.land_ijk_unknow_error_margin_top1 : R.dimen.por_ijk_unknow_error_margin_top1);
                mTip.setLayoutParams(params);
                mPicture.setImageDrawable(context.getResources().getDrawable(isFullScreen == 1 ? R.drawable.land_ijk_unknown_error_ico : R.drawable.por_ijk_unknown_error_ico));
                mBack.setPadding(Util.getDimensionPx(context,isFullScreen == 1 ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding),
                        Util.getDimensionPx(context,isFullScreen == 1 ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding),
                        Util.getDimensionPx(context,isFullScreen == 1 ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding),
                        Util.getDimensionPx(context,isFullScreen == 1 ? R.dimen.land_ijk_back_padding : R.dimen.por_ijk_back_padding));
                mBack.setImageDrawable(context.getResources().getDrawable(isFullScreen == 1 ? R.drawable.land_ijk_back : R.drawable.por_ijk_back));
                break;
            case IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Net_State_Change:
                int netState = extra.getInt("int_arg1",-1);
                // Retries only for state 1, while this cover is visible and a data source is set.
                // The cover is not hidden here; it stays up until a later player state such as
                // STATE_STARTED hides it.
                if(getCoverView().getVisibility() == View.VISIBLE && netState != -1 && netState == 1 && getPlayerStateGetter().isSetDataSource()) {
                    requestRetry(interuptTime);
                }
                break;
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.ijk_layout_unknow_error_cover,null);
    }

    /**
     * With no data source set, retry asks the controller to start initial playback instead. With
     * network available it retries from interuptTime before hiding, because hiding resets
     * interuptTime to 0. Without network the click does nothing.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ijk_layout_unknow_error_cover_tv_retry) {
            if(!getPlayerStateGetter().isSetDataSource()){
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Controller_Init_Play_Click,null);
                return;
            }
            if(Util.isNetworkAvailable(context)){
                requestRetry(interuptTime);
                setUnknowErrorCoverVisiable(false);
            }
        }else if(v.getId() == R.id.ijk_layout_all_cover_iv_back) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back,null);
        }
    }

    @Override
    public int getCoverLevel() {
        // Returns a higher level than TipCover's COVER_LEVEL_MEDIUM.
        return COVER_LEVEL_HIGH;
    }
}
