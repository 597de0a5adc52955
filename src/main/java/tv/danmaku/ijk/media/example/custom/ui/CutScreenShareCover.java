/*
 * Inflates a fixed cut-screen layout as a player cover and ignores every video, UI, gesture and
 * custom event. Whether it is shown depends only on the base cover.
 */
package tv.danmaku.ijk.media.example.custom.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import tv.danmaku.ijk.media.example.R;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public class CutScreenShareCover extends BaseCover {

    public CutScreenShareCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        // Inflated without a parent; layout params come from the base cover.
        return View.inflate(context, R.layout.ijk_layout_cut_screen_cover, null);
    }

    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {

    }
}
