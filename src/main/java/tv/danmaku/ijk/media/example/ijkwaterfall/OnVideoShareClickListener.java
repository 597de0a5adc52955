/*
 * Callback for a share tap, given the item's position and the tapped View.
 */
package tv.danmaku.ijk.media.example.ijkwaterfall;

import android.view.View;

/**
 * 视频播放分享的的点击事件
 */
public interface OnVideoShareClickListener {
    void onVideoShare(int position, View view);
}
