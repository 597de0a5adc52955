// Stand-in for Tencent LiteAV's TXCloudVideoView (com.tencent.liteav, served but native): the view a
// TRTCCloud renders a local or remote stream into. Here a plain FrameLayout; the TRTCCloud stand-in
// records which user's stream it shows (getUserId(), empty for the local preview).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private String userId;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The user whose stream this view shows: "" for the local preview, null when none. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
