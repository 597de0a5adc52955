/*
 * A high-level player cover shown after a live stream ends, with an end image and a back button.
 * The back click does nothing locally and only sends Ui_Code_Cover_Back to the receiver group with
 * no bundle. showEndCover passes the given string and the image view to ViewUtils to load the
 * image.
 */
package com.aries.videoplayer.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.aries.common.util.ViewUtils;
import com.dou361.ijkplayer.R;

import tv.danmaku.ijk.media.example.custom.IjkVideoViewKey;
import tv.danmaku.ijk.media.example.ui.cover.BaseCover;

public class LiveEndCover extends BaseCover {

    private ImageView endCoverIv;

    public LiveEndCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        endCoverIv = (ImageView) findViewById(R.id.id_end_cover);
        // The listener is attached on bind because the cover's views can only be found from then
        // on.
        findViewById(R.id.back_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyUiReceiverEvent(IjkVideoViewKey.UiEventKeyCode.Ui_Code_Cover_Back, null);
            }
        });
    }

    public void showEndCover(String s) {
        // endCoverIv is assigned in onReceiverBind, so this must be called after bind.
        ViewUtils.intoListIvHorizontal(s, endCoverIv);
    }

    @Override
    public void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
    }

    @Override
    public void onVideoEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onCustomEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_live_end_old, null);
    }

    @Override
    public int getCoverLevel() {
        return COVER_LEVEL_HIGH;
    }

    @Override
    public void onGestureEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onUiReceiverEvent(int eventCode, Bundle bundle) {

    }
}
