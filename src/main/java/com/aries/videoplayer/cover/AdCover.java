/*
 * A player cover that shows a countdown over an ad before a video or a live stream starts. On bind
 * it finds the countdown TextView. Player events then drive it: render start shows the whole
 * duration in seconds, each progress tick shows the remaining seconds, and playback completion
 * hides it. The text's top margin follows the screen orientation, which is read from the group
 * value on bind and on attach, and from orientation-change custom events. isLive only switches the
 * wording between the live and playback phrases.
 */
package com.aries.videoplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aries.common.util.DensityUtil;
import com.dou361.ijkplayer.R;

import java.util.Locale;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.player.IPlayer;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public class AdCover extends BaseCover {

    /**
     * The value is read each time the text is formatted, so it should be set before the ad starts
     * rendering.
     */
    private boolean isLive;

    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    private TextView adTimeTv;

    public AdCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        adTimeTv = (TextView) findViewById(R.id.id_ad_left);
        // The first layout pass uses the orientation already stored in the group value, because no
        // orientation-change event may arrive.
        refreshUiOrientationType(isLanscape());
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        refreshUiOrientationType(isLanscape());
    }

    private boolean isLanscape() {
        return getGroupValue().getInt(IjkVideoViewKey.GroupValueKey.Value_VideoView_Orientation_State) == IjkVideoViewKey.OrientationType.Landscape;
    }

    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
        case IPlayer.ACTION_VIDEO_RENDER_START:// 开始展示广告
            if (adTimeTv != null) {
                adTimeTv.setVisibility(View.VISIBLE);
                // The cast binds to getDuration before the division, so 15999 ms becomes 15999 /
                // 1000 = 15 seconds, with the remainder truncated.
                adTimeTv.setText(String.format(Locale.getDefault(), isLive ? "%d秒后开始直播" : "%d秒后开始播放",
                        (int) getPlayerStateGetter().getDuration() / 1000));
            }
            break;
        case IPlayer.ACTION_PROGRESS_SEC:// 广告展示进度
            if (adTimeTv != null) {
                // The countdown is int_arg2 minus int_arg1, so values 15 and 4 show 11.
                adTimeTv.setText(String.format(Locale.getDefault(), isLive ? "%d秒后开始直播" : "%d秒后开始播放",
                        bundle.getInt("int_arg2") - bundle.getInt("int_arg1")));
            }
            break;
        case IPlayer.STATE_PLAYBACK_COMPLETE:// 广告播放完成
            if (adTimeTv != null) {
                adTimeTv.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {
        if (eventCode == IjkVideoViewKey.CustomEventKeyCode.Custom_Code_Video_View_Orientation_Change && bundle != null) {
            // int_arg1 equal to 1 counts as landscape. A missing value defaults to 0 and is
            // treated as portrait.
            refreshUiOrientationType(bundle.getInt("int_arg1", 0) == 1);
        }
    }

    private void refreshUiOrientationType(boolean isLanscape) {
        // Before onReceiverBind the view is not yet found, so the call does nothing.
        if (adTimeTv == null) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adTimeTv.getLayoutParams();
        if (isLanscape) {
            // Both orientations keep a 60dp right margin. Only the top margin changes, 13dp in
            // landscape and 4.5dp in portrait.
            layoutParams.setMargins(0, DensityUtil.dip2px(13), DensityUtil.dip2px(60), 0);
        } else {
            layoutParams.setMargins(0, DensityUtil.dip2px(4.5f), DensityUtil.dip2px(60), 0);
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_ad, null);
    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {

    }
}
