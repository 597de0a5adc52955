/*
 * Shows a centred loading indicator above the player, driven by player events, seek requests and
 * the buffering state when the cover is attached. Every change goes through setLoadingVisiable. It
 * skips changes that would do nothing and respects the cover's show filter. It stores the state
 * under "value_ui_loading_cover_visiable" and sends show or hide UI events. Error and replay
 * covers both block the indicator and hide it when they appear. On unbind, a stored visible flag
 * is cleared and a hide event is sent, so listeners are not left waiting for one.
 */
package tv.danmaku.ijk.media.example.custom.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.receiver.IReceiverGroup;
import tv.danmaku.ijk.media.example.receiver.InternalCode;
import tv.danmaku.ijk.media.example.receiver.PlayerStateGetter;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public class LoadingCover extends BaseCover{

    public LoadingCover(Context context) {
        super(context);

        // Showing is blocked while the replay, unknown-error or net-error cover is becoming
        // visible; hiding is never blocked.
        addCoverVisiableInteruptFilter(new IReceiverGroup.OnCoverVisiableInteruptFilter() {
            @Override
            public boolean isInteruptCoverShow(String coverKey, boolean visible) {
                return (TextUtils.equals(coverKey, "cover_replay") && visible)
                        || (TextUtils.equals(coverKey, "cover_unknow_error") && visible)
                        || (TextUtils.equals(coverKey, "cover_net_error") && visible);
            }

            @Override
            public boolean isInteruptCoverHide(String coverKey, boolean visible) {
                return false;
            }
        });
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
    }

    @Override
    public void onReceiverUnBind() {
        // 该Cover解绑的时候，如果loading为true，则发送加载结束事件
        if (getGroupValue().getBoolean("value_ui_loading_cover_visiable")) {
            getGroupValue().putBoolean("value_ui_loading_cover_visiable", false);
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Loading_Cover_Hide, null);
        }
        super.onReceiverUnBind();
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        PlayerStateGetter stateGetter = getPlayerStateGetter();
        // Without a state getter the indicator is left as it is.
        if (stateGetter == null)
            return;
        if (isInPlaybackState(stateGetter) && stateGetter.isBuffering()) {
            // 添加Cover时若正在缓冲，则显示loading
            setLoadingVisiable(true);
        }
    }

    /**
     * Returns false for END, ERROR, IDLE, INITIALIZED and STOPPED. Any other state, such as
     * PREPARING, STARTED or PAUSED, counts as playback.
     */
    private boolean isInPlaybackState(PlayerStateGetter stateGetter) {
        int state = stateGetter.getPlayerState();
        return !(state == IPlayer.STATE_END || state == IPlayer.STATE_ERROR
                || state == IPlayer.STATE_IDLE
                || state == IPlayer.STATE_INITIALIZED
                || state == IPlayer.STATE_STOPPED);
    }

    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {
        // Player states and action codes share one switch, so their values must not overlap. Only
        // PREPARING and buffering start show the indicator; every other listed code hides it, and
        // unlisted codes change nothing.
        switch (eventCode) {
            case IPlayer.STATE_PREPARING:
            case IPlayer.ACTION_BUFFERING_START:
                setLoadingVisiable(true);
                break;
            case IPlayer.STATE_READY:
            case IPlayer.ACTION_VIDEO_RENDER_START:
            case IPlayer.STATE_STOPPED:
            case IPlayer.STATE_PLAYBACK_COMPLETE:
                setLoadingVisiable(false);
                break;
            case IPlayer.ACTION_BUFFERING_END:
            case IPlayer.ACTION_VIDEO_SEEK_RENDERING_START:
            case IPlayer.ACTION_MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE:
                setLoadingVisiable(false);
                break;
            case IPlayer.STATE_END:
            case IPlayer.STATE_ERROR:
            case IPlayer.STATE_IDLE:
                setLoadingVisiable(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // A seek shows the indicator until the seek-render-start or accurate-seek-complete
            // player event hides it.
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Unknow_Error_Cover_Show:
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Net_Error_Cover_Show:
            case IjkVideoViewKey.UiEventKeyCode.Ui_Code_Replay_Cover_Show:
                setLoadingVisiable(false);
                break;
            case InternalCode.CODE_PLAYER_SEEK:
                setLoadingVisiable(true);
                break;
        }
    }

    /**
     * Routes outside visibility calls through the same checks and events. Any value other than
     * VISIBLE, including INVISIBLE, ends as GONE.
     */
    @Override
    public void setCoverVisibility(int visibility) {
        boolean show = (visibility == View.VISIBLE);
        setLoadingVisiable(show);
    }

    /**
     * Compares against the view's actual visibility. Showing an already visible view returns
     * without sending a duplicate event, and so does hiding a view that is INVISIBLE or GONE. Only
     * a show request can be blocked by the filter.
     */
    private void setLoadingVisiable(boolean visiable) {
        int visibility = getCoverView().getVisibility();
        if ((visibility == View.VISIBLE) == visiable)
            return;
        if (visiable) {
            if (isInteruptCoverShow())
                // 被拦截掉了，显示不出来loading
                return;
        }
        getCoverView().setVisibility(visiable ? View.VISIBLE : View.GONE);
        // The group value is updated before the event, so listeners that read it see the new
        // state.
        getGroupValue().putBoolean("value_ui_loading_cover_visiable", visiable);
        if (visiable) {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Loading_Cover_Show, null);
        } else {
            notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Loading_Cover_Hide, null);
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.ijk_layout_loading_cover, null);
    }

    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        // Wraps the content and centres it, so the indicator does not cover the whole player area.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    @Override
    public int getCoverLevel() {
        return super.getCoverLevel();
    }

    /**
     * Gesture and custom events have no effect on the loading state.
     */
    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {

    }
}
