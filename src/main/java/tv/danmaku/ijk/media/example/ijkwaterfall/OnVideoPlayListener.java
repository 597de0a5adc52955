/*
 * Callback that receives the WonderVideoBean of the item whose playback is being started.
 */
package tv.danmaku.ijk.media.example.ijkwaterfall;

import tv.danmaku.ijk.media.example.bean.WonderVideoBean;

/**
 * 点击开始播放的回调
 */
public interface OnVideoPlayListener {
    void onVideoStartPlay(WonderVideoBean wonderVideoBean);
}
