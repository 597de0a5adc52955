/*
 * Shows a short centred text tip when a double-tap gesture plays or pauses, and asks the player to
 * start or pause. showTip sets the text and shows the cover. hideTipDelay keeps a single pending
 * hide on a main-looper handler, so each new tap pushes the hide to 1000 after that tap. Every
 * visibility change goes through setTipCoverVisiable, which records the state in
 * "value_ui_tip_cover_visiable" and sends a Show or Hide UI event. Unbinding cancels the pending
 * hide and reports Hide if the cover was recorded as visible.
 */
package tv.danmaku.ijk.media.example.custom.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;
import tv.danmaku.ijk.media.example.util.Util;

public class TipCover extends BaseCover {

    private Context context;
    private Handler mHandler;
    /**
     * One shared instance, so removeCallbacks can cancel a hide that was scheduled earlier.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            setTipCoverVisiable(false);
        }
    };

    public TipCover(Context context) {
        super(context);
        this.context = context;
        // Bound to the main looper, so the delayed hide runs on the UI thread whatever thread
        // scheduled it.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Starts every attach hidden. If the view is already not VISIBLE, the guard in
        // setTipCoverVisiable makes this a no-op and no Hide event is sent.
        setTipCoverVisiable(false);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.ijk_layout_tip_cover,null);
    }

    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_MEDIUM;
    }

    @Override
    public void onGestureEvent(int what, Bundle extra) {
        switch (what){
            case IjkVideoViewKey.GestureEventKeyCode.Double_Click_Play:
                // The tip is shown and its hide scheduled before the player is asked to start or
                // pause.
                showTip("播放");
                hideTipDelay(1000);
                requestStart();
                break;
            case IjkVideoViewKey.GestureEventKeyCode.Double_Click_Pause:
                showTip("暂停");
                hideTipDelay(1000);
                requestPause();
                break;
        }
    }

    @Override
    public void onVideoEvent(int what, Bundle extra) {

    }

    @Override
    public void onUiReceiverEvent(int what, Bundle extra) {

    }

    @Override
    public void onCustomEvent(int what, Bundle extra) {
        switch (what){
            case IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change:
                // 1 means landscape (full screen)
                boolean isFullScreen = extra.getInt("int_arg1", 0) == 1;
                ((TextView)getCoverView()).setPadding(Util.getDimensionPx(context,isFullScreen ? R.dimen.land_ijk_tip_cover_padding2 : R.dimen.por_ijk_tip_cover_padding2),
                        Util.getDimensionPx(context,isFullScreen ? R.dimen.land_ijk_tip_cover_padding1 : R.dimen.por_ijk_tip_cover_padding1),
                        Util.getDimensionPx(context,isFullScreen ? R.dimen.land_ijk_tip_cover_padding2 : R.dimen.por_ijk_tip_cover_padding2),
                        Util.getDimensionPx(context,isFullScreen ? R.dimen.land_ijk_tip_cover_padding1 : R.dimen.por_ijk_tip_cover_padding1));
                ((TextView)getCoverView()).setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPx(context,isFullScreen ? R.dimen.land_ijk_tip_cover_txt_size : R.dimen.por_ijk_tip_cover_txt_size));
                break;
        }
    }

    private void showTip(String what) {
        ((TextView)getCoverView()).setText(what);
        setTipCoverVisiable(true);
    }

    /**
     * Removing first keeps only one hide pending. A tap at 0 schedules the hide for 1000; a second
     * tap at 600 cancels that and schedules it for 1600.
     */
    private void hideTipDelay(int dalay){
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable,dalay);
    }

    /**
     * The XOR is true only when the current and requested states differ. Example: the view is
     * VISIBLE and visiable is true, the XOR is false, and the method returns.
     * super.setCoverVisibility is called so the override below is not re-entered.
     */
    public void setTipCoverVisiable(boolean visiable) {
        // Nothing to do when the cover is already in the requested state
        if(!(getCoverView().getVisibility() == View.VISIBLE ^ visiable)) return;
        super.setCoverVisibility(visiable ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("value_ui_tip_cover_visiable",visiable);
        if(visiable){
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Tip_Cover_Show,null);
        }else {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Tip_Cover_Hide,null);
        }
    }

    /**
     * Routes outside visibility requests through setTipCoverVisiable, so the group value and the
     * events stay in step with the view.
     */
    @Override
    public void setCoverVisibility(int visibility) {
        setTipCoverVisiable(visibility == View.VISIBLE);
    }

    @Override
    public void onReceiverUnBind() {
        // A null token removes every pending callback and message, including the scheduled hide.
        mHandler.removeCallbacksAndMessages(null);
        // Only the group value is reset and the Hide event sent; the view's own visibility is not
        // changed here.
        if(getGroupValue().getBoolean("value_ui_tip_cover_visiable")){
            getGroupValue().putBoolean("value_ui_tip_cover_visiable",false);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Tip_Cover_Hide,null);
        }
        super.onReceiverUnBind();
    }
}
