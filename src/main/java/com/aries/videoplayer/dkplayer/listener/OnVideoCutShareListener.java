/*
 * Callbacks for the back and share actions of a video-cut screen.
 */
package com.aries.videoplayer.dkplayer.listener;

public interface OnVideoCutShareListener {
    void onClickBack();
    void onClickShare(int position);
}
