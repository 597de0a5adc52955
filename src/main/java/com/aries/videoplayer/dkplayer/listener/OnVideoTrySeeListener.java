/*
 * Callbacks for try-see, pay and back actions on a video.
 */
package com.aries.videoplayer.dkplayer.listener;

public interface OnVideoTrySeeListener {
    void onClickTrySee();
    void onClickPay();
    void onClickBack();
}
