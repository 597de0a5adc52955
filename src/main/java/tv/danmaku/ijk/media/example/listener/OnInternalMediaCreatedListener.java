/*
 * Passes a newly created backend player to the listener so it can set its own options; there is
 * one overload per backend, and Java picks it at compile time by the argument's static type.
 */
package tv.danmaku.ijk.media.example.listener;

import tv.danmaku.ijk.media.exo.demo.ExoMediaPlayer;
import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 第三方MediaPlayer回调
 */
public interface OnInternalMediaCreatedListener {
    /**
     * 回传创建mediaplayer的信息，方便自己设置参数
     * @param player
     */
    void onMediaCreated(AndroidMediaPlayer player);

    void onMediaCreated(IjkMediaPlayer player);

    void onMediaCreated(ExoMediaPlayer player);
}
